/*
 * Holds typed references to the views of the chat fragment's layout, so callers reach each view
 * through a field instead of repeated ID lookups. Every instance is built along one path. Either
 * inflate method inflates R.layout.fragment_modern_chat and passes the result to bind. bind then
 * resolves every expected ID under the given root, wraps three nested layouts in their own binding
 * classes, and passes everything to the private constructor. If any ID cannot be found, bind stops
 * at the first gap and throws a NullPointerException that names the resource, so a returned
 * instance has every looked-up view set. All references are final and fixed at construction, so
 * the object has no changing state.
 */
package ru.dratatra.sweetmeet.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.facebook.drawee.view.SimpleDraweeView;
import com.makeramen.roundedimageview.RoundedImageView;

import ru.dratatra.sweetmeet.R;
import ru.dratatra.sweetmeet.utils.compatibility.CompatibilityInChatBanner;
import ru.dratatra.sweetmeet.utils.compatibility.CompatibilityLeftDialog;
import ru.dratatra.sweetmeet.widget.AiAssistantInChat;
import ru.dratatra.sweetmeet.widget.ChatSendPhotoForReward;
import ru.dratatra.sweetmeet.widget.FirstMessageHintView;
import ru.dratatra.sweetmeet.widget.NewMessageNotificationActionPopup;
import ru.dratatra.sweetmeet.widget.SoftKeyboardResponsiveRelativeLayout;
import ru.dratatra.sweetmeet.widget.UnreadFirstMessagePopupView;

/**
 * Meets the ViewBinding contract by returning the layout's outermost view from getRoot. The class
 * is final and its constructor private, so bind is the only place instances are created.
 */
public final class FragmentModernChatBinding implements ViewBinding {
    /**
     * Outermost view of the inflated layout, returned by getRoot. bind receives it as a plain View
     * and casts it to this type, so the layout's top element must be a
     * SoftKeyboardResponsiveRelativeLayout or the cast throws ClassCastException.
     */
    @NonNull
    private final SoftKeyboardResponsiveRelativeLayout rootView;

