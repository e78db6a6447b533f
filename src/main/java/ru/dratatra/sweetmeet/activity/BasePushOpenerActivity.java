/*
 * Turns a tap on a push notification into the launch of the right screen, then closes itself.
 * onCreate reads the notification extras, resets three SweetMeet "opened from push" flags and sets
 * them again for certain types, and picks a target activity in a switch on notifyType. A
 * notifyAction extra can then replace that target. After that it removes the notification, reports
 * click statistics and attaches shared extras before handing the intent to createBackStack.
 * Whenever the app is not visible, almost every branch targets WelcomeActivity but keeps the
 * screen extras. getDismissIntent builds a PendingIntent that re-enters this flow with a
 * notifyCancel extra.
 */
package ru.dratatra.sweetmeet.activity;

import android.app.PendingIntent;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;

import ru.dratatra.sweetmeet.SweetMeet;
import ru.dratatra.sweetmeet.activity.activity_feed.ActivityFeedActivity;
import ru.dratatra.sweetmeet.activity.base.BaseActivity;
import ru.dratatra.sweetmeet.activity.profile.BaseProfileActivity;
import ru.dratatra.sweetmeet.activity.profile.MyProfileActivity;
import ru.dratatra.sweetmeet.activity.profile.ProfileActivity;
import ru.dratatra.sweetmeet.fragment.BaseGameFragment;
import ru.dratatra.sweetmeet.manager.CurrentUserManager;
import ru.dratatra.sweetmeet.models.NavigationPushModel;
import ru.dratatra.sweetmeet.models.user.UserModel;
import ru.dratatra.sweetmeet.prototypes.paid_chat.paidmain.PaidMainActivity;
import ru.dratatra.sweetmeet.prototypes.personal_assistant.main.PersonalAssistantMainActivity;
import ru.dratatra.sweetmeet.providers.PersonalAssistantConfigProvider;
import ru.dratatra.sweetmeet.providers.events.EventsConfigProvider;
import ru.dratatra.sweetmeet.utils.LifecycleHandler;
import ru.dratatra.sweetmeet.utils.Notify;
import ru.dratatra.sweetmeet.utils.Statistic;
import ru.dratatra.sweetmeet.utils.statistics.BIDashboardEvents;
import ru.dratatra.sweetmeet.utils.statistics.BIDashboardProfileSourcesConst;

/**
 * Abstract routing activity: unknown notify types go to onHandleUnknownNotifyType, and the result
 * decides whether click statistics are sent.
 */
public abstract class BasePushOpenerActivity extends BaseActivity {

    /**
     * Extras of the launching intent; null when the notification carried none, so every read below
     * is guarded by a null check.
     */
    protected Bundle mExtras;
    /**
     * Target intent built by onCreate; it stays null when no branch builds one, and then nothing
     * is passed to createBackStack.
     */
    protected Intent mIntent;
    /**
     * Notification type read from the "notifyType" extra; getInt yields 0 if the key is absent.
     */
    protected int mNotifyType;
    /**
     * Second user id and push uid, read from the extras and passed unchanged to the click
     * statistics.
     */
    protected String mUserIdSecond;
    protected String mUID;

    /**
     * Visibility snapshot taken once in onCreate; every branch reads this copy rather than asking
     * LifecycleHandler again.
     */
    protected boolean isAppVisible;

