/*
 * A Runnable carrying a target and one argument, both fixed at construction. By classId, run does
 * a single deferred step. Cases 0 and 6 clear GameListFragment's loading flag and then add either
 * one card or a list of cards. Case 1 has GameListFragment$3 parse a pool response. The remaining
 * cases pass target and argument to static methods on the chat and VIP status fragments. The class
 * posts nothing itself, so the thread that runs a case depends on whoever schedules it;
 * GameListFragment$3.onSuccess, for example, submits it to the executor pool.
 */
package ru.dratatra.sweetmeet.fragment;

import android.widget.ImageView;

import com.google.gson.JsonObject;

import java.util.List;

import ru.dratatra.sweetmeet.adapter.ChatTemplateMessagesAdapter;
import ru.dratatra.sweetmeet.adapter.cards.viewholders.IGameCardViewType;
import ru.dratatra.sweetmeet.models.messages.UserMessage;

public final class GameListFragment$$ExternalSyntheticLambda8 implements Runnable {
    public final int classId;
    public final Object target;
    public final Object argument;

    /**
     * Constructor arguments come in the order (classId, target, argument). The other bound classes
     * in this package put the target before classId.
     */
    public GameListFragment$$ExternalSyntheticLambda8(int i, Object obj, Object obj2) {
        this.classId = i;
        this.target = obj;
        this.argument = obj2;
    }

    @Override
    public final void run() {
        switch (this.classId) {
            case 0:
                GameListFragment gameListFragment = (GameListFragment) this.target;
                // Returns early while the adapter is still null, before initRv has built it. The
                // card is then dropped, not queued.
                if (gameListFragment.mGamePagerAdapter == null) {
                    return;
                }
                // Same two steps as GameListFragment.addEmptyCard: loading is switched off before
                // the card is added.
                gameListFragment.mGamePagerAdapter.setLoading(false);
                gameListFragment.mGamePagerAdapter.addCard((IGameCardViewType) this.argument);
                return;
            // Runs the pool-response parsing on whatever thread executes this Runnable.
            // GameListFragment$3.onSuccess hands it to the executor pool, so parsing runs on a
            // thread that pool provides.
            case 1:
                ((GameListFragment$3) this.target).handleResponse((JsonObject) this.argument);
                return;
            case 2:
                BaseModernChatFragment.$r8$lambda$OraJ5QZh3WPEqRQ6Y6NZYbgyHDM((BaseModernChatFragment) this.target, (String) this.argument);
                return;
            case 3:
                BaseModernChatFragment.$r8$lambda$gFb4VQZZTdJF8F_KsOrd_rI0Ifg((BaseModernChatFragment) this.target, (ChatTemplateMessagesAdapter) this.argument);
                return;
            case 4:
                BaseModernChatFragment.$r8$lambda$TUIHq7AN4LR7IYR8kl6Z3_QUh2o((BaseModernChatFragment) this.target, (UserMessage) this.argument);
                return;
            case 5:
                BaseModernChatFragment.$r8$lambda$kb6Icnt6mjpoHaBEGE525hTPECo((BaseModernChatFragment) this.target, (JsonObject) this.argument);
                return;
            case 6:
                GameListFragment gameListFragment2 = (GameListFragment) this.target;
                // Same as case 0, except that a whole page is appended with addData, as
                // GameListFragment.updateList does.
                if (gameListFragment2.mGamePagerAdapter == null) {
                    return;
                }
                gameListFragment2.mGamePagerAdapter.setLoading(false);
                gameListFragment2.mGamePagerAdapter.addData((List) this.argument);
                return;
            case 7:
                VipNewOnboardingStatusFragment.$r8$lambda$Myd67PA0uedVrsKfZpdFwU_jKC4((VipNewOnboardingStatusFragment) this.target, (ImageView) this.argument);
                return;
            case 8:
                VipTrialLikesStatusFragment.$r8$lambda$Nta19yQwsJj2kYpcAmB6myoPbmU((VipTrialLikesStatusFragment) this.target, (ImageView) this.argument);
                return;
            case 9:
                VipTrialModernOnboardingStatusFragment.$r8$lambda$y8WeKroMMSjG3IhWndl1aRmizWI((VipTrialModernOnboardingStatusFragment) this.target, (ImageView) this.argument);
                return;
            default:
                VipTrialOnboardingStatusFragment.$r8$lambda$FWDXQ9O8du144Nkdze1kavOLluY((VipTrialOnboardingStatusFragment) this.target, (ImageView) this.argument);
                return;
        }
    }
}
