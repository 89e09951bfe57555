/*
 * Wraps a text to the view width and draws the lines in a clipped, scrollable box, with a header
 * bar and scrollbar thumb while HelpCanvas.isShowing is true. The constructor sizes the box from
 * the font, and setText wraps the text and sizes the thumb. handleScroll moves the offset through
 * scrollBy, and paintText draws using that offset. The offset and thumb position are static, so
 * all instances share them and every setText resets them to the top.
 */
package app;

import java.util.Vector;

import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;

import unnamed.ScrollBar;

final class ScrollText {

    private int scrollBarWidth = 4;

    private int scrollThumbHeight = 0;


    /**
     * Static and shared by all instances; derived from scrollPosition in scrollBy.
     */
    private static int scrollThumbY = 0;

    private int scrollBarColor = 0xFF;

    // The Rectangle Margins.

    private int margin = 1;

    private Font font;

    private int extraGap = 0;

    private int innerPadding = 1;

    private int lineSpacing = 2;

    // Size of the view.

    private int viewWidth = 0;

    private int viewHeight = 0;


    private int textWidth = 0;

    private int textHeight = 0;

    // Current scroll offset in pixels.

    private static int scrollPosition = 0;

    /**
     * Pixel height of all wrapped lines plus 15; it is never below 15, so it is never zero as a
     * divisor.
     */
    private int contentHeight = 0;

    // Wrapped lines of text.

    private String[] lines = null;

    private int topOffset;

    private int textTop=0;

    public ScrollText(String strText, int w,  int h, int topOffset) {
        super();
        viewWidth = w;
        viewHeight = h;
        this.topOffset = topOffset;
        font = Font.getFont(Font.FACE_MONOSPACE,
                                        Font.STYLE_PLAIN,
                                        Font.SIZE_SMALL);
        // The margin is one font height. Example: a 360 by 640 view with a 12-pixel font gives
        // text width 360 - 24 - 2 - 4 - 10 = 320 and text height 640 - 24 - 2 = 614.
        margin = font.getHeight();
        // Calculates the Textbox Height & Width.
        textWidth = viewWidth - (margin * 2) - (innerPadding * 2) -
                    scrollBarWidth - 10;
        textHeight = viewHeight - (margin * 2) - (innerPadding * 2);
        // Sets the Text to the Screen.
        try {
            // A null text makes setText throw; the exception is printed and lines stays null, so
            // paintText draws no lines.
            setText(strText);
        } catch (Exception ex) {
            System.out.println("Exception in SetText = " + ex);
        }

    }

    /**
     * Splits on single spaces and fills each line up to textWidth.
     */
    public final void setText(String text) {
        Vector lines = new Vector();
        StringBuffer line = new StringBuffer();
        int nx = 0;
        int lineWidth = 0;
        int spaceWidth = font.stringWidth(" ");
        nx = 0;
        if ((nx = text.indexOf('\u0020', 0)) == -1) {
            nx = text.length();
        }
        int p = 0;
        String temp = null;

        while (nx != -1) { // has space
            temp = text.substring(p, nx);
            int width = font.stringWidth(temp);

            // A ">" token forces a line break.
            if (temp.equals(">")) {
                // The '>' itself is dropped and the line so far is closed even if empty, so two
                // '>' tokens in a row leave a blank line.
                temp = text.substring(p + 1, nx);
                lines.addElement(line.toString());
                line.delete(0, line.length());
                line.setLength(0);
                lineWidth = 0;
            }

            lineWidth += width;

            if (line.length() > 0) {
                lineWidth += spaceWidth;
            }

            //check line width -> if too long then add to Vector
            if (line.length() > 0 && (lineWidth > textWidth)) {
                {
                    lines.addElement(line.toString());
                }
                line.setLength(0);
                line.append(temp);
                lineWidth = width;

            } else {
                if (line.length() > 0) {
                    line.append(' ');
                }
                line.append(temp);
            }

            if (nx == text.length()) {
                break;
            } else {
                p = nx + 1;
                nx = text.indexOf('\u0020', p);
            }

            //Reads all the remaining characters.
            if (nx == -1) {
                nx = text.length();
            }

        }
        //If there are any lines remaining, then add them to the lines Vector.
        if (line.length() > 0) {
            lines.addElement(line.toString());
        }

        //Converts lines Vector to String[].
        String linestrs[] = new String[lines.size()];
        lines.copyInto(linestrs);

        this.lines = linestrs;
        // Example with a 12-pixel font and a 614-pixel text height: 100 lines give 100 * 14 + 15 =
        // 1415, so the thumb is 614 * 614 / 1415 = 266 pixels; 20 lines give 295 and the thumb
        // fills all 614.
        contentHeight = this.lines.length *
                        (lineSpacing + this.font.getHeight()) + 15;
        scrollThumbHeight = Math.min(textHeight,
                                     textHeight * textHeight / contentHeight);
        scrollThumbY = 0;
        scrollPosition = 0;
    }

