/*
 * Declares a single close operation for an activity that can be asked to close.
 */
package ru.dratatra.sweetmeet.interfaces;

public interface IClosableActivity {
    void close();
}
