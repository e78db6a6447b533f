/*
 * Binds the activity_result_boost_popup view tree, rooted at a RelativeLayout, to typed fields.
 * These are a background View, an activate Button, a SimpleDraweeView avatar, a RelativeLayout
 * container, a close ImageView, a RecyclerView and a title TextView. inflate builds the tree and
 * passes its root to bind. bind resolves the seven children in a fixed order and either constructs
 * the binding with all of them or throws, naming the first id it could not find. getRoot then
 * returns the root that was passed to bind.
 */
package ru.dratatra.sweetmeet.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.facebook.drawee.view.SimpleDraweeView;

import ru.dratatra.sweetmeet.R;

public final class ActivityResultBoostPopupBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Declared as plain View, so any view type with this id satisfies bind.
   */
  @NonNull
  public final View boostAttentionAvatarBackgroundView;

  @NonNull
  public final Button popupBoostActivate;

  /**
   * Typed as SimpleDraweeView, so the layout must use that class under popup_boost_avatar, or the
   * assignment in bind throws ClassCastException.
   */
  @NonNull
  public final SimpleDraweeView popupBoostAvatar;

  @NonNull
  public final RelativeLayout popupBoostAvatarContainer;

  @NonNull
  public final ImageView popupBoostClose;

  /**
   * Only the RecyclerView itself is bound here. Nothing in this class sets its adapter or layout
   * manager.
   */
  @NonNull
  public final RecyclerView popupBoostRv;

  @NonNull
  public final TextView popupBoostTitle;

  private ActivityResultBoostPopupBinding(@NonNull RelativeLayout rootView,
      @NonNull View boostAttentionAvatarBackgroundView, @NonNull Button popupBoostActivate,
      @NonNull SimpleDraweeView popupBoostAvatar,
      @NonNull RelativeLayout popupBoostAvatarContainer, @NonNull ImageView popupBoostClose,
      @NonNull RecyclerView popupBoostRv, @NonNull TextView popupBoostTitle) {
    this.rootView = rootView;
    this.boostAttentionAvatarBackgroundView = boostAttentionAvatarBackgroundView;
    this.popupBoostActivate = popupBoostActivate;
    this.popupBoostAvatar = popupBoostAvatar;
    this.popupBoostAvatarContainer = popupBoostAvatarContainer;
    this.popupBoostClose = popupBoostClose;
    this.popupBoostRv = popupBoostRv;
    this.popupBoostTitle = popupBoostTitle;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityResultBoostPopupBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates detached, with no parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityResultBoostPopupBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is inflated unattached even when a parent is given; in that case the parent only
    // provides layout parameters.
    View root = inflater.inflate(R.layout.activity_result_boost_popup, parent, false);
    // parent must be non-null here, since addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityResultBoostPopupBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one is reported.
    int id;
    // For example, if only popup_boost_rv is absent, the first five lookups succeed. The sixth
    // breaks out with id set to that id, and popup_boost_title is never searched.
    missingId: {
      id = R.id.boost_attention_avatar_background_view;
      View boostAttentionAvatarBackgroundView = ViewBindings.findChildViewById(rootView, id);
      if (boostAttentionAvatarBackgroundView == null) {
        break missingId;
      }

      id = R.id.popup_boost_activate;
      Button popupBoostActivate = ViewBindings.findChildViewById(rootView, id);
      if (popupBoostActivate == null) {
        break missingId;
      }

      id = R.id.popup_boost_avatar;
      SimpleDraweeView popupBoostAvatar = ViewBindings.findChildViewById(rootView, id);
      if (popupBoostAvatar == null) {
        break missingId;
      }

      id = R.id.popup_boost_avatar_container;
      RelativeLayout popupBoostAvatarContainer = ViewBindings.findChildViewById(rootView, id);
      if (popupBoostAvatarContainer == null) {
        break missingId;
      }

      id = R.id.popup_boost_close;
      ImageView popupBoostClose = ViewBindings.findChildViewById(rootView, id);
      if (popupBoostClose == null) {
        break missingId;
      }

      id = R.id.popup_boost_rv;
      RecyclerView popupBoostRv = ViewBindings.findChildViewById(rootView, id);
      if (popupBoostRv == null) {
        break missingId;
      }

      id = R.id.popup_boost_title;
      TextView popupBoostTitle = ViewBindings.findChildViewById(rootView, id);
      if (popupBoostTitle == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the root is not a RelativeLayout. This check comes
      // only after all seven children were found.
      return new ActivityResultBoostPopupBinding((RelativeLayout) rootView,
          boostAttentionAvatarBackgroundView, popupBoostActivate, popupBoostAvatar,
          popupBoostAvatarContainer, popupBoostClose, popupBoostRv, popupBoostTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
