/*
 * Shows local notifications that are also stored in the app database. send filters by type and by
 * the user's settings and saves a row; the save callback passes the new row id to _send, and that
 * id becomes the system notification id. _send builds the notification at once, or loads an avatar
 * bitmap with Glide first. prepareNotification reads all saved rows of the same type to count
 * them, summarise message senders and decide on sound, then builds a click intent to
 * PushOpenerActivity and a NotificationCompat notification. The remove methods cancel shown
 * notifications by their saved row ids and delete those rows, keeping the screen and the database
 * in step.
 */
package ru.dratatra.sweetmeet.utils;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.widget.RemoteViews;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.app.NotificationCompat;
import androidx.core.content.ContextCompat;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.Locale;
import java.util.Objects;
import java.util.Random;

import ru.dratatra.sweetmeet.R;
import ru.dratatra.sweetmeet.SweetMeet;
import ru.dratatra.sweetmeet.activity.PushOpenerActivity;
import ru.dratatra.sweetmeet.fcm.FcmListener;
import ru.dratatra.sweetmeet.fragment.settings.SettingPushFragment;
import ru.dratatra.sweetmeet.manager.CountersManager;
import ru.dratatra.sweetmeet.models.NotifyModel;
import ru.dratatra.sweetmeet.providers.PaidChattersConfigProvider;
import ru.dratatra.sweetmeet.utils.referrer.ReferrerUtilsKt;

/**
 * Показ уведомлений.
 * <p/>
 * Notify.send: проверяет, включены ли уведомления для данного типа в настройках,
 * сохраняет нотификацию в БД и выводит её
 * <p/>
 * _send: при наличии аватарки асинхронно загружает её и отображает нотификашку (с аватаркой)
 */
public class Notify {
    /**
     * Keys for the extras that prepareNotification puts into the click intent.
     */
    public static final String INTENT_EXTRA_TYPE = "notifyType";
    public static final String INTENT_EXTRA_SUBTYPE = "notifySubType";
    public static final String INTENT_EXTRA_COUNT = "notifyCount";
    public static final String INTENT_EXTRA_USERS_COUNT = "notifyUsersCount";
    public static final String INTENT_EXTRA_ACTION = "notifyAction";
    public static final String INTENT_EXTRA_GCM = "notifyGCM";
    public static final String INTENT_EXTRA_STATS = "notifyEffStats";
    public static final String INTENT_EXTRA_STATS3 = "notifyEffStats3";
    public static final String INTENT_EXTRA_STAT_SUB_TYPE = "notifyStatSubType";
    public static final String INTENT_EXTRA_STAT_EVENT_ID = "notifyStatEventId";
    public static final String INTENT_EXTRA_USER_ID_SECOND = "mUserIdSecond";
    public static final String INTENT_EXTRA_PUSH_UID = "mPushUID";
    public static final String INTENT_EXTRA_TABS_NAVIGATION_FLAG = "tabsNavigationFlag";
    public static final String INTENT_EXTRA_TABS_WOMEN_ASSISTANT = "tabsWomenAssistantFlag";
    public static final String INTENT_EXTRA_NAVIGATE = "notifyNavigate";

    @SuppressWarnings("SpellCheckingInspection")
    public static final String INTENT_EXTRA_SERVER_TIMESTAMP = "notifyServerTimestamp";

    public static final String INTENT_EXTRA_CANCEL = "notifyCancel";

    /**
     * Fetched once, when the class initializes, so the application context must be available
     * before any Notify member is first used.
     */
    private static NotificationManager sNotificationManager = (NotificationManager) SweetMeet.getAppContext()
            .getSystemService(Context.NOTIFICATION_SERVICE);

    @Nullable
    private static DatabaseHelper dbHelper() {
        return DatabaseHelper.getInstance();
    }

