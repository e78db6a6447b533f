/*
 * Wraps the inflated view_chat_tooltip_hello_type layout, keeping its RelativeLayout root and five
 * required descendants in final fields. The inflate overloads inflate the layout and pass the root
 * to bind. bind finds each descendant by id, throws on the first one that is absent, and otherwise
 * builds the instance through the private constructor. Once built, the object only holds these
 * fixed references.
 */
package ru.dratatra.sweetmeet.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.dratatra.sweetmeet.R;

public final class ViewChatTooltipHelloTypeBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final Button helloPopupBtn;

  @NonNull
  public final ImageView helloPopupClose;

  @NonNull
  public final TextView helloPopupDesc;

  @NonNull
  public final TextView helloPopupTitle;

  /**
   * A separate RelativeLayout found by id among the root's descendants; the root itself is held
   * only in the private field behind getRoot.
   */
  @NonNull
  public final RelativeLayout tooltipPopupContainer;

  /**
   * Reachable only from bind, which has already checked all five views for null.
   */
  private ViewChatTooltipHelloTypeBinding(@NonNull RelativeLayout rootView,
      @NonNull Button helloPopupBtn, @NonNull ImageView helloPopupClose,
      @NonNull TextView helloPopupDesc, @NonNull TextView helloPopupTitle,
      @NonNull RelativeLayout tooltipPopupContainer) {
    this.rootView = rootView;
    this.helloPopupBtn = helloPopupBtn;
    this.helloPopupClose = helloPopupClose;
    this.helloPopupDesc = helloPopupDesc;
    this.helloPopupTitle = helloPopupTitle;
    this.tooltipPopupContainer = tooltipPopupContainer;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewChatTooltipHelloTypeBinding inflate(@NonNull LayoutInflater inflater) {
    // The root is inflated with no parent, so no parent layout params are applied, and it is not
    // attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewChatTooltipHelloTypeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, if given, supplies layout params only. It is added to the parent solely when
    // attachToParent is true, which then requires a non-null parent.
    View root = inflater.inflate(R.layout.view_chat_tooltip_hello_type, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewChatTooltipHelloTypeBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // id is reassigned before each search, so a break leaves it holding the view that was not
    // found. For example, if hello_popup_desc is absent, id is R.id.hello_popup_desc, and
    // hello_popup_title and tooltip_popup_container are never searched.
    missingId: {
      id = R.id.hello_popup_btn;
      Button helloPopupBtn = ViewBindings.findChildViewById(rootView, id);
      if (helloPopupBtn == null) {
        break missingId;
      }

      id = R.id.hello_popup_close;
      ImageView helloPopupClose = ViewBindings.findChildViewById(rootView, id);
      if (helloPopupClose == null) {
        break missingId;
      }

      id = R.id.hello_popup_desc;
      TextView helloPopupDesc = ViewBindings.findChildViewById(rootView, id);
      if (helloPopupDesc == null) {
        break missingId;
      }

      id = R.id.hello_popup_title;
      TextView helloPopupTitle = ViewBindings.findChildViewById(rootView, id);
      if (helloPopupTitle == null) {
        break missingId;
      }

      id = R.id.tooltip_popup_container;
      RelativeLayout tooltipPopupContainer = ViewBindings.findChildViewById(rootView, id);
      if (tooltipPopupContainer == null) {
        break missingId;
      }

      // The unchecked cast throws ClassCastException when the root passed in is not a
      // RelativeLayout.
      return new ViewChatTooltipHelloTypeBinding((RelativeLayout) rootView, helloPopupBtn,
          helloPopupClose, helloPopupDesc, helloPopupTitle, tooltipPopupContainer);
    }
    // getResourceName converts the failing id into its name for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
