package com.bokecc.common.socket.event;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.ThreadFactory;
import java.util.logging.Logger;

/**
 * Runs tasks one after another on a single shared event thread.
 * The executor is shut down once no tasks are pending.
 */
public class EventThread extends Thread {

	
	static final Logger logger = Logger.getLogger(EventThread.class.getName());
	
	static EventThread thread;
	
	static ExecutorService service;
	
	private static final ThreadFactory THREAD_FACTORY = new EventThreadFactory();
	
	/**
	 * Tasks queued but not yet finished. Guarded by the EventThread class lock.
	 */
	static int counter = 0;

	EventThread(Runnable target) {
		super(target);
	}
	
	/**
	 * Execute a task in event thread.
	 */
	public static void exec(Runnable task) {
		// Already on the event thread, so the task runs inline instead of queueing behind the
		// running task.
		if(isCurrent()) {
			task.run();
		} else {
			nextTick(task);
		}
	}

	/**
	 * Determine if the current thread is an event thread.
	 * 
	 * @return true if it is an event thread, otherwise false
	 */
	public static boolean isCurrent() {
		return Thread.currentThread() == thread;
	}
	
	/**
	 * Execute a task next tick in event thread.
	 */
	public static void nextTick(Runnable task) {
		ExecutorService executor;
		synchronized (EventThread.class) {
			// Counted before the task is queued, so the executor cannot shut down before this task
			// finishes.
			counter++;
			if (service == null) {
				service = Executors.newSingleThreadExecutor(THREAD_FACTORY);
			}
			// Read under the lock because a finishing task nulls the field when counter reaches
			// zero.
			executor = service;
		}
		executor.execute(new TaskWrapper(task));
	}
	
}
