/*
 * Stand-in (stubs/) for the part of the Xiaomi ad SDK that AdServerLoader uses, which this build
 * does not hold: only the members AdServerLoader calls.
 */
package com.xiaomi.ad.internal.common.module;

import android.content.Context;

// The plugin modules: the "AdServer" module is this app's own class loader, which holds the
// stand-in engine (com.xiaomiserver, com.xiaomievent).
public class ModuleManager {
	public static final int AD_SERVER_VERSION = 1;
	private static ModuleManager sInstance;

	public static class ModuleQuery {
		final String mName;

		public ModuleQuery(String name) {
			mName = name;
		}
	}

	private final PluginModule mAdServer;

	private ModuleManager(Context context) {
		mAdServer = new PluginModule(context.getClassLoader(), AD_SERVER_VERSION);
	}

	public static synchronized ModuleManager getInstance(Context context) {
		if (sInstance == null) {
			sInstance = new ModuleManager(context);
		}
		return sInstance;
	}

	public PluginModule getModule(ModuleQuery query) {
		return "AdServer".equals(query.mName) ? mAdServer : null;
	}
}