    @NonNull
    public final AiAssistantInChat aiAssistantInChat;
    @NonNull
    public final LinearLayout answersContainer;
    @NonNull
    public final RecyclerView answersRv;
    @NonNull
    public final TextView answersSave;
    @NonNull
    public final TextView answersSkip;
    @NonNull
    public final TextView bestWayToStartConversationDesc;
    @NonNull
    public final LinearLayout chatCanSendContainer;
    @NonNull
    public final TextView chatCanSendDescriptionTextView;
    @NonNull
    public final LinearLayout chatCantSendContainer;
    @NonNull
    public final LinearLayout chatCantSendReasonContainer;
    @NonNull
    public final FrameLayout chatInfoBadgeContainer;
    @NonNull
    public final LinearLayout chatMutual;
    @NonNull
    public final RoundedImageView chatMutualAvatar;
    @NonNull
    public final RoundedImageView chatMutualAvatarMy;
    @NonNull
    public final RelativeLayout chatMutualAvatarsContainer;
    @NonNull
    public final ImageView chatMutualDivider;
    /**
     * A binding object, not a view. bind finds the included container by R.id.chat_mutual_small
     * and passes it to ListItemModernChatMutualBinding.bind, so the included layout's own child
     * views are reached through that object's fields.
     */
    @NonNull
    public final ListItemModernChatMutualBinding chatMutualSmall;
    @NonNull
    public final TextView chatMutualText;
    @NonNull
    public final ChatSendPhotoForReward chatPhotoForReward;
    @NonNull
    public final Button chatUploadPhotoMotivatorAction;
    @NonNull
    public final ImageView chatUploadPhotoMotivatorAvatar;
    @NonNull
    public final RelativeLayout chatUploadPhotoMotivatorContainer;
    @NonNull
    public final TextView chatUploadPhotoMotivatorDesc;
    @NonNull
    public final TextView chatUploadPhotoMotivatorUsername;
    @NonNull
    public final LinearLayout chatWannaTalk;
    @NonNull
    public final View clickDetector;
    @NonNull
    public final CompatibilityInChatBanner compatibilityBanner;
    @NonNull
    public final CompatibilityLeftDialog compatibilityLeft;
    @NonNull
    public final FrameLayout crushNotificationView;
    @NonNull
    public final ConstraintLayout firstMessageHintLayout;
    @NonNull
    public final FirstMessageHintView firstMessageHintView;
    @NonNull
    public final RelativeLayout header;
    @NonNull
    public final LinearLayout isReadMessageBlock;
    @NonNull
    public final ImageView ivCloseRewardShop;
    @NonNull
    public final FrameLayout layoutInputs;
    @NonNull
    public final LinearLayout layoutInputsBlacklist;
    @NonNull
    public final LinearLayout linearLayout;
    @NonNull
    public final ListView listChat;
    @NonNull
    public final LinearLayout llRewardStore;
    @NonNull
    public final LinearLayout llRewardTimeEnded;
    @NonNull
    public final LinearLayout llShopOptionsContainer;
    @NonNull
    public final LinearLayout llShowReward;
    @NonNull
    public final TextView motivatorText;
    @NonNull
    public final NewMessageNotificationActionPopup notificationMessagePopupTest;
    @NonNull
    public final LinearLayout preloader;
    @NonNull
    public final ProgressBar progressBar;
    /**
     * A nested binding built from the view with ID rlPersonalDataAlert. Its children are reached
     * through ViewPersonalDataAlertBinding's fields, not through fields of this class.
     */
    @NonNull
    public final ViewPersonalDataAlertBinding rlPersonalDataAlert;
    @NonNull
    public final RelativeLayout rlShopOverlay;
    /**
     * A child RelativeLayout found by R.id.root, which is a different view from the layout's
     * outermost one. getRoot returns rootView, not this field, so code that needs the top of the
     * hierarchy must not use root.
     */
    @NonNull
    public final RelativeLayout root;
    /**
     * Same object as rootView. bind gets it by casting the root view, not through an ID lookup, so
     * it always refers to the whole layout.
     */
    @NonNull
    public final SoftKeyboardResponsiveRelativeLayout softKeyboardResponsiveLayout;
    @NonNull
    public final TextView textView2;
    @NonNull
    public final RelativeLayout tooltipPopupContainer;
    @NonNull
    public final TextView tvActivateDialog;
    @NonNull
    public final TextView tvActiveTime;
    @NonNull
    public final UnreadFirstMessagePopupView unreadFirstMessagePopupView;
    /**
     * A nested binding built from the view with ID user_detail_container. Its inner views come
     * from ViewDetailedUserInfoBinding, and that class's own bind call runs while this one is
     * being built.
     */
    @NonNull
    public final ViewDetailedUserInfoBinding userDetailContainer;
    @NonNull
    public final SimpleDraweeView wannaTalkAvatar;
    @NonNull
    public final TextView wannaTalkTitle;

