/*
 * Binds the single view pager of the conversations fragment from the inflated layout and nulls it
 * in unbind(). A missing or wrongly typed view fails when binding, and a second unbind() throws.
 */
package ru.dratatra.sweetmeet.fragment;

import android.view.View;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import ru.dratatra.sweetmeet.R;

public class ConversationsFragment_ViewBinding implements Unbinder {
    private ConversationsFragment target;

    public ConversationsFragment_ViewBinding(ConversationsFragment target, View source) {
        this.target = target;

        target.mConversationsViewPager = Utils.findRequiredViewAsType(source, R.id.messages_lists, "field 'mConversationsViewPager'", ViewPager.class);
    }

    @Override
    public void unbind() {
        ConversationsFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mConversationsViewPager = null;
    }
}
