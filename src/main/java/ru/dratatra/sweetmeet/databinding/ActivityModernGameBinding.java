/*
 * Binds the views of the activity_modern_game layout, whose root is a HackyDrawerLayout, to typed
 * final fields so callers can reach them without repeated id lookups. Control runs inflate, then
 * bind, then the private constructor. inflate builds the view tree, bind looks up each required id
 * under the root in a fixed order, and the constructor only stores the results. Two included
 * sub-layouts are wrapped in their own binding classes rather than exposed as views. If any lookup
 * finds nothing, bind throws instead of returning, so an instance exists only when every lookup
 * succeeded.
 */
package ru.dratatra.sweetmeet.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.dratatra.sweetmeet.R;
import ru.dratatra.sweetmeet.prototypes.base.view.LocalNotificationView;
import ru.dratatra.sweetmeet.widget.DialogFocusPopup;
import ru.dratatra.sweetmeet.widget.HackyDrawerLayout;

/**
 * Each public field is assigned once in the constructor and never replaced, so a reference read
 * from it stays the same for the life of the binding. It points at the view object found in the
 * inflated tree.
 */
public final class ActivityModernGameBinding implements ViewBinding {
    /**
     * Root of the bound tree, kept private and exposed through getRoot. bind passes the same
     * object here and to drawerLayout, so the two always refer to one HackyDrawerLayout.
     */
    @NonNull
    private final HackyDrawerLayout rootView;

    @NonNull
    public final FrameLayout advertCountdownLayout;

    @NonNull
    public final ProgressBar advertSwipeProgressBar;

    @NonNull
    public final TextView advertSwipeProgressTextview;

    @NonNull
    public final LinearLayout advertSwipeStartSoonContainer;

    @NonNull
    public final FrameLayout baseNotificationContainer;

    @NonNull
    public final FrameLayout coinsBoxInToolbarHolder;

    /**
     * Binding object for an included layout, built in bind from the view with id
     * confirme_by_deeplink. Its own fields give access to the children of that include, and the
     * include's view itself is not stored here.
     */
    @NonNull
    public final LayoutEmailConfirmedByDeeplinkBinding confirmeByDeeplink;

    @NonNull
    public final FrameLayout contentFrame;

    @NonNull
    public final DialogFocusPopup dialogFocusPopup;

    /**
     * Not looked up by id. bind casts the root view itself into this field, so it is identical to
     * what getRoot() returns.
     */
    @NonNull
    public final HackyDrawerLayout drawerLayout;

    @NonNull
    public final ImageView eventsBtn;

    @NonNull
    public final TextView eventsCounter;

    @NonNull
    public final ImageView filterBtn;

    @NonNull
    public final ProgressBar gameCoinsProgress;

    @NonNull
    public final ImageView gameCoinsRewardIcon;

    @NonNull
    public final FrameLayout gameHelperContainer;

    @NonNull
    public final FrameLayout gameNotificationContainer;

    @NonNull
    public final LinearLayout gameProgressCoinsContainer;

    @NonNull
    public final LinearLayout gameProgressSwipeContainer;

    @NonNull
    public final ConstraintLayout gameProgressSwipeContainerDone;

    @NonNull
    public final ProgressBar gameSwipeProgress;

    @NonNull
    public final TextView gameToolbarTitleTextView;

    /**
     * Declared as a plain View, so any subclass-specific call needs a cast where it is used.
     */
    @NonNull
    public final View indicatorCountersInMenu;

    @NonNull
    public final LocalNotificationView localNotification;

    @NonNull
    public final RelativeLayout mainContent;

    @NonNull
    public final ImageView messageBtn;

    @NonNull
    public final TextView messageCounter;

    @NonNull
    public final FrameLayout notificationsContainer;

    @NonNull
    public final ImageView popularityIcon;

    @NonNull
    public final FrameLayout popularityIconContainer;

    @NonNull
    public final FrameLayout popularityIconContainerShadow;

    @NonNull
    public final FrameLayout popularityIconMain;

    /**
     * Second nested binding, made the same way as confirmeByDeeplink from the view with id
     * swipeMotivationTooltip.
     */
    @NonNull
    public final SwipeMotivationTooltipBinding swipeMotivationTooltip;

    @NonNull
    public final Toolbar toolbar;

