/*
 * Shows a user's photos in a pager, and the window title counts pages against the full photo
 * array. A tap on a photo shows or hides the system bars, toolbar and top view together. Selecting
 * a page records the position, updates the title and hides the complain menu item on the motivator
 * page. A motivator flag is restored in onViewCreated before the base class runs and saved in
 * onSaveInstanceState. The adapter gets the flag when it is built, and the flag is recomputed on
 * photo changes.
 */
package ru.dratatra.sweetmeet.fragment.gallery;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import java.util.List;

import ru.dratatra.sweetmeet.R;
import ru.dratatra.sweetmeet.adapter.GalleryProfileAdapter;
import ru.dratatra.sweetmeet.fragment.popup.PhotoModerationDialogFragment;
import ru.dratatra.sweetmeet.manager.PhotoManager;
import ru.dratatra.sweetmeet.models.user.UserModel;
import ru.dratatra.sweetmeet.utils.BaseUtils;
import ru.dratatra.sweetmeet.utils.simple_classes.SimpleOnPhotoTapListener;

public class GalleryProfileFragment extends BaseGalleryProfileFragment {
    private static final String PARAM_PHOTO_MOTIVATOR_VISIBILITY = "GalleryProfileFragment.PARAM_PHOTO_MOTIVATOR_VISIBILITY";

    @BindView(R.id.gallery_profile_top_view_container)
    View mTopView;

    private boolean mIsPhotoMotivatorVisibility;

    /**
     * Puts the user and the page to open into the arguments under fixed string keys, with no start
     * index.
     */
    public static GalleryProfileFragment newInstance(UserModel userModel, int position) {
        GalleryProfileFragment fragment = new GalleryProfileFragment();

        Bundle args = new Bundle();

        args.putParcelable("BaseGalleryProfileFragment.PARAM_USER", userModel);
        args.putInt("BaseGalleryProfileFragment.PARAM_PHOTO_POSITION", position);

        fragment.setArguments(args);

        return fragment;
    }

    @Override
    public int getLayoutResource() {
        return R.layout.fragment_gallery_profile;
    }

    @Override
    public void initPhotoAdapter() {
        // Built with the flag's current value; later changes reach the adapter only through
        // setPhotoMotivatorVisibility.
        mGalleryAdapter = new GalleryProfileAdapter(mUser, mIsPhotoMotivatorVisibility);

        mGalleryAdapter.setOnPhotoTapListener(new SimpleOnPhotoTapListener() {
            @Override
            public void onOutsidePhotoTap(ImageView imageView) {
                super.onOutsidePhotoTap(imageView);
            }

            @Override
            public void onPhotoTap(ImageView view, float x, float y) {
                // A tap that arrives when the fragment is no longer attached is ignored, and the
                // controls flag is not flipped.
                if (getActivity() == null) {
                    return;
                }

                if (mControlsVisibility) {
                    BaseUtils.hideSystemUI(getActivity().getWindow().getDecorView());
                    hideView(getBaseActivity().getToolbar());
                    hideView(mTopView);
                } else {
                    BaseUtils.showSystemUI(getActivity().getWindow().getDecorView());
                    showView(getBaseActivity().getToolbar());
                    showView(mTopView);
                }

                // Flipped after the views change, so the next tap does the opposite.
                mControlsVisibility = !mControlsVisibility;
            }
        });

        mGalleryAdapter.setOnPhotoUploadClickListener(new GalleryProfileAdapter.OnPhotoUploadClickListener() {
            @Override
            public void onClick(View v) {
                showUploadPhotoDialog();
            }
        });

        mViewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                mPhotoPosition = position;
                setTitle(position);

                // The menu item may not exist yet; while the motivator is shown it is hidden at
                // position 2, the third page.
                if (mComplainMenuItem != null) {
                    mComplainMenuItem.setVisible(!(mIsPhotoMotivatorVisibility && position + 1 == 3));
                }
            }
        });

        mViewPager.setAdapter(mGalleryAdapter);
        // Opens the page held in mPhotoPosition, which onPageSelected keeps up to date.
        mViewPager.setCurrentItem(mPhotoPosition);
    }

    @Override
    public void onUserPhotoChanged(List<PhotoManager.Entry> entries) {
        // True when fewer than two entries are non-empty and the user has more than one photo.
        // Zero or one non-empty entry with three photos gives true; any case with a single photo
        // gives false.
        mIsPhotoMotivatorVisibility = PhotoManager.Companion.countNonEmpty(entries) < 2
                && (mUser.getPhotosCount() > 1);

        mGalleryAdapter.setPhotoMotivatorVisibility(mIsPhotoMotivatorVisibility);
    }

    @Override
    public void onSaveInstanceState(@NonNull Bundle outState) {
        outState.putBoolean(PARAM_PHOTO_MOTIVATOR_VISIBILITY, mIsPhotoMotivatorVisibility);

        super.onSaveInstanceState(outState);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        if (savedInstanceState != null) {
            // Defaults to false if the bundle has no saved flag.
            mIsPhotoMotivatorVisibility = savedInstanceState.getBoolean(PARAM_PHOTO_MOTIVATOR_VISIBILITY, false);
        }

        super.onViewCreated(view, savedInstanceState);
    }

    @Override
    public void onUserPhotoRejected(List<String> reasons) {
        super.onUserPhotoRejected(reasons);

        PhotoModerationDialogFragment photoModerationDialogFragment =
                PhotoModerationDialogFragment.newInstance(reasons);
        // Assumes the fragment is attached, since getActivity() is used without a null check.
        photoModerationDialogFragment.show(getActivity().getSupportFragmentManager(),
                PhotoModerationDialogFragment.TAG);

        // Sets the adapter from the photo count alone and leaves mIsPhotoMotivatorVisibility
        // unchanged, so the title and complain item still follow the old flag.
        mGalleryAdapter.setPhotoMotivatorVisibility(mUser.getPhotosCount() > 1);
    }

    @Override
    public void setTitle(int position) {
        // Returns early when the fragment is not attached, because getActivity() is used below.
        if (!isAdded()){
          return;
        }

        if (!(mIsPhotoMotivatorVisibility && position + 1 == 3)) {
            // Example: page 0 of a user with four photos passes 1 and 4. On the motivator page the
            // title is left as it was.
            getActivity().setTitle(String.format(getActivity().getString(R.string.gallery_profile_title_window_text),
                    position + 1, mUser.getPhotos().length));
        }
    }
}
