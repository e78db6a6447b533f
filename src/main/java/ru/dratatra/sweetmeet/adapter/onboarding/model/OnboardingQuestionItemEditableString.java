/*
 * Reads an editable string question's optional hint and its min and max bounds from its JSON
 * object, on top of what the base class reads.
 */
package ru.dratatra.sweetmeet.adapter.onboarding.model;

import com.google.gson.JsonObject;

public class OnboardingQuestionItemEditableString extends OnboardingQuestionItemBase {

	private String hint;
	private int min, max;

	public OnboardingQuestionItemEditableString(JsonObject jsonObject) {
		super(jsonObject);
		if (jsonObject.has("hint"))
			hint = jsonObject.get("hint").getAsString();
		// min and max stay 0 when their keys are absent.
		if (jsonObject.has("min"))
			min = jsonObject.get("min").getAsInt();
		if (jsonObject.has("max"))
			max = jsonObject.get("max").getAsInt();
	}

	public String getHint() {
		return hint;
	}

	public int getMax() {
		return max;
	}

	public int getMin() {
		return min;
	}
}
