/*
 * Mutable set of badge-style counters, filled through the constructor and read or changed through
 * public fields.
 */
package ru.dratatra.sweetmeet.models;

public class CountersData {

    public int messages;
    public int wwm;
    public int feed;
    public int likes;
    public int events;

    //дополнительные счетчики
    public int accentLabels;
    /**
     * trigger has no constructor parameter, so it stays 0 until assigned directly.
     */
    public int trigger;
    public int swipes;
    public int assistant;

    public CountersData(int messages, int wwm, int feed, int likes, int events, int accentLabels, int swipes, int assistant) {
        this.messages = messages;
        this.wwm = wwm;
        this.feed = feed;
        this.likes = likes;
        this.events = events;

        this.accentLabels = accentLabels;
        this.swipes = swipes;
        this.assistant = assistant;
    }

    /**
     * True only when messages, wwm, feed and accentLabels are all zero or negative; likes, events,
     * trigger, swipes and assistant are not consulted, so likes = 5 with those four at 0 still
     * reports empty.
     */
    public boolean isEmpty() {
        return messages <= 0 &&
                wwm <= 0 &&
                feed <= 0 &&
                accentLabels <= 0;
    }
}
