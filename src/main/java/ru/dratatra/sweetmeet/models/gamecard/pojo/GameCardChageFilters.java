package ru.dratatra.sweetmeet.models.gamecard.pojo;

import ru.dratatra.sweetmeet.adapter.cards.viewholders.IGameCardViewType;

/**
 * Last item of the listed feed when no more users come: shows the age range searched and leads to
 * the filters.
 */
public class GameCardChageFilters implements IGameCardViewType {
    private final int ageFrom;
    private final int ageTo;

    public GameCardChageFilters(int ageFrom, int ageTo) {
        this.ageFrom = ageFrom;
        this.ageTo = ageTo;
    }

    public int getAgeFrom() {
        return ageFrom;
    }

    public int getAgeTo() {
        return ageTo;
    }

    @Override
    public CardType getViewType() {
        return CardType.CHANGE_FILTERS;
    }
}
