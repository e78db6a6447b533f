/*
 * Gives typed access to the views of the game_card_advertisement layout. The inflate overloads
 * build the view tree and pass its root to bind. bind looks up nine child views by id and hands
 * them, with the root cast to CardView, to a private constructor that stores them in final fields.
 * A caller can therefore use the returned object only after every required view has been found;
 * any gap fails inside bind with a NullPointerException naming the missing id.
 */
package ru.dratatra.sweetmeet.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.facebook.drawee.view.SimpleDraweeView;

import ru.dratatra.sweetmeet.R;

public final class GameCardAdvertisementBinding implements ViewBinding {
  /**
   * Backing field for getRoot. bind casts the view it receives to CardView, so a layout whose root
   * is another class fails there with ClassCastException.
   */
  @NonNull
  private final CardView rootView;

  /**
   * The private constructor is called only from bind, after each lookup returned non-null, so none
   * of these public fields is ever null on a constructed instance.
   */
  @NonNull
  public final FrameLayout gameCardAdvertisementActionContainer;

  @NonNull
  public final FrameLayout gameCardAdvertisementAdChoicesContainer;

  @NonNull
  public final TextView gameCardAdvertisementAdDescriptionTextView;

  @NonNull
  public final TextView gameCardAdvertisementAdTitleTextView;

  @NonNull
  public final FrameLayout gameCardAdvertisementCoverImageContainer;

  @NonNull
  public final SimpleDraweeView gameCardAdvertisementCoverImageView;

  @NonNull
  public final FrameLayout gameCardAdvertisementDisableActionContainer;

  @NonNull
  public final LinearLayout gameCardAdvertisementInfoContainer;

  @NonNull
  public final TextView gameCardAdvertisementSponsoredTextView;

