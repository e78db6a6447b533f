/*
 * Callbacks by which the recorder reports elapsed seconds, stop and the computed waveform.
 */
package ru.dratatra.sweetmeet.utils.audio;

public interface IAudioNoteRecorderListener {
    void onPeeksCalculated(float peaksVector[], int seconds);

    void onRecordStop(int seconds);

    void onRecordTimeChange(int seconds);
}
