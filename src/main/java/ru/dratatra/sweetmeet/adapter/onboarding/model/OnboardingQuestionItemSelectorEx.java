/*
 * Reads a single-choice question whose options are keyed by strings: an optional preselected id as
 * text, an optional footer and the values map, after the base class reads its part. Absent keys
 * leave their fields null.
 */
package ru.dratatra.sweetmeet.adapter.onboarding.model;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.HashMap;

public class OnboardingQuestionItemSelectorEx extends OnboardingQuestionItemBase {

	private HashMap<String, String> listMap;
	private String predifenedId;
	private OnboardingQuestionItemSelectorFooterModel footerModel;

	public OnboardingQuestionItemSelectorEx(JsonObject jsonObject) {
		super(jsonObject);
		if (jsonObject.has("predefinedId")) {
			predifenedId = jsonObject.get("predefinedId").getAsString();
		}
		if (jsonObject.has("footer")) {
			// A footer is built only when "footer" holds a JSON object; any other value leaves it
			// null.
			if (jsonObject.get("footer") instanceof JsonObject) {
				footerModel = new OnboardingQuestionItemSelectorFooterModel(jsonObject.get("footer").getAsJsonObject());
			}
		}
		if (jsonObject.has("values")) {
			Type founderMapType = new TypeToken<HashMap<String, String>>() {}.getType();
			// Option ids stay strings, so keys need not be numeric.
			listMap = new Gson().fromJson(jsonObject.get("values"), founderMapType);
		}
	}

	public OnboardingQuestionItemSelectorFooterModel getFooterModel() {
		return footerModel;
	}

	public HashMap<String, String> getListMap() {
		return listMap;
	}

	public String getPredifenedId() {
		return predifenedId;
	}
}
