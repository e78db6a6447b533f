/*
 * Holds the data for one notification and turns its numeric type code into what gets shown: ticker
 * and body text, call-to-action label, category, small icon, priority, action buttons and an
 * optional custom RemoteViews layout. Callers fill the model through setters, many of which return
 * this so they can be chained. They call prepareText once type, count, user name, genders and
 * extras are set, then call send, which passes the model to Notify.send. The type code, count,
 * genders, extras, template number and multi-text map are shared by nearly every getter, so
 * changing them after prepareText can leave the text out of step with the other fields.
 */
package ru.dratatra.sweetmeet.models;

import android.annotation.TargetApi;
import android.app.Notification;
import android.app.PendingIntent;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.widget.RemoteViews;

import androidx.core.app.NotificationCompat;

import java.util.HashMap;

import ru.dratatra.sweetmeet.R;
import ru.dratatra.sweetmeet.SweetMeet;
import ru.dratatra.sweetmeet.activity.BasePushOpenerActivity;
import ru.dratatra.sweetmeet.manager.CurrentUserManager;
import ru.dratatra.sweetmeet.utils.Notify;
import ru.dratatra.sweetmeet.utils.SharedPrefs;
import ru.dratatra.sweetmeet.utils.Smile;

import sg.bigo.ads.a.b$1$$ExternalSyntheticOutline0;

public class NotifyModel
{
	/**
	 * Opaque action string stored and returned as given; nothing in this class reads it.
	 */
	private String mAction;
	/**
	 * Defaults to -1 in the constructor; only stored and returned here.
	 */
	private int mCompatibilityTestId;
	private String mContentTitle;
	/**
	 * Number of grouped events; starts at 1 and switches prepareText and the multi-text
	 * description between the single and "many" wording when above 1.
	 */
	private int mCount;
	private boolean mStats;
	private boolean mStats3;
	/**
	 * Extra values read by prepareText (for example "user_name", "user_gender", "count", "names");
	 * created empty in the constructor, and hasExtras and prepareText dereference it, so it must
	 * not be set to null.
	 */
	private Bundle mExtras;
	private boolean isContentForced;
	private boolean mFromPush;
	private Bitmap mLargeIcon;
	private String mLargeIconUrl;
	private boolean mPixelateLargeIcon;
	private boolean mSound;
	private String mSubText;
	private String mSubType;
	private String mText;
	/**
	 * Numeric notification type; every switch in this class branches on it, and unlisted codes
	 * fall to each switch's default.
	 */
	private int mType;
	private String mUID;
	private String mUrl;
	private String mUserId;
	private String mUserIdSecond;
	private String mStatEventId;
	private String mUserName;
	/**
	 * Gender of the other user; 2 is treated as female by isUserFemale, and the default 1 counts
	 * as not female.
	 */
	private int mUserGender;
	private boolean mVibrate;
	private boolean mWomenAssistantEnabled;
	private boolean mTabsNavigationEnabled;
	/**
	 * Resources captured once at construction from the application context and used for every
	 * string lookup.
	 */
	private Resources mResources;
	/**
	 * 0 by default; 1 or 2 picks the custom layout in getRemoteViews, and any other value yields
	 * no custom view.
	 */
	private int mNotifyTemplate;
	/**
	 * Description texts keyed by plural-form names; used only when mMultiMode allows it and mCount
	 * is above 1.
	 */
	private HashMap<String, String> mTextMulti;
	private String mTitleText;
	private String mButtonText;
	private NavigationPushModel mNavigationPushModel;
	/**
	 * Null or "none" disables the multi-text description; "minus_1" shows one less than mCount;
	 * any other value shows mCount itself.
	 */
	private String mMultiMode;
	private long mServerTimestamp;
	private String mStatSubType;

