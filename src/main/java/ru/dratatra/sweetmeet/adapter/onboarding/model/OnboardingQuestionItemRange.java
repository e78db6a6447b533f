/*
 * Reads a numeric range question's icon, min, max, default value and postfix from its JSON object,
 * each optional, after the base class reads its part.
 */
package ru.dratatra.sweetmeet.adapter.onboarding.model;

import com.google.gson.JsonObject;

public class OnboardingQuestionItemRange extends OnboardingQuestionItemBase {

	private String icon;
	/**
	 * Each stays 0 when its key is absent, and each is kept exactly as the JSON gives it.
	 */
	private int min, max, defaultValue;
	private String postfix;

	public OnboardingQuestionItemRange(JsonObject jsonObject) {
		super(jsonObject);
		if (jsonObject.has("icon")) {
			icon = jsonObject.get("icon").getAsString();
		}
		if (jsonObject.has("min")) {
			min = jsonObject.get("min").getAsInt();
		}
		if (jsonObject.has("max")) {
			max = jsonObject.get("max").getAsInt();
		}

		if (jsonObject.has("default")) {
			defaultValue = jsonObject.get("default").getAsInt();
		}

		if (jsonObject.has("postfix")) {
			postfix = jsonObject.get("postfix").getAsString();
		}

	}

	public int getDefaultValue() {
		return defaultValue;
	}

	public String getIcon() {
		return icon;
	}

	public int getMax() {
		return max;
	}

	public int getMin() {
		return min;
	}

	public String getPostfix() {
		return postfix;
	}

}
