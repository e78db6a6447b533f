/*
 * Attaches the conversations screen's preloader, request-error block and retry button to the
 * activity's fields, plus an optional second frame and an optional menu counter indicator, and
 * detaches all of them on unbind. Base-class bindings run first on bind and last on unbind.
 */
package ru.dratatra.sweetmeet.activity;

import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.annotation.UiThread;

import butterknife.internal.Utils;

import ru.dratatra.sweetmeet.R;
import ru.dratatra.sweetmeet.activity.base.BaseActivity_ViewBinding;

public class BaseConversationsActivity_ViewBinding extends BaseActivity_ViewBinding {
    private BaseConversationsActivity target;

    @UiThread
    public BaseConversationsActivity_ViewBinding(BaseConversationsActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public BaseConversationsActivity_ViewBinding(BaseConversationsActivity target, View source) {
        super(target, source);

        this.target = target;

        // The optional lookup leaves mSecondFrame null instead of failing when the layout lacks
        // second_frame, so the activity must null-check it.
        target.mSecondFrame = Utils.findOptionalViewAsType(source, R.id.second_frame, "field 'mSecondFrame'", ViewGroup.class);
        target.mPreloaderView = Utils.findRequiredView(source, R.id.preloader, "field 'mPreloaderView'");
        target.mRequestErrorBlock = Utils.findRequiredView(source, R.id.request_error, "field 'mRequestErrorBlock'");
        target.mRetryButton = Utils.findRequiredViewAsType(source, R.id.button_retry, "field 'mRetryButton'", Button.class);
        // Plain findViewById, so the indicator is also null when absent, without a ButterKnife
        // error.
        target.mIndicatorInMenu = source.findViewById(R.id.indicator_counters_in_menu);
    }

    @Override
    public void unbind() {
        BaseConversationsActivity target = this.target;
        // Guards against a double unbind, since the first call nulled target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        this.target = null;

        target.mSecondFrame = null;
        target.mPreloaderView = null;
        target.mRequestErrorBlock = null;
        target.mRetryButton = null;
        target.mIndicatorInMenu = null;

        super.unbind();
    }
}
