package com.briribex.common.util;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

public class TimeUtil {

	/**
	 * The time of a chat message (milliseconds) as a chat list shows it: the time alone today,
	 * "昨天" and the time yesterday, month and day this year, the full date before.
	 */
	public static String getDateTimeStringForChat(long timeline) {
		Calendar msg = Calendar.getInstance();
		msg.setTimeInMillis(timeline);
		Calendar today = Calendar.getInstance();
		String pattern;
		if (msg.get(Calendar.YEAR) != today.get(Calendar.YEAR)) {
			pattern = "yyyy-MM-dd";
		} else if (msg.get(Calendar.DAY_OF_YEAR) == today.get(Calendar.DAY_OF_YEAR)) {
			pattern = "HH:mm";
		} else if (msg.get(Calendar.DAY_OF_YEAR) == today.get(Calendar.DAY_OF_YEAR) - 1) {
			pattern = "昨天 HH:mm";
		} else {
			pattern = "MM-dd HH:mm";
		}
		return new SimpleDateFormat(pattern, Locale.CHINA).format(new Date(timeline));
	}
}
