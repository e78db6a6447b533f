/*
 * A ViewPager gallery of the current user's own photos. It subscribes once to PhotoManager's photo
 * list filtered to DISPLAY entries, and each emission rebuilds the adapter, clamps the position
 * and refreshes the labels. Selecting a page updates the "n of m" title and the make-main and
 * moderation labels. Make-main and delete call PhotoManager while showing a progress view,
 * disabling the pager and the make-main view until the result comes back. A second subscription to
 * the unfiltered list shows the delete menu item only for female users with more than one
 * non-EMPTY entry, and caches that list for when the menu is inflated again.
 */
package ru.dratatra.sweetmeet.fragment.gallery;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.OnClick;

import java.util.ArrayList;
import java.util.List;

import kotlin.Unit;

import ru.dratatra.sweetmeet.R;
import ru.dratatra.sweetmeet.adapter.GalleryMyProfileAdapter;
import ru.dratatra.sweetmeet.manager.PhotoManager;
import ru.dratatra.sweetmeet.models.Photo;
import ru.dratatra.sweetmeet.models.user.UserModelCurrent;
import ru.dratatra.sweetmeet.utils.BaseUtils;
import ru.dratatra.sweetmeet.utils.Utils;
import ru.dratatra.sweetmeet.utils.simple_classes.SimpleOnPhotoTapListener;
import ru.dratatra.sweetmeet.utils.statistics.StatisticsManager;

public class GalleryMyProfileFragment extends BaseGalleryFragment {

    @BindView(R.id.gallery_my_profile_progress_view)
    View mProgressView;
    @BindView(R.id.gallery_my_profile_make_avatar_text_view)
    View mMakeAvatarView;
    @BindView(R.id.gallery_my_profile_on_moderation_text_view)
    View mModerationView;
    @BindView(R.id.gallery_my_profile_top_view_container)
    View mTopView;
    @BindView(R.id.gallery_my_profile_bottom_view_container)
    View mBottomView;

    private MenuItem mMenuDeleteBtn;
    private String mTitleFormatString;
    private UserModelCurrent mUser;
    private GalleryMyProfileAdapter mAdapter;
    private boolean mMakeAvatarProcessing;
    private boolean mRemoveItemSubscribed;
    private boolean mPhotosSubscribed;
    /**
     * Latest unfiltered list from the delete-item subscription, reused by setRemoveItemVisablity
     * after the first subscribe.
     */
    private List mLastPhotos;


    /**
     * On success, re-enables the controls, hides the make-main label, moves to the first page and
     * clears mMakeAvatarProcessing so menu items work again.
     */
    private Unit onAvatarMade(@SuppressWarnings("unused") Boolean avatarMade) {
        mMakeAvatarView.setEnabled(true);
        mViewPager.setEnabled(true);
        hideView(mProgressView);
        hideView(mMakeAvatarView);

        mViewPager.setCurrentItem(0);

        mMakeAvatarProcessing = false;

        return null;
    }

    /**
     * Unlike the success path, this leaves the make-main label visible so the user can try again.
     */
    private Unit onMakeAvatarError(@SuppressWarnings("unused") Throwable error) {
        mMakeAvatarView.setEnabled(true);
        mViewPager.setEnabled(true);
        hideView(mProgressView);
        Toast.makeText(getActivity(), R.string.image_viewer_cannot_make_main, Toast.LENGTH_SHORT).show();

        mMakeAvatarProcessing = false;

        return null;
    }

    /**
     * Clamps a stale position, e.g. position 3 with 3 photos: 3 > 2, so 0. An empty list also
     * clamps to 0 (0 > -1), and refreshPhotoData then finishes the activity.
     */
    private Unit onViewCreatedPhotos(List list) {

        if (mPhotoPosition > list.size() - 1) {
            mPhotoPosition = 0;
        }

        mAdapter = new GalleryMyProfileAdapter(list);
        mAdapter.setOnPhotoTapListener(new SimpleOnPhotoTapListener() {
            @Override
            public void onOutsidePhotoTap(ImageView imageView) {
                super.onOutsidePhotoTap(imageView);
            }

            @Override
            public void onPhotoTap(ImageView view, float v, float v1) {

                // Toggles immersive mode: hides or shows the system UI, toolbar and both overlay
                // containers, then flips mControlsVisibility.
                if (mControlsVisibility) {
                    if (getActivity() != null) {
                        BaseUtils.hideSystemUI(getActivity().getWindow().getDecorView());
                    }
                    hideView(getBaseActivity().getToolbar());
                    hideView(mTopView);
                    hideView(mBottomView);
                } else {
                    if (getActivity() != null) {
                        BaseUtils.showSystemUI(getActivity().getWindow().getDecorView());
                    }
                    if (getBaseActivity() != null && getBaseActivity().getToolbar() != null) {
                        showView(getBaseActivity().getToolbar());
                    }
                    showView(mTopView);
                    showView(mBottomView);
                }
                mControlsVisibility = !mControlsVisibility;
            }
        });
        mViewPager.setAdapter(mAdapter);
        mViewPager.setCurrentItem(mPhotoPosition);
        setTitle(mPhotoPosition);

        // Uses mPhotoPosition, which was clamped above, so getItem stays in range.
        refreshPhotoData();

        return null;
    }

