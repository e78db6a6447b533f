/*
 * Shows another user's profile. Once the view exists, it reads that user from saved state or
 * arguments and closes the activity if the user or its name is missing. It then fills the toolbar,
 * action buttons, photo area, Instagram strip, info blocks and location in a fixed order, and
 * finally reports the visit to the server. Subclasses supply the photo, action-button and location
 * views through the three abstract hooks that onViewCreated calls. The user in mUser feeds every
 * later step and is saved with the photo pager position in onSaveInstanceState. The options menu
 * files a complaint or, after a confirmation dialog, blacklists the user and finishes the host
 * activity with a result.
 */
package ru.dratatra.sweetmeet.fragment.profile;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.gson.JsonElement;
import com.viewpagerindicator.UnderlinePageIndicator;

import java.lang.ref.WeakReference;

import ru.dratatra.sweetmeet.R;
import ru.dratatra.sweetmeet.SweetMeet;
import ru.dratatra.sweetmeet.activity.ComplainProfileActivity;
import ru.dratatra.sweetmeet.activity.ImageViewerActivity;
import ru.dratatra.sweetmeet.activity.profile.GalleryProfileActivity;
import ru.dratatra.sweetmeet.activity.profile.ProfileActivity;
import ru.dratatra.sweetmeet.adapter.InstagrammPhotosAdapter;
import ru.dratatra.sweetmeet.adapter.ProfilePhotoPagerAdapter;
import ru.dratatra.sweetmeet.fragment.base.BaseFragment;
import ru.dratatra.sweetmeet.manager.CurrentUserManager;
import ru.dratatra.sweetmeet.models.user.UserModel;
import ru.dratatra.sweetmeet.oapi.OapiRequest;
import ru.dratatra.sweetmeet.social.Social;
import ru.dratatra.sweetmeet.social.SocialInstagram;
import ru.dratatra.sweetmeet.utils.BaseUtils;
import ru.dratatra.sweetmeet.utils.SharedPrefs;
import ru.dratatra.sweetmeet.utils.Statistic;
import ru.dratatra.sweetmeet.utils.Utils;
import ru.dratatra.sweetmeet.widget.GameCardTabletRootLayout;

/**
 * Serves as the click listener for the Instagram photo adapter it builds, and as a
 * View.OnClickListener whose onClick dispatches on view id.
 */
public abstract class BaseProfileFragment extends BaseFragment implements InstagrammPhotosAdapter.OnInstagramPhotoClickListener, View.OnClickListener {
    /**
     * Bundle keys: PARAM_USER is read from saved state and from arguments, PARAM_FROM only from
     * arguments, and PARAM_PAGER_POSITION is only written here, in onSaveInstanceState.
     */
    protected static final String PARAM_USER = "ProfileFragment.PARAM_USER";
    protected static final String PARAM_FROM = "ProfileFragment.PARAM_FROM";
    protected static final String PARAM_PAGER_POSITION = "ProfileFragment.PARAM_PAGER_POSITION";

    /**
     * Number of Instagram photos requested by each loadInstagramPhotos call.
     */
    protected static final int IG_PHOTOS_COUNT_NEED = 25;

    protected ProfilePhotoPagerAdapter mPhotosPagerAdapter;

    /**
     * Required view; its current item is saved under PARAM_PAGER_POSITION.
     */
    @BindView(R.id.profile_images)
    ViewPager mViewPager;

    @BindView(R.id.profile_pager_indicator_text_view)
    TextView mPhotoIndicatorTextView;

    /**
     * Present only in tablet layouts; when it is null, calculatePhotoContainerSize does nothing on
     * a tablet.
     */
    @Nullable
    @BindView(R.id.profile_tablet_root_layout)
    GameCardTabletRootLayout mTabletRootLayout;

    /**
     * The Instagram views are optional bindings and stay null when the layout lacks them.
     */
    @Nullable
    @BindView(R.id.profile_instagram_root_container)
    ViewGroup mIgRootContainer;

    @Nullable
    @BindView(R.id.profile_instagram_photo_container)
    ViewGroup mIgPhotoContainer;

    @Nullable
    @BindView(R.id.profile_instagram_photo_preloader)
    View mIgPhotosPreloader;

