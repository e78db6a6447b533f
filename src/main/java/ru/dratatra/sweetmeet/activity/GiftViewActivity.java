/*
 * Plays an entrance animation on the gift view screen. onPostCreate posts a pass that moves the
 * app bar up and the action buttons down by their own heights. The same pass fades out the titles
 * and sender info and shrinks the gift image to zero. showContent later animates each view back
 * over 250 ms. The reveal starts once the gift data has loaded, or straight from onCreate when the
 * activity is restored from saved state.
 */
package ru.dratatra.sweetmeet.activity;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;

import androidx.interpolator.view.animation.LinearOutSlowInInterpolator;

import butterknife.BindView;

import ru.dratatra.sweetmeet.R;
import ru.dratatra.sweetmeet.models.gift.GiftShort;

public class GiftViewActivity
extends BaseGiftViewActivity {
    @BindView(R.id.gift_view_action_buttons_container)
    ViewGroup mActionButtonsContainer;
    @BindView(R.id.app_bar)
    View mAppBar;
    @BindView(R.id.gift_view_user_info_container)
    ViewGroup mFromUserContainer;
    @BindView(R.id.gift_view_titles_container)
    ViewGroup mTitlesContainer;

    /**
     * Waits 250 ms before animating, giving the hiding pass posted in onPostCreate time to run.
     * translationYBy moves relative to the current offset: for an app bar 168 px tall the offset
     * goes from -168 back to 0 only if the hiding pass has already set -168.
     */
    private void showContent() {
        this.mRootContainer.postDelayed(new Runnable(){

            @Override
            public void run() {
                GiftViewActivity.this.mAppBar.animate().setInterpolator(new LinearOutSlowInInterpolator()).setDuration(250L).translationYBy(GiftViewActivity.this.mAppBar.getHeight());
                GiftViewActivity.this.mActionButtonsContainer.animate().setInterpolator(new LinearOutSlowInInterpolator()).setDuration(250L).translationYBy(-GiftViewActivity.this.mActionButtonsContainer.getHeight());
                GiftViewActivity.this.mTitlesContainer.animate().setInterpolator(new LinearOutSlowInInterpolator()).setDuration(250L).alpha(1.0f);
                GiftViewActivity.this.mFromUserContainer.animate().setInterpolator(new LinearOutSlowInInterpolator()).setDuration(250L).alpha(1.0f);
                GiftViewActivity.this.mGiftImageView.animate().setInterpolator(new LinearOutSlowInInterpolator()).setDuration(250L).scaleY(1.0f).scaleX(1.0f);
            }
        }, 250L);
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        if (bundle != null) {
            this.showContent();
        }
    }

    @Override
    public void onGiftDataLoaded(GiftShort giftShort) {
        super.onGiftDataLoaded(giftShort);
        this.showContent();
    }

    @Override
    public void onPostCreate(Bundle bundle) {
        super.onPostCreate(bundle);
        // Posting defers the hide until the views are laid out, because getHeight() returns 0
        // before the first layout.
        this.mAppBar.post(new Runnable(){

            @Override
            public void run() {
                GiftViewActivity.this.mAppBar.setTranslationY(-GiftViewActivity.this.mAppBar.getHeight());
                GiftViewActivity.this.mActionButtonsContainer.setTranslationY(GiftViewActivity.this.mActionButtonsContainer.getHeight());
                GiftViewActivity.this.mTitlesContainer.setAlpha(0.0f);
                GiftViewActivity.this.mFromUserContainer.setAlpha(0.0f);
                GiftViewActivity.this.mGiftImageView.setScaleX(0.0f);
                GiftViewActivity.this.mGiftImageView.setScaleY(0.0f);
            }
        });
    }
}