    /**
     * Counts every non-EMPTY entry, not only DISPLAY ones. For example, 2 DISPLAY plus 1 EMPTY
     * gives 2, so delete is visible. For users who are not female, visibility is left as the menu
     * resource set it.
     */
    private Unit updateRemoveItemVisibility(List list) {
        int count = 0;
        for (PhotoManager.Entry entry : (List<PhotoManager.Entry>) list) {
            if (entry.status != PhotoManager.Status.EMPTY) {
                count++;
            }
        }
        if (mMenuDeleteBtn != null && mUser.isFemale()) {
            mMenuDeleteBtn.setVisible(count > 1 ? true : false);
        }

        return null;
    }

    @Override
    public int getLayoutResource() {
        return R.layout.fragment_gallery_my_profile;
    }

    /**
     * The position is stored under its own key; this class reads only the user back, and
     * mPhotoPosition belongs to the base class.
     */
    public static GalleryMyProfileFragment newInstance(UserModelCurrent user, int photoPosition) {
        Bundle args = new Bundle();

        GalleryMyProfileFragment fragment = new GalleryMyProfileFragment();

        args.putParcelable("BaseGalleryProfileFragment.PARAM_USER", user);
        args.putInt("BaseGalleryProfileFragment.PARAM_PHOTO_POSITION", photoPosition);

        fragment.setArguments(args);

        return fragment;
    }

    /**
     * Skipped before attachment or before the first emission creates the adapter. Otherwise the
     * format gets a 1-based position and the count, e.g. index 0 of 4 photos gives 1 and 4.
     */
    private void setTitle(int photoPosition) {
        if (!isAdded() || mAdapter == null) {
            return;
        }

        getActivity().setTitle(
                String.format(mTitleFormatString, photoPosition + 1, mAdapter.getCount()));
    }

    private void refreshPhotoData() {
        refreshPhotoData(mPhotoPosition);
    }

    /**
     * The empty check comes first because getItem would be out of range on an empty adapter. A
     * null photo leaves both labels as they were.
     */
    private void refreshPhotoData(int photoPosition) {
        if (mAdapter.getCount() == 0) {
            // no photos left to show
            getActivity().finish();
            return;
        }

        Photo photo = mAdapter.getItem(photoPosition).photo;

        if (photo == null) {
            return;
        }

        // Main photos show neither label, photos on moderation show the moderation label, and all
        // others offer make-main.
        if (photo.isMain()) {
            hideView(mMakeAvatarView);
            hideView(mModerationView);
        } else if (photo.isOnModeration()) {
            hideView(mMakeAvatarView);
            showView(mModerationView);
        } else {
            showView(mMakeAvatarView);
            hideView(mModerationView);
        }
    }

    /**
     * The first call subscribes. Later calls, such as a new menu inflation or a finished delete,
     * reapply visibility from the cached list. The flag is set before subscribing, so a re-entrant
     * call cannot subscribe twice.
     */
    private void setRemoveItemVisablity() {
        if (mRemoveItemSubscribed) {
            if (mLastPhotos != null) {
                updateRemoveItemVisibility(mLastPhotos);
            }
            return;
        }
        mRemoveItemSubscribed = true;
        unsubscribeOnDestroy(PhotoManager.getInstance().photosObs(),
                list -> {
                    mLastPhotos = list;
                    return updateRemoveItemVisibility(list);
                },
                error -> {
                    return null;
                });
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {

        inflater.inflate(R.menu.menu_gallery_my_profile, menu);
        mMenuDeleteBtn = menu.findItem(R.id.menu_gallery_profile_delete_item);

        setRemoveItemVisablity();
    }

    /**
     * Keeps the order of the input list and drops every entry whose status is not DISPLAY.
     */
    private List<PhotoManager.Entry> filterOnlyDisplay(List<PhotoManager.Entry> listOfAllPhotos) {
        ArrayList<PhotoManager.Entry> photos = new ArrayList<>();
        for (PhotoManager.Entry entry : listOfAllPhotos) {
            if (entry.status == PhotoManager.Status.DISPLAY) {
                photos.add(entry);
            }
        }
        return photos;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // While make-main is pending, every item, including delete, is refused by returning false.
        if (mMakeAvatarProcessing) {
            return false;
        }

        switch (item.getItemId()) {
            case R.id.menu_gallery_profile_delete_item:
                showDeletePhotoConfirmationDialog(getActivity());
                return true;
        }

        return super.onOptionsItemSelected(item);
    }

    private void showDeletePhotoConfirmationDialog(Context context) {
        AlertDialog.Builder builder = Utils.getBuilder(context);
        builder.setTitle(context.getString(R.string.gallery_my_profile_delete_title));
        builder.setPositiveButton(context.getString(R.string.gallery_my_profile_delete), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                deletePhoto();
            }
        });

