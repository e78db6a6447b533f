/*
 * Keeps the parsed onboarding configuration in one lazily created shared instance.
 * createOnboardingItems takes the whole config JSON, reads two motivator flags and turns each
 * entry of its "structure" object into an OnboardingItem keyed by its number. getOnboardingItems
 * returns an empty map until createOnboardingItems has run. Each run replaces the previous items
 * and flags.
 */
package ru.dratatra.sweetmeet.adapter.onboarding.model;

import android.util.Log;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.Map;
import java.util.TreeMap;

public class OnboardingProvider {

	private static OnboardingProvider instance;
	private JsonElement rawJson;
	/**
	 * Ordered by integer key, so items come back in question-number order.
	 */
	private TreeMap<Integer, OnboardingItem> items;
	private boolean enableVipMotivator = false, enableMeetingMotivator = false;
	private String version;

	private OnboardingProvider() {
		items = new TreeMap<>();
	}

	public static OnboardingProvider getInstance() {
		if (instance == null) {
			instance = new OnboardingProvider();
		}
		return instance;
	}

	public void createOnboardingItems(JsonElement json) {
		this.rawJson = json;
		if (items != null) items.clear();

		// A missing key gives false; a present key must hold a value readable as a boolean. The
		// repeated getAsJsonObject calls return the same object.
		enableVipMotivator = rawJson.getAsJsonObject().getAsJsonObject().has("enableVipMotivator") && rawJson.getAsJsonObject().getAsJsonObject().get("enableVipMotivator").getAsBoolean();
		enableMeetingMotivator = rawJson.getAsJsonObject().getAsJsonObject().has("enableMeetingMotivator") && rawJson.getAsJsonObject().getAsJsonObject().get("enableMeetingMotivator").getAsBoolean();


		Type type = new TypeToken<TreeMap<String, JsonElement>>() {
		}.getType();

		// Keys of "structure" must be decimal integer strings. They are first held in a
		// String-keyed TreeMap, which sorts "1", "10", "2", but the Integer-keyed map then orders
		// them 1, 2, 10. Keys "01" and "1" land on the same number, and "1", iterated later,
		// replaces "01".
		TreeMap<String, JsonElement> savedItems = new Gson().fromJson(rawJson.getAsJsonObject().get("structure"), type);
		for (Map.Entry<String, JsonElement> entry : savedItems.entrySet()) {
			JsonElement json_item = entry.getValue();
			OnboardingItem item = new Gson().fromJson(json_item, OnboardingItem.class);

			items.put(Integer.parseInt(entry.getKey()), item);
			Log.e(OnboardingProvider.class.getCanonicalName(), "Added new onboarding item");
		}


	}

	public void createTestStructure() {
		enableVipMotivator = true;
	}

	public TreeMap<Integer, OnboardingItem> getOnboardingItems() {
		return items;
	}

	public String getVersion() {
		return version;
	}

	public boolean isEnableMeetingMotivator() {
		return enableMeetingMotivator;
	}

	public boolean isEnableVipMotivator() {
		return enableVipMotivator;
	}

	public void printOnboardingItems() {
		if (items != null)
			Log.e(OnboardingProvider.class.getCanonicalName(), items.toString());
	}

	/**
	 * Stored as text; getVersion returns null until this is called.
	 */
	public void setVersion(int version) {
		this.version = String.valueOf(version);
	}
}
