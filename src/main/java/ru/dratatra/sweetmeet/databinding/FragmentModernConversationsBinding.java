/*
 * Binds the views of the fragment_modern_conversations layout to typed fields, so callers reach
 * them without their own id lookups. Both inflate overloads inflate the layout and pass its root
 * to bind. bind looks up each required view by id in a fixed order and wraps the included promo
 * view in its own nested binding. Only then does it call the private constructor. A binding is
 * never built partly: the first absent id stops bind with a NullPointerException naming that id.
 * The object holds no state beyond the final view references, which all belong to the one inflated
 * tree.
 */
package ru.dratatra.sweetmeet.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Group;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.AppBarLayout;

import ru.dratatra.sweetmeet.R;
import ru.dratatra.sweetmeet.widget.AIAssistantView;

/**
 * Every public field is final and set once by the constructor. Each points into the tree returned
 * by getRoot, so a binding is only meaningful while that tree is in use.
 */
public final class FragmentModernConversationsBinding implements ViewBinding {
  /**
   * Private and exposed through getRoot. bind stores this same object a second time as
   * rootContainer.
   */
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final AIAssistantView aiAssistantView;

  @NonNull
  public final AppBarLayout appBarLayout;

  @NonNull
  public final ImageView bottomLine;

  /**
   * Not a view but the nested binding for the included cl_messenger_mutual_promo view, built in
   * bind through MessengerMutualPromoBinding.bind.
   */
  @NonNull
  public final MessengerMutualPromoBinding clMessengerMutualPromo;

  @NonNull
  public final ProgressBar contactsLoader;

  @NonNull
  public final RelativeLayout conversationsHeader;

  @NonNull
  public final NestedScrollView conversationsNv;

  @NonNull
  public final RecyclerView conversationsRv;

  @NonNull
  public final RecyclerView conversationsRvDeleted;

  @NonNull
  public final TextView filterName;

  @NonNull
  public final ImageView filtersBtn;

  @NonNull
  public final Group group;

  @NonNull
  public final LinearLayout headerLayout;

  @NonNull
  public final ImageView ivHidden;

  @NonNull
  public final RelativeLayout paidToolbar;

  @NonNull
  public final RelativeLayout promoHeader;

  @NonNull
  public final RelativeLayout recommendationsListContainer;

  @NonNull
  public final SwipeRefreshLayout refreshLayout;

  /**
   * Same object as rootView and getRoot(). bind gets it by casting the root rather than by an id
   * lookup, so no missing-id check guards it.
   */
  @NonNull
  public final CoordinatorLayout rootContainer;

  @NonNull
  public final ImageView searchActionView;

  @NonNull
  public final ImageView searchBackArrow;

  @NonNull
  public final ImageView searchClearView;

  @NonNull
  public final EditText searchEditText;

  @NonNull
  public final LinearLayout searchViewContainer;

  @NonNull
  public final LinearLayout title;

  @NonNull
  public final RelativeLayout toolbarTitleView;

  @NonNull
  public final TextView tvHidden;

  @NonNull
  public final ImageView upperLine;

  @NonNull
  public final RecyclerView wantChatRv;

  @NonNull
  public final TextView wantChatTitle;

