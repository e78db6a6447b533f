/*
 * Shows the signed-in user's own profile as a RecyclerView list built from server data, and sends
 * taps on its rows to edit, gallery, verification, payment and preview screens. Each resume runs
 * getData, which requests user.getMyInfo and turns the reply into profileStructure through a
 * UserProfileProvider. fillViews then hands that list to the delegate adapter and registers one
 * delegate per row type, with the fragment as listener for most of them. firstEmptyField sorts and
 * scans the same list, and getFields filters it, so the fill-profile actions can open the first
 * unfilled field. One MediaPlayer field is shared by the song play/pause handler and is released
 * in onPause and onDestroy.
 */
package ru.dratatra.sweetmeet.fragment.profile;

import android.app.Activity;
import android.content.Intent;
import android.media.AudioAttributes;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import kotlin.Unit;

import ru.dratatra.sweetmeet.R;
import ru.dratatra.sweetmeet.activity.AddCoinsModernActivity;
import ru.dratatra.sweetmeet.activity.ModernVerificationActivity;
import ru.dratatra.sweetmeet.activity.VipStatusActivity;
import ru.dratatra.sweetmeet.activity.profile.EditBaseProfileInfoActivity;
import ru.dratatra.sweetmeet.activity.profile.GalleryModernMyProfileActivity;
import ru.dratatra.sweetmeet.activity.profile.MyProfileOnboardingEditActivity;
import ru.dratatra.sweetmeet.activity.profile.ProfileActivity;
import ru.dratatra.sweetmeet.activity.profile.SpotifySearchActivity;
import ru.dratatra.sweetmeet.activity.settings.SettingsActivity;
import ru.dratatra.sweetmeet.adapter.userprofile.UserProfileDelegateAdapter;
import ru.dratatra.sweetmeet.adapter.userprofile.viewholders.UserProfileItemAiAssistantDelegate;
import ru.dratatra.sweetmeet.adapter.userprofile.viewholders.UserProfileItemSpotifyDelegate;
import ru.dratatra.sweetmeet.adapter.userprofile.viewholders.my_profile.MyProfileItemCoinsSectionDelegate;
import ru.dratatra.sweetmeet.adapter.userprofile.viewholders.my_profile.MyProfileItemEditableBasicInfoDelegate;
import ru.dratatra.sweetmeet.adapter.userprofile.viewholders.my_profile.MyProfileItemEditableStringDelegate;
import ru.dratatra.sweetmeet.adapter.userprofile.viewholders.my_profile.MyProfileItemEditableStringWithSelectorDelegate;
import ru.dratatra.sweetmeet.adapter.userprofile.viewholders.my_profile.MyProfileItemEditableTagsInterestsDelegate;
import ru.dratatra.sweetmeet.adapter.userprofile.viewholders.my_profile.MyProfileItemEditableTargetDelegate;
import ru.dratatra.sweetmeet.adapter.userprofile.viewholders.my_profile.MyProfileItemEditableUserInfoDelegate;
import ru.dratatra.sweetmeet.adapter.userprofile.viewholders.my_profile.MyProfileItemEmailBannerDelegate;
import ru.dratatra.sweetmeet.adapter.userprofile.viewholders.my_profile.MyProfileItemGalleryEditableDelegate;
import ru.dratatra.sweetmeet.adapter.userprofile.viewholders.my_profile.MyProfileItemGiftsDelegate;
import ru.dratatra.sweetmeet.adapter.userprofile.viewholders.my_profile.MyProfileItemHeaderDelegate;
import ru.dratatra.sweetmeet.adapter.userprofile.viewholders.my_profile.MyProfileItemNextRelationDelegate;
import ru.dratatra.sweetmeet.adapter.userprofile.viewholders.my_profile.MyProfileItemPreviewDelegate;
import ru.dratatra.sweetmeet.adapter.userprofile.viewholders.my_profile.MyProfileItemVipOfferDelegate;
import ru.dratatra.sweetmeet.fragment.BaseGameFragment;
import ru.dratatra.sweetmeet.fragment.base.BaseFragment;
import ru.dratatra.sweetmeet.fragment.dialog.GetPhotoVerifiedDialog;
import ru.dratatra.sweetmeet.fragment.email.ConfirmEmailPopup;
import ru.dratatra.sweetmeet.manager.CurrentUserManager;
import ru.dratatra.sweetmeet.manager.PhotoManager;
import ru.dratatra.sweetmeet.manager.content_mapping.MyProfileContentMappingPoint;
import ru.dratatra.sweetmeet.models.user.UserModel;
import ru.dratatra.sweetmeet.models.userprofile.UserProfileProvider;
import ru.dratatra.sweetmeet.models.userprofile.pojo.IUserProfileViewType;
import ru.dratatra.sweetmeet.models.userprofile.pojo.MyProfileEditableBasicInfo;
import ru.dratatra.sweetmeet.models.userprofile.pojo.MyProfileEditableUserInfo;
import ru.dratatra.sweetmeet.models.userprofile.pojo.MyProfileItemEditableString;
import ru.dratatra.sweetmeet.models.userprofile.pojo.MyProfileItemEditableStringWithSelector;
import ru.dratatra.sweetmeet.models.userprofile.pojo.MyProfileItemEditableTagsInterests;
import ru.dratatra.sweetmeet.models.userprofile.pojo.MyProfileItemEmailBanner;
import ru.dratatra.sweetmeet.models.userprofile.pojo.MyProfileItemGalleryEditable;
import ru.dratatra.sweetmeet.models.userprofile.pojo.UserProfileItem;
import ru.dratatra.sweetmeet.models.userprofile.pojo.UserProfileItemAiAssistant;
import ru.dratatra.sweetmeet.oapi.OapiRequest;
import ru.dratatra.sweetmeet.prototypes.paid_chat.paywall.PaywallCoinsActivity;
import ru.dratatra.sweetmeet.prototypes.paid_chat.paywall.PaywallCoinsSources;
import ru.dratatra.sweetmeet.providers.FeedConfigProvider;
import ru.dratatra.sweetmeet.providers.NavigationConfigProvider;
import ru.dratatra.sweetmeet.providers.PersonalAssistantConfigProvider;
import ru.dratatra.sweetmeet.services.EVENT_STATUS_CODE;
import ru.dratatra.sweetmeet.services.EVENT_TYPE;
import ru.dratatra.sweetmeet.services.SweetMeetEventBus;
import ru.dratatra.sweetmeet.services.SweetMeetEventObject;
import ru.dratatra.sweetmeet.utils.MultiSelectionUploadHelper;
import ru.dratatra.sweetmeet.utils.SharedPrefs;
import ru.dratatra.sweetmeet.utils.Statistic;
import ru.dratatra.sweetmeet.utils.email.EmailPopupManager;
import ru.dratatra.sweetmeet.utils.statistics.StatisticsManager;
import ru.dratatra.sweetmeet.utils.statistics.providers.IStatSendable;
import ru.dratatra.sweetmeet.utils.tests.AIAssistantTest;

