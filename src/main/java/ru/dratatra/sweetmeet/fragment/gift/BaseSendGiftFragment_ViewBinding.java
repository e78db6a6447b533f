/*
 * Connects BaseSendGiftFragment's view fields to views found by id in the given root, failing with
 * the field name if a view is missing. The send button calls onSendGiftClick through a debouncing
 * listener. unbind must be called exactly once; it clears every field and the click listener so
 * the fragment stops holding destroyed views.
 */
package ru.dratatra.sweetmeet.fragment.gift;

import android.view.View;
import android.widget.EditText;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import ru.dratatra.sweetmeet.R;
import ru.dratatra.sweetmeet.widget.GiftPager;

public class BaseSendGiftFragment_ViewBinding implements Unbinder
{
	private BaseSendGiftFragment target;

	/**
	 * Kept separately so unbind can detach the listener after the fragment's field is nulled.
	 */
	private View sendGiftButtonView;

	@UiThread
	public BaseSendGiftFragment_ViewBinding(final BaseSendGiftFragment target, View source)
	{
		this.target = target;

		View view;
		target.mMessageEditText = Utils.findRequiredViewAsType(source, R.id.message, "field 'mMessageEditText'", EditText.class);
		view = Utils.findRequiredView(source, R.id.gift_send_btn, "field 'mSendGiftButton' and method 'onSendGiftClick'");
		target.mSendGiftButton = view;
		sendGiftButtonView = view;
		view.setOnClickListener(new DebouncingOnClickListener()
		{
			@Override
			public void doClick(View clickedView)
			{
				target.onSendGiftClick();
			}
		});
		target.mSendProgressView = Utils.findRequiredView(source, R.id.gift_send_progress, "field 'mSendProgressView'");
		target.mGiftsPager = Utils.findRequiredViewAsType(source, R.id.gifts, "field 'mGiftsPager'", GiftPager.class);
		target.mPreviousGiftButton = Utils.findRequiredView(source, R.id.arrowLeft, "field 'mPreviousGiftButton'");
		target.mNextGiftButton = Utils.findRequiredView(source, R.id.arrowRight, "field 'mNextGiftButton'");
	}

	@Override
	@CallSuper
	public void unbind()
	{
		BaseSendGiftFragment target = this.target;
		// A second call finds target null and throws instead of silently doing nothing.
		if (target == null)
		{
			throw new IllegalStateException("Bindings already cleared.");
		}
		this.target = null;

		target.mMessageEditText = null;
		target.mSendGiftButton = null;
		target.mSendProgressView = null;
		target.mGiftsPager = null;
		target.mPreviousGiftButton = null;
		target.mNextGiftButton = null;

		sendGiftButtonView.setOnClickListener(null);
		sendGiftButtonView = null;
	}
}
