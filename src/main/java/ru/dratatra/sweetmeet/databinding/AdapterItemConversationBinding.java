/*
 * Binds one conversation-list row, a RelativeLayout, to typed fields. These cover the avatar, name
 * and age, message preview, time, event count, online and verification markers, a status icon with
 * its wrapper, and a banner logo. Construction goes through inflate, which builds the row and
 * passes it to bind, or through bind directly on an existing row. bind looks up thirteen children
 * in a fixed order and aborts on the first one missing, so a built instance always holds all
 * thirteen.
 */
package ru.dratatra.sweetmeet.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.facebook.drawee.view.SimpleDraweeView;

import ru.dratatra.sweetmeet.R;

public final class AdapterItemConversationBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView age;

  @NonNull
  public final SimpleDraweeView avatar;

  @NonNull
  public final ImageView bannerLogo;

  /**
   * Typed as plain View, so callers get only generic View methods here, such as setting
   * visibility.
   */
  @NonNull
  public final View bullet;

  @NonNull
  public final TextView eventCount;

  /**
   * Also a plain View, like bullet.
   */
  @NonNull
  public final View icOnline;

  @NonNull
  public final TextView message;

  @NonNull
  public final ImageView statusIcon;

  @NonNull
  public final FrameLayout statusIconWrap;

  @NonNull
  public final TextView time;

  @NonNull
  public final TextView username;

  @NonNull
  public final RelativeLayout usernameWrap;

  @NonNull
  public final ImageView verify;

  private AdapterItemConversationBinding(@NonNull RelativeLayout rootView, @NonNull TextView age,
      @NonNull SimpleDraweeView avatar, @NonNull ImageView bannerLogo, @NonNull View bullet,
      @NonNull TextView eventCount, @NonNull View icOnline, @NonNull TextView message,
      @NonNull ImageView statusIcon, @NonNull FrameLayout statusIconWrap, @NonNull TextView time,
      @NonNull TextView username, @NonNull RelativeLayout usernameWrap, @NonNull ImageView verify) {
    this.rootView = rootView;
    this.age = age;
    this.avatar = avatar;
    this.bannerLogo = bannerLogo;
    this.bullet = bullet;
    this.eventCount = eventCount;
    this.icOnline = icOnline;
    this.message = message;
    this.statusIcon = statusIcon;
    this.statusIconWrap = statusIconWrap;
    this.time = time;
    this.username = username;
    this.usernameWrap = usernameWrap;
    this.verify = verify;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    // Returns the row's RelativeLayout, the same object passed to bind.
    return rootView;
  }

  @NonNull
  public static AdapterItemConversationBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AdapterItemConversationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached so the returned view is the row; a given parent only provides layout
    // params for it.
    View root = inflater.inflate(R.layout.adapter_item_conversation, parent, false);
    if (attachToParent) {
      // A true attachToParent requires a non-null parent.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AdapterItemConversationBinding bind(@NonNull View rootView) {
    // Breaks out of the block with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.age;
      // Lookups follow the order of the fields, age first and verify last. A layout missing only
      // verify passes twelve lookups and then reports verify; one missing both age and time
      // reports age.
      TextView age = ViewBindings.findChildViewById(rootView, id);
      if (age == null) {
        break missingId;
      }

      id = R.id.avatar;
      SimpleDraweeView avatar = ViewBindings.findChildViewById(rootView, id);
      if (avatar == null) {
        break missingId;
      }

      id = R.id.banner_logo;
      ImageView bannerLogo = ViewBindings.findChildViewById(rootView, id);
      if (bannerLogo == null) {
        break missingId;
      }

      id = R.id.bullet;
      // findChildViewById is generic, so its result is cast to the variable's type. Asking for a
      // View accepts any view with this id, while typed lookups such as statusIconWrap throw
      // ClassCastException on a view of another type.
      View bullet = ViewBindings.findChildViewById(rootView, id);
      if (bullet == null) {
        break missingId;
      }

      id = R.id.event_count;
      TextView eventCount = ViewBindings.findChildViewById(rootView, id);
      if (eventCount == null) {
        break missingId;
      }

      id = R.id.ic_online;
      View icOnline = ViewBindings.findChildViewById(rootView, id);
      if (icOnline == null) {
        break missingId;
      }

      id = R.id.message;
      TextView message = ViewBindings.findChildViewById(rootView, id);
      if (message == null) {
        break missingId;
      }

      id = R.id.status_icon;
      ImageView statusIcon = ViewBindings.findChildViewById(rootView, id);
      if (statusIcon == null) {
        break missingId;
      }

      id = R.id.status_icon_wrap;
      FrameLayout statusIconWrap = ViewBindings.findChildViewById(rootView, id);
      if (statusIconWrap == null) {
        break missingId;
      }

      id = R.id.time;
      TextView time = ViewBindings.findChildViewById(rootView, id);
      if (time == null) {
        break missingId;
      }

      id = R.id.username;
      TextView username = ViewBindings.findChildViewById(rootView, id);
      if (username == null) {
        break missingId;
      }

      id = R.id.username_wrap;
      RelativeLayout usernameWrap = ViewBindings.findChildViewById(rootView, id);
      if (usernameWrap == null) {
        break missingId;
      }

      id = R.id.verify;
      ImageView verify = ViewBindings.findChildViewById(rootView, id);
      if (verify == null) {
        break missingId;
      }

      // All thirteen lookups succeeded; the cast needs the root to be a RelativeLayout, or a
      // ClassCastException is thrown.
      return new AdapterItemConversationBinding((RelativeLayout) rootView, age, avatar, bannerLogo,
          bullet, eventCount, icOnline, message, statusIcon, statusIconWrap, time, username,
          usernameWrap, verify);
    }
    // id still holds the lookup that failed, resolved here to its full resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
