// A stand-in for ZBar's Java API, which wraps a native library that can't be had here, decoding through zxing.
package net.sourceforge.zbar;

/**
 * One decoded barcode.
 */
public class Symbol {
	private final String data;
	private final int quality;

	Symbol(String data, int quality) {
		this.data = data;
		this.quality = quality;
	}

	/**
	 * ZBar's quality is how often the symbol was decoded in the image; zxing decodes each symbol once.
	 */
	public int getQuality() {
		return quality;
	}

	public String getData() {
		return data;
	}
}
