/*
 * Connects MutualActivity's view fields and click handlers to its inflated layout by resource id,
 * on top of the base class bindings. The constructor looks up each required view, casts the typed
 * fields and attaches debouncing listeners that call onSendGiftUser, onMutualAvatarClick and
 * onWriteMessageClick. unbind reverses this by clearing the fields and listeners and then
 * delegating to the base unbind.
 */
package ru.dratatra.sweetmeet.activity;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.facebook.drawee.view.SimpleDraweeView;

import ru.dratatra.sweetmeet.R;
import ru.dratatra.sweetmeet.activity.base.BaseActivity_ViewBinding;

public class MutualActivity_ViewBinding extends BaseActivity_ViewBinding {
    /**
     * Bound activity; unbind sets it to null, which marks the binding as cleared.
     */
    private MutualActivity target;

    /**
     * Views that received click listeners, kept so that unbind can detach them.
     */
    private View giftViewClick;
    private View avatarOtherClick;
    private View writeMessageClick;

    @UiThread
    public MutualActivity_ViewBinding(MutualActivity target) {
        // Uses the window's decor view as the root, so ids are searched across the whole window.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public MutualActivity_ViewBinding(final MutualActivity target, View source) {
        super(target, source);

        this.target = target;

        View view;
        // findRequiredView throws, naming the field and method, if the id is missing from the
        // layout, rather than leaving a null field.
        view = Utils.findRequiredView(source, R.id.button_gift, "field 'mGiftView' and method 'onSendGiftUser'");
        target.mGiftView = Utils.castView(view, R.id.button_gift, "field 'mGiftView'", TextView.class);
        giftViewClick = view;
        // The debouncing listener drops further clicks until a posted main-thread step re-enables
        // them, so a double tap does not open two screens.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onSendGiftUser();
            }
        });
        view = Utils.findRequiredView(source, R.id.mutual_avatar_other, "field 'mMutualAvatarImageView' and method 'onMutualAvatarClick'");
        target.mMutualAvatarImageView = Utils.castView(view, R.id.mutual_avatar_other, "field 'mMutualAvatarImageView'", SimpleDraweeView.class);
        avatarOtherClick = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onMutualAvatarClick();
            }
        });
        target.mButtons = Utils.findRequiredView(source, R.id.buttons, "field 'mButtons'");
        target.mAvatarMy = Utils.findRequiredView(source, R.id.mutual_avatar_my, "field 'mAvatarMy'");
        target.mTitles = Utils.findRequiredView(source, R.id.titles, "field 'mTitles'");
        // The write-message button has no field, only a click handler.
        view = Utils.findRequiredView(source, R.id.button_write_msg, "method 'onWriteMessageClick'");
        writeMessageClick = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onWriteMessageClick();
            }
        });
    }

    @Override
    public void unbind() {
        MutualActivity target = this.target;
        // A second unbind throws, because the first one cleared target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mGiftView = null;
        target.mMutualAvatarImageView = null;
        target.mButtons = null;
        target.mAvatarMy = null;
        target.mTitles = null;

        // Removing the listeners stops the views from referring to the activity through the
        // anonymous listener classes.
        giftViewClick.setOnClickListener(null);
        giftViewClick = null;
        avatarOtherClick.setOnClickListener(null);
        avatarOtherClick = null;
        writeMessageClick.setOnClickListener(null);
        writeMessageClick = null;

        super.unbind();
    }
}
