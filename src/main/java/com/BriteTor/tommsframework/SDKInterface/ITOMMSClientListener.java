package com.BriteTor.tommsframework.SDKInterface;

/**
 * Told by the client when a media or content server's address changed during the meeting ("D",
 * "C", or both) and when the meeting has finished.
 */
public interface ITOMMSClientListener {
	public void shouldUpdateServerAddress(String sAddressType);
	public void didFinishedConference();
}
