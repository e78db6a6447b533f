/*
 * Base for the side navigation drawer fragment: it builds a header with avatar, name and
 * profile-progress views, keeps them in step with the avatar and current-user streams, and reports
 * item clicks as integer menu ids. Clickable views carry their menu id as a tag, and onClick
 * forwards that tag to the registered OnNavDrawerItemSelectedListener. The fragment registers
 * itself as a DrawerListener only between onResume and onPause, so drawer callbacks such as the
 * audio accent toggle run only while it is resumed. Subclasses supply the menu items and react to
 * avatar, user, counter and click events through the abstract hooks.
 */
package ru.dratatra.sweetmeet.fragment.base;

import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.fragment.app.FragmentActivity;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.google.gson.JsonElement;
import com.makeramen.roundedimageview.RoundedImageView;

import java.util.List;
import java.util.Locale;

import kotlin.Unit;

import ru.dratatra.sweetmeet.R;
import ru.dratatra.sweetmeet.SweetMeet;
import ru.dratatra.sweetmeet.activity.GameActivity;
import ru.dratatra.sweetmeet.manager.CountersManager;
import ru.dratatra.sweetmeet.manager.CurrentUserManager;
import ru.dratatra.sweetmeet.manager.PhotoManager;
import ru.dratatra.sweetmeet.models.CountersData;
import ru.dratatra.sweetmeet.models.user.UserModelBase;
import ru.dratatra.sweetmeet.models.user.UserModelCurrent;
import ru.dratatra.sweetmeet.models.userprofile.UserProfileProvider;
import ru.dratatra.sweetmeet.models.userprofile.pojo.MyProfileItemHeader;
import ru.dratatra.sweetmeet.models.userprofile.pojo.UserProfileItem;
import ru.dratatra.sweetmeet.oapi.OapiRequest;
import ru.dratatra.sweetmeet.providers.FeedConfigProvider;
import ru.dratatra.sweetmeet.utils.BaseUtils;
import ru.dratatra.sweetmeet.utils.InvisibleModeManager;
import ru.dratatra.sweetmeet.utils.SharedPrefs;
import ru.dratatra.sweetmeet.utils.Statistic;
import ru.dratatra.sweetmeet.utils.statistics.StatisticsManager;
import ru.dratatra.sweetmeet.widget.NavDrawerHeaderLayout;
import ru.dratatra.sweetmeet.widget.NavDrawerItem;

/**
 * Базовый класс фрагмента выезжающего меню
 */

