/*
 * Binds the request_error_block layout, a RelativeLayout root holding a background image and a
 * retry button, to typed fields. inflate inflates detached and calls bind, which requires both
 * children and throws a message naming the first missing id. The requestError field is not looked
 * up; it is the root itself.
 */
package ru.dratatra.sweetmeet.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.dratatra.sweetmeet.R;

public final class RequestErrorBlockBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView bg;

  @NonNull
  public final Button buttonRetry;

  /**
   * Same object as rootView, so changes made through it, such as visibility, affect the whole
   * block.
   */
  @NonNull
  public final RelativeLayout requestError;

  private RequestErrorBlockBinding(@NonNull RelativeLayout rootView, @NonNull ImageView bg,
      @NonNull Button buttonRetry, @NonNull RelativeLayout requestError) {
    this.rootView = rootView;
    this.bg = bg;
    this.buttonRetry = buttonRetry;
    this.requestError = requestError;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RequestErrorBlockBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RequestErrorBlockBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false keeps the returned view the block's root; attaching then needs a non-null
    // parent.
    View root = inflater.inflate(R.layout.request_error_block, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RequestErrorBlockBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing child view.
    int id;
    missingId: {
      id = R.id.bg;
      ImageView bg = ViewBindings.findChildViewById(rootView, id);
      if (bg == null) {
        break missingId;
      }

      id = R.id.button_retry;
      Button buttonRetry = ViewBindings.findChildViewById(rootView, id);
      if (buttonRetry == null) {
        break missingId;
      }

      // Taken from the root by cast rather than looked up, so it cannot be missing and needs no
      // null check.
      RelativeLayout requestError = (RelativeLayout) rootView;

      return new RequestErrorBlockBinding((RelativeLayout) rootView, bg, buttonRetry,
          requestError);
    }
    // id is R.id.bg or R.id.button_retry, whichever lookup failed first.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
