/*
 * Shows a scrolling help page full screen, with a Back button in the bottom bar and, when
 * ScrollBar.adsEnabled() is true, top and bottom ScrollBar panels. setHelpText must be called
 * before the page is painted or a key is pressed, because paint and keyPressed use helpPanel
 * without a null check. The pointer handlers store the touch position, and the next paint reads it
 * to highlight Back and set the ScrollBar focus flags. pointerReleased then acts on those flags or
 * on the Back region. Vertical drags and key presses both go through keyPressed, which scrolls the
 * text, handles key code -7 and counts presses for ScrollBar.refreshAds.
 */
package app;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Graphics;

import unnamed.ScrollBar;

public final class HelpCanvas extends Canvas {

	/**
	 * Static, so any code can check whether a HelpCanvas is on screen; showNotify sets it and
	 * hideNotify clears it.
	 */
	public static boolean isShowing;

	private MenuScreen menuScreen;
	private ScrollText helpPanel;

	private int panelWidth = 0;
	private int panelHeight = 0;
	/**
	 * Screen height taken once at construction; setHelpText sizes the text panel from it rather
	 * than from the current height.
	 */
	private int fullHeight;

	/**
	 * Set while paint shows the orientation warning. The pointer handlers ignore touches while it
	 * is true, but keyPressed does not check it.
	 */
	private static boolean landscapeWarning = false;
	
	/**
	 * Starts off-screen, so no hit region matches before the first touch.
	 */
	private int pointerX = -10;
	private int pointerY = -10;

	public HelpCanvas(MenuScreen menuScreen) {
		this.menuScreen = menuScreen;

		setFullScreenMode(true);
		this.panelWidth = getWidth();
		this.fullHeight = this.panelHeight = getHeight();
	}

	public final void hideNotify() {
		isShowing = false;
		ScrollBar.adsEnabled();
	}

	public final void showNotify() {
		isShowing = true;
	}

	public final void setHelpText(String help) {
		// A string of length 0 or 1 takes the placeholder branch; a null argument throws
		// NullPointerException at length().
		if (help.length() > 1) {
			if (ScrollBar.adsEnabled()) {
				// Leaves room for the bottom bar plus 70 pixels: with a 640-pixel screen and a
				// 40-pixel bar image, the panel is 640 - 40 - 65 - 5 = 530 high.
				helpPanel = new ScrollText(help, getWidth(), fullHeight - Images.lskRskImage.getHeight() - 65 - 5, 0);
			} else {
				// Without ScrollBar panels, one and a half bar heights are reserved: 640 - (3 *
				// 40) / 2 = 580 with the same numbers.
				helpPanel = new ScrollText(help, getWidth(), fullHeight - (3 * Images.lskRskImage.getHeight()) / 2, 0);
			}
		} else {
			helpPanel = new ScrollText("Help Is Not Ready", getWidth(), getHeight() - Images.lskRskImage.getHeight(), 0);
		}
	}

