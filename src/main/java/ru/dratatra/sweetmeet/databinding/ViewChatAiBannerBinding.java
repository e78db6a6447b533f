/*
 * Gives typed access to the view_chat_ai_banner layout: an icon image and two texts. Unlike the
 * other bindings here, inflate always inflates straight into a required parent. The binding's root
 * is then that parent, not a separate root view.
 */
package ru.dratatra.sweetmeet.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.dratatra.sweetmeet.R;

public final class ViewChatAiBannerBinding implements ViewBinding {
  /**
   * Typed as View because it holds whatever view was passed to bind, and no cast is made.
   */
  @NonNull
  private final View rootView;

  @NonNull
  public final ImageView icIcon;

  @NonNull
  public final TextView ivTextWhy;

  @NonNull
  public final TextView ivText;

  private ViewChatAiBannerBinding(@NonNull View rootView, @NonNull ImageView icIcon, @NonNull TextView ivTextWhy, @NonNull TextView ivText) {
    this.rootView = rootView;
    this.icIcon = icIcon;
    this.ivTextWhy = ivTextWhy;
    this.ivText = ivText;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewChatAiBannerBinding inflate(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
    // Checked explicitly because the @NonNull annotation alone does not stop a null at run time.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // Given a parent and no attach flag, the inflater adds the layout's views to parent, so bind
    // then searches parent itself.
    inflater.inflate(R.layout.view_chat_ai_banner, parent);
    return bind(parent);
  }

  @NonNull
  public static ViewChatAiBannerBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.icIcon;
      ImageView icIcon = ViewBindings.findChildViewById(rootView, id);
      if (icIcon == null) {
        break missingId;
      }

      id = R.id.ivTextWhy;
      TextView ivTextWhy = ViewBindings.findChildViewById(rootView, id);
      if (ivTextWhy == null) {
        break missingId;
      }

      id = R.id.ivText;
      TextView ivText = ViewBindings.findChildViewById(rootView, id);
      if (ivText == null) {
        break missingId;
      }

      return new ViewChatAiBannerBinding(rootView, icIcon, ivTextWhy, ivText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
