// A stand-in for ZBar's Java API, which wraps a native library that can't be had here, decoding through zxing.
package net.sourceforge.zbar;

/**
 * An image to scan: its size, the fourcc name of its pixel format and its bytes.
 */
public class Image {
	private final int width;
	private final int height;
	private final String format;
	private byte[] data;

	public Image(int width, int height, String format) {
		this.width = width;
		this.height = height;
		this.format = format;
	}

	public void setData(byte[] data) {
		this.data = data;
	}

	int getWidth() {
		return width;
	}

	int getHeight() {
		return height;
	}

	String getFormat() {
		return format;
	}

	byte[] getData() {
		return data;
	}
}
