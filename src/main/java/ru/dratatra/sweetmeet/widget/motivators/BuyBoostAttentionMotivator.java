/*
 * Builds a promo view that sells a boost for coins. The Builder creates the view, stores an
 * optional post-purchase callback, and build() runs init(), which inflates a layout chosen by
 * navigation type and then fetches the price. The price button stays disabled until the price
 * request succeeds. A click then checks the local coin balance and either sends the purchase
 * request or opens the add-coins screen. On success the stored user balance is updated, a
 * preferences flag is set, the callback runs and, outside tab navigation, a promo screen is shown.
 */
package ru.dratatra.sweetmeet.widget.motivators;

import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.gson.JsonObject;

import java.lang.ref.WeakReference;

import ru.dratatra.sweetmeet.R;
import ru.dratatra.sweetmeet.activity.AddCoinsModernActivity;
import ru.dratatra.sweetmeet.activity.popup.TripleEffectPromoActivity;
import ru.dratatra.sweetmeet.manager.CurrentUserManager;
import ru.dratatra.sweetmeet.models.user.UserModelCurrent;
import ru.dratatra.sweetmeet.oapi.OapiRequest;
import ru.dratatra.sweetmeet.providers.NavigationConfigProvider;
import ru.dratatra.sweetmeet.utils.SharedPrefs;
import ru.dratatra.sweetmeet.utils.Statistic;
import ru.dratatra.sweetmeet.utils.referrer.ReferrerUtilsKt;
import ru.dratatra.sweetmeet.widget.BoostAttentionView;

public class BuyBoostAttentionMotivator extends FrameLayout
{

	private View mPriceView;
	private TextView mPriceTextView;
	/**
	 * Runs after a successful purchase; it is set only through the Builder.
	 */
	private Runnable mPostActionListener;


	/**
	 * The int argument is ignored; it only gives the Builder a public constructor to call.
	 */
	public BuyBoostAttentionMotivator(Context context, int i)
	{
		this(context);
	}


	private BuyBoostAttentionMotivator(Context context)
	{
		super(context);
	}


	/**
	 * Setters write straight into the view, so they must be called before build(), because init()
	 * reads them and starts the price request.
	 */
	public static class Builder
	{

		private BuyBoostAttentionMotivator mMotivatorView;


		public Builder(Context context)
		{
			mMotivatorView = new BuyBoostAttentionMotivator(context, 0);
		}


		public BuyBoostAttentionMotivator build()
		{
			mMotivatorView.init();
			return mMotivatorView;
		}


		public Builder setPostActionListener(Runnable listener)
		{
			mMotivatorView.mPostActionListener = listener;
			return this;
		}

	}


	private void init()
	{
		int layout = getResourceLayout();
		View rootView = LayoutInflater.from(getContext()).inflate(layout, this, true);

		// The animated view is looked up only for the non-tab layout, which is the one this code
		// expects to contain it.
		if (!NavigationConfigProvider.INSTANCE.isNavigationTypeIs(NavigationConfigProvider.NAVIGATION_TYPE.tabs)) {
			BoostAttentionView animationView = rootView.findViewById(R.id.boost_attention_animation_view);
			animationView.startAnimation();
		}

		mPriceView = rootView.findViewById(R.id.boost_attention_action_bottom_container);
		mPriceTextView = rootView.findViewById(R.id.boost_attention_price_text_view);

		fetchProduct();
	}


	private int getResourceLayout(){

		return NavigationConfigProvider.INSTANCE.isNavigationTypeIs(NavigationConfigProvider.NAVIGATION_TYPE.tabs)
			? R.layout.view_buy_boost_motivator_tab_ver
			: R.layout.buy_boost_motivator;
	}

