/*
 * Two no-argument callbacks report whether a save succeeded or failed, passing no result or error
 * detail.
 */
package ru.dratatra.sweetmeet.fragment.onboarding;

public interface OnSaveComplitionListener 
{
	void onSuccess();
	void onError();
}
