/*
 * Camera permission screen that reports through its activity result whether camera and storage
 * access were granted. onCreate picks one of two states: a request button with the first texts, or
 * a settings button with the second texts when no rationale is to be shown. Requesting goes
 * through PermissionUtilsKt and finishes with the granted result; the settings route opens the
 * system app details page and, on return, checks both permissions directly. Cancel finishes with
 * RESULT_CANCELED.
 */
package ru.dratatra.sweetmeet.activity.permissions;

import android.Manifest;
import android.annotation.TargetApi;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.OnClick;

import kotlin.Unit;

import ru.dratatra.sweetmeet.R;
import ru.dratatra.sweetmeet.activity.base.BaseActivity;
import ru.dratatra.sweetmeet.utils.BaseUtils;
import ru.dratatra.sweetmeet.utils.PermissionUtilsKt;
import ru.dratatra.sweetmeet.utils.statistics.StatisticsManager;

public class PermissionCameraActivity extends BaseActivity
{
	/**
	 * Request code for the system settings screen, matched in onActivityResult.
	 */
	public static final int PERMISSION_REQUEST_CODE = 666;
	
	@BindView(R.id.btn_settings) View mBtnSettings;
	@BindView(R.id.btn_request) View mBtnRequest;
	@BindView(R.id.permission_camera_title) TextView mTitle;
	@BindView(R.id.permission_camera_text) TextView mText;
	
	@Override
	@TargetApi(Build.VERSION_CODES.M)
	public void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		
		BaseUtils.setStatusBarElementColor(getWindow().getDecorView(),
				getResources().getBoolean(R.bool.window_light_status_bar));
		
		// Top padding is twice the status bar height, e.g. 48 px for a 24 px bar.
		findViewById(R.id.main_content).setPadding(0, 2 * BaseUtils.getStatusBarHeight(PermissionCameraActivity.this), 0, 0);
		
		// When the platform reports no rationale to show, the request button is hidden and only
		// the route through system settings is offered, with the second title and text.
		if (!shouldShowRequestPermissionRationale(Manifest.permission.CAMERA))
		{
			mBtnRequest.setVisibility(View.GONE);
			mBtnSettings.setVisibility(View.VISIBLE);
			
			mTitle.setText(R.string.permission_camera_title_2);
			mText.setText(getString(R.string.permission_camera_text_2, getString(R.string.app_name)));
		}
		else
		{
			mBtnRequest.setVisibility(View.VISIBLE);
			mBtnSettings.setVisibility(View.GONE);
			
			mTitle.setText(R.string.permission_camera_title_1);
			mText.setText(getString(R.string.permission_camera_text_1, getString(R.string.app_name)));
		}
		
		// The request button's listener is set here; the view binding only binds its field.
		mBtnRequest.setOnClickListener(v -> requestCameraPermissions(v));
	}
	
	@Override
	public void onStart()
	{
		super.onStart();
		
		StatisticsManager.getInstance().send("PHOTO", "activity_permission_camera_on_start");
	}
	
	private void requestCameraPermissions(View v)
	{
		// Camera and external storage are requested together, and one Boolean comes back through
		// onPermissionResult.
		PermissionUtilsKt.requestPermissions(new String[]{Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE},
				this::onPermissionResult);
	}
	
	/**
	 * Sets RESULT_OK or RESULT_CANCELED from the single granted flag and closes the screen.
	 */
	private Unit onPermissionResult(Boolean granted)
	{
		setResult(granted ? RESULT_OK : RESULT_CANCELED);
		finish();
		// The return type is Unit so that this method can serve as the callback; the value itself
		// is null.
		return null;
	}
	
	@OnClick(R.id.btn_cancel)
	public void btnCancel()
	{
		setResult(RESULT_CANCELED);
		finish();
	}
	
	@OnClick(R.id.btn_settings)
	public void btnSettings()
	{
		// Opens this app's details page in system settings, where the user can grant the
		// permissions by hand.
		startActivityForResultWithReferrer(new Intent("android.settings.APPLICATION_DETAILS_SETTINGS",
				Uri.parse("package:" + getPackageName())), PERMISSION_REQUEST_CODE);
	}
	
	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data)
	{
		if (requestCode == PERMISSION_REQUEST_CODE)
		{
			// The settings screen returns no permission answer, so both permissions are checked
			// again here and both must be granted for RESULT_OK.
			if (ContextCompat.checkSelfPermission(this,
					Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED &&
					ContextCompat.checkSelfPermission(this,
							Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED)
			{
				setResult(RESULT_OK);
			}
			else
			{
				setResult(RESULT_CANCELED);
			}
			
			finish();
		}
		
		// Called for every request code, including after handling the settings return.
		super.onActivityResult(requestCode, resultCode, data);
	}
	
	@Override
	public int getLayoutResource()
	{
		return R.layout.activity_permission_camera;
	}
}
