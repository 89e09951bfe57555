/*
 * Loads every image the screens draw into static fields in one constructor call, and scales some
 * of them to the screen width or to match a partner image. imagesLoaded becomes true only when
 * every load succeeds. An exception stops loading at that point and is printed, and later fields
 * are left unassigned by this call. The constructor reads WelcomeCanvas.canvasWidth, so that value
 * must be set before an Images object is created.
 */
package app;

import javax.microedition.lcdui.Image;

public final class Images {

	public static Image menuBarActive;
	public static Image menuBar;
	public static Image backgroundImage;
	public static Image lskRskImage;
	public static Image lskRskSelected;
	public static Image backToPrevious;
	public static Image softkeyBar;
	public static Image lastPageBackground;
	public static Image buttonBackground;
	public static Image transparentImage;
	public static Image backSelected;

	/**
	 * Two parallel sets of three images, indexed 0 to 2.
	 */
	public static Image[] servingImagesAlt = new Image[3];
	public static Image[] servingImages = new Image[3];

	public static boolean imagesLoaded = false;

	public Images() {
		try {
			backgroundImage = Image.createImage("/menuBkgd.png");

			backToPrevious = Image.createImage("/toGoPreviousScreen.png");
			backSelected = Image.createImage("/backSelcet.png");

			// Matched to the size of backToPrevious so MainCanvas can swap the two at the same
			// anchor.
			backSelected = Images.scaleImage(backSelected, backToPrevious.getWidth(), backToPrevious.getHeight());

			transparentImage = Image.createImage("/trans.png");

			menuBarActive = Image.createImage("/menubar1.png");
			// Both menu bars are 60 pixels narrower than the canvas; centred on a view of that
			// width, this leaves 30 pixels on each side.
			menuBarActive = Images.scaleImage(menuBarActive, WelcomeCanvas.canvasWidth - 60, menuBarActive.getHeight());
			menuBar = Image.createImage("/menubar.png");
			menuBar = Images.scaleImage(menuBar, WelcomeCanvas.canvasWidth - 60, menuBar.getHeight());

			lastPageBackground = Image.createImage("/LastPgebackground.png");
			
			lskRskImage = Image.createImage("/LSK_RSK.png");
			// softkeyBar is lskRskImage stretched to 360 pixels wide; HelpCanvas uses its height.
			softkeyBar = Images.scaleImage(lskRskImage, 360, lskRskImage.getHeight());
			lskRskSelected = Image.createImage("/LSK_RSKSlct.png");

			servingImages[0] = Image.createImage("/Daily-serving.png");
			servingImages[1] = Image.createImage("/serving-size-2.png");
			servingImages[2] = Image.createImage("/Example2.png");

			servingImagesAlt[0] = Image.createImage("/Daily-serving-2.png");
			servingImagesAlt[1] = Image.createImage("/serving-size.png");
			servingImagesAlt[2] = Image.createImage("/example.png");

			buttonBackground = Image.createImage("/bttn-bg.png");

			imagesLoaded = true;
			
			System.out.println(">>>>>>>>>>>>>>>>>>>>>>>>>>>>>IMAGS LOADED SUCCESSFULLY<<<<<");
			
		} catch (Exception e) {
			System.out.println("In Image Loading=" + e);
		}
	}

	// nearest-neighbour resize
	private static Image scaleImage(Image imageIn, int targetWidth, int targetHeight) {
		// A null source gives a blank mutable image of the target size, and an image already at
		// the target size is returned as it is.
		if (imageIn == null) {
			return Image.createImage(targetWidth, targetHeight);
		}

		int sourceHeight = imageIn.getHeight();
		int sourceWidth = imageIn.getWidth();

		if (sourceHeight == targetHeight && sourceWidth == targetWidth) {
			return imageIn;
		}

		int[] prgbTempResult = null;
		int[] prgbInput = new int[sourceWidth * sourceHeight];

		imageIn.getRGB(prgbInput, 0, sourceWidth, 0, 0, sourceWidth, sourceHeight);

		prgbTempResult = new int[targetWidth * targetHeight];

		for (int h = 0; h < targetHeight; h++) {
			int rowStart = h * targetWidth;
			// Integer maths picks the source row by multiplying before dividing: shrinking 40 rows
			// to 20 maps target row 5 to source row 10. Columns map the same way.
			int sourceRowStart = (h * sourceHeight / targetHeight) * sourceWidth;

			for (int w = 0; w < targetWidth; w++) {
				prgbTempResult[rowStart + w] = prgbInput[sourceRowStart + w * sourceWidth / targetWidth];
			}
		}

		// The true flag keeps the alpha channel of the copied pixels.
		Image outImage = Image.createRGBImage(prgbTempResult, targetWidth, targetHeight, true);

		System.gc();
		return outImage;
	}

}
