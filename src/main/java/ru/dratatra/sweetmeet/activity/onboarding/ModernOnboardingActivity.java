/*
 * Runs an onboarding sequence built from OnboardingConfigInstance: each screen entry becomes a
 * fragment shown in main_container, except a VIP entry, which opens VipStatusActivity for a
 * result. Screens report back through IModernOnboardingActions; onScreenComplete logs the step and
 * bumps mFragmentIndex, then nextFragment builds and shows the next fragment, so mScreens,
 * mFragments and mFragmentIndex must stay aligned. When the list runs out or a screen cannot be
 * built, finishOnboarding marks onboarding done and opens the permissions or game activity. The
 * VIP result path instead chooses among permissions, paid-main and game activities.
 */
package ru.dratatra.sweetmeet.activity.onboarding;

import android.content.Intent;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import kotlin.Unit;

import ru.dratatra.sweetmeet.R;
import ru.dratatra.sweetmeet.SweetMeet;
import ru.dratatra.sweetmeet.activity.GameActivity;
import ru.dratatra.sweetmeet.activity.VipStatusActivity;
import ru.dratatra.sweetmeet.activity.permissions.MainPermissionsActivity;
import ru.dratatra.sweetmeet.adapter.onboarding.OnboardingConfigInstance;
import ru.dratatra.sweetmeet.adapter.onboarding.model.OnboardingScreenItemBase;
import ru.dratatra.sweetmeet.adapter.onboarding.model.OnboardingScreenItemCare;
import ru.dratatra.sweetmeet.adapter.onboarding.model.OnboardingScreenItemFinal;
import ru.dratatra.sweetmeet.adapter.onboarding.model.OnboardingScreenItemManifest;
import ru.dratatra.sweetmeet.adapter.onboarding.model.OnboardingScreenItemPrefer;
import ru.dratatra.sweetmeet.adapter.onboarding.model.OnboardingScreenItemQuestions;
import ru.dratatra.sweetmeet.adapter.onboarding.model.OnboardingScreenItemUploadPhoto;
import ru.dratatra.sweetmeet.adapter.onboarding.model.OnboardingScreenItemUserSettings;
import ru.dratatra.sweetmeet.adapter.onboarding.model.OnboardingScreenItemVerification;
import ru.dratatra.sweetmeet.adapter.onboarding.model.OnboardingScreenItemWelcome;
import ru.dratatra.sweetmeet.fragment.onboarding.ModernOnboardingCareScreenFragment;
import ru.dratatra.sweetmeet.fragment.onboarding.ModernOnboardingFinalScreenFragment;
import ru.dratatra.sweetmeet.fragment.onboarding.ModernOnboardingManifestScreenFragment;
import ru.dratatra.sweetmeet.fragment.onboarding.ModernOnboardingPreferScreenFragment;
import ru.dratatra.sweetmeet.fragment.onboarding.ModernOnboardingQuestionsScreenFragment;
import ru.dratatra.sweetmeet.fragment.onboarding.ModernOnboardingUploadPhotoScreenFragment;
import ru.dratatra.sweetmeet.fragment.onboarding.ModernOnboardingUserSettingsScreenFragment;
import ru.dratatra.sweetmeet.fragment.onboarding.ModernOnboardingVerificationScreenFragment;
import ru.dratatra.sweetmeet.fragment.onboarding.ModernOnboardingWelcomeScreenFragment;
import ru.dratatra.sweetmeet.oapi.OapiRequest;
import ru.dratatra.sweetmeet.prototypes.paid_chat.paidmain.PaidMainActivity;
import ru.dratatra.sweetmeet.providers.NavigationConfigProvider;
import ru.dratatra.sweetmeet.providers.PaidChattersConfigProvider;
import ru.dratatra.sweetmeet.utils.LifecycleUtilsKt;
import ru.dratatra.sweetmeet.utils.LocationUtils;
import ru.dratatra.sweetmeet.utils.PermissionsScreenConfigProvider;
import ru.dratatra.sweetmeet.utils.SharedPrefs;
import ru.dratatra.sweetmeet.utils.prefs.provider.UserPrefsProvider;
import ru.dratatra.sweetmeet.utils.referrer.ReferrerActivity;
import ru.dratatra.sweetmeet.utils.statistics.StatisticsManager;
import ru.dratatra.sweetmeet.utils.statistics.providers.IStatSendable;
import ru.dratatra.sweetmeet.websocket.WebSocketMeeting;

