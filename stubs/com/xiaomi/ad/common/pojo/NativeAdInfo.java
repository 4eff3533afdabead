/*
 * Stand-in (stubs/) for the part of the Xiaomi ad SDK that AdServerLoader uses, which this build
 * does not hold: only the members AdServerLoader calls.
 */
package com.xiaomi.ad.common.pojo;

import org.json.JSONObject;

public class NativeAdInfo {
	private final JSONObject mJson;

	public NativeAdInfo(JSONObject json) {
		mJson = json;
	}

	public String getJsonValue() {
		return mJson.toString();
	}
}
