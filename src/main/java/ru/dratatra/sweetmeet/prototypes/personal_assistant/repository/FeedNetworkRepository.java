/*
 * Declares feed network calls: a paged flow of conversations built from a request parameter map,
 * and a Kotlin suspend call that resolves to a list of recommended users.
 */
package ru.dratatra.sweetmeet.prototypes.personal_assistant.repository;

import java.util.ArrayList;
import java.util.HashMap;

import kotlin.coroutines.Continuation;

import kotlinx.coroutines.flow.Flow;

import androidx.paging.PagingData;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import ru.dratatra.sweetmeet.models.conversation.ConversationModel;
import ru.dratatra.sweetmeet.models.user.UserModel;

public interface FeedNetworkRepository {
    @NotNull
    Flow<PagingData<ConversationModel>> getConversationsPaged(@NotNull HashMap<String, Object> data);
    /**
     * The return type is Object because a suspend call seen from Java may return the coroutine
     * suspension marker instead of the list.
     */
    @Nullable
    Object getRecommendations(@NotNull HashMap<String, Object> data, @NotNull Continuation<? super ArrayList<UserModel>> continuation);
}
