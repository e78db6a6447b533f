/*
 * Value holder describing one paid ad impression: placement, network, revenue, precision, and
 * optionally string place ids, the requested placement, group, format, unit type and a flag for
 * sending statistics. Only placementId, blockId, revenue, precision, providerTitle and format have
 * setters. The remaining fields are fixed by whichever constructor was used.
 */
package ru.dratatra.sweetmeet.mediation;

public class MediationPaidEventData {

    private int placementId;
    private String providerTitle;
    private String blockId;
    private float revenue;
    private String precision;

    private String stringPlaceId;
    private String stringRealPlaceId;
    private int requestedPlacementId;
    private String adGroup;
    private String format;

    public String getAdGroup() {
        return adGroup;
    }

    public UnitType getUnitType() {
        return unitType;
    }

    /**
     * Set only by the full constructor and null after the short one.
     */
    private UnitType unitType;

    /**
     * Set only by the full constructor. The short constructor leaves it false.
     */
    private boolean isNeedSendStats;

    /**
     * Kind of ad unit the impression came from.
     */
    public enum UnitType {
        interstitial,
        reward,
        inline
    }

    public String getStringPlaceId() {
        return stringPlaceId;
    }

    public String getStringRealPlaceId() {
        return stringRealPlaceId;
    }

    public int getRequestedPlacementId() {
        return requestedPlacementId;
    }

    /**
     * Fills only the core revenue fields. The string ids, adGroup, format and unitType stay null,
     * and requestedPlacementId stays 0.
     */
    public MediationPaidEventData(
            int placementId,
            String providerTitle,
            String blockId,
            float revenue,
            String precision
    ) {
        this.placementId = placementId;
        this.providerTitle = providerTitle;
        this.blockId = blockId;
        this.revenue = revenue;
        this.precision = precision;
    }

    /**
     * Sets all twelve fields at once. This is the only way to give values to the string place ids,
     * requestedPlacementId, adGroup, unitType and the stats flag.
     */
    public MediationPaidEventData(
            String stringPlaceId,
            String stringRealPlaceId,
            int requestedPlacementId,
            int placementId,
            String adGroup,
            String providerTitle,
            String blockId,
            float revenue,
            String precision,
            String format,
            UnitType unitType,
            boolean isNeedSendStats
    ) {
        this.stringPlaceId = stringPlaceId;
        this.stringRealPlaceId = stringRealPlaceId;
        this.requestedPlacementId = requestedPlacementId;
        this.placementId = placementId;
        this.adGroup = adGroup;
        this.providerTitle = providerTitle;
        this.blockId = blockId;
        this.revenue = revenue;
        this.precision = precision;
        this.format = format;
        this.unitType = unitType;
        this.isNeedSendStats = isNeedSendStats;
    }

    public int getPlacementId() {
        return placementId;
    }

    public String getBlockId() {
        return blockId;
    }

    public void setPlacementId(int placementId) {
        this.placementId = placementId;
    }

    public void setBlockId(String blockId) {
        this.blockId = blockId;
    }

    public float getRevenue() {
        return revenue;
    }

    public String getPrecision() {
        return precision;
    }

    public String getProviderTitle() {
        return providerTitle;
    }

    public void setRevenue(float revenue) {
        this.revenue = revenue;
    }

    public void setPrecision(String precision) {
        this.precision = precision;
    }

    public void setProviderTitle(String providerTitle) {
        this.providerTitle = providerTitle;
    }

    public String getFormat() {
        return format;
    }

    public void setFormat(String format) {
        this.format = format;
    }

    public boolean isNeedSendStats() {
        return isNeedSendStats;
    }
}
