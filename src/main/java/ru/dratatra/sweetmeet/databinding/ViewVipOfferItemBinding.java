/*
 * Binds the VIP offer item layout, a LinearLayout root with one TextView. inflate creates the
 * view, and bind checks for that child before building the holder.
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

public final class ViewVipOfferItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView tvVipOfferText;

  /**
   * Unlike the RelativeLayout-rooted bindings, the root here is a LinearLayout, so getRoot's
   * return type and bind's cast follow that.
   */
  private ViewVipOfferItemBinding(@NonNull LinearLayout rootView, @NonNull TextView tvVipOfferText) {
    this.rootView = rootView;
    this.tvVipOfferText = tvVipOfferText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewVipOfferItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewVipOfferItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.view_vip_offer_item, parent, false);
    // A null parent with attachToParent true throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewVipOfferItemBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.tvVipOfferText;
      TextView tvVipOfferText = ViewBindings.findChildViewById(rootView, id);
      if (tvVipOfferText == null) {
        break missingId;
      }

      // The cast requires the layout root to be a LinearLayout; anything else throws
      // ClassCastException.
      return new ViewVipOfferItemBinding((LinearLayout) rootView, tvVipOfferText);
    }
    // Only tvVipOfferText can be missing at this point, so it is always the id reported.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
