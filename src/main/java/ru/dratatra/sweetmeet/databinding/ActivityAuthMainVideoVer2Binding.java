/*
 * Gives typed access to the sixteen views of the activity_auth_main_video_ver_2 layout: the root
 * plus fifteen children, among them the gender and phone registration containers and the welcome
 * title. Control runs one way: inflate builds the tree from the layout and hands the root to bind.
 * bind resolves each child by id and either returns a fully filled binding or throws naming the
 * first missing id. The fields are final and set once in the private constructor, so callers read
 * them directly and never see a partly bound instance.
 */
package ru.dratatra.sweetmeet.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import egolabsapps.basicodemine.videolayout.VideoLayout;

import ru.dratatra.sweetmeet.R;

public final class ActivityAuthMainVideoVer2Binding implements ViewBinding {
  /**
   * Holds the outer RelativeLayout. It stays private so it is read only through getRoot.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView agreement;

  @NonNull
  public final TextView authFbBtnText;

  @NonNull
  public final Button authManBtn;

  @NonNull
  public final Button authRegisterPhoneBtn;

  /**
   * Both containers are LinearLayouts. bind fails with ClassCastException if the layout declares
   * either id on another view type.
   */
  @NonNull
  public final LinearLayout authVideoGenderContainer;

  @NonNull
  public final LinearLayout authVideoRegistrationPhoneContainer;

  @NonNull
  public final Button authWomanBtn;

  @NonNull
  public final RelativeLayout btnLoginFb;

  @NonNull
  public final ImageView fbBtnIcon;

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

  @NonNull
  public final TextView welcomeTitle;

  /**
   * Takes the views in the same order bind finds them. Only bind calls it, after every lookup has
   * succeeded.
   */
  private ActivityAuthMainVideoVer2Binding(@NonNull RelativeLayout rootView,
      @NonNull TextView agreement, @NonNull TextView authFbBtnText, @NonNull Button authManBtn,
      @NonNull Button authRegisterPhoneBtn, @NonNull LinearLayout authVideoGenderContainer,
      @NonNull LinearLayout authVideoRegistrationPhoneContainer, @NonNull Button authWomanBtn,
      @NonNull RelativeLayout btnLoginFb, @NonNull ImageView fbBtnIcon, @NonNull TextView license1,
      @NonNull LinearLayout license2, @NonNull TextView login, @NonNull TextView privacy,
      @NonNull VideoLayout videoLayout, @NonNull TextView welcomeTitle) {
    this.rootView = rootView;
    this.agreement = agreement;
    this.authFbBtnText = authFbBtnText;
    this.authManBtn = authManBtn;
    this.authRegisterPhoneBtn = authRegisterPhoneBtn;
    this.authVideoGenderContainer = authVideoGenderContainer;
    this.authVideoRegistrationPhoneContainer = authVideoRegistrationPhoneContainer;
    this.authWomanBtn = authWomanBtn;
    this.btnLoginFb = btnLoginFb;
    this.fbBtnIcon = fbBtnIcon;
    this.license1 = license1;
    this.license2 = license2;
    this.login = login;
    this.privacy = privacy;
    this.videoLayout = videoLayout;
    this.welcomeTitle = welcomeTitle;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityAuthMainVideoVer2Binding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root is returned unattached and without parent-supplied
    // layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAuthMainVideoVer2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is passed as false even when attaching, because a true value would make inflate
    // return the parent instead of the new root. Attachment is done by hand below.
    View root = inflater.inflate(R.layout.activity_auth_main_video_ver_2, parent, false);
    // Requires a non-null parent when attachToParent is true; otherwise addView throws a
    // NullPointerException before bind runs.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAuthMainVideoVer2Binding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    // Lookups run in alphabetical order of field name. If several views are missing, only the
    // first in that order is reported, since the first null breaks out of this block.
    missingId: {
      id = R.id.agreement;
      // findChildViewById looks only below rootView, so an id placed on the root itself would not
      // be found here.
      TextView agreement = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (agreement == null) {
        break missingId;
      }

      id = R.id.auth_fb_btn_text;
      TextView authFbBtnText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (authFbBtnText == null) {
        break missingId;
      }

      id = R.id.auth_man_btn;
      Button authManBtn = (Button) ViewBindings.findChildViewById(rootView, id);
      if (authManBtn == null) {
        break missingId;
      }

      id = R.id.auth_register_phone_btn;
      Button authRegisterPhoneBtn = (Button) ViewBindings.findChildViewById(rootView, id);
      if (authRegisterPhoneBtn == null) {
        break missingId;
      }

      id = R.id.auth_video_gender_container;
      // The explicit cast fails with ClassCastException if the view under this id is not a
      // LinearLayout. That failure differs from the missing-view error below.
      LinearLayout authVideoGenderContainer = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (authVideoGenderContainer == null) {
        break missingId;
      }

      id = R.id.auth_video_registration_phone_container;
      LinearLayout authVideoRegistrationPhoneContainer = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (authVideoRegistrationPhoneContainer == null) {
        break missingId;
      }

      id = R.id.auth_woman_btn;
      Button authWomanBtn = (Button) ViewBindings.findChildViewById(rootView, id);
      if (authWomanBtn == null) {
        break missingId;
      }

      id = R.id.btn_login_fb;
      RelativeLayout btnLoginFb = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
      if (btnLoginFb == null) {
        break missingId;
      }

      id = R.id.fb_btn_icon;
      ImageView fbBtnIcon = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (fbBtnIcon == null) {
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

      // The last check. If welcome_title alone is absent, all fourteen views before it were found
      // but none are kept, and the method still throws.
      id = R.id.welcome_title;
      TextView welcomeTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (welcomeTitle == null) {
        break missingId;
      }

      // Reached only when all fifteen lookups returned non-null. The cast requires the layout root
      // to be a RelativeLayout.
      return new ActivityAuthMainVideoVer2Binding((RelativeLayout) rootView, agreement,
          authFbBtnText, authManBtn, authRegisterPhoneBtn, authVideoGenderContainer,
          authVideoRegistrationPhoneContainer, authWomanBtn, btnLoginFb, fbBtnIcon, license1,
          license2, login, privacy, videoLayout, welcomeTitle);
    }
    // id holds the last id assigned before the break. For example, a missing fb_btn_icon yields a
    // resource name of the form package:id/fb_btn_icon.
    String missingId = rootView.getResources().getResourceName(id);
    // Reports the failure as a NullPointerException whose message carries the resource name,
    // rather than returning null.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
