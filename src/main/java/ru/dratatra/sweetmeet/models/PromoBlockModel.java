/*
 * Base for promo blocks shown in the UI: each carries a layout resource, a priority and two
 * statistic field ids, one for shows and one for clicks. Subclasses decide through isAvailable
 * whether the block applies and may override onViewCreated to bind the inflated view. onClick
 * records the click statistic.
 */
package ru.dratatra.sweetmeet.models;

import android.view.View;

import androidx.annotation.LayoutRes;
import androidx.annotation.UiThread;

import ru.dratatra.sweetmeet.utils.Statistic;

public abstract class PromoBlockModel {

    /**
     * Priority levels; HIGH (100) is above NORMAL (0), which is above LOW (-100).
     */
    public final static int PRIORITY_HIGH = 100;
    public final static int PRIORITY_NORMAL = 0;
    public final static int PRIORITY_LOW = -100;

    private @LayoutRes
    int layoutResId;
    private int priority;
    private int statsFieldShow;
    private int statsFieldClick;

    public PromoBlockModel(@LayoutRes int layoutResId, int priority, int statsFieldShow, int statsFieldClick) {
        this.layoutResId = layoutResId;
        this.priority = priority;
        this.statsFieldShow = statsFieldShow;
        this.statsFieldClick = statsFieldClick;
    }

    public @LayoutRes int getLayoutResId() {
        return layoutResId;
    }

    public int getPriority() {
        return priority;
    }

    public int getStatsFieldClick() {
        return statsFieldClick;
    }

    public int getStatsFieldShow() {
        return statsFieldShow;
    }

    public abstract boolean isAvailable();

    /**
     * Runs on the UI thread; overrides that add behaviour need to call super to keep the click
     * counted.
     */
    @UiThread
    public void onClick() {
        Statistic.getInstance().increment(getStatsFieldClick());
    }

    /**
     * Empty hook by default; subclasses override it to set up the block's view.
     */
    public void onViewCreated(View view) {

    }

}
