/*
 * Shows the boost-attention offer. On creation it asks the server for the coin price of product 1.
 * When the reply arrives, it fills the price label and enables the price container as the buy
 * button. A tap checks the cached coin balance, then either sends the purchase request or opens
 * the add-coins screen. The purchase reply writes the new balance back to the current user; on
 * success it also sets a shared-preferences flag, shows a promo and closes the screen. A handler
 * starts the animation shortly after each start and drops that pending start when the screen
 * pauses.
 */
package ru.dratatra.sweetmeet.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import butterknife.BindView;

import com.google.gson.JsonObject;

import java.lang.ref.WeakReference;

import ru.dratatra.sweetmeet.R;
import ru.dratatra.sweetmeet.activity.base.BaseActivity;
import ru.dratatra.sweetmeet.activity.popup.TripleEffectPromoActivity;
import ru.dratatra.sweetmeet.manager.CurrentUserManager;
import ru.dratatra.sweetmeet.models.user.UserModelCurrent;
import ru.dratatra.sweetmeet.oapi.OapiRequest;
import ru.dratatra.sweetmeet.utils.SharedPrefs;
import ru.dratatra.sweetmeet.utils.Statistic;
import ru.dratatra.sweetmeet.widget.BoostAttentionView;

public class BoostAttentionActivity extends BaseActivity {

	@BindView(R.id.boost_attention_animation_view)
	BoostAttentionView mAttentionView;

	@BindView(R.id.boost_attention_action_bottom_container)
	View mPriceView;

	@BindView(R.id.boost_attention_price_text_view)
	TextView mPriceTextView;

	/**
	 * Created in onCreate and used by onStart and onPause to queue and cancel the delayed
	 * animation start.
	 */
	private Handler mHandler;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setTitle("");
		mDrawerToggle.setDrawerIndicatorEnabled(false);

		mHandler = new Handler();

		fetchProduct();

		Statistic.getInstance().increment(702);
	}

	@Override
	public int getLayoutResource() {
		return R.layout.activity_boost_atttention;
	}

	@Override
	public void onPause() {
		if (mHandler != null) {
			// Removes the pending animation start, so a screen paused within the delay does not
			// animate in the background; onStart posts it again.
			mHandler.removeCallbacksAndMessages(null);
		}

		super.onPause();
	}

	@Override
	public void onStart() {
		super.onStart();

		// Starts the animation 500 ms after each start; the null check covers the view having been
		// unbound by then.
		mHandler.postDelayed(new Runnable() {
			@Override
			public void run() {
				if (mAttentionView != null) {
					mAttentionView.startAnimation();
				}
			}
		}, 500);
	}

	private void fetchProduct() {
		// Stays disabled until the price reply arrives; onError only logs, so after a failed
		// request the button never becomes clickable.
		mPriceView.setEnabled(false);

		// Weak references let the request callback outlive the screen without keeping the activity
		// or its views in memory; each one is checked for null again before use.
		final WeakReference<BoostAttentionActivity> weakActivity = new WeakReference<>(this);
		final WeakReference<View> weakPriceView = new WeakReference<>(mPriceView);
		final WeakReference<TextView> weakPriceTextView = new WeakReference<>(mPriceTextView);

		OapiRequest.Parameters parameters = new OapiRequest.Parameters();
		parameters.put("product", 1);

		new OapiRequest("billing.getCoinsPrice", parameters)
				.send(new OapiRequest.OapiCallbackObject() {

					@Override
					public void onError(@Nullable OapiRequest.OapiError error) {
						Log.v(BoostAttentionActivity.class.getCanonicalName(), "error: " + error);
					}

					@Override
					public void onSuccess(@NonNull JsonObject response) {
						View priceView = weakPriceView.get();
						TextView priceTextView = weakPriceTextView.get();
						if ((priceView == null) || (priceTextView == null)) {
							return;
						}

						// The price read here is captured by the click listener and passed to
						// buyBoostAttention as the amount compared against the balance.
						final int coins = response.get("coins").getAsInt();

						priceTextView.setText(priceView.getResources().getString(R.string.coins_price, String.valueOf(coins)));
						priceView.setOnClickListener(new View.OnClickListener() {
							@Override
							public void onClick(View v) {
								BoostAttentionActivity context = weakActivity.get();
								if (context != null) {
									context.buyBoostAttention(coins);
								}
							}
						});
						priceView.setEnabled(true);
					}
				});
	}

	private void buyBoostAttention(int coins) {
		Statistic.getInstance().increment(703);

		int currentCoinsCount = CurrentUserManager.getInstance().get().getCoins();
		// Checks locally before calling the server: with 5 coins and a price of 10, 5 - 10 = -5,
		// so no request is sent and the add-coins screen opens; with exactly 10 the difference is
		// 0 and the purchase goes ahead.
		if (currentCoinsCount - coins >= 0) {
			final WeakReference<BoostAttentionActivity> weakActivity = new WeakReference<>(this);

			OapiRequest.Parameters parameters = new OapiRequest.Parameters();
			parameters.put("product", 1);

			new OapiRequest("billing.coins", parameters)
					.send(new OapiRequest.OapiCallbackObject() {

						@Override
						public void onError(@Nullable OapiRequest.OapiError error) {
							Log.v(BoostAttentionActivity.class.getCanonicalName(), "error: " + error);
						}

						@Override
						public void onSuccess(@NonNull JsonObject response) {
							BoostAttentionActivity activity = weakActivity.get();
							if (activity == null) {
								return;
							}

							// The reply carries the balance after the attempt, and it is stored
							// into the current user on every reply before the code is examined.
							int coins = response.get("coins").getAsInt();
							int code = response.get("code").getAsInt();

							UserModelCurrent user = CurrentUserManager.getInstance().get();
							user.setCoins(coins);
							CurrentUserManager.getInstance().set(user);

							// Code -1 is a refusal for lack of coins even though the local check
							// passed, and code 1 is success; any other code leaves the screen as
							// it is.
							if (code == -1) {
								Toast.makeText(activity, R.string.not_enough_coins, Toast.LENGTH_LONG).show();

								activity.startAddCoinsActivity(activity);
							} else if (code == 1) {

								Toast.makeText(BoostAttentionActivity.this, R.string.purchase_successful_for_coins, Toast.LENGTH_LONG).show();

								// apply() writes the flag asynchronously; the screen finishes
								// right after starting the promo.
								SharedPrefs
										.getInstance()
										.edit()
										.putBoolean("hasBoostAttention", true)
										.apply();

								TripleEffectPromoActivity.showPromo(activity, TripleEffectPromoActivity.PromoType.BOOST);

								activity.finish();
							}
						}
					});
		} else {
			startAddCoinsActivity(this);
		}
	}

	private void startAddCoinsActivity(Context activity) {
		Intent intent = AddCoinsModernActivity.getAddCoinsIntent(activity);
		startActivityWithReferrer(intent);

		Statistic.getInstance().increment(704);
	}
}
