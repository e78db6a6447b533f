package ru.dratatra.sweetmeet.adapter.onboarding.model;

import com.google.gson.annotations.SerializedName;

/**
 * One entry of the care screen's "values" list, as Gson reads it.
 */
public class OnboardingScreenItemCareModel {

	@SerializedName("title")
	private String title;

	@SerializedName("desc")
	private String desc;

	public String getTitle() {
		return title;
	}

	public String getDesc() {
		return desc;
	}
}