    /**
     * Only stores each argument in the field of the same name and does no checks, because bind has
     * already rejected null lookups. Arguments are positional, and many share a type: twelve
     * TextView and fourteen LinearLayout parameters. A reordering here that is not mirrored in
     * bind's call would therefore still compile but attach views to the wrong fields.
     */
    private FragmentModernChatBinding(@NonNull SoftKeyboardResponsiveRelativeLayout rootView, @NonNull AiAssistantInChat aiAssistantInChat, @NonNull LinearLayout answersContainer, @NonNull RecyclerView answersRv, @NonNull TextView answersSave, @NonNull TextView answersSkip, @NonNull TextView bestWayToStartConversationDesc, @NonNull LinearLayout chatCanSendContainer, @NonNull TextView chatCanSendDescriptionTextView, @NonNull LinearLayout chatCantSendContainer, @NonNull LinearLayout chatCantSendReasonContainer, @NonNull FrameLayout chatInfoBadgeContainer, @NonNull LinearLayout chatMutual, @NonNull RoundedImageView chatMutualAvatar, @NonNull RoundedImageView chatMutualAvatarMy, @NonNull RelativeLayout chatMutualAvatarsContainer, @NonNull ImageView chatMutualDivider, @NonNull ListItemModernChatMutualBinding chatMutualSmall, @NonNull TextView chatMutualText, @NonNull ChatSendPhotoForReward chatPhotoForReward, @NonNull Button chatUploadPhotoMotivatorAction, @NonNull ImageView chatUploadPhotoMotivatorAvatar, @NonNull RelativeLayout chatUploadPhotoMotivatorContainer, @NonNull TextView chatUploadPhotoMotivatorDesc, @NonNull TextView chatUploadPhotoMotivatorUsername, @NonNull LinearLayout chatWannaTalk, @NonNull View clickDetector, @NonNull CompatibilityInChatBanner compatibilityBanner, @NonNull CompatibilityLeftDialog compatibilityLeft, @NonNull FrameLayout crushNotificationView, @NonNull ConstraintLayout firstMessageHintLayout, @NonNull FirstMessageHintView firstMessageHintView, @NonNull RelativeLayout header, @NonNull LinearLayout isReadMessageBlock, @NonNull ImageView ivCloseRewardShop, @NonNull FrameLayout layoutInputs, @NonNull LinearLayout layoutInputsBlacklist, @NonNull LinearLayout linearLayout, @NonNull ListView listChat, @NonNull LinearLayout llRewardStore, @NonNull LinearLayout llRewardTimeEnded, @NonNull LinearLayout llShopOptionsContainer, @NonNull LinearLayout llShowReward, @NonNull TextView motivatorText, @NonNull NewMessageNotificationActionPopup notificationMessagePopupTest, @NonNull LinearLayout preloader, @NonNull ProgressBar progressBar, @NonNull ViewPersonalDataAlertBinding rlPersonalDataAlert, @NonNull RelativeLayout rlShopOverlay, @NonNull RelativeLayout root, @NonNull SoftKeyboardResponsiveRelativeLayout softKeyboardResponsiveLayout, @NonNull TextView textView2, @NonNull RelativeLayout tooltipPopupContainer, @NonNull TextView tvActivateDialog, @NonNull TextView tvActiveTime, @NonNull UnreadFirstMessagePopupView unreadFirstMessagePopupView, @NonNull ViewDetailedUserInfoBinding userDetailContainer, @NonNull SimpleDraweeView wannaTalkAvatar, @NonNull TextView wannaTalkTitle) {
        // bind passes the same reference for rootView and softKeyboardResponsiveLayout, so after
        // construction both fields point at one view.
        this.rootView = rootView;
        this.aiAssistantInChat = aiAssistantInChat;
        this.answersContainer = answersContainer;
        this.answersRv = answersRv;
        this.answersSave = answersSave;
        this.answersSkip = answersSkip;
        this.bestWayToStartConversationDesc = bestWayToStartConversationDesc;
        this.chatCanSendContainer = chatCanSendContainer;
        this.chatCanSendDescriptionTextView = chatCanSendDescriptionTextView;
        this.chatCantSendContainer = chatCantSendContainer;
        this.chatCantSendReasonContainer = chatCantSendReasonContainer;
        this.chatInfoBadgeContainer = chatInfoBadgeContainer;
        this.chatMutual = chatMutual;
        this.chatMutualAvatar = chatMutualAvatar;
        this.chatMutualAvatarMy = chatMutualAvatarMy;
        this.chatMutualAvatarsContainer = chatMutualAvatarsContainer;
        this.chatMutualDivider = chatMutualDivider;
        this.chatMutualSmall = chatMutualSmall;
        this.chatMutualText = chatMutualText;
        this.chatPhotoForReward = chatPhotoForReward;
        this.chatUploadPhotoMotivatorAction = chatUploadPhotoMotivatorAction;
        this.chatUploadPhotoMotivatorAvatar = chatUploadPhotoMotivatorAvatar;
        this.chatUploadPhotoMotivatorContainer = chatUploadPhotoMotivatorContainer;
        this.chatUploadPhotoMotivatorDesc = chatUploadPhotoMotivatorDesc;
        this.chatUploadPhotoMotivatorUsername = chatUploadPhotoMotivatorUsername;
        this.chatWannaTalk = chatWannaTalk;
        this.clickDetector = clickDetector;
        this.compatibilityBanner = compatibilityBanner;
        this.compatibilityLeft = compatibilityLeft;
        this.crushNotificationView = crushNotificationView;
        this.firstMessageHintLayout = firstMessageHintLayout;
        this.firstMessageHintView = firstMessageHintView;
        this.header = header;
        this.isReadMessageBlock = isReadMessageBlock;
        this.ivCloseRewardShop = ivCloseRewardShop;
        this.layoutInputs = layoutInputs;
        this.layoutInputsBlacklist = layoutInputsBlacklist;
        this.linearLayout = linearLayout;
        this.listChat = listChat;
        this.llRewardStore = llRewardStore;
        this.llRewardTimeEnded = llRewardTimeEnded;
        this.llShopOptionsContainer = llShopOptionsContainer;
        this.llShowReward = llShowReward;
        this.motivatorText = motivatorText;
        this.notificationMessagePopupTest = notificationMessagePopupTest;
        this.preloader = preloader;
        this.progressBar = progressBar;
        this.rlPersonalDataAlert = rlPersonalDataAlert;
        this.rlShopOverlay = rlShopOverlay;
        this.root = root;
        this.softKeyboardResponsiveLayout = softKeyboardResponsiveLayout;
        this.textView2 = textView2;
        this.tooltipPopupContainer = tooltipPopupContainer;
        this.tvActivateDialog = tvActivateDialog;
        this.tvActiveTime = tvActiveTime;
        this.unreadFirstMessagePopupView = unreadFirstMessagePopupView;
        this.userDetailContainer = userDetailContainer;
        this.wannaTalkAvatar = wannaTalkAvatar;
        this.wannaTalkTitle = wannaTalkTitle;
    }