    /*
    * Получить PendingIntent для закрытия уведомления
     */
    public static PendingIntent getDismissIntent(int notificationId) {
        // The notifyCancel extra is the key onCreate checks first, removing the notification with
        // that id.
        Intent intent = new Intent(SweetMeet.getAppContext(), PushOpenerActivity.class);
        // NEW_TASK is required because the intent is started from the application context rather
        // than an activity.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        intent.putExtra("notifyCancel", notificationId);
        // Extras are not part of PendingIntent matching, so the notification id is used as the
        // request code to keep one intent per notification. FLAG_IMMUTABLE keeps the sender from
        // filling in the intent.
        PendingIntent deleteIntent = PendingIntent.getActivity(SweetMeet.getAppContext(), notificationId, intent,
                PendingIntent.FLAG_CANCEL_CURRENT | PendingIntent.FLAG_IMMUTABLE);
        // FLAG_CANCEL_CURRENT cancels an earlier PendingIntent with the same request code before
        // this one is created.
        return deleteIntent;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // getExtras returns null when the intent has no extras at all.
        mExtras = getIntent().getExtras();

        if (mExtras != null && mExtras.containsKey("notifyCancel")) {
            int notifyId = mExtras.getInt("notifyCancel");
            // Removes the notification by the id carried in the dismiss intent, with a null sub
            // type.
            Notify.removeWithSubType(notifyId, null);
            finish();
        }

        // All three flags are cleared on every open, so only the branches below can set them for
        // this push.
        SweetMeet.setOpenedFromNewMessagePush(false);
        SweetMeet.setOpenedFromComeBackAdsPush(false);
        SweetMeet.setOpenedFromComeBackSheLikesYouPush(false);

        if (mExtras != null && mExtras.containsKey("notifyType")) {
            // Resetting to null lets a type that builds nothing reach the null check at the end
            // and launch nothing.
            mIntent = null;
            mNotifyType = mExtras.getInt("notifyType");
            String subType = mExtras.getString("notifySubType");
            // Missing int extras read as 0. A missing notifyUsersCount therefore counts as a
            // single user in the chat branch.
            int notifyCount = mExtras.getInt("notifyCount");
            int testId = mExtras.getInt("PREFS_CURRENT_TEST_ID");
            int usersCount = mExtras.getInt("notifyUsersCount");
            boolean fromGCM = mExtras.getBoolean("notifyGCM");
            // A missing server timestamp defaults to 0.
            long serverTimestamp = mExtras.getLong("notifyServerTimestamp", 0);
            boolean effStats = mExtras.getBoolean("notifyEffStats");
            boolean effStats3 = mExtras.getBoolean("notifyEffStats3");
            String statSubType = mExtras.getString("notifyStatSubType");
            String statEventId = mExtras.getString("notifyStatEventId");
            mUserIdSecond = mExtras.getString("mUserIdSecond");
            mUID = mExtras.getString("mPushUID");
            NavigationPushModel mNavigation = (NavigationPushModel) mExtras.getSerializable("notifyNavigate");
            // When false, the branches below target WelcomeActivity but keep the extras meant for
            // the real screen.
            isAppVisible = LifecycleHandler.isApplicationVisible();
            boolean tabsNavigation = mExtras.getBoolean("tabsNavigationFlag", false);
            boolean womenAssistant = mExtras.getBoolean("tabsWomenAssistantFlag", false);

            String action = mExtras.getString("notifyAction");

            // Пуши, которые открывают переписку с другим пользователем
            if (mNotifyType == 36 || mNotifyType == 14
                    || mNotifyType == 302
                    || mNotifyType == 303
                    || mNotifyType == 321) {
                SweetMeet.setOpenedFromNewMessagePush(true);
            }

            // false только для неизвестного типа, который не обработал наследник
            boolean handled = true;

            switch (mNotifyType) {
                case 12:
                case 14:
                case 36:
                case 313:
                case 314:
                case 321:
                case 322: {
                    if (fromGCM && mNotifyType == 14) {
                        Statistic.getInstance().increment(104);
                    }
                    if (fromGCM && mNotifyType == 12) {
                        Statistic.getInstance().increment(100);
                    }

                    // Target choice in order of precedence: womenAssistant wins, then
                    // tabsNavigation, then ConversationsActivity. With both flags true the target
                    // is PersonalAssistantMainActivity, yet the PaidMain screen type extra is
                    // still added below.
                    Class conversationsClass = tabsNavigation ? PaidMainActivity.class : ConversationsActivity.class;
                    Class womenAssistantScreen = womenAssistant ? PersonalAssistantMainActivity.class : conversationsClass;

                    mIntent = new Intent(this, !isAppVisible ? WelcomeActivity.class : womenAssistantScreen);
                    if (tabsNavigation) {
                        mIntent.putExtra("PAID_MAIN_ACTIVITY_SCREENTYPE", "messenger");
                    }

                    if (womenAssistant) {
                        // A subType equal to the assistant id opens the assistant screen. Any
                        // other value, including null, opens a chat with that subType as the user
                        // id.
                        if (subType != null && subType.equals(PersonalAssistantConfigProvider.INSTANCE.getAssistantId())) {
                            mIntent.putExtra("PERSONAL_ASSISTANT_MAIN_ACTIVITY_SCREENTYPE", "assistant");
                        } else {
                            mIntent.putExtra("PERSONAL_ASSISTANT_MAIN_ACTIVITY_SCREENTYPE", "chat_with_user");
                            mIntent.putExtra("PERSONAL_ASSISTANT_MAIN_ACTIVITY_USER_ID", subType);
                        }
                    }

                    mIntent.putExtra("ModernChatFragment.FROM_SOURCE", "push");

                    // A usable user id must be non-null, non-empty and not "0". The same test is
                    // repeated in later branches.
                    if (subType != null && !subType.isEmpty() && !subType.equals("0")) {
                        // A direct chat opens only for one user or types 313 and 314. For example,
                        // usersCount 3 with type 14 adds no user id, so only the conversation list
                        // opens.
                        if (usersCount <= 1 || mNotifyType == 314 || mNotifyType == 313) {
                            mIntent.putExtra("ModernChatFragment.PARAM_USER_ID", subType);
                            mIntent.putExtra("ConversationsActivity.PARAM_REDIRECT_TYPE",
                                    BaseConversationsActivity.RedirectType.DESTROY_SELF);
                        }
                    }
                    break;
                }

                case 302:
                case 303:
                case 305:
                case 307:
                    // Types 302, 303, 305 and 307 always target PaidMainActivity's messenger
                    // screen and do not check tabsNavigation.
                    mIntent = new Intent(this, !isAppVisible ? WelcomeActivity.class : PaidMainActivity.class);
                    if (fromGCM && mNotifyType == 303) {
                        Statistic.getInstance().increment(104);
                    }
                    if (fromGCM && mNotifyType == 305) {
                        Statistic.getInstance().increment(100);
                    }

                    mIntent.putExtra("ModernChatFragment.FROM_SOURCE", "push");
                    mIntent.putExtra("PAID_MAIN_ACTIVITY_SCREENTYPE", "messenger");
                    if (subType != null && !subType.isEmpty() && !subType.equals("0")) {
                        mIntent.putExtra("ModernChatFragment.PARAM_USER_ID", subType);
                        // The keyboard flag is true for 302, 303 and 305 and false only for 307.
                        mIntent.putExtra("open_keyboard", mNotifyType != 307);
                        mIntent.putExtra("ConversationsActivity.PARAM_REDIRECT_TYPE",
                                BaseConversationsActivity.RedirectType.DESTROY_SELF);
                    }
                    break;

                case 304:
                case 306:
                    mIntent = new Intent(this, !isAppVisible ? WelcomeActivity.class : PaidMainActivity.class);
                    // Opens PaidMainActivity's profile screen; the user id goes under the chat
                    // fragment's key.
                    mIntent.putExtra("PAID_MAIN_ACTIVITY_SCREENTYPE", "profile");
                    if (subType != null && !subType.isEmpty() && !subType.equals("0")) {
                        mIntent.putExtra("ModernChatFragment.PARAM_USER_ID", subType);
                    }
                    break;

                case 23: {
                    String userId = mExtras.getString("user_id");
                    int giftId = mExtras.getInt("gift_id", 0);
                    // The time extra is read as int seconds and converted to milliseconds. The
                    // cast to long happens before the multiply: 3,000,000 × 1000 is 3,000,000,000,
                    // which would overflow int (max 2,147,483,647).
                    long giftTime = mExtras.getInt("time", 0) * (long) 1000;

                    // tabsNavigation wins even if the gift fields are missing. Otherwise a null
                    // user, a zero gift id or a zero time falls back to plain ChatActivity.
                    if (tabsNavigation) {
                        mIntent = new Intent(this, !isAppVisible ? WelcomeActivity.class : PaidMainActivity.class);
                        mIntent.putExtra("PAID_MAIN_ACTIVITY_SCREENTYPE", "messenger");
                        mIntent.putExtra("ModernChatFragment.PARAM_USER_ID", userId);
                        mIntent.putExtra("ConversationsActivity.PARAM_REDIRECT_TYPE",
                                BaseConversationsActivity.RedirectType.DESTROY_SELF);

                    } else if (userId == null || giftId == 0 || giftTime == 0) {
                        mIntent = new Intent(this, !isAppVisible ? WelcomeActivity.class : ChatActivity.class);
                        mIntent.putExtra("ModernChatFragment.FROM_SOURCE", "push");
                    } else {
                        mIntent = new Intent(this, !isAppVisible ? WelcomeActivity.class : GiftViewActivity.class);
                        mIntent.putExtra("GiftViewActivity.EXTRA_USER_ID", userId);
                        mIntent.putExtra("GiftViewActivity.EXTRA_GIFT_ID", giftId);
                        mIntent.putExtra("GiftViewActivity.EXTRA_GIFT_TIME", giftTime);
                    }

                    break;
                }

                case 19:
                    // With tabsNavigation the screen is chosen by the "wwm" screen type extra
                    // instead of a separate activity.
                    Class whoWannaMeetScreen = tabsNavigation ? PaidMainActivity.class : WhoWannaMeetActivity.class;
                    mIntent = new Intent(this, !isAppVisible ? WelcomeActivity.class : whoWannaMeetScreen);

                    if (tabsNavigation) {
                        mIntent.putExtra("PAID_MAIN_ACTIVITY_SCREENTYPE", "wwm");
                    }

                    if (fromGCM) {
                        // The statistic counter is bumped only for pushes marked as delivered by
                        // GCM.
                        Statistic.getInstance().increment(108);
                    }
                    break;

                case 21:
                case 25:
                case 28:
                case 30:
                    Class vipIntentClass = VipStatusActivity.class;

                    // The nested ternary resolves as: not visible gives Welcome; otherwise
                    // tabsNavigation gives PaidMain, else VipStatusActivity.
                    mIntent = new Intent(this, !isAppVisible ? WelcomeActivity.class :
                            tabsNavigation ? PaidMainActivity.class : vipIntentClass);
                    if (tabsNavigation) {
                        mIntent.putExtra(PaidMainActivity.Companion.getINTENT_OPEN_ADDITIONAL_SCREEN(), "vip");
                    }
                    break;

                case 42:
                case 50:
                    // Without tabsNavigation this goes to MyProfileActivity; with it, to
                    // PaidMain's "my_profile" screen.
                    Class paidStatusScreen = tabsNavigation ? PaidMainActivity.class : MyProfileActivity.class;

                    mIntent = new Intent(this, !isAppVisible ? WelcomeActivity.class : paidStatusScreen);
                    if (tabsNavigation) {
                        mIntent.putExtra("PAID_MAIN_ACTIVITY_SCREENTYPE", "my_profile");
                    }
                    break;

                case 7:
                case 27:
                case 43:
                case 44:
                case 45:
                    Class uploadPhotoClass = UploadPhotoActivity.class;

                    Class uploadPhotoScreen = tabsNavigation ? PaidMainActivity.class : uploadPhotoClass;
                    mIntent = new Intent(this, !isAppVisible ? WelcomeActivity.class : uploadPhotoScreen);
                    // Within this case the flag is true for type 27 and false for 7, 43, 44 and
                    // 45.
                    mIntent.putExtra("UploadPhotoActivity.PARAM_NOT_MODERATED", mNotifyType == 27 || mNotifyType == 301);

                    if (tabsNavigation) {
                        mIntent.putExtra(PaidMainActivity.Companion.getINTENT_OPEN_ADDITIONAL_SCREEN(), "upload_photo");
                    }
                    break;

                case 26:
                case 46: {
                    // Types 26 and 46 open the game screen with no extra data.
                    Class gameScreen = tabsNavigation ? PaidMainActivity.class : GameActivity.class;
                    mIntent = new Intent(this, !isAppVisible ? WelcomeActivity.class : gameScreen);
                    break;
                }

                case 55:
                    SweetMeet.setOpenedFromComeBackSheLikesYouPush(true);
                    // далее как для 18, 38 и 57
                case 18:
                case 38:
                case 57: {
                    // Types 18, 38, 55 and 57 open the game only when user_id is present; without
                    // it mIntent stays null and nothing is launched.
                    final String userIdStr = mExtras.getString("user_id");

                    if (userIdStr != null) {
                        // The user id is handed to BaseGameFragment, and its card pool is
                        // invalidated before the game screen is started.
                        BaseGameFragment.setCustomUserShow(userIdStr);
                        BaseGameFragment.invalidateCardsPool();

                        Class gameScreen = tabsNavigation ? PaidMainActivity.class : GameActivity.class;
                        mIntent = new Intent(this, !isAppVisible ? WelcomeActivity.class : gameScreen);
                    }
                    break;
                }

                case 51:
                case 52:
                case 53:
                    // Types 51–53 without a navigation model simply open the game screen.
                    if (mNavigation != null) {
                        if (isAppVisible) {
                            // A navigation model whose screen is "chat" opens chat (PaidMain with
                            // tabsNavigation, else ChatActivity); any other screen opens
                            // GameActivity. getmScreen must be non-null here, since equals is
                            // called on it.
                            mIntent = new Intent(this, !mNavigation.getmScreen().equals("chat") ? GameActivity.class
                                    : tabsNavigation ? PaidMainActivity.class : ChatActivity.class);
                            mIntent.putExtra("notifyNavigate", mNavigation);
                            mIntent.putExtra("ModernChatFragment.FROM_SOURCE", "push");
                            // The navigation user id is converted with String.valueOf, so the chat
                            // key always receives a String.
                            mIntent.putExtra("ModernChatFragment.PARAM_USER_ID", String.valueOf(mNavigation.getmUserId()));
                            if (tabsNavigation) {
                                mIntent.putExtra("PAID_MAIN_ACTIVITY_SCREENTYPE", "messenger");
                            }
                        } else {
                            // When hidden, the welcome intent carries the navigation model and
                            // user id, so the same destination data is available after start.
                            mIntent = new Intent(this, WelcomeActivity.class);
                            mIntent.putExtra("ModernChatFragment.FROM_SOURCE", "push");
                            mIntent.putExtra("notifyNavigate", mNavigation);
                            mIntent.putExtra("ModernChatFragment.PARAM_USER_ID", String.valueOf(mNavigation.getmUserId()));
                        }
                    } else {
                        mIntent = new Intent(this, !isAppVisible ? WelcomeActivity.class : GameActivity.class);
                    }
                    break;

                case 316:
                case 318:
                case 319:
                    // These types always target ConversationsActivity when visible; tabsNavigation
                    // only adds the messenger screen type extra.
                    mIntent = new Intent(this, !isAppVisible ? WelcomeActivity.class : ConversationsActivity.class);
                    if (tabsNavigation) {
                        mIntent.putExtra("PAID_MAIN_ACTIVITY_SCREENTYPE", "messenger");
                    }
                    mIntent.putExtra("ModernChatFragment.FROM_SOURCE", "push");

                    if (subType != null && !subType.isEmpty() && !subType.equals("0")) {
                        mIntent.putExtra("ModernChatFragment.PARAM_USER_ID", subType);

                        if (mNotifyType == 319) {
                            // Only type 319 forwards the test id read from the extras; it is 0 if
                            // the key was missing.
                            mIntent.putExtra("PREFS_CURRENT_TEST_ID", testId);
                        }
                        mIntent.putExtra("ConversationsActivity.PARAM_REDIRECT_TYPE", BaseConversationsActivity.RedirectType.DESTROY_SELF);
                    }

                    break;

                case 300:
                case 301: {
                    // An intent is built only when the app is hidden. When it is visible, mIntent
                    // is still null from above, so the null check skips the extra and nothing is
                    // launched.
                    if (!isAppVisible) {
                        mIntent = new Intent(this, WelcomeActivity.class);
                    }
                    if (mIntent != null) {
                        mIntent.putExtra("PAID_MAIN_ACTIVITY_SCREENTYPE", "search");
                    }
                    break;
                }
                case 317: {
                    // Same as the 316/318/319 branch, except that no test id is forwarded.
                    mIntent = new Intent(this, !isAppVisible ? WelcomeActivity.class : ConversationsActivity.class);
                    if (tabsNavigation) {
                        mIntent.putExtra("PAID_MAIN_ACTIVITY_SCREENTYPE", "messenger");
                    }
                    mIntent.putExtra("ModernChatFragment.FROM_SOURCE", "push");

                    if (subType != null && !subType.isEmpty() && !subType.equals("0")) {
                        mIntent.putExtra("ModernChatFragment.PARAM_USER_ID", subType);
                        mIntent.putExtra("ConversationsActivity.PARAM_REDIRECT_TYPE", BaseConversationsActivity.RedirectType.DESTROY_SELF);
                    }

                    break;
                }

                case 49: {
                    // Type 49 ignores tabsNavigation and opens SweetLuckyRouletteActivity
                    // directly.
                    mIntent = new Intent(this, !isAppVisible ? WelcomeActivity.class : SweetLuckyRouletteActivity.class);
                    break;
                }

                case 54:
                    // Sets the comeback flag that was cleared at the start of onCreate.
                    SweetMeet.setOpenedFromComeBackAdsPush(true);

                    Class strongReturnScreen = tabsNavigation ? PaidMainActivity.class : ConversationsActivity.class;

                    mIntent = new Intent(this, !isAppVisible ? WelcomeActivity.class : strongReturnScreen);
                    if (tabsNavigation) {
                        mIntent.putExtra("PAID_MAIN_ACTIVITY_SCREENTYPE", "messenger");
                    }
                    mIntent.putExtra("ModernChatFragment.FROM_SOURCE", "push");

                    break;

                case 40:
                case 56:
                    // 40 and 56 build no intent here. Type 56 can still get one from the
                    // "messenger" action handled after the switch.
                    break;

                case 37: {
                    // Events screen choice: tabsNavigation gives PaidMain; otherwise config
                    // version 2 keeps ModernEventsActivity, and any other version uses
                    // ActivityFeedActivity. Cases 31, 32 and 35 repeat this choice.
                    Class eventsClass = ModernEventsActivity.class;

                    if (tabsNavigation) {
                        eventsClass = PaidMainActivity.class;
                    } else if (EventsConfigProvider.getInstance().getVersion() != 2) {
                        eventsClass = ActivityFeedActivity.class;
                    }

                    mIntent = new Intent(this, !isAppVisible ? WelcomeActivity.class : eventsClass);
                    // PARAM_TYPE tells the feed which list to show: 1 here, 2 for type 31, 4 for
                    // 32 and 3 for 35.
                    mIntent.putExtra("ActivityFeedActivity.PARAM_TYPE", 1);

                    if (tabsNavigation) {
                        mIntent.putExtra("PAID_MAIN_ACTIVITY_SCREENTYPE", "events");
                    }
                }
                break;
                case 31: {
                    // Types 31, 32 and 35 need a "user" parcelable; without it no intent is built.
                    UserModel user = mExtras.getParcelable("user");
                    if (user != null) {
                        Class eventClass = ModernEventsActivity.class;
                        if (tabsNavigation) {
                            eventClass = PaidMainActivity.class;
                        } else if (EventsConfigProvider.getInstance().getVersion() != 2) {
                            eventClass = ActivityFeedActivity.class;
                        }
                        mIntent = new Intent(this, !isAppVisible ? WelcomeActivity.class : eventClass);
                        if (tabsNavigation) {
                            mIntent.putExtra("PAID_MAIN_ACTIVITY_SCREENTYPE", "events");
                        }
                        mIntent.putExtra("ActivityFeedActivity.PARAM_USER_ID", user.getId());
                        mIntent.putExtra("ActivityFeedActivity.PARAM_TYPE", 2);

                    }
                    break;
                }
                case 32: {
                    UserModel user = mExtras.getParcelable("user");
                    if (user != null) {
                        Class feedClass = ModernEventsActivity.class;

                        if (tabsNavigation) {
                            feedClass = PaidMainActivity.class;
                        } else if (EventsConfigProvider.getInstance().getVersion() != 2) {
                            feedClass = ActivityFeedActivity.class;
                        }

                        mIntent = new Intent(this, !isAppVisible ? WelcomeActivity.class : feedClass);
                        if (tabsNavigation) {
                            mIntent.putExtra("PAID_MAIN_ACTIVITY_SCREENTYPE", "events");
                        }
                        mIntent.putExtra("ActivityFeedActivity.PARAM_USER_ID", user.getId());
                        mIntent.putExtra("ActivityFeedActivity.PARAM_TYPE", 4);
                    }
                    break;
                }
                case 35: {
                    UserModel user = mExtras.getParcelable("user");
                    if (user != null) {

                        Class eventClass = ModernEventsActivity.class;

                        if (tabsNavigation) {
                            eventClass = PaidMainActivity.class;
                        } else if (EventsConfigProvider.getInstance().getVersion() != 2) {
                            eventClass = ActivityFeedActivity.class;
                        }

                        mIntent = new Intent(this, !isAppVisible ? WelcomeActivity.class : eventClass);
                        if (tabsNavigation) {
                            mIntent.putExtra("PAID_MAIN_ACTIVITY_SCREENTYPE", "events");
                        }
                        mIntent.putExtra("ActivityFeedActivity.PARAM_USER_ID", user.getId());
                        mIntent.putExtra("ActivityFeedActivity.PARAM_TYPE", 3);
                    }
                    break;
                }
                case 33:
                case 34: {
                    UserModel user = mExtras.getParcelable("user");
                    if (user != null) {
                        // The user id is added under the chat key only with tabsNavigation; the
                        // full user model is always attached.
                        Class profileScreen = tabsNavigation ? PaidMainActivity.class : ProfileActivity.class;
                        mIntent = new Intent(this, !isAppVisible ? WelcomeActivity.class : profileScreen);
                        if (tabsNavigation) {
                            mIntent.putExtra("PAID_MAIN_ACTIVITY_SCREENTYPE", "profile");
                            mIntent.putExtra("ModernChatFragment.PARAM_USER_ID", user.getId());
                        }
                        mIntent.putExtra("ProfileActivity.PARAM_USER_MODEL", user);
                        mIntent.putExtra("ProfileActivity.PARAM_ALLOW_ACTION", BaseProfileActivity.AllowAction.MESSAGE);
                        mIntent.putExtra("source", "push");
                    }
                    break;
                }
                case 41: {
                    // Unlike 33/34, this checks only that the key exists, so a stored null user
                    // still builds the intent.
                    if (mExtras.containsKey("user")) {
                        Class profileScreen = tabsNavigation ? PaidMainActivity.class : ProfileActivity.class;
                        mIntent = new Intent(this, !isAppVisible ? WelcomeActivity.class : profileScreen);

                        mIntent.putExtra("ProfileActivity.PARAM_USER_MODEL", (UserModel) mExtras.getParcelable("user"));
                        mIntent.putExtra("ProfileActivity.PARAM_ALLOW_ACTION", BaseProfileActivity.AllowAction.ALL);
                        mIntent.putExtra("source", "push");
                        // The profile-view BI event is sent only when the standalone
                        // ProfileActivity is the target, not PaidMain and not Welcome.
                        if (profileScreen == ProfileActivity.class) {
                            new BIDashboardEvents().sendApProfileView(BIDashboardProfileSourcesConst.PUSH);
                        }
                    }
                }
                break;

                case 1124:
                    // Types 1124 and 1125 ignore tabsNavigation and open the personal assistant
                    // screen.
                    mIntent = new Intent(this, !isAppVisible ? WelcomeActivity.class : PersonalAssistantMainActivity.class);
                    mIntent.putExtra("PERSONAL_ASSISTANT_MAIN_ACTIVITY_SCREENTYPE", "feed");
                    break;

                case 1125:
                    mIntent = new Intent(this, !isAppVisible ? WelcomeActivity.class : PersonalAssistantMainActivity.class);
                    mIntent.putExtra("PERSONAL_ASSISTANT_MAIN_ACTIVITY_SCREENTYPE", "profile");
                    // The subType is passed as the user id without the non-empty check used in the
                    // chat branches.
                    mIntent.putExtra("PERSONAL_ASSISTANT_MAIN_ACTIVITY_USER_ID", subType);
                    break;

                default:
                    // The hook's return value becomes handled, which gates the click statistics
                    // below.
                    handled = onHandleUnknownNotifyType(mNotifyType);
                    break;
            }

            // The action extra runs after the switch and can replace its intent entirely.
            if (action != null) {
                if (action.equals("messenger")) {
                    // Only type 56 reacts to "messenger", getting the conversation list.
                    if (mNotifyType == 56) {

                        Class messengerClass = tabsNavigation ? PaidMainActivity.class : ConversationsActivity.class;

                        mIntent = new Intent(this, !isAppVisible ? WelcomeActivity.class : messengerClass);
                        mIntent.putExtra("ModernChatFragment.FROM_SOURCE", "push");

                        if (tabsNavigation) {
                            mIntent.putExtra("PAID_MAIN_ACTIVITY_SCREENTYPE", "messenger");
                        }
                    }
                } else if (action.equals("profile")) {
                    // Only 31, 32 and 37 react to "profile", swapping the events target for the
                    // user's profile. If reading the user throws, the exception is logged and the
                    // switch's intent is kept.
                    if (mNotifyType == 31
                            || mNotifyType == 32
                            || mNotifyType == 37) {
                        Class profileClass = tabsNavigation ? PaidMainActivity.class : ProfileActivity.class;
                        try {
                            UserModel userModel = (UserModel) mExtras.getParcelable("user");

                            mIntent = new Intent(this, !isAppVisible ? WelcomeActivity.class : profileClass);

                            mIntent.putExtra("ProfileActivity.PARAM_USER_MODEL", userModel);
                            mIntent.putExtra("ProfileActivity.PARAM_ALLOW_ACTION",
                                    BaseProfileActivity.AllowAction.MESSAGE);

                            mIntent.putExtra("source", "push");

                            if (tabsNavigation) {
                                mIntent.putExtra("PAID_MAIN_ACTIVITY_SCREENTYPE", "profile");
                            }
                        } catch (Exception e) {
                            Log.d("BasePushOpenerActivity", e.getLocalizedMessage());
                        }
                    }
                }
            }

            // For these three types the subType is passed along when removing the notification;
            // every other type passes null.
            if (mNotifyType == 31
                    || mNotifyType == 32
                    || mNotifyType == 37) {

                try {
                    Notify.removeWithSubType(mNotifyType, subType);
                } catch (Exception exception) {
                    Log.d("BasePushOpenerActivity", exception.getLocalizedMessage());
                }
            } else {
                Notify.removeWithSubType(mNotifyType, null);
            }

            // Click statistics go out only for GCM pushes that a branch or the hook reported as
            // handled. All listed cases leave handled true.
            if (fromGCM && handled) {
                onMessageReceivedUpdateStatistic(mNotifyType, statSubType, effStats, effStats3, serverTimestamp, statEventId, mUserIdSecond, mUID);
            }

            if (mIntent != null) {
                // Shared extras are added to every launched intent, including WelcomeActivity, so
                // the target can tell it came from a push and which type it was.
                mIntent.putExtra("navFromPush", true);
                mIntent.putExtra("pushTypeId", mNotifyType);
                mIntent.putExtra("tabsNavigationEnabled", tabsNavigation);
                mIntent.putExtra("womenAssistantEnabled", womenAssistant);
                // CLEAR_TOP together with CLEAR_TASK starts the target on a fresh task stack
                // before createBackStack runs.
                mIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                createBackStack(mIntent);
            }
        }

        // super.onCreate runs after routing; the activity then finishes at once, since it only
        // dispatches.
        super.onCreate(savedInstanceState);

        this.finish();
    }

