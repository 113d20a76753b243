package com.raltelin.up.ua.common.platform;

public interface UaMathUtils {
	double atan2(double y, double x);
	double log10(double value);
}
