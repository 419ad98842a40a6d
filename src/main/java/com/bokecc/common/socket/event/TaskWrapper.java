/*
 * Runs a queued task, logs and rethrows anything it throws, then decrements the pending counter;
 * at zero it shuts the executor down and clears the thread, so the next nextTick builds a fresh
 * one.
 */
package com.bokecc.common.socket.event;

import java.util.logging.Level;

/**
 * 事件线程任务封装.
 */
final class TaskWrapper implements Runnable {

	final Runnable task;

	TaskWrapper(Runnable task) {
		this.task = task;
	}

	@Override
	public void run() {
		try {
			task.run();
		} catch (Throwable t) {
			EventThread.logger.log(Level.SEVERE, "Task threw exception", t);
			throw t;
		} finally {
			// Uses the same lock as nextTick, so an increment cannot fall between the zero check
			// and the shutdown.
			synchronized (EventThread.class) {
				if (--EventThread.counter == 0) {
					EventThread.service.shutdown();
					EventThread.service = null;
					EventThread.thread = null;
				}
			}
		}

	}
}
