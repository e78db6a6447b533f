/*
 * Holds a reply made up of a single boolean status flag.
 */
package ru.dratatra.sweetmeet.models.response;

public class Status {
    public boolean status;
}
