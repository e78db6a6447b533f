/*
 * Shows a user's profile photos in a swipeable pager and keeps the window title at "current of
 * total". Tapping a photo toggles the toolbar, the top view and the system UI. When ads are
 * enabled and the gallery-viewer embedding setting is on, it also fills an inline container with a
 * native ad. The ad loader is fetched for the PROFILE_EMBEDDED_NATIVE place from a provider
 * singleton and is shared across fragments. initInlineAds attaches embeddedListener to it, and
 * onDestroyView re-initialises it with a null listener so that later callbacks stop reaching this
 * fragment's views.
 */
package ru.dratatra.sweetmeet.fragment.gallery;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import ru.dratatra.sweetmeet.R;
import ru.dratatra.sweetmeet.adapter.GalleryUserProfileAdapter;
import ru.dratatra.sweetmeet.fragment.popup.PhotoModerationDialogFragment;
import ru.dratatra.sweetmeet.manager.PhotoManager;
import ru.dratatra.sweetmeet.mediation.base.AdsMediationBase;
import ru.dratatra.sweetmeet.mediation.base.EmbeddedAdvertsLoaderProvider;
import ru.dratatra.sweetmeet.mediation.place.AdsEmbeddedMediation;
import ru.dratatra.sweetmeet.models.user.UserModel;
import ru.dratatra.sweetmeet.providers.AdvertSettingsProvider;
import sg.bigo.ads.a.AdsHelper;
import sg.bigo.ads.a.StatsHelper;
import ru.dratatra.sweetmeet.utils.BaseUtils;
import ru.dratatra.sweetmeet.utils.simple_classes.SimpleOnPhotoTapListener;
import ru.dratatra.sweetmeet.utils.statistics.StatisticsManager;
import ru.dratatra.sweetmeet.utils.statistics.providers.IStatSendable;

public class GalleryUserProfileFragment extends BaseGalleryUserProfileFragment {

    private static final String PARAM_PHOTO_MOTIVATOR_VISIBILITY = "GalleryProfileFragment.PARAM_PHOTO_MOTIVATOR_VISIBILITY";

    @BindView(R.id.gallery_profile_top_view_container)
    View mTopView;

    @BindView(R.id.ads_inline)
    FrameLayout mAdsInlineContainer;

    private boolean mIsPhotoMotivatorVisibility;


    /**
     * Runs when the shared loader finishes loading after initInlineAds attached it. It replaces
     * whatever is in the inline container, usually the placeholder, with the real ad view and then
     * reports the show. onFailed does nothing, so on failure the placeholder stays.
     */
    private AdsEmbeddedMediation.IOnLoadStatusEmbeddedListener embeddedListener = new AdsEmbeddedMediation.IOnLoadStatusEmbeddedListener() {
        @Override
        public void onLoad() {
            AdsEmbeddedMediation advertLoader = EmbeddedAdvertsLoaderProvider.getInstance().getAdvertLoaderByProvider(AdsMediationBase.Places.PROFILE_EMBEDDED_NATIVE);

            // getAdView may return null; the container is then left as it was, and the stats below
            // are still sent if an ad unit exists.
            View inlineView = advertLoader.getAdView(getContext(), mAdsInlineContainer);
            if (inlineView != null){
                mAdsInlineContainer.removeAllViews();
                mAdsInlineContainer.addView(inlineView);
            }
            // Show statistics are only sent when the loader reports a current ad unit. The same
            // placement, block and provider values go to StatisticsManager, to
            // sendAdStatusToServer and to a counted "advert_view" event. "placement_string_real"
            // is included only when getRealPlaceId() is non-empty.
            if (advertLoader.getCurrentAdUnit() != null){
                String place_id = advertLoader.getCurrentAdUnit().getPlacementId();
                String block_id = advertLoader.getCurrentAdUnit().getBlockId();
                int provider_id = advertLoader.getCurrentAdUnit().getProviderId();

                String real_placement = advertLoader.getPlaceId();
                String second_placemnt = advertLoader.getRealPlaceId();

                HashMap<String, String> mProperties = new HashMap<>();
                mProperties.put("placement_id", place_id);
                if (!advertLoader.getRealPlaceId().isEmpty())
                    mProperties.put("placement_string_real", second_placemnt);

                mProperties.put("placement_string_requested",real_placement);
                mProperties.put("provider_id", String.valueOf(provider_id));
                mProperties.put("block_id", block_id);

                StatisticsManager.getInstance().send(IStatSendable.STATS_PROVIDER.SNOW_PLOW, "ADS_NEW", "placement_show_ok", mProperties);

                advertLoader.sendAdStatusToServer("placement_show_ok", block_id);

                HashMap<String, String> params = new HashMap<>();
                params.put("name", "advert_view");
                params.put("placement_id", place_id);
                if (!advertLoader.getRealPlaceId().isEmpty())
                    params.put("placement_string_real", second_placemnt);
                // putPairs is given the requested placement and the block id along with params,
                // and incrementEvent is called on what it returns, passing params again.
                StatsHelper.putPairs("placement_string_requested", real_placement, "block_id", block_id, params)
                        .incrementEvent(params);
            }
        }

        @Override
        public void onFailed() {

        }

    };

