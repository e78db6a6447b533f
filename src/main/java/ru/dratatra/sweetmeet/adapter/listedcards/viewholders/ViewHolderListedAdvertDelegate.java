/*
 * Renders an embedded advertisement card in the listed-card list and records whether showing it
 * succeeded. onCreateViewHolder inflates the advert layout, and onBindViewHolder casts the item to
 * GameCardEmbeddedAdvert and passes it to ViewHolder.bind. bind asks the item's mediation object
 * for an ad view and moves it into the card's FrameLayout. It then reports a display through
 * MediationPNDProvider, StatisticsManager, the server and Statistic. When no view comes back, it
 * reports a preload failure and a failed-ad log instead. The holder also carries an attached flag
 * that only callers set and read.
 */
package ru.dratatra.sweetmeet.adapter.listedcards.viewholders;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import java.util.HashMap;
import java.util.Map;

import ru.dratatra.sweetmeet.R;
import ru.dratatra.sweetmeet.SweetMeet;
import ru.dratatra.sweetmeet.mediation.MediationPNDEvent;
import ru.dratatra.sweetmeet.mediation.MediationPNDProvider;
import ru.dratatra.sweetmeet.mediation.place.AdsEmbeddedMediation;
import ru.dratatra.sweetmeet.models.gamecard.pojo.GameCardEmbeddedAdvert;
import ru.dratatra.sweetmeet.providers.AdvertSettingsProvider;
import ru.dratatra.sweetmeet.utils.Statistic;
import ru.dratatra.sweetmeet.utils.statistics.StatisticsManager;
import ru.dratatra.sweetmeet.utils.statistics.providers.IStatSendable;

public class ViewHolderListedAdvertDelegate implements IGameListedCardViewHolderDelegate {
    @Override
    public void onBindViewHolder(Context context, RecyclerView.ViewHolder viewHolder, Object obj, boolean isActive) {
        ((ViewHolder) viewHolder).bind((GameCardEmbeddedAdvert) obj, isActive);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflated with attachToRoot false so RecyclerView can attach the view itself.
        View rootView = LayoutInflater.from(parent.getContext()).inflate(R.layout.game_listed_card_advert, parent, false);
        return new ViewHolder(rootView);
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        /**
         * Plain flag exposed through isWasAttached and setAttached; bind never reads or writes it.
         */
        private boolean isWasAttached;
        private FrameLayout parentContainer;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            // May be null if the layout lacks R.id.root, in which case bind does nothing.
            this.parentContainer = itemView.findViewById(R.id.root);
        }

