/*
 * Walks the user through an ordered list of permission fragments, one at a time, in the shared
 * content frame. currentPermissionScreen indexes permissionScreens; each listener callback
 * advances it and shows the next fragment, and stepping past the end hands off to navigateToFeed.
 * A permission fragment can ask for a resolver screen for a Resolve value; resolverScreens maps
 * each permission fragment to those resolvers, and when none is registered the flow simply moves
 * on. The final navigation uses a caller-supplied intent extra if present, otherwise a default
 * screen chosen from configuration, and this activity finishes.
 */
package ru.dratatra.sweetmeet.activity.permissions;

import android.content.Intent;
import android.os.Bundle;
import android.widget.FrameLayout;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import butterknife.BindView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import ru.dratatra.sweetmeet.R;
import ru.dratatra.sweetmeet.activity.GameActivity;
import ru.dratatra.sweetmeet.activity.base.BaseActivity;
import ru.dratatra.sweetmeet.fragment.permissions.OnPermissionsResolveListener;
import ru.dratatra.sweetmeet.fragment.permissions.OnResolverListener;
import ru.dratatra.sweetmeet.fragment.permissions.PermissionGeoFragment;
import ru.dratatra.sweetmeet.fragment.permissions.Resolve;
import ru.dratatra.sweetmeet.fragment.permissions.resolvers.PermissionGeoCitiesFragment;
import ru.dratatra.sweetmeet.prototypes.paid_chat.paidmain.PaidMainActivity;
import ru.dratatra.sweetmeet.providers.NavigationConfigProvider;
import ru.dratatra.sweetmeet.providers.PaidChattersConfigProvider;

/**
 * Receives callbacks from both the permission fragments and their resolver fragments and treats
 * completion of either as a reason to advance.
 */
