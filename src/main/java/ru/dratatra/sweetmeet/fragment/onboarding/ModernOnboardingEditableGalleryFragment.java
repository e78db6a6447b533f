/*
 * Shows the user's photo gallery as a fixed grid of six slots during onboarding and starts photo
 * uploads from it. On view creation it logs an opened event and requests the gallery block from
 * the server. The response is parsed into item, and getList turns it into photo entries followed
 * by placeholders for the adapter. Taps on a placeholder or on the add button both call
 * uploadPhoto, which logs the start, shows the upload dialog and subscribes once to upload events.
 * When an upload event passes the filter, the host activity, if it is the onboarding extends
 * activity, is told to complete the photo step.
 */
package ru.dratatra.sweetmeet.fragment.onboarding;

import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import ru.dratatra.sweetmeet.R;
import ru.dratatra.sweetmeet.activity.onboarding.ModernUserProfileOnboardingExtendsActivity;
import ru.dratatra.sweetmeet.adapter.onboarding.OnboardingConfigInstance;
import ru.dratatra.sweetmeet.adapter.userprofile.UserProfileSubDelegateAdapter;
import ru.dratatra.sweetmeet.adapter.userprofile.viewholders.my_profile.MyProfileItemGalleryEditableDelegate;
import ru.dratatra.sweetmeet.adapter.userprofile.viewholders.subviewholders.MyProfileSubItemPhotoDelegate;
import ru.dratatra.sweetmeet.adapter.userprofile.viewholders.subviewholders.MyProfileSubItemPlaceholderDelegate;
import ru.dratatra.sweetmeet.fragment.base.BaseFragment;
import ru.dratatra.sweetmeet.manager.CurrentUserManager;
import ru.dratatra.sweetmeet.models.userprofile.pojo.ISubUserProfileViewType;
import ru.dratatra.sweetmeet.models.userprofile.pojo.MyProfileItemGalleryEditable;
import ru.dratatra.sweetmeet.models.userprofile.pojo.MyProfilePhoto;
import ru.dratatra.sweetmeet.models.userprofile.pojo.MyProfilePlaceHolder;
import ru.dratatra.sweetmeet.models.userprofile.pojo.UserProfileItem;
import ru.dratatra.sweetmeet.oapi.OapiRequest;
import ru.dratatra.sweetmeet.utils.MultiSelectionUploadHelper;
import ru.dratatra.sweetmeet.utils.cache.CachedPrefsProvider;
import ru.dratatra.sweetmeet.utils.statistics.StatisticsManager;
import ru.dratatra.sweetmeet.utils.statistics.providers.IStatSendable;

public class ModernOnboardingEditableGalleryFragment extends BaseFragment implements MyProfileItemGalleryEditableDelegate.OnPhotoClickListener, LockableOnboardingFragment {
    /**
     * Number of slots the grid shows; getList emits exactly this many entries, with photos first
     * and placeholders after.
     */
    private static int GALLERY_MAX = 6;
    @BindView(R.id.rvGallery)
    RecyclerView rvGallery;
    /**
     * Latest gallery block parsed from the server response, null until the first successful load.
     * getList reads it without a check, so getList may only run after onSuccess has set it.
     */
    private MyProfileItemGalleryEditable item;
    private UserProfileSubDelegateAdapter<ISubUserProfileViewType> adapter;
    private boolean isLocked = false;
    /**
     * Keeps uploadPhoto from registering a second upload-event handler when the add action is used
     * again on the same fragment instance.
     */
    private boolean isUploadEventsSubscribed = false;

    /**
     * Builds the fixed-size slot list from item. With 3 photos it yields photos 0, 1 and 2, then a
     * placeholder flagged first and two flagged not first. With no photos it yields six
     * placeholders, only the first of them flagged first.
     */
    private List<ISubUserProfileViewType> getList() {
        List<MyProfileItemGalleryEditable.GalleryItem> list = item.getList();
        List<ISubUserProfileViewType> newList = new ArrayList<>();

        boolean isFirstMock = true;
        for (int i = 0; i < GALLERY_MAX; i++) {
            if (list.size() >= GALLERY_MAX) { //галерея заполнена: последний слот занимает заглушка
                // With 8 photos, indices 0 to 4 become photos and slot 5 becomes a placeholder, so
                // photos past the fifth are not shown and the grid keeps one add slot.
                if (newList.size() < (GALLERY_MAX - 1)) {
                    newList.add(new MyProfilePhoto(list.get(i).getId(), list.get(i).getUrl()));
                } else {
                    newList.add(new MyProfilePlaceHolder(isFirstMock));
                    isFirstMock = false;
                }
            } else {
                if (i < list.size()) {
                    newList.add(new MyProfilePhoto(list.get(i).getId(), list.get(i).getUrl()));
                } else {
                    newList.add(new MyProfilePlaceHolder(isFirstMock));
                    isFirstMock = false;
                }
            }
        }

        return newList;
    }