  /**
   * Private, so instances come only from bind after every argument has been found non-null. It
   * only stores references and does no checking of its own.
   */
  private FragmentModernConversationsBinding(@NonNull CoordinatorLayout rootView,
      @NonNull AIAssistantView aiAssistantView, @NonNull AppBarLayout appBarLayout,
      @NonNull ImageView bottomLine, @NonNull MessengerMutualPromoBinding clMessengerMutualPromo,
      @NonNull ProgressBar contactsLoader, @NonNull RelativeLayout conversationsHeader,
      @NonNull NestedScrollView conversationsNv, @NonNull RecyclerView conversationsRv,
      @NonNull RecyclerView conversationsRvDeleted, @NonNull TextView filterName,
      @NonNull ImageView filtersBtn, @NonNull Group group, @NonNull LinearLayout headerLayout,
      @NonNull ImageView ivHidden, @NonNull RelativeLayout paidToolbar,
      @NonNull RelativeLayout promoHeader, @NonNull RelativeLayout recommendationsListContainer,
      @NonNull SwipeRefreshLayout refreshLayout, @NonNull CoordinatorLayout rootContainer,
      @NonNull ImageView searchActionView, @NonNull ImageView searchBackArrow,
      @NonNull ImageView searchClearView, @NonNull EditText searchEditText,
      @NonNull LinearLayout searchViewContainer, @NonNull LinearLayout title,
      @NonNull RelativeLayout toolbarTitleView, @NonNull TextView tvHidden,
      @NonNull ImageView upperLine, @NonNull RecyclerView wantChatRv,
      @NonNull TextView wantChatTitle) {
    this.rootView = rootView;
    this.aiAssistantView = aiAssistantView;
    this.appBarLayout = appBarLayout;
    this.bottomLine = bottomLine;
    this.clMessengerMutualPromo = clMessengerMutualPromo;
    this.contactsLoader = contactsLoader;
    this.conversationsHeader = conversationsHeader;
    this.conversationsNv = conversationsNv;
    this.conversationsRv = conversationsRv;
    this.conversationsRvDeleted = conversationsRvDeleted;
    this.filterName = filterName;
    this.filtersBtn = filtersBtn;
    this.group = group;
    this.headerLayout = headerLayout;
    this.ivHidden = ivHidden;
    this.paidToolbar = paidToolbar;
    this.promoHeader = promoHeader;
    this.recommendationsListContainer = recommendationsListContainer;
    this.refreshLayout = refreshLayout;
    this.rootContainer = rootContainer;
    this.searchActionView = searchActionView;
    this.searchBackArrow = searchBackArrow;
    this.searchClearView = searchClearView;
    this.searchEditText = searchEditText;
    this.searchViewContainer = searchViewContainer;
    this.title = title;
    this.toolbarTitleView = toolbarTitleView;
    this.tvHidden = tvHidden;
    this.upperLine = upperLine;
    this.wantChatRv = wantChatRv;
    this.wantChatTitle = wantChatTitle;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    // The return type is narrowed from the interface's View to CoordinatorLayout, so callers need
    // no cast to reach coordinator features.
    return rootView;
  }

