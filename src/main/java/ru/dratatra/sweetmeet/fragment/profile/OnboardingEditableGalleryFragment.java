/*
 * Shows the profile photo grid on an onboarding step and keeps it in step with uploads.
 * onViewCreated asks the server for the gallery block, and updateList parses the response into
 * item. getList then turns item into exactly six cells, with photos first and placeholders after.
 * The first response builds the adapter and attaches it to rvGallery. Later responses only swap
 * the adapter's items; they are triggered each time the upload helper's event count drops back to
 * zero. Both the add-photo button and onAddPhotoClick log a statistics event and then open the
 * upload dialog.
 */
package ru.dratatra.sweetmeet.fragment.profile;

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
import java.util.Map;

import ru.dratatra.sweetmeet.R;
import ru.dratatra.sweetmeet.adapter.userprofile.UserProfileSubDelegateAdapter;
import ru.dratatra.sweetmeet.adapter.userprofile.viewholders.my_profile.MyProfileItemGalleryEditableDelegate;
import ru.dratatra.sweetmeet.adapter.userprofile.viewholders.subviewholders.MyProfileSubItemPhotoDelegate;
import ru.dratatra.sweetmeet.adapter.userprofile.viewholders.subviewholders.MyProfileSubItemPlaceholderDelegate;
import ru.dratatra.sweetmeet.fragment.base.BaseFragment;
import ru.dratatra.sweetmeet.models.userprofile.pojo.ISubUserProfileViewType;
import ru.dratatra.sweetmeet.models.userprofile.pojo.MyProfileItemGalleryEditable;
import ru.dratatra.sweetmeet.models.userprofile.pojo.MyProfilePhoto;
import ru.dratatra.sweetmeet.models.userprofile.pojo.MyProfilePlaceHolder;
import ru.dratatra.sweetmeet.models.userprofile.pojo.UserProfileItem;
import ru.dratatra.sweetmeet.oapi.OapiRequest;
import ru.dratatra.sweetmeet.providers.PersonalAssistantConfigProvider;
import ru.dratatra.sweetmeet.utils.MultiSelectionUploadHelper;
import ru.dratatra.sweetmeet.utils.statistics.StatisticsManager;
import ru.dratatra.sweetmeet.utils.statistics.providers.IStatSendable;

public class OnboardingEditableGalleryFragment extends BaseFragment implements MyProfileItemGalleryEditableDelegate.OnPhotoClickListener {

    /**
     * Cell count of the grid. getList always emits exactly this many entries, and when there are
     * this many photos or more it holds one cell back for a placeholder.
     */
    private static int GALLERY_MAX = 6;

    @BindView(R.id.rvGallery)
    RecyclerView rvGallery;

    /**
     * Built once, by the first successful response in updateList(true). Until then it is null, so
     * a refresh response that arrives earlier only replaces item.
     */
    private UserProfileSubDelegateAdapter<ISubUserProfileViewType> adapter;
    /**
     * Latest parsed gallery block. getList reads it, so it must be set before getList runs, which
     * only happens inside onSuccess.
     */
    private MyProfileItemGalleryEditable item;

    /**
     * Walks positions 0 to GALLERY_MAX - 1 and indexes item's photos by that position, so the
     * photos appear in the order the server sent them.
     */
    private List<ISubUserProfileViewType> getList() {
        List<MyProfileItemGalleryEditable.GalleryItem> items = item.getList();
        List<ISubUserProfileViewType> itemsOnboarding = new ArrayList<>();
        // Only the first placeholder is marked as the primary one
        boolean isFirst = true;

        for (int i = 0; i < GALLERY_MAX; i++) {

            // Full gallery case, for example 8 photos: photos 0 to 4 fill the first five cells and
            // the sixth is a flagged placeholder. Photos 5 and later are not shown.
            if (items.size() >= GALLERY_MAX) {
                if (itemsOnboarding.size() < GALLERY_MAX - 1) {
                    itemsOnboarding.add(new MyProfilePhoto(items.get(i).getId(), items.get(i).getUrl()));
                } else {
                    itemsOnboarding.add(new MyProfilePlaceHolder(isFirst));
                    isFirst = false;
                }
            } else {
                // Partial case, for example 2 photos: photo, photo, a flagged placeholder, then
                // three unflagged ones. With 0 photos the result is six placeholders, and only the
                // first is flagged.
                if (i < items.size()) {
                    itemsOnboarding.add(new MyProfilePhoto(items.get(i).getId(), items.get(i).getUrl()));
                } else {
                    itemsOnboarding.add(new MyProfilePlaceHolder(isFirst));
                    isFirst = false;
                }
            }
        }

        return itemsOnboarding;
    }

