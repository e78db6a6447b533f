/*
 * Lets the user pick which part of a profile to report (photo, name or motto) and opens
 * ComplainActivity for that part with the same user. When that screen returns RESULT_OK, this one
 * closes too, so a sent complaint leaves both screens.
 */
package ru.dratatra.sweetmeet.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import butterknife.OnClick;

import ru.dratatra.sweetmeet.R;
import ru.dratatra.sweetmeet.activity.base.BaseActivity;
import ru.dratatra.sweetmeet.models.user.UserModel;

public class ComplainProfileActivity extends BaseActivity {

	public static final String PARAM_USER = "ComplainProfileActivity.PARAM_USER";
	private UserModel mUser;

	@Override
	public int getLayoutResource() {
		return R.layout.activity_complain_profile;
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);

		// Cancelled or other results keep this screen open for another choice.
		if (requestCode == ComplainActivity.REQUEST_CODE) {
			if (resultCode == RESULT_OK) {
				finish();
			}
		}
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		mUser = getIntent().getParcelableExtra(PARAM_USER);
		getToolbar().setSubtitle(mUser.getName());

		mDrawerToggle.setDrawerIndicatorEnabled(false);
	}

	/**
	 * Maps the pressed button to a content kind; type starts at 0, which equals TYPE_PHOTO. The
	 * request code routes the result back to onActivityResult.
	 */
	@OnClick({R.id.button_type_photo, R.id.button_type_name, R.id.button_type_motto})
	public void onClick(View view) {
		int type = 0;

		switch (view.getId()) {
			case R.id.button_type_name:
				type = ComplainActivity.TYPE_NAME;
				break;

			case R.id.button_type_motto:
				type = ComplainActivity.TYPE_MOTTO;
				break;

			case R.id.button_type_photo:
				type = ComplainActivity.TYPE_PHOTO;
		}

		Intent intent = new Intent(this, ComplainActivity.class);
		intent.putExtra(ComplainActivity.PARAM_USER, mUser);
		intent.putExtra(ComplainActivity.PARAM_COMPLAIN_TYPE, type);
		intent.putExtra(ComplainActivity.PARAM_FROM_PROFILE, true);
		goToActivity(intent, ComplainActivity.REQUEST_CODE);
	}

}
