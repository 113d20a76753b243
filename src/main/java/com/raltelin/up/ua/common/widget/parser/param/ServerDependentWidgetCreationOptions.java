/*
 * Declares one widget option that depends on the server: whether timestamps include a time zone.
 */
package com.raltelin.up.ua.common.widget.parser.param;

public interface ServerDependentWidgetCreationOptions {
    boolean getTimestampIncludesTimeZone();
}
