/*
 * Wraps the header row used above the gift purchase list, holding the arrow images, gift pager,
 * message field and preloader frame together with the root layout. inflate builds the tree from
 * its layout resource and passes it to bind, which resolves each child by id in a fixed order and
 * throws on the first absent view. Unlike the other views, giftSelector is not looked up: bind
 * takes it from the root itself. As a result, giftSelector and getRoot() return the same object.
 */
package ru.dratatra.sweetmeet.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.dratatra.sweetmeet.R;
import ru.dratatra.sweetmeet.widget.GiftPager;

/**
 * Class designated to hold views of list_item_buy_gift_header.xml layout file.
 */
public final class ListItemBuyGiftHeaderBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView arrowLeft;

  @NonNull
  public final ImageView arrowRight;

  /**
   * The same LinearLayout as rootView, not a separate child; any change to its layout or
   * visibility affects the whole header.
   */
  @NonNull
  public final LinearLayout giftSelector;

  @NonNull
  public final GiftPager gifts;

  @NonNull
  public final EditText message;

  @NonNull
  public final FrameLayout preloader;

  /**
   * Private; bind is the only caller and supplies rootView twice, once as the root and once as
   * giftSelector.
   */
  private ListItemBuyGiftHeaderBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView arrowLeft, @NonNull ImageView arrowRight,
      @NonNull LinearLayout giftSelector, @NonNull GiftPager gifts, @NonNull EditText message,
      @NonNull FrameLayout preloader) {
    this.rootView = rootView;
    this.arrowLeft = arrowLeft;
    this.arrowRight = arrowRight;
    this.giftSelector = giftSelector;
    this.gifts = gifts;
    this.message = message;
    this.preloader = preloader;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ListItemBuyGiftHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    // A convenience overload that leaves the header detached and without parent layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ListItemBuyGiftHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches to the parent directly; the addView below does it when asked, so
    // parent must not be null when attachToParent is true.
    View root = inflater.inflate(R.layout.list_item_buy_gift_header, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListItemBuyGiftHeaderBinding bind(@NonNull View rootView) {
    // The id of the last lookup is kept so that a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.arrowLeft;
      // Lookups go arrowLeft, arrowRight, then gifts, message and preloader. The first null stops
      // the search, and its id is the one reported.
      ImageView arrowLeft = ViewBindings.findChildViewById(rootView, id);
      if (arrowLeft == null) {
        break missingId;
      }

      id = R.id.arrowRight;
      ImageView arrowRight = ViewBindings.findChildViewById(rootView, id);
      if (arrowRight == null) {
        break missingId;
      }

      // The gift selector is the root layout itself.
      LinearLayout giftSelector = (LinearLayout) rootView;

      // giftSelector needed no lookup, so it can never be reported as missing. id is reassigned
      // here before the next check, so the arrowRight id left over from the previous step is never
      // reported.
      id = R.id.gifts;
      GiftPager gifts = ViewBindings.findChildViewById(rootView, id);
      if (gifts == null) {
        break missingId;
      }

      id = R.id.message;
      EditText message = ViewBindings.findChildViewById(rootView, id);
      if (message == null) {
        break missingId;
      }

      id = R.id.preloader;
      FrameLayout preloader = ViewBindings.findChildViewById(rootView, id);
      if (preloader == null) {
        break missingId;
      }

      // A root that is not a LinearLayout would already have failed the giftSelector cast earlier,
      // so this cast cannot fail for a different reason.
      return new ListItemBuyGiftHeaderBinding((LinearLayout) rootView, arrowLeft, arrowRight,
          giftSelector, gifts, message, preloader);
    }
    // Converts the int id of the failed lookup into its resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