    @Nullable
    @BindView(R.id.profile_instagram_photo_view_pager)
    ViewPager mIgPhotosPager;

    @Nullable
    @BindView(R.id.profile_instagram_photo_indicator)
    UnderlinePageIndicator mIgPhotosIndicator;

    @Nullable
    @BindView(R.id.profile_instagram_connect_offer_container)
    View mIgConnectOfferView;

    @Nullable
    @BindView(R.id.profile_instagram_connect_button)
    View mIgConnectButton;

    @Nullable
    @BindView(R.id.profile_user_id)
    TextView mUserId;

    /**
     * User being shown. It is set at the start of onViewCreated, before any init step, and the
     * init, menu and dialog code below reads it.
     */
    protected UserModel mUser;

    /**
     * Outside listener that receives the adjusted photo container height; it only gets the value
     * if it is set before the tablet layout fires its callback.
     */
    private GameCardTabletRootLayout.OnViewParamsReadyListener mOnViewParamsReadyListener;

    /**
     * Called from onViewCreated after calculatePhotoContainerSize; the bundle it receives holds
     * PARAM_PAGER_POSITION after a restore.
     */
    public abstract void initPhotoViews(View rootView, Bundle savedInstanceState);

    /**
     * Called right after initToolbar, before the photo container is sized.
     */
    public abstract void initMainActionButtons(View rootView);

    /**
     * Last init hook; it runs after initUserInfo and before the visit is reported.
     */
    public abstract void initLocationViews(View rootView);

    @Override
    public int getLayoutResource() {
        return R.layout.fragment_profile;
    }

    /**
     * On phones, sets the photo container height from a size cached in shared preferences under
     * the game screen's key, and leaves it unchanged when no positive value is stored. On tablets,
     * it waits for the tablet root layout to report its measured sizes instead.
     */
    public void calculatePhotoContainerSize(final View rootView) {
        if (!getBaseActivity().isTablet()) {
            SharedPrefs prefs = SharedPrefs.getInstance();
            // The default of -1 means no size is stored; a stored 0 is treated the same way by the
            // check below.
            int jpgSize = prefs.getInt("GameFragment.KEY_PHOTOVIEW_SIZE", -1);
            if (jpgSize > 0) {
                View photoContainer = rootView.findViewById(R.id.photos_container);
                photoContainer.getLayoutParams().height = jpgSize;
                // forceLayout only marks the view for the next layout pass; it does not request
                // one.
                photoContainer.forceLayout();
            }
        } else if (mTabletRootLayout != null) {
            mTabletRootLayout.setOnViewParamsReadyListener(new GameCardTabletRootLayout.OnViewParamsReadyListener() {
                @Override
                public void onViewParamsReady(int photoHeight, int thumbHeight, int padding, int margin) {
                    View photoContainer = rootView.findViewById(R.id.photos_container);
                    int photoContainerHeight;
                    // In portrait the padding is taken off both ends. For example, photoHeight 800
                    // with padding 20 gives 760, while landscape keeps 800.
                    if (getActivity().getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT) {
                        photoContainerHeight = photoHeight - 2 * padding;
                    } else {
                        photoContainerHeight = photoHeight;
                    }
                    photoContainer.getLayoutParams().height = photoContainerHeight;
                    photoContainer.requestLayout();

                    // Unregisters itself, so the height is applied once per registration.
                    mTabletRootLayout.setOnViewParamsReadyListener(null);

                    if (mOnViewParamsReadyListener != null) {
                        // Passes on the adjusted container height, not the raw photoHeight.
                        mOnViewParamsReadyListener.onViewParamsReady(photoContainerHeight, thumbHeight, padding, margin);
                    }
                }
            });
        }
    }

    /**
     * For support accounts, or accounts for which isSweety holds, returns only the name; for
     * everyone else it returns "name, age", e.g. "Alex, 25". The check looks at mUser, not at the
     * arguments.
     */
    public String getRepresentUserNameAgeString(String userName, int userAge) {
        if (!SweetMeet.isSupportUser(mUser) && !SweetMeet.isSweety(mUser)) {
            return userName + ", " + String.valueOf(userAge);
        }

        return userName;
    }