	/**
	 * Sets the defaults: no sound or vibration, count 1, other user not female, empty extras and
	 * multi-text map, template 0, button label "Open". It needs the SweetMeet application context
	 * to exist because the resources are taken from it here.
	 */
	public NotifyModel()
	{
		mSound = false;
		mVibrate = false;
		mWomenAssistantEnabled = false;
		mTabsNavigationEnabled = false;
		mFromPush = false;
		mPixelateLargeIcon = false;
		mStats = false;
		mServerTimestamp = 0;
		mStats3 = false;
		mCount = 1;
		mUserGender = 1;
		isContentForced = false;
		mResources = SweetMeet.getAppContext().getResources();
		mExtras = new Bundle();
		mNotifyTemplate = 0;
		mMultiMode = null;
		mTextMulti = new HashMap<>();
		mTitleText = "";
		mButtonText = "Open";
		mCompatibilityTestId = -1;
	}

	public String getAction() {
		return mAction;
	}

	/**
	 * Returns a dismiss button plus an add-photo button for types 27, 301, 7 and 300, where the
	 * add-photo button fires the given intent; every other type gets null. hasActions reports true
	 * only for 27 and 301, so callers that check it first see buttons only for those two.
	 */
	public NotificationCompat.Action[] getActions(PendingIntent pendingIntent) {
		if(mType == 27
				|| mType == 301
				|| mType == 7
				|| mType == 300)
		{
			return new NotificationCompat.Action[]{
					new NotificationCompat.Action(R.drawable.ic_clear_white_24dp,
							mResources.getString(R.string.notify_push_dismiss),
							BasePushOpenerActivity.getDismissIntent(getType())),
					new NotificationCompat.Action(R.drawable.ic_add_photo_white,
							mResources.getString(R.string.notify_push_add_new_photo),
							pendingIntent)
			};
		}
		else
		{
			return null;
		}
	}

	/**
	 * Maps the type to a button label. Most types use string resources, the 300-range paid-chat
	 * types return fixed literals, and unmapped types return null, which means no label.
	 */
	public String getCTA() {
		switch (getType()) {

			case 7:
			case 27:
			case 42:
				return SweetMeet.getAppContext().getResources().getString(R.string.my_profile_edit_menu_add_photo_text);

			case 12:
				return SweetMeet.getAppContext().getResources().getString(R.string.btn_write_message);

			case 14:
			case 36:
			case 321:
				return SweetMeet.getAppContext().getResources().getString(R.string.push_notification_read_cta);

			case 18:
			case 19:
			case 23:
			case 31:
			case 32:
			case 33:
			case 34:
			case 37:
			case 41:
			case 46:
				return SweetMeet.getAppContext().getResources().getString(R.string.push_notification_see_cta);

			case 300:
			case 301:
				return "Загрузить фото";

			case 302:
				return "Прочитать";

			case 303:
				return "Ответить";

			case 304:
			case 306:
				return "Посмотреть";

			case 305:
				return "Написать";

			case 307:
				return "Открыть подарок";

			default:
				return null;

		}
	}

	@TargetApi(Build.VERSION_CODES.LOLLIPOP)
	public String getCategory() {
		int type = getType();

		switch (type) {
			case 14:
			case 36:
			case 302:
			case 303:
			case 321:
			case 322:
			{
				return Notification.CATEGORY_MESSAGE;
			}
			case 21:
			case 28:
			{
				return Notification.CATEGORY_PROMO;
			}
			default:
			{
				return null;
			}
		}
	}

	public int getCompatibilityTestId() {
		return mCompatibilityTestId;
	}

	/**
	 * Falls back to the app name when no title was set; prepareText sets the title for the
	 * 300-range types.
	 */
	public String getContentTitle() {
		return (mContentTitle == null)
				? mResources.getString(R.string.app_name)
				: mContentTitle;
	}

