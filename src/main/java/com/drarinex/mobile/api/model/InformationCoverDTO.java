/*
 * Wraps one element of the covers array and reads its fields on demand; every getter uses the opt
 * form, so a missing key gives 0 or an empty string rather than an exception.
 */
package com.drarinex.mobile.api.model;

import org.json.JSONObject;

/** A cover (ad) of the first screen, as cover/list gives it. */
public class InformationCoverDTO {

	private final JSONObject json;

	public InformationCoverDTO(JSONObject json) {
		this.json = json;
	}

	public long getCoverId() {
		return json.optLong("coverId");
	}

	public String getTitle() {
		return json.optString("title");
	}

	public String getImageUrl() {
		return json.optString("imageUrl");
	}

	public int getOpenType() {
		return json.optInt("openType");
	}

	public String getAnroidURL() {
		return json.optString("anroidURL");
	}

	public String getProperties() {
		return json.optString("properties");
	}

	public String getCustomParam() {
		return json.optString("customParam");
	}

	@Override
	public String toString() {
		return json.toString();
	}
}
