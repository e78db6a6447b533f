/*
 * Binds the dialog_coins_startpack layout, with a ConstraintLayout root and three children: a
 * close image, a call-to-action button and a description text. The inflate overloads create the
 * tree and pass it to bind. bind resolves the three children by id in order and throws on the
 * first that is missing. The finished binding keeps fixed references to all four views.
 */
package ru.dratatra.sweetmeet.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.dratatra.sweetmeet.R;

public final class DialogCoinsStartpackBinding implements ViewBinding {
    /**
     * This is the view passed to bind, held as a ConstraintLayout, which requires that to be the
     * layout's outer type.
     */
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final ImageView closeView;

    @NonNull
    public final Button ctaView;

    @NonNull
    public final TextView descView;

    /**
     * The constructor is called only from bind, after all three children are known to be non-null.
     */
    private DialogCoinsStartpackBinding(@NonNull ConstraintLayout rootView,
            @NonNull ImageView closeView, @NonNull Button ctaView, @NonNull TextView descView) {
        this.rootView = rootView;
        this.closeView = closeView;
        this.ctaView = ctaView;
        this.descView = descView;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static DialogCoinsStartpackBinding bind(@NonNull View rootView) {
        // Each lookup records its id first so a missing view can be reported by name.
        int id;
        // A failed lookup breaks out of this block with id still set to the view that was missing.
        // For example, if descView is absent, id stays R.id.descView and that name reaches the
        // message.
        missingId: {
            id = R.id.closeView;
            ImageView closeView = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (closeView == null) {
                break missingId;
            }

            id = R.id.ctaView;
            Button ctaView = (Button) ViewBindings.findChildViewById(rootView, id);
            if (ctaView == null) {
                break missingId;
            }

            id = R.id.descView;
            TextView descView = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (descView == null) {
                break missingId;
            }

            // The cast throws ClassCastException if the passed root is not a ConstraintLayout.
            return new DialogCoinsStartpackBinding((ConstraintLayout) rootView, closeView, ctaView,
                    descView);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    @NonNull
    public static DialogCoinsStartpackBinding inflate(@NonNull LayoutInflater inflater) {
        // This produces a detached root, with no parent used for layout params.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static DialogCoinsStartpackBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Giving parent with attach set to false yields layout params that fit parent, while
        // adding the root stays under the control of attachToParent. A true value needs a non-null
        // parent.
        View root = inflater.inflate(R.layout.dialog_coins_startpack, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }
}
