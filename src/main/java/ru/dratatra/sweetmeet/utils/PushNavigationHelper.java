/*
 * Decides which screen a tapped push notification should open, based on the extras of the intent
 * handed to the constructor. getNavigationIntent checks the navFromPush flag and pushTypeId, then
 * createIntent maps the id to an activity. createIntent chooses among alternatives using the
 * tabsNavigationEnabled and womenAssistantEnabled flags from the same intent, and for some ids a
 * config provider. Callers receive null when there is nothing to open, and destroy releases the
 * stored intent.
 */
package ru.dratatra.sweetmeet.utils;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import ru.dratatra.sweetmeet.activity.ConversationsActivity;
import ru.dratatra.sweetmeet.activity.GameActivity;
import ru.dratatra.sweetmeet.activity.GiftViewActivity;
import ru.dratatra.sweetmeet.activity.ModernEventsActivity;
import ru.dratatra.sweetmeet.activity.SweetLuckyRouletteActivity;
import ru.dratatra.sweetmeet.activity.UploadPhotoActivity;
import ru.dratatra.sweetmeet.activity.VipStatusActivity;
import ru.dratatra.sweetmeet.activity.WhoWannaMeetActivity;
import ru.dratatra.sweetmeet.activity.activity_feed.ActivityFeedActivity;
import ru.dratatra.sweetmeet.activity.profile.MyProfileActivity;
import ru.dratatra.sweetmeet.activity.profile.ProfileActivity;
import ru.dratatra.sweetmeet.models.NavigationPushModel;
import ru.dratatra.sweetmeet.prototypes.paid_chat.paidmain.PaidMainActivity;
import ru.dratatra.sweetmeet.prototypes.personal_assistant.main.PersonalAssistantMainActivity;
import ru.dratatra.sweetmeet.providers.events.EventsConfigProvider;
import ru.dratatra.sweetmeet.utils.statistics.BIDashboardEvents;
import ru.dratatra.sweetmeet.utils.statistics.BIDashboardProfileSourcesConst;

public class PushNavigationHelper {

    public PushNavigationHelper(Intent intent) {
        this.intent = intent;
    }

    private Intent intent;

    public void destroy() {
        intent = null;
    }

    public Intent getNavigationIntent(Context context) {

        // The bundle may be null; it is only used after isHasPushNavigation confirms that extras
        // exist.
        Bundle extras = intent.getExtras();

        if (isHasPushNavigation()) {
            // Without a pushTypeId the default -1 comes back, and no screen is chosen.
            int id = extras.getInt("pushTypeId", -1);

            if (id == -1) {
                return null;
            }

            return createIntent(context, extras, id);

        } else {
            return null;
        }
    }

    public boolean isHasPushNavigation() {
        Bundle extras = intent.getExtras();

        return extras != null && extras.getBoolean("navFromPush", false);
    }


