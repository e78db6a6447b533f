package ru.dratatra.sweetmeet.activity;

import android.view.View;

import androidx.annotation.UiThread;
import androidx.viewpager.widget.ViewPager;

import butterknife.internal.Utils;

import com.google.android.material.tabs.TabLayout;

import ru.dratatra.sweetmeet.R;
import ru.dratatra.sweetmeet.activity.base.BaseActivity_ViewBinding;

/**
 * Binds WhoWannaMeetActivity's pager, tabs and optional menu indicator.
 */
public class WhoWannaMeetActivity_ViewBinding extends BaseActivity_ViewBinding
{
	private WhoWannaMeetActivity target;

	@UiThread
	public WhoWannaMeetActivity_ViewBinding( WhoWannaMeetActivity target )
	{
		this( target, target.getWindow().getDecorView() );
	}

	@UiThread
	public WhoWannaMeetActivity_ViewBinding( WhoWannaMeetActivity target, View source )
	{
		super( target, source );

		this.target = target;

		// Both ids are required, so every layout returned by getLayoutResource must contain them,
		// or binding throws.
		target.mViewPager = Utils.findRequiredViewAsType( source, R.id.viewpager, "field 'mViewPager'", ViewPager.class );
		target.mTabLayout = Utils.findRequiredViewAsType( source, R.id.tablayout, "field 'mTabLayout'", TabLayout.class );
		// The indicator is optional, so a plain lookup leaves the field null instead of failing.
		target.mIndicatorInMenu = source.findViewById( R.id.indicator_counters_in_menu );
	}

	@Override
	public void unbind()
	{
		WhoWannaMeetActivity target = this.target;

		// Unbinding twice throws rather than silently passing.
		if( target == null ) throw new IllegalStateException( "Bindings already cleared." );

		this.target = null;

		target.mViewPager = null;
		target.mTabLayout = null;
		target.mIndicatorInMenu = null;

		super.unbind();
	}
}