    @Override
    @NonNull
    public SoftKeyboardResponsiveRelativeLayout getRoot() {
        // Returns the outermost view stored at construction, which is the one to hand to a
        // fragment or add to a container. It never changes for the life of the binding.
        return rootView;
    }

    /**
     * Form for use when there is no container. It inflates without layout parameters from a parent
     * and without attaching, then binds.
     */
    @NonNull
    public static FragmentModernChatBinding inflate(@NonNull LayoutInflater inflater) {
        // A null parent is acceptable here only because the flag is false. A true flag would reach
        // parent.addView in the three-argument form.
        return inflate(inflater, null, false);
    }

    /**
     * Inflates the layout, optionally adds it to parent, and returns the bound result. When
     * attachToParent is true, parent must not be null, because the method calls parent.addView
     * directly.
     */
    @NonNull
    public static FragmentModernChatBinding inflate(@NonNull LayoutInflater inflater,
                                                    @Nullable ViewGroup parent, boolean attachToParent) {
        // Always inflates with attachToRoot set to false, even when attaching. A non-null parent
        // still supplies the LayoutParams for the new view, and the add happens explicitly below.
        // This keeps the layout's own top view as the value handed to bind; with true,
        // LayoutInflater.inflate would return parent instead, and bind would receive the container
        // rather than the chat layout.
        View root = inflater.inflate(R.layout.fragment_modern_chat, parent, false);
        if (attachToParent) {
            // The view is added before bind runs, so if bind throws for a missing ID, the inflated
            // view stays inside parent.
            parent.addView(root);
        }
        // bind throws rather than returning null, so callers get either a complete binding or an
        // exception.
        return bind(root);
    }

