/*
 * Connects a ModernConversationsFragment to the views of its inflated layout with ButterKnife. The
 * constructor looks up each view by resource id under the given root and writes it into a field of
 * the fragment, and unbind() later writes null into every one of those fields. The constructor
 * must run on the UI thread after the layout exists. unbind() can succeed only once per binding,
 * because it drops its reference to the fragment before clearing. Both methods cover the same set
 * of fields, so a field added to or removed from one must be changed in the other too.
 */
package ru.dratatra.sweetmeet.fragment;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.google.android.material.appbar.AppBarLayout;

import ru.dratatra.sweetmeet.R;
import ru.dratatra.sweetmeet.widget.AIAssistantView;

public class ModernConversationsFragment_ViewBinding implements Unbinder {
  /**
   * The fragment whose fields are filled; it stays set from construction until unbind(), and its
   * null value is what marks the binding as already cleared.
   */
  private ModernConversationsFragment target;

  /**
   * Binds by searching the source view tree, so source must be the fragment's inflated root or an
   * ancestor of every id below. Each findRequiredViewAsType call throws an exception carrying its
   * description string when the id is absent or the view is not of the requested class. A layout
   * change that drops or retypes one of these views therefore fails at bind time rather than at
   * first use.
   */
  @UiThread
  public ModernConversationsFragment_ViewBinding(ModernConversationsFragment target, View source) {
    this.target = target;

    target.mRootContainer = Utils.findRequiredViewAsType(source, R.id.root_container, "field 'mRootContainer'", CoordinatorLayout.class);
    target.mAppBarLayout = Utils.findRequiredViewAsType(source, R.id.app_bar_layout, "field 'mAppBarLayout'", AppBarLayout.class);
    target.mHeaderLayout = Utils.findRequiredViewAsType(source, R.id.header_layout, "field 'mHeaderLayout'", LinearLayout.class);
    target.mConverstationsRv = Utils.findRequiredViewAsType(source, R.id.conversations_rv, "field 'mConverstationsRv'", RecyclerView.class);
    target.mConverstationsRvDeleted = Utils.findRequiredViewAsType(source, R.id.conversations_rv_deleted, "field 'mConverstationsRvDeleted'", RecyclerView.class);
    target.mConversationsNv = Utils.findRequiredViewAsType(source, R.id.conversations_nv, "field 'mConversationsNv'", NestedScrollView.class);
    target.mFiltersBtn = Utils.findRequiredViewAsType(source, R.id.filtersBtn, "field 'mFiltersBtn'", ImageView.class);
    target.mPromoHeaderContainer = Utils.findRequiredViewAsType(source, R.id.promo_header, "field 'mPromoHeaderContainer'", RelativeLayout.class);
    target.paidToolbarView = Utils.findRequiredViewAsType(source, R.id.paid_toolbar, "field 'paidToolbarView'", RelativeLayout.class);
    target.toolbarTitleView = Utils.findRequiredViewAsType(source, R.id.toolbar_title_view, "field 'toolbarTitleView'", RelativeLayout.class);
    target.searchViewContainer = Utils.findRequiredViewAsType(source, R.id.search_view_container, "field 'searchViewContainer'", LinearLayout.class);
    target.searchCloseView = Utils.findRequiredViewAsType(source, R.id.search_back_arrow, "field 'searchCloseView'", ImageView.class);
    target.searchEditText = Utils.findRequiredViewAsType(source, R.id.search_edit_text, "field 'searchEditText'", EditText.class);
    target.searchActionView = Utils.findRequiredViewAsType(source, R.id.search_action_view, "field 'searchActionView'", ImageView.class);
    target.searchClearView = Utils.findRequiredViewAsType(source, R.id.search_clear_view, "field 'searchClearView'", ImageView.class);
    target.mFilterGroup = Utils.findRequiredViewAsType(source, R.id.radioGroup, "field 'mFilterGroup'", RadioGroup.class);
    target.mFilterAll = Utils.findRequiredViewAsType(source, R.id.filterAll, "field 'mFilterAll'", RadioButton.class);
    target.mFilterOnline = Utils.findRequiredViewAsType(source, R.id.filterOnline, "field 'mFilterOnline'", RadioButton.class);
    target.mFilterMatches = Utils.findRequiredViewAsType(source, R.id.filterMatches, "field 'mFilterMatches'", RadioButton.class);
    target.mFilterNew = Utils.findRequiredViewAsType(source, R.id.filterNew, "field 'mFilterNew'", RadioButton.class);
    target.mFilterConversations = Utils.findRequiredViewAsType(source, R.id.filterConversations, "field 'mFilterConversations'", RadioButton.class);
    target.mFilterName = Utils.findRequiredViewAsType(source, R.id.filter_name, "field 'mFilterName'", TextView.class);
    target.mTvHidden = Utils.findRequiredViewAsType(source, R.id.tvHidden, "field 'mTvHidden'", TextView.class);
    target.mIvHidden = Utils.findRequiredViewAsType(source, R.id.ivHidden, "field 'mIvHidden'", ImageView.class);
    // A ConstraintLayout Group controls the visibility of the views it references in the layout
    // rather than containing them, so this field toggles several views at once.
    target.mHiddenGroup = Utils.findRequiredViewAsType(source, R.id.group, "field 'mHiddenGroup'", Group.class);
    target.mWantChatTitle = Utils.findRequiredViewAsType(source, R.id.want_chat_title, "field 'mWantChatTitle'", TextView.class);
    target.mConversationsHeader = Utils.findRequiredViewAsType(source, R.id.conversations_header, "field 'mConversationsHeader'", RelativeLayout.class);
    target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.refresh_layout, "field 'mRefreshLayout'", SwipeRefreshLayout.class);
    target.mRVWantChat = Utils.findRequiredViewAsType(source, R.id.want_chat_rv, "field 'mRVWantChat'", RecyclerView.class);
    target.aiAssistantView = Utils.findRequiredViewAsType(source, R.id.ai_assistant_view, "field 'aiAssistantView'", AIAssistantView.class);
    target.clMessengerPromo = Utils.findRequiredViewAsType(source, R.id.cl_messenger_mutual_promo, "field 'clMessengerPromo'", ConstraintLayout.class);
    // Unlike the others, contactsLoader is looked up without a type check, so any view class at
    // this id satisfies the binding and the fragment sees it only as a View.
    target.contactsLoader = Utils.findRequiredView(source, R.id.contacts_loader, "field 'contactsLoader'");
  }

  @Override
  @CallSuper
  public void unbind() {
    ModernConversationsFragment target = this.target;
    // A second unbind() finds target already null and throws, so each binding must be unbound
    // exactly once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The reference is dropped before the fields are cleared; the local copy keeps the fragment
    // reachable for the assignments below.
    this.target = null;

    // Nulling every view field releases the fragment's hold on the old view hierarchy; any code
    // reading these fields afterwards sees null.
    target.mRootContainer = null;
    target.mAppBarLayout = null;
    target.mHeaderLayout = null;
    target.mConverstationsRv = null;
    target.mConverstationsRvDeleted = null;
    target.mConversationsNv = null;
    target.mFiltersBtn = null;
    target.mPromoHeaderContainer = null;
    target.paidToolbarView = null;
    target.toolbarTitleView = null;
    target.searchViewContainer = null;
    target.searchCloseView = null;
    target.searchEditText = null;
    target.searchActionView = null;
    target.searchClearView = null;
    target.mFilterGroup = null;
    target.mFilterAll = null;
    target.mFilterOnline = null;
    target.mFilterMatches = null;
    target.mFilterNew = null;
    target.mFilterConversations = null;
    target.mFilterName = null;
    target.mTvHidden = null;
    target.mIvHidden = null;
    target.mHiddenGroup = null;
    target.mWantChatTitle = null;
    target.mConversationsHeader = null;
    target.mRefreshLayout = null;
    target.mRVWantChat = null;
    target.aiAssistantView = null;
    target.clMessengerPromo = null;
    target.contactsLoader = null;
  }
}
