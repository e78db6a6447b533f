/*
 * Binds the view_vip_status_modern_main_frame layout, which exposes only a FrameLayout inside a
 * RelativeLayout root. inflate builds the tree and hands it to bind. bind needs just the one child
 * and throws a NullPointerException naming vip_status_main_frame when it is absent.
 */
package ru.dratatra.sweetmeet.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.dratatra.sweetmeet.R;

public final class ViewVipStatusModernMainFrameBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Uses the same id as the frame in the main frame binding, but that binding also requires a
   * toolbar and title, while this one checks nothing else.
   */
  @NonNull
  public final FrameLayout vipStatusMainFrame;

  private ViewVipStatusModernMainFrameBinding(@NonNull RelativeLayout rootView,
      @NonNull FrameLayout vipStatusMainFrame) {
    this.rootView = rootView;
    this.vipStatusMainFrame = vipStatusMainFrame;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewVipStatusModernMainFrameBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewVipStatusModernMainFrameBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.view_vip_status_modern_main_frame, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewVipStatusModernMainFrameBinding bind(@NonNull View rootView) {
    // The lookup stores its id first so a missing view can be reported.
    int id;
    missingId: {
      id = R.id.vip_status_main_frame;
      FrameLayout vipStatusMainFrame = ViewBindings.findChildViewById(rootView, id);
      if (vipStatusMainFrame == null) {
        break missingId;
      }

      // With a single lookup, the labeled block only routes a null to the shared throw; the cast
      // still demands a RelativeLayout root.
      return new ViewVipStatusModernMainFrameBinding((RelativeLayout) rootView, vipStatusMainFrame);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
