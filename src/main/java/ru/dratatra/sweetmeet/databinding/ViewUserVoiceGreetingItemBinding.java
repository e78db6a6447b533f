/*
 * Binds the view_user_voice_greeting_item layout to twelve required descendants, with its
 * RelativeLayout root also serving as the userVoiceContainer field. The descendants are play and
 * record sub-containers, their ImageButton controls, two ProgressBars, icons, titles, a hint and
 * an AudioPeeksVisualizerBarView. inflate builds the tree and calls bind, which resolves the
 * twelve IDs one after another in a fixed order. bind stops at the first absent ID and throws a
 * NullPointerException that names it. A returned binding therefore has all fourteen references
 * non-null, with rootView and userVoiceContainer pointing to the same view object.
 */
package ru.dratatra.sweetmeet.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.dratatra.sweetmeet.R;
import ru.dratatra.sweetmeet.utils.audio.AudioPeeksVisualizerBarView;

public final class ViewUserVoiceGreetingItemBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Same object as rootView. It is set from a cast of the root in bind rather than found by ID, so
   * changes made through either field affect one view.
   */
  @NonNull
  public final RelativeLayout userVoiceContainer;

  @NonNull
  public final ImageView userVoiceIcon;

  @NonNull
  public final RelativeLayout userVoicePlayContainer;

  @NonNull
  public final ImageButton userVoicePlayControl;

  @NonNull
  public final ProgressBar userVoicePreparePlayBar;

  @NonNull
  public final RelativeLayout userVoiceRecordContainer;

  @NonNull
  public final ImageButton userVoiceRecordControl;

  @NonNull
  public final TextView userVoiceRecordHint;

  @NonNull
  public final ImageView userVoiceRecordIcon;

  @NonNull
  public final TextView userVoiceRecordTitle;

  @NonNull
  public final TextView userVoiceTitle;

  @NonNull
  public final ProgressBar userVoiceUploadProgress;

  @NonNull
  public final AudioPeeksVisualizerBarView userVoiceVisializer;

  /**
   * Parameter order must match the argument order in bind. The four RelativeLayout parameters, the
   * three TextViews and the pairs of ImageButton, ProgressBar and ImageView parameters share
   * types, so a swap among them would still compile but bind the wrong views.
   */
  private ViewUserVoiceGreetingItemBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout userVoiceContainer, @NonNull ImageView userVoiceIcon,
      @NonNull RelativeLayout userVoicePlayContainer, @NonNull ImageButton userVoicePlayControl,
      @NonNull ProgressBar userVoicePreparePlayBar,
      @NonNull RelativeLayout userVoiceRecordContainer, @NonNull ImageButton userVoiceRecordControl,
      @NonNull TextView userVoiceRecordHint, @NonNull ImageView userVoiceRecordIcon,
      @NonNull TextView userVoiceRecordTitle, @NonNull TextView userVoiceTitle,
      @NonNull ProgressBar userVoiceUploadProgress,
      @NonNull AudioPeeksVisualizerBarView userVoiceVisializer) {
    this.rootView = rootView;
    this.userVoiceContainer = userVoiceContainer;
    this.userVoiceIcon = userVoiceIcon;
    this.userVoicePlayContainer = userVoicePlayContainer;
    this.userVoicePlayControl = userVoicePlayControl;
    this.userVoicePreparePlayBar = userVoicePreparePlayBar;
    this.userVoiceRecordContainer = userVoiceRecordContainer;
    this.userVoiceRecordControl = userVoiceRecordControl;
    this.userVoiceRecordHint = userVoiceRecordHint;
    this.userVoiceRecordIcon = userVoiceRecordIcon;
    this.userVoiceRecordTitle = userVoiceRecordTitle;
    this.userVoiceTitle = userVoiceTitle;
    this.userVoiceUploadProgress = userVoiceUploadProgress;
    this.userVoiceVisializer = userVoiceVisializer;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewUserVoiceGreetingItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewUserVoiceGreetingItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is handed to the inflater only for layout parameters. With attachToParent true the
    // root is added manually, which needs a non-null parent.
    View root = inflater.inflate(R.layout.view_user_voice_greeting_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewUserVoiceGreetingItemBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The container is the root itself, so it is taken by casting rather than by
      // findChildViewById, whose search covers only views below the root. A root that is not a
      // RelativeLayout throws ClassCastException here, before any ID is checked.
      RelativeLayout userVoiceContainer = (RelativeLayout) rootView;

      // Each step assigns id before its lookup so that, on a break, id names the failing view. For
      // example, if the first eight views are found and user_voice_record_title is absent, the
      // message names user_voice_record_title and the last three lookups are skipped.
      id = R.id.user_voice_icon;
      ImageView userVoiceIcon = ViewBindings.findChildViewById(rootView, id);
      if (userVoiceIcon == null) {
        break missingId;
      }

      id = R.id.user_voice_play_container;
      RelativeLayout userVoicePlayContainer = ViewBindings.findChildViewById(rootView, id);
      if (userVoicePlayContainer == null) {
        break missingId;
      }

      id = R.id.user_voice_play_control;
      ImageButton userVoicePlayControl = ViewBindings.findChildViewById(rootView, id);
      if (userVoicePlayControl == null) {
        break missingId;
      }

      id = R.id.user_voice_prepare_play_bar;
      ProgressBar userVoicePreparePlayBar = ViewBindings.findChildViewById(rootView, id);
      if (userVoicePreparePlayBar == null) {
        break missingId;
      }

      id = R.id.user_voice_record_container;
      RelativeLayout userVoiceRecordContainer = ViewBindings.findChildViewById(rootView, id);
      if (userVoiceRecordContainer == null) {
        break missingId;
      }

      id = R.id.user_voice_record_control;
      ImageButton userVoiceRecordControl = ViewBindings.findChildViewById(rootView, id);
      if (userVoiceRecordControl == null) {
        break missingId;
      }

      id = R.id.user_voice_record_hint;
      TextView userVoiceRecordHint = ViewBindings.findChildViewById(rootView, id);
      if (userVoiceRecordHint == null) {
        break missingId;
      }

      id = R.id.user_voice_record_icon;
      ImageView userVoiceRecordIcon = ViewBindings.findChildViewById(rootView, id);
      if (userVoiceRecordIcon == null) {
        break missingId;
      }

      id = R.id.user_voice_record_title;
      TextView userVoiceRecordTitle = ViewBindings.findChildViewById(rootView, id);
      if (userVoiceRecordTitle == null) {
        break missingId;
      }

      id = R.id.user_voice_title;
      TextView userVoiceTitle = ViewBindings.findChildViewById(rootView, id);
      if (userVoiceTitle == null) {
        break missingId;
      }

      id = R.id.user_voice_upload_progress;
      ProgressBar userVoiceUploadProgress = ViewBindings.findChildViewById(rootView, id);
      if (userVoiceUploadProgress == null) {
        break missingId;
      }

      id = R.id.user_voice_visializer;
      // The assignment to AudioPeeksVisualizerBarView fixes the generic return type. A view of
      // another class under this ID therefore throws ClassCastException rather than taking the
      // missing-ID path.
      AudioPeeksVisualizerBarView userVoiceVisializer = ViewBindings.findChildViewById(rootView, id);
      if (userVoiceVisializer == null) {
        break missingId;
      }

      // Both rootView and userVoiceContainer are passed; they are the same instance, set up at the
      // start of the block.
      return new ViewUserVoiceGreetingItemBinding((RelativeLayout) rootView, userVoiceContainer,
          userVoiceIcon, userVoicePlayContainer, userVoicePlayControl, userVoicePreparePlayBar,
          userVoiceRecordContainer, userVoiceRecordControl, userVoiceRecordHint, userVoiceRecordIcon,
          userVoiceRecordTitle, userVoiceTitle, userVoiceUploadProgress, userVoiceVisializer);
    }
    // Reached only through a break. getResourceName turns the numeric id into its
    // package:type/name form so the message is readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
