/*
 * Reports analytics events to Yandex AppMetrica, turning each call into an event name plus a JSON
 * attribute string. Every overload but the single-argument one starts from getBaseParams, which
 * keeps a cached map of current-user attributes, adds an "action" member and, depending on the
 * overload, source, paywallId, caller extras and the VIP "state". It then sets the AppMetrica
 * profile id to the current user id and reports the event. The baseParams map, objectInited and
 * initedUserId are shared by all calls and are changed only inside getBaseParams.
 */
package ru.dratatra.sweetmeet.utils.statistics.providers;

import android.text.TextUtils;
import android.util.Log;

import com.google.gson.JsonObject;
import com.yandex.metrica.YandexMetrica;

import java.util.HashMap;
import java.util.Locale;
import java.util.Map;
import java.util.Set;

import ru.dratatra.sweetmeet.SweetMeet;
import ru.dratatra.sweetmeet.manager.CurrentUserManager;
import ru.dratatra.sweetmeet.manager.PhotoManager;
import ru.dratatra.sweetmeet.models.VipActiveStateModel;
import ru.dratatra.sweetmeet.models.VipActiveStateProvider;
import ru.dratatra.sweetmeet.models.user.UserModelCurrent;
import ru.dratatra.sweetmeet.utils.SharedPrefs;

public class YaMetricsProvider implements IStatSendable {

    /**
     * While true, every overload writes its event to the error log under the tag "AppMetricaStat"
     * before reporting it.
     */
    private boolean DEBUG = true;
    /**
     * Together with initedUserId, tells getBaseParams whether the user fields that rarely change
     * must be rebuilt: they are rebuilt on the first call and again whenever the current user id
     * differs from initedUserId.
     */
    private boolean objectInited;
    private String initedUserId;
    private String DEBUG_CATCH_EVENT_NAME = "placement_show_ok";
    /**
     * One map reused by every call. getBaseParams returns this same instance, so entries written
     * for an earlier user stay in it until they are overwritten.
     */
    private Map<String, String> baseParams = new HashMap<>();

    /**
     * Sends only the bare event name, with no base params and no attributes. A null name is
     * dropped without logging or reporting.
     */
    @Override
    public void send(String eventName) {
        if (eventName == null) {
            return;
        }

        if (DEBUG) {
            Log.e("AppMetricaStat", String.format(Locale.getDefault(), "eventName: %s", eventName));
        }

        // The profile id is set right before each report, so the event is tied to whatever user id
        // is current at that moment.
        YandexMetrica.setUserProfileID(SweetMeet.getUserIdString());
        YandexMetrica.reportEvent(eventName);
    }


    @Override
    public void send(String eventName, String eventAction) {
        // Both the name and the action must be non-null, otherwise nothing is logged or reported.
        if (eventName != null && eventAction != null) {

            Map<String, String> params = getBaseParams();

            JsonObject jsonAction = new JsonObject();

            for (String key : params.keySet()) {
                jsonAction.addProperty(key, params.get(key));
            }

            // Added after the base params. Gson replaces a member on a repeated key, so "action"
            // wins over any base key of the same name. For example, base {gender:"male", age:"25"}
            // with action "open" gives {"gender":"male","age":"25",…,"action":"open"}.
            jsonAction.addProperty("action", eventAction);

            if (DEBUG) {
                Log.e("AppMetricaStat", String.format(Locale.getDefault(), "eventName: %s, eventAction: %s", eventName, eventAction));
            }

            YandexMetrica.setUserProfileID(SweetMeet.getUserIdString());
            YandexMetrica.reportEvent(eventName, jsonAction.toString());
        }
    }

