/*
 * Stand-in (stubs/) for the part of the Xiaomi ad SDK that AdServerLoader uses, which this build
 * does not hold: only the members AdServerLoader calls.
 */
package com.xiaomi.ad.internal.common.module;

public class PluginModule {
	private final ClassLoader mClassLoader;
	private final int mVersion;

	public PluginModule(ClassLoader classLoader, int version) {
		mClassLoader = classLoader;
		mVersion = version;
	}

	public ClassLoader getClassLoader() {
		return mClassLoader;
	}

	public int getVersion() {
		return mVersion;
	}
}
