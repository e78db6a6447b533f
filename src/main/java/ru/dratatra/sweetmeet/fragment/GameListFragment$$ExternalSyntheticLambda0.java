/*
 * Implements a Kotlin one-argument function whose invoke picks one of several unrelated behaviours
 * by the classId fixed at construction, and holds no other state. Case 0 is a predicate on a
 * SweetMeetEventObject. Case 8 returns null. Every other case casts the argument to the type its
 * target expects and forwards it to a static method on a chat, conversations or who-wanna-meet
 * fragment.
 */
package ru.dratatra.sweetmeet.fragment;

import kotlin.jvm.functions.Function1;

import ru.dratatra.sweetmeet.services.EVENT_STATUS_CODE;
import ru.dratatra.sweetmeet.services.EVENT_TYPE;
import ru.dratatra.sweetmeet.services.SweetMeetEventObject;

public final class GameListFragment$$ExternalSyntheticLambda0 implements Function1 {
    /**
     * Selects the branch in invoke and never changes. Values 0 to 8 each have their own case; any
     * other value, negatives included, reaches the default branch.
     */
    public final int classId;

    public GameListFragment$$ExternalSyntheticLambda0(int i) {
        this.classId = i;
    }

    @Override
    public final Object invoke(Object obj) {
        switch (this.classId) {
            case 0:
                // Yields true only when the event has status OK and type INVALIDATE_POOL; a failed
                // event or any other type gives false. This is the same test as the filter
                // GameListFragment.onViewCreated passes to its event-bus subscription.
                return Boolean.valueOf((((SweetMeetEventObject) obj).getStatus() == EVENT_STATUS_CODE.OK) && ((SweetMeetEventObject) obj).getType() == EVENT_TYPE.INVALIDATE_POOL);
            case 1:
                // Each forwarding case casts before calling, so an argument of the wrong type
                // throws ClassCastException before the target method runs.
                return BaseModernChatFragment$11.$r8$lambda$zEx5k2VLPraecDoneVVxB9tUeA8((Boolean) obj);
            case 2:
                return ModernConversationsFragment.ConversationClickListener.$r8$lambda$BaGyp98yMDE0HZmdi3V1uBmIVbU((Integer) obj);
            case 3:
                return BaseModernChatFragment.$r8$lambda$su4VPCSOkIi57hNRRqu2CXTWNr0((Throwable) obj);
            case 4:
                return BaseModernChatFragment.$r8$lambda$NDqmBbyPS3cltCRNX5lCoz_mo4M((Throwable) obj);
            case 5:
                return BaseModernChatFragment.$r8$lambda$GFBl2mB_echLKh17StkAtoO0T0Q((Integer) obj);
            case 6:
                return BaseModernChatFragment.$r8$lambda$b9svlPsj_GDl9jOp2I_1esY3UBo((Throwable) obj);
            case 7:
                return BaseModernChatFragment.$r8$lambda$zoExBX00VrbFqB2RjgD2sp7DmtY((SweetMeetEventObject) obj);
            case 8:
                // Ignores the argument and returns null, whatever it is.
                return null;
            default:
                return WhoWannaMeetFragment.$r8$lambda$BdmCb7E_HE6AK0thO3nqhoEneRI((Integer) obj);
        }
    }
}
