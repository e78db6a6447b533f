package ru.dratatra.sweetmeet.activity;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import ru.dratatra.sweetmeet.R;
import ru.dratatra.sweetmeet.activity.base.BaseActivity_ViewBinding;

/**
 * Binds WelcomeActivity's views and its retry button.
 */
public class WelcomeActivity_ViewBinding extends BaseActivity_ViewBinding
{
	private WelcomeActivity target;
	private View view7f0a02e2;

	@UiThread
	public WelcomeActivity_ViewBinding( WelcomeActivity target )
	{
		this( target, target.getWindow().getDecorView() );
	}

	@UiThread
	public WelcomeActivity_ViewBinding( final WelcomeActivity target, View source )
	{
		super( target, source );

		this.target = target;

		View view;
		// Every view here is required, so a layout missing any of these ids fails at bind time.
		target.mRequestErrorBlock = Utils.findRequiredView( source, R.id.request_error, "field 'mRequestErrorBlock'" );
		target.mWelcomeTextLoading = Utils.findRequiredViewAsType( source, R.id.welcome_text_loading, "field 'mWelcomeTextLoading'", TextView.class );
		target.mUserIdText = Utils.findRequiredViewAsType( source, R.id.welcome_text_user_id, "field 'mUserIdText'", TextView.class );
		target.mOverlay = Utils.findRequiredViewAsType( source, R.id.overlay, "field 'mOverlay'", FrameLayout.class );
		view = Utils.findRequiredView( source, R.id.button_retry, "method 'retry'" );
		view7f0a02e2 = view;
		view.setOnClickListener( new DebouncingOnClickListener()
		{
			@Override
			public void doClick( View p0 )
			{
				// Unlike the other handlers, retry receives the clicked view.
				target.retry( p0 );
			}
		} );
	}

	@Override
	public void unbind()
	{
		WelcomeActivity target = this.target;

		// Unbinding twice throws rather than silently passing.
		if( target == null ) throw new IllegalStateException( "Bindings already cleared." );

		this.target = null;

		target.mRequestErrorBlock = null;
		target.mWelcomeTextLoading = null;
		target.mUserIdText = null;
		target.mOverlay = null;

		// Detached so the button no longer references the activity.
		view7f0a02e2.setOnClickListener( null );
		view7f0a02e2 = null;

		super.unbind();
	}
}
