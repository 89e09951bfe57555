/*
 * Main menu canvas that builds its item list from the ScrollBar promo and remove-ads checks,
 * paints the menu over a background image with optional ad banners, and turns key and touch input
 * into menu actions. Pointer events are passed to the MenuList in menu and followed by a repaint.
 * A release, or key -6 or -5, then runs handleMenuSelection on menu.selectedIndex. That method
 * maps the last three indices to About, Help and Exit, and the middle ones according to
 * hasExtraItem and hasRemoveAds. While the screen is shown with ads on, a Timer calls tickAds once
 * a second, and each key press also calls it, counting toward an ad refresh. createMainMenu sets
 * both the shared item list and the flags that selection reads, so it must run before items are
 * chosen.
 */
package app;

import java.util.Timer;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;

import unnamed.ScrollBar;

//Canvas showing the main menu of the application
public final class MenuScreen extends Canvas {

    //The screen width and height, set in the constructor
    private static int screenWidth = 0;
    /**
     * Both values are static and captured once, so paint keeps the constructor's size even if the
     * canvas size changes afterwards.
     */
    private static int screenHeight = 0;

    public MenuList menu;
    /**
     * hasExtraItem is true when the promo item occupies index 1, and hasRemoveAds is true when a
     * Remove Ads entry is present. createMainMenu sets both, and handleMenuSelection reads them.
     */
    private boolean hasExtraItem;
    private boolean hasRemoveAds;
    public static Font normalFont = Font.getFont(Font.FACE_MONOSPACE, Font.STYLE_PLAIN, Font.SIZE_SMALL);
    public static Font boldFont = Font.getFont(Font.FACE_MONOSPACE, Font.STYLE_BOLD, Font.SIZE_SMALL);
    private MainCanvas dietChartScreen;
    /**
     * paint draws the Back soft-key bar only while this is false.
     */
    private static boolean menuActive = true;
    /**
     * These are vertical anchors for the ad banners and their touch bands in paint. This class
     * only reads them.
     */
    public static int topBarY;
    public static int bottomBarY;
    private HelpCanvas helpScreen;
    private static boolean landscapeBlocked = false;
    public WelcomeCanvas welcomeCanvas;
    private int pointerX = -10;
    private int pointerY = -10;
    public int selectedIndex = 0;
    /**
     * Counts ticks from the timer and from key presses. tickAds resets it after each ad refresh.
     */
    private int adCounter = 0;
    private Timer adTimer;

    public MenuScreen(WelcomeCanvas m) {
        this.welcomeCanvas = m;
        this.setFullScreenMode(true);
        //Set the screen height and width
        screenWidth = this.getWidth();
        screenHeight = this.getHeight();

        //The list of menu items
        menu = new MenuList();
        //Create the help and diet chart screens
        helpScreen = new HelpCanvas(this);
        dietChartScreen = new MainCanvas(this);

    }

    @Override
    public void hideNotify() {
        if (adTimer != null) {
            // A cancelled java.util.Timer cannot schedule again, so the reference is dropped and
            // showNotify creates a new Timer.
            adTimer.cancel();
            adTimer = null;
        }
    }

    @Override
    public void showNotify() {
            if(ScrollBar.adsEnabled()){
            // The null check keeps showNotify from starting a second timer while one is still
            // running.
            if (adTimer == null) {
                adTimer = new Timer();
                // The first tick comes after 100 ms and the rest every 1000 ms, so the counter
                // advances about once per second.
                adTimer.schedule(new AdTask(this), 100, 1000);
            }
        }
    }

