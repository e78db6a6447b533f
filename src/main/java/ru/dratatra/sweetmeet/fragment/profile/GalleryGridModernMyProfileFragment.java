/*
 * Shows the photos of a gallery profile item in a grid. Tapping a photo opens
 * GalleryModernMyProfileActivity in VIEW mode, and there are buttons to add a photo and go back.
 * newInstance accepts any UserProfileItem, but onViewCreated casts it to
 * MyProfileItemGalleryEditable, so callers must pass that type or a ClassCastException follows.
 * The two button handlers are attached by the binding class, while the list view is found
 * directly.
 */
package ru.dratatra.sweetmeet.fragment.profile;

import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.OnClick;

import ru.dratatra.sweetmeet.R;
import ru.dratatra.sweetmeet.activity.profile.GalleryModernMyProfileActivity;
import ru.dratatra.sweetmeet.adapter.userprofile.GalleryModernMyProfileAdapter;
import ru.dratatra.sweetmeet.fragment.base.BaseFragment;
import ru.dratatra.sweetmeet.models.userprofile.pojo.MyProfileItemGalleryEditable;
import ru.dratatra.sweetmeet.models.userprofile.pojo.UserProfileItem;

public class GalleryGridModernMyProfileFragment
        extends
        BaseFragment
        implements
        GalleryModernMyProfileAdapter.PhotoClickListener {

    private static final String EXTRA_ITEM = "extra_item_" + GalleryGridModernMyProfileFragment.class.getSimpleName();

    /**
     * Looked up with findViewById in onViewCreated, not through a view binding.
     */
    private RecyclerView rvGallery;

    private MyProfileItemGalleryEditable item;
    private GalleryModernMyProfileAdapter adapter;

    public static GalleryGridModernMyProfileFragment newInstance(UserProfileItem item) {
        GalleryGridModernMyProfileFragment fragment = new GalleryGridModernMyProfileFragment();

        Bundle bundle = new Bundle();
        bundle.putSerializable(EXTRA_ITEM, item);

        fragment.setArguments(bundle);

        return fragment;
    }

    @Override
    public int getLayoutResource() {
        return R.layout.fragment_gallery_grid_modern_my_profile;
    }

    /**
     * Called by the binding class's listener on btnAddPhoto.
     */
    @OnClick(R.id.btnAddPhoto)
    public void btnAddPhoto() {
        uploadPhoto();
    }

    @OnClick(R.id.ivBackArrow)
    public void onBackArrowClicked() {
        getActivity().finish();
    }

    @Override
    public void onPhotoClicked(String photoId) {
        // Passes the whole gallery item along with the tapped photo id to the viewing activity.
        startActivityWithReferrer(GalleryModernMyProfileActivity.getInstance(getActivity(), GalleryModernMyProfileActivity.LaunchMode.VIEW, photoId, item));
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        item = (MyProfileItemGalleryEditable)getArguments().getSerializable(EXTRA_ITEM);

        rvGallery = view.findViewById(R.id.rvGallery);

        adapter = new GalleryModernMyProfileAdapter(this);
        rvGallery.setAdapter(adapter);

        // The adapter shows the item's list as it was when the fragment was created.
        adapter.setItems(item.getList());
    }

    private void uploadPhoto() {
        // Delegates to the upload dialog provided by BaseFragment.
        showUploadPhotoDialog();
    }
}
