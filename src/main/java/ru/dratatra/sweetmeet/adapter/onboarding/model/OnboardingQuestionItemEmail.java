/*
 * Reads an email question's options: a set of domain button labels, whether a confirm screen
 * follows, and whether an extra skip button is shown. Each option is taken from its JSON key when
 * that key is present.
 */
package ru.dratatra.sweetmeet.adapter.onboarding.model;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.HashSet;
import java.util.Set;

public class OnboardingQuestionItemEmail extends OnboardingQuestionItemBase {

	private Set<String> emailTags;
	private boolean confirmScreen = false;

	private Boolean extraSkipButton = false;

	public OnboardingQuestionItemEmail(JsonObject jsonObject) {
		super(jsonObject);
		// Starts as an empty set so getEmailTags has a set to return when "domain_buttons" is
		// absent.
		emailTags = new HashSet<>();
		if (jsonObject.has("domain_buttons")) {
			Type founderSetType = new TypeToken<Set<String>>() {}.getType();
			// Read as a set, so a label listed twice becomes one entry.
			emailTags = new Gson().fromJson(jsonObject.get("domain_buttons"), founderSetType);
		}

		if (jsonObject.has("confirm_screen"))
			confirmScreen = jsonObject.get("confirm_screen").getAsBoolean();

		if (jsonObject.has("extra_skip_button"))
			extraSkipButton = jsonObject.get("extra_skip_button").getAsBoolean();

	}

	public Set<String> getEmailTags() {
		return emailTags;
	}

	public Boolean hasConfirmScreen() {
		return confirmScreen;
	}

	/**
	 * Returns false unless "extra_skip_button" was present and true.
	 */
	public Boolean isExtraSkipEnabled() {
		return extraSkipButton;
	}
}
