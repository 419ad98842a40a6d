/*
 * Creates the single executor thread, stores it in EventThread.thread so isCurrent() can recognise
 * it, and copies the caller's daemon flag.
 */
package com.bokecc.common.socket.event;

import java.util.concurrent.ThreadFactory;

final class EventThreadFactory implements ThreadFactory {

	@Override
	public Thread newThread(Runnable r) {
		EventThread.thread = new EventThread(r);
		EventThread.thread.setName("EventThread");
		EventThread.thread.setDaemon(Thread.currentThread().isDaemon());
		return EventThread.thread;
	}

}
