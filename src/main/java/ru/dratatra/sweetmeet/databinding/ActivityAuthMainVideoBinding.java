/*
 * Gives typed access to the views of the activity_auth_main_video layout, so callers do not need
 * their own findViewById calls. Both inflate overloads build the view tree from that layout and
 * pass its root to bind. bind looks up every required child by id and throws if any is absent.
 * Only then does the private constructor store each view in a final field, so a binding only
 * exists when all nine views were found.
 */
package ru.dratatra.sweetmeet.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import egolabsapps.basicodemine.videolayout.VideoLayout;

import ru.dratatra.sweetmeet.R;

public final class ActivityAuthMainVideoBinding implements ViewBinding {
  /**
   * Private and reachable only through getRoot, which narrows the ViewBinding return type to
   * RelativeLayout.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView agreement;

  @NonNull
  public final RelativeLayout btnLoginFb;

  @NonNull
  public final RelativeLayout btnLoginGoogle;

  @NonNull
  public final Button btnRegister;

  @NonNull
  public final TextView license1;

  @NonNull
  public final LinearLayout license2;

  @NonNull
  public final TextView login;

  @NonNull
  public final TextView privacy;

  @NonNull
  public final VideoLayout videoLayout;

  private ActivityAuthMainVideoBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView agreement, @NonNull RelativeLayout btnLoginFb,
      @NonNull RelativeLayout btnLoginGoogle, @NonNull Button btnRegister,
      @NonNull TextView license1, @NonNull LinearLayout license2, @NonNull TextView login,
      @NonNull TextView privacy, @NonNull VideoLayout videoLayout) {
    this.rootView = rootView;
    this.agreement = agreement;
    this.btnLoginFb = btnLoginFb;
    this.btnLoginGoogle = btnLoginGoogle;
    this.btnRegister = btnRegister;
    this.license1 = license1;
    this.license2 = license2;
    this.login = login;
    this.privacy = privacy;
    this.videoLayout = videoLayout;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityAuthMainVideoBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent, so the XML layout params of the root are not applied and the root stays
    // detached until the caller adds it somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAuthMainVideoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here, so inflate returns the layout's own root rather than the
    // parent, and bind receives the right view. A non-null parent still supplies layout params.
    View root = inflater.inflate(R.layout.activity_auth_main_video, parent, false);
    // When attachToParent is true, parent must be non-null, or addView throws a
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAuthMainVideoBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    // A failed lookup breaks out of this labeled block and skips the return. Control lands on the
    // throw below, with id still holding the view that was not found.
    missingId: {
      id = R.id.agreement;
      // findChildViewById searches the children of rootView, not rootView itself. The cast throws
      // ClassCastException if the view with this id has another type.
      TextView agreement = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (agreement == null) {
        break missingId;
      }

      id = R.id.btn_login_fb;
      RelativeLayout btnLoginFb = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
      if (btnLoginFb == null) {
        break missingId;
      }

      id = R.id.btn_login_google;
      RelativeLayout btnLoginGoogle = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
      if (btnLoginGoogle == null) {
        break missingId;
      }

      id = R.id.btn_register;
      Button btnRegister = (Button) ViewBindings.findChildViewById(rootView, id);
      if (btnRegister == null) {
        break missingId;
      }

      id = R.id.license1;
      TextView license1 = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (license1 == null) {
        break missingId;
      }

      id = R.id.license2;
      LinearLayout license2 = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (license2 == null) {
        break missingId;
      }

      id = R.id.login;
      TextView login = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (login == null) {
        break missingId;
      }

      id = R.id.privacy;
      TextView privacy = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (privacy == null) {
        break missingId;
      }

      id = R.id.videoLayout;
      VideoLayout videoLayout = (VideoLayout) ViewBindings.findChildViewById(rootView, id);
      if (videoLayout == null) {
        break missingId;
      }

      // The cast needs the layout root to be a RelativeLayout. Every argument is non-null at this
      // point, because each lookup above passed its null check.
      return new ActivityAuthMainVideoBinding((RelativeLayout) rootView, agreement, btnLoginFb,
          btnLoginGoogle, btnRegister, license1, license2, login, privacy, videoLayout);
    }
    // Turns the int id into a readable name. For example, if license2 is absent, id is
    // R.id.license2 and the message ends with a name of the form package:id/license2.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
