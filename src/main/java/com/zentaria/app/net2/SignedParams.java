/*
 * Collects request fields as strings through chained put calls; build then adds a version entry
 * and a signature computed by SignUtils over the collected map, and returns that same map.
 */
package com.zentaria.app.net2;

import com.zentaria.app.util.SignUtils;

import java.io.Serializable;
import java.util.HashMap;
import java.util.Map;

public class SignedParams implements Serializable {

	private static final String SIGN_KEY = "sign";
	private static final String VERSION_KEY = "version";

	private Map<String, String> params;

	public SignedParams() {
		params = new HashMap<String, String>();
	}

	public SignedParams put(String key, String value) {
		// Retrofit's @FieldMap drops null values, so a null is left out of the signature as well.
		if (value != null) {
			params.put(key, value);
		}
		return this;
	}

	/**
	 * Numbers are stored in Java's default text form, e.g. 31.5 becomes "31.5" and the int 2
	 * becomes "2"; the signature covers exactly these strings.
	 */
	public SignedParams put(String key, double value) {
		params.put(key, Double.toString(value));
		return this;
	}

	public SignedParams put(String key, float value) {
		params.put(key, Float.toString(value));
		return this;
	}

	public SignedParams put(String key, long value) {
		params.put(key, Long.toString(value));
		return this;
	}

	public SignedParams put(String key, int value) {
		params.put(key, Integer.toString(value));
		return this;
	}

	public Map<String, String> build() {
		// The version is added before signing, so it is part of the signed set.
		params.put(VERSION_KEY, "1.0.0_and_user");
		params.put(SIGN_KEY,
				SignUtils.signParams("YXBwLmFuZHJvaWQudXNl",
						"WVhCd0xtRnVaSEp2YVdX", params));
		return params;
	}

}