	private void fetchProduct()
	{
		// Keeps the price button unclickable until the price is known, so a purchase can never
		// start with an unset price.
		mPriceView.setEnabled(false);

		// The callbacks hold weak references, so a pending request does not keep the view alive;
		// if the views are gone when the reply arrives, nothing is updated.
		final WeakReference<BuyBoostAttentionMotivator> weak = new WeakReference<>(this);
		final WeakReference<View> weakPriceView = new WeakReference<>(mPriceView);
		final WeakReference<TextView> weakPriceTextView = new WeakReference<>(mPriceTextView);

		OapiRequest.Parameters parameters = new OapiRequest.Parameters();
		parameters.put("product", 1);
		new OapiRequest("billing.getCoinsPrice", parameters).send(new OapiRequest.OapiCallbackObject()
		{
			@Override
			public void onError(@Nullable OapiRequest.OapiError error)
			{
				Log.e(BuyBoostAttentionMotivator.class.getCanonicalName(), "error: " + error);
			}

			@Override
			public void onSuccess(@NonNull JsonObject response)
			{
				View priceView = weakPriceView.get();
				TextView priceTextView = weakPriceTextView.get();

				if (priceView == null || priceTextView == null) {
					return;
				}

				// The price is captured by the click listener below, so each click buys at the
				// price from this reply.
				int coins = response.get("coins").getAsInt();
				priceTextView.setText(priceView.getResources().getString(R.string.coins_price, String.valueOf(coins)));

				priceView.setOnClickListener(new View.OnClickListener()
				{
					@Override
					public void onClick(View view)
					{
						BuyBoostAttentionMotivator motivator = weak.get();

						if (motivator == null) {
							return;
						}

						motivator.buyBoostAttention(coins);
					}
				});

				priceView.setEnabled(true);
			}
		});
	}


	/**
	 * The balance check here is local: with 50 coins and a price of 30, 50 - 30 = 20 >= 0 and the
	 * request is sent; with 20 coins it is -10 and the add-coins screen opens with no request.
	 */
	private void buyBoostAttention(int price)
	{
		// Records a counter event before the balance check, so it counts every purchase attempt.
		Statistic.getInstance().increment(703);

		int coins = CurrentUserManager.getInstance().get().getCoins();
		if (coins - price >= 0) {

			final WeakReference<BuyBoostAttentionMotivator> weak = new WeakReference<>(BuyBoostAttentionMotivator.this);
			// Only a weak reference to the listener is kept, so it runs after success only if
			// something else still holds it.
			final WeakReference<Runnable> weakRunnable = new WeakReference<>(mPostActionListener);

			OapiRequest.Parameters parameters = new OapiRequest.Parameters();
			parameters.put("product", 1);
			new OapiRequest("billing.coins", parameters).send(new OapiRequest.OapiCallbackObject()
			{
				@Override
				public void onError(@Nullable OapiRequest.OapiError error)
				{
					Log.e(BuyBoostAttentionMotivator.class.getCanonicalName(), "error: " + error);
				}

				@Override
				public void onSuccess(@NonNull JsonObject response)
				{
					BuyBoostAttentionMotivator motivator = weak.get();

					if (motivator == null) {
						return;
					}

					// The reply carries the new balance and a result code, and the balance is
					// stored for every code. A code of -1 reports too few coins and opens the
					// add-coins screen, 1 means success, and any other code only updates the
					// balance.
					int coins = response.get("coins").getAsInt();
					int code = response.get("code").getAsInt();

					UserModelCurrent currentUser = CurrentUserManager.getInstance().get();
					currentUser.setCoins(coins);
					CurrentUserManager.getInstance().set(currentUser);

					if (code == -1)
					{
						Toast.makeText(motivator.getContext(), R.string.not_enough_coins, Toast.LENGTH_LONG).show();
						motivator.startAddCoinsActivity();
					}
					else if (code == 1)
					{

						Toast.makeText(
							motivator.getContext(),
							R.string.purchase_successful_for_coins,
							Toast.LENGTH_LONG
						).show();

						// Persists that the boost was bought, under the "hasBoostAttention" key.
						SharedPrefs.getInstance().edit().putBoolean("hasBoostAttention", true).apply();
						Runnable listener = weakRunnable.get();

						if (listener != null) {
							listener.run();
						}

						if (!NavigationConfigProvider.INSTANCE
							.isNavigationTypeIs(NavigationConfigProvider.NAVIGATION_TYPE.tabs)) {

							TripleEffectPromoActivity.showPromo(
								BuyBoostAttentionMotivator.this.getContext(),
								"buy_boost_motivator",
								TripleEffectPromoActivity.PromoType.BOOST
							);
						}
					}
				}
			});
		}
		else {
			startAddCoinsActivity();
		}
	}


	/**
	 * Opens the coin purchase screen tagged with the "buy_boost_motivator" referrer, then records
	 * a counter event.
	 */
	private void startAddCoinsActivity()
	{
		ReferrerUtilsKt.startActivityWithReferrer(
			getContext(),
			"buy_boost_motivator",
			AddCoinsModernActivity.getAddCoinsIntent(getContext())
		);

		Statistic.getInstance().increment(704);
	}

}
