/*
 * Gives typed access to one template item: a LinearLayout container and an icon ImageView under a
 * RelativeLayout root. Both inflate overloads inflate the layout and delegate to bind. bind
 * resolves the container and then the icon before building the binding. When a child is absent it
 * throws an error naming the first missing id.
 */
package ru.dratatra.sweetmeet.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.dratatra.sweetmeet.R;

public final class ViewMessageTemplateSmileOneItemBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final LinearLayout templMessagesContainer;

  @NonNull
  public final ImageView templMessagesIcn;

  private ViewMessageTemplateSmileOneItemBinding(@NonNull RelativeLayout rootView,
      @NonNull LinearLayout templMessagesContainer, @NonNull ImageView templMessagesIcn) {
    this.rootView = rootView;
    this.templMessagesContainer = templMessagesContainer;
    this.templMessagesIcn = templMessagesIcn;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewMessageTemplateSmileOneItemBinding inflate(@NonNull LayoutInflater inflater) {
    // The root is inflated detached, so the caller has to add it to a container before it appears.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewMessageTemplateSmileOneItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches here. The addView below does that only when attachToParent is
    // set, and it needs a non-null parent.
    View root = inflater.inflate(R.layout.view_message_template_smile_one_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewMessageTemplateSmileOneItemBinding bind(@NonNull View rootView) {
    // Tracks the id being looked up so a missing view can be reported by its resource name.
    int id;
    // The container is checked first, then the icon. If both are missing, id still holds
    // templ_messages_container and that is the id reported.
    missingId: {
      id = R.id.templ_messages_container;
      // The generic lookup casts at assignment. A view with this id that is not a LinearLayout
      // throws ClassCastException rather than being treated as missing.
      LinearLayout templMessagesContainer = ViewBindings.findChildViewById(rootView, id);
      if (templMessagesContainer == null) {
        break missingId;
      }

      id = R.id.templ_messages_icn;
      ImageView templMessagesIcn = ViewBindings.findChildViewById(rootView, id);
      if (templMessagesIcn == null) {
        break missingId;
      }

      // The root must be a RelativeLayout for this cast to succeed.
      return new ViewMessageTemplateSmileOneItemBinding((RelativeLayout) rootView,
          templMessagesContainer, templMessagesIcn);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
