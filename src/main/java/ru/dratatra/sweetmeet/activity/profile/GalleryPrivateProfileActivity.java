/*
 * Shows a user's photo gallery under a custom toolbar title. On first creation it compares the
 * user from the intent with the current user. The signed-in user gets GalleryMyProfileFragment
 * built from the current user's data; anyone else gets GalleryPrivateProfileFragment with the
 * position and start index from the intent. Both setTitle overrides write into the toolbar text
 * view.
 */
package ru.dratatra.sweetmeet.activity.profile;

import android.os.Bundle;
import android.view.Window;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.FragmentTransaction;

import butterknife.BindView;

import ru.dratatra.sweetmeet.R;
import ru.dratatra.sweetmeet.activity.base.BaseActivity;
import ru.dratatra.sweetmeet.fragment.gallery.BaseGalleryFragment;
import ru.dratatra.sweetmeet.fragment.gallery.GalleryMyProfileFragment;
import ru.dratatra.sweetmeet.fragment.gallery.GalleryPrivateProfileFragment;
import ru.dratatra.sweetmeet.manager.CurrentUserManager;
import ru.dratatra.sweetmeet.models.user.UserModel;
import ru.dratatra.sweetmeet.models.user.UserModelBase;
import ru.dratatra.sweetmeet.models.user.UserModelCurrent;

public class GalleryPrivateProfileActivity extends BaseActivity {
    public static final String PARAM_USER = "GalleryPrivateProfileActivity.PARAM_USER";
    public static final String PARAM_PHOTO_POSITION = "GalleryPrivateProfileActivity.PARAM_PHOTO_POSITION";
    public static final String PARAM_PHOTO_START = "GalleryPrivateProfileActivity.PARAM_PHOTO_START";

    @BindView(R.id.gallery_toolbar_title_text_view) TextView mTitleTextView;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Window window = getWindow();
        // The status bar takes the gallery's own colour for the whole lifetime of this screen.
        window.setStatusBarColor(ContextCompat.getColor(this, R.color.gallery_status_bar_color));

        mDrawerToggle.setDrawerIndicatorEnabled(false);

        if(savedInstanceState == null) {
            UserModelBase user = getIntent().getParcelableExtra(PARAM_USER);
            // Both indices default to 0, the first photo, when the caller leaves them out.
            int position = getIntent().getIntExtra(PARAM_PHOTO_POSITION, 0);
            int start = getIntent().getIntExtra(PARAM_PHOTO_START, 0);

            UserModelCurrent currentUser = CurrentUserManager.getInstance().get();
            BaseGalleryFragment fragment = null;
            // The intent must carry a user, since its id is compared with the current user's id
            // via equals.
            if(currentUser.getId().equals(user.getId())) {
                fragment = GalleryMyProfileFragment.newInstance(currentUser, position);
            } else {
                // The extra is read again and cast to UserModel, so for other users the caller
                // must pass a UserModel and not just a UserModelBase.
                fragment = GalleryPrivateProfileFragment.newInstance((UserModel) getIntent()
                        .getParcelableExtra(PARAM_USER), position, start);
            }

            FragmentTransaction fragmentTransaction = getSupportFragmentManager().beginTransaction();
            // The fragment goes into content_frame only on first creation; after recreation the
            // fragment manager restores it.
            fragmentTransaction.replace(R.id.content_frame, fragment, null);
            fragmentTransaction.commitAllowingStateLoss();
        }

    }

    @Override
    public void setTitle(CharSequence title) {
        // Titles go to the gallery toolbar's text view, not the default action bar title.
        mTitleTextView.setText(title);
    }

    @Override
    public void setTitle(int titleId) {
        mTitleTextView.setText(titleId);
    }

    @Override
    public int getLayoutResource() {
        return R.layout.activity_gallery_profile;
    }
}
