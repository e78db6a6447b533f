/*
 * Binds a feed card about a profile to public final fields: a CardView with action, title and body
 * text, an avatar and a menu icon. inflate builds the layout and hands it to bind, which resolves
 * five children in a fixed order and throws naming the first missing one; the private constructor
 * just stores the results.
 */
package ru.dratatra.sweetmeet.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.facebook.drawee.view.SimpleDraweeView;

import ru.dratatra.sweetmeet.R;

public final class AdapterItemActivityFeedMutualProfileBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final TextView action;

  @NonNull
  public final SimpleDraweeView avatar;

  @NonNull
  public final ImageView more;

  @NonNull
  public final TextView text;

  @NonNull
  public final TextView title;

  private AdapterItemActivityFeedMutualProfileBinding(@NonNull CardView rootView,
      @NonNull TextView action, @NonNull SimpleDraweeView avatar, @NonNull ImageView more,
      @NonNull TextView text, @NonNull TextView title) {
    this.rootView = rootView;
    this.action = action;
    this.avatar = avatar;
    this.more = more;
    this.text = text;
    this.title = title;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    // Returns the stored card typed as CardView, the same object bind received.
    return rootView;
  }

  @NonNull
  public static AdapterItemActivityFeedMutualProfileBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AdapterItemActivityFeedMutualProfileBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached so the call returns the card itself; the optional parent only supplies
    // layout params, and attaching happens below.
    View root = inflater.inflate(R.layout.adapter_item_activity_feed_mutual_profile, parent, false);
    if (attachToParent) {
      // parent must be non-null when attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AdapterItemActivityFeedMutualProfileBinding bind(@NonNull View rootView) {
    // Breaks out of the block with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.action;
      // Lookups run action, avatar, more, text, title; when text and title are both absent, the
      // exception names text because it is reached first.
      TextView action = ViewBindings.findChildViewById(rootView, id);
      if (action == null) {
        break missingId;
      }

      id = R.id.avatar;
      SimpleDraweeView avatar = ViewBindings.findChildViewById(rootView, id);
      if (avatar == null) {
        break missingId;
      }

      id = R.id.more;
      ImageView more = ViewBindings.findChildViewById(rootView, id);
      if (more == null) {
        break missingId;
      }

      id = R.id.text;
      TextView text = ViewBindings.findChildViewById(rootView, id);
      if (text == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // The cast requires the layout root to be a CardView; any other root throws
      // ClassCastException.
      return new AdapterItemActivityFeedMutualProfileBinding((CardView) rootView, action, avatar,
          more, text, title);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
