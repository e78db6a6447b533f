/*
 * Shows a full-screen dialog that loads the user's own profile, lays out six gallery cells in a
 * three-column grid, and lets the user open the gallery or start a photo pick. show adds the
 * fragment to the back stack and keeps the commit id, which dismiss later uses to pop that entry.
 * onCreateView binds the views and then requests profile data, and the response callback builds
 * the grid from the editable gallery item. From the first onResume on, a subscription to the
 * upload helper's events closes the dialog when a positive upload count arrives.
 */
package ru.dratatra.sweetmeet.fragment.dialog;

import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonElement;

import java.util.ArrayList;
import java.util.List;

import kotlin.Unit;

import ru.dratatra.sweetmeet.R;
import ru.dratatra.sweetmeet.activity.profile.GalleryModernMyProfileActivity;
import ru.dratatra.sweetmeet.adapter.userprofile.UserProfileSubDelegateAdapter;
import ru.dratatra.sweetmeet.adapter.userprofile.viewholders.my_profile.MyProfileItemGalleryEditableDelegate;
import ru.dratatra.sweetmeet.adapter.userprofile.viewholders.subviewholders.MyProfileSubItemAvatarDelegate;
import ru.dratatra.sweetmeet.adapter.userprofile.viewholders.subviewholders.MyProfileSubItemMoreDelegate;
import ru.dratatra.sweetmeet.adapter.userprofile.viewholders.subviewholders.MyProfileSubItemPhotoDelegate;
import ru.dratatra.sweetmeet.adapter.userprofile.viewholders.subviewholders.MyProfileSubItemPlaceholderDelegate;
import ru.dratatra.sweetmeet.models.userprofile.UserProfileProvider;
import ru.dratatra.sweetmeet.models.userprofile.pojo.ISubUserProfileViewType;
import ru.dratatra.sweetmeet.models.userprofile.pojo.MyProfileAvatar;
import ru.dratatra.sweetmeet.models.userprofile.pojo.MyProfileItemGalleryEditable;
import ru.dratatra.sweetmeet.models.userprofile.pojo.MyProfileMorePhoto;
import ru.dratatra.sweetmeet.models.userprofile.pojo.MyProfilePhoto;
import ru.dratatra.sweetmeet.models.userprofile.pojo.MyProfilePlaceHolder;
import ru.dratatra.sweetmeet.models.userprofile.pojo.UserProfileItem;
import ru.dratatra.sweetmeet.oapi.OapiRequest;
import ru.dratatra.sweetmeet.utils.LifecycleUtilsKt;
import ru.dratatra.sweetmeet.utils.MultiSelectionUploadHelper;
import ru.dratatra.sweetmeet.utils.MultipickerWrapper;
import ru.dratatra.sweetmeet.utils.referrer.ReferrerDialogFragment;
import ru.dratatra.sweetmeet.utils.statistics.StatisticsManager;
import ru.dratatra.sweetmeet.utils.statistics.providers.IStatSendable;

public class MyProfileUploadPhotoPopup extends ReferrerDialogFragment implements MyProfileItemGalleryEditableDelegate.OnPhotoClickListener {

    /**
     * Number of gallery photos, set only when the grid is built. It stays zero until then, so an
     * add-photo click before the data loads counts as a first upload.
     */
    private int uploadPhotoCount = 0;
    private boolean isStartingUpload = false;
    /**
     * Lets onResume subscribe to upload events once per instance instead of on every resume.
     */
    private boolean isUploadEventsSubscribed = false;

    private RecyclerView uploadPhotoRv;
    private UserProfileProvider provider;
    private List<UserProfileItem> profileStructure;
    /**
     * Id returned by commitAllowingStateLoss in show. -1 means there is no back-stack entry to
     * pop.
     */
    private int backStackId = -1;

    @Override
    public void onStart() {
        super.onStart();

        Dialog dialog = getDialog();

        if (dialog != null && dialog.getWindow() != null) {
            // Stretches the window to fill the screen in both directions, which works with the
            // no-title full-screen style set in onCreate.
            dialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        }
    }

    @Override
    public void onDismiss(@NonNull DialogInterface dialog) {
        super.onDismiss(dialog);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStyle(DialogFragment.STYLE_NO_TITLE, R.style.FullScreenDialog);
    }

    @Override
    public void show(@NonNull FragmentManager manager, @Nullable String tag) {
        // Commits with state loss allowed and keeps the id for dismiss. If the manager throws
        // IllegalStateException, it is swallowed and the popup is not shown.
        try {
            FragmentTransaction ft = manager.beginTransaction();
            ft.add(this, tag);
            ft.addToBackStack(null);
            backStackId = ft.commitAllowingStateLoss();
        } catch (IllegalStateException e) {
        }
    }

