/*
 * Binds the add_coins_products_offer_x layout to typed fields: four LinearLayout containers and,
 * for each suffix 1 to 4, a price, subtitle and title TextView. Callers get an instance either
 * through one of the two inflate overloads or by handing an already inflated view to bind; both
 * paths run the same sixteen lookups. Construction succeeds only when every lookup finds a view,
 * so a live instance never holds a null field. getRoot returns the top LinearLayout that callers
 * place on screen.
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
 * Fields sharing a suffix are filled from ids with the same suffix, e.g. addCoinsOfferXPrice2 from
 * add_coins_offer_x_price_2; all are final and set once in the constructor.
 */
public final class AddCoinsProductsOfferXBinding implements ViewBinding {
  /**
   * Kept private so the layout's top view is exposed only through getRoot, as the ViewBinding
   * interface requires.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout addCoinsOfferXContainer1;

  @NonNull
  public final LinearLayout addCoinsOfferXContainer2;

  @NonNull
  public final LinearLayout addCoinsOfferXContainer3;

  @NonNull
  public final LinearLayout addCoinsOfferXContainer4;

  @NonNull
  public final TextView addCoinsOfferXPrice1;

  @NonNull
  public final TextView addCoinsOfferXPrice2;

  @NonNull
  public final TextView addCoinsOfferXPrice3;

  @NonNull
  public final TextView addCoinsOfferXPrice4;

  @NonNull
  public final TextView addCoinsOfferXSubtitle1;

  @NonNull
  public final TextView addCoinsOfferXSubtitle2;

  @NonNull
  public final TextView addCoinsOfferXSubtitle3;

  @NonNull
  public final TextView addCoinsOfferXSubtitle4;

  @NonNull
  public final TextView addCoinsOfferXTitle1;

  @NonNull
  public final TextView addCoinsOfferXTitle2;

  @NonNull
  public final TextView addCoinsOfferXTitle3;

  @NonNull
  public final TextView addCoinsOfferXTitle4;

  /**
   * Only bind calls this constructor, after every argument has been checked against null.
   */
  private AddCoinsProductsOfferXBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout addCoinsOfferXContainer1, @NonNull LinearLayout addCoinsOfferXContainer2,
      @NonNull LinearLayout addCoinsOfferXContainer3, @NonNull LinearLayout addCoinsOfferXContainer4,
      @NonNull TextView addCoinsOfferXPrice1, @NonNull TextView addCoinsOfferXPrice2,
      @NonNull TextView addCoinsOfferXPrice3, @NonNull TextView addCoinsOfferXPrice4,
      @NonNull TextView addCoinsOfferXSubtitle1, @NonNull TextView addCoinsOfferXSubtitle2,
      @NonNull TextView addCoinsOfferXSubtitle3, @NonNull TextView addCoinsOfferXSubtitle4,
      @NonNull TextView addCoinsOfferXTitle1, @NonNull TextView addCoinsOfferXTitle2,
      @NonNull TextView addCoinsOfferXTitle3, @NonNull TextView addCoinsOfferXTitle4) {
    this.rootView = rootView;
    this.addCoinsOfferXContainer1 = addCoinsOfferXContainer1;
    this.addCoinsOfferXContainer2 = addCoinsOfferXContainer2;
    this.addCoinsOfferXContainer3 = addCoinsOfferXContainer3;
    this.addCoinsOfferXContainer4 = addCoinsOfferXContainer4;
    this.addCoinsOfferXPrice1 = addCoinsOfferXPrice1;
    this.addCoinsOfferXPrice2 = addCoinsOfferXPrice2;
    this.addCoinsOfferXPrice3 = addCoinsOfferXPrice3;
    this.addCoinsOfferXPrice4 = addCoinsOfferXPrice4;
    this.addCoinsOfferXSubtitle1 = addCoinsOfferXSubtitle1;
    this.addCoinsOfferXSubtitle2 = addCoinsOfferXSubtitle2;
    this.addCoinsOfferXSubtitle3 = addCoinsOfferXSubtitle3;
    this.addCoinsOfferXSubtitle4 = addCoinsOfferXSubtitle4;
    this.addCoinsOfferXTitle1 = addCoinsOfferXTitle1;
    this.addCoinsOfferXTitle2 = addCoinsOfferXTitle2;
    this.addCoinsOfferXTitle3 = addCoinsOfferXTitle3;
    this.addCoinsOfferXTitle4 = addCoinsOfferXTitle4;
  }

  /**
   * Returns the same view that was passed to bind, typed as LinearLayout.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * With no parent the inflated root is not attached anywhere and the inflater has no container to
   * build its layout params from; the caller adds getRoot() to a view tree itself.
   */
  @NonNull
  public static AddCoinsProductsOfferXBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AddCoinsProductsOfferXBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The attach flag is fixed to false so the inflater returns the inflated root itself; with
    // true it would return parent, and bind would search the wrong view.
    View root = inflater.inflate(R.layout.add_coins_products_offer_x, parent, false);
    // Attaching is done by hand instead, which needs a non-null parent whenever attachToParent is
    // true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Fails fast on a view that was not inflated from this layout or lacks one of its ids; the final
   * cast also requires rootView to be a LinearLayout.
   */
  @NonNull
  public static AddCoinsProductsOfferXBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that the first missing view can be reported by name.
    int id;
    // The only exits are the return at the end of the block or a break; a break leaves id pointing
    // at the lookup that failed.
    missingId: {
      // Lookups go containers, then prices, subtitles and titles. For example, if
      // add_coins_offer_x_container_4 and add_coins_offer_x_subtitle_2 were both absent, the block
      // stops at container 4 and only that name is reported.
      id = R.id.add_coins_offer_x_container_1;
      LinearLayout addCoinsOfferXContainer1 = ViewBindings.findChildViewById(rootView, id);
      if (addCoinsOfferXContainer1 == null) {
        break missingId;
      }

      id = R.id.add_coins_offer_x_container_2;
      LinearLayout addCoinsOfferXContainer2 = ViewBindings.findChildViewById(rootView, id);
      if (addCoinsOfferXContainer2 == null) {
        break missingId;
      }

      id = R.id.add_coins_offer_x_container_3;
      LinearLayout addCoinsOfferXContainer3 = ViewBindings.findChildViewById(rootView, id);
      if (addCoinsOfferXContainer3 == null) {
        break missingId;
      }

      id = R.id.add_coins_offer_x_container_4;
      LinearLayout addCoinsOfferXContainer4 = ViewBindings.findChildViewById(rootView, id);
      if (addCoinsOfferXContainer4 == null) {
        break missingId;
      }

      id = R.id.add_coins_offer_x_price_1;
      TextView addCoinsOfferXPrice1 = ViewBindings.findChildViewById(rootView, id);
      if (addCoinsOfferXPrice1 == null) {
        break missingId;
      }

      id = R.id.add_coins_offer_x_price_2;
      TextView addCoinsOfferXPrice2 = ViewBindings.findChildViewById(rootView, id);
      if (addCoinsOfferXPrice2 == null) {
        break missingId;
      }

      id = R.id.add_coins_offer_x_price_3;
      TextView addCoinsOfferXPrice3 = ViewBindings.findChildViewById(rootView, id);
      if (addCoinsOfferXPrice3 == null) {
        break missingId;
      }

      id = R.id.add_coins_offer_x_price_4;
      TextView addCoinsOfferXPrice4 = ViewBindings.findChildViewById(rootView, id);
      if (addCoinsOfferXPrice4 == null) {
        break missingId;
      }

      // A missing subtitle is only detected after all eight container and price lookups have
      // passed.
      id = R.id.add_coins_offer_x_subtitle_1;
      TextView addCoinsOfferXSubtitle1 = ViewBindings.findChildViewById(rootView, id);
      if (addCoinsOfferXSubtitle1 == null) {
        break missingId;
      }

      id = R.id.add_coins_offer_x_subtitle_2;
      TextView addCoinsOfferXSubtitle2 = ViewBindings.findChildViewById(rootView, id);
      if (addCoinsOfferXSubtitle2 == null) {
        break missingId;
      }

      id = R.id.add_coins_offer_x_subtitle_3;
      TextView addCoinsOfferXSubtitle3 = ViewBindings.findChildViewById(rootView, id);
      if (addCoinsOfferXSubtitle3 == null) {
        break missingId;
      }

      id = R.id.add_coins_offer_x_subtitle_4;
      TextView addCoinsOfferXSubtitle4 = ViewBindings.findChildViewById(rootView, id);
      if (addCoinsOfferXSubtitle4 == null) {
        break missingId;
      }

      id = R.id.add_coins_offer_x_title_1;
      TextView addCoinsOfferXTitle1 = ViewBindings.findChildViewById(rootView, id);
      if (addCoinsOfferXTitle1 == null) {
        break missingId;
      }

      id = R.id.add_coins_offer_x_title_2;
      TextView addCoinsOfferXTitle2 = ViewBindings.findChildViewById(rootView, id);
      if (addCoinsOfferXTitle2 == null) {
        break missingId;
      }

      id = R.id.add_coins_offer_x_title_3;
      TextView addCoinsOfferXTitle3 = ViewBindings.findChildViewById(rootView, id);
      if (addCoinsOfferXTitle3 == null) {
        break missingId;
      }

      id = R.id.add_coins_offer_x_title_4;
      TextView addCoinsOfferXTitle4 = ViewBindings.findChildViewById(rootView, id);
      if (addCoinsOfferXTitle4 == null) {
        break missingId;
      }

      // Reached only when all sixteen lookups returned views, so the constructor receives no
      // nulls.
      return new AddCoinsProductsOfferXBinding((LinearLayout) rootView, addCoinsOfferXContainer1,
          addCoinsOfferXContainer2, addCoinsOfferXContainer3, addCoinsOfferXContainer4,
          addCoinsOfferXPrice1, addCoinsOfferXPrice2, addCoinsOfferXPrice3, addCoinsOfferXPrice4,
          addCoinsOfferXSubtitle1, addCoinsOfferXSubtitle2, addCoinsOfferXSubtitle3,
          addCoinsOfferXSubtitle4, addCoinsOfferXTitle1, addCoinsOfferXTitle2, addCoinsOfferXTitle3,
          addCoinsOfferXTitle4);
    }
    // getResourceName gives the full package:type/entry name, for instance one ending in
    // id/add_coins_offer_x_title_1, and itself throws Resources.NotFoundException if id is unknown
    // to these resources.
    String missingId = rootView.getResources().getResourceName(id);
    // A NullPointerException carrying the id name is thrown instead of returning a binding with an
    // empty field.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
