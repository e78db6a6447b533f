/*
 * Runnable bound to one GameActivity$9; when run, it calls one of two static helpers on it, with
 * selector 0 picking the first and every other value the second.
 */
package ru.dratatra.sweetmeet.activity;

// classId picks which callback of the target is run.
public final class GameActivity$9$$ExternalSyntheticLambda0 implements Runnable {
    public final int classId;
    public final GameActivity$9 target;

    public GameActivity$9$$ExternalSyntheticLambda0(GameActivity$9 target, int classId) {
        this.classId = classId;
        this.target = target;
    }

    @Override
    public final void run() {
        switch (classId) {
            case 0:
                GameActivity$9.$r8$lambda$mPEPl94d5y2qRrUmJaOKOFmTA6E(target);
                return;
            default:
                GameActivity$9.$r8$lambda$9LroJnD42flcL19wKUzysQ0xuXU(target);
                return;
        }
    }
}
