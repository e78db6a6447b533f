/*
 * Binds the version_footer layout, exposing four text views under a LinearLayout root: debugBuild,
 * userId, versionCode and versionName. inflate creates the root and passes it to bind, which finds
 * each text view in turn. A holder comes back only when all four exist, so callers fill the texts
 * without null checks.
 */
package ru.dratatra.sweetmeet.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.dratatra.sweetmeet.R;

public final class VersionFooterBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView debugBuild;

  @NonNull
  public final TextView userId;

  @NonNull
  public final TextView versionCode;

  @NonNull
  public final TextView versionName;

  private VersionFooterBinding(@NonNull LinearLayout rootView, @NonNull TextView debugBuild,
      @NonNull TextView userId, @NonNull TextView versionCode, @NonNull TextView versionName) {
    this.rootView = rootView;
    this.debugBuild = debugBuild;
    this.userId = userId;
    this.versionCode = versionCode;
    this.versionName = versionName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static VersionFooterBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static VersionFooterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, if any, supplies layout params only; attaching is the separate addView step
    // guarded below.
    View root = inflater.inflate(R.layout.version_footer, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static VersionFooterBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; id holds the one reported when missing.
    int id;
    missingId: {
      // Checked first, so a footer missing both debugBuild and versionName reports only
      // debugBuild; the others are never searched once one fails.
      id = R.id.debugBuild;
      TextView debugBuild = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (debugBuild == null) {
        break missingId;
      }

      id = R.id.userId;
      TextView userId = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (userId == null) {
        break missingId;
      }

      id = R.id.versionCode;
      TextView versionCode = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (versionCode == null) {
        break missingId;
      }

      id = R.id.versionName;
      TextView versionName = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (versionName == null) {
        break missingId;
      }

      // Every field passed here is non-null by construction; the LinearLayout cast fails with
      // ClassCastException if bind is handed a root of another type.
      return new VersionFooterBinding((LinearLayout) rootView, debugBuild, userId, versionCode,
          versionName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
