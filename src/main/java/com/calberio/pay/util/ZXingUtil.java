/*
 * Renders text as a QR code bitmap with the ZXing writer.
 */
package com.calberio.pay.util;

import android.graphics.Bitmap;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.WriterException;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;

public class ZXingUtil {

	/** A black-on-white QR code of the text at the given size, or null if it cannot be encoded. */
	public static Bitmap createImage(String text, int width, int height) {
		try {
			BitMatrix matrix = new QRCodeWriter().encode(text, BarcodeFormat.QR_CODE, width, height);
			// One int per pixel, row by row. Pixel (x, y) is at y * width + x, so with width 200,
			// pixel (5, 2) is at index 405.
			int[] pixels = new int[width * height];
			for (int y = 0; y < height; y++) {
				for (int x = 0; x < width; x++) {
					// Set modules become opaque black and all others opaque white.
					pixels[y * width + x] = matrix.get(x, y) ? 0xFF000000 : 0xFFFFFFFF;
				}
			}
			return Bitmap.createBitmap(pixels, width, height, Bitmap.Config.ARGB_8888);
		} catch (WriterException e) {
			e.printStackTrace();
			return null;
		}
	}
}
