/*
 * Reads a text question's optional postfix, icon and min and max bounds from its JSON object after
 * the base class reads its part; absent strings stay null and absent bounds stay 0.
 */
package ru.dratatra.sweetmeet.adapter.onboarding.model;

import com.google.gson.JsonObject;

public class OnboardingQuestionItemString extends OnboardingQuestionItemBase {

	private String postfix, icon;
	private int min, max;

	public OnboardingQuestionItemString(JsonObject jsonObject) {
		super(jsonObject);
		if (jsonObject.has("postfix")) {
			postfix = jsonObject.get("postfix").getAsString();
		}
		if (jsonObject.has("icon")) {
			icon = jsonObject.get("icon").getAsString();
		}
		if (jsonObject.has("min")) {
			min = jsonObject.get("min").getAsInt();
		}

		if (jsonObject.has("max")) {
			max = jsonObject.get("max").getAsInt();
		}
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
