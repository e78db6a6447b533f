package ru.dratatra.sweetmeet.prototypes.personal_assistant.main

/**
 * Key string whose value equals its own name, keeping both keys distinct.
 */
const val PERSONAL_ASSISTANT_MAIN_ACTIVITY_SCREENTYPE =
    "PERSONAL_ASSISTANT_MAIN_ACTIVITY_SCREENTYPE"

const val PERSONAL_ASSISTANT_MAIN_ACTIVITY_USER_ID =
    "PERSONAL_ASSISTANT_MAIN_ACTIVITY_USER_ID"