    @Override
    public void send(String eventName, String eventAction, HashMap<String,String> extras) {
        if (eventName != null && eventAction != null) {

            Map<String, String> params = getBaseParams();

            JsonObject jsonAction = new JsonObject();

            for (String key : params.keySet()) {
                jsonAction.addProperty(key, params.get(key));
            }

            // extras is read without a null check, so callers must pass a map, even an empty one.
            // Extras come after the base params and so replace base keys with the same name, such
            // as "age", while "action" is written last and always wins.
            for (String key : extras.keySet()) {
                jsonAction.addProperty(key, extras.get(key));
            }

            jsonAction.addProperty("action", eventAction);

            if (DEBUG) {
                Log.e("AppMetricaStat", String.format(Locale.getDefault(), "eventName: %s, eventAction: %s", eventName, eventAction));
            }

            YandexMetrica.setUserProfileID(SweetMeet.getUserIdString());
            YandexMetrica.reportEvent(eventName, jsonAction.toString());
        }
    }

    /**
     * source is added only when non-null. The VIP state is read fresh on each call and is added
     * only when the provider returns a model.
     */
    @Override
    public void send(String eventName, String eventAction, String source) {
        if (eventName != null && eventAction != null) {

            Map<String, String> params = getBaseParams();

            JsonObject jsonAction = new JsonObject();

            for (String key : params.keySet()) {
                jsonAction.addProperty(key, params.get(key));
            }

            jsonAction.addProperty("action", eventAction);

            if (source != null) {
                jsonAction.addProperty("source", source);
            }

            // This overload and the others that take a source all add "state" last, after source
            // and paywallId.
            VipActiveStateModel vipActiveStateModel = VipActiveStateProvider.getInstance().get();

            if (vipActiveStateModel != null) {
                jsonAction.addProperty("state", vipActiveStateModel.getStatus());
            }

            if (DEBUG) {
                // The log line includes the source only when one was given. The reported JSON is
                // built the same way in both cases.
                if (source != null) {
                    Log.e("AppMetricaStat", String.format(Locale.getDefault(), "eventName: %s, eventAction: %s, source: %s", eventName, eventAction, source));
                } else {
                    Log.e("AppMetricaStat", String.format(Locale.getDefault(), "eventName: %s, eventAction: %s", eventName, eventAction));
                }
            }

            YandexMetrica.setUserProfileID(SweetMeet.getUserIdString());
            YandexMetrica.reportEvent(eventName, jsonAction.toString());
        }
    }

    /**
     * Same as the source overload, with an optional "paywallId" member added after source.
     */
    @Override
    public void send(String eventName, String eventAction, String source, String paywallId) {
        if (eventName != null && eventAction != null) {

            Map<String, String> params = getBaseParams();

            JsonObject jsonAction = new JsonObject();

            for (String key : params.keySet()) {
                jsonAction.addProperty(key, params.get(key));
            }

            jsonAction.addProperty("action", eventAction);

            if (source != null) {
                jsonAction.addProperty("source", source);
            }
            if (paywallId != null) {
                jsonAction.addProperty("paywallId", paywallId);
            }

            VipActiveStateModel vipActiveStateModel = VipActiveStateProvider.getInstance().get();

            if (vipActiveStateModel != null) {
                jsonAction.addProperty("state", vipActiveStateModel.getStatus());
            }

            if (DEBUG) {
                if (source != null) {
                    Log.e("AppMetricaStat", String.format(Locale.getDefault(), "eventName: %s, eventAction: %s, source: %s", eventName, eventAction, source));
                } else {
                    Log.e("AppMetricaStat", String.format(Locale.getDefault(), "eventName: %s, eventAction: %s", eventName, eventAction));
                }
            }

            YandexMetrica.setUserProfileID(SweetMeet.getUserIdString());
            YandexMetrica.reportEvent(eventName, jsonAction.toString());
        }
    }

    /**
     * The parameter map is not expanded into JSON members. Its toString() text is stored as the
     * "action" string, so a standard map {a=1} arrives as the single string "{a=1}", in the map's
     * own iteration order.
     */
    @Override
    public void send(String eventName, Map<String, Object> eventParams) {
        if (eventName != null && eventParams != null) {

            Map<String, String> params = getBaseParams();

            JsonObject jsonAction = new JsonObject();

            for (String key : params.keySet()) {
                jsonAction.addProperty(key, params.get(key));
            }

            // Because this is a string, any structure inside eventParams is lost to the analytics
            // side.
            jsonAction.addProperty("action", eventParams.toString());

            if (DEBUG) {
                Log.e("AppMetricaStat", String.format(Locale.getDefault(), "eventName: %s, json: %s", eventName, jsonAction.toString()));
            }

            YandexMetrica.setUserProfileID(SweetMeet.getUserIdString());
            YandexMetrica.reportEvent(eventName, jsonAction.toString());
        }
    }

