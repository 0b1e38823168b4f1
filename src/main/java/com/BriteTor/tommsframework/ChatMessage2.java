/*
 * Plain holder for one chat entry's sender, text and timestamp strings.
 */
package com.BriteTor.tommsframework;

public class ChatMessage2 {
	
	public ChatMessage2() {
	}
	
	public String sender = "";
	public String text = "";
	public String timestamp = "";
	
}
