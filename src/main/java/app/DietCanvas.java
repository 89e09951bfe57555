/*
 * Shows a touch and key driven menu on a full-screen canvas: a MenuList renderer draws the items
 * over a background image, with a back button at the bottom right and, when ScrollBar.adsEnabled()
 * is true, top and bottom ads. The pointer handlers store the touch position for the renderer and
 * for the next paint, which uses it to highlight the back button and to set ad focus. Choosing an
 * item opens its text from DietDataLoader.entries in a ContentScreen, and key code -7 returns to
 * the MainCanvas.
 */
package app;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;

import unnamed.ScrollBar;

public final class DietCanvas extends Canvas {

	/**
	 * Captured once in the constructor and shared by every instance; the background and menu
	 * layout use them, while the back button and ads use the live getWidth and getHeight.
	 */
	private static int screenWidth = 0, screenHeight = 0;

	private MenuList renderer;
	private static Font smallFont = Font.getFont(Font.FACE_MONOSPACE,
			Font.STYLE_PLAIN, Font.SIZE_SMALL);

	MainCanvas mainCanvas;
	private boolean ready = false;
	private ContentScreen detailScreen;
	public String pageText[];

	/**
	 * Set by every paint; while it is true the pointer handlers drop all input.
	 */
	private static boolean landscapeWarning = false;

	/**
	 * Start off-screen so that the first paint highlights nothing.
	 */
	private int pointerX = -10, pointerY = -10;
	private int keyCounter = 0;

	public DietCanvas(MainCanvas mainCanvas) {
		setFullScreenMode(true);
		this.mainCanvas = mainCanvas;

		screenWidth = getWidth();
		screenHeight = getHeight();
		renderer = new MenuList();
		detailScreen = new ContentScreen(this);
		
	}

	public final void hideNotify () {
	}

	public final void showNotify() {
	}


	public final void layoutText() {
		renderer.setup(MenuData.titles[0], pageText, screenWidth, screenHeight);
	}

	public final void paint(Graphics g) {
		// The warning needs all three tests to hold: width not 360, height not 640 and device
		// model J205.
		if (getWidth()!= 360 && getHeight()!=640 && ScrollBar.deviceModel().equals("J205")) {
			landscapeWarning = true;
			g.setColor(0);
            g.fillRect(0, 0, getWidth(), getHeight());
            g.setColor (255 , 255 , 255);
            g.drawString(
                    "This application does not",
                    getWidth() / 2, getHeight()/2, Graphics.HCENTER | Graphics.BASELINE);
            g.drawString(
                    " support Landscape mode.",
                    getWidth() / 2, getHeight()/2 + smallFont.getHeight(), Graphics.HCENTER | Graphics.BASELINE);
            g.drawString(
                    "Please shift your device", getWidth()/2,
                    getHeight() /2 + smallFont.getHeight()* 2, Graphics.HCENTER | Graphics.BASELINE);
            g.drawString(" to Portrait mode.", getWidth()/2,
                    getHeight()/2 + smallFont.getHeight() *3, Graphics.HCENTER|Graphics.BASELINE);
		}
		else {
			landscapeWarning = false;
			g.setFont(smallFont);
			g.setColor(255, 255, 255);
			g.fillRect(0, 0, screenWidth, screenHeight);
			g.drawImage(Images.backgroundImage, screenWidth / 2, screenHeight / 2, Graphics.HCENTER|Graphics.VCENTER);

			renderer.paint(g);


			if(ScrollBar.adsEnabled())
			{
				// Back button hit area, repeated in pointerReleased: the rightmost button width
				// minus 2 pixels, from bottomBarY down by the selected image's height; without ads
				// it is the bottom-right corner instead.
				if(pointerX >= getWidth() - Images.backToPrevious.getWidth() +2 && pointerX <=  getWidth() && pointerY >= MenuScreen.bottomBarY && pointerY <= MenuScreen.bottomBarY+ Images.backSelected.getHeight())
				{
				    g.drawImage (Images.backSelected, getWidth(),MenuScreen.bottomBarY, Graphics.RIGHT|Graphics.TOP);

				}
				else g.drawImage(Images.backToPrevious, getWidth(), MenuScreen.bottomBarY, Graphics.RIGHT|Graphics.TOP);

			}
			else
			{
				if( pointerX >= getWidth() - Images.backToPrevious.getWidth() + 2 && pointerX <=  getWidth() && pointerY >= getHeight() - Images.backToPrevious.getHeight() && pointerY <= getHeight())
				{
				    g.drawImage(Images.backSelected, getWidth(), getHeight(), Graphics.RIGHT|Graphics.BOTTOM);

				}
				else g.drawImage(Images.backToPrevious, getWidth(), getHeight(), Graphics.RIGHT|Graphics.BOTTOM);

			}
			if(ScrollBar.adsEnabled()) {
				ScrollBar.setAdPositions(getWidth() , getHeight(),MenuScreen.topBarY - ScrollBar.topAdHeight() - 5, MenuScreen.bottomBarY);
				// Focus comes from the stored pointer, with the top band tested first. Example:
				// topBarY 60 and a 40-pixel top ad put the ad at y 15 and its touch band at y 10
				// to 63.
				if(pointerX >= 0 && pointerX <= getWidth() && pointerY >= MenuScreen.topBarY - ScrollBar.topAdHeight() - 10&& pointerY <= MenuScreen.topBarY + 3)
				{
					ScrollBar.setTopAdFocused(true);
					ScrollBar.setBottomAdFocused(false);
				}
				else if(pointerX >= 0 && pointerX <= getWidth() && pointerY >= MenuScreen.bottomBarY - ScrollBar.bottomAdHeight() -5 && pointerY <= MenuScreen.bottomBarY + 3)
				{
					ScrollBar.setBottomAdFocused(true);
					ScrollBar.setTopAdFocused(false);
				}
				else
				{
					ScrollBar.setTopAdFocused(false);
					ScrollBar.setBottomAdFocused(false);
				}
				// Ads 40 pixels tall or less are stretched to 40.
				if(ScrollBar.bottomAdHeight() <= 40)
					ScrollBar.resizeBottomAd(getWidth() , 40);
				if(ScrollBar.topAdHeight() <= 40)
					ScrollBar.resizeTopAd(getWidth() , 40);

				ScrollBar.paintTopAd(g);
				ScrollBar.paintBottomAd(g);
			}
		}
	}