    /**
     * Rebuilds MenuData.mainMenuItems for each promo and remove-ads combination. Every list starts
     * with Diet Chart, has the promo at index 1 when present, Remove Ads next when present, and
     * ends with About, Help and Exit. For example, both options give 6 items with About at 3, Help
     * at 4 and Exit at 5.
     */
    public void createMainMenu() {
        if (ScrollBar.adsEnabled()) {
            if (ScrollBar.hasPromoItem() == false && ScrollBar.canRemoveAds() == true) {

                hasExtraItem = false;
                hasRemoveAds = true;
                MenuData.mainMenuItems = new String[5];
                MenuData.mainMenuItems[0] = "Diet Chart for Health";
                MenuData.mainMenuItems[1] = "Remove Ads";
                MenuData.mainMenuItems[2] = "About";
                MenuData.mainMenuItems[3] = "Help";
                MenuData.mainMenuItems[4] = "Exit";
                menu.setup(MenuData.titles[0], MenuData.mainMenuItems, screenWidth, screenHeight);

            } else if (ScrollBar.hasPromoItem() == true && ScrollBar.canRemoveAds() == true) {

                hasExtraItem = true;
                hasRemoveAds = true;
                MenuData.mainMenuItems = new String[6];
                MenuData.mainMenuItems[0] = "Diet Chart for Health";
                MenuData.mainMenuItems[1] = ScrollBar.promoItemLabel();
                MenuData.mainMenuItems[2] = "Remove Ads";
                MenuData.mainMenuItems[3] = "About";
                MenuData.mainMenuItems[4] = "Help";
                MenuData.mainMenuItems[5] = "Exit";
                menu.setup(MenuData.titles[0], MenuData.mainMenuItems, screenWidth, screenHeight);

            } else if (ScrollBar.hasPromoItem() == true && ScrollBar.canRemoveAds() == false) {
                System.out.println(">>>>>>>>>>>>>>>>>>>>>CREATE MAIN MENU<<<<<<<<<111111");
                hasExtraItem = true;
                hasRemoveAds = false;
                MenuData.mainMenuItems = new String[5];
                MenuData.mainMenuItems[0] = "Diet Chart for Health";
                MenuData.mainMenuItems[1] = ScrollBar.promoItemLabel();
                MenuData.mainMenuItems[2] = "About";
                MenuData.mainMenuItems[3] = "Help";
                MenuData.mainMenuItems[4] = "Exit";
                System.out.println(">>>>>>>>>>>>>>>>>>>>>CREATE MAIN MENU<<<<<<<<<2222222222");
                menu.setup(MenuData.titles[0], MenuData.mainMenuItems, screenWidth, screenHeight);
                System.out.println(">>>>>>>>>>>>>>>>>>>>>CREATE MAIN MENU<<<<<<<<<3333333");

            } else if (ScrollBar.hasPromoItem() == false && ScrollBar.canRemoveAds() == false) {

                hasExtraItem = false;
                hasRemoveAds = false;
                MenuData.mainMenuItems = new String[4];
                MenuData.mainMenuItems[0] = "Diet Chart for Health";
                MenuData.mainMenuItems[1] = "About";
                MenuData.mainMenuItems[2] = "Help";
                MenuData.mainMenuItems[3] = "Exit";
                menu.setup(MenuData.titles[0], MenuData.mainMenuItems, screenWidth, screenHeight);
            }
            // Logs every menu label to standard output.
            for (int i = 0; i < MenuData.mainMenuItems.length; i++) {
                System.out.println("MENU OPTION SELECTED--i-" + MenuData.mainMenuItems[i]);
            }

        } else if (ScrollBar.adsEnabled() == false) {

            //Create the main menu based on whether extra item is added or not
            if (ScrollBar.hasPromoItem() == false && ScrollBar.canRemoveAds() == true) {

                // Without ads, the four combinations build exactly the same lists and flags as in
                // the branch above.
                hasExtraItem = false;
                hasRemoveAds = true;
                MenuData.mainMenuItems = new String[5];
                MenuData.mainMenuItems[0] = "Diet Chart for Health";
                MenuData.mainMenuItems[1] = "Remove Ads";
                MenuData.mainMenuItems[2] = "About";
                MenuData.mainMenuItems[3] = "Help";
                MenuData.mainMenuItems[4] = "Exit";
                menu.setup(MenuData.titles[0], MenuData.mainMenuItems, screenWidth, screenHeight);

            } else if (ScrollBar.hasPromoItem() == true && ScrollBar.canRemoveAds() == true) {

                hasExtraItem = true;
                hasRemoveAds = true;
                MenuData.mainMenuItems = new String[6];
                MenuData.mainMenuItems[0] = "Diet Chart for Health";
                MenuData.mainMenuItems[1] = ScrollBar.promoItemLabel();
                MenuData.mainMenuItems[2] = "Remove Ads";
                MenuData.mainMenuItems[3] = "About";
                MenuData.mainMenuItems[4] = "Help";
                MenuData.mainMenuItems[5] = "Exit";
                menu.setup(MenuData.titles[0], MenuData.mainMenuItems, screenWidth, screenHeight);

            } else if (ScrollBar.hasPromoItem() == true && ScrollBar.canRemoveAds() == false) {

                hasExtraItem = true;
                hasRemoveAds = false;
                MenuData.mainMenuItems = new String[5];
                MenuData.mainMenuItems[0] = "Diet Chart for Health";
                MenuData.mainMenuItems[1] = ScrollBar.promoItemLabel();
                MenuData.mainMenuItems[2] = "About";
                MenuData.mainMenuItems[3] = "Help";
                MenuData.mainMenuItems[4] = "Exit";
                menu.setup(MenuData.titles[0], MenuData.mainMenuItems, screenWidth, screenHeight);

            } else if (ScrollBar.hasPromoItem() == false && ScrollBar.canRemoveAds() == false) {

                hasExtraItem = false;
                hasRemoveAds = false;
                MenuData.mainMenuItems = new String[4];

                MenuData.mainMenuItems[0] = "Diet Chart for Health";

                MenuData.mainMenuItems[1] = "About";
                MenuData.mainMenuItems[2] = "Help";
                MenuData.mainMenuItems[3] = "Exit";
                menu.setup(MenuData.titles[0], MenuData.mainMenuItems, screenWidth, screenHeight);
            }

        }
        System.out.println(">>>>>>>>>>createMainMenu<<<<<222222222<<<<<<<<<<<<<<<");
    }

