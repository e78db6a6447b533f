/*
 * Binds the complaint screen layout, whose root is a HackyDrawerLayout, to typed fields for its
 * app bar, complaint type list and toolbar. The inflate overloads inflate the layout and pass the
 * root to bind, which resolves each child by ID and throws on the first one missing. The drawer
 * layout field is the root view itself, so it and getRoot return the same object.
 */
package ru.dratatra.sweetmeet.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.AppBarLayout;

import ru.dratatra.sweetmeet.R;
import ru.dratatra.sweetmeet.widget.HackyDrawerLayout;

public final class ActivityComplainBinding implements ViewBinding {
  @NonNull
  private final HackyDrawerLayout rootView;

  @NonNull
  public final AppBarLayout appBar;

  /**
   * Same instance as rootView; bind takes it from the root rather than from a child lookup.
   */
  @NonNull
  public final HackyDrawerLayout drawerLayout;

  @NonNull
  public final ListView listComplainTypes;

  @NonNull
  public final Toolbar toolbar;

  private ActivityComplainBinding(@NonNull HackyDrawerLayout rootView,
      @NonNull AppBarLayout appBar, @NonNull HackyDrawerLayout drawerLayout,
      @NonNull ListView listComplainTypes, @NonNull Toolbar toolbar) {
    this.rootView = rootView;
    this.appBar = appBar;
    this.drawerLayout = drawerLayout;
    this.listComplainTypes = listComplainTypes;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public HackyDrawerLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityComplainBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityComplainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout parameters here; attaching happens separately below so that
    // root is always the layout's own root.
    View root = inflater.inflate(R.layout.activity_complain, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityComplainBinding bind(@NonNull View rootView) {
    // Looks up each required child view; the first missing one is reported by its ID.
    int id;
    missingId: {
      id = R.id.app_bar;
      AppBarLayout appBar = ViewBindings.findChildViewById(rootView, id);
      if (appBar == null) {
        break missingId;
      }

      // Not looked up by ID, because findChildViewById searches only below the root and would
      // never find the root itself. This step leaves id unchanged, so a root of the wrong type
      // throws ClassCastException instead of the missing-view message.
      HackyDrawerLayout drawerLayout = (HackyDrawerLayout) rootView;

      id = R.id.listComplainTypes;
      ListView listComplainTypes = ViewBindings.findChildViewById(rootView, id);
      if (listComplainTypes == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      return new ActivityComplainBinding((HackyDrawerLayout) rootView, appBar, drawerLayout,
          listComplainTypes, toolbar);
    }
    // Example: if app_bar and listComplainTypes are found but toolbar is not, id is still
    // R.id.toolbar when the block is left, so the message names toolbar.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
