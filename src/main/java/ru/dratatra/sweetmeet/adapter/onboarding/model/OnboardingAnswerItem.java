package ru.dratatra.sweetmeet.adapter.onboarding.model;

import android.content.Context;
import android.graphics.drawable.Drawable;

import androidx.core.content.ContextCompat;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import ru.dratatra.sweetmeet.SweetMeet;

/**
 * One answer of an onboarding question as Gson reads it. The selection is kept here while the
 * question is on screen.
 */
public class OnboardingAnswerItem {

	@Expose
	@SerializedName("id")
	private String id;

	@Expose
	@SerializedName("text")
	private String text;

	/**
	 * Name of a drawable of the app, or null for an answer without an icon.
	 */
	@Expose
	@SerializedName("icon")
	private String icon;

	@Expose
	@SerializedName("selected")
	private boolean selected;

	public String getId() {
		return id;
	}

	public String getText() {
		return text;
	}

	public boolean isSelected() {
		return selected;
	}

	public void setSelected(boolean selected) {
		this.selected = selected;
	}

	/**
	 * The drawable the icon name points to, or null when the name is missing or unknown.
	 */
	public Drawable getIconDrawable() {
		if (icon == null) return null;

		Context context = SweetMeet.getAppContext();
		int resId = context.getResources().getIdentifier(icon, "drawable", context.getPackageName());

		return resId == 0 ? null : ContextCompat.getDrawable(context, resId);
	}
}