import sg.bigo.ads.a.AdsHelper;

public class ModernOnboardingActivity extends ReferrerActivity implements IModernOnboardingActions {
    private OnboardingConfigInstance onboardingConfigInstance;
    /**
     * Screens in display order; entries are removed from this list (a skipped verification screen,
     * or the first questions screen after prefer is canceled), which shifts every later index down
     * by one.
     */
    private List<OnboardingScreenItemBase> mScreens;
    /**
     * Fragments built so far, one appended per shown screen; a VIP screen appends none.
     */
    private List<Fragment> mFragments;
    /**
     * Ids chosen on the prefer screen, handed to questions screens; stays null until
     * onPreferChosen runs.
     */
    private List<String> mPrefers;

    /**
     * Position of the current screen in mScreens; animateScreen raises it before the next fragment
     * is built.
     */
    private int mFragmentIndex = 0;
    /**
     * Set once photo upload starts; while false, createNextFragment drops a verification screen.
     */
    private boolean isAvatarStartUpload = false;

    // entry point used by the synthetic lambda class
    public static Unit nextFragmentFromLambda(ModernOnboardingActivity activity) {
        activity.nextFragment();
        return null;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_modern_onboarding);

        onboardingConfigInstance = OnboardingConfigInstance.getInstance();
        // getting parsed screens
        mScreens = onboardingConfigInstance.getOnboardingScreens();
        // An absent or empty config ends onboarding at once, before the started flag is read.
        if (mScreens == null || mScreens.isEmpty()) {
            finishOnboarding();
            return;
        }

        // onboarding was already started before
        if (SharedPrefs.getInstance().getBoolean("onboarding_started", false)) {
            // The flag is written only by nextFragment, so a restart while still on the first
            // screen replays the sequence, while a later restart goes straight to the VIP check.
            tryShowVipSection();
            return;
        }

        createNextFragment();
        // A null or empty list covers both a false return and a first screen that adds no
        // fragment. A VIP first screen is left to onActivityResult, which routes onward.
        if (mFragments == null || mFragments.isEmpty()) {
            if (mScreens.get(mFragmentIndex).getScreenType() == OnboardingScreenItemBase.SCREEN_TYPE.VIP) return;
            finishOnboarding();
            return;
        }

        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        // Index 0 matches the only fragment added so far; the first screen is shown with no
        // animation.
        transaction.replace(R.id.main_container, mFragments.get(mFragmentIndex), null);
        transaction.commitAllowingStateLoss();

        OnboardingScreenItemBase currentScreen = mScreens.get(mFragmentIndex);
        Map<String, String> easyStatParams = new HashMap<>();
        // The stat value is the enum name in lower case, e.g. WELCOME is sent as welcome.
        String screenType = currentScreen.getScreenType().name().toLowerCase();
        easyStatParams.put("show", screenType);
        StatisticsManager.getInstance().send(IStatSendable.STATS_PROVIDER.SNOW_PLOW, "ONBOARDING", "screen_section", easyStatParams);