    private void scrollBy(int d) {
        // Clamped to between 0 and contentHeight minus textHeight, or to 0 when the text fits; the
        // thumb moves in proportion.
        scrollPosition += d;
        if (scrollPosition < 0) {
            scrollPosition = 0;
        } else if (scrollPosition > contentHeight - textHeight) {
            scrollPosition = Math.max(0, contentHeight - textHeight);
        }
        scrollThumbY = textHeight * scrollPosition / contentHeight;
    }

    public final void paintText(Graphics g1) {

       if (ScrollBar.adsEnabled()) {
            // Text starts below half the softkey bar plus the caller's topOffset, 20 pixels lower
            // when ads are enabled.
            textTop =  Images.softkeyBar.getHeight()/2 + 25+topOffset ;
        }
        else {
            textTop =  Images.softkeyBar.getHeight()/2 +5+ topOffset ;
        }
        g1.setFont(font);
        g1.setClip(0, 0, viewWidth, 640);
        if (HelpCanvas.isShowing) {
            g1.setColor(255, 255, 255);
            g1.drawImage(Images.softkeyBar, viewWidth / 2, 0, Graphics.TOP|Graphics.HCENTER);
            g1.drawString("Help", viewWidth / 2, (Images.softkeyBar.getHeight()/2-font.getHeight()/2), Graphics.HCENTER | Graphics.TOP);

        }

        //  Draws the Content

        g1.translate(margin + innerPadding, margin + innerPadding);
        g1.setColor(0x00);
        // Lines are clipped to the text box from textTop down by textHeight, so scrolled lines
        // outside it stay hidden.
        g1.setClip(0, textTop, textWidth + 10, textHeight );
        g1.setColor(255, 255, 255);
        if (lines != null) {
            for (int i = 0; i < lines.length; i++) {
                System.out.println("WRITE STRING PAINT>>>>>>>"+lines[i]);
                // Line i sits at i times the line step, raised by the scroll offset.
                g1.drawString(lines[i], 0, i *
                                       (lineSpacing +
                                        font.getHeight()) - scrollPosition + textTop,
                              Graphics.LEFT | Graphics.TOP);

            }
        }
        g1.setClip(0, 0, viewWidth, viewHeight );

        //  Draw the ScrollBar
        if (HelpCanvas.isShowing) {
            //draws scrollbar thumb
            g1.setColor(scrollBarColor);
            g1.fillRect(textWidth + 10, scrollThumbY + textTop, scrollBarWidth,
                        scrollThumbHeight);

        }

        // Undoes the translate above, so the Graphics origin is left as it was found.
        g1.translate( -(margin + innerPadding), - (margin + innerPadding));
    }

    //This method handles for up and down arrow keys
    protected final void handleScroll(final int keyCode) {
        switch (keyCode) {
        case -2:
            //Scrolls down by 25 pixels.
            scrollBy(25);
            break;

        case -1:
            //Scrolls up by 25 pixels.
            scrollBy( -25);
            break;
        }

    }
}
