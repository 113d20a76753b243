package com.raltelin.up.ua.common.interaction.modifier;

import com.raltelin.up.ua.common.widget.parser.FrameWidgetAdapter;

/**
 * A change that the interaction's data makes to how a frame's widgets look (colour, emphasis,
 * visibility), applied after the frame has been populated.
 */
public interface Modifier {
    void apply(FrameWidgetAdapter frame) throws Exception;
}
