/*
 * Shows the diet list as a MenuList of DietLabels.dietNames, with a back image at the bottom right
 * and, when ScrollBar.adsEnabled() is true, ScrollBar panels above and below the list. An item is
 * chosen by key code -5 or -6, by a release on the highlighted item, or by a release on the
 * bottom-left bar region. Any of these calls openSection, which loads that section's data through
 * DietDataLoader and shows the shared DietCanvas. Touches are copied both here and into the menu,
 * because MenuList.paint picks the highlighted item from the pointer and records the hit box that
 * pointerReleased tests.
 */
package app;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;

import unnamed.ScrollBar;

public final class MainCanvas extends Canvas {

	/**
	 * Static, so every instance shares the size taken by the most recent constructor.
	 */
	private static int screenWidth = 0;
	private static int screenHeight = 0;

	private MenuList menu;

	private static Font menuFont = Font.getFont(Font.FACE_MONOSPACE, Font.STYLE_PLAIN, Font.SIZE_SMALL);

	public MenuScreen menuScreen;
	private DietDataLoader dietLoader;
	private DietCanvas subMenu;
	/**
	 * Set while the orientation warning is drawn; the touch handlers do nothing while it is true.
	 */
	private static boolean warningShown = false;
	
	private int pointerX = -10;
	private int pointerY = -10;
	/**
	 * Key presses since the last ScrollBar.refreshAds call.
	 */
	private int keyCount = 0;

	public MainCanvas(MenuScreen menuScreen) {
		setFullScreenMode(true);
		
		this.menuScreen = menuScreen;
		screenWidth = getWidth();
		screenHeight = getHeight();

		menu = new MenuList();
		dietLoader = new DietDataLoader();
		subMenu = new DietCanvas(this);
		// The list starts with the first title and the diet names; setup also resets the selection
		// to the first item.
		menu.setup(MenuData.titles[0], DietLabels.dietNames, screenWidth, screenHeight);
	}

	public final void hideNotify() {
	}

	public final void showNotify() {
	}

