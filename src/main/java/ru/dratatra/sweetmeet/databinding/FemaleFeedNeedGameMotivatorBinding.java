/*
 * Binds the three required views of the female feed need-game motivator layout to public fields,
 * in the same way as the other bindings: inflate creates the view tree and passes its root to
 * bind. bind resolves the action button, the image and the title in that order and builds the
 * binding only when all three exist. As a result, a returned binding never holds a null field, and
 * a layout that lacks a view fails loudly at bind time rather than later, when the view is used.
 */
package ru.dratatra.sweetmeet.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.dratatra.sweetmeet.R;

public final class FemaleFeedNeedGameMotivatorBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button feedNeedGameMotivatorActionButton;

  @NonNull
  public final ImageView feedNeedGameMotivatorImageView;

  @NonNull
  public final TextView feedNeedGameMotivatorTitleTextView;

  private FemaleFeedNeedGameMotivatorBinding(@NonNull LinearLayout rootView,
      @NonNull Button feedNeedGameMotivatorActionButton,
      @NonNull ImageView feedNeedGameMotivatorImageView,
      @NonNull TextView feedNeedGameMotivatorTitleTextView) {
    this.rootView = rootView;
    this.feedNeedGameMotivatorActionButton = feedNeedGameMotivatorActionButton;
    this.feedNeedGameMotivatorImageView = feedNeedGameMotivatorImageView;
    this.feedNeedGameMotivatorTitleTextView = feedNeedGameMotivatorTitleTextView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FemaleFeedNeedGameMotivatorBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FemaleFeedNeedGameMotivatorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaches by hand after inflating with attach set to false, so the returned binding always
    // wraps the layout's own root and not the parent; attachToParent true with a null parent
    // throws at addView.
    View root = inflater.inflate(R.layout.female_feed_need_game_motivator, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FemaleFeedNeedGameMotivatorBinding bind(@NonNull View rootView) {
    // Breaks out on the first missing view so its ID can be reported.
    int id;
    missingId: {
      id = R.id.feed_need_game_motivator_action_button;
      Button feedNeedGameMotivatorActionButton = ViewBindings.findChildViewById(rootView, id);
      if (feedNeedGameMotivatorActionButton == null) {
        break missingId;
      }

      id = R.id.feed_need_game_motivator_image_view;
      // If this lookup fails, the button found above is discarded and the title is never searched.
      ImageView feedNeedGameMotivatorImageView = ViewBindings.findChildViewById(rootView, id);
      if (feedNeedGameMotivatorImageView == null) {
        break missingId;
      }

      id = R.id.feed_need_game_motivator_title_text_view;
      TextView feedNeedGameMotivatorTitleTextView = ViewBindings.findChildViewById(rootView, id);
      if (feedNeedGameMotivatorTitleTextView == null) {
        break missingId;
      }

      return new FemaleFeedNeedGameMotivatorBinding((LinearLayout) rootView,
          feedNeedGameMotivatorActionButton, feedNeedGameMotivatorImageView,
          feedNeedGameMotivatorTitleTextView);
    }
    // For example, if only the title is missing, id holds the title ID here and the exception
    // message names it.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
