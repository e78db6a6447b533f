package ru.dratatra.sweetmeet.mediation;

public class AdmobPaidEventData {
    private String stringPlaceId;
    private String adGroup;
    private String stringRealPlaceId;
    private int requestedPlacementId;
    private int placementId;
    private String providerTitle;
    private String blockId;
    private float revenue;
    private String precision;
    private String format;



    public AdmobPaidEventData(String stringPlaceId, String stringRealPlaceId, int requestedPlacementId, int placementId, String adGroup, String providerTitle,
                              String blockId, float revenue, String precision, String format) {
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
    }

    public AdmobPaidEventData(int placementId, String providerTitle,
                              String blockId, float revenue, String precision) {
        this.placementId = placementId;
        this.providerTitle = providerTitle;
        this.blockId = blockId;
        this.revenue = revenue;
        this.precision = precision;
    }

    public int getRequestedPlacementId() {
        return requestedPlacementId;
    }

    public String getStringPlaceId() {
        return stringPlaceId;
    }

    public String getAdGroup() {
        return adGroup;
    }

    public int getPlacementId() {
        return placementId;
    }

    public void setPlacementId(int placementId) {
        this.placementId = placementId;
    }

    public String getProviderTitle() {
        return providerTitle;
    }

    public void setProviderTitle(String providerTitle) {
        this.providerTitle = providerTitle;
    }

    public String getBlockId() {
        return blockId;
    }

    public void setBlockId(String blockId) {
        this.blockId = blockId;
    }

    public float getRevenue() {
        return revenue;
    }

    public void setRevenue(float revenue) {
        this.revenue = revenue;
    }

    public String getPrecision() {
        return precision;
    }

    public void setPrecision(String precision) {
        this.precision = precision;
    }

    public String getStringRealPlaceId() {
        return stringRealPlaceId;
    }

    public String getFormat() {
        return format;
    }

    public void setFormat(String format) {
        this.format = format;
    }
}
