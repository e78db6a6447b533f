/*
 * Inflates the inline-ad placeholder layout from the parent's context, without attaching it to
 * parent, and returns it with no ad data bound.
 */
package ru.dratatra.sweetmeet.mediation.viewholder.inlines;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import ru.dratatra.sweetmeet.R;

public class AdsInlinePlaceholderViewholder extends AdsInlineBaseViewholder {

    public static View createPseudoView(Context context, ViewGroup parent) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        View convertView = inflater.inflate(
                R.layout.fragment_inline_ad_placeholder,
                parent,
                false
        );

        return convertView;
    }

}
