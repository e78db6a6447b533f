/*
 * Abstract base fragment for the current user's own editable profile screen. It binds the profile
 * rows, shows the user's photos in a pager, and lets the user edit name, birthday, gender, "about"
 * text, city and server-defined preference groups through dialogs. Every edit is written into the
 * shared UserModelCurrent held in mCurrentUser. onViewCreated loads that model from
 * CurrentUserManager, wires each row, fetches the available preference groups, and then subscribes
 * to user, photo and rejected-photo streams whose updates refresh the views and call overridable
 * hooks. Selecting a row clears all highlights and then highlights that row's views, looked up by
 * its integer tag in mSelectableViewMap. The model is saved through CurrentUserManager on every
 * pause and after a city is picked; subclasses supply the accent colour, the photo motivator text
 * and the age/gender lock flags.
 */
package ru.dratatra.sweetmeet.fragment.profile;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.DatePickerDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.view.ContextThemeWrapper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.ColorRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.StringRes;
import androidx.core.content.ContextCompat;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.BindViews;

import com.facebook.imagepipeline.core.ImagePipelineFactory;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.viewpagerindicator.UnderlinePageIndicator;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import kotlin.Unit;

import ru.dratatra.sweetmeet.R;
import ru.dratatra.sweetmeet.SweetMeet;
import ru.dratatra.sweetmeet.activity.FindCityActivity;
import ru.dratatra.sweetmeet.activity.ImageViewerActivity;
import ru.dratatra.sweetmeet.activity.profile.GalleryProfileActivity;
import ru.dratatra.sweetmeet.adapter.InstagrammPhotosAdapter;
import ru.dratatra.sweetmeet.adapter.MyProfilePhotosPagerAdapter;
import ru.dratatra.sweetmeet.fragment.base.BaseFragment;
import ru.dratatra.sweetmeet.fragment.popup.EditAboutDialogFragment;
import ru.dratatra.sweetmeet.manager.CurrentUserManager;
import ru.dratatra.sweetmeet.manager.PhotoManager;
import ru.dratatra.sweetmeet.models.user.UserModelBase;
import ru.dratatra.sweetmeet.models.user.UserModelCurrent;
import ru.dratatra.sweetmeet.oapi.OapiRequest;
import ru.dratatra.sweetmeet.social.Social;
import ru.dratatra.sweetmeet.social.SocialInstagram;
import ru.dratatra.sweetmeet.utils.BaseUtils;
import ru.dratatra.sweetmeet.utils.LocationUtils;
import ru.dratatra.sweetmeet.utils.SharedPrefs;
import ru.dratatra.sweetmeet.utils.Statistic;
import ru.dratatra.sweetmeet.utils.Utils;
import ru.dratatra.sweetmeet.utils.simple_classes.SimpleTextWatcher;
import ru.dratatra.sweetmeet.utils.statistics.StatisticsManager;
import ru.dratatra.sweetmeet.widget.GameCardTabletRootLayout;

/**
 * Subclasses must implement the four abstract getters. They can override the two photo hooks,
 * which receive the lists produced by the PhotoManager subscriptions.
 */
public abstract class BaseMyProfileFragment extends BaseFragment {

    /**
     * Each row's key, set as its view tag and used in mSelectableViewMap; defaultBehaviorOnSelect
     * casts a clicked view's tag back to Integer to find which views to highlight. The values 0 to
     * 8 are distinct, so rows never share highlight lists.
     */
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
     * Bundle key under which mPhotoViewIndex is written in onSaveInstanceState and read back in
     * onCreate.
     */
    protected static final String PARAMS_SELECTED_PHOTO_INDEX = "BaseMyProfileFragment.PARAMS_SELECTED_PHOTO_INDEX";

    @BindView(R.id.my_profile_content_view) View mContentView;

    @BindView(R.id.my_profile_user_name_edit_text) EditText mUserNameEditText;
    @BindView(R.id.my_profile_birthday_text_view) TextView mBirthdayTextView;
    @BindView(R.id.my_profile_about_text_view) TextView mAboutTextView;
    @BindView(R.id.my_profile_gender_text_view) TextView mGenderTextView;

    @BindView(R.id.my_profile_location_text_view) TextView mLocationTextView;
    @BindView(R.id.my_profile_relations_text_view) TextView mRelationsTextView;
    @BindView(R.id.my_profile_children_text_view) TextView mChildrenTextView;
    @BindView(R.id.my_profile_target_text_view) TextView mTargetTextView;
    @BindView(R.id.my_profile_smoking_text_view) TextView mSmokingTextView;
    @BindView(R.id.my_profile_alco_text_view) TextView mAlcoTextView;

    /**
     * Views that are switched to the selected state together when their row is chosen; these lists
     * are the values stored in mSelectableViewMap.
     */
    @BindViews(R.id.my_profile_birthday_divider) List<View> mBirthdayViewList;
    @BindViews({R.id.my_profile_gender_divider, R.id.my_profile_gender_indicator}) List<View> mGenderViewList;
    @BindViews(R.id.my_profile_about_divider) List<View> mAboutViewList;

    @BindViews({R.id.my_profile_location_image_view, R.id.my_profile_location_divider,
            R.id.my_profile_location_text_view}) List<View> mLocationViewList;
    @BindViews({R.id.my_profile_relations_image_view, R.id.my_profile_relations_indicator,
            R.id.my_profile_relations_divider}) List<View> mRelationsViewList;
    @BindViews({R.id.my_profile_children_image_view, R.id.my_profile_children_indicator,
            R.id.my_profile_children_divider}) List<View> mChildrenViewList;
    @BindViews({R.id.my_profile_target_image_view, R.id.my_profile_target_indicator,
            R.id.my_profile_target_divider}) List<View> mTargetViewList;
    @BindViews({R.id.my_profile_smoking_image_view, R.id.my_profile_smoking_indicator,
            R.id.my_profile_smoking_divider}) List<View> mSmokingViewList;
    @BindViews({R.id.my_profile_alco_image_view, R.id.my_profile_alco_divider}) List<View> mAlcoViewList;

    /**
     * Preference rows. initUserInfoSelectableItems makes one visible only when the server response
     * lists its group id.
     */
    @BindView(R.id.my_profile_relations_container) View mContainerRelationsContainer;
    @BindView(R.id.my_profile_children_container) View mContainerChildrenContainer;
    @BindView(R.id.my_profile_purpose_container) View mContainerPurposeContainer;
    @BindView(R.id.my_profile_alcohol_container) View mContainerAlcoholContainer;
    @BindView(R.id.my_profile_smoking_container) View mContainerSmokingContainer;

