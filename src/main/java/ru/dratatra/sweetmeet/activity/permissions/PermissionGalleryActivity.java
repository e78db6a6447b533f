/*
 * Shows a screen that asks for write access to external storage and returns RESULT_OK to the
 * caller only if that access is held when the screen closes. onCreate picks one of two sets of
 * text and buttons based on shouldShowRequestPermissionRationale. One set requests the permission
 * in-app and finishes with the callback's grant result. The other opens the app's system settings
 * page, and onActivityResult checks the permission again when that page returns. Cancel finishes
 * with RESULT_CANCELED.
 */
package ru.dratatra.sweetmeet.activity.permissions;

import android.Manifest;
import android.annotation.TargetApi;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import android.view.View;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.OnClick;

import ru.dratatra.sweetmeet.R;
import ru.dratatra.sweetmeet.activity.base.BaseActivity;
import ru.dratatra.sweetmeet.utils.BaseUtils;
import ru.dratatra.sweetmeet.utils.PermissionUtilsKt;
import ru.dratatra.sweetmeet.utils.statistics.StatisticsManager;

public class PermissionGalleryActivity extends BaseActivity {

    /**
     * Request code for the settings launch in btnSettings; onActivityResult finishes the screen
     * only for results carrying it.
     */
    public static final int PERMISSION_REQUEST_CODE = 999;

    /**
     * These four fields are assigned by PermissionGalleryActivity_ViewBinding; mBtnSettings also
     * gets its click handler there.
     */
    @BindView(R.id.btn_settings)
    View mBtnSettings;
    @BindView(R.id.btn_request)
    View mBtnRequest;
    @BindView(R.id.permission_gallery_title)
    TextView mTitle;
    @BindView(R.id.permission_gallery_text)
    TextView mText;

    @Override
    public int getLayoutResource() {
        return R.layout.activity_permission_gallery;
    }

    /**
     * shouldShowRequestPermissionRationale is an API 23 Activity method, hence the TargetApi
     * marker on this method.
     */
    @Override
    @TargetApi(Build.VERSION_CODES.M)
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        BaseUtils.setStatusBarElementColor(getWindow().getDecorView(), getResources().getBoolean(R.bool.window_light_status_bar));
        View content = findViewById(R.id.main_content);
        // The top padding is twice the status bar height, e.g. a 24 px bar gives 48 px.
        content.setPadding(0, BaseUtils.getStatusBarHeight(this) * 2, 0, 0);

        // When the system reports no rationale should be shown, the in-app request button is
        // hidden and only the route through system settings is offered, with the second title and
        // text.
        if (!shouldShowRequestPermissionRationale(Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
            mBtnRequest.setVisibility(View.GONE);
            mBtnSettings.setVisibility(View.VISIBLE);

            mTitle.setText(R.string.permission_gallery_title_2);
            mText.setText(getString(R.string.permission_gallery_text_2, getString(R.string.app_name)));
        } else {
            mBtnRequest.setVisibility(View.VISIBLE);
            mBtnSettings.setVisibility(View.GONE);

            mTitle.setText(R.string.permission_gallery_title_1);
            mText.setText(getString(R.string.permission_gallery_text_1, getString(R.string.app_name)));
        }

        // The callback receives whether the permission was granted; returning null satisfies the
        // callback's object return type.
        mBtnRequest.setOnClickListener((v) ->
            PermissionUtilsKt.requestPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE, (granted) -> {
                setResult(granted ? Activity.RESULT_OK : Activity.RESULT_CANCELED);
                finish();
                return null;
            })
        );
    }

    @Override
    public void onStart() {
        super.onStart();
        // onStart runs again when the user comes back from the settings page, so this event can be
        // sent more than once per screen.
        StatisticsManager.getInstance().send("PHOTO", "activity_permission_external_storage_on_start");
    }

    @SuppressWarnings("unused")
    @OnClick(R.id.btn_cancel)
    public void btnCancel() {
        setResult(Activity.RESULT_CANCELED);
        finish();
    }

    @SuppressWarnings("unused")
    @OnClick(R.id.btn_settings)
    public void btnSettings() {
        // Opens this app's details page in system settings, identified by a package: URI built
        // from the app's own package name.
        Intent in = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS , Uri.parse("package:" + getPackageName()));
        startActivityForResultWithReferrer(in, PERMISSION_REQUEST_CODE);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // The settings screen's resultCode is not used; the permission is checked directly, so
        // granting it there yields RESULT_OK.
        if (requestCode == PERMISSION_REQUEST_CODE) {
            setResult(
                    ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE)
                            == PackageManager.PERMISSION_GRANTED
                            ? Activity.RESULT_OK
                            : Activity.RESULT_CANCELED
            );
            finish();
        }
        // Results with other request codes still reach the base class, which also runs after
        // finish for this one.
        super.onActivityResult(requestCode, resultCode, data);
    }
}
