/*
 * Wraps the list_item_settings layout, a LinearLayout root with an icon ImageView and two
 * TextViews, in one object with typed fields. The inflate overloads create the tree and pass it to
 * bind. bind finds the three children in a fixed order and returns a binding only if all are
 * present. The private constructor stores the views and is reached only through bind.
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

public final class ListItemSettingsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView settingsIco;

  @NonNull
  public final TextView settingsSubtitle;

  @NonNull
  public final TextView settingsTitle;

  private ListItemSettingsBinding(@NonNull LinearLayout rootView, @NonNull ImageView settingsIco,
      @NonNull TextView settingsSubtitle, @NonNull TextView settingsTitle) {
    this.rootView = rootView;
    this.settingsIco = settingsIco;
    this.settingsSubtitle = settingsSubtitle;
    this.settingsTitle = settingsTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ListItemSettingsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ListItemSettingsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps the inflater from attaching, so the returned view is this layout's root, and
    // parent serves only for layout params.
    View root = inflater.inflate(R.layout.list_item_settings, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListItemSettingsBinding bind(@NonNull View rootView) {
    // Each lookup stores its id first, so a missing view can be reported by name.
    int id;
    // Lookups run icon, subtitle, then title, and the first one that fails stops the search. For
    // example, if settingsIco is found but settingsSubtitle is not, settingsTitle is never looked
    // up.
    missingId: {
      id = R.id.settingsIco;
      ImageView settingsIco = ViewBindings.findChildViewById(rootView, id);
      if (settingsIco == null) {
        break missingId;
      }

      id = R.id.settingsSubtitle;
      TextView settingsSubtitle = ViewBindings.findChildViewById(rootView, id);
      if (settingsSubtitle == null) {
        break missingId;
      }

      id = R.id.settingsTitle;
      TextView settingsTitle = ViewBindings.findChildViewById(rootView, id);
      if (settingsTitle == null) {
        break missingId;
      }

      // Casting happens after all three lookups succeed, so a root that is not a LinearLayout
      // throws ClassCastException here.
      return new ListItemSettingsBinding((LinearLayout) rootView, settingsIco, settingsSubtitle,
          settingsTitle);
    }
    // id holds the last id assigned before the break, which is the first view in lookup order that
    // was not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
