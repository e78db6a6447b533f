/*
 * A click listener that routes a click to one of two static handlers, chosen by classId and given
 * the stored group plus the clicked view.
 */
package ru.dratatra.sweetmeet.widget;

import android.view.View;
import android.view.ViewGroup;

public final /* synthetic */ class InvisibleModeOptionLayout$$ExternalSyntheticLambda0 implements View.OnClickListener {
    public final /* synthetic */ int classId;
    public final /* synthetic */ ViewGroup group;

    public /* synthetic */ InvisibleModeOptionLayout$$ExternalSyntheticLambda0(ViewGroup viewGroup, int i) {
        this.classId = i;
        this.group = viewGroup;
    }

    @Override
    public final void onClick(View view) {
        // classId 0 expects group to be an InvisibleModeOptionLayout, and every other value
        // expects an UnreadFirstMessagePopupView. A group of the wrong type fails the cast with a
        // ClassCastException.
        switch (this.classId) {
            case 0:
                InvisibleModeOptionLayout.onIvInvisibleClick((InvisibleModeOptionLayout) this.group, view);
                return;
            default:
                UnreadFirstMessagePopupView.$r8$lambda$2LJV2FpK1iLHJmGYYuRPyfLogDY((UnreadFirstMessagePopupView) this.group, view);
                return;
        }
    }
}