    @BindView(R.id.my_profile_instagram_connect_text_view) @Nullable TextView mInstagramConnectTextView;
    @BindView(R.id.my_profile_instagram_photos) @Nullable ViewGroup mInstagramPhotoContainer;
    @BindView(R.id.my_profile_instagram_photo_view_pager) @Nullable ViewPager mInstagramPhotoViewPager;
    @BindView(R.id.my_profile_instagram_photo_indicator) @Nullable UnderlinePageIndicator mInstagramPagerIndicator;
    @BindView(R.id.my_profile_instagram_photo_preloader) @Nullable View mInstagramPhotoPreLoader;
    @BindView(R.id.my_profile_instagram_connection_wrapper) @Nullable RelativeLayout mInstagramConnectionWrapper;

    @BindView(R.id.my_profile_instagram_error_text_view) @Nullable View mInstagramErrorView;

    @BindView(R.id.my_profile_pager_indicator_text_view) TextView mPhotoIndicatorTextView;

    /**
     * Present only in layouts that have it; calculatePhotoSize falls back to doing nothing on
     * non-portrait-only screens when this is null.
     */
    @BindView(R.id.my_profile_tablet_root_layout) @Nullable GameCardTabletRootLayout mGameCardTabletRootLayout;

    /**
     * Passed as the count argument to SocialInstagram.getUserPhotos in loadInstagramPhotos.
     */
    protected static final int INSTAGRAM_PHOTO_COUNT = 25;

    /**
     * The single model every editor writes into. It is replaced by onViewCreated and
     * onUserChanged, and saved in onPause and onFindCityResult.
     */
    protected UserModelCurrent mCurrentUser;
    /**
     * Name captured in onStart; onPause restores it into the model when the user has cleared the
     * name field, so an empty name is never saved.
     */
    protected String mLastUserName = "";

    /**
     * Maps a row tag to the views highlighted for that row. Birthday, gender, about and location
     * are added up front; preference rows are added only when the server response includes their
     * group.
     */
    protected Map<Integer, List<View>> mSelectableViewMap = new HashMap<>();

    /**
     * Kept across recreation via PARAMS_SELECTED_PHOTO_INDEX. The photo subscription overwrites it
     * on each emission.
     */
    protected int mPhotoViewIndex;

    /**
     * Item the user tapped in the open single-choice dialog, or -1 when none was tapped. It is a
     * single field, so it tracks only the most recently shown dialog.
     */
    protected int mAnswerSelectedItemPosition;

    /**
     * Created in initPhotoViewPager, which must run before the photo subscription and the page
     * listener touch it.
     */
    protected MyProfilePhotosPagerAdapter mPhotosPagerAdapter;

    /**
     * Colour resource used to tint the OK/Cancel buttons of the selection and warning dialogs and
     * to colour the about editor.
     */
    @ColorRes
    public abstract int getAccentColor();

    /**
     * Text shown inside the empty-photos placeholder each time the photo list is refreshed.
     */
    public abstract String getDescriptionForPhotoMotivator();

    /**
     * When true, tapping the birthday row first shows the age/gender warning dialog; choosing
     * Continue there opens the date picker.
     */
    public abstract boolean isChangeBirthdayLock();

    /**
     * When true, tapping an editable gender row first shows the warning dialog; Continue then
     * opens the gender chooser.
     */
    public abstract boolean isChangeGenderLock();

    /**
     * Hook run at the end of each photo-stream update, with the display URIs in pager order; the
     * default does nothing.
     */
    public void onUserPhotoChanged(List<Uri> photoUriList) { }

    /**
     * Hook given the URLs of rejected photos after PhotoManager.clearRejected has been called; the
     * default does nothing.
     */
    public void onUserPhotoRejected(List<String> photoUriList) { }

    /**
     * Used by both the FAB and the empty-photo placeholder: drop keyboard focus, clear row
     * highlights, then call showUploadPhotoDialog.
     */
    public void behaviorOnAddPhoto() {
        behaviorForRemoveFocusEntryFields();
        deselectAllSelectableViews();
        showUploadPhotoDialog();
    }

    /**
     * Moves focus off the name field onto mContentView and hides the soft keyboard, so no row
     * stays focused while a dialog is open.
     */
    public void behaviorForRemoveFocusEntryFields() {
        // убираем у поля фокус, убираем с него курсов
        mUserNameEditText.clearFocus();

        // скрываем клавиатуру...
        BaseUtils.hideKeyboard(getActivity(), mUserNameEditText.getWindowToken());

        // ...и ставим фокус на корневой layout
        mContentView.requestFocus();
    }

    /**
     * Subscription is tied to the view's lifetime by unsubscribeOnDestroyView; errors go to
     * onUserChangedError.
     */
    private void subscribeOnUserChanged() {
        unsubscribeOnDestroyView(CurrentUserManager.getInstance().userObs(),
                user -> {
                    // Null emissions are skipped, so the views keep showing the last known user.
                    if (user != null) {
                        onUserChanged(user);
                    }
                    // The callback is a Kotlin function returning Unit; returning null satisfies
                    // that from Java.
                    return null;
                }, BaseMyProfileFragment::onUserChangedError);
    }

    /**
     * The field must be assigned before syncViewsByUser, because the title and gender branch there
     * read mCurrentUser rather than the parameter.
     */
    public void onUserChanged(UserModelCurrent user) {
        mCurrentUser = user;
        syncViewsByUser(user);
    }

