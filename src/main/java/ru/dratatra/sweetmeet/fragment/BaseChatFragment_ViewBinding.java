/*
 * Binds the views of a BaseChatFragment's layout to the fragment's fields and later clears them.
 * The constructor looks up each required view in the given source view and stores it on the
 * target. unbind nulls the same fields once; calling unbind a second time throws.
 */
package ru.dratatra.sweetmeet.fragment;

import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import ru.dratatra.sweetmeet.R;
import ru.dratatra.sweetmeet.widget.SoftKeyboardResponsiveRelativeLayout;

public class BaseChatFragment_ViewBinding implements Unbinder
{
    /**
     * Non-null while the bindings are live; unbind sets it to null, which marks the bindings as
     * cleared.
     */
    private BaseChatFragment target;

    /**
     * Must be called with a source view that contains every listed id, because each lookup is
     * required.
     */
    public BaseChatFragment_ViewBinding(BaseChatFragment target, View source)
    {
        this.target = target;

        // ButterKnife throws if an id is absent and puts the quoted field description in its
        // message. The AsType variants also check the view's class before casting, so a view of
        // the wrong type fails here too.
        target.mMessagesListView = Utils.findRequiredViewAsType(source, R.id.listChat, "field 'mMessagesListView'", ListView.class);
        target.mPreloaderView = Utils.findRequiredView(source, R.id.preloader, "field 'mPreloaderView'");
        target.mMutualSmallView = Utils.findRequiredView(source, R.id.chat_mutual_small, "field 'mMutualSmallView'");
        target.mMutualView = Utils.findRequiredView(source, R.id.chat_mutual, "field 'mMutualView'");
        target.mUserDetailContainer = Utils.findRequiredView(source, R.id.user_detail_container, "field 'mUserDetailContainer'");
        target.mInputViewContainer = Utils.findRequiredViewAsType(source, R.id.layoutInputs, "field 'mInputViewContainer'", ViewGroup.class);
        target.mBlacklistView = Utils.findRequiredView(source, R.id.layoutInputsBlacklist, "field 'mBlacklistView'");
        target.mCanSendView = Utils.findRequiredView(source, R.id.chat_can_send_container, "field 'mCanSendView'");
        target.mRequestErrorBlockView = Utils.findRequiredView(source, R.id.request_error, "field 'mRequestErrorBlockView'");
        target.mSoftKeyboardResponsiveRelativeLayout = Utils.findRequiredViewAsType(source, R.id.soft_keyboard_responsive_layout, "field 'mSoftKeyboardResponsiveRelativeLayout'", SoftKeyboardResponsiveRelativeLayout.class);
        target.mSendMessageOnlyVipBlockView = Utils.findRequiredViewAsType(source, R.id.send_message_vip_container, "field 'mSendMessageOnlyVipBlockView'", LinearLayout.class);
        target.mSendOnlyVipTitle = Utils.findRequiredViewAsType(source, R.id.send_message_vip_title, "field 'mSendOnlyVipTitle'", TextView.class);
        target.mSendOnlyVipBtn = Utils.findRequiredViewAsType(source, R.id.send_message_vip_btn, "field 'mSendOnlyVipBtn'", Button.class);
        target.mSendCustomMessageContainer = Utils.findRequiredViewAsType(source, R.id.send_custom_message_vip_container, "field 'mSendCustomMessageContainer'", LinearLayout.class);
        target.mSayHiBtn = Utils.findRequiredViewAsType(source, R.id.send_custom_vip_hi_btn, "field 'mSayHiBtn'", Button.class);
        target.mSayCustomBtn = Utils.findRequiredViewAsType(source, R.id.send_custom_vip_custom_btn, "field 'mSayCustomBtn'", Button.class);
    }

    @Override
    public void unbind()
    {
        // The reference is copied and then cleared before any field is nulled, so a repeated
        // unbind sees null and throws.
        BaseChatFragment target = this.target;
        if (target == null)
        {
            throw new IllegalStateException("Bindings already cleared.");
        }

        this.target = null;

        // Nulling every bound field removes the fragment's references to these views, so after
        // unbind they cannot be reached through it.
        target.mMessagesListView = null;
        target.mPreloaderView = null;
        target.mMutualSmallView = null;
        target.mMutualView = null;
        target.mUserDetailContainer = null;
        target.mInputViewContainer = null;
        target.mBlacklistView = null;
        target.mCanSendView = null;
        target.mRequestErrorBlockView = null;
        target.mSoftKeyboardResponsiveRelativeLayout = null;
        target.mSendMessageOnlyVipBlockView = null;
        target.mSendOnlyVipTitle = null;
        target.mSendOnlyVipBtn = null;
        target.mSendCustomMessageContainer = null;
        target.mSayHiBtn = null;
        target.mSayCustomBtn = null;
    }
}
