/*
 * Hosts BuyGiftFragment, built from the gift group and gift in the launching intent, plus a coin
 * box in the toolbar. The fragment reports the chosen gift through onGiftAdded. That method either
 * returns the gift and group to the caller, or opens SendGiftActivity for the given user and then
 * returns them. Activity results are forwarded to the fragment. Where landscape is allowed,
 * turning to landscape hands the fragment's gift and group to BaseGiftActivity through static
 * fields and closes this screen.
 */
package ru.dratatra.sweetmeet.activity;

import android.app.Activity;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.util.Log;
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import ru.dratatra.sweetmeet.R;
import ru.dratatra.sweetmeet.activity.base.BaseActivity;
import ru.dratatra.sweetmeet.fragment.BoxCoinsInToolbarFragment;
import ru.dratatra.sweetmeet.fragment.base.BaseFragment;
import ru.dratatra.sweetmeet.fragment.gift.BuyGiftFragment;
import ru.dratatra.sweetmeet.models.gift.Gift;
import ru.dratatra.sweetmeet.models.gift.GiftGroup;
import ru.dratatra.sweetmeet.models.user.UserModel;

public class BuyGiftActivity extends BaseActivity {

	/**
	 * Request code callers use to launch this screen; the result intent carries PARAM_GIFT_GROUP
	 * and PARAM_GIFT.
	 */
	public static final int REQUEST_CODE = 12986;

	public static final String PARAM_GIFT = "BuyGiftActivity.PARAM_GIFT";
	public static final String PARAM_GIFT_GROUP = "BuyGiftActivity.PARAM_GIFT_GROUP";

	public static final String PARAM_USER = "BuyGiftActivity.PARAM_USER";
	public static final String PARAM_REDIRECT_PLACE = "BuyGiftActivity.PARAM_REDIRECT_PLACE";

	@Override
	public int getLayoutResource() {
		return R.layout.activity_buy_gift;
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);

		// Results reach the fragment only when the content frame holds a BuyGiftFragment.
		Fragment contentFragment = (BaseFragment)getSupportFragmentManager().findFragmentById(R.id.content_frame);
		if (contentFragment instanceof BuyGiftFragment) {
			contentFragment.onActivityResult(requestCode, resultCode, data);
		}
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		mDrawerToggle.setDrawerIndicatorEnabled(false);

		// Fragments are added only on first creation; after recreation the fragment manager
		// restores them, and replacing them again would discard that restored state.
		if (savedInstanceState == null) {
			UserModel user = getIntent().getParcelableExtra(PARAM_USER);

			GiftGroup giftGroup = getIntent().getParcelableExtra(PARAM_GIFT_GROUP);
			Gift gift = getIntent().getParcelableExtra(PARAM_GIFT);

			int giftsCount = giftGroup.products.size();

			FragmentManager fragmentManager = getSupportFragmentManager();
			FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
			fragmentTransaction.replace(R.id.content_frame, BuyGiftFragment.newInstance(user, giftGroup, gift), null);
			fragmentTransaction.commitAllowingStateLoss();

			showBoxCoins();
		}
	}

	@Override
	public void onConfigurationChanged(Configuration newConfig) {
		super.onConfigurationChanged(newConfig);

		// Acts only when the portrait_only resource is false. A switch to landscape then stores
		// the fragment's gift and group in BaseGiftActivity's static fields and finishes.
		if (!getResources().getBoolean(R.bool.portrait_only)) {
			if (newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE) {
				BuyGiftFragment buyGiftFragment = (BuyGiftFragment)getSupportFragmentManager().findFragmentById(R.id.content_frame);

				BaseGiftActivity.sGift = buyGiftFragment.getGift();
				BaseGiftActivity.sGiftGroup = buyGiftFragment.getGiftGroup();

				finish();
			}
		}
	}

	private void showBoxCoins() {
		FragmentManager fragmentManager = getSupportFragmentManager();
		FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
		fragmentTransaction.replace(R.id.coins_box_in_toolbar_holder, BoxCoinsInToolbarFragment.newInstance(true, false), null);
		fragmentTransaction.commitAllowingStateLoss();
	}

	public void onGiftAdded(UserModel user, GiftGroup giftGroup, Gift gift, String text) {
		// With a null user, the gift and group still go back as RESULT_OK, the screen finishes and
		// an error toast is shown.
		if (user == null) {
			Intent intent = new Intent();
			intent.putExtra(PARAM_GIFT_GROUP, giftGroup);
			intent.putExtra(PARAM_GIFT, gift);

			setResult(Activity.RESULT_OK, intent);
			finish();

			Toast.makeText(this, R.string.gift_send_error, Toast.LENGTH_SHORT).show();
		} else {
			Log.d(BuyGiftActivity.class.getCanonicalName(), "BuyGiftActivity#onGiftAdded(user = " + user.getId() + ", gift = " + gift.getId() + ", text = " + text + ")");

			// SendGiftActivity receives the user, gift, group, text and the redirect place, which
			// is passed on unchanged from this screen's intent. The extra keys are written as
			// literals and must match the names that activity reads.
			Intent intent = new Intent(this, SendGiftActivity.class);
			intent.putExtra("SendGiftActivity.PARAM_USER", user);
			intent.putExtra("SendGiftActivity.PARAM_GIFT_GROUP", giftGroup);
			intent.putExtra("SendGiftActivity.PARAM_GIFT", gift);
			intent.putExtra("SendGiftActivity.PARAM_TEXT", text);
			intent.putExtra("SendGiftActivity.PARAM_REDIRECT_PLACE", getIntent().getSerializableExtra(BuyGiftActivity.PARAM_REDIRECT_PLACE));
			startActivityWithReferrer(intent);

			// The caller gets the same RESULT_OK with gift and group as in the null-user case, so
			// it receives one result shape either way.
			Intent result = new Intent();
			result.putExtra(PARAM_GIFT_GROUP, giftGroup);
			result.putExtra(PARAM_GIFT, gift);

			setResult(Activity.RESULT_OK, result);
			finish();
		}
	}

}