    /**
     * Обновляем статистику
     *
     * @param notifyType          тип пуша
     * @param gcmServerTimestamp  время когда пуш был отправлен с сервера.
     * @param userIdSecond        ID второго пользователя
     */
    public void onMessageReceivedUpdateStatistic(int notifyType, String statSubType, boolean sendExtendedStats,
                                                 boolean useOffsetForStaists, long gcmServerTimestamp, String statEventId, String userIdSecond, String uid) {

        // Forwards the type, stat sub type, event id, second user id and uid to the click tracker.
        Statistic.getInstance().startPushActiveClickTrack(notifyType, statSubType, statEventId, userIdSecond,uid);

    }

    /**
     * Counts a return from a push by how long ago the current user first visited; it does nothing
     * when no current user exists.
     */
    public void pushReturnStats() {
        if (!CurrentUserManager.getInstance().exists()) {
            return;
        }

        // Both values are in seconds, so 86400 is one day.
        long now = System.currentTimeMillis() / 1000;
        long registerTimestamp = CurrentUserManager.getInstance().get().getMeetingFirstVisit();
        long difference = now - registerTimestamp;

        // The buckets are up to 1 day, then (2, 3], (4, 5] and (6, 7] days. For example, 200000 s
        // (about 2.3 days) falls in the second bucket, while 100000 s (about 1.2 days) matches
        // none and only counter 148 is bumped.
        if (difference <= 86400) /*24 часа*/ {
            Statistic.getInstance().increment(2149, 1, registerTimestamp);

        } else if (difference > 86400 * 2 && difference <= 86400 * 3) {

            Statistic.getInstance().increment(2150, 1, registerTimestamp);

        } else if (difference > 86400 * 4 && difference <= 86400 * 5) {
            Statistic.getInstance().increment(2151, 1, registerTimestamp);
        } else if (difference > 86400 * 6 && difference <= 86400 * 7) {
            Statistic.getInstance().increment(2152, 1, registerTimestamp);
        }

        // Bumped on every call that passes the user check, whichever bucket matched.
        Statistic.getInstance().increment(148);

    }

    @Override
    public int getLayoutResource() {
        // No layout is inflated; the activity finishes inside onCreate.
        return 0;
    }

    /**
     * Extension point for types not in the switch; an override can set mIntent and return true.
     * The default false builds nothing and suppresses the click statistics.
     */
    public boolean onHandleUnknownNotifyType(int notifyType) {
        return false;
    }
}
