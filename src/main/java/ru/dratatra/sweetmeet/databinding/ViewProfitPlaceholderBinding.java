/*
 * Wraps a RelativeLayout-rooted layout and exposes its three named children: two images and one
 * text view. inflate builds the tree and hands the root to bind. bind resolves the ids in a fixed
 * order and returns an instance only when all three exist; otherwise it throws, naming the first
 * id it failed to find.
 */
package ru.dratatra.sweetmeet.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.dratatra.sweetmeet.R;

public final class ViewProfitPlaceholderBinding implements ViewBinding {
  /**
   * Typed as RelativeLayout because bind casts the root to that type before storing it.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView profitImage;

  @NonNull
  public final TextView profitTitle;

  @NonNull
  public final ImageView rope;

  /**
   * Private; bind is the only caller and passes only views it has already found.
   */
  private ViewProfitPlaceholderBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView profitImage, @NonNull TextView profitTitle, @NonNull ImageView rope) {
    this.rootView = rootView;
    this.profitImage = profitImage;
    this.profitTitle = profitTitle;
    this.rope = rope;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewProfitPlaceholderBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent, the root's own layout width and height attributes are not turned into
    // LayoutParams.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewProfitPlaceholderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so bind receives the layout root rather than parent; parent only
    // supplies LayoutParams here.
    View root = inflater.inflate(R.layout.view_profit_placeholder, parent, false);
    // Needs a non-null parent when true; otherwise addView throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewProfitPlaceholderBinding bind(@NonNull View rootView) {
    // The first missing view breaks out with its id for the error message.
    int id;
    missingId: {
      // id is set before each lookup, so after a break it names the failed view; if profit_image
      // and profit_title exist but rope does not, the message names rope.
      id = R.id.profit_image;
      ImageView profitImage = ViewBindings.findChildViewById(rootView, id);
      if (profitImage == null) {
        break missingId;
      }

      id = R.id.profit_title;
      TextView profitTitle = ViewBindings.findChildViewById(rootView, id);
      if (profitTitle == null) {
        break missingId;
      }

      id = R.id.rope;
      ImageView rope = ViewBindings.findChildViewById(rootView, id);
      if (rope == null) {
        break missingId;
      }

      // Reached only when all three lookups succeed; a root that is not a RelativeLayout makes the
      // cast throw ClassCastException.
      return new ViewProfitPlaceholderBinding((RelativeLayout) rootView, profitImage, profitTitle,
          rope);
    }
    // getResourceName gives the package:type/name form of the id for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
