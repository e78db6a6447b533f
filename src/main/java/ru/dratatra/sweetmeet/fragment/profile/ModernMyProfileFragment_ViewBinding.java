/*
 * Fills six view fields of ModernMyProfileFragment from the inflated layout and sets them back to
 * null on unbind. The profile list, toolbar container and settings icon are required, and binding
 * throws if any of them is missing. The coins container, coins count and progress bar are
 * optional, so they stay null when the layout lacks them, and the fragment must check them before
 * use.
 */
package ru.dratatra.sweetmeet.fragment.profile;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import ru.dratatra.sweetmeet.R;

public class ModernMyProfileFragment_ViewBinding implements Unbinder
{
	private ModernMyProfileFragment target;

	@UiThread
	public ModernMyProfileFragment_ViewBinding(ModernMyProfileFragment target, View source)
	{
		this.target = target;

		target.rvProfile = Utils.findRequiredViewAsType(source, R.id.rvProfile, "field 'rvProfile'", RecyclerView.class);
		target.additionalToolbarContainer = Utils.findRequiredViewAsType(source, R.id.additionalToolBar, "field 'additionalToolbarContainer'", FrameLayout.class);
		target.settingsView = Utils.findRequiredViewAsType(source, R.id.ivSettings, "field 'settingsView'", ImageView.class);
		target.coinsContainerView = Utils.findOptionalViewAsType(source, R.id.llCoins, "field 'coinsContainerView'", LinearLayout.class);
		target.coinsCountView = Utils.findOptionalViewAsType(source, R.id.tvCoinsCount, "field 'coinsCountView'", TextView.class);
		target.dataProgressBar = Utils.findOptionalViewAsType(source, R.id.dataProgressBar, "field 'dataProgressBar'", ProgressBar.class);
	}

	@Override
	@CallSuper
	public void unbind()
	{
		// The target is copied to a local and the field cleared before the views are released, so
		// a repeated unbind fails fast with IllegalStateException.
		ModernMyProfileFragment target = this.target;
		if (target == null) throw new IllegalStateException("Bindings already cleared.");
		this.target = null;

		target.rvProfile = null;
		target.additionalToolbarContainer = null;
		target.settingsView = null;
		target.coinsContainerView = null;
		target.coinsCountView = null;
		target.dataProgressBar = null;
	}
}
