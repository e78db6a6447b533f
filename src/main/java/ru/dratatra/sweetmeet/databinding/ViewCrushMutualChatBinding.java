/*
 * Wraps the view_crush_mutual_chat layout in typed, final references to five child views under a
 * RelativeLayout root. The inflate overloads build the tree and pass it to bind, which finds each
 * child by id and returns a binding only when all five exist. The binding holds no other state.
 */
package ru.dratatra.sweetmeet.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.airbnb.lottie.LottieAnimationView;
import com.makeramen.roundedimageview.RoundedImageView;

import ru.dratatra.sweetmeet.R;

public final class ViewCrushMutualChatBinding implements ViewBinding {
  /**
   * Typed as RelativeLayout, unlike the ConstraintLayout roots of the other bindings, because bind
   * casts the root to that class.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView chatCrushBigHeart;

  /**
   * LottieAnimationView comes from the Lottie library; the layout must declare that class for
   * chat_crush_kiss_anim or bind fails its cast.
   */
  @NonNull
  public final LottieAnimationView chatCrushKissAnim;

  @NonNull
  public final RoundedImageView chatCrushMyAvatar;

  @NonNull
  public final RoundedImageView chatCrushOtherAvatar;

  @NonNull
  public final TextView chatCrushTitle;

  private ViewCrushMutualChatBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView chatCrushBigHeart, @NonNull LottieAnimationView chatCrushKissAnim,
      @NonNull RoundedImageView chatCrushMyAvatar,
      @NonNull RoundedImageView chatCrushOtherAvatar, @NonNull TextView chatCrushTitle) {
    this.rootView = rootView;
    this.chatCrushBigHeart = chatCrushBigHeart;
    this.chatCrushKissAnim = chatCrushKissAnim;
    this.chatCrushMyAvatar = chatCrushMyAvatar;
    this.chatCrushOtherAvatar = chatCrushOtherAvatar;
    this.chatCrushTitle = chatCrushTitle;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewCrushMutualChatBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * A true attachToParent requires a non-null parent, since the root is added with addView after
   * inflating with attach false.
   */
  @NonNull
  public static ViewCrushMutualChatBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.view_crush_mutual_chat, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewCrushMutualChatBinding bind(@NonNull View rootView) {
    // The first missing view breaks out of the block; its id is reported in the exception.
    int id;
    // Snake_case ids such as chat_crush_big_heart map to camelCase fields; lookups follow
    // alphabetical id order, so the big heart is searched first and the title last.
    missingId: {
      id = R.id.chat_crush_big_heart;
      ImageView chatCrushBigHeart = ViewBindings.findChildViewById(rootView, id);
      if (chatCrushBigHeart == null) {
        break missingId;
      }

      id = R.id.chat_crush_kiss_anim;
      LottieAnimationView chatCrushKissAnim = ViewBindings.findChildViewById(rootView, id);
      if (chatCrushKissAnim == null) {
        break missingId;
      }

      id = R.id.chat_crush_my_avatar;
      RoundedImageView chatCrushMyAvatar = ViewBindings.findChildViewById(rootView, id);
      if (chatCrushMyAvatar == null) {
        break missingId;
      }

      id = R.id.chat_crush_other_avatar;
      RoundedImageView chatCrushOtherAvatar = ViewBindings.findChildViewById(rootView, id);
      if (chatCrushOtherAvatar == null) {
        break missingId;
      }

      id = R.id.chat_crush_title;
      TextView chatCrushTitle = ViewBindings.findChildViewById(rootView, id);
      if (chatCrushTitle == null) {
        break missingId;
      }

      // All five locals are non-null here; the cast throws ClassCastException if the root is not a
      // RelativeLayout.
      return new ViewCrushMutualChatBinding((RelativeLayout) rootView, chatCrushBigHeart,
          chatCrushKissAnim, chatCrushMyAvatar, chatCrushOtherAvatar, chatCrushTitle);
    }
    // Only a break reaches this line, with id holding the first absent child's id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
