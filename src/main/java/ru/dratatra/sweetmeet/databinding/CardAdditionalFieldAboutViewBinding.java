/*
 * Gives typed access to the card_additional_field_about_view layout: a RelativeLayout root and one
 * required TextView. inflate builds the view tree and hands the root to bind, which finds the
 * TextView or throws, so an instance always carries both references.
 */
package ru.dratatra.sweetmeet.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.dratatra.sweetmeet.R;

public final class CardAdditionalFieldAboutViewBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView aboutView;

  private CardAdditionalFieldAboutViewBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView aboutView) {
    this.rootView = rootView;
    this.aboutView = aboutView;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CardAdditionalFieldAboutViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CardAdditionalFieldAboutViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the returned view as the layout root itself. The manual addView that
    // follows needs a non-null parent whenever attachToParent is true.
    View root = inflater.inflate(R.layout.card_additional_field_about_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CardAdditionalFieldAboutViewBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // With only one child to find, the labelled block has a single exit: a missing aboutView jumps
    // straight to the exception with id set to R.id.aboutView.
    missingId: {
      id = R.id.aboutView;
      TextView aboutView = ViewBindings.findChildViewById(rootView, id);
      if (aboutView == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the root passed to bind is not a RelativeLayout.
      return new CardAdditionalFieldAboutViewBinding((RelativeLayout) rootView, aboutView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
