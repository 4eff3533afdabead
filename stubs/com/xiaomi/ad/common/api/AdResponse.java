/*
 * Stand-in (stubs/) for the part of the Xiaomi ad SDK that AdServerLoader uses, which this build
 * does not hold: only the members AdServerLoader calls.
 */
package com.xiaomi.ad.common.api;

import org.json.JSONObject;

public class AdResponse {
	private final JSONObject mJson;

	public AdResponse(JSONObject json) {
		mJson = json;
	}
}
