/*
 * Reads a single-choice question whose options are keyed by integers: an optional preselected id,
 * an optional footer and the map of values, after the base class reads its part.
 */
package ru.dratatra.sweetmeet.adapter.onboarding.model;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.HashMap;

public class OnboardingQuestionItemSelector extends OnboardingQuestionItemBase {

	private HashMap<Integer, String> listMap;
	/**
	 * -1 means no preselected option; it keeps that value unless the JSON has the key.
	 */
	private int predifenedId = -1;
	private OnboardingQuestionItemSelectorFooterModel footerModel;

	public OnboardingQuestionItemSelector(JsonObject jsonObject) {
		super(jsonObject);
		// This class looks up the key spelled "predifenedId" and reads it as an int, while the
		// string-keyed selectors look up "predefinedId".
		if (jsonObject.has("predifenedId")) {
			predifenedId = jsonObject.get("predifenedId").getAsInt();
		}
		if (jsonObject.has("footer")) {
			if (jsonObject.get("footer") instanceof JsonObject) {
				footerModel = new OnboardingQuestionItemSelectorFooterModel(jsonObject.get("footer").getAsJsonObject());
			}
		}
		if (jsonObject.has("values")) {
			// Keys of "values" must be numeric strings, which Gson turns into Integer keys.
			Type founderMapType = new TypeToken<HashMap<Integer, String>>() {}.getType();
			listMap = new Gson().fromJson(jsonObject.get("values"), founderMapType);
		}
	}

	public OnboardingQuestionItemSelectorFooterModel getFooterModel() {
		return footerModel;
	}

	public HashMap<Integer, String> getListMap() {
		return listMap;
	}

	public int getPredifenedId() {
		return predifenedId;
	}
}
