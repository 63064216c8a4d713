package com.briribex.common.util;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Locale;

/** Server dates and times (yyyyMMdd, HHmmss) in display form; text of another form is shown as it is. */
public class DateUtil {

	private static String reformat(String text, String from, String to) {
		try {
			SimpleDateFormat in = new SimpleDateFormat(from, Locale.CHINA);
			in.setLenient(false);
			return new SimpleDateFormat(to, Locale.CHINA).format(in.parse(text));
		} catch (ParseException e) {
			return text;
		}
	}

	/** "20160201" gives "2016-02-01". */
	public static String stringTocalendar(String date) {
		return date == null ? "" : reformat(date, "yyyyMMdd", "yyyy-MM-dd");
	}

	/** "093005" gives "09:30:05". */
	public static String stringTotime(String time) {
		return time == null ? "" : reformat(time, "HHmmss", "HH:mm:ss");
	}
}
