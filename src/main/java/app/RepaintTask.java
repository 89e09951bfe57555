/*
 * Timer task that calls the WelcomeCanvas redraw on each run to repaint it.
 */
package app;

import java.util.TimerTask;

final class RepaintTask extends TimerTask {
    private WelcomeCanvas canvas;

    public RepaintTask(WelcomeCanvas canv) {
        canvas=canv;
    }

    public final void run() {
        canvas.redraw();
    }
}