public abstract class BaseNavDrawerFragment extends BaseFragment implements View.OnClickListener,
        DrawerLayout.DrawerListener {

    /**
     * Menu ids are stored as view tags and passed to the selection listener; MENU_ITEM_INVALID (0)
     * tells onStart that the activity has no own item to check.
     */
    public static final int MENU_ITEM_INVALID = 0;
    public static final int MENU_ITEM_GAME = 1;
    public static final int MENU_ITEM_MESSAGES = 2;
    public static final int MENU_ITEM_WHO_WANNA_MEET = 3;
    public static final int MENU_ITEM_ACTIVITY_FEED = 4;
    public static final int MENU_ITEM_SETTINGS = 5;
    public static final int MENU_ITEM_SUPPORT = 6;
    public static final int MENU_ITEM_LIKES = 7;
    public static final int MENU_ITEM_DEBUG = 8;
    public static final int MENU_ITEM_TOP_BEATY = 9;
    public static final int MENU_ITEM_NEARBIE = 10;
    public static final int MENU_ITEM_BESTMATCH = 11;
    public static final int MENU_ITEM_VIDEOS = 12;
    /**
     * Tag of the header frame, so a click on the header reaches the listener as this id through
     * onClick.
     */
    public static final int MENU_ITEM_MY_PROFILE = 777;
    public static final int REQUEST_CODE_CHANGE_AVATAR = 12127;

    protected LinearLayout mNavDrawerHeaderUser;
    protected NavDrawerHeaderLayout mNavDrawerHeaderLayout;

    protected RoundedImageView mAvatarImageView;
    protected ProgressBar mAvatarProgressBar;
    protected TextView mProfileLinkView;
    private TextView mProfileProgress;
    /**
     * Stays null when the audio greetings preference is off, because onViewCreated returns before
     * looking it up; every use checks for null.
     */
    private TextView audioAccent;
    private boolean isAudioGreetingsEnable;
    protected TextView mUsernameView;

    protected NavDrawerItem[] mNavDrawerItemArray;

    protected OnNavDrawerItemSelectedListener mOnNavDrawerItemSelectedListener;

    /**
     * True while the avatar view is expected to show a real picture: set by the Uri overload and
     * by a successful URL load, cleared on empty input or a failed load.
     */
    protected boolean mIsPictureExist = false;

    @Override
    public int getLayoutResource() {
        // The accent-labels feature flag chooses between two drawer layouts; both must contain the
        // views looked up in onViewCreated, such as nav_drawer_header_view.
        return FeedConfigProvider.getInstance().isAccentLabelsEnabled() ?
                R.layout.fragment_nav_drawer_accent_labels_order : R.layout.fragment_nav_drawer;
    }

    @Override
    public void onDrawerSlide(View drawerView, float slideOffset) {
    }

    @Override
    public void onDrawerClosed(View drawerView) {
    }

    @Override
    public void onDrawerStateChanged(int newState) {
        // The flag is read once in onViewCreated, so a preference change takes effect only when
        // the view is created again.
        if (!isAudioGreetingsEnable)
            return;

        // STATE_SETTLING occurs while the drawer is animating open or shut, so the accent
        // visibility is refreshed on each movement rather than once at creation.
        if (!SweetMeet.isInternational() &&  newState == DrawerLayout.STATE_SETTLING) {
            if (getActivity() instanceof GameActivity) {
                // Shown only in GameActivity when a current user exists and has no audio greeting;
                // every other case hides it, so recording a greeting hides it on the next drawer
                // movement.
                if (audioAccent != null && CurrentUserManager.getInstance().get() != null
                        && !CurrentUserManager.getInstance().get().hasAudioGreeting()) {
                    audioAccent.setVisibility(View.VISIBLE);
                } else {
                    if (audioAccent != null) {
                        audioAccent.setVisibility(View.GONE);
                    }
                }
            } else {
                if (audioAccent != null) {
                    audioAccent.setVisibility(View.GONE);
                }
            }
        }
    }

    @Override
    public void onPause() {
        // Paired with onResume: the listener is removed before the fragment stops being resumed,
        // so drawer events do not reach a paused fragment.
        if (getBaseActivity().getDrawerLayout() != null) {
            getBaseActivity().getDrawerLayout().removeDrawerListener(this);
        }

        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
        if (getBaseActivity().getDrawerLayout() != null)
            getBaseActivity().getDrawerLayout().addDrawerListener(this);
    }

    @Override
    public void onClick(View v) {
        if (mOnNavDrawerItemSelectedListener != null) {
            // The cast unboxes the tag, so each view that uses this listener must carry an Integer
            // menu id as its tag, as the header frame does.
            mOnNavDrawerItemSelectedListener.onNavDrawerItemSelected((int) v.getTag());
        }
    }

    private static Unit onInvisibleModeChanged(InvisibleModeManager.InvisibleModeType invisibleModeType) {
        // The mode value is ignored; any change only asks the counters to refresh. Returning null
        // satisfies the Kotlin Unit return type.
        CountersManager.Companion.getInstance().refresh();
        return null;
    }

    // Ошибки потока аватара игнорируются
    private static Unit onAvatarStreamError(Throwable throwable) {
        return null;
    }

    private void onAudioAccentClick() {
        if (getBaseActivity() == null)
            return;

        // The popup is shown only in GameActivity, yet the drawer is closed for any BaseActivity
        // host.
        if (getActivity() instanceof GameActivity) {
            String popupText = "<b>Выделите свою анкету - запишите голосовое приветствие!</b>";
            ((GameActivity)getActivity()).initVoiceGreetingMotivatorPopup(popupText);
        }

        getBaseActivity().tryToCloseDrawer();
    }

    @Override
    public void onDrawerOpened(View drawerView) {
        Statistic.getInstance().increment(1019);
        StatisticsManager.getInstance().send("MENU", "open");
    }

    private void resetAvatarViews() {
        // Hides the spinner and shows the upload placeholder, used when the user has no avatar.
        mAvatarProgressBar.setVisibility(View.INVISIBLE);
        Glide.with(requireContext()).load(R.drawable.ic_upload_avatar_nav_drawer).into(mAvatarImageView);
    }

    private void setCheckedItem(int i) {
        // Exactly the items whose tag equals i are checked and all others unchecked; with i = 5
        // only the item tagged 5 stays checked, and an id with no matching item leaves all
        // unchecked.
        for (NavDrawerItem navDrawerItem : mNavDrawerItemArray) {
            navDrawerItem.setChecked(i == (int) navDrawerItem.getTag());
        }
    }

    private void updateAvatar(String url) {
        // Null and empty URLs both mean no avatar, so the placeholder is shown without starting a
        // load.
        if (url == null || url.isEmpty()) {
            resetAvatarViews();
            mIsPictureExist = false;
            return;
        }

        Glide.with(requireContext())
                .load(url)
                .addListener(new RequestListener<Drawable>() {
                    @Override
                    public boolean onLoadFailed(@Nullable GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                        mIsPictureExist = false;
                        mAvatarProgressBar.setVisibility(View.INVISIBLE);
                        // Returning false lets Glide still put the error drawable into the view;
                        // the listener only updates the flag and the spinner.
                        return false;
                    }

                    @Override
                    public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                        mIsPictureExist = true;
                        mAvatarProgressBar.setVisibility(View.INVISIBLE);
                        return false;
                    }
                })
                .error(R.drawable.ic_upload_avatar_nav_drawer).into(mAvatarImageView);
    }

    private void updateAvatar(Uri uri) {
        // The flag is set before the local file loads, and no listener is attached, so the spinner
        // stays visible until a later URL update or reset hides it.
        mIsPictureExist = true;
        mAvatarProgressBar.setVisibility(View.VISIBLE);
        Glide.with(requireContext()).load(uri).error(R.drawable.ic_upload_avatar_nav_drawer).into(mAvatarImageView);
    }

    @Override
    public void onStart() {
        super.onStart();

        // Requires mNavDrawerItemArray to be filled by the time the fragment starts, since
        // setCheckedItem iterates it.
        if (getBaseActivity().getSelfNavDrawerItem() != MENU_ITEM_INVALID) {
            setCheckedItem(getBaseActivity().getSelfNavDrawerItem());
        }
    }

    /**
     * Subclasses fill mNavDrawerItemArray here; each item's tag must be an Integer menu id for
     * setCheckedItem to compare.
     */
    public abstract void initNavDrawerItems();

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // Fallback height keeps a 16:9 ratio to the drawer width: a 320 px wide drawer gives 320 *
        // 9 / 16 = 180 px.
        final int defaultNavDrawerHeightBySixteenToNineProportion =
                BaseUtils.calculateNavDrawerWidth(getActivity()) * 9 / 16;
        final FragmentActivity activity = getActivity();
        int headerLayoutHeight;
        if (activity != null) {
            // With an activity the header height is the status bar height plus 112 dp, so the
            // header always clears the status bar.
            headerLayoutHeight = BaseUtils.getStatusBarHeight(activity) + BaseUtils.dpToPx(activity, 112);
        } else {
            headerLayoutHeight = defaultNavDrawerHeightBySixteenToNineProportion;
        }
        mNavDrawerHeaderLayout = new NavDrawerHeaderLayout(getActivity(), headerLayoutHeight);
        mNavDrawerHeaderLayout.setClickable(true);

        // Заполняем шапку выезжающего меню
        LayoutInflater.from(getActivity()).inflate(R.layout.nav_drawer_header, mNavDrawerHeaderLayout);

        mNavDrawerHeaderUser = mNavDrawerHeaderLayout.findViewById(R.id.nav_drawer_header_user);
        mAvatarImageView = mNavDrawerHeaderLayout.findViewById(R.id.nav_drawer_header_avatar_image_view);
        mAvatarProgressBar = mNavDrawerHeaderLayout.findViewById(R.id.nav_drawer_header_avatar_progress_view);

        mProfileProgress = mNavDrawerHeaderLayout.findViewById(R.id.profile_progress);
        // Called only after mProfileProgress is looked up, since that method returns at once while
        // the view is null.
        updateProfileProgressView();

        // Insets the user block 24 dp from the left and 24 dp plus the status bar height from the
        // top, leaving the top padding clear of the status bar.
        mNavDrawerHeaderUser.setPadding(
                BaseUtils.dpToPx(activity, 24),
                BaseUtils.dpToPx(activity, 24) + BaseUtils.getStatusBarHeight(activity),
                0, 0
        );


        // Subscribed only after the avatar views are found, because the handler writes to them.
        subscribeOnChangeAvatar();

        mAvatarImageView.setOnClickListener(v -> onUserAvatarClick());

        mUsernameView = mNavDrawerHeaderLayout.findViewById(R.id.nav_drawer_header_username_text_view);
        mProfileLinkView = mNavDrawerHeaderLayout.findViewById(R.id.nav_drawer_header_profile_link_view);
        // Must follow the lookup of mUsernameView, which the user handler sets text on.
        subscribeOnChangeUser();

        mUsernameView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onUserNameClick();
            }
        });

        mProfileLinkView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onUserNameClick();
            }
        });

        ViewGroup headerFrameLayout = view.findViewById(R.id.nav_drawer_header_view);
        headerFrameLayout.addView(mNavDrawerHeaderLayout);
        headerFrameLayout.setTag(MENU_ITEM_MY_PROFILE);
        headerFrameLayout.setOnClickListener(this);

        // When the preference is off the method ends here, so audioAccent keeps its null value and
        // no accent click listener is set.
        isAudioGreetingsEnable = SharedPrefs.getInstance().getBoolean("audioGreetings", false);
        if (!isAudioGreetingsEnable)
            return;

        audioAccent = view.findViewById(R.id.nav_drawer_audio_item);
        UserModelBase user = CurrentUserManager.getInstance().get();
        if (getActivity() instanceof GameActivity) {
            // The click listener is attached only when the accent is first shown; if
            // onDrawerStateChanged shows it later, a click does nothing.
            if (user != null && !user.hasAudioGreeting()) {
                audioAccent.setVisibility(View.VISIBLE);
                audioAccent.setOnClickListener(v -> onAudioAccentClick());
            }
        }
    }

    // Задаёт слушатель выбора пункта выезжающего меню
    public void setOnNavDrawerItemSelectedListener(OnNavDrawerItemSelectedListener onNavDrawerItemSelectedListener) {
        mOnNavDrawerItemSelectedListener = onNavDrawerItemSelectedListener;
    }

    public void subscribeOnChangeAvatar() {
        // Goes through unsubscribeOnDestroyView, while the counter streams use
        // unsubscribeOnDestroy. This handler touches views that exist only between onViewCreated
        // and onDestroyView.
        unsubscribeOnDestroyView(
                PhotoManager.getInstance().avatarObs(),
                entry -> {
                    switch (entry.status) {
                        case DISPLAY:
                            // An id of zero or below is treated as no photo, so the placeholder is
                            // shown instead of loading its URL.
                            if (entry.photo.getID() > 0) {
                                updateAvatar(entry.photo.getUrl());
                            } else {
                                // The cast picks the String overload; a bare null would match both
                                // updateAvatar overloads and not compile.
                                updateAvatar((String) null);
                            }
                            break;
                        case UPLOADING:
                        case UPLOADING_AVATAR:
                            if (entry.file != null) {
                                // While uploading, the local file is shown at once, through the
                                // Uri overload that also shows the spinner.
                                updateAvatar(entry.file);
                            } else {
                                updateAvatar((String) null);
                            }
                            break;
                        case EMPTY:
                            updateAvatar((String) null);
                            break;
                        default:
                            break;
                    }

                    // Runs for every entry, including statuses with no view update, and after the
                    // header views are changed.
                    onChangeAvatar(entry);
                    return null;
                },
                BaseNavDrawerFragment::onAvatarStreamError
        );
    }

    public void subscribeOnChangeUser() {
        unsubscribeOnDestroyView(
                CurrentUserManager.getInstance().userObs(),
                user -> {
                    // Null users are skipped entirely: the name keeps its text and onChangeUser is
                    // not called.
                    if (user == null)
                        return null;

                    mUsernameView.setText(user.getName());

                    onChangeUser(user);
                    return null;
                },
                BaseNavDrawerFragment::onAvatarStreamError
        );
    }

    /**
     * Not called from this class; whoever calls it gets counter updates through
     * onUpdateMenuItemNotifications, and an invisible-mode change triggers a counters refresh.
     */
    public void subscribeOnMenuItemNotifications() {
        unsubscribeOnDestroy(
                CountersManager.Companion.getInstance().countersDataObs(),
                countersData -> {
                    onUpdateMenuItemNotifications(countersData);
                    return null;
                }
        );
        unsubscribeOnDestroy(
                InvisibleModeManager.getInstance().modeDataObs(),
                BaseNavDrawerFragment::onInvisibleModeChanged
        );
    }

    public void updateProfileProgressView() {
        // Works only when the view exists and the preference is set; the view is made visible
        // before the request, so an error leaves it showing its layout text.
        if (mProfileProgress != null && SharedPrefs.getInstance().getBoolean("showMyProfileNotificationInMenu", false)) {
            mProfileProgress.setVisibility(View.VISIBLE);
            OapiRequest.Parameters params = new OapiRequest.Parameters();
            OapiRequest request = new OapiRequest("user.getMyInfo", params, 2);
            request.send(new OapiRequest.OapiCallback() {
                @Override
                public void onSuccess(@NonNull JsonElement data) {
                    // The reply can arrive after the fragment is detached; isAdded guards the view
                    // update.
                    if (!isAdded()) {
                        return;
                    }
                    List<UserProfileItem> userProfileStructure = new UserProfileProvider().getMyProfileStructure(data.toString());
                    // Only the first header item sets the text; progress 75 becomes "75%", with %%
                    // writing a literal percent sign.
                    for (UserProfileItem profileItem : userProfileStructure) {
                        if (profileItem instanceof MyProfileItemHeader) {
                            mProfileProgress.setText(String.format(Locale.getDefault(), "%d%%", ((MyProfileItemHeader) profileItem).getProgress()));
                            break;
                        }
                    }
                }

                @Override
                public void onError(@Nullable OapiRequest.OapiError error) {
                }
            });
        }
    }

    // Вызвается после изменения аватара
    public abstract void onChangeAvatar(PhotoManager.Entry entry);

    /**
     * Receives only non-null users, after the username view has been updated.
     */
    public abstract void onChangeUser(UserModelCurrent user);

    /**
     * Called for each value of the counters stream once subscribeOnMenuItemNotifications has run.
     */
    public abstract void onUpdateMenuItemNotifications(CountersData countersData);

    public abstract void onUserAvatarClick();

    public abstract void onUserNameClick();

    /**
     * Интерфейс вызывается при выборе пункта выезжающего меню
     */
    public interface OnNavDrawerItemSelectedListener {
        /**
         * Срабатывает при выборе пункта выезжающего меню
         * @param optionId - идентификатор выбранной кнопки
         */
        void onNavDrawerItemSelected(int optionId);
    }
}
