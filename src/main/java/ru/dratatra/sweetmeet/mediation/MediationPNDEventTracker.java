/*
 * Builds an immutable-looking snapshot of an ad placement's network and revenue data through a
 * builder. Callers create a Builder, chain setters that each return the IBuilder view, and finish
 * with build. build copies the collected values into the private constructor, so later builder
 * calls do not affect instances already built.
 */
package ru.dratatra.sweetmeet.mediation;

import org.json.JSONObject;

public class MediationPNDEventTracker {
    private int placementId;
    private String providerTitle;
    private String blockId;
    private float revenue;
    private String precision;
    private JSONObject json;

    /**
     * Collects values before construction. Any field never set stays at 0, 0.0 or null.
     */
    public static class Builder implements IBuilder {

        private int placementId;
        private String providerTitle;
        private String blockId;
        private float revenue;
        private String precision;
        private JSONObject json;

        @Override
        public IBuilder setPlacementId(int placementId) {
            this.placementId = placementId;
            return this;
        }

        @Override
        public IBuilder setProviderTitle(String providerTitle) {
            this.providerTitle = providerTitle;
            return this;
        }

        @Override
        public IBuilder setBlockId(String blockId) {
            this.blockId = blockId;
            return this;
        }

        @Override
        public IBuilder setRevenue(float revenue) {
            this.revenue = revenue;
            return this;
        }

        @Override
        public IBuilder setPrecision(String precision) {
            this.precision = precision;
            return this;
        }

        @Override
        public IBuilder setJson(JSONObject json) {
            this.json = json;
            return this;
        }

        /**
         * Accepts decimal text. If the text cannot be parsed, the NumberFormatException is ignored
         * and the earlier placementId, or 0, is kept.
         */
        @Override
        public IBuilder setPlacementId(String placementId) {

            try {
                this.placementId = Integer.parseInt(placementId);
            } catch (NumberFormatException ignored) {

            }

            return this;

        }

        /**
         * Parses text such as "1.5" into 1.5f. Unparsable text keeps the earlier revenue.
         */
        @Override
        public IBuilder setRevenue(String revenue) {

            try {
                this.revenue = Float.parseFloat(revenue);
            } catch (NumberFormatException ignored) {

            }

            return this;

        }

        /**
         * Narrows the double to float, which may drop low-order digits.
         */
        @Override
        public IBuilder setRevenue(double revenue) {

            this.revenue = (float) revenue;

            return this;

        }


        /**
         * Converts through float division, so 7 becomes 7.0f.
         */
        @Override
        public IBuilder setRevenue(int revenue) {

            this.revenue = revenue / 1f;

            return this;

        }

        /**
         * Each call produces a new instance from the builder's current values, so one builder can
         * yield several trackers.
         */
        @Override
        public MediationPNDEventTracker build() {
            return new MediationPNDEventTracker(
                    placementId,
                    providerTitle,
                    blockId,
                    revenue,
                    precision,
                    json
            );
        }
    }

    /**
     * Every setter returns IBuilder, so chaining keeps to the interface and ends with build.
     */
    public interface IBuilder {
        IBuilder setPlacementId(int placementId);

        IBuilder setProviderTitle(String providerTitle);

        IBuilder setBlockId(String blockId);

        IBuilder setRevenue(float revenue);

        IBuilder setPrecision(String precision);

        IBuilder setJson(JSONObject jsonObject);

        IBuilder setPlacementId(String placementId);

        IBuilder setRevenue(String revenue);

        IBuilder setRevenue(double revenue);

        IBuilder setRevenue(int revenue);

        MediationPNDEventTracker build();
    }

    private MediationPNDEventTracker(int placementId,
            String providerTitle,
            String blockId,
            float revenue,
            String precision,
            JSONObject json) {
        this.placementId = placementId;
        this.providerTitle = providerTitle;
        this.blockId = blockId;
        this.revenue = revenue;
        this.precision = precision;
        this.json = json;
    }
}