    @Override
    public void dismiss() {
        super.dismiss();
        if (backStackId >= 0 && getFragmentManager() != null) {
            // Pops the entry added in show, inclusive, then resets the id so a repeated dismiss
            // pops nothing.
            getFragmentManager().popBackStack(backStackId, FragmentManager.POP_BACK_STACK_INCLUSIVE);
            backStackId = -1;
        }
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {

        StatisticsManager.getInstance().send(IStatSendable.STATS_PROVIDER.SNOW_PLOW, "ACTIVITY_MEETING", "my_profile_upload_dialog_show");
        // Clears the shared helper's upload events before onResume subscribes to that helper.
        MultiSelectionUploadHelper.getInstance().clearUploadEvents();

        return super.onCreateDialog(savedInstanceState);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.dialog_fullscreen_my_profile_upload_photo, container, false);

        // viewInit must run before getData, because the response callback reads uploadPhotoRv.
        readArgs(getArguments());
        viewInit(view);

        getData();

        return view;
    }

    private void readArgs(Bundle arguments) {

    }

    public static MyProfileUploadPhotoPopup newInstance() {
        return new MyProfileUploadPhotoPopup();
    }

    private void getData() {
        OapiRequest.Parameters parameters = new OapiRequest.Parameters();

        // Requests the current user's info. On success the JSON is turned into a string, parsed
        // into profile items, and the grid is built. On error the grid stays empty.
        new OapiRequest("user.getMyInfo", parameters, 2).send(new OapiRequest.OapiCallback() {
            @Override
            public void onSuccess(@NonNull JsonElement response) {
                provider = new UserProfileProvider();
                profileStructure = provider.getMyProfileStructure(response.toString());

                setupRv(uploadPhotoRv);
            }

            @Override
            public void onError(@Nullable OapiRequest.OapiError error) {

            }
        });
    }

    private void viewInit(View view) {
        uploadPhotoRv = view.findViewById(R.id.upload_photo_rv);

        ImageView close = view.findViewById(R.id.close);
        Button profileBtn = view.findViewById(R.id.profile_btn);

        if (close != null) {
            close.setOnClickListener(view1 -> {
                StatisticsManager.getInstance().send(IStatSendable.STATS_PROVIDER.SNOW_PLOW, "ACTIVITY_MEETING", "my_profile_upload_dialog_close_click");
                dismissAllowingStateLoss();
            });
        }

        if (profileBtn != null) {
            profileBtn.setOnClickListener(view1 -> {
                StatisticsManager.getInstance().send(IStatSendable.STATS_PROVIDER.SNOW_PLOW, "ACTIVITY_MEETING", "my_profile_upload_dialog_upload_click");
                // The bottom button takes the same path as the grid's add-photo cell, which also
                // sends its own photo-click event.
                onAddPhotoClick();
            });
        }
    }

    private void setupRv(RecyclerView recyclerView) {

        if (recyclerView == null) {
            // With no grid view the dialog closes instead of building an adapter.
            dismiss();
            return;
        }

        MyProfileItemGalleryEditable myProfileGalleryEditableItem = getMyProfileGalleryEditableItem();
        uploadPhotoCount = myProfileGalleryEditableItem.getList().size();

        // Three columns, so the six cells from getList fill two rows.
        recyclerView.setLayoutManager(new GridLayoutManager(getContext(), 3));
        recyclerView.setHasFixedSize(true);

        // Maps each cell type produced by getList to a delegate. The avatar, photo and more
        // delegates share the gallery item, and every delegate reports clicks back to this popup.
        recyclerView.setAdapter(new UserProfileSubDelegateAdapter<>()
                .addDelegate(ISubUserProfileViewType.TYPE.AVATAR, new MyProfileSubItemAvatarDelegate(myProfileGalleryEditableItem, this))
                .addDelegate(ISubUserProfileViewType.TYPE.PHOTO, new MyProfileSubItemPhotoDelegate(myProfileGalleryEditableItem, this))
                .addDelegate(ISubUserProfileViewType.TYPE.MOCK, new MyProfileSubItemPlaceholderDelegate(this))
                .addDelegate(ISubUserProfileViewType.TYPE.MORE, new MyProfileSubItemMoreDelegate(myProfileGalleryEditableItem, this))
                .setItems(getList(myProfileGalleryEditableItem))
        );
    }

