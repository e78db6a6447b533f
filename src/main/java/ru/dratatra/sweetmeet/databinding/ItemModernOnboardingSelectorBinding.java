/*
 * Wraps the onboarding selector row, a RelativeLayout root that holds one radio button. inflate
 * builds the view tree and hands it to bind, which checks for the button and either returns the
 * binding or throws naming the missing id.
 */
package ru.dratatra.sweetmeet.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioButton;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.dratatra.sweetmeet.R;

public final class ItemModernOnboardingSelectorBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RadioButton rbItem;

  private ItemModernOnboardingSelectorBinding(@NonNull RelativeLayout rootView,
      @NonNull RadioButton rbItem) {
    this.rootView = rootView;
    this.rbItem = rbItem;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemModernOnboardingSelectorBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemModernOnboardingSelectorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is applied by hand after inflation, so passing true with a null parent fails
    // at addView.
    View root = inflater.inflate(R.layout.item_modern_onboarding_selector, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemModernOnboardingSelectorBinding bind(@NonNull View rootView) {
    // Each lookup records its id so the first missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.rbItem;
      RadioButton rbItem = ViewBindings.findChildViewById(rootView, id);
      if (rbItem == null) {
        break missingId;
      }

      // Reached only when rbItem exists; the root itself must be a RelativeLayout or the cast
      // throws.
      return new ItemModernOnboardingSelectorBinding((RelativeLayout) rootView, rbItem);
    }
    // With a single lookup, id here can only be R.id.rbItem.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
