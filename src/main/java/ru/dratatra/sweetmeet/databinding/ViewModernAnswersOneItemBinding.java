/*
 * Wraps a single-button item layout: a FrameLayout root with a RelativeLayout container and a
 * TextView label. inflate creates the view, optionally attaches it, and hands it to bind. bind
 * resolves both children by id and either returns the binding or throws, naming the first id not
 * found.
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

public final class ViewModernAnswersOneItemBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final RelativeLayout btnContainer;

  @NonNull
  public final TextView btnText;

  private ViewModernAnswersOneItemBinding(@NonNull FrameLayout rootView,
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
  public static ViewModernAnswersOneItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewModernAnswersOneItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps the inflater from attaching, so it returns the inflated root rather than the
    // parent; the parent still informs the root's layout params.
    View root = inflater.inflate(R.layout.view_modern_answers_one_item, parent, false);
    // Requires a non-null parent when attachToParent is true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewModernAnswersOneItemBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its id.
    int id;
    // For example, if btn_text is absent, id was last set to R.id.btn_text, the break skips the
    // return, and the exception names that resource.
    missingId: {
      id = R.id.btn_container;
      RelativeLayout btnContainer = ViewBindings.findChildViewById(rootView, id);
      if (btnContainer == null) {
        break missingId;
      }

      id = R.id.btn_text;
      TextView btnText = ViewBindings.findChildViewById(rootView, id);
      if (btnText == null) {
        break missingId;
      }

      return new ViewModernAnswersOneItemBinding((FrameLayout) rootView, btnContainer, btnText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