    /**
     * Combines the toString() form of eventParams as "action" with an optional source and the VIP
     * state.
     */
    @Override
    public void send(String eventName, Map<String, Object> eventParams, String source) {
        if (eventName != null && eventParams != null) {

            Map<String, String> params = getBaseParams();

            JsonObject jsonAction = new JsonObject();

            for (String key : params.keySet()) {
                jsonAction.addProperty(key, params.get(key));
            }

            jsonAction.addProperty("action", eventParams.toString());

            if (source != null) {
                jsonAction.addProperty("source", source);
            }
            VipActiveStateModel vipActiveStateModel = VipActiveStateProvider.getInstance().get();

            if (vipActiveStateModel != null) {
                jsonAction.addProperty("state", vipActiveStateModel.getStatus());
            }
            if (DEBUG) {
                Log.e("AppMetricaStat", String.format(Locale.getDefault(), "eventName: %s, json: %s", eventName, jsonAction.toString()));
            }

            YandexMetrica.setUserProfileID(SweetMeet.getUserIdString());
            YandexMetrica.reportEvent(eventName, jsonAction.toString());
        }
    }

    /**
     * Like the overload above, with an optional "paywallId" added before the state.
     */
    @Override
    public void send(String eventName, Map<String, Object> eventParams, String source, String paywallId) {
        if (eventName != null && eventParams != null) {

            Map<String, String> params = getBaseParams();

            JsonObject jsonAction = new JsonObject();

            for (String key : params.keySet()) {
                jsonAction.addProperty(key, params.get(key));
            }

            jsonAction.addProperty("action", eventParams.toString());

            if (source != null) {
                jsonAction.addProperty("source", source);
            }

            if (paywallId != null) {
                jsonAction.addProperty("paywallId", paywallId);
            }

            VipActiveStateModel vipActiveStateModel = VipActiveStateProvider.getInstance().get();

            if (vipActiveStateModel != null) {
                jsonAction.addProperty("state", vipActiveStateModel.getStatus());
            }
            if (DEBUG) {
                Log.e("AppMetricaStat", String.format(Locale.getDefault(), "eventName: %s, json: %s", eventName, jsonAction.toString()));
            }

            YandexMetrica.setUserProfileID(SweetMeet.getUserIdString());
            YandexMetrica.reportEvent(eventName, jsonAction.toString());
        }
    }

    /**
     * Of the overloads in this class, only this one is declared synchronized, so it excludes
     * concurrent calls to itself and nothing else.
     */
    @Override
    public synchronized void send(String eventName, String eventAction, Map<String, Object> eventParams) {

        if (eventName != null && eventAction != null) {

            // Copies eventParams before reading it, so the loop below works on a snapshot. A null
            // eventParams throws from the HashMap constructor, even though the name and action
            // checks passed.
            HashMap<String,Object> map = new HashMap<String, Object>(eventParams);


            Map<String, String> params = getBaseParams();

            JsonObject jsonAction = new JsonObject();

            for (String key : params.keySet()) {
                jsonAction.addProperty(key, params.get(key));
            }

            JsonObject jsonObject = new JsonObject();

            // With parameters present, "action" becomes a nested object keyed by the action name,
            // and each value is turned into a string with toString(). For example, action "click"
            // with {button: 3} gives "action":{"click":{"button":"3"}}. With no parameters,
            // "action" is just the action string.
            if (!map.isEmpty()) {
                Set<String> keySet = map.keySet();
                for (String key : keySet) {
                    // Entries whose value is null are skipped. If every value is null the result
                    // is still the nested form with an empty object, such as {"click":{}}.
                    if (map.get(key) != null)  {
                        jsonObject.addProperty(key,  map.get(key).toString());
                    }
                }
                JsonObject jsonAct = new JsonObject();
                jsonAct.add(eventAction, jsonObject);
                jsonAction.add("action", jsonAct);
            } else {
                jsonAction.addProperty("action", eventAction);
            }

            if (DEBUG) {
                Log.e("AppMetricaStat", String.format(Locale.getDefault(), "eventName: %s, json: %s", eventName, jsonAction.toString()));
            }

            YandexMetrica.setUserProfileID(SweetMeet.getUserIdString());
            YandexMetrica.reportEvent(eventName, jsonAction.toString());
        }
    }

