/*
 * ButterKnife view binding for ComplainProfileActivity: it finds the photo, name and motto buttons
 * in the source view and routes their clicks to target.onClick. DebouncingOnClickListener drops a
 * click that comes before the previous one has been handled, so a double tap reaches onClick once.
 * unbind detaches each listener and drops the references so the activity can be collected, then
 * lets the base binding clear its own views.
 */
package ru.dratatra.sweetmeet.activity;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import ru.dratatra.sweetmeet.R;
import ru.dratatra.sweetmeet.activity.base.BaseActivity_ViewBinding;

public class ComplainProfileActivity_ViewBinding extends BaseActivity_ViewBinding {
    private ComplainProfileActivity target;
    private View viewTypePhoto;
    private View viewTypeName;
    private View viewTypeMotto;

    public ComplainProfileActivity_ViewBinding(ComplainProfileActivity target) {
        // The one-argument form binds against the whole window decor view.
        this(target, target.getWindow().getDecorView());
    }

    public ComplainProfileActivity_ViewBinding(final ComplainProfileActivity target, View source) {
        super(target, source);
        this.target = target;
        // findRequiredView throws when the id is missing from the layout; the description names
        // the bound method in that error.
        View view = Utils.findRequiredView(source, R.id.button_type_photo, "method 'onClick'");
        this.viewTypePhoto = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.button_type_name, "method 'onClick'");
        this.viewTypeName = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.button_type_motto, "method 'onClick'");
        this.viewTypeMotto = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
    }

    @Override
    public void unbind() {
        // A second unbind throws, because the first one nulls target.
        if (this.target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;
        this.viewTypePhoto.setOnClickListener(null);
        this.viewTypePhoto = null;
        this.viewTypeName.setOnClickListener(null);
        this.viewTypeName = null;
        this.viewTypeMotto.setOnClickListener(null);
        this.viewTypeMotto = null;
        super.unbind();
    }
}