	/**
	 * Builds a bit mask of Notification defaults; with both vibrate and sound on it returns
	 * DEFAULT_VIBRATE | DEFAULT_SOUND, and with both off it returns 0.
	 */
	public int getDefaults() {
		int defaults = 0;

		if (mVibrate) {
			defaults |= Notification.DEFAULT_VIBRATE;
		}

		if (mSound) {
			defaults |= Notification.DEFAULT_SOUND;
		}

		return defaults;
	}

	public Bundle getExtras()
	{
		return mExtras;
	}
	
	public Bitmap getLargeIcon() {
		return mLargeIcon;
	}

	public String getLargeIconUrl() {
		return mLargeIconUrl;
	}

	public NavigationPushModel getNavigationPushModel() {
		return mNavigationPushModel;
	}

	/**
	 * Types 27 and 301 get the maximum priority; all others get high priority, so no notification
	 * from this model is lower than high.
	 */
	public int getPriority() {
		if (mType == 27
				|| mType == 301)
		{
			return Notification.PRIORITY_MAX;
		}
		else
		{
			return Notification.PRIORITY_HIGH;
		}
	}

	/**
	 * Builds a custom layout only when the type and template number have one, otherwise returns
	 * null. For example, type 14 with template 2 gets notification_test_b and the "b" message
	 * icon, while type 12 with template 1 gets null because its group only supports template 2.
	 */
	public RemoteViews getRemoteViews(Bitmap bitmap, PendingIntent pendingIntent) {
		Integer type = null;

		// First pass chooses the layout; the first group accepts templates 1 and 2, the second
		// group only template 2.
		switch (mType) {
			case 14:
			case 33:
			case 37:
			case 303:
			case 306:
			case 1124:
			case 1125:
				if (mNotifyTemplate == 1) {
					type = R.layout.notification_test_a;
				}
				if (mNotifyTemplate == 2) {
					type = R.layout.notification_test_b;
				}
				break;

			/* Only the second template is available for these types */
			case 12:
			case 36:
			case 302:
			case 305:
			case 321:
				if (mNotifyTemplate == 2) {
					type = R.layout.notification_test_b;
				}
				break;

			default:
				type = null;
		}


		// Returning null here tells the caller to skip the custom view entirely.
		if (type == null) {
			return null;
		}

		RemoteViews remoteViews = new RemoteViews(SweetMeet.getAppContext().getPackageName(), type);

		// Second pass sets the icon and, for template 1, the title text; types 12 and 305 set only
		// the icon, which suits their template-2-only layout.
		switch (mType) {

			case 12:
			case 305: {
				remoteViews.setImageViewResource(R.id.ivIcon, R.drawable.ic_notification_message_first);
				break;
			}

			case 14:
			case 303:
			case 1124:
			case 1125: {
				if (mNotifyTemplate == 1) {
					remoteViews.setTextViewText(R.id.tvTitle, mTitleText);
					remoteViews.setImageViewResource(R.id.ivIcon, R.drawable.ic_notification_icon_new_message_a);
				} else {
					remoteViews.setImageViewResource(R.id.ivIcon, R.drawable.ic_notification_icon_new_message_b);
				}
				break;
			}

			case 36:
			case 302:
			case 321: {
				remoteViews.setImageViewResource(R.id.ivIcon, R.drawable.ic_notification_mutual);
				break;
			}

			case 37:
			case 306: {
				if (mNotifyTemplate == 1) {
					if (mCount > 1) {
						remoteViews.setTextViewText(R.id.tvTitle, mTitleText);
					} else {
						remoteViews.setTextViewText(R.id.tvTitle, mTitleText);
					}
					remoteViews.setImageViewResource(R.id.ivIcon, R.drawable.ic_notification_icon_new_visit_a);
				} else {
					remoteViews.setImageViewResource(R.id.ivIcon, R.drawable.ic_notification_icon_new_visit_b);
				}
				break;
			}

			case 33: {
				if (mNotifyTemplate == 1) {
					remoteViews.setTextViewText(R.id.tvTitle, mTitleText);
					remoteViews.setImageViewResource(R.id.ivIcon, R.drawable.ic_notification_icon_online_a);
				} else {
					remoteViews.setImageViewResource(R.id.ivIcon, R.drawable.ic_notification_icon_online_b);
				}
				break;
			}

			default:
		}


		// The button label and click intent are set for every layout that gets this far.
		remoteViews.setTextViewText(R.id.btn, mButtonText);
		remoteViews.setOnClickPendingIntent(R.id.btn, pendingIntent);

		// The plural-aware text is used only with a non-empty map, a multi mode other than null or
		// "none", and mCount above 1; otherwise the description is getText().
		if(this.mTextMulti != null && mMultiMode != null && !mMultiMode.equals("none") && mCount > 1
				&& mTextMulti.size() > 0)
		{
			// The text under the first key in the map's iteration order is the fallback when no
			// plural form matches.
			Object[] keys = mTextMulti.keySet().toArray();
			Object firstKey = keys[0];
			String text = mTextMulti.get(firstKey);

			// Example: mCount 3 with mode "minus_1" gives count 2; with another mode it stays 3.
			// Negative results are raised to 0.
			int count = (mMultiMode.equals("minus_1")) ? mCount - 1 : mCount;

			Log.d("EFFEC", mCount+" "+count);
			if (count < 0) {
				count = 0;
			}

			// Prefer the text for the plural form of the count, keep the first text otherwise
			try {
				// The plural form name chosen for count is itself used as the map key, so the map
				// must be keyed by those resource strings; an error here keeps the fallback text.
				String quantityText = mTextMulti.get(mResources.getQuantityString(R.plurals.plurals_quantity, count));
				if (quantityText != null) {
					text = quantityText;
				}
			} catch (Exception e) {

			}


			// Every "%d" in the chosen text becomes the count, so a text "%d new" with count 2
			// shows "2 new".
			text = text.replace("%d", String.valueOf(count));

			remoteViews.setTextViewText(R.id.tvDescription, text);
		}
		else
		{
			remoteViews.setTextViewText(R.id.tvDescription, getText());
		}

		// The avatar view keeps the layout's own image when no bitmap is supplied.
		if (bitmap != null) {
			remoteViews.setImageViewBitmap(R.id.ivAvatar, bitmap);
		}

		return remoteViews;
	}

