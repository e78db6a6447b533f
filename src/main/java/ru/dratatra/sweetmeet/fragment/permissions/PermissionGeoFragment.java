/*
 * Shows a location-permission request screen, logs each user action to statistics and reports the
 * outcome through one OnPermissionsResolveListener set by the host. The request button asks for
 * fine location. A denial reports Resolve.DECLINE at once, while a grant shows a progress
 * indicator and starts a location check; onLocationReceived then hides the progress and reports
 * onPermissionGranted. The cancel button, and on the modern layout also the later button, report
 * Resolve.SKIP. Every listener call is guarded, so actions taken before setResolveListener are
 * silently dropped.
 */
package ru.dratatra.sweetmeet.fragment.permissions;

import android.Manifest;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.Nullable;

import ru.dratatra.sweetmeet.R;
import ru.dratatra.sweetmeet.activity.base.BaseActivity;
import ru.dratatra.sweetmeet.fragment.base.BaseFragment;
import ru.dratatra.sweetmeet.manager.CurrentUserManager;
import ru.dratatra.sweetmeet.utils.BaseUtils;
import ru.dratatra.sweetmeet.utils.LocationUtils;
import ru.dratatra.sweetmeet.utils.OnLocationCallback;
import ru.dratatra.sweetmeet.utils.PermissionUtilsKt;
import ru.dratatra.sweetmeet.utils.PermissionsScreenConfigProvider;
import ru.dratatra.sweetmeet.utils.statistics.StatisticsManager;
import ru.dratatra.sweetmeet.utils.statistics.providers.IStatSendable;

public class PermissionGeoFragment extends BaseFragment implements OnLocationCallback
{
	private OnPermissionsResolveListener listener;

	@Override
	public int getLayoutResource()
	{
		// The same config flag also decides, in viewInit, whether the gendered text is filled and
		// the later button is wired, so both checks must match the layout inflated here.
		return PermissionsScreenConfigProvider.getInstance().isModernGeoScreenEnabled() ?
				R.layout.activity_permission_modern_geo : R.layout.activity_permission_geo;
	}

	@Override
	public void onViewCreated(View view, @Nullable Bundle savedInstanceState)
	{
		super.onViewCreated(view, savedInstanceState);

		StatisticsManager.getInstance().send("ACTIVITY_GEO", "on_start");

		viewInit(view);
	}

	private void handleCancelBtn(View view)
	{
		StatisticsManager.getInstance().send("ACTIVITY_GEO", "click_skip");
		if (listener != null) listener.onResolveScreenShow(Resolve.SKIP);
	}

	private void handleLaterBtn(View view)
	{
		// Unlike cancel, this reports skip without sending a statistics event.
		if (listener != null) listener.onResolveScreenShow(Resolve.SKIP);
	}

	private void handleRequestBtn(boolean granted)
	{
		StatisticsManager.getInstance().send("ACTIVITY_GEO", "click_accept");

		if (!granted)
		{
			StatisticsManager.getInstance().send("ACTIVITY_GEO", "permission_not_granted");
			StatisticsManager.getInstance().send(
					IStatSendable.STATS_PROVIDER.SNOW_PLOW,
					"LOCATION",
					"permissions_request_deny"
			);

			if (listener != null) listener.onResolveScreenShow(Resolve.DECLINE);
		}
		else
		{
			StatisticsManager.getInstance().send("ACTIVITY_GEO", "permission_granted");
			StatisticsManager.getInstance().send(
					IStatSendable.STATS_PROVIDER.SNOW_PLOW,
					"LOCATION",
					"permissions_request_granted"
			);

			if (getActivity() instanceof BaseActivity)
			{
				((BaseActivity) getActivity()).showProgress();
			}

			// Passes this fragment as the OnLocationCallback; its onLocationReceived hides the
			// progress shown above and reports the grant.
			LocationUtils.Companion.checkLocationWithoutPermission(this);
		}
	}

	private void viewInit(View view)
	{
		if (getActivity() != null)
		{
			BaseUtils.setStatusBarElementColor(
					getActivity().getWindow().getDecorView(),
					getResources().getBoolean(R.bool.window_light_status_bar)
			);
		}
		// Top padding is twice the status bar height, so a 24 px status bar gives 48 px of
		// padding.
		view.findViewById(R.id.main_content).setPadding(0, BaseUtils.getStatusBarHeight(getContext()) * 2, 0, 0);

		if (!PermissionsScreenConfigProvider.getInstance().isModernGeoScreenEnabled())
		{
			TextView geoTextView = view.findViewById(R.id.permission_geo_text);
			// The female text is chosen only when a current user exists and is female; otherwise,
			// including when no user is loaded, the male text is used.
			String permissionGeoText =
					CurrentUserManager.getInstance().exists() && CurrentUserManager.getInstance().get().isFemale() ?
							getString(R.string.permission_geo_text_f, getString(R.string.app_name)) :
							getString(R.string.permission_geo_text_m, getString(R.string.app_name));

			geoTextView.setText(permissionGeoText);
		}

		view.findViewById(R.id.btn_request).setOnClickListener(v ->
		{
			PermissionUtilsKt.requestPermissions(Manifest.permission.ACCESS_FINE_LOCATION, aBoolean ->
			{
				handleRequestBtn(aBoolean);
				// The Kotlin function type expects a return value, so the Java lambda returns
				// null.
				return null;
			});
		});

		view.findViewById(R.id.btn_cancel).setOnClickListener(v -> handleCancelBtn(v));

		if (PermissionsScreenConfigProvider.getInstance().isModernGeoScreenEnabled())
		{
			view.findViewById(R.id.btn_later).setOnClickListener(v -> handleLaterBtn(v));
		}
	}

	public static PermissionGeoFragment newInstance()
	{
		PermissionGeoFragment fragment = new PermissionGeoFragment();

		return fragment;
	}

	public void setResolveListener(OnPermissionsResolveListener listener)
	{
		this.listener = listener;
	}

	@Override
	public void onLocationReceived()
	{
		if (getActivity() instanceof BaseActivity) ((BaseActivity) getActivity()).hideProgress();

		if (listener != null) listener.onPermissionGranted();
	}
}
