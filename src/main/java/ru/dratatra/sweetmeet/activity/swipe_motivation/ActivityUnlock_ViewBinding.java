/*
 * Binds ActivityUnlock's swipe counters, sympathy list and preloader by id, and wires the up arrow
 * to onGoSwipe. The arrow is kept in a field so that unbind can detach its listener. unbind nulls
 * the activity's fields, removes the listener, then lets the base binding clear its own fields,
 * and it throws if called a second time.
 */
package ru.dratatra.sweetmeet.activity.swipe_motivation;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import ru.dratatra.sweetmeet.R;
import ru.dratatra.sweetmeet.activity.base.BaseActivity_ViewBinding;

public class ActivityUnlock_ViewBinding extends BaseActivity_ViewBinding {
    private ActivityUnlock target;

    private View view2131365855;

    @UiThread
    public ActivityUnlock_ViewBinding(ActivityUnlock target) {
        // Searches the window's decor view, so the layout must already be set.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public ActivityUnlock_ViewBinding(final ActivityUnlock target, View source) {
        super(target, source);

        // Stored so unbind can reach the activity; after unbind it is null, which marks the
        // binding as cleared.
        this.target = target;

        View view;
        // Each lookup throws if the id is missing or the view is of the wrong class, naming the
        // quoted field.
        target.tvSwipesCount = Utils.findRequiredViewAsType(source, R.id.tvSwipesCount, "field 'tvSwipesCount'", TextView.class);
        target.tvSwipesMax = Utils.findRequiredViewAsType(source, R.id.tvSwipesMax, "field 'tvSwipesMax'", TextView.class);
        target.rlOpenSympathy = Utils.findRequiredViewAsType(source, R.id.rlOpenSympathy, "field 'rlOpenSympathy'", RecyclerView.class);
        target.preloader = Utils.findRequiredViewAsType(source, R.id.preloader, "field 'preloader'", FrameLayout.class);
        // Any View type is accepted because only a click listener is attached; a missing id throws
        // with the quoted handler name.
        view = Utils.findRequiredView(source, R.id.up_back_arrow, "method 'onGoSwipe'");
        view2131365855 = view;
        // Debounced, so a rapid second tap does not call onGoSwipe, and therefore finish, a second
        // time.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onGoSwipe();
            }
        });
    }

    @Override
    public void unbind() {
        ActivityUnlock target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");;
        this.target = null;

        target.tvSwipesCount = null;
        target.tvSwipesMax = null;
        target.rlOpenSympathy = null;
        target.preloader = null;

        // The listener is removed before the reference is dropped, so the arrow no longer points
        // back at the activity.
        view2131365855.setOnClickListener(null);
        view2131365855 = null;

        super.unbind();
    }
}