    @NonNull
    public final TextView tvLetsMeetText;

    @NonNull
    public final TextView tvSwipesCount;

    @NonNull
    public final TextView tvSwipesMax;

    @NonNull
    public final FrameLayout verificationContainer;

    /**
     * Private so that only bind can create a binding, which means every argument has already
     * passed its null check. Arguments are taken by position and many share a type, such as the
     * many FrameLayout ones. A reordered argument in the call in bind would still compile but
     * would put a view in the wrong field.
     */
    private ActivityModernGameBinding(@NonNull HackyDrawerLayout rootView,
            @NonNull FrameLayout advertCountdownLayout, @NonNull ProgressBar advertSwipeProgressBar,
            @NonNull TextView advertSwipeProgressTextview,
            @NonNull LinearLayout advertSwipeStartSoonContainer,
            @NonNull FrameLayout baseNotificationContainer,
            @NonNull FrameLayout coinsBoxInToolbarHolder,
            @NonNull LayoutEmailConfirmedByDeeplinkBinding confirmeByDeeplink,
            @NonNull FrameLayout contentFrame, @NonNull DialogFocusPopup dialogFocusPopup,
            @NonNull HackyDrawerLayout drawerLayout, @NonNull ImageView eventsBtn,
            @NonNull TextView eventsCounter, @NonNull ImageView filterBtn,
            @NonNull ProgressBar gameCoinsProgress, @NonNull ImageView gameCoinsRewardIcon,
            @NonNull FrameLayout gameHelperContainer,
            @NonNull FrameLayout gameNotificationContainer,
            @NonNull LinearLayout gameProgressCoinsContainer,
            @NonNull LinearLayout gameProgressSwipeContainer,
            @NonNull ConstraintLayout gameProgressSwipeContainerDone,
            @NonNull ProgressBar gameSwipeProgress, @NonNull TextView gameToolbarTitleTextView,
            @NonNull View indicatorCountersInMenu,
            @NonNull LocalNotificationView localNotification,
            @NonNull RelativeLayout mainContent, @NonNull ImageView messageBtn,
            @NonNull TextView messageCounter, @NonNull FrameLayout notificationsContainer,
            @NonNull ImageView popularityIcon, @NonNull FrameLayout popularityIconContainer,
            @NonNull FrameLayout popularityIconContainerShadow,
            @NonNull FrameLayout popularityIconMain,
            @NonNull SwipeMotivationTooltipBinding swipeMotivationTooltip,
            @NonNull Toolbar toolbar, @NonNull TextView tvLetsMeetText,
            @NonNull TextView tvSwipesCount, @NonNull TextView tvSwipesMax,
            @NonNull FrameLayout verificationContainer) {
        // Plain assignments with no checks of their own. Non-null values are guaranteed by bind,
        // and each field keeps the reference it is given.
        this.rootView = rootView;
        this.advertCountdownLayout = advertCountdownLayout;
        this.advertSwipeProgressBar = advertSwipeProgressBar;
        this.advertSwipeProgressTextview = advertSwipeProgressTextview;
        this.advertSwipeStartSoonContainer = advertSwipeStartSoonContainer;
        this.baseNotificationContainer = baseNotificationContainer;
        this.coinsBoxInToolbarHolder = coinsBoxInToolbarHolder;
        this.confirmeByDeeplink = confirmeByDeeplink;
        this.contentFrame = contentFrame;
        this.dialogFocusPopup = dialogFocusPopup;
        this.drawerLayout = drawerLayout;
        this.eventsBtn = eventsBtn;
        this.eventsCounter = eventsCounter;
        this.filterBtn = filterBtn;
        this.gameCoinsProgress = gameCoinsProgress;
        this.gameCoinsRewardIcon = gameCoinsRewardIcon;
        this.gameHelperContainer = gameHelperContainer;
        this.gameNotificationContainer = gameNotificationContainer;
        this.gameProgressCoinsContainer = gameProgressCoinsContainer;
        this.gameProgressSwipeContainer = gameProgressSwipeContainer;
        this.gameProgressSwipeContainerDone = gameProgressSwipeContainerDone;
        this.gameSwipeProgress = gameSwipeProgress;
        this.gameToolbarTitleTextView = gameToolbarTitleTextView;
        this.indicatorCountersInMenu = indicatorCountersInMenu;
        this.localNotification = localNotification;
        this.mainContent = mainContent;
        this.messageBtn = messageBtn;
        this.messageCounter = messageCounter;
        this.notificationsContainer = notificationsContainer;
        this.popularityIcon = popularityIcon;
        this.popularityIconContainer = popularityIconContainer;
        this.popularityIconContainerShadow = popularityIconContainerShadow;
        this.popularityIconMain = popularityIconMain;
        this.swipeMotivationTooltip = swipeMotivationTooltip;
        this.toolbar = toolbar;
        this.tvLetsMeetText = tvLetsMeetText;
        this.tvSwipesCount = tvSwipesCount;
        this.tvSwipesMax = tvSwipesMax;
        this.verificationContainer = verificationContainer;
    }

