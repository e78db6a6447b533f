/*
 * Receives the SmsRetriever result broadcast, logs a sign-up statistics event each time one
 * arrives, and publishes what it finds as SMS events on the app event bus: digit codes with OK
 * status, or a timeout with ERROR status.
 */
package ru.dratatra.sweetmeet.services;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.google.android.gms.auth.api.phone.SmsRetriever;
import com.google.android.gms.common.api.CommonStatusCodes;
import com.google.android.gms.common.api.Status;

import java.util.HashMap;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import ru.dratatra.sweetmeet.utils.statistics.StatisticsManager;
import ru.dratatra.sweetmeet.utils.statistics.providers.IStatSendable;

/**
 * Класс предназначен для обработки событий, когда приходит СМС сообщение через SmsRetriever.
 * Находим в теле СМС числа из трёх и более цифр и рассылаем их как код подтверждения
 * подписчикам шины событий.
 *
 */
public class SmsRetriveBroadcaster extends BroadcastReceiver {
    @Override
    public void onReceive(Context context, Intent intent) {
        if (SmsRetriever.SMS_RETRIEVED_ACTION.equals(intent.getAction())) {
            Bundle extras = intent.getExtras();
            // Cast without a null check, so the extras must carry EXTRA_STATUS.
            Status status = (Status) extras.get(SmsRetriever.EXTRA_STATUS);

            HashMap<String, String> params = new HashMap<>();
            params.put("type", "modern");
            params.put("source", "register");
            // Sent before the status is examined, so timeouts and other statuses are counted too.
            StatisticsManager.getInstance().send(IStatSendable.STATS_PROVIDER.SNOW_PLOW, "ACTIVITY_SIGN_UP", "on_sms_code_received", params);

            // Only SUCCESS and TIMEOUT are handled; any other status ends the method without a bus
            // event.
            switch (status.getStatusCode()) {
                case CommonStatusCodes.SUCCESS:
                    // Read message and extract code
                    String smsTxt = (String) extras.get(SmsRetriever.EXTRA_SMS_MESSAGE);
                    // Each find resumes after the previous match. For example, "Code 12345, ref
                    // 678" produces two OK events, 12345 then 678, plus two parse-success
                    // statistics. A text with no run of three or more digits produces none.
                    Pattern p = Pattern.compile("\\d{3,}");
                    Matcher m = p.matcher(smsTxt);
                    while (m.find()) {
                        String code = smsTxt.substring(m.start(), m.end());

                        // Рассылаем найденный код подписчикам шины событий
                        SweetMeetEventObject event = new SweetMeetEventObject(EVENT_STATUS_CODE.OK, EVENT_TYPE.SMS, code, null);
                        SweetMeetEventBus.Companion.getInstance().notify(event);

                        StatisticsManager.getInstance().send(IStatSendable.STATS_PROVIDER.SNOW_PLOW, "ACTIVITY_SIGN_UP", "on_sms_code_parse_success", params);
                    }
                    break;
                case CommonStatusCodes.TIMEOUT:
                    // The message here is the text Timeout, not a code, so subscribers must check
                    // the status before using the message.
                    SweetMeetEventObject event = new SweetMeetEventObject(EVENT_STATUS_CODE.ERROR, EVENT_TYPE.SMS, "Timeout", null);
                    SweetMeetEventBus.Companion.getInstance().notify(event);
                    break;
            }
        }
    }
}
