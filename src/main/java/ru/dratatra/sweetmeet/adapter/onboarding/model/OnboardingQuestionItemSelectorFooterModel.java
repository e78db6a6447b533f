/*
 * Holds a selector footer's icon name, its text and the drawable resolved from the icon name. The
 * drawable is looked up once, in the constructor, through the application context, so that context
 * must be available when the footer is built.
 */
package ru.dratatra.sweetmeet.adapter.onboarding.model;

import android.graphics.drawable.Drawable;

import androidx.core.content.ContextCompat;

import com.google.gson.JsonObject;

import ru.dratatra.sweetmeet.R;
import ru.dratatra.sweetmeet.SweetMeet;

public class OnboardingQuestionItemSelectorFooterModel {

	private String icon, text;
	private Drawable iconDrawable;

	public OnboardingQuestionItemSelectorFooterModel(JsonObject jsonObject) {

		// A null object leaves all fields null.
		if (jsonObject == null) return;
		if (jsonObject.has("icon")) {
			icon = jsonObject.get("icon").getAsString();
			iconDrawable = getIconDrawable(icon);
		}
		if (jsonObject.has("text"))
			text = jsonObject.get("text").getAsString();

	}

	/**
	 * Maps three known names to drawables; any other name, such as "star", falls back to the fire
	 * drawable. The name must be non-null for the switch.
	 */
	private Drawable getIconDrawable(String iconName) {
		switch (iconName) {
			case "fire":
				return ContextCompat.getDrawable(SweetMeet.getAppContext(), R.drawable.ic_footer_fire);
			case "warning":
				return ContextCompat.getDrawable(SweetMeet.getAppContext(), R.drawable.ic_footer_warning);
			case "description":
				return ContextCompat.getDrawable(SweetMeet.getAppContext(), R.drawable.ic_sm_description);
			default:
				return ContextCompat.getDrawable(SweetMeet.getAppContext(), R.drawable.ic_footer_fire);
		}
	}

	public String getIcon() {
		return icon;
	}

	public String getText() {
		return text;
	}

	public Drawable getIconDrawable() {
		return iconDrawable;
	}
}
