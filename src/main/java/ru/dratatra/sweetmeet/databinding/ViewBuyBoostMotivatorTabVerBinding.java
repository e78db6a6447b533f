/*
 * Binds R.layout.view_buy_boost_motivator_tab_ver, a RelativeLayout root with five required
 * children: a Button, three TextViews and an ImageView. The inflate overloads create the tree and
 * pass it to bind. bind resolves the five ids in field order and builds the holder only when all
 * are present, otherwise it throws with the name of the first missing id.
 */
package ru.dratatra.sweetmeet.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.dratatra.sweetmeet.R;

public final class ViewBuyBoostMotivatorTabVerBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Typed Button, so the view under boost_attention_action_bottom_container must be a Button or
   * subclass, or the assignment in bind throws ClassCastException.
   */
  @NonNull
  public final Button boostAttentionActionBottomContainer;

  @NonNull
  public final TextView boostAttentionPriceTextView;

  @NonNull
  public final TextView datingDesc;

  @NonNull
  public final TextView datingTitle;

  @NonNull
  public final ImageView genderPlaceholder;

  private ViewBuyBoostMotivatorTabVerBinding(@NonNull RelativeLayout rootView,
      @NonNull Button boostAttentionActionBottomContainer,
      @NonNull TextView boostAttentionPriceTextView, @NonNull TextView datingDesc,
      @NonNull TextView datingTitle, @NonNull ImageView genderPlaceholder) {
    this.rootView = rootView;
    this.boostAttentionActionBottomContainer = boostAttentionActionBottomContainer;
    this.boostAttentionPriceTextView = boostAttentionPriceTextView;
    this.datingDesc = datingDesc;
    this.datingTitle = datingTitle;
    this.genderPlaceholder = genderPlaceholder;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with a null parent and no attachment; the caller places the returned root.
   */
  @NonNull
  public static ViewBuyBoostMotivatorTabVerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * parent only supplies LayoutParams to the inflater; attachToParent true adds the root through
   * addView and then requires a non-null parent.
   */
  @NonNull
  public static ViewBuyBoostMotivatorTabVerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.view_buy_boost_motivator_tab_ver, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Lookups go from the button to genderPlaceholder. If, for example, dating_desc and dating_title
   * are both absent, the block breaks at dating_desc and that is the id reported. rootView must be
   * a RelativeLayout for the cast at the return.
   */
  @NonNull
  public static ViewBuyBoostMotivatorTabVerBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.boost_attention_action_bottom_container;
      Button boostAttentionActionBottomContainer = ViewBindings.findChildViewById(rootView, id);
      if (boostAttentionActionBottomContainer == null) {
        break missingId;
      }

      id = R.id.boost_attention_price_text_view;
      TextView boostAttentionPriceTextView = ViewBindings.findChildViewById(rootView, id);
      if (boostAttentionPriceTextView == null) {
        break missingId;
      }

      id = R.id.dating_desc;
      TextView datingDesc = ViewBindings.findChildViewById(rootView, id);
      if (datingDesc == null) {
        break missingId;
      }

      id = R.id.dating_title;
      TextView datingTitle = ViewBindings.findChildViewById(rootView, id);
      if (datingTitle == null) {
        break missingId;
      }

      id = R.id.gender_placeholder;
      ImageView genderPlaceholder = ViewBindings.findChildViewById(rootView, id);
      if (genderPlaceholder == null) {
        break missingId;
      }

      return new ViewBuyBoostMotivatorTabVerBinding((RelativeLayout) rootView,
          boostAttentionActionBottomContainer, boostAttentionPriceTextView, datingDesc, datingTitle,
          genderPlaceholder);
    }
    // Converts the failed id to its resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