	public long getServerTimestamp()
	{
		return mServerTimestamp;
	}

	/**
	 * Picks the status-bar icon by type; all unlisted types use the generic push icon.
	 */
	public int getSmallIcon()
	{
		switch(mType)
		{
			case 37:
			case 306:
				return R.drawable.ic_notify_guests;
			case 7:
			case 27:
			case 42:
			case 43:
			case 44:
			case 45:
			case 300:
			case 301:
				return R.drawable.ic_notify_photo;
			case 8:
			case 26:
			case 40:
				return R.drawable.ic_notify_gift;
			case 29:
			case 41:
				return R.drawable.ic_notify_shows;
			case 30:
				return R.drawable.ic_notify_vip_discount50;
			case 21:
			case 25:
			case 28:
				return R.drawable.ic_notify_vip;

			default:
				return R.drawable.ic_push;
		}
	}

	public String getStatEventId() {
		return mStatEventId;
	}

	public String getStatSubType() {
		return mStatSubType;
	}

	public boolean getStats() {
		return mStats;
	}

	public boolean getStats3() {
		return mStats3;
	}

	public String getSubText() {
		return mSubText;
	}

	public String getSubType()
	{
		// Returns "0" when no subtype was set, so callers never see null.
		return (mSubType == null) ? "0" : mSubType;
	}

	/**
	 * When prepareText left no text for the type, the body falls back to the type's ticker string;
	 * either way emoji codes are converted.
	 */
	public String getText() {
		return Smile.getInstance().convertEmoji((mText == null) ? getTicker() : mText);
	}

	public HashMap<String, String> getTextMulti() {
		return mTextMulti;
	}