    /**
     * Sends a meeting.visit request with no callback. It carries the user id, plus the PARAM_FROM
     * argument and the host intent's referrer extra when each is present.
     */
    public void viewedProfile(UserModel user) {
        OapiRequest.Parameters opt = new OapiRequest.Parameters();

        opt.put("uId", user.getId());
        if (getArguments().getString(PARAM_FROM) != null) {
            opt.put("from", getArguments().getString(PARAM_FROM));
        }

        Activity activity = getActivity();
        Intent intent = activity.getIntent();

        // The extra is read as "referrer" but sent under the "referer" parameter key.
        if (intent.hasExtra("referrer")) {
            opt.put("referer", intent.getStringExtra("referrer"));
        }

        OapiRequest request = new OapiRequest("meeting.visit", opt);
        request.send();
    }

    @OnClick(R.id.profile_instagram_connect_button)
    public void connectIg() {
        // Without a network it only shows a toast and leaves the button enabled.
        if (BaseUtils.isNetworkAvailable(SweetMeet.getAppContext())) {
            // The button stays disabled while the login runs. Success hides the connect offer;
            // failure enables the button again.
            mIgConnectButton.setEnabled(false);
            SocialInstagram instagram = (SocialInstagram) Social.getInstance(Social.SocialNetwork.INSTAGRAM, getActivity());
            instagram.login(new SocialInstagram.SocialLoginCallback() {
                @Override
                public void onSuccess(SocialInstagram.LoginData result) {
                    // Login callbacks can arrive after the fragment is detached, so views are only
                    // touched while it is added.
                    if (isAdded()) {
                        Toast.makeText(getContext(), R.string.instagram_connect_success, Toast.LENGTH_SHORT).show();
                        mIgConnectOfferView.setVisibility(View.GONE);
                    }
                }

                @Override
                public void onFail(Void error) {
                    if (isAdded()) {
                        mIgConnectButton.setEnabled(true);
                        Toast.makeText(getContext(), R.string.instagram_connect_error, Toast.LENGTH_SHORT).show();
                    }
                }
            });
            // Counted when the login starts, whether or not it succeeds.
            Statistic.getInstance().increment(3215);
        } else {
            Toast.makeText(getActivity(), R.string.check_internet_connection, Toast.LENGTH_LONG).show();
        }
    }

    /**
     * Acts only for users with Instagram connected. The connect offer and its divider appear only
     * when the current user has not connected Instagram.
     */
    public void initInstagramViews(View rootView) {
        if (mUser.isInstagramConnected()) {
            loadInstagramPhotos(mUser.getIgUserId(), mUser.getIgUsername());
            if (!CurrentUserManager.getInstance().get().isInstagramConnected()) {
                mIgConnectOfferView.setVisibility(View.VISIBLE);
                rootView.findViewById(R.id.profile_instagram_divider).setVisibility(View.VISIBLE);
            }

            Statistic.getInstance().increment(3217);
        }
    }

    /**
     * Shows the container and preloader, then requests IG_PHOTOS_COUNT_NEED photos. An empty
     * result or a failure hides the whole Instagram block. Otherwise a fresh adapter, with this
     * fragment as click listener, goes on the pager and is linked to the indicator.
     */
    public void loadInstagramPhotos(String userId, String userName) {
        SocialInstagram instagram = (SocialInstagram) Social.getInstance(Social.SocialNetwork.INSTAGRAM, getActivity());

        mIgPhotoContainer.setVisibility(View.VISIBLE);
        mIgPhotosPreloader.setVisibility(View.VISIBLE);
        // Keeps the underline indicator from fading out.
        mIgPhotosIndicator.setFades(false);
        instagram.getUserPhotos(userId, userName, IG_PHOTOS_COUNT_NEED, new Social.SocialCallback<Social.PhotoList, Void>() {
            @Override
            public void onSuccess(Social.PhotoList result) {
                // A result that arrives after the fragment is detached is dropped without touching
                // any view.
                if (!isAdded()) {
                    return;
                } else if (result.size() == 0) {
                    mIgRootContainer.setVisibility(View.GONE);
                    return;
                }

                always();
                mIgPhotosPreloader.setVisibility(View.GONE);
                InstagrammPhotosAdapter adapter = new InstagrammPhotosAdapter(getActivity());
                adapter.setPhotos(result);
                adapter.setOnInstagramPhotoClickListener(BaseProfileFragment.this);
                mIgPhotosPager.setAdapter(adapter);
                // The indicator is bound only after the pager has its adapter, because the
                // indicator reads the pager's adapter when it is attached.
                mIgPhotosIndicator.setViewPager(mIgPhotosPager);
            }

            @Override
            public void onFail(Void error) {
                if (!isAdded()) {
                    return;
                }

                mIgRootContainer.setVisibility(View.GONE);
            }

            private void always() {
                mIgPhotosPreloader.setVisibility(View.VISIBLE);
            }
        });
    }

