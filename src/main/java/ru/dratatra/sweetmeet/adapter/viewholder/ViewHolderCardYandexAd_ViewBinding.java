/*
 * Connects a ViewHolderCardYandexAd to the views inside its item layout, and later disconnects
 * them. The constructor looks up each view by id in the source view and stores it in the matching
 * field of the target. unbind then sets those same fields to null and forgets the target, so it
 * can run only once per binding.
 */
package ru.dratatra.sweetmeet.adapter.viewholder;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import androidx.cardview.widget.CardView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.yandex.mobile.ads.nativeads.NativeAppInstallAdView;
import com.yandex.mobile.ads.nativeads.NativeContentAdView;

import ru.dratatra.sweetmeet.R;

public class ViewHolderCardYandexAd_ViewBinding implements Unbinder {
	private ViewHolderCardYandexAd target;

	public ViewHolderCardYandexAd_ViewBinding(ViewHolderCardYandexAd target, View source) {
		this.target = target;

		// These first four lookups are optional, so a layout without an app-install or content ad
		// view leaves that field null; code using them must check.
		target.mAppInstallContainer = Utils.findOptionalViewAsType(source, R.id.game_card_yandex_appinstall_container, "field 'mAppInstallContainer'", RelativeLayout.class);
		target.mAppContentContainer = Utils.findOptionalViewAsType(source, R.id.game_card_yandex_appcontent_container, "field 'mAppContentContainer'", RelativeLayout.class);
		target.mAppInstallAdView = Utils.findOptionalViewAsType(source, R.id.card_yandex_appinstall_nativeview, "field 'mAppInstallAdView'", NativeAppInstallAdView.class);
		target.mContentAdView = Utils.findOptionalViewAsType(source, R.id.card_yandex_appcontent_nativeview, "field 'mContentAdView'", NativeContentAdView.class);
		// The card and overlay are required, so binding fails if either id is missing from the
		// source layout.
		target.mCardView = Utils.findRequiredViewAsType(source, R.id.game_card_yandex_ad_cardview, "field 'mCardView'", CardView.class);
		target.mOverlayLayout = Utils.findRequiredViewAsType(source, R.id.game_card_yandex_overlay, "field 'mOverlayLayout'", FrameLayout.class);
	}

	@Override
	public void unbind() {
		ViewHolderCardYandexAd target = this.target;
		// A null target means unbind already ran, so a second call throws instead of passing
		// unnoticed.
		if (target == null) throw new IllegalStateException("Bindings already cleared.");
		this.target = null;

		target.mAppInstallContainer = null;
		target.mAppContentContainer = null;
		target.mAppInstallAdView = null;
		target.mContentAdView = null;
		target.mCardView = null;
		target.mOverlayLayout = null;
	}
}
