/*
 * Binds the single answer item layout: a FrameLayout root around a RelativeLayout container that
 * holds the text. inflate builds the layout, and bind checks btn_container first and then btn_text
 * before constructing the binding.
 */
package ru.dratatra.sweetmeet.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.dratatra.sweetmeet.R;

public final class ViewAnswersOneItemBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * Exposed as RelativeLayout, so bind casts to that type, and the view at btn_container must be a
   * RelativeLayout or a subclass.
   */
  @NonNull
  public final RelativeLayout btnContainer;

  @NonNull
  public final TextView btnText;

  private ViewAnswersOneItemBinding(@NonNull FrameLayout rootView,
      @NonNull RelativeLayout btnContainer, @NonNull TextView btnText) {
    this.rootView = rootView;
    this.btnContainer = btnContainer;
    this.btnText = btnText;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewAnswersOneItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewAnswersOneItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.view_answers_one_item, parent, false);
    // The root is added before bind runs. A missing child therefore throws only after the view is
    // already inside the parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewAnswersOneItemBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.btn_container;
      RelativeLayout btnContainer = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
      if (btnContainer == null) {
        break missingId;
      }

      id = R.id.btn_text;
      TextView btnText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (btnText == null) {
        break missingId;
      }

      return new ViewAnswersOneItemBinding((FrameLayout) rootView, btnContainer, btnText);
    }
    // A layout that has btn_container but not btn_text fails with a message ending in
    // :id/btn_text, after the container was found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
