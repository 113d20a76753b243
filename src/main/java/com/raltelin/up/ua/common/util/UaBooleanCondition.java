package com.raltelin.up.ua.common.util;

/**
 * A condition read when it is needed.
 */
public interface UaBooleanCondition {
	boolean getOrComputeIsTrue();
}
