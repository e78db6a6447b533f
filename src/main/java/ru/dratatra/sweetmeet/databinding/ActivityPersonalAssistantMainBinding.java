/*
 * Wraps the inflated main layout: a ConstraintLayout root holding three tab ImageViews, two
 * counter TextViews, a guideline, several FrameLayout containers including a loader, a
 * LocalNotificationView and an included error block. inflate creates the tree and calls bind,
 * which looks up every child in declaration order and stops at the first missing one. The included
 * error block is wrapped in its own RequestErrorBlockBinding, so callers reach its inner views
 * through requestError rather than through a raw View. All fields are final and set once, so the
 * binding reflects the tree as it was when bound.
 */
package ru.dratatra.sweetmeet.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.dratatra.sweetmeet.R;
import ru.dratatra.sweetmeet.prototypes.base.view.LocalNotificationView;

public final class ActivityPersonalAssistantMainBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final ImageView assistantTab;

    @NonNull
    public final ImageView feedTab;

    @NonNull
    public final Guideline guideBtnTop;

    @NonNull
    public final FrameLayout loader;

    @NonNull
    public final LocalNotificationView localNotification;

    @NonNull
    public final FrameLayout mainContent;

    @NonNull
    public final ImageView myProfileTab;

    @NonNull
    public final FrameLayout personalAssistantNotificationView;

    /**
     * Nested binding for the included request_error layout, built from that view by
     * RequestErrorBlockBinding.bind.
     */
    @NonNull
    public final RequestErrorBlockBinding requestError;

    @NonNull
    public final TextView tvAssistantCounter;

    @NonNull
    public final TextView tvFeedCounter;

    /**
     * Private constructor: bind is the only way in, and it passes views already checked non-null.
     */
    private ActivityPersonalAssistantMainBinding(@NonNull ConstraintLayout rootView,
            @NonNull ImageView assistantTab, @NonNull ImageView feedTab,
            @NonNull Guideline guideBtnTop, @NonNull FrameLayout loader,
            @NonNull LocalNotificationView localNotification, @NonNull FrameLayout mainContent,
            @NonNull ImageView myProfileTab,
            @NonNull FrameLayout personalAssistantNotificationView,
            @NonNull RequestErrorBlockBinding requestError, @NonNull TextView tvAssistantCounter,
            @NonNull TextView tvFeedCounter) {
        this.rootView = rootView;
        this.assistantTab = assistantTab;
        this.feedTab = feedTab;
        this.guideBtnTop = guideBtnTop;
        this.loader = loader;
        this.localNotification = localNotification;
        this.mainContent = mainContent;
        this.myProfileTab = myProfileTab;
        this.personalAssistantNotificationView = personalAssistantNotificationView;
        this.requestError = requestError;
        this.tvAssistantCounter = tvAssistantCounter;
        this.tvFeedCounter = tvFeedCounter;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityPersonalAssistantMainBinding inflate(@NonNull LayoutInflater inflater) {
        // Shortcut with no parent, so the root gets no parent-derived layout params and stays
        // detached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityPersonalAssistantMainBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Never lets the inflater attach; attaching is done below by hand, which needs a non-null
        // parent when attachToParent is true.
        View root = inflater.inflate(R.layout.activity_personal_assistant_main, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityPersonalAssistantMainBinding bind(@NonNull View rootView) {
        // The body of this method is generated in a way you would not otherwise write.
        // This is done to optimize the compiled bytecode for size and performance.
        int id;
        // Eleven lookups follow, each assigning id first, and a null breaks out with id naming
        // that view. For instance, if local_notification is absent, the first four lookups
        // succeed, the fifth breaks, and the exception names local_notification without checking
        // the rest.
        missingId: {
            id = R.id.assistant_tab;
            ImageView assistantTab = ViewBindings.findChildViewById(rootView, id);
            if (assistantTab == null) {
                break missingId;
            }

            id = R.id.feed_tab;
            ImageView feedTab = ViewBindings.findChildViewById(rootView, id);
            if (feedTab == null) {
                break missingId;
            }

            id = R.id.guideBtnTop;
            Guideline guideBtnTop = ViewBindings.findChildViewById(rootView, id);
            if (guideBtnTop == null) {
                break missingId;
            }

            id = R.id.loader;
            FrameLayout loader = ViewBindings.findChildViewById(rootView, id);
            if (loader == null) {
                break missingId;
            }

            id = R.id.local_notification;
            LocalNotificationView localNotification = ViewBindings.findChildViewById(rootView, id);
            if (localNotification == null) {
                break missingId;
            }

            id = R.id.main_content;
            FrameLayout mainContent = ViewBindings.findChildViewById(rootView, id);
            if (mainContent == null) {
                break missingId;
            }

            id = R.id.my_profile_tab;
            ImageView myProfileTab = ViewBindings.findChildViewById(rootView, id);
            if (myProfileTab == null) {
                break missingId;
            }

            id = R.id.personal_assistant_notification_view;
            FrameLayout personalAssistantNotificationView = ViewBindings.findChildViewById(rootView, id);
            if (personalAssistantNotificationView == null) {
                break missingId;
            }

            id = R.id.request_error;
            // Kept as a plain View because only its presence is checked here; typed access comes
            // from the nested binding created just after.
            View requestError = ViewBindings.findChildViewById(rootView, id);
            if (requestError == null) {
                break missingId;
            }
            // Runs only after request_error was found, so the nested bind is never handed null.
            RequestErrorBlockBinding binding_requestError = RequestErrorBlockBinding.bind(requestError);

            id = R.id.tvAssistantCounter;
            TextView tvAssistantCounter = ViewBindings.findChildViewById(rootView, id);
            if (tvAssistantCounter == null) {
                break missingId;
            }

            id = R.id.tvFeedCounter;
            TextView tvFeedCounter = ViewBindings.findChildViewById(rootView, id);
            if (tvFeedCounter == null) {
                break missingId;
            }

            // Argument order must match the constructor's parameter order; swapping two views of
            // the same type, such as the two counters, would still compile but would bind them to
            // the wrong fields.
            return new ActivityPersonalAssistantMainBinding((ConstraintLayout) rootView, assistantTab,
                    feedTab, guideBtnTop, loader, localNotification, mainContent, myProfileTab,
                    personalAssistantNotificationView, binding_requestError, tvAssistantCounter,
                    tvFeedCounter);
        }
        // Reached only through a break; getResourceName converts id into a readable name such as
        // package:id/feed_tab for the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
