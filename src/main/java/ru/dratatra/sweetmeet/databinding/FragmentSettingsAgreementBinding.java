/*
 * Binds the agreement layout, a RelativeLayout with a WebView and a ProgressBar, and exposes both
 * as final fields. inflate expands the layout resource and passes its root to bind. bind requires
 * both children by id and reports the first missing one by resource name, checking
 * webViewAgreement before webViewProgress.
 */
package ru.dratatra.sweetmeet.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.dratatra.sweetmeet.R;

public final class FragmentSettingsAgreementBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Only the view reference is held; loading content and toggling the progress bar are left to
   * callers.
   */
  @NonNull
  public final WebView webViewAgreement;

  @NonNull
  public final ProgressBar webViewProgress;

  private FragmentSettingsAgreementBinding(@NonNull RelativeLayout rootView,
      @NonNull WebView webViewAgreement, @NonNull ProgressBar webViewProgress) {
    this.rootView = rootView;
    this.webViewAgreement = webViewAgreement;
    this.webViewProgress = webViewProgress;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSettingsAgreementBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSettingsAgreementBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_settings_agreement, parent, false);
    // parent must be non-null when attaching; inflate was told not to attach so that bind gets the
    // layout root.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSettingsAgreementBinding bind(@NonNull View rootView) {
    // Each lookup records its id; a missing view breaks out so that id can be reported.
    int id;
    missingId: {
      id = R.id.webViewAgreement;
      WebView webViewAgreement = ViewBindings.findChildViewById(rootView, id);
      if (webViewAgreement == null) {
        break missingId;
      }

      id = R.id.webViewProgress;
      ProgressBar webViewProgress = ViewBindings.findChildViewById(rootView, id);
      if (webViewProgress == null) {
        break missingId;
      }

      // A root that is not a RelativeLayout throws ClassCastException here.
      return new FragmentSettingsAgreementBinding((RelativeLayout) rootView, webViewAgreement,
          webViewProgress);
    }
    // id still holds the value from the lookup that failed.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
