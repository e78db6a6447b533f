/*
 * Gives typed access to the title text of a manifest rule item inside a LinearLayout root. Both
 * inflate overloads inflate the layout and end in bind. bind looks up the title view and builds
 * the binding, or throws an error naming the id if it is absent.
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

public final class ViewManifestRuleItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView manifestRuleTitle;

  private ViewManifestRuleItemBinding(@NonNull LinearLayout rootView,
      @NonNull TextView manifestRuleTitle) {
    this.rootView = rootView;
    this.manifestRuleTitle = manifestRuleTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewManifestRuleItemBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root has no layout params from a container and is not attached anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewManifestRuleItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is left to the addView below so that inflation itself never attaches. parent must
    // be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.view_manifest_rule_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewManifestRuleItemBinding bind(@NonNull View rootView) {
    // Tracks the id being looked up so a missing view can be reported by its resource name.
    int id;
    // The single required child is manifest_rule_title, so a failure always reports that id.
    missingId: {
      id = R.id.manifest_rule_title;
      TextView manifestRuleTitle = ViewBindings.findChildViewById(rootView, id);
      if (manifestRuleTitle == null) {
        break missingId;
      }

      // The layout root must be a LinearLayout, or the cast throws ClassCastException.
      return new ViewManifestRuleItemBinding((LinearLayout) rootView, manifestRuleTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
