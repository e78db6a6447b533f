/*
 * Click listener that holds an activity, an item and an integer chosen at construction. On click,
 * ids 0 and 1 both open the profile of the item as a UserModel in a ChatActivity, and any other id
 * passes the activity, the item and the clicked view to a static handler on
 * SweetLuckyRouletteActivity.
 */
package ru.dratatra.sweetmeet.activity;

import android.view.View;

import ru.dratatra.sweetmeet.models.user.UserModel;
import ru.dratatra.sweetmeet.utils.referrer.ReferrerActivity;
import ru.dratatra.sweetmeet.widget.sweetwheel.model.SweetLuckyWheelItem;

public final class ChatActivity$$ExternalSyntheticLambda8 implements View.OnClickListener {
    public final int classId;
    public final ReferrerActivity activity;
    public final Object item;

    public ChatActivity$$ExternalSyntheticLambda8(ReferrerActivity referrerActivity, Object obj, int i) {
        this.classId = i;
        this.activity = referrerActivity;
        this.item = obj;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        switch (this.classId) {
            case 0:
                ((ChatActivity) this.activity).openProfile((UserModel) this.item);
                return;
            case 1:
                ((ChatActivity) this.activity).openProfile((UserModel) this.item);
                return;
            // The casts run at click time, so pairing this id with a non-roulette activity or a
            // non-wheel item throws ClassCastException only when the view is tapped.
            default:
                SweetLuckyRouletteActivity.$r8$lambda$1706o41doTq1Jnc5Fq6RsXt4wZk((SweetLuckyRouletteActivity) this.activity, (SweetLuckyWheelItem) this.item, view);
                return;
        }
    }
}
