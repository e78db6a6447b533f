/*
 * Operations a mediator exposes: setting a source, showing with an integer result, sending state
 * events, and reporting load state and the current provider.
 */
package ru.dratatra.sweetmeet.mediation.mediators.mediator;

import ru.dratatra.sweetmeet.mediation.base.AdsMediationBase;

public interface IMediatorProvider {

    void setSource(String source);
    int show();
    void sendAdvertStateEvents();
    boolean isAdLoaded();
    boolean isLoading();
    String getMediationLoaderState();
    AdsMediationBase.Providers getCurrentProvider();

}
