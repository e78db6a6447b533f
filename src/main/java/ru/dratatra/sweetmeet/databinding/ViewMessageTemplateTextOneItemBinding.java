/*
 * Wraps one inflated row layout holding a container, an icon and a text view, so callers get typed
 * references instead of repeated id lookups. Callers either use inflate, which inflates the
 * layout, optionally adds it to a parent and then calls bind, or call bind directly on a root they
 * already hold. bind resolves each child by id in a fixed order and builds the immutable binding
 * only when all three are found; otherwise it throws, naming the first absent id.
 */
package ru.dratatra.sweetmeet.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.dratatra.sweetmeet.R;

public final class ViewMessageTemplateTextOneItemBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final LinearLayout templMessagesContainer;

  @NonNull
  public final ImageView templMessagesIcn;

  @NonNull
  public final TextView templMessagesText;

  private ViewMessageTemplateTextOneItemBinding(@NonNull RelativeLayout rootView,
      @NonNull LinearLayout templMessagesContainer, @NonNull ImageView templMessagesIcn,
      @NonNull TextView templMessagesText) {
    this.rootView = rootView;
    this.templMessagesContainer = templMessagesContainer;
    this.templMessagesIcn = templMessagesIcn;
    this.templMessagesText = templMessagesText;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewMessageTemplateTextOneItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewMessageTemplateTextOneItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passes false even when a parent is given. The parent only supplies layout params; attaching
    // here would make the inflater return the parent instead of the new root that bind needs.
    View root = inflater.inflate(R.layout.view_message_template_text_one_item, parent, false);
    // A true attachToParent requires a non-null parent, since addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewMessageTemplateTextOneItemBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its id.
    int id;
    missingId: {
      id = R.id.templ_messages_container;
      LinearLayout templMessagesContainer = ViewBindings.findChildViewById(rootView, id);
      if (templMessagesContainer == null) {
        break missingId;
      }

      id = R.id.templ_messages_icn;
      ImageView templMessagesIcn = ViewBindings.findChildViewById(rootView, id);
      if (templMessagesIcn == null) {
        break missingId;
      }

      id = R.id.templ_messages_text;
      TextView templMessagesText = ViewBindings.findChildViewById(rootView, id);
      if (templMessagesText == null) {
        break missingId;
      }

      // The cast requires the layout's root to be a RelativeLayout; any other root type throws
      // ClassCastException here.
      return new ViewMessageTemplateTextOneItemBinding((RelativeLayout) rootView,
          templMessagesContainer, templMessagesIcn, templMessagesText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
