/*
 * Reads an editable selector question: a hint, min and max bounds and an ordered, integer-keyed
 * list of options, each optional, after the base class reads its part.
 */
package ru.dratatra.sweetmeet.adapter.onboarding.model;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.LinkedHashMap;

public class OnboardingQuestionItemSelectorEditable extends OnboardingQuestionItemBase {

	/**
	 * A LinkedHashMap keeps options in the order they appear in the JSON "list" object, so
	 * {"3":"c","1":"a"} is iterated 3 then 1.
	 */
	private LinkedHashMap<Integer, String> listMap;
	private String hint;
	private int min, max;

	public OnboardingQuestionItemSelectorEditable(JsonObject jsonObject) {
		super(jsonObject);
		if (jsonObject.has("hint")) {
			hint = jsonObject.get("hint").getAsString();
		}
		// min and max stay 0 when absent.
		if (jsonObject.has("min")) {
			min = jsonObject.get("min").getAsInt();
		}
		if (jsonObject.has("max")) {
			max = jsonObject.get("max").getAsInt();
		}
		if (jsonObject.has("list")) {
			Type founderMapType = new TypeToken<LinkedHashMap<Integer, String>>() {}.getType();
			listMap = new Gson().fromJson(jsonObject.get("list"), founderMapType);
		}

	}

	public String getHint() {
		return hint;
	}

	public LinkedHashMap<Integer, String> getListMap() {
		return listMap;
	}

	public int getMax() {
		return max;
	}

	public int getMin() {
		return min;
	}
}
