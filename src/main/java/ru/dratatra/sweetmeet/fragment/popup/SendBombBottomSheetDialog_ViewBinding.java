/*
 * Connects SendBombBottomSheetDialog to its inflated layout. The constructor finds each required
 * view by id, stores it in the fragment's fields and attaches click listeners that call
 * onNextMessageClick, onPrevMessageClick and onBuyClick. unbind then clears those fields and
 * listeners, and it may be called only once.
 */
package ru.dratatra.sweetmeet.fragment.popup;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.facebook.drawee.view.SimpleDraweeView;

import ru.dratatra.sweetmeet.R;

public class SendBombBottomSheetDialog_ViewBinding implements Unbinder
{
	/**
	 * Set to null by unbind, which is how a second call is detected.
	 */
	private SendBombBottomSheetDialog target;

	/**
	 * Kept so that unbind can remove the listeners again.
	 */
	private View viewNextMessage;
	private View viewPrevMessage;
	private View viewBuy;

	@UiThread
	public SendBombBottomSheetDialog_ViewBinding(final SendBombBottomSheetDialog target, View source)
	{
		this.target = target;

		View view;
		// Each lookup throws if the layout lacks the id, naming the quoted field or method in the
		// error.
		target.mSendBombTitleView = Utils.findRequiredViewAsType(source, R.id.send_bomb_title, "field 'mSendBombTitleView'", TextView.class);
		target.mMessageView = Utils.findRequiredViewAsType(source, R.id.message, "field 'mMessageView'", TextView.class);
		target.mPriceView = Utils.findRequiredViewAsType(source, R.id.price, "field 'mPriceView'", TextView.class);
		view = Utils.findRequiredView(source, R.id.next_message, "method 'onNextMessageClick'");
		viewNextMessage = view;
		// The debouncing listener lets rapid repeat taps through only once, so a quick double tap
		// on buy does not start two purchases.
		view.setOnClickListener(new DebouncingOnClickListener()
		{
			@Override
			public void doClick(View clickedView)
			{
				target.onNextMessageClick();
			}
		});
		view = Utils.findRequiredView(source, R.id.prev_message, "method 'onPrevMessageClick'");
		viewPrevMessage = view;
		view.setOnClickListener(new DebouncingOnClickListener()
		{
			@Override
			public void doClick(View clickedView)
			{
				target.onPrevMessageClick();
			}
		});
		view = Utils.findRequiredView(source, R.id.buy, "method 'onBuyClick'");
		viewBuy = view;
		view.setOnClickListener(new DebouncingOnClickListener()
		{
			@Override
			public void doClick(View clickedView)
			{
				target.onBuyClick();
			}
		});
		// The lookups run in id order 1 to 5, so list index i is the avatar and name that
		// initViews fills from photo i.
		target.mAvatars = Utils.listFilteringNull(Utils.findRequiredViewAsType(source, R.id.avatar_1, "field 'mAvatars'", SimpleDraweeView.class), Utils.findRequiredViewAsType(source, R.id.avatar_2, "field 'mAvatars'", SimpleDraweeView.class), Utils.findRequiredViewAsType(source, R.id.avatar_3, "field 'mAvatars'", SimpleDraweeView.class), Utils.findRequiredViewAsType(source, R.id.avatar_4, "field 'mAvatars'", SimpleDraweeView.class), Utils.findRequiredViewAsType(source, R.id.avatar_5, "field 'mAvatars'", SimpleDraweeView.class));
		target.mUserNames = Utils.listFilteringNull(Utils.findRequiredViewAsType(source, R.id.user_name_1, "field 'mUserNames'", TextView.class), Utils.findRequiredViewAsType(source, R.id.user_name_2, "field 'mUserNames'", TextView.class), Utils.findRequiredViewAsType(source, R.id.user_name_3, "field 'mUserNames'", TextView.class), Utils.findRequiredViewAsType(source, R.id.user_name_4, "field 'mUserNames'", TextView.class), Utils.findRequiredViewAsType(source, R.id.user_name_5, "field 'mUserNames'", TextView.class));
	}

	@Override
	@CallSuper
	public void unbind()
	{
		SendBombBottomSheetDialog target = this.target;

		if (target == null)
		{
			throw new IllegalStateException("Bindings already cleared.");
		}

		// Cleared before anything else, so any later call throws instead of running again.
		this.target = null;

		target.mSendBombTitleView = null;
		target.mMessageView = null;
		target.mPriceView = null;
		target.mAvatars = null;
		target.mUserNames = null;

		// The listeners hold the fragment, so removing them stops the views from keeping it
		// reachable.
		viewNextMessage.setOnClickListener(null);
		viewNextMessage = null;
		viewPrevMessage.setOnClickListener(null);
		viewPrevMessage = null;
		viewBuy.setOnClickListener(null);
		viewBuy = null;
	}
}
