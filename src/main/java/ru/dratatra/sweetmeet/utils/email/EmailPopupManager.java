/*
 * Decides when to open ConfirmEmailActivity to ask the user to confirm an email address, using
 * flags from the server's "mail" JSON object stored in SharedPrefs. It also caches the server's
 * list of email domain tags. updateNeedShowPlacement reads a placement's server flag with getState
 * and stores it through setNeedShowPlacement, and tryShowWithPlacement later launches the activity
 * through the given ReferrerFragment. placementShowed records when the after-message popup was
 * shown, and tryShowWithPlacement uses that time to hold the popup back for half an hour.
 */
package ru.dratatra.sweetmeet.utils.email;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.Objects;
import java.util.Set;

import ru.dratatra.sweetmeet.activity.email.ConfirmEmailActivity;
import ru.dratatra.sweetmeet.utils.SharedPrefs;
import ru.dratatra.sweetmeet.utils.referrer.ReferrerFragment;

public class EmailPopupManager {

	public static final String KEY_EMAIL_TAGS_LIST = "KEY_EMAIL_TAGS_LIST";
	public static final String KEY_NEED_SHOW_CONFIRM_EMAIL_POPUP_AFTER_MESSAGE = "KEY_NEED_SHOW_CONFIRM_EMAIL_POPUP_AFTER_MESSAGE";
	public static final String KEY_NEED_SHOW_CONFIRM_EMAIL_POPUP_FEED_NEW = "KEY_NEED_SHOW_CONFIRM_EMAIL_POPUP_FEED_NEW";
	public static final String KEY_NEED_SHOW_CONFIRM_EMAIL_POPUP_MESSENGER_BANNER = "KEY_NEED_SHOW_CONFIRM_EMAIL_POPUP_MESSENGER_BANNER";
	/**
	 * Seconds since the epoch of the last after-message display, written by placementShowed. The
	 * default of 0 means it has never been shown.
	 */
	public static final String KEY_NEED_SHOW_CONFIRM_EMAIL_SHOW_TIME = "KEY_NEED_SHOW_CONFIRM_EMAIL_SHOW_TIME";

	public enum PopupPlacement {
		AFTER_MESSAGE("chat"),
		FEED("feed_real"),
		MESSENGER_BANNER("messenger"),
		PROFILE("profile");

		public String key;

		PopupPlacement(String key) {
			this.key = key;
		}
	}

	/**
	 * Returns null until updateEmailTags has stored a set.
	 */
	public static Set<String> getEmailTags() {
		return SharedPrefs.getInstance().getStringSet(KEY_EMAIL_TAGS_LIST, null);
	}

	/**
	 * FEED reads "bannerInFeed", while every other placement reads "popupConfirm" from the "mail"
	 * object. A missing object, a missing field or a non-primitive value gives false.
	 */
	private static boolean getState(PopupPlacement placement, JsonObject jobj) {
		boolean required = false;
		if (placement == PopupPlacement.FEED) {
			if (jobj.has("mail") && jobj.get("mail") instanceof JsonObject) {
				JsonObject jmobj = jobj.get("mail").getAsJsonObject();
				if (jmobj.has("bannerInFeed") && jmobj.get("bannerInFeed") instanceof JsonPrimitive) {
					required = jmobj.get("bannerInFeed").getAsBoolean();
				}
			}
		} else if (jobj.has("mail") && jobj.get("mail") instanceof JsonObject) {
			JsonObject jmobj = jobj.get("mail").getAsJsonObject();
			if (jmobj.has("popupConfirm") && jmobj.get("popupConfirm") instanceof JsonPrimitive) {
				required = jmobj.get("popupConfirm").getAsBoolean();
			}
		}
		return required;
	}

	public static boolean isNeedShowFeedBanner() {
		return SharedPrefs.getInstance().getBoolean(KEY_NEED_SHOW_CONFIRM_EMAIL_POPUP_FEED_NEW, false);
	}

	public static boolean isNeedShowMessengerBanner() {
		return SharedPrefs.getInstance().getBoolean(KEY_NEED_SHOW_CONFIRM_EMAIL_POPUP_MESSENGER_BANNER, false);
	}

	public static void placementShowed(String key) {
		// An unknown or null key falls back to FEED, which is not reset here.
		PopupPlacement placement = PopupPlacement.FEED;

		for (PopupPlacement v : PopupPlacement.values()) {
			if (Objects.equals(v.key, key)) {
				placement = v;
			}
		}

		//Для профиля needShow не сбрасывается, он показывается при каждом вызове
		if (placement == PopupPlacement.AFTER_MESSAGE) {
			SharedPrefs.getInstance().set(KEY_NEED_SHOW_CONFIRM_EMAIL_POPUP_AFTER_MESSAGE, false);
			SharedPrefs.getInstance().set(KEY_NEED_SHOW_CONFIRM_EMAIL_SHOW_TIME, System.currentTimeMillis() / 1000);
		}
	}

