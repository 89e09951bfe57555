/*
 * Full-screen canvas that shows three tab buttons across the top, the text of the chosen page in a
 * scrolling panel, a Back soft key and, when ScrollBar.adsEnabled() is true, two ad banners. The
 * pointer handlers only record the touch position and request a repaint. paint then does all the
 * hit tests, and these set the static selectedIndex, rebuild the page text through showPage and
 * refreshPanel, and set the ad focus flags that pointerReleased later reads. The left and right
 * keys step through the pages, and Back returns to the parent canvas. setLines must run before the
 * first paint, because paint reads the image arrays and width it stores.
 */
package app;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

import unnamed.ScrollBar;

public final class ContentScreen extends Canvas {

    private String[] lines;

    /**
     * This is static, so every instance shares it. showNotify sets it to -10, which means no page
     * is chosen, and paint then skips the text panel until a button is touched or a key moves it.
     */
    private static int selectedIndex = 0;

    private int lineWidth;

    private int lineCount = 0;

    private Image[] hoverImages;

    private Image[] buttonImages;

    private Image background;
    private Font font = Font.getFont(Font.FACE_SYSTEM, Font.STYLE_BOLD, Font.SIZE_SMALL);
    public static String[] contents;
    public static String[] labels;

    private DietCanvas parent;

    private ScrollText textPanel;

    private int panelMargin = 35;

    /**
     * paint sets this while the notice is shown. All three pointer handlers ignore input while it
     * is true.
     */
    private static boolean landscapeBlocked = false;
    private int topOffset = 0;
    private StringBuffer textBuffer = new StringBuffer();
    /**
     * Holds the last touch position. Negative values lie outside every hit area, so nothing is
     * drawn as highlighted or focused.
     */
    private int pointerX = -10;
    private int pointerY = -10;

    public ContentScreen(DietCanvas parent) {
        this.setFullScreenMode(true);
        this.parent = parent;

        // The panel height is fixed here. With ads on it gives up three soft-key image heights to
        // make room for the banners, otherwise one. Turning ads on or off later does not resize
        // it.
        if (ScrollBar.adsEnabled()) {
            textPanel = new ScrollText("", this.getWidth(), this.getHeight() - (Images.lskRskImage.getHeight() *3 ), panelMargin);

        } else {
            textPanel = new ScrollText("", this.getWidth(), this.getHeight() - (Images.lskRskImage.getHeight()), panelMargin);
        }

    }

    @Override
    public void hideNotify() {
    }

    @Override
    public void showNotify() {
        // Clears the choice from the previous visit, so the screen opens with no page text.
        selectedIndex = -10;
    }

    public void setLines(String[] choices, int width, int height) {
        lines = choices;
        lineWidth = width;
        // lineCount only bounds the key wrapping in keyPressed, while paint always lays out
        // exactly three buttons. hoverImages and buttonImages therefore need at least three
        // entries.
        lineCount = lines.length;

        hoverImages = Images.servingImagesAlt;
        buttonImages = Images.servingImages;
        background = Images.lastPageBackground;

    }

