/*
 * Gives typed, non-null access to the eleven children of the fragment_buy_want_here layout: an
 * image view for the avatar, two buttons and their container, a description text, five separate
 * heart images and a progress bar. inflate builds the view tree and passes it to bind. bind finds
 * each child by id in a fixed order. It builds the binding through the private constructor, or
 * throws with the name of the first id not found. Nothing is looked up again after construction.
 */
package ru.dratatra.sweetmeet.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.facebook.drawee.view.SimpleDraweeView;

import ru.dratatra.sweetmeet.R;

public final class FragmentBuyWantHereBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final SimpleDraweeView avatar;

    @NonNull
    public final Button buttonBuy;

    @NonNull
    public final Button buttonFree;

    @NonNull
    public final LinearLayout buttons;

    @NonNull
    public final TextView buyWantWereDescriptionTextView;

    /**
     * The hearts are five independent fields, each found by its own id; none is reached through an
     * array or loop.
     */
    @NonNull
    public final ImageView heart1;

    @NonNull
    public final ImageView heart2;

    @NonNull
    public final ImageView heart3;

    @NonNull
    public final ImageView heart4;

    @NonNull
    public final ImageView heart5;

    @NonNull
    public final ProgressBar preloader;

    /**
     * Private; bind is the only caller and passes only views it has already checked for null.
     */
    private FragmentBuyWantHereBinding(@NonNull LinearLayout rootView,
            @NonNull SimpleDraweeView avatar, @NonNull Button buttonBuy, @NonNull Button buttonFree,
            @NonNull LinearLayout buttons, @NonNull TextView buyWantWereDescriptionTextView,
            @NonNull ImageView heart1, @NonNull ImageView heart2, @NonNull ImageView heart3,
            @NonNull ImageView heart4, @NonNull ImageView heart5, @NonNull ProgressBar preloader) {
        this.rootView = rootView;
        this.avatar = avatar;
        this.buttonBuy = buttonBuy;
        this.buttonFree = buttonFree;
        this.buttons = buttons;
        this.buyWantWereDescriptionTextView = buyWantWereDescriptionTextView;
        this.heart1 = heart1;
        this.heart2 = heart2;
        this.heart3 = heart3;
        this.heart4 = heart4;
        this.heart5 = heart5;
        this.preloader = preloader;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentBuyWantHereBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates without a parent, so no layout params from a container are applied and the view
        // is not attached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentBuyWantHereBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Attaching is never delegated to the inflater, so root is the layout's top view and not
        // parent; parent, when given, still determines the root's layout params.
        View root = inflater.inflate(R.layout.fragment_buy_want_here, parent, false);
        if (attachToParent) {
            // Requires a non-null parent whenever attachToParent is true, otherwise addView throws
            // a NullPointerException.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentBuyWantHereBinding bind(@NonNull View rootView) {
        // Any missing view breaks out to the error below with its id.
        int id;
        // Normal exit from this block happens only through the return; falling out of it means
        // some lookup returned null, and id keeps that lookup's id for the message.
        missingId: {
            id = R.id.avatar;
            SimpleDraweeView avatar = ViewBindings.findChildViewById(rootView, id);
            if (avatar == null) {
                break missingId;
            }

            id = R.id.button_buy;
            Button buttonBuy = ViewBindings.findChildViewById(rootView, id);
            if (buttonBuy == null) {
                break missingId;
            }

            id = R.id.button_free;
            Button buttonFree = ViewBindings.findChildViewById(rootView, id);
            if (buttonFree == null) {
                break missingId;
            }

            id = R.id.buttons;
            LinearLayout buttons = ViewBindings.findChildViewById(rootView, id);
            if (buttons == null) {
                break missingId;
            }

            id = R.id.buy_want_were_description_text_view;
            TextView buyWantWereDescriptionTextView = ViewBindings.findChildViewById(rootView, id);
            if (buyWantWereDescriptionTextView == null) {
                break missingId;
            }

            // Each heart is checked in turn; if heart3 is missing, heart1 and heart2 were found,
            // heart4 and heart5 are never searched, and the error names heart3.
            id = R.id.heart1;
            ImageView heart1 = ViewBindings.findChildViewById(rootView, id);
            if (heart1 == null) {
                break missingId;
            }

            id = R.id.heart2;
            ImageView heart2 = ViewBindings.findChildViewById(rootView, id);
            if (heart2 == null) {
                break missingId;
            }

            id = R.id.heart3;
            ImageView heart3 = ViewBindings.findChildViewById(rootView, id);
            if (heart3 == null) {
                break missingId;
            }

            id = R.id.heart4;
            ImageView heart4 = ViewBindings.findChildViewById(rootView, id);
            if (heart4 == null) {
                break missingId;
            }

            id = R.id.heart5;
            ImageView heart5 = ViewBindings.findChildViewById(rootView, id);
            if (heart5 == null) {
                break missingId;
            }

            id = R.id.preloader;
            // Typed as ProgressBar here, unlike the other bindings where the same id is a
            // FrameLayout; the cast follows this layout's declared type.
            ProgressBar preloader = ViewBindings.findChildViewById(rootView, id);
            if (preloader == null) {
                break missingId;
            }

            // A root view that is not a LinearLayout makes this cast throw a ClassCastException,
            // even though every child lookup succeeded.
            return new FragmentBuyWantHereBinding((LinearLayout) rootView, avatar, buttonBuy,
                    buttonFree, buttons, buyWantWereDescriptionTextView, heart1, heart2, heart3,
                    heart4, heart5, preloader);
        }
        // getResourceName gives the full name, of the form package:id/entry, so the message shows
        // the readable id rather than its number.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
