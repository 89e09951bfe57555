/*
 * Checks the rules the user flows rest on, against the same shared MIDlet: menu items built from
 * the promoOn and paid flags, string splitting and wrapping, ad refresh by tick count, and help
 * panel scrolling. Tests that change shared static state put it back, in finally or by going home.
 */
package app;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import java.lang.reflect.Field;
import java.util.Timer;

import javax.microedition.lcdui.Alert;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Form;

import org.junit.Before;
import org.junit.Test;

import unnamed.ScrollBar;

// The rules and branches the jobs rest on.
public class RulesTest {

	private MenuScreen menu;

	@Before
	public void startApp() throws Exception {
		menu = Phone.start();
	}

	@Test
	public void mainMenuFollowsTheAdSettingsAndEachItemOpensItsScreen() throws Exception {
		// s%2==0 sets promoOn and s>=2 sets paid: promo off drops "App Power!", paid drops "Remove
		// Ads".
		String[][] expected = {
				{ "Diet Chart for Health", "App Power!", "Remove Ads", "About", "Help", "Exit" },
				{ "Diet Chart for Health", "Remove Ads", "About", "Help", "Exit" },
				{ "Diet Chart for Health", "App Power!", "About", "Help", "Exit" },
				{ "Diet Chart for Health", "About", "Help", "Exit" } };
		try {
			for (int s = 0; s < expected.length; s++) {
				ScrollBar.promoOn = s % 2 == 0;
				ScrollBar.paid = s >= 2;
				// mainMenuItems is rebuilt here, so it must run after the flags change.
				menu.createMainMenu();
				String[] items = MenuData.mainMenuItems;
				assertArrayEquals(expected[s], items);
				// JobsTest walks the default menu; here the other settings
				for (int i = 1; s > 0 && i < items.length; i++) {
					// i starts at 1, skipping the diet chart, which JobsTest covers.
					Displayable shown = Phone.choose(menu, i);
					if (items[i].equals("Help")) {
						assertTrue(shown instanceof HelpCanvas);
					} else if (items[i].equals("Exit")) {
						assertTrue(shown instanceof Form);
					} else {
						// The remaining items open Alerts titled with their own label, for example
						// "Remove Ads".
						assertEquals(items[i], ((Alert) shown).getTitle());
					}
					Phone.home();
				}
			}
		} finally {
			// Defaults put back so other tests see the six-item menu.
			ScrollBar.promoOn = true;
			ScrollBar.paid = false;
			menu.createMainMenu();
		}
	}

	@Test
	public void splitStringDropsEmptyPiecesAndTrims() {
		// Splitting on "!" gives " a ", "", "\nb c ", ""; trimming and dropping empties leaves "a"
		// and "b c".
		assertArrayEquals(new String[] { "a", "b c" }, DietDataLoader.splitString(" a !!\nb c !", "!"));
	}

	@Test
	public void wrapTextBreaksAtTheWidthAndBeforeAHash() {
		Font font = Font.getFont(Font.FACE_MONOSPACE, Font.STYLE_PLAIN, Font.SIZE_SMALL);
		int twoWords = font.stringWidth("aaa bbb") + 40;
		assertArrayEquals(new String[] { "aaa bbb", "ccc" }, DietDataLoader.wrapText("aaa bbb ccc", font, twoWords));
		// "#" forces a break and is not kept, even with width 1000.
		assertArrayEquals(new String[] { "aaa", "bbb ccc" }, DietDataLoader.wrapText("aaa # bbb ccc", font, 1000));
	}

	@Test
	public void adsRefreshAfterTheIntervalOfTicks() throws Exception {
		((Timer) Phone.field(menu, "adTimer")).cancel();
		// With the timer cancelled, only the test's tickAds calls move adCounter, which starts
		// from 0.
		Field counter = MenuScreen.class.getDeclaredField("adCounter");
		counter.setAccessible(true);
		counter.setInt(menu, 0);
		String first = topAd();
		// With the stub's interval of 30, 29 ticks leave the ad unchanged and the 30th changes it.
		for (int i = 1; i < ScrollBar.adRefreshInterval(); i++) {
			menu.tickAds();
		}
		assertEquals(first, topAd());
		menu.tickAds();
		assertNotEquals(first, topAd());
	}

	private String topAd() throws Exception {
		// Opening the top banner shows its text in an Alert, read and left by going home.
		ScrollBar.openTopAd();
		String text = Phone.waitFor(Alert.class).getString();
		Phone.home();
		return text;
	}

	@Test
	public void helpScrollsByKeysAndSwipesWithinItsText() throws Exception {
		HelpCanvas help = (HelpCanvas) Phone.choose(menu, 4);
		StringBuffer text = new StringBuffer();
		// 1000 words, enough to be taller than the panel.
		for (int i = 0; i < 1000; i++) {
			text.append("word ");
		}
		help.setHelpText(text.toString());
		Object panel = Phone.field(help, "helpPanel");
		// -1 at the top stays 0; two presses of -2 give 50, 25 per press.
		Phone.key(help, -1, 1);
		assertEquals(0, Phone.field(panel, "scrollPosition"));
		Phone.key(help, -2, 2);
		assertEquals(50, Phone.field(panel, "scrollPosition"));
		help.pointerPressed(100, 300);
		// Dragging 100 px up from the press point gives 75, and 100 px below it gives 50.
		help.pointerDragged(100, 200);
		assertEquals(75, Phone.field(panel, "scrollPosition"));
		help.pointerDragged(100, 400);
		assertEquals(50, Phone.field(panel, "scrollPosition"));
		// 1000 presses stop at contentHeight - textHeight, the last scroll position.
		Phone.key(help, -2, 1000);
		int end = ((Integer) Phone.field(panel, "contentHeight")).intValue() - ((Integer) Phone.field(panel, "textHeight")).intValue();
		assertEquals(end, Phone.field(panel, "scrollPosition"));

		// Empty text falls back to the single line "Help Is Not Ready".
		help.setHelpText("");
		assertArrayEquals(new String[] { "Help Is Not Ready" }, (String[]) Phone.field(Phone.field(help, "helpPanel"), "lines"));
	}
}
