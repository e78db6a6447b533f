/*
 * Page transformer for a ViewPager2 carousel that pulls neighbouring pages toward the centre and
 * shrinks them vertically.
 */
package ru.dratatra.sweetmeet.utils.transforms;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.viewpager2.widget.ViewPager2;

import ru.dratatra.sweetmeet.R;
import ru.dratatra.sweetmeet.SweetMeet;

public class ViewPagerCarouselTransform implements ViewPager2.PageTransformer {

    @Override
    public void transformPage(@NonNull View page, float position) {
        // Shifts each page against its position by the margin plus offset in pixels, so side pages
        // move in from the edges.
        page.setTranslationX(-position * (SweetMeet.getAppContext().getResources().getDimensionPixelOffset(R.dimen.carousel_margin)
                + SweetMeet.getAppContext().getResources().getDimensionPixelOffset(R.dimen.carousel_offset)));
        float scaleFactor = 0.25f;
        // Height shrinks by 25% per page of distance: position 0 gives 1.0 and position ±1 gives
        // 0.75.
        float scale = 1 - Math.abs(position) * scaleFactor;
        page.setScaleY(scale);
    }
}
