/*
 * Gives typed access to the fragment_paid_conversations layout: a ConstraintLayout root, app bar,
 * toolbar and header containers, two RecyclerViews, a loader FrameLayout, a SwipeRefreshLayout and
 * a title TextView. One child, cl_messenger_mutual_promo, is not kept as a plain view but wrapped
 * in its own MessengerMutualPromoBinding, so callers reach the promo's inner views through that
 * nested object. inflate creates the tree and calls bind, and bind can also take an existing root.
 * bind resolves all eleven ids in order, and it creates the nested binding as soon as the promo
 * view is found. A missing id makes bind throw with that view's resource name instead of returning
 * a binding.
 */
package ru.dratatra.sweetmeet.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.AppBarLayout;

import ru.dratatra.sweetmeet.R;

public final class FragmentPaidConversationsBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppBarLayout appBarLayout;

  /**
   * Holds a nested binding rather than a view, built from the promo view found under this root.
   */
  @NonNull
  public final MessengerMutualPromoBinding clMessengerMutualPromo;

  @NonNull
  public final RecyclerView conversationsRv;

  @NonNull
  public final LinearLayout headerLayout;

  @NonNull
  public final FrameLayout paidLoader;

  @NonNull
  public final ConstraintLayout paidToolbar;

  @NonNull
  public final RelativeLayout recommendationsListContainer;

  @NonNull
  public final SwipeRefreshLayout refreshLayout;

  @NonNull
  public final LinearLayout title;

  @NonNull
  public final RecyclerView wantChatRv;

  @NonNull
  public final TextView wantChatTitle;

  private FragmentPaidConversationsBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppBarLayout appBarLayout, @NonNull MessengerMutualPromoBinding clMessengerMutualPromo,
      @NonNull RecyclerView conversationsRv, @NonNull LinearLayout headerLayout,
      @NonNull FrameLayout paidLoader, @NonNull ConstraintLayout paidToolbar,
      @NonNull RelativeLayout recommendationsListContainer,
      @NonNull SwipeRefreshLayout refreshLayout, @NonNull LinearLayout title,
      @NonNull RecyclerView wantChatRv, @NonNull TextView wantChatTitle) {
    this.rootView = rootView;
    this.appBarLayout = appBarLayout;
    this.clMessengerMutualPromo = clMessengerMutualPromo;
    this.conversationsRv = conversationsRv;
    this.headerLayout = headerLayout;
    this.paidLoader = paidLoader;
    this.paidToolbar = paidToolbar;
    this.recommendationsListContainer = recommendationsListContainer;
    this.refreshLayout = refreshLayout;
    this.title = title;
    this.wantChatRv = wantChatRv;
    this.wantChatTitle = wantChatTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentPaidConversationsBinding inflate(@NonNull LayoutInflater inflater) {
    // Produces a detached root: no parent supplies layout params and nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentPaidConversationsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false keeps root as the ConstraintLayout itself; attaching, when
    // asked for, happens through the separate addView call.
    View root = inflater.inflate(R.layout.fragment_paid_conversations, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentPaidConversationsBinding bind(@NonNull View rootView) {
    // On a missing view, id holds the one that was not found.
    int id;
    missingId: {
      id = R.id.app_bar_layout;
      AppBarLayout appBarLayout = ViewBindings.findChildViewById(rootView, id);
      if (appBarLayout == null) {
        break missingId;
      }

      id = R.id.cl_messenger_mutual_promo;
      // Typed as plain View because it is only handed to MessengerMutualPromoBinding.bind, which
      // builds the nested binding from it.
      View clMessengerMutualPromo = ViewBindings.findChildViewById(rootView, id);
      if (clMessengerMutualPromo == null) {
        break missingId;
      }
      // The nested bind runs before the remaining lookups, so anything it throws happens before
      // conversations_rv and the later ids are checked.
      MessengerMutualPromoBinding binding_clMessengerMutualPromo = MessengerMutualPromoBinding.bind(clMessengerMutualPromo);

      id = R.id.conversations_rv;
      RecyclerView conversationsRv = ViewBindings.findChildViewById(rootView, id);
      if (conversationsRv == null) {
        break missingId;
      }

      id = R.id.header_layout;
      LinearLayout headerLayout = ViewBindings.findChildViewById(rootView, id);
      if (headerLayout == null) {
        break missingId;
      }

      id = R.id.paid_loader;
      FrameLayout paidLoader = ViewBindings.findChildViewById(rootView, id);
      if (paidLoader == null) {
        break missingId;
      }

      id = R.id.paid_toolbar;
      ConstraintLayout paidToolbar = ViewBindings.findChildViewById(rootView, id);
      if (paidToolbar == null) {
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

      // This id is R.id.title, which is bound as a LinearLayout here, not a text view.
      id = R.id.title;
      LinearLayout title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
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

      // Reached only after all eleven lookups and the nested bind have succeeded; the cast
      // requires the root to be a ConstraintLayout.
      return new FragmentPaidConversationsBinding((ConstraintLayout) rootView, appBarLayout,
          binding_clMessengerMutualPromo, conversationsRv, headerLayout, paidLoader, paidToolbar,
          recommendationsListContainer, refreshLayout, title, wantChatRv, wantChatTitle);
    }
    // For example, if refresh_layout is absent, id still equals R.id.refresh_layout at this point,
    // and the message ends with id/refresh_layout.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