	/**
	 * Gives a short fixed string per type, used as the ticker and as the body fallback in getText.
	 * Type 26 depends on the current user's gender, not the other user's.
	 */
	public String getTicker()
	{
		int resId;
		switch(getType())
		{
			case -1:
				resId = R.string.notification_offer_completed_short;
				break;
			case 12:
				resId = R.string.notification_mutual;
				break;
			case 14:
			case 36:
			case 321:
				resId = R.string.notification_new_message;
				break;
			case 18:
			case 38:
				resId = R.string.notification_today_in_your_city;
				break;
			case 21:
				resId = R.string.notification_vip_trial_activated_new;
				break;
			case 23:
				resId = R.string.notification_gift;
				break;
			case 40:
				resId = R.string.notification_free_gift_available;
				break;
			case 45:
				resId = R.string.notification_photo_none_4;
				break;
			case 7:
				resId = R.string.notification_photo_none_new;
				break;
			case 8:
				resId = R.string.notification_get_free_shows;
				break;
			case 42:
				resId = R.string.notification_change_your_photo;
				break;
			case 43:
				resId = R.string.notification_photo_none_2;
				break;
			case 25:
				resId = R.string.notification_offers_vip_activated;
				break;
			case 26:
				resId = isCurrentUserFemale() ? R.string.notification_photo_shows_new2 : R.string.notification_photo_shows_new;
				break;
			case 27:
				resId = R.string.notification_photo_not_moderated_new;
				break;
			case 28:
				resId = R.string.notification_offers_available;
				break;
			case 29:
				resId = R.string.notification_offers_video_available_new;
				break;
			case 30:
				resId = R.string.notification_vip_discount_activated;
				break;
			case 31:
				resId = R.string.notification_mutual_photo_uploaded;
				break;
			case 32:
				resId = R.string.notification_mutual_profile_changed;
				break;
			case 33:
			case 34:
				resId = R.string.notification_mutual_online;
				break;
			case 35:
				resId = R.string.notification_mutual_ig_connected;
				break;
			case 37:
				resId = R.string.notification_guests;
				break;
			default:
				resId = R.string.notification_wwm;
				break;
		}

		return mResources.getString(resId);
	}

	public int getType()
	{
		return mType;
	}

	public String getUID() {
		return mUID;
	}

	public String getUserId()
	{
		return mUserId;
	}

	public String getUserIdSecond()
	{
		return mUserIdSecond;
	}

	public String getUserName()
	{
		// Substitutes the "someone" string when no name was set, so the formatted texts in
		// prepareText always get a name argument.
		return (mUserName == null) ? mResources.getString(R.string.someone) : mUserName;
	}
	
	public boolean hasActions() {
		return (mType == 27
				|| mType == 301);
	}

	public boolean hasCategory() {
		return getCategory() != null;
	}
	
	public boolean hasExtras()
	{
		// True once the bundle holds at least one value.
		return (mExtras.size() > 0);
	}
	
	/**
	 * Uses the current user's gender when a current user exists, otherwise the "currentUserGender"
	 * preference, where 2 means female and the default 1 means not female.
	 */
	public boolean isCurrentUserFemale()
	{
		return CurrentUserManager.getInstance().exists()
			? CurrentUserManager.getInstance().get().isFemale()
			: (SharedPrefs.getInstance().getInt("currentUserGender", 1) == 2);
	}

	public boolean isForcedContent() {
		return isContentForced;
	}

	public boolean isFromPush() {
		return mFromPush;
	}

	public boolean isPixelateLargeIcon() {
		return mPixelateLargeIcon;
	}

	public boolean isTabsNavigationEnavled()
	{
		return mTabsNavigationEnabled;
	}

	public boolean isUserFemale()
	{
		return (mUserGender == 2);
	}

	public boolean isWomenAssistantEnabled() {
		return mWomenAssistantEnabled;
	}

