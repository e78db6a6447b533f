/*
 * Binds the six child views of dialog_feed_mutal_reward_view, under a RelativeLayout root, to
 * final fields. Both inflate overloads inflate the layout without attaching, optionally add it to
 * the parent, and hand it to bind. bind looks up avatar, close, desc, divider, positiveBtn and
 * username in turn, and it calls the private constructor only when every one is found. The first
 * missing id instead produces a NullPointerException that carries its resource name.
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

import com.makeramen.roundedimageview.RoundedImageView;

import ru.dratatra.sweetmeet.R;

/**
 * Every public field is final and non-null, since the only constructor call follows six successful
 * lookups.
 */
public final class DialogFeedMutalRewardViewBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * avatar is a RoundedImageView from the makeramen library, so the layout must use that class at
   * this id, or bind's typed local throws ClassCastException.
   */
  @NonNull
  public final RoundedImageView avatar;

  @NonNull
  public final ImageView close;

  @NonNull
  public final TextView desc;

  /**
   * divider is an ImageView, like close; both lookups assign to ImageView locals.
   */
  @NonNull
  public final ImageView divider;

  @NonNull
  public final LinearLayout positiveBtn;

  @NonNull
  public final TextView username;

  private DialogFeedMutalRewardViewBinding(@NonNull RelativeLayout rootView,
      @NonNull RoundedImageView avatar, @NonNull ImageView close, @NonNull TextView desc,
      @NonNull ImageView divider, @NonNull LinearLayout positiveBtn, @NonNull TextView username) {
    this.rootView = rootView;
    this.avatar = avatar;
    this.close = close;
    this.desc = desc;
    this.divider = divider;
    this.positiveBtn = positiveBtn;
    this.username = username;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogFeedMutalRewardViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogFeedMutalRewardViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so the inflated RelativeLayout root, not the parent, is returned
    // and then bound. attachToParent true with a null parent throws NullPointerException at
    // addView.
    View root = inflater.inflate(R.layout.dialog_feed_mutal_reward_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogFeedMutalRewardViewBinding bind(@NonNull View rootView) {
    // Each lookup records its id first, so the first missing view can be named in the error.
    int id;
    // Lookups follow constructor order. With close and username both missing, the message names
    // close, and username is never checked.
    missingId: {
      id = R.id.avatar;
      RoundedImageView avatar = ViewBindings.findChildViewById(rootView, id);
      if (avatar == null) {
        break missingId;
      }

      id = R.id.close;
      ImageView close = ViewBindings.findChildViewById(rootView, id);
      if (close == null) {
        break missingId;
      }

      id = R.id.desc;
      TextView desc = ViewBindings.findChildViewById(rootView, id);
      if (desc == null) {
        break missingId;
      }

      id = R.id.divider;
      ImageView divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      id = R.id.positiveBtn;
      LinearLayout positiveBtn = ViewBindings.findChildViewById(rootView, id);
      if (positiveBtn == null) {
        break missingId;
      }

      id = R.id.username;
      TextView username = ViewBindings.findChildViewById(rootView, id);
      if (username == null) {
        break missingId;
      }

      // Runs only after all six lookups succeed; a root that is not a RelativeLayout throws
      // ClassCastException here.
      return new DialogFeedMutalRewardViewBinding((RelativeLayout) rootView, avatar, close, desc,
          divider, positiveBtn, username);
    }
    // For example, if divider is missing, the message ends in ru.dratatra.sweetmeet:id/divider,
    // because getResourceName returns the package:type/entry form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
