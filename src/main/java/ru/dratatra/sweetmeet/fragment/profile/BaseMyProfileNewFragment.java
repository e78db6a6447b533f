package ru.dratatra.sweetmeet.fragment.profile;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.TaskStackBuilder;
import android.content.Context;
import android.content.Intent;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.ColorRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import com.facebook.imagepipeline.core.ImagePipelineFactory;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.viewpagerindicator.UnderlinePageIndicator;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import kotlin.Unit;

import ru.dratatra.sweetmeet.R;
import ru.dratatra.sweetmeet.SweetMeet;
import ru.dratatra.sweetmeet.activity.ChatActivity;
import ru.dratatra.sweetmeet.activity.FindCityActivity;
import ru.dratatra.sweetmeet.activity.ImageViewerActivity;
import ru.dratatra.sweetmeet.activity.profile.GalleryProfileActivity;
import ru.dratatra.sweetmeet.adapter.InstagrammPhotosAdapter;
import ru.dratatra.sweetmeet.adapter.MyProfilePhotosPagerAdapter;
import ru.dratatra.sweetmeet.fragment.base.BaseFragment;
import ru.dratatra.sweetmeet.manager.CurrentUserManager;
import ru.dratatra.sweetmeet.manager.PhotoManager;
import ru.dratatra.sweetmeet.mediation.helpers.ShowOnStartChatFullscreenAdvertHelper;
import ru.dratatra.sweetmeet.models.Photo;
import ru.dratatra.sweetmeet.models.user.UserModelBase;
import ru.dratatra.sweetmeet.models.user.UserModelCurrent;
import ru.dratatra.sweetmeet.oapi.OapiRequest;
import ru.dratatra.sweetmeet.prototypes.paid_chat.chat.PaidChatActivity;
import ru.dratatra.sweetmeet.providers.AdvertSettingsProvider;
import ru.dratatra.sweetmeet.providers.PaidChattersConfigProvider;
import ru.dratatra.sweetmeet.social.Social;
import ru.dratatra.sweetmeet.social.SocialInstagram;
import ru.dratatra.sweetmeet.utils.BaseUtils;
import ru.dratatra.sweetmeet.utils.LocationUtils;
import ru.dratatra.sweetmeet.utils.PermissionUtilsKt;
import ru.dratatra.sweetmeet.utils.SharedPrefs;
import ru.dratatra.sweetmeet.utils.Statistic;
import ru.dratatra.sweetmeet.utils.adapter.OnValueChangeListener;
import ru.dratatra.sweetmeet.utils.adapter.UserPrefsDelegateAdapter;
import ru.dratatra.sweetmeet.utils.adapter.holders.UserPrefsAboutViewHolderDelegate;
import ru.dratatra.sweetmeet.utils.audio.AudioNotesPlayer;
import ru.dratatra.sweetmeet.utils.audio.AudioNotesRecorder;
import ru.dratatra.sweetmeet.utils.audio.AudioPeeksVisualizerBarView;
import ru.dratatra.sweetmeet.utils.audio.IAudioNoteRecorderListener;
import ru.dratatra.sweetmeet.utils.prefs.BaseUserPrefs;
import ru.dratatra.sweetmeet.utils.prefs.provider.UserPrefsProvider;
import ru.dratatra.sweetmeet.utils.prefs.provider.UserPrefsRestHelper;
import ru.dratatra.sweetmeet.utils.statistics.StatisticsManager;
import ru.dratatra.sweetmeet.utils.statistics.providers.IStatSendable;
import ru.dratatra.sweetmeet.utils.threads.ExecutorsPoolProvider;
import ru.dratatra.sweetmeet.widget.GameCardTabletRootLayout;

public abstract class BaseMyProfileNewFragment extends BaseFragment {

    /**
     * Bundle key for mPhotoViewIndex. It is written in onSaveInstanceState and read back in
     * onCreate only when present, so a fragment with no saved state keeps the default of 0.
     */
    protected static final String PARAMS_SELECTED_PHOTO_INDEX = "BaseMyProfileFragment.PARAMS_SELECTED_PHOTO_INDEX";
    protected static final int BIRTHDAY_TAG = 0;
    protected static final int GENDER_TAG = 1;
    protected static final int ABOUT_TAG = 2;
    protected static final int LOCATION_TAG = 3;
    protected static final int RELATIONS_TAG = 4;
    protected static final int CHILDREN_TAG = 5;
    protected static final int TARGET_TAG = 6;
    protected static final int SMOKING_TAG = 7;
    protected static final int ALCO_TAG = 8;
    /**
     * Upper limit passed to getUserPhotos in loadInstagramPhotos. The adapter shows whatever the
     * request returns, and an empty result takes the failure path.
     */
    protected static final int INSTAGRAM_PHOTO_COUNT = 25;
    /**
     * Edits made on this screen, keyed by the id the list adapter passes as aliasPrefId. Values
     * are a String for single choices, a String[] for multi-choice fields, and the city id set by
     * onFindCityResult. A new map is created in each onViewCreated. It is not cleared after
     * saving, so a later onPause in the same view sends the accumulated edits again.
     */
    private HashMap<String, Object> mSavedPrefValues;
    /**
     * Restored in onCreate and saved in onSaveInstanceState. onUserPhotosChanged overwrites it
     * with the number of shown photos, or with 0 when there are none.
     */
    protected int mPhotoViewIndex;
    /**
     * Name captured in onStart. onPause writes it back through setFirstName when the user's name
     * has become empty, so an empty name is not part of the saved user.
     */
    protected String mLastUserName = "";
    @BindView(R.id.my_profile_instagram_connection_wrapper)
    @Nullable
    RelativeLayout mInstagramConnectionWrapper;
    @BindView(R.id.my_profile_instagram_error_text_view)
    @Nullable
    View mInstagramErrorView;
    @BindView(R.id.my_profile_instagram_photo_preloader)
    @Nullable
    View mInstagramPhotoPreLoader;
    @BindView(R.id.my_profile_instagram_photos)
    @Nullable
    ViewGroup mInstagramPhotoContainer;
    @BindView(R.id.my_profile_instagram_connect_text_view)
    @Nullable
    TextView mInstagramConnectTextView;
    @BindView(R.id.my_profile_instagram_photo_view_pager)
    @Nullable
    ViewPager mInstagramPhotoViewPager;
    @BindView(R.id.my_profile_instagram_photo_indicator)
    @Nullable
    UnderlinePageIndicator mInstagramPagerIndicator;
    /**
     * Used by calculatePhotoSize on layouts that are not portrait-only; it reports the measured
     * card height through a one-shot listener.
     */
    @BindView(R.id.my_profile_tablet_root_layout)
    @Nullable
    GameCardTabletRootLayout mGameCardTabletRootLayout;
    @BindView(R.id.my_profile_content_view)
    View mContentView;
    @BindView(R.id.my_profile_pager_indicator_text_view)
    TextView mPhotoIndicatorTextView;
    /**
     * Created in initPhotoViewPager, filled by onUserPhotosChanged, and read in onDestroyView to
     * evict its cached images.
     */
    protected MyProfilePhotosPagerAdapter mPhotosPagerAdapter;
    /**
     * Set in onViewCreated and replaced by onUserChanged on each non-null user emission. onPause
     * and onFindCityResult edit this object in place before it is saved.
     */
    protected UserModelCurrent mCurrentUser;
    protected int mAnswerSelectedItemPosition;
    protected Map<Integer, List<View>> mSelectableViewMap = new HashMap<>();