    public void paint(Graphics g) {

        // On a J205 that is not in the 360x640 portrait layout, only a notice is shown
        if (this.getWidth() != 360 && this.getHeight() != 640 && ScrollBar.deviceModel().equals("J205")) {
            landscapeBlocked = true;
            g.setColor(0x00000000);
            g.fillRect(0, 0, this.getWidth(), this.getHeight());
            g.setColor(0x00FFFFFF);
            g.drawString(("This application does not"), this.getWidth() / 2, (this.getHeight() / 2), Graphics.BASELINE | Graphics.HCENTER);
            g.drawString((" support Landscape mode."), this.getWidth() / 2, (this.getHeight() / 2) + normalFont.getHeight(), Graphics.BASELINE | Graphics.HCENTER);
            g.drawString(("Please shift your device"), this.getWidth() / 2, (this.getHeight() / 2) + (normalFont.getHeight() * 2), Graphics.BASELINE | Graphics.HCENTER);
            g.drawString((" to Portrait mode."), this.getWidth() / 2, (this.getHeight() / 2) + (normalFont.getHeight() * 3), Graphics.BASELINE | Graphics.HCENTER);
            return;
        } else {
            landscapeBlocked = false;
        }

        g.setFont(normalFont);
        g.setColor(255, 255, 255);
        // Fills the full stored screen size with white, then centres the background image on it.
        g.fillRect(0, 0, screenWidth, screenHeight);
        g.drawImage(Images.backgroundImage, screenWidth / 2, screenHeight / 2, Graphics.VCENTER | Graphics.HCENTER);
        menu.paint(g);
        if (menuActive == false) {

        String lskText = "";
        String rskText = "Back";

        g.setClip(0, 0, screenWidth, screenHeight);
        if (lskText.length() > 0 || rskText.length() > 0) {
            // The left and right bar images are drawn at the bottom corners. Only the Back label
            // is drawn, because lskText is empty.
            g.drawImage(Images.lskRskImage, 0, screenHeight, Graphics.BOTTOM | Graphics.LEFT);
            g.drawImage(Images.lskRskImage, screenWidth, screenHeight, Graphics.BOTTOM | Graphics.RIGHT);
            g.setFont(Fonts.boldFont);
            int y = screenHeight - (Images.lskRskImage.getHeight() / 2 + Fonts.boldFont.getHeight() / 2);
            g.setColor(0xFFFFFF);
            if (lskText.length() > 0) {
                int xl = (Images.lskRskImage.getWidth() / 2 - (Fonts.boldFont.stringWidth(lskText)) / 2);
                g.drawString(lskText, xl, y, Graphics.TOP | Graphics.LEFT);
            }
            if (rskText.length() > 0) {
                int xr = Images.lskRskImage.getWidth() / 2 - (Fonts.boldFont.stringWidth(rskText)) / 2 + screenWidth / 2;
                g.drawString(rskText, xr, y, Graphics.TOP | Graphics.LEFT);
            }
            g.setFont(boldFont);
        }
        }

        if (ScrollBar.adsEnabled()) {
            // Places the top banner 5 pixels above its height over topBarY, and the bottom banner
            // at bottomBarY.
            ScrollBar.setAdPositions(this.getWidth(), this.getHeight(), topBarY - ScrollBar.topAdHeight()- 5, bottomBarY);
            // The top band runs from topBarY - topAdHeight - 10 to topBarY + 3. The bottom band
            // runs from bottomBarY - bottomAdHeight - 5 to bottomBarY + 3. A touch outside both
            // clears both focus flags.
            if (pointerX >= 0 && pointerX <= this.getWidth() && pointerY >= topBarY - ScrollBar.topAdHeight() - 10 && pointerY <= topBarY + 3) {
                ScrollBar.setTopAdFocused(true); ScrollBar.setBottomAdFocused(false);
            } else if (pointerX >= 0 && pointerX <= this.getWidth() && pointerY >= bottomBarY - ScrollBar.bottomAdHeight()  - 5 && pointerY <= bottomBarY + 3) {
                ScrollBar.setBottomAdFocused(true);
                ScrollBar.setTopAdFocused(false);
            } else {
                ScrollBar.setTopAdFocused(false); ScrollBar.setBottomAdFocused(false);
            }

            // Banners 40 pixels high or less are resized to full width and a height of 40 before
            // they are drawn.
            if (ScrollBar.bottomAdHeight() <= 40) {
                ScrollBar.resizeBottomAd(this.getWidth(), 40);
            }

            if (ScrollBar.topAdHeight() <= 40) {
                ScrollBar.resizeTopAd(this.getWidth(), 40);
            }

            ScrollBar.paintTopAd(g);
            ScrollBar.paintBottomAd(g);
        }
     }