	public final void pointerPressed(int x,int y)
	{
		if (!landscapeWarning) {
    		pointerX = x;
    		pointerY = y;
        renderer.movePointer (x,y);
        renderer.pointerX = x;
        renderer.pointerY = y;
	    	repaint ();
		}
	}

	public final void pointerReleased(int x,int y)
	{
		if (!landscapeWarning) {
			pointerX = x;
    		pointerY = y;
	    	// After the renderer handles the release, only the first matching region acts: the
	    	// lskRskImage area at the bottom left, then the back button, then the renderer's
	    	// selected item rectangle.
	    	renderer.pressPointer (x,y);
	    	renderer.pointerX = x;
	    	renderer.pointerY = y;
	    	//Check if touch occurred inside the clickableRegion
	    	if (x >= 0 && x < (Images.lskRskImage.getWidth()-2) && y > screenHeight  - Images.lskRskImage.getHeight() && y <= screenHeight)
	        {
	    	    showPage(renderer.selectedIndex);
	        }
	        else if (!ScrollBar.adsEnabled() && pointerX >= getWidth() - Images.backToPrevious.getWidth() +2 && pointerX <=  getWidth() && pointerY >= getHeight() - Images.backToPrevious.getHeight() && pointerY <= getHeight())
	        {
	            keyPressed(-7);
	        }
	        else if(ScrollBar.adsEnabled() && pointerX >= getWidth() - Images.backToPrevious.getWidth() +2 && pointerX <=  getWidth() && pointerY >= MenuScreen.bottomBarY && pointerY <= MenuScreen.bottomBarY+ Images.backSelected.getHeight())
	        {
	                keyPressed(-7);
	        }
	        else if (pointerX >= renderer.hitX && pointerX <= renderer.hitX + renderer.selectedImage.getWidth() && pointerY >= renderer.hitY && pointerY <= renderer.hitY + renderer.selectedImage.getHeight()) {
	            showPage (renderer.selectedIndex);
	        }
	        // Ad focus comes from the paint after the last press or drag, not from this release
	        // position.
	        if(ScrollBar.adsEnabled()) {
	            if(ScrollBar.isTopAdFocused()) {
	                ScrollBar.openTopAd();
	            }
	            else if(ScrollBar.isBottomAdFocused()) {
	                ScrollBar.openBottomAd();
	            }
	        }
	        // A negative x fails every region test, so the repaint clears the highlight and the ad
	        // focus.
	        pointerX = -100;
	        renderer.pointerX = -100;
	        repaint();
		}
	}


	public final void pointerDragged(int x , int y)
	{
		if (!landscapeWarning) {
    		renderer.pointerX = pointerX = x;
    		renderer.pointerY = pointerY = y;
	    	renderer.dragPointer(x , y);
	    	repaint();
		}
	}

	/**
	 * Needs DietDataLoader.entries to be loaded. Width example: wrapText takes another 40 off
	 * getWidth() minus 20, so a 360-pixel screen wraps at 300.
	 */
	private void showPage(int menuItem) {
		final String[] dataStrings = DietDataLoader.splitString(DietDataLoader.entries[menuItem], "~");
		ContentScreen.contents = dataStrings;    // Hold whole data in one array
		ContentScreen.labels = DietDataLoader.wrapText(ContentScreen.contents[0], smallFont, getWidth() - 20);

		detailScreen.showPage(0);
		detailScreen.refreshPanel(); 
		detailScreen.setLines(DietLabels.servingHeaders, getWidth(), getHeight());
		mainCanvas.menuScreen.welcomeCanvas.midlet.display.setCurrent(detailScreen);
	}

	/**
	 * The renderer sees every key first; -7 resets the selection and shows the MainCanvas, while
	 * -6 and -5 open the selected item.
	 */
	public final void keyPressed(int keyCode) {
		renderer.handleKey (keyCode);
        switch (keyCode) {
        case -7:
            renderer.selectedIndex = 0;
            mainCanvas.menuScreen.welcomeCanvas.midlet.display.setCurrent(mainCanvas);
            break;
        case -6:
        case -5:
            showPage(renderer.selectedIndex);
            break;
        }
        // Every key counts, including the back button's simulated -7; at
        // ScrollBar.adRefreshInterval() the ads refresh and the count restarts.
        keyCounter++;
        if(keyCounter >=  ScrollBar.adRefreshInterval())
        {
         ScrollBar.refreshAds();
         keyCounter = 0;
        }
        repaint();
	}
}
