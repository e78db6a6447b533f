/*
 * Holds typed references to the views of the nav_drawer_footer layout, whose root is a
 * LinearLayout: a GridViewEx, two banner containers each with a button and a price text, and a
 * title text. inflate builds the tree and hands its root to bind. bind resolves eight ids in a
 * fixed order and either returns a complete instance or throws with the first missing id's name.
 * drawerWanthereWrapper is the root itself, not a separate child.
 */
package ru.dratatra.sweetmeet.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.dratatra.sweetmeet.R;
import ru.dratatra.sweetmeet.widget.GridViewEx;

public final class NavDrawerFooterBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Exposed as the app's own GridViewEx type, so callers can use its members without casting.
   */
  @NonNull
  public final GridViewEx drawerWantHereGridView;

  /**
   * Assigned by casting the root in bind, so it is always the object getRoot returns.
   */
  @NonNull
  public final LinearLayout drawerWanthereWrapper;

  @NonNull
  public final LinearLayout wantHereBottomBanner1;

  @NonNull
  public final LinearLayout wantHereBottomBanner2;

  @NonNull
  public final Button wantHereBottomBannerBtn1;

  @NonNull
  public final Button wantHereBottomBannerBtn2;

  @NonNull
  public final TextView wantHereBottomBannerPrice1;

  @NonNull
  public final TextView wantHereBottomBannerPrice2;

  @NonNull
  public final TextView wantHereDrawerTitleTextView;

  /**
   * Reached only from bind after every one of the eight lookups returned a view.
   */
  private NavDrawerFooterBinding(@NonNull LinearLayout rootView,
      @NonNull GridViewEx drawerWantHereGridView, @NonNull LinearLayout drawerWanthereWrapper,
      @NonNull LinearLayout wantHereBottomBanner1, @NonNull LinearLayout wantHereBottomBanner2,
      @NonNull Button wantHereBottomBannerBtn1, @NonNull Button wantHereBottomBannerBtn2,
      @NonNull TextView wantHereBottomBannerPrice1, @NonNull TextView wantHereBottomBannerPrice2,
      @NonNull TextView wantHereDrawerTitleTextView) {
    this.rootView = rootView;
    this.drawerWantHereGridView = drawerWantHereGridView;
    this.drawerWanthereWrapper = drawerWanthereWrapper;
    this.wantHereBottomBanner1 = wantHereBottomBanner1;
    this.wantHereBottomBanner2 = wantHereBottomBanner2;
    this.wantHereBottomBannerBtn1 = wantHereBottomBannerBtn1;
    this.wantHereBottomBannerBtn2 = wantHereBottomBannerBtn2;
    this.wantHereBottomBannerPrice1 = wantHereBottomBannerPrice1;
    this.wantHereBottomBannerPrice2 = wantHereBottomBannerPrice2;
    this.wantHereDrawerTitleTextView = wantHereDrawerTitleTextView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NavDrawerFooterBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NavDrawerFooterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only lends LayoutParams; attachToRoot is false so bind sees the footer's own
    // root, not the parent.
    View root = inflater.inflate(R.layout.nav_drawer_footer, parent, false);
    // When attachToParent is true, parent must be non-null for the manual addView to work.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Example: a footer lacking want_here_bottom_banner_btn_2 passes the grid, both banner and first
   * button lookups, then breaks out on the fifth with id equal to
   * R.id.want_here_bottom_banner_btn_2, and the message names that id.
   */
  @NonNull
  public static NavDrawerFooterBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    // Each failed lookup jumps out of this block with id naming the view that failed; only a full
    // set reaches the return.
    missingId: {
      id = R.id.drawer_want_here_grid_view;
      // The lookup result is assigned straight to GridViewEx, so a view with this id of another
      // class fails with ClassCastException rather than the missing-view exception.
      GridViewEx drawerWantHereGridView = ViewBindings.findChildViewById(rootView, id);
      if (drawerWantHereGridView == null) {
        break missingId;
      }

      // The root doubles as the wrapper; a root that is not a LinearLayout throws
      // ClassCastException here, right after the grid lookup.
      LinearLayout drawerWanthereWrapper = (LinearLayout) rootView;

      id = R.id.want_here_bottom_banner_1;
      LinearLayout wantHereBottomBanner1 = ViewBindings.findChildViewById(rootView, id);
      if (wantHereBottomBanner1 == null) {
        break missingId;
      }

      id = R.id.want_here_bottom_banner_2;
      LinearLayout wantHereBottomBanner2 = ViewBindings.findChildViewById(rootView, id);
      if (wantHereBottomBanner2 == null) {
        break missingId;
      }

      id = R.id.want_here_bottom_banner_btn_1;
      Button wantHereBottomBannerBtn1 = ViewBindings.findChildViewById(rootView, id);
      if (wantHereBottomBannerBtn1 == null) {
        break missingId;
      }

      id = R.id.want_here_bottom_banner_btn_2;
      Button wantHereBottomBannerBtn2 = ViewBindings.findChildViewById(rootView, id);
      if (wantHereBottomBannerBtn2 == null) {
        break missingId;
      }

      id = R.id.want_here_bottom_banner_price_1;
      TextView wantHereBottomBannerPrice1 = ViewBindings.findChildViewById(rootView, id);
      if (wantHereBottomBannerPrice1 == null) {
        break missingId;
      }

      id = R.id.want_here_bottom_banner_price_2;
      TextView wantHereBottomBannerPrice2 = ViewBindings.findChildViewById(rootView, id);
      if (wantHereBottomBannerPrice2 == null) {
        break missingId;
      }

      id = R.id.want_here_drawer_title_text_view;
      TextView wantHereDrawerTitleTextView = ViewBindings.findChildViewById(rootView, id);
      if (wantHereDrawerTitleTextView == null) {
        break missingId;
      }

      // The root is cast again for the rootView field, giving the same object as
      // drawerWanthereWrapper.
      return new NavDrawerFooterBinding((LinearLayout) rootView, drawerWantHereGridView,
          drawerWanthereWrapper, wantHereBottomBanner1, wantHereBottomBanner2,
          wantHereBottomBannerBtn1, wantHereBottomBannerBtn2, wantHereBottomBannerPrice1,
          wantHereBottomBannerPrice2, wantHereDrawerTitleTextView);
    }
    // The numeric id is turned into its resource name so the exception message says which footer
    // view is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