        builder.setNegativeButton(android.R.string.no, null);
        builder.create().show();
    }


    /**
     * Removes the photo on the current page. The delete path does not set mMakeAvatarProcessing,
     * so menu items stay active during it.
     */
    private void deletePhoto() {
        int position = mViewPager.getCurrentItem();
        PhotoManager.Entry entry = ((GalleryMyProfileAdapter) mViewPager.getAdapter()).getItem(position);
        if (entry == null) {
            return;
        }

        final Photo photo = entry.photo;

        mMakeAvatarView.setEnabled(false);
        mViewPager.setEnabled(false);

        showView(mProgressView);

        unsubscribeOnDestroyView(PhotoManager.getInstance().remove(photo.getID()),
                b -> {
                    return onPhotoRemoved(b);
                },
                e -> {
                    return onPhotoRemoveError(e);
                });
    }

    /**
     * Reapplies delete-item visibility from the cached list once the removal succeeds.
     */
    private Unit onPhotoRemoved(@SuppressWarnings("unused") Boolean removed) {
        // статистика
        StatisticsManager.getInstance().send("ACTIVITY_MY_PROFILE", "user_remove_photo");

        mMakeAvatarView.setEnabled(true);
        mViewPager.setEnabled(true);
        hideView(mProgressView);
        setRemoveItemVisablity();

        return null;
    }

    private Unit onPhotoRemoveError(@SuppressWarnings("unused") Throwable error) {
        mMakeAvatarView.setEnabled(true);
        mViewPager.setEnabled(true);
        hideView(mProgressView);
        Toast.makeText(getActivity(), R.string.gallery_my_profile_cannot_remove_photo, Toast.LENGTH_SHORT).show();

        return null;
    }

    @OnClick(R.id.gallery_my_profile_make_avatar_text_view)
    public void onMakeAvatarClick() {

        // Set first, so the menu is blocked from the moment the request starts until onAvatarMade
        // or onMakeAvatarError clears it.
        mMakeAvatarProcessing = true;
        int position = mViewPager.getCurrentItem();
        PhotoManager.Entry entry = ((GalleryMyProfileAdapter) mViewPager.getAdapter()).getItem(position);
        final Photo photo = entry.photo;

        mMakeAvatarView.setEnabled(false);
        mViewPager.setEnabled(false);

        showView(mProgressView);

        unsubscribeOnDestroyView(PhotoManager.getInstance().setMain(photo.getID()),
                b -> {
                    return onAvatarMade(b);
                },
                e -> {
                    return onMakeAvatarError(e);
                });
    }

    @Override
    public void onResume() {
        super.onResume();

        // Restores the title and labels for the page kept in mPhotoPosition.
        setTitle(mPhotoPosition);
        refreshPhotoData(mPhotoPosition);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        setHasOptionsMenu(true);

        mUser = getArguments().getParcelable("BaseGalleryProfileFragment.PARAM_USER");

        mTitleFormatString = getActivity().getString(R.string.gallery_profile_title_window_text);

        // Keeps mPhotoPosition in step with the pager, so later rebuilds and onResume return to
        // the same page.
        mViewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                mPhotoPosition = position;
                setTitle(position);
                refreshPhotoData(position);
            }
        });

        // Only DISPLAY photos reach the pager. Each emission rebuilds the adapter and re-clamps
        // the position. Subscribed once per fragment: collection stops below STARTED, so nothing
        // arrives while the view is gone, and the list is delivered again to a recreated view.
        if (mPhotosSubscribed) {
            return;
        }
        mPhotosSubscribed = true;
        unsubscribeOnDestroy(
                PhotoManager.getInstance().photosObs(listOfAllPhotos -> filterOnlyDisplay(listOfAllPhotos)),
                photosList -> {
                    return onViewCreatedPhotos(photosList);
                });
    }
}
