package ru.dratatra.sweetmeet.models.gamecard;

/**
 * Интерфейс для показа рекламного баннера нужно встраивать в карточку
 */
public interface ICardAdvertable {
}
