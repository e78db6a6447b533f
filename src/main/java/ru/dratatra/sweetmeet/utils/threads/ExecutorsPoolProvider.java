/*
 * Lazily creates one shared provider that holds a single-thread executor for immediate tasks and a
 * ten-thread scheduled pool for delayed ones. submit and schedule rebuild their executor when it
 * is missing, shut down or terminated. Because of that, shutdownServices does not stop the
 * provider for good: the next call runs on a fresh executor.
 */
package ru.dratatra.sweetmeet.utils.threads;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.ScheduledFuture;
import java.util.concurrent.TimeUnit;

public class ExecutorsPoolProvider {

    private static ExecutorsPoolProvider instance;

    private ExecutorService executorService;
    private ScheduledExecutorService scheduledExecutorService;

    /**
     * Both fields start null on a new object, so these checks always pass and both executors are
     * built during construction.
     */
    private ExecutorsPoolProvider() {
        if (executorService == null) {
            initExecutor();
        }

        if (scheduledExecutorService == null) {
            initScheduleExecutor();
        }
    }

    public static ExecutorsPoolProvider getInstance() {
        if (instance == null) {
            instance = new ExecutorsPoolProvider();
        }

        return instance;
    }

    /**
     * A single thread means submitted tasks run one at a time, in submission order.
     */
    private void initExecutor() {
        executorService = Executors.newSingleThreadExecutor();
    }

    private void initScheduleExecutor() {
        // Ten core threads; scheduled tasks due while all ten are busy wait for a free thread.
        scheduledExecutorService = Executors.newScheduledThreadPool(10);
    }

    public ScheduledFuture<?> schedule(Runnable task, long delay, TimeUnit unit) {
        if (scheduledExecutorService == null
                || scheduledExecutorService.isShutdown()
                || scheduledExecutorService.isTerminated()) {
            initScheduleExecutor();
        }

        return scheduledExecutorService.schedule(task, delay, unit);
    }

    /**
     * Uses shutdown, not shutdownNow, so already queued tasks still run. A later submit or
     * schedule call builds a new executor instead of being rejected.
     */
    public void shutdownServices() {
        if (executorService != null) {
            executorService.shutdown();
        }

        if (scheduledExecutorService != null) {
            scheduledExecutorService.shutdown();
        }
    }

    /**
     * The Future returned by submit is dropped, so the caller cannot cancel the task or observe
     * its exception.
     */
    public void submit(Runnable task) {
        if (executorService == null || executorService.isShutdown()
                || executorService.isTerminated()) {
            initExecutor();
        }

        executorService.submit(task);
    }
}
