/*
 * Records microphone audio to an MPEG-4/AAC file in the app's external cache directory and builds
 * a fixed-length normalized waveform from it. A caller sets a record name, which fixes the output
 * path, then calls prepare and then record. Two Handlers, bound to the looper of the thread that
 * creates the instance, then run a one-second duration counter that stops recording at the limit
 * and a 200 ms amplitude sampler that fills amps. stop finalizes the file, reports the duration,
 * resamples amps into the peak array for the listener and releases the recorder through destroy.
 * Static helpers find existing records by name and check the permissions.
 */
package ru.dratatra.sweetmeet.utils.audio;

import android.Manifest;
import android.content.pm.PackageManager;
import android.media.MediaRecorder;
import android.os.Handler;
import android.os.Message;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import ru.dratatra.sweetmeet.SweetMeet;

public class AudioNotesRecorder {

    // interval in which input amplitudes are sampled and remembered
    private static final int PEAK_RECORD_DELAY = 200;
    /**
     * Length of every resampled waveform; it is also written into element 0 of the array sent to
     * the listener.
     */
    private final int AMPS_SAMPLE_PREDIFENEDSIZE = 100;
    private final int SEC_IN_MILLIS = 1000;
    public static final int PERMISSIONS_REQUEST_CODE = 1337;


    /**
     * checkPermissions returns true only when both of these are granted.
     */
    private static String[] permissions = {Manifest.permission.RECORD_AUDIO, Manifest.permission.WRITE_EXTERNAL_STORAGE};

    private static AudioNotesRecorder mInstance = null;

    private MediaRecorder mRecorder = null;

    private String mRecordName;
    private String mFullRecordName;
    private String mRecordPath;
    private IAudioNoteRecorderListener mListener;
    private boolean isPreparedSuccess = false;
    private boolean isRecording = false;
    private List<Float> amps = new ArrayList<>();
    /**
     * Limit in seconds; only positive values passed to setRecordDurationLimitInSecs change it.
     */
    private int mMaxRecordDuration = 10;
    private int mCurrentDuration = 0;

