/*
 * Holds a calendar moment as eight shorts, filled from the default Calendar by now() and turned
 * back into a Date by toDate(). AppConfig writes and reads these fields in declaration order.
 */
package com.BriteTor.tommsframework;

import java.util.Calendar;
import java.util.Date;

public class DateTime
{
	/**
	 * Eight two-byte fields, so 16 bytes when written as shorts.
	 */
	public final int size = 16;
	public short year;
	public short month;
	public short dayOfWeek;
	public short dayOfMonth;
	public short hour;
	public short minute;
	public short second;
	public short millisecond;

	public DateTime()
	{
		this.year = 0;
		this.month = 0;
		this.dayOfWeek = 0;
		this.dayOfMonth = 0;
		this.hour = 0;
		this.minute = 0;
		this.second = 0;
		this.millisecond = 0;
	}

	public static DateTime now()
	{
		DateTime dt = new DateTime();

		Calendar calendar = Calendar.getInstance();
		calendar.setTimeInMillis(System.currentTimeMillis());

		dt.year = (short)calendar.get(Calendar.YEAR);
		dt.month = (short)calendar.get(Calendar.MONTH);
		dt.dayOfMonth = (short)calendar.get(Calendar.DAY_OF_MONTH);
		dt.dayOfWeek = (short)calendar.get(Calendar.DAY_OF_WEEK);
		dt.hour = (short)calendar.get(Calendar.HOUR_OF_DAY);
		dt.minute = (short)calendar.get(Calendar.MINUTE);
		dt.second = (short)calendar.get(Calendar.SECOND);
		dt.millisecond = (short)calendar.get(Calendar.MILLISECOND);

		return dt;
	}

	public Date toDate()
	{
		Calendar cal = Calendar.getInstance();
		// Month stays zero-based in both directions, as Calendar uses it; dayOfWeek and
		// millisecond are not applied here.
		cal.set(year, month, dayOfMonth, hour, minute, second);
		return cal.getTime();
	} 
}