	/**
	 * Fills the body text, and for the 300-range types also the title, from the type, count,
	 * genders, user name and extras. It does nothing when content was forced, and types without a
	 * case here keep any text already set. Call it after those fields are set, since each case
	 * reads them at call time.
	 */
	public void prepareText() {
		if (isContentForced) {
			return;
		}

		switch(getType())
		{
			case -1: {
				setText(mResources.getString(R.string.notification_offer_completed));
				break;
			}

			case 41: {
				// Both extras must be present; the gender is compared as the string "2", so a
				// missing value leaves the text unchanged and a non-"2" value picks the male
				// wording.
				if (getExtras().containsKey("user_name") && getExtras().containsKey("user_gender")) {
					boolean isFemale = getExtras().getString("user_gender").equals("2");
					setText(mResources.getString(isFemale ? R.string.notification_just_watched_you_female : R.string.notification_just_watched_you_male, getExtras().getString("user_name")));
				}

				break;
			}

			case 34: {
				setText(mResources.getString(isUserFemale() ? R.string.notification_mutual_online_no_dialog_new_female : R.string.notification_mutual_online_no_dialog_new_male, getUserName()));
				break;
			}

			case 33: {
				setText(mResources.getString(isUserFemale() ? R.string.notification_mutual_online_dialog_new_female : R.string.notification_mutual_online_dialog_new_male, getUserName()));
				break;
			}

			case 35: {
				setText(mResources.getString(isUserFemale() ? R.string.notification_mutual_ig_new_female : R.string.notification_mutual_ig_new_male, getUserName()));
				break;
			}

			case 32: {

				// Types 31 and 32 pick a string set by the current user's gender and then a
				// variant by the other user's gender, four strings each.
				if (isCurrentUserFemale()) {
					setText(mResources.getString(isUserFemale() ? R.string.notification_mutual_profile_changed_female : R.string.notification_mutual_profile_changed_male, getUserName()));
				}

				else {
					setText(mResources.getString(isUserFemale() ? R.string.notification_mutual_profile_changed_new_female : R.string.notification_mutual_profile_changed_new_male, getUserName()));
				}

				break;
			}

			case 31: {

				if (isCurrentUserFemale()) {
					setText(mResources.getString(isUserFemale() ? R.string.notification_mutual_photo_female : R.string.notification_mutual_photo_male, getUserName()));
				}

				else {
					setText(mResources.getString(isUserFemale() ? R.string.notification_mutual_photo_new_female : R.string.notification_mutual_photo_new_male, getUserName()));
				}

				break;
			}


			case 12: {
				if (mCount > 1) {
					setText(mResources.getString(R.string.notification_mutual_count_new_many));
				} else {
					setText(mResources.getString(isUserFemale() ? R.string.notification_mutual_new_female : R.string.notification_mutual_new_male, getUserName()));
				}
				break;
			}

			case 23: {
				if (mCount > 1) {
					setText(mResources.getString(R.string.notification_gift_new_many));
				} else {
					setText(mResources.getString(isUserFemale() ? R.string.notification_gift_new_f : R.string.notification_gift_new_m, getUserName()));
				}
				break;
			}

			case 36:
			case 321: {
				if (mCount > 1) {
					setText(mResources.getString(R.string.notification_message_new_many, getUserName()));
				} else {
					setText(mResources.getString(isUserFemale() ? R.string.notification_message_first_female : R.string.notification_message_first_male, getUserName()));
				}
				break;
			}

			case 37: {
				// The count is passed both to pick the plural form and as the format argument, so
				// a count of 3 selects the "other"-style form showing 3.
				setText(mResources.getQuantityString(R.plurals.notification_guests_count, mCount, mCount));
				break;
			}

			case 18: {
				// Needs both "count" and "names" extras; the count picks girls or men wording by
				// the other user's gender, then joins the names into the city sentence.
				if (getExtras().containsKey("count") && getExtras().containsKey("names")) {
					String female_str = mResources.getQuantityString(isUserFemale() ? R.plurals.girls_count : R.plurals.mans_count, getExtras().getInt("count"), getExtras().getInt("count"));
					setText(mResources.getString(R.string.notification_today_in_city_new, getExtras().getString("names"), female_str));
				}

				break;
			}

			case 19:
			{
				// The first branch needs a current user to exist as well as the second check to
				// pass; otherwise the standard texts are used.
				if (CurrentUserManager.getInstance().exists() && b$1$$ExternalSyntheticOutline0.m())
				{
					if(mCount > 1)
					{
						setText(mResources.getString(R.string.notification_wwm_vip_new_many));
					}
					else {
						setText(mResources.getString(R.string.notification_wwm_vip_new, getUserName()));
					}
				}
				else
				{
					if(mCount > 1)
					{
						setText(mResources.getString(R.string.notification_wwm_new_many));
					}
					else {
						setText(mResources.getString(isUserFemale() ? R.string.notification_wwm_new_f : R.string.notification_wwm_new_m, getUserName()));
					}
				}
				break;
			}

			case 44:
			{
				setText(mResources.getString(isUserFemale() ? R.string.notification_photo_none_3_female : R.string.notification_photo_none_3_male, getUserName()));
				break;
			}

			case 300: {
				setContentTitle(mResources.getString(R.string.paid_chat_notification_photo_none_title, CurrentUserManager.getInstance().get().getName()));
				setText(mResources.getString(R.string.paid_chat_notification_photo_none_desc));
				break;
			}

			case 301: {
				setContentTitle(mResources.getString(R.string.paid_chat_notification_photo_not_moderated_title, CurrentUserManager.getInstance().get().getName()));
				setText(mResources.getString(R.string.paid_chat_notification_photo_not_moderated_desc));
				break;
			}

			case 302: {
				setContentTitle(mResources.getString(R.string.paid_chat_notification_new_message_title));
				setText(mResources.getString(R.string.paid_chat_notification_first_message_desc, getUserName()));
				break;
			}

			// Type 303 sets only a title, so its body comes from previously set text or the ticker
			// fallback.
			case 303: {
				setContentTitle(mResources.getString(R.string.paid_chat_notification_new_message_title));
				break;
			}

			case 304: {
				setContentTitle(mResources.getString(R.string.paid_chat_notification_wwm_title, CurrentUserManager.getInstance().get().getName()));
				setText(mResources.getString(R.string.paid_chat_notification_wwm_desc, getUserName()));
				break;
			}

			case 305: {
				setContentTitle(mResources.getString(R.string.paid_chat_notification_mutual_title, getUserName()));
				setText(mResources.getString(R.string.paid_chat_notification_mutual_desc));
				break;
			}

			case 306: {
				setContentTitle(mResources.getString(R.string.paid_chat_notification_guest_title, getUserName()));
				setText(mResources.getString(R.string.paid_chat_notification_guest_desc));
				break;
			}

			case 307: {
				setContentTitle(mResources.getString(R.string.paid_chat_notification_gift_title, getUserName()));
				setText(mResources.getString(R.string.paid_chat_notification_gift_desc));
				break;
			}

		}
	}

