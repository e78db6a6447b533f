package ru.dratatra.sweetmeet.adapter.onboarding.model;

import com.google.gson.JsonObject;

/**
 * One question of an onboarding screen as the config describes it. Subclasses read their own keys
 * (lists, limits, hints) from the same object.
 */
public abstract class OnboardingQuestionItemBase {

	private int id;
	private String alias;
	private String type;
	private String title;

	public OnboardingQuestionItemBase(JsonObject jsonObject) {
		if (jsonObject.has("id"))
			id = jsonObject.get("id").getAsInt();
		if (jsonObject.has("alias"))
			alias = jsonObject.get("alias").getAsString();
		if (jsonObject.has("type"))
			type = jsonObject.get("type").getAsString();
		if (jsonObject.has("title"))
			title = jsonObject.get("title").getAsString();
	}

	public int getId() {
		return id;
	}

	public String getAlias() {
		return alias;
	}

	public String getType() {
		return type;
	}

	public String getTitle() {
		return title;
	}
}