    public static void send(final NotifyModel notify) {
        // проверка настроек
        // если проверка не пройдена завершаем
        if (!checkEnabled(notify.getType())) {
            // A type outside FcmListener.TYPES, or one whose settings group is switched off, is
            // neither saved nor shown.
            return;
        }

        // для этого типа сначала удаляем прежние нотификации от того же пользователя
        if (notify.getType() == 321) {
            // This runs before the save below, so the new row is kept and only older type-321 rows
            // whose subtype equals this user id are cancelled and deleted.
            removeWithSubType(321, notify.getUserId());
        }

        // добавляем в БД нотификацию
        final int type = notify.getType();
        final String userId = notify.getUserId();

        // The notification appears only when saveNotify calls back with the new row id. Cast to
        // int, that id is both the system notification id and the key removeWithSubType later uses
        // to cancel it; the new row is also counted by prepareNotification.
        dbHelper().saveNotify(type, userId, notify.getText(), notify.getLargeIconUrl(), newSavedNotifyId -> {
            _send((int) newSavedNotifyId, notify);
        });
    }

    private static void _send(final int notifyId, final NotifyModel notify) {

        // The badge count goes up only for notifications from push, and before the avatar load, so
        // a failed load still counts.
        if (notify.isFromPush()) {
            CountersManager.Companion.getInstance().incrementBadgesCount();
        }

        if (notify.getLargeIconUrl() == null) {
            // выводим нотификацию без аватарки
            final Notification notification = prepareNotification(notify);
            if (notification != null) {
                sNotificationManager.notify(notifyId, notification);
            }
        } else {
            // выводим нотификацию
            RequestBuilder<Bitmap> loadImage = Glide.with(SweetMeet.getAppContext())
                    .asBitmap()
                    .load(notify.getLargeIconUrl())
                    .addListener(new RequestListener<Bitmap>() {
                        @Override
                        public boolean onLoadFailed(@Nullable GlideException e, Object model, Target target, boolean isFirstResource) {
                            final Notification notification = prepareNotification(notify);
                            if (notification != null) {
                                sNotificationManager.notify(notifyId, notification);
                            }

                            return false;
                        }

                        @Override
                        public boolean onResourceReady(Bitmap resource, Object model, Target target, DataSource dataSource, boolean isFirstResource) {
                            // The avatar is always cropped to a circle. When the model asks for
                            // pixelation and paid chatters are off, it is blurred and pixelated
                            // first.
                            final Bitmap largeIcon = ImageUtils.getCircleBitmap(notify.isPixelateLargeIcon() && !PaidChattersConfigProvider.INSTANCE.isPaidChattersEnable() ? ImageUtils.pixelization(ImageUtils.blur(resource, 5), 0.08f) : resource);
                            // Stored on the model because prepareNotification reads the icon
                            // through getLargeIcon.
                            notify.setLargeIcon(largeIcon);

                            final Notification notification = prepareNotification(notify);
                            if (notification != null) {
                                sNotificationManager.notify(notifyId, notification);
                            }

                            return false;
                        }
                    });


            // The notification is posted from one of the two listener callbacks, not here.
            loadImage.submit();
        }

    }

    /**
     * Проверка включены ли нотификашки для данного типа в настройках.
     *
     * @return true - если включены
     */
    public static boolean checkEnabled(int type) {
        // Only types listed in FcmListener.TYPES can pass; any other type returns false without
        // reading settings, and a listed type then depends on its group switch in isAccept.
        for (int item : FcmListener.TYPES) {
            if (type == item) {
                return isAccept(type);
            }
        }
        return false;
    }

    /**
     * Maps each type to one of four settings switches: MUTUAL, WWM, MESSAGES or OTHER, with every
     * type not named in a case falling under OTHER. Each switch defaults to true, so notifications
     * stay on until the user turns a group off.
     */
    private static boolean isAccept(int type) {
        switch (type) {
            case 12:
            case 305: {
                return SharedPrefs.getInstance().getBoolean(SettingPushFragment.SettingsPushType.MUTUAL.key, true);
            }

            case 19:
            case 304: {
                return SharedPrefs.getInstance().getBoolean(SettingPushFragment.SettingsPushType.WWM.key, true);
            }

            case 14:
            case 36:
            case 302:
            case 303:
            case 321:
            case 322:
            case 1124:
            case 1125: {
                return SharedPrefs.getInstance().getBoolean(SettingPushFragment.SettingsPushType.MESSAGES.key, true);
            }

            default: {
                return SharedPrefs.getInstance().getBoolean(SettingPushFragment.SettingsPushType.OTHER.key, true);
            }
        }
    }