public class ModernMyProfileFragment extends BaseFragment implements
        MyProfileItemGalleryEditableDelegate.OnPhotoClickListener,
        MyProfileItemEditableUserInfoDelegate.UserInfoClickListener,
        MyProfileItemEditableStringDelegate.EditItemClickListener,
        MyProfileItemCoinsSectionDelegate.CoinsSectionListener,
        MyProfileItemEditableStringWithSelectorDelegate.EditItemClickListener,
        MyProfileItemEditableBasicInfoDelegate.EditBasicInfoClickListener,
        MyProfileItemEditableTagsInterestsDelegate.TagsClickListener,
        MyProfileItemHeaderDelegate.AvatarLoaderListener,
        MyProfileItemHeaderDelegate.VerificationActionListener,
        MyProfileItemNextRelationDelegate.RelationClickListener,
        MyProfileItemEditableTargetDelegate.TargetSelectionListener,
        MyProfileItemPreviewDelegate.PreviewClickListener,
        MyProfileItemVipOfferDelegate.VipOfferListener,
        MyProfileItemEmailBannerDelegate.EmailBannerClickListener,
        UserProfileItemSpotifyDelegate.SpotifyClickListener,
        MyProfileContentMappingPoint {

    /**
     * Bundle key for the auto-redirect flag. newInstance writes it and readArgs reads it, so both
     * must use this constant and not the literal.
     */
    private static final String PARAM_REDIRECT_TO_FILL_PROFILE_ON_CREATE = "PARAM_REDIRECT_TO_BEST_PRACTICE_ON_CREATE";

    /**
     * Optional binding, because getLayoutResource picks between two layouts. Every use checks for
     * null first.
     */
    @BindView(R.id.dataProgressBar)
    @Nullable
    ProgressBar dataProgressBar;

    @BindView(R.id.rvProfile)
    RecyclerView rvProfile;

    @BindView(R.id.additionalToolBar)
    FrameLayout additionalToolbarContainer;

    /**
     * Optional bindings, since the chosen layout decides whether the coin counter exists.
     */
    @BindView(R.id.llCoins)
    @Nullable
    LinearLayout coinsContainerView;

    @BindView(R.id.tvCoinsCount)
    @Nullable
    TextView coinsCountView;

    @BindView(R.id.ivSettings)
    ImageView settingsView;

    /**
     * Created in onViewCreated. Delegates are registered later, in fillViews, after each
     * successful load.
     */
    private UserProfileDelegateAdapter<UserProfileItem> adapter;

    /**
     * Null until the first successful user.getMyInfo reply and reassigned on every later one.
     * firstEmptyField sorts it in place, so its order can change after a fill-profile action.
     */
    private List<UserProfileItem> profileStructure;

    private UserProfileProvider provider;

    /**
     * Null when no song is loaded. onPlayPause creates it, and onPause and onDestroy release it
     * and set it back to null.
     */
    private MediaPlayer player;

    /**
     * Becomes true the first time the AI assistant row is the last visible row, so the viewed
     * event is counted at most once per fragment instance.
     */
    Boolean aiStatsSent = false;

    /**
     * Set from the arguments in readArgs. The first successful getData uses it to start the
     * fill-profile flow and then clears it.
     */
    private boolean isAutoRedirectToBestPractice = false;

    /**
     * Records whether the latest photo upload request came from the avatar. uploadPhoto sets it.
     */
    private boolean isAvatar = false;

    // Entry points used by the synthetic lambda classes of this package
    public static void refreshData(ModernMyProfileFragment fragment) {
        fragment.getData();
    }

    /**
     * True only while a player exists and is playing.
     */
    public static Boolean isAudioPlaying(ModernMyProfileFragment fragment) {
        return fragment.isPlayerActive();
    }

    @Override
    public int getLayoutResource()
    {
        // The same personal-assistant flag also controls the toolbar in initAdditionalToolbar and
        // the upload subscription in onViewCreated.
        return PersonalAssistantConfigProvider.INSTANCE.isPersonalAssistantEnable()
                ? R.layout.fragment_modern_personal_assistant_my_profile
                : R.layout.fragment_modern_my_profile;
    }

    /**
     * Runs after each successful load, with profileStructure already replaced. It adds the
     * optional AI row, gives the list to the adapter, counts one banner impression, registers the
     * row delegates and redraws.
     */
    private void fillViews() {
        if (AIAssistantTest.Companion.isShowInProfile())
        {
            // The AI row goes at the end of the list, after every server item, which is why
            // checkAiAssistantStats finds it at the bottom.
            profileStructure.add(new UserProfileItemAiAssistant());
        }
        adapter.setItems(profileStructure);

        // The break means at most one mail-banner show event is counted per fill, even if the list
        // held several banners.
        for (UserProfileItem item : profileStructure) {
            if (item instanceof MyProfileItemEmailBanner) {
                HashMap<String, String> params = new HashMap<>();
                params.put("name", "show");
                params.put("target", "mail_banner");
                params.put("placement", EmailPopupManager.PopupPlacement.PROFILE.key);
                Statistic.getInstance().incrementEvent(params);
                break;
            }
        }

        // Each row TYPE maps to one delegate. Most receive this fragment as listener, so their
        // taps come back to the on…Clicked methods below. The Spotify delegate also gets
        // isPlayerActive so it can ask the current play state when binding.
        adapter
                .addDelegate(IUserProfileViewType.TYPE.USER_HEADER, new MyProfileItemHeaderDelegate(this, this))
                .addDelegate(IUserProfileViewType.TYPE.NEXT_RELATION, new MyProfileItemNextRelationDelegate(this))
                .addDelegate(IUserProfileViewType.TYPE.COINS_SECTION, new MyProfileItemCoinsSectionDelegate(this))
                .addDelegate(IUserProfileViewType.TYPE.EMAIL_BANNER, new MyProfileItemEmailBannerDelegate(this))
                .addDelegate(IUserProfileViewType.TYPE.VIP_OFFER, new MyProfileItemVipOfferDelegate(this))
                .addDelegate(IUserProfileViewType.TYPE.GALLERY_EDITABLE, new MyProfileItemGalleryEditableDelegate(this))
                .addDelegate(IUserProfileViewType.TYPE.EDITABLE_STRING, new MyProfileItemEditableStringDelegate(this))
                .addDelegate(IUserProfileViewType.TYPE.EDITABLE_STRING_WITH_SELECTOR, new MyProfileItemEditableStringWithSelectorDelegate(this))
                .addDelegate(IUserProfileViewType.TYPE.EDITABLE_TAGS_INTERESTS, new MyProfileItemEditableTagsInterestsDelegate(this))
                .addDelegate(IUserProfileViewType.TYPE.EDITABLE_BASIC_INFO, new MyProfileItemEditableBasicInfoDelegate(this))
                .addDelegate(IUserProfileViewType.TYPE.EDITABLE_USER_INFO, new MyProfileItemEditableUserInfoDelegate(this))
                .addDelegate(IUserProfileViewType.TYPE.EDITABLE_TARGET, new MyProfileItemEditableTargetDelegate(this))
                .addDelegate(IUserProfileViewType.TYPE.GIFTS, new MyProfileItemGiftsDelegate())
                .addDelegate(IUserProfileViewType.TYPE.PROFILE_PREVIEW, new MyProfileItemPreviewDelegate(this))
                .addDelegate(IUserProfileViewType.TYPE.AI_ASSISTANT, new UserProfileItemAiAssistantDelegate(getActivity()))
                .addDelegate(IUserProfileViewType.TYPE.SPOTIFY, new UserProfileItemSpotifyDelegate(this, true, this::isPlayerActive));
        // Redraw after the delegates are in place so every row binds with its delegate.
        adapter.notifyDataSetChanged();
    }

    /**
     * Finds the field the user should fill next. It sorts profileStructure by weight in place, in
     * ascending order, then returns the first item that is empty under its type's rule, or null if
     * every checked item is filled. Collections.sort is stable, so items of equal weight keep
     * their order. For example, weights 3, 1, 2 are checked in the order 1, 2, 3. Types other than
     * the four below are never returned.
     */
    private UserProfileItem firstEmptyField() {
        Collections.sort(profileStructure, new Comparator<UserProfileItem>() {
            @Override
            public int compare(UserProfileItem o1, UserProfileItem o2) {
                // Explicit comparisons return only -1, 0 or 1, and ascending weight puts lighter
                // items first.
                return (o1.getWeight() == o2.getWeight()) ? 0 : (o1.getWeight() > o2.getWeight()) ? 1 : -1;
            }
        });

        for (int i = 0; i < profileStructure.size(); i++) {
            switch (profileStructure.get(i).getType()) {
                case "editable_string": {
                    // A plain text field counts as empty only when its text has length 0.
                    if (((MyProfileItemEditableString) profileStructure.get(i)).getText().length() == 0)
                        return profileStructure.get(i);
                    break;
                }
                case "selector_editable": {
                    // A selector field needs both empty text and value 0 to count as empty. Either
                    // one being set makes it filled.
                    if (((MyProfileItemEditableStringWithSelector) profileStructure.get(i)).getText().length() == 0
                            && ((MyProfileItemEditableStringWithSelector) profileStructure.get(i)).getValue() == 0)
                        return profileStructure.get(i);
                    break;
                }
                case "editable_tags_interests": {
                    boolean isEmpty = true;
                    // A tag group is empty when none of its tags is selected, and a group with no
                    // tags at all counts as empty too.
                    List<MyProfileItemEditableTagsInterests.Tag> tags = new ArrayList<>(((MyProfileItemEditableTagsInterests) profileStructure.get(i)).getList().values());
                    for (MyProfileItemEditableTagsInterests.Tag tag : tags) {
                        if (tag.isSelected()) {
                            isEmpty = false;
                        }
                    }
                    if (isEmpty)
                        return profileStructure.get(i);
                    break;
                }
                case "editable_basic_info": {
                    // Basic info is the reverse of tags: a single unset sub-item makes the whole
                    // block empty. Values "25" and "0" give an empty block.
                    boolean isEmpty = false;
                    for (MyProfileEditableBasicInfo.BasicInfoItem item : ((MyProfileEditableBasicInfo) profileStructure.get(i)).getList()) {
                        // The string "0" counts as unset, just as an empty value does. searchEmpty
                        // uses the same test to pick the sub-item to open.
                        if (item.getValue().equals("0") || TextUtils.isEmpty(item.getValue())) {
                            isEmpty = true;
                        }
                    }
                    if (isEmpty)
                        return profileStructure.get(i);
                    break;
                }
            }
        }
        // Null means every field is filled, and searchEmpty then opens the general editor.
        return null;
    }

    /**
     * Shows the progress bar and loads the current user's profile. On success it rebuilds the list
     * and redraws it, and on error it hides the progress bar and shows a toast, leaving the old
     * list in place.
     */
    private void getData() {
        if (dataProgressBar != null) {
            dataProgressBar.setVisibility(View.VISIBLE);
        }
        OapiRequest.Parameters parameters = new OapiRequest.Parameters();

        new OapiRequest("user.getMyInfo", parameters, 2).send(new OapiRequest.OapiCallback() {
            @Override
            public void onSuccess(@NonNull JsonElement response) {
                // A new provider is made for every reply, and the field keeps the latest one.
                provider = new UserProfileProvider();
                profileStructure = provider.getMyProfileStructure(response.toString());

                // Each gallery item passes the user's current coin count, user id and photo list
                // to updateContentMappingData.
                for (UserProfileItem item : profileStructure) {
                    if (item instanceof MyProfileItemGalleryEditable) {
                        int coins = CurrentUserManager.getInstance().get().getCoins();
                        updateContentMappingData(coins, CurrentUserManager.getInstance().get().getId(), ((MyProfileItemGalleryEditable) item).getList());
                    }
                }

                if (dataProgressBar != null) {
                    dataProgressBar.setVisibility(View.GONE);
                }

                // fillViews must run before the redirect below, because the redirect reads
                // profileStructure through searchEmpty.
                fillViews();

                // The flag is cleared after one use, so later resumes, which call getData again,
                // do not redirect again.
                if (isAutoRedirectToBestPractice) {
                    onFillProfileClicked(false);
                    isAutoRedirectToBestPractice = false;
                }
            }

            @Override
            public void onError(@Nullable OapiRequest.OapiError error) {
                if (dataProgressBar != null) {
                    dataProgressBar.setVisibility(View.GONE);
                }
                Toast.makeText(getContext(), R.string.check_internet_connection, Toast.LENGTH_LONG).show();
            }
        });
    }

    /**
     * Returns only the four editable field types, in profileStructure's current order. That order
     * is sorted by weight if firstEmptyField has run. The onboarding editor receives this list
     * alongside the field it opens.
     */
    private List<UserProfileItem> getFields() {
        ArrayList<UserProfileItem> list = new ArrayList<>();

        for (UserProfileItem item : profileStructure) {
            if (item.getType().equals("editable_string") ||
                    item.getType().equals("selector_editable") ||
                    item.getType().equals("editable_tags_interests") ||
                    item.getType().equals("editable_basic_info")) {
                list.add(item);
            }
        }
        return list;
    }

    private void handleGetPhotoVerifiedClick() {
        Intent intent = new Intent(getContext(), ModernVerificationActivity.class);
        startActivityWithReferrer(intent);
    }

    /**
     * The extra toolbar is shown only with tab navigation or the personal assistant. The coin
     * counter and its click handler are set up only when the assistant is off, while the settings
     * button is wired in both cases.
     */
    private void initAdditionalToolbar() {
        if (    NavigationConfigProvider.INSTANCE.isNavigationTypeIs(NavigationConfigProvider.NAVIGATION_TYPE.tabs)
                || PersonalAssistantConfigProvider.INSTANCE.isPersonalAssistantEnable()) {
            additionalToolbarContainer.setVisibility(View.VISIBLE);

            if (!PersonalAssistantConfigProvider.INSTANCE.isPersonalAssistantEnable()) {
                // The coin count is read once, when the view is created, and is not refreshed by
                // getData.
                coinsCountView.setText(String.valueOf(CurrentUserManager.getInstance().get().getCoins()));

                coinsContainerView.setOnClickListener(v -> {
                    StatisticsManager.getInstance().send("ACTIVITY_MY_PROFILE", "click_coins");
                    // Under tab navigation the coins screen is opened for a result with request
                    // code 666. Otherwise it is opened plainly.
                    if (NavigationConfigProvider.INSTANCE.isNavigationTypeIs(NavigationConfigProvider.NAVIGATION_TYPE.tabs)) {
                        startActivityForResultWithReferrer(AddCoinsModernActivity.getAddCoinsIntent(getContext()), 666);
                    } else {
                        startActivityWithReferrer(AddCoinsModernActivity.getAddCoinsIntent(getContext()));
                    }
                });
            }

            settingsView.setOnClickListener(v -> {
                startActivityWithReferrer(new Intent(getContext(), SettingsActivity.class));
            });
        }
    }

    private Boolean isPlayerActive() {
        return player != null && player.isPlaying();
    }

    /**
     * Used as the completion listener, so the play button redraws when a track ends. The player
     * argument is not needed.
     */
    private void notifyAdapterChanged(MediaPlayer mediaPlayer) {
        adapter.notifyDataSetChanged();
    }

    /**
     * Runs on every scroll of the list. It checks whether the last visible row is the AI assistant
     * item and, the first time it is, counts one viewed event. With 10 rows and rows 6–9 on
     * screen, position 9 is checked. Any exception, such as a cast or position error, is caught
     * and ignored, so scrolling never fails because of this check.
     */
    private void checkAiAssistantStats(View v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
        try {
            int itemPosition = ((LinearLayoutManager) rvProfile.getLayoutManager()).findLastVisibleItemPosition();
            if (adapter.getItem(itemPosition) instanceof UserProfileItemAiAssistant) {
                if (!aiStatsSent) {
                    aiStatsSent = true;

                    HashMap<String, String> params = new HashMap<>();
                    params.put("name", "ai_assistant_widget_viewed");
                    params.put("source", "profile");
                    Statistic.getInstance().incrementEvent(params);
                }
            }
        } catch (Exception e) {}
    }

    /**
     * Filter for the global upload subject: only state 0 passes through to handleUploadCleared.
     */
    private static Boolean isUploadFinished(Integer state) {
        return state.intValue() == 0;
    }

    /**
     * Reloads the profile 2000 ms later on the main thread if the view still exists. The global
     * upload events are cleared right away, before that reload runs. Returns null for Kotlin's Unit.
     */
    private Unit handleUploadCleared(Integer state) {
        new Handler(Looper.getMainLooper()).postDelayed(() -> {
            if (getView() != null) {
                getData();
            }
        }, 2000);
        MultiSelectionUploadHelper.getInstance().clearGlobalUploadEvents();
        return null;
    }

    /**
     * Errors from the upload subject are dropped, and the subscription reports nothing.
     */
    private static Unit discardUploadError(Throwable throwable) {
        return null;
    }

    /**
     * Creates the fragment with the auto-redirect flag in its arguments. readArgs applies it in
     * onViewCreated, before the first getData in onResume.
     */
    public static ModernMyProfileFragment newInstance(boolean isAutoRedirectToBestPractice) {
        ModernMyProfileFragment fragment = new ModernMyProfileFragment();
        Bundle args = new Bundle();
        args.putBoolean(PARAM_REDIRECT_TO_FILL_PROFILE_ON_CREATE, isAutoRedirectToBestPractice);
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Missing arguments leave the flag false.
     */
    private void readArgs(Bundle args) {
        if (args != null) {
            isAutoRedirectToBestPractice = args.getBoolean(PARAM_REDIRECT_TO_FILL_PROFILE_ON_CREATE);
        }
    }

    /**
     * Sends one field change to user.updateMyInfo as a subtype and value pair. On success with
     * updateFeed set, it invalidates the card pool. The classic feed does this directly and other
     * feed types through an INVALIDATE_POOL event on the event bus. The local profile list is not
     * reloaded here.
     */
    private void saveData(boolean updateFeed, String subtype, String param) {
        OapiRequest.Parameters parameters = new OapiRequest.Parameters();
        parameters.put("subtype", subtype);
        parameters.put("value", param);

        new OapiRequest("user.updateMyInfo", parameters, 2).send(new OapiRequest.OapiCallback() {
            @Override
            public void onSuccess(@NonNull JsonElement response) {
                if (updateFeed) {
                    if (FeedConfigProvider.getInstance().getFeedBehaviorType() == FeedConfigProvider.FEED_COMPONENT_TYPE.CLASSIC) {
                        BaseGameFragment.invalidateCardsPool();
                    } else {
                        SweetMeetEventBus.Companion.getInstance().notify(
                                new SweetMeetEventObject(
                                        EVENT_STATUS_CODE.OK,
                                        EVENT_TYPE.INVALIDATE_POOL,
                                        null,
                                        null
                                )
                        );
                    }
                }
            }

            @Override
            public void onError(@Nullable OapiRequest.OapiError error) {
                Toast.makeText(getContext(), R.string.check_internet_connection, Toast.LENGTH_LONG).show();
            }
        });
    }

    /**
     * Opens the editor for the field firstEmptyField picks, using the same handler a tap on that
     * row would. If nothing is empty, it opens the general onboarding editor with no current item
     * and every editable field.
     */
    private void searchEmpty() {
        UserProfileItem firstEmptyField = firstEmptyField();
        if (firstEmptyField != null) {
            switch (firstEmptyField.getType()) {
                case "editable_string": {
                    onItemEditClicked((MyProfileItemEditableString) firstEmptyField);
                    break;
                }
                case "selector_editable": {
                    onItemEditClicked((MyProfileItemEditableStringWithSelector) firstEmptyField);
                    break;
                }
                case "editable_tags_interests": {
                    onTagsClicked((MyProfileItemEditableTagsInterests) firstEmptyField);
                    break;
                }
                case "editable_basic_info": {
                    MyProfileEditableBasicInfo basicInfo = (MyProfileEditableBasicInfo) firstEmptyField;
                    for (MyProfileEditableBasicInfo.BasicInfoItem item : basicInfo.getList()) {
                        // Same unset test as firstEmptyField, so the first unset sub-item is
                        // opened and the break stops after it.
                        if (item.getValue().equals("0") || TextUtils.isEmpty(item.getValue())) {
                            onEditInfoClicked(basicInfo, item.getSubtype());
                            break;
                        }
                    }
                    break;
                }
            }
        } else {
            // Returns early once the fragment has no context, since the intent needs one.
            if (getContext() == null) {
                return;
            }
            Intent workoutFragment = MyProfileOnboardingEditActivity.getInstance(getContext(), null, getFields());
            startActivityWithReferrer(workoutFragment);
        }
    }

    /**
     * Remembers whether this upload is for the avatar before showing the upload dialog.
     */
    private void uploadPhoto(boolean avatar) {
        isAvatar = avatar;

        StatisticsManager.getInstance().send("ACTIVITY_MY_PROFILE", "start_photo_upload");
        showUploadPhotoDialog(avatar);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // On a successful result for request code 1025, the confirm-email popup is shown with the
        // placement from the returned intent.
        if (requestCode == 1025 && resultCode == Activity.RESULT_OK) {
            ConfirmEmailPopup popup = ConfirmEmailPopup.newInstance(data.getStringExtra("placement"));
            popup.show(getActivity().getSupportFragmentManager(), "ConfirmEmailPopup");
        }
    }

    @Override
    public void onAddPhotoClick() {
        uploadPhoto(false);
    }

    @Override
    public void onAgeClicked(MyProfileEditableUserInfo profile) {
        if (getContext() == null) {
            return;
        }
        Intent i = EditBaseProfileInfoActivity.getInstance(getContext(), EditBaseProfileInfoActivity.Type.AGE, profile);
        startActivityWithReferrer(i);
    }


    @Override
    public void onAvatarClicked(boolean isEmptyString) {
        // With isEmptyString true, an avatar tap starts the fill-profile flow. Otherwise it
        // uploads a new avatar.
        if (isEmptyString) {
            StatisticsManager.getInstance().send("ACTIVITY_MY_PROFILE", "avatar_clicked");
            searchEmpty();
        } else {
            uploadPhoto(true);
        }
    }

    @Override
    public void onCityClicked(MyProfileEditableUserInfo profile) {
        if (getContext() == null) {
            return;
        }
        Intent i = EditBaseProfileInfoActivity.getInstance(getContext(), EditBaseProfileInfoActivity.Type.GEO, profile);
        startActivityWithReferrer(i);
    }

    @Override
    public void onCoinsAddClick() {
        // The paywall receives the my-profile source id, so purchases can be attributed to this
        // screen.
        Intent paywall = new Intent(getContext(), PaywallCoinsActivity.class);
        paywall.putExtra("params.source", PaywallCoinsSources.MY_PROFILE.getId());
        startActivityWithReferrer(paywall);
    }

    @Override
    public void onDestroy() {
        // destroyPoint pairs with resumePoint in onResume.
        destroyPoint();
        super.onDestroy();
        // After onPause has run, player is usually already null, so this cleanup matters only if
        // it was set again.
        if (player != null) {
            // A player still preparing cannot be stopped; stop() throws then, so it is only
            // released.
            try {
                player.stop();
            } catch (Exception e) {}
            player.release();
        }
        // Cleared in every case, so a later isPlayerActive reports false.
        player = null;
    }

    @Override
    public void onEditInfoClicked(MyProfileEditableBasicInfo basicInfo, String cellType) {
        if (getContext() == null) {
            return;
        }
        Intent workoutFragment = MyProfileOnboardingEditActivity.getInstance(getContext(),
                basicInfo,
                cellType,
                getFields());
        startActivityWithReferrer(workoutFragment);
    }

    @Override
    public void onEmailBannerClick() {
        HashMap<String, String> params = new HashMap<>();
        params.put("name", "click");
        params.put("target", "mail_banner");
        params.put("placement", EmailPopupManager.PopupPlacement.PROFILE.key);
        Statistic.getInstance().incrementEvent(params);

        EmailPopupManager.tryShowWithPlacement(this, EmailPopupManager.PopupPlacement.PROFILE);
    }

    @Override
    public void onFillProfileClicked(boolean isEmptyString) {
        if (isEmptyString) {
            // With isEmptyString true, the action goes to the verification prompt instead of the
            // empty-field search.
            onVerificationClicked(false);
        } else {
            StatisticsManager.getInstance().send("ACTIVITY_MY_PROFILE", "fill_profile_clicked");
            searchEmpty();
        }
    }

    @Override
    public void onGalleryClick(UserProfileItem item) {
        if (getContext() == null) {
            return;
        }
        Intent gallery = GalleryModernMyProfileActivity.getInstance(getContext(),
                GalleryModernMyProfileActivity.LaunchMode.GRID,
                item);
        startActivityWithReferrer(gallery);
    }

    @Override
    public void onGenderClicked(MyProfileEditableUserInfo profile) {
        if (getContext() == null) {
            return;
        }
        Intent i = EditBaseProfileInfoActivity.getInstance(getContext(), EditBaseProfileInfoActivity.Type.GENDER, profile);
        startActivityWithReferrer(i);
    }

    @Override
    public void onItemEditClicked(MyProfileItemEditableString item) {
        if (getContext() == null) {
            return;
        }
        Intent workoutFragment = MyProfileOnboardingEditActivity.getInstance(getContext(),
                item,
                getFields());
        startActivityWithReferrer(workoutFragment);
    }

    @Override
    public void onItemEditClicked(MyProfileItemEditableStringWithSelector item) {
        if (getContext() == null) {
            return;
        }
        Intent workoutFragment = MyProfileOnboardingEditActivity.getInstance(getContext(),
                item,
                getFields());
        startActivityWithReferrer(workoutFragment);
    }

    @Override
    public void onNameClicked(MyProfileEditableUserInfo profile) {
        if (getContext() == null) {
            return;
        }
        Intent i = EditBaseProfileInfoActivity.getInstance(getContext(), EditBaseProfileInfoActivity.Type.NAME, profile);
        startActivityWithReferrer(i);
    }

    @Override
    public void onNextRelationClick() {
        StatisticsManager.getInstance().send("ACTIVITY_MY_PROFILE", "next_relation_clicked");
        searchEmpty();
    }

    @Override
    public void onPause() {
        super.onPause();
        if (player != null) {
            // A player still preparing cannot be stopped; stop() throws then, so it is only
            // released.
            try {
                player.stop();
            } catch (Exception e) {}
            player.release();
        }
        // Cleared so the next onPlayPause builds a fresh player, and isPlayerActive reports false
        // in the meantime.
        player = null;
    }

    @Override
    public void onPhotoClick(UserProfileItem item, String photoAmoId) {
        if (getContext() == null) {
            return;
        }

        Intent photo = GalleryModernMyProfileActivity.getInstance(getContext(),
                GalleryModernMyProfileActivity.LaunchMode.VIEW,
                photoAmoId,
                item);
        startActivityWithReferrer(photo);
    }

    /**
     * Toggles playback of the song url. A playing player is only paused. In any other state, an
     * existing player is released and a new one is built for the url, so a second tap after a
     * pause starts the track from the beginning, not from where it stopped.
     */
    @Override
    public void onPlayPause(@NonNull String url) {
        if (player != null && player.isPlaying()) {
            player.pause();
        } else {
            try {
                if (player != null) {
                    player.release();
                }
                player = new MediaPlayer();
                // Tags the stream as music for the system's audio handling.
                player.setAudioAttributes(new AudioAttributes.Builder().setContentType(AudioAttributes.CONTENT_TYPE_MUSIC).build());
                player.setDataSource(url);
                // prepareAsync() returns at once, and start() runs only once the source is ready.
                // Any failure is ignored and leaves player set but not playing.
                player.setOnPreparedListener(mp -> {
                    mp.start();
                    adapter.notifyDataSetChanged();
                });
                player.prepareAsync();

                // The completion listener redraws the rows when the track ends, so the button
                // stops showing the playing state.
                player.setOnCompletionListener(this::notifyAdapterChanged);
            } catch (Exception e) {}
        }
        // Redraws at once so the button reflects a pause right away. For a new track, the prepared
        // listener redraws again once playback starts.
        adapter.notifyDataSetChanged();
    }

    /**
     * Loads the user's own public profile through meeting.getUser and opens it in ProfileActivity,
     * so the user sees it as others do.
     */
    @Override
    public void onPreviewClicked() {
        StatisticsManager.getInstance().send("ACTIVITY_MY_PROFILE", "preview_clicked");

        OapiRequest.Parameters parameters = new OapiRequest.Parameters();
        parameters.put("user_id", CurrentUserManager.getInstance().get().getId());

        new OapiRequest("meeting.getUser", parameters).send(new OapiRequest.OapiCallbackObject() {
            @Override
            public void onSuccess(@NonNull JsonObject response) {
                // The reply can arrive after the fragment has left its activity. In that case
                // nothing is opened.
                if (getActivity() == null) {
                    return;
                }

                UserModel currentUserModel = new UserModel(response.getAsJsonObject());

                Intent i = new Intent(getActivity(), ProfileActivity.class);
                i.putExtra("ProfileActivity.PARAM_USER_MODEL", currentUserModel);

                startActivityWithReferrer(i);
            }

            @Override
            public void onError(@Nullable OapiRequest.OapiError error) {
                Toast.makeText(getContext(), R.string.check_internet_connection, Toast.LENGTH_LONG).show();
            }
        });
    }

    @Override
    public void onProfileProgressUpdated() {
        // Asks the navigation drawer to redraw its profile progress, if the fragment is attached
        // to a base activity.
        if (getBaseActivity() != null) {
            getBaseActivity().getNavDrawerFragment().updateProfileProgressView();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Every resume reloads the profile, so changes made in the editor screens appear on
        // return.
        resumePoint();
        getData();
    }

    @Override
    public void onSearchSong() {
        Intent i = new Intent(getActivity(), SpotifySearchActivity.class);
        startActivityWithReferrer(i);
    }

    @Override
    public void onTagsClicked(MyProfileItemEditableTagsInterests item) {
        if (getContext() == null) {
            return;
        }
        Intent workoutFragment = MyProfileOnboardingEditActivity.getInstance(getContext(),
                item,
                getFields());
        startActivityWithReferrer(workoutFragment);
    }

    /**
     * Saves the partner age range in three steps, in order: local search prefs,
     * meeting.setSettings, then user.updateMyInfo. Non-numeric from or to makes Integer.parseInt
     * throw before any request is sent. For 18 and 30, the saved value is "18;30" with updateFeed
     * true. If meeting.setSettings fails, nothing further happens and updateMyInfo is not sent.
     */
    @Override
    public void onTargetAgeSelected(String subType, String from, String to) {
        StatisticsManager.getInstance().send("ACTIVITY_MY_PROFILE", "update_partnerage");

        SharedPrefs.getInstance().edit()
                .putInt("GameActivity.PREFS_KEY_SEARCH_FROM", Integer.parseInt(from))
                .putInt("GameActivity.PREFS_KEY_SEARCH_TO", Integer.parseInt(to))
                .apply();

        OapiRequest.Parameters parameters = new OapiRequest.Parameters();
        parameters.put("ageFrom", from);
        parameters.put("ageTo", to);
        new OapiRequest("meeting.setSettings", parameters).send(new OapiRequest.OapiCallback() {
            @Override
            public void onSuccess(@NonNull JsonElement response) {
                saveData(true, subType, from + ";" + to);
            }

            @Override
            public void onError(@Nullable OapiRequest.OapiError error) {

            }
        });
    }

    /**
     * Counts the badge click, then shows the get-verified dialog only when called with avatar
     * false and the user already has an avatar. With no avatar, or with avatar true, nothing else
     * happens.
     */
    @Override
    public void onVerificationClicked(boolean avatar) {
        HashMap<String, String> params = new HashMap<>();
        params.put("source", "my_profile");
        StatisticsManager.getInstance().send(IStatSendable.STATS_PROVIDER.SNOW_PLOW, "VERIFICATION", "on_badge_click", params);
        if (!avatar && PhotoManager.getInstance().hasAvatar()) {
            GetPhotoVerifiedDialog dialog = GetPhotoVerifiedDialog.newInstance();
            // The dialog's action leads to handleGetPhotoVerifiedClick, which opens the
            // verification screen.
            dialog.setGetPhotoVerifiedListener(this::handleGetPhotoVerifiedClick);

            dialog.show(getChildFragmentManager(), dialog.getClass().getCanonicalName());
        }
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The arguments are read here, before onResume's getData can use the redirect flag.
        readArgs(getArguments());
        initAdditionalToolbar();

        rvProfile.setHasFixedSize(true);
        // The adapter must exist before onResume's getData reaches fillViews.
        adapter = new UserProfileDelegateAdapter<>();
        rvProfile.setOnScrollChangeListener(this::checkAiAssistantStats);
        rvProfile.setAdapter(adapter);

        // In personal-assistant mode, the profile reloads when the global upload state returns to
        // zero. unsubscribeOnDestroyView ties the subscription to this view's lifetime.
        if (PersonalAssistantConfigProvider.INSTANCE.isPersonalAssistantEnable()) {
            // Reload the profile once the global upload state drops back to zero
            unsubscribeOnDestroyView(
                    MultiSelectionUploadHelper.getInstance().getGlobalUploadSubjectWithFilter(ModernMyProfileFragment::isUploadFinished),
                    this::handleUploadCleared,
                    ModernMyProfileFragment::discardUploadError
            );
        }
    }

    @Override
    public void onVipClicked() {
        StatisticsManager.getInstance().send("ACTIVITY_MY_PROFILE", "click_vip");
        Intent intent = new Intent(getActivity(), VipStatusActivity.class);
        intent.putExtra("param_vip_source", 5);
        startActivityWithReferrer(intent);
    }
}