	public void send()
	{
		Notify.send(this);
	}
	
	public void setAction(String action)
	{
		this.mAction = action;
	}

	public void setButtonText(String buttonText)
	{
		this.mButtonText = buttonText;
	}

	public NotifyModel setCompatibilityTestId(int compatibilityTestId) {
		this.mCompatibilityTestId = compatibilityTestId;
		return this;
	}

	public NotifyModel setContentTitle(String contentTitle) {
		this.mContentTitle = contentTitle;
		return this;
	}

	public NotifyModel setCount(int count)
	{
		this.mCount = count;
		return this;
	}

	public NotifyModel setExtra(Bundle extras)
	{
		this.mExtras = extras;
		return this;
	}

	public NotifyModel setForcedContent(boolean force) {
		this.isContentForced = force;
		return this;
	}

	public NotifyModel setFromPush() {
		this.mFromPush = true;
		return this;
	}

	public NotifyModel setLargeIcon(Bitmap largeIcon)
	{
		this.mLargeIcon = largeIcon;
		return this;
	}

	public NotifyModel setLargeIconUrl(String url)
	{
		if (url != null && url.startsWith("//")) {
			url = "https:" + url;
		}
		
		this.mLargeIconUrl = url;
		return this;
	}

	public void setMultiMode(String mode)
	{
		this.mMultiMode = mode;
	}

