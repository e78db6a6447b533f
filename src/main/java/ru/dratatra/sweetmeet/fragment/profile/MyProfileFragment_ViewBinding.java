/*
 * Extends the base profile binding. The super constructor binds the shared views first, then this
 * class binds the VIP label, the VIP container and the coins value, and sends coins-container taps
 * to onAddCoinsClick. It keeps its own target field and the coins view so that unbind can clear
 * them.
 */
package ru.dratatra.sweetmeet.fragment.profile;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import ru.dratatra.sweetmeet.R;

public class MyProfileFragment_ViewBinding extends BaseMyProfileFragment_ViewBinding
{
	private MyProfileFragment target;

	private View view7f0a03ea;

	@UiThread
	public MyProfileFragment_ViewBinding(final MyProfileFragment target, View source)
	{
		super(target, source);

		this.target = target;

		View view;
		target.mVipStatusLabelView = Utils.findRequiredViewAsType(source, R.id.vip_status_label, "field 'mVipStatusLabelView'", TextView.class);
		target.mVipInfoContainer = Utils.findRequiredView(source, R.id.vip_info_container, "field 'mVipInfoContainer'");
		target.mCoinsValueView = Utils.findRequiredViewAsType(source, R.id.coins_value, "field 'mCoinsValueView'", TextView.class);
		view = Utils.findRequiredView(source, R.id.coins_container, "method 'onAddCoinsClick'");
		view7f0a03ea = view;
		view.setOnClickListener(new DebouncingOnClickListener()
		{
			@Override
			public void doClick(View p0)
			{
				target.onAddCoinsClick();
			}
		});
	}

	@Override
	public void unbind()
	{
		MyProfileFragment target = this.target;
		if (target == null) throw new IllegalStateException("Bindings already cleared.");
		this.target = null;

		target.mVipStatusLabelView = null;
		target.mVipInfoContainer = null;
		target.mCoinsValueView = null;

		view7f0a03ea.setOnClickListener(null);
		view7f0a03ea = null;

		// The base bindings are released last, after this class's fields and listener, reversing
		// the binding order.
		super.unbind();
	}
}
