/*
 * Keeps the process-wide set of parsed preferences, keyed by server id, plus the list of
 * additional card-field configs. Preferences enter through addUserPrefs, which builds them with
 * UserPrefsFactory, and are looked up by id, by alias or as a list. The config list is replaced
 * wholesale by setAdditionalConfig.
 */
package ru.dratatra.sweetmeet.utils.prefs.provider;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import ru.dratatra.sweetmeet.utils.prefs.BaseUserPrefs;

public class UserPrefsProvider {
	private static UserPrefsProvider mInstance;

	/**
	 * Insertion order is kept, so getPrefsAsList and the alias lookups follow the order in which
	 * entries were added.
	 */
	private LinkedHashMap<String, BaseUserPrefs> mPrefs = new LinkedHashMap<>();
	private List<UserCardAdditionalConfig>      additionalConfigList;

	private UserPrefsProvider() {}

	public static UserPrefsProvider getInstance() {
		if (mInstance == null) mInstance = new UserPrefsProvider();
		return mInstance;
	}

	public boolean isEmpty() {
		return mPrefs.isEmpty();
	}

	public void addUserPrefs(String id, JsonElement jsonElement) {
		// The first entry for an id wins; later ones are ignored without being parsed.
		if (mPrefs.containsKey(id)) return;
		BaseUserPrefs param = UserPrefsFactory.getInstance().create(id, jsonElement);

		mPrefs.put(id, param);
	}

	public BaseUserPrefs getByAlias(String alias) {
		// Linear scan that returns the first preference with that alias, in insertion order.
		for (Map.Entry<String, BaseUserPrefs> entry : mPrefs.entrySet()) {
			if (entry.getValue().getAlias().equals(alias)) {
				return entry.getValue();
			}
		}

		return null;
	}

	public BaseUserPrefs getById(String id) {
		return mPrefs.get(id);
	}

	public String getPrefIdByAlias(String alias) {
		if (alias == null || alias.isEmpty()) { return null; }
		for (Map.Entry<String, BaseUserPrefs> entry : mPrefs.entrySet()) {
			if (entry.getValue().getAlias().equals(alias)) {
				return entry.getValue().getId();
			}
		}
		return null;
	}

	public List<BaseUserPrefs> getPrefsAsList() {
		// Returns a new list, so changing it does not change the map, though the preference
		// objects themselves are shared.
		return new ArrayList<>(mPrefs.values());
	}

	public void setAdditionalConfig (JsonElement jsonElement) {
		Type             listType = new TypeToken<List<UserCardAdditionalConfig>>() {}.getType();
		additionalConfigList = new Gson().fromJson(jsonElement, listType);
	}

	public List<UserCardAdditionalConfig> getAdditionalConfig() {
		return additionalConfigList;
	}

	public boolean isHasAdditionalFieldType (String type) {
		// Returns false when no config list has been set or when type is null.
		if (additionalConfigList != null && type != null) {
			for (UserCardAdditionalConfig additionalConfig : additionalConfigList) {
				if (additionalConfig.getType().equals(type)) { return true; }
			}
		}

		return false;
	}
}
