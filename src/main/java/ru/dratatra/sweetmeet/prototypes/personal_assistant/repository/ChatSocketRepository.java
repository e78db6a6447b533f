/*
 * Declares a chat socket that connects to a given URL, disconnects, and exposes its events as a
 * mutable state flow.
 */
package ru.dratatra.sweetmeet.prototypes.personal_assistant.repository;

import kotlinx.coroutines.flow.MutableStateFlow;

import org.jetbrains.annotations.NotNull;

public interface ChatSocketRepository {
    @NotNull
    MutableStateFlow getEvents();
    void connectSocket(@NotNull String url);
    void disconnectSocket();
}
