/*
 * Shows another user's profile: a photo pager that can end with a gift card, city and distance
 * text, action buttons, and an options menu with message and feed-subscribe items. onViewCreated
 * restores the saved flags before calling the superclass, then subscribes to two PhotoManager
 * streams, one driving the photo upload motivator and one showing a dialog for rejected photos.
 * Gifts come from a meeting.getGifts request into the pager adapter. A completed ad video sets a
 * static flag that the next onResume picks up to call meeting.addGift and open GiftActivity. The
 * adapter holds most visual state, and the boolean fields mirror it so it can be written to the
 * instance state bundle.
 */
package ru.dratatra.sweetmeet.fragment.profile;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewpager.widget.ViewPager;

import com.facebook.imagepipeline.core.ImagePipelineFactory;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.viewpagerindicator.UnderlinePageIndicator;

import java.util.ArrayList;
import java.util.List;

import kotlin.Unit;

import ru.dratatra.sweetmeet.R;
import ru.dratatra.sweetmeet.SweetMeet;
import ru.dratatra.sweetmeet.activity.BaseGiftActivity;
import ru.dratatra.sweetmeet.activity.GiftActivity;
import ru.dratatra.sweetmeet.activity.profile.BaseProfileActivity;
import ru.dratatra.sweetmeet.activity.profile.ProfileActivity;
import ru.dratatra.sweetmeet.adapter.ProfilePhotoPagerAdapter;
import ru.dratatra.sweetmeet.fragment.popup.PhotoModerationDialogFragment;
import ru.dratatra.sweetmeet.manager.CurrentUserManager;
import ru.dratatra.sweetmeet.manager.PhotoManager;
import ru.dratatra.sweetmeet.manager.ads.AdsBaseManager;
import ru.dratatra.sweetmeet.manager.ads.AdsManager;
import ru.dratatra.sweetmeet.models.Photo;
import ru.dratatra.sweetmeet.models.gift.GiftGroup;
import ru.dratatra.sweetmeet.models.gift.GiftGroupList;
import ru.dratatra.sweetmeet.models.user.UserModel;
import ru.dratatra.sweetmeet.oapi.OapiRequest;
import ru.dratatra.sweetmeet.utils.Statistic;
import ru.dratatra.sweetmeet.utils.statistics.StatisticsManager;

public class ProfileFragment extends BaseProfileFragment implements AdsManager.Listener {
    private static final String PARAM_PHOTO_MOTIVATOR_VISIBILITY = "ProfileFragment.PARAM_PHOTO_MOTIVATOR_VISIBILITY";
    private static final String PARAM_CARD_VISIBILITY = "ProfileFragment.PARAM_CARD_VISIBILITY";
    private static final String PARAM_IS_VIDEO_WATCHED = "ProfileFragment.PARAM_IS_VIDEO_WATCHED";
    private static final String PARAM_CARD_PROGRESS_VISIBILITY = "ProfileFragment.PARAM_CARD_PROGRESS_VISIBILITY";

    /**
     * Static, so it is shared by every instance; each successful gift load replaces it with a new
     * list.
     */
    private static GiftGroupList sGiftGroupList;
    /**
     * Set by onVideoCompleted and consumed once by the next onResume, which resets it to false so
     * meeting.addGift is sent once per completed video.
     */
    private static boolean sIsVideoWatched = false;
    /**
     * These four flags mirror adapter state so it can be saved and restored across recreation.
     */
    private boolean mIsPhotoMotivatorVisible;
    private boolean mIsVideoWatched;
    private boolean mIsCardVisibility;
    private boolean mIsCardProgressVisible;