	/**
	 * FEED and MESSENGER_BANNER mirror the server value on every update. AFTER_MESSAGE is switched
	 * on only if its key has never been stored, so once placementShowed writes false it stays off.
	 * PROFILE stores nothing.
	 */
	private static void setNeedShowPlacement(PopupPlacement placement, Boolean needShow) {
		if (placement == PopupPlacement.FEED) {
			SharedPrefs.getInstance().set(KEY_NEED_SHOW_CONFIRM_EMAIL_POPUP_FEED_NEW, needShow);
		}

		if (placement == PopupPlacement.AFTER_MESSAGE) {
			boolean shownOnce = SharedPrefs.getInstance().contains(KEY_NEED_SHOW_CONFIRM_EMAIL_POPUP_AFTER_MESSAGE);

			if (needShow && !shownOnce) {
				SharedPrefs.getInstance().set(KEY_NEED_SHOW_CONFIRM_EMAIL_POPUP_AFTER_MESSAGE, true);
			}
		}

		if (placement == PopupPlacement.MESSENGER_BANNER) {
			SharedPrefs.getInstance().set(KEY_NEED_SHOW_CONFIRM_EMAIL_POPUP_MESSENGER_BANNER, needShow);
		}
	}

	public static boolean tryShowWithPlacement(ReferrerFragment activity, PopupPlacement placement) {
		return tryShowWithPlacement(activity, placement, false);
	}

	public static void updateEmailTags(JsonObject jobj) {
		if (jobj.has("mail") && jobj.get("mail") instanceof JsonObject) {
			JsonObject jmobj = jobj.get("mail").getAsJsonObject();
			// Gson reads the value as a Set of strings, so repeated tags collapse. Without
			// "domain_buttons" the previously stored set is left as it was.
			if (jmobj.has("domain_buttons")) {
				Type type = new TypeToken<Set<String>>() { }.getType();
				Set<String> tags = new Gson().fromJson(jmobj.get("domain_buttons"), type);
				SharedPrefs.getInstance().set(KEY_EMAIL_TAGS_LIST, tags);
			}
		}
	}

	public static void updateNeedShowPlacement(PopupPlacement placement, JsonObject jobj) {
		Boolean needShow = getState(placement, jobj);
		setNeedShowPlacement(placement, needShow);
	}

	/**
	 * FEED, MESSENGER_BANNER and PROFILE always launch ConfirmEmailActivity with request code 1025
	 * and return true. Only AFTER_MESSAGE checks a stored flag and a time limit, and forseShow is
	 * passed through unchanged.
	 */
	public static boolean tryShowWithPlacement(ReferrerFragment activity, PopupPlacement placement, boolean forseShow) {
		if (placement == PopupPlacement.FEED) {
			activity.startActivityForResultWithReferrer(ConfirmEmailActivity.getIntent(placement.key, forseShow), 1025);
			return true;
		}

		if (placement == PopupPlacement.AFTER_MESSAGE) {
			boolean needShow = SharedPrefs.getInstance().getBoolean(KEY_NEED_SHOW_CONFIRM_EMAIL_POPUP_AFTER_MESSAGE, false);
			long lastShownTime = SharedPrefs.getInstance().getLong(KEY_NEED_SHOW_CONFIRM_EMAIL_SHOW_TIME, (long) 0);

			long milliseconds = System.currentTimeMillis();
			// Now in seconds, matching the unit written by placementShowed.
			milliseconds = milliseconds / 1000;

			boolean lessThanHalfHour = false;

			// A zero timestamp means never shown, so no limit applies. For example, last shown at
			// 1000 s and now 2500 s gives 1500 ≤ 1800, so the popup is held back. At 2900 s the
			// gap is 1900, and the popup opens if the flag is still true.
			if (lastShownTime != 0) {
				lessThanHalfHour = (milliseconds - lastShownTime) <= 1800;
			}

			if (needShow && !lessThanHalfHour) {
				activity.startActivityForResultWithReferrer(ConfirmEmailActivity.getIntent(placement.key, forseShow), 1025);
				return true;
			}
		}

		if (placement == PopupPlacement.MESSENGER_BANNER) {
			activity.startActivityForResultWithReferrer(ConfirmEmailActivity.getIntent(placement.key, forseShow), 1025);
			return true;
		}

		if (placement == PopupPlacement.PROFILE) {
			activity.startActivityForResultWithReferrer(ConfirmEmailActivity.getIntent(placement.key, forseShow), 1025);
			return true;
		}

		// Reached only for AFTER_MESSAGE when the flag is off or the last display was at most 1800
		// seconds ago.
		return false;
	}
}
