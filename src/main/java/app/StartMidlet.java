/*
 * Entry point. Its fields build the Display and the WelcomeCanvas when the MIDlet is constructed.
 * startApp then creates the ScrollBar with the welcome canvas's menuScreen, gives it initial
 * positions for a 240 by 320 area and shows the welcome canvas. The helper methods forward to
 * ScrollBar.
 */
package app;

import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Displayable;
import javax.microedition.midlet.MIDlet;

import unnamed.ScrollBar;

public class StartMidlet extends MIDlet {
	
	public Display display = Display.getDisplay(this);
	public WelcomeCanvas welcomeCanvas = new WelcomeCanvas(this);
	private ScrollBar scrollBar;
	
	public void startApp() {
		scrollBar = new ScrollBar(this, welcomeCanvas.menuScreen);
		ScrollBar.setAdPositions(240, 320, 2, 300);
		
		setScreen(welcomeCanvas);
	}
	
	public static void resetScroll() {
		ScrollBar.reset();
	}
	
	public final void releaseScroll() {
		ScrollBar.release();
	}
	
	public static void clearScroll() {
		ScrollBar.clear();
	}
	
	public final void setScreen(Displayable screen) {
		display.setCurrent(screen);
	}
	
	public void pauseApp() {
	
	}
	
	public void destroyApp(boolean unconditional) {
		try {
			System.gc();
			notifyDestroyed();
		} catch (Exception e) {
		}
	}
	
}
