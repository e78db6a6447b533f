/*
 * Mediator kinds, each holding a fixed integer id (1, 3, 4, 5) that getId returns.
 */
package ru.dratatra.sweetmeet.mediation.mediators;

// Тип медиатора

public enum MediatorsType {

    MEDIATOR_FS(1),

    MEDIATOR_IRON_SOURCE(3),

    MEDIATOR_ADMOB_INTERSTITIAL(4),

    MEDIATOR_ADMOB_NATIVE(5);

    private int id;

    MediatorsType (int code) {
        this.id = code;
    }

    public int getId () {
        return this.id;
    }

}
