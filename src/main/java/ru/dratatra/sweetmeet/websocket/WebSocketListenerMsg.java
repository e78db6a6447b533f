package ru.dratatra.sweetmeet.websocket;

import android.content.Context;
import android.text.Html;
import android.text.TextUtils;

import com.google.android.gms.auth.api.signin.internal.SignInHubActivity;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.lang.ref.WeakReference;
import java.util.Map;

import ru.dratatra.sweetmeet.R;
import ru.dratatra.sweetmeet.activity.AuthMainActivity;
import ru.dratatra.sweetmeet.activity.AuthVideoMainActivity;
import ru.dratatra.sweetmeet.activity.ChatActivity;
import ru.dratatra.sweetmeet.activity.ConversationsActivity;
import ru.dratatra.sweetmeet.activity.GameActivity;
import ru.dratatra.sweetmeet.activity.SignInActivity;
import ru.dratatra.sweetmeet.activity.SignInWithToolbarActivity;
import ru.dratatra.sweetmeet.activity.SignUpActivity;
import ru.dratatra.sweetmeet.activity.WelcomeActivity;
import ru.dratatra.sweetmeet.activity.onboarding.OnboardingActivity;
import ru.dratatra.sweetmeet.activity.signup.SignUpLightActivity;
import ru.dratatra.sweetmeet.manager.CountersManager;
import ru.dratatra.sweetmeet.models.NotifyModel;
import ru.dratatra.sweetmeet.utils.LifecycleHandler;
import ru.dratatra.sweetmeet.utils.Notify;

public class WebSocketListenerMsg  implements WebSocketListener {
    private WeakReference<Context> mWeakContext;

    public WebSocketListenerMsg(Context context){
        mWeakContext = new WeakReference<>(context);
    }

    @Override
    public void onWebSocketMessage(JsonObject result) {
        if (result.has("controller") && result.get("controller").getAsString().equals("usercontact_chat")){
            if (result.has("method")){
                switch (result.get("method").getAsString()){
                    case "my_unreadincome":
                        String fromId = result.get("body").getAsJsonObject().get("to").getAsString();
                        // Если пользователь не в экране переписок или чата
                        if (!LifecycleHandler.sLastOpenedActivityName.equals(ConversationsActivity.class.getSimpleName())
                                && !LifecycleHandler.sLastOpenedActivityName.equals(ChatActivity.class.getSimpleName())){
                            int count = result.get("body").getAsJsonObject().get("count").getAsInt();
                            if (count > 0) {
                                CountersManager.getInstance().change(1, -count, true);
                            }
                        }

                        // Если пользователь не в экране переписок или чата
                        if (!LifecycleHandler.sLastOpenedActivityName.equals(ConversationsActivity.class.getSimpleName())
                                && !LifecycleHandler.sLastOpenedActivityName.equals(ChatActivity.class.getSimpleName())) {

                            Notify.removeMsg(fromId);

                        }
                    break;
                    case "message":
                        JsonObject body = result.get("body").getAsJsonObject().get("messages").getAsJsonObject();
                        if (body.has("removed") && body.get("removed").getAsInt() == 1){
                            // Сообщение удалено
                            return;
                        }
                        CountersManager.getInstance().change(1, 1, true);
                        String fromIdMsg = result.get("body").getAsJsonObject().get("messages").getAsJsonObject().get("author_id").getAsString();
                        if (!LifecycleHandler.sLastOpenedActivityName.equals(ConversationsActivity.class.getSimpleName())
                                && !LifecycleHandler.sLastOpenedActivityName.equals(ChatActivity.class.getSimpleName())
                                && !LifecycleHandler.sLastOpenedActivityName.equals(GameActivity.class.getSimpleName())
                                && !LifecycleHandler.sLastOpenedActivityName.equals(WelcomeActivity.class.getSimpleName())
                                && !LifecycleHandler.sLastOpenedActivityName.equals(SignUpActivity.class.getSimpleName())
                                && !LifecycleHandler.sLastOpenedActivityName.equals(SignInActivity.class.getSimpleName())
                                && !LifecycleHandler.sLastOpenedActivityName.equals(SignInHubActivity.class.getSimpleName())
                                && !LifecycleHandler.sLastOpenedActivityName.equals(AuthMainActivity.class.getSimpleName())
                                && !LifecycleHandler.sLastOpenedActivityName.equals(AuthVideoMainActivity.class.getSimpleName())
                                && !LifecycleHandler.sLastOpenedActivityName.equals(SignInWithToolbarActivity.class.getSimpleName())
                                && !LifecycleHandler.sLastOpenedActivityName.equals(SignUpLightActivity.class.getSimpleName())
                                && !LifecycleHandler.sLastOpenedActivityName.equals(OnboardingActivity.class.getSimpleName())) {
                        boolean useFallbackText = false;
                        String messagetext = body.get(body.has("text2") ? "text2" : "text").getAsString();

                        Context context = mWeakContext.get();
                        // Проверяем смайчики и подарочки
                        JsonObject attachments = null;
                        if (body.has("attachments") && body.get("attachments").isJsonObject()) {
                            attachments = body.getAsJsonObject("attachments");
                        }
                        if (attachments != null) {
                            for (Map.Entry<String, JsonElement> entry : attachments.entrySet()) {
                                if (entry.getKey().startsWith("photo:")) {
                                    useFallbackText = true;
                                    break;
                                } else if (entry.getKey().startsWith("gift:")) {
                                    if (context != null) {
                                        messagetext = context.getString(R.string.conversation_item_text_gift);
                                    } else {
                                        messagetext = "Gift";
                                    }
                                    break;
                                } else if (entry.getKey().startsWith("sticker:")){
                                    if (context != null) {
                                        messagetext = context.getString(R.string.conversation_item_text_sticker);
                                    } else {
                                        messagetext = "Sticker";
                                    }
                                    break;
                                }
                            }
                        }
                        if (useFallbackText && TextUtils.getTrimmedLength(messagetext) == 0) {
                            // Если есть прикрепленные фото и не введен текст то исползуем стандартный текст в пуше
                            if (context != null) {
                                messagetext = context.getString(R.string.message_photo_text);
                            } else {
                                messagetext = "Photo";
                            }
                        }

                        JsonObject users = result.get("body").getAsJsonObject().get("users").getAsJsonObject();
                        if (users.has(fromIdMsg)) {
                            JsonObject user = result.get("body").getAsJsonObject().get("users").getAsJsonObject().get(fromIdMsg).getAsJsonObject();

                            NotifyModel notifyModel = new NotifyModel()
                                    .setType(14)
                                    .setSubType(fromIdMsg)
                                    .setText(Html.fromHtml(user.get("name").getAsString()) + ": " + messagetext)
                                    .setLargeIconUrl(user.get("middle_image").getAsString());
                            notifyModel.send();
                        }
                        }
                    break;
                }
            }
        }
    }
}
