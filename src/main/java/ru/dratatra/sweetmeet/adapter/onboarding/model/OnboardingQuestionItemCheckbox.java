/*
 * Reads a checkbox question's optional hint, selection limit and numbered list of options from its
 * JSON object, after the base class has read its own part.
 */
package ru.dratatra.sweetmeet.adapter.onboarding.model;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.HashMap;

public class OnboardingQuestionItemCheckbox extends OnboardingQuestionItemBase {

	private String hint;
	/**
	 * Zero when "limit" is absent.
	 */
	private int limit;
	private HashMap<Integer, String> listMap;

	public OnboardingQuestionItemCheckbox(JsonObject jsonObject) {
		super(jsonObject);
		if (jsonObject.has("hint"))
			hint = jsonObject.get("hint").getAsString();
		if (jsonObject.has("limit"))
			limit = jsonObject.get("limit").getAsInt();
		if (jsonObject.has("list")) {
			// Gson parses each key of the "list" object as an Integer, so keys must be numeric
			// strings such as "3".
			Type founderMapType = new TypeToken<HashMap<Integer, String>>() {}.getType();
			listMap = new Gson().fromJson(jsonObject.get("list"), founderMapType);
		}

	}

	public String getHint() {
		return hint;
	}

	public int getLimit() {
		return limit;
	}

	public HashMap<Integer, String> getListMap() {
		return listMap;
	}

}