    /**
     * Opens the gallery at the given photo index through the host activity's goToActivity.
     */
    public void showGalleryActivity(Context context, UserModel user, int photoPosition) {
        Intent intent = new Intent(context, GalleryProfileActivity.class);
        intent.putExtra("GalleryProfileActivity.PARAM_USER", user);
        intent.putExtra("GalleryProfileActivity.PARAM_PHOTO_POSITION", photoPosition);
        getBaseActivity().goToActivity(this, intent);
    }

    @Override
    public void onInstagramPhotoClick(Social.Photo photo) {
        Intent intent = new Intent(getContext(), ImageViewerActivity.class);
        intent.putExtra("ImageViewerActivity.PARAM_IMAGE_URL", photo.getUrl(Integer.MAX_VALUE));
        startActivityWithReferrer(intent);
    }

    @Override
    public void onInstagramMoreClick() {
        // Opens the shown user's Instagram profile by username.
        SocialInstagram.openUserProfile(getContext(), mUser.getIgUsername());
    }

    /**
     * Same test as getRepresentUserNameAgeString: support and isSweety accounts get no complaint
     * or blacklist menu.
     */
    public boolean canOptionsMenu() {
        return !SweetMeet.isSupportUser(mUser) && !SweetMeet.isSweety(mUser);
    }

    /**
     * Empty for online users; otherwise the model's time-out text, used as the last-seen label.
     */
    public String getOnlineString() {
        if (mUser.isOnline()) {
            return "";
        } else {
            return mUser.getTimeOutString();
        }
    }

    /**
     * Inflates a custom toolbar view with no parent and appends it to the host toolbar. Online
     * users get the online icon and no last-seen text. Offline users get the text, and the icon is
     * set INVISIBLE, so it still takes up its space.
     */
    public void initToolbar() {
        View toolbarView = LayoutInflater.from(getActivity()).inflate(R.layout.profile_toolbar_view, null);

        TextView textViewUserName = (TextView) toolbarView.findViewById(R.id.profile_toolbar_name_age_text_view);
        textViewUserName.setText(getRepresentUserNameAgeString(mUser.getName(), mUser.getAge()));

        TextView textViewLastOnline = (TextView) toolbarView.findViewById(R.id.profile_toolbar_last_online_text_view);

        ImageView imageViewOnline = (ImageView) toolbarView.findViewById(R.id.profile_toolbar_online_view);

        if (mUser.isOnline()) {
            textViewLastOnline.setVisibility(View.GONE);
            imageViewOnline.setVisibility(View.VISIBLE);
        } else {
            textViewLastOnline.setText(getOnlineString());
            textViewLastOnline.setVisibility(View.VISIBLE);
            imageViewOnline.setVisibility(View.INVISIBLE);
        }

        getBaseActivity().getToolbar().addView(toolbarView);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // Without this, onCreateOptionsMenu is never called for this fragment.
        setHasOptionsMenu(true);

        // Saved state takes priority over arguments, so the user stored in onSaveInstanceState
        // survives recreation.
        if (savedInstanceState != null) {
            mUser = savedInstanceState.getParcelable(PARAM_USER);
        } else {
            mUser = getArguments().getParcelable(PARAM_USER);
        }

        // A missing user or name ends the screen before any init step reads mUser.
        if (mUser == null || mUser.getName() == null) {
            Toast.makeText(getActivity(), "Ошибка! Попробуйте позже", Toast.LENGTH_LONG).show();
            getActivity().finish();
            return;
        }

        // Every step below relies on mUser being non-null, which the check above ensures.
        initToolbar();

        initMainActionButtons(view);

        calculatePhotoContainerSize(view);

        initPhotoViews(view, savedInstanceState);

        initInstagramViews(view);

        initUserInfo(view);

        initLocationViews(view);

        // Reported on every view creation, including after recreation from saved state.
        viewedProfile(mUser);
    }

