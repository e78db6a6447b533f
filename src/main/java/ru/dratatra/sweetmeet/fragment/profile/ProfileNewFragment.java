/*
 * Shows another user's profile: a photo pager that can include a present card and an upload
 * motivator, action buttons, a location line, a private-photo block and a toolbar menu. The button
 * layout depends on the enableButtonsAnotherProfile preference, whether the viewer and the profile
 * share a gender, and the host intent's allowed-action extra. A rewarded video reaches
 * onVideoCompleted, which sets the static sIsVideoWatched. onResume consumes that flag, updates
 * the pager adapter and calls addGiftToCurrentUser, which opens GiftActivity on success. Photo
 * streams from PhotoManager are subscribed for the life of the view. Per-instance flags are saved
 * in onSaveInstanceState and restored in onViewCreated.
 */
package ru.dratatra.sweetmeet.fragment.profile;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.PointF;
import android.net.Uri;
import android.os.Bundle;
import android.os.Message;
import android.text.SpannableString;
import android.text.style.UnderlineSpan;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.viewpager.widget.ViewPager;

import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.drawee.interfaces.DraweeController;
import com.facebook.imagepipeline.core.ImagePipelineFactory;
import com.facebook.imagepipeline.request.ImageRequest;
import com.facebook.imagepipeline.request.ImageRequestBuilder;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.viewpagerindicator.UnderlinePageIndicator;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import kotlin.Unit;

import ru.dratatra.sweetmeet.R;
import ru.dratatra.sweetmeet.SweetMeet;
import ru.dratatra.sweetmeet.activity.BaseGiftActivity;
import ru.dratatra.sweetmeet.activity.GiftActivity;
import ru.dratatra.sweetmeet.activity.NewVipStatusActivity;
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
import ru.dratatra.sweetmeet.utils.BluringAndPixelationPostprocessor;
import ru.dratatra.sweetmeet.utils.SharedPrefs;
import ru.dratatra.sweetmeet.utils.Statistic;
import ru.dratatra.sweetmeet.utils.statistics.StatisticsManager;

import sg.bigo.ads.a.b$1$$ExternalSyntheticOutline0;

public class ProfileNewFragment extends BaseProfileNewFragment implements AdsManager.Listener {

    /**
     * Bundle keys for the four per-instance flags. onSaveInstanceState writes them and
     * onViewCreated reads them back, each with its own default.
     */
    private static final String PARAM_IS_VIDEO_WATCHED = "ProfileFragment.PARAM_IS_VIDEO_WATCHED";
    private static final String PARAM_PHOTO_MOTIVATOR_VISIBILITY = "ProfileFragment.PARAM_PHOTO_MOTIVATOR_VISIBILITY";
    private static final String PARAM_CARD_VISIBILITY = "ProfileFragment.PARAM_CARD_VISIBILITY";
    private static final String PARAM_CARD_PROGRESS_VISIBILITY = "ProfileFragment.PARAM_CARD_PROGRESS_VISIBILITY";

    private HashMap<String, Boolean> mSendedIds = new HashMap<>();
    private View mFirstActionButtonsContainer, mSecondActionButtonsContainer;
    private TextView mAltPhotoCounter;
    /**
     * Set by the photo-stream subscription. setPageTitle reads it to hide the counter at pager
     * position 2 while the motivator is visible.
     */
    private boolean mIsPhotoMotivatorVisible;
    private boolean mIsVideoWatched;
    /**
     * Passed to the adapter constructor. initPhotoViews overwrites it unconditionally, so a
     * restored value is replaced as soon as that method runs.
     */
    private boolean mIsCardVisibility;
    private boolean mIsCardProgressVisible;
    /**
     * A copy of the enableButtonsAnotherProfile preference, taken in initMainActionButtons. When
     * true, the alternate containers actionContaner1 and actionContaner2 carry the buttons, and
     * setPageTitle and the options menu adjust to them.
     */
    private boolean isAnotherProfileActionEnabled;
    private LinearLayout actionContaner1, actionContaner2;

    /**
     * True from the moment the preloader message is scheduled until its handler runs.
     */
    private boolean isInAdShowingState;
    private android.os.Handler mPreloaderHandler;
    private boolean isInlineMessageAdvertEnabled = false;

    /**
     * Static, so the last loaded gift list is shared by every instance and outlives the fragment.
     * Each successful loadGifts replaces it.
     */
    private static GiftGroupList sGiftGroupList;
    /**
     * Static handoff from onVideoCompleted to onResume. onResume resets it to false, so the gift
     * request runs once per completed video.
     */
    private static boolean sIsVideoWatched;


