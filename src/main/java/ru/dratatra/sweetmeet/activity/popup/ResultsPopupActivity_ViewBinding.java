/*
 * Binds the results popup's views for ButterKnife: the constructor finds each bound id inside a
 * source view, checks its type and assigns it to the matching activity field. The base binding
 * runs first for the inherited fields. unbind clears every field, then hands over to the base
 * class, and may run only once per binding.
 */
package ru.dratatra.sweetmeet.activity.popup;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.internal.Utils;

import com.facebook.drawee.view.SimpleDraweeView;

import ru.dratatra.sweetmeet.R;
import ru.dratatra.sweetmeet.activity.base.BaseActivity_ViewBinding;

public class ResultsPopupActivity_ViewBinding extends BaseActivity_ViewBinding {
    private ResultsPopupActivity target;

    @UiThread
    public ResultsPopupActivity_ViewBinding(ResultsPopupActivity target) {
        // With no source given, ids are looked up in the window's decor view, so any view in the
        // activity can match.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public ResultsPopupActivity_ViewBinding(ResultsPopupActivity target, View source) {
        super(target, source);

        this.target = target;

        // Each lookup throws if the id is missing or the view has a different type, and names the
        // field in the message.
        target.mTitle = Utils.findRequiredViewAsType(source, R.id.results_title, "field 'mTitle'", TextView.class);
        target.mDescription = Utils.findRequiredViewAsType(source, R.id.results_description, "field 'mDescription'", TextView.class);
        target.mAvatar1 = Utils.findRequiredViewAsType(source, R.id.avatar_1, "field 'mAvatar1'", SimpleDraweeView.class);
        target.mAvatar2 = Utils.findRequiredViewAsType(source, R.id.avatar_2, "field 'mAvatar2'", SimpleDraweeView.class);
        target.mMyAvatar = Utils.findRequiredViewAsType(source, R.id.avatar_my, "field 'mMyAvatar'", SimpleDraweeView.class);
        target.mIconView = Utils.findRequiredViewAsType(source, R.id.icon, "field 'mIconView'", ImageView.class);
        target.mActionButton = Utils.findRequiredViewAsType(source, R.id.button, "field 'mActionButton'", TextView.class);
        target.mCoinsPrice = Utils.findRequiredViewAsType(source, R.id.coins_price, "field 'mCoinsPrice'", TextView.class);
    }

    @Override
    public void unbind() {
        ResultsPopupActivity target = this.target;
        // A second unbind throws, since the target reference was already cleared.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulling the fields keeps the activity from holding views after teardown; the base
        // bindings are cleared last, in reverse order of binding.
        target.mTitle = null;
        target.mDescription = null;
        target.mAvatar1 = null;
        target.mAvatar2 = null;
        target.mMyAvatar = null;
        target.mIconView = null;
        target.mActionButton = null;
        target.mCoinsPrice = null;

        super.unbind();
    }
}
