/*
 * Gives typed access to an icon and a text view inside a LinearLayout root for an additional-info
 * list item. Both inflate overloads pass their result to bind. bind checks both children and
 * builds the binding only if each is present, otherwise it throws an error naming the missing id.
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

public final class ViewGameCardListAdditionalInfoItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView icon;

  @NonNull
  public final TextView text;

  private ViewGameCardListAdditionalInfoItemBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView icon, @NonNull TextView text) {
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
  public static ViewGameCardListAdditionalInfoItemBinding inflate(
      @NonNull LayoutInflater inflater) {
    // The root is inflated without a parent, so it has no container-derived layout params and is
    // not attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewGameCardListAdditionalInfoItemBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // false is passed on purpose. The parent only supplies layout params, and the optional attach
    // is done separately below.
    View root = inflater.inflate(R.layout.view_game_card_list_additional_info_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewGameCardListAdditionalInfoItemBinding bind(@NonNull View rootView) {
    // Tracks the id being looked up so a missing view can be reported by its resource name.
    int id;
    // The icon is looked up before the text. If both are missing, id still holds R.id.icon when
    // the loop breaks, so the icon is the one reported.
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

      // A root that is not a LinearLayout raises ClassCastException here.
      return new ViewGameCardListAdditionalInfoItemBinding((LinearLayout) rootView, icon, text);
    }
    // Resolving the name uses rootView's Resources. Since the id comes from R, it resolves to a
    // name such as "ru.dratatra.sweetmeet:id/icon".
    String missingId = rootView.getResources().getResourceName(id);
    // Both inflate overloads return bind's result directly, so this exception also reaches callers
    // of inflate.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