    /**
     * The user and the source tag go into the arguments bundle so they survive fragment
     * recreation, which fields set in a constructor would not.
     */
    public static ProfileNewFragment newInstance(UserModel user, String from) {
        Bundle bundle = new Bundle();
        bundle.putParcelable("ProfileFragment.PARAM_USER", user);
        bundle.putString("ProfileFragment.PARAM_FROM", from);
        ProfileNewFragment profileFragment = new ProfileNewFragment();
        profileFragment.setArguments(bundle);
        return profileFragment;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        // The flags are restored before super.onViewCreated runs. Card visibility defaults to true
        // both when the key is missing and on first creation, while the other three flags default
        // to false.
        if (savedInstanceState != null) {
            mIsPhotoMotivatorVisible = savedInstanceState.getBoolean(PARAM_PHOTO_MOTIVATOR_VISIBILITY, false);
            mIsVideoWatched = savedInstanceState.getBoolean(PARAM_IS_VIDEO_WATCHED, false);
            mIsCardVisibility = savedInstanceState.getBoolean(PARAM_CARD_VISIBILITY, true);
            mIsCardProgressVisible = savedInstanceState.getBoolean(PARAM_CARD_PROGRESS_VISIBILITY, false);
        } else {
            mIsCardVisibility = true;
        }
        super.onViewCreated(view, savedInstanceState);
        subscribeOnUserPhotoChanged();
        subscribeOnUserPhotoRejected();
        // isPrivatePhotoEnabled belongs to the base class. When it is set, every view creation
        // counts one statistics event, including after recreation.
        if (isPrivatePhotoEnabled) {
            HashMap<String, String> paramsZeroDay = new HashMap<>();
            paramsZeroDay.put("name", "field_reg_day_user_open_foreign_profile");
            Statistic.getInstance().incrementEvent(paramsZeroDay);
        }
    }

    @Override
    public void initMainActionButtons(View view) {
        // The preference is read again each time buttons are set up, so a change takes effect on
        // the next view creation.
        isAnotherProfileActionEnabled = SharedPrefs.getInstance().getBoolean("enableButtonsAnotherProfile", false);
        mFirstActionButtonsContainer = view.findViewById(R.id.profile_first_action_buttons_container);
        mSecondActionButtonsContainer = view.findViewById(R.id.profile_second_action_buttons_container);

        View likeButton = view.findViewById(R.id.profile_like_action_button);
        View secondaryActionButton = view.findViewById(R.id.profile_secondary_action_button);
        View sendMessageActionButton = view.findViewById(R.id.profile_send_message_action_button);
        View giftActionButton = view.findViewById(R.id.profile_gift_action_button);

        // Alternate layout: both standard rows become INVISIBLE, which keeps their space in the
        // layout, and the alt containers carry the buttons instead.
        if (isAnotherProfileActionEnabled) {
            if (mFirstActionButtonsContainer != null) {
                mFirstActionButtonsContainer.setVisibility(View.INVISIBLE);
            }
            if (mSecondActionButtonsContainer != null) {
                mSecondActionButtonsContainer.setVisibility(View.INVISIBLE);
            }

            actionContaner1 = view.findViewById(R.id.profile_pager_alt_controls_container);
            actionContaner2 = view.findViewById(R.id.profile_pager_alt_secondary_controls_container);

            if (actionContaner1 != null) {
                actionContaner1.setVisibility(View.VISIBLE);
            }

            // When the viewer and the profile have the same gender and the profile is neither a
            // support user nor matched by isSweety, the primary alt container is hidden. The
            // secondary one becomes visible only when b$1$$ExternalSyntheticOutline0.m() returns
            // true.
            if (CurrentUserManager.getInstance().exists() && CurrentUserManager.getInstance().get().getGender() == mUser.getGender() && !SweetMeet.isSupportUser(mUser) && !SweetMeet.isSweety(mUser)) {
                if (actionContaner1 != null) {
                    actionContaner1.setVisibility(View.INVISIBLE);
                }
                if (actionContaner2 != null) {
                    actionContaner2.setVisibility(!b$1$$ExternalSyntheticOutline0.m() ? View.INVISIBLE : View.VISIBLE);
                }
            }


            FloatingActionButton altActionButton = view.findViewById(R.id.profile_secondary_action_button_alt);
            FloatingActionButton altMessageActionButton = view.findViewById(R.id.profile_send_action_button_alt);
            FloatingActionButton altLikeActionButton = view.findViewById(R.id.profile_like_action_button_alt);
            FloatingActionButton altGiftActionButton = view.findViewById(R.id.profile_gift_action_button_alt);
            FloatingActionButton altSecondaryMessageActionButton = view.findViewById(R.id.profile_message_secondary_action_button_alt);

            // Every alt button reports to this fragment's onClick. The null checks let layouts
            // that lack some of these buttons still work.
            if (altActionButton != null) {
                altActionButton.setOnClickListener(this);
            }
            if (altMessageActionButton != null) {
                altMessageActionButton.setOnClickListener(this);
            }
            if (altSecondaryMessageActionButton != null) {
                altSecondaryMessageActionButton.setOnClickListener(this);
            }
            if (altLikeActionButton != null) {
                altLikeActionButton.setOnClickListener(this);
            }
            if (altGiftActionButton != null) {
                altGiftActionButton.setOnClickListener(this);
            }
        } else {
            // Standard layout: the secondary button always gets the dislike icon first, whichever
            // visibility branch follows.
            if (secondaryActionButton != null) {
                ((FloatingActionButton) secondaryActionButton).setImageDrawable(ContextCompat.getDrawable(SweetMeet.getAppContext(),
                        R.drawable.ic_fab_dislike));
            }
            // Same condition as in the alt branch, but here no listeners are attached, and the two
            // standard containers are used without null checks, so the layout must contain both.
            if (CurrentUserManager.getInstance().exists() && CurrentUserManager.getInstance().get().getGender() ==
                    mUser.getGender() && !SweetMeet.isSupportUser(mUser) && !SweetMeet.isSweety(mUser)) {
                mFirstActionButtonsContainer.setVisibility(View.INVISIBLE);
                mSecondActionButtonsContainer.setVisibility(!b$1$$ExternalSyntheticOutline0.m() ? View.INVISIBLE : View.VISIBLE);
            } else {
                likeButton.setOnClickListener(this);
                secondaryActionButton.setOnClickListener(this);
                sendMessageActionButton.setOnClickListener(this);
                giftActionButton.setOnClickListener(this);

                // AllowAction.NONE hides both rows but leaves their listeners attached. A missing
                // extra counts as allowed.
                if (getActivity().getIntent().hasExtra("ProfileActivity.PARAM_ALLOW_ACTION") &&
                        (BaseProfileActivity.AllowAction) getActivity().getIntent().getSerializableExtra("ProfileActivity.PARAM_ALLOW_ACTION") == BaseProfileActivity.AllowAction.NONE) {
                    mFirstActionButtonsContainer.setVisibility(View.INVISIBLE);
                    mSecondActionButtonsContainer.setVisibility(View.INVISIBLE);
                } else {
                    // Not mutual: the first row is VISIBLE and the second is GONE. Mutual: the
                    // reverse, with the gift button removed for support and isSweety profiles and
                    // statistic 2211 counted.
                    if (!mUser.isMutualConfirmed()) {
                        mFirstActionButtonsContainer.setVisibility(View.VISIBLE);
                        mSecondActionButtonsContainer.setVisibility(View.GONE);
                    } else {
                        mFirstActionButtonsContainer.setVisibility(View.GONE);
                        mSecondActionButtonsContainer.setVisibility(View.VISIBLE);

                        if (SweetMeet.isSupportUser(mUser) || SweetMeet.isSweety(mUser)) {
                            giftActionButton.setVisibility(View.GONE);
                        }
                        Statistic.getInstance().increment(2211);
                    }
                }
            }
        }
    }

