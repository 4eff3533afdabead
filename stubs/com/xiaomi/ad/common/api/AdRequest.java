/*
 * Stand-in (stubs/) for the part of the Xiaomi ad SDK that AdServerLoader uses, which this build
 * does not hold: only the members AdServerLoader calls.
 */
package com.xiaomi.ad.common.api;

import org.json.JSONObject;

public class AdRequest {
	private final JSONObject mParams;

	public AdRequest(JSONObject params) {
		mParams = params;
	}

	public String toJsonString() {
		return mParams.toString();
	}
}