    /**
     * Rewrites every row from the model. Setting the name text also fires the name TextWatcher,
     * which writes the same name back into mCurrentUser and refreshes the title.
     */
    public void syncViewsByUser(UserModelCurrent user) {
        getActivity().setTitle(
                getRepresentUserNameAgeString(mCurrentUser.getName(), mCurrentUser.getAge()));

        mUserNameEditText.setText(user.getName());
        mBirthdayTextView.setText(user.getBirthdayString());
        mAboutTextView.setText(user.getAbout());

        mLocationTextView.setText(user.getCity());

        mRelationsTextView.setText(user.getFamilyString());
        mChildrenTextView.setText(user.getChildrenString());
        mTargetTextView.setText(user.getAimString());
        mSmokingTextView.setText(user.getSmokingString());
        mAlcoTextView.setText(user.getAlcoholString());

        // For an editable gender, the text comes from variants_gender: index 1 when isFemale() is
        // true, otherwise index 0. A non-editable gender uses the model's own string.
        if (user.canChangeAgeGender()) {
            String[] genderStringArray = getResources().getStringArray(R.array.variants_gender);
            if (mCurrentUser.isFemale()) {
                mGenderTextView.setText(genderStringArray[1]);
            } else {
                mGenderTextView.setText(genderStringArray[0]);
            }
        } else {
            mGenderTextView.setText(user.getGenderString());
        }
    }

    /**
     * The FAB logs a statistics event and then runs the same add-photo flow as the placeholder.
     */
    public void initAddPhoto(View parentView) {
        FloatingActionButton addPhotoFab = parentView.findViewById(R.id.my_profile_add_photo_button);
        addPhotoFab.setOnClickListener(view -> {
            StatisticsManager.getInstance().send("ACTIVITY_MY_PROFILE", "click_upload_photo_icn");
            behaviorOnAddPhoto();
        });
    }