    @Override
    public void initLocationViews(View view) {
        // The city text is set unconditionally, so this view must exist in every layout that uses
        // this fragment.
        TextView cityText = view.findViewById(R.id.profile_user_city_text_view);
        cityText.setText(mUser.getCity());
        TextView infoText = view.findViewById(R.id.profile_location_info_text_view);
        // Values of -1 or below hide the info line. Below 1000 the profile_user_distance_m string
        // is used; otherwise the value divided by 1000 goes into profile_user_distance_km. For
        // example, 850 shows with the metre string and 2000 is passed as 2.
        if (mUser.getDistance() > -1) {
            if (mUser.getDistance() < 1000) {
                infoText.setText(getActivity().getResources().
                        getString(R.string.profile_user_distance_m, mUser.getDistance()));
            } else {
                infoText.setText(getActivity().getResources().
                        getString(R.string.profile_user_distance_km, mUser.getDistance() / 1000));
            }
        } else {
            infoText.setVisibility(View.GONE);
        }
    }

    @Override
    public void initPhotoViews(View view, Bundle savedInstanceState) {
        // Recomputed here: the card is hidden for support and isSweety profiles, and when the host
        // activity reports its gift page as blocked.
        mIsCardVisibility = (!SweetMeet.isSweety(mUser) && !SweetMeet.isSupportUser(mUser)) && !getBaseActivity().isGiftPageBlocked();
        // isFake reads the same preference as isAnotherProfileActionEnabled. It shows the
        // alternate counter and the top mask, and at the end it hides the standard counter.
        boolean isFake = SharedPrefs.getInstance().getBoolean("enableButtonsAnotherProfile", false);

        mAltPhotoCounter = view.findViewById(R.id.profile_pager_indicator_text_view2);

        FrameLayout topMask = view.findViewById(R.id.top_mask);

        // topMask is not null-checked, so a layout that has the alternate counter must also have
        // the mask.
        if (mAltPhotoCounter !=  null && isFake) {
            mAltPhotoCounter.setVisibility(View.VISIBLE);
            topMask.setVisibility(View.VISIBLE);
        }

        // Requires more than two reported photos. initPrivatePhotoBlock also returns early unless
        // the photos array itself has more than two entries.
        if (isPrivatePhotoEnabled && mUser.getPhotosCount() > 2) {
            initPrivatePhotoBlock();
        }

        // The adapter is built even when the user has no photos, so later calls such as
        // setPhotoMotivatorVisibility from the subscriptions always have a target.
        mPhotosPagerAdapter = new ProfilePhotoPagerAdapter(getBaseActivity(), mUser, mIsVideoWatched, mIsCardVisibility);
        if (mUser.getPhotos().length > 0) {
            mPhotosPagerAdapter.setOnItemClickListener(new ProfilePhotoPagerAdapter.OnItemClickListener() {
                @Override
                public void onItemClickListener(View viewParam, int position) {
                    // Tagged pages are special items. Only the PhotoUploadMotivator tag responds
                    // here, and other tags such as the present card ignore the tap. Untagged pages
                    // are photos and open the gallery at their position.
                    if (viewParam.getTag() != null) {
                        if (((String) viewParam.getTag()).equals("PhotoUploadMotivator")) {
                            showUploadPhotoDialog();
                            StatisticsManager.getInstance().send("ACTIVITY_PROFILE", "click_on_upload_motivator");
                        }
                    } else {
                        showGalleryActivity(viewParam.getContext(), mUser, position);
                        StatisticsManager.getInstance().send("ACTIVITY_PROFILE", "click_on_photo");
                    }
                }
            });

            mViewPager.setPageTransformer(false, new ProfilePageTransformer());
            mViewPager.setAdapter(mPhotosPagerAdapter);

            // Restores the page saved by the base class under
            // ProfileFragment.PARAM_PAGER_POSITION, if that key is present.
            if (savedInstanceState != null &&
                    savedInstanceState.containsKey("ProfileFragment.PARAM_PAGER_POSITION")) {
                mViewPager.setCurrentItem(savedInstanceState.getInt("ProfileFragment.PARAM_PAGER_POSITION"));
            }

            // Called once for the starting page, because the listener below fires only on later
            // page changes and is only set up when there is more than one page.
            setPageTitle(mViewPager.getCurrentItem());

            // Same condition that turns off the present card, so gifts are loaded only when the
            // card can show them.
            if (!SweetMeet.isSupportUser(mUser) && !SweetMeet.isSweety(mUser) && !getBaseActivity().isGiftPageBlocked()) {
                loadGifts();
            }

            if (mPhotosPagerAdapter.getCount() > 1) {
                UnderlinePageIndicator indicator = view.findViewById(R.id.profile_photo_page_indicator);
                indicator.setViewPager(mViewPager);
                indicator.setFades(false);

                indicator.setOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
                    @Override
                    public void onPageSelected(int position) {
                        setPageTitle(position);
                    }
                });
            }

