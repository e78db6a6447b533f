/*
 * Wraps the dialog_want_chat_spotlight layout, whose root is a ConstraintLayout, and exposes two
 * child views as typed final fields. inflate creates the tree and passes it to bind. bind either
 * finds both children or throws, naming the first missing ID.
 */
package ru.dratatra.sweetmeet.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.makeramen.roundedimageview.RoundedImageView;

import ru.dratatra.sweetmeet.R;

public final class DialogWantChatSpotlightBinding implements ViewBinding {
  /**
   * Root view returned by getRoot; typed as ConstraintLayout, so bind casts the given view to that
   * type.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RoundedImageView avatar;

  @NonNull
  public final LinearLayout cta;

  private DialogWantChatSpotlightBinding(@NonNull ConstraintLayout rootView,
      @NonNull RoundedImageView avatar, @NonNull LinearLayout cta) {
    this.rootView = rootView;
    this.avatar = avatar;
    this.cta = cta;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogWantChatSpotlightBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogWantChatSpotlightBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false is passed to keep the layout root as the return value; with attachToParent true,
    // parent must be non-null for the addView below.
    View root = inflater.inflate(R.layout.dialog_want_chat_spotlight, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogWantChatSpotlightBinding bind(@NonNull View rootView) {
    // Leaves the block at the first missing view; id then holds that view's ID.
    int id;
    missingId: {
      id = R.id.avatar;
      // Checked first, so if avatar and cta are both missing only avatar's ID appears in the
      // exception.
      RoundedImageView avatar = ViewBindings.findChildViewById(rootView, id);
      if (avatar == null) {
        break missingId;
      }

      id = R.id.cta;
      LinearLayout cta = ViewBindings.findChildViewById(rootView, id);
      if (cta == null) {
        break missingId;
      }

      // Built only when both children were found; throws ClassCastException if rootView is not a
      // ConstraintLayout.
      return new DialogWantChatSpotlightBinding((ConstraintLayout) rootView, avatar, cta);
    }
    // id is whichever lookup failed last, and getResourceName gives its "package:id/name" form for
    // the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