    public void pointerPressed(int x, int y) {
        if (landscapeBlocked == false) {
            pointerX = x;
            pointerY = y;
            menu.movePointer(x, y);
            this.repaint();
        }
    }

    public void pointerReleased(int x, int y) {
        if (landscapeBlocked == false) {
            pointerX = x;
            pointerY = y;
            // The menu processes the release first, so menu.selectedIndex is up to date before the
            // hit tests below use it.
            menu.pressPointer(x, y);
            // A release over the left soft key selects the current item. The right soft key area
            // is caught by the next branch and does nothing.
            if (pointerX >= 0 && pointerX < Images.lskRskImage.getWidth() - 2 && pointerY > screenHeight - Images.lskRskImage.getHeight() && pointerY <= screenHeight) {
                handleMenuSelection(menu.selectedIndex);
            } else if ((pointerX > Images.lskRskImage.getWidth() + 2 && pointerX < screenWidth && pointerY > screenHeight - Images.lskRskImage.getHeight() && pointerY <= screenHeight)) {
            } else if (pointerX >= menu.hitX && pointerX <= menu.hitX + menu.selectedImage.getWidth() && pointerY >= menu.hitY && pointerY <= menu.hitY + menu.selectedImage.getHeight()) {
                // Otherwise an item is chosen only when the release falls inside the selected
                // image drawn at menu.hitX and menu.hitY.
                handleMenuSelection(menu.selectedIndex);
            }
            // Opens whichever banner the previous paint marked as focused from the press or drag
            // position.
            if (ScrollBar.adsEnabled()) {
                if (ScrollBar.isTopAdFocused()) {
                    ScrollBar.openTopAd();
                } else if (ScrollBar.isBottomAdFocused()) {
                    ScrollBar.openBottomAd();
                }
            }
            this.repaint();
            // repaint only queues a paint, so the pointer values reset here are normally what that
            // paint sees, which clears the highlight and ad focus.
            pointerX = -100;
            menu.pointerX = -100;
        }
    }

