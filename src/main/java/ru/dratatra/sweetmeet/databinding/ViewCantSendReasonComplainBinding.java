/*
 * Binds R.layout.view_cant_send_reason_complain, a RelativeLayout root with two required
 * TextViews, a subtitle and a title. inflate creates the tree and bind resolves both ids before
 * constructing the holder, throwing with the name of whichever one is first missing.
 */
package ru.dratatra.sweetmeet.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.dratatra.sweetmeet.R;

public final class ViewCantSendReasonComplainBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView cantSendReasonSubtitle;

  @NonNull
  public final TextView cantSendReasonTitle;

  /**
   * Private, so bind is the only way to obtain an instance; all three references are stored
   * unchanged.
   */
  private ViewCantSendReasonComplainBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView cantSendReasonSubtitle, @NonNull TextView cantSendReasonTitle) {
    this.rootView = rootView;
    this.cantSendReasonSubtitle = cantSendReasonSubtitle;
    this.cantSendReasonTitle = cantSendReasonTitle;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewCantSendReasonComplainBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewCantSendReasonComplainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.view_cant_send_reason_complain, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * The subtitle is looked up before the title, so if both are absent the message names
   * cant_send_reason_subtitle. rootView must be a RelativeLayout for the cast to succeed.
   */
  @NonNull
  public static ViewCantSendReasonComplainBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.cant_send_reason_subtitle;
      TextView cantSendReasonSubtitle = ViewBindings.findChildViewById(rootView, id);
      if (cantSendReasonSubtitle == null) {
        break missingId;
      }

      id = R.id.cant_send_reason_title;
      TextView cantSendReasonTitle = ViewBindings.findChildViewById(rootView, id);
      if (cantSendReasonTitle == null) {
        break missingId;
      }

      return new ViewCantSendReasonComplainBinding((RelativeLayout) rootView,
          cantSendReasonSubtitle, cantSendReasonTitle);
    }
    // Reached only when a lookup returned null; id is the id of that lookup.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