	public final void paint(Graphics g) {
		// When both the size test and the device model check pass, draws a four-line warning
		// instead of the page and sets the flag so that touches are ignored.
		if ((getWidth() != 360 && getHeight() != 640) && ScrollBar.deviceModel().equals("J205")) {
			landscapeWarning = true;
			g.setColor(0, 0, 0);
			g.fillRect(0, 0, getWidth(), getHeight());
			g.setColor(255, 255, 255);
			g.drawString("This application does not", (getWidth() / 2), (getHeight() / 2), (Graphics.BASELINE | Graphics.HCENTER));
			g.drawString(" support Landscape mode.", (getWidth() / 2), (getHeight() / 2) + MenuScreen.normalFont.getHeight(), (Graphics.BASELINE | Graphics.HCENTER));
			g.drawString("Please shift your device", (getWidth() / 2), (getHeight() / 2) + 2 * MenuScreen.normalFont.getHeight(),
					(Graphics.BASELINE | Graphics.HCENTER));
			g.drawString(" to Portrait mode.", (getWidth() / 2), (getHeight() / 2) + 3 * MenuScreen.normalFont.getHeight(), (Graphics.BASELINE | Graphics.HCENTER));
		} else {
			landscapeWarning = false;
			g.setFont(MenuScreen.normalFont);
			g.setColor(255, 255, 255);
			// Fills the clip area white before the optional background, so a missing background
			// image still leaves a plain page.
			g.fillRect(0, 0, g.getClipWidth(), g.getClipHeight());

			if (Images.backgroundImage != null) {
				g.drawImage(Images.backgroundImage, 0, 0, Graphics.TOP | Graphics.LEFT);
			}

			g.drawImage(Images.transparentImage, 0, 0, Graphics.TOP | Graphics.LEFT);
			g.drawImage(Images.transparentImage, 0, 0, Graphics.TOP | Graphics.LEFT);
			g.setColor(0, 0, 0);
			// The text is drawn in black over the background layers, and the clip is then reset to
			// the whole screen for the panels and bar that follow.
			helpPanel.paintText(g);
			g.setClip(0, 0, getWidth(), getHeight());
			
			if (ScrollBar.adsEnabled()) {
				// The top panel sits at half the softkeyBar height; the bottom panel's line sits 3
				// pixels above the lskRskImage bar.
				ScrollBar.setAdPositions(getWidth(), getHeight(), Images.softkeyBar.getHeight() / 2, getHeight() - 3  - Images.lskRskImage.getHeight());
				
				if (ScrollBar.hasTop()) {
					if (ScrollBar.topAdHeight() <= 40) {
						// A panel 40 pixels high or less is resized to the full width and 40
						// pixels high before it is painted.
						ScrollBar.resizeTopAd(getWidth(), 40);
					}					
					ScrollBar.paintTopAd(g);
				}

				if (ScrollBar.hasBottomAd()) {
					if (ScrollBar.bottomAdHeight() <= 40) {
						ScrollBar.resizeBottomAd(getWidth(), 40);
					}	
				
					ScrollBar.paintBottomAd(g);
				}
				
				// Focus follows the last touch. Inside the top band (from half the softkeyBar
				// height down by topAdHeight) the top panel gets focus, inside the band just above
				// the bottom bar the bottom one does, and anywhere else both are cleared;
				// pointerReleased reads these flags.
				if ((pointerX >= 0 && pointerX <= getWidth() && pointerY >= Images.softkeyBar.getHeight() / 2 && pointerY <= Images.softkeyBar
						.getHeight() / 2 + ScrollBar.topAdHeight())) {
					if (ScrollBar.hasTop()) {
						ScrollBar.setTopAdFocused(true);
						ScrollBar.setBottomAdFocused(false);
					}
				} else if (pointerX >= 0 && pointerX <= getWidth() && pointerY >= getHeight() - ScrollBar.bottomAdHeight() - 3 - Images.lskRskImage.getHeight()
						&& pointerY <= getHeight() - 3 - Images.lskRskImage.getHeight()) {
					if (ScrollBar.hasBottomAd()) {
						ScrollBar.setTopAdFocused(false);
						ScrollBar.setBottomAdFocused(true);
					}
				} else {
					ScrollBar.setTopAdFocused(false);
					ScrollBar.setBottomAdFocused(false);
				}
			}

			// The left label is empty, so only the right half of the bar carries text. The bar
			// images are still drawn because the right label is not empty.
			String rskLabel = "Back";
			String lskLabel = "";

			g.setClip(0, 0, panelWidth, panelHeight);

			if (lskLabel.length() > 0 || rskLabel.length() > 0) {
				g.drawImage(Images.lskRskImage, 0, panelHeight, Graphics.BOTTOM | Graphics.LEFT);

				// This is the region pointerReleased treats as Back, so the selected image appears
				// exactly where a release would return to the menu.
				if (pointerX > Images.lskRskImage.getWidth() + 2 && pointerX < panelWidth && pointerY > panelHeight - Images.lskRskImage.getHeight()
						&& pointerY <= panelHeight) {
					g.drawImage(Images.lskRskSelected, panelWidth, panelHeight, Graphics.BOTTOM | Graphics.RIGHT);
				} else {
					g.drawImage(Images.lskRskImage, panelWidth, panelHeight, Graphics.BOTTOM | Graphics.RIGHT);
				}

				g.setFont(Fonts.boldFont);

				// Centres the font vertically in the bar: with a 40-pixel bar and a 16-pixel font,
				// textY = panelHeight - (20 + 8).
				int textY = panelHeight - (Images.lskRskImage.getHeight() / 2 + Fonts.boldFont.getHeight() / 2);

				g.setColor(255, 255, 255);

				if (lskLabel.length() > 0) {
					int textX = Images.lskRskImage.getWidth() / 2 - Fonts.boldFont.stringWidth(lskLabel) / 2;
					g.drawString(lskLabel, textX, textY, Graphics.TOP | Graphics.LEFT);
				}

				if (rskLabel.length() > 0) {
					int textX = Images.lskRskImage.getWidth() / 2 - Fonts.boldFont.stringWidth(rskLabel) / 2;
					// Centres the label within the right half: with a 120-pixel bar image, a
					// 40-pixel label and a 360-pixel panel, x = 180 + (60 - 20) = 220.
					g.drawString(rskLabel, panelWidth / 2 + textX, textY, Graphics.TOP | Graphics.LEFT);
				}

				g.setFont(MenuScreen.boldFont);
			}
		}
	}