    /**
     * Returns true, meaning the sound should be turned off, when the newest addTime among this
     * type's rows, skipping the cursor's last row, is less than 5 seconds old. Example: rows at
     * 100, 103 and 108 with the clock at 106 give lastAddTime 103 and a gap of 3, so the result is
     * true. With a single row, that row is the last one, lastAddTime stays 0 and the result is
     * false.
     */
    private static boolean disableSound(final Cursor cursor) {
        boolean sound = false;
        int lastAddTime = 0;

        if (cursor.getCount() > 0) {
            cursor.moveToFirst();
            do {
                if (cursor.getInt(cursor.getColumnIndex("addTime")) > lastAddTime && !cursor.isLast()) {
                    lastAddTime = cursor.getInt(cursor.getColumnIndex("addTime"));
                }
            } while (cursor.moveToNext());
        }

        // addTime is compared with the current time in whole seconds, so it must be stored as Unix
        // seconds.
        if ((System.currentTimeMillis() / 1000 - lastAddTime) < 5) {
            sound = true;
        }

        return sound;
    }


    /**
     * Собирает нотификацию
     */
    @SuppressWarnings("deprecation")
    private static Notification prepareNotification(NotifyModel notify) {
        final Resources res = SweetMeet.getAppContext().getResources();
        // Fetches every saved row of this type, whatever its subtype, including the row send just
        // saved. A null cursor means nothing is shown.
        final Cursor cursor = dbHelper().getNotifiesByType(notify.getType(), null);
        if (cursor == null) { // Такого быть не должно
            return null;
        }

        // Starts as the row count. Only the type-14 branch changes it, and the final value goes
        // out as the USERS_COUNT extra.
        int modelCount = cursor.getCount();
        notify.setCount(cursor.getCount());
        notify.prepareText();

        if (notify.getType() == 303) {
            // Example: a 25-character text becomes its first 20 characters followed by "...".
            notify.setText((notify.getText().length() > 20) ? notify.getText().substring(0, 20) + "..." : notify.getText());
        }

        // для сообщений считаем количество собеседников и показываем его в подписи
        if (notify.getType() == 14 && !notify.isForcedContent() && cursor.getCount() > 0) {
            boolean isSingleUser = false;
            ArrayList<String> senderIds = new ArrayList<>();

            cursor.moveToFirst();

            int newMessageId = 0;

            do {
                final String subType = cursor.getString(cursor.getColumnIndex("subtype"));
                if (!senderIds.contains(subType)) {
                    senderIds.add(subType);
                }

                if (notify.getSubType().equals(subType)) {
                    ++newMessageId;
                }

            } while (cursor.moveToNext());

            if (newMessageId > 1) {
                isSingleUser = true;
            }

            modelCount = senderIds.size();
            if (!isSingleUser) {
                modelCount--;
            }

            // Example: rows from A, B and C with this notification from C give 3 senders and one C
            // row, so modelCount is 2 and the subtext reads 2 messages (row count minus one) from
            // 2 contacts. A lone row gives modelCount 0 and no subtext.
            if (modelCount > 1 || (modelCount == 1 && !isSingleUser)) {
                notify.setSubText(
                        res.getQuantityString(R.plurals.notification_message_count, cursor.getCount() - 1, cursor.getCount() - 1) +
                                " " +
                                res.getQuantityString(R.plurals.notification_contacts_from_count, modelCount, modelCount)
                );
            }

            // For a current user who is not female, the subtext is always dropped. The text
            // becomes a name-based line, one wording for several senders and otherwise by the
            // sender's gender; a null name keeps the prepared text.
            if (!notify.isCurrentUserFemale()) {
                String userName = notify.getUserName();

                if (userName != null) {

                    if (modelCount > 1) {
                        notify.setText(res.getString(R.string.notification_message_new_many, userName));
                    } else {
                        int res_id = R.string.notification_message_new_male;
                        if (notify.isUserFemale()) {
                            res_id = R.string.notification_message_new_female;
                        }

                        notify.setText(res.getString(res_id, userName));
                    }
                }

                notify.setSubText(null);
            }
        }

        // если пуши приходят слишком часто, то дизаблим звук
        if (disableSound(cursor)) {
            notify.setSound(false);
        }

        // собираем интент, который при нажатии откроет нужную активити
        Intent onClickIntent = new Intent(SweetMeet.getAppContext(), PushOpenerActivity.class);

        ReferrerUtilsKt.putReferrerIntoIntent(onClickIntent, "push");

        onClickIntent.putExtra(INTENT_EXTRA_TYPE, notify.getType());
        onClickIntent.putExtra(INTENT_EXTRA_TABS_NAVIGATION_FLAG, notify.isTabsNavigationEnavled());
        onClickIntent.putExtra(INTENT_EXTRA_TABS_WOMEN_ASSISTANT, notify.isWomenAssistantEnabled());
        onClickIntent.putExtra(INTENT_EXTRA_ACTION, notify.getAction());
        onClickIntent.putExtra(INTENT_EXTRA_SUBTYPE, notify.getSubType());
        // The number of saved rows of this type, which is not the same as USERS_COUNT below.
        onClickIntent.putExtra(INTENT_EXTRA_COUNT, cursor.getCount());
        if (notify.getUserIdSecond() != null) {
            onClickIntent.putExtra(INTENT_EXTRA_USER_ID_SECOND, notify.getUserIdSecond());
        }
        if (notify.getUID() != null) {
            onClickIntent.putExtra(INTENT_EXTRA_PUSH_UID, notify.getUID());
        }
        onClickIntent.putExtra(INTENT_EXTRA_USERS_COUNT, modelCount);
        onClickIntent.putExtra(INTENT_EXTRA_GCM, notify.isFromPush());
        onClickIntent.putExtra(INTENT_EXTRA_STATS, notify.getStats());
        onClickIntent.putExtra(INTENT_EXTRA_STATS3, notify.getStats3());
        onClickIntent.putExtra(INTENT_EXTRA_SERVER_TIMESTAMP, notify.getServerTimestamp());
        onClickIntent.putExtra(INTENT_EXTRA_STAT_SUB_TYPE, notify.getStatSubType());
        onClickIntent.putExtra(INTENT_EXTRA_STAT_EVENT_ID, notify.getStatEventId());

        // -1 means there is no compatibility test id, so the extra is left out.
        if(notify.getCompatibilityTestId() != -1) {
            onClickIntent.putExtra("PREFS_CURRENT_TEST_ID", notify.getCompatibilityTestId());
        }

        if (notify.getNavigationPushModel() != null) {
            onClickIntent.putExtra(INTENT_EXTRA_NAVIGATE, notify.getNavigationPushModel());
        }

        // Added last, so a custom extra whose key matches one of the fixed keys above replaces
        // that value.
        if (notify.hasExtras()) {
            onClickIntent.putExtras(notify.getExtras());
        }

        // A random request code from 1 to 9999999 keeps the PendingIntents of different
        // notifications apart. With the same code and an equal intent, FLAG_UPDATE_CURRENT would
        // reuse one PendingIntent and overwrite its extras, so older notifications would open with
        // the newest data.
        int pendingIntentId = new Random().nextInt(9999999) + 1;

        // With an existing PushOpenerActivity on top, these flags deliver the intent to it through
        // onNewIntent instead of stacking a new instance.
        onClickIntent.setFlags(
                Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);

        // FLAG_IMMUTABLE is required for PendingIntents on Android 12 and later.
        int flags = PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE;
        PendingIntent pendingIntent =
                PendingIntent.getActivity(SweetMeet.getAppContext(), pendingIntentId, onClickIntent, flags);

        // "main" is the channel id; on Android 8 and later the notification is shown only if a
        // channel with that id exists.
        NotificationCompat.Builder builder = new NotificationCompat.Builder(SweetMeet.getAppContext(), "main");

        builder.setContentIntent(pendingIntent);

        builder.setSmallIcon(notify.getSmallIcon());
        builder.setTicker(notify.getTicker());
        builder.setAutoCancel(true);

        builder.setContentTitle(notify.getContentTitle());
        builder.setContentText(notify.getText());
        builder.setDefaults(notify.getDefaults());

        //Приоритет
        builder.setPriority(notify.getPriority());
        // When the model supplies custom RemoteViews, they replace the big-text style and the
        // large icon is not set on the builder. Otherwise the text and subtext go into a
        // BigTextStyle.
        RemoteViews remoteViews = notify.getRemoteViews(notify.getLargeIcon(), pendingIntent);
        if (Objects.isNull(remoteViews)) {
            NotificationCompat.BigTextStyle bigTextStyle = new NotificationCompat.BigTextStyle();
            bigTextStyle.bigText(notify.getText());
            bigTextStyle.setSummaryText(notify.getSubText());
            builder.setStyle(bigTextStyle);

            if (notify.getLargeIcon() != null) {
                builder.setLargeIcon(notify.getLargeIcon());
            }
        } else {
            builder.setStyle(new NotificationCompat.DecoratedCustomViewStyle());
            builder.setCustomContentView(remoteViews);
        }

        // With the "enableCTA" preference on, one button labelled with the CTA reuses the click
        // PendingIntent, and the model's own actions below are skipped.
        if(SharedPrefs.getInstance().getBoolean("enableCTA", false) && notify.getCTA() !=null){
            builder.addAction(R.drawable.img, notify.getCTA(), pendingIntent);
        }

        // дополнительные действия добавляем, только когда CTA не используется
        if (!SharedPrefs.getInstance().getBoolean("enableCTA", false) && BaseUtils.isKitKatWatchAndHigher() && notify.hasActions()) {
            NotificationCompat.Action[] actions = notify.getActions(pendingIntent);
            for (NotificationCompat.Action action : actions) {
                builder.addAction(action);
            }
        }

        // если делаем суммарную нотификацию то выставляем число
        if (cursor.getCount() > 1) {
            builder.setNumber(cursor.getCount());
        }

        // Closed after its last use; everything below reads only the model.
        cursor.close();

        // если есть описание под нотификацией то выводим
        if (notify.getSubText() != null) {
            builder.setSubText(notify.getSubText());
        }

        // если версия больше 5 то выставляем нотификашке дополнительные параметры
        if (BaseUtils.isLollipopAndHigher()) {
            builder.setColor(ContextCompat.getColor(SweetMeet.getAppContext(), R.color.notify_color));

            if (notify.hasCategory()) {
                builder.setCategory(notify.getCategory());
            }
        }

        builder.setVisibility(NotificationCompat.VISIBILITY_PUBLIC);

        return builder.build();
    }