	public final void paint(Graphics g) {
		if ((getWidth() != 360 && getHeight() != 640) && ScrollBar.deviceModel().equals("J205")) {
			warningShown = true;
			g.setColor(0, 0, 0);
			g.fillRect(0, 0, getWidth(), getHeight());
			g.setColor(255, 255, 255);
			g.drawString("This application does not", (getWidth() / 2), (getHeight() / 2), (Graphics.BASELINE | Graphics.HCENTER));
			g.drawString(" support Landscape mode.", (getWidth() / 2), (getHeight() / 2) + MenuScreen.normalFont.getHeight(), (Graphics.BASELINE | Graphics.HCENTER));
			g.drawString("Please shift your device", (getWidth() / 2), (getHeight() / 2) + 2 * MenuScreen.normalFont.getHeight(),
					(Graphics.BASELINE | Graphics.HCENTER));
			g.drawString(" to Portrait mode.", (getWidth() / 2), (getHeight() / 2) + 3 * MenuScreen.normalFont.getHeight(), (Graphics.BASELINE | Graphics.HCENTER));
		} else {
			warningShown = false;
			g.setFont(MainCanvas.menuFont);
			g.setColor(255, 255, 255);
			g.fillRect(0, 0, screenWidth, screenHeight);
			// The background is centred on the screen rather than anchored at the corner.
			g.drawImage(Images.backgroundImage, screenWidth / 2, screenHeight / 2, (Graphics.HCENTER | Graphics.VCENTER));

			// This must run before the back image and panel positions below, because it updates
			// MenuScreen.topBarY and bottomBarY, which they read.
			menu.paint(g);

			if (ScrollBar.adsEnabled()) {
				// With panels on, the back image hangs from MenuScreen.bottomBarY; without them it
				// sits in the bottom-right corner. In both cases the selected version shows while
				// the touch is over it, using the same bounds that pointerReleased tests.
				if ((pointerX >= getWidth() - Images.backToPrevious.getWidth() + 2 && pointerX <= getWidth() && pointerY >= MenuScreen.bottomBarY && pointerY <= MenuScreen.bottomBarY
						+ Images.backSelected.getHeight())) {
					g.drawImage(Images.backSelected, getWidth(), MenuScreen.bottomBarY, (Graphics.RIGHT | Graphics.TOP));
				} else {
					g.drawImage(Images.backToPrevious, getWidth(), MenuScreen.bottomBarY, (Graphics.RIGHT | Graphics.TOP));
				}
			} else {
				if ((pointerX >= getWidth() - Images.backToPrevious.getWidth() + 2 && pointerX <= getWidth() && pointerY >= getHeight() - Images.backToPrevious.getHeight() && pointerY <= getHeight())) {
					g.drawImage(Images.backSelected, getWidth(), getHeight(), (Graphics.RIGHT | Graphics.BOTTOM));
				} else {
					g.drawImage(Images.backToPrevious, getWidth(), getHeight(), (Graphics.RIGHT | Graphics.BOTTOM));
				}
			}

			if (ScrollBar.adsEnabled()) {
				// The top panel ends 5 pixels above the list's top bar, and the bottom panel
				// starts at the bottom bar line.
				ScrollBar.setAdPositions(getWidth(), getHeight(), MenuScreen.topBarY - ScrollBar.topAdHeight() - 5, MenuScreen.bottomBarY);

				// The top band runs from topAdHeight + 10 above MenuScreen.topBarY to 3 below it,
				// and the bottom band from bottomAdHeight + 5 above bottomBarY to 3 below it. The
				// flags set here decide what pointerReleased opens.
				if (pointerX >= 0 && pointerX <= getWidth() && pointerY >= MenuScreen.topBarY - ScrollBar.topAdHeight() - 10 && pointerY <= MenuScreen.topBarY + 3) {
					ScrollBar.setTopAdFocused(true);
					ScrollBar.setBottomAdFocused(false);
				} else if (pointerX >= 0 && pointerX <= getWidth() && pointerY >= MenuScreen.bottomBarY - ScrollBar.bottomAdHeight() - 5 && pointerY <= MenuScreen.bottomBarY + 3) {
					ScrollBar.setBottomAdFocused(true);
					ScrollBar.setTopAdFocused(false);
				} else {
					ScrollBar.setTopAdFocused(false);
					ScrollBar.setBottomAdFocused(false);
				}

				// A panel 40 pixels high or less is widened to the screen and set to 40 high
				// before both panels are painted.
				if (ScrollBar.bottomAdHeight() <= 40) {
					ScrollBar.resizeBottomAd(getWidth(), 40);
				}

				if (ScrollBar.topAdHeight() <= 40) {
					ScrollBar.resizeTopAd(getWidth(), 40);
				}

				ScrollBar.paintTopAd(g);
				ScrollBar.paintBottomAd(g);
			}
		}
	}

	public final void pointerPressed(int x, int y) {
		if (!warningShown) {
			
			pointerX = x;
			pointerY = y;
			
			// The press is forwarded so the next paint highlights the item under the finger and
			// records its hit box.
			menu.movePointer(x, y);
			menu.pointerX   = x;
			menu.pointerY   = y;

			repaint();
		}
	}

	public final void pointerReleased(int x, int y) {
		if (!warningShown) {
			
			pointerX = x;
			pointerY = y;
			menu.movePointer(x, y);  
			menu.pointerX   = x;
			menu.pointerY   = y;
			
			// Regions are checked in order, and at most one acts. The bottom-left bar area opens
			// the current item. Next, the back image (at its corner or at bottomBarY, depending on
			// the panels) acts like key code -7. Last, the highlighted item's hit box from the
			// last paint opens that item.
			if (x >= 0 && x < Images.lskRskImage.getWidth() - 2 && y > screenHeight - Images.lskRskImage.getHeight() && y <= screenHeight) {
				openSection(menu.selectedIndex);
			} else {
			
			if (!ScrollBar.adsEnabled() && pointerX >= getWidth() - Images.backToPrevious.getWidth() + 2 && pointerX <= getWidth() && pointerY >= getHeight() - Images.backToPrevious.getHeight() && y <= getHeight()) {
				keyPressed(-7);
			} else if (ScrollBar.adsEnabled() && pointerX >= getWidth() - Images.backToPrevious.getWidth() + 2 && pointerX <= getWidth() && pointerY >= MenuScreen.bottomBarY && pointerY <= MenuScreen.bottomBarY
					+ Images.backSelected.getHeight()) {
				keyPressed(-7);
			} else if (pointerX >= menu.hitX && pointerX <= menu.hitX + menu.selectedImage.getWidth() && pointerY >= menu.hitY && pointerY <= menu.hitY + menu.selectedImage.getHeight()) {
				openSection(menu.selectedIndex);
			}
			
			}
			

			// Separately from the above, a panel focused by the last paint is opened; the top one
			// wins if both are flagged.
			if (ScrollBar.adsEnabled()) {
				if (ScrollBar.isTopAdFocused()) {
					ScrollBar.openTopAd();
				} else if (ScrollBar.isBottomAdFocused()) {
					ScrollBar.openBottomAd();
				}
			}

			// Moving the pointer off-screen makes the next paint keep the key-selected item
			// highlighted and clear both panel focus flags.
			pointerX = -100;
			menu.pointerX = -100;
			repaint();
		}
	}

