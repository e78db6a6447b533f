/*
 * Reads an extended checkbox question: a hint, a limit, a list of preselected ids and a
 * string-keyed map of options, each optional, after the base class reads its part.
 * isHasIdInPredefined lets callers ask whether an option id is among the preselected ones.
 */
package ru.dratatra.sweetmeet.adapter.onboarding.model;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.HashMap;
import java.util.List;

public class OnboardingQuestionItemCheckboxEx extends OnboardingQuestionItemBase {

	private HashMap<String, String> listMap;
	private List<String> predefinedIds;
	private String hint;
	private int limit;

	public OnboardingQuestionItemCheckboxEx(JsonObject jsonObject) {
		super(jsonObject);
		if (jsonObject.has("hint"))
			hint = jsonObject.get("hint").getAsString();
		if (jsonObject.has("limit"))
			limit = jsonObject.get("limit").getAsInt();
		// Here "predefinedId" is a JSON array of strings, unlike the single value the selector
		// classes read under similar keys.
		if (jsonObject.has("predefinedId")) {
			Type founderMapType = new TypeToken<List<String>>() {}.getType();
			predefinedIds = new Gson().fromJson(jsonObject.get("predefinedId"), founderMapType);
		}
		if (jsonObject.has("list")) {
			Type founderMapType = new TypeToken<HashMap<String, String>>() {}.getType();
			listMap = new Gson().fromJson(jsonObject.get("list"), founderMapType);
		}

	}

	public String getHint() {
		return hint;
	}

	public int getLimit() {
		return limit;
	}

	public HashMap<String, String> getListMap() {
		return listMap;
	}

	public List<String> getPredefinedIds() {
		return predefinedIds;
	}

	/**
	 * False when no ids were given or the list is empty; otherwise an exact string match, so with
	 * ["a","b"] the id "b" gives true and "B" gives false.
	 */
	public boolean isHasIdInPredefined(String id) {
		if (predefinedIds != null && !predefinedIds.isEmpty()) {
			return predefinedIds.contains(id);
		}
		return false;
	}
}
