/*
 * Drives the real MIDlet through the Phone helpers as a user would, each test starting on the main
 * menu with item 0 selected. It sends key codes, taps and paints on the emulator's event thread,
 * then checks which Displayable is current and reads private fields by reflection. The MIDlet is
 * launched once and shared, so state left by one test (ad counters, open screens, device size) can
 * reach the next; the landscape test restores size and platform in finally.
 */
package app;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import java.lang.reflect.Field;

import javax.microedition.lcdui.Alert;
import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.Form;
import javax.microedition.lcdui.Image;

import org.junit.Before;
import org.junit.Test;
import org.microemu.device.DeviceFactory;
import org.microemu.device.impl.Rectangle;
import org.microemu.device.j2se.J2SEDeviceDisplay;

import unnamed.ScrollBar;

// One test for each thing a phone user does, each from the main menu through the app's own screens.
public class JobsTest {

	/**
	 * Order must match DietLabels.dietNames: diet d is selected by list index and its page must be
	 * this same array.
	 */
	static final String[][] GROUPS = { DietLabels.pyramidGroups, DietLabels.shortGroups, DietLabels.starchGroups, DietLabels.nutGroups,
			DietLabels.cerealGroups, DietLabels.sweetGroups, DietLabels.legumeGroups };

	private MenuScreen menu;

	@Before
	public void startApp() throws Exception {
		// Only the first call launches the emulator; later calls just go home, so the MIDlet is
		// shared across tests.
		menu = Phone.start();
	}

	/**
	 * getDeclaredField looks only on the screen's own class, so a wrong name throws
	 * NoSuchFieldException and a non-MenuList field throws ClassCastException.
	 */
	static MenuList list(Canvas screen, String name) throws Exception {
		return (MenuList) Phone.field(screen, name);
	}

	/**
	 * Masks off alpha so results compare as 0xRRGGBB; opaque black 0xFF000000 gives 0.
	 */
	private static int pixel(Image image, int x, int y) {
		int[] rgb = new int[1];
		image.getRGB(rgb, 0, 1, x, y, 1, 1);
		return rgb[0] & 0xFFFFFF;
	}

	// how far one colour channel of a main menu item's row stands above another, at most
	private static int lead(Image shown, int item, int channel, int other) {
		// Rows start 10 px below topBarY and step 39 px, scanned 36 px tall over x 30..329. The
		// shifts pick channels: 16 red, 8 green. Example: pixel 0x20E040 with channel 8 and other
		// 16 gives 0xE0 - 0x20 = 0xC0. most starts at 0, so negative differences never count.
		int top = MenuScreen.topBarY + 10 + item * 39, most = 0;
		for (int y = top; y < top + 36; y++) {
			for (int x = 30; x < 330; x++) {
				int p = pixel(shown, x, y);
				most = Math.max(most, (p >> channel & 0xFF) - (p >> other & 0xFF));
			}
		}
		return most;
	}

	@Test
	public void splashHandsOverToTheMainMenuWithItsSixItems() throws Exception {
		// The default menu, with the stub's promoOn true and paid false.
		String[] items = { "Diet Chart for Health", "App Power!", "Remove Ads", "About", "Help", "Exit" };
		assertArrayEquals(items, MenuData.mainMenuItems);
		// The drawn list must hold the same items as MenuData.
		assertArrayEquals(items, (String[]) Phone.field(menu.menu, "items"));
	}

	@Test
	public void mainMenuKeysWrapAndFireSoftKeyOrTapOpenTheItem() throws Exception {
		// From item 0 one press of -1 wraps to the last index, 5; one -2 then wraps back to 0.
		Phone.key(menu, -1, 1);
		assertEquals(5, menu.menu.selectedIndex);
		Phone.key(menu, -2, 1);
		assertEquals(0, menu.menu.selectedIndex);
		// Four presses reach item 4; the row must have a pixel whose green exceeds red by more
		// than 0xC0.
		Phone.key(menu, Canvas.KEY_NUM8, 4);
		assertTrue("the item moved to by keys is drawn highlighted", lead(Phone.paint(menu), 4, 8, 16) > 0xC0);
		// Back up to item 3, About, which -6 then opens.
		Phone.key(menu, Canvas.KEY_NUM2, 1);
		Phone.key(menu, -6, 1);
		Phone.waitFor(Alert.class);
		assertEquals("About", ((Alert) Phone.current()).getTitle());

		Phone.home();
		int itemTop = MenuScreen.topBarY + 10;
		// 18 is half of the 36 px row, so this taps the middle of item 4, Help.
		Phone.tap(menu, 180, itemTop + 4 * 39 + 18);
		Phone.waitFor(HelpCanvas.class);

		Phone.home();
		// Row 1 is the promo item; here red must exceed green by more than 0xC0.
		assertTrue("the promo label is drawn red", lead(Phone.paint(menu), 1, 16, 8) > 0xC0);
	}

