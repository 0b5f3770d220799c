package com.galvarix;

import java.time.LocalDateTime;

/**
 * The server's local day of the week and hour, for the time windows of maps and items.
 */
public class GetNowTime {

	/** Today's day of the week: 1 Monday .. 7 Sunday (as the configs count it). */
	public static int GetNowDayWeek() {
		return LocalDateTime.now().getDayOfWeek().getValue();
	}

	/** The hour of the day, 0 .. 23. */
	public static int GetNowHour() {
		return LocalDateTime.now().getHour();
	}

	public static String Andy(final Object obj) {
		return (String) obj;
	}
}
