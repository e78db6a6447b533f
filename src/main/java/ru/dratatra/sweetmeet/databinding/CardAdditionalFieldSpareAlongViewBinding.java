/*
 * Wraps the card_additional_field_spare_along_view layout, pairing its RelativeLayout root with
 * one required TextView. inflate creates the root and delegates to bind. bind finds the TextView
 * below that root or throws, so a built binding always has both references.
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

public final class CardAdditionalFieldSpareAlongViewBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView valueView;

  private CardAdditionalFieldSpareAlongViewBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView valueView) {
    this.rootView = rootView;
    this.valueView = valueView;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CardAdditionalFieldSpareAlongViewBinding inflate(
      @NonNull LayoutInflater inflater) {
    // Inflates with no parent and without attaching, leaving the caller to place getRoot() in a
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CardAdditionalFieldSpareAlongViewBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is never asked to attach, so it returns the layout root. When attachToParent is
    // true, parent must not be null or addView fails.
    View root = inflater.inflate(R.layout.card_additional_field_spare_along_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CardAdditionalFieldSpareAlongViewBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    missingId: {
      id = R.id.valueView;
      TextView valueView = ViewBindings.findChildViewById(rootView, id);
      if (valueView == null) {
        break missingId;
      }

      // Runs only if valueView was found. The cast throws ClassCastException when bind is given a
      // root that is not a RelativeLayout.
      return new CardAdditionalFieldSpareAlongViewBinding((RelativeLayout) rootView, valueView);
    }
    // Reached when valueView is null. id is R.id.valueView, so the message ends with that view's
    // full resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
