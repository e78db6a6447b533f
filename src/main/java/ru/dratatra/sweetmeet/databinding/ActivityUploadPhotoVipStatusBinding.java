/*
 * Binds the activity_upload_photo_vip_status layout to typed fields. inflate builds the view tree
 * and hands its root to bind, which finds close_btn, content_frame and main_content by id. bind
 * returns a binding only if all three are found; otherwise it throws naming the first one that is
 * missing. The root must be a HackyDrawerLayout, and it is returned both by getRoot() and through
 * the drawerLayout field.
 */
package ru.dratatra.sweetmeet.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.dratatra.sweetmeet.R;
import ru.dratatra.sweetmeet.widget.HackyDrawerLayout;

public final class ActivityUploadPhotoVipStatusBinding implements ViewBinding {
  @NonNull
  private final HackyDrawerLayout rootView;

  @NonNull
  public final ImageView closeBtn;

  @NonNull
  public final FrameLayout contentFrame;

  @NonNull
  public final HackyDrawerLayout drawerLayout;

  @NonNull
  public final FrameLayout mainContent;

  private ActivityUploadPhotoVipStatusBinding(@NonNull HackyDrawerLayout rootView,
      @NonNull ImageView closeBtn, @NonNull FrameLayout contentFrame,
      @NonNull HackyDrawerLayout drawerLayout, @NonNull FrameLayout mainContent) {
    this.rootView = rootView;
    this.closeBtn = closeBtn;
    this.contentFrame = contentFrame;
    this.drawerLayout = drawerLayout;
    this.mainContent = mainContent;
  }

  @Override
  @NonNull
  public HackyDrawerLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityUploadPhotoVipStatusBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityUploadPhotoVipStatusBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed with attach set to false, so the inflater can use the parent only for
    // the root's layout params and attaching is left to the next step. Passing attachToParent as
    // true with a null parent fails at addView.
    View root = inflater.inflate(R.layout.activity_upload_photo_vip_status, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityUploadPhotoVipStatusBinding bind(@NonNull View rootView) {
    // On a missing view, id holds the id reported in the exception.
    int id;
    // Each step sets id before its search, and a break skips the remaining searches. For example,
    // if close_btn is found and content_frame is absent, id is R.id.content_frame when the break
    // happens, so the exception names it and main_content is never searched.
    missingId: {
      id = R.id.close_btn;
      ImageView closeBtn = ViewBindings.findChildViewById(rootView, id);
      if (closeBtn == null) {
        break missingId;
      }

      id = R.id.content_frame;
      FrameLayout contentFrame = ViewBindings.findChildViewById(rootView, id);
      if (contentFrame == null) {
        break missingId;
      }

      // The root is cast rather than searched for, because findChildViewById looks only beneath
      // the view it is given. A root of any other type throws ClassCastException here.
      HackyDrawerLayout drawerLayout = (HackyDrawerLayout) rootView;

      id = R.id.main_content;
      FrameLayout mainContent = ViewBindings.findChildViewById(rootView, id);
      if (mainContent == null) {
        break missingId;
      }

      return new ActivityUploadPhotoVipStatusBinding((HackyDrawerLayout) rootView, closeBtn,
          contentFrame, drawerLayout, mainContent);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
