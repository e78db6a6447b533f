/*
 * Turns the conversation_item_ad layout into an object holding its RelativeLayout root and eight
 * required children: two FrameLayouts, a Fresco SimpleDraweeView, three TextViews, a LinearLayout
 * and an ImageView. Both inflate overloads end in bind, and bind also accepts a root inflated
 * elsewhere. bind looks the eight children up one by one in a fixed order. It returns a binding
 * only if all of them exist, and otherwise throws naming the first one that was not found. Callers
 * can therefore read any field without a null check once they hold an instance.
 */
package ru.dratatra.sweetmeet.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.facebook.drawee.view.SimpleDraweeView;

import ru.dratatra.sweetmeet.R;

public final class ConversationItemAdBinding implements ViewBinding {
  /**
   * Returned by getRoot. Its RelativeLayout type is enforced by the cast in bind, so changing the
   * layout's top element requires matching this field.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final FrameLayout conversationItemAdAdChoicesContainer;

  /**
   * A Fresco SimpleDraweeView rather than a plain ImageView, so the layout must declare that class
   * for this id or the typed lookup in bind throws ClassCastException.
   */
  @NonNull
  public final SimpleDraweeView conversationItemAdAppPictureImageView;

  @NonNull
  public final FrameLayout conversationItemAdAvatarContainer;

  @NonNull
  public final TextView conversationItemAdCallToActionView;

  @NonNull
  public final TextView conversationItemAdDescriptionTextView;

  @NonNull
  public final LinearLayout conversationItemAdInfoContainer;

  @NonNull
  public final TextView conversationItemAdTitleTextView;

  /**
   * The only child whose id lacks the conversation_item_ad prefix. It is looked up last, so it is
   * reported only when the other seven children are all present.
   */
  @NonNull
  public final ImageView newMessages;

  /**
   * Private. bind is the only caller and passes views it has already checked for null, in the same
   * order as the fields.
   */
  private ConversationItemAdBinding(@NonNull RelativeLayout rootView,
      @NonNull FrameLayout conversationItemAdAdChoicesContainer,
      @NonNull SimpleDraweeView conversationItemAdAppPictureImageView,
      @NonNull FrameLayout conversationItemAdAvatarContainer,
      @NonNull TextView conversationItemAdCallToActionView,
      @NonNull TextView conversationItemAdDescriptionTextView,
      @NonNull LinearLayout conversationItemAdInfoContainer,
      @NonNull TextView conversationItemAdTitleTextView, @NonNull ImageView newMessages) {
    this.rootView = rootView;
    this.conversationItemAdAdChoicesContainer = conversationItemAdAdChoicesContainer;
    this.conversationItemAdAppPictureImageView = conversationItemAdAppPictureImageView;
    this.conversationItemAdAvatarContainer = conversationItemAdAvatarContainer;
    this.conversationItemAdCallToActionView = conversationItemAdCallToActionView;
    this.conversationItemAdDescriptionTextView = conversationItemAdDescriptionTextView;
    this.conversationItemAdInfoContainer = conversationItemAdInfoContainer;
    this.conversationItemAdTitleTextView = conversationItemAdTitleTextView;
    this.newMessages = newMessages;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ConversationItemAdBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and attachToParent false, so the root is returned detached and
    // must be added to a container by the caller.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ConversationItemAdBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps the result as the layout root rather than parent. The manual addView below
    // requires a non-null parent whenever attachToParent is true.
    View root = inflater.inflate(R.layout.conversation_item_ad, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ConversationItemAdBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // The eight lookups share one exit through this block. Each assigns id before searching, so
    // when any lookup returns null, id names that view and every later lookup is skipped.
    missingId: {
      // First in order, so a missing ad-choices container is reported even if other children are
      // missing too.
      id = R.id.conversation_item_ad_ad_choices_container;
      FrameLayout conversationItemAdAdChoicesContainer = ViewBindings.findChildViewById(rootView, id);
      if (conversationItemAdAdChoicesContainer == null) {
        break missingId;
      }

      id = R.id.conversation_item_ad_app_picture_image_view;
      SimpleDraweeView conversationItemAdAppPictureImageView = ViewBindings.findChildViewById(rootView, id);
      if (conversationItemAdAppPictureImageView == null) {
        break missingId;
      }

      id = R.id.conversation_item_ad_avatar_container;
      FrameLayout conversationItemAdAvatarContainer = ViewBindings.findChildViewById(rootView, id);
      if (conversationItemAdAvatarContainer == null) {
        break missingId;
      }

      id = R.id.conversation_item_ad_call_to_action_view;
      TextView conversationItemAdCallToActionView = ViewBindings.findChildViewById(rootView, id);
      if (conversationItemAdCallToActionView == null) {
        break missingId;
      }

      id = R.id.conversation_item_ad_description_text_view;
      TextView conversationItemAdDescriptionTextView = ViewBindings.findChildViewById(rootView, id);
      if (conversationItemAdDescriptionTextView == null) {
        break missingId;
      }

      id = R.id.conversation_item_ad_info_container;
      LinearLayout conversationItemAdInfoContainer = ViewBindings.findChildViewById(rootView, id);
      if (conversationItemAdInfoContainer == null) {
        break missingId;
      }

      id = R.id.conversation_item_ad_title_text_view;
      TextView conversationItemAdTitleTextView = ViewBindings.findChildViewById(rootView, id);
      if (conversationItemAdTitleTextView == null) {
        break missingId;
      }

      id = R.id.new_messages;
      ImageView newMessages = ViewBindings.findChildViewById(rootView, id);
      if (newMessages == null) {
        break missingId;
      }

      // Reached only when all eight lookups succeeded. The argument order must match the
      // constructor's parameter order, since several parameters share a type and would swap
      // silently.
      return new ConversationItemAdBinding((RelativeLayout) rootView,
          conversationItemAdAdChoicesContainer, conversationItemAdAppPictureImageView,
          conversationItemAdAvatarContainer, conversationItemAdCallToActionView,
          conversationItemAdDescriptionTextView, conversationItemAdInfoContainer,
          conversationItemAdTitleTextView, newMessages);
    }
    // For example, if the first six children are found but conversation_item_ad_title_text_view is
    // not, id holds that id and the message ends with its
    // package:id/conversation_item_ad_title_text_view name. newMessages is never searched in that
    // case.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