  /**
   * Private so that instances come only from bind, which checks every view before calling it.
   */
  private GameCardAdvertisementBinding(@NonNull CardView rootView,
      @NonNull FrameLayout gameCardAdvertisementActionContainer,
      @NonNull FrameLayout gameCardAdvertisementAdChoicesContainer,
      @NonNull TextView gameCardAdvertisementAdDescriptionTextView,
      @NonNull TextView gameCardAdvertisementAdTitleTextView,
      @NonNull FrameLayout gameCardAdvertisementCoverImageContainer,
      @NonNull SimpleDraweeView gameCardAdvertisementCoverImageView,
      @NonNull FrameLayout gameCardAdvertisementDisableActionContainer,
      @NonNull LinearLayout gameCardAdvertisementInfoContainer,
      @NonNull TextView gameCardAdvertisementSponsoredTextView) {
    this.rootView = rootView;
    this.gameCardAdvertisementActionContainer = gameCardAdvertisementActionContainer;
    this.gameCardAdvertisementAdChoicesContainer = gameCardAdvertisementAdChoicesContainer;
    this.gameCardAdvertisementAdDescriptionTextView = gameCardAdvertisementAdDescriptionTextView;
    this.gameCardAdvertisementAdTitleTextView = gameCardAdvertisementAdTitleTextView;
    this.gameCardAdvertisementCoverImageContainer = gameCardAdvertisementCoverImageContainer;
    this.gameCardAdvertisementCoverImageView = gameCardAdvertisementCoverImageView;
    this.gameCardAdvertisementDisableActionContainer = gameCardAdvertisementDisableActionContainer;
    this.gameCardAdvertisementInfoContainer = gameCardAdvertisementInfoContainer;
    this.gameCardAdvertisementSponsoredTextView = gameCardAdvertisementSponsoredTextView;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static GameCardAdvertisementBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent. The root's layout_* attributes then have no container to build
    // LayoutParams from, and the caller must add getRoot() to a view tree itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static GameCardAdvertisementBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is always told not to attach. A non-null parent still supplies LayoutParams
    // while the tree is built, and the inflated root, not parent, is what gets bound.
    View root = inflater.inflate(R.layout.game_card_advertisement, parent, false);
    // When attachToParent is true, parent must be non-null; with a null parent, addView throws a
    // NullPointerException before bind runs.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static GameCardAdvertisementBinding bind(@NonNull View rootView) {
    // Each lookup stores its id so that the first missing view can be reported.
    int id;
    // The labeled block is a single failure exit. For example, if action_container is found but
    // ad_choices_container is not, the break leaves id holding the ad_choices_container id, and
    // the code after the block reports that one.
    missingId: {
      id = R.id.game_card_advertisement_action_container;
      // findChildViewById searches below rootView and returns null when no descendant has this id.
      // A view that has the id but a different class fails with ClassCastException on this
      // assignment instead of reaching the null check.
      FrameLayout gameCardAdvertisementActionContainer = ViewBindings.findChildViewById(rootView, id);
      if (gameCardAdvertisementActionContainer == null) {
        break missingId;
      }

      id = R.id.game_card_advertisement_ad_choices_container;
      FrameLayout gameCardAdvertisementAdChoicesContainer = ViewBindings.findChildViewById(rootView, id);
      if (gameCardAdvertisementAdChoicesContainer == null) {
        break missingId;
      }

      id = R.id.game_card_advertisement_ad_description_text_view;
      TextView gameCardAdvertisementAdDescriptionTextView = ViewBindings.findChildViewById(rootView, id);
      if (gameCardAdvertisementAdDescriptionTextView == null) {
        break missingId;
      }

      id = R.id.game_card_advertisement_ad_title_text_view;
      TextView gameCardAdvertisementAdTitleTextView = ViewBindings.findChildViewById(rootView, id);
      if (gameCardAdvertisementAdTitleTextView == null) {
        break missingId;
      }

      id = R.id.game_card_advertisement_cover_image_container;
      FrameLayout gameCardAdvertisementCoverImageContainer = ViewBindings.findChildViewById(rootView, id);
      if (gameCardAdvertisementCoverImageContainer == null) {
        break missingId;
      }

      id = R.id.game_card_advertisement_cover_image_view;
      SimpleDraweeView gameCardAdvertisementCoverImageView = ViewBindings.findChildViewById(rootView, id);
      if (gameCardAdvertisementCoverImageView == null) {
        break missingId;
      }

      id = R.id.game_card_advertisement_disable_action_container;
      FrameLayout gameCardAdvertisementDisableActionContainer = ViewBindings.findChildViewById(rootView, id);
      if (gameCardAdvertisementDisableActionContainer == null) {
        break missingId;
      }

      id = R.id.game_card_advertisement_info_container;
      LinearLayout gameCardAdvertisementInfoContainer = ViewBindings.findChildViewById(rootView, id);
      if (gameCardAdvertisementInfoContainer == null) {
        break missingId;
      }

      id = R.id.game_card_advertisement_sponsored_text_view;
      TextView gameCardAdvertisementSponsoredTextView = ViewBindings.findChildViewById(rootView, id);
      if (gameCardAdvertisementSponsoredTextView == null) {
        break missingId;
      }

      // Reached only when all nine lookups succeeded.
      return new GameCardAdvertisementBinding((CardView) rootView,
          gameCardAdvertisementActionContainer, gameCardAdvertisementAdChoicesContainer,
          gameCardAdvertisementAdDescriptionTextView, gameCardAdvertisementAdTitleTextView,
          gameCardAdvertisementCoverImageContainer, gameCardAdvertisementCoverImageView,
          gameCardAdvertisementDisableActionContainer, gameCardAdvertisementInfoContainer,
          gameCardAdvertisementSponsoredTextView);
    }
    // Turns the numeric id into its full package:type/entry name so the message says which layout
    // entry is absent.
    String missingId = rootView.getResources().getResourceName(id);
    // An unchecked exception is thrown at bind time, so a layout that lacks a required view fails
    // when the binding is created rather than later, when a field is used.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
