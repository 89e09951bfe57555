/*
 * Splash screen that steps through frames on a one-second timer: a logo, then the background
 * image, then the main menu once images are loaded. A RepaintTask repaints the canvas, and each
 * paint advances a frame counter.
 */
package app;

import java.util.Timer;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

public final class WelcomeCanvas extends Canvas {
    public StartMidlet midlet;
    private Image logoImage;
    private Timer timer;

    public static int canvasWidth = 0;
    /**
     * frameCount is static and only grows, so the splash sequence does not restart.
     */
    private static int screenWidth = 0, screenHeight = 0 , frameCount=0;
    public MenuScreen menuScreen;

    public WelcomeCanvas(StartMidlet mainMidlet) {
        midlet = mainMidlet;
        setFullScreenMode(true);
        screenWidth = canvasWidth = getWidth();
        screenHeight = getHeight();
        try {
            logoImage = Image.createImage("/logo.png");
        } catch (Exception ex) {
            System.out.println("In Welcome page Image loading=" + ex);
        }
        new Images();

        menuScreen=new MenuScreen (this);
    }

    /**
     * Both branches schedule repaints every 1000 ms after a 100 ms delay; hideNotify drops the
     * timer, so the next show creates a new one.
     */
    public final void showNotify() {
        if (timer == null) {
            timer = new Timer();
            timer.schedule(new RepaintTask(this), 100, 1000);
        }
        else
        {
        	if (timer!=null)
        		timer.schedule(new RepaintTask(this), 100, 1000);	
        }
    }

    public final void hideNotify() {
        stopTimer();
    }

    public final void paint(Graphics g) {
        g.setColor(0);
        g.fillRect(0, 0, screenWidth, screenHeight);

        // Frames count paints, not seconds: frames 0 to 2 show the logo, and frames 3 to 5 show
        // the background.
        if (frameCount < 3  && frameCount >= 0) {
        	g.drawImage(logoImage, screenWidth / 2, screenHeight / 2, Graphics.HCENTER
                    | Graphics.VCENTER);
        }
        else if(frameCount < 6 && frameCount >= 3 )	{

        	g.drawImage(Images.backgroundImage, screenWidth / 2, screenHeight / 2, Graphics.HCENTER
                    | Graphics.VCENTER);
        }
        else if(frameCount >= 6 && Images.imagesLoaded){
        	stopTimer ();
			if(menuScreen != null) {
		        menuScreen.createMainMenu();
		        StartMidlet.resetScroll();
			}
        }
        frameCount++;
    }


    private void stopTimer() {
        if (timer != null) {
            timer.cancel();
            timer = null;
        }
    }

    public final void redraw() {
        repaint();
    }
}
