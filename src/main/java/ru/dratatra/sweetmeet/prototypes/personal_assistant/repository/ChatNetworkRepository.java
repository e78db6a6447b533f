/*
 * Declares the chat network operations. Sending a message, a photo and read marks are Kotlin
 * suspend calls, each taking a string-keyed parameter map. Paged chat items, send results, chat
 * settings, the last message and a controls-enabled state are exposed as flows.
 */
package ru.dratatra.sweetmeet.prototypes.personal_assistant.repository;

import java.util.HashMap;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

import kotlinx.coroutines.flow.Flow;

import androidx.paging.PagingData;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import ru.dratatra.sweetmeet.prototypes.personal_assistant.chat.data.ChatAdapterItem;

public interface ChatNetworkRepository {
    @Nullable
    Object sendMessage(@NotNull HashMap<String, Object> data, @NotNull Continuation<? super Unit> continuation);

    @NotNull
    Flow<Boolean> getSendMessageResponse();

    @NotNull
    Flow<PagingData<ChatAdapterItem>> getPostsPaged(@NotNull HashMap<String, Object> data);

    @Nullable
    Object sendPhoto(@NotNull HashMap<String, Object> params, @NotNull Continuation<? super Unit> continuation);

    /**
     * The Flow here has no element type, so collectors must cast what it emits; getLastMessage is
     * declared the same way.
     */
    @NotNull
    Flow getChatSettings();

    @NotNull
    Flow getLastMessage();

    @NotNull
    Flow<Boolean> getControlsEnabled();

    @Nullable
    Object sendSetRead(@NotNull HashMap<String, Object> params,

@NotNull Continuation<? super Unit> continuation);

}
