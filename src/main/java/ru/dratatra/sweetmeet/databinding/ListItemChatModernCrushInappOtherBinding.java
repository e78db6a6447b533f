/*
 * Holds the ten views of the list_item_chat_modern_crush_inapp_other layout: a button, two
 * RoundedImageView avatars, three text views, an ImageView, a LinearLayout, a LottieAnimationView
 * and the root. bind searches rootView for nine of them by id in a fixed order, uses the
 * RelativeLayout root itself as crushInappRoot, and passes everything to the private constructor.
 * The inflate overloads inflate the layout and then delegate to bind. A single missing view aborts
 * the build with a NullPointerException carrying that view's resource name, so a binding either
 * has every field set or does not exist.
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

import com.airbnb.lottie.LottieAnimationView;
import com.makeramen.roundedimageview.RoundedImageView;

import ru.dratatra.sweetmeet.R;

/**
 * Final with a private constructor, so bind is the only way to obtain an instance.
 */
public final class ListItemChatModernCrushInappOtherBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final Button crushInappBtn;

  @NonNull
  public final RoundedImageView crushInappMyAvatar;

  @NonNull
  public final RoundedImageView crushInappOtherAvatar;

  @NonNull
  public final TextView crushInappPrice;

  @NonNull
  public final ImageView crushInappQuestionMark;

  /**
   * Refers to the same RelativeLayout as rootView rather than to a child.
   */
  @NonNull
  public final RelativeLayout crushInappRoot;

  @NonNull
  public final TextView crushInappSubtitle;

  @NonNull
  public final TextView crushInappTitle;

  @NonNull
  public final LinearLayout crushRewardedPrice;

  @NonNull
  public final LottieAnimationView heartsInapp;

  private ListItemChatModernCrushInappOtherBinding(@NonNull RelativeLayout rootView,
      @NonNull Button crushInappBtn, @NonNull RoundedImageView crushInappMyAvatar,
      @NonNull RoundedImageView crushInappOtherAvatar, @NonNull TextView crushInappPrice,
      @NonNull ImageView crushInappQuestionMark, @NonNull RelativeLayout crushInappRoot,
      @NonNull TextView crushInappSubtitle, @NonNull TextView crushInappTitle,
      @NonNull LinearLayout crushRewardedPrice, @NonNull LottieAnimationView heartsInapp) {
    this.rootView = rootView;
    this.crushInappBtn = crushInappBtn;
    this.crushInappMyAvatar = crushInappMyAvatar;
    this.crushInappOtherAvatar = crushInappOtherAvatar;
    this.crushInappPrice = crushInappPrice;
    this.crushInappQuestionMark = crushInappQuestionMark;
    this.crushInappRoot = crushInappRoot;
    this.crushInappSubtitle = crushInappSubtitle;
    this.crushInappTitle = crushInappTitle;
    this.crushRewardedPrice = crushRewardedPrice;
    this.heartsInapp = heartsInapp;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ListItemChatModernCrushInappOtherBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent the root gets no container layout parameters and stays detached until the
    // caller adds it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ListItemChatModernCrushInappOtherBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here. parent only informs the layout parameters, and attachment
    // is handled below, which needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.list_item_chat_modern_crush_inapp_other, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListItemChatModernCrushInappOtherBinding bind(@NonNull View rootView) {
    // A missing child breaks out of the block; the last id tried is then reported.
    int id;
    // Nine lookups run in field order, and the first null breaks out with id still set to that
    // view's id. For example, if every view up to crush_inapp_question_mark is found and
    // crush_inapp_subtitle is not, the message names crush_inapp_subtitle, and the later views are
    // never searched.
    missingId: {
      id = R.id.crush_inapp_btn;
      Button crushInappBtn = ViewBindings.findChildViewById(rootView, id);
      if (crushInappBtn == null) {
        break missingId;
      }

      id = R.id.crush_inapp_my_avatar;
      RoundedImageView crushInappMyAvatar = ViewBindings.findChildViewById(rootView, id);
      if (crushInappMyAvatar == null) {
        break missingId;
      }

      id = R.id.crush_inapp_other_avatar;
      RoundedImageView crushInappOtherAvatar = ViewBindings.findChildViewById(rootView, id);
      if (crushInappOtherAvatar == null) {
        break missingId;
      }

      id = R.id.crush_inapp_price;
      TextView crushInappPrice = ViewBindings.findChildViewById(rootView, id);
      if (crushInappPrice == null) {
        break missingId;
      }

      id = R.id.crush_inapp_question_mark;
      ImageView crushInappQuestionMark = ViewBindings.findChildViewById(rootView, id);
      if (crushInappQuestionMark == null) {
        break missingId;
      }

      // No lookup is needed for the root, so id keeps its last value; the next assignment replaces
      // it before any further break.
      RelativeLayout crushInappRoot = (RelativeLayout) rootView;

      id = R.id.crush_inapp_subtitle;
      TextView crushInappSubtitle = ViewBindings.findChildViewById(rootView, id);
      if (crushInappSubtitle == null) {
        break missingId;
      }

      id = R.id.crush_inapp_title;
      TextView crushInappTitle = ViewBindings.findChildViewById(rootView, id);
      if (crushInappTitle == null) {
        break missingId;
      }

      id = R.id.crush_rewarded_price;
      LinearLayout crushRewardedPrice = ViewBindings.findChildViewById(rootView, id);
      if (crushRewardedPrice == null) {
        break missingId;
      }

      id = R.id.hearts_inapp;
      LottieAnimationView heartsInapp = ViewBindings.findChildViewById(rootView, id);
      if (heartsInapp == null) {
        break missingId;
      }

      return new ListItemChatModernCrushInappOtherBinding((RelativeLayout) rootView, crushInappBtn,
          crushInappMyAvatar, crushInappOtherAvatar, crushInappPrice, crushInappQuestionMark,
          crushInappRoot, crushInappSubtitle, crushInappTitle, crushRewardedPrice, heartsInapp);
    }
    // Builds a readable resource name from the id for the exception.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
