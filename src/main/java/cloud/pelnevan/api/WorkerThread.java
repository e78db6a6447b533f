package cloud.pelnevan.api;

import android.os.Handler;
import android.os.HandlerThread;

/**
 * A looper thread that runs the tracker's tasks one after another.
 */
public class WorkerThread extends HandlerThread {
    private Handler handler;

    public WorkerThread(String name) {
        super(name);
    }

    /**
     * Posts a task to this thread.
     */
    void a(Runnable task) {
        getHandler().post(task);
    }

    /**
     * Posts a task to this thread after the given delay.
     */
    void a(Runnable task, long delayMillis) {
        getHandler().postDelayed(task, delayMillis);
    }

    private synchronized Handler getHandler() {
        if (handler == null) {
            // getLooper waits until the thread has started its looper.
            handler = new Handler(getLooper());
        }
        return handler;
    }
}
