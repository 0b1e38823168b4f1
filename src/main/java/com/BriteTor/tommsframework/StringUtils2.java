package com.BriteTor.tommsframework;

public class StringUtils2
{
	/**
	 * The scan moves one byte at a time and stops at the first 00 byte; the initial check needs at
	 * least start+1 readable.
	 */
	public static String readAsciiString(byte chArray[], int start, int length) throws Exception
	{
		int strStart = start;
		int strEnd = start+length;
		
		if(chArray[strStart]==0x00 && chArray[strStart+1]==0x00)
		{
			return "";
		}
		
		 while(strStart<strEnd)
		 {
			if(chArray[strStart]==0x00)
			{
				break;
			}
			strStart++;
		 }
		 
		 // If no terminator is found the scan stops at strEnd, and in that case the
		 // full length is kept.
		 if(strStart <= strEnd)
		 {
			strEnd = strStart;
		 }
		
		return new String(chArray, start, strEnd-start, "US-ASCII");
	}
	
	/**
	 * Decodes UTF-16LE text cut off at the first 2-byte-aligned 00 00 pair within length, which is
	 * the null character.
	 */
	public static String readUtf16String(byte chArray[], int start, int length) throws Exception
	{
		int strStart = start;
		int strEnd = start+length;
		
		
		if(chArray[strStart]==0x00 && chArray[strStart+1]==0x00)
		{
			return "";
		}
		
		 while(strStart<strEnd)
		 {
			if(chArray[strStart]==0x00 && chArray[strStart+1]==0x00)
			{
				break;
			}
			strStart+=2;
		 }
		 
		 if(strStart <= strEnd)
		 {
			strEnd = strStart;
		 }

		return new String(chArray, start, strEnd-start, "UTF-16LE");
	}
	
	public static String formatIpAddress(byte chArray[]) throws Exception
	{
		return new StringBuilder()
				.append(Integer.valueOf(chArray[0] & 0xFF).toString())
				.append(".")
				.append(chArray[1] & 0xFF)
				.append(".")
				.append(chArray[2] & 0xFF)
				.append(".")
				.append(chArray[3] & 0xFF)
				.toString();
	}
}
