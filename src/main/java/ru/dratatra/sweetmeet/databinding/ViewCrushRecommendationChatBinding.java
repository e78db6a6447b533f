/*
 * Wraps one inflated chat recommendation layout, whose root is a RelativeLayout, and holds typed
 * references to its eight required child views so callers skip repeated id lookups. Both inflate
 * overloads go through the three-argument one, which inflates
 * R.layout.view_crush_recommendation_chat without attaching it and passes the root to bind. bind
 * is the only place that resolves the children. It either returns a binding with every field
 * filled or throws, so each public field is non-null once an instance exists.
 */
package ru.dratatra.sweetmeet.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.makeramen.roundedimageview.RoundedImageView;

import ru.dratatra.sweetmeet.R;

public final class ViewCrushRecommendationChatBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final Button chatRecommendationCta;

  @NonNull
  public final RoundedImageView chatRecommendationMyAva;

  @NonNull
  public final RoundedImageView chatRecommendationOtherAva;

  @NonNull
  public final TextView chatRecommendationPrice;

  @NonNull
  public final TextView chatRecommendationSubtitle;

  @NonNull
  public final TextView chatRecommendationTitle;

  @NonNull
  public final LinearLayout crushRecommendationHeader;

  @NonNull
  public final LinearLayout crushRewardedPrice;

  /**
   * Private, so instances come only from bind after every child has been found; the constructor
   * stores the references without checking them again.
   */
  private ViewCrushRecommendationChatBinding(@NonNull RelativeLayout rootView,
      @NonNull Button chatRecommendationCta, @NonNull RoundedImageView chatRecommendationMyAva,
      @NonNull RoundedImageView chatRecommendationOtherAva,
      @NonNull TextView chatRecommendationPrice, @NonNull TextView chatRecommendationSubtitle,
      @NonNull TextView chatRecommendationTitle,
      @NonNull LinearLayout crushRecommendationHeader, @NonNull LinearLayout crushRewardedPrice) {
    this.rootView = rootView;
    this.chatRecommendationCta = chatRecommendationCta;
    this.chatRecommendationMyAva = chatRecommendationMyAva;
    this.chatRecommendationOtherAva = chatRecommendationOtherAva;
    this.chatRecommendationPrice = chatRecommendationPrice;
    this.chatRecommendationSubtitle = chatRecommendationSubtitle;
    this.chatRecommendationTitle = chatRecommendationTitle;
    this.crushRecommendationHeader = crushRecommendationHeader;
    this.crushRewardedPrice = crushRewardedPrice;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewCrushRecommendationChatBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as inflating with no parent: the view gets no layout params from a parent and is not
    // attached anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewCrushRecommendationChatBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches, so parent only supplies layout params and the view is added
    // afterwards; if attachToParent is true, parent must be non-null or addView throws
    // NullPointerException.
    View root = inflater.inflate(R.layout.view_crush_recommendation_chat, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after the optional addView, so a missing child throws after the root has already
    // joined parent.
    return bind(root);
  }

  @NonNull
  public static ViewCrushRecommendationChatBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // Ids are checked in a fixed order, and id is reassigned before each lookup so a break leaves
    // the failing id in it. For example, if the CTA button is found but chat_recommendation_my_ava
    // is not, the block exits with id equal to R.id.chat_recommendation_my_ava and no later ids
    // are searched.
    missingId: {
      id = R.id.chat_recommendation_cta;
      // The result is cast to the field's widget type, so a view with the right id but an
      // incompatible class throws ClassCastException rather than being reported as missing.
      Button chatRecommendationCta = (Button) ViewBindings.findChildViewById(rootView, id);
      if (chatRecommendationCta == null) {
        break missingId;
      }

      id = R.id.chat_recommendation_my_ava;
      RoundedImageView chatRecommendationMyAva = (RoundedImageView) ViewBindings.findChildViewById(rootView, id);
      if (chatRecommendationMyAva == null) {
        break missingId;
      }

      id = R.id.chat_recommendation_other_ava;
      RoundedImageView chatRecommendationOtherAva = (RoundedImageView) ViewBindings.findChildViewById(rootView, id);
      if (chatRecommendationOtherAva == null) {
        break missingId;
      }

      id = R.id.chat_recommendation_price;
      TextView chatRecommendationPrice = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (chatRecommendationPrice == null) {
        break missingId;
      }

      id = R.id.chat_recommendation_subtitle;
      TextView chatRecommendationSubtitle = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (chatRecommendationSubtitle == null) {
        break missingId;
      }

      id = R.id.chat_recommendation_title;
      TextView chatRecommendationTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (chatRecommendationTitle == null) {
        break missingId;
      }

      id = R.id.crush_recommendation_header;
      LinearLayout crushRecommendationHeader = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (crushRecommendationHeader == null) {
        break missingId;
      }

      id = R.id.crush_rewarded_price;
      LinearLayout crushRewardedPrice = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (crushRewardedPrice == null) {
        break missingId;
      }

      // Reached only when all eight lookups succeeded; this cast requires the layout root to be a
      // RelativeLayout.
      return new ViewCrushRecommendationChatBinding((RelativeLayout) rootView,
          chatRecommendationCta, chatRecommendationMyAva, chatRecommendationOtherAva,
          chatRecommendationPrice, chatRecommendationSubtitle, chatRecommendationTitle,
          crushRecommendationHeader, crushRewardedPrice);
    }
    // getResourceName gives the package-qualified name, such as one ending in
    // id/chat_recommendation_my_ava, which reads better in the message than the raw integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
