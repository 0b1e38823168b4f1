package com.tencent.bugly.nativecrashreport;

/**
 * Wrapper class for accessing the library's resources.
 */
public final class R
{

	private R()
	{
	}

	public static final class string
	{

		private string()
		{
		}

		public static final int app_name = 2131755226;
	}
}
