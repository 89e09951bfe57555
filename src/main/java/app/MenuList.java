/*
 * Lays out and draws a vertical list of items as centred bar images. It tracks one selected index,
 * which keys move with wrap-around and which a touch over an item takes over during painting.
 * setup must run before paint or handleKey, since it sets the items, images and sizes. paint also
 * publishes the list's top and bottom lines through MenuScreen.topBarY and bottomBarY, and records
 * the selected item's position in hitX and hitY for the owning canvas's touch tests.
 */
package app;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

import unnamed.ScrollBar;

public final class MenuList {
	private String[] items;
	public int selectedIndex = 0;
	private int itemHeight = 0;
	private int pageSize = 0;
	private int scrollTop = 0;
	private int viewHeight;
	private int viewWidth;
	private int margin = 0;
	private int scrollOffset = 0;
	public Image selectedImage;
	private Image normalImage;
	private int itemX = 0;
	private int itemY = 0;
	private int labelOffsetY = 0;
	/**
	 * Top-left corner of the selected item as last painted; valid only after a paint.
	 */
	int hitX;
	int hitY;
	/**
	 * Last touch position. A negative x means no touch, which makes paint fall back to
	 * selectedIndex.
	 */
	int pointerX = -10;
	int pointerY = -10;

	private int lastKey = 0;

	public final void setup(String title, String[] items, int width, int height) {
		this.items = items;
		viewWidth = width;
		viewHeight = height;

		selectedImage = Images.menuBarActive;
		normalImage = Images.menuBar;

		// Each row is the selected image's height plus 3 pixels. With a 47-pixel image and a
		// 640-pixel view, itemHeight is 50, margin 64 and pageSize (640 - 64) / 50 - 1 = 10.
		this.itemHeight = selectedImage.getHeight();
		this.margin = viewHeight / 10;
		this.itemHeight += 3;
		this.pageSize = (this.viewHeight - this.margin) / this.itemHeight;
		this.pageSize -= 1;
		this.selectedIndex = 0;
		scrollOffset = 0;

		// Centres the list and lifts it by one row: with 7 items the start is 320 - 50 * 3 - 50 =
		// 120. Any result smaller than the margin is raised to it.
		this.scrollTop = this.viewHeight / 2 - this.itemHeight * (this.items.length / 2) - this.itemHeight;

		if (this.scrollTop < this.margin) {
			this.scrollTop = this.margin;
		}
	}

	public final void paint(Graphics g) {
		try {
			g.setClip(0, this.margin, this.viewWidth, this.viewHeight);
			// topBarY sits 10 pixels above the first row. bottomBarY is recomputed on each row and
			// ends one and a half rows plus 3 below the last: 120 + 350 + 75 + 3 = 548 for the
			// example.
			MenuScreen.topBarY = this.scrollTop - 10;

			for (int i = 0; i < this.items.length; i++) {
				g.setFont(MenuScreen.normalFont);

				itemX = (viewWidth / 2) - (selectedImage.getWidth() / 2);
				itemY = scrollTop + itemHeight * i;
				MenuScreen.bottomBarY = scrollTop + itemHeight * (i + 1) + 3 * itemHeight / 2 + 3;
				labelOffsetY = (selectedImage.getHeight() / 3) - 5;

				// An item is selected when the touch falls inside its image or, with no touch,
				// when it is already the selected one. A touch outside every row highlights
				// nothing and leaves selectedIndex and the hit box as they were.
				if ((pointerX >= itemX && pointerX <= itemX + selectedImage.getWidth() && pointerY >= itemY && pointerY <= itemY + selectedImage.getHeight())
						|| (pointerX < 0 && i == this.selectedIndex)) {
					this.selectedIndex = i;
					hitX = itemX;
					hitY = itemY;

					if (selectedImage != null) {
						g.drawImage(selectedImage, itemX, itemY, Graphics.TOP | Graphics.LEFT);
					}

					g.setColor(0, 255, 0);
					g.drawString(this.items[i], itemX + (selectedImage.getWidth() / 2), itemY + labelOffsetY, Graphics.TOP | Graphics.HCENTER);
				} else {
					if (normalImage != null) {
						g.drawImage(normalImage, itemX, itemY, Graphics.TOP | Graphics.LEFT);
					}
					// An unselected label matching ScrollBar.highlightedLabel() is drawn red
					// instead of black.
					if (items[i].equals(ScrollBar.highlightedLabel())) {
						g.setColor(255, 0, 0);
					} else {
						g.setColor(0, 0, 0);
					}

					g.drawString(this.items[i], itemX + (normalImage.getWidth() / 2), itemY + labelOffsetY, Graphics.TOP | Graphics.HCENTER);
				}
			}

			g.setFont(MenuScreen.normalFont);
			g.setClip(0, 0, viewWidth, viewHeight);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	public final void movePointer(int x, int y) {
		pointerX = x;
		pointerY = y;
	}

	public final void pressPointer(int x, int y) {
		pointerX = x;
		pointerY = y;
	}

	public final void dragPointer(int x, int y) {
		pointerX = x;
		pointerY = y;
	}

	public final void handleKey(int keyCode) {
		lastKey = keyCode;

		// Up (-1 or KEY_NUM2) moves back one and returns. From the first item it wraps to the last
		// and then falls through harmlessly, since the second check only matches down keys.
		if (lastKey == -1 || lastKey == Canvas.KEY_NUM2) {
			this.selectedIndex--;

			if (this.selectedIndex < 0) {
				this.selectedIndex = this.items.length - 1;
			} else {
				return;
			}
		}
		// Down (-2 or KEY_NUM8) moves forward and wraps past the last item to the first.
		if (lastKey == -2 || lastKey == Canvas.KEY_NUM8) {
			this.selectedIndex++;

			if (this.selectedIndex > this.items.length - 1) {
				this.selectedIndex = 0;

				if (this.scrollTop < this.margin) {
					this.scrollTop = this.margin;
				}
			}
		}
	}
}