    /**
     * Resolves every expected ID below rootView and builds the binding. rootView must be the top
     * view of R.layout.fragment_modern_chat, or another view with the same IDs and a root of type
     * SoftKeyboardResponsiveRelativeLayout. bind does no inflation, so it can wrap a view that a
     * fragment or inflater has already created.
     */
    @NonNull
    public static FragmentModernChatBinding bind(@NonNull View rootView) {
        // Declared outside the labeled block so that, after a break, it still holds the ID whose
        // lookup failed and the error message below can name it.
        int id;
        // A labeled block used as a forward jump. Each failed lookup breaks out to the throw after
        // the block, and the only normal exit is the return at its end. Lookups run in a fixed
        // order, so when several views are missing, only the first in this order is reported. For
        // example, if both header and listChat are absent, the message names header, because its
        // lookup comes first.
        missingId:
        {
            // id is assigned before each lookup, not after, so it still points at the failing ID
            // when the lookup on the next line returns null.
            id = R.id.aiAssistantInChat;
            // findChildViewById searches rootView's children and returns null when nothing
            // matches. Its generic result is cast to the declared type at this assignment, so a
            // view with the right ID but an incompatible class throws ClassCastException instead
            // of reaching the null check.
            AiAssistantInChat aiAssistantInChat = ViewBindings.findChildViewById(rootView, id);
            // Each null check follows the same pattern. Adding a view means adding a field, a
            // constructor parameter, a block like this one, and the matching argument in the final
            // call.
            if (aiAssistantInChat == null) {
                break missingId;
            }

            id = R.id.answers_container;
            LinearLayout answersContainer = ViewBindings.findChildViewById(rootView, id);
            if (answersContainer == null) {
                break missingId;
            }

            id = R.id.answers_rv;
            RecyclerView answersRv = ViewBindings.findChildViewById(rootView, id);
            if (answersRv == null) {
                break missingId;
            }

            id = R.id.answers_save;
            TextView answersSave = ViewBindings.findChildViewById(rootView, id);
            if (answersSave == null) {
                break missingId;
            }

            id = R.id.answers_skip;
            TextView answersSkip = ViewBindings.findChildViewById(rootView, id);
            if (answersSkip == null) {
                break missingId;
            }

            id = R.id.best_way_to_start_conversation_desc;
            TextView bestWayToStartConversationDesc = ViewBindings.findChildViewById(rootView, id);
            if (bestWayToStartConversationDesc == null) {
                break missingId;
            }

            id = R.id.chat_can_send_container;
            LinearLayout chatCanSendContainer = ViewBindings.findChildViewById(rootView, id);
            if (chatCanSendContainer == null) {
                break missingId;
            }

            id = R.id.chat_can_send_description_text_view;
            TextView chatCanSendDescriptionTextView = ViewBindings.findChildViewById(rootView, id);
            if (chatCanSendDescriptionTextView == null) {
                break missingId;
            }

            id = R.id.chat_cant_send_container;
            LinearLayout chatCantSendContainer = ViewBindings.findChildViewById(rootView, id);
            if (chatCantSendContainer == null) {
                break missingId;
            }

            id = R.id.chat_cant_send_reason_container;
            LinearLayout chatCantSendReasonContainer = ViewBindings.findChildViewById(rootView, id);
            if (chatCantSendReasonContainer == null) {
                break missingId;
            }

            id = R.id.chat_info_badge_container;
            FrameLayout chatInfoBadgeContainer = ViewBindings.findChildViewById(rootView, id);
            if (chatInfoBadgeContainer == null) {
                break missingId;
            }

            id = R.id.chat_mutual;
            LinearLayout chatMutual = ViewBindings.findChildViewById(rootView, id);
            if (chatMutual == null) {
                break missingId;
            }

            id = R.id.chat_mutual_avatar;
            RoundedImageView chatMutualAvatar = ViewBindings.findChildViewById(rootView, id);
            if (chatMutualAvatar == null) {
                break missingId;
            }

            id = R.id.chat_mutual_avatar_my;
            RoundedImageView chatMutualAvatarMy = ViewBindings.findChildViewById(rootView, id);
            if (chatMutualAvatarMy == null) {
                break missingId;
            }

            id = R.id.chat_mutual_avatars_container;
            RelativeLayout chatMutualAvatarsContainer = ViewBindings.findChildViewById(rootView, id);
            if (chatMutualAvatarsContainer == null) {
                break missingId;
            }

            id = R.id.chat_mutual_divider;
            ImageView chatMutualDivider = ViewBindings.findChildViewById(rootView, id);
            if (chatMutualDivider == null) {
                break missingId;
            }

            id = R.id.chat_mutual_small;
            // Looked up as a plain View because the included layout has its own binding class.
            // This null check covers only the include's top view; the nested bind call below
            // checks that layout's children and may throw its own exception.
            View chatMutualSmallView = ViewBindings.findChildViewById(rootView, id);
            if (chatMutualSmallView == null) {
                break missingId;
            }
            // The included view is bound here, at the same time as this class's fields, so a view
            // missing inside the included layout surfaces as an exception from this bind call.
            ListItemModernChatMutualBinding chatMutualSmall = ListItemModernChatMutualBinding.bind(chatMutualSmallView);

            id = R.id.chat_mutual_text;
            TextView chatMutualText = ViewBindings.findChildViewById(rootView, id);
            if (chatMutualText == null) {
                break missingId;
            }

            id = R.id.chatPhotoForReward;
            ChatSendPhotoForReward chatPhotoForReward = ViewBindings.findChildViewById(rootView, id);
            if (chatPhotoForReward == null) {
                break missingId;
            }

            id = R.id.chat_upload_photo_motivator_action;
            Button chatUploadPhotoMotivatorAction = ViewBindings.findChildViewById(rootView, id);
            if (chatUploadPhotoMotivatorAction == null) {
                break missingId;
            }

            id = R.id.chat_upload_photo_motivator_avatar;
            ImageView chatUploadPhotoMotivatorAvatar = ViewBindings.findChildViewById(rootView, id);
            if (chatUploadPhotoMotivatorAvatar == null) {
                break missingId;
            }

            id = R.id.chat_upload_photo_motivator_container;
            RelativeLayout chatUploadPhotoMotivatorContainer = ViewBindings.findChildViewById(rootView, id);
            if (chatUploadPhotoMotivatorContainer == null) {
                break missingId;
            }

            id = R.id.chat_upload_photo_motivator_desc;
            TextView chatUploadPhotoMotivatorDesc = ViewBindings.findChildViewById(rootView, id);
            if (chatUploadPhotoMotivatorDesc == null) {
                break missingId;
            }

            id = R.id.chat_upload_photo_motivator_username;
            TextView chatUploadPhotoMotivatorUsername = ViewBindings.findChildViewById(rootView, id);
            if (chatUploadPhotoMotivatorUsername == null) {
                break missingId;
            }

            id = R.id.chat_wanna_talk;
            LinearLayout chatWannaTalk = ViewBindings.findChildViewById(rootView, id);
            if (chatWannaTalk == null) {
                break missingId;
            }

            id = R.id.clickDetector;
            // Declared as a plain View, so any view class carrying this ID passes the type check.
            // Only its absence is rejected.
            View clickDetector = ViewBindings.findChildViewById(rootView, id);
            if (clickDetector == null) {
                break missingId;
            }

            id = R.id.compatibilityBanner;
            CompatibilityInChatBanner compatibilityBanner = ViewBindings.findChildViewById(rootView, id);
            if (compatibilityBanner == null) {
                break missingId;
            }

            id = R.id.compatibilityLeft;
            CompatibilityLeftDialog compatibilityLeft = ViewBindings.findChildViewById(rootView, id);
            if (compatibilityLeft == null) {
                break missingId;
            }

            id = R.id.crush_notification_view;
            FrameLayout crushNotificationView = ViewBindings.findChildViewById(rootView, id);
            if (crushNotificationView == null) {
                break missingId;
            }

            id = R.id.firstMessageHintLayout;
            ConstraintLayout firstMessageHintLayout = ViewBindings.findChildViewById(rootView, id);
            if (firstMessageHintLayout == null) {
                break missingId;
            }

            id = R.id.firstMessageHintView;
            FirstMessageHintView firstMessageHintView = ViewBindings.findChildViewById(rootView, id);
            if (firstMessageHintView == null) {
                break missingId;
            }

            id = R.id.header;
            RelativeLayout header = ViewBindings.findChildViewById(rootView, id);
            if (header == null) {
                break missingId;
            }

            id = R.id.is_read_message_block;
            LinearLayout isReadMessageBlock = ViewBindings.findChildViewById(rootView, id);
            if (isReadMessageBlock == null) {
                break missingId;
            }

            id = R.id.ivCloseRewardShop;
            ImageView ivCloseRewardShop = ViewBindings.findChildViewById(rootView, id);
            if (ivCloseRewardShop == null) {
                break missingId;
            }

            id = R.id.layoutInputs;
            FrameLayout layoutInputs = ViewBindings.findChildViewById(rootView, id);
            if (layoutInputs == null) {
                break missingId;
            }

            id = R.id.layoutInputsBlacklist;
            LinearLayout layoutInputsBlacklist = ViewBindings.findChildViewById(rootView, id);
            if (layoutInputsBlacklist == null) {
                break missingId;
            }

            id = R.id.linearLayout;
            LinearLayout linearLayout = ViewBindings.findChildViewById(rootView, id);
            if (linearLayout == null) {
                break missingId;
            }

            id = R.id.listChat;
            ListView listChat = ViewBindings.findChildViewById(rootView, id);
            if (listChat == null) {
                break missingId;
            }

            id = R.id.llRewardStore;
            LinearLayout llRewardStore = ViewBindings.findChildViewById(rootView, id);
            if (llRewardStore == null) {
                break missingId;
            }

            id = R.id.llRewardTimeEnded;
            LinearLayout llRewardTimeEnded = ViewBindings.findChildViewById(rootView, id);
            if (llRewardTimeEnded == null) {
                break missingId;
            }

            id = R.id.llShopOptionsContainer;
            LinearLayout llShopOptionsContainer = ViewBindings.findChildViewById(rootView, id);
            if (llShopOptionsContainer == null) {
                break missingId;
            }

            id = R.id.llShowReward;
            LinearLayout llShowReward = ViewBindings.findChildViewById(rootView, id);
            if (llShowReward == null) {
                break missingId;
            }

            id = R.id.motivator_text;
            TextView motivatorText = ViewBindings.findChildViewById(rootView, id);
            if (motivatorText == null) {
                break missingId;
            }

            id = R.id.notificationMessagePopupTest;
            NewMessageNotificationActionPopup notificationMessagePopupTest = ViewBindings.findChildViewById(rootView, id);
            if (notificationMessagePopupTest == null) {
                break missingId;
            }

            id = R.id.preloader;
            LinearLayout preloader = ViewBindings.findChildViewById(rootView, id);
            if (preloader == null) {
                break missingId;
            }

            id = R.id.progressBar;
            ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
            if (progressBar == null) {
                break missingId;
            }

            id = R.id.rlPersonalDataAlert;
            // Like chat_mutual_small, only the include's top view is checked here. The nested bind
            // on the following line handles its children.
            View rlPersonalDataAlertView = ViewBindings.findChildViewById(rootView, id);
            if (rlPersonalDataAlertView == null) {
                break missingId;
            }
            // If ViewPersonalDataAlertBinding.bind throws, the lookups after this point never run,
            // so a later missing ID would not be reported in the same failure.
            ViewPersonalDataAlertBinding rlPersonalDataAlert = ViewPersonalDataAlertBinding.bind(rlPersonalDataAlertView);

            id = R.id.rlShopOverlay;
            RelativeLayout rlShopOverlay = ViewBindings.findChildViewById(rootView, id);
            if (rlShopOverlay == null) {
                break missingId;
            }

            id = R.id.root;
            // This is the child whose ID is root, found like any other view. It is not the
            // method's rootView parameter, and the two must not be swapped in the constructor
            // call.
            RelativeLayout root = ViewBindings.findChildViewById(rootView, id);
            if (root == null) {
                break missingId;
            }

            // No ID lookup here: this field is the root itself, and a search among the root's
            // children would not return it, so it is taken by casting rootView. The cast throws
            // ClassCastException if rootView is of another type, before the IDs after this point
            // are checked.
            SoftKeyboardResponsiveRelativeLayout softKeyboardResponsiveLayout = (SoftKeyboardResponsiveRelativeLayout) rootView;

            id = R.id.textView2;
            TextView textView2 = ViewBindings.findChildViewById(rootView, id);
            if (textView2 == null) {
                break missingId;
            }

            id = R.id.tooltip_popup_container;
            RelativeLayout tooltipPopupContainer = ViewBindings.findChildViewById(rootView, id);
            if (tooltipPopupContainer == null) {
                break missingId;
            }

            id = R.id.tvActivateDialog;
            TextView tvActivateDialog = ViewBindings.findChildViewById(rootView, id);
            if (tvActivateDialog == null) {
                break missingId;
            }

            id = R.id.tvActiveTime;
            TextView tvActiveTime = ViewBindings.findChildViewById(rootView, id);
            if (tvActiveTime == null) {
                break missingId;
            }

            id = R.id.unreadFirstMessagePopupView;
            UnreadFirstMessagePopupView unreadFirstMessagePopupView = ViewBindings.findChildViewById(rootView, id);
            if (unreadFirstMessagePopupView == null) {
                break missingId;
            }

            id = R.id.user_detail_container;
            // Another included layout: the check covers only its top view, and its own fields come
            // from the bind call that follows.
            View userDetailContainerView = ViewBindings.findChildViewById(rootView, id);
            if (userDetailContainerView == null) {
                break missingId;
            }
            // Like the other nested bindings, a failure inside ViewDetailedUserInfoBinding.bind
            // propagates out of this method unchanged, so the message names an ID from that
            // layout, not from this one.
            ViewDetailedUserInfoBinding userDetailContainer = ViewDetailedUserInfoBinding.bind(userDetailContainerView);

            id = R.id.wanna_talk_avatar;
            SimpleDraweeView wannaTalkAvatar = ViewBindings.findChildViewById(rootView, id);
            if (wannaTalkAvatar == null) {
                break missingId;
            }

            id = R.id.wanna_talk_title;
            // Last lookup in the sequence. Passing this check means every required view was found,
            // so control falls through to the constructor call.
            TextView wannaTalkTitle = ViewBindings.findChildViewById(rootView, id);
            if (wannaTalkTitle == null) {
                break missingId;
            }

            // Reached only when every lookup succeeded. rootView is cast again for the first
            // argument, which gives the same object as softKeyboardResponsiveLayout. The remaining
            // arguments must stay in the constructor's parameter order, because the compiler
            // cannot catch swaps between parameters of the same type.
            return new FragmentModernChatBinding((SoftKeyboardResponsiveRelativeLayout) rootView, aiAssistantInChat,
                    answersContainer, answersRv, answersSave, answersSkip, bestWayToStartConversationDesc,
                    chatCanSendContainer, chatCanSendDescriptionTextView, chatCantSendContainer, chatCantSendReasonContainer,
                    chatInfoBadgeContainer, chatMutual, chatMutualAvatar, chatMutualAvatarMy, chatMutualAvatarsContainer,
                    chatMutualDivider, chatMutualSmall, chatMutualText, chatPhotoForReward, chatUploadPhotoMotivatorAction,
                    chatUploadPhotoMotivatorAvatar, chatUploadPhotoMotivatorContainer, chatUploadPhotoMotivatorDesc,
                    chatUploadPhotoMotivatorUsername, chatWannaTalk, clickDetector, compatibilityBanner, compatibilityLeft,
                    crushNotificationView, firstMessageHintLayout, firstMessageHintView, header, isReadMessageBlock,
                    ivCloseRewardShop, layoutInputs, layoutInputsBlacklist, linearLayout, listChat, llRewardStore,
                    llRewardTimeEnded, llShopOptionsContainer, llShowReward, motivatorText, notificationMessagePopupTest,
                    preloader, progressBar, rlPersonalDataAlert, rlShopOverlay, root, softKeyboardResponsiveLayout,
                    textView2, tooltipPopupContainer, tvActivateDialog, tvActiveTime, unreadFirstMessagePopupView,
                    userDetailContainer, wannaTalkAvatar, wannaTalkTitle);
        }
        // Reached only through a break, with id holding the first missing ID. getResourceName
        // turns that number into the package:type/entry name of the resource, so the message shows
        // which view the layout lacks instead of a bare integer.
        String resourceName = rootView.getResources().getResourceName(id);
        // An unchecked NullPointerException is thrown rather than a checked exception, so callers
        // of bind and inflate need no throws clause. On this path the method never returns null or
        // a partly filled binding.
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }
}
