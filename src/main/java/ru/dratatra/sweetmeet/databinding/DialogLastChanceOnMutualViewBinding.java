/*
 * Binds the dialog_last_chance_on_mutual_view layout. The RelativeLayout root holds a
 * SimpleDraweeView avatar, two image views, two buttons and a title and subtitle text. inflate
 * builds the tree and passes the root to bind, which fetches the seven children by id in a fixed
 * order and wraps them in a new instance. A failed lookup stops bind at once with a
 * NullPointerException naming that id, so a caller never receives a binding with a null field.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.facebook.drawee.view.SimpleDraweeView;

import ru.dratatra.sweetmeet.R;

public final class DialogLastChanceOnMutualViewBinding implements ViewBinding {
  /**
   * Reachable only through getRoot(); the children below all live inside this view.
   */
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Declared as SimpleDraweeView, so the layout's view with this id must be that class or a
   * subclass, or bind throws ClassCastException.
   */
  @NonNull
  public final SimpleDraweeView lastChanceMutualAvatar;

  @NonNull
  public final ImageView lastChanceMutualBrokenHeart;

  @NonNull
  public final Button lastChanceMutualChangeMind;

  @NonNull
  public final ImageView lastChanceMutualClose;

  @NonNull
  public final Button lastChanceMutualContinue;

  @NonNull
  public final TextView lastChanceMutualWelcomeTextSubtitle;

  @NonNull
  public final TextView lastChanceMutualWelcomeTextTitle;

  private DialogLastChanceOnMutualViewBinding(@NonNull RelativeLayout rootView,
      @NonNull SimpleDraweeView lastChanceMutualAvatar,
      @NonNull ImageView lastChanceMutualBrokenHeart, @NonNull Button lastChanceMutualChangeMind,
      @NonNull ImageView lastChanceMutualClose, @NonNull Button lastChanceMutualContinue,
      @NonNull TextView lastChanceMutualWelcomeTextSubtitle,
      @NonNull TextView lastChanceMutualWelcomeTextTitle) {
    this.rootView = rootView;
    this.lastChanceMutualAvatar = lastChanceMutualAvatar;
    this.lastChanceMutualBrokenHeart = lastChanceMutualBrokenHeart;
    this.lastChanceMutualChangeMind = lastChanceMutualChangeMind;
    this.lastChanceMutualClose = lastChanceMutualClose;
    this.lastChanceMutualContinue = lastChanceMutualContinue;
    this.lastChanceMutualWelcomeTextSubtitle = lastChanceMutualWelcomeTextSubtitle;
    this.lastChanceMutualWelcomeTextTitle = lastChanceMutualWelcomeTextTitle;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogLastChanceOnMutualViewBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses no parent: the root gets no layout params generated from a container, and nothing is
    // attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogLastChanceOnMutualViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is given to the inflater only for layout params; the addView below attaches, and
    // needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.dialog_last_chance_on_mutual_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * rootView must be a RelativeLayout containing all seven ids with the declared view classes.
   */
  @NonNull
  public static DialogLastChanceOnMutualViewBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id kept for the error below.
    int id;
    missingId: {
      // If the avatar is found but last_chance_mutual_broken_heart is not, the block exits with id
      // set to that second id, and the message names it.
      id = R.id.last_chance_mutual_avatar;
      SimpleDraweeView lastChanceMutualAvatar = ViewBindings.findChildViewById(rootView, id);
      if (lastChanceMutualAvatar == null) {
        break missingId;
      }

      id = R.id.last_chance_mutual_broken_heart;
      ImageView lastChanceMutualBrokenHeart = ViewBindings.findChildViewById(rootView, id);
      if (lastChanceMutualBrokenHeart == null) {
        break missingId;
      }

      id = R.id.last_chance_mutual_change_mind;
      Button lastChanceMutualChangeMind = ViewBindings.findChildViewById(rootView, id);
      if (lastChanceMutualChangeMind == null) {
        break missingId;
      }

      id = R.id.last_chance_mutual_close;
      ImageView lastChanceMutualClose = ViewBindings.findChildViewById(rootView, id);
      if (lastChanceMutualClose == null) {
        break missingId;
      }

      id = R.id.last_chance_mutual_continue;
      Button lastChanceMutualContinue = ViewBindings.findChildViewById(rootView, id);
      if (lastChanceMutualContinue == null) {
        break missingId;
      }

      // The subtitle is looked up before the title, so if both are absent the error names the
      // subtitle id.
      id = R.id.last_chance_mutual_welcome_text_subtitle;
      TextView lastChanceMutualWelcomeTextSubtitle = ViewBindings.findChildViewById(rootView, id);
      if (lastChanceMutualWelcomeTextSubtitle == null) {
        break missingId;
      }

      id = R.id.last_chance_mutual_welcome_text_title;
      TextView lastChanceMutualWelcomeTextTitle = ViewBindings.findChildViewById(rootView, id);
      if (lastChanceMutualWelcomeTextTitle == null) {
        break missingId;
      }

      // Reached only when all seven lookups succeeded; a root that is not a RelativeLayout throws
      // ClassCastException here.
      return new DialogLastChanceOnMutualViewBinding((RelativeLayout) rootView,
          lastChanceMutualAvatar, lastChanceMutualBrokenHeart, lastChanceMutualChangeMind,
          lastChanceMutualClose, lastChanceMutualContinue, lastChanceMutualWelcomeTextSubtitle,
          lastChanceMutualWelcomeTextTitle);
    }
    // Turns the integer id into its resource name so the error says which view is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
