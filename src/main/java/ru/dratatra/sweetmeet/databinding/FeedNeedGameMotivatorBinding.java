/*
 * Binds the feed_need_game_motivator layout, whose root is a LinearLayout, to four final typed
 * fields: a button, an image and two text views. The two inflate overloads build the tree and pass
 * the root to bind. bind looks up the four IDs in a fixed order and constructs the binding only
 * when all are present. Any gap raises a NullPointerException whose message holds the full
 * resource name of the first missing view. Fields are final, so each binding stays tied to the
 * tree it was built from.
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

public final class FeedNeedGameMotivatorBinding implements ViewBinding {
  /**
   * Root returned by getRoot, stored after bind casts the passed view to LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button feedNeedGameMotivatorActionButton;

  @NonNull
  public final TextView feedNeedGameMotivatorDescriptionTextView;

  @NonNull
  public final ImageView feedNeedGameMotivatorImageView;

  @NonNull
  public final TextView feedNeedGameMotivatorTitleTextView;

  /**
   * Reachable only through bind, which passes four views it has already checked for null.
   */
  private FeedNeedGameMotivatorBinding(@NonNull LinearLayout rootView,
      @NonNull Button feedNeedGameMotivatorActionButton,
      @NonNull TextView feedNeedGameMotivatorDescriptionTextView,
      @NonNull ImageView feedNeedGameMotivatorImageView,
      @NonNull TextView feedNeedGameMotivatorTitleTextView) {
    this.rootView = rootView;
    this.feedNeedGameMotivatorActionButton = feedNeedGameMotivatorActionButton;
    this.feedNeedGameMotivatorDescriptionTextView = feedNeedGameMotivatorDescriptionTextView;
    this.feedNeedGameMotivatorImageView = feedNeedGameMotivatorImageView;
    this.feedNeedGameMotivatorTitleTextView = feedNeedGameMotivatorTitleTextView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FeedNeedGameMotivatorBinding inflate(@NonNull LayoutInflater inflater) {
    // Equivalent to inflate(inflater, null, false): the root is created without a parent and left
    // detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FeedNeedGameMotivatorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attach stays false so inflate returns the LinearLayout root rather than parent, while
    // parent, when given, still shapes the layout parameters.
    View root = inflater.inflate(R.layout.feed_need_game_motivator, parent, false);
    if (attachToParent) {
      // Runs only with attachToParent true and needs a non-null parent, otherwise addView throws
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FeedNeedGameMotivatorBinding bind(@NonNull View rootView) {
    // Leaves the block at the first missing view; id then holds that view's ID.
    int id;
    missingId: {
      id = R.id.feed_need_game_motivator_action_button;
      // The button is checked first, so a layout missing both the button and the title reports
      // feed_need_game_motivator_action_button.
      Button feedNeedGameMotivatorActionButton = ViewBindings.findChildViewById(rootView, id);
      if (feedNeedGameMotivatorActionButton == null) {
        break missingId;
      }

      id = R.id.feed_need_game_motivator_description_text_view;
      TextView feedNeedGameMotivatorDescriptionTextView = ViewBindings.findChildViewById(rootView, id);
      if (feedNeedGameMotivatorDescriptionTextView == null) {
        break missingId;
      }

      id = R.id.feed_need_game_motivator_image_view;
      ImageView feedNeedGameMotivatorImageView = ViewBindings.findChildViewById(rootView, id);
      if (feedNeedGameMotivatorImageView == null) {
        break missingId;
      }

      id = R.id.feed_need_game_motivator_title_text_view;
      TextView feedNeedGameMotivatorTitleTextView = ViewBindings.findChildViewById(rootView, id);
      if (feedNeedGameMotivatorTitleTextView == null) {
        break missingId;
      }

      // Reached only after all four lookups succeed; a root that is not a LinearLayout makes this
      // cast throw ClassCastException.
      return new FeedNeedGameMotivatorBinding((LinearLayout) rootView,
          feedNeedGameMotivatorActionButton, feedNeedGameMotivatorDescriptionTextView,
          feedNeedGameMotivatorImageView, feedNeedGameMotivatorTitleTextView);
    }
    // id holds the failed lookup's ID, e.g. the image view's, and getResourceName expands it to
    // "ru.dratatra.sweetmeet:id/feed_need_game_motivator_image_view".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
