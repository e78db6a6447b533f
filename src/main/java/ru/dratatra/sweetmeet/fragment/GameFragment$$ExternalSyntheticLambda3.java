/*
 * Runs one action on the captured object f$0, picked by the integer id from the constructor: id 0
 * hides GameFragment's notification panel, ids 1 to 7 cast f$0 to the class named in that case and
 * pass it to that class's static method, and any other id does the same for WhoWannaMeetFragment.
 */
package ru.dratatra.sweetmeet.fragment;

public final /* synthetic */ class GameFragment$$ExternalSyntheticLambda3 implements Runnable {
    public final /* synthetic */ int $r8$classId;
    public final /* synthetic */ Object f$0;

    /**
     * Id and object must match: the cast happens only when run() executes, so a wrong pairing
     * throws ClassCastException then rather than here.
     */
    public /* synthetic */ GameFragment$$ExternalSyntheticLambda3(Object obj, int i) {
        this.$r8$classId = i;
        this.f$0 = obj;
    }

    @Override // java.lang.Runnable
    public final void run() {
        switch (this.$r8$classId) {
            case 0:
                ((GameFragment) this.f$0).mNotRoot.setVisibility(8);
                return;
            case 1:
                BaseModernChatFragment$30.$r8$lambda$YSz9dG2Z7_yVed_gIYmpm8Ku_sY((BaseModernChatFragment$30) this.f$0);
                return;
            case 2:
                BaseModernChatFragment$31.$r8$lambda$LEMy_2tKnj5M_8DVxoviRb1Cwyc((BaseModernChatFragment$31) this.f$0);
                return;
            case 3:
                BestMatchUsersFragment.$r8$lambda$coyaAE6jJmYzwDU7zrskdwdW1fw((BestMatchUsersFragment) this.f$0);
                return;
            case 4:
                GameHelperBoxInvisibleModeFragment.$r8$lambda$ODpBw_U_qc5rROuROOR2GaEVN8g((GameHelperBoxInvisibleModeFragment) this.f$0);
                return;
            case 5:
                GameListFragment.$r8$lambda$Wt7GxUPUws6syb3z3d7LeHB0LB8((GameListFragment) this.f$0);
                return;
            case 6:
                NearbieUsersFragment.$r8$lambda$UwrcugUBGKNcvGQnOlcpopgH320((NearbieUsersFragment) this.f$0);
                return;
            case 7:
                TopBeautyFragment.$r8$lambda$vMoqHpnIIfy2AdAx9aJDg7glsL8((TopBeautyFragment) this.f$0);
                return;
            default:
                WhoWannaMeetFragment.$r8$lambda$SHUFJabS3cy8_GqS5NQwP01w7N0((WhoWannaMeetFragment) this.f$0);
                return;
        }
    }
}
