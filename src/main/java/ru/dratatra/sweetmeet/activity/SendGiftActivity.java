/*
 * Hosts SendGiftFragment for one recipient, gift group, gift and text taken from the launching
 * intent, with a coin box in the toolbar. In landscape on devices not limited to portrait, it
 * stores the fragment's current gift and group in BaseGiftActivity's static fields and finishes.
 * After a gift is sent, the fragment calls onGiftPresented, which picks the next screen from the
 * paid-chatters setting and the redirect place in the intent.
 */
package ru.dratatra.sweetmeet.activity;

import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.widget.Toast;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import ru.dratatra.sweetmeet.R;
import ru.dratatra.sweetmeet.SweetMeet;
import ru.dratatra.sweetmeet.activity.BaseGiftActivity.RedirectPlace;
import ru.dratatra.sweetmeet.activity.base.BaseActivity;
import ru.dratatra.sweetmeet.activity.profile.ProfileActivity;
import ru.dratatra.sweetmeet.fragment.BoxCoinsInToolbarFragment;
import ru.dratatra.sweetmeet.fragment.gift.SendGiftFragment;
import ru.dratatra.sweetmeet.models.gift.Gift;
import ru.dratatra.sweetmeet.models.gift.GiftGroup;
import ru.dratatra.sweetmeet.models.user.UserModel;
import ru.dratatra.sweetmeet.providers.PaidChattersConfigProvider;

public class SendGiftActivity extends BaseActivity {
	/**
	 * Intent extra keys read in onCreate and onGiftPresented; callers must put values under these
	 * exact strings.
	 */
	public static final String PARAM_USER = "SendGiftActivity.PARAM_USER";
	public static final String PARAM_GIFT_GROUP = "SendGiftActivity.PARAM_GIFT_GROUP";
	public static final String PARAM_GIFT = "SendGiftActivity.PARAM_GIFT";
	public static final String PARAM_TEXT = "SendGiftActivity.PARAM_TEXT";
	public static final String PARAM_REDIRECT_PLACE = "SendGiftActivity.PARAM_REDIRECT_PLACE";

	@Override
	public int getLayoutResource() {
		return R.layout.activity_send_gift;
	}

	@Override
	public void onConfigurationChanged(Configuration newConfig) {
		super.onConfigurationChanged(newConfig);
		// Only landscape on devices whose portrait_only resource is false triggers this; the
		// selected gift and group are kept in static fields before the activity finishes.
		if (!getResources().getBoolean(R.bool.portrait_only) && (newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE)) {
			SendGiftFragment fragment = (SendGiftFragment) getSupportFragmentManager()
					.findFragmentById(R.id.content_frame);
			BaseGiftActivity.sGift = fragment.getGift();
			BaseGiftActivity.sGiftGroup = fragment.getGiftGroup();
			finish();
		}
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The drawer indicator is turned off for this screen.
		mDrawerToggle.setDrawerIndicatorEnabled(false);
		UserModel user = getIntent().getParcelableExtra(PARAM_USER);
		GiftGroup group = getIntent().getParcelableExtra(PARAM_GIFT_GROUP);
		Gift gift = getIntent().getParcelableExtra(PARAM_GIFT);
		String text = getIntent().getStringExtra(PARAM_TEXT);

		// On recreation the fragment manager restores both fragments, so they are added only on
		// first creation, which prevents duplicates.
		if (savedInstanceState == null) {
			FragmentManager fm = getSupportFragmentManager();
			FragmentTransaction transaction = fm.beginTransaction();

			SendGiftFragment fragment = SendGiftFragment.newInstance(user, group, gift, text);
			transaction.replace(R.id.content_frame, fragment, null);
			transaction.commitAllowingStateLoss();
            showBoxCoins();

        }
	}

    private void showBoxCoins() {
        FragmentManager fm = getSupportFragmentManager();
        FragmentTransaction ft = fm.beginTransaction();
        BoxCoinsInToolbarFragment justBoxCoinsInToolbarFragment = BoxCoinsInToolbarFragment.newInstance(true, false);
        ft.replace(R.id.coins_box_in_toolbar_holder, justBoxCoinsInToolbarFragment);
        ft.commitAllowingStateLoss();
    }

	/**
	 * With paid chatters off, TOP_BEAUTY, WHO_WANNA_MEET and PROFILE each finish and return early;
	 * any other place, null included, opens chat or conversations. With paid chatters on, only
	 * CHAT opens a chat, and every place shows the success toast.
	 */
	public void onGiftPresented(UserModel giftGiver) {
		RedirectPlace redirectPlace = (RedirectPlace)getIntent().getSerializableExtra(PARAM_REDIRECT_PLACE);

		if (!PaidChattersConfigProvider.INSTANCE.isPaidChattersEnable()) {
			if (redirectPlace == RedirectPlace.TOP_BEAUTY) {
				Intent intent = new Intent(this, TopBeautyActivity.class);
				createBackStack(intent);
				finish();
				// The toast uses the application context because it is shown after finish has been
				// called on this activity.
				Toast.makeText(SweetMeet.getAppContext(), R.string.chat_gift_sent_me, Toast.LENGTH_SHORT).show();
				return;
			} else if (redirectPlace == RedirectPlace.WHO_WANNA_MEET) {
				Toast.makeText(this, R.string.gift_sent_successfully, Toast.LENGTH_SHORT).show();
				finish();
				return;
			} else if (redirectPlace == RedirectPlace.PROFILE) {
				Intent intent = new Intent(this, ProfileActivity.class);
				intent.putExtra("ProfileActivity.PARAM_USER_MODEL", giftGiver);
				intent.putExtra("source", "send_gift_activity");

				Toast.makeText(this, R.string.gift_sent_successfully, Toast.LENGTH_SHORT).show();
				// The profile is opened as the root of a cleared task, showing the user who was
				// sent the gift.
				intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_CLEAR_TASK);
				createBackStack(intent);
				finish();
				return;
			}

			Intent intent;
			// Portrait-only or small-tablet devices open the single chat with this user; other
			// devices open the conversation list.
			if (getResources().getBoolean(R.bool.portrait_only) || getResources().getBoolean(R.bool.small_tablets)) {
				intent = new Intent(this, ChatActivity.class);
				intent.putExtra("ModernChatFragment.PARAM_USER_MODEL", giftGiver);
				intent.putExtra("ModernChatFragment.PARAM_USER_ID", giftGiver.getId());
				intent.putExtra("ModernChatFragment.FROM_SOURCE", "gift");
			} else {
				intent = new Intent(this, ConversationsActivity.class);
			}
			intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_CLEAR_TASK);

			// This path does not return; the paid-chatters check below is false here, so the
			// method ends at the final finish.
			createBackStack(intent);
		}


		if (PaidChattersConfigProvider.INSTANCE.isPaidChattersEnable()) {
			if (redirectPlace == RedirectPlace.CHAT) {
				Intent intent = new Intent(this, ChatActivity.class);
				intent.putExtra("ModernChatFragment.PARAM_USER_MODEL", giftGiver);
				intent.putExtra("ModernChatFragment.PARAM_USER_ID", giftGiver.getId());
				intent.putExtra("ModernChatFragment.FROM_SOURCE", "gift");
				// Unlike the paid-chatters-off branches, this starts the chat on top of the
				// current task without clearing it.
				startActivityWithReferrer(intent);
			}

			Toast.makeText(this, R.string.gift_sent_successfully, Toast.LENGTH_SHORT).show();
		}

		finish();
	}
}