            ImageView emptyAvatar = view.findViewById(R.id.profile_empty_avatar);
            emptyAvatar.setVisibility(View.GONE);
        } else {
            ImageView emptyAvatar = view.findViewById(R.id.profile_empty_avatar);
            emptyAvatar.setImageResource(mUser.isFemale() ? R.drawable.avatar_default_big_f :
                    R.drawable.avatar_default_big_m);

            mViewPager.setVisibility(View.GONE);
        }

        // The standard counter is hidden for support and isSweety profiles, and whenever the
        // alternate counter is in use.
        if ((SweetMeet.isSupportUser(mUser) || SweetMeet.isSweety(mUser)) || isFake) {
            mPhotoIndicatorTextView.setVisibility(View.INVISIBLE);
        }
    }

    @SuppressLint("StringFormatInvalid")
    private void setPageTitle(int position) {
        // Returns if the fragment is detached or the counter view is missing, because pager
        // callbacks can arrive after the view is gone.
        if (isAdded() && mPhotoIndicatorTextView != null) {
            boolean showPaymentCard = mPhotosPagerAdapter.isPresentCardVisibility();

            // Motivator and present-card pages hide both alt containers. Photo pages show the
            // primary one again, and the secondary one follows m() as it does in
            // initMainActionButtons.
            if (mPhotosPagerAdapter.getItem(position).equals("PhotoUploadMotivator")
                    ||
                    mPhotosPagerAdapter.getItem(position).equals("PresentCard")) {

                if (isAnotherProfileActionEnabled) {
                    if (actionContaner1 != null) {
                        actionContaner1.setVisibility(View.INVISIBLE);
                    }
                    if (actionContaner2 != null) {
                        actionContaner2.setVisibility(View.INVISIBLE);
                    }
                }
            } else {
                if (isAnotherProfileActionEnabled) {
                    if (actionContaner1 != null) {
                        actionContaner1.setVisibility(View.VISIBLE);
                    }
                    if (actionContaner2 != null) {
                        actionContaner2.setVisibility(!b$1$$ExternalSyntheticOutline0.m() ? View.INVISIBLE : View.VISIBLE);
                    }
                }
            }

            // The counter appears only for photo positions, and not at position 2 while the
            // motivator is visible. The total adds one when the present card is visible; for
            // example, 4 photos with the card at position 1 pass 2 and 5 to profile_viewer_photo.
            // At any other position both counters fade to transparent over 300 ms.
            if (position <= mUser.getPhotos().length - 1
                    && !(mIsPhotoMotivatorVisible && position + 1 == 3)) {
                mPhotoIndicatorTextView.setAlpha(1);
                mPhotoIndicatorTextView.setText(getActivity().getString(R.string.profile_viewer_photo, position + 1,
                        showPaymentCard ? mUser.getPhotos().length + 1 : mUser.getPhotos().length));
                if (mAltPhotoCounter != null){
                    mAltPhotoCounter.setAlpha(1);
                    mAltPhotoCounter.setText(getActivity().getString(R.string.profile_viewer_photo, position + 1,
                            showPaymentCard ? mUser.getPhotos().length + 1 : mUser.getPhotos().length));
                }
            } else {
                mPhotoIndicatorTextView.animate().setDuration(300).alpha(0).start();
                if (mAltPhotoCounter != null){
                    mAltPhotoCounter.animate().setDuration(300).alpha(0).start();
                }
            }
        }
    }

    @Override
    public void onClick(View view) {
        String userId = mUser.getId();
        if (mSendedIds.get(userId) != null) {
            mSendedIds.get(userId).booleanValue();
        }

        // Message, gift, dislike and like actions go to ProfileActivity callbacks, so the host
        // must be a ProfileActivity or the cast throws. The standard like button has no case here
        // and reaches super.onClick.
        switch (view.getId()) {
            case R.id.profile_send_action_button_alt:
            case R.id.profile_message_secondary_action_button_alt:
            case R.id.profile_send_message_action_button:
                ((ProfileActivity) getActivity()).onSendMessageClick();
                StatisticsManager.getInstance().send("ACTIVITY_PROFILE",
                        "click_message_icn");
                StatisticsManager.getInstance().send("ACTIVITY_PROFILE",
                        "click_message");
                break;
            case R.id.profile_gift_action_button_alt:
            case R.id.profile_gift_action_button:
                ((ProfileActivity) getActivity()).onSendGiftClick();
                StatisticsManager.getInstance().send("ACTIVITY_PROFILE",
                        "click_gift_icn");
                break;
            // Nothing follows the switch, so break here and return in the cases below have the
            // same effect when there is no activity.
            case R.id.profile_secondary_action_button:
                if (getActivity() == null) {
                    break;
                }
                ((ProfileActivity) getActivity()).onDislikeUserClick();
                break;
            case R.id.profile_secondary_action_button_alt:
                if (getActivity() == null) {
                    return;
                }
                ((ProfileActivity) getActivity()).onDislikeUserClick();
                break;
            case R.id.profile_like_action_button_alt:
                if (getActivity() == null) {
                    return;
                }
                ((ProfileActivity) getActivity()).onLikeClick();
                break;
            default:
                super.onClick(view);
                break;
        }
    }

    private void subscribeOnUserPhotoChanged() {
        // Stays active until the view is destroyed. The motivator is needed when fewer than two
        // photos in the emitted list are non-empty while the profile reports more than one photo;
        // for example, 1 non-empty with a count of 3 shows it.
        unsubscribeOnDestroyView(PhotoManager.getInstance().photosObs(), photosList -> {
            boolean isPhotoMotivatorNeeded = (PhotoManager.Companion.countNonEmpty(photosList) < 2 && mUser.getPhotosCount() > 1);
            mIsPhotoMotivatorVisible = isPhotoMotivatorNeeded;
            mPhotosPagerAdapter.setPhotoMotivatorVisibility(isPhotoMotivatorNeeded);

            return null;
        }, ProfileNewFragment::photosChangedError);
    }

    /**
     * Stream errors are swallowed. The null return satisfies the Unit return type of the Kotlin
     * callback.
     */
    private static Unit photosChangedError(Throwable throwable) {
        return null;
    }

    private void showAdvert() {
    }

    private void initPrivatePhotoBlock() {
        // Counted on every call, and onResume calls this method too, so the event repeats on each
        // resume.
        HashMap<String, String> paramsStat = new HashMap<>();
        paramsStat.put("name", "field_reg_day_user_open_foreign_profile_with_hidden_photo");
        Statistic.getInstance().incrementEvent(paramsStat);
        if (mPrivatePhotoContainer != null) {
            mPrivatePhotoContainer.setVisibility(View.VISIBLE);
        }
        if (mPrivatePhotoHint != null) {
            SpannableString spannableString = new SpannableString(mUser.isMale()
                    ? getString(R.string.new_vip_private_photo_male_hint)
                    : getString(R.string.new_vip_private_photo_female_hint));
            // Underlines the whole hint. In the first branch below, hidePrivatePhotoNonVipElements
            // replaces it with plain text.
            spannableString.setSpan(new UnderlineSpan(), 0, spannableString.length(), 0);
            mPrivatePhotoHint.setText(spannableString);
        }

        // When m() is true, the last two photos load unblurred and open the private gallery.
        // Otherwise they load through a blur and pixelation postprocessor, and a tap on the
        // container opens NewVipStatusActivity.
        boolean isVip = b$1$$ExternalSyntheticOutline0.m();
        // count comes from getPhotosCount, but the guard below checks photos.length. The indexes
        // count - 2 and count - 1 assume the two agree; for example, a count of 5 shows indexes 3
        // and 4.
        int count = mUser.getPhotosCount();
        if (mUser.getPhotos().length <= 2) {
            return;
        }

        if (isVip) {
            hidePrivatePhotoNonVipElements();

            // A focus point of (0.5, 0) keeps the top centre of the photo when it is cropped.
            mFirstPrivateImage.getHierarchy().setActualImageFocusPoint(new PointF(0.5f, 0f));
            mFirstPrivateImage.setImageURI(Uri.parse(mUser.getPhotos()[count - 2]));

            mSecondPrivateImage.getHierarchy().setActualImageFocusPoint(new PointF(0.5f, 0f));
            mSecondPrivateImage.setImageURI(Uri.parse(mUser.getPhotos()[count - 1]));

            mFirstPrivateImage.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Both taps pass count - 2 as the last argument. Only the starting index
                    // differs between the two images.
                    showGalleryPrivateActivity(getContext(), mUser, count - 2, count - 2);
                }
            });

            mSecondPrivateImage.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    showGalleryPrivateActivity(getContext(), mUser, count - 1, count - 2);
                }
            });
        } else {
            ImageRequestBuilder imageRequestBuilder = ImageRequestBuilder.newBuilderWithSource(Uri.parse(mUser.getPhotos()[count - 2]));
            imageRequestBuilder.setPostprocessor(new BluringAndPixelationPostprocessor("privatePhoyoProcessor", 15, 0.15f));
            ImageRequest request = imageRequestBuilder.build();
            // setOldController lets Fresco reuse the controller already attached to the view
            // instead of building a new one.
            DraweeController draweeController = Fresco.newDraweeControllerBuilder().setOldController(mFirstPrivateImage.getController())
                    .setImageRequest(request).build();
            mFirstPrivateImage.getHierarchy().setActualImageFocusPoint(new PointF(0.5f, 0.0f));
            mFirstPrivateImage.setController(draweeController);

            imageRequestBuilder = ImageRequestBuilder.newBuilderWithSource(Uri.parse(mUser.getPhotos()[count - 1]));
            imageRequestBuilder.setPostprocessor(new BluringAndPixelationPostprocessor("privatePhoyoProcessor", 15, 0.15f));
            request = imageRequestBuilder.build();
            draweeController = Fresco.newDraweeControllerBuilder().setOldController(mSecondPrivateImage.getController())
                    .setImageRequest(request).build();
            mSecondPrivateImage.getHierarchy().setActualImageFocusPoint(new PointF(0.5f, 0.0f));
            mSecondPrivateImage.setController(draweeController);

            // Same extras as case 0 of ProfileNewFragment$$ExternalSyntheticLambda2.
            mPrivatePhotoContainer.setOnClickListener(view -> {
                Intent intent = new Intent(getContext(), NewVipStatusActivity.class);
                intent.putExtra("NewVipStatusActivity.EXTRA_VARIANT", NewVipStatusActivity.VIP_VARIAT.PRIVATE_PHOTO.getId());
                intent.putExtra("param_vip_source", 21);
                getBaseActivity().goToActivity(this, intent);
            });
        }
    }

    /**
     * Hides the lock icon and sets the hint as plain text, replacing the underlined span set
     * earlier in initPrivatePhotoBlock.
     */
    private void hidePrivatePhotoNonVipElements() {
        if (mPrivatePhotoLock != null) {
            mPrivatePhotoLock.setVisibility(View.GONE);
        }
        if (mPrivatePhotoHint != null) {
            mPrivatePhotoHint.setText(mUser.isMale()
                    ? getString(R.string.new_vip_private_photo_male_hint)
                    : getString(R.string.new_vip_private_photo_female_hint));
        }
    }

    private void showAdvertWithPreloader(){
        // The delay defaults to 1000 ms and the preloader defaults to on when the preferences are
        // not set.
        int adPreloaderDelayInMilis = SharedPrefs.getInstance().getInt("adPreloaderDelayInMilis", 1000);
        boolean enableFullscreenPreloader = SharedPrefs.getInstance().getBoolean("enableFullscreenPreloader", true);

        if (enableFullscreenPreloader) {
            // A Handler built with only a callback uses the Looper of the calling thread, so this
            // must be called on a thread that has one, normally the main thread.
            mPreloaderHandler = new android.os.Handler(new android.os.Handler.Callback() {
                @Override
                public boolean handleMessage(@NonNull Message msg) {
                    if (getBaseActivity() != null) {
                        getBaseActivity().hideProgress();
                    }

                    // The flag is cleared before showAdvert runs, so the advert call happens
                    // outside the preloader state.
                    isInAdShowingState = false;
                    showAdvert();
                    return true;
                }
            });

            if (getBaseActivity() != null) {
                getBaseActivity().showProgress(getResources().getString(R.string.ad_preloader_text));
            }
            // The message content is not used. Only the delay matters, and the callback handles
            // any message.
            mPreloaderHandler.sendEmptyMessageDelayed(0, adPreloaderDelayInMilis);
            isInAdShowingState = true;
        } else {
            showAdvert();
        }
    }

    private boolean prepareAdvert() {
        return true;
    }

    private void subscribeOnUserPhotoRejected() {
        // Both the handler and the error callback stay active until the view is destroyed.
        unsubscribeOnDestroyView(PhotoManager.getInstance().getRejectedObs(), this::onUserPhotosRejected,
                ProfileNewFragment::photosRejectedError);
    }

    private Unit onUserPhotosRejected(List<Photo> moderatedPhotos) {
        // Collects the URL of every rejected photo for the moderation dialog, in the order the
        // list provides them.
        ArrayList<String> photos = new ArrayList<>(moderatedPhotos.size());

        for (int i = 0; i < moderatedPhotos.size(); i++) {
            photos.add(moderatedPhotos.get(i).getUrl());
        }

        // getActivity() is used without a null check, so this relies on the emission arriving
        // while the fragment is attached.
        PhotoModerationDialogFragment.newInstance(photos)
                .show(getActivity().getSupportFragmentManager(), PhotoModerationDialogFragment.TAG);
        // The rejected list is cleared in PhotoManager once the dialog has been shown.
        PhotoManager.getInstance().clearRejected();

        // Here the motivator follows its own rule, more than three reported photos, which differs
        // from the photo-stream subscription.
        boolean isPhotoMotivatorNeeded = (mUser.getPhotosCount() > 3);
        mPhotosPagerAdapter.setPhotoMotivatorVisibility(isPhotoMotivatorNeeded);

        return null;
    }

    private static Unit photosRejectedError(Throwable throwable) {
        return null;
    }

    private void loadGifts() {
        // A fresh gift list is requested every time photos are set up, even though the result is
        // stored in a static field.
        new OapiRequest("meeting.getGifts", new OapiRequest.Parameters(), 2)
                .send(new OapiRequest.OapiCallbackArray() {
                    @Override
                    public void onSuccess(@NonNull JsonArray jsonArray) {
                        // Responses that arrive after the fragment is detached are dropped, so the
                        // adapter is never touched without a view.
                        if (!isAdded()) {
                            return;
                        }
                        JsonArray array = jsonArray.getAsJsonArray();
                        sGiftGroupList = new GiftGroupList();

                        // Only JSON objects become GiftGroup entries. Any other element in the
                        // array is skipped.
                        for (JsonElement element: array) {
                            if (element instanceof JsonObject) {
                                GiftGroup giftGroup = new GiftGroup(element.getAsJsonObject());
                                sGiftGroupList.add(giftGroup);
                            }
                        }

                        mPhotosPagerAdapter.setGiftGroupList(sGiftGroupList);
                    }

                    // Errors are ignored, so the adapter keeps whatever gift list it had before.
                    @Override
                    public void onError(@Nullable OapiRequest.OapiError error) {
                    }
                });
    }

    @Override
    public void onVideoCompleted(AdsBaseManager.Provider provider, String placementId) {
        // Sets both the static handoff and the instance flags. The gift request itself is deferred
        // to onResume, which consumes sIsVideoWatched.
        sIsVideoWatched = true;
        mIsVideoWatched = true;
        mIsCardProgressVisible = true;
        mPhotosPagerAdapter.setVideoWatched(true);
        mPhotosPagerAdapter.setCardProgressVisibility(true);
    }

    private void addGiftToCurrentUser() {
        OapiRequest request = new OapiRequest("meeting.addGift");
        // Both callbacks switch off the card's progress state. Success opens GiftActivity, with a
        // preselected gift if one exists; failure shows a toast.
        request.send(new OapiRequest.OapiCallback() {
            @Override
            public void onSuccess(@NonNull JsonElement jsonElement) {
                if (!isAdded()) {
                    return;
                }

                mIsCardProgressVisible = false;
                mPhotosPagerAdapter.setCardProgressVisibility(false);

                // With both a group and a gift selected, they are handed over through
                // BaseGiftActivity's static fields, and restCount is set to 1 before navigation.
                // Otherwise GiftActivity opens with only the place and the user.
                if (mPhotosPagerAdapter.getSelectedGiftGroup() != null
                        && mPhotosPagerAdapter.getSelectedGift() != null) {
                    Intent intent = new Intent(getActivity(), GiftActivity.class);
                    intent.putExtra("GiftActivity.PARAM_REDIRECT_PLACE", BaseGiftActivity.RedirectPlace.PROFILE);
                    intent.putExtra("GiftActivity.PARAM_USER", mUser);

                    BaseGiftActivity.sGift = mPhotosPagerAdapter.getSelectedGift();
                    mPhotosPagerAdapter.getSelectedGiftGroup().restCount = 1;
                    BaseGiftActivity.sGiftGroup = mPhotosPagerAdapter.getSelectedGiftGroup();

                    getBaseActivity().goToActivity(ProfileNewFragment.this, intent);
                } else {
                    Intent intent = new Intent(getActivity(), GiftActivity.class);
                    intent.putExtra("GiftActivity.PARAM_REDIRECT_PLACE", BaseGiftActivity.RedirectPlace.PROFILE);
                    intent.putExtra("GiftActivity.PARAM_USER", mUser);
                    getBaseActivity().goToActivity(ProfileNewFragment.this, intent);
                }
            }

            @Override
            public void onError(@Nullable OapiRequest.OapiError oapiError) {
                if (!isAdded()) {
                    return;
                }
                mIsCardProgressVisible = false;
                mPhotosPagerAdapter.setCardProgressVisibility(false);
                // Only this path calls notifyDataSetChanged, so the pages are redrawn without the
                // progress indicator.
                mPhotosPagerAdapter.notifyDataSetChanged();
                Toast.makeText(getActivity(), R.string.gift_send_error, Toast.LENGTH_LONG).show();
            }
        });
    }

    @Override
    public void onResume() {
        super.onResume();
        // The first branch runs once after a completed video and starts the gift request.
        // Otherwise, if the adapter already reports a watched video, a successful send jumps to
        // the last page (for example, index 5 of 6), and a failed send only refreshes the pages.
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
        // The private-photo block is rebuilt on every resume, which reloads both images and counts
        // its statistics event again.
        if (mUser != null && isPrivatePhotoEnabled && mUser.getPhotosCount() > 2) {
            initPrivatePhotoBlock();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        super.onCreateOptionsMenu(menu, inflater);

        if (getActivity() == null) {
            return;
        }

        // Send Message is hidden for AllowAction.NONE, for mutual matches, and when the alternate
        // button layout is active. Subscribe is shown only when the profile was opened from the
        // activity feed, with a title that reflects the current state.
        if (canOptionsMenu()) {
            boolean disableSendMessageMenuItem = false;
            if (getActivity().getIntent().hasExtra("ProfileActivity.PARAM_ALLOW_ACTION")) {
                Object allowAction = getActivity().getIntent().
                        getSerializableExtra("ProfileActivity.PARAM_ALLOW_ACTION");
                if (allowAction == BaseProfileActivity.AllowAction.NONE) {
                    disableSendMessageMenuItem = true;
                }
            }
            if (mUser.isMutualConfirmed()) {
                disableSendMessageMenuItem = true;
            }

            if (disableSendMessageMenuItem) {
                menu.findItem(R.id.profile_action_send_message).setVisible(false);
            }

            boolean fromActivityFeed = getActivity().getIntent().getBooleanExtra("ProfileActivity.PARAM_FROM_ACTIVITY_FEED", false);
            if (fromActivityFeed) {
                menu.findItem(R.id.action_subscribe).setTitle(mUser.isUnsubscribed() ?
                        R.string.menu_subscribe : R.string.menu_unsubscribe);
            } else {
                menu.findItem(R.id.action_subscribe).setVisible(false);
            }
            if (isAnotherProfileActionEnabled) {
                menu.findItem(R.id.profile_action_send_message).setVisible(false);
            }
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case R.id.action_subscribe:
                OapiRequest.Parameters params = new OapiRequest.Parameters();
                params.put("uid", mUser.getId());

                // The request follows the current state: an unsubscribed user gets feedSubscribe.
                // The flag is then flipped locally without waiting for a reply, and the title is
                // taken from the new state. For example, unsubscribed true sends feedSubscribe,
                // sets the flag to false and shows menu_unsubscribe.
                OapiRequest request = new OapiRequest(mUser.isUnsubscribed()
                        ? "meeting.feedSubscribe" : "meeting.feedUnsubscribe", params);
                request.send();
                mUser.setFeedUnsubscribe(!mUser.isUnsubscribed());
                item.setTitle(mUser.isUnsubscribed() ? R.string.menu_subscribe : R.string.menu_unsubscribe);
                StatisticsManager.getInstance().send("ACTIVITY_PROFILE",
                        "click_subscribe_from_toolbar");
                return true;
            case R.id.profile_action_send_message:
                ((ProfileActivity) getActivity()).onSendMessageClick();
                StatisticsManager.getInstance().send("ACTIVITY_PROFILE",
                        "click_message_from_toolbar");
                StatisticsManager.getInstance().send("ACTIVITY_PROFILE",
                        "click_message");
                HashMap<String, String> paramsStat = new HashMap<>();
                paramsStat.put("name", "send_message_in_profile");
                paramsStat.put("source", "profile");
                Statistic.getInstance().incrementEvent(paramsStat);
                return true;
            default:
                return super.onOptionsItemSelected(item);
        }
    }

    @Override
    public void onDestroyView() {
        if (mPhotosPagerAdapter != null) {
            if (mPhotosPagerAdapter.getCount() > 0) {
                // не удаляем самое первое изображение из кэша
                for (int i = 1; i < mPhotosPagerAdapter.getCount(); i++) {
                    String itemUri = mPhotosPagerAdapter.getItem(i);
                    ImagePipelineFactory.getInstance().getImagePipeline().evictFromCache(Uri.parse(itemUri));
                }
            }
        }
        // Cleared here so that a new view starts with an empty map while the fragment instance
        // lives on.
        mSendedIds.clear();
        super.onDestroyView();
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        outState.putBoolean(PARAM_PHOTO_MOTIVATOR_VISIBILITY, mIsPhotoMotivatorVisible);
        // The card flag is read back from the adapter and stored in the field as well, so the
        // saved value reflects any change the adapter made.
        outState.putBoolean(PARAM_CARD_VISIBILITY, (mIsCardVisibility = mPhotosPagerAdapter.isPresentCardVisibility()));
        outState.putBoolean(PARAM_IS_VIDEO_WATCHED, mIsVideoWatched);
        outState.putBoolean(PARAM_CARD_PROGRESS_VISIBILITY, mIsCardProgressVisible);
        super.onSaveInstanceState(outState);
    }

    /**
     * Scales the gift image on the present card with the page's offset. Pages without a String
     * tag, or with another tag, are left untouched.
     */
    private static class ProfilePageTransformer implements ViewPager.PageTransformer {

        @Override
        public void transformPage(View page, float position) {
            if (page.getTag() != null && page.getTag() instanceof String) {
                String tag = (String) page.getTag();

                if (tag.equals("PresentCard")) {
                    View imageView = page.findViewById(R.id.present_card_gift_image_view);
                    // The scale is 1 when the page is centred and shrinks linearly. For example, a
                    // position of ±0.25 gives 0.75, and at ±1 or beyond it reaches 0 or less.
                    float scaledPosition = Math.min(1, 1 - Math.abs(position));
                    imageView.setScaleX(scaledPosition);
                    imageView.setScaleY(scaledPosition);
                }
            }
        }
    }

}
