/*
 * Lets the user pick one photo from a social network's albums. The network arrives as a
 * serializable intent extra, and the album list fragment is shown first. Choosing an album
 * replaces the list with a photo grid for that album id, and choosing a photo returns it to the
 * caller as a result extra and finishes. Every subfragment gets the same network in its arguments,
 * and a failure reported by either fragment closes the screen without setting a result.
 */
package ru.dratatra.sweetmeet.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.MenuItem;

import androidx.annotation.StringRes;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import ru.dratatra.sweetmeet.R;
import ru.dratatra.sweetmeet.activity.base.BaseActivity;
import ru.dratatra.sweetmeet.fragment.inner.SocialAlbumsFragment;
import ru.dratatra.sweetmeet.fragment.inner.SocialPhotosFragment;
import ru.dratatra.sweetmeet.social.Social;
import ru.dratatra.sweetmeet.utils.BaseUtils;

public class SocialGalleryActivity extends BaseActivity
        implements SocialAlbumsFragment.OnAlbumSelectListener,
                   SocialPhotosFragment.OnPhotoSelectListener {
    public static final String INTENT_FIELD_SOCIAL_NETWORK = "socialNetwork";
    public static final String INTENT_FIELD_PHOTO = "photo";
    public static final String FRAGMENT_ARGUMENT_SOCIAL_NETWORK = "socialNetwork";

    private Social.SocialNetwork socialNetwork;

    /**
     * Maps the network to a title string and falls back to the generic gallery title for any other
     * value.
     */
    @StringRes
    private int getTitleForSocialNetwork(Social.SocialNetwork socialNetwork) {
        switch (socialNetwork) {
            case VKONTAKTE:
                return R.string.social_vk;
            case FACEBOOK:
                return R.string.social_fb;
            default:
                return R.string.title_activity_social_gallery;
        }
    }

    private void showAlbumsFragment() {
        // Albums are shown without animation and kept off the back stack, so Back at this level
        // leaves the activity.
        showSubfragment(SocialAlbumsFragment.class, null, false, false);
    }

    private void showPhotosFragment(long albumId) {
        Bundle bundle = new Bundle();
        bundle.putLong("albumId", albumId);
        // The photos level is animated and added to the back stack, so Back or the home arrow
        // returns to the album list.
        showSubfragment(SocialPhotosFragment.class, bundle, true, true);
    }

    private Fragment showSubfragment(final Class<? extends Fragment> fragment, Bundle arguments,
                                     boolean withAnimation, boolean toBackStack) {
        FragmentManager fm = getSupportFragmentManager();
        String fragmentName = fragment.getSimpleName();
        // Fragments are tagged by their simple class name, for example SocialPhotosFragment. An
        // existing instance with that tag is reused as it is, and the arguments passed in are not
        // applied to it.
        Fragment newFragment = fm.findFragmentByTag(fragmentName);
        if (null == newFragment) {
            try {
                newFragment = fragment.newInstance();
                if (null == arguments) {
                    arguments = new Bundle();
                }
                // The network is added to any bundle the caller supplied, so a photos fragment
                // receives both albumId and socialNetwork.
                arguments.putSerializable(FRAGMENT_ARGUMENT_SOCIAL_NETWORK, socialNetwork);
                newFragment.setArguments(arguments);
            } catch (java.lang.InstantiationException | IllegalAccessException e) {
                // If reflection cannot create the fragment, nothing is shown and null is returned;
                // the callers here ignore the return value.
                return null;
            }
        }

        FragmentTransaction ft = fm.beginTransaction();
        if (withAnimation) {
            ft.setCustomAnimations(R.anim.fragment_open, R.anim.fragment_close, R.anim.fragment_open_back, R.anim.fragment_close_back);
        }
        ft.replace(R.id.social_gallery_container, newFragment, fragmentName);
        if (toBackStack) {
            ft.addToBackStack(null);
        }
        // Allowing state loss lets the transaction run even if it is committed after the activity
        // has saved its state.
        ft.commitAllowingStateLoss();

        return newFragment;
    }

    @Override
    public int getLayoutResource() {
        return R.layout.activity_social_gallery;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        BaseUtils.setStatusBarElementColor(getWindow().getDecorView(), getResources().getBoolean(R.bool.window_light_status_bar));

        socialNetwork = (Social.SocialNetwork) getIntent().getSerializableExtra(INTENT_FIELD_SOCIAL_NETWORK);

        setTitle(getTitleForSocialNetwork(socialNetwork));

        // On recreation the fragment manager restores whatever fragment was in the container, so
        // the album list is added only on a fresh start.
        if (null == getSupportFragmentManager().findFragmentById(R.id.social_gallery_container)) {
            showAlbumsFragment();
        }
    }

    @Override
    public void onDestroy() {
        // Drops the album fragment's static cache when this screen is destroyed.
        SocialAlbumsFragment.invalidateCache();
        super.onDestroy();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            onBackPressed();

            return true;
        }

        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onAlbumSelect(Social.PhotoAlbum album) {
        showPhotosFragment(album.getId());
    }

    @Override
    public void onPhotoSelect(Social.Photo photo) {
        Intent result = new Intent();
        result.putExtra(INTENT_FIELD_PHOTO, photo);

        setResult(RESULT_OK, result);
        finish();
    }

    @Override
    public void onAlbumFail() {
        finish();
    }

    @Override
    public void onPhotoFail() {
        finish();
    }
}
