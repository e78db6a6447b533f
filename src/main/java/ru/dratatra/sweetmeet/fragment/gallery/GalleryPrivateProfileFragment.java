/*
 * Shows a user's photos in a pager that starts at a start index, and the title total leaves out
 * the photos before that index. A tap on a photo shows or hides the system bars, toolbar and top
 * view together. Selecting a page updates the stored position, the window title and the complain
 * menu item. A motivator flag is restored in onViewCreated before the base class runs and saved in
 * onSaveInstanceState. The adapter gets the flag when it is built, and the flag is recomputed
 * whenever the user's photos change.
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
import ru.dratatra.sweetmeet.adapter.viewholder.GalleryPrivateProfileAdapter;
import ru.dratatra.sweetmeet.fragment.popup.PhotoModerationDialogFragment;
import ru.dratatra.sweetmeet.manager.PhotoManager;
import ru.dratatra.sweetmeet.models.user.UserModel;
import ru.dratatra.sweetmeet.utils.BaseUtils;
import ru.dratatra.sweetmeet.utils.simple_classes.SimpleOnPhotoTapListener;

public class GalleryPrivateProfileFragment extends BaseGalleryPrivateProfileFragment {
    private static final String PARAM_PHOTO_MOTIVATOR_VISIBILITY = "GalleryProfileFragment.PARAM_PHOTO_MOTIVATOR_VISIBILITY";

    @BindView(R.id.gallery_profile_top_view_container)
    View mTopView;

    private boolean mIsPhotoMotivatorVisibility;

    /**
     * Puts the user, the page to open and the start index into the arguments under fixed string
     * keys.
     */
    public static GalleryPrivateProfileFragment newInstance(UserModel userModel, int position, int startIndex) {
        GalleryPrivateProfileFragment fragment = new GalleryPrivateProfileFragment();

        Bundle args = new Bundle();

        args.putParcelable("BaseGalleryProfileFragment.PARAM_USER", userModel);
        args.putInt("BaseGalleryProfileFragment.PARAM_PHOTO_POSITION", position);
        args.putInt("GalleryPrivateProfileActivity.PARAM_PHOTO_START", startIndex);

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
        mGalleryAdapter = new GalleryPrivateProfileAdapter(mUser, mIsPhotoMotivatorVisibility, mStartIndex);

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

        mGalleryAdapter.setOnPhotoUploadClickListener(new GalleryPrivateProfileAdapter.OnPhotoUploadClickListener() {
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

                // The menu item may not exist yet. While the motivator is shown, the item is
                // hidden on the third page, because position 2 gives 2 + 1 == 3.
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
        // True only for exactly one non-empty entry and more than three photos. One non-empty
        // entry with five photos gives true; two non-empty entries, or only three photos, give
        // false.
        mIsPhotoMotivatorVisibility = PhotoManager.Companion.countNonEmpty(entries) == 1
                && mUser.getPhotos().length > 3;

        mGalleryAdapter.setPhotoMotivatorVisibility(mIsPhotoMotivatorVisibility, mStartIndex);
    }

    @Override
    public void onSaveInstanceState(@NonNull Bundle outState) {
        // Stored under this class's key before the base class saves its own state.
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
    public void onUserPhotoRejected(List<String> reasons){
        super.onUserPhotoRejected(reasons);

        PhotoModerationDialogFragment photoModerationDialogFragment =
                PhotoModerationDialogFragment.newInstance(reasons);
        // Assumes the fragment is attached, since getActivity() is used without a null check.
        photoModerationDialogFragment.show(getActivity().getSupportFragmentManager(),
                PhotoModerationDialogFragment.TAG);

        // Sets the adapter from the photo count alone and leaves mIsPhotoMotivatorVisibility
        // unchanged, so the title and complain item still follow the old flag.
        mGalleryAdapter.setPhotoMotivatorVisibility(mUser.getPhotosCount() > 3, mStartIndex);
    }

    @Override
    public void setTitle(int position) {
        // Returns early when the fragment is not attached, because getActivity() is used below; on
        // the motivator page the current title is kept.
        if (!isAdded()){
          return;
        }

        // Example: 6 photos and start index 2 give a count of 4. Page 0 shows as 1 and the total
        // as 4.
        if (!(mIsPhotoMotivatorVisibility && position + 1 == 3)) {
            getActivity().setTitle(String.format(getActivity().getString(R.string.gallery_profile_title_window_text),
                                   1 + position,
                                   mUser.getPhotos().length - mStartIndex));
        }
    }
}
