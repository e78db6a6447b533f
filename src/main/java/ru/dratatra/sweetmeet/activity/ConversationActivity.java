package ru.dratatra.sweetmeet.activity;

import android.os.Bundle;

/**
 * The chat opened by a new-message banner, which names the other user by the "oid" extra.
 */
public class ConversationActivity extends ChatActivity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        if (!getIntent().hasExtra("ModernChatFragment.PARAM_USER_ID")) {
            getIntent().putExtra("ModernChatFragment.PARAM_USER_ID", getIntent().getStringExtra("oid"));
        }
        super.onCreate(savedInstanceState);
    }
}
