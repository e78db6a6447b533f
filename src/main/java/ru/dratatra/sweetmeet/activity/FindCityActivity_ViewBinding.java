/*
 * ButterKnife-style binding that looks up FindCityActivity's city list and preloader by id after
 * the base class binds its own views; a required view that cannot be found makes the constructor
 * throw. unbind nulls the target first, so a second call throws IllegalStateException.
 */
package ru.dratatra.sweetmeet.activity;

import android.view.View;
import android.widget.ListView;

import androidx.annotation.UiThread;

import butterknife.internal.Utils;

import ru.dratatra.sweetmeet.R;
import ru.dratatra.sweetmeet.activity.base.BaseActivity_ViewBinding;

public class FindCityActivity_ViewBinding extends BaseActivity_ViewBinding {
    private FindCityActivity target;

    @UiThread
    public FindCityActivity_ViewBinding(FindCityActivity target) {
        // Uses the window's decor view as the root for the view lookups.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public FindCityActivity_ViewBinding(FindCityActivity target, View source) {
        super(target, source);

        this.target = target;

        target.mListView = Utils.findRequiredViewAsType(source, R.id.cities_list, "field 'mListView'", ListView.class);
        target.mProgressView = Utils.findRequiredView(source, R.id.preloader, "field 'mProgressView'");
    }

    @Override
    public void unbind() {
        FindCityActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mListView = null;
        target.mProgressView = null;

        super.unbind();
    }
}
