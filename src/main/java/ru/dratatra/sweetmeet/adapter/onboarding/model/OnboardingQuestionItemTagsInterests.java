/*
 * Reads a tags question: how many tags to show, and the full list of tag entries. Gson turns each
 * element of the JSON "list" array into a TagInterest object, after the base class has read its
 * part.
 */
package ru.dratatra.sweetmeet.adapter.onboarding.model;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.annotations.SerializedName;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

public class OnboardingQuestionItemTagsInterests extends OnboardingQuestionItemBase {

	/**
	 * 0 when "show_limit" is absent.
	 */
	private int showLimit;
	private List<TagInterest> list;

	public OnboardingQuestionItemTagsInterests(JsonObject jsonObject) {
		super(jsonObject);
		if (jsonObject.has("show_limit")) {
			showLimit = jsonObject.get("show_limit").getAsInt();
		}
		if (jsonObject.has("list")) {
			Type founderListType = new TypeToken<ArrayList<TagInterest>>() {}.getType();
			// Each array element must be an object with the keys TagInterest maps, and the result
			// keeps the array order.
			list = new Gson().fromJson(jsonObject.get("list"), founderListType);
		}
	}

	public List<TagInterest> getList() {
		return list;
	}

	public int getShowLimit() {
		return showLimit;
	}

	public class TagInterest {

		@SerializedName("popular")
		private boolean isPopular;

		@SerializedName("id")
		private int id;

		@SerializedName("text")
		private String text;

		@SerializedName("icon")
		private String icon;

		public String getIcon() {
			return icon;
		}

		public int getId() {
			return id;
		}

		public String getText() {
			return text;
		}

		public boolean isPopular() {
			return isPopular;
		}

	}

}
