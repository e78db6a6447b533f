/*
 * Binds the views of the activity_pick_photo layout to typed, final fields so callers can reach
 * them without their own lookups. Either inflate overload creates the layout and hands its root to
 * bind. Bind searches the tree for fifteen ids in a fixed order and builds the binding only once
 * every one of them is found. The first absent id ends the search with a NullPointerException that
 * names that resource. The root must be a HackyDrawerLayout, because bind casts it before calling
 * the private constructor.
 */
package ru.dratatra.sweetmeet.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.AppBarLayout;
import com.makeramen.roundedimageview.RoundedImageView;

import ru.dratatra.sweetmeet.R;
import ru.dratatra.sweetmeet.widget.HackyDrawerLayout;

public final class ActivityPickPhotoBinding implements ViewBinding {
  /**
   * Root of the inflated tree, kept private and exposed through getRoot; its HackyDrawerLayout
   * type is fixed by the cast in bind.
   */
  @NonNull
  private final HackyDrawerLayout rootView;

  /**
   * Every public field below is non-null once an instance exists, since bind returns an instance
   * only after each lookup has matched a view.
   */
  @NonNull
  public final AppBarLayout appBar;

  @NonNull
  public final RelativeLayout mainContent;

  @NonNull
  public final LinearLayout pickerBottomBar;

  @NonNull
  public final Button pickerPhotoAddBtn;

  @NonNull
  public final RecyclerView pickerRecyclerPhoto;

  @NonNull
  public final LinearLayout pickerTabFb;

  @NonNull
  public final LinearLayout pickerTabGallery;

  @NonNull
  public final LinearLayout pickerTabVk;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final CardView uploadBoxContainer;

  @NonNull
  public final ProgressBar uploadBoxProgress;

  @NonNull
  public final TextView uploadBoxTitle;

  @NonNull
  public final RoundedImageView uploadNotifyAva1;

  @NonNull
  public final RoundedImageView uploadNotifyAva2;

  @NonNull
  public final FrameLayout uploadOverlayView;

  /**
   * Private, so instances come only from bind, which has already null-checked every argument; the
   * constructor itself just stores the references.
   */
  private ActivityPickPhotoBinding(@NonNull HackyDrawerLayout rootView, @NonNull AppBarLayout appBar,
      @NonNull RelativeLayout mainContent, @NonNull LinearLayout pickerBottomBar,
      @NonNull Button pickerPhotoAddBtn, @NonNull RecyclerView pickerRecyclerPhoto,
      @NonNull LinearLayout pickerTabFb, @NonNull LinearLayout pickerTabGallery,
      @NonNull LinearLayout pickerTabVk, @NonNull Toolbar toolbar,
      @NonNull CardView uploadBoxContainer, @NonNull ProgressBar uploadBoxProgress,
      @NonNull TextView uploadBoxTitle, @NonNull RoundedImageView uploadNotifyAva1,
      @NonNull RoundedImageView uploadNotifyAva2, @NonNull FrameLayout uploadOverlayView) {
    this.rootView = rootView;
    this.appBar = appBar;
    this.mainContent = mainContent;
    this.pickerBottomBar = pickerBottomBar;
    this.pickerPhotoAddBtn = pickerPhotoAddBtn;
    this.pickerRecyclerPhoto = pickerRecyclerPhoto;
    this.pickerTabFb = pickerTabFb;
    this.pickerTabGallery = pickerTabGallery;
    this.pickerTabVk = pickerTabVk;
    this.toolbar = toolbar;
    this.uploadBoxContainer = uploadBoxContainer;
    this.uploadBoxProgress = uploadBoxProgress;
    this.uploadBoxTitle = uploadBoxTitle;
    this.uploadNotifyAva1 = uploadNotifyAva1;
    this.uploadNotifyAva2 = uploadNotifyAva2;
    this.uploadOverlayView = uploadOverlayView;
  }

  @Override
  @NonNull
  public HackyDrawerLayout getRoot() {
    // Returns the very object that was passed to bind, so changes made through it act on the live
    // hierarchy.
    return rootView;
  }

