package ru.dratatra.sweetmeet.activity;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.facebook.drawee.view.SimpleDraweeView;

import ru.dratatra.sweetmeet.R;
import ru.dratatra.sweetmeet.activity.base.BaseActivity_ViewBinding;

/**
 * Binds WannaTalkActivity's fields and click handlers to its layout. unbind() undoes every
 * assignment made here.
 */
public class WannaTalkActivity_ViewBinding extends BaseActivity_ViewBinding
{
	private WannaTalkActivity target;
	private View view7f0a02d7;
	private View view7f0a0ab8;
	private View view7f0a02eb;

	@UiThread
	public WannaTalkActivity_ViewBinding( WannaTalkActivity target )
	{
		// Binds against the window's decor view, so the content view must already be set when this
		// runs.
		this( target, target.getWindow().getDecorView() );
	}

	@UiThread
	public WannaTalkActivity_ViewBinding( final WannaTalkActivity target, View source )
	{
		super( target, source );

		this.target = target;

		View view;
		// findRequiredView throws if the id is absent from the layout. The quoted text is only
		// used in that error.
		view = Utils.findRequiredView( source, R.id.button_gift, "field 'mGiftView' and method 'onSendGiftUser'" );
		target.mGiftView = Utils.castView( view, R.id.button_gift, "field 'mGiftView'", TextView.class );
		// Kept only so unbind() can detach the listener again.
		view7f0a02d7 = view;
		// Debouncing ignores repeat clicks until the current one has been handled, so one tap
		// sends one gift.
		view.setOnClickListener( new DebouncingOnClickListener()
		{
			@Override
			public void doClick( View p0 )
			{
				target.onSendGiftUser();
			}
		} );
		view = Utils.findRequiredView( source, R.id.mutual_avatar_other, "field 'mMutualAvatarImageView' and method 'onMutualAvatarClick'" );
		target.mMutualAvatarImageView = Utils.castView( view, R.id.mutual_avatar_other, "field 'mMutualAvatarImageView'", SimpleDraweeView.class );
		view7f0a0ab8 = view;
		view.setOnClickListener( new DebouncingOnClickListener()
		{
			@Override
			public void doClick( View p0 )
			{
				target.onMutualAvatarClick();
			}
		} );
		target.mButtons = Utils.findRequiredView( source, R.id.buttons, "field 'mButtons'" );
		target.mAppBar = Utils.findRequiredView( source, R.id.app_bar, "field 'mAppBar'" );
		target.mTitles = Utils.findRequiredView( source, R.id.titles, "field 'mTitles'" );
		target.mWannaTalkTitle = Utils.findRequiredViewAsType( source, R.id.wanna_talk_title, "field 'mWannaTalkTitle'", TextView.class );
		target.mWannaTalkSubtitle = Utils.findRequiredViewAsType( source, R.id.wanna_talk_subtitle, "field 'mWannaTalkSubtitle'", TextView.class );
		// No field is bound for this view, only its click handler.
		view = Utils.findRequiredView( source, R.id.button_write_msg, "method 'onWriteMessageClick'" );
		view7f0a02eb = view;
		view.setOnClickListener( new DebouncingOnClickListener()
		{
			@Override
			public void doClick( View p0 )
			{
				target.onWriteMessageClick();
			}
		} );
	}

	@Override
	public void unbind()
	{
		WannaTalkActivity target = this.target;

		// A second unbind() is an error, not a no-op.
		if( target == null ) throw new IllegalStateException( "Bindings already cleared." );

		this.target = null;

		target.mGiftView = null;
		target.mMutualAvatarImageView = null;
		target.mButtons = null;
		target.mAppBar = null;
		target.mTitles = null;
		target.mWannaTalkTitle = null;
		target.mWannaTalkSubtitle = null;

		// The listeners hold the activity through their anonymous classes. Detaching them keeps
		// views that outlive the activity from retaining it.
		view7f0a02d7.setOnClickListener( null );
		view7f0a02d7 = null;
		view7f0a0ab8.setOnClickListener( null );
		view7f0a0ab8 = null;
		view7f0a02eb.setOnClickListener( null );
		view7f0a02eb = null;

		super.unbind();
	}
}