    /**
     * Puts the user as a Parcelable and the source string into the arguments bundle, which Android
     * keeps when it recreates the fragment.
     */
    public static ProfileFragment newInstance(UserModel user, String from) {
        Bundle bundle = new Bundle();
        bundle.putParcelable("ProfileFragment.PARAM_USER", user);
        bundle.putString("ProfileFragment.PARAM_FROM", from);

        ProfileFragment fragment = new ProfileFragment();
        fragment.setArguments(bundle);

        return fragment;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        // With saved state, each flag takes its stored value; card visibility defaults to true and
        // the others to false when a key is missing.
        if (savedInstanceState != null) {
            mIsPhotoMotivatorVisible = savedInstanceState.getBoolean(PARAM_PHOTO_MOTIVATOR_VISIBILITY, false);
            mIsVideoWatched = savedInstanceState.getBoolean(PARAM_IS_VIDEO_WATCHED, false);
            mIsCardVisibility = savedInstanceState.getBoolean(PARAM_CARD_VISIBILITY, true);
            mIsCardProgressVisible = savedInstanceState.getBoolean(PARAM_CARD_PROGRESS_VISIBILITY, false);
        } else {
            mIsCardVisibility = true;
        }

        // The restored flags are already set when the superclass runs.
        super.onViewCreated(view, savedInstanceState);

        // Both subscriptions go through unsubscribeOnDestroyView, which ties them to this
        // fragment's view.
        subscribeOnUserPhotoChanged();
        subscribeOnUserPhotoRejected();
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        outState.putBoolean(PARAM_PHOTO_MOTIVATOR_VISIBILITY, mIsPhotoMotivatorVisible);
        // Reads card visibility back from the adapter, because the adapter's current value is what
        // gets saved.
        mIsCardVisibility = mPhotosPagerAdapter.isPresentCardVisibility();
        outState.putBoolean(PARAM_CARD_VISIBILITY, mIsCardVisibility);
        outState.putBoolean(PARAM_IS_VIDEO_WATCHED, mIsVideoWatched);
        outState.putBoolean(PARAM_CARD_PROGRESS_VISIBILITY, mIsCardProgressVisible);

        super.onSaveInstanceState(outState);
    }

    /**
     * The motivator shows only when the PhotoManager list has fewer than two non-empty entries and
     * the viewed user has more than three photos. For example, 1 non-empty entry and 5 photos
     * makes it visible, and 2 entries hides it. Returns null as a Kotlin Unit because it is passed
     * as a function reference.
     */
    private Unit updatePhotoMotivatorVisibility(List<PhotoManager.Entry> photos) {
        mIsPhotoMotivatorVisible = PhotoManager.Companion.countNonEmpty(photos) < 2 && mUser.getPhotosCount() > 3;
        mPhotosPagerAdapter.setPhotoMotivatorVisibility(mIsPhotoMotivatorVisible);

        return null;
    }

    /**
     * Scales the gift image on the page tagged "PresentCard" as it is swiped, and leaves every
     * other page untouched. The private constructor lets only the enclosing fragment create it.
     */
    public static class ProfilePageTransformer implements ViewPager.PageTransformer {
        private ProfilePageTransformer() {

        }

        @Override
        public void transformPage(View page, float position) {
            if (page.getTag() != null
                    && page.getTag() instanceof String
                    && ((String) page.getTag()).equals("PresentCard")) {

                // Масштабируем картинку подарка на карточке в зависимости от смещения при свайпе
                View subviewOfViewPager = page.findViewById(R.id.present_card_gift_image_view);

                // Position 0 is the centred page, so the scale is 1. At ±0.5 it is 0.5, and at ±1
                // (fully off screen) it is 0.
                float a = 1 - Math.abs(position);

                // Math.min caps the scale at 1. It also passes NaN through if position is NaN, so
                // NaN falls back to full size.
                if (Float.isNaN((a = Math.min(1f, a)))) {
                    a = 1;
                }

                subviewOfViewPager.setScaleX(a);
                subviewOfViewPager.setScaleY(a);
            }
        }
    }