    /**
     * Voice-greeting views. The start, record and play containers are switched by
     * initStartContainer, initAudioRecordCard and initAudioPlayCard, and the progress bars are
     * shown or hidden around preparing, uploading and removing.
     */
    @BindView(R.id.user_voice_record_container)
    RelativeLayout mRecordContainer;
    @BindView(R.id.user_voice_play_container)
    RelativeLayout mPlayContainer;
    @BindView(R.id.user_voice_start_container)
    RelativeLayout mStartContainer;
    @BindView(R.id.user_voice_remove_btn)
    ImageView mRemoveBtn;
    @BindView(R.id.user_voice_record_control)
    ImageButton mRecordControl;
    @BindView(R.id.user_voice_prepare_play_bar)
    ProgressBar mPrepareAudioBar;
    @BindView(R.id.user_voice_play_control)
    ImageButton mPlayControl;
    @BindView(R.id.user_voice_record_hint)
    TextView mRecordTextHint;
    @BindView(R.id.user_voice_remove_bar)
    ProgressBar mRemoveAudioBar;
    @BindView(R.id.user_voice_upload_progress)
    ProgressBar mUploadAudioBar;
    @BindView(R.id.user_voice_visializer)
    AudioPeeksVisualizerBarView mPeeksVisualizer;

    @BindView(R.id.vip_box_not_trial)
    LinearLayout mBoxNotTrial;
    @BindView(R.id.vip_box_trial)
    LinearLayout mBoxTrial;
    @BindView(R.id.vip_box_trial_text)
    TextView mTrialTextView;

