package com.alvito.server.timecontroller.event;

import com.alvito.data.event.gambling.Gambling;
import com.alvito.server.datatables.lock.GamblingReading;
import com.alvito.server.thread.GeneralThreadPool;

import java.util.Random;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * The gambling rounds: each round opens for bets, then runs its race (no betting or selling while it
 * runs), whose winner is drawn among its runners and recorded; then the next round opens with the next number.
 */
public class GamblingTime implements Runnable {

	private static final Log _log = LogFactory.getLog(GamblingTime.class);

	/** Minutes a round takes bets, then minutes its race runs. */
	private static final int BET_MINUTES = 4;
	private static final int RACE_MINUTES = 1;

	private static final Random _random = new Random();

	private static volatile Gambling _gambling;

	private static volatile int _gamblingNo;

	private static volatile boolean _isStart;

	/** Minutes gone in the current round. */
	private int _minute;

	/** The current round, null before the first one opens. */
	public static Gambling get_gambling() {
		return _gambling;
	}

	/** The current round's number. */
	public static int get_gamblingNo() {
		return _gamblingNo;
	}

	/** True while the race runs. */
	public static boolean isStart() {
		return _isStart;
	}

	/** Opens the first round (numbered after the last recorded one) and runs the rounds each minute. */
	public void start() {
		_gamblingNo = GamblingReading.get().winCount(0)[2];
		GeneralThreadPool.get().scheduleAtFixedRate(this, 0L, 60000L);
	}

	@Override
	public void run() {
		try {
			if (_gambling == null || _minute >= BET_MINUTES + RACE_MINUTES) {
				final Integer[] runners = _gambling == null ? new Integer[0]
						: _gambling.get_allNpc().keySet().toArray(new Integer[0]);
				if (runners.length > 0) {
					GamblingReading.get().add(_gamblingNo, runners[_random.nextInt(runners.length)]);
				}
				_gambling = new Gambling();
				_gamblingNo++;
				_minute = 0;
				_isStart = false;
			}
			_isStart = _minute >= BET_MINUTES;
			_minute++;
		} catch (final Exception e) {
			_log.error(e.getLocalizedMessage(), e);
		}
	}
}
