/*
 * Runnable that calls one of three static BaseGameFragment task methods on the held fragment when
 * it runs. Value 0 selects runPostedTask, 1 selects runDeferredTask, and any other value selects
 * runQueuedTask; nothing happens until the runnable is posted or invoked.
 */
package ru.dratatra.sweetmeet.fragment;

public final class BaseGameFragmentTaskRunnable implements Runnable {
    public final int classId;
    public final BaseGameFragment fragment;

    public BaseGameFragmentTaskRunnable(BaseGameFragment baseGameFragment, int i) {
        this.classId = i;
        fragment = baseGameFragment;
    }

    @Override
    public final void run() {
        switch (this.classId) {
            case 0:
                BaseGameFragment.runPostedTask(this.fragment);
                return;
            case 1:
                BaseGameFragment.runDeferredTask(this.fragment);
                return;
            default:
                BaseGameFragment.runQueuedTask(this.fragment);
                return;
        }
    }
}
