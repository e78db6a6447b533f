/*
 * Implements a one-argument Kotlin function bound to a target object, with classId choosing what
 * invoke does with its argument. Case 0 reloads GameListFragment's card list from the first page
 * and ignores the argument. The other cases cast both target and argument and pass them to a
 * static method on the matching fragment or inner class.
 */
package ru.dratatra.sweetmeet.fragment;

import java.util.List;

import kotlin.jvm.functions.Function1;

import ru.dratatra.sweetmeet.models.CountersData;
import ru.dratatra.sweetmeet.services.SweetMeetEventBus;

public final class GameListFragment$$ExternalSyntheticLambda1 implements Function1 {
    public final int classId;
    /**
     * Owner the chosen branch acts on. Its runtime type must match classId, because each case
     * casts it.
     */
    public final Object target;

    public GameListFragment$$ExternalSyntheticLambda1(Object obj, int i) {
        this.classId = i;
        this.target = obj;
    }

    @Override
    public final Object invoke(Object obj) {
        switch (this.classId) {
            case 0:
                GameListFragment fragment = (GameListFragment) this.target;
                // The queue is cleared whether or not any cards are reloaded below.
                SweetMeetEventBus.Companion.getInstance().clearQueue();
                // Reloads only when the adapter exists and already holds at least one item. A list
                // that is empty or not yet built is left alone, so the first load stays with
                // GameListFragment.initRv.
                if (fragment.mGamePagerAdapter != null && fragment.mGamePagerAdapter.getItemCount() > 0) {
                    fragment.mGamePagerAdapter.removeAllCards();
                    fragment.loadGameCards();
                }
                // Case 0 returns null and never reads its argument.
                return null;
            case 1:
                return BaseModernChatFragment$21.$r8$lambda$9H_ep3EoGINGyiWsgN6Ucua9smM((BaseModernChatFragment$21) this.target, (String) obj);
            case 2:
                return ModernChatFragment.$r8$lambda$TZ9bI9WxFRFLHKSkWgT90PsY96o((ModernChatFragment) this.target, (List) obj);
            case 3:
                return VipNewOnboardingStatusFragment.$r8$lambda$Fb7v23BkeGAG_QiSBmC4UncT_go((VipNewOnboardingStatusFragment) this.target, (Throwable) obj);
            default:
                return WhoWannaMeetFragment.$r8$lambda$nKBKhzCuYD1yvZfZOLj6BLr9g94((WhoWannaMeetFragment) this.target, (CountersData) obj);
        }
    }
}
