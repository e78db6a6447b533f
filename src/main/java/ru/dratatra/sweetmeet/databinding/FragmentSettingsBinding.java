/*
 * Binds the fragment_settings layout, rooted at a FrameLayout, to a ListView and a TextView so
 * callers can use them without their own id lookups. The inflate overloads produce the view tree
 * and pass it to bind. bind returns an instance only when both children are found; otherwise it
 * throws a NullPointerException naming the missing id.
 */
package ru.dratatra.sweetmeet.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ListView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.dratatra.sweetmeet.R;

public final class FragmentSettingsBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ListView listSettings;

  @NonNull
  public final TextView settingsUserSearch;

  private FragmentSettingsBinding(@NonNull FrameLayout rootView, @NonNull ListView listSettings,
      @NonNull TextView settingsUserSearch) {
    this.rootView = rootView;
    this.listSettings = listSettings;
    this.settingsUserSearch = settingsUserSearch;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSettingsBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent with false means the root is not attached and its layout parameters are not
    // tied to any container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSettingsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // When attachToParent is true, parent must be non-null, because attaching is done by addView
    // below and not by the inflater.
    View root = inflater.inflate(R.layout.fragment_settings, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSettingsBinding bind(@NonNull View rootView) {
    int id;
    // listSettings is checked before settings_user_search, so if both are absent the error names
    // listSettings.
    missingId: {
      id = R.id.listSettings;
      ListView listSettings = ViewBindings.findChildViewById(rootView, id);
      if (listSettings == null) {
        break missingId;
      }

      id = R.id.settings_user_search;
      TextView settingsUserSearch = ViewBindings.findChildViewById(rootView, id);
      if (settingsUserSearch == null) {
        break missingId;
      }

      // Throws a ClassCastException if the root of the bound tree is not a FrameLayout.
      return new FragmentSettingsBinding((FrameLayout) rootView, listSettings, settingsUserSearch);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
