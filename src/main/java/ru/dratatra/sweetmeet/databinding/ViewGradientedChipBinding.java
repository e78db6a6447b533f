/*
 * Gives typed access to a chip layout with an icon and a text view inside a LinearLayout root.
 * Both inflate overloads inflate the layout and pass the root to bind. bind resolves the two
 * children and builds the binding. R.id.icon and R.id.text are the same id constants used by other
 * layouts, which does no harm because each lookup searches only under the rootView it is given.
 */
package ru.dratatra.sweetmeet.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.dratatra.sweetmeet.R;

public final class ViewGradientedChipBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView icon;

  @NonNull
  public final TextView text;

  private ViewGradientedChipBinding(@NonNull LinearLayout rootView, @NonNull ImageView icon,
      @NonNull TextView text) {
    this.rootView = rootView;
    this.icon = icon;
    this.text = text;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewGradientedChipBinding inflate(@NonNull LayoutInflater inflater) {
    // The chip is inflated without a parent. The caller has to add the root to a container before
    // it is laid out there.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewGradientedChipBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only guides layout params. Attaching is done manually below and needs a non-null
    // parent.
    View root = inflater.inflate(R.layout.view_gradiented_chip, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewGradientedChipBinding bind(@NonNull View rootView) {
    // Tracks the id being looked up so a missing view can be reported by its resource name.
    int id;
    // The icon is checked before the text. The first absent id in that order is the one the error
    // reports.
    missingId: {
      id = R.id.icon;
      ImageView icon = ViewBindings.findChildViewById(rootView, id);
      if (icon == null) {
        break missingId;
      }

      id = R.id.text;
      TextView text = ViewBindings.findChildViewById(rootView, id);
      if (text == null) {
        break missingId;
      }

      // The layout root must be a LinearLayout for this cast to succeed.
      return new ViewGradientedChipBinding((LinearLayout) rootView, icon, text);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
