package ru.dratatra.sweetmeet.mediation.base;

/**
 * Интерфейс для клбеков от адаптеров рекламных сетей к базовому классу медиатора
 */
public interface AdsMediationListeners {
    void onOpen();

    void onShown(String provider, String blockId);

    void onStartLoad();

    /**
     * Действия по успешной загрузке рекламы
     * @param adapter сам адаптер, из которого произошел вызов
     * @param providerName имя рекламной сети
     */
    public void onSuccessLoad(AdsMediationAdapter adapter, String providerName);

    /**
     * Действия по успешной загрузке рекламы
     * @param adapter сам адаптер, из которого произошел вызов
     * @param providerName имя рекламной сети
     * @param currency валюта рекламной сети
     */
    public void onSuccessLoad(AdsMediationAdapter adapter, String providerName, final String currency);

    public void onTimeoutLoad(AdsMediationAdapter adapter);

    /**
     * The Yandex rewarded adapter reports load failures here. It reports success through the
     * two-argument onSuccessLoad and never uses the currency variant.
     */
    public void onErrorLoad(AdsMediationAdapter adapter);

    void onClose();
}
