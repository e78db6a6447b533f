/*
 * Holds typed references to the views of one VIP carousel item: two LinearLayout containers and
 * five TextViews for sale, item and price text. Either inflate overload inflates the layout
 * resource and passes the root to bind. bind resolves all seven children by id in a fixed order
 * and returns a holder only if each one is found; otherwise it throws, naming the first absent id.
 * The root LinearLayout is exposed only through getRoot, and every field is final, so a holder
 * stays tied to the tree it was built from.
 */
package ru.dratatra.sweetmeet.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.dratatra.sweetmeet.R;

/**
 * Class designated to hold views of list_item_buy_vip_carousel.xml layout file.
 */
public final class ListItemBuyVipCarouselBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Looked up by the resource id carousel_outter; the field uses the camelCase form of the same
   * name.
   */
  @NonNull
  public final LinearLayout carouselOutter;

  @NonNull
  public final TextView carouselSale;

  /**
   * Found via carouser_price_container; this is a separate child, not the root, even though both
   * are LinearLayouts.
   */
  @NonNull
  public final LinearLayout carouserPriceContainer;

  @NonNull
  public final TextView itemText;

  @NonNull
  public final TextView itemTextRes;

  @NonNull
  public final TextView textPrice;

  @NonNull
  public final TextView textPriceCount;

  /**
   * Private, so only bind creates instances, and only after all seven lookups have succeeded.
   */
  private ListItemBuyVipCarouselBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout carouselOutter, @NonNull TextView carouselSale,
      @NonNull LinearLayout carouserPriceContainer, @NonNull TextView itemText,
      @NonNull TextView itemTextRes, @NonNull TextView textPrice,
      @NonNull TextView textPriceCount) {
    this.rootView = rootView;
    this.carouselOutter = carouselOutter;
    this.carouselSale = carouselSale;
    this.carouserPriceContainer = carouserPriceContainer;
    this.itemText = itemText;
    this.itemTextRes = itemTextRes;
    this.textPrice = textPrice;
    this.textPriceCount = textPriceCount;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ListItemBuyVipCarouselBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and no attachment.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ListItemBuyVipCarouselBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false is always passed to the inflater, so the returned root is the item itself. Attaching
    // happens afterwards through addView, which throws if attachToParent is true but parent is
    // null.
    View root = inflater.inflate(R.layout.list_item_buy_vip_carousel, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListItemBuyVipCarouselBinding bind(@NonNull View rootView) {
    // The id of the last lookup is kept so that a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.carousel_outter;
      // Each lookup stores its id first, so when a lookup returns null and breaks, id names that
      // view. The order is carousel_outter, carousel_sale, carouser_price_container, itemText,
      // itemTextRes, textPrice, textPriceCount. A layout missing both itemTextRes and textPrice
      // reports only itemTextRes, the fifth check.
      LinearLayout carouselOutter = ViewBindings.findChildViewById(rootView, id);
      if (carouselOutter == null) {
        break missingId;
      }

      id = R.id.carousel_sale;
      TextView carouselSale = ViewBindings.findChildViewById(rootView, id);
      if (carouselSale == null) {
        break missingId;
      }

      id = R.id.carouser_price_container;
      // The lookup is typed as LinearLayout, so the view found under this id is expected to be
      // one.
      LinearLayout carouserPriceContainer = ViewBindings.findChildViewById(rootView, id);
      if (carouserPriceContainer == null) {
        break missingId;
      }

      id = R.id.itemText;
      TextView itemText = ViewBindings.findChildViewById(rootView, id);
      if (itemText == null) {
        break missingId;
      }

      id = R.id.itemTextRes;
      TextView itemTextRes = ViewBindings.findChildViewById(rootView, id);
      if (itemTextRes == null) {
        break missingId;
      }

      id = R.id.textPrice;
      TextView textPrice = ViewBindings.findChildViewById(rootView, id);
      if (textPrice == null) {
        break missingId;
      }

      id = R.id.textPriceCount;
      TextView textPriceCount = ViewBindings.findChildViewById(rootView, id);
      if (textPriceCount == null) {
        break missingId;
      }

      // The cast fails with ClassCastException if the root of the tree passed in is not a
      // LinearLayout.
      return new ListItemBuyVipCarouselBinding((LinearLayout) rootView, carouselOutter,
          carouselSale, carouserPriceContainer, itemText, itemTextRes, textPrice, textPriceCount);
    }
    // Reached only by a break; getResourceName turns the stored int id into a readable name for
    // the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