  @NonNull
  public static ActivityPickPhotoBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent, LayoutInflater has no container to build layout params from, so the
    // root's layout_ attributes are dropped and the result stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPickPhotoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToRoot false even when attaching, because LayoutInflater would otherwise
    // return the parent instead of the layout root and bind would search the wrong view; the
    // parent still supplies matching layout params.
    View root = inflater.inflate(R.layout.activity_pick_photo, parent, false);
    if (attachToParent) {
      // Attaching is done by hand here; passing attachToParent true with a null parent fails with
      // a NullPointerException at this call.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityPickPhotoBinding bind(@NonNull View rootView) {
    // Holds the id of the lookup in progress, so when a check breaks out of the labeled block it
    // still names the view that was not found.
    int id;
    // Each break skips the return and lands on the error path below; for example, if picker_tab_vk
    // is absent, the seven lookups before it succeed, id equals R.id.picker_tab_vk, and that name
    // is thrown.
    missingId: {
      id = R.id.app_bar;
      // findChildViewById looks among the children of rootView and their subtrees and returns null
      // when none carries the id, which is the signal each check below tests.
      AppBarLayout appBar = ViewBindings.findChildViewById(rootView, id);
      if (appBar == null) {
        break missingId;
      }

      id = R.id.main_content;
      RelativeLayout mainContent = ViewBindings.findChildViewById(rootView, id);
      if (mainContent == null) {
        break missingId;
      }

      id = R.id.picker_bottom_bar;
      LinearLayout pickerBottomBar = ViewBindings.findChildViewById(rootView, id);
      if (pickerBottomBar == null) {
        break missingId;
      }

      id = R.id.picker_photo_add_btn;
      Button pickerPhotoAddBtn = ViewBindings.findChildViewById(rootView, id);
      if (pickerPhotoAddBtn == null) {
        break missingId;
      }

      id = R.id.picker_recycler_photo;
      RecyclerView pickerRecyclerPhoto = ViewBindings.findChildViewById(rootView, id);
      if (pickerRecyclerPhoto == null) {
        break missingId;
      }

      id = R.id.picker_tab_fb;
      LinearLayout pickerTabFb = ViewBindings.findChildViewById(rootView, id);
      if (pickerTabFb == null) {
        break missingId;
      }

      id = R.id.picker_tab_gallery;
      LinearLayout pickerTabGallery = ViewBindings.findChildViewById(rootView, id);
      if (pickerTabGallery == null) {
        break missingId;
      }

      id = R.id.picker_tab_vk;
      LinearLayout pickerTabVk = ViewBindings.findChildViewById(rootView, id);
      if (pickerTabVk == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.upload_box_container;
      CardView uploadBoxContainer = ViewBindings.findChildViewById(rootView, id);
      if (uploadBoxContainer == null) {
        break missingId;
      }

      id = R.id.upload_box_progress;
      ProgressBar uploadBoxProgress = ViewBindings.findChildViewById(rootView, id);
      if (uploadBoxProgress == null) {
        break missingId;
      }

      id = R.id.upload_box_title;
      TextView uploadBoxTitle = ViewBindings.findChildViewById(rootView, id);
      if (uploadBoxTitle == null) {
        break missingId;
      }

      id = R.id.upload_notify_ava1;
      RoundedImageView uploadNotifyAva1 = ViewBindings.findChildViewById(rootView, id);
      if (uploadNotifyAva1 == null) {
        break missingId;
      }

      id = R.id.upload_notify_ava2;
      RoundedImageView uploadNotifyAva2 = ViewBindings.findChildViewById(rootView, id);
      if (uploadNotifyAva2 == null) {
        break missingId;
      }

      id = R.id.upload_overlay_view;
      FrameLayout uploadOverlayView = ViewBindings.findChildViewById(rootView, id);
      if (uploadOverlayView == null) {
        break missingId;
      }

      // Reached only when all fifteen lookups have matched; the cast still throws
      // ClassCastException if the root is not a HackyDrawerLayout.
      return new ActivityPickPhotoBinding((HackyDrawerLayout) rootView, appBar, mainContent,
          pickerBottomBar, pickerPhotoAddBtn, pickerRecyclerPhoto, pickerTabFb, pickerTabGallery,
          pickerTabVk, toolbar, uploadBoxContainer, uploadBoxProgress, uploadBoxTitle,
          uploadNotifyAva1, uploadNotifyAva2, uploadOverlayView);
    }
    // Turns the numeric id into its full resource name. For example, R.id.toolbar becomes
    // "ru.dratatra.sweetmeet:id/toolbar".
    String missingId = rootView.getResources().getResourceName(id);
    // A missing required view surfaces at bind time as an unchecked NullPointerException, not
    // later as a null dereference in a caller.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
