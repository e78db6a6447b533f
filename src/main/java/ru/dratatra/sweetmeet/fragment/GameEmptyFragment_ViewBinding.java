package ru.dratatra.sweetmeet.fragment;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import ru.dratatra.sweetmeet.R;

/**
 * Binds the title. Construction throws if the title view is missing or is not a TextView.
 */
public class GameEmptyFragment_ViewBinding implements Unbinder {
    private GameEmptyFragment target;

    public GameEmptyFragment_ViewBinding(GameEmptyFragment target, View source) {
        this.target = target;

        target.mTitle = Utils.findRequiredViewAsType(source, R.id.title, "field 'mTitle'", TextView.class);
    }

    @Override
    public void unbind() {
        GameEmptyFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mTitle = null;
    }
}