    @Override
    public void initLocationViews(View mainView) {
        TextView cityTextView = mainView.findViewById(R.id.profile_user_city_text_view);
        cityTextView.setText(mUser.getCity());


        TextView locationInfoTextView = mainView.findViewById(R.id.profile_location_info_text_view);
        // A distance of -1 or less hides the text. Below 1000 the value is shown with the metre
        // string; otherwise it is divided by 1000 and shown with the kilometre string, so 1500
        // becomes 1500/1000.
        if (mUser.getDistance() > -1) {
            if (mUser.getDistance() < 1000) {
                locationInfoTextView.setText(getActivity()
                        .getResources()
                        .getString(R.string.profile_user_distance_m, mUser.getDistance()));
            } else {
                locationInfoTextView.setText(getActivity()
                        .getResources()
                        .getString(R.string.profile_user_distance_km, mUser.getDistance()/1000));
            }
        } else {
            locationInfoTextView.setVisibility(View.GONE);
        }
    }

    @Override
    public void initMainActionButtons(View mainView) {
        // On tablets nothing here runs, so the containers keep their layout visibility and the
        // buttons get no listeners.
        if (getBaseActivity().isTablet()) {
            return;
        }

        View firstActionButtonsContainer = mainView.findViewById(R.id.profile_first_action_buttons_container);
        View secondActionButtonsContainer = mainView.findViewById(R.id.profile_second_action_buttons_container);

        // инициализируем кнопки для первого контейнера
        View likeActionButton = mainView.findViewById(R.id.profile_like_action_button);
        View secondaryActionButton = mainView.findViewById(R.id.profile_secondary_action_button);

        // инициализируем кнопки для второго контейнера
        View sendMessageActionButton = mainView.findViewById(R.id.profile_send_message_action_button);
        View giftActionButton = mainView.findViewById(R.id.profile_gift_action_button);

        // If the viewer has the same gender as the profile and the profile is neither a support
        // user nor Sweety, the like container is hidden and the message/gift container shows only
        // for VIP viewers.
        if (CurrentUserManager.getInstance().exists()) {
            int currentUserGender = CurrentUserManager.getInstance().get().getGender();

            if (currentUserGender == mUser.getGender() && !SweetMeet.isSupportUser(mUser) && !SweetMeet.isSweety(mUser)) {
                firstActionButtonsContainer.setVisibility(View.INVISIBLE);

                if (CurrentUserManager.getInstance().get().isVip()) {
                    secondActionButtonsContainer.setVisibility(View.VISIBLE);
                } else {
                    secondActionButtonsContainer.setVisibility(View.INVISIBLE);
                }

                // Returning here skips attaching the click listeners below, so in this case none
                // of the four buttons responds.
                return;
            }
        }

        likeActionButton.setOnClickListener(this);
        secondaryActionButton.setOnClickListener(this);
        sendMessageActionButton.setOnClickListener(this);
        giftActionButton.setOnClickListener(this);

        // When the host intent carries AllowAction.NONE, both containers are hidden; the listeners
        // have already been attached.
        if (getActivity().getIntent().hasExtra("ProfileActivity.PARAM_ALLOW_ACTION") && (BaseProfileActivity.AllowAction) getActivity().getIntent().getSerializableExtra("ProfileActivity.PARAM_ALLOW_ACTION") == BaseProfileActivity.AllowAction.NONE) {
            firstActionButtonsContainer.setVisibility(View.INVISIBLE);
            secondActionButtonsContainer.setVisibility(View.INVISIBLE);
        } else {

            // Without a confirmed mutual match, the like and secondary buttons show. With a match,
            // the message and gift buttons show instead, and gift is removed for support and
            // Sweety profiles.
            if (!mUser.isMutualConfirmed()) {
                firstActionButtonsContainer.setVisibility(View.VISIBLE);
                secondActionButtonsContainer.setVisibility(View.GONE);
            } else {
                firstActionButtonsContainer.setVisibility(View.GONE);
                secondActionButtonsContainer.setVisibility(View.VISIBLE);

                if (SweetMeet.isSupportUser(mUser) || SweetMeet.isSweety(mUser)) {
                    giftActionButton.setVisibility(View.GONE);
                }

                // Counted every time this method runs for a mutual profile.
                Statistic.getInstance().increment(2211); // взаимный показ
            }
        }
    }

