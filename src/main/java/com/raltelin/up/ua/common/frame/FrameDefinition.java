package com.raltelin.up.ua.common.frame;

import com.raltelin.up.ua.common.util.ObjectUtil;
import com.raltelin.up.ua.common.widget.parser.FrameWidgetAdapter;

/**
 * Immutable class representing a frame definition.
 * 
 */
public final class FrameDefinition {

    /** Frame type Id. */
    private final String frameTypeId;

    /** Identifier of the owner of this frame. */
    private final String ownerId;

    /** Indicates if this is the root frame of a set. */
    private final boolean root;

    /** Interaction mode this frame applies to. */
    private final String ixnModeIfAny;

    /** Widget adapter of this frame. */
    private final FrameWidgetAdapter frameWidget;

    public FrameDefinition(final String frameTypeId, final String ownerId, final boolean root,
            String ixModeIfAny, FrameWidgetAdapter frameWidget) {

        // ixModeIfAny may be null, meaning the definition is not tied to a mode.
        if (frameTypeId == null || ownerId == null || frameWidget == null) {
            throw new IllegalArgumentException();

        }

        this.frameTypeId = frameTypeId;

        this.ownerId = ownerId;

        this.root = root;

        this.ixnModeIfAny = ixModeIfAny;

        this.frameWidget = frameWidget;
    }

    public String getFrameTypeId() {
        return frameTypeId;
    }

    public String getLabel() {
        // The label is not stored in this definition. It is read from the widget adapter on every
        // call.
        return frameWidget.getFrameLabel();
    }

    public String getOwnerId() {
        return ownerId;
    }

    /**
     * Returns true if this frame is a root frame given current state.
     * @param currentIxnModeIfAny current ixn mode to test
     */
    public boolean isRootForModeIfAny(final String currentIxnModeIfAny) {
        // A root frame must also match the current mode, whereas isRootForItsMode ignores the
        // mode.
        return root && belongsToMode(currentIxnModeIfAny);
    }

    /**
     * Tests if the definition belongs to the current interaction mode.
     * @param currentIxnModeIfAny current ixn mode to test
     * @return true if definition belongs to current mode, or if no mode in use at all
     */
    public boolean belongsToMode(final String currentIxnModeIfAny) { 
        return ObjectUtil.refEquals(ixnModeIfAny, currentIxnModeIfAny);
    }

    public String getIxnModeIfAny() {
        return ixnModeIfAny;
    }

    public FrameWidgetAdapter getFrameAdapter() {
        return frameWidget;
    }

    /**
     * Indicates whether this is a root frame in its own mode.
     */
    public boolean isRootForItsMode() {
        return root;
    }

    /**
     * @param fd the other frame definition
     * @return true if the other frame definition has the same frame type ID
     */
    public final boolean sameAs(final FrameDefinition fd) {
        // Only the frame type ID is compared. Owner, root flag and mode are ignored, and a null
        // argument throws.
        return fd.getFrameTypeId().equals(frameTypeId);
    }
}