    /**
     * Connects the photo pager, its adapter, the underline indicator and the "n of m" text.
     * Clicking a photo opens the gallery at that adapter position.
     */
    public void initPhotoViewPager(View view) {
        ViewPager photoViewPager = view.findViewById(R.id.my_profile_photo_view_pager);
        photoViewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                // Reads the count from the adapter at page-change time, so the total stays correct
                // after setDataSet replaces the list.
                updatePageTextIndicator(position, mPhotosPagerAdapter.getCount());
            }
        });

        mPhotosPagerAdapter = new MyProfilePhotosPagerAdapter();
        mPhotosPagerAdapter.setOnItemClickListener((fromView, adapterPosition) -> {
            StatisticsManager.getInstance().send("ACTIVITY_MY_PROFILE", "click_photo");
            startGalleryProfileActivity(fromView.getContext(), adapterPosition);
        });
        photoViewPager.setAdapter(mPhotosPagerAdapter);

        UnderlinePageIndicator photoPageIndicator = (UnderlinePageIndicator)view.findViewById(R.id.my_profile_photo_page_indicator);
        photoPageIndicator.setFades(false);
        photoPageIndicator.setViewPager(photoViewPager);
    }

    /**
     * Requires mCurrentUser to be set. A connected account gets the disconnect button and starts
     * loading photos; otherwise the connect button is shown.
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
     * The birthday row is clickable only when age/gender may be changed and the user is not a kid.
     * The lock check runs on each click, so a subclass can change isChangeBirthdayLock at runtime.
     */
    public void initBirthdayViews(View view) {
        mBirthdayTextView.setTag(BIRTHDAY_TAG);
        // Note that this reads the user from CurrentUserManager, while canChangeAgeGender is read
        // from mCurrentUser.
        if (mCurrentUser.canChangeAgeGender() && !CurrentUserManager.getInstance().get().isKid()) {
            mBirthdayTextView.setOnClickListener(v -> {
                defaultBehaviorOnSelect(v);
                if (isChangeBirthdayLock()) {
                    showWarningCanChangeAgeOrGenderDialog(v.getContext(), true);
                    return;
                }
                showChangeBirthdayDialog(v.getContext());
            });
        } else {
            view.findViewById(R.id.my_profile_gender_indicator).setAlpha(0.3f);
        }
    }

    /**
     * Each keystroke writes the text into the model as the first name and rebuilds the title, so
     * the title always matches the field.
     */
    public void initUserNameViews() {
        mUserNameEditText.addTextChangedListener(new SimpleTextWatcher() {
            @Override
            public void afterTextChanged(Editable s) {
                mCurrentUser.setFirstName(s.toString());

                getActivity().setTitle(
                        getRepresentUserNameAgeString(mCurrentUser.getName(), mCurrentUser.getAge()));
            }
        });

        // Focusing the name field clears row highlights; focus loss is ignored.
        mUserNameEditText.setOnFocusChangeListener((v, isFocused) -> {
            if (isFocused) {
                deselectAllSelectableViews();
            }
        });
    }

    /**
     * The about dialog opens with the current model text; saving there updates both the model and
     * this row.
     */
    public void initUserAboutViews() {
        mAboutTextView.setTag(ABOUT_TAG);
        mAboutTextView.setOnClickListener(v -> {
            defaultBehaviorOnSelect(v);
            showChangeUserAboutInfoDialog(mCurrentUser.getAbout());
        });
    }

    /**
     * The whole location container is the click target and carries LOCATION_TAG, so its highlight
     * list is the one registered under that key.
     */
    public void initLocationViews(View view) {
        View locationContainer = view.findViewById(R.id.my_profile_location_container);
        locationContainer.setTag(LOCATION_TAG);
        locationContainer.setOnClickListener(v -> {
            defaultBehaviorOnSelect(v);
            Intent intent = new Intent(v.getContext(), FindCityActivity.class);
            // The request code 15498 is what onActivityResult compares against to route the picked
            // city to onFindCityResult.
            startActivityForResultWithReferrer(intent, 15498);
        });
    }

    /**
     * The click handler is attached only when gender is editable. The text is set in both cases
     * from getGenderString, and syncViewsByUser may replace it later.
     */
    public void initGenderViews() {
        if (mCurrentUser.canChangeAgeGender()) {
            mGenderTextView.setTag(GENDER_TAG);
            mGenderTextView.setOnClickListener(
                    v -> {
                        defaultBehaviorOnSelect(v);
                        if (isChangeGenderLock()) {
                            showWarningCanChangeAgeOrGenderDialog(v.getContext(), false);
                            return;
                        }
                        showChangeGenderDialog(v.getContext());
                    });
        }
        mGenderTextView.setText(mCurrentUser.getGenderString());
    }

    /**
     * Must run after the rows are bound: it registers the fixed highlight lists and then
     * asynchronously wires only the preference groups the server returns.
     */
    private void initUserInfoSelectableItems() {
        mSelectableViewMap.put(BIRTHDAY_TAG, mBirthdayViewList);
        mSelectableViewMap.put(GENDER_TAG, mGenderViewList);
        mSelectableViewMap.put(ABOUT_TAG, mAboutViewList);

        mSelectableViewMap.put(LOCATION_TAG, mLocationViewList);

        // id групп предпочтений: 200 - дети, 300 - цель, 400 - алкоголь, 500 - курение
        final Map<Integer, View> prefsContainersMap = new HashMap<>();
        // Only these four group ids are handled; any other id in the response is skipped by the
        // containsKey check.
        prefsContainersMap.put(200, mContainerChildrenContainer);
        prefsContainersMap.put(300, mContainerPurposeContainer);
        prefsContainersMap.put(400, mContainerAlcoholContainer);
        prefsContainersMap.put(500, mContainerSmokingContainer);

        OapiRequest.Parameters parameters = new OapiRequest.Parameters();
        OapiRequest oapiRequest = new OapiRequest("user.getAvailablePreferences", parameters);
        oapiRequest.send(new OapiRequest.OapiCallback() {
            @Override
            public void onSuccess(@NonNull JsonElement response) {
                // The response can arrive after the fragment is detached; touching resources or
                // views then would fail, so the result is dropped.
                if (!isAdded()) {
                    return;
                }

                JsonArray groupsList = response.getAsJsonArray();
                for (JsonElement groupElement: groupsList) {
                    JsonObject groupObject = groupElement.getAsJsonObject();
                    final int prefGroupId = groupObject.get("id").getAsInt();

                    final TextView view = getPrefTextView(prefGroupId);
                    // Skips ids absent from prefsContainersMap; getPrefTextView returns null for
                    // the same ids, so both checks reject the same groups.
                    if (!prefsContainersMap.containsKey(prefGroupId) || view == null) {
                        continue;
                    }
                    final JsonArray values = groupObject.get("values").getAsJsonArray();

                    // Containers start hidden and are revealed only for groups returned by the
                    // server.
                    prefsContainersMap.get(prefGroupId).setVisibility(View.VISIBLE);
                    final int prefTag = getPrefTag(prefGroupId);
                    view.setTag(prefTag);
                    view.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            defaultBehaviorOnSelect(v);

                            // варианты ответов
                            final String[] items = new String[values.size()];
                            // id вариантов ответов
                            final int[] prefIds = new int[values.size()];
                            // -1 means no preselected answer. If several values match the user's
                            // preferences, the last one wins; for example, matches at i=1 and i=3
                            // give 3.
                            int selectedItemPosition = -1;
                            int i = 0;
                            for (JsonElement element: values) {
                                items[i] = element.getAsJsonObject().get("title").getAsString();
                                prefIds[i] = element.getAsJsonObject().get("id").getAsInt();
                                // Items are rebuilt on every click, so the preselection reflects
                                // preferences changed by earlier picks.
                                if (mCurrentUser.hasPreference(element.getAsJsonObject().get("id").getAsInt())) {
                                    selectedItemPosition = i;
                                }
                                i++;
                            }

                            // The chosen index maps back to the parallel arrays: which=2 selects
                            // prefIds[2] and items[2], which are stored in the model and shown on
                            // the row.
                            showSelectMyInfoDialog(v.getContext(), getPrefTitleRes(prefGroupId),
                                    items, selectedItemPosition, (dialog, which) -> {
                                        int prefId = prefIds[which];
                                        String userPref = items[which];
                                        mCurrentUser.setPref(prefId, userPref);
                                        view.setText(userPref);
                                    });
                        }
                    });
                    // Registered after the listener, but the listener only runs later on click, so
                    // the key exists by the time setSelectSelectableViews needs it.
                    mSelectableViewMap.put(prefTag, getPrefViewList(prefGroupId));
                }
            }

            // On failure no preference container is made visible and no tag is registered for
            // those rows.
            @Override
            public void onError(@Nullable OapiRequest.OapiError error) {
            }
        });
    }

    /**
     * Passes the current user model and the clicked page index so the gallery opens at the same
     * photo.
     */
    private void startGalleryProfileActivity(Context context, int position) {
        Intent intent = new Intent(context, GalleryProfileActivity.class);
        intent.putExtra("GalleryProfileActivity.PARAM_USER", mCurrentUser);
        intent.putExtra("GalleryProfileActivity.PARAM_PHOTO_POSITION", position);
        getBaseActivity().goToActivity(this, intent);
    }

    /**
     * Restores the saved photo index only when the key is present, otherwise the field keeps its
     * default of 0.
     */
    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (savedInstanceState != null) {
            if (savedInstanceState.containsKey(PARAMS_SELECTED_PHOTO_INDEX)) {
                mPhotoViewIndex = savedInstanceState.getInt(PARAMS_SELECTED_PHOTO_INDEX);
            }
        }
    }

    /**
     * The index is put before calling super, so it is in the bundle the framework stores.
     */
    @Override
    public void onSaveInstanceState(Bundle outState) {
        outState.putInt(PARAMS_SELECTED_PHOTO_INDEX, mPhotoViewIndex);
        super.onSaveInstanceState(outState);
    }

    /**
     * Order matters here. mCurrentUser must be loaded before the init methods read it, the pager
     * adapter must exist before the photo subscription uses it, and the subscriptions come last so
     * early emissions find fully wired views.
     */
    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        PhotoManager.getInstance().refresh();

        // Takes the model directly from CurrentUserManager, without waiting for the user stream to
        // emit.
        mCurrentUser = CurrentUserManager.getInstance().get();
        getActivity().setTitle(
                getRepresentUserNameAgeString(mCurrentUser.getName(), mCurrentUser.getAge()));
        mContentView.requestFocus();
        // Sizes the photo area before the pager is filled.
        calculatePhotoSize(view);

        initAddPhoto(view);
        initPhotoViewPager(view);
        initInstagramViews();
        initBirthdayViews(view);
        initUserNameViews();
        initUserAboutViews();
        initLocationViews(view);
        initGenderViews();
        initUserInfoSelectableItems();

        // All three subscriptions are released when the view is destroyed.
        subscribeOnUserChanged();
        subscribeOnUserPhotoChanged();
        subscribeOnUserPhotoRejected();
    }

    /**
     * Converts each PhotoManager emission into the pager's URI list, toggles the empty placeholder
     * and shadow, and finally calls onUserPhotoChanged.
     */
    private void subscribeOnUserPhotoChanged() {
        unsubscribeOnDestroyView(PhotoManager.getInstance().photosObs(),
                entryList -> {
                    Uri displayUri = null;
                    ArrayList<Uri> resultList = new ArrayList<>();

                    // DISPLAY entries use their remote photo URL and uploading entries use their
                    // local file; all other statuses are left out. For example, [DISPLAY a,
                    // UPLOADING f, other] gives [a, f].
                    for (int i = 0; i < entryList.size(); i++) {
                        if (entryList.get(i).status == PhotoManager.Status.DISPLAY) {
                            displayUri = Uri.parse(entryList.get(i).photo.getUrl());
                        } else if (entryList.get(i).status == PhotoManager.Status.UPLOADING ||
                                entryList.get(i).status == PhotoManager.Status.UPLOADING_AVATAR) {
                            displayUri = entryList.get(i).file;
                        }

                        // Resetting to null after adding keeps an entry with another status from
                        // re-adding the previous URI.
                        if (displayUri != null) {
                            resultList.add(displayUri);
                            displayUri = null;
                        }
                    }

                    mPhotosPagerAdapter.setDataSet(resultList);
                    // Made visible first; updatePageTextIndicator hides it again when the list is
                    // empty.
                    mPhotoIndicatorTextView.setVisibility(View.VISIBLE);
                    updatePageTextIndicator(0, resultList.size());

                    View defaultPlaceholder = getView().findViewById(R.id.my_profile_default_placeholder_view);

                    TextView placeholderText = defaultPlaceholder.findViewById(R.id.my_profile_photo_motivator_description);
                    placeholderText.setText(getDescriptionForPhotoMotivator());

                    defaultPlaceholder.findViewById(R.id.my_profile_default_placeholder_view).setOnClickListener(
                            (view) -> {
                                StatisticsManager.getInstance().send("ACTIVITY_MY_PROFILE", "click_upload_photo_slider");
                                behaviorOnAddPhoto();
                            }
                    );

                    View topFilter = getView().findViewById(R.id.my_profile_bottom_shadow_view);

                    // A non-empty list hides the motivator placeholder and shows the shadow view;
                    // an empty list does the reverse.
                    if (resultList.size() > 0) {
                        mPhotoViewIndex = resultList.size();
                        defaultPlaceholder.setVisibility(View.INVISIBLE);
                        topFilter.setVisibility(View.VISIBLE);
                    } else {
                        mPhotoViewIndex = 0;
                        defaultPlaceholder.setVisibility(View.VISIBLE);
                        topFilter.setVisibility(View.INVISIBLE);
                    }
                    // The hook runs after the views are updated, so subclasses see the final
                    // state.
                    onUserPhotoChanged(resultList);
                    return null;
                }, BaseMyProfileFragment::onUserPhotoChangedError);
    }

    /**
     * Collects the rejected photo URLs in order, clears PhotoManager's rejected list, then hands
     * the URLs to onUserPhotoRejected.
     */
    private void subscribeOnUserPhotoRejected() {
        unsubscribeOnDestroyView(PhotoManager.getInstance().getRejectedObs(),
                entryList -> {
                    ArrayList<String> url = new ArrayList<>(entryList.size());
                    for (int i = 0; i < entryList.size(); i++) {
                        url.add(entryList.get(i).getUrl());
                    }
                    PhotoManager.getInstance().clearRejected();
                    onUserPhotoRejected(url);
                    return null;
                }, BaseMyProfileFragment::onUserPhotoRejectedError);
    }

    /**
     * Position is 0-based and shown 1-based: position 0 with 3 items formats 1 and 3 into
     * profile_viewer_photo. A count of 0 hides the text instead.
     */
    @SuppressLint("StringFormatInvalid")
    private void updatePageTextIndicator(int position, int maxItemCount) {
        if (maxItemCount == 0) {
            mPhotoIndicatorTextView.setVisibility(View.INVISIBLE);
            return;
        }

        String textIndicator = String.format(getActivity().getString(
                R.string.profile_viewer_photo), position + 1, maxItemCount);

        mPhotoIndicatorTextView.setText(textIndicator);
    }

    /**
     * Clears the selected state of every registered view, including preference rows added after
     * the server response.
     */
    public void deselectAllSelectableViews() {
        for (Integer key: mSelectableViewMap.keySet()) {
            for (View view: mSelectableViewMap.get(key)) {
                view.setSelected(false);
            }
        }
    }

    /**
     * Shared click prologue for rows: drop keyboard focus, clear all highlights, then highlight
     * the clicked row. The view's tag must be an Integer key already present in
     * mSelectableViewMap.
     */
    private void defaultBehaviorOnSelect(View view)
    {
        behaviorForRemoveFocusEntryFields();
        deselectAllSelectableViews();
        setSelectSelectableViews((Integer)(view.getTag()));
    }

    /**
     * Sets selected on every view in the key's list, such as the image, indicator and divider of a
     * preference row.
     */
    private void setSelectSelectableViews(int key) {
        for (View view: mSelectableViewMap.get(key)) {
            view.setSelected(true);
        }
    }

    /**
     * Acts only on RESULT_OK with a non-empty city id. It copies country and city into the model,
     * shows the city, stores the location, and saves the model at once instead of waiting for
     * onPause.
     */
    private void onFindCityResult(int resultCode, Intent data) {
        if(resultCode == Activity.RESULT_OK){

            String country = data.getStringExtra("country");
            String countryId = data.getStringExtra("country_id");
            String city = data.getStringExtra("city");
            String cityId = data.getStringExtra("city_id");

            if (!TextUtils.isEmpty(cityId)) {
                mCurrentUser.setCountryId(countryId);
                mCurrentUser.setCountry(country);
                mCurrentUser.setCityId(cityId);
                mCurrentUser.setCity(city);
                mLocationTextView.setText(mCurrentUser.getCity());

                // Only the city id is passed; the two other arguments are null.
                LocationUtils.Companion.saveLocation(mCurrentUser.getCityId(), null, null);
                unsubscribeOnDestroyCreatedState(CurrentUserManager.getInstance().save(mCurrentUser), saved -> null);
            }
        }
    }

    /**
     * Portrait-only builds derive the photo height from a stored size. Other builds wait for the
     * tablet root layout to report a width and use it as the height, making the area square.
     */
    public void calculatePhotoSize(View parent) {
        final View photosContainer = parent.findViewById(R.id.my_profile_photo_container);
        if (getResources().getBoolean(R.bool.portrait_only)) {
            // -1 is the default when the key was never stored; any negative value leaves the
            // layout height unchanged.
            int screenHeight = SharedPrefs.getInstance().getInt("GameFragment.KEY_PHOTOVIEW_SIZE", -1);
            if (screenHeight < 0) {
                return;
            }

            // Subtracts the action bar and status bar heights: for example 1920 - 112 - 48 = 1760
            // pixels.
            int photoViewSize =
                    screenHeight - BaseUtils.getThemeAttributeDimensionSize(getActivity(), android.R.attr.actionBarSize)
                    - BaseUtils.getStatusBarHeight(getActivity());

            photosContainer.getLayoutParams().height = photoViewSize;
            photosContainer.forceLayout();
        } else {
            if (mGameCardTabletRootLayout != null) {
                // The listener removes itself after its first call, so later layout passes do not
                // resize the container again.
                mGameCardTabletRootLayout.setOnViewParamsReadyListener(
                        (int width, int leftMargin, int topMargin, int topPadding) -> {
                            photosContainer.getLayoutParams().height = width;
                            photosContainer.forceLayout();
                            mGameCardTabletRootLayout.setOnViewParamsReadyListener(null);
                        });
            }
        }
    }

    /**
     * Limits the picker to birthdays between age_max years ago and age_min years ago, counted from
     * now. With age_min 18, the latest date allowed is exactly 18 years before today.
     */
    private void showChangeBirthdayDialog(Context context) {
        int ageMin = getResources().getInteger(R.integer.age_min);
        int ageMax = getResources().getInteger(R.integer.age_max);
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(new Date());
        // Going back age_max years gives the earliest allowed date, which becomes the minimum.
        calendar.add(Calendar.YEAR, -ageMax);
        Date birthdayMin = calendar.getTime();
        calendar.setTime(new Date());
        calendar.add(Calendar.YEAR, -ageMin);
        Date birthdayMax = calendar.getTime();

        // The same Calendar is reused to preselect the user's stored birthday once the bounds have
        // been taken.
        calendar.setTime(mCurrentUser.getBirthday());

        // On devices matched by isBrokenSamsungDevice, the dialog is built with a Holo light
        // dialog theme instead of the caller's context.
        if (BaseUtils.isBrokenSamsungDevice()) {
            context = new ContextThemeWrapper(getActivity(), android.R.style.Theme_Holo_Light_Dialog);
        }

        DatePickerDialog picker = new DatePickerDialog(context,
                new DatePickerDialog.OnDateSetListener() {
                    @Override
                    public void onDateSet(DatePicker view, int year, int month, int day) {
                        final Calendar calendar = Calendar.getInstance();
                        // DatePicker months are 0-based like Calendar's, so they pass through
                        // unchanged. The fresh Calendar keeps the current time of day.
                        calendar.set(year, month, day);
                        mCurrentUser.setBirthday(calendar.getTime());
                        mBirthdayTextView.setText(mCurrentUser.getBirthdayString());
                    }
                },
                calendar.get(Calendar.YEAR),
                calendar.get(Calendar.MONTH),
                calendar.get(Calendar.DAY_OF_MONTH));

        // The bounds are applied before show() so the dialog opens already restricted.
        picker.getDatePicker().setMinDate(birthdayMin.getTime());
        picker.getDatePicker().setMaxDate(birthdayMax.getTime());

        picker.show();
    }

    /**
     * Gender values are 1-based and list indexes 0-based: a stored gender of 2 preselects index 1,
     * and choosing index 0 stores 1.
     */
    private void showChangeGenderDialog(Context context) {
        final String[] genderItems = getResources().getStringArray(R.array.variants_gender);

        showSelectMyInfoDialog(context,
                R.string.my_profile_edit_gender,
                genderItems,
                mCurrentUser.getGender() - 1, (dialog, which) -> {
                    mCurrentUser.setGender(which + 1);
                    mGenderTextView.setText(genderItems[which]);
                });
    }

    /**
     * Disconnects through SocialInstagram and switches the block back to its connect state.
     */
    private void disconnectInstagram() {
        SocialInstagram socialInstagram = (SocialInstagram)Social.getInstance(Social.SocialNetwork.INSTAGRAM,
                getContext());
        socialInstagram.disconnect();
        configureInstagramViewsForConnecting();
    }

    /**
     * Skipped when the layout has no Instagram photo container.
     */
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
     * Opens the Instagram profile for the username stored on the user from CurrentUserManager.
     */
    private void openUserInstagramProfile() {
        UserModelBase instagramUser = CurrentUserManager.getInstance().get();
        SocialInstagram.openUserProfile(getContext(), instagramUser.getIgUsername());
    }

    /**
     * Resets the Instagram block to "connect": it hides the photos, wrapper, preloader and error
     * view, and makes the text start a login. A successful login loads photos, which then switches
     * the block to disconnect mode.
     */
    public void configureInstagramViewsForConnecting() {
        hideInstagramPhotoContainer();

        if (mInstagramConnectionWrapper != null) {
            mInstagramConnectionWrapper.setVisibility(View.GONE);
        }

        mInstagramPhotoPreLoader.setVisibility(View.GONE);

        mInstagramErrorView.setVisibility(View.GONE);

        // The error view, once shown by a failed load, opens the user's Instagram profile.
        mInstagramErrorView.setOnClickListener(view -> {
            openUserInstagramProfile();
        });

        mInstagramConnectTextView.setText(
                getActivity().getResources().getString(R.string.my_profile_instagram_connect_photo));
        mInstagramConnectTextView.setOnClickListener(v -> {
            StatisticsManager.getInstance().send("ACTIVITY_MY_PROFILE", "click_instagramm_connect");
            // The network is checked before login; without it only a toast is shown.
            if (BaseUtils.isNetworkAvailable(SweetMeet.getAppContext())) {
                SocialInstagram socialInstagram = (SocialInstagram) Social.getInstance(
                        Social.SocialNetwork.INSTAGRAM, getActivity());
                socialInstagram.login(new SocialInstagram.SocialLoginCallback() {
                    @Override
                    public void onFail(Void result) {
                        // Login callbacks may arrive after the fragment is detached, in which case
                        // they are ignored.
                        if (!isAdded()) {
                            return;
                        }

                        v.setEnabled(true);
                    }

                    @Override
                    public void onSuccess(SocialInstagram.LoginData result) {
                        if (!isAdded()) {
                            return;
                        }

                        loadInstagramPhotos(result.userId, result.username);
                    }
                });
                Statistic.getInstance().increment(3215);
            } else {
                Toast.makeText(getActivity(), R.string.check_internet_connection, Toast.LENGTH_LONG).show();
            }
        });
    }

    /**
     * Shows the container and preloader and hides the error view, then requests up to
     * INSTAGRAM_PHOTO_COUNT photos. On success with photos the block switches to disconnect mode;
     * an empty or failed result shows the error view.
     */
    private void loadInstagramPhotos(String userId, String username) {
        SocialInstagram socialInstagram =
                (SocialInstagram) Social.getInstance(Social.SocialNetwork.INSTAGRAM, getActivity());

        showInstagramPhotoContainer();
        mInstagramPhotoPreLoader.setVisibility(View.VISIBLE);
        mInstagramErrorView.setVisibility(View.GONE);

        socialInstagram.getUserPhotos(userId, username, INSTAGRAM_PHOTO_COUNT, new Social.SocialCallback<Social.PhotoList, Void>() {
            @Override
            public void onSuccess(Social.PhotoList photoList) {
                if (!isAdded()) {
                    return;
                }

                // An empty photo list goes through the same path as a failure.
                if (photoList.size() > 0) {

                    InstagrammPhotosAdapter adapter;
                    // An existing adapter is reused and given the new photos, so repeated loads do
                    // not create a new adapter each time.
                    if (mInstagramPhotoViewPager.getAdapter() == null) {
                        adapter = new InstagrammPhotosAdapter(getActivity());
                    } else {
                        adapter = (InstagrammPhotosAdapter) mInstagramPhotoViewPager.getAdapter();
                    }

                    adapter.setPhotos(photoList);
                    adapter.setOnInstagramPhotoClickListener(
                            new InstagrammPhotosAdapter.OnInstagramPhotoClickListener() {

                                @Override
                                public void onInstagramPhotoClick(Social.Photo photo) {
                                    Intent intent = new Intent(getContext(), ImageViewerActivity.class);
                                    // Passes Integer.MAX_VALUE as the size argument when choosing
                                    // the URL to show in the full-screen viewer.
                                    intent.putExtra("ImageViewerActivity.PARAM_IMAGE_URL",
                                            photo.getUrl(Integer.MAX_VALUE));
                                    startActivityWithReferrer(intent);
                                }

                                @Override
                                public void onInstagramMoreClick() {
                                    openUserInstagramProfile();
                                }
                            });
                    mInstagramPhotoViewPager.setAdapter(adapter);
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

            // Cleanup shared by both outcomes: re-enables the connect text and hides the
            // preloader.
            private void always() {
                mInstagramConnectTextView.setEnabled(true);
                mInstagramPhotoPreLoader.setVisibility(View.GONE);
            }
        });

    }

    /**
     * Turns the connect text into a disconnect button. Disconnecting needs the network and resets
     * the block to connect mode.
     */
    public void configureInstagramViewsForDisconnecting() {
        mInstagramConnectTextView.setText(
                getActivity().getResources().getString(R.string.my_profile_instagram_disconnect_photo));
        mInstagramConnectTextView.setOnClickListener(view -> {
            if (BaseUtils.isNetworkAvailable(SweetMeet.getAppContext())) {
                disconnectInstagram();
                hideInstagramPhotoContainer();
            } else {
                Toast.makeText(getActivity(), R.string.check_internet_connection, Toast.LENGTH_LONG).show();
            }
        });
    }

    /**
     * The dialog opens with the given text and the accent colour. Only the positive button writes
     * the edited text into the model and the row; the negative button changes nothing.
     */
    private void showChangeUserAboutInfoDialog(String currentAboutInfo) {
        EditAboutDialogFragment editAboutDialogFragment = EditAboutDialogFragment.newInstance();
        editAboutDialogFragment.setColor(getAccentColor());
        editAboutDialogFragment.setText(currentAboutInfo);
        editAboutDialogFragment.setOnDialogListener(new EditAboutDialogFragment.OnDialogListener() {
            @Override
            public void onDialogPositiveClick(EditAboutDialogFragment dialog) {
                mCurrentUser.setAbout(dialog.getText());
                mAboutTextView.setText(mCurrentUser.getAbout());
            }

            @Override
            public void onDialogNegativeClick(EditAboutDialogFragment dialog) {
            }
        });
        editAboutDialogFragment.show(getActivity().getSupportFragmentManager(), "about");
    }

    /**
     * Single-choice dialog shared by gender and preferences. The callback gets the index the user
     * tapped, and a titleId of 0 gives an empty title.
     */
    private void showSelectMyInfoDialog(Context context, @StringRes int titleId,
        String[] items, int selectedItemPosition,
        DialogInterface.OnClickListener positiveButtonClickListener) {

        ArrayAdapter<String> adapter = new ArrayAdapter<>(
                context,
                BaseUtils.isLollipopAndHigher() ? R.layout.my_profile_dialog_checked_item :
                        R.layout.my_profile_dialog_with_background_checked_item,
                android.R.id.text1,
                items);
        // Reset on each show. Pressing OK without tapping an item, even when one is preselected,
        // leaves -1, and the callback is then skipped.
        mAnswerSelectedItemPosition = -1;
        AlertDialog dialog = Utils.getBuilder(getActivity())
                .setTitle(titleId == 0 ? "" : context.getString(titleId))
                .setCancelable(true)
                .setSingleChoiceItems(adapter, selectedItemPosition, (dialog1, which) ->
                        mAnswerSelectedItemPosition = which)
                .setPositiveButton(android.R.string.ok, (dialog12, which) -> {
                    // The tapped index is passed as "which" in place of the OK button's own value.
                    if (mAnswerSelectedItemPosition != -1)
                        positiveButtonClickListener.onClick(dialog12, mAnswerSelectedItemPosition);
                })
                .setNegativeButton(android.R.string.cancel, null)
                .create();

        // Button colours are set once the dialog is shown, because getButton returns the buttons
        // only after the dialog is created.
        dialog.setOnShowListener(dialogInterface -> {
            Button positiveButton = dialog.getButton(AlertDialog.BUTTON_POSITIVE);
            positiveButton.setTextColor(ContextCompat.getColor(getActivity(), getAccentColor()));
            Button negativeButton = dialog.getButton(AlertDialog.BUTTON_NEGATIVE);
            negativeButton.setTextColor(ContextCompat.getColor(getActivity(), getAccentColor()));
        });

        // Dismissing by touching outside leaves the model unchanged, just as Cancel does.
        dialog.setCanceledOnTouchOutside(true);
        dialog.show();
    }

    /**
     * Confirmation shown before a locked age or gender edit. Continue opens the birthday picker
     * when changeAge is true and the gender chooser otherwise.
     */
    private void showWarningCanChangeAgeOrGenderDialog(Context context, boolean changeAge) {
        AlertDialog dialog = Utils.getBuilder(context)
                .setTitle(R.string.edit_base_info_change_age_gender_confirm_title)
                .setIcon(android.R.drawable.ic_dialog_alert)
                .setMessage(getString(R.string.edit_base_info_change_age_gender_confirm_text))
                .setCancelable(true)
                .setPositiveButton(R.string.btn_continue, (dialog1, id) -> {
                    if (changeAge) {
                        showChangeBirthdayDialog(context);
                    } else {
                        showChangeGenderDialog(context);
                    }
                })
                .setNegativeButton(android.R.string.cancel, (dialog12, id) -> dialog12.cancel())
                .create();

        dialog.setOnShowListener(dialogInterface -> {
            Button positiveButton = dialog.getButton(AlertDialog.BUTTON_POSITIVE);
            positiveButton.setTextColor(ContextCompat.getColor(getActivity(), getAccentColor()));
            Button negativeButton = dialog.getButton(AlertDialog.BUTTON_NEGATIVE);
            negativeButton.setTextColor(ContextCompat.getColor(getActivity(), getAccentColor()));
        });

        dialog.setCanceledOnTouchOutside(true);
        dialog.show();
    }

    /**
     * Maps a preference group id to its row text; any id other than 200, 300, 400 or 500 returns
     * null.
     */
    private TextView getPrefTextView(int id) {
        TextView view = null;
        switch (id) {
            case 200:
                view = mChildrenTextView;
                break;
            case 300:
                view = mTargetTextView;
                break;
            case 400:
                view = mAlcoTextView;
                break;
            case 500:
                view = mSmokingTextView;
                break;
        }
        return view;
    }

    /**
     * Maps a group id to its highlight list; an unknown id returns null.
     */
    private List<View> getPrefViewList(int id) {
        List<View> viewList = null;
        switch (id) {
            case 200:
                viewList = mChildrenViewList;
                break;
            case 300:
                viewList = mTargetViewList;
                break;
            case 400:
                viewList = mAlcoViewList;
                break;
            case 500:
                viewList = mSmokingViewList;
                break;
        }
        return viewList;
    }

    /**
     * Maps a group id to its row tag. Note that 400 maps to ALCO_TAG and 500 to SMOKING_TAG; an
     * unknown id falls back to 0, which equals BIRTHDAY_TAG.
     */
    private int getPrefTag(int id) {
        int tag = 0;
        switch (id) {
            case 200:
                tag = CHILDREN_TAG;
                break;
            case 300:
                tag = TARGET_TAG;
                break;
            case 400:
                tag = ALCO_TAG;
                break;
            case 500:
                tag = SMOKING_TAG;
                break;
        }
        return tag;
    }

    /**
     * Maps a group id to its dialog title; 0 for an unknown id, which showSelectMyInfoDialog turns
     * into an empty title.
     */
    @StringRes
    private int getPrefTitleRes(int id) {
        int titleRes = 0;
        switch (id) {
            case 200:
                titleRes = R.string.my_profile_edit_children;
                break;
            case 300:
                titleRes = R.string.my_profile_edit_aim;
                break;
            case 400:
                titleRes = R.string.my_profile_edit_alcohol;
                break;
            case 500:
                titleRes = R.string.my_profile_edit_smoking;
                break;
        }
        return titleRes;
    }

    /**
     * Builds the activity title: name "Kate" and age 25 give "Kate, 25".
     */
    private String getRepresentUserNameAgeString(String name, int age) {
        return new StringBuilder(name).append(", ").append(String.valueOf(age)).toString();
    }

    /**
     * Inflated by BaseFragment for this screen and its subclasses.
     */
    @Override
    public int getLayoutResource() {
        return R.layout.fragment_my_profile;
    }

    /**
     * Errors from the user stream are ignored; null stands in for the Kotlin Unit result.
     */
    private static Unit onUserChangedError(Throwable throwable) {
        return null;
    }

    private static Unit onUserPhotoChangedError(Throwable throwable) {
        return null;
    }

    private static Unit onUserPhotoRejectedError(Throwable throwable) {
        return null;
    }

    /**
     * Evicts pager URIs from Fresco's image pipeline cache, starting at the second item, when the
     * adapter holds any. This runs before super tears the view down.
     */
    @Override
    public void onDestroyView() {
        if (!(mPhotosPagerAdapter == null || mPhotosPagerAdapter.getCount() <= 0)) {
            for (int i = 1; i < mPhotosPagerAdapter.getCount(); i++) {
                Uri uri = mPhotosPagerAdapter.getItem(i);
                ImagePipelineFactory.getInstance().getImagePipeline().evictFromCache(uri);
            }
        }
        super.onDestroyView();
    }

    /**
     * Snapshots the name at each start so onPause has a non-empty value to fall back on.
     */
    @Override
    public void onStart() {
        super.onStart();
        mLastUserName = mCurrentUser.getName();
    }

    /**
     * Only the city picker's request code is handled here; other codes go to super alone.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 15498) {
            onFindCityResult(resultCode, data);
        }
    }

    @Override
    public void onStop() {
        super.onStop();
    }

    /**
     * Runs on every pause: an empty name is replaced with the snapshot from onStart, then the
     * whole model, with all edits made since, is saved.
     */
    @Override
    public void onPause() {
        super.onPause();
        // TextUtils.isEmpty treats both null and "" as empty.
        if (TextUtils.isEmpty(mCurrentUser.getName())) {
            mCurrentUser.setFirstName(mLastUserName);
        }

        // The save is tied to the fragment's created state, and its result is ignored.
        unsubscribeOnDestroyCreatedState(CurrentUserManager.getInstance().save(mCurrentUser), saved -> null);
    }
}