        public void bind(GameCardEmbeddedAdvert advertKeeper, boolean isActive) {
            // A null item or a missing container ends binding before any background change or
            // reporting.
            if (advertKeeper == null || this.parentContainer == null) {
                return;
            }
            // Active cards get gray_1 and inactive ones gray_2, resolved through the application
            // context rather than the item view's context.
            this.parentContainer.setBackgroundColor(ContextCompat.getColor(SweetMeet.getAppContext(), isActive ? R.color.gray_1 : R.color.gray_2));
            if (advertKeeper.getAdvertMediation() != null) {
                AdsEmbeddedMediation advertMediation = advertKeeper.getAdvertMediation();
                View adView = advertKeeper.getAdvertMediation().getAdView(this.itemView.getContext(), this.parentContainer);
                if (adView != null) {
                    // An Android View can have only one parent, and addView throws
                    // IllegalStateException for a child that already has one, so the ad view is
                    // first detached from any container it was shown in before.
                    if (adView.getParent() != null) {
                        ((ViewGroup) adView.getParent()).removeView(adView);
                    }
                    // Clearing first leaves the ad view as the container's only child when the
                    // holder is rebound.
                    this.parentContainer.removeAllViews();
                    this.parentContainer.addView(adView);
                    // Without a current ad unit the ad stays visible but nothing is logged, and
                    // bind returns without running the failure branch.
                    if (advertMediation.getCurrentAdUnit() != null) {
                        // These values are captured once and reused by both statistic maps below.
                        String blockId = advertMediation.getCurrentAdUnit().getBlockId();
                        String tmpPlaceIdNameRequested = advertMediation.getCurrentAdUnit().getPlacementId();
                        int tmpProviderId = advertMediation.getCurrentAdUnit().getProviderId();
                        String tmpPlaceIdRequested = advertMediation.getPlaceId();
                        String tmpPlaceIdRealName = advertMediation.getRealPlaceId();
                        // The display log is keyed by the mediation's place id. Its network name
                        // and block id come from the adapter's events-info map, not from the ad
                        // unit's getBlockId used in the maps.
                        MediationPNDProvider.getInstance().getOrCreate(advertMediation.getPlaceId())
                                .setRequestedPlacementId(AdvertSettingsProvider.getInstance().getPlacementIdByName(advertMediation.getRealPlaceId()))
                                .setAdGroup(advertMediation.getCurrentAdUnit().getGroup())
                                .setPlacementId(advertMediation.getCurrentAdUnit().getPlacementId())
                                .setProviderTitle(advertMediation.getCurrentAdapter().getEventsInfoDetail().get("networkName"))
                                .setBlockId(advertMediation.getCurrentAdapter().getEventsInfoDetail().get("blockId"))
                                .sendLogAdDisplayed();
                        // Provider id is stored as a string, for example 3 becomes "3".
                        HashMap<String, Object> statistic = new HashMap<>();
                        statistic.put("placement_id", tmpPlaceIdNameRequested);
                        // The real place string is added only when it is non-empty; every map in
                        // this method follows the same rule.
                        if (!advertMediation.getRealPlaceId().isEmpty()) {
                            statistic.put("placement_string_real", tmpPlaceIdRealName);
                        }
                        statistic.put("placement_string_requested", tmpPlaceIdRequested);
                        statistic.put("provider_id", String.valueOf(tmpProviderId));
                        statistic.put("block_id", blockId);
                        // The same "placement_show_ok" status goes to the SNOW_PLOW provider under
                        // "ADS_NEW" and then to the server together with the ad unit's block id.
                        StatisticsManager.getInstance().send(IStatSendable.STATS_PROVIDER.SNOW_PLOW, "ADS_NEW", "placement_show_ok", statistic);
                        advertMediation.sendAdStatusToServer("placement_show_ok", blockId);
                        // A second, counter-style event named "advert_view" carries the same
                        // placement fields as above, without provider_id.
                        Map<String, String> statisticAdView = new HashMap<>();
                        statisticAdView.put("name", "advert_view");
                        statisticAdView.put("placement_id", tmpPlaceIdNameRequested);
                        if (!advertMediation.getRealPlaceId().isEmpty()) {
                            statisticAdView.put("placement_string_real", tmpPlaceIdRealName);
                        }
                        statisticAdView.put("placement_string_requested", tmpPlaceIdRequested);
                        statisticAdView.put("block_id", blockId);
                        Statistic.getInstance().incrementEvent(statisticAdView);
                        // Returning here keeps the failure reporting below from running after a
                        // successful show.
                        return;
                    }
                    return;
                }
                // Reached only when getAdView returned null. The failure is reported in three
                // steps, each with its own null check, so a missing ad unit skips all of them.
                if (advertMediation.getCurrentAdUnit() != null) {
                    HashMap<String, Object> statistic2 = new HashMap<>();
                    statistic2.put("placement_id", advertMediation.getCurrentAdUnit().getPlacementId());
                    if (!advertMediation.getRealPlaceId().isEmpty()) {
                        statistic2.put("placement_string_real", advertMediation.getRealPlaceId());
                    }
                    statistic2.put("placement_string_requested", advertMediation.getPlaceId());
                    statistic2.put("provider_id", String.valueOf(advertMediation.getCurrentAdUnit().getProviderId()));
                    statistic2.put("block_id", advertMediation.getCurrentAdUnit().getBlockId());
                    // The status text is fixed, so every inline view miss is logged with the same
                    // reason.
                    statistic2.put("status", "not view found for inline");
                    StatisticsManager.getInstance().send(IStatSendable.STATS_PROVIDER.SNOW_PLOW, "ADS_NEW", "placement_preload_fail", statistic2);
                    advertMediation.sendAdStatusToServer("placement_preload_fail", advertMediation.getCurrentAdUnit().getBlockId());
                }
                // The "advert_view_error" counter also needs a non-null placement id. Unlike the
                // success counter, it includes provider_id and omits block_id.
                if (advertMediation.getCurrentAdUnit() != null && advertMediation.getCurrentAdUnit().getPlacementId() != null) {
                    Map<String, String> statistic22 = new HashMap<>();
                    statistic22.put("name", "advert_view_error");
                    statistic22.put("placement_id", advertMediation.getCurrentAdUnit().getPlacementId());
                    if (!advertMediation.getRealPlaceId().isEmpty()) {
                        statistic22.put("placement_string_real", advertMediation.getRealPlaceId());
                    }
                    statistic22.put("placement_string_requested", advertMediation.getPlaceId());
                    statistic22.put("provider_id", String.valueOf(advertMediation.getCurrentAdUnit().getProviderId()));
                    Statistic.getInstance().incrementEvent(statistic22);
                }
                if (advertMediation.getCurrentAdUnit() != null) {
                    // The failure log is keyed by the ad unit's requested placement id turned into
                    // a string, not by getPlaceId as in the success path.
                    MediationPNDProvider.getInstance().getOrCreate(String.valueOf(advertMediation.getCurrentAdUnit().getRequestedPlacementId()))
                            .setCurrentState(MediationPNDEvent.MediationEventState.AD_LOADED)
                            .setRequestedPlacementId(AdvertSettingsProvider.getInstance().getPlacementIdByName(advertMediation.getRealPlaceId()))
                            .setPlacementId(advertMediation.getCurrentAdUnit().getPlacementId())
                            .setAdGroup(advertMediation.getCurrentAdUnit().getGroup())
                            .setProviderTitle(advertMediation.getCurrentAdapter().getEventsInfoDetail().get("networkName"))
                            .setBlockId(advertMediation.getCurrentAdapter().getEventsInfoDetail().get("blockId"))
                            .sendLogAdFailed();
                }
            }
        }

        public boolean isWasAttached() {
            return this.isWasAttached;
        }

        public void setAttached(boolean wasAttached) {
            this.isWasAttached = wasAttached;
        }
    }
}