	public void setNavigationPushModel(NavigationPushModel navigationPushModel) {
		this.mNavigationPushModel = navigationPushModel;
	}

	public void setNotifyTemplate(int notifyTemplate)
	{
		this.mNotifyTemplate = notifyTemplate;
	}

	public NotifyModel setPixelateLargeIcon(boolean pixelate) {
		this.mPixelateLargeIcon = pixelate;
		return this;
	}

	public void setServerTimestamp(long timestamp)
	{
		this.mServerTimestamp = timestamp;
	}
	
	public NotifyModel setSound(boolean sound) {
		this.mSound = sound;
		return this;
	}
	
	public NotifyModel setStatEventId(String eventId) {
		this.mStatEventId = eventId;
		return this;
	}

	public void setStatSubType(String statSubType) {
		this.mStatSubType = statSubType;
	}

	public void setStats(boolean stats) {
		this.mStats = stats;
	}

	public void setStats3(boolean stats3) {
		this.mStats3 = stats3;
	}

	public NotifyModel setSubText(String subText) {
		this.mSubText = subText;
		return this;
	}
	
	public NotifyModel setSubType(String subType)
	{
		this.mSubType = subType;
		return this;
	}

	public NotifyModel setTabNavigationEnabled(boolean tabNavigationEnabled)
	{
		this.mTabsNavigationEnabled = tabNavigationEnabled;
		return this;
	}
	
	/**
	 * Converts emoji and then cuts the text at a photo marker, replacing the rest with the
	 * localized photo label.
	 */
	public NotifyModel setText(String text) {
		this.mText = Smile.getInstance().convertEmoji(text);

		// Math.max takes the later of the two marker positions, so if only one marker is present
		// its index wins over the other's -1. Example: "Hi [photo:12]" gives position 3 and
		// becomes "Hi " plus a space plus the photo label.
		int position = mText.indexOf("[json:{\"photo:");
		position = Math.max(mText.indexOf("[photo:"), position);
		if (position != -1)
		{
			mText = mText.substring(0, position)+" "+mResources.getString(R.string.message_photo_text);
		}

		return this;
	}

	public void setTextMulti(HashMap<String, String> multi)
	{
		this.mTextMulti = multi;
	}

	public void setTitleText(String text)
	{
		this.mTitleText = text;
	}

	public NotifyModel setType(int type)
	{
		this.mType = type;
		return this;
	}
	
	public NotifyModel setUID(String uid) {
		mUID = uid;
		return this;
	}

	public NotifyModel setUrl(String url) {
		this.mUrl = url;
		return this;
	}

	public void setUserGender(int gender)
	{
		this.mUserGender = gender;
	}
	
	public NotifyModel setUserId(String userId)
	{
		this.mUserId = userId;
		return this;
	}

	public NotifyModel setUserIdSecond(String userId) {
		mUserIdSecond = userId;
		return this;
	}
	
	public NotifyModel setUserName(String name)
	{
		this.mUserName = name;
		return this;
	}

	public NotifyModel setVibrate(boolean vibrate)
	{
		this.mVibrate = vibrate;
		return this;
	}

	public NotifyModel setWomenAssistantEnabled(boolean enabled) {
		mWomenAssistantEnabled = enabled;
		return this;
	}
}
