/*
 * Turns one preference entry from the server JSON into the matching BaseUserPrefs subclass. It
 * reads the attributes shared by all kinds, maps the type string to a PREFS_TYPE, and passes
 * everything plus the raw JSON to that kind's constructor so it can parse its own extra keys. A
 * single instance is created lazily on the first getInstance call.
 */
package ru.dratatra.sweetmeet.utils.prefs.provider;

import com.google.gson.JsonElement;

import ru.dratatra.sweetmeet.utils.adapter.IViewType;
import ru.dratatra.sweetmeet.utils.prefs.BaseUserPrefs;
import ru.dratatra.sweetmeet.utils.prefs.UserPrefsCheckbox;
import ru.dratatra.sweetmeet.utils.prefs.UserPrefsDate;
import ru.dratatra.sweetmeet.utils.prefs.UserPrefsDiaposon;
import ru.dratatra.sweetmeet.utils.prefs.UserPrefsRange;
import ru.dratatra.sweetmeet.utils.prefs.UserPrefsRangeAlt;
import ru.dratatra.sweetmeet.utils.prefs.UserPrefsSelector;
import ru.dratatra.sweetmeet.utils.prefs.UserPrefsSeparator;
import ru.dratatra.sweetmeet.utils.prefs.UserPrefsString;

public class UserPrefsFactory {
	private static UserPrefsFactory mInstance;

	private UserPrefsFactory() {}

	public static UserPrefsFactory getInstance() {
		if (mInstance == null) mInstance = new UserPrefsFactory();
		return mInstance;
	}

	/**
	 * Requires the "title", "type", "alias" and "canChange" keys. JsonObject.get returns null for
	 * a missing key, and the following getAs call then throws a NullPointerException.
	 */
	public BaseUserPrefs create(String id, JsonElement json) {
		String prefTitle = json.getAsJsonObject().get("title").getAsString();
		String prefType = json.getAsJsonObject().get("type").getAsString();
		String prefAlias = json.getAsJsonObject().get("alias").getAsString();
		boolean canChange = json.getAsJsonObject().get("canChange").getAsBoolean();

		// ages hardcode
		if (prefAlias.equals("age")) prefType = "range_alt";

		// Optional; when the key is absent, the postfix is null.
		String postfix = json.getAsJsonObject().get("postfix") != null ? json.getAsJsonObject().get("postfix").getAsString() : null;

		// Stored inverted: a missing flag means enabled, and "disabledMyProfile": true gives
		// enabledMyProfile false.
		boolean enabledMyProfile = json.getAsJsonObject().get("disabledMyProfile") != null ? !json.getAsJsonObject().get("disabledMyProfile").getAsBoolean() : true;
		boolean enabledForeignProfile = json.getAsJsonObject().get("disabledForeignProfile") != null ? !json.getAsJsonObject().get("disabledForeignProfile").getAsBoolean() : true;

		BaseUserPrefs result;
		// Uses prefType after the age override, so an entry with alias "age" becomes RANGE_ALT
		// whatever the server sent. That overridden string is also what goes to the constructor.
		IViewType.PREFS_TYPE type = IViewType.PREFS_TYPE.getTypeByName(prefType);
		switch (type) {
			case STRING:
				result = new UserPrefsString(id, prefTitle, prefType, prefAlias, postfix, canChange, enabledMyProfile, enabledForeignProfile, json);
				break;
			case SELECTOR:
				result = new UserPrefsSelector(id, prefTitle, prefType, prefAlias, postfix, canChange, enabledMyProfile, enabledForeignProfile, json);
				break;
			case CHECKBOX:
				result = new UserPrefsCheckbox(id, prefTitle, prefType, prefAlias, postfix, canChange, enabledMyProfile, enabledForeignProfile, json);
				break;
			case RANGE:
				result = new UserPrefsRange(id, prefTitle, prefType, prefAlias, postfix, canChange, enabledMyProfile, enabledForeignProfile, json);
				break;
			case RANGE_ALT:
				result = new UserPrefsRangeAlt(id, prefTitle, prefType, prefAlias, postfix, canChange, enabledMyProfile, enabledForeignProfile, json);
				break;
			case DATE:
				result = new UserPrefsDate(id, prefTitle, prefType, prefAlias, postfix, canChange, enabledMyProfile, enabledForeignProfile, json);
				break;
			case DIAPASON:
				result = new UserPrefsDiaposon(id, prefTitle, prefType, prefAlias, postfix, canChange, enabledMyProfile, enabledForeignProfile, json);
				break;
			case SEPARATOR:
				// Separator takes a different constructor: no postfix, no canChange flag, and the
				// JSON already as an object.
				result = new UserPrefsSeparator(id, prefTitle, prefType, prefAlias, null, enabledMyProfile, enabledForeignProfile, json.getAsJsonObject());
				break;
			default:
				// Unrecognised types still produce a plain BaseUserPrefs, with its type string
				// replaced by "unknown".
				result = new BaseUserPrefs(id, prefTitle, "unknown", prefAlias, postfix, canChange, enabledMyProfile, enabledForeignProfile, json.getAsJsonObject());
		}

		return result;
	}
}
