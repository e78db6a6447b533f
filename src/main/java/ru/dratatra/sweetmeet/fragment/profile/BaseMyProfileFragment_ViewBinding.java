/*
 * Looks up the profile screen's views inside a given root view, stores them in fields of a
 * BaseMyProfileFragment, and clears those fields again on unbind. The constructor does every
 * lookup at once, so it must run on the UI thread after the root view is inflated. unbind must
 * come later, exactly once, when the views are no longer used. Required views throw if they are
 * absent and optional ones become null. Several groups of views are gathered into lists so the
 * fragment can handle each profile row as one unit.
 */
package ru.dratatra.sweetmeet.fragment.profile;

import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.viewpagerindicator.UnderlinePageIndicator;

import ru.dratatra.sweetmeet.R;
import ru.dratatra.sweetmeet.widget.GameCardTabletRootLayout;

/**
 * Implements Unbinder so the fragment can keep this object and release every view reference it set
 * through one unbind call.
 */
public class BaseMyProfileFragment_ViewBinding implements Unbinder {
  /**
   * Holds the fragment while the bindings are live; null means unbind has already run, which is
   * how a second unbind is detected.
   */
  private BaseMyProfileFragment target;

  /**
   * Runs on the UI thread because it reads the view hierarchy; source is the root view that must
   * contain every required id below.
   */
  @UiThread
  public BaseMyProfileFragment_ViewBinding(BaseMyProfileFragment target, View source) {
    this.target = target;

    // Utils.findRequiredView throws IllegalStateException naming the quoted field when the id is
    // missing from source, so a layout lacking this view fails here rather than with a
    // NullPointerException later.
    target.mContentView = Utils.findRequiredView(source, R.id.my_profile_content_view, "field 'mContentView'");
    // Optional lookup: it returns null when the layout has no such id, so the fragment must
    // null-check mGameCardTabletRootLayout before using it.
    target.mGameCardTabletRootLayout = Utils.findOptionalViewAsType(source, R.id.my_profile_tablet_root_layout, "field 'mGameCardTabletRootLayout'", GameCardTabletRootLayout.class);
    // The AsType variants also cast the found view to the given class and fail with the quoted
    // field name if the layout holds a view of another type at that id.
    target.mPhotoIndicatorTextView = Utils.findRequiredViewAsType(source, R.id.my_profile_pager_indicator_text_view, "field 'mPhotoIndicatorTextView'", TextView.class);
    target.mBirthdayTextView = Utils.findRequiredViewAsType(source, R.id.my_profile_birthday_text_view, "field 'mBirthdayTextView'", TextView.class);
    target.mGenderTextView = Utils.findRequiredViewAsType(source, R.id.my_profile_gender_text_view, "field 'mGenderTextView'", TextView.class);
    target.mAboutTextView = Utils.findRequiredViewAsType(source, R.id.my_profile_about_text_view, "field 'mAboutTextView'", TextView.class);
    target.mRelationsTextView = Utils.findRequiredViewAsType(source, R.id.my_profile_relations_text_view, "field 'mRelationsTextView'", TextView.class);
    target.mChildrenTextView = Utils.findRequiredViewAsType(source, R.id.my_profile_children_text_view, "field 'mChildrenTextView'", TextView.class);
    target.mTargetTextView = Utils.findRequiredViewAsType(source, R.id.my_profile_target_text_view, "field 'mTargetTextView'", TextView.class);
    target.mSmokingTextView = Utils.findRequiredViewAsType(source, R.id.my_profile_smoking_text_view, "field 'mSmokingTextView'", TextView.class);
    target.mAlcoTextView = Utils.findRequiredViewAsType(source, R.id.my_profile_alco_text_view, "field 'mAlcoTextView'", TextView.class);
    target.mUserNameEditText = Utils.findRequiredViewAsType(source, R.id.my_profile_user_name_edit_text, "field 'mUserNameEditText'", EditText.class);
    target.mLocationTextView = Utils.findRequiredViewAsType(source, R.id.my_profile_location_text_view, "field 'mLocationTextView'", TextView.class);
    // All Instagram views are looked up as optional, so a layout without the Instagram section
    // binds them as null instead of failing.
    target.mInstagramConnectionWrapper = Utils.findOptionalViewAsType(source, R.id.my_profile_instagram_connection_wrapper, "field 'mInstagramConnectionWrapper'", RelativeLayout.class);
    target.mInstagramConnectTextView = Utils.findOptionalViewAsType(source, R.id.my_profile_instagram_connect_text_view, "field 'mInstagramConnectTextView'", TextView.class);
    target.mInstagramPhotoContainer = Utils.findOptionalViewAsType(source, R.id.my_profile_instagram_photos, "field 'mInstagramPhotoContainer'", ViewGroup.class);
    target.mInstagramPhotoViewPager = Utils.findOptionalViewAsType(source, R.id.my_profile_instagram_photo_view_pager, "field 'mInstagramPhotoViewPager'", ViewPager.class);
    target.mInstagramPagerIndicator = Utils.findOptionalViewAsType(source, R.id.my_profile_instagram_photo_indicator, "field 'mInstagramPagerIndicator'", UnderlinePageIndicator.class);
    // Plain findViewById returns null when the id is absent and does no class check, so the
    // field's declared type must accept whatever view sits at this id.
    target.mInstagramPhotoPreLoader = source.findViewById(R.id.my_profile_instagram_photo_preloader);
    target.mInstagramErrorView = source.findViewById(R.id.my_profile_instagram_error_text_view);
    // The row containers are required but bound without a cast, so the fragment receives them as
    // plain View.
    target.mContainerRelationsContainer = Utils.findRequiredView(source, R.id.my_profile_relations_container, "field 'mContainerRelationsContainer'");
    target.mContainerChildrenContainer = Utils.findRequiredView(source, R.id.my_profile_children_container, "field 'mContainerChildrenContainer'");
    target.mContainerPurposeContainer = Utils.findRequiredView(source, R.id.my_profile_purpose_container, "field 'mContainerPurposeContainer'");
    target.mContainerSmokingContainer = Utils.findRequiredView(source, R.id.my_profile_smoking_container, "field 'mContainerSmokingContainer'");
    target.mContainerAlcoholContainer = Utils.findRequiredView(source, R.id.my_profile_alcohol_container, "field 'mContainerAlcoholContainer'");
    // listFilteringNull wraps the found views in a list and drops null entries; every lookup here
    // is required, so none is null and this list has exactly one entry.
    target.mBirthdayViewList = Utils.listFilteringNull(Utils.findRequiredView(source, R.id.my_profile_birthday_divider, "field 'mBirthdayViewList'"));
    // Gathers the views of one row into a list, two here, so the fragment can apply the same
    // change to all of them at once.
    target.mGenderViewList = Utils.listFilteringNull(Utils.findRequiredView(source, R.id.my_profile_gender_divider, "field 'mGenderViewList'"), Utils.findRequiredView(source, R.id.my_profile_gender_indicator, "field 'mGenderViewList'"));
    target.mAboutViewList = Utils.listFilteringNull(Utils.findRequiredView(source, R.id.my_profile_about_divider, "field 'mAboutViewList'"));
    // The location TextView is also bound on its own above, so the same view is reachable through
    // mLocationTextView and as the third element of this list.
    target.mLocationViewList = Utils.listFilteringNull(Utils.findRequiredView(source, R.id.my_profile_location_image_view, "field 'mLocationViewList'"), Utils.findRequiredView(source, R.id.my_profile_location_divider, "field 'mLocationViewList'"), Utils.findRequiredView(source, R.id.my_profile_location_text_view, "field 'mLocationViewList'"));
    target.mRelationsViewList = Utils.listFilteringNull(Utils.findRequiredView(source, R.id.my_profile_relations_image_view, "field 'mRelationsViewList'"), Utils.findRequiredView(source, R.id.my_profile_relations_indicator, "field 'mRelationsViewList'"), Utils.findRequiredView(source, R.id.my_profile_relations_divider, "field 'mRelationsViewList'"));
    target.mChildrenViewList = Utils.listFilteringNull(Utils.findRequiredView(source, R.id.my_profile_children_image_view, "field 'mChildrenViewList'"), Utils.findRequiredView(source, R.id.my_profile_children_indicator, "field 'mChildrenViewList'"), Utils.findRequiredView(source, R.id.my_profile_children_divider, "field 'mChildrenViewList'"));
    target.mTargetViewList = Utils.listFilteringNull(Utils.findRequiredView(source, R.id.my_profile_target_image_view, "field 'mTargetViewList'"), Utils.findRequiredView(source, R.id.my_profile_target_indicator, "field 'mTargetViewList'"), Utils.findRequiredView(source, R.id.my_profile_target_divider, "field 'mTargetViewList'"));
    target.mSmokingViewList = Utils.listFilteringNull(Utils.findRequiredView(source, R.id.my_profile_smoking_image_view, "field 'mSmokingViewList'"), Utils.findRequiredView(source, R.id.my_profile_smoking_indicator, "field 'mSmokingViewList'"), Utils.findRequiredView(source, R.id.my_profile_smoking_divider, "field 'mSmokingViewList'"));
    // The alcohol list has two entries, image and divider, with no indicator view, unlike the
    // relations, children, target and smoking lists of three.
    target.mAlcoViewList = Utils.listFilteringNull(Utils.findRequiredView(source, R.id.my_profile_alco_image_view, "field 'mAlcoViewList'"), Utils.findRequiredView(source, R.id.my_profile_alco_divider, "field 'mAlcoViewList'"));
  }

