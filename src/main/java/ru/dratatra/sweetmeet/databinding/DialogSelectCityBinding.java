/*
 * Binds the city-selection dialog layout to fifteen typed fields under a RelativeLayout root. They
 * cover two state containers (firstState and secondState), a location field, its backgrounds,
 * three buttons, two icons, a RecyclerView of items and three text views. bind resolves fourteen
 * of them by id in a fixed order. The fifteenth, helperWrapper, is not looked up but reuses the
 * root view. The holder is built once, and its fields stay fixed after that, so code showing
 * either state container works through these same references.
 */
package ru.dratatra.sweetmeet.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.dratatra.sweetmeet.R;

public final class DialogSelectCityBinding implements ViewBinding {
    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final View bgAll;

    @NonNull
    public final View bgEt;

    @NonNull
    public final Button buttonCancel;

    @NonNull
    public final Button buttonChange;

    @NonNull
    public final Button buttonSave;

    @NonNull
    public final EditText etLocation;

    @NonNull
    public final ConstraintLayout firstState;

    @NonNull
    public final RelativeLayout helperWrapper;

    @NonNull
    public final ImageView icClose;

    @NonNull
    public final ImageView icGeo;

    @NonNull
    public final RecyclerView items;

    @NonNull
    public final ConstraintLayout secondState;

    @NonNull
    public final TextView tvDesc;

    @NonNull
    public final TextView tvLocation;

    @NonNull
    public final TextView tvTitle;

    /**
     * Private, so instances come only from bind. The helperWrapper argument there is the same
     * object as rootView.
     */
    private DialogSelectCityBinding(@NonNull RelativeLayout rootView, @NonNull View bgAll,
            @NonNull View bgEt, @NonNull Button buttonCancel, @NonNull Button buttonChange,
            @NonNull Button buttonSave, @NonNull EditText etLocation,
            @NonNull ConstraintLayout firstState, @NonNull RelativeLayout helperWrapper,
            @NonNull ImageView icClose, @NonNull ImageView icGeo, @NonNull RecyclerView items,
            @NonNull ConstraintLayout secondState, @NonNull TextView tvDesc,
            @NonNull TextView tvLocation, @NonNull TextView tvTitle) {
        this.rootView = rootView;
        this.bgAll = bgAll;
        this.bgEt = bgEt;
        this.buttonCancel = buttonCancel;
        this.buttonChange = buttonChange;
        this.buttonSave = buttonSave;
        this.etLocation = etLocation;
        this.firstState = firstState;
        this.helperWrapper = helperWrapper;
        this.icClose = icClose;
        this.icGeo = icGeo;
        this.items = items;
        this.secondState = secondState;
        this.tvDesc = tvDesc;
        this.tvLocation = tvLocation;
        this.tvTitle = tvTitle;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static DialogSelectCityBinding inflate(@NonNull LayoutInflater inflater) {
        // No parent and no attach; the caller adds getRoot() to a container later.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static DialogSelectCityBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The inflater is never asked to attach, so root is the layout's own top view, which the
        // helperWrapper line in bind depends on. A true attachToParent then requires a non-null
        // parent for addView.
        View root = inflater.inflate(R.layout.dialog_select_city, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static DialogSelectCityBinding bind(@NonNull View rootView) {
        int id;
        // id always holds the id of the lookup in progress. A break then leaves the exception
        // below naming the first missing view, for example button_cancel when both it and
        // etLocation are absent.
        missingId: {
            id = R.id.bgAll;
            // bgAll and bgEt are plain Views, so only their presence is checked, never their
            // widget type.
            View bgAll = ViewBindings.findChildViewById(rootView, id);
            if (bgAll == null) {
                break missingId;
            }

            id = R.id.bgEt;
            View bgEt = ViewBindings.findChildViewById(rootView, id);
            if (bgEt == null) {
                break missingId;
            }

            id = R.id.button_cancel;
            Button buttonCancel = ViewBindings.findChildViewById(rootView, id);
            if (buttonCancel == null) {
                break missingId;
            }

            id = R.id.button_change;
            Button buttonChange = ViewBindings.findChildViewById(rootView, id);
            if (buttonChange == null) {
                break missingId;
            }

            id = R.id.button_save;
            Button buttonSave = ViewBindings.findChildViewById(rootView, id);
            if (buttonSave == null) {
                break missingId;
            }

            id = R.id.etLocation;
            // The lookup result is cast to EditText on assignment, so a different widget under
            // etLocation throws ClassCastException rather than breaking out.
            EditText etLocation = ViewBindings.findChildViewById(rootView, id);
            if (etLocation == null) {
                break missingId;
            }

            id = R.id.first_state;
            ConstraintLayout firstState = ViewBindings.findChildViewById(rootView, id);
            if (firstState == null) {
                break missingId;
            }

            // The root view itself is the helper wrapper
            RelativeLayout helperWrapper = (RelativeLayout) rootView;

            // No lookup is done for helperWrapper, so id still held R.id.first_state until this
            // line. Its cast runs before the remaining lookups, so a root that is not a
            // RelativeLayout throws ClassCastException even if later views are also missing.
            id = R.id.icClose;
            ImageView icClose = ViewBindings.findChildViewById(rootView, id);
            if (icClose == null) {
                break missingId;
            }

            id = R.id.ic_geo;
            ImageView icGeo = ViewBindings.findChildViewById(rootView, id);
            if (icGeo == null) {
                break missingId;
            }

            id = R.id.items;
            // items must be a RecyclerView; the cast on assignment rejects any other view class
            // under that id.
            RecyclerView items = ViewBindings.findChildViewById(rootView, id);
            if (items == null) {
                break missingId;
            }

            id = R.id.second_state;
            ConstraintLayout secondState = ViewBindings.findChildViewById(rootView, id);
            if (secondState == null) {
                break missingId;
            }

            id = R.id.tvDesc;
            TextView tvDesc = ViewBindings.findChildViewById(rootView, id);
            if (tvDesc == null) {
                break missingId;
            }

            id = R.id.tvLocation;
            TextView tvLocation = ViewBindings.findChildViewById(rootView, id);
            if (tvLocation == null) {
                break missingId;
            }

            id = R.id.tvTitle;
            TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
            if (tvTitle == null) {
                break missingId;
            }

            // rootView is cast a second time here. Because helperWrapper is that same object,
            // getRoot() and helperWrapper return one view.
            return new DialogSelectCityBinding((RelativeLayout) rootView, bgAll, bgEt, buttonCancel,
                    buttonChange, buttonSave, etLocation, firstState, helperWrapper, icClose, icGeo,
                    items, secondState, tvDesc, tvLocation, tvTitle);
        }
        // Reached only through a break. The id's resource name, such as one ending in
        // "id/tvTitle", goes into the NullPointerException message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
