/*
 * Declares the sub-card kinds, each with a numeric id, and lets an item report which kind it is.
 */
package ru.dratatra.sweetmeet.adapter.listedcards.viewholders.subholders;

public interface IGameSubCardViewType {
    enum CardType {
        UNKNOWN(0),
        AVATAR(1),
        ADDITIONAL_INFO(2);

        public final int id;

        CardType(int id) {
            this.id = id;
        }

        /**
         * Scans the values in declaration order; an id that matches none, such as 7, yields
         * UNKNOWN rather than null or an exception.
         */
        public static CardType fromId(int id) {
            for (CardType type: CardType.values()) {
                if (type.id == id) {
                    return type;
                }
            }
            return UNKNOWN;
        }
    }
    CardType getViewType();
}
