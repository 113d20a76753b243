package com.raltelin.up.ua.common.interaction;

import com.raltelin.up.ua.common.action.Action;
import com.raltelin.up.ua.common.frame.Frame;
import com.raltelin.up.ua.common.frame.FrameDefinition;
import com.raltelin.up.ua.common.frame.FrameDefinitionManager;
import com.raltelin.up.ua.common.frame.UaUiPlatformFrame;
import com.raltelin.up.ua.common.interaction.data.FieldPathParams;
import com.raltelin.up.ua.common.widget.parser.FrameWidgetAdapter;
import com.raltelin.util.j2me.collections.WlArrayList;

/**
 * Represents the frames that are currently part of the UA interface, that is,
 * the frames stacked over each other.
 *
 * (Visually it may or may not appear as an actual stack, but logically this
 * is what occurs.)
 */
public final class IxFrameStack {
    /**
     * Index 0 is the bottom of the stack; the last element is the top.
     */
    private final WlArrayList frames = new WlArrayList(2);
    private final FrameDefinitionManager frameMgr;
    private final IxManager ixMgr;

    public IxFrameStack(FrameDefinitionManager frameManager, IxManager ixMgr) {
        if (frameManager == null || ixMgr == null) {
            throw new IllegalArgumentException();
        }

        frameMgr = frameManager;
        this.ixMgr = ixMgr;
    }

    public boolean empty() {
        return frames.getIsEmpty();
    }

    /**
     * Returns the Frame for the top frame on the stack, if any.
     */
    public Frame getTopFrameIfAny() {
        return (empty()) ?
               (Frame)null :
               getFrameAt(frames.getSize() - 1);
    }

    /**
     * Returns the UaUiPlatformFrame for the top frame on the stack, if any.
     */
    public UaUiPlatformFrame getPlatformFrameForTopIxFrameIfAny() {
        final Frame topFrame = getTopFrameIfAny();
        return (topFrame != null) ? topFrame.getPlatformFrame() : null;
    }

    /**
     * Returns the FrameWidgetAdapter for the top frame on the stack, if any.
     */
    public FrameWidgetAdapter getIxnFrameAdapterForTopIxFrameIfAny() {
        final Frame topFrame = getTopFrameIfAny();
        return (topFrame != null) ? topFrame.getFrameAdapter() : null;
    }

    /**
     * Returns an array of all Frames belonging to the given interaction,
     * or null if none were found.
     * @param ix an Interaction object
     */
    public Frame[] getFramesForIxIfAny(Interaction ix) {
        // Returns null rather than an empty array when no frame belongs to ix.
        final WlArrayList result = new WlArrayList(3);
        for (int i = 0; i < frames.getSize(); i++) {
            final Frame frame = (Frame)frames.get(i);
            if (frame.belongsTo(ix)) {
                result.add(frame);
            }
        }

        final Frame[] framesToReturn;
        if (result.getIsEmpty()) {
            framesToReturn = null;
        }
        else {
            framesToReturn = new Frame[result.getSize()];
            result.toArray(framesToReturn);
        }
        return framesToReturn;
    }

    /**
     * Pushes a new root frame for the given interaction.
     * @param ix an interaction
     * @throws Exception if something goes wrong
     */
    public void pushRootFrameFor(Interaction ix) throws Exception {
        // Pushes on top without removing existing frames, using navigation method 0 and no cookie.
        bringFrameToTop(createRootIxFrame(ix), ix, ix.getModeContextParams(), 0, null);
    }

    /**
     * Brings a frame of the requested type to the top of the stack, reusing an
     * existing one unless a new frame is requested.
     * @param frameDisplaySpec what frame to show, for which interaction and with which params
     * @throws Exception if something goes wrong
     */
    public void showFrame(Action.FrameDisplaySpec frameDisplaySpec) throws Exception {

        final String frameTypeId = frameDisplaySpec.getTargetFrameTypeId();
        final Interaction ix = frameDisplaySpec.getIxn();
        final FieldPathParams params = frameDisplaySpec.getFrameParams();
        final boolean createNewFrame = frameDisplaySpec.isCreateNewFrame();
        final int navigationMethod = frameDisplaySpec.getNavigationMethod();
        final Object cookie = frameDisplaySpec.getCookie();

        Frame frame = null;
        // Reuse takes the topmost frame of that type out of the stack so it can be re-added on
        // top. A reused frame keeps the interaction it was built with; the spec's ix is only used
        // to mark it viewed.
        if (!createNewFrame) {
            frame = removeFrameOfType(frameTypeId);
        }
        if (frame == null) {
            final FrameDefinition frameTypeDef = frameMgr.getFrameDefinitionById(frameTypeId);
            if (frameTypeDef != null) {
                frame = new Frame(frameTypeDef, ix);
            }
        }
        if (frame == null) {
            // Reached only when nothing was removed above, so the stack is unchanged when this
            // throws.
            throw new RuntimeException("Frame definition not found.");
        }
        bringFrameToTop(frame, ix, params, navigationMethod, cookie);
    }

