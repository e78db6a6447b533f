/*
 * Fetches the preference structure from the meeting.getConfig call and registers each entry of its
 * "userPreferencesStructure" object in UserPrefsProvider under the entry's key. It then reports
 * success or failure through the optional Callback.
 */
package ru.dratatra.sweetmeet.utils.prefs.provider;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.Map;

import ru.dratatra.sweetmeet.oapi.OapiRequest;

public class UserPrefsRestHelper {
	private static UserPrefsRestHelper mInstance;

	private UserPrefsRestHelper() {}

	public static UserPrefsRestHelper getInstance() {
		if (mInstance == null) mInstance = new UserPrefsRestHelper();
		return mInstance;
	}

	public void getUserPrefsStructure(final Callback callback) {
		OapiRequest.Parameters params = new OapiRequest.Parameters();
		params.put("build", 1639);
		new OapiRequest("meeting.getConfig", params).send(new OapiRequest.OapiCallbackObject() {
			@Override
			public void onSuccess(@NonNull JsonObject json) {
				// If the member is missing or not an object, nothing is added but onSuccess is
				// still called.
				if (json.has("userPreferencesStructure") && json.get("userPreferencesStructure") instanceof JsonObject) {
					for (Map.Entry<String, JsonElement> entry : json.get("userPreferencesStructure").getAsJsonObject().entrySet()) {
						// The provider skips ids it already holds, so repeating the request keeps
						// the earlier entries.
						UserPrefsProvider.getInstance().addUserPrefs(entry.getKey(), entry.getValue());
					}
				}

				if (callback != null) callback.onSuccess();
			}

			@Override
			public void onError(@Nullable OapiRequest.OapiError oapiError) {
				if (callback != null) callback.onFailure();
			}
		});
	}


	public interface Callback {
		void onSuccess();
		void onFailure();
	}
}