	@Test
	public void dietChartListsTheSevenDietsAndBackReturnsToTheMenu() throws Exception {
		MainCanvas diets = (MainCanvas) Phone.choose(menu, 0);
		assertArrayEquals(DietLabels.dietNames, (String[]) Phone.field(list(diets, "menu"), "items"));
		// -7 takes the diet list back to the main menu.
		Phone.key(diets, -7, 1);
		Phone.waitFor(MenuScreen.class);
	}

	@Test
	public void everyDietOpensItsFoodGroupsAndItsLastGroup() throws Exception {
		MainCanvas diets = (MainCanvas) Phone.choose(menu, 0);
		// Each pass ends back on the same MainCanvas, so the next index is set on the screen that
		// is showing.
		for (int d = 0; d < GROUPS.length; d++) {
			list(diets, "menu").selectedIndex = d;
			Phone.key(diets, -5, 1);
			DietCanvas diet = Phone.waitFor(DietCanvas.class);
			assertSame(GROUPS[d], diet.pageText);
			// entries holds the last opened diet's data, one entry per food group.
			assertEquals(GROUPS[d].length, DietDataLoader.entries.length);
			for (int g = 0; g < GROUPS[d].length; g++) {
				// Each entry splits on "~" into exactly three parts, one per tab.
				assertEquals(DietLabels.dietNames[d] + " " + GROUPS[d][g], 3, DietDataLoader.splitString(DietDataLoader.entries[g], "~").length);
			}

			// The last group checks the top index still opens a page.
			list(diet, "renderer").selectedIndex = GROUPS[d].length - 1;
			Phone.key(diet, -5, 1);
			ContentScreen page = Phone.waitFor(ContentScreen.class);
			Phone.key(page, -7, 1);
			Phone.waitFor(DietCanvas.class);

			Phone.paint(diet);
			// x 350 is near the right edge of the 360 px screen, 10 px below bottomBarY; this must
			// lead back to the diet list.
			Phone.tap(diet, 350, MenuScreen.bottomBarY + 10);
			Phone.waitFor(MainCanvas.class);
		}
	}

	@Test
	public void foodGroupTabsShowTheThreePartsOfItsEntry() throws Exception {
		MainCanvas diets = (MainCanvas) Phone.choose(menu, 0);
		// Index 5 is sweetGroups in GROUPS; its group 1 entry starts with "4 to 5 servings".
		list(diets, "menu").selectedIndex = 5;
		Phone.key(diets, -5, 1);
		DietCanvas diet = Phone.waitFor(DietCanvas.class);
		list(diet, "renderer").selectedIndex = 1;
		Phone.key(diet, -5, 1);
		ContentScreen page = Phone.waitFor(ContentScreen.class);
		String[] parts = DietDataLoader.splitString(DietDataLoader.entries[1], "~");
		assertTrue(parts[0].startsWith("4 to 5 servings"));

		// Paired by index with shown: -4 steps 0, 1, 2 and wraps to 0; -3 then wraps back from 0
		// to 2.
		int[] keys = { -4, -4, -4, -4, -3 };
		int[] shown = { 0, 1, 2, 0, 2 };
		for (int i = 0; i < keys.length; i++) {
			Phone.key(page, keys[i], 1);
			// Queued paints run before textBuffer is read, since the check expects it to match the
			// tab just chosen.
			page.serviceRepaints();
			assertEquals(parts[shown[i]], Phone.field(page, "textBuffer").toString());
		}
		// The middle of the 360 px width, 30 px below the top ad, selects part 1.
		Phone.tap(page, 180, ScrollBar.topAdHeight() + 30);
		assertEquals(parts[1], Phone.field(page, "textBuffer").toString());

		// A tap near the bottom right of the 360x640 screen must return to the group list.
		Phone.tap(page, 270, 620);
		Phone.waitFor(DietCanvas.class);
	}