    public static ModernOnboardingEditableGalleryFragment newInstance() {
        ModernOnboardingEditableGalleryFragment fragment = new ModernOnboardingEditableGalleryFragment();
        return fragment;
    }

    /**
     * Fetches the gallery block and refreshes the grid. The first call builds the adapter with one
     * delegate for photos and one for placeholders, routing placeholder taps to this fragment.
     * Later calls only swap the items, and do nothing if the adapter was never built.
     */
    private void updateList(boolean isFirestUpdate) {
        OapiRequest.Parameters parameters = new OapiRequest.Parameters();
        new OapiRequest("photo.galleryBlock", parameters).send(new OapiRequest.OapiCallbackObject() {
            @Override
            public void onSuccess(@NonNull JsonObject data) {
                // Each successful response replaces item, so the getList calls below reflect the
                // server's current gallery.
                item = new Gson().fromJson(data, MyProfileItemGalleryEditable.class);

                if (isFirestUpdate) {
                    adapter = new UserProfileSubDelegateAdapter<>()
                            .addDelegate(ISubUserProfileViewType.TYPE.PHOTO, new MyProfileSubItemPhotoDelegate(item, null))
                            .addDelegate(ISubUserProfileViewType.TYPE.MOCK, new MyProfileSubItemPlaceholderDelegate(ModernOnboardingEditableGalleryFragment.this))
                            .setItems(getList());
                    // The response can arrive after the views were unbound, which leaves rvGallery
                    // null.
                    if (rvGallery != null)
                        rvGallery.setAdapter(adapter);
                } else if (adapter != null) {
                    if (getList() != null)
                        adapter.setItems(getList());
                }

            }

            @Override
            public void onError(@Nullable OapiRequest.OapiError error) {
            }
        });
    }

    /**
     * Logs the upload start, sets a cached flag and shows the upload dialog, then subscribes to
     * upload events on the first call only.
     */
    private void uploadPhoto() {
        HashMap<String, String> params = new HashMap<>();
        params.put("source", "onboarding");
        StatisticsManager.getInstance().send(
                IStatSendable.STATS_PROVIDER.SNOW_PLOW,
                "ACTIVITY_MY_PROFILE",
                "start_photo_upload",
                params);

        CachedPrefsProvider.getInstance().set("start_uploadin_photo_from_onboarding", true);

        showUploadPhotoDialog();

        // When present, the option must be a Boolean; a missing option counts as false. Only the
        // first subscription captures this value, so the handler does not see a later change to
        // the option.
        boolean needUploadPopup = OnboardingConfigInstance.getInstance().getOption("uploadPhotoPopup") != null
                && (boolean) OnboardingConfigInstance.getInstance().getOption("uploadPhotoPopup");

        if (isUploadEventsSubscribed) return;
        isUploadEventsSubscribed = true;

        // The first lambda accepts a count only when a current user exists and the count is
        // positive; the second lambda runs for the accepted counts.
        unsubscribeOnDestroy(MultiSelectionUploadHelper.getInstance().getUploadEventsObs(
                count -> CurrentUserManager.getInstance().exists() && count > 0,
                null
        ), count -> {
            // Without the popup, the upload is marked as coming from onboarding and the pending
            // upload events are cleared here.
            if (!needUploadPopup) {
                MultiSelectionUploadHelper.getInstance().isLoadedPhotoFromOnboarding = true;
                MultiSelectionUploadHelper.getInstance().clearUploadEvents();
            }
            
            // Only the onboarding extends activity is told to complete the photo step; any other
            // host is left alone.
            if (getActivity() instanceof ModernUserProfileOnboardingExtendsActivity) {
                ((ModernUserProfileOnboardingExtendsActivity) getActivity()).autoCompletePhotoExtend();
            }
            
            return null;
        });
    }

    @Override
    public void onGalleryClick(UserProfileItem item) {

    }

    @Override
    public void onPhotoClick(UserProfileItem item, String photoId) {
    }

    /**
     * Placeholder taps from the grid and taps on the add button both lead to uploadPhoto.
     */
    @Override
    public void onAddPhotoClick() {
        uploadPhoto();
    }

    @OnClick(R.id.btnAddPhoto)
    public void onAddPhotoClicked() {
        uploadPhoto();
    }

    @Override
    public void onLock() {
        isLocked = true;
    }

    /**
     * Sends the opened event for the gallery question, then loads the gallery and builds the
     * adapter on this first update.
     */
    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        final HashMap<String, String> params1 = new HashMap<>();
        params1.put("question", "gallery");
        final HashMap<String, String> params2 = new HashMap<>();
        params2.put("source", "onboarding");
        StatisticsManager.getInstance().send(IStatSendable.STATS_PROVIDER.SNOW_PLOW, "ACTIVITY_MY_PROFILE", "extend_opened", params1, params2);
        updateList(true);
    }

    @Override
    public int getLayoutResource() {
        return R.layout.fragment_gallery_onboarding_my_profile;
    }
}
