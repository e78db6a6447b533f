/*
 * Inflates or wraps the add_coins_products layout and exposes its sixteen children, four
 * LinearLayout containers and twelve TextViews, as typed final fields. Both inflate overloads end
 * in bind, which looks up every child by id and builds the object only when all are present.
 * Otherwise it throws a NullPointerException that names the first absent id. The root LinearLayout
 * stays private and is reached through getRoot.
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

public final class AddCoinsProductsBinding implements ViewBinding {
  /**
   * Top view of the layout, obtained by casting the view given to bind; callers reach it through
   * getRoot.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout addCoinsContainer1;

  @NonNull
  public final LinearLayout addCoinsContainer2;

  @NonNull
  public final LinearLayout addCoinsContainer3;

  @NonNull
  public final LinearLayout addCoinsContainer4;

  @NonNull
  public final TextView price1;

  @NonNull
  public final TextView price2;

  @NonNull
  public final TextView price3;

  @NonNull
  public final TextView price4;

  @NonNull
  public final TextView subtitle1;

  @NonNull
  public final TextView subtitle2;

  @NonNull
  public final TextView subtitle3;

  @NonNull
  public final TextView subtitle4;

  @NonNull
  public final TextView title1;

  @NonNull
  public final TextView title2;

  @NonNull
  public final TextView title3;

  @NonNull
  public final TextView title4;

  /**
   * Private, so every instance comes from bind, which has already rejected null lookups; the
   * constructor itself only stores its arguments.
   */
  private AddCoinsProductsBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout addCoinsContainer1, @NonNull LinearLayout addCoinsContainer2,
      @NonNull LinearLayout addCoinsContainer3, @NonNull LinearLayout addCoinsContainer4,
      @NonNull TextView price1, @NonNull TextView price2, @NonNull TextView price3,
      @NonNull TextView price4, @NonNull TextView subtitle1, @NonNull TextView subtitle2,
      @NonNull TextView subtitle3, @NonNull TextView subtitle4, @NonNull TextView title1,
      @NonNull TextView title2, @NonNull TextView title3, @NonNull TextView title4) {
    this.rootView = rootView;
    this.addCoinsContainer1 = addCoinsContainer1;
    this.addCoinsContainer2 = addCoinsContainer2;
    this.addCoinsContainer3 = addCoinsContainer3;
    this.addCoinsContainer4 = addCoinsContainer4;
    this.price1 = price1;
    this.price2 = price2;
    this.price3 = price3;
    this.price4 = price4;
    this.subtitle1 = subtitle1;
    this.subtitle2 = subtitle2;
    this.subtitle3 = subtitle3;
    this.subtitle4 = subtitle4;
    this.title1 = title1;
    this.title2 = title2;
    this.title3 = title3;
    this.title4 = title4;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Passes a null parent, so the inflater has no container to build layout params from for the
   * root, and the view is left unattached for the caller to add.
   */
  @NonNull
  public static AddCoinsProductsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AddCoinsProductsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is always false here so the inflater returns the new root rather than the parent,
    // which is what bind needs; parent still supplies layout params.
    View root = inflater.inflate(R.layout.add_coins_products, parent, false);
    // attachToParent true requires a non-null parent, because addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Accepts any view already inflated from this layout; rootView must be a LinearLayout or the
   * cast before construction throws ClassCastException.
   */
  @NonNull
  public static AddCoinsProductsBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that the first missing view can be reported by name.
    int id;
    // Success returns from inside this labeled block, so falling out of it always means some
    // lookup returned null.
    missingId: {
      // Order is containers, prices, subtitles, titles, and the report names the first gap in that
      // order: if price_3 and title_1 are both absent, price_3 is named.
      id = R.id.add_coins_container_1;
      LinearLayout addCoinsContainer1 = ViewBindings.findChildViewById(rootView, id);
      if (addCoinsContainer1 == null) {
        break missingId;
      }

      id = R.id.add_coins_container_2;
      LinearLayout addCoinsContainer2 = ViewBindings.findChildViewById(rootView, id);
      if (addCoinsContainer2 == null) {
        break missingId;
      }

      id = R.id.add_coins_container_3;
      LinearLayout addCoinsContainer3 = ViewBindings.findChildViewById(rootView, id);
      if (addCoinsContainer3 == null) {
        break missingId;
      }

      id = R.id.add_coins_container_4;
      LinearLayout addCoinsContainer4 = ViewBindings.findChildViewById(rootView, id);
      if (addCoinsContainer4 == null) {
        break missingId;
      }

      id = R.id.price_1;
      TextView price1 = ViewBindings.findChildViewById(rootView, id);
      if (price1 == null) {
        break missingId;
      }

      id = R.id.price_2;
      TextView price2 = ViewBindings.findChildViewById(rootView, id);
      if (price2 == null) {
        break missingId;
      }

      id = R.id.price_3;
      TextView price3 = ViewBindings.findChildViewById(rootView, id);
      if (price3 == null) {
        break missingId;
      }

      id = R.id.price_4;
      TextView price4 = ViewBindings.findChildViewById(rootView, id);
      if (price4 == null) {
        break missingId;
      }

      id = R.id.subtitle_1;
      TextView subtitle1 = ViewBindings.findChildViewById(rootView, id);
      if (subtitle1 == null) {
        break missingId;
      }

      id = R.id.subtitle_2;
      TextView subtitle2 = ViewBindings.findChildViewById(rootView, id);
      if (subtitle2 == null) {
        break missingId;
      }

      id = R.id.subtitle_3;
      TextView subtitle3 = ViewBindings.findChildViewById(rootView, id);
      if (subtitle3 == null) {
        break missingId;
      }

      id = R.id.subtitle_4;
      TextView subtitle4 = ViewBindings.findChildViewById(rootView, id);
      if (subtitle4 == null) {
        break missingId;
      }

      id = R.id.title_1;
      TextView title1 = ViewBindings.findChildViewById(rootView, id);
      if (title1 == null) {
        break missingId;
      }

      id = R.id.title_2;
      TextView title2 = ViewBindings.findChildViewById(rootView, id);
      if (title2 == null) {
        break missingId;
      }

      id = R.id.title_3;
      TextView title3 = ViewBindings.findChildViewById(rootView, id);
      if (title3 == null) {
        break missingId;
      }

      id = R.id.title_4;
      TextView title4 = ViewBindings.findChildViewById(rootView, id);
      if (title4 == null) {
        break missingId;
      }

      // Reached only when all sixteen lookups found a view.
      return new AddCoinsProductsBinding((LinearLayout) rootView, addCoinsContainer1,
          addCoinsContainer2, addCoinsContainer3, addCoinsContainer4, price1, price2, price3, price4,
          subtitle1, subtitle2, subtitle3, subtitle4, title1, title2, title3, title4);
    }
    // id still holds the failed lookup; getResourceName turns it into package:type/entry form
    // ending in id/price_3 for that example, and throws Resources.NotFoundException for an id
    // these resources don't know.
    String missingId = rootView.getResources().getResourceName(id);
    // No partly filled binding is ever returned.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
