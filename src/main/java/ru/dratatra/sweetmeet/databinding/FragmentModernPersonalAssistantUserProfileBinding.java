/*
 * Binds the fragment_modern_personal_assistant_user_profile layout, whose root is a
 * CoordinatorLayout, to twenty-four public fields. inflate creates the view tree and passes it to
 * bind. bind looks up each required child below the root in a fixed order, takes the root itself
 * for the root field, and constructs the binding only after every lookup returned a view. The
 * first absent id stops the lookups and is reported by name in a NullPointerException, so a built
 * binding never holds a null field.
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

public final class FragmentModernPersonalAssistantUserProfileBinding implements ViewBinding {
  /**
   * Returned by getRoot; bind fills this and the public root field from the same rootView, so both
   * name one object.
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
   * Set from rootView in bind rather than found by id, because findChildViewById searches only the
   * root's children and never matches the root itself.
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
   * Arguments are positional and several share a type, such as the six RelativeLayout ones, so
   * swapping two of them here or in bind would still compile but attach views to the wrong fields.
   */
  private FragmentModernPersonalAssistantUserProfileBinding(@NonNull CoordinatorLayout rootView,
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

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentModernPersonalAssistantUserProfileBinding inflate(
      @NonNull LayoutInflater inflater) {
    // With no parent the root gets no layout params from a container and is not attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentModernPersonalAssistantUserProfileBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach stays false so bind receives the layout's own root and can cast it to
    // CoordinatorLayout; inflating with attach true would return parent instead. parent only
    // supplies layout params, and attachToParent true with a null parent throws in addView.
    View root = inflater.inflate(R.layout.fragment_modern_personal_assistant_user_profile, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * rootView must be the layout's own root, because the children are searched below it while the
   * root itself is only cast, never searched.
   */
  @NonNull
  public static FragmentModernPersonalAssistantUserProfileBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one breaks out with its id.
    int id;
    missingId: {
      id = R.id.action_container_mask;
      // actionContainerMask is a plain View, so a view of any class with this id passes; typed
      // lookups such as the next one assign into a typed local, so a view of the wrong class under
      // the right id throws ClassCastException rather than taking the missing-id path.
      View actionContainerMask = ViewBindings.findChildViewById(rootView, id);
      if (actionContainerMask == null) {
        break missingId;
      }

      id = R.id.action_first_chat;
      // If two descendants share this id, findChildViewById returns the one under the earliest
      // child of the root, because it searches each child's subtree in index order.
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
      // Like actionContainerMask, hidden is typed as View, so only the presence of the id is
      // checked, not the view's class.
      View hidden = ViewBindings.findChildViewById(rootView, id);
      if (hidden == null) {
        break missingId;
      }

      // The root is cast between the hidden and rv lookups, so a root that is not a
      // CoordinatorLayout throws ClassCastException before rv, upBackArrow and upMenuBtn are
      // checked, and none of them gets a missing-id message.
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

      // All twenty-three lookups have succeeded; rootView is cast again for the private field,
      // giving the same object already held in root.
      return new FragmentModernPersonalAssistantUserProfileBinding((CoordinatorLayout) rootView,
          actionContainerMask, actionFirstChat, actionFirstChatAlt, actionFirstChatBtnTextAlt,
          actionFirstChatDividerAlt, actionFirstDislike, actionFirstLike, actionPaidChatters,
          actionPaidChattersChat, actionPaidChattersWink, actionPanelFirst, actionPanelSecond,
          actionPersonalAssistant, actionPersonalAssistantDislike, actionPersonalAssistantLike,
          actionSecondChat, actionSecondGift, appBarLayout, collapsingToolbar, hidden, root, rv,
          upBackArrow, upMenuBtn);
    }
    // id holds the last value assigned before the break; if action_panel_first and rv are both
    // missing, the block exits at action_panel_first and the message names only that id, as a
    // package:id/action_panel_first resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
