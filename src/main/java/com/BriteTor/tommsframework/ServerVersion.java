package com.BriteTor.tommsframework;

/**
 * Protocol versions the client speaks. The DTS answers its init request with its own version, and
 * the session stops when the two differ.
 */
public class ServerVersion
{
	public static final int DTS = 1;
}
