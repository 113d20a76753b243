package com.raltelin.up.ua.common.widget.parser;

import com.raltelin.up.ua.common.rd.dim.RdDimNamespace;

/**
 * Makes a parser for the frames of one frame set.
 */
public interface WidgetParserFactory {
    FrameWidgetParserImpl createParser(RdDimNamespace.WithJoinRelFactory dsDimStateWithJoinRelFactory);
}
