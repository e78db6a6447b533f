/*
 * Binds GameFragment's notification avatar and notification root views on top of the base game
 * binding, and clears them on unbind.
 */
package ru.dratatra.sweetmeet.fragment;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.UiThread;

import butterknife.internal.Utils;

import com.facebook.drawee.view.SimpleDraweeView;

import ru.dratatra.sweetmeet.R;

public class GameFragment_ViewBinding extends BaseGameFragment_ViewBinding {
    private GameFragment target;

    @UiThread
    public GameFragment_ViewBinding(GameFragment target, View source) {
        super(target, source);

        this.target = target;

        // Both lookups are required, so the layout must contain these ids with these view types.
        target.mNotAvatar = Utils.findRequiredViewAsType(source, R.id.notification_avatar, "field 'mNotAvatar'", SimpleDraweeView.class);
        target.mNotRoot = Utils.findRequiredViewAsType(source, R.id.notification_root, "field 'mNotRoot'", RelativeLayout.class);
    }

    @Override
    public void unbind() {
        GameFragment target = this.target;
        // Unbinding twice throws, because target is cleared on the first call.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mNotAvatar = null;
        target.mNotRoot = null;

        super.unbind();
    }
}
