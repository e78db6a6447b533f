package ru.dratatra.sweetmeet.services;

import java.util.HashMap;

/**
 *  Модель для объекта события компоненты шины событий. Мы рассылаем ее по подписчикам.
 *
 *  @property status статус события, оборот из EVENT_STATUS_CODE
 *  @property type тип события(EVENT_TYPE)
 *  @property message сообщение которое может прийти как пэйлоад. Например номер подтверждения по СМС : 2345
 *  @property payload хэш любых данных для использования подписчиком
 *
 */
public class SweetMeetEventObject {
    private EVENT_STATUS_CODE status;
    private EVENT_TYPE type;
    private String message;
    private HashMap<String, Object> payload;

    /**
     * Fields are set once and have no setters. payload may be null, as SMS events pass none.
     */
    public SweetMeetEventObject(EVENT_STATUS_CODE status, EVENT_TYPE type, String message, HashMap<String, Object> payload) {
        this.status = status;
        this.type = type;
        this.message = message;
        this.payload = payload;
    }

    public String getMessage() { return message; }

    public HashMap<String, Object> getPayload() {return payload; }

    public EVENT_STATUS_CODE getStatus() {return status; }

    public EVENT_TYPE getType() {return type; }
}