  @NonNull
  public static FragmentModernConversationsBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the inflater has no ViewGroup to generate layout params for the root. The
    // root element's layout_* attributes therefore take no effect until it is added to a parent
    // with params of its own.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentModernConversationsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the root gets layout params suited to it. Attaching stays false
    // here and is done by addView below, so the returned binding's root is the layout's own root
    // rather than the parent. A true attachToParent therefore needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_modern_conversations, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentModernConversationsBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id, which is reported below.
    int id;
    missingId: {
      // Lookups run in a fixed order, and id is updated before each one, so it always holds the
      // lookup that failed. With both app_bar_layout and bottom_line absent, the break happens at
      // app_bar_layout, and only that name is reported.
      id = R.id.ai_assistant_view;
      // findChildViewById is generic, so its result is cast to the local's declared type on
      // assignment. A view carrying this id but of another class fails with ClassCastException
      // instead of reaching the null break.
      AIAssistantView aiAssistantView = ViewBindings.findChildViewById(rootView, id);
      if (aiAssistantView == null) {
        break missingId;
      }

      id = R.id.app_bar_layout;
      AppBarLayout appBarLayout = ViewBindings.findChildViewById(rootView, id);
      if (appBarLayout == null) {
        break missingId;
      }

      id = R.id.bottom_line;
      ImageView bottomLine = ViewBindings.findChildViewById(rootView, id);
      if (bottomLine == null) {
        break missingId;
      }

      id = R.id.cl_messenger_mutual_promo;
      // Held as a plain View because it is bound through its own binding class next. The null
      // check here only proves the include is present.
      View clMessengerMutualPromo = ViewBindings.findChildViewById(rootView, id);
      if (clMessengerMutualPromo == null) {
        break missingId;
      }
      // The nested binding is created before the remaining lookups. If a later id below is
      // missing, this object has already been built and is then discarded when bind throws.
      MessengerMutualPromoBinding binding_clMessengerMutualPromo = MessengerMutualPromoBinding.bind(clMessengerMutualPromo);

      id = R.id.contacts_loader;
      ProgressBar contactsLoader = ViewBindings.findChildViewById(rootView, id);
      if (contactsLoader == null) {
        break missingId;
      }

      id = R.id.conversations_header;
      RelativeLayout conversationsHeader = ViewBindings.findChildViewById(rootView, id);
      if (conversationsHeader == null) {
        break missingId;
      }

      id = R.id.conversations_nv;
      NestedScrollView conversationsNv = ViewBindings.findChildViewById(rootView, id);
      if (conversationsNv == null) {
        break missingId;
      }

      id = R.id.conversations_rv;
      RecyclerView conversationsRv = ViewBindings.findChildViewById(rootView, id);
      if (conversationsRv == null) {
        break missingId;
      }

      id = R.id.conversations_rv_deleted;
      RecyclerView conversationsRvDeleted = ViewBindings.findChildViewById(rootView, id);
      if (conversationsRvDeleted == null) {
        break missingId;
      }

      id = R.id.filter_name;
      TextView filterName = ViewBindings.findChildViewById(rootView, id);
      if (filterName == null) {
        break missingId;
      }

      id = R.id.filtersBtn;
      ImageView filtersBtn = ViewBindings.findChildViewById(rootView, id);
      if (filtersBtn == null) {
        break missingId;
      }

      id = R.id.group;
      Group group = ViewBindings.findChildViewById(rootView, id);
      if (group == null) {
        break missingId;
      }

      id = R.id.header_layout;
      LinearLayout headerLayout = ViewBindings.findChildViewById(rootView, id);
      if (headerLayout == null) {
        break missingId;
      }

      id = R.id.ivHidden;
      ImageView ivHidden = ViewBindings.findChildViewById(rootView, id);
      if (ivHidden == null) {
        break missingId;
      }

      id = R.id.paid_toolbar;
      RelativeLayout paidToolbar = ViewBindings.findChildViewById(rootView, id);
      if (paidToolbar == null) {
        break missingId;
      }

      id = R.id.promo_header;
      RelativeLayout promoHeader = ViewBindings.findChildViewById(rootView, id);
      if (promoHeader == null) {
        break missingId;
      }

      id = R.id.recommendations_list_container;
      RelativeLayout recommendationsListContainer = ViewBindings.findChildViewById(rootView, id);
      if (recommendationsListContainer == null) {
        break missingId;
      }

      id = R.id.refresh_layout;
      SwipeRefreshLayout refreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (refreshLayout == null) {
        break missingId;
      }

      // The root is cast, not searched for by id. A root of another class throws
      // ClassCastException here rather than being reported as a missing id.
      CoordinatorLayout rootContainer = (CoordinatorLayout) rootView;

      id = R.id.search_action_view;
      ImageView searchActionView = ViewBindings.findChildViewById(rootView, id);
      if (searchActionView == null) {
        break missingId;
      }

      id = R.id.search_back_arrow;
      ImageView searchBackArrow = ViewBindings.findChildViewById(rootView, id);
      if (searchBackArrow == null) {
        break missingId;
      }

      id = R.id.search_clear_view;
      ImageView searchClearView = ViewBindings.findChildViewById(rootView, id);
      if (searchClearView == null) {
        break missingId;
      }

      id = R.id.search_edit_text;
      EditText searchEditText = ViewBindings.findChildViewById(rootView, id);
      if (searchEditText == null) {
        break missingId;
      }

      id = R.id.search_view_container;
      LinearLayout searchViewContainer = ViewBindings.findChildViewById(rootView, id);
      if (searchViewContainer == null) {
        break missingId;
      }

      id = R.id.title;
      LinearLayout title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.toolbar_title_view;
      RelativeLayout toolbarTitleView = ViewBindings.findChildViewById(rootView, id);
      if (toolbarTitleView == null) {
        break missingId;
      }

      id = R.id.tvHidden;
      TextView tvHidden = ViewBindings.findChildViewById(rootView, id);
      if (tvHidden == null) {
        break missingId;
      }

      id = R.id.upper_line;
      ImageView upperLine = ViewBindings.findChildViewById(rootView, id);
      if (upperLine == null) {
        break missingId;
      }

      id = R.id.want_chat_rv;
      RecyclerView wantChatRv = ViewBindings.findChildViewById(rootView, id);
      if (wantChatRv == null) {
        break missingId;
      }

      id = R.id.want_chat_title;
      TextView wantChatTitle = ViewBindings.findChildViewById(rootView, id);
      if (wantChatTitle == null) {
        break missingId;
      }

      // Reached only when every lookup above succeeded. The root is cast again, so getRoot() and
      // rootContainer return the same object.
      return new FragmentModernConversationsBinding((CoordinatorLayout) rootView, aiAssistantView,
          appBarLayout, bottomLine, binding_clMessengerMutualPromo, contactsLoader,
          conversationsHeader, conversationsNv, conversationsRv, conversationsRvDeleted, filterName,
          filtersBtn, group, headerLayout, ivHidden, paidToolbar, promoHeader,
          recommendationsListContainer, refreshLayout, rootContainer, searchActionView,
          searchBackArrow, searchClearView, searchEditText, searchViewContainer, title,
          toolbarTitleView, tvHidden, upperLine, wantChatRv, wantChatTitle);
    }
    // getResourceName gives the full package:type/name form. For example, a missing
    // want_chat_title yields "Missing required view with ID:
    // ru.dratatra.sweetmeet:id/want_chat_title".
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing instead of returning null guarantees that callers of bind and of both inflate
    // overloads never receive a binding with an absent view.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
