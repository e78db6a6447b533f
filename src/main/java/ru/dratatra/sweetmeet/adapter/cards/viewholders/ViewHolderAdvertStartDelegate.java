/*
 * Shows a StartApp native ad as one card in the game card feed. The delegate inflates the advert
 * layout and passes each bound GameCardAdvertStart to its ViewHolder. The holder fills its text
 * and image views from the card's NativeAdDetails and registers them with the SDK for clicks. A
 * main-thread Handler then times an overlay, a delayed click handler on that overlay and, if a
 * settings flag is on, a fading close button. Each bind ends by reporting the impression to the
 * mediation tracker and marking the feed-card adapter as shown.
 */
package ru.dratatra.sweetmeet.adapter.cards.viewholders;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.startapp.sdk.ads.nativead.NativeAdDetails;

import java.util.ArrayList;

import ru.dratatra.sweetmeet.R;
import ru.dratatra.sweetmeet.adapter.cards.OnGameCardItemListener;
import ru.dratatra.sweetmeet.mediation.MediationPNDEvent;
import ru.dratatra.sweetmeet.mediation.MediationPNDProvider;
import ru.dratatra.sweetmeet.mediation.base.AdsMediationBase;
import ru.dratatra.sweetmeet.mediation.base.CardsAdvertsLoaderProvider;
import ru.dratatra.sweetmeet.mediation.model.AdsProviderUnit;
import ru.dratatra.sweetmeet.mediation.place.AdsCardsMediation;
import ru.dratatra.sweetmeet.models.gamecard.GameCardAdvertStart;
import ru.dratatra.sweetmeet.providers.AdvertSettingsProvider;
import ru.dratatra.sweetmeet.utils.SharedPrefs;

public class ViewHolderAdvertStartDelegate implements IGameCardViewHolderDelegate
{
	private OnGameCardItemListener gameCardItemListener;

	public ViewHolderAdvertStartDelegate(OnGameCardItemListener gameCardItemListener)
	{
		this.gameCardItemListener = gameCardItemListener;
	}