	@Test
	public void helpShowsItsTextAndBackReturnsToTheMenu() throws Exception {
		HelpCanvas help = (HelpCanvas) Phone.choose(menu, 4);
		String[] lines = (String[]) Phone.field(Phone.field(help, "helpPanel"), "lines");
		assertTrue(lines[0].startsWith("Smart Diet will help you"));
		// ">" breaks a line and the space after it is trimmed: "one > two three" gives "one" and
		// "two three".
		help.setHelpText("one > two three");
		assertArrayEquals(new String[] { "one", "two three" }, (String[]) Phone.field(Phone.field(help, "helpPanel"), "lines"));
		Phone.key(help, -7, 1);
		Phone.waitFor(MenuScreen.class);
	}

	@Test
	public void aboutShowsTheAboutBox() throws Exception {
		assertEquals("About", ((Alert) Phone.choose(menu, 3)).getTitle());
	}

	@Test
	public void removeAdsIsNotPaidAndTheAdsStay() throws Exception {
		// The stub's purchase never completes, so ads stay on and the menu keeps its Remove Ads
		// item.
		assertEquals("Remove Ads", ((Alert) Phone.choose(menu, 2)).getTitle());
		assertTrue(ScrollBar.adsEnabled());
		assertEquals("Remove Ads", MenuData.mainMenuItems[2]);
	}

	@Test
	public void promoItemOpensThePromo() throws Exception {
		assertEquals("App Power!", ((Alert) Phone.choose(menu, 1)).getString());
	}

	@Test
	public void exitShowsTheExitScreen() throws Exception {
		assertTrue(Phone.choose(menu, 5) instanceof Form);
	}

	@Test
	public void tappingABannerOpensIt() throws Exception {
		// The menu is painted before the tap; 25 px above topBarY lies in the top banner, which
		// opens an Alert titled "Ad".
		Phone.paint(menu);
		Phone.tap(menu, 180, MenuScreen.topBarY - 25);
		assertEquals("Ad", Phone.waitFor(Alert.class).getTitle());
	}

	// turns the device, as the emulator does, for screens that are not current too
	private static void rotate(Canvas[] screens, int width, int height) throws Exception {
		((J2SEDeviceDisplay) DeviceFactory.getDevice().getDeviceDisplay()).setDisplayRectangle(new Rectangle(0, 0, width, height));
		// Both width (f 0) and height (f 1) are set on every listed screen, not only on the
		// current one.
		for (int i = 0; i < screens.length; i++) {
			for (int f = 0; f < 2; f++) {
				Field size = Displayable.class.getDeclaredField(f == 0 ? "width" : "height");
				size.setAccessible(true);
				size.setInt(screens[i], -1);
			}
		}
	}

	@Test
	public void landscapeOnAJ205ShowsOnlyTheNoticeAndIgnoresTaps() throws Exception {
		// Screens are fetched from fields without being opened, so the ones not current are
		// painted too.
		MainCanvas diets = (MainCanvas) Phone.field(menu, "dietChartScreen");
		DietCanvas diet = (DietCanvas) Phone.field(diets, "subMenu");
		Canvas[] screens = { menu, diets, diet, (Canvas) Phone.field(diet, "detailScreen"), (Canvas) Phone.field(menu, "helpScreen") };
		// ScrollBar.deviceModel reads this property; with it, 640x360 makes a landscape J205.
		System.setProperty("microedition.platform", "J205");
		rotate(screens, 640, 360);
		try {
			for (int i = 0; i < screens.length; i++) {
				// The pixel at (5,5) must be 0, black after the mask, on every screen.
				assertEquals(screens[i].getClass().getName(), 0, pixel(Phone.paint(screens[i]), 5, 5));
			}
			// topBarY + 28 lies in item 0's row, which would open the diet chart; after 300 ms the
			// menu must still be current.
			Phone.tap(menu, 180, MenuScreen.topBarY + 28);
			Thread.sleep(300);
			assertSame(menu, Phone.current());
		} finally {
			// Restores portrait 360x640 and the property so the shared MIDlet is as later tests
			// expect.
			rotate(screens, 360, 640);
			System.clearProperty("microedition.platform");
		}
	}
}
