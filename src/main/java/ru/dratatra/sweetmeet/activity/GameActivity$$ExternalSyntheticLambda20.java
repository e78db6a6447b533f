/*
 * Serves as a click listener for two activity types. The held ReferrerActivity is cast to
 * GameActivity for ids 0 through 3 and to UserFormOnboardingActivity for every other id, and the
 * clicked View is passed unchanged to the chosen static handler.
 */
package ru.dratatra.sweetmeet.activity;

import android.view.View;

import ru.dratatra.sweetmeet.utils.referrer.ReferrerActivity;

public final /* synthetic */ class GameActivity$$ExternalSyntheticLambda20 implements View.OnClickListener {
    public final /* synthetic */ int $r8$classId;
    public final /* synthetic */ ReferrerActivity f$0;

    public /* synthetic */ GameActivity$$ExternalSyntheticLambda20(ReferrerActivity referrerActivity, int i) {
        this.$r8$classId = i;
        this.f$0 = referrerActivity;
    }

    public final void onClick(View view) {
        // The cast follows the id, so each caller must pair an id with an instance of the matching
        // activity. A mismatch is not caught at construction and throws ClassCastException only
        // when the view is clicked.
        switch (this.$r8$classId) {
            case 0:
                GameActivity.$r8$lambda$dYpLFPRqnP3ceklk0aWdY9HfwtE((GameActivity) this.f$0, view);
                return;
            case 1:
                GameActivity.$r8$lambda$boumiB9HggpmI54YGJRz6f0eA8I((GameActivity) this.f$0, view);
                return;
            case 2:
                GameActivity.$r8$lambda$1xFXQqrbpn6fAZUpspKKt4thDrQ((GameActivity) this.f$0, view);
                return;
            case 3:
                GameActivity.$r8$lambda$t7AMlq4TFUfVgMcVW3NyDkrgfNU((GameActivity) this.f$0, view);
                return;
            default:
                UserFormOnboardingActivity.$r8$lambda$P9xyeCMrI0Z9KlxLXvIEjBmrx88((UserFormOnboardingActivity) this.f$0,
                        view);
                return;
        }
    }
}
