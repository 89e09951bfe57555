package app;

import static org.junit.Assert.assertTrue;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

import org.microemu.MIDletBridge;
import org.microemu.app.Headless;

// Starts the real MIDlet once per test JVM in MicroEmulator's headless runner and drives it as a phone user would.
final class Phone {

	/**
	 * Shared by every test in the JVM. Tests must leave the app where home() can recover it and
	 * undo any static setting they change.
	 */
	static StartMidlet midlet;

	static synchronized MenuScreen start() throws Exception {
		if (midlet == null) {
			// Set before anything loads AWT.
			System.setProperty("java.awt.headless", "true");
			// A 360x640 device. The system class loader makes the MIDlet's classes the ones the
			// tests see, so their static fields are read directly.
			Headless.main(new String[] { "--usesystemclassloader", "--resizableDevice", "360", "640", "app.StartMidlet" });
			midlet = (StartMidlet) MIDletBridge.getCurrentMIDlet();
			waitFor(MenuScreen.class);
		}
		return home();
	}

	// back to the main menu, as after the splash
	static MenuScreen home() throws Exception {
		MenuScreen menu = midlet.welcomeCanvas.menuScreen;
		if (current() != menu) {
			midlet.setScreen(menu);
		}
		waitFor(MenuScreen.class);
		// Every test starts from item 0 whatever the last one selected.
		menu.menu.selectedIndex = 0;
		return menu;
	}

	// picks a main menu item with the keys and fire, as a keypad user does
	static Displayable choose(MenuScreen menu, int item) throws Exception {
		Displayable before = current();
		menu.menu.selectedIndex = item;
		key(menu, -5, 1);
		// Waits up to 100 × 50 ms = 5 s for a screen change. If none comes, the unchanged screen
		// is returned and the caller's cast or assert fails.
		for (int i = 0; i < 100 && current() == before; i++) {
			Thread.sleep(50);
		}
		return current();
	}

	static Displayable current() {
		return Display.getDisplay(midlet).getCurrent();
	}

	static <T> T waitFor(Class<T> type) throws InterruptedException {
		// Up to 300 × 50 ms = 15 s before failing.
		for (int i = 0; i < 300 && !type.isInstance(current()); i++) {
			Thread.sleep(50);
		}
		assertTrue("expected " + type.getSimpleName() + " but was " + current(), type.isInstance(current()));
		return type.cast(current());
	}

	// delivers an event the way the device does, on its event thread after the paints already asked for,
	// whatever the screen class declares it as
	static void send(Canvas c, String event, Object... args) throws Exception {
		Class[] types = new Class[args.length];
		for (int i = 0; i < args.length; i++) {
			// Only Graphics and int arguments are supported. Any other argument is looked up as
			// int and not found.
			types[i] = args[i] instanceof Graphics ? Graphics.class : int.class;
		}
		// Finds only methods the screen's own class declares, not inherited ones.
		Method m = c.getClass().getDeclaredMethod(event, types);
		m.setAccessible(true);
		Exception[] failure = new Exception[1];
		CountDownLatch done = new CountDownLatch(1);
		Display.getDisplay(midlet).callSerially(() -> {
			try {
				m.invoke(c, args);
			} catch (Exception e) {
				failure[0] = e;
			}
			done.countDown();
		});
		assertTrue(event + " was delivered", done.await(10, TimeUnit.SECONDS));
		if (failure[0] != null) {
			// Rethrown on the test thread so a failure inside the event shows in the test. It
			// arrives wrapped in InvocationTargetException.
			throw failure[0];
		}
	}

	static void key(Canvas c, int keyCode, int times) throws Exception {
		for (int i = 0; i < times; i++) {
			send(c, "keyPressed", keyCode);
		}
	}

	// a tap: the screen is painted between press and release, as on the device
	static void tap(Canvas c, int x, int y) throws Exception {
		send(c, "pointerPressed", x, y);
		c.serviceRepaints();
		send(c, "pointerReleased", x, y);
		c.serviceRepaints();
	}

	static Image paint(Canvas c) throws Exception {
		// A fresh mutable image, white before the paint.
		Image image = Image.createImage(c.getWidth(), c.getHeight());
		send(c, "paint", image.getGraphics());
		return image;
	}

	static Object field(Object owner, String name) throws Exception {
		// Looks only in the runtime class, not its superclasses.
		Field f = owner.getClass().getDeclaredField(name);
		f.setAccessible(true);
		return f.get(owner);
	}
}
