/*
 * Holds one shared bold, medium-size monospace font, created once when the class loads.
 */
package app;

import javax.microedition.lcdui.Font;

public final class Fonts {
	public static Font boldFont;
	static {
		boldFont = Font.getFont(Font.FACE_MONOSPACE, Font.STYLE_BOLD, Font.SIZE_MEDIUM);
	}
}
