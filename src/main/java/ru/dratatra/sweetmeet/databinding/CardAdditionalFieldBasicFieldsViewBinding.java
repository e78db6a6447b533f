/*
 * Wraps the card_additional_field_basic_fields_view layout, pairing its RelativeLayout root with a
 * required ImageView and TextView. Both inflate overloads produce a root and pass it to bind. bind
 * resolves the two children in a fixed order and either builds the binding or throws naming the
 * first one it could not find.
 */
package ru.dratatra.sweetmeet.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.dratatra.sweetmeet.R;

public final class CardAdditionalFieldBasicFieldsViewBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView iconView;

  @NonNull
  public final TextView valueText;

  /**
   * Private, so instances come only from bind, which has already checked that every argument was
   * found.
   */
  private CardAdditionalFieldBasicFieldsViewBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView iconView, @NonNull TextView valueText) {
    this.rootView = rootView;
    this.iconView = iconView;
    this.valueText = valueText;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CardAdditionalFieldBasicFieldsViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CardAdditionalFieldBasicFieldsViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is inflated unattached so that the inflater returns it directly. It is added to
    // parent only when attachToParent is true, which requires parent to be non-null.
    View root = inflater.inflate(R.layout.card_additional_field_basic_fields_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CardAdditionalFieldBasicFieldsViewBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // iconView is looked up before valueText. If both are missing, the exception reports iconView,
    // because the block exits at the first null.
    missingId: {
      id = R.id.iconView;
      ImageView iconView = ViewBindings.findChildViewById(rootView, id);
      if (iconView == null) {
        break missingId;
      }

      id = R.id.valueText;
      TextView valueText = ViewBindings.findChildViewById(rootView, id);
      if (valueText == null) {
        break missingId;
      }

      return new CardAdditionalFieldBasicFieldsViewBinding((RelativeLayout) rootView, iconView,
          valueText);
    }
    // getResourceName turns the numeric id back into a readable package:id/entry name for the
    // message. It would itself throw Resources.NotFoundException if the id were unknown to the
    // root's resources.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