    /**
     * Builds a message notification from two custom layouts, compact and expanded. Both show the
     * content title, a bullet and the current local time as HH:mm, for example "Title • 14:05",
     * above the text. When a large icon is present, it is set as the avatar in both.
     */
    @Nullable
    private static Notification buildCustomLayoutMessageNotification(@NonNull NotifyModel notify, @NonNull PendingIntent pendingIntent) {
        NotificationCompat.Builder builder = new NotificationCompat.Builder(SweetMeet.getAppContext(), "main");

        DateFormat dayFormat = new SimpleDateFormat("HH:mm", Locale.getDefault());
        Calendar calendar = Calendar.getInstance();
        String timeString = dayFormat.format(calendar.getTime());

        String notificationUserName = notify.getContentTitle() + " • " + timeString;

        RemoteViews customNotificationRemoteView = new RemoteViews(SweetMeet.getAppContext().getPackageName(), R.layout.notification_message_layout);
        customNotificationRemoteView.setTextViewText(R.id.notification_title, notificationUserName);
        customNotificationRemoteView.setTextViewText(R.id.notification_sub, notify.getText());

        RemoteViews customNotificationViewBig = new RemoteViews(SweetMeet.getAppContext().getPackageName(), R.layout.notification_message_layout_big);
        customNotificationViewBig.setTextViewText(R.id.notification_title, notificationUserName);
        customNotificationViewBig.setTextViewText(R.id.notification_sub, notify.getText());

        builder.setContentIntent(pendingIntent);

        builder.setCustomContentView(customNotificationRemoteView);
        builder.setCustomBigContentView(customNotificationViewBig);

        builder.setSmallIcon(notify.getSmallIcon());


        if (notify.getLargeIcon() != null) {
            customNotificationRemoteView.setImageViewBitmap(R.id.notification_avatar, notify.getLargeIcon());
            customNotificationViewBig.setImageViewBitmap(R.id.notification_avatar, notify.getLargeIcon());
        }

        builder.setVisibility(NotificationCompat.VISIBILITY_PUBLIC);

        return builder.build();
    }

