/*
 * Shows UploadPhotoFragment in the content frame and passes it the not-moderated flag from the
 * launching intent, which defaults to false. Activity results are forwarded to whatever fragment
 * is in that frame.
 */
package ru.dratatra.sweetmeet.activity;

import android.content.Intent;
import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import ru.dratatra.sweetmeet.R;
import ru.dratatra.sweetmeet.activity.base.BaseActivity;
import ru.dratatra.sweetmeet.fragment.UploadPhotoFragment;

public class UploadPhotoActivity extends BaseActivity {
    public static final String PARAM_NOT_MODERATED = "UploadPhotoActivity.PARAM_NOT_MODERATED";

    @Override
    public int getLayoutResource() {
        return R.layout.activity_upload_photo;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // On recreation the fragment manager restores the fragment, so it is added only on a fresh
        // start.
        if (null == savedInstanceState) {
            FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
            transaction.replace(R.id.content_frame, UploadPhotoFragment.newInstance(
                    getIntent().getBooleanExtra(PARAM_NOT_MODERATED, false)), null);
            transaction.commitAllowingStateLoss();
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        Fragment fragment = getSupportFragmentManager().findFragmentById(R.id.content_frame);
        // The fragment is called directly with the same request code, result code and data that
        // the activity received.
        fragment.onActivityResult(requestCode, resultCode, data);
    }
}