    @Override
    public void initPhotoViews(View mainView, Bundle savedInstanceState) {
        // Recomputed from the user and the activity, so this value, not the restored one, goes
        // into the new adapter.
        mIsCardVisibility = !SweetMeet.isSupportUser(mUser) &&
                !SweetMeet.isSweety(mUser) &&
                !getBaseActivity().isGiftPageBlocked();

        // The adapter starts with the restored video-watched flag, so a recreated fragment keeps
        // the card in its post-video state.
        mPhotosPagerAdapter = new ProfilePhotoPagerAdapter(getBaseActivity(), mUser, mIsVideoWatched, mIsCardVisibility);

        // The pager is used only if the user has photos; otherwise the default avatar for the
        // user's gender shows and the pager is hidden.
        if (mUser.getPhotos().length > 0) {
            mPhotosPagerAdapter.setOnItemClickListener(new ProfilePhotoPagerAdapter.OnItemClickListener() {
                @Override
                public void onItemClickListener(View view, int position) {
                    // A tagged view only reacts when the tag is "PhotoUploadMotivator"; other tags
                    // are ignored. An untagged view opens the gallery at the clicked position.
                    if (view.getTag() != null) {
                        String tag = (String) view.getTag();

                        if (tag.equals("PhotoUploadMotivator")) {
                            showUploadPhotoDialog();

                            StatisticsManager.getInstance().send("ACTIVITY_PROFILE", "click_on_upload_motivator");
                        }
                    } else {
                        showGalleryActivity(view.getContext(), mUser, position);

                        StatisticsManager.getInstance().send("ACTIVITY_PROFILE", "click_on_photo");
                    }
                }
            });

            mViewPager.setPageTransformer(false, new ProfilePageTransformer());
            mViewPager.setAdapter(mPhotosPagerAdapter);

            // Restores the page the user was on, but only if the saved bundle has the key.
            if (savedInstanceState != null && savedInstanceState.containsKey("ProfileFragment.PARAM_PAGER_POSITION")) {
                mViewPager.setCurrentItem(savedInstanceState.getInt("ProfileFragment.PARAM_PAGER_POSITION"));
            }

            // Sets the counter for the first page shown; later pages update it through the
            // indicator listener.
            setPageTitle(mViewPager.getCurrentItem());

            // Gifts load under the same conditions that make the card visible.
            if (!SweetMeet.isSupportUser(mUser) && !SweetMeet.isSweety(mUser) && !getBaseActivity().isGiftPageBlocked()) {
                loadGifts();
            }

            // The underline indicator and its page listener are attached only when there is more
            // than one page. With a single page the counter is set only once.
            if (mPhotosPagerAdapter.getCount() > 1) {
                UnderlinePageIndicator indicator = mainView.findViewById(R.id.profile_photo_page_indicator);
                indicator.setViewPager(mViewPager);
                indicator.setFades(false);

                indicator.setOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
                    @Override
                    public void onPageSelected(int position) {
                        setPageTitle(position);
                    }
                });
            }