    // Maps a push type id to the screen it should open
    private Intent createIntent(Context context, Bundle extras, int id) {

        // This local shadows the field of the same name; ids not listed below return null, and
        // cases that skip putExtras give the target screen no push data.
        Intent intent = null;

        // With tabs enabled, most ids go to PaidMainActivity.
        boolean hasMainTabs = isTabNavigationEnabled();
        boolean isWomenAssist = isWomenAssistantEnabled();

        switch (id) {

            case 31:
            case 32:
            case 35:
            case 37:
                if (hasMainTabs) {
                    intent = new Intent(context, PaidMainActivity.class);
                } else if (EventsConfigProvider.getInstance().getVersion() != 2) {
                    intent = new Intent(context, ActivityFeedActivity.class);
                } else {
                    intent = new Intent(context, ModernEventsActivity.class);
                }
                intent.putExtras(extras);
                break;

            case 19:
                intent = new Intent(context, hasMainTabs ? PaidMainActivity.class : WhoWannaMeetActivity.class);
                break;

            case 12:
            case 14:
            case 36:
            case 54:
            case 56:
            case 313:
            case 314:
            case 316:
            case 317:
            case 318:
            case 319:
            case 321:
            case 322:
                intent = new Intent(context, hasMainTabs ? PaidMainActivity.class : ConversationsActivity.class);
                // The women-assistant flag overrides both earlier choices, the tabs flag included.
                if (isWomenAssist) {
                    intent = new Intent(context, PersonalAssistantMainActivity.class);
                }
                intent.putExtras(extras);
                break;

            case 21:
            case 25:
            case 28:
            case 30:
                intent = new Intent(context, hasMainTabs ? PaidMainActivity.class : VipStatusActivity.class);
                break;

            case 7:
            case 27:
            case 43:
            case 44:
            case 45:
                intent = new Intent(context, hasMainTabs ? PaidMainActivity.class : UploadPhotoActivity.class);
                intent.putExtras(extras);
                break;

            case 33:
            case 34:
            case 41:
                intent = new Intent(context, hasMainTabs ? PaidMainActivity.class : ProfileActivity.class);
                intent.putExtras(extras);
                // The profile-view statistic is sent when the intent is built, before and
                // regardless of whether the caller starts it.
                new BIDashboardEvents().sendApProfileView(BIDashboardProfileSourcesConst.PUSH);
                break;

            case 42:
            case 50:
                intent = new Intent(context, hasMainTabs ? PaidMainActivity.class : MyProfileActivity.class);
                break;

            case 18:
            case 26:
            case 38:
            case 46:
            case 55:
            case 57:
                intent = new Intent(context, hasMainTabs ? PaidMainActivity.class : GameActivity.class);
                break;

            case 51:
            case 52:
            case 53:

                final NavigationPushModel model =
                        (NavigationPushModel) extras.getSerializable("notifyNavigate");
                // A push without this model falls back to PaidMainActivity or GameActivity without
                // copying extras.
                if (model == null) {
                    intent = new Intent(context, hasMainTabs ? PaidMainActivity.class : GameActivity.class);
                    break;
                }

                final Class activityDestination;
                // Tabs on always wins; otherwise screen "chat" opens ConversationsActivity and any
                // other value opens GameActivity.
                if (hasMainTabs) {
                    activityDestination = PaidMainActivity.class;
                } else if (model.getmScreen().equals("chat")) {
                    activityDestination = ConversationsActivity.class;
                } else {
                    activityDestination = GameActivity.class;
                }

                intent = new Intent(context, activityDestination);
                intent.putExtras(extras);
                break;

            case 23:
                if (!hasMainTabs) {
                    // A gift user id extra decides between the gift screen and conversations; in
                    // both cases the extras travel along.
                    if (extras.get("GiftViewActivity.EXTRA_USER_ID") != null) {
                        intent = new Intent(context, GiftViewActivity.class);
                    } else {
                        intent = new Intent(context, ConversationsActivity.class);
                    }
                    intent.putExtras(extras);
                } else {
                    intent = new Intent(context, PaidMainActivity.class);
                    intent.putExtras(extras);
                }

                break;

            case 49:
                // Opens the roulette regardless of the tabs flag and passes no extras.
                intent = new Intent(context, SweetLuckyRouletteActivity.class);
                break;

            case 300:
            case 301:
                intent = new Intent(context, PaidMainActivity.class);
                // Ids from 300 to 307 always target PaidMainActivity with a section name; 300 and
                // 301 send no other extras.
                intent.putExtra("PAID_MAIN_ACTIVITY_SCREENTYPE",
                        "search");
                break;

            case 302:
            case 303:
            case 305:
            case 307:
                intent = new Intent(context, PaidMainActivity.class);
                intent.putExtra("PAID_MAIN_ACTIVITY_SCREENTYPE",
                        "messenger");
                // Copied after the section extra, so a key of the same name in the push bundle
                // would replace it.
                intent.putExtras(extras);
                break;

            case 304:
            case 306:
                intent = new Intent(context, PaidMainActivity.class);
                intent.putExtra("PAID_MAIN_ACTIVITY_SCREENTYPE",
                        "profile");
                intent.putExtras(extras);
                break;

            case 1124:
            case 1125:
                intent = new Intent(context, PersonalAssistantMainActivity.class);
                intent.putExtras(extras);
                break;

            default:
                return null;
        }

        return intent;
    }


    /**
     * Both flag readers treat missing extras or a missing key as false.
     */
    private boolean isTabNavigationEnabled() {
        Bundle extras = intent.getExtras();
        if (extras != null) {
            return extras.getBoolean("tabsNavigationEnabled", false);
        }
        return false;
    }

    private boolean isWomenAssistantEnabled() {
        Bundle extras = intent.getExtras();
        if (extras != null) {
            return extras.getBoolean("womenAssistantEnabled", false);
        }
        return false;
    }
}
