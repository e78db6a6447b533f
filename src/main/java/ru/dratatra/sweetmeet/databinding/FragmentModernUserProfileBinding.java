/*
 * Binds the views of the fragment_modern_user_profile layout to typed final fields, so callers
 * reach each view without repeating id lookups. A caller either calls inflate, which inflates the
 * layout and hands the new view to bind, or calls bind directly on a view it already inflated.
 * bind looks up every required child by id in a fixed order and builds the binding only when all
 * of them are found. The first id that is not found stops the search and becomes the message of
 * the thrown exception. The root CoordinatorLayout is not looked up but cast, and it is held in
 * both the private rootView field and the public root field.
 */
package ru.dratatra.sweetmeet.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;

import ru.dratatra.sweetmeet.R;

public final class FragmentModernUserProfileBinding implements ViewBinding {
  /**
   * Top of the inflated hierarchy, returned by getRoot(); it is the same object as the public root
   * field because bind passes the cast rootView for both.
   */
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final View actionContainerMask;

  @NonNull
  public final RelativeLayout actionFirstChat;

  @NonNull
  public final RelativeLayout actionFirstChatAlt;

  @NonNull
  public final TextView actionFirstChatBtnTextAlt;

  @NonNull
  public final ImageView actionFirstChatDividerAlt;

  @NonNull
  public final ImageView actionFirstDislike;

  @NonNull
  public final ImageView actionFirstLike;

  @NonNull
  public final ConstraintLayout actionPaidChatters;

  @NonNull
  public final LinearLayout actionPaidChattersChat;

  @NonNull
  public final LinearLayout actionPaidChattersWink;

  @NonNull
  public final RelativeLayout actionPanelFirst;

  @NonNull
  public final RelativeLayout actionPanelSecond;

  @NonNull
  public final ConstraintLayout actionPersonalAssistant;

  @NonNull
  public final LinearLayout actionPersonalAssistantDislike;

  @NonNull
  public final LinearLayout actionPersonalAssistantLike;

  @NonNull
  public final RelativeLayout actionSecondChat;

  @NonNull
  public final RelativeLayout actionSecondGift;

  @NonNull
  public final AppBarLayout appBarLayout;

  @NonNull
  public final CollapsingToolbarLayout collapsingToolbar;

  @NonNull
  public final View hidden;

  /**
   * Never null once built, because bind fills it from the cast root view rather than from a lookup
   * that could fail.
   */
  @NonNull
  public final CoordinatorLayout root;

  @NonNull
  public final RecyclerView rv;

  @NonNull
  public final ImageView upBackArrow;

  @NonNull
  public final ImageView upMenuBtn;

  /**
   * Private, so bind is the only way to create an instance, and every field it receives has
   * already been checked as non-null.
   */
  private FragmentModernUserProfileBinding(@NonNull CoordinatorLayout rootView,
      @NonNull View actionContainerMask, @NonNull RelativeLayout actionFirstChat,
      @NonNull RelativeLayout actionFirstChatAlt, @NonNull TextView actionFirstChatBtnTextAlt,
      @NonNull ImageView actionFirstChatDividerAlt, @NonNull ImageView actionFirstDislike,
      @NonNull ImageView actionFirstLike, @NonNull ConstraintLayout actionPaidChatters,
      @NonNull LinearLayout actionPaidChattersChat, @NonNull LinearLayout actionPaidChattersWink,
      @NonNull RelativeLayout actionPanelFirst, @NonNull RelativeLayout actionPanelSecond,
      @NonNull ConstraintLayout actionPersonalAssistant,
      @NonNull LinearLayout actionPersonalAssistantDislike,
      @NonNull LinearLayout actionPersonalAssistantLike, @NonNull RelativeLayout actionSecondChat,
      @NonNull RelativeLayout actionSecondGift, @NonNull AppBarLayout appBarLayout,
      @NonNull CollapsingToolbarLayout collapsingToolbar, @NonNull View hidden,
      @NonNull CoordinatorLayout root, @NonNull RecyclerView rv, @NonNull ImageView upBackArrow,
      @NonNull ImageView upMenuBtn) {
    this.rootView = rootView;
    this.actionContainerMask = actionContainerMask;
    this.actionFirstChat = actionFirstChat;
    this.actionFirstChatAlt = actionFirstChatAlt;
    this.actionFirstChatBtnTextAlt = actionFirstChatBtnTextAlt;
    this.actionFirstChatDividerAlt = actionFirstChatDividerAlt;
    this.actionFirstDislike = actionFirstDislike;
    this.actionFirstLike = actionFirstLike;
    this.actionPaidChatters = actionPaidChatters;
    this.actionPaidChattersChat = actionPaidChattersChat;
    this.actionPaidChattersWink = actionPaidChattersWink;
    this.actionPanelFirst = actionPanelFirst;
    this.actionPanelSecond = actionPanelSecond;
    this.actionPersonalAssistant = actionPersonalAssistant;
    this.actionPersonalAssistantDislike = actionPersonalAssistantDislike;
    this.actionPersonalAssistantLike = actionPersonalAssistantLike;
    this.actionSecondChat = actionSecondChat;
    this.actionSecondGift = actionSecondGift;
    this.appBarLayout = appBarLayout;
    this.collapsingToolbar = collapsingToolbar;
    this.hidden = hidden;
    this.root = root;
    this.rv = rv;
    this.upBackArrow = upBackArrow;
    this.upMenuBtn = upMenuBtn;
  }

