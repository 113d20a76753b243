// A stand-in for ZBar's Java API, which wraps a native library that can't be had here, decoding through zxing.
package net.sourceforge.zbar;

import com.google.zxing.BinaryBitmap;
import com.google.zxing.MultiFormatReader;
import com.google.zxing.NotFoundException;
import com.google.zxing.PlanarYUVLuminanceSource;
import com.google.zxing.Result;
import com.google.zxing.common.HybridBinarizer;
import com.google.zxing.multi.GenericMultipleBarcodeReader;

import java.util.ArrayList;
import java.util.List;

/**
 * Scans greyscale (Y800/GREY) images for barcodes of every symbology zxing reads.
 */
public class ImageScanner {
	private SymbolSet results = new SymbolSet(new ArrayList<Symbol>());

	/**
	 * @return the number of symbols found, 0 if none, -1 if the image is not in a greyscale format
	 */
	public int scanImage(Image image) {
		List<Symbol> symbols = new ArrayList<Symbol>();
		results = new SymbolSet(symbols);
		if (!"Y800".equals(image.getFormat()) && !"GREY".equals(image.getFormat())) {
			return -1;
		}
		// Y800 is one luminance byte per pixel, the same as the first plane of NV21.
		PlanarYUVLuminanceSource source = new PlanarYUVLuminanceSource(image.getData(),
				image.getWidth(), image.getHeight(), 0, 0, image.getWidth(), image.getHeight(), false);
		try {
			Result[] found = new GenericMultipleBarcodeReader(new MultiFormatReader())
					.decodeMultiple(new BinaryBitmap(new HybridBinarizer(source)));
			for (Result result : found) {
				symbols.add(new Symbol(result.getText(), 1));
			}
		} catch (NotFoundException e) {
			// no symbol in this image
		}
		return symbols.size();
	}

	public SymbolSet getResults() {
		return results;
	}
}
