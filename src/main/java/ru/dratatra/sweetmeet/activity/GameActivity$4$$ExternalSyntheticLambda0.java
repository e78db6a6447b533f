/*
 * Runnable that stores a target object and an integer selector, and when run casts the target to
 * the type the selector names and invokes one callback on it.
 */
package ru.dratatra.sweetmeet.activity;

// Runnable shared by several classes; classId picks the callback to run on the target.
public final class GameActivity$4$$ExternalSyntheticLambda0 implements Runnable {
    public final int classId;
    public final Object target;

    public GameActivity$4$$ExternalSyntheticLambda0(Object target, int classId) {
        this.classId = classId;
        this.target = target;
    }

    @Override
    public final void run() {
        // Selector 0 calls animateShadow on a GameActivity$4. Values 1 and 2 call static helpers
        // of their own classes, and any other value goes to ImageViewerActivity. A target of the
        // wrong type throws ClassCastException.
        switch (classId) {
            case 0:
                ((GameActivity$4) target).animateShadow();
                return;
            case 1:
                GameListActivity$4.$r8$lambda$FA0nBpASsQFGNS2wfR7gnh0hO7A((GameListActivity$4) target);
                return;
            case 2:
                InvisibleModeOptionsActivity$2.$r8$lambda$yYSVavCIGTpS44FFLhEDLCNf5yc((InvisibleModeOptionsActivity$2) target);
                return;
            default:
                ImageViewerActivity.$r8$lambda$Cxi0XY3GqpMsw0gdxAbWJ0VnLio((ImageViewerActivity) target);
                return;
        }
    }
}
