/*
 * Represents a text preference parsed from a JSON object. The constructor hands the shared
 * attributes to the base class, then reads length bounds and an optional change limit from the
 * same JSON. The current text is stored separately through setCurrentValue and read back through
 * getValue.
 */
package ru.dratatra.sweetmeet.utils.prefs;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import ru.dratatra.sweetmeet.utils.adapter.IViewType;

public class UserPrefsString extends BaseUserPrefs {
	private int     minLength = 0;
	/**
	 * Replaced during construction: parseData sets 200 when the JSON has no "max" key.
	 */
	private int     maxLength = 25;
	private String  value;

	public UserPrefsString(String id, String title, String type, String alias, String postfix, boolean changeable, boolean enabledMyProfile, boolean enabledForeignProfile, JsonElement data) {
		super(id, title, type, alias, postfix, changeable, enabledMyProfile, enabledForeignProfile);
		parseData(data);
	}

	public void setCurrentValue(String value) {
		this.value = value;
	}

	private void parseData (JsonElement json){
		JsonObject jsonObject = json.getAsJsonObject();

		minLength = jsonObject.has("min") ? jsonObject.get("min").getAsInt() : 0;
		maxLength = jsonObject.has("max") ? jsonObject.get("max").getAsInt() : 200;

		// changeLimit is an inherited field. It is set only when the value is a JSON primitive, so
		// an object or array there leaves it as it was.
		if(jsonObject.has("changeLimit") && jsonObject.get("changeLimit") instanceof JsonPrimitive){
			this.changeLimit = jsonObject.get("changeLimit").getAsInt();
		}
	}

	public String getValue() {
		return value;
	}


	public int getMaxLength() {
		return maxLength;
	}

	public int getMinLength() {
		return minLength;
	}

	@Override
	public IViewType.PREFS_TYPE getType() {
		return IViewType.PREFS_TYPE.STRING;
	}
}
