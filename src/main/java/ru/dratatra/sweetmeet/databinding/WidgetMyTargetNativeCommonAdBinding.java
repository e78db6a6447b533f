/*
 * Binds the layout widget_my_target_native_common_ad, whose RelativeLayout root holds a
 * FrameLayout slot, a button and a footer, to final fields. inflate builds the tree and passes its
 * root to bind. bind checks the three children by id, reuses the root as the wrapper field and
 * then calls the private constructor.
 */
package ru.dratatra.sweetmeet.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.dratatra.sweetmeet.R;

public final class WidgetMyTargetNativeCommonAdBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final FrameLayout adLayoutForMyTargetTpl;

  /**
   * Same object as rootView, because bind casts the root instead of looking it up.
   */
  @NonNull
  public final RelativeLayout adLayoutForMyTargetTplWrapper;

  @NonNull
  public final Button advertBtn;

  @NonNull
  public final LinearLayout advertFooter;

  private WidgetMyTargetNativeCommonAdBinding(@NonNull RelativeLayout rootView,
      @NonNull FrameLayout adLayoutForMyTargetTpl,
      @NonNull RelativeLayout adLayoutForMyTargetTplWrapper, @NonNull Button advertBtn,
      @NonNull LinearLayout advertFooter) {
    this.rootView = rootView;
    this.adLayoutForMyTargetTpl = adLayoutForMyTargetTpl;
    this.adLayoutForMyTargetTplWrapper = adLayoutForMyTargetTplWrapper;
    this.advertBtn = advertBtn;
    this.advertFooter = advertFooter;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static WidgetMyTargetNativeCommonAdBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * A true attachToParent needs a non-null parent; the inflater uses parent only for layout
   * params, and the attach happens in addView below.
   */
  @NonNull
  public static WidgetMyTargetNativeCommonAdBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.widget_my_target_native_common_ad, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * A missing child leaves the labeled block with id still holding that child's id, so only the
   * first gap is reported.
   */
  @NonNull
  public static WidgetMyTargetNativeCommonAdBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing child view.
    int id;
    missingId: {
      id = R.id.ad_layout_for_my_target_tpl;
      FrameLayout adLayoutForMyTargetTpl = ViewBindings.findChildViewById(rootView, id);
      if (adLayoutForMyTargetTpl == null) {
        break missingId;
      }

      // The cast sits between two lookups. If ad_layout_for_my_target_tpl is missing, the
      // NullPointerException below comes first; otherwise a root that is not a RelativeLayout
      // throws ClassCastException here.
      RelativeLayout adLayoutForMyTargetTplWrapper = (RelativeLayout) rootView;

      id = R.id.advert_btn;
      Button advertBtn = ViewBindings.findChildViewById(rootView, id);
      if (advertBtn == null) {
        break missingId;
      }

      id = R.id.advert_footer;
      LinearLayout advertFooter = ViewBindings.findChildViewById(rootView, id);
      if (advertFooter == null) {
        break missingId;
      }

      return new WidgetMyTargetNativeCommonAdBinding((RelativeLayout) rootView,
          adLayoutForMyTargetTpl, adLayoutForMyTargetTplWrapper, advertBtn, advertFooter);
    }
    // getResourceName gives the package:type/entry form of the id for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
