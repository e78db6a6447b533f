/*
 * Binds the who-wanna-meet fragment layout, whose root is a FrameLayout, to typed final fields.
 * Either inflate overload builds the view tree and passes it to bind. bind looks up seven required
 * descendants by id and hands them, with the root, to the private constructor. bind can also be
 * called on a tree inflated elsewhere. Callers then reach the tree through getRoot and the public
 * fields, which never change for the life of the binding.
 */
package ru.dratatra.sweetmeet.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.dratatra.sweetmeet.R;

public final class FragmentWhoWannaMeetBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final LinearLayout motivationForNonVip;

  @NonNull
  public final LinearLayout preloader;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final Button vipActivationBtn;

  @NonNull
  public final ListView wwmList;

  /**
   * The binding only exposes the two empty-state containers; it never sets their visibility, so
   * choosing which one shows is up to the caller.
   */
  @NonNull
  public final FrameLayout wwmListEmpty;

  @NonNull
  public final FrameLayout wwmListEmptyNoPhoto;

  /**
   * Private, so bind is the only way to build a binding, and no field can be null.
   */
  private FragmentWhoWannaMeetBinding(@NonNull FrameLayout rootView,
      @NonNull LinearLayout motivationForNonVip, @NonNull LinearLayout preloader,
      @NonNull ProgressBar progressBar, @NonNull Button vipActivationBtn, @NonNull ListView wwmList,
      @NonNull FrameLayout wwmListEmpty, @NonNull FrameLayout wwmListEmptyNoPhoto) {
    this.rootView = rootView;
    this.motivationForNonVip = motivationForNonVip;
    this.preloader = preloader;
    this.progressBar = progressBar;
    this.vipActivationBtn = vipActivationBtn;
    this.wwmList = wwmList;
    this.wwmListEmpty = wwmListEmpty;
    this.wwmListEmptyNoPhoto = wwmListEmptyNoPhoto;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentWhoWannaMeetBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root element's layout parameters are not resolved against any container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentWhoWannaMeetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The attach flag passed here is always false. With attachToRoot true, inflate would return
    // the parent rather than the inflated root, and bind would then cast and search the wrong
    // view. Calling with attachToParent true and a null parent throws NullPointerException at
    // addView.
    View root = inflater.inflate(R.layout.fragment_who_wanna_meet, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentWhoWannaMeetBinding bind(@NonNull View rootView) {
    // Looks up each required view in turn; the first one missing is reported by its resource name.
    int id;
    missingId: {
      // Ids are checked in alphabetical order of their names. If both preloader and wwm_list are
      // missing, preloader is the one reported.
      id = R.id.motivation_for_non_vip;
      LinearLayout motivationForNonVip = ViewBindings.findChildViewById(rootView, id);
      if (motivationForNonVip == null) {
        break missingId;
      }

      id = R.id.preloader;
      LinearLayout preloader = ViewBindings.findChildViewById(rootView, id);
      if (preloader == null) {
        break missingId;
      }

      id = R.id.progressBar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.vip_activation_btn;
      Button vipActivationBtn = ViewBindings.findChildViewById(rootView, id);
      if (vipActivationBtn == null) {
        break missingId;
      }

      id = R.id.wwm_list;
      ListView wwmList = ViewBindings.findChildViewById(rootView, id);
      if (wwmList == null) {
        break missingId;
      }

      id = R.id.wwm_list_empty;
      FrameLayout wwmListEmpty = ViewBindings.findChildViewById(rootView, id);
      if (wwmListEmpty == null) {
        break missingId;
      }

      id = R.id.wwm_list_empty_no_photo;
      FrameLayout wwmListEmptyNoPhoto = ViewBindings.findChildViewById(rootView, id);
      if (wwmListEmptyNoPhoto == null) {
        break missingId;
      }

      // The root must be a FrameLayout. A root of another type throws ClassCastException here,
      // even after every child was found.
      return new FragmentWhoWannaMeetBinding((FrameLayout) rootView, motivationForNonVip, preloader,
          progressBar, vipActivationBtn, wwmList, wwmListEmpty, wwmListEmptyNoPhoto);
    }
    // This line is reached only through break, and id still holds the failed lookup. If wwm_list
    // is absent, the message ends with the resource name id/wwm_list.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