    public void paint(Graphics g) {
        // On a J205 that is not in the 360x640 portrait layout, only a notice is shown
        if (this.getWidth() != 360 && this.getHeight() != 640 && ScrollBar.deviceModel().equals("J205")) {
            landscapeBlocked = true;
            g.setColor(0x00000000);
            g.fillRect(0, 0, this.getWidth(), this.getHeight());
            g.setColor(0x00FFFFFF);
            g.drawString(("This application does not"), this.getWidth() / 2, (this.getHeight() / 2), Graphics.BASELINE | Graphics.HCENTER);
            g.drawString((" support Landscape mode."), this.getWidth() / 2, (this.getHeight() / 2) + font.getHeight(), Graphics.BASELINE | Graphics.HCENTER);
            g.drawString(("Please shift your device"), this.getWidth() / 2, (this.getHeight() / 2) + (font.getHeight() * 2), Graphics.BASELINE | Graphics.HCENTER);
            g.drawString((" to Portrait mode."), this.getWidth() / 2, (this.getHeight() / 2) + (font.getHeight() * 3), Graphics.BASELINE | Graphics.HCENTER);
            return;
        } else {
            landscapeBlocked = false;
        }
        g.setFont(font);

        if (ScrollBar.adsEnabled()) {
            // Moves the button row below the top ad. For example, a 50-pixel ad gives topOffset
            // 60, the bar at 57 and the buttons at 63.
            topOffset = ScrollBar.topAdHeight() + 10;
        } else {
            topOffset = 0;
        }
        int x = 0;
        g.setClip(0, 0, this.getWidth(), this.getHeight());
        g.drawImage(background, 0, 0, Graphics.TOP | Graphics.LEFT);
        g.drawImage(Images.transparentImage, 0, 0, Graphics.TOP | Graphics.LEFT);
        g.drawImage(Images.buttonBackground, 0, topOffset - 3, 0);
        for (int i = 0; i < 3; i++) {
            // A touch inside a button's hover-image bounds makes that button the selected page and
            // draws it highlighted. A later button that is also hit overrides an earlier one.
            if (pointerX >= x && pointerX <= x + hoverImages[i].getWidth() && pointerY >= topOffset + 3 && pointerY <= topOffset + 3 + hoverImages[i].getHeight()) {
                selectedIndex = i;
                g.drawImage(hoverImages[selectedIndex], x, topOffset + 3, Graphics.TOP | Graphics.LEFT);
            } else {
                g.drawImage(buttonImages[i], x, topOffset + 3, Graphics.TOP | Graphics.LEFT);
            }

            // Buttons are placed a third of lineWidth apart, so a width of 360 puts them at x 0,
            // 120 and 240.
            x += lineWidth / 3;

        }

        String lskText = "";
        String rskText = "Back";

        g.setClip(0, 0, this.getWidth(), this.getHeight());
        // lskText is empty and rskText is "Back", so this block always runs and only the right
        // label is drawn.
        if (lskText.length() > 0 || rskText.length() > 0) {
            g.drawImage(Images.lskRskImage, 0, this.getHeight(), Graphics.BOTTOM | Graphics.LEFT);
            // The right soft key counts as touched anywhere right of the left image plus 2 pixels,
            // within the image height at the bottom. pointerReleased uses the same test to trigger
            // Back.
            if (pointerX > Images.lskRskImage.getWidth() + 2 && pointerX < this.getWidth() && pointerY > this.getHeight() - Images.lskRskImage.getHeight() && pointerY <= this.getHeight()) {
                g.drawImage(Images.lskRskSelected, this.getWidth(), this.getHeight(), Graphics.BOTTOM | Graphics.RIGHT);
            } else {
                g.drawImage(Images.lskRskImage, this.getWidth(), this.getHeight(), Graphics.BOTTOM | Graphics.RIGHT);
            }
            g.setFont(Fonts.boldFont);
            // Centres the label text vertically in the bar. For example, height 640, image 40 and
            // font 16 give y = 640 - (20 + 8) = 612.
            int y = this.getHeight() - (Images.lskRskImage.getHeight() / 2 + Fonts.boldFont.getHeight() / 2);
            g.setColor(0xFFFFFF);
            if (lskText.length() > 0) {
                int xl = (Images.lskRskImage.getWidth() / 2 - (Fonts.boldFont.stringWidth(lskText)) / 2);
                g.drawString(lskText, xl, y, Graphics.TOP | Graphics.LEFT);
            }
            if (rskText.length() > 0) {
                // Centres the label on W/2 + imageWidth/2, which is the centre of the
                // right-anchored image when that image spans half the screen.
                int xr = Images.lskRskImage.getWidth() / 2 - (Fonts.boldFont.stringWidth(rskText)) / 2 + this.getWidth() / 2;
                g.drawString(rskText, xr, y, Graphics.TOP | Graphics.LEFT);
            }
            g.setFont(MenuScreen.boldFont);
        }

        // showPage must run before refreshPanel so that the panel receives the current page's text
        // and not the previous one. Both run on every paint while a page is selected.
        if (selectedIndex >= 0) {
            showPage(selectedIndex);
            refreshPanel();
            textPanel.paintText(g);

        }

        g.setClip(0, 0, this.getWidth(), this.getHeight());
        if (ScrollBar.adsEnabled()) {
            // The top banner goes at y 0 and the bottom one just above the soft-key bar, with a
            // 3-pixel gap.
            ScrollBar.setAdPositions(this.getWidth(), this.getHeight(), 0, this.getHeight() - 3 - Images.lskRskImage.getHeight());
            // Focus follows the touch: the top band runs from 0 to topAdHeight + 3, and the bottom
            // band lies directly above the soft-key bar.
            if (pointerX >= 0 && pointerX <= this.getWidth() && pointerY >= 0 && pointerY <= ScrollBar.topAdHeight() + 3) {
                ScrollBar.setTopAdFocused(true); ScrollBar.setBottomAdFocused(false);
            } else if (pointerX >= 0 && pointerX <= this.getWidth() && pointerY >=  this.getHeight() - ScrollBar.bottomAdHeight() - 3 - Images.lskRskImage.getHeight() && pointerY <= this.getHeight() - 3 - Images.lskRskImage.getHeight()) {
                // In the bottom band with no bottom ad, both focus flags keep their earlier
                // values.
                if (ScrollBar.hasBottomAd()) {
                    ScrollBar.setTopAdFocused(false);
                    ScrollBar.setBottomAdFocused(true);
                }
            } else {
                ScrollBar.setTopAdFocused(false);
                ScrollBar.setBottomAdFocused(false);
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

    public void refreshPanel() {
        String text = textBuffer.toString();
        textPanel.setText(text);
    }

    public void pointerPressed(int x, int y) {
        if (landscapeBlocked == false) {
            pointerX = x;
            pointerY = y;
            this.repaint();
        }
    }

    public void pointerReleased(int x, int y) {
        if (landscapeBlocked == false) {
            pointerX = x;
            pointerY = y;
            if (pointerX > Images.lskRskImage.getWidth() + 2 && pointerX < this.getWidth() && pointerY > this.getHeight() - Images.lskRskImage.getHeight() && pointerY <= this.getHeight()) {
                // A release over the right soft key acts like pressing that key, which goes back
                // to the parent.
                keyPressed(-7);
            }
            if (ScrollBar.adsEnabled()) {
                // The focus flags come from the paint that followed the press or drag, not from
                // this release point.
                if (ScrollBar.isTopAdFocused()) {
                    ScrollBar.openTopAd();
                } else if (ScrollBar.isBottomAdFocused()) {
                    ScrollBar.openBottomAd();
                }

            }
            // Moving the pointer off-screen clears the highlight and ad focus on the next paint.
            // pointerY is left unchanged.
            pointerX = -100;
            this.repaint();

        }
    }

    public void pointerDragged(int x, int y) {
        if (landscapeBlocked == false) {
            pointerX = x;
            pointerY = y;
            this.repaint();
        }

    }

    public void keyPressed(int keyCode) {
        switch (keyCode) {
            case -7:
                // Resets the page so the next visit starts from the first one. showNotify then
                // overrides this with -10.
                selectedIndex = 0;
                parent.mainCanvas.menuScreen.welcomeCanvas.midlet.display.setCurrent(parent);
            break;

            case -4:
                selectedIndex++;
                // Wraps to the first page and also recovers from the -10 state. For example, -10 +
                // 1 = -9, which is below 0, so the page becomes 0.
                if (selectedIndex >= lineCount || selectedIndex < 0) {
                    selectedIndex = 0;
                }
                showPage(selectedIndex);
            break;

            case -3:
                selectedIndex--;
                // Wraps to the last page. With lineCount 3, index 0 goes to -1 and then to 2. From
                // -10 it also ends at lineCount - 1.
                if (selectedIndex < 0) {
                    selectedIndex = lineCount - 1;
                }
                showPage(selectedIndex);
            break;
        }

        this.repaint();
    }

    public void showPage(int index) {
        // Empties the buffer so that only the requested page's text remains.
        textBuffer.delete(0, textBuffer.length());
        switch (index) {
            default: {

                // Every index except 2 first goes through DietDataLoader.wrapText with 40 pixels
                // less than lineWidth, while index 2 is appended as it stands. The index must lie
                // within contents, a public static array that this class never assigns.
                DietDataLoader.wrapText(contents[index], font, lineWidth - 40);

                textBuffer.append(contents[index]);
                break;

            }

            case 2: {

                textBuffer.append(contents[index]);
                break;
            }
        }
         // Writes the page text to standard output each time a page is built, which happens on
         // every paint while a page is selected.
         System.out.println(">>>>>>>>>>>>>>>>>>CONTENT>>>>>>>"+textBuffer);
    }

}
