/*
 * Binds the fragment_modern_game_empty layout: a RelativeLayout root holding an image, a title, a
 * subtitle, a reset Button and a navigate LinearLayout. Both inflate overloads end in bind, which
 * looks up five required ids in order and throws at the first one that is missing. Only then does
 * it build the immutable holder.
 */
package ru.dratatra.sweetmeet.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.dratatra.sweetmeet.R;

/**
 * Its fields are all set once through the private constructor, which only bind calls.
 */
@SuppressWarnings("all")
public final class FragmentModernGameEmptyBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView image;

  @NonNull
  public final LinearLayout navigateBtn;

  @NonNull
  public final Button resetBtn;

  @NonNull
  public final TextView subtitle;

  @NonNull
  public final TextView title;

  private FragmentModernGameEmptyBinding(@NonNull RelativeLayout rootView, @NonNull ImageView image,
      @NonNull LinearLayout navigateBtn, @NonNull Button resetBtn, @NonNull TextView subtitle,
      @NonNull TextView title) {
    this.rootView = rootView;
    this.image = image;
    this.navigateBtn = navigateBtn;
    this.resetBtn = resetBtn;
    this.subtitle = subtitle;
    this.title = title;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentModernGameEmptyBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent, the root is neither attached nor given parent-derived layout params; the
    // caller adds it to a hierarchy.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentModernGameEmptyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so that bind receives the layout root; when attachToParent is true,
    // the explicit addView below does the attaching and needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_modern_game_empty, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentModernGameEmptyBinding bind(@NonNull View rootView) {
    int id;
    // Any failed lookup breaks here with id still set to the missing view's id, so the message
    // names it. For example, if only subtitle is absent, the image, navigateBtn and resetBtn
    // lookups succeed and the error names subtitle.
    missingId: {
      id = R.id.image;
      ImageView image = ViewBindings.findChildViewById(rootView, id);
      if (image == null) {
        break missingId;
      }

      id = R.id.navigateBtn;
      LinearLayout navigateBtn = ViewBindings.findChildViewById(rootView, id);
      if (navigateBtn == null) {
        break missingId;
      }

      id = R.id.resetBtn;
      Button resetBtn = ViewBindings.findChildViewById(rootView, id);
      if (resetBtn == null) {
        break missingId;
      }

      id = R.id.subtitle;
      TextView subtitle = ViewBindings.findChildViewById(rootView, id);
      if (subtitle == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // The cast assumes the layout root is a RelativeLayout; another root type fails with
      // ClassCastException.
      return new FragmentModernGameEmptyBinding((RelativeLayout) rootView, image, navigateBtn,
          resetBtn, subtitle, title);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