    /**
     * Builds the same nested action as the synchronized overload, with caller extras merged over
     * the base params first. extras must be non-null, because its keySet is read directly.
     */
    @Override
    public void send(String eventName, String eventAction, Map<String, Object> eventParams, HashMap<String,String> extras) {
        if (eventName != null && eventAction != null) {

            HashMap<String,Object> map = new HashMap<String, Object>(eventParams);

            Map<String, String> params = getBaseParams();

            JsonObject jsonAction = new JsonObject();

            for (String key : params.keySet()) {
                jsonAction.addProperty(key, params.get(key));
            }

            // Extras are added before "action", so an extras key named "action" is replaced by the
            // action built below.
            for (String key : extras.keySet()) {
                jsonAction.addProperty(key, extras.get(key));
            }

            JsonObject jsonObject = new JsonObject();

            if (!map.isEmpty()) {
                Set<String> keySet = map.keySet();
                for (String key : keySet) {
                    if (map.get(key) != null)  {
                        jsonObject.addProperty(key,  map.get(key).toString());
                    }
                }
                JsonObject jsonAct = new JsonObject();
                jsonAct.add(eventAction, jsonObject);
                jsonAction.add("action", jsonAct);
            } else {
                jsonAction.addProperty("action", eventAction);
            }

            if (DEBUG) {
                Log.e("AppMetricaStat", String.format(Locale.getDefault(), "eventName: %s, json: %s", eventName, jsonAction.toString()));
            }

            YandexMetrica.setUserProfileID(SweetMeet.getUserIdString());
            YandexMetrica.reportEvent(eventName, jsonAction.toString());
        }
    }

    /**
     * Nested-action variant that also attaches source and the VIP state.
     */
    @Override
    public void send(String eventName, String eventAction, Map<String, Object> eventParams, String source) {
        if (eventName != null && eventAction != null) {

            HashMap<String,Object> map = new HashMap<String, Object>(eventParams);

            Map<String, String> params = getBaseParams();

            JsonObject jsonAction = new JsonObject();

            for (String key : params.keySet()) {
                jsonAction.addProperty(key, params.get(key));
            }

            JsonObject jsonObject = new JsonObject();

            if (!map.isEmpty()) {
                Set<String> keySet = map.keySet();
                for (String key : keySet) {
                    if (map.get(key) != null)  {
                        jsonObject.addProperty(key,  map.get(key).toString());
                    }
                }
                JsonObject jsonAct = new JsonObject();
                jsonAct.add(eventAction, jsonObject);
                jsonAction.add("action", jsonAct);
            } else {
                jsonAction.addProperty("action", eventAction);
            }

            // Unlike the String-params overloads, this adds source without a null check. Gson
            // stores a null String as JSON null, so the payload then carries "source":null.
            jsonAction.addProperty("source", source);

            VipActiveStateModel vipActiveStateModel = VipActiveStateProvider.getInstance().get();

            if (vipActiveStateModel != null) {
                jsonAction.addProperty("state", vipActiveStateModel.getStatus());
            }

            if (DEBUG) {
                Log.e("AppMetricaStat", String.format(Locale.getDefault(), "eventName: %s, json: %s", eventName, jsonAction.toString()));
            }

            YandexMetrica.setUserProfileID(SweetMeet.getUserIdString());
            YandexMetrica.reportEvent(eventName, jsonAction.toString());
        }
    }