	public final void pointerDragged(int x, int y) {
		if (!warningShown) {
			menu.pointerX = pointerX = x;
			menu.pointerY = pointerY = y;
			menu.dragPointer(x, y);

			repaint();
		}
	}

	/**
	 * Each index from 0 to 6 picks a data file and a DietLabels group array for the DietCanvas,
	 * then lays out its text and shows it; any other index does nothing. For example, index 2
	 * loads growingKidsPath with starchGroups.
	 */
	private void openSection(int section) {
		if (section == 0) {
			dietLoader.loadFile(DietDataLoader.smartDietPath);
			subMenu.pageText = DietLabels.pyramidGroups;
			subMenu.layoutText();
			menuScreen.welcomeCanvas.midlet.display.setCurrent(subMenu);
		} else if (section == 1) {
			dietLoader.loadFile(DietDataLoader.diabeticDietPath);
			subMenu.pageText = DietLabels.shortGroups;
			subMenu.layoutText();
			menuScreen.welcomeCanvas.midlet.display.setCurrent(subMenu);
		} else if (section == 2) {
			dietLoader.loadFile(DietDataLoader.growingKidsPath);
			subMenu.pageText = DietLabels.starchGroups;
			subMenu.layoutText();
			menuScreen.welcomeCanvas.midlet.display.setCurrent(subMenu);
		} else if (section == 3) {
			dietLoader.loadFile(DietDataLoader.cholesterolDietPath);
			subMenu.pageText = DietLabels.nutGroups;
			subMenu.layoutText();
			menuScreen.welcomeCanvas.midlet.display.setCurrent(subMenu);
		} else if (section == 4) {
			dietLoader.loadFile(DietDataLoader.pregnantDietPath);
			subMenu.pageText = DietLabels.cerealGroups;
			subMenu.layoutText();
			menuScreen.welcomeCanvas.midlet.display.setCurrent(subMenu);
		} else if (section == 5) {
			dietLoader.loadFile(DietDataLoader.highBpDietPath);
			subMenu.pageText = DietLabels.sweetGroups;
			subMenu.layoutText();
			menuScreen.welcomeCanvas.midlet.display.setCurrent(subMenu);
		} else if (section == 6) {
			dietLoader.loadFile(DietDataLoader.idealDietPath);
			subMenu.pageText = DietLabels.legumeGroups;
			subMenu.layoutText();
			menuScreen.welcomeCanvas.midlet.display.setCurrent(subMenu);
		}
	}

	public final void keyPressed(int keyCode) {
		// The menu handles the key first, so up and down moves change selectedIndex before the
		// checks below. Keys -5 and -6 do not move it, so they open the item already highlighted.
		menu.handleKey(keyCode);

		switch (keyCode) {
		case -5:
		case -6:
			openSection(menu.selectedIndex);
			break;
		case -7:
			// Resetting the selection puts the highlight on the first item when this screen is
			// next painted without a touch.
			menu.selectedIndex = 0;
			menuScreen.welcomeCanvas.midlet.display.setCurrent(menuScreen);
			break;
		}
		keyCount++;

		// Every key counts, including -7. Reaching the interval refreshes the panels and restarts
		// the count.
		if (keyCount >= ScrollBar.adRefreshInterval()) {
			ScrollBar.refreshAds();
			keyCount = 0;
		}

		repaint();
	}

}