    /**
     * Request code passed to ActivityCompat.requestPermissions when the record button finds
     * recording permissions missing.
     */
    private static final int PERMISSIONS_REQUEST_AUDIO = 1337;
    /**
     * Shared recorder obtained in startRecording. After peaks are calculated, in onStop and in
     * onDestroyView it is destroyed and set to null. While it is null, onRecordTimeChanged makes
     * no changes.
     */
    private AudioNotesRecorder mAudioNoteRecorder;
    /**
     * Created lazily on the first play tap, so null means the next tap must prepare it again. It
     * is destroyed on removal, in onStop and in onDestroyView.
     */
    private AudioNotesPlayer mAudioNotesPlayer;
    /**
     * Toggled by startRecording and stopRecording. onStopRecordCallback and onStop clear it;
     * onRecordBtnClick reads it to choose between start and stop.
     */
    private boolean isRecording = false;
    /**
     * Set only after permissions are granted in onPermissionsGranted. initAudioNoteCard reads it
     * to pick the record card over the start card; removal and onStop reset it.
     */
    private boolean isReadyToRecord = false;
    private boolean isPlaying = false;
    /**
     * Built with the looper of the thread constructing the fragment. Message 0 starts a
     * self-repeating poll that moves the visualizer to position / duration; for example, 5000 ms
     * of 20000 ms draws 0.25.
     */
    private Handler mHandler = new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(Message msg) {
            // Returning without re-posting ends the polling loop once the visualizer view or the
            // player is gone.
            if (mPeeksVisualizer == null || mAudioNotesPlayer == null) {
                return true;
            }

            int duration = mAudioNotesPlayer.getDuration();
            int position= mAudioNotesPlayer.getCurrentPosition();

            // Skips the update while the duration is still 0, which avoids dividing by zero, and
            // while playback has not moved yet.
            if (duration > 0 && position > 0) {
                mPeeksVisualizer.updatePlayerPercent((position * 1.0f) / duration);
            }

            // Once the player stops playing, the bar is drawn full and any queued poll is dropped,
            // so the loop ends.
            if (!mAudioNotesPlayer.isPlaying()) {
                mPeeksVisualizer.updatePlayerPercent(1);
                mHandler.removeMessages(0);
                return true;
            }

            // Re-posts itself at the recorder's peak interval, so progress refreshes at that rate.
            // pauseAudio and onCompletionCallback remove the pending message to stop it.
            mHandler.sendEmptyMessageDelayed(0, AudioNotesRecorder.getPeaksRecordDelay());

            return true;
        }
    });

    private RecyclerView mProfileRecyclerView;
    private LinearLayoutManager mLinearLayoutManager;
    private UserPrefsDelegateAdapter mPrefsAdapter;

    private void showChangeUserAboutInfoDialog(final String statusPrefId) {}

    public abstract boolean isChangeBirthdayLock();

    public abstract boolean isChangeGenderLock();

    /**
     * Text for the no-photo placeholder; onUserPhotosChanged applies it on every photo update.
     */
    public abstract String getDescriptionForPhotoMotivator();

    @ColorRes
    public abstract int getAccentColor();

    @Override
    public int getLayoutResource() {
        return R.layout.fragment_my_profile_new;
    }

    /**
     * Shared action for the floating add button and the empty-photo placeholder. Subclasses can
     * override it to change both at once.
     */
    public void behaviorOnAddPhoto() {
        showUploadPhotoDialog();
    }

    /**
     * Only results for request code 15498, used by the city picker launched from the field list,
     * are handled. Other codes only reach the superclass.
     */
    @Override
    public void onActivityResult(final int requestCode, final int resultCode, final Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        switch (requestCode) {
            case 15498:
                onFindCityResult(resultCode, data);
                break;
        }
    }

    /**
     * In portrait-only mode the stored full photo height, minus the action bar and status bar,
     * becomes the container height. For example, 1200 - 168 - 72 gives 960. A stored -1 means no
     * size has been saved, and the layout is left unchanged. Otherwise the height comes from the
     * tablet root layout once it has measured itself.
     */
    public void calculatePhotoSize(final View rootView) {
        // Вот тут задаем высоту фотке
        final View photosContainer = rootView.findViewById(R.id.my_profile_photo_container);
        if (getResources().getBoolean(R.bool.portrait_only)) {

            int height = SharedPrefs.getInstance().getInt("GameFragment.KEY_PHOTOVIEW_SIZE", -1);

            if (height >= 0) {
                int _actionbar = BaseUtils.getThemeAttributeDimensionSize(getActivity(), android.R.attr.actionBarSize);
                int _statusbar = BaseUtils.getStatusBarHeight(getActivity());
                height -= _actionbar;
                height -= _statusbar;

                photosContainer.getLayoutParams().height = height;
                // forceLayout marks the container for re-measure so the new height takes effect on
                // the next layout pass.
                photosContainer.forceLayout();
            }

        } else {

            if (mGameCardTabletRootLayout != null) {
                mGameCardTabletRootLayout.setOnViewParamsReadyListener(new GameCardTabletRootLayout.OnViewParamsReadyListener() {
                    @Override
                    public void onViewParamsReady(int height, int other1, int other2, int other3) {
                        photosContainer.getLayoutParams().height = height;
                        photosContainer.forceLayout();

                        // Clearing the listener after the first report applies the height only
                        // once, even if the layout reports again.
                        mGameCardTabletRootLayout.setOnViewParamsReadyListener(null);
                    }
                });
            }

        }
    }

    /**
     * Logs the tap and then defers to behaviorOnAddPhoto, so a subclass override also changes this
     * button.
     */
    public void initAddPhoto(final View rootView) {
        FloatingActionButton addButton = rootView.findViewById(R.id.my_profile_add_photo_button);
        addButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                StatisticsManager.getInstance().send("ACTIVITY_MY_PROFILE", "click_upload_photo_icn");
                behaviorOnAddPhoto();
            }
        });
    }

    /**
     * Must run before subscribeOnUserPhotoChanged in onViewCreated, because onUserPhotosChanged
     * calls setDataSet on mPhotosPagerAdapter without a null check. Swiping updates the position
     * text, and tapping a photo opens the gallery at that index.
     */
    public void initPhotoViewPager(final View rootView) {
        ViewPager viewPager = rootView.findViewById(R.id.my_profile_photo_view_pager);
        viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(final int position) {
                updatePageTextIndicator(position, mPhotosPagerAdapter.getCount());
            }
        });

        mPhotosPagerAdapter = new MyProfilePhotosPagerAdapter();
        mPhotosPagerAdapter.setOnItemClickListener(new MyProfilePhotosPagerAdapter.OnItemClickListener() {
            @Override
            public void onItemClickListener(final View view, final int position) {
                StatisticsManager.getInstance().send("ACTIVITY_MY_PROFILE", "click_photo");
                startGalleryProfileActivity(view.getContext(), position);
            }
        });
        viewPager.setAdapter(mPhotosPagerAdapter);

        UnderlinePageIndicator indicator = rootView.findViewById(R.id.my_profile_photo_page_indicator);
        // With fading off, the underline indicator stays drawn instead of fading out after paging
        // stops.
        indicator.setFades(false);
        indicator.setViewPager(viewPager);
    }

    /**
     * Chooses the social block state from the user model: when connected it shows the disconnect
     * action and loads photos at once, otherwise it shows the connect action.
     */
    public void initInstagramViews() {
        if (mCurrentUser.isInstagramConnected()) {
            configureInstagramViewsForDisconnecting();
            loadInstagramPhotos(mCurrentUser.getIgUserId(), mCurrentUser.getIgUsername());
        } else {
            configureInstagramViewsForConnecting();
        }
    }

    /**
     * Puts the social block into its not-connected state. The photos, preloader and error are
     * hidden, and the label becomes a connect action. Tapping the label logs the click, checks the
     * network and starts the social login. A successful login loads the returned account's photos.
     */
    public void configureInstagramViewsForConnecting() {
        hideInstagramPhotoContainer();

        if (mInstagramConnectionWrapper != null) {
            mInstagramConnectionWrapper.setVisibility(View.GONE);
        }

        mInstagramPhotoPreLoader.setVisibility(View.GONE);
        mInstagramErrorView.setVisibility(View.GONE);
        // The error view, shown when loading fails, opens the user's social profile instead of
        // retrying.
        mInstagramErrorView.setOnClickListener(
                new View.OnClickListener() {
                    @Override
                    public void onClick(final View v) {
                        openUserInstagramProfile();
                    }
                }
        );

        mInstagramConnectTextView.setText(
                getActivity().getResources().getString(R.string.my_profile_instagram_connect_photo)
        );

        mInstagramConnectTextView.setOnClickListener(
                new View.OnClickListener() {
                    @Override
                    public void onClick(final View clickedView) {
                        StatisticsManager.getInstance().send("ACTIVITY_MY_PROFILE", "click_instagramm_connect");

                        if (BaseUtils.isNetworkAvailable(SweetMeet.getAppContext())) {
                            SocialInstagram instagramSocial = (SocialInstagram) Social.getInstance(
                                    Social.SocialNetwork.INSTAGRAM,
                                    BaseMyProfileNewFragment.this.getActivity()
                            );

                            instagramSocial.login(
                                    new SocialInstagram.SocialLoginCallback() {
                                        @Override
                                        public void onSuccess(SocialInstagram.LoginData result) {
                                            // The login result can arrive after the fragment is
                                            // detached, so views are touched only while it is
                                            // still added.
                                            if (isAdded()) {
                                                loadInstagramPhotos(result.userId, result.username);
                                            }
                                        }

                                        @Override
                                        public void onFail(Void result) {
                                            if (isAdded()) {
                                                // Re-enables the tapped label after a failed login
                                                // so the user can try again.
                                                clickedView.setEnabled(true);
                                            }
                                        }
                                    }
                            );

                            // Counted as soon as login starts, whatever its outcome.
                            Statistic.getInstance().increment(3215);
                        } else {
                            Toast.makeText(
                                    BaseMyProfileNewFragment.this.getActivity(),
                                    R.string.check_internet_connection,
                                    Toast.LENGTH_LONG
                            ).show();
                        }
                    }
                }
        );
    }

    /**
     * Relabels the social action as disconnect. When online, a tap disconnects and hides the
     * photos, and disconnectInstagram also switches the label back to the connect state. When
     * offline, only a toast is shown.
     */
    public void configureInstagramViewsForDisconnecting() {
        mInstagramConnectTextView.setText(
                getActivity().getResources().getString(R.string.my_profile_instagram_disconnect_photo)
        );

        mInstagramConnectTextView.setOnClickListener(
                new View.OnClickListener() {
                    @Override
                    public void onClick(final View v) {
                        if (BaseUtils.isNetworkAvailable(SweetMeet.getAppContext())) {
                            disconnectInstagram();
                            hideInstagramPhotoContainer();
                        } else {
                            Toast.makeText(
                                    BaseMyProfileNewFragment.this.getActivity(),
                                    R.string.check_internet_connection,
                                    Toast.LENGTH_LONG
                            ).show();
                        }
                    }
                }
        );
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        // Stored before super so the index is part of the saved bundle that onCreate reads back.
        outState.putInt(PARAMS_SELECTED_PHOTO_INDEX, mPhotoViewIndex);

        super.onSaveInstanceState(outState);
    }

    @Override
    public void onStart() {
        super.onStart();
        // The voice card is built only when the "audioGreetings" shared flag is on; otherwise its
        // containers stay as inflated. onStart runs after onViewCreated, so mCurrentUser is
        // already set here.
        if (SharedPrefs.getInstance().getBoolean("audioGreetings", false)) {
            initAudioNoteCard();
        }

        mLastUserName = mCurrentUser.getName();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        PhotoManager.getInstance().refresh();
        // A fresh map per view. Edits from an earlier view were already sent by the onPause that
        // preceded its destruction.
        mSavedPrefValues = new HashMap<>();
        mCurrentUser = CurrentUserManager.getInstance().get();
        // The title is the name, a comma and the age; an age of 27 gives "<name>, 27".
        getActivity().setTitle(getRepresentUserNameAgeString(mCurrentUser.getName(),
                mCurrentUser.getAge()));
        mContentView.requestFocus();

        // Order matters: the pager adapter must exist before the photo subscription, and the
        // recycler view and its layout manager must exist before initUserInfo attaches an adapter
        // and divider.
        calculatePhotoSize(view);
        initAddPhoto(view);
        initPhotoViewPager(view);
        initInstagramViews();
        initProfileRecyclerView(view);

        // initUserInfo needs the field structure from UserPrefsProvider. When that is empty, it is
        // fetched first, and initUserInfo runs from the success callback.
        if (!UserPrefsProvider.getInstance().isEmpty()) {
            initUserInfo();
        } else {
            requestProfileStructure();
        }

        subscribeOnUserChanged();
        subscribeOnUserPhotoChanged();
        subscribeOnUserPhotoRejected();
    }

    /**
     * Called for each non-null user emission. It replaces mCurrentUser and hands the model to
     * syncViewsByUser, which subclasses can override to refresh their views.
     */
    public void onUserChanged(UserModelCurrent userModel) {
        mCurrentUser = userModel;
        syncViewsByUser(userModel);
    }

    @Override
    public void onDestroyView() {
        // Evicts each pager image from the image pipeline's caches except index 0. With three
        // photos, indexes 1 and 2 are evicted.
        if (mPhotosPagerAdapter != null && mPhotosPagerAdapter.getCount() > 0) {
            // Первое фото оставляем в кеше
            for (int i = 1; i < mPhotosPagerAdapter.getCount(); ++i) {
                Uri uri = mPhotosPagerAdapter.getItem(i);
                ImagePipelineFactory.getInstance().getImagePipeline().evictFromCache(uri);
            }

        }

        // Recorder and player are released before super.onDestroyView, while this fragment still
        // holds them.
        if (mAudioNoteRecorder != null) {
            mAudioNoteRecorder.destroy();
            mAudioNoteRecorder = null;
        }

        if (mAudioNotesPlayer != null) {
            mAudioNotesPlayer.destroy();
            mAudioNotesPlayer = null;
        }
        super.onDestroyView();
    }

    @Override
    public void onStop() {

        // Clearing both flags means that after a restart initAudioNoteCard shows the start card
        // again, unless the user already has a greeting.
        isRecording = false;
        isReadyToRecord = false;

        if (mAudioNoteRecorder != null) {
            // stop is called before destroy so an active recording is ended first.
            mAudioNoteRecorder.stop();
            mAudioNoteRecorder.destroy();
            mAudioNoteRecorder = null;
        }

        if (mAudioNotesPlayer != null) {
            // pause is called before destroy so playback halts first. The next play tap builds a
            // new player because the field is nulled.
            mAudioNotesPlayer.pause();
            mAudioNotesPlayer.destroy();
            mAudioNotesPlayer = null;
        }

        super.onStop();
    }

    @Override
    public void onPause() {
        super.onPause();

        // Restores the name captured in onStart when the current one is empty, before the user is
        // serialised below.
        if (TextUtils.isEmpty(mCurrentUser.getName())) {
            mCurrentUser.setFirstName(mLastUserName);
        }



        // Stats for changed fields are sent on a pool thread, reading mSavedPrefValues while the
        // save below is prepared on this thread.
        ExecutorsPoolProvider.getInstance().submit(() -> {
            onProfileFieldStatEventSend();

        });

        // A null or empty result means nothing was edited in this view, and no save request is
        // made.
        String aaa = createJsonToServer();
        if(aaa != null && !aaa.isEmpty()) {
            String s = new String(aaa.getBytes(), StandardCharsets.UTF_8);
            // The save is tied to the fragment through unsubscribeOnDestroyCreatedState, and its
            // result is ignored.
            unsubscribeOnDestroyCreatedState(CurrentUserManager.getInstance().save(mCurrentUser, s), saved -> null);
        }

    }

    /**
     * Sends one "update_<alias>" event per edited key whose pref is known to UserPrefsProvider;
     * unknown ids are skipped. With no edits it sends nothing.
     */
    private void onProfileFieldStatEventSend() {
        if (mSavedPrefValues == null || mSavedPrefValues.isEmpty()) {
            return;
        }

        // Получаем изменения
        for (Map.Entry<String, Object> entry : mSavedPrefValues.entrySet()) {

            BaseUserPrefs pref = UserPrefsProvider.getInstance().getById(entry.getKey());
            if (pref == null) continue;

            StatisticsManager.getInstance().send("ACTIVITY_MY_PROFILE", "update_" + pref.getAlias());
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Reads the photo index only when the bundle has the key, so a state saved without it
        // keeps 0.
        if (savedInstanceState != null) {
            if (savedInstanceState.containsKey(PARAMS_SELECTED_PHOTO_INDEX)) {
                mPhotoViewIndex = savedInstanceState.getInt(PARAMS_SELECTED_PHOTO_INDEX);
            }
        }
    }

    /**
     * Starts from the edits and adds every unedited card-extension value, so the payload carries
     * the full card. Each edited card field sends a "filled_field_alias" event. Unedited city is
     * skipped, because the card holds the city name while an edit from onFindCityResult holds the
     * id. The result is Gson JSON; String[] values become JSON arrays.
     */
    private String createJsonToServer() {
        if (mSavedPrefValues.isEmpty()) {
            return null;
        }

        // disabledFields is the user's card extension map, keyed by pref id with string values.
        HashMap<String, String> disabledFields = mCurrentUser.getCardExtension();

        HashMap<String, Object> filledFields = new HashMap<>(mSavedPrefValues);


        String cityID = UserPrefsProvider.getInstance().getPrefIdByAlias("city");

        for (Map.Entry<String, String> fields : disabledFields.entrySet()) {
            if (filledFields.get(fields.getKey()) == null) {
                if (cityID != null && fields.getKey().equals(cityID)) {
                    continue;
                }
                filledFields.put(fields.getKey(), fields.getValue());
            } else {
                HashMap<String, Object> stats = new HashMap<>();

                stats.put("filled_field_alias", UserPrefsProvider.getInstance().getById(fields.getKey()).getAlias());
                StatisticsManager.getInstance().send(IStatSendable.STATS_PROVIDER.SNOW_PLOW, "COUNTERS", "user_form", stats);
            }
        }

        // Считаем кол-во заполненных полей
        int fieldCount = 0;
        // Counts non-empty card values except the field aliased "age". It reads the user's card
        // extension, not the edits map.
        for (Map.Entry<String, String> fields : mCurrentUser.getCardExtension().entrySet()) {
            BaseUserPrefs pref = UserPrefsProvider.getInstance().getById(fields.getKey());
            if (pref != null && !fields.getValue().isEmpty() && !pref.getAlias().equals("age")) // Не считаем возраст
                fieldCount++;
        }

        // -1 means initUserInfo has not seeded the stored count yet; in that case no count events
        // are sent here.
        int oldFieldCount = SharedPrefs.getInstance().getInt("user_prefs_filled_count", -1);
        if (oldFieldCount != -1) {
            if (oldFieldCount < fieldCount) { // Кол-во полей изменилось
                SharedPrefs.getInstance().set("user_prefs_filled_count", fieldCount);
                // Sends one event per value from the old count to the new count, both inclusive.
                // An old count of 3 and a new count of 5 send 3, 4 and 5. The stored count never
                // decreases here.
                for (int i = oldFieldCount; i <= fieldCount; i++) {
                    HashMap<String, Object> stats = new HashMap<>();
                    stats.put("filled_count", i);

                    StatisticsManager.getInstance().send(IStatSendable.STATS_PROVIDER.SNOW_PLOW, "COUNTERS", "user_form", stats);

                }

            }

        }


        return new Gson().toJson(filledFields);
    }

    /**
     * Fetches the profile field structure. On success, initUserInfo runs only while the fragment
     * is added. On failure nothing is done, so the field list stays without an adapter.
     */
    private void requestProfileStructure() {
        UserPrefsRestHelper.getInstance().getUserPrefsStructure(new UserPrefsRestHelper.Callback() {
            @Override
            public void onSuccess() {
                if (!isAdded()) {
                    return;
                }

                initUserInfo();
            }

            @Override
            public void onFailure() {

            }
        });
    }

    /**
     * Without card-extension data the method returns early: no adapter, listener, count seeding or
     * divider is set up. Otherwise it builds the field list from every pref the provider knows,
     * wires the edit callbacks, the custom "about" holder and the city picker, then loads the
     * user's values.
     */
    private void initUserInfo() {
        if (mCurrentUser.getCardExtension() == null || mCurrentUser.getCardExtension().isEmpty()) {
            return;
        }

        List<BaseUserPrefs> prefs = UserPrefsProvider.getInstance().getPrefsAsList();

        mPrefsAdapter = new UserPrefsDelegateAdapter(
                getContext(),
                prefs,
                true
        );
        mProfileRecyclerView.setAdapter(mPrefsAdapter);

        final OnValueChangeListener customSpinnerListener = new OnValueChangeListener() {
            @Override
            public void onChange(int positionInList, String aliasPrefId, String value, boolean isNeedUpdateViewHolder) {
                // The value is stored before the id check, so edits under ids unknown to the
                // provider are still saved in onPause, though the stats task skips them.
                mSavedPrefValues.put(aliasPrefId, value);
                if (UserPrefsProvider.getInstance().getById(aliasPrefId) == null) {
                    return;
                }

                if (mPrefsAdapter == null) {
                    return;
                }

                if (isNeedUpdateViewHolder) {
                    mPrefsAdapter.updateItem(positionInList, aliasPrefId, value);
                }
            }

            @Override
            public void onChange(int positionInList, String aliasPrefId, String[] values, boolean isNeedUpdateViewHolder) {
                // The map keeps the raw array, but the row shows the values joined by ";"; for
                // example {"a","b"} becomes "a;b".
                mSavedPrefValues.put(aliasPrefId, values);
                if (UserPrefsProvider.getInstance().getById(aliasPrefId) == null) {
                    return;
                }

                if (mPrefsAdapter == null) {
                    return;
                }

                if (isNeedUpdateViewHolder) {
                    mPrefsAdapter.updateItem(positionInList, aliasPrefId, TextUtils.join(";", values));
                }
            }

            // Partner-age changes are not recorded on this screen, so they never reach
            // mSavedPrefValues or the save payload.
            @Override
            public void onPartnerAgeChange(int positionInList, String aliasPrefId, String[] values) {

            }

            @Override
            public void onPartnerAgeChange(int positionInList, String aliasPrefId, String[] values, boolean isNeedUpdateViewHolder) {
            }

            @Override
            public void onNavigateToSupportChat() {
                navigateToSupportChat();
            }
        };


        mPrefsAdapter.setOnValueChangeListener(customSpinnerListener);
        mPrefsAdapter.setCustomViewHolder("about", new UserPrefsAboutViewHolderDelegate());

        // The city row opens FindCityActivity with request code 15498, which onActivityResult
        // passes to onFindCityResult.
        mPrefsAdapter.setCustomOnClickListener("city",
                () -> startActivityForResultWithReferrer(new Intent(getContext(), FindCityActivity.class),
                        15498));

        // Loads the user's current values into the rows; the second argument is passed as true in
        // every call on this screen.
        mPrefsAdapter.setItems(mCurrentUser.getCardExtension(), true);

        // Считаем кол-во заполненных полей
        if (SharedPrefs.getInstance().getInt("user_prefs_filled_count", -1) == -1) {
            int fieldCount = 0;
            for (Map.Entry<String, String> fields : mCurrentUser.getCardExtension().entrySet()) {
                BaseUserPrefs pref = UserPrefsProvider.getInstance().getById(fields.getKey());
                if (pref != null && !fields.getValue().isEmpty() && !pref.getAlias().equals("age")) // Не считаем возраст
                    fieldCount++;
            }
            SharedPrefs.getInstance().set("user_prefs_filled_count", fieldCount);

            HashMap<String, Object> stats = new HashMap<>();
            stats.put("filled_count", fieldCount);
            StatisticsManager.getInstance().send(IStatSendable.STATS_PROVIDER.SNOW_PLOW, "COUNTERS", "user_form", stats);
        }

        // The divider is added only while a context exists.
        if (getContext() != null) {
            DividerItemDecoration decoration = new DividerItemDecoration(getContext(),
                    mLinearLayoutManager.getOrientation());
            decoration.setDrawable(ContextCompat.getDrawable(getContext(), R.drawable.diveder_decoration_profile));
            mProfileRecyclerView.addItemDecoration(decoration);
        }
    }

    /**
     * Must run before initUserInfo, which uses both mProfileRecyclerView and mLinearLayoutManager.
     * Fixed size tells the RecyclerView that item changes do not alter its own size.
     */
    private void initProfileRecyclerView(View v) {
        mProfileRecyclerView = v.findViewById(R.id.rv);
        mLinearLayoutManager = new LinearLayoutManager(getContext());
        mProfileRecyclerView.setLayoutManager(mLinearLayoutManager);
        mProfileRecyclerView.setHasFixedSize(true);
    }

    /**
     * Picks the card: an existing greeting shows the play card. Without one, the start card is
     * shown until permissions are granted, then the record card.
     */
    private void initAudioNoteCard() {
        if (mCurrentUser.hasAudioGreeting()) {
            initAudioPlayCard();
        } else {
            if (!isReadyToRecord) {
                initStartContainer();
            } else {
                initAudioRecordCard();
            }
        }
    }

    private void startRecording() {
        // Called from onRecordBtnClick only when isRecording is false, so this sets it to true.
        isRecording = !isRecording;
        mAudioNoteRecorder = AudioNotesRecorder.getInstance();
        // The recording is named by the user id, which startUploadToServer later uses to find the
        // file, and is limited to 20 seconds.
        mAudioNoteRecorder.setRecordName(mCurrentUser.getId());
        mAudioNoteRecorder.setRecordDurationLimitInSecs(20);
        // The listener is set before record() so events from this recording reach the fragment.
        mAudioNoteRecorder.setRecorderListener(new IAudioNoteRecorderListener() {
            @Override
            public void onPeeksCalculated(final float[] peeks, final int size) {
                BaseMyProfileNewFragment.this.onPeeksCalculatedCallback(peeks);
            }

            @Override
            public void onRecordStop(final int duration) {
                BaseMyProfileNewFragment.this.onStopRecordCallback(duration);
            }
            @Override
            public void onRecordTimeChange(final int duration) {
                BaseMyProfileNewFragment.this.onRecordTimeChanged(duration);
            }
        });
        mAudioNoteRecorder.prepare();
        mAudioNoteRecorder.record();
        // Shows the hint at 0 right away; the recorder is already assigned, so onRecordTimeChanged
        // passes its null check.
        onRecordTimeChanged(0);
        Statistic.getInstance().increment(1040);
        StatisticsManager.getInstance().send("AUDIO_GREETING", "audio_my_profile_record");
        // Поставить иконку паузы, когда идет запись
        mRecordControl.setImageDrawable(ContextCompat.getDrawable(SweetMeet.getAppContext(), R.drawable.ic_pause_player));
    }

    /**
     * Builds the play card from the current user's peaks. The isAdded guard covers calls from the
     * delayed refresh and the error callback of removal. The upload and remove bars are hidden,
     * and the play and remove buttons are wired.
     */
    private void initAudioPlayCard() {
        if (!isAdded()) {
            return;
        }

        // Поставить иконку плей, когда не идет запись
        mPlayControl.setImageDrawable(ContextCompat.getDrawable(SweetMeet.getAppContext(), R.drawable.ic_play_player));
        mRecordContainer.setVisibility(View.GONE);
        mPlayContainer.setVisibility(View.VISIBLE);
        mPeeksVisualizer.setVisibility(View.VISIBLE);
        mPeeksVisualizer.setData(mCurrentUser.getAudioPeeks());

        if (mUploadAudioBar != null) {
            mUploadAudioBar.setVisibility(View.GONE);
        }

        if (mRemoveAudioBar != null) {
            mRemoveAudioBar.setVisibility(View.GONE);
        }

        mPlayControl.setVisibility(View.VISIBLE);
        mPlayControl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onPlayBtnClick();
            }
        });

        mRemoveBtn.setVisibility(View.VISIBLE);
        mRemoveBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(final View v) {
                onRemoveVoiceClick();
            }
        });
    }

    /**
     * The first tap creates and prepares the player asynchronously and disables the button;
     * onPlayerPrepared re-enables it and starts playback. Later taps toggle between pause and play
     * on the existing player.
     */
    private void onPlayBtnClick() {
        if (mAudioNotesPlayer == null) {
            if (mPrepareAudioBar != null) {
                mPrepareAudioBar.setVisibility(View.VISIBLE);
            }

            mAudioNotesPlayer = AudioNotesPlayer.getInstance();
            mAudioNotesPlayer.setUrl(mCurrentUser.getAudioGreeting());

            mAudioNotesPlayer.setCompletionListener(new MediaPlayer.OnCompletionListener() {
                @Override
                public void onCompletion(MediaPlayer mediaPlayer) {
                    onCompletionCallback();
                }
            });

            mAudioNotesPlayer.prepare(new MediaPlayer.OnPreparedListener() {
                @Override
                public void onPrepared(MediaPlayer mediaPlayer) {
                    onPlayerPrepared(mediaPlayer);
                }
            });
            mPlayControl.setEnabled(false);

            return;
        }

        if (mAudioNotesPlayer.isPlaying()) {
            pauseAudio();
        } else {
            playAudio();
        }
    }

    private void navigateToSupportChat() {
        // The chat screen class depends on the paid-chatters flag. Both receive the support user
        // id and the "support" source.
        Intent chatIntent = new Intent(getContext(), PaidChattersConfigProvider.INSTANCE.isPaidChattersEnable() ? PaidChatActivity.class : ChatActivity.class);
        chatIntent.putExtra("ModernChatFragment.PARAM_USER_ID", SweetMeet.getSupportUserId());
        chatIntent.putExtra("ModernChatFragment.FROM_SOURCE", "support");

        // When adverts on chat start are enabled, the helper gets the intent and the progress show
        // and hide callbacks. Otherwise the chat opens at once.
        if (AdvertSettingsProvider.getInstance().isShowOnChartStartEnabled()) {
            ShowOnStartChatFullscreenAdvertHelper.Companion.tryShow(
                    chatIntent,
                    getBaseActivity(),
                    BaseMyProfileNewFragment.this::showSupportProgress,
                    BaseMyProfileNewFragment.this::hideSupportProgress
            );
        } else {
            createBackStack(chatIntent);
        }
    }

    /**
     * addNextIntentWithParentStack adds the target's declared parent activities under it, and
     * startActivities launches the whole stack.
     */
    private void createBackStack(Intent chatIntent) {
        TaskStackBuilder stackBuilder = TaskStackBuilder.create(getContext());
        stackBuilder.addNextIntentWithParentStack(chatIntent);
        stackBuilder.startActivities();
    }

    /**
     * Returns null as Unit so the method fits the Kotlin function type passed to the advert
     * helper; hideSupportProgress does the same.
     */
    private Unit showSupportProgress() {
        getBaseActivity().showProgress(getResources().getString(R.string.ad_preloader_text));
        return null;
    }

    private Unit hideSupportProgress() {
        getBaseActivity().hideProgress();
        return null;
    }

    private void pauseAudio() {
        if (mAudioNotesPlayer == null) {
            return;
        }

        mAudioNotesPlayer.pause();
        // Поставить иконку плей, когда пауза
        mHandler.removeMessages(0);
        mPlayControl.setImageDrawable(ContextCompat.getDrawable(SweetMeet.getAppContext(), R.drawable.ic_play_player));
    }

    private void playAudio() {
        if (mAudioNotesPlayer == null) {
            return;
        }

        mAudioNotesPlayer.play();
        // Starts the progress poll at once; each message re-posts itself while playing.
        mHandler.sendEmptyMessage(0);
        // Поставить иконку паузы, когда идет воспроизведение
        mPlayControl.setImageDrawable(ContextCompat.getDrawable(SweetMeet.getAppContext(), R.drawable.ic_pause_player));
    }

    /**
     * The prepare callback is asynchronous, so views are checked for null before use. Playback
     * then starts without another tap.
     */
    private void onPlayerPrepared(MediaPlayer mediaPlayer) {
        if (mPlayControl != null) {
            mPlayControl.setEnabled(true);
        }
        if (mPrepareAudioBar != null) {
            mPrepareAudioBar.setVisibility(View.GONE);
        }
        playAudio();
    }

    /**
     * Clears isRecording only if it is still set, so a later tap goes to startRecording instead of
     * stopRecording.
     */
    private void onStopRecordCallback(int duration) {
        if (!isRecording) {
            return;
        }

        isRecording = false;
    }

    /**
     * Uploads only while resumed and attached. The recorder is then destroyed and nulled, so no
     * further time updates reach the hint. If not resumed, the recorder is kept until onStop
     * destroys it.
     */
    private void onPeeksCalculatedCallback(float[] peeks) {
        if (!isResumed()) {
            return;
        }

        if (getActivity() == null) {
            return;
        }

        startUploadToServer(peeks);
        mAudioNoteRecorder.destroy();
        mAudioNoteRecorder = null;
    }

    /**
     * Shows the elapsed seconds against the recorder's maximum, zero-padded: 7 of 20 shows as
     * "07/20".
     */
    private void
    onRecordTimeChanged(int time) {
        if (mRecordTextHint == null) {
            return;
        }

        if (mAudioNoteRecorder == null) {
            return;
        }

        mRecordTextHint.setText(String.format(
                Locale.getDefault(),
                "Запись идет." + "\n" + " Записано %02d/%02d сек",
                time,
                mAudioNoteRecorder.getMaxRecordDuration()
        ));
    }

    /**
     * Finds the file recorded under the current user's id and returns silently if the user or the
     * file is missing. Peaks are joined with commas, for example {0.1f, 0.5f} becomes "0.1,0.5".
     * The upload runs on a pool thread.
     */
    private void startUploadToServer(float[] peeks) {
        UserModelBase currentUser = CurrentUserManager.getInstance().get();
        if (currentUser == null) {
            return;
        }

        File audioFile = AudioNotesRecorder.getRecordedFile(currentUser.getId());
        if (audioFile == null) {
            return;
        }

        if (mUploadAudioBar != null) {
            mUploadAudioBar.setVisibility(View.VISIBLE);
        }

        if (mRecordTextHint != null) {
            mRecordTextHint.setVisibility(View.INVISIBLE);
        }

        OapiRequest.Parameters requestParameters = new OapiRequest.Parameters();
        requestParameters.put("audio", audioFile);

        if (peeks != null) {
            List<Float> peeksList = new ArrayList<>();
            for (int i = 0 ; i < peeks.length; i++) {
                peeksList.add(peeks[i]);
            }

            requestParameters.put("visualization", TextUtils.join(",", peeksList));
        }

        ExecutorsPoolProvider.getInstance().submit(() -> uploadAudio(requestParameters));
    }

    /**
     * The player is released and the bar reset before the dialog, so even after Cancel the next
     * play tap prepares a new player. On confirm, the controls are hidden, the removal bar is
     * shown, and "meeting.dropAudio" is sent from a pool thread.
     */
    private void onRemoveVoiceClick() {
        if (mAudioNotesPlayer != null) {
            mAudioNotesPlayer.destroy();
            mAudioNotesPlayer = null;
        }

        if (mPeeksVisualizer != null) {
            mPeeksVisualizer.updatePlayerPercent(0);
        }

        if (getContext() == null) {
            return;
        }

        new AlertDialog.Builder(getContext(), R.style.RoundedAlertDialog)
                .setTitle("Удаление сообщения")
                .setMessage("Вы действительно хотите удалить свое голосовое сообщение?")
                .setPositiveButton("Удалить", (dialogInterface, i) -> {

                    mRemoveBtn.setVisibility(View.GONE);
                    mPlayControl.setVisibility(View.GONE);
                    mPeeksVisualizer.setVisibility(View.GONE);

                    if (mRemoveAudioBar != null) {
                        mRemoveAudioBar.setVisibility(View.VISIBLE);
                    }

                    if (mAudioNotesPlayer != null) {
                        mAudioNotesPlayer.destroy();
                        mAudioNotesPlayer = null;
                    }

                    // Отправляем на сервак
                    ExecutorsPoolProvider.getInstance().submit(new Runnable() {
                        @Override
                        public void run() {
                            new OapiRequest("meeting.dropAudio").send(new OapiRequest.OapiCallback() {
                                @Override
                                public void onSuccess(@NonNull JsonElement response) {
                                    // When the fragment is not resumed, success changes nothing on
                                    // screen, and the removal bar stays visible.
                                    if (!isResumed()) {
                                        return;
                                    }

                                    // Clearing the flag makes the rebuilt card the start card,
                                    // once the refreshed user no longer has a greeting.
                                    isReadyToRecord = false;
                                    CurrentUserManager.getInstance().refreshWithMainScope(user -> null);

                                    // Обновляем карточку через 2.5 секунды
                                    Handler refreshHandler = new Handler(Looper.getMainLooper());
                                    refreshHandler.postDelayed(() -> {
                                        updateProfileAfterAudioUploading();
                                    }, 2500);
                                }
                                @Override
                                public void onError(@Nullable OapiRequest.OapiError error) {
                                    // Posted to the main looper because the callback thread is not
                                    // known, and initAudioPlayCard touches views.
                                    new Handler(Looper.getMainLooper()).post(() -> initAudioPlayCard());
                                }
                            });
                        }
                    });


                }).setNegativeButton(R.string.btn_cancel, (dialogInterface, i) -> {
                    dialogInterface.dismiss();
                }).create()
                .show();
    }

    /**
     * Shows the record card and then calls onRecordBtnClick at once, so opening the card starts
     * recording. The isAdded guard covers calls from delayed refreshes.
     */
    private void initAudioRecordCard() {
        if (!isAdded()) {
            return;
        }

        mRecordContainer.setVisibility(View.VISIBLE);
        mPlayContainer.setVisibility(View.GONE);
        if (mRecordTextHint != null) {
            mRecordTextHint.setVisibility(View.VISIBLE);
        }

        if (mUploadAudioBar != null) {
            mUploadAudioBar.setVisibility(View.GONE);
        }

        // Поставить иконку паузы на кнопку записи
        mRecordControl.setImageDrawable(ContextCompat.getDrawable(SweetMeet.getAppContext(), R.drawable.ic_pause_player));
        mRecordControl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onRecordBtnClick();
            }
        });

        // deal with permissions and start recording
        onRecordBtnClick();
    }

    /**
     * If the recorder reports missing permissions, it only requests them and returns. Otherwise
     * each tap toggles between startRecording and stopRecording based on isRecording.
     */
    private void onRecordBtnClick() {
        if (!AudioNotesRecorder.checkPermissions()) {
            ActivityCompat.requestPermissions(getBaseActivity(),
                    AudioNotesRecorder.getNeededPermissions(),
                    PERMISSIONS_REQUEST_AUDIO);
            return;
        }

        if (!isRecording) {
            startRecording();
        } else {
            stopRecording();
        }
    }

    private void perfomStartContainerClick() {
        if (getActivity() == null) {
            return;
        }

        // Audio and storage permissions are asked through the Kotlin helper, which calls back with
        // a single accepted flag.
        PermissionUtilsKt.requestPermissions(
                new String[]{
                        Manifest.permission.RECORD_AUDIO,
                        Manifest.permission.WRITE_EXTERNAL_STORAGE,
                },
                (Boolean accepted) -> {
                    onPermissionsGranted(accepted);
                    return null;
                });

    }

    /**
     * Resets the bar and icon at the end of playback but keeps the player. The next tap then finds
     * isPlaying false and replays through playAudio.
     */
    private void onCompletionCallback() {
        if (mPeeksVisualizer != null) {
            mPeeksVisualizer.updatePlayerPercent(0);
        }

        mHandler.removeMessages(0);
        if (mPlayControl != null) {
            mPlayControl.setImageDrawable(ContextCompat.getDrawable(SweetMeet.getAppContext(), R.drawable.ic_play_player));
        }
    }

    /**
     * On grant, hides the start card and sets isReadyToRecord before building the record card,
     * which starts recording. On denial, the start card stays.
     */
    private Unit onPermissionsGranted(Boolean accepted) {
        if (accepted) {
            mStartContainer.setVisibility(View.GONE);
            isReadyToRecord = true;
            initAudioRecordCard();
        }

        return null;
    }

    private void stopRecording() {
        // The flag is cleared before stop(), so a stop report through onStopRecordCallback finds
        // it false and does nothing.
        isRecording = !isRecording;
        mAudioNoteRecorder.stop();
    }

    /**
     * Shows only the start card and logs that it was shown. It runs each time the card is rebuilt
     * in this state, for example on every onStart while the flag is on.
     */
    private void initStartContainer() {
        if (!isAdded()) {
            return;
        }

        mRecordContainer.setVisibility(View.GONE);
        mPlayContainer.setVisibility(View.GONE);
        mStartContainer.setVisibility(View.VISIBLE);

        mUploadAudioBar.setVisibility(View.GONE);

        mStartContainer.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                perfomStartContainerClick();
            }
        });

        Statistic.getInstance().increment(1039);
        StatisticsManager.getInstance().send("AUDIO_GREETING", "audio_my_profile_shown");
    }

    /**
     * Package-private entry point for UploadAudioCallback and the removal flow. It rebuilds the
     * voice card from the state of mCurrentUser at that moment.
     */
    final void updateProfileAfterAudioUploading() {
        initAudioNoteCard();
    }

    /**
     * Runs on a pool thread from startUploadToServer. The callback holds this fragment so it can
     * rebuild the card after success.
     */
    private void uploadAudio(OapiRequest.Parameters params) {
        OapiRequest uploadRequest = new OapiRequest("meeting.uploadAudio", params);
        uploadRequest.send(new UploadAudioCallback(this));
    }

    /**
     * Called at the end of onUserPhotosChanged with the shown photo URIs; empty here so subclasses
     * can override it.
     */
    public void onUserPhotoChanged(final List<Uri> photos) {

    }

    /**
     * Called with the URLs of rejected photos after PhotoManager's rejected list is cleared; empty
     * here so subclasses can override it.
     */
    public void onUserPhotoRejected(final List<String> photos) {

    }

    private void subscribeOnUserChanged() {
        unsubscribeOnDestroyView(
                CurrentUserManager.getInstance().userObs(),
                userModelCurrent -> {
                    // Null emissions are skipped, so mCurrentUser is never replaced with null.
                    if (userModelCurrent == null) {
                        return null;
                    }

                    onUserChanged(userModelCurrent);
                    return null;
                },
                BaseMyProfileNewFragment::ignoreUserChangedError
        );
    }

    /**
     * Swallows stream errors and returns null as Unit; the photo and rejected-photo handlers below
     * do the same.
     */
    private static Unit ignoreUserChangedError(Throwable throwable) {
        return null;
    }

    private void subscribeOnUserPhotoChanged() {
        unsubscribeOnDestroyView(
                PhotoManager.getInstance().photosObs(),
                this::onUserPhotosChanged,
                BaseMyProfileNewFragment::ignorePhotoChangedError
        );
    }

    private static Unit ignorePhotoChangedError(Throwable throwable) {
        return null;
    }

    private void subscribeOnUserPhotoRejected() {
        unsubscribeOnDestroyView(
                PhotoManager.getInstance().getRejectedObs(),
                this::onUserPhotosRejected,
                BaseMyProfileNewFragment::ignorePhotoRejectedError
        );
    }

    private static Unit ignorePhotoRejectedError(Throwable throwable) {
        return null;
    }

    /**
     * Maps entries to URIs: DISPLAY entries use their remote photo URL, UPLOADING and
     * UPLOADING_AVATAR entries use their local file, and other statuses are dropped. For example,
     * [DISPLAY, UPLOADING, other] gives two URIs and positions the text at 1 of 2.
     */
    private Unit onUserPhotosChanged(final List<PhotoManager.Entry> entries) {
        List<Uri> uris = new ArrayList<>();

        for (int i =0; i < entries.size(); i++) {
            Uri uri = null;
            if (entries.get(i).status == PhotoManager.Status.DISPLAY) {
                uri = Uri.parse(entries.get(i).photo.getUrl());
            } else if (entries.get(i).status == PhotoManager.Status.UPLOADING || entries.get(i).status == PhotoManager.Status.UPLOADING_AVATAR) {
                uri = entries.get(i).file;
            }

            if (uri != null) {
                uris.add(uri);
            }

        }

        mPhotosPagerAdapter.setDataSet(uris);
        // Made visible before updatePageTextIndicator runs, because that method can hide the text
        // but never shows it again.
        mPhotoIndicatorTextView.setVisibility(View.VISIBLE);
        updatePageTextIndicator(0, uris.size());

        final View placeholderView = getView().findViewById(R.id.my_profile_default_placeholder_view);

        final TextView motivatorTextView = placeholderView.findViewById(R.id.my_profile_photo_motivator_description);
        motivatorTextView.setText(getDescriptionForPhotoMotivator());

        // View.findViewById returns the view itself when its id matches, so this listener is set
        // on the placeholder view.
        placeholderView.findViewById(R.id.my_profile_default_placeholder_view).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(final View v) {
                StatisticsManager.getInstance().send("ACTIVITY_MY_PROFILE", "click_upload_photo_slider");
                behaviorOnAddPhoto();
            }
        });
        final View bottomShadowView = getView().findViewById(R.id.my_profile_bottom_shadow_view);

        // With photos, the placeholder is hidden and the bottom shadow shown; with none, the
        // reverse.
        if (uris.size() > 0) {
            mPhotoViewIndex = uris.size();
            placeholderView.setVisibility(View.INVISIBLE);
            bottomShadowView.setVisibility(View.VISIBLE);
        } else {
            mPhotoViewIndex = 0;
            placeholderView.setVisibility(View.VISIBLE);
            bottomShadowView.setVisibility(View.INVISIBLE);
        }

        onUserPhotoChanged(uris);
        return null;
    }

    private Unit onUserPhotosRejected(final List<Photo> entries) {
        List<String> uris = new ArrayList<>(entries.size());

        for (int i = 0; i < entries.size(); i++) {
            uris.add(entries.get(i).getUrl());
        }
        // PhotoManager's rejected list is cleared before the hook runs.
        PhotoManager.getInstance().clearRejected();
        onUserPhotoRejected(uris);

        return null;
    }

    @SuppressLint("StringFormatInvalid")
    private void updatePageTextIndicator(final int position, final int count) {
        // position is zero-based and shown plus one: position 0 with 3 photos passes 1 and 3 to
        // the format string. A count of 0 hides the text.
        if (count != 0) {
            final String photoText = String.format(getActivity().getString(R.string.profile_viewer_photo), position + 1, count);
            mPhotoIndicatorTextView.setText(photoText);
        } else {
            mPhotoIndicatorTextView.setVisibility(View.INVISIBLE);
        }
    }

    /**
     * Called from onUserChanged; empty here so subclasses can refresh their views from the new
     * user.
     */
    public void syncViewsByUser(final UserModelCurrent userModel) {}

    /**
     * Passes the current user model and the tapped index to the gallery screen, which opens
     * through the base activity's goToActivity.
     */
    private void startGalleryProfileActivity(final Context context, final int position) {
        Intent intent = new Intent(context, GalleryProfileActivity.class);
        intent.putExtra("GalleryProfileActivity.PARAM_USER", mCurrentUser);
        intent.putExtra("GalleryProfileActivity.PARAM_PHOTO_POSITION", position);
        getBaseActivity().goToActivity(this, intent);
    }

    /**
     * Applies a picked location only for RESULT_OK with a non-empty city id. The user gets the
     * country and city, and the location is stored by city id. The id goes into the edits for the
     * save, while the card gets the name so the row shows it.
     */
    private void onFindCityResult(int resultCode, Intent data) {
        if (resultCode != Activity.RESULT_OK) {
            return;
        }

        String countryName = data.getStringExtra("country");
        String countryId = data.getStringExtra("country_id");
        String cityName = data.getStringExtra("city");
        String cityId = data.getStringExtra("city_id");

        if (TextUtils.isEmpty(cityId)) {
            return;
        }

        mCurrentUser.setCountryId(countryId);
        mCurrentUser.setCountry(countryName);

        mCurrentUser.setCityId(cityId);
        mCurrentUser.setCity(cityName);

        LocationUtils.Companion.saveLocation(mCurrentUser.getCityId(), null, null);

        BaseUserPrefs cityPref = UserPrefsProvider.getInstance().getByAlias("city");
        if (cityPref != null) {
            mSavedPrefValues.put(cityPref.getId(), cityId);
            mCurrentUser.getCardExtension().put(cityPref.getId(), cityName);
            if (mPrefsAdapter != null) {
                mPrefsAdapter.setItems(mCurrentUser.getCardExtension(), true);
            }
        }
    }

    /**
     * Shows the block with the preloader and asks for up to INSTAGRAM_PHOTO_COUNT photos. On
     * success, the existing pager adapter is reused when set, and the label switches to
     * disconnect. An empty result goes through onFail and shows the error view.
     */
    private void loadInstagramPhotos(final String userId, final String userName) {
        SocialInstagram instagramSocial = (SocialInstagram) Social.getInstance(
                Social.SocialNetwork.INSTAGRAM,
                this.getActivity()
        );
        showInstagramPhotoContainer();
        mInstagramPhotoPreLoader.setVisibility(View.VISIBLE);
        mInstagramErrorView.setVisibility(View.GONE);

        instagramSocial.getUserPhotos(
                userId, userName, INSTAGRAM_PHOTO_COUNT,
                new Social.SocialCallback<Social.PhotoList, Void>() {
                    @Override
                    public void onSuccess(Social.PhotoList result) {
                        if (!isAdded()) {
                            return;
                        }

                        if (result.size() > 0) {
                            InstagrammPhotosAdapter photosAdapter;
                            if (mInstagramPhotoViewPager.getAdapter() == null) {
                                photosAdapter = new InstagrammPhotosAdapter(getActivity());
                            } else {
                                photosAdapter = (InstagrammPhotosAdapter) mInstagramPhotoViewPager.getAdapter();
                            }
                            photosAdapter.setPhotos(result);
                            photosAdapter.setOnInstagramPhotoClickListener(
                                    new InstagrammPhotosAdapter.OnInstagramPhotoClickListener() {
                                        @Override
                                        public void onInstagramPhotoClick(final Social.Photo photo) {
                                            Intent intent = new Intent(getContext(), ImageViewerActivity.class);
                                            intent.putExtra(
                                                    "ImageViewerActivity.PARAM_IMAGE_URL",
                                            photo.getUrl(Integer.MAX_VALUE)
                                            );
                                            startActivityWithReferrer(intent);
                                        }

                                        @Override
                                        public void onInstagramMoreClick() {
                                            openUserInstagramProfile();
                                        }
                                    }
                            );
                            mInstagramPhotoViewPager.setAdapter(photosAdapter);
                            mInstagramPagerIndicator.setFades(false);
                            mInstagramPagerIndicator.setViewPager(mInstagramPhotoViewPager);
                            mInstagramPagerIndicator.setVisibility(View.VISIBLE);
                            configureInstagramViewsForDisconnecting();
                            always();
                        } else {
                            onFail(null);
                        }
                    }

                    @Override
                    public void onFail(Void result) {
                        if (!isAdded()) {
                            return;
                        }

                        always();
                        mInstagramErrorView.setVisibility(View.VISIBLE);
                    }

                    // Shared by both outcomes: it re-enables the label and hides the preloader.
                    private void always() {
                        mInstagramConnectTextView.setEnabled(true);
                        mInstagramPhotoPreLoader.setVisibility(View.GONE);
                    }
                }
        );
    }

    /**
     * Disconnects the social account and then resets the block to the connect state.
     */
    private void disconnectInstagram() {
        SocialInstagram instagramSocial = (SocialInstagram) Social.getInstance(
                Social.SocialNetwork.INSTAGRAM,
                this.getContext()
        );
        instagramSocial.disconnect();
        configureInstagramViewsForConnecting();
    }

    /**
     * Reads the username from CurrentUserManager's current user, not from mCurrentUser.
     */
    private void openUserInstagramProfile() {
        UserModelBase currentUser = CurrentUserManager.getInstance().get();
        SocialInstagram.openUserProfile(
                getContext(),
                currentUser.getIgUsername()
        );
    }

    private void showInstagramPhotoContainer() {
        if (mInstagramPhotoContainer != null) {
            mInstagramPhotoContainer.setVisibility(View.VISIBLE);
        }
    }

    private void hideInstagramPhotoContainer() {
        if (mInstagramPhotoContainer != null) {
            mInstagramPhotoContainer.setVisibility(View.GONE);
        }
    }

    /**
     * Produces "name, age". A null name appends as "null", since StringBuilder does that for a
     * null String.
     */
    private String getRepresentUserNameAgeString(final String userName, final int age) {
        StringBuilder userNameBuilder = new StringBuilder();
        userNameBuilder.append(userName);
        userNameBuilder.append(", ");
        userNameBuilder.append(String.valueOf(age));
        return userNameBuilder.toString();
    }
}