    /**
     * Satisfies ViewBinding with the narrower HackyDrawerLayout return type, which Java allows for
     * an override, so callers need no cast to reach drawer methods.
     */
    @Override
    @NonNull
    public HackyDrawerLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityModernGameBinding inflate(@NonNull LayoutInflater inflater) {
        // With a null parent the inflater has no parent to build layout params from, so the
        // layout_ attributes on the XML root are not turned into params for the returned view.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityModernGameBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflates with attachToParent false even when the caller asked to attach, so the returned
        // root is always the layout's own top view and never parent. A given parent is still used
        // to build layout params. Attaching is done by hand below, which needs a non-null parent
        // whenever attachToParent is true; otherwise addView is called on null and throws.
        View root = inflater.inflate(R.layout.activity_modern_game, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        // Binding runs after any attach, so if a required view is missing the exception comes
        // after the tree has already been added to parent.
        return bind(root);
    }

    /**
     * Looks up each required view by id, wraps the two included layouts in their nested bindings,
     * and passes everything to the constructor. rootView must be the top view of
     * activity_modern_game or a tree shaped like it: the casts need a HackyDrawerLayout, and every
     * id must resolve somewhere below the root.
     */
    @NonNull
    public static ActivityModernGameBinding bind(@NonNull View rootView) {
        // Any missing view breaks out of the block with its id for the error below.
        int id;
        missingId: {
            // id is set before each lookup so that, when a lookup fails and the block is left, it
            // still holds the id that failed. Only the first missing id in this order is reported,
            // even if several are absent.
            id = R.id.advert_countdown_layout;
            // findChildViewById searches the children of rootView and their descendants but not
            // rootView itself. Its generic result is assigned to the declared type, so a view of
            // another class under this id fails with ClassCastException rather than the
            // missing-view error.
            FrameLayout advertCountdownLayout = ViewBindings.findChildViewById(rootView, id);
            if (advertCountdownLayout == null) {
                break missingId;
            }

            id = R.id.advert_swipe_progress_bar;
            ProgressBar advertSwipeProgressBar = ViewBindings.findChildViewById(rootView, id);
            if (advertSwipeProgressBar == null) {
                break missingId;
            }

            id = R.id.advert_swipe_progress_textview;
            TextView advertSwipeProgressTextview = ViewBindings.findChildViewById(rootView, id);
            if (advertSwipeProgressTextview == null) {
                break missingId;
            }

            id = R.id.advert_swipe_start_soon_container;
            LinearLayout advertSwipeStartSoonContainer = ViewBindings.findChildViewById(rootView, id);
            if (advertSwipeStartSoonContainer == null) {
                break missingId;
            }

            id = R.id.base_notification_container;
            FrameLayout baseNotificationContainer = ViewBindings.findChildViewById(rootView, id);
            if (baseNotificationContainer == null) {
                break missingId;
            }

            id = R.id.coins_box_in_toolbar_holder;
            FrameLayout coinsBoxInToolbarHolder = ViewBindings.findChildViewById(rootView, id);
            if (coinsBoxInToolbarHolder == null) {
                break missingId;
            }

            id = R.id.confirme_by_deeplink;
            // The included layout is fetched as a plain View because only its nested binding, made
            // next, is stored.
            View confirmeByDeeplink = ViewBindings.findChildViewById(rootView, id);
            if (confirmeByDeeplink == null) {
                break missingId;
            }
            // The nested bind runs before the remaining lookups, so any exception it raises
            // surfaces before a later missing id could be reported.
            LayoutEmailConfirmedByDeeplinkBinding binding_confirmeByDeeplink = LayoutEmailConfirmedByDeeplinkBinding.bind(confirmeByDeeplink);

            id = R.id.content_frame;
            FrameLayout contentFrame = ViewBindings.findChildViewById(rootView, id);
            if (contentFrame == null) {
                break missingId;
            }

            id = R.id.dialog_focus_popup;
            DialogFocusPopup dialogFocusPopup = ViewBindings.findChildViewById(rootView, id);
            if (dialogFocusPopup == null) {
                break missingId;
            }

            // The drawer layout is the root itself, which findChildViewById would not match, so it
            // is taken by cast. A root of another type throws ClassCastException here, after the
            // nine lookups above have already run.
            HackyDrawerLayout drawerLayout = (HackyDrawerLayout) rootView;

            id = R.id.eventsBtn;
            ImageView eventsBtn = ViewBindings.findChildViewById(rootView, id);
            if (eventsBtn == null) {
                break missingId;
            }

            id = R.id.eventsCounter;
            TextView eventsCounter = ViewBindings.findChildViewById(rootView, id);
            if (eventsCounter == null) {
                break missingId;
            }

            id = R.id.filterBtn;
            ImageView filterBtn = ViewBindings.findChildViewById(rootView, id);
            if (filterBtn == null) {
                break missingId;
            }

            id = R.id.game_coins_progress;
            ProgressBar gameCoinsProgress = ViewBindings.findChildViewById(rootView, id);
            if (gameCoinsProgress == null) {
                break missingId;
            }

            id = R.id.game_coins_reward_icon;
            ImageView gameCoinsRewardIcon = ViewBindings.findChildViewById(rootView, id);
            if (gameCoinsRewardIcon == null) {
                break missingId;
            }

            id = R.id.game_helper_container;
            FrameLayout gameHelperContainer = ViewBindings.findChildViewById(rootView, id);
            if (gameHelperContainer == null) {
                break missingId;
            }

            id = R.id.game_notification_container;
            FrameLayout gameNotificationContainer = ViewBindings.findChildViewById(rootView, id);
            if (gameNotificationContainer == null) {
                break missingId;
            }

            id = R.id.game_progress_coins_container;
            LinearLayout gameProgressCoinsContainer = ViewBindings.findChildViewById(rootView, id);
            if (gameProgressCoinsContainer == null) {
                break missingId;
            }

            id = R.id.game_progress_swipe_container;
            LinearLayout gameProgressSwipeContainer = ViewBindings.findChildViewById(rootView, id);
            if (gameProgressSwipeContainer == null) {
                break missingId;
            }

            id = R.id.game_progress_swipe_container_done;
            // This is the androidx ConstraintLayout, so the view under this id must be that class
            // or a subclass for the implicit cast to pass.
            ConstraintLayout gameProgressSwipeContainerDone = ViewBindings.findChildViewById(rootView, id);
            if (gameProgressSwipeContainerDone == null) {
                break missingId;
            }

            id = R.id.game_swipe_progress;
            ProgressBar gameSwipeProgress = ViewBindings.findChildViewById(rootView, id);
            if (gameSwipeProgress == null) {
                break missingId;
            }

            id = R.id.game_toolbar_title_text_view;
            TextView gameToolbarTitleTextView = ViewBindings.findChildViewById(rootView, id);
            if (gameToolbarTitleTextView == null) {
                break missingId;
            }

            id = R.id.indicator_counters_in_menu;
            // Looked up as a plain View, matching the field type, so any view class under this id
            // passes.
            View indicatorCountersInMenu = ViewBindings.findChildViewById(rootView, id);
            if (indicatorCountersInMenu == null) {
                break missingId;
            }

            id = R.id.local_notification;
            LocalNotificationView localNotification = ViewBindings.findChildViewById(rootView, id);
            if (localNotification == null) {
                break missingId;
            }

            id = R.id.main_content;
            RelativeLayout mainContent = ViewBindings.findChildViewById(rootView, id);
            if (mainContent == null) {
                break missingId;
            }

            id = R.id.messageBtn;
            ImageView messageBtn = ViewBindings.findChildViewById(rootView, id);
            if (messageBtn == null) {
                break missingId;
            }

            id = R.id.messageCounter;
            TextView messageCounter = ViewBindings.findChildViewById(rootView, id);
            if (messageCounter == null) {
                break missingId;
            }

            id = R.id.notifications_container;
            FrameLayout notificationsContainer = ViewBindings.findChildViewById(rootView, id);
            if (notificationsContainer == null) {
                break missingId;
            }

            id = R.id.popularity_icon;
            ImageView popularityIcon = ViewBindings.findChildViewById(rootView, id);
            if (popularityIcon == null) {
                break missingId;
            }

            id = R.id.popularity_icon_container;
            FrameLayout popularityIconContainer = ViewBindings.findChildViewById(rootView, id);
            if (popularityIconContainer == null) {
                break missingId;
            }

            id = R.id.popularity_icon_container_shadow;
            FrameLayout popularityIconContainerShadow = ViewBindings.findChildViewById(rootView, id);
            if (popularityIconContainerShadow == null) {
                break missingId;
            }

            id = R.id.popularity_icon_main;
            FrameLayout popularityIconMain = ViewBindings.findChildViewById(rootView, id);
            if (popularityIconMain == null) {
                break missingId;
            }

            id = R.id.swipeMotivationTooltip;
            View swipeMotivationTooltip = ViewBindings.findChildViewById(rootView, id);
            if (swipeMotivationTooltip == null) {
                break missingId;
            }
            // Wrapped the same way as confirmeByDeeplink; only the nested binding goes into the
            // constructor.
            SwipeMotivationTooltipBinding binding_swipeMotivationTooltip = SwipeMotivationTooltipBinding.bind(swipeMotivationTooltip);

            id = R.id.toolbar;
            // The androidx.appcompat Toolbar is expected here. A framework android.widget.Toolbar
            // under this id is not a subclass of it and would fail the implicit cast.
            Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
            if (toolbar == null) {
                break missingId;
            }

            id = R.id.tvLetsMeetText;
            TextView tvLetsMeetText = ViewBindings.findChildViewById(rootView, id);
            if (tvLetsMeetText == null) {
                break missingId;
            }

            id = R.id.tvSwipesCount;
            TextView tvSwipesCount = ViewBindings.findChildViewById(rootView, id);
            if (tvSwipesCount == null) {
                break missingId;
            }

            id = R.id.tvSwipesMax;
            TextView tvSwipesMax = ViewBindings.findChildViewById(rootView, id);
            if (tvSwipesMax == null) {
                break missingId;
            }

            id = R.id.verification_container;
            FrameLayout verificationContainer = ViewBindings.findChildViewById(rootView, id);
            if (verificationContainer == null) {
                break missingId;
            }

            // Reached only when every check above passed. rootView is cast again here, so the
            // private rootView field and the public drawerLayout field receive one and the same
            // object.
            return new ActivityModernGameBinding((HackyDrawerLayout) rootView, advertCountdownLayout,
                    advertSwipeProgressBar, advertSwipeProgressTextview,
                    advertSwipeStartSoonContainer, baseNotificationContainer,
                    coinsBoxInToolbarHolder, binding_confirmeByDeeplink, contentFrame,
                    dialogFocusPopup, drawerLayout, eventsBtn, eventsCounter, filterBtn,
                    gameCoinsProgress, gameCoinsRewardIcon, gameHelperContainer,
                    gameNotificationContainer, gameProgressCoinsContainer,
                    gameProgressSwipeContainer, gameProgressSwipeContainerDone,
                    gameSwipeProgress, gameToolbarTitleTextView, indicatorCountersInMenu,
                    localNotification, mainContent, messageBtn, messageCounter,
                    notificationsContainer, popularityIcon, popularityIconContainer,
                    popularityIconContainerShadow, popularityIconMain,
                    binding_swipeMotivationTooltip, toolbar, tvLetsMeetText, tvSwipesCount,
                    tvSwipesMax, verificationContainer);
        }
        // Reached only through a break, with id still holding the failed lookup's id.
        // getResourceName turns it into the package:type/entry form, so a missing toolbar would be
        // reported as id/toolbar after the package name, naming the view as it appears in the
        // layout.
        String missingId = rootView.getResources().getResourceName(id);
        // Thrown instead of returning null, so no caller ever gets a binding with an empty field.
        // The message is the fixed prefix followed by that resource name.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
