/*
 * Timer task that forwards each tick to the menu screen's tickAds.
 */
package app;

import java.util.TimerTask;

final class AdTask extends TimerTask {

    private MenuScreen screen;

    public AdTask(MenuScreen sc) {
        this.screen = sc;
    }

    public void run() {
        screen.tickAds();
    }
}
