/*
 * Gives typed access to the views of the list_item_chat_modern_crush_activated_other layout, whose
 * RelativeLayout root also serves as the crushActivatedRoot field. bind finds the two avatars and
 * the title by id, reuses the root without a lookup, and builds the instance. The inflate
 * overloads inflate the layout first and then call bind.
 */
package ru.dratatra.sweetmeet.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.makeramen.roundedimageview.RoundedImageView;

import ru.dratatra.sweetmeet.R;

/**
 * Instances come only from bind through the private constructor, so every field holds a view that
 * was found.
 */
public final class ListItemChatModernCrushActivatedOtherBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RoundedImageView crushActivatedMyAvatar;

  @NonNull
  public final RoundedImageView crushActivatedOtherAvatar;

  /**
   * Same object as the private rootView; both references point at the layout root.
   */
  @NonNull
  public final RelativeLayout crushActivatedRoot;

  @NonNull
  public final TextView crushActivatedTitle;

  private ListItemChatModernCrushActivatedOtherBinding(@NonNull RelativeLayout rootView,
      @NonNull RoundedImageView crushActivatedMyAvatar,
      @NonNull RoundedImageView crushActivatedOtherAvatar,
      @NonNull RelativeLayout crushActivatedRoot, @NonNull TextView crushActivatedTitle) {
    this.rootView = rootView;
    this.crushActivatedMyAvatar = crushActivatedMyAvatar;
    this.crushActivatedOtherAvatar = crushActivatedOtherAvatar;
    this.crushActivatedRoot = crushActivatedRoot;
    this.crushActivatedTitle = crushActivatedTitle;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ListItemChatModernCrushActivatedOtherBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ListItemChatModernCrushActivatedOtherBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attach set to false lets the inflater size the root for that parent.
    // Attaching, if requested, happens next and requires a non-null parent.
    View root = inflater.inflate(R.layout.list_item_chat_modern_crush_activated_other, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListItemChatModernCrushActivatedOtherBinding bind(@NonNull View rootView) {
    // A missing child breaks out of the block; the last id tried is then reported.
    int id;
    // Each id is set before its lookup, so on a miss the break leaves id naming the absent view; a
    // missing title reports R.id.crush_activated_title.
    missingId: {
      id = R.id.crush_activated_my_avatar;
      RoundedImageView crushActivatedMyAvatar = ViewBindings.findChildViewById(rootView, id);
      if (crushActivatedMyAvatar == null) {
        break missingId;
      }

      id = R.id.crush_activated_other_avatar;
      RoundedImageView crushActivatedOtherAvatar = ViewBindings.findChildViewById(rootView, id);
      if (crushActivatedOtherAvatar == null) {
        break missingId;
      }

      // The root itself needs no search and cannot be missing, so id is not updated here.
      RelativeLayout crushActivatedRoot = (RelativeLayout) rootView;

      id = R.id.crush_activated_title;
      TextView crushActivatedTitle = ViewBindings.findChildViewById(rootView, id);
      if (crushActivatedTitle == null) {
        break missingId;
      }

      return new ListItemChatModernCrushActivatedOtherBinding((RelativeLayout) rootView,
          crushActivatedMyAvatar, crushActivatedOtherAvatar, crushActivatedRoot,
          crushActivatedTitle);
    }
    // Converts the failing id into its resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
