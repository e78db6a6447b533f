/*
 * Hosts the modern profile photo gallery for one profile item, either as a grid or as a
 * single-photo view. The launch intent carries the mode, an optional selected photo id and the
 * item. On first creation, onCreate places a grid fragment for GRID and a view fragment for any
 * other mode into the container.
 */
package ru.dratatra.sweetmeet.activity.profile;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import ru.dratatra.sweetmeet.R;
import ru.dratatra.sweetmeet.activity.base.BaseActivity;
import ru.dratatra.sweetmeet.fragment.profile.GalleryGridModernMyProfileFragment;
import ru.dratatra.sweetmeet.fragment.profile.GalleryViewModernMyProfileFragment;
import ru.dratatra.sweetmeet.models.userprofile.pojo.UserProfileItem;

public class GalleryModernMyProfileActivity extends BaseActivity {

    private static final String EXTRA_MODE = "extra_mode_" + GalleryModernMyProfileActivity.class.getSimpleName();
    private static final String EXTRA_SELECTED = "extra_selected_" + GalleryModernMyProfileActivity.class.getSimpleName();
    private static final String EXTRA_ITEM = "extra_item_" + GalleryModernMyProfileActivity.class.getSimpleName();

    private UserProfileItem item;

    /**
     * Convenience overload that starts with no photo selected.
     */
    public static Intent getInstance(Context context, LaunchMode launchMode, UserProfileItem photoAlbum) {
        return getInstance(context, launchMode, null, photoAlbum);
    }

    public static Intent getInstance(Context context, LaunchMode launchMode, @Nullable String selectedId, UserProfileItem photoAlbum) {
        Intent intent = new Intent(context, GalleryModernMyProfileActivity.class);
        intent.putExtra(EXTRA_MODE, launchMode);
        // A null id is stored as is, and the view fragment then receives null.
        intent.putExtra(EXTRA_SELECTED, selectedId);
        intent.putExtra(EXTRA_ITEM, photoAlbum);
        return intent;
    }

    public enum LaunchMode {
        GRID, VIEW
    }

    @Override
    public int getLayoutResource() {
        return R.layout.activity_gallery_modern_my_profile;
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        if (savedInstanceState == null) {
            LaunchMode launchMode = (LaunchMode) getIntent().getSerializableExtra(EXTRA_MODE);
            String selectedId = getIntent().getStringExtra(EXTRA_SELECTED);
            // Set only on first creation, so after recreation it stays null and the restored
            // fragment keeps its own copy.
            item = (UserProfileItem) getIntent().getSerializableExtra(EXTRA_ITEM);
            // Any mode other than GRID, including a missing one, leads to the view fragment. The
            // selected id is only used in that case.
            Fragment fragment = launchMode == LaunchMode.GRID ? GalleryGridModernMyProfileFragment.newInstance(item) :
                GalleryViewModernMyProfileFragment.newInstance(selectedId, item);

            FragmentTransaction fragmentTransaction = getSupportFragmentManager().beginTransaction();
            fragmentTransaction.replace(R.id.upload_photo_rv, fragment, null);
            fragmentTransaction.commitAllowingStateLoss();
        }
    }

    @Override
    public void onDestroy() {
        // The item reference is dropped before the base class tears the activity down.
        item = null;
        super.onDestroy();
    }
}
