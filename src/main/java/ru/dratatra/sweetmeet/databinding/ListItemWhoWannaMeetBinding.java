/*
 * Binds a list row exposing an avatar, banner logo, go button, open container, city, coin icon,
 * cost text, VIP icon, online marker, a MarqueeTextView username, a wrapper and two status views.
 * inflate builds the row from its layout and passes it to bind, which looks up twelve children in
 * a fixed order. It stops at the first missing one by throwing with that view's id. The wrapper
 * field is not looked up: it is the root itself, so wrapper and getRoot return the same
 * LinearLayout.
 */
package ru.dratatra.sweetmeet.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.facebook.drawee.view.SimpleDraweeView;

import ru.dratatra.sweetmeet.R;
import ru.dratatra.sweetmeet.widget.MarqueeTextView;

public final class ListItemWhoWannaMeetBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final SimpleDraweeView avatar;

  @NonNull
  public final ImageView bannerLogo;

  @NonNull
  public final Button btnGo;

  /**
   * btnOpen is typed as a LinearLayout, not a Button, so only container APIs are available on this
   * field without a cast.
   */
  @NonNull
  public final LinearLayout btnOpen;

  @NonNull
  public final TextView city;

  @NonNull
  public final ImageView coinIcn;

  @NonNull
  public final TextView costOpenText;

  @NonNull
  public final ImageView icVip;

  @NonNull
  public final ImageView online;

  @NonNull
  public final MarqueeTextView username;

  /**
   * wrapper refers to the same object as rootView, so changes made through either field affect the
   * whole row.
   */
  @NonNull
  public final LinearLayout wrapper;

  @NonNull
  public final ImageView wwmStatusBadge;

  @NonNull
  public final TextView wwmStatusTimeText;

  /**
   * Parameter order must match the argument order in bind; five ImageView and three TextView
   * parameters share types, so a swap would still compile.
   */
  private ListItemWhoWannaMeetBinding(@NonNull LinearLayout rootView,
      @NonNull SimpleDraweeView avatar, @NonNull ImageView bannerLogo, @NonNull Button btnGo,
      @NonNull LinearLayout btnOpen, @NonNull TextView city, @NonNull ImageView coinIcn,
      @NonNull TextView costOpenText, @NonNull ImageView icVip, @NonNull ImageView online,
      @NonNull MarqueeTextView username, @NonNull LinearLayout wrapper,
      @NonNull ImageView wwmStatusBadge, @NonNull TextView wwmStatusTimeText) {
    this.rootView = rootView;
    this.avatar = avatar;
    this.bannerLogo = bannerLogo;
    this.btnGo = btnGo;
    this.btnOpen = btnOpen;
    this.city = city;
    this.coinIcn = coinIcn;
    this.costOpenText = costOpenText;
    this.icVip = icVip;
    this.online = online;
    this.username = username;
    this.wrapper = wrapper;
    this.wwmStatusBadge = wwmStatusBadge;
    this.wwmStatusTimeText = wwmStatusTimeText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ListItemWhoWannaMeetBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ListItemWhoWannaMeetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent gives layout params only; attaching is done below by hand and requires parent to be
    // non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.list_item_who_wanna_meet, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListItemWhoWannaMeetBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view id, reported if that view is missing.
    int id;
    // Each step sets id before its lookup, so on a break id names exactly the missing view. For
    // example, with avatar through cost_open_text present and ic_vip absent, the exception names
    // ic_vip and the later views are not searched.
    missingId: {
      id = R.id.avatar;
      SimpleDraweeView avatar = (SimpleDraweeView) ViewBindings.findChildViewById(rootView, id);
      if (avatar == null) {
        break missingId;
      }

      id = R.id.banner_logo;
      ImageView bannerLogo = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (bannerLogo == null) {
        break missingId;
      }

      id = R.id.btn_go;
      Button btnGo = (Button) ViewBindings.findChildViewById(rootView, id);
      if (btnGo == null) {
        break missingId;
      }

      id = R.id.btn_open;
      LinearLayout btnOpen = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (btnOpen == null) {
        break missingId;
      }

      id = R.id.city;
      TextView city = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (city == null) {
        break missingId;
      }

      id = R.id.coin_icn;
      ImageView coinIcn = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (coinIcn == null) {
        break missingId;
      }

      id = R.id.cost_open_text;
      TextView costOpenText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (costOpenText == null) {
        break missingId;
      }

      id = R.id.ic_vip;
      ImageView icVip = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (icVip == null) {
        break missingId;
      }

      id = R.id.online;
      ImageView online = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (online == null) {
        break missingId;
      }

      id = R.id.username;
      MarqueeTextView username = (MarqueeTextView) ViewBindings.findChildViewById(rootView, id);
      if (username == null) {
        break missingId;
      }

      // The wrapper is taken from the root with a cast instead of a lookup, so it cannot be
      // missing and id is left unchanged here.
      LinearLayout wrapper = (LinearLayout) rootView;

      id = R.id.wwm_status_badge;
      ImageView wwmStatusBadge = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (wwmStatusBadge == null) {
        break missingId;
      }

      id = R.id.wwm_status_time_text;
      TextView wwmStatusTimeText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (wwmStatusTimeText == null) {
        break missingId;
      }

      // rootView is cast again for the root field; both casts need the row's root to be a
      // LinearLayout.
      return new ListItemWhoWannaMeetBinding((LinearLayout) rootView, avatar, bannerLogo, btnGo,
          btnOpen, city, coinIcn, costOpenText, icVip, online, username, wrapper, wwmStatusBadge,
          wwmStatusTimeText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