    public void pointerDragged(final int x, final int y) {
        if (landscapeBlocked == false) {
            pointerX = x;
            pointerY = y;
            menu.dragPointer(x, y);
            this.repaint();
        }
    }

    private void handleMenuSelection(int selected) {
        // Index 0 is matched first and then the last three positions by list length, so the flag
        // checks only decide the middle indices. With 4 items, index 1 is About. With 5 items and
        // only Remove Ads, index 1 falls through to the flag cases and calls clearScroll.
        if (selected == 0)  //Diet Chart for Health
        {
            welcomeCanvas.midlet.display.setCurrent(dietChartScreen);
        } else if (selected == MenuData.mainMenuItems.length - 3) //About
        {

            welcomeCanvas.midlet.releaseScroll();

        } else if (selected == MenuData.mainMenuItems.length - 2) //Help
        {
            String s = "Smart Diet will help you to maintain "
                    + "your health. >   >   >   >  When you select "
                    + "the option \"Diet Chart for Health \" then you will get the "
                    + "different option for different diet's chart like Diet chart for weight "
                    + "loss,Diet chart for diabetic patient,Diet chart for growing kids,Diet "
                    + "chart for high cholesterol,Diet chart for pregnant women,Diet chart for high BP and "
                    + "at last you will get the option of Ideal diet chart for every one. >   >  On selection of "
                    + "any one of the above mention option you will get the corresponding option for the categories of"
                    + " food And on the selection of any food categories you will get the frequency,sizes and example of"
                    + " that particular food group  >   >   By following \"Smart Diet Chart\" You will "
                    + "definitely keep your body more healthy and maintained.";
            // The help text is set before the help screen is made current.
            helpScreen.setHelpText(s);

            welcomeCanvas.midlet.display.setCurrent(helpScreen);

        } else if (selected == MenuData.mainMenuItems.length - 1) //Exit
        {
            // With ads on, the exit screen is shown through ScrollBar.showScreen. Otherwise it is
            // set directly on the display.
            if (ScrollBar.adsEnabled()) {
                ScrollBar.showScreen(ScrollBar.exitScreen());
            } else {
                welcomeCanvas.midlet.display.setCurrent(ScrollBar.exitScreen());
            }

        } else if (hasExtraItem == true && hasRemoveAds == true) {
            // With both options present, index 1 is the promo item and index 2 is Remove Ads.
            if (selected == 1) {
                ScrollBar.openPromoItem();
            } else if (selected == 2) {
                welcomeCanvas.midlet.clearScroll();
            }

        } else if (hasExtraItem == true && hasRemoveAds == false) {
            if (selected == 1) {
                ScrollBar.openPromoItem();
            }

        } else if (hasExtraItem == false && hasRemoveAds == true) {

            // With only Remove Ads present, it sits at index 1.
            if (selected == 1) {
                welcomeCanvas.midlet.clearScroll();
            }

        } else if (hasExtraItem == false && hasRemoveAds == false) {

        }

    }

    public void keyPressed(final int keyCode) {
        // The menu handles the key first, so the selection keys act on the index as it stands
        // after any movement.
        menu.handleKey(keyCode);
        switch (keyCode) {
            case -6:
            case -5:
                //The action depends on which menu item was selected
                handleMenuSelection(menu.selectedIndex);
                break;
        }
        // Each key press also advances the ad counter and repaints, so key activity brings the ad
        // refresh forward.
        this.tickAds();
    }

    public void tickAds() {
        adCounter++;
        System.out.println(">>>>>>>>>>>adscounter>>>>" + adCounter);
        // The ads refresh once the counter reaches ScrollBar.adRefreshInterval(), and the counter
        // then starts again from 0. For example, an interval of 30 with no key presses gives about
        // one refresh every 30 seconds of timer ticks.
        if (adCounter >= ScrollBar.adRefreshInterval()) {
            ScrollBar.refreshAds();
            adCounter = 0;
        }
        this.repaint();
    }
}
