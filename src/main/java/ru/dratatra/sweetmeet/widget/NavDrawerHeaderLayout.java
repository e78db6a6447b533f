/*
 * A FrameLayout whose height is fixed at the value given to its constructor, whatever height the
 * parent offers, while its width follows the parent's width spec.
 */
package ru.dratatra.sweetmeet.widget;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.View;
import android.widget.FrameLayout;

/**
 * класс для создания хэдера меню с фиксированной высотой
 */

@SuppressLint("ViewConstructor")
public class NavDrawerHeaderLayout extends FrameLayout{

    private int mHeight;

    public NavDrawerHeaderLayout(Context context, int height) {
        super(context);
        mHeight = height;
    }

    /**
     * Children are measured against an exact spec of mHeight, then the view reports the width
     * spec's size and mHeight; e.g. height 180 gives a measured height of 180 under any parent
     * spec.
     */
    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, View.MeasureSpec.makeMeasureSpec(mHeight, View.MeasureSpec.EXACTLY));
        setMeasuredDimension(View.MeasureSpec.getSize(widthMeasureSpec), mHeight);
    }
}
