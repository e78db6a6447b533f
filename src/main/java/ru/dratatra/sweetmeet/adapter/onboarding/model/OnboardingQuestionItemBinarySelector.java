/*
 * Builds a selector question from its JSON object: the base class reads the shared part first,
 * then this class adds an optional preselected id as a string, an optional footer and a
 * string-to-string map of values. Each key is optional, and an absent key leaves its field null.
 */
package ru.dratatra.sweetmeet.adapter.onboarding.model;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.HashMap;

public class OnboardingQuestionItemBinarySelector extends OnboardingQuestionItemBase {

	private HashMap<String, String> listMap;
	private String predifenedId;
	private OnboardingQuestionItemSelectorFooterModel footerModel;

	public OnboardingQuestionItemBinarySelector(JsonObject jsonObject) {
		super(jsonObject);
		if (jsonObject.has("predefinedId")) {
			predifenedId = jsonObject.get("predefinedId").getAsString();
		}
		if (jsonObject.has("footer")) {
			// Only a JSON object becomes a footer; a string, array or JSON null under "footer"
			// leaves footerModel null.
			if (jsonObject.get("footer") instanceof JsonObject) {
				footerModel = new OnboardingQuestionItemSelectorFooterModel(jsonObject.get("footer").getAsJsonObject());
			}
		}
		if (jsonObject.has("values")) {
			Type founderMapType = new TypeToken<HashMap<String, String>>() {}.getType();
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