        HashMap<String, Object> enterParams = new HashMap<>();
        enterParams.put("name", "enter");
        enterParams.put("place", "onboarding");
        // Logs an onboarding enter event tagged with the config version.
        AdsHelper.logEvent(enterParams, "version",
                String.valueOf(OnboardingConfigInstance.getInstance().getVersion()), enterParams);
    }

    // advances to the next screen through the lifecycle-aware delay
    private void animateScreen() {
        // The index moves first, so the deferred nextFragment builds the screen after the one just
        // completed.
        mFragmentIndex++;
        LifecycleUtilsKt.runWithDelay(
                this.getLifecycle(),
                () -> {
                    nextFragment();
                    return null;
                },
                0
        );
    }

    private void nextFragment() {
        // Null means no fragment was ever added, so there is no sequence to continue.
        if (mFragments == null) {
            finishOnboarding();
            return;
        }

        // False means the index ran past the end, a trailing verification screen was skipped, or
        // the type has no case; each of these ends onboarding.
        if (!createNextFragment()) {
            finishOnboarding();
            return;
        }

        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();

        transaction.setCustomAnimations(R.anim.enter_from_right, R.anim.exit_to_left, 0,0);
        // The fragment just appended is the last element of mFragments.
        transaction.replace(R.id.main_container, mFragments.get(mFragments.size() - 1), null);
        transaction.commitAllowingStateLoss();

        // Read after createNextFragment, so a removed verification screen has already shifted the
        // following screen into this index.
        OnboardingScreenItemBase currentScreen = mScreens.get(mFragmentIndex);

        Map<String, String> easyStatParams = new HashMap<>();
        String screenType = currentScreen.getScreenType().name().toLowerCase();
        easyStatParams.put("show", screenType);
        StatisticsManager.getInstance().send(IStatSendable.STATS_PROVIDER.SNOW_PLOW, "ONBOARDING", "screen_section", easyStatParams);
        // From the second screen on, restarts take the tryShowVipSection path in onCreate.
        SharedPrefs.getInstance().set("onboarding_started", true);
    }

    /**
     * Builds the fragment for mScreens at mFragmentIndex and appends it to mFragments. A VIP
     * screen instead launches VipStatusActivity and returns true with nothing appended.
     */
    private boolean createNextFragment() {
        // depends on the screen type
        List<Fragment> fragments = new ArrayList<>();
        // SCREEN TYPES FACTORY
        if (mFragmentIndex >= mScreens.size()) return false;

        // Example: screens [UPLOAD_PHOTO, VERIFICATION, FINAL] with no upload started and index 1:
        // VERIFICATION is removed and FINAL is built at index 1. Only one entry is dropped per
        // call.
        if (mScreens.get(mFragmentIndex).getScreenType() == OnboardingScreenItemBase.SCREEN_TYPE.VERIFICATION && !isAvatarStartUpload){
            // A verification screen in last place leaves nothing to shift into its slot, so the
            // sequence ends.
            if (mFragmentIndex + 1 >= mScreens.size())  return false;
            mScreens.remove(mFragmentIndex);
        }
        OnboardingScreenItemBase screen = mScreens.get(mFragmentIndex);
        switch (screen.getScreenType()) {
            case WELCOME:
                fragments.add(ModernOnboardingWelcomeScreenFragment.newInstance((OnboardingScreenItemWelcome)screen));
                break;
            case MANIFEST:
                fragments.add(ModernOnboardingManifestScreenFragment.newInstance((OnboardingScreenItemManifest)screen));
                break;
            case PREFER:
                fragments.add(ModernOnboardingPreferScreenFragment.newInstance((OnboardingScreenItemPrefer)screen));
                break;
            case USER_SETTINGS:
                fragments.add(ModernOnboardingUserSettingsScreenFragment.newInstance((OnboardingScreenItemUserSettings)screen));
                break;
            case QUESTIONS:
                // mPrefers may still be null here if the prefer screen was canceled or never
                // shown.
                fragments.add(ModernOnboardingQuestionsScreenFragment.newInstance((OnboardingScreenItemQuestions)screen, mPrefers));
                break;
            case UPLOAD_PHOTO:
                fragments.add(ModernOnboardingUploadPhotoScreenFragment.newInstance((OnboardingScreenItemUploadPhoto)screen));
                break;
            case VERIFICATION:
                fragments.add(ModernOnboardingVerificationScreenFragment.newInstance((OnboardingScreenItemVerification)screen));
                break;
            case CARE:
                fragments.add(ModernOnboardingCareScreenFragment.newInstance((OnboardingScreenItemCare)screen));
                break;
            case FINAL:
                fragments.add(ModernOnboardingFinalScreenFragment.newInstance((OnboardingScreenItemFinal)screen));
                break;
            case VIP:
                startVipActivity();
                break;
            default:
                // A type with no case ends the sequence, since both callers finish onboarding on
                // false.
                return false;
        }
        // Created lazily, so onCreate can tell from null or empty that no fragment was added.
        if (mFragments == null) mFragments = new ArrayList<>();
        mFragments.addAll(fragments);
        return true;
    }

    // marks onboarding as finished and opens the next activity
    private void finishOnboarding() {

        // Same two preference changes that startVipActivity makes, so either route leaves
        // onboarding marked finished.
        SharedPrefs.getInstance().set("onboardingFinished", true);
        SharedPrefs.getInstance().remove("need_show_onboarding");

        Intent intent = new Intent();
        // The permissions screen comes first only when the config wants it before the feed and the
        // permission is still needed; this path never picks PaidMainActivity, unlike
        // onActivityResult.
        boolean needOpenGeoPermission = PermissionsScreenConfigProvider.getInstance().shouldShowPermissionGeoBeforeFeed() && LocationUtils.Companion.shouldRequestGeoPermission(this);
        Class<?> gameClass = needOpenGeoPermission
                ? MainPermissionsActivity.class
                : GameActivity.class;
        intent.setClass(this, gameClass);

        startActivityWithReferrer(intent);
        // finish removes this activity from the back stack, so Back does not return to onboarding.
        finish();
    }

    private void startVipActivity() {
        // onboarding counts as finished once the vip screen is reached
        SharedPrefs.getInstance().set("onboardingFinished", true);
        SharedPrefs.getInstance().remove("need_show_onboarding");

        Intent vipActivity = new Intent(this, VipStatusActivity.class);
        vipActivity.putExtra("param_vip_source", 33);
        // Request code 0; onActivityResult checks neither it nor the result code, so any outcome
        // leads onward.
        startActivityForResultWithReferrer(vipActivity, 0);
    }

    private void tryShowVipSection() {
        // Only the first VIP entry matters; with none, onboarding finishes directly.
        for (OnboardingScreenItemBase it:mScreens) {
            if (it.getScreenType() == OnboardingScreenItemBase.SCREEN_TYPE.VIP) {
                startVipActivity();
                return;
            }
        }
        finishOnboarding();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        boolean needOpenGeoPermission = PermissionsScreenConfigProvider.getInstance().shouldShowPermissionGeoBeforeFeed() && LocationUtils.Companion.shouldRequestGeoPermission(this);

        // PaidMainActivity is chosen when paid chatters are enabled or navigation is tabs; the
        // permissions screen still takes priority over both.
        Class<?> gameClass = PaidChattersConfigProvider.INSTANCE.isPaidChattersEnable() || NavigationConfigProvider.INSTANCE.isNavigationTypeIs(NavigationConfigProvider.NAVIGATION_TYPE.tabs) ?
                PaidMainActivity.class : GameActivity.class;

        Class<?> activityClass = needOpenGeoPermission
                ? MainPermissionsActivity.class
                : gameClass;

        Intent intent = new Intent(this, activityClass);

        startActivityWithReferrer(intent);
        finish();
    }

    @Override
    public void onPreferCanceled() {
        // drop the first questions screen from our list
        Iterator<OnboardingScreenItemBase> it = mScreens.iterator();
        // Searches from the start of mScreens, so the first questions entry is removed wherever it
        // sits, and mFragments is left unchanged.
        while(it.hasNext()) {
            OnboardingScreenItemBase item = it.next();
            if(item instanceof OnboardingScreenItemQuestions) {
                it.remove();
                break;
            }
        }
        StatisticsManager.getInstance().send(IStatSendable.STATS_PROVIDER.SNOW_PLOW, "ONBOARDING", "prefers_screen_canceled");
    }

    @Override
    public void onPreferChosen(List<String> ids) {
        mPrefers = ids;
        // Each id is sent as its own stat event; an empty list stores the list and sends nothing.
        for(String id:ids) {
            Map<String, String> easyStats = new HashMap<>();
            easyStats.put("answers", id);
            StatisticsManager.getInstance().send(IStatSendable.STATS_PROVIDER.SNOW_PLOW, "ONBOARDING", "prefers_screen", easyStats);
        }
    }

    @Override
    public void onScreenComplete() {
        // Both bounds checks return silently, with no stat and no advance.
        if (mFragmentIndex >= mScreens.size()) return;

        OnboardingScreenItemBase currentScreen = mScreens.get(mFragmentIndex);
        if (mFragmentIndex >= mFragments.size()) return;

        // update config on questions fragment and user settings
        if (mFragments.get(mFragmentIndex) instanceof ModernOnboardingQuestionsScreenFragment
                || mFragments.get(mFragmentIndex) instanceof ModernOnboardingUserSettingsScreenFragment) {
            // make request getConfig from oapi
            requestGetConfig();
            }
        Map<String, Object> easyStatParams = new HashMap<>();
        easyStatParams.put("complete", currentScreen.getScreenType().name().toLowerCase());
        StatisticsManager.getInstance().send(IStatSendable.STATS_PROVIDER.SNOW_PLOW, "ONBOARDING", "screen_section", easyStatParams);
        animateScreen();
    }

    @Override
    public void onStartPhotoUpload() {
        isAvatarStartUpload = true;
    }

    /**
     * Fetches meeting.getConfig and copies up to three optional parts: feed card info into
     * UserPrefsProvider, the ignorePushFromWebsocket flag into SharedPrefs, and the push deny list
     * into WebSocketMeeting.
     */
    private void requestGetConfig() {
        OapiRequest.Parameters parameters = new OapiRequest.Parameters();
        parameters.put("build", 1639);
        // adv_id is sent only when an advertising id is available.
        if (SweetMeet.getGoogleAid() != null) {
            parameters.put("adv_id", SweetMeet.getGoogleAid());
        }

        new OapiRequest("meeting.getConfig", parameters).send(new OapiRequest.OapiCallbackObject() {
            @Override
            public void onSuccess(@NonNull JsonObject response) {
                // The instanceof check keeps getAsJsonObject from throwing when feed is some other
                // JSON element type.
                if (response.has("feed") && response.get("feed") instanceof JsonObject) {
                    JsonObject feed = response.getAsJsonObject("feed");
                    if (feed.has("cardAdditionalInfoList")) {
                        UserPrefsProvider.getInstance().setAdditionalConfig(feed.get("cardAdditionalInfoList"));
                    }
                }
                // The flag is stored only when present as a primitive; otherwise the stored value
                // is left as it was.
                if (response.has("ignorePushFromWebsocket") && response.get("ignorePushFromWebsocket") instanceof JsonPrimitive) {
                    SharedPrefs.getInstance().set("ignorePushFromWebsocket", response.get("ignorePushFromWebsocket").getAsBoolean());
                }

                if (response.has("websocket")
                        && response.get("websocket") instanceof JsonObject
                        && response.get("websocket").getAsJsonObject().has("push")) {
                    JsonObject aObj = response.get("websocket").getAsJsonObject().get("push").getAsJsonObject();
                    if (aObj.has("denyList")) {
                        // TypeToken keeps the List<Integer> element type, so Gson parses the JSON
                        // array as integers.
                        Type dataListType = new TypeToken<List<Integer>>() {}.getType();
                        List<Integer> list = new Gson().fromJson(aObj.get("denyList"), dataListType);
                        WebSocketMeeting.getInstance().setDenyPushIdsList(list);
                    }
                }
            }

            @Override
            public void onError(@Nullable OapiRequest.OapiError error) {}
        });
    }
}
