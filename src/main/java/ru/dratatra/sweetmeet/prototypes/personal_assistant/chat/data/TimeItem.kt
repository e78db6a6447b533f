/*
 * Chat adapter entry carrying a single string, ts, for one row.
 */
package ru.dratatra.sweetmeet.prototypes.personal_assistant.chat.data

class TimeItem(val ts: String) : ChatAdapterItem()
