package com.raltelin.up.ua.common.platform;

public interface Palette {
	/** The RGB colour widgets take when none is given. */
	int getDefaultColor();
}
