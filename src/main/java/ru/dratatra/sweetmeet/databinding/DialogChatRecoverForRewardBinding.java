/*
 * Binds the dialog_chat_recover_for_reward layout: a ConstraintLayout root with a close icon, a
 * LinearLayout with ID ctaView, two rounded avatar images, and title and subtitle text. inflate
 * builds the tree unattached and passes the root to bind. bind resolves the six child views by ID
 * and returns a binding only when all are present. Otherwise it throws, naming the first missing
 * ID by its resource name.
 */
package ru.dratatra.sweetmeet.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.makeramen.roundedimageview.RoundedImageView;

import ru.dratatra.sweetmeet.R;

public final class DialogChatRecoverForRewardBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView closeView;

  /**
   * Resolved as a LinearLayout; a view of another class under ctaView fails the typed assignment
   * in bind with ClassCastException.
   */
  @NonNull
  public final LinearLayout ctaView;

  /**
   * myAvatar and otherAvatar have the same type and are told apart only by my_avatar and
   * other_avatar. Mixing up those IDs in the layout would swap the images without any error.
   */
  @NonNull
  public final RoundedImageView myAvatar;

  @NonNull
  public final RoundedImageView otherAvatar;

  @NonNull
  public final TextView subtitleView;

  @NonNull
  public final TextView titleView;

  /**
   * Called only from bind after every lookup succeeded; parameter order must match that call.
   */
  private DialogChatRecoverForRewardBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView closeView, @NonNull LinearLayout ctaView,
      @NonNull RoundedImageView myAvatar, @NonNull RoundedImageView otherAvatar,
      @NonNull TextView subtitleView, @NonNull TextView titleView) {
    this.rootView = rootView;
    this.closeView = closeView;
    this.ctaView = ctaView;
    this.myAvatar = myAvatar;
    this.otherAvatar = otherAvatar;
    this.subtitleView = subtitleView;
    this.titleView = titleView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogChatRecoverForRewardBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogChatRecoverForRewardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflated unattached; when attachToParent is true the root is added afterwards, which
    // needs a non-null parent.
    View root = inflater.inflate(R.layout.dialog_chat_recover_for_reward, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogChatRecoverForRewardBinding bind(@NonNull View rootView) {
    int id;
    // If subtitleView is missing, the four lookups before it pass, id holds R.id.subtitleView, and
    // titleView is never looked up.
    missingId: {
      id = R.id.closeView;
      ImageView closeView = ViewBindings.findChildViewById(rootView, id);
      if (closeView == null) {
        break missingId;
      }

      id = R.id.ctaView;
      LinearLayout ctaView = ViewBindings.findChildViewById(rootView, id);
      if (ctaView == null) {
        break missingId;
      }

      id = R.id.my_avatar;
      RoundedImageView myAvatar = ViewBindings.findChildViewById(rootView, id);
      if (myAvatar == null) {
        break missingId;
      }

      id = R.id.other_avatar;
      RoundedImageView otherAvatar = ViewBindings.findChildViewById(rootView, id);
      if (otherAvatar == null) {
        break missingId;
      }

      id = R.id.subtitleView;
      TextView subtitleView = ViewBindings.findChildViewById(rootView, id);
      if (subtitleView == null) {
        break missingId;
      }

      id = R.id.titleView;
      TextView titleView = ViewBindings.findChildViewById(rootView, id);
      if (titleView == null) {
        break missingId;
      }

      // Requires a ConstraintLayout root; any other root type throws ClassCastException here.
      return new DialogChatRecoverForRewardBinding((ConstraintLayout) rootView, closeView, ctaView,
          myAvatar, otherAvatar, subtitleView, titleView);
    }
    // The name of the failed ID goes into the NullPointerException message, so the crash report
    // shows which view the layout lacks.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
