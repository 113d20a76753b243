package com.raltelin.up.ua.common.frame;

import com.raltelin.up.ua.common.interaction.Interaction;
import com.raltelin.up.ua.common.interaction.data.FieldPathParams;
import com.raltelin.up.ua.common.util.Log;
import com.raltelin.up.ua.common.widget.parser.FrameWidgetAdapter;
import com.raltelin.util.ObjectUtil;

/**
 * Represents a data frame instance.
 */
public final class Frame {

    public interface Provider {

        /**
         * Returns the frame if there is one, null otherwise.
         * 
         * @return the frame, or null if no such frame.
         */
        Frame getFrameIfAny();
    }

    public static final int NAVIG_FRAME_LINK = 0;

    public static final int NAVIG_BACK = 1;

    public static final int NAVIG_BOOKMARK = 2;

    public static final int NAVIG_REFRESH = 3;

    /** Field path parameters used to obtain the data snapshot for this frame. */
    private FieldPathParams fieldPathParams;

    /** Interaction data this frame belongs to. */
    private final Interaction ix;

    /** Frame definition for this frame. */
    private FrameDefinition definition;

    private boolean invalid;

    public Frame(final FrameDefinition definition, final Interaction ix) {
        // Starts with NULL_PARAMS rather than null, so getters and comparisons never see null
        // before the first prepare.
        this.fieldPathParams = FieldPathParams.NULL_PARAMS;
        this.invalid = false;

        if (definition == null || ix == null) {
            throw new IllegalArgumentException();
        }

        this.definition = definition;

        this.ix = ix;
    }

    public final void prepareForDisplay(final FieldPathParams fieldPathParams,
            final int navigAction, final Object keySel) {
        // When same() reports the params equal, the existing instance is kept.
        final boolean paramsEqual = FieldPathParams.same(fieldPathParams, this.fieldPathParams);

        if (!paramsEqual) {
            this.fieldPathParams = fieldPathParams;
        }

        if (definition == null) {
            Log.warn("No frame definition to prepare.");
        } else {
            // Data is populated before display listeners are notified, so listeners see the new
            // data.
            updateNativeFrame(false);

            definition.getFrameAdapter().notifyDisplayListeners(navigAction, keySel);
        }
    }

    /**
     * Update this frame with a dynamic data update.
     */
    public void dataUpdated() {
        Log.info("Processing dynamic data update.");
        // true marks a dynamic update, unlike prepareForDisplay and updateParams, which pass
        // false.
        updateNativeFrame(true);
    }

    /**
     * Updates the params of this frame.
     * @param fieldPathParams the new params
     */
    public void updateParams(final FieldPathParams fieldPathParams) {
        this.fieldPathParams = fieldPathParams;
        updateNativeFrame(false);
    }

    /**
     * Refreshes the frame if its definition has been replaced since it was
     * last prepared for display.
     */
    public void refresh() {
        if (invalid) {
            // The flag is cleared first, so each definition change causes exactly one refresh.
            invalid = false;
            prepareForDisplay(fieldPathParams, NAVIG_REFRESH, null);
        }
    }

    public void updateDefinition(final FrameDefinition definition) {
        if (definition == null) {
            throw new IllegalArgumentException();
        }

        this.definition = definition;
        // The new definition is only stored here. Nothing is redrawn until refresh() runs.
        this.invalid = true;
    }

    /**
     * Update the native frame with data and updated widgets.
     */
    private void updateNativeFrame(final boolean isDynamicDataUpdate) {

        if (definition == null) {
            Log.warn("No frame definition to prepare.");
        } else {

            definition.getFrameAdapter().populateFrameData(ix, fieldPathParams,
                    isDynamicDataUpdate, this);
        }
    }

    /**
     * Tests whether this frame belongs to the given interaction.
     *
     * @param ix the interaction to test against
     * @return true if this frame belongs to the interaction, false otherwise
     */
    public boolean belongsTo(final Interaction ix) {
        boolean rval = false;

        // A null argument gives false.
        if (this.ix == null || ix == null) {

        } else {

            // Frames match on interaction ID, not on object identity.
            rval = this.ix.getId().equals(ix.getId());
        }
        return rval;
    }

    /**
     * Gets the frame definition for this frame.
     *
     * @return the frame definition.
     */
    public FrameDefinition getDefinition() {
        return definition;
    }

    public String getTitle() {
        return definition.getLabel();
    }

    public FrameWidgetAdapter getFrameAdapter() {
        if (definition != null) {
            return definition.getFrameAdapter();
        }
        return null;
    }

    public String getInteractionId() {
        return ix.getId();
    }

    public Interaction getInteraction() {
        return ix;
    }

    public FieldPathParams getFieldPathParams() {
        return fieldPathParams;
    }

    /**
     * Returns true if this frame is a root frame given current state.
     * @param currentIxnModeIfAny current ixn mode to test against
     */
    public boolean isRootForModeIfAny(final String currentIxnModeIfAny) {
        return definition.isRootForModeIfAny(currentIxnModeIfAny);
    }

    /**
     * Get the native frame representing this frame.
     *
     * @return the native frame
     */
    public UaUiPlatformFrame getPlatformFrame() {
        // Unlike getFrameAdapter, this does not check for a null definition.
        final FrameWidgetAdapter frameAdapter = definition.getFrameAdapter();

        return frameAdapter.getNativeFrame();
    }

    /**
     * Tests if a set of frames all have the same params.
     *
     * @param frames frames to check
     * @return true if all frames have the same params
     */
    public static final boolean haveSameParams(final Frame[] frames) {
        if (frames == null) {
            throw new IllegalArgumentException();
        }

        // At least one frame is required, because frames[0] is read unconditionally. A single
        // frame always has the same params.
        if (frames.length == 1) {
            return true;
        }

        final FieldPathParams setParams = frames[0].getFieldPathParams();

        for (int i = 1; i < frames.length; i++) {
            if (!ObjectUtil.refEquals(setParams, frames[i].getFieldPathParams())) {
                return false;
            }
        }

        return true;
    }

}