    /**
     * Each tick adds one second, reports it and then either stops at the limit or schedules the
     * next tick. The first tick comes one second after record, so with the default limit of 10
     * stop runs from inside this callback after about ten seconds.
     */
    private Handler mCountingHandler = new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(@NonNull Message msg) {
            mCurrentDuration++;
            if (mListener != null) {
                mListener.onRecordTimeChange(mCurrentDuration);
            }
            if (mCurrentDuration >= mMaxRecordDuration) {
                stop();
            } else {
                mCountingHandler.sendEmptyMessageDelayed(0, SEC_IN_MILLIS);
            }
            return true;
        }
    });


    public static int getPeaksRecordDelay() {
        return PEAK_RECORD_DELAY;
    }

    private Handler mAmplitudeCounter = new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(@NonNull Message msg) {
            // amplitude in dB relative to the 16-bit maximum, mapped from [-65, 0] to [0, 1]
            double amplitude = 20 * Math.log10(AudioNotesRecorder.this.getAmplitude() / 65535.0);
            // Worked values: a max amplitude of 65535 gives 0 dB and 1.0, and 655 gives about -40
            // dB and (65 - 40) / 65 ≈ 0.38. Anything below -65 dB gives a negative value, which is
            // still kept.
            float normalized = (float) ((65.0 - ((amplitude * (-1)))) / 65);
            // A max amplitude of 0 gives log10(0) = -Infinity, which makes normalized infinite, so
            // silent samples are dropped instead of stored.
            if (!Float.isInfinite(normalized)) {
                amps.add(normalized);
            }
            // The sampler reschedules itself only while recording, so the chain ends once stop
            // clears the flag.
            if (isRecording) {
                mAmplitudeCounter.sendEmptyMessageDelayed(0, PEAK_RECORD_DELAY);
            }
            return true;
        }
    });

    /**
     * Returns the maximum amplitude (in 16-bit linear units) sampled by the
     * recorder since the last call.
     *
     * @return the recorder's max amplitude, or 0 if there is no recorder.
     */
    private double getAmplitude() {
        if (mRecorder != null) {
            return mRecorder.getMaxAmplitude();
        }
        return 0.0;
    }

    private AudioNotesRecorder() {
    }

    public static AudioNotesRecorder getInstance() {
        if (mInstance == null) {
            mInstance = new AudioNotesRecorder();
        }
        return mInstance;
    }

    public static String[] getNeededPermissions() {
        return permissions;
    }

    public static boolean checkPermissions() {
        boolean isRecordAudioGranted = ContextCompat.checkSelfPermission(SweetMeet.getAppContext(), Manifest.permission.RECORD_AUDIO) == PackageManager.PERMISSION_GRANTED;
        boolean isWriteExternalStorageGranted = ContextCompat.checkSelfPermission(SweetMeet.getAppContext(), Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED;


        return isRecordAudioGranted && isWriteExternalStorageGranted;
    }

    public static File getRecordedFile(String fileName) {
        if (checkIfUserRecordExist(fileName)) {
            String path = getFilePath(fileName);
            return new File(path);
        } else {
            return null;
        }
    }

    public static boolean checkIfUserRecordExist(String fileName) {
        // getExternalCacheDir returns null when shared storage is unavailable; then no record
        // counts as existing.
        if (SweetMeet.getAppContext().getExternalCacheDir() == null) {
            return false;
        }
        // Same <cache>/<name>.mp4 pattern that getFilePath and setRecordName build.
        String path = SweetMeet.getAppContext().getExternalCacheDir().getAbsolutePath() + "/" + fileName + ".mp4";
        File file = new File(path);
        return file.exists();
    }

    public static String getFilePath(String fileName) {
        if (SweetMeet.getAppContext().getExternalCacheDir() == null) {
            return null;
        }
        return SweetMeet.getAppContext().getExternalCacheDir().getAbsolutePath() + "/" + fileName + ".mp4";
    }

    public void destroy() {
        // Drops pending ticks of both timers, so no stale message runs against a new or released
        // recorder.
        mCountingHandler.removeMessages(0);
        mAmplitudeCounter.removeMessages(0);
        if (mRecorder != null) {
            mRecorder.release();
            mRecorder = null;
            isPreparedSuccess = false;
            isRecording = false;
        }
        // Reset even when no recorder exists, so the next recording counts from zero.
        mCurrentDuration = 0;
    }

    public int getMaxRecordDuration() {
        return mMaxRecordDuration;
    }

    public boolean isRecording() {
        return isRecording;
    }

    /**
     * Uses the path from setRecordName. The setter order follows MediaRecorder's state machine:
     * the source comes before the format, and the file and encoder come after it.
     */
    public void prepare() {
        if (mRecorder != null) {
            destroy();
        }

        mRecorder = new MediaRecorder();
        mRecorder.setAudioSource(MediaRecorder.AudioSource.MIC);
        mRecorder.setOutputFormat(MediaRecorder.OutputFormat.MPEG_4);
        mRecorder.setOutputFile(mFullRecordName);
        mRecorder.setAudioEncoder(MediaRecorder.AudioEncoder.AAC);

        try {
            mRecorder.prepare();
            isPreparedSuccess = true;
        } catch (IOException e) {
            e.printStackTrace();
            // With the flag false, record will not start this recorder.
            isPreparedSuccess = false;
        }
    }

    public void record() {
        if (mRecorder == null) {
            return;
        }
        // Cleared on every call, even when recording does not start.
        amps.clear();
        if (isPreparedSuccess && !isRecording) {
            mRecorder.start();
            isRecording = true;
            mCountingHandler.sendEmptyMessageDelayed(0, SEC_IN_MILLIS);
            // Amplitude sampling starts at once, while the second counter waits a full second.
            mAmplitudeCounter.sendEmptyMessageDelayed(0, 0);
        }
    }

    public void setRecordDurationLimitInSecs(int durationLimit) {
        if (durationLimit > 0) {
            mMaxRecordDuration = durationLimit;
        }
    }

    public void setRecordName(String recordName) {
        // An empty name also throws NullPointerException.
        if (recordName == null || recordName.isEmpty()) {
            throw new NullPointerException("[AUDIO NOTE RECORDER] Record name null. Did you forget to setRecordName()?");
        }
        mRecordName = recordName;
        // With no cache directory, mFullRecordName keeps its previous value, or null.
        if (SweetMeet.getAppContext().getExternalCacheDir() != null) {
            mRecordPath = SweetMeet.getAppContext().getExternalCacheDir().getAbsolutePath();
            mFullRecordName = mRecordPath + "/" + mRecordName + ".mp4";
        }
    }

    public void setRecorderListener(IAudioNoteRecorderListener mListener) {
        this.mListener = mListener;
    }

    public void stop() {
        if (mRecorder == null) {
            return;
        }
        // Does nothing unless recording is active; the duration counter also calls this when it
        // reaches the limit.
        if (isPreparedSuccess && isRecording) {
            try {
                // If the native stop throws, for example right after start with no data, the
                // listener gets no stop or peaks callback, but the recorder is still released.
                mRecorder.stop();
                isRecording = false;
                if (mListener != null) {
                    mListener.onRecordStop(mCurrentDuration);
                }
                // Runs before destroy so that mCurrentDuration still holds the recorded seconds.
                calculatePeaks();
            } catch (Exception stopException) {
                isRecording = false;
            }
            destroy();
        }
    }

    private void calculatePeaks() {
        float[] resampledPeaks = createNormalFilledWave(amps);

        // first element holds the number of samples that follow
        float[] peaksWithDimension = new float[resampledPeaks.length + 1];
        // For example, 100 resampled points become [100, p0, ..., p99], and the visualizer reads
        // the bar count from element 0.
        peaksWithDimension[0] = AMPS_SAMPLE_PREDIFENEDSIZE;
        System.arraycopy(resampledPeaks, 0, peaksWithDimension, 1, resampledPeaks.length);

        if (mListener != null) {
            mListener.onPeeksCalculated(peaksWithDimension, mCurrentDuration);
        }
    }

    /**
     * Linear resampling to 100 points. Source [0.2, 0.6, 1.0, 0.4] gives interval 25: 0.2 goes to
     * index 0 and indices 1 to 24 rise by 0.016 up to 0.584, and so on. The last sample, 0.4,
     * fills indices 75 to 99. With more than 100 samples, interval falls below 1, several samples
     * share one index and the later one overwrites the earlier.
     */
    private float[] createNormalFilledWave(List<Float> amps) {
        // This changes the caller's list. One 0.1 sample gives interval 100 and step 0, which
        // makes a flat line of 0.1.
        if (amps.isEmpty()) {
            amps.add(0.1f);
        }
        int sourceSize = amps.size();
        float[] sourceAmps = new float[sourceSize];

        for (int index = 0; index < amps.size(); index++) {
            sourceAmps[index] = amps.get(index);
        }

        float[] targetAmps = new float[AMPS_SAMPLE_PREDIFENEDSIZE];
        float interval = (float) AMPS_SAMPLE_PREDIFENEDSIZE / sourceSize;
        for (int sourceIndex = 0; sourceIndex < sourceSize; sourceIndex++) {
            int nextSourceIndex = sourceIndex + 1;
            float step = 0.0f;
            if (nextSourceIndex < sourceSize) {
                float diff = sourceAmps[nextSourceIndex] - sourceAmps[sourceIndex];
                step = diff / interval;
            }
            int targetAmpIndex = (int) (sourceIndex * interval);
            int nextTargetAmpIndex = (int) (nextSourceIndex * interval);
            targetAmps[targetAmpIndex] = sourceAmps[sourceIndex];//first sample of each interval, just assign it
            float sample = sourceAmps[sourceIndex];
            for (int intervalIndex = targetAmpIndex + 1; intervalIndex < nextTargetAmpIndex; intervalIndex++) {
                sample = sample + step;
                targetAmps[intervalIndex] = sample;
            }
        }
        // Pins the final point to the last source sample, whatever the rounding of the interval
        // indices.
        targetAmps[AMPS_SAMPLE_PREDIFENEDSIZE - 1] = sourceAmps[sourceSize - 1];
        return targetAmps;
    }
}
