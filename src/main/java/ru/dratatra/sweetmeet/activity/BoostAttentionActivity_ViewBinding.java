/*
 * Binds the three views of BoostAttentionActivity to its fields after the base class binds its
 * own, and clears them again on unbind.
 */
package ru.dratatra.sweetmeet.activity;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.internal.Utils;

import ru.dratatra.sweetmeet.R;
import ru.dratatra.sweetmeet.activity.base.BaseActivity_ViewBinding;
import ru.dratatra.sweetmeet.widget.BoostAttentionView;

public class BoostAttentionActivity_ViewBinding extends BaseActivity_ViewBinding {

	private BoostAttentionActivity target;

	@UiThread
	public BoostAttentionActivity_ViewBinding(BoostAttentionActivity target) {
		// Uses the window's decor view as the root, so the activity's content must already be set
		// when this runs.
		this(target, target.getWindow().getDecorView());
	}

	@UiThread
	public BoostAttentionActivity_ViewBinding(BoostAttentionActivity target, View source) {
		super(target, source);

		this.target = target;

		// Each lookup throws if the id is missing from the layout, naming the field in the
		// message.
		target.mPriceView = Utils.findRequiredView(source, R.id.boost_attention_action_bottom_container, "field 'mPriceView'");
		target.mPriceTextView = Utils.findRequiredViewAsType(source, R.id.boost_attention_price_text_view, "field 'mPriceTextView'", TextView.class);
		target.mAttentionView = Utils.findRequiredViewAsType(source, R.id.boost_attention_animation_view, "field 'mAttentionView'", BoostAttentionView.class);
	}

	@Override
	public void unbind() {
		BoostAttentionActivity target = this.target;
		// A second unbind throws, because the first one has already cleared the target.
		if (target == null) {
			throw new IllegalStateException("Bindings already cleared.");
		}
		this.target = null;

		target.mPriceView = null;
		target.mPriceTextView = null;
		target.mAttentionView = null;

		super.unbind();
	}
}
