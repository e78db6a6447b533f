/*
 * Binds the view_vip_status_main_frame layout, whose RelativeLayout root contains an AppCompat
 * Toolbar, a title TextView and a FrameLayout. As in the other bindings, inflate always ends in
 * bind. bind resolves the three ids and either builds the binding or throws with the name of the
 * first missing id.
 */
package ru.dratatra.sweetmeet.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.dratatra.sweetmeet.R;

public final class ViewVipStatusMainFrameBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Typed as the AppCompat Toolbar, so the view with id toolbar must be that class or a subclass,
   * or the assignment in bind fails with a ClassCastException.
   */
  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final FrameLayout vipStatusMainFrame;

  @NonNull
  public final TextView vipStatusToolbarTitleTextView;

  private ViewVipStatusMainFrameBinding(@NonNull RelativeLayout rootView, @NonNull Toolbar toolbar,
      @NonNull FrameLayout vipStatusMainFrame,
      @NonNull TextView vipStatusToolbarTitleTextView) {
    this.rootView = rootView;
    this.toolbar = toolbar;
    this.vipStatusMainFrame = vipStatusMainFrame;
    this.vipStatusToolbarTitleTextView = vipStatusToolbarTitleTextView;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewVipStatusMainFrameBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewVipStatusMainFrameBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false keeps the returned View as the inflated root rather than parent, which is
    // what bind and the cast to RelativeLayout expect.
    View root = inflater.inflate(R.layout.view_vip_status_main_frame, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewVipStatusMainFrameBinding bind(@NonNull View rootView) {
    // Each lookup stores its id first so the first missing view can be reported.
    int id;
    // Toolbar is checked first, then the frame, then the title. A missing title is reported only
    // when the other two exist.
    missingId: {
      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.vip_status_main_frame;
      FrameLayout vipStatusMainFrame = ViewBindings.findChildViewById(rootView, id);
      if (vipStatusMainFrame == null) {
        break missingId;
      }

      id = R.id.vip_status_toolbar_title_text_view;
      TextView vipStatusToolbarTitleTextView = ViewBindings.findChildViewById(rootView, id);
      if (vipStatusToolbarTitleTextView == null) {
        break missingId;
      }

      // The cast requires the layout's top-level element to be a RelativeLayout.
      return new ViewVipStatusMainFrameBinding((RelativeLayout) rootView, toolbar,
          vipStatusMainFrame, vipStatusToolbarTitleTextView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
