/*
 * Bundles the placement id a caller asked for with the one actually used, each also kept in a
 * separate string form, plus the ad group. All fields are set once in the constructor and are only
 * read afterwards.
 */
package ru.dratatra.sweetmeet.mediation.model;

//класс для хранения краткой информации о плейсменте вызываемом и получаемом
public class PlacementCommonInfo {

    private String requestedPlacementId;
    private int realPlacementId;

    private String stringRequstedPlacementId;
    private String stringRealPlacementId;

    private String adGroup;

    public PlacementCommonInfo(String requestedPlacementId, int realPlacementId, String stringRequstedPlacementId, String stringRealPlacementId, String adGroup) {
        this.requestedPlacementId = requestedPlacementId;
        this.realPlacementId = realPlacementId;
        this.stringRequstedPlacementId = stringRequstedPlacementId;
        this.stringRealPlacementId = stringRealPlacementId;
        this.adGroup = adGroup;
    }


    public String getAdGroup() {
        return adGroup;
    }

    public int getIntRealPlacementId() {
        return realPlacementId;
    }

    /**
     * Formats the int id as decimal text, so a real id of 15 gives "15"; this is not the same
     * field as getStringRealPlacementId.
     */
    public String getRealPlacementId() {
        return String.valueOf(realPlacementId);
    }

    public String getRequestedPlacementId() {
        return requestedPlacementId;
    }

    public String getStringRealPlacementId() {
        return stringRealPlacementId;
    }

    public String getStringRequstedPlacementId() {
        return stringRequstedPlacementId;
    }
}
