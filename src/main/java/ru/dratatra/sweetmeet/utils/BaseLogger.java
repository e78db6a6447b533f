/*
 * Sends a named log text to the server's log endpoint, but only while the "loggerEnabled"
 * preference is on; subclasses can change the endpoint by overriding getLogUrl.
 */
package ru.dratatra.sweetmeet.utils;

import androidx.annotation.NonNull;

import ru.dratatra.sweetmeet.oapi.OapiRequest;

public class BaseLogger {

    public void sendLog(@NonNull String name, @NonNull String log) {
        if (SharedPrefs.getInstance().getBoolean("loggerEnabled")) {
            OapiRequest.Parameters parameters = new OapiRequest.Parameters();
            parameters.put("name", name);
            parameters.put("log", log);

            // Fire-and-forget: a failed request is not retried and does not restore the token
            // through a web view.
            new OapiRequest(getLogUrl(), parameters)
                    .dontRestoreTokenWithWebView()
                    .setNoRetry()
                    .send();
        }
    }

    public String getLogUrl() {
        return "log";
    }
}