  /**
   * Returns the view the binding was built from, typically the view a fragment hands back from
   * onCreateView.
   */
  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates without a parent, so the root gets no layout params from a container and stays
   * detached.
   */
  @NonNull
  public static FragmentModernUserProfileBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The new view is always bound before it is returned; with a missing required child, this throws
   * even if the view was attached to parent.
   */
  @NonNull
  public static FragmentModernUserProfileBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passes parent with attachToRoot false, so the inflater can build layout params from parent
    // without adding the view. LayoutInflater returns the parent, not the new view, when it
    // attaches, so attaching by hand below keeps the inflated root as the value given to bind.
    View root = inflater.inflate(R.layout.fragment_modern_user_profile, parent, false);
    // When attachToParent is true, parent must be non-null, because addView is called on it. The
    // view is added before bind runs, so a missing child still throws after the view is already
    // inside parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Checks the ids in a set order and returns a binding only when every lookup gives a view;
   * otherwise it throws NullPointerException naming the first id that is missing. It does no
   * inflation, so rootView must already hold the full layout.
   */
  @NonNull
  public static FragmentModernUserProfileBinding bind(@NonNull View rootView) {
    // Each lookup breaks out with the id of the first missing view.
    int id;
    // Each failed check jumps out of the labeled block. A complete run leaves only through the
    // return inside it, so reaching the code after the block always means a lookup failed.
    missingId: {
      id = R.id.action_container_mask;
      // findChildViewById is generic in its return type, so a view with this id but of another
      // class fails with ClassCastException at the assignment rather than giving null.
      View actionContainerMask = ViewBindings.findChildViewById(rootView, id);
      if (actionContainerMask == null) {
        break missingId;
      }

      id = R.id.action_first_chat;
      RelativeLayout actionFirstChat = ViewBindings.findChildViewById(rootView, id);
      if (actionFirstChat == null) {
        break missingId;
      }

      id = R.id.action_first_chat_alt;
      RelativeLayout actionFirstChatAlt = ViewBindings.findChildViewById(rootView, id);
      if (actionFirstChatAlt == null) {
        break missingId;
      }

      id = R.id.action_first_chat_btn_text_alt;
      TextView actionFirstChatBtnTextAlt = ViewBindings.findChildViewById(rootView, id);
      if (actionFirstChatBtnTextAlt == null) {
        break missingId;
      }

      id = R.id.action_first_chat_divider_alt;
      ImageView actionFirstChatDividerAlt = ViewBindings.findChildViewById(rootView, id);
      if (actionFirstChatDividerAlt == null) {
        break missingId;
      }

      id = R.id.action_first_dislike;
      ImageView actionFirstDislike = ViewBindings.findChildViewById(rootView, id);
      if (actionFirstDislike == null) {
        break missingId;
      }

      id = R.id.action_first_like;
      ImageView actionFirstLike = ViewBindings.findChildViewById(rootView, id);
      if (actionFirstLike == null) {
        break missingId;
      }

      id = R.id.action_paid_chatters;
      ConstraintLayout actionPaidChatters = ViewBindings.findChildViewById(rootView, id);
      if (actionPaidChatters == null) {
        break missingId;
      }

      id = R.id.action_paid_chatters_chat;
      LinearLayout actionPaidChattersChat = ViewBindings.findChildViewById(rootView, id);
      if (actionPaidChattersChat == null) {
        break missingId;
      }

      id = R.id.action_paid_chatters_wink;
      LinearLayout actionPaidChattersWink = ViewBindings.findChildViewById(rootView, id);
      if (actionPaidChattersWink == null) {
        break missingId;
      }

      id = R.id.action_panel_first;
      RelativeLayout actionPanelFirst = ViewBindings.findChildViewById(rootView, id);
      if (actionPanelFirst == null) {
        break missingId;
      }

      id = R.id.action_panel_second;
      RelativeLayout actionPanelSecond = ViewBindings.findChildViewById(rootView, id);
      if (actionPanelSecond == null) {
        break missingId;
      }

      id = R.id.action_personal_assistant;
      ConstraintLayout actionPersonalAssistant = ViewBindings.findChildViewById(rootView, id);
      if (actionPersonalAssistant == null) {
        break missingId;
      }

      id = R.id.action_personal_assistant_dislike;
      LinearLayout actionPersonalAssistantDislike = ViewBindings.findChildViewById(rootView, id);
      if (actionPersonalAssistantDislike == null) {
        break missingId;
      }

      id = R.id.action_personal_assistant_like;
      LinearLayout actionPersonalAssistantLike = ViewBindings.findChildViewById(rootView, id);
      if (actionPersonalAssistantLike == null) {
        break missingId;
      }

      id = R.id.action_second_chat;
      RelativeLayout actionSecondChat = ViewBindings.findChildViewById(rootView, id);
      if (actionSecondChat == null) {
        break missingId;
      }

      id = R.id.action_second_gift;
      RelativeLayout actionSecondGift = ViewBindings.findChildViewById(rootView, id);
      if (actionSecondGift == null) {
        break missingId;
      }

      id = R.id.app_bar_layout;
      AppBarLayout appBarLayout = ViewBindings.findChildViewById(rootView, id);
      if (appBarLayout == null) {
        break missingId;
      }

      id = R.id.collapsing_toolbar;
      CollapsingToolbarLayout collapsingToolbar = ViewBindings.findChildViewById(rootView, id);
      if (collapsingToolbar == null) {
        break missingId;
      }

      id = R.id.hidden;
      View hidden = ViewBindings.findChildViewById(rootView, id);
      if (hidden == null) {
        break missingId;
      }

      // The root is cast, not looked up, because findChildViewById searches only the root's
      // descendants. A root that is not a CoordinatorLayout throws ClassCastException here, after
      // the twenty lookups above have succeeded.
      CoordinatorLayout root = (CoordinatorLayout) rootView;

      id = R.id.rv;
      RecyclerView rv = ViewBindings.findChildViewById(rootView, id);
      if (rv == null) {
        break missingId;
      }

      id = R.id.up_back_arrow;
      ImageView upBackArrow = ViewBindings.findChildViewById(rootView, id);
      if (upBackArrow == null) {
        break missingId;
      }

      id = R.id.up_menu_btn;
      ImageView upMenuBtn = ViewBindings.findChildViewById(rootView, id);
      if (upMenuBtn == null) {
        break missingId;
      }

      // rootView is cast again and passed alongside root, so getRoot() and the root field give the
      // same object.
      return new FragmentModernUserProfileBinding((CoordinatorLayout) rootView, actionContainerMask,
          actionFirstChat, actionFirstChatAlt, actionFirstChatBtnTextAlt, actionFirstChatDividerAlt,
          actionFirstDislike, actionFirstLike, actionPaidChatters, actionPaidChattersChat,
          actionPaidChattersWink, actionPanelFirst, actionPanelSecond, actionPersonalAssistant,
          actionPersonalAssistantDislike, actionPersonalAssistantLike, actionSecondChat,
          actionSecondGift, appBarLayout, collapsingToolbar, hidden, root, rv, upBackArrow,
          upMenuBtn);
    }
    // Reached only through a break, with id still holding the id that failed. Example: if
    // action_first_like and rv are both absent, the action_first_like check breaks first, so rv is
    // never checked and is not named.
    String missingId = rootView.getResources().getResourceName(id);
    // getResourceName gives a package:type/entry name ending in id/action_first_like for the
    // example above; an id the resources do not know makes it throw Resources.NotFoundException
    // instead.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