    /**
     * удаление нотификаций конкретного типа с определённым сабтайпом
     * @param type тип нотификаций (null - любой)
     * @param subType сабтайп (ид набора нотификашек)
     * @return количество удалённых нотификашек
     */
    public static int removeWithSubType(final Integer type, final String subType) {
        // Same removal, without sending stats.
        return removeWithSubType(type, subType, false);
    }

    /**
     * Cancels each shown notification whose saved row matches the type and subtype, with a null
     * type matching any type, using the row's _id as the notification id. It then deletes those
     * rows and returns the delete count. With send_stats, each row also sends a removed-push event
     * with its type and its subtype read as a number. A missing or empty cursor returns 0 without
     * deleting anything.
     */
    public static int removeWithSubType(final Integer type, final String subType, final Boolean send_stats) {
        final Cursor cursor = dbHelper().getNotifiesByType(type, subType);
        if (cursor == null || cursor.getCount() == 0) {
            if (cursor != null) cursor.close();
            return 0;
        }

        // убираем нотификашку с экрана устройства
        try {
            cursor.moveToFirst();
            do {
                final int id = (int) cursor.getLong(cursor.getColumnIndex("_id"));
                final int pushType = (int) cursor.getLong(cursor.getColumnIndex("type"));
                final int usrId = (int) cursor.getLong(cursor.getColumnIndex("subtype"));
                sNotificationManager.cancel(id);

                if (send_stats) {
                    final HashMap<String, String> options = new HashMap<>();
                    options.put("name", "removed_push_new");
                    options.put("push_id", String.valueOf(pushType));
                    options.put("from_user_id", String.valueOf(usrId));

                    Statistic.getInstance().incrementEvent(options);
                }

            } while (cursor.moveToNext());

            cursor.close();
        } catch (Exception ignore) {}
        cursor.close();

        final int result = dbHelper().deleteNotifyByType(type, subType);

        return result;
    }

    /**
     * удаляет все нотифи с данным сабтайпом
     * @param ownUserId сабтайп (ид пользователя)
     * @return количество удалённых нотификашек
     */
    public static int removeAll(final String ownUserId, Boolean send_stats) {
        return removeWithSubType(null, ownUserId, send_stats);
    }

    /**
     * Passes null for both filters, then cancels every notification the app has posted, including
     * any without a saved row.
     */
    public static void removeAll() {
        removeWithSubType(null, null);
        sNotificationManager.cancelAll();
    }

    /**
     * Clears both message types, 14 and 303, for one subtype, the value the type-14 branch treats
     * as a sender.
     */
    public static void removeMsg(final String toUid) {
        removeWithSubType(14, toUid);
        removeWithSubType(303, toUid);
    }
}
