/*
 * Describes one additional profile-card field by id, type, alias and allowed answers. Gson can
 * fill it by reflection through the no-argument constructor and the serialized names, as
 * UserPrefsProvider.setAdditionalConfig does. The two-object constructor instead copies the keys
 * from a JsonObject by hand.
 */
package ru.dratatra.sweetmeet.utils.prefs.provider;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.reflect.TypeToken;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class UserCardAdditionalConfig {
	@SerializedName(value = "id")
	private int				id;

	@SerializedName(value = "type")
	private String			type;

	@SerializedName( value = "alias")
	private String 			alias;


	@SerializedName(value = "answersAllowed")
	private List<String>	answersAllowed;

	public UserCardAdditionalConfig() {}

	public String getAlias() {
		return alias;
	}

	public List<String> getAnswersAllowed() {
		return answersAllowed;
	}

	public int getId() {
		return id;
	}

	public String getType() {
		return type;
	}

	/**
	 * Copies only keys that are present; a missing key leaves id at 0 and the other fields null.
	 */
	public UserCardAdditionalConfig(JsonObject data, JsonObject defaultData) {
		if (data.has("type")) type = data.get("type").getAsString();
		if (data.has("id")) id = data.get("id").getAsInt();
		if (data.has("alias")) alias = data.get("alias").getAsString();
		if (data.has("answersAllowed")) answersAllowed = new Gson().fromJson(data.get("answersAllowed"), new TypeToken<List<String>>(){}.getType());
	}
}