            ImageView profilePhotoView = mainView.findViewById(R.id.profile_empty_avatar);
            profilePhotoView.setVisibility(View.GONE);
        } else {
            ImageView profilePhotoView = mainView.findViewById(R.id.profile_empty_avatar);

            profilePhotoView.setImageResource(
                    mUser.isFemale() ? R.drawable.avatar_default_big_f : R.drawable.avatar_default_big_m);

            mViewPager.setVisibility(View.GONE);
        }
        // For support and Sweety profiles the counter stays invisible whatever setPageTitle does.
        if (SweetMeet.isSupportUser(mUser) || SweetMeet.isSweety(mUser)) {
            mPhotoIndicatorTextView.setVisibility(View.INVISIBLE);
        }
    }

    /**
     * Called after a completed video. Both callbacks first check isAdded, because the response can
     * arrive after the fragment has left its activity, when getActivity would be null.
     */
    private void addGiftToCurrentUser() {
        OapiRequest request = new OapiRequest("meeting.addGift");
        request.send(new OapiRequest.OapiCallback() {
            @Override
            public void onSuccess(@NonNull JsonElement result) {
                if (!isAdded()) {
                    return;
                }

                // Clears the progress spinner on the card before leaving for GiftActivity.
                mIsCardProgressVisible = false;
                mPhotosPagerAdapter.setCardProgressVisibility(false);

                // If the user picked a group and a gift on the card, they go to GiftActivity
                // through static fields on BaseGiftActivity, and the group's restCount is forced
                // to 1. Otherwise GiftActivity opens with only the user and the redirect place.
                if (mPhotosPagerAdapter.getSelectedGiftGroup() != null && mPhotosPagerAdapter.getSelectedGift() != null) {
                    Intent intent = new Intent(getActivity(), GiftActivity.class);
                    intent.putExtra("GiftActivity.PARAM_REDIRECT_PLACE", BaseGiftActivity.RedirectPlace.PROFILE);
                    intent.putExtra("GiftActivity.PARAM_USER", mUser);
                    BaseGiftActivity.sGift = mPhotosPagerAdapter.getSelectedGift();
                    mPhotosPagerAdapter.getSelectedGiftGroup().restCount = 1;
                    BaseGiftActivity.sGiftGroup = mPhotosPagerAdapter.getSelectedGiftGroup();
                    getBaseActivity().goToActivity(ProfileFragment.this, intent);
                } else {
                    Intent intent = new Intent(getActivity(), GiftActivity.class);
                    intent.putExtra("GiftActivity.PARAM_REDIRECT_PLACE", BaseGiftActivity.RedirectPlace.PROFILE);
                    intent.putExtra("GiftActivity.PARAM_USER", mUser);
                    getBaseActivity().goToActivity(ProfileFragment.this, intent);
                }
            }

            @Override
            public void onError(@Nullable OapiRequest.OapiError error) {
                if (!isAdded()) {
                    return;
                }

                // On failure the progress is hidden, the adapter is refreshed so the card redraws,
                // and a long toast reports the error.
                mIsCardProgressVisible = false;
                mPhotosPagerAdapter.setCardProgressVisibility(false);
                mPhotosPagerAdapter.notifyDataSetChanged();
                Toast.makeText(getActivity(), R.string.gift_send_error, Toast.LENGTH_LONG).show();
            }
        });
    }

    /**
     * Collects the URLs of the rejected photos for PhotoModerationDialogFragment, shows it, then
     * clears the rejected list in PhotoManager.
     */
    private Unit showRejectedPhotosDialog(List<Photo> photos) {
        ArrayList<String> photoArrayList = new ArrayList<>(photos.size());
        for (int i = 0; i < photos.size(); i++) {
            photoArrayList.add(photos.get(i).getUrl());
        }
        PhotoModerationDialogFragment dialogFragment = PhotoModerationDialogFragment.newInstance(photoArrayList);
        dialogFragment.show(getActivity().getSupportFragmentManager(), PhotoModerationDialogFragment.TAG);

        PhotoManager.getInstance().clearRejected();

        // Here motivator visibility depends only on the viewed user having more than three photos,
        // unlike updatePhotoMotivatorVisibility, which also checks the non-empty count.
        mPhotosPagerAdapter.setPhotoMotivatorVisibility(mUser.getPhotosCount() > 3);

        return null;
    }

    /**
     * No-op error handlers for the two PhotoManager subscriptions; they return null as Kotlin
     * Unit.
     */
    private static Unit ignoreError(Throwable error) {
        return null;
    }

    private static Unit ignoreRejectedError(Throwable error) {
        return null;
    }

    /**
     * Does nothing if the fragment is detached or the counter view is absent, since the callback
     * can fire at those times.
     */
    @SuppressLint("StringFormatInvalid")
    private void setPageTitle(int position) {
        if (!isAdded() || mPhotoIndicatorTextView == null) {
            return;
        }

        // A photo page shows the counter, with 1 added to the total when the gift card is present.
        // For example, 4 photos with a card at position 1 gives 2 and 5. The third page is
        // excluded while the motivator is visible. Any other page fades the counter out over 300
        // ms, and alpha is set back to 1 when a photo page returns.
        boolean hasCard = mPhotosPagerAdapter.isPresentCardVisibility();
        if (position <= mUser.getPhotos().length - 1 &&
                !(mIsPhotoMotivatorVisible && position + 1 == 3)) {
            mPhotoIndicatorTextView.setAlpha(1f);
            mPhotoIndicatorTextView.setText(getActivity().getString(
                    R.string.profile_viewer_photo, position + 1, hasCard
                    ? mUser.getPhotos().length + 1
                    : mUser.getPhotos().length));
        } else {
            // hide the counter on pages that are not photos
            mPhotoIndicatorTextView.animate().setDuration(300).alpha(0f).start();
        }
    }

    /**
     * Asks meeting.getGifts for gift groups. Array elements that are not JSON objects are skipped,
     * and an error leaves the adapter without a gift list.
     */
    private void loadGifts() {
        OapiRequest.Parameters parameters = new OapiRequest.Parameters();

        OapiRequest request = new OapiRequest("meeting.getGifts", parameters, 2);
        request.send(new OapiRequest.OapiCallbackArray() {
            @Override
            public void onSuccess(@NonNull JsonArray result) {
                if (!isAdded()) {
                    return;
                }

                JsonArray groupGiftObjects = result.getAsJsonArray();

                sGiftGroupList = new GiftGroupList();

                for (JsonElement groupGiftListObj : groupGiftObjects) {
                    if (groupGiftListObj instanceof JsonObject) {
                        GiftGroup giftGroup = new GiftGroup((JsonObject) groupGiftListObj);
                        sGiftGroupList.add(giftGroup);
                    }
                }

                // The adapter gets the same list that the static field now holds.
                mPhotosPagerAdapter.setGiftGroupList(sGiftGroupList);
            }

            @Override
            public void onError(@Nullable OapiRequest.OapiError error) {

            }
        });
    }

    /**
     * Gift and message clicks are forwarded to the host activity, which must be a ProfileActivity
     * for these casts. The like and secondary buttons fall through to the superclass.
     */
    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.profile_gift_action_button: {
                ((ProfileActivity) getActivity()).onSendGiftClick();

                StatisticsManager.getInstance().send("ACTIVITY_PROFILE", "click_gift_icn");
                break;
            }
            case R.id.profile_send_message_action_button: {
                ((ProfileActivity) getActivity()).onSendMessageClick();

                StatisticsManager.getInstance().send("ACTIVITY_PROFILE", "click_message_icn");
                break;
            }
            default: {
                super.onClick(view);
                break;
            }
        }
    }

    /**
     * Returns early without an activity, because the intent checks below need it.
     */
    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        super.onCreateOptionsMenu(menu, inflater);

        if (getActivity() == null) {
            return;
        }

        // Send message is hidden under AllowAction.NONE or for a mutual match, where the message
        // button is already on screen. Subscribe is shown only when the profile was opened from
        // the activity feed, and its title reflects the current subscription state.
        if (canOptionsMenu()) {
            if ((getActivity().getIntent().hasExtra("ProfileActivity.PARAM_ALLOW_ACTION") &&
                    getActivity().getIntent().getSerializableExtra("ProfileActivity.PARAM_ALLOW_ACTION") == BaseProfileActivity.AllowAction.NONE) ||
                    mUser.isMutualConfirmed())
            {
                menu.findItem(R.id.profile_action_send_message).setVisible(false);
            }
            if (!getActivity().getIntent().getBooleanExtra("ProfileActivity.PARAM_FROM_ACTIVITY_FEED", false)) {
                menu.findItem(R.id.action_subscribe).setVisible(false);
            } else {
                menu.findItem(R.id.action_subscribe).setTitle(mUser.isUnsubscribed()
                        ? R.string.menu_subscribe : R.string.menu_unsubscribe);
            }
        }
    }

    @Override
    public void onDestroyView() {
        // Evicts the image URLs of every adapter item from index 1 onwards from the Fresco image
        // pipeline cache; item 0 stays cached.
        if (mPhotosPagerAdapter != null && mPhotosPagerAdapter.getCount() > 0) {
            for (int i = 1; i < mPhotosPagerAdapter.getCount(); i++) {
                String collageUrl = mPhotosPagerAdapter.getItem(i);
                ImagePipelineFactory imagePipelineFactory = ImagePipelineFactory.getInstance();
                imagePipelineFactory.getImagePipeline().evictFromCache(Uri.parse(collageUrl));
            }
        }

        // Eviction runs before the superclass tears the view down, while the adapter can still be
        // read.
        super.onDestroyView();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case R.id.profile_action_send_message: {
                ((ProfileActivity) getActivity()).onSendMessageClick();

                StatisticsManager.getInstance().send("ACTIVITY_PROFILE", "click_message_from_toolbar");
                return true;
            }
            // Sends feedSubscribe if the user is currently unsubscribed, otherwise
            // feedUnsubscribe. The local flag and the menu title flip at once, without waiting for
            // a response.
            case R.id.action_subscribe: {
                OapiRequest.Parameters params = new OapiRequest.Parameters();
                params.put("uid", mUser.getId());

                OapiRequest request = new OapiRequest(
                        mUser.isUnsubscribed()
                                ? "meeting.feedSubscribe"
                                : "meeting.feedUnsubscribe",
                        params
                );
                request.send();

                mUser.setFeedUnsubscribe(!mUser.isUnsubscribed());
                item.setTitle(
                        mUser.isUnsubscribed()
                                ? R.string.menu_subscribe : R.string.menu_unsubscribe
                );

                StatisticsManager.getInstance().send("ACTIVITY_PROFILE", "click_subscribe_from_toolbar");
                return true;
            }
            default: {
                return super.onOptionsItemSelected(item);
            }
        }
    }

    @Override
    public void onResume() {
        super.onResume();

        // After a video, the adapter switches to its watched state with progress showing, and the
        // gift request is sent when a user is present.
        if (sIsVideoWatched) {
            sIsVideoWatched = false;
            mIsVideoWatched = true;
            mPhotosPagerAdapter.setVideoWatched(true);
            mPhotosPagerAdapter.setCardProgressVisibility(true);
            mPhotosPagerAdapter.notifyDataSetChanged();

            if (mUser != null) {
                addGiftToCurrentUser();
            }
        } else if (SweetMeet.sIsGiftSentSuccessfully && mPhotosPagerAdapter.isVideoWatched()) {
            mViewPager.setCurrentItem(mPhotosPagerAdapter.getCount() - 1);
        } else if (!SweetMeet.sIsGiftSentSuccessfully && mPhotosPagerAdapter.isVideoWatched()) {
            mPhotosPagerAdapter.notifyDataSetChanged();
        }
    }

    /**
     * Only sets flags here; the gift request waits for onResume, so it runs once the fragment is
     * back in front.
     */
    @Override
    public void onVideoCompleted(AdsBaseManager.Provider provider, String dataVideoPreroll) {
        sIsVideoWatched = true;
        mIsVideoWatched = true;
        mIsCardProgressVisible = true;
        mPhotosPagerAdapter.setVideoWatched(true);
        mPhotosPagerAdapter.setCardProgressVisibility(true);
    }

    /**
     * Each new photo list recomputes motivator visibility.
     */
    private void subscribeOnUserPhotoChanged() {
        unsubscribeOnDestroyView(
                PhotoManager.getInstance().photosObs(),
                this::updatePhotoMotivatorVisibility,
                ProfileFragment::ignoreError
        );
    }

    /**
     * Each emission of rejected photos opens the moderation dialog.
     */
    private void subscribeOnUserPhotoRejected() {
        unsubscribeOnDestroyView(
                PhotoManager.getInstance().getRejectedObs(),
                this::showRejectedPhotosDialog,
                ProfileFragment::ignoreRejectedError
        );
    }

}
