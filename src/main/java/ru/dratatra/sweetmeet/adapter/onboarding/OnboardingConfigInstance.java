/*
 * Holds the app-wide onboarding configuration as a lazily created singleton, filled from a JSON
 * object by create and reset by destroy. create reads the enable flag, the version, a free-form
 * options map and one screen model per known screen key. It appends the screens in a fixed order
 * that does not depend on the key order in the JSON. Callers then read the flags, look up options
 * by key, or fetch screens as a list or by screen type.
 */
package ru.dratatra.sweetmeet.adapter.onboarding;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import ru.dratatra.sweetmeet.adapter.onboarding.model.OnboardingScreenItemBase;
import ru.dratatra.sweetmeet.adapter.onboarding.model.OnboardingScreenItemCare;
import ru.dratatra.sweetmeet.adapter.onboarding.model.OnboardingScreenItemFinal;
import ru.dratatra.sweetmeet.adapter.onboarding.model.OnboardingScreenItemManifest;
import ru.dratatra.sweetmeet.adapter.onboarding.model.OnboardingScreenItemPrefer;
import ru.dratatra.sweetmeet.adapter.onboarding.model.OnboardingScreenItemQuestions;
import ru.dratatra.sweetmeet.adapter.onboarding.model.OnboardingScreenItemUploadPhoto;
import ru.dratatra.sweetmeet.adapter.onboarding.model.OnboardingScreenItemUserSettings;
import ru.dratatra.sweetmeet.adapter.onboarding.model.OnboardingScreenItemVerification;
import ru.dratatra.sweetmeet.adapter.onboarding.model.OnboardingScreenItemVip;
import ru.dratatra.sweetmeet.adapter.onboarding.model.OnboardingScreenItemWelcome;

public class OnboardingConfigInstance
{
    /**
     * Created on the first getInstance call and reused by every later call.
     */
    private static OnboardingConfigInstance instance;

    private boolean isEnabled;
    private boolean isIgnoredBackArrow;
    private int version;
    /**
     * Starts empty so getOption and destroy work before any create call.
     */
    private HashMap<String, Object> options = new HashMap<>();
    private List<OnboardingScreenItemBase> onboardingScreens = new ArrayList<>();


    private OnboardingConfigInstance() { }

    public static OnboardingConfigInstance getInstance()
    {
        if (instance == null)
            instance = new OnboardingConfigInstance();

        return instance;
    }

    public void create(JsonObject data)
    {
        // Only the screen list is cleared here; flags, version and options keep the values from an
        // earlier create when their keys are absent from data.
        if (onboardingScreens != null)
            onboardingScreens.clear();

        if (data.getAsJsonObject().has("enabled"))
            isEnabled = data.get("enabled").getAsBoolean();

        // Checked after "enabled", so when both keys are present "enable" decides the flag.
        if (data.getAsJsonObject().has("enable"))
            isEnabled = data.get("enable").getAsBoolean();

        if (data.getAsJsonObject().has("version"))
            version = data.get("version").getAsInt();

        if (data.getAsJsonObject().has("options"))
        {
            // The TypeToken carries the generic map type to Gson; JSON numbers in this Object map
            // come back as Double.
            Type mapType = new TypeToken<HashMap<String, Object>>(){}.getType();
            options = new Gson().fromJson(data.get("options"), mapType);
        }

        // The order of these checks sets the order of the screen list, e.g. a config with final
        // and welcome yields welcome first.
        if (data.getAsJsonObject().has("welcome"))
            onboardingScreens.add(new OnboardingScreenItemWelcome(data.get("welcome").getAsJsonObject()));

        if (data.getAsJsonObject().has("manifest"))
            onboardingScreens.add(new OnboardingScreenItemManifest(data.get("manifest").getAsJsonObject()));

        if (data.getAsJsonObject().has("preferences"))
            onboardingScreens.add(new OnboardingScreenItemPrefer(data.get("preferences").getAsJsonObject()));

        if (data.getAsJsonObject().has("userSettings"))
            onboardingScreens.add(new OnboardingScreenItemUserSettings(data.get("userSettings").getAsJsonObject()));

        if (data.getAsJsonObject().has("userinfo"))
            onboardingScreens.add(new OnboardingScreenItemQuestions(data.get("userinfo").getAsJsonObject()));

        if (data.getAsJsonObject().has("uploadPhoto"))
            onboardingScreens.add(new OnboardingScreenItemUploadPhoto(data.get("uploadPhoto").getAsJsonObject()));

        if (data.getAsJsonObject().has("verificationScreen"))
            onboardingScreens.add(new OnboardingScreenItemVerification(data.get("verificationScreen").getAsJsonObject()));

        if (data.getAsJsonObject().has("careScreen"))
            onboardingScreens.add(new OnboardingScreenItemCare(data.get("careScreen").getAsJsonObject()));

        if (data.getAsJsonObject().has("final"))
            onboardingScreens.add(new OnboardingScreenItemFinal(data.get("final").getAsJsonObject()));

        if (data.getAsJsonObject().has("vipScreen"))
            onboardingScreens.add(new OnboardingScreenItemVip(data.get("vipScreen").getAsJsonObject()));

        // Read only when the value is a primitive, so an object or array under this key is ignored
        // instead of making getAsBoolean throw.
        if (data.getAsJsonObject().has("ignoredBackArrow") && data.get("ignoredBackArrow").isJsonPrimitive())
            isIgnoredBackArrow = data.get("ignoredBackArrow").getAsBoolean();
    }

    /**
     * Returns every field to its initial value, emptying the option map and screen list in place
     * rather than replacing them.
     */
    public void destroy()
    {
        isEnabled = false;
        isIgnoredBackArrow = false;
        version = 0;
        options.clear();
        onboardingScreens.clear();
    }

    public boolean isEnable()
    {
        return isEnabled;
    }

    public boolean isIgnoredBackArrow(){return isIgnoredBackArrow;}

    public int getVersion()
    {
        return version;
    }

    /**
     * Returns null for a key that is not in the options.
     */
    public Object getOption(String key)
    {
        return options.get(key);
    }

    /**
     * Returns the live list, so its contents change on the next create or destroy.
     */
    public List<OnboardingScreenItemBase> getOnboardingScreens()
    {
        return onboardingScreens;
    }

    /**
     * Scans in list order and returns the first screen of the given type, or null when none
     * matches.
     */
    public OnboardingScreenItemBase getScreenByType(OnboardingScreenItemBase.SCREEN_TYPE type)
    {
        for (OnboardingScreenItemBase screen: onboardingScreens)
        {
            if (screen.getScreenType() == type)
                return screen;
        }

        return null;
    }



}