  @Override
  @CallSuper
  public void unbind() {
    BaseMyProfileFragment target = this.target;
    // A second unbind finds target already null and throws, so each binding may be unbound only
    // once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields so this binding stops holding the fragment, and so any repeat call
    // hits the check above.
    this.target = null;

    // Nulling each field lets the old views be garbage collected while the fragment itself lives
    // on; the fragment must not read these fields until a new binding sets them again.
    target.mContentView = null;
    target.mGameCardTabletRootLayout = null;
    target.mPhotoIndicatorTextView = null;
    target.mBirthdayTextView = null;
    target.mGenderTextView = null;
    target.mAboutTextView = null;
    target.mRelationsTextView = null;
    target.mChildrenTextView = null;
    target.mTargetTextView = null;
    target.mSmokingTextView = null;
    target.mAlcoTextView = null;
    target.mUserNameEditText = null;
    target.mLocationTextView = null;
    target.mInstagramConnectionWrapper = null;
    target.mInstagramConnectTextView = null;
    target.mInstagramPhotoContainer = null;
    target.mInstagramPhotoViewPager = null;
    target.mInstagramPagerIndicator = null;
    target.mInstagramPhotoPreLoader = null;
    target.mInstagramErrorView = null;
    target.mContainerRelationsContainer = null;
    target.mContainerChildrenContainer = null;
    target.mContainerPurposeContainer = null;
    target.mContainerSmokingContainer = null;
    target.mContainerAlcoholContainer = null;
    target.mBirthdayViewList = null;
    target.mGenderViewList = null;
    target.mAboutViewList = null;
    target.mLocationViewList = null;
    target.mRelationsViewList = null;
    target.mChildrenViewList = null;
    target.mTargetViewList = null;
    target.mSmokingViewList = null;
    target.mAlcoViewList = null;
  }
}