	int pressY;
	int dragY;

	protected final void pointerPressed(int x, int y) {
		if (!landscapeWarning) {
			this.pointerX = x;

			this.pressY = y;
			pointerY = y;

			repaint();
		}
	}

	protected final void pointerDragged(int x, int y) {
		if (!landscapeWarning) {
			this.pointerX = x;
			this.dragY = y;
			pointerY = y;

			// a vertical swipe of more than 40 pixels scrolls the text
			if (this.dragY + 40 < this.pressY) {
				// The distance is measured from the press point, not from the last drag, so once
				// the finger is past 40 pixels every further drag event scrolls again. For
				// example, a press at y 300 and a drag to 250 gives 250 + 40 < 300 and sends -2.
				// Each call also counts toward keyCount.
				this.keyPressed(-2);
			} else if (this.dragY > this.pressY + 40) {
				this.keyPressed(-1);
			}

			repaint();
		}
	}

	protected final void pointerReleased(int x, int y) {
		if (!landscapeWarning) {
			// A release inside the right half of the bottom bar rebuilds the menu with the first
			// title and the main items and returns to it. Otherwise, a focused ScrollBar panel is
			// opened and its focus cleared.
			if (x > Images.lskRskImage.getWidth() + 2 && x < panelWidth && y > panelHeight - Images.lskRskImage
					.getHeight() && y <= panelHeight) {
				menuScreen.menu.setup(MenuData.titles[0], MenuData.mainMenuItems, panelWidth, panelHeight);
				menuScreen.welcomeCanvas.midlet.setScreen(menuScreen);
			} else if (ScrollBar.adsEnabled()) {
				if (ScrollBar.isTopAdFocused()) {
					ScrollBar.openTopAd();
					ScrollBar.setTopAdFocused(false);
				}

				if (ScrollBar.isBottomAdFocused()) {
					ScrollBar.openBottomAd();
					ScrollBar.setBottomAdFocused(false);
				}
			}

			repaint();

			// Moves the stored touch off-screen, so the next paint no longer highlights Back or
			// keeps a panel focused.
			pointerX = -100;
		}
	}

	/**
	 * Counts key presses toward ScrollBar.adRefreshInterval(), including those sent by drags.
	 */
	private int keyCount = 0;

	public final void keyPressed(int keyCode) {

		// Every key goes to the text panel first, including -7 before the screen switches.
		helpPanel.handleScroll(keyCode);

		if (keyCode == -7) {
			menuScreen.menu.setup(MenuData.titles[0], MenuData.mainMenuItems, this.panelWidth, panelHeight);
			menuScreen.menu.selectedIndex = 0;
			menuScreen.welcomeCanvas.midlet.setScreen(menuScreen);
		}
		keyCount++;

		// When the count reaches the interval, the panels refresh and counting restarts at zero;
		// an interval of 0 or less refreshes on every key.
		if (keyCount >= ScrollBar.adRefreshInterval()) {
			ScrollBar.refreshAds();
			keyCount = 0;
		}

		repaint();
	}

}
