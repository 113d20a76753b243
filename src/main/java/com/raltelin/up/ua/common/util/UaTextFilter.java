package com.raltelin.up.ua.common.util;

/**
 * Filters any ui string, producing a more display-worthy version.
 */
public interface UaTextFilter {


    /**
     * Alter the passed value to ensure all illegal values are corrected.
     *
     * @param originalValue The String to be corrected
     * @return The new String value
     */
    public String filterValue(String originalValue);
    
}
