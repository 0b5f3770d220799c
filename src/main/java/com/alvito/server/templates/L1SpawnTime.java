package com.alvito.server.templates;

import java.sql.Time;
import java.util.Calendar;

/**
 * When an NPC may be out (table of spawn times): a daily time window, the week days, whether it is
 * removed at the end of the window, and the message said when it comes.
 */
public class L1SpawnTime {

	private final int _npcId;

	private final Time _timeStart;

	private final Time _timeEnd;

	private final boolean _deleteAtEndTime;

	private final String _spawnMsg;

	/** Week days as Calendar.DAY_OF_WEEK digits (1 Sunday .. 7 Saturday); null or empty = every day. */
	private final String _weekDays;

	private L1SpawnTime(final L1SpawnTimeBuilder builder) {
		_npcId = builder._npcId;
		_timeStart = builder._timeStart;
		_timeEnd = builder._timeEnd;
		_deleteAtEndTime = builder._deleteAtEndTime;
		_spawnMsg = builder._spawnMsg;
		_weekDays = builder._weekDays;
	}

	public boolean isDeleteAtEndTime() {
		return _deleteAtEndTime;
	}

	/** True when the time cal lies on one of the week days and within the daily window. */
	public boolean isTimeInRange(final Calendar cal) {
		if (_weekDays != null && !_weekDays.isEmpty()
				&& _weekDays.indexOf(Character.forDigit(cal.get(Calendar.DAY_OF_WEEK), 10)) < 0) {
			return false;
		}
		if (_timeStart == null || _timeEnd == null) {
			return true;
		}
		final int now = cal.get(Calendar.HOUR_OF_DAY) * 3600 + cal.get(Calendar.MINUTE) * 60 + cal.get(Calendar.SECOND);
		final int start = secondsOfDay(_timeStart);
		final int end = secondsOfDay(_timeEnd);
		if (start <= end) {
			return now >= start && now < end;
		}
		return now >= start || now < end; // the window goes over midnight
	}

	private static int secondsOfDay(final Time time) {
		final Calendar c = Calendar.getInstance();
		c.setTime(time);
		return c.get(Calendar.HOUR_OF_DAY) * 3600 + c.get(Calendar.MINUTE) * 60 + c.get(Calendar.SECOND);
	}

	/** Builds an L1SpawnTime from a table row. */
	public static class L1SpawnTimeBuilder {

		private final int _npcId;

		private Time _timeStart;

		private Time _timeEnd;

		private boolean _deleteAtEndTime;

		private String _spawnMsg;

		private String _weekDays;

		public L1SpawnTimeBuilder(final int npcId) {
			_npcId = npcId;
		}

		public void setTimeStart(final Time timeStart) {
			_timeStart = timeStart;
		}

		public void setTimeEnd(final Time timeEnd) {
			_timeEnd = timeEnd;
		}

		public void setDeleteAtEndTime(final boolean deleteAtEndTime) {
			_deleteAtEndTime = deleteAtEndTime;
		}

		public void setSpawnMsg(final String spawnMsg) {
			_spawnMsg = spawnMsg;
		}

		public void setWeekDays(final String weekDays) {
			_weekDays = weekDays;
		}

		public L1SpawnTime build() {
			return new L1SpawnTime(this);
		}
	}
}