public class MainPermissionsActivity extends BaseActivity implements OnPermissionsResolveListener,
		OnResolverListener
{
	public static final String PARAM_NAVIGATION_INTENT = "param.navigationIntent";
	
	@BindView(R.id.content) FrameLayout contentContainer;
	/**
	 * Index into permissionScreens; it only increases, and a value at or past the list size means
	 * the flow is done.
	 */
	private int currentPermissionScreen;
	/**
	 * Ordered permission fragments; at present it holds only the geolocation fragment.
	 */
	private List<Fragment> permissionScreens;
	/**
	 * Keyed by fragment instance, so a lookup works only with the exact objects stored in
	 * initPermissionScreens.
	 */
	private HashMap<Fragment, HashMap<Resolve, Fragment>> resolverScreens;
	
	public MainPermissionsActivity()
	{
		currentPermissionScreen = 0;
		permissionScreens = new ArrayList<>();
		resolverScreens = new HashMap<>();
	}
	
	@Override
	public int getLayoutResource()
	{
		return R.layout.activity_permissions_main;
	}
	
	@Override
	public void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		// The list must be filled before the first show, or the empty list would send the user
		// straight to navigation.
		initPermissionScreens();
		showPermissionScreen();
	}
	
	private void initPermissionScreens()
	{
		PermissionGeoFragment permissionGeo = PermissionGeoFragment.newInstance();
		permissionGeo.setResolveListener(this);
		
		{
			// DECLINE and SKIP share one cities fragment instance, so both outcomes lead to the
			// same resolver screen.
			HashMap<Resolve, Fragment> resolvers = new HashMap<Resolve, Fragment>();
			PermissionGeoCitiesFragment permissionGeolocationResolve = PermissionGeoCitiesFragment.newInstance();
			permissionGeolocationResolve.setResolveListener(this);
			resolvers.put(Resolve.DECLINE, permissionGeolocationResolve);
			resolvers.put(Resolve.SKIP, permissionGeolocationResolve);
			this.resolverScreens.put(permissionGeo, resolvers);
		}
		
		permissionScreens.add(permissionGeo);
	}
	
	private void showPermissionScreen()
	{
		FragmentManager manager = getSupportFragmentManager();
		// Returns null once the index has passed the last screen, which is what ends the flow.
		Fragment fragment = createNextFragment(currentPermissionScreen);
		
		if (fragment != null)
		{
			FragmentTransaction transaction = manager.beginTransaction();
			transaction.replace(R.id.content, fragment, null);
			// Allows the swap even after state has been saved, as these calls come from fragment
			// callbacks; the transaction may then be lost if the activity is restored.
			transaction.commitAllowingStateLoss();
		}
		else
		{
			navigateToFeed();
		}
	}
	
	/**
	 * Bounds-checked lookup: index 1 with one screen gives null rather than an exception.
	 */
	private Fragment createNextFragment(int currentPermissionScreen)
	{
		if (permissionScreens.size() <= currentPermissionScreen)
		{
			return null;
		}
		
		return permissionScreens.get(currentPermissionScreen);
	}
	
	private void navigateToFeed()
	{
		// A caller can supply the intent to continue with under PARAM_NAVIGATION_INTENT.
		if (this.getIntent().hasExtra(PARAM_NAVIGATION_INTENT)) {
			Intent navigationIntent;
			try {
				navigationIntent = (Intent)this.getIntent().getExtras().get(PARAM_NAVIGATION_INTENT);
				createBackStack(navigationIntent);
			} catch (NullPointerException e) {
				navigateDefaultIntent();
			}
			finish();
		} else {
			navigateDefaultIntent();
		}
	}
	
	private void showResolverScreen(Resolve resolve)
	{
		FragmentManager manager = getSupportFragmentManager();
		// Resolvers are looked up for the permission screen at the current index.
		Fragment fragment = createNextResolver(permissionScreens.get(currentPermissionScreen), resolve);
		
		if (fragment != null)
		{
			FragmentTransaction transaction = manager.beginTransaction();
			transaction.replace(R.id.content, fragment, null);
			transaction.commitAllowingStateLoss();
		}
		else
		{
			// With no resolver registered for this Resolve value, the flow skips straight to the
			// next permission screen.
			currentPermissionScreen++;
			showPermissionScreen();
		}
	}
	
	private void navigateDefaultIntent() {
		Intent intent;
		
		// PaidMainActivity is chosen when paid chatters are on or tab navigation is configured;
		// otherwise GameActivity is used.
		if (PaidChattersConfigProvider.INSTANCE.isPaidChattersEnable() || NavigationConfigProvider.INSTANCE.isNavigationTypeIs(
				NavigationConfigProvider.NAVIGATION_TYPE.tabs)) {
			intent = new Intent(MainPermissionsActivity.this, PaidMainActivity.class);
		} else {
			intent = new Intent(MainPermissionsActivity.this, GameActivity.class);
		}
		createBackStack(intent);
		
		finish();
	}
	
	/**
	 * Shared advance step for all listener callbacks: move the index, then show whatever is next
	 * or navigate away.
	 */
	private void nextPermission()
	{
		currentPermissionScreen++;
		showPermissionScreen();
	}
	
	@Override
	public void onPermissionGranted()
	{
		nextPermission();
	}
	
	@Override
	public void onPermissionDecline()
	{
		nextPermission();
	}
	
	@Override
	public void onPermissionSkip()
	{
		nextPermission();
	}
	
	@Override
	public void onResolveScreenShow(Resolve resolve)
	{
		showResolverScreen(resolve);
	}
	
	/**
	 * Returns the resolver fragment stored for this permission fragment and action, or null when
	 * either the fragment or the action has no entry.
	 */
	private Fragment createNextResolver(Fragment activeFragment, Resolve action)
	{
		if (resolverScreens.get(activeFragment) == null)
		{
			return null;
		}
		
		HashMap<Resolve, Fragment> resolvers = resolverScreens.get(activeFragment);
		
		if (resolvers != null && resolvers.get(action) != null)
		{
			return resolvers.get(action);
		}
		else
		{
			return null;
		}
	}
	
	/**
	 * A finished resolver screen continues with the permission after the one that opened it.
	 */
	@Override
	public void onComplete()
	{
		nextPermission();
	}
}
