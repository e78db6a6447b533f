/*
 * Binds the activity_results_popup view tree, rooted at a FrameLayout, to twelve typed child
 * fields. These are three SimpleDraweeView avatars, three RelativeLayouts, an ImageView icon, a
 * Toolbar, and text views for the button, price, title and description. inflate builds the tree
 * and delegates to bind, which resolves all twelve in alphabetical id order and throws at the
 * first missing one. No binding is ever built with a null field. The instance holds no state
 * beyond these references.
 */
package ru.dratatra.sweetmeet.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.facebook.drawee.view.SimpleDraweeView;

import ru.dratatra.sweetmeet.R;

public final class ActivityResultsPopupBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final SimpleDraweeView avatar1;

  @NonNull
  public final SimpleDraweeView avatar2;

  @NonNull
  public final RelativeLayout avatar3Container;

  @NonNull
  public final SimpleDraweeView avatarMy;

  /**
   * Bound as a TextView, so any TextView subclass, Button included, satisfies bind for this id.
   */
  @NonNull
  public final TextView button;

  @NonNull
  public final TextView coinsPrice;

  /**
   * content_frame resolves to a RelativeLayout here. The layout must declare that type under this
   * id, or the assignment in bind throws ClassCastException.
   */
  @NonNull
  public final RelativeLayout contentFrame;

  @NonNull
  public final ImageView icon;

  @NonNull
  public final RelativeLayout mainContent;

  @NonNull
  public final TextView resultsDescription;

  @NonNull
  public final TextView resultsTitle;

  /**
   * Resolved as the appcompat Toolbar class, not the platform android.widget.Toolbar.
   */
  @NonNull
  public final Toolbar toolbar;

  private ActivityResultsPopupBinding(@NonNull FrameLayout rootView,
      @NonNull SimpleDraweeView avatar1, @NonNull SimpleDraweeView avatar2,
      @NonNull RelativeLayout avatar3Container, @NonNull SimpleDraweeView avatarMy,
      @NonNull TextView button, @NonNull TextView coinsPrice, @NonNull RelativeLayout contentFrame,
      @NonNull ImageView icon, @NonNull RelativeLayout mainContent,
      @NonNull TextView resultsDescription, @NonNull TextView resultsTitle,
      @NonNull Toolbar toolbar) {
    this.rootView = rootView;
    this.avatar1 = avatar1;
    this.avatar2 = avatar2;
    this.avatar3Container = avatar3Container;
    this.avatarMy = avatarMy;
    this.button = button;
    this.coinsPrice = coinsPrice;
    this.contentFrame = contentFrame;
    this.icon = icon;
    this.mainContent = mainContent;
    this.resultsDescription = resultsDescription;
    this.resultsTitle = resultsTitle;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityResultsPopupBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates detached, with no parent to supply layout parameters.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityResultsPopupBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is not passed through. The inflater never attaches, and the optional parent
    // only lends layout parameters.
    View root = inflater.inflate(R.layout.activity_results_popup, parent, false);
    // parent must be non-null when this is true, since addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityResultsPopupBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one is reported.
    int id;
    // Twelve lookups run in order. A layout lacking both icon and toolbar reports only icon, the
    // eighth lookup, because the block is left at the first failure.
    missingId: {
      id = R.id.avatar_1;
      SimpleDraweeView avatar1 = ViewBindings.findChildViewById(rootView, id);
      if (avatar1 == null) {
        break missingId;
      }

      id = R.id.avatar_2;
      SimpleDraweeView avatar2 = ViewBindings.findChildViewById(rootView, id);
      if (avatar2 == null) {
        break missingId;
      }

      id = R.id.avatar_3_container;
      RelativeLayout avatar3Container = ViewBindings.findChildViewById(rootView, id);
      if (avatar3Container == null) {
        break missingId;
      }

      id = R.id.avatar_my;
      SimpleDraweeView avatarMy = ViewBindings.findChildViewById(rootView, id);
      if (avatarMy == null) {
        break missingId;
      }

      id = R.id.button;
      TextView button = ViewBindings.findChildViewById(rootView, id);
      if (button == null) {
        break missingId;
      }

      id = R.id.coins_price;
      TextView coinsPrice = ViewBindings.findChildViewById(rootView, id);
      if (coinsPrice == null) {
        break missingId;
      }

      id = R.id.content_frame;
      RelativeLayout contentFrame = ViewBindings.findChildViewById(rootView, id);
      if (contentFrame == null) {
        break missingId;
      }

      id = R.id.icon;
      ImageView icon = ViewBindings.findChildViewById(rootView, id);
      if (icon == null) {
        break missingId;
      }

      id = R.id.main_content;
      RelativeLayout mainContent = ViewBindings.findChildViewById(rootView, id);
      if (mainContent == null) {
        break missingId;
      }

      id = R.id.results_description;
      TextView resultsDescription = ViewBindings.findChildViewById(rootView, id);
      if (resultsDescription == null) {
        break missingId;
      }

      id = R.id.results_title;
      TextView resultsTitle = ViewBindings.findChildViewById(rootView, id);
      if (resultsTitle == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // Casting the root is the last check. A root that is not a FrameLayout throws
      // ClassCastException only after all twelve children were found.
      return new ActivityResultsPopupBinding((FrameLayout) rootView, avatar1, avatar2,
          avatar3Container, avatarMy, button, coinsPrice, contentFrame, icon, mainContent,
          resultsDescription, resultsTitle, toolbar);
    }
    // getResourceName yields the full package:type/name form of the failed id, which the exception
    // message then includes.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
