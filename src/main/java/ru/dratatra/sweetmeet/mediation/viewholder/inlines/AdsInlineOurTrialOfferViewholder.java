/*
 * Inflates an in-house trial offer card to show in place of a network ad. Tapping the banner area
 * or its button opens VipStatusActivity through the referrer helper; no provider unit or tracker
 * is involved.
 */
package ru.dratatra.sweetmeet.mediation.viewholder.inlines;

import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.RelativeLayout;

import ru.dratatra.sweetmeet.R;
import ru.dratatra.sweetmeet.activity.VipStatusActivity;
import ru.dratatra.sweetmeet.utils.referrer.ReferrerUtilsKt;

public class AdsInlineOurTrialOfferViewholder extends AdsInlineBaseViewholder {

    public static View createPseudoView(ViewGroup parent) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.fragment_inline_ad_our_trial_offer, parent, false);
        Button cta = view.findViewById(R.id.cta);
        RelativeLayout banner = view.findViewById(R.id.root_banner);
        // Each listener is set only if its view exists, so a layout lacking one of them still
        // works.
        if (banner != null)
            banner.setOnClickListener(v -> startVipActivity(v));

        if (cta != null)
            cta.setOnClickListener(v -> startVipActivity(v));

        return view;
    }

    private static void startVipActivity(View view) {
        Intent intent = new Intent(view.getContext(), VipStatusActivity.class);
        // The param_vip_source extra travels with the intent, and the inline_our_trial_offer label
        // is passed to the referrer helper that starts the activity.
        intent.putExtra("param_vip_source", 38);
        ReferrerUtilsKt.startActivityWithReferrer(
                view.getContext(),
                "inline_our_trial_offer",
                intent
        );
    }
}
