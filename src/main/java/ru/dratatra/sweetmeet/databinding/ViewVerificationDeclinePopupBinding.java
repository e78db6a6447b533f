/*
 * Gives typed access to the verification-decline popup layout: a RelativeLayout root holding a
 * button, a close image, and title and subtitle texts. Both inflate overloads end in bind. bind
 * looks up each child by id and builds the holder only when all four are found, so every instance
 * carries non-null views.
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

import ru.dratatra.sweetmeet.R;

public final class ViewVerificationDeclinePopupBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final Button verificationDeclineBtn;

  @NonNull
  public final ImageView verificationDeclineClose;

  @NonNull
  public final TextView verificationDeclineSubtitle;

  @NonNull
  public final TextView verificationDeclineTitle;

  private ViewVerificationDeclinePopupBinding(@NonNull RelativeLayout rootView,
      @NonNull Button verificationDeclineBtn, @NonNull ImageView verificationDeclineClose,
      @NonNull TextView verificationDeclineSubtitle, @NonNull TextView verificationDeclineTitle) {
    this.rootView = rootView;
    this.verificationDeclineBtn = verificationDeclineBtn;
    this.verificationDeclineClose = verificationDeclineClose;
    this.verificationDeclineSubtitle = verificationDeclineSubtitle;
    this.verificationDeclineTitle = verificationDeclineTitle;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewVerificationDeclinePopupBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the inflater cannot turn the root's XML layout attributes into
    // LayoutParams. Use the three-argument form when the target container is known.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewVerificationDeclinePopupBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent but always false lets the inflater build LayoutParams that match the
    // parent while this method keeps control of attaching. It also makes inflate return the
    // popup's own root, which is what bind must receive.
    View root = inflater.inflate(R.layout.view_verification_decline_popup, parent, false);
    if (attachToParent) {
      // attachToParent true requires a non-null parent; with a null parent this call throws
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewVerificationDeclinePopupBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.verification_decline_btn;
      Button verificationDeclineBtn = ViewBindings.findChildViewById(rootView, id);
      if (verificationDeclineBtn == null) {
        break missingId;
      }

      id = R.id.verification_decline_close;
      ImageView verificationDeclineClose = ViewBindings.findChildViewById(rootView, id);
      if (verificationDeclineClose == null) {
        break missingId;
      }

      id = R.id.verification_decline_subtitle;
      TextView verificationDeclineSubtitle = ViewBindings.findChildViewById(rootView, id);
      if (verificationDeclineSubtitle == null) {
        break missingId;
      }

      id = R.id.verification_decline_title;
      TextView verificationDeclineTitle = ViewBindings.findChildViewById(rootView, id);
      if (verificationDeclineTitle == null) {
        break missingId;
      }

      // Reached only after all four lookups succeed. The cast requires the layout's root to be a
      // RelativeLayout, otherwise it throws ClassCastException.
      return new ViewVerificationDeclinePopupBinding((RelativeLayout) rootView,
          verificationDeclineBtn, verificationDeclineClose, verificationDeclineSubtitle,
          verificationDeclineTitle);
    }
    // id still holds the first lookup that failed, in the order above. For example, if the button
    // exists but the close image does not, the message names verification_decline_close.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
