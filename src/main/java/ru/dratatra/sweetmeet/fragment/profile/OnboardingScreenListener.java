/*
 * Callback through which onboarding edit fragments hand the host an item key and its value as a
 * string.
 */
package ru.dratatra.sweetmeet.fragment.profile;

import ru.dratatra.sweetmeet.fragment.onboarding.OnSaveComplitionListener;

public interface OnboardingScreenListener
{
	void onSave(String itemKey, String itemValue);
	void onSave(String itemKey, String itemValue, OnSaveComplitionListener complitionListener);
}
