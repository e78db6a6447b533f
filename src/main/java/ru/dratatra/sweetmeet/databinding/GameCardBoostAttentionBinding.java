/*
 * Binds the game_card_boost_attention layout, whose root is a CardView holding a button, an image
 * view, a plain view and two text views. Both inflate overloads end in bind, which checks the five
 * ids in a fixed order and either builds the holder or throws for the first absent one.
 */
package ru.dratatra.sweetmeet.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.facebook.drawee.view.SimpleDraweeView;

import ru.dratatra.sweetmeet.R;

public final class GameCardBoostAttentionBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final Button activateBtn;

  @NonNull
  public final SimpleDraweeView avatar;

  /**
   * Typed only as View, so any view class with this id passes the lookup.
   */
  @NonNull
  public final View boostAttentionAvatarBackgroundView;

  @NonNull
  public final TextView boostSubtitle;

  @NonNull
  public final TextView boostTitle;

  private GameCardBoostAttentionBinding(@NonNull CardView rootView, @NonNull Button activateBtn,
      @NonNull SimpleDraweeView avatar, @NonNull View boostAttentionAvatarBackgroundView,
      @NonNull TextView boostSubtitle, @NonNull TextView boostTitle) {
    this.rootView = rootView;
    this.activateBtn = activateBtn;
    this.avatar = avatar;
    this.boostAttentionAvatarBackgroundView = boostAttentionAvatarBackgroundView;
    this.boostSubtitle = boostSubtitle;
    this.boostTitle = boostTitle;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static GameCardBoostAttentionBinding inflate(@NonNull LayoutInflater inflater) {
    // Shortcut for a detached card with no parent; the caller adds getRoot() to a container later.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static GameCardBoostAttentionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates detached and attaches by hand afterwards, so the root bound is the card itself.
    // attachToParent set to true with a null parent throws at addView.
    View root = inflater.inflate(R.layout.game_card_boost_attention, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static GameCardBoostAttentionBinding bind(@NonNull View rootView) {
    // Each lookup stores its id so that the first missing view can be reported.
    int id;
    missingId: {
      // Lookups run in field order. If both activateBtn and boost_title are missing, the exception
      // names activateBtn, because the first null breaks out before the rest are tried.
      id = R.id.activateBtn;
      Button activateBtn = ViewBindings.findChildViewById(rootView, id);
      if (activateBtn == null) {
        break missingId;
      }

      id = R.id.avatar;
      SimpleDraweeView avatar = ViewBindings.findChildViewById(rootView, id);
      if (avatar == null) {
        break missingId;
      }

      id = R.id.boost_attention_avatar_background_view;
      View boostAttentionAvatarBackgroundView = ViewBindings.findChildViewById(rootView, id);
      if (boostAttentionAvatarBackgroundView == null) {
        break missingId;
      }

      id = R.id.boost_subtitle;
      TextView boostSubtitle = ViewBindings.findChildViewById(rootView, id);
      if (boostSubtitle == null) {
        break missingId;
      }

      id = R.id.boost_title;
      TextView boostTitle = ViewBindings.findChildViewById(rootView, id);
      if (boostTitle == null) {
        break missingId;
      }

      // The cast requires the layout root to be a CardView; otherwise this throws
      // ClassCastException even though all five children were found.
      return new GameCardBoostAttentionBinding((CardView) rootView, activateBtn, avatar,
          boostAttentionAvatarBackgroundView, boostSubtitle, boostTitle);
    }
    // id still holds the value set just before the failed lookup, so the resource name matches the
    // missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
