/*
 * Stand-in (stubs/) for the Xiaomi event plugin that AdServerLoader loads by name: it keeps the
 * subscribers registered with it, each with the event class it listens for.
 */
package com.xiaomievent;

import java.util.HashMap;
import java.util.Map;

public class EventBus {
	private static final EventBus sDefault = new EventBus();
	private final Map<Object, Class<?>> mSubscribers = new HashMap<Object, Class<?>>();

	public static EventBus getDefault() {
		return sDefault;
	}

	public synchronized void register(Object subscriber, Class<?> eventClass) {
		mSubscribers.put(subscriber, eventClass);
	}

	public synchronized void unregister(Object subscriber) {
		mSubscribers.remove(subscriber);
	}

	public synchronized boolean isRegistered(Object subscriber) {
		return mSubscribers.containsKey(subscriber);
	}
}
