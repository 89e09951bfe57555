// Stand-in for the ad and billing SDK the app was built with (unnamed.ScrollBar), which can't be had.
// It shows plain banners, a promo item and Alerts, and its purchase always answers unpaid.
package unnamed;

import javax.microedition.lcdui.Alert;
import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.CommandListener;
import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.Form;
import javax.microedition.lcdui.Graphics;
import javax.microedition.midlet.MIDlet;

public final class ScrollBar {

	// Settings that only tests change
	public static boolean paid = false;
	public static boolean promoOn = true;

	private static final String PROMO_LABEL = "App Power!";
	private static final int REFRESH_TICKS = 30;

	private static MIDlet owner;
	private static Displayable start;
	private static int adWidth, topY, bottomY, topHeight, bottomHeight;
	private static boolean topFocused, bottomFocused;
	private static int adNumber = 1;

	public ScrollBar(MIDlet owner, Displayable start) {
		ScrollBar.owner = owner;
		ScrollBar.start = start;
	}

	public static void reset() {
		showScreen(start);
	}

	public static void showScreen(Displayable d) {
		Display.getDisplay(owner).setCurrent(d);
	}

	private static void showAlert(String title, String text) {
		Display display = Display.getDisplay(owner);
		display.setCurrent(new Alert(title, text, null, null), display.getCurrent());
	}

	public static boolean adsEnabled() {
		return !paid;
	}

	public static boolean hasTop() {
		return adsEnabled();
	}

	public static boolean hasBottomAd() {
		return adsEnabled();
	}

	public static boolean canRemoveAds() {
		return adsEnabled();
	}

	public static void setAdPositions(int w, int h, int top, int bottom) {
		adWidth = w;
		topY = top;
		bottomY = bottom;
	}

	public static int topAdHeight() {
		return topHeight;
	}

	public static int bottomAdHeight() {
		return bottomHeight;
	}

	public static void resizeTopAd(int w, int h) {
		adWidth = w;
		topHeight = h;
	}

	public static void resizeBottomAd(int w, int h) {
		adWidth = w;
		bottomHeight = h;
	}

	public static void setTopAdFocused(boolean focused) {
		topFocused = focused;
	}

	public static void setBottomAdFocused(boolean focused) {
		bottomFocused = focused;
	}

	public static boolean isTopAdFocused() {
		return topFocused;
	}

	public static boolean isBottomAdFocused() {
		return bottomFocused;
	}

	private static String topText() {
		return "Ad " + adNumber;
	}

	private static String bottomText() {
		return "Ad " + (adNumber + 1);
	}

	private static void paintBanner(Graphics g, int y, int height, boolean focused, String text) {
		g.setColor(focused ? 0xFFCC00 : 0xFFFFFF);
		g.fillRect(0, y, adWidth, height);
		g.setColor(0x000000);
		g.drawRect(0, y, adWidth - 1, height - 1);
		g.drawString(text, adWidth / 2, y + height / 2 - g.getFont().getHeight() / 2, Graphics.TOP | Graphics.HCENTER);
	}

	public static void paintTopAd(Graphics g) {
		paintBanner(g, topY, topHeight, topFocused, topText());
	}

	public static void paintBottomAd(Graphics g) {
		paintBanner(g, bottomY - bottomHeight, bottomHeight, bottomFocused, bottomText());
	}

	// opening a banner uses up its focus
	public static void openTopAd() {
		topFocused = false;
		showAlert("Ad", topText());
	}

	public static void openBottomAd() {
		bottomFocused = false;
		showAlert("Ad", bottomText());
	}

	public static int adRefreshInterval() {
		return REFRESH_TICKS;
	}

	public static void refreshAds() {
		adNumber += 2;
	}

	public static boolean hasPromoItem() {
		return promoOn;
	}

	public static String promoItemLabel() {
		return PROMO_LABEL;
	}

	public static String highlightedLabel() {
		return PROMO_LABEL;
	}

	public static void openPromoItem() {
		showAlert(PROMO_LABEL, PROMO_LABEL);
	}

	// Remove Ads: the purchase never completes here
	public static void clear() {
		showAlert("Remove Ads", "The purchase was not completed.");
	}

	// About
	public static void release() {
		showAlert("About", owner.getAppProperty("MIDlet-Name") + " " + owner.getAppProperty("MIDlet-Version"));
	}

	public static Displayable exitScreen() {
		Form form = new Form("Smart Diet");
		form.append("Thank you for using Smart Diet.");
		form.addCommand(new Command("Exit", Command.EXIT, 1));
		form.setCommandListener(new CommandListener() {
			public void commandAction(Command c, Displayable d) {
				owner.notifyDestroyed();
			}
		});
		return form;
	}

	public static String deviceModel() {
		String platform = System.getProperty("microedition.platform");
		return platform == null ? "" : platform;
	}
}
