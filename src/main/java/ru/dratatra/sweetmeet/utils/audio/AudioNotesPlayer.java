/*
 * Plays one audio note at a time through a single shared MediaPlayer. A caller sets the URL, may
 * register a completion listener, then calls prepare, which builds a new player and starts
 * asynchronous preparation. play, pause and the position and duration getters act only while a
 * player exists; otherwise they do nothing or return -1. destroy stops and releases the player,
 * and update sends any Observable notification to destroy.
 */
package ru.dratatra.sweetmeet.utils.audio;

import android.media.AudioAttributes;
import android.media.MediaPlayer;
import android.net.Uri;
import android.util.Log;

import java.io.IOException;
import java.util.Observable;
import java.util.Observer;

import ru.dratatra.sweetmeet.SweetMeet;

public class AudioNotesPlayer implements Observer {
    /**
     * Created lazily by getInstance without locking, so it relies on single-threaded callers.
     */
    private static AudioNotesPlayer mInstance = null;
    private MediaPlayer mMediaPlayer;
    private String mUrl;
    /**
     * Survives prepare calls and is attached to each new player; only invokeOnceCompleteListener
     * clears it.
     */
    private MediaPlayer.OnCompletionListener mOnCompletionListener;

    private AudioNotesPlayer() {

    }

    public static AudioNotesPlayer getInstance() {
        if (mInstance == null) {
            mInstance = new AudioNotesPlayer();
        }
        return mInstance;
    }

    public void destroy() {
        if (mMediaPlayer == null) {
            return;
        }
        if (mMediaPlayer.isPlaying()) {
            mMediaPlayer.stop();
        }
        mMediaPlayer.release();
        mMediaPlayer = null;
        Log.e("AudioNote", "Destroy");
    }

    public int getAudioSessionId() {
        if (mMediaPlayer != null) {
            return mMediaPlayer.getAudioSessionId();
        }
        // -1 means no player exists, for example before prepare, after destroy or after a failed
        // prepare.
        return -1;
    }

    public int getCurrentPosition() {
        if (mMediaPlayer == null) {
            return -1;
        }
        return mMediaPlayer.getCurrentPosition();
    }

    public int getDuration() {
        if (mMediaPlayer == null) {
            return -1;
        }
        return mMediaPlayer.getDuration();
    }

    public String getUrl() {
        return mUrl;
    }

    /**
     * Fires the stored listener by hand with a null MediaPlayer and then drops it, so listeners
     * must accept a null argument.
     */
    public void invokeOnceCompleteListener() {
        if (mOnCompletionListener != null) {
            mOnCompletionListener.onCompletion(null);
        }
        mOnCompletionListener = null;
    }

    public boolean isPlaying() {
        return mMediaPlayer != null && mMediaPlayer.isPlaying();
    }

    public void pause() {
        if (mMediaPlayer == null) {
            return;
        }
        if (mMediaPlayer.isPlaying()) {
            mMediaPlayer.pause();
        }
    }

    public void play() {
        if (mMediaPlayer == null) {
            return;
        }
        if (!mMediaPlayer.isPlaying()) {
            mMediaPlayer.start();
        }
    }

    public void prepare() {
        prepare(null);
    }

    public void setCompletionListener(MediaPlayer.OnCompletionListener completionListener) {
        // A null argument is ignored, so it cannot clear a listener set earlier.
        if (completionListener != null) {
            mOnCompletionListener = completionListener;
        }
    }

    public void setUrl(String url) {
        mUrl = url;
    }

    @Override
    public void update(Observable o, Object arg) {
        // Any notification releases the player, whatever the Observable or argument.
        destroy();
    }

    public void prepare(MediaPlayer.OnPreparedListener preparedListener) {
        if (mUrl == null) {
            throw new NullPointerException("[AUDIO URL ERROR] Did you forget to setUrl()?");
        }
        // The previous player is released first, so only one native player is alive at a time.
        if (mMediaPlayer != null) {
            destroy();
        }
        mMediaPlayer = new MediaPlayer();
        Uri myUri = Uri.parse(mUrl);
        try {
            mMediaPlayer.setDataSource(SweetMeet.getAppContext(), myUri);
            AudioAttributes audioAttributes = new AudioAttributes.Builder()
                    .setUsage(AudioAttributes.USAGE_MEDIA)
                    .setContentType(AudioAttributes.CONTENT_TYPE_SPEECH)
                    .build();
            mMediaPlayer.setAudioAttributes(audioAttributes);

            if (preparedListener != null) {
                mMediaPlayer.setOnPreparedListener(preparedListener);
            }
            if (mOnCompletionListener != null) {
                mMediaPlayer.setOnCompletionListener(mOnCompletionListener);
            }
            // Returns at once; the player is ready only when the prepared listener fires, so
            // playback should be started from that listener.
            mMediaPlayer.prepareAsync();
        } catch (IOException e) {
            e.printStackTrace();
            // A bad data source releases the player and leaves it null, so later play and pause
            // calls do nothing.
            destroy();
        }
    }
}