    /**
     * Each block (about, children, aim, smoking, alcohol) is hidden when its value is empty or
     * zero, and otherwise filled from the model's string getter. hasAny records whether any block
     * is shown.
     */
    public void initUserInfo(View rootView) {
        if (mUserId != null) {
            // mUserId is an optional binding, filled only in layouts that contain it.
            mUserId.setText("userID " + mUser.getId());
        }

        String userInfoAboutString = mUser.getAbout();

        boolean hasAny = false;

        // An empty about string hides the whole about container.
        if (userInfoAboutString.length() == 0) {
            View aboutContainer = rootView.findViewById(R.id.profile_user_info_container);
            aboutContainer.setVisibility(View.GONE);
        } else {
            TextView aboutTextView = (TextView) rootView.findViewById(R.id.profile_user_info_about_text_view);
            aboutTextView.setText(userInfoAboutString);
            hasAny = true;
        }

        // скрываем блок "Семейное положение"
        rootView.findViewById(R.id.item_family).setVisibility(View.GONE);

        // Блок "Дети"
        View childrenBlock = rootView.findViewById(R.id.item_children);
        TextView childrenTextView = (TextView) rootView.findViewById(R.id.children);
        // Zero means no value for these numeric fields; for example, getChildren() == 0 hides the
        // children block.
        if (mUser.getChildren() == 0) {
            childrenBlock.setVisibility(View.GONE);
        } else {
            childrenTextView.setText(mUser.getChildrenString());
            childrenBlock.setVisibility(View.VISIBLE);
            hasAny = true;
        }

        // Блок "Цель знакомства"
        View aimBlock = rootView.findViewById(R.id.item_aim);
        TextView aimTextView = (TextView) rootView.findViewById(R.id.aim);
        if (mUser.getAim() == 0) {
            aimBlock.setVisibility(View.GONE);
        } else {
            aimTextView.setText(mUser.getAimString());
            aimBlock.setVisibility(View.VISIBLE);
            hasAny = true;
        }

        // Блок "Курение"
        View smokingBlock = rootView.findViewById(R.id.item_smoking);
        TextView smokingTextView = (TextView) rootView.findViewById(R.id.smoking);
        if (mUser.getSmoking() == 0) {
            smokingBlock.setVisibility(View.GONE);
        } else {
            smokingTextView.setText(mUser.getSmokingString());
            smokingBlock.setVisibility(View.VISIBLE);
            hasAny = true;
        }

        // Блок "Алкоголь"
        View alcoholBlock = rootView.findViewById(R.id.item_alcohol);
        TextView alcoholTextView = (TextView) rootView.findViewById(R.id.alcohol);
        if (mUser.getAlcohol() == 0) {
            alcoholBlock.setVisibility(View.GONE);
        } else {
            alcoholTextView.setText(mUser.getAlcoholString());
            alcoholBlock.setVisibility(View.VISIBLE);
            hasAny = true;
        }

        // When no info block is shown, the divider before the location info is hidden too. Some
        // layouts have no such divider, so it is checked for null first.
        if (!hasAny) {
            View divider =  rootView.findViewById(R.id.profile_location_info_divider);
            if (divider != null) {
                rootView.findViewById(R.id.profile_location_info_divider).setVisibility(View.GONE);
            }
        }
    }


    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        if (canOptionsMenu()) {
            inflater.inflate(R.menu.menu_profile, menu);
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            // The complaint screen gets the shown user as a parcelable extra.
            case R.id.action_complain:
                Intent intent = new Intent(getActivity(), ComplainProfileActivity.class);
                intent.putExtra("ComplainProfileActivity.PARAM_USER", mUser);
                getBaseActivity().goToActivity(this, intent);
                return true;
            case R.id.action_blacklist:
                // The dialog is created empty and then configured; back and a touch outside both
                // cancel it.
                final AlertDialog dialogBuilder = Utils.getBuilder(getActivity()).create();

                dialogBuilder.setTitle(R.string.chat_dialog_blacklist_confirm_title);
                dialogBuilder.setIcon(android.R.drawable.ic_dialog_alert);
                dialogBuilder.setMessage(getString(R.string.chat_dialog_blacklist_text));
                dialogBuilder.setCancelable(true);
                dialogBuilder.setCanceledOnTouchOutside(true);

                dialogBuilder.setButton(DialogInterface.BUTTON_POSITIVE, getResources().getString(android.R.string.yes), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(final DialogInterface dialog, int which) {
                        // Weak references let the request callback run without keeping the
                        // fragment or dialog alive; both are checked before use.
                        final WeakReference<BaseProfileFragment> weakFragment = new WeakReference<>(BaseProfileFragment.this);
                        final WeakReference<DialogInterface> weakDialog = new WeakReference<>(dialog);

                        OapiRequest.Parameters parameters = new OapiRequest.Parameters();
                        parameters.put("uid", mUser.getId());

                        OapiRequest request = new OapiRequest("messages.addToBlacklist", parameters);
                        // On error only the dialog closes and the profile stays open. On success
                        // always() does the rest of the work.
                        request.send(new OapiRequest.OapiCallback() {
                            @Override
                            public void onSuccess(@NonNull JsonElement response) {
                                always();
                            }

                            @Override
                            public void onError(@Nullable OapiRequest.OapiError error) {
                                if (weakDialog.get() != null) {
                                    weakDialog.get().dismiss();
                                }
                            }

                            // Closes the dialog and, if the fragment is still added, returns
                            // RESULT_OK with the user and the answer "1" and finishes the
                            // activity. The toast uses the application context, so it shows even
                            // when the fragment is gone.
                            private void always() {
                                if (weakDialog.get() != null) {
                                    weakDialog.get().dismiss();
                                }

                                BaseProfileFragment fragment = weakFragment.get();
                                if (fragment != null && fragment.isAdded()) {
                                    Intent result = new Intent();
                                    result.putExtra("ProfileActivity.PARAM_USER_MODEL", mUser);
                                    result.putExtra("GameFragment.PARAM_ANSWER", "1");
                                    fragment.getActivity().setResult(Activity.RESULT_OK, result);
                                    fragment.getActivity().finish();
                                }

                                Toast.makeText(SweetMeet.getAppContext(), R.string.chat_blacklisted, Toast.LENGTH_LONG).show();
                            }
                        });
                    }
                });

