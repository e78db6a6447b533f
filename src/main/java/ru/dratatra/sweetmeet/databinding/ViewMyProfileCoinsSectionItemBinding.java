package ru.dratatra.sweetmeet.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.dratatra.sweetmeet.R;

/**
 * A view binding class for the view "view_my_profile_coins_section_item",
 * providing direct access to its view elements by view ID
 * for an individual view.
 *
 * <p>This class is a direct delegate through which no additional view
 * hierarchy logic is provided.
 */
public final class ViewMyProfileCoinsSectionItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * This is the same object as rootView. bind takes the layout root itself for bgItem instead of
   * looking up a child, so the root has to be a LinearLayout.
   */
  @NonNull
  public final LinearLayout bgItem;

  @NonNull
  public final ImageView ivAddAction;

  @NonNull
  public final TextView tvCoinsCount;

  @NonNull
  public final TextView tvDesc;

  /**
   * Private. Only bind creates instances, after ivAddAction, tvCoinsCount and tvDesc have all been
   * found.
   */
  private ViewMyProfileCoinsSectionItemBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout bgItem, @NonNull ImageView ivAddAction, @NonNull TextView tvCoinsCount,
      @NonNull TextView tvDesc) {
    this.rootView = rootView;
    this.bgItem = bgItem;
    this.ivAddAction = ivAddAction;
    this.tvCoinsCount = tvCoinsCount;
    this.tvDesc = tvDesc;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates a new instance of ViewMyProfileCoinsSectionItemBinding by
   * inflating the <code>view_my_profile_coins_section_item</code> layout resource, without
   * attaching to a parent.
   *
   * @param inflater
   *   The {@link LayoutInflater} to use to inflate the resource
   *
   * @return A new instance of ViewMyProfileCoinsSectionItemBinding for
   *   the inflated root
   */
  @NonNull
  public static ViewMyProfileCoinsSectionItemBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root's layout_ attributes are not resolved into layout params.
    return inflate(inflater, null, false);
  }

  /**
   * Inflates a new instance of ViewMyProfileCoinsSectionItemBinding by
   * inflating the <code>view_my_profile_coins_section_item</code> layout resource, optionally
   * attaching to a parent.
   *
   * @param inflater
   *   The {@link LayoutInflater} to use to inflate the resource
   *
   * @param parent
   *   The parent ViewGroup to attach to if <code>attachToParent</code> is <code>true</code>
   *
   * @param attachToParent
   *   A boolean representing if <code>inflater</code> should also attach to <code>parent</code>
   *
   * @return A new instance of ViewMyProfileCoinsSectionItemBinding for
   *   the inflated root
   */
  @NonNull
  public static ViewMyProfileCoinsSectionItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps the return value as the inflated root instead of parent, while parent still
    // supplies layout params. attachToParent true requires a non-null parent, or addView throws
    // NullPointerException.
    View root = inflater.inflate(R.layout.view_my_profile_coins_section_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Binds the provided <code>rootView</code> to a new instance of ViewMyProfileCoinsSectionItemBinding.
   *
   * @param rootView
   *   The root view of a compatible layout
   *
   * @return A new instance of ViewMyProfileCoinsSectionItemBinding with the
   *   root and binding field instances set
   *
   * @throws NullPointerException
   *   If a required view is missing
   */
  @NonNull
  public static ViewMyProfileCoinsSectionItemBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    // A failed lookup breaks out with id set to that view. Only the first missing one in the order
    // below is reported.
    missingId: {
      // This cast runs before any lookup. A root of another type therefore fails with
      // ClassCastException before a missing child could be reported.
      LinearLayout bgItem = (LinearLayout) rootView;

      id = R.id.ivAddAction;
      ImageView ivAddAction = ViewBindings.findChildViewById(rootView, id);
      if (ivAddAction == null) {
        break missingId;
      }

      id = R.id.tvCoinsCount;
      TextView tvCoinsCount = ViewBindings.findChildViewById(rootView, id);
      if (tvCoinsCount == null) {
        break missingId;
      }

      id = R.id.tvDesc;
      TextView tvDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvDesc == null) {
        break missingId;
      }

      // rootView and bgItem are passed as the same view, so the two fields always refer to one
      // object.
      return new ViewMyProfileCoinsSectionItemBinding((LinearLayout) rootView, bgItem, ivAddAction,
          tvCoinsCount, tvDesc);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