	@Override
	public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType)
	{
		final View viewForCard = LayoutInflater.from(parent.getContext()).inflate(getLayoutId(), parent, false);
		return new ViewHolder(viewForCard, gameCardItemListener);
	}

	@Override
	public void onBindViewHolder(Context context, RecyclerView.ViewHolder viewHolder, Object data)
	{
		// The data must be a GameCardAdvertStart; any other card type here throws
		// ClassCastException.
		ViewHolder holder = (ViewHolder) viewHolder;
		holder.bind((GameCardAdvertStart) data);
	}

	private int getLayoutId()
	{
		return R.layout.game_card_modern_advert_start;
	}

	public static class ViewHolder extends RecyclerView.ViewHolder
	{
		FrameLayout root;
		RelativeLayout nativeAdView;
		ImageView media, adCloser;
		TextView title, body, cta;
		ImageView icon;
		FrameLayout overlay;
		OnGameCardItemListener gameCardItemListener;
		private final Handler bindHandler = new Handler(Looper.getMainLooper());

		public ViewHolder(View view, OnGameCardItemListener dcardItemListener)
		{
			super(view);

			root = view.findViewById(R.id.card_advert_root);
			nativeAdView = view.findViewById(R.id.ad_yandex_native_view);
			media = view.findViewById(R.id.ad_yandex_native_media);
			title = view.findViewById(R.id.ad_yandex_native_title);
			body = view.findViewById(R.id.ad_yandex_native_body);
			cta = view.findViewById(R.id.ad_yandex_native_cta);
			icon = view.findViewById(R.id.ad_yandex_native_icon);
			overlay = view.findViewById(R.id.card_intercept_overlay);
			gameCardItemListener = dcardItemListener;
			adCloser = view.findViewById(R.id.ad_closer_image);
		}

		/**
		 * Отправить сообщение о реальном показии рекламы
		 */
		private static void sendShowAdDetailToTracker(AdsProviderUnit currentUnit, AdsMediationBase mediation)
		{
			// Only units that carry details from the mediator are reported. The entry is keyed by
			// the unit's requested placement id, but its requested-placement field is set from a
			// settings lookup of the mediation's real place id.
			if (currentUnit != null && currentUnit.isHasDetailsFromAdmediaotr())
			{
				MediationPNDProvider.getInstance()
						.getOrCreate(currentUnit.getRequestedPlacementId())
						.setCurrentState(MediationPNDEvent.MediationEventState.AD_WATCHED)
						.setRequestedPlacementId(AdvertSettingsProvider.getInstance().getPlacementIdByName(mediation.getRealPlaceId()))
						.setAdGroup(currentUnit.getGroup())
						.setPlacementId(currentUnit.getPlacementId())
						.setProviderTitle(currentUnit.getProviderTitle())
						.setBlockId(currentUnit.getBlockId())
						.setRevenue(currentUnit.getPredicatedRevenue())
						.setPrecision(currentUnit.getPredicatedPrecision())
						.sendLogAdWatched();
			}
		}

		private void bindAdvert(NativeAdDetails nativeAd, GameCardAdvertStart adItem)
		{
			title.setText(nativeAd.getTitle());
			body.setText(nativeAd.getDescription());
			cta.setText(nativeAd.getCallToAction());
			media.setImageBitmap(nativeAd.getImageBitmap());
			icon.setImageBitmap(nativeAd.getSecondaryImageBitmap());

			final ArrayList<View> clickableViews = new ArrayList<>();
			clickableViews.add(title);
			clickableViews.add(body);
			clickableViews.add(cta);
			clickableViews.add(media);
			clickableViews.add(icon);

			// The SDK handles clicks on the five listed children inside nativeAdView. The same
			// container is stored on the item so other code can reach it.
			nativeAd.registerViewForInteraction(nativeAdView, clickableViews);
			adItem.setClickableView(nativeAdView);
		}

		public void bind(GameCardAdvertStart data)
		{
			// Drops every pending post from an earlier bind, so a recycled holder does not hide
			// the overlay, attach a listener or show the closer on the previous card's schedule.
			bindHandler.removeCallbacksAndMessages(null);

			// The overlay is made visible at the start of every bind and stays up until the
			// delayed post below hides it.
			if (overlay != null)
				overlay.setVisibility(View.VISIBLE);

			bindAdvert(data.getView(), data);

			// The setting is in seconds. With the default of 3 the overlay hides after 3000 ms. A
			// value of 0 still posts, so the overlay hides on a later main-loop pass, not inside
			// bind.
			long delay = SharedPrefs.getInstance().getInt("swipeLockOnAdvertCardsInSec", 3);
			long delayInMS = delay * 1000;

			bindHandler.postDelayed(() -> {
				if (overlay != null)
				{
					overlay.setVisibility(View.GONE);
				}
			}, delayInMS);

			// After 300 ms, clicks on the still-visible overlay are forwarded as an item click for
			// this card's data. Each bind replaces the previous listener.
			bindHandler.postDelayed(() -> {
				if (overlay == null)
					return;

				overlay.setOnClickListener(v -> {
					if (gameCardItemListener != null)
					{
						gameCardItemListener.onItemClicked(data);
					}
				});
			}, 300);

			// With the flag on, the closer starts faint at 0.1 alpha with no listener. After a
			// fixed 3010 ms, independent of the swipe-lock setting, it fades to 0.7 over 100 ms
			// and a tap swipes the card left.
			if (AdvertSettingsProvider.getInstance().isAlternativeNativeCardBehaviourEnabled())
			{
				if (adCloser != null)
				{
					adCloser.setVisibility(View.VISIBLE);
					adCloser.setOnClickListener(null);
					adCloser.setAlpha(0.1f);
					bindHandler.postDelayed(() -> {
						if (adCloser == null)
							return;
						adCloser.animate().setDuration(100).alpha(0.7f);
						adCloser.setOnClickListener(v -> {
							if (gameCardItemListener != null)
							{
								gameCardItemListener.swipeCardLeft();
							}
						});

					}, 3010);

				}
			}

			final AdsCardsMediation mediation = CardsAdvertsLoaderProvider.getInstance().getAdvertLoaderByProvider(AdsMediationBase.Places.FEED_CARD);
			// If no mediation is registered for FEED_CARD, calling getCurrentAdUnit on null
			// throws, and the catch skips the impression report.
			try
			{
				sendShowAdDetailToTracker(mediation.getCurrentAdUnit(), mediation);
			}
			catch (NullPointerException ignored)
			{

			}
			if (mediation != null && mediation.getCurrentAdapter() != null)
			{
				// Marks the current ad as shown so the mediation treats it as used.
				mediation.getCurrentAdapter().setShowState();
			}
		}


	}

}
