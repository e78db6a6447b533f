package ru.dratatra.sweetmeet.prototypes.personal_assistant.repository;

import kotlinx.coroutines.flow.MutableStateFlow;

import org.jetbrains.annotations.NotNull;

public interface FeedSocketRepository {
    @NotNull
    MutableStateFlow getEvents();
    /**
     * Unlike the chat socket, connecting here takes no URL.
     */
    void connectSocket();
    void disconnectSocket();
}
