/*
 * Receives edits from preference holders, keyed by preference id and alias, as one string or a
 * string array; it also carries partner-age changes and a request to open the support chat.
 */
package ru.dratatra.sweetmeet.utils.adapter;

public interface OnValueChangeListener {
    void onChange(int id, String alias, String value, boolean notRequired);

    void onChange(int id, String alias, String[] value, boolean isChecked);

    void onPartnerAgeChange(int id, String alias, String[] value);

    void onPartnerAgeChange(int id, String alias, String[] value, boolean notRequired);

    void onNavigateToSupportChat();
}
