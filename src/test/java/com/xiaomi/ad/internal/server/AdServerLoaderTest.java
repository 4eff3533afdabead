/*
 * Checks under Robolectric that the application's AdServerLoader reports ModuleManager's
 * AD_SERVER_VERSION, and that registering and unregistering a subscriber through it shows on the
 * default EventBus.
 */
package com.xiaomi.ad.internal.server;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.xiaomi.ad.internal.common.module.ModuleManager;
import com.xiaomievent.EventBus;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class AdServerLoaderTest {
	@Test
	public void versionAndEventsGoThroughThePluginModule() {
		AdServerLoader loader = AdServerLoader.getInstance(RuntimeEnvironment.getApplication());
		assertEquals(ModuleManager.AD_SERVER_VERSION, loader.getVersion());
		// A fresh Object is keyed by identity in the bus's subscriber map, so no earlier
		// registration can already match it.
		Object subscriber = new Object();
		loader.registerEvent(subscriber, String.class);
		assertTrue(EventBus.getDefault().isRegistered(subscriber));
		loader.unregisterEvent(subscriber);
		assertFalse(EventBus.getDefault().isRegistered(subscriber));
	}
}