    @Override
    public void onPhotoClick(UserProfileItem item, String hashStr) {
        Intent intent = GalleryModernMyProfileActivity.getInstance(
                getContext(),
                GalleryModernMyProfileActivity.LaunchMode.VIEW, hashStr, item);

        // Opens the gallery in VIEW mode at the clicked photo's hash.
        startActivityWithReferrer(intent);
    }

    @Override
    public void onAddPhotoClick() {
        StatisticsManager.getInstance().send(IStatSendable.STATS_PROVIDER.SNOW_PLOW, "ACTIVITY_MEETING", "my_profile_upload_dialog_photo_click");

        // An empty gallery marks the pick as the first upload.
        uploadPhoto(uploadPhotoCount == 0);
    }

    @Override
    public void onGalleryClick(UserProfileItem item) {
        Intent intent = GalleryModernMyProfileActivity.getInstance(
                getContext(),
                GalleryModernMyProfileActivity.LaunchMode.GRID, item);

        // Opens the gallery in GRID mode, showing every photo.
        startActivityWithReferrer(intent);
    }

    // Builds exactly six grid cells: photos (the sixth one becomes a "more" cell when
    // there are extra photos), then placeholders to fill the rest.
    private List<ISubUserProfileViewType> getList(MyProfileItemGalleryEditable gallery) {
        List<MyProfileItemGalleryEditable.GalleryItem> photos = gallery.getList();
        List<ISubUserProfileViewType> list = new ArrayList<>();

        // For an empty gallery: six placeholders, with only the first flagged.
        if (photos.size() == 0) {
            for (int i = 0; i < 6; i++) {
                list.add(new MyProfilePlaceHolder(i == 0));
            }
            return list;
        }

        // Each pass adds exactly one cell, so the list size equals i before the add. The loop
        // therefore stops at six cells even when more photos remain.
        for (int i = 0; i < photos.size() && list.size() != 6; i++) {
            MyProfileItemGalleryEditable.GalleryItem photo = photos.get(i);
            // An avatar is always added as an avatar cell, even at index five, so it never becomes
            // the more cell.
            if (photo.isAvatar()) {
                list.add(new MyProfileAvatar(photo.getId(),photo.getUrl()));
                continue;
            }

            // Example: 8 photos and no avatar give photo cells for indexes 0 to 4. Index 5 becomes
            // the more cell, with the counter formatted from 8 - 6 = 2, and then the loop ends.
            // With exactly 6 photos the sixth stays a plain photo.
            if ((i >= 5) && (photos.size() != 6))
                list.add(new MyProfileMorePhoto(photo.getId(),photo.getUrl(), String.format(gallery.getPhotoCounterText(), photos.size() - 6)));
            else
                list.add(new MyProfilePhoto(photo.getId(), photo.getUrl()));
        }

        // Example: 3 photos give 3 photo cells, then 3 placeholders, and only the first
        // placeholder is flagged.
        if (list.size() < 6) {
            boolean isFirst = true;
            do {
                list.add(new MyProfilePlaceHolder(isFirst));
                isFirst = false;
            } while (list.size() < 6);
        }

        return list;
    }

    @Override
    public void onResume() {
        super.onResume();
        if (isUploadEventsSubscribed) {
            return;
        }
        isUploadEventsSubscribed = true;
        // Only positive counts pass the filter, and each one dismisses the popup. Stream errors
        // are dropped, and the subscription ends when the lifecycle is destroyed.
        LifecycleUtilsKt.unsubscribeOnDestroy(getLifecycle(),
                MultiSelectionUploadHelper.getInstance().getUploadEventsObs(
                        MyProfileUploadPhotoPopup::isPositiveCount, null),
                this::onUploadCountDismiss,
                MyProfileUploadPhotoPopup::ignoreError
        );
    }

    private MyProfileItemGalleryEditable getMyProfileGalleryEditableItem() {
        // Returns the first editable gallery item in the structure, or null when there is none.
        for (UserProfileItem item : profileStructure) {
            if (item instanceof MyProfileItemGalleryEditable) {
                return (MyProfileItemGalleryEditable) item;
            }
        }
        return null;
    }

    private void uploadPhoto(boolean isFirstUploadPhoto) {
        // This event is logged under the profile screen's category, unlike the dialog's own
        // events.
        StatisticsManager.getInstance().send("ACTIVITY_MY_PROFILE", "start_photo_upload");
        MultipickerWrapper.goToPickPhotoActivity(getActivity(), isFirstUploadPhoto);
        isStartingUpload = true;
    }

    private static Boolean isPositiveCount(Integer position) {
        return position > 0;
    }

    private static Unit ignoreError(Throwable t) {
        return null;
    }

    private Unit onUploadCountDismiss(Integer position) {
        this.dismiss();
        return null;
    }
}