    /**
     * Nested-action variant with source always written (null becomes JSON null), an optional
     * paywallId, and the VIP state.
     */
    @Override
    public void send(String eventName, String eventAction, Map<String, Object> eventParams, String source, String paywallId) {
        if (eventName != null && eventAction != null) {

            HashMap<String,Object> map = new HashMap<String, Object>(eventParams);

            Map<String, String> params = getBaseParams();

            JsonObject jsonAction = new JsonObject();

            for (String key : params.keySet()) {
                jsonAction.addProperty(key, params.get(key));
            }

            JsonObject jsonObject = new JsonObject();

            if (!map.isEmpty()) {
                Set<String> keySet = map.keySet();
                for (String key : keySet) {
                    if (map.get(key) != null)  {
                        jsonObject.addProperty(key,  map.get(key).toString());
                    }
                }
                JsonObject jsonAct = new JsonObject();
                jsonAct.add(eventAction, jsonObject);
                jsonAction.add("action", jsonAct);
            } else {
                jsonAction.addProperty("action", eventAction);
            }

            // source is written before paywallId, and "state" is added after both.
            jsonAction.addProperty("source", source);
            if (paywallId != null) {
                jsonAction.addProperty("paywallId", paywallId);
            }

            VipActiveStateModel vipActiveStateModel = VipActiveStateProvider.getInstance().get();

            if (vipActiveStateModel != null) {
                jsonAction.addProperty("state", vipActiveStateModel.getStatus());
            }

            if (DEBUG) {
                Log.e("AppMetricaStat", String.format(Locale.getDefault(), "eventName: %s, json: %s", eventName, jsonAction.toString()));
            }

            YandexMetrica.setUserProfileID(SweetMeet.getUserIdString());
            YandexMetrica.reportEvent(eventName, jsonAction.toString());
        }
    }


    @Override
    public STATS_PROVIDER getType() {
        return STATS_PROVIDER.YA_METRICS;
    }

    /**
     * Returns the shared baseParams map after refreshing it in two steps. The fixed user fields
     * are rebuilt only when needed, and the fields that can change are rewritten on every call
     * while a current user exists. If no current user exists, the map comes back unchanged,
     * possibly still holding an earlier user's values, or empty on the very first calls.
     */
    private Map<String, String> getBaseParams() {
        // если объект не был инициализирован основными параметрами текущего пользователя и пользователь существует
        String userId = SweetMeet.getUserIdString();
        // TextUtils.equals treats two nulls as equal, so a user id that stays null after the first
        // build does not cause a rebuild. The rebuild is also skipped while CurrentUserManager
        // reports no user, which leaves objectInited false so the next call tries again.
        if ((!objectInited || !TextUtils.equals(initedUserId, userId)) && CurrentUserManager.getInstance().exists()) {

            UserModelCurrent currentUser = CurrentUserManager.getInstance().get();
            // A gender value of 1 maps to "male". Every other value, including 0 or unknown codes,
            // maps to "female".
            baseParams.put("gender", currentUser.getGender() == 1 ? "male" : "female");
            baseParams.put("age", String.valueOf(currentUser.getAge()));
            // A fixed literal that is written into every payload as-is, not read from the package
            // at runtime.
            baseParams.put("version_code", String.valueOf(1552));
            // Read from the regular SharedPrefs instance, while track_id below comes from the
            // persistent instance. A missing value would end up as JSON null when copied into the
            // payload.
            baseParams.put("install_date", SharedPrefs.getInstance().get("keyInstallDate"));
            baseParams.put("international", SweetMeet.isInternational() ? "yes" : "no");
            // Records which user the fixed fields belong to. Together with objectInited = true,
            // this stops the rebuild until the user id changes.
            initedUserId = userId;
            objectInited = true;
        }

        // если пользователь существует, обновляем изменяемые параметры
        if (CurrentUserManager.getInstance().exists()) {
            // These three values are rewritten on every call, so avatar, VIP and track changes
            // show up in the very next event without a full rebuild.
            baseParams.put("track_id", SharedPrefs.getPersistInstance().get("trackId"));
            baseParams.put("has_avatar", PhotoManager.getInstance().hasAvatar() ? "yes" : "no");
            baseParams.put("has_vip", CurrentUserManager.getInstance().get().isVip() ? "yes" : "no");
        }

        // The caller gets the shared instance, not a copy, and only reads it to copy entries into
        // its JSON.
        return baseParams;
    }
}