    public static OnboardingEditableGalleryFragment newInstance() {
        return new OnboardingEditableGalleryFragment();
    }

    private void updateList(final boolean isFirst) {
        new OapiRequest("photo.galleryBlock", new OapiRequest.Parameters())
                .send(new OapiRequest.OapiCallbackObject() {
                    @Override
                    public void onSuccess(@NonNull JsonObject data) {
                        // Each response replaces item wholesale, and the getList calls below read
                        // this new value.
                        item = new Gson().fromJson(data, MyProfileItemGalleryEditable.class);

                        // isFirst is captured from the caller. Only the call in onViewCreated
                        // passes true.
                        if (isFirst) {
                            adapter = new UserProfileSubDelegateAdapter<>()
                                    .addDelegate(ISubUserProfileViewType.TYPE.PHOTO, new MyProfileSubItemPhotoDelegate(item, null))
                                    .addDelegate(ISubUserProfileViewType.TYPE.MOCK, new MyProfileSubItemPlaceholderDelegate(OnboardingEditableGalleryFragment.this))
                                    .setItems(getList());

                            // The response can arrive after unbind has cleared rvGallery. In that
                            // case the adapter is still stored but is not attached.
                            if (rvGallery != null)
                                rvGallery.setAdapter(adapter);

                        } else {
                            if (adapter != null && getList() != null)
                                adapter.setItems(getList());
                        }
                    }

                    // A failed request leaves item, adapter and the grid as they were.
                    @Override
                    public void onError(@Nullable OapiRequest.OapiError e) {

                    }
                });
    }

    /**
     * Both add-photo entry points go through here, so each tap is logged before the base
     * fragment's upload dialog opens.
     */
    private void uploadPhoto() {
        StatisticsManager.getInstance().send(
                "ACTIVITY_MY_PROFILE",
                "start_photo_upload");

        showUploadPhotoDialog();
    }

    @Override
    public int getLayoutResource() {
        // Whichever layout is chosen must contain rvGallery and btnAddPhoto, because the binding
        // requires both views.
        return PersonalAssistantConfigProvider.INSTANCE.isPersonalAssistantEnable() ? R.layout.fragment_personal_assistant_gallery_onboarding_my_profile :
                R.layout.fragment_gallery_onboarding_my_profile;
    }

    @Override
    public void onAddPhotoClick() {
        uploadPhoto();
    }

    @OnClick(R.id.btnAddPhoto)
    public void onAddPhotoClicked() {
        uploadPhoto();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        HashMap<String, String> params = new HashMap<>();
        params.put("question", "gallery");

        StatisticsManager.getInstance().send(IStatSendable.STATS_PROVIDER.SNOW_PLOW,
                "ACTIVITY_MY_PROFILE",
                "extend_opened", params);

        // Initial load, which creates the adapter. The refreshes below rely on it and otherwise
        // only store item.
        updateList(true);

        // The grid is loaded again as an upload batch ends, when the upload events drop back to 0.
        unsubscribeOnDestroy(MultiSelectionUploadHelper.getInstance().getUploadEventsObs(
                count -> count == 0,
                null
        ), count -> {
            // Reloads the whole block from the server rather than inserting the uploaded photos
            // locally.
            updateList(false);
            return null;
        });
    }

    @Override
    public void onGalleryClick(UserProfileItem item) {
    }

    @Override
    public void onPhotoClick(UserProfileItem item, String url) {

    }
}