    /**
     * Packs the user, the starting photo index and the photo URL list into the fragment arguments.
     * The user and position keys are literal strings with the BaseGalleryProfileFragment prefix,
     * and the URLs go under "urls".
     */
    public static GalleryUserProfileFragment newInstance(UserModel user, int position, ArrayList<String> m_urls) {
        Bundle passingBundle = new Bundle();
        GalleryUserProfileFragment targetFragment = new GalleryUserProfileFragment();

        passingBundle.putParcelable("BaseGalleryProfileFragment.PARAM_USER", user);
        passingBundle.putInt("BaseGalleryProfileFragment.PARAM_PHOTO_POSITION", position);
        passingBundle.putStringArrayList("urls", m_urls);
        targetFragment.setArguments(passingBundle);

        return targetFragment;
    }


    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
    }

    @Override
    public int getLayoutResource() {
        return R.layout.fragment_gallery_profile;
    }

    @Override
    public void initPhotoAdapter() {

        // The adapter gets the user and the same urls list that setTitle uses for the total count,
        // so the pages and the title count agree.
        mGalleryAdapter = new GalleryUserProfileAdapter(mUser, urls);

        mGalleryAdapter.setOnPhotoTapListener(new SimpleOnPhotoTapListener() {
            @Override
            public void onOutsidePhotoTap(ImageView imageView) {
                super.onOutsidePhotoTap(imageView);
            }

            @Override
            public void onPhotoTap(ImageView imageView, float x, float y) {
                // Taps that arrive after the fragment has been detached from its activity are
                // ignored, because the window and toolbar below need an activity.
                if (getActivity() == null) {
                    return;
                }

                // mControlsVisibility records whether the controls are currently shown. For
                // example, if it is true, a tap hides the system UI, the toolbar and mTopView, and
                // then flips the flag to false so the next tap shows them again.
                if (mControlsVisibility) {
                    BaseUtils.hideSystemUI(getActivity().getWindow().getDecorView());
                    hideView(getBaseActivity().getToolbar());
                    hideView(mTopView);
                } else {
                    BaseUtils.showSystemUI(getActivity().getWindow().getDecorView());
                    showView(getBaseActivity().getToolbar());
                    showView(mTopView);
                }

                mControlsVisibility = !mControlsVisibility;
            }
        });

        mGalleryAdapter.setOnPhotoUploadClickListener(new GalleryUserProfileAdapter.OnPhotoUploadClickListener() {
            @Override
            public void onClick(View view) {
                showUploadPhotoDialog();
            }
        });

        // Keeps mPhotoPosition and the title in step with swipes, and makes the complain menu item
        // visible once a page is selected, if the menu has been created.
        mViewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                mPhotoPosition = position;
                setTitle(mPhotoPosition);

                if(mComplainMenuItem != null) {
                    mComplainMenuItem.setVisible(true);
                }
            }
        });

        mViewPager.setAdapter(mGalleryAdapter);

        // Opens the pager at the stored photo position rather than at the first page.
        mViewPager.setCurrentItem(mPhotoPosition);

        // Ads are set up only after the pager and adapter are in place.
        initInlineAds();

    }

    /**
     * Does nothing unless ads are not disabled and the embedding setting is on. An idle loader is
     * started with embeddedListener. A loader that is already loading or loaded only gets the
     * listener swapped in, so no second load begins. The container is then shown with either a
     * placeholder or the cached ad.
     */
    private void initInlineAds() {
        boolean mAdsDisabled = AdsHelper.isAdsDisabled();
        boolean blockForProfile = AdvertSettingsProvider.getInstance().isEmbeddedInGalleryViewer();
        if (!mAdsDisabled && blockForProfile) {
            AdsEmbeddedMediation advertLoader = EmbeddedAdvertsLoaderProvider.getInstance().getAdvertLoaderByProvider(AdsMediationBase.Places.PROFILE_EMBEDDED_NATIVE);

            // The init branch is taken only when the loader is neither loaded nor loading; both
            // other states go to setEmbeddedListener.
            if (!advertLoader.isLoaded() && !advertLoader.isLoading()) {
                advertLoader.init(getBaseActivity(), embeddedListener);
            } else {
                advertLoader.setEmbeddedListener(embeddedListener);
            }

            mAdsInlineContainer.setVisibility(View.VISIBLE);

            if (!advertLoader.isLoaded()) {
                // если объявление не загружено, то показываем пустышку
                View pseudoAdView = LayoutInflater.from(getContext()).inflate(R.layout.view_advert_list_embded_pseudo, mAdsInlineContainer, false);
                mAdsInlineContainer.removeAllViews();
                mAdsInlineContainer.addView(pseudoAdView);
            } else {
                // если контейнер уже был заполнен из показанного ранее объявления
                // и в кэше оно еще есть, то просто покажем его без лишних терзаний
                View inlineView = advertLoader.getAdView(getContext(), mAdsInlineContainer);
                if (inlineView != null) {
                    // A cached ad view may still be attached to a container from an earlier
                    // screen. A View can have only one parent, so it must be detached before
                    // addView or Android throws IllegalStateException.
                    ViewGroup parent = (ViewGroup) inlineView.getParent();
                    if (parent != null) {
                        parent.removeView(inlineView);
                    }
                    mAdsInlineContainer.removeAllViews();
                    mAdsInlineContainer.addView(inlineView);
                }
                // This path logs the same show statistics as embeddedListener.onLoad, except that
                // it does not call sendAdStatusToServer.
                if (advertLoader.getCurrentAdUnit() != null) {
                    String place_id = advertLoader.getCurrentAdUnit().getPlacementId();
                    String block_id = advertLoader.getCurrentAdUnit().getBlockId();
                    int provider_id = advertLoader.getCurrentAdUnit().getProviderId();

                    String real_placement = advertLoader.getPlaceId();
                    String second_placemnt = advertLoader.getRealPlaceId();

                    HashMap<String, String> mProperties = new HashMap<>();
                    mProperties.put("placement_id", place_id);
                    if (!advertLoader.getRealPlaceId().isEmpty())
                        mProperties.put("placement_string_real", second_placemnt);

                    mProperties.put("placement_string_requested",real_placement);
                    mProperties.put("provider_id", String.valueOf(provider_id));
                    mProperties.put("block_id", block_id);
                    StatisticsManager.getInstance().send(IStatSendable.STATS_PROVIDER.SNOW_PLOW, "ADS_NEW", "placement_show_ok", mProperties);

                    HashMap<String, String> params = new HashMap<>();
                    params.put("name", "advert_view");
                    params.put("placement_id", place_id);
                    if (!advertLoader.getRealPlaceId().isEmpty())
                        params.put("placement_string_real", second_placemnt);
                    StatsHelper.putPairs("placement_string_requested", real_placement, "block_id", block_id, params)
                            .incrementEvent(params);
                }
            }
        }
    }

    @Override
    public void onUserPhotoRejected(List<String> photoErrorInfoList) {
        super.onUserPhotoRejected(photoErrorInfoList);

        // After the base handling, opens a dialog listing the rejection reasons, tagged with
        // PhotoModerationDialogFragment.TAG.
        PhotoModerationDialogFragment fragment = PhotoModerationDialogFragment.newInstance(photoErrorInfoList);
        fragment.show(getActivity().getSupportFragmentManager(), PhotoModerationDialogFragment.TAG);
    }

    @Override
    public void setTitle(int position) {
        if (isAdded() && getActivity() != null) {
            // Shows the position one-based against the URL count; for example, position 2 with 5
            // URLs formats the title string with 3 and 5. It is skipped when the fragment is not
            // added or has no activity.
            getActivity().setTitle(String.format(getActivity().getString(R.string.gallery_profile_title_window_text), position + 1, urls.size()));
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
    }

    /**
     * The embedded loader is shared per place, so on teardown it is re-initialised with a null
     * listener instead of embeddedListener, whose callback writes into mAdsInlineContainer. This
     * only runs while ads are not disabled and the gallery-viewer embedding setting is on.
     */
    @Override
    public void onDestroyView() {
        if (AdsHelper.isAdsDisabled() || !AdvertSettingsProvider.getInstance().isEmbeddedInGalleryViewer()) {
            super.onDestroyView();
            return;
        }
        AdsEmbeddedMediation advertLoader = EmbeddedAdvertsLoaderProvider.getInstance().getAdvertLoaderByProvider(AdsMediationBase.Places.PROFILE_EMBEDDED_NATIVE);
        advertLoader.init(getBaseActivity(), null);
        super.onDestroyView();
    }

    @Override
    public void onUserPhotoChanged(List<PhotoManager.Entry> entryList) {

    }

}