    /**
     * Switches the top IxFrame showing to this new one.
     */
    public void switchToInteraction(Interaction ix) throws Exception {
        final Frame top = getTopFrameIfAny();
        // Same interaction already on top: the stack is kept and the interaction is only marked
        // viewed. Otherwise every frame, including those of other interactions, is dropped.
        if (top != null && top.belongsTo(ix)) {
            ix.setIxViewed();
            // all done
        }
        else {
            clear();
            // clearing and pushing a new ix frame!
            bringFrameToTop(createRootIxFrame(ix), ix, ix.getModeContextParams(), 0, null);
        }
    }

    /**
     * Removes and returns the top frame, if any.
     */
    public Frame popTopmostFrameIfAny() {
        return (empty()) ?
               (Frame)null :
               (Frame)frames.remove(frames.getSize() - 1);
    }

    /**
     * Removes all frames whose interaction is no longer known to the
     * interaction manager.
     *
     * @return true if the stack was modified.
     */
    public boolean removeAllFramesForDisposedIx() {
        boolean stackChanged = false;

        /* Do this in reverse order so as to
           not clobber our indices, due to removals. */
        final int numFrames = frames.getSize();
        for (int i = numFrames - 1; i >= 0; i--) {
            final Frame frame = getFrameAt(i);
            final String ixId = frame.getInteractionId();
            // A frame survives only while the manager still returns its interaction by id.
            final Interaction ix = ixMgr.getInteractionById(ixId);
            if (ix == null) {
                /** The ix has been deleted, so get rid of this frame. **/
                frames.remove(i);
                stackChanged = true;
            }
        }
        return stackChanged;
    }

    /**
     * Remove all frames for Ix that don't currently match the Ix's mode.
     *
     * @param ix Interaction
     */
    public void removeFramesNotMatchingIxMode(Interaction ix) {
        final String currentIxnModeIfAny = ix.getCurrentModeIfAny();

        /* Do this in reverse order so as to
           not clobber our indices, due to removals. */
        for (int i = frames.getSize() - 1; i >= 0; i--) {
            final Frame frame = (Frame)frames.get(i);
            // Frames of other interactions are never touched here.
            if (frame.belongsTo(ix) && !frame.getDefinition().belongsToMode(currentIxnModeIfAny)) {
                frames.remove(i);
            }
        }
    }

    /**
     * Update any existing Frames of the given old definition with the new definition.
     *
     * Returns true if any updates were made, false otherwise.
     *
     * @param definition FrameDefinition
     * @param oldDefinitionIfAny old FrameDefinition if any
     */
    public boolean updateDefinition(FrameDefinition definition, FrameDefinition oldDefinitionIfAny) {
        boolean result = false;

        for (int i = frames.getSize() - 1; i >= 0; i--) {
            final Frame frame = (Frame)frames.get(i);

            /** Frame found with the old definition, so give it the new one **/
            if (frame.getDefinition() == oldDefinitionIfAny) {
                frame.updateDefinition(definition);
                result = true;
            }
        }

        return result;
    }

    public void clear() {
        frames.clear();
    }

    private Frame getFrameAt(int index) {
        return (Frame)frames.get(index);
    }

    /**
     * Remove the topmost frame of the specified type, and return it (or null if there is none).
     */
    private Frame removeFrameOfType(String frameTypeId) {
        for (int i = frames.getSize() - 1; i >= 0; i--) {
            final Frame currentFrame = getFrameAt(i);
            // frameTypeId must not be null, since equals is called on it. Searching from the top
            // means the most recent frame of the type is chosen.
            if (frameTypeId.equals(currentFrame.getDefinition().getFrameTypeId())) {
                return (Frame)frames.remove(i);
            }
        }
        return null;
    }

    private final Frame createRootIxFrame(Interaction ix) {
        return new Frame(frameMgr.getRootFrameFor(ix), ix);
    }

    /**
     * Bring the given IxFrame to the top of the frame stack.
     * Then prepare that frame for display.
     * @throws Exception if something goes wrong.
     */
    private final void bringFrameToTop(Frame frame, Interaction ix, FieldPathParams paramsIfAny,
                                       int navigationMethod, Object cookie) throws Exception {
        // The frame is added before setIxViewed and prepareForDisplay, so listeners notified from
        // there already see it on top. If prepareForDisplay throws, the frame stays on the stack.
        frames.add(frame);
        if (ix != null) {
            ix.setIxViewed();
        }
        /* If null params passed, we want them to default to a null object: */
        frame.prepareForDisplay(paramsIfAny != null ? paramsIfAny : FieldPathParams.NULL_PARAMS,
                                navigationMethod, cookie);
    }
}
