/*
 * Gives typed access to the card_additional_field_purpose_view layout: a RelativeLayout root, an
 * icon ImageView, a LinearLayout value container and a value TextView. inflate builds the tree and
 * passes its root to bind. bind resolves the three children in order and either returns a complete
 * binding or throws naming the first missing view.
 */
package ru.dratatra.sweetmeet.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.dratatra.sweetmeet.R;

public final class CardAdditionalFieldPurposeViewBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView iconView;

  /**
   * Looked up between iconView and valueText in bind, so it is the id reported when the icon
   * exists but this container does not.
   */
  @NonNull
  public final LinearLayout valueContainer;

  @NonNull
  public final TextView valueText;

  private CardAdditionalFieldPurposeViewBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView iconView, @NonNull LinearLayout valueContainer,
      @NonNull TextView valueText) {
    this.rootView = rootView;
    this.iconView = iconView;
    this.valueContainer = valueContainer;
    this.valueText = valueText;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CardAdditionalFieldPurposeViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CardAdditionalFieldPurposeViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is inflated detached so that the inflater returns the root itself. It is attached
    // manually only when attachToParent is true, and parent must be non-null in that case.
    View root = inflater.inflate(R.layout.card_additional_field_purpose_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CardAdditionalFieldPurposeViewBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // Three lookups share one exit. Whichever returns null first leaves id pointing at it, and
    // later lookups are skipped.
    missingId: {
      id = R.id.iconView;
      ImageView iconView = ViewBindings.findChildViewById(rootView, id);
      if (iconView == null) {
        break missingId;
      }

      id = R.id.valueContainer;
      LinearLayout valueContainer = ViewBindings.findChildViewById(rootView, id);
      if (valueContainer == null) {
        break missingId;
      }

      id = R.id.valueText;
      TextView valueText = ViewBindings.findChildViewById(rootView, id);
      if (valueText == null) {
        break missingId;
      }

      // Reached only after all three children are found. The cast requires the root to be a
      // RelativeLayout.
      return new CardAdditionalFieldPurposeViewBinding((RelativeLayout) rootView, iconView,
          valueContainer, valueText);
    }
    // For example, if iconView and valueContainer are found but valueText is missing, id equals
    // R.id.valueText and the message ends with its package:id/valueText name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
