package com.alvito.server.thread;

import java.util.concurrent.ScheduledFuture;
import java.util.concurrent.ScheduledThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * Thread pool for the players' periodic timers (HP/MP regeneration and the like).
 */
public class PcOtherThreadPool {

	private static final Log _log = LogFactory.getLog(PcOtherThreadPool.class);

	private static PcOtherThreadPool _instance;

	private final ScheduledThreadPoolExecutor _pool;

	private PcOtherThreadPool() {
		_pool = new ScheduledThreadPoolExecutor(4, r -> {
			final Thread t = new Thread(r, "PcOtherThreadPool");
			t.setDaemon(true);
			return t;
		});
		_pool.setRemoveOnCancelPolicy(true);
	}

	public static synchronized PcOtherThreadPool get() {
		if (_instance == null) {
			_instance = new PcOtherThreadPool();
		}
		return _instance;
	}

	/** Runs the task every period ms after initialDelay ms; an exception is logged and the task goes on. */
	public ScheduledFuture<?> scheduleAtFixedRate(final Runnable r, final long initialDelay, final long period) {
		return _pool.scheduleAtFixedRate(() -> {
			try {
				r.run();
			} catch (final Throwable e) {
				_log.error(e.getLocalizedMessage(), e);
			}
		}, Math.max(0L, initialDelay), period, TimeUnit.MILLISECONDS);
	}

	/** Cancels a scheduled task (null is ignored). */
	public void cancel(final ScheduledFuture<?> future, final boolean mayInterruptIfRunning) {
		if (future != null) {
			future.cancel(mayInterruptIfRunning);
		}
	}
}
