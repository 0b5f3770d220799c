package com.alvito.server.thread;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledFuture;
import java.util.concurrent.ScheduledThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * The server's general thread pool: a pool that grows for tasks (they may sleep long), and a
 * ScheduledThreadPoolExecutor whose timers hand one-time tasks to it.
 */
public class GeneralThreadPool {

	private static final Log _log = LogFactory.getLog(GeneralThreadPool.class);

	private static GeneralThreadPool _instance;

	private final ScheduledThreadPoolExecutor _pool;

	private final ExecutorService _tasks = Executors.newCachedThreadPool(GeneralThreadPool::thread);

	private GeneralThreadPool() {
		_pool = new ScheduledThreadPoolExecutor(Math.max(4, Runtime.getRuntime().availableProcessors() * 2),
				GeneralThreadPool::thread);
		_pool.setRemoveOnCancelPolicy(true);
	}

	private static Thread thread(final Runnable r) {
		final Thread t = new Thread(r, "GeneralThreadPool");
		t.setDaemon(true);
		return t;
	}

	public static synchronized GeneralThreadPool get() {
		if (_instance == null) {
			_instance = new GeneralThreadPool();
		}
		return _instance;
	}

	/** Runs the task at once on the growing pool. */
	public void execute(final Runnable r) {
		_tasks.execute(wrap(r));
	}

	/** Runs the task once after delay ms, on the growing pool. */
	public ScheduledFuture<?> schedule(final Runnable r, final long delay) {
		return _pool.schedule(() -> execute(r), Math.max(0L, delay), TimeUnit.MILLISECONDS);
	}

	/** Runs the task every period ms after initialDelay ms. */
	public ScheduledFuture<?> scheduleAtFixedRate(final Runnable r, final long initialDelay, final long period) {
		return _pool.scheduleAtFixedRate(wrap(r), Math.max(0L, initialDelay), period, TimeUnit.MILLISECONDS);
	}

	/** Cancels a scheduled task (null is ignored). */
	public void cancel(final ScheduledFuture<?> future, final boolean mayInterruptIfRunning) {
		if (future != null) {
			future.cancel(mayInterruptIfRunning);
		}
	}

	private static Runnable wrap(final Runnable r) {
		return () -> {
			try {
				r.run();
			} catch (final Throwable e) {
				_log.error(e.getLocalizedMessage(), e);
			}
		};
	}
}
