package ru.dratatra.sweetmeet.activity;

import androidx.fragment.app.Fragment;

import ru.dratatra.sweetmeet.R;
import ru.dratatra.sweetmeet.fragment.BaseModernChatFragment;
import ru.dratatra.sweetmeet.models.conversation.ConversationItem;
import ru.dratatra.sweetmeet.models.conversation.ConversationItemType;
import ru.dratatra.sweetmeet.models.conversation.ConversationItemUser;

/**
 * The conversations screen. On a wide layout the chat of the selected conversation is shown in a
 * second pane beside the list.
 */
public class ConversationsActivity extends BaseConversationsActivity {

    /**
     * Shows the chat of the conversation in the second pane.
     */
    public void switchConversation(ConversationItem item) {
        if (!isDualPane() || item == null || item.getType() != ConversationItemType.USER) {
            return;
        }

        ConversationItemUser userItem = (ConversationItemUser) item;
        getSupportFragmentManager().beginTransaction()
                .replace(R.id.second_frame, BaseModernChatFragment.newInstance(
                        userItem.getUser().getId(), userItem.getUser(), userItem.getInfo().getNewCount()), null)
                .commitAllowingStateLoss();
    }

    /**
     * The chat in the second pane has loaded.
     */
    public void onConversationLoaded(String userId) {
        hidePreloaderView();
    }

    /**
     * The user of the chat in the second pane was blocked: the chat is closed.
     */
    public void onUserBlocked(String userId) {
        Fragment chat = getSupportFragmentManager().findFragmentById(R.id.second_frame);
        if (chat != null) {
            getSupportFragmentManager().beginTransaction().remove(chat).commitAllowingStateLoss();
        }
    }
}