                dialogBuilder.setButton(DialogInterface.BUTTON_NEGATIVE, getResources().getString(android.R.string.no), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                });

                dialogBuilder.show();
                return true;
        }

        return super.onOptionsItemSelected(item);
    }

    /**
     * The like and secondary actions cast the host activity to ProfileActivity. Any other view id
     * is ignored.
     */
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.profile_like_action_button:
                ((ProfileActivity)getActivity()).onLikeClick();
                break;

            case R.id.profile_send_message_action_button:
                getBaseActivity().onSendMessageClick();
                break;

            case R.id.profile_secondary_action_button:
                ((ProfileActivity)getActivity()).onDislikeUserClick();
                break;
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        // Saves the user so that onViewCreated can restore it, and saves the pager index, which
        // initPhotoViews receives through the same bundle.
        outState.putParcelable(PARAM_USER, mUser);
        outState.putInt(PARAM_PAGER_POSITION, mViewPager.getCurrentItem());

        super.onSaveInstanceState(outState);
    }

    /**
     * Narrows the base activity to ProfileActivity; under any other host this cast throws
     * ClassCastException.
     */
    public ProfileActivity getBaseActivity() {
        return (ProfileActivity)super.getBaseActivity();
    }

    /**
     * Must be called before the tablet layout reports its sizes; otherwise the adjusted height is
     * never passed on.
     */
    public void setOnViewParamsReadyListener(GameCardTabletRootLayout.OnViewParamsReadyListener onViewParamsReadyListener) {
        mOnViewParamsReadyListener = onViewParamsReadyListener;
    }

}
