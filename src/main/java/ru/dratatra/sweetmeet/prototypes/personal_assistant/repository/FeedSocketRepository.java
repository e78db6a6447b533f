/*
 * Declares a feed socket that, unlike the chat socket, connects without a URL and exposes its
 * events as a state flow of conversation event lists.
 */
package ru.dratatra.sweetmeet.prototypes.personal_assistant.repository;

import java.util.List;

import kotlinx.coroutines.flow.MutableStateFlow;

import org.jetbrains.annotations.NotNull;

import ru.dratatra.sweetmeet.prototypes.personal_assistant.pojo.ConversationsEvent;

public interface FeedSocketRepository {
    @NotNull
    MutableStateFlow<List<ConversationsEvent>> getEvents();
    void connectSocket();
    void disconnectSocket();
}
