/*
 * Holds the frame definitions one owner received in a single delivery, kept in arrival order,
 * along with the owner type, timestamp, dim state, frame set id and bookmark flag. Every lookup is
 * a linear scan of that list. The root frame search runs from the end, so the last matching
 * definition added wins. Every other search runs from the start, so the first match wins.
 * findMatchingDefinitionIFAny lets a newly received definition be paired with its counterpart in
 * the set it replaces.
 */
package com.raltelin.up.ua.common.frame;

import com.raltelin.up.ua.common.rd.dim.RdDimNamespace;
import com.raltelin.up.ua.common.util.ObjectUtil;
import com.raltelin.up.ua.common.widget.parser.FrameWidgetAdapter;
import com.raltelin.up.ua.common.widget.parser.WidgetAdapter;
import com.raltelin.util.j2me.collections.WlArrayList;

public final class FrameSet {
    private final WlArrayList frameDefList;
    /**
     * frame set id, taken from the root frame definition
     */
    private String frameSetId;

    /**
     * whether frame set supports bookmarks
     */
    private boolean supportsBookmarks = false;
    private String framesOwnerType;
    private final long timestamp;
    private final RdDimNamespace dsDimState;

    /**
     * Owner type and dim state are mandatory, and a null for either throws
     * IllegalArgumentException; numFrames is only handed to the list constructor.
     */
    public FrameSet(int numFrames, String framesOwnerType, long timestamp, RdDimNamespace dsDimState) {
        if(framesOwnerType == null || dsDimState == null) {
            throw new IllegalArgumentException();
        }

        frameDefList = new WlArrayList(numFrames);
        this.framesOwnerType = framesOwnerType;
        this.timestamp = timestamp;
        this.dsDimState = dsDimState;
    }

    public FrameDefinition getRootFrameDefFor(String currentModeIfAny) {
        // Scanning backwards means that when several definitions are root for the same mode, the
        // one added last is returned; null when none qualifies.
        for(int i = frameDefList.getSize() - 1; i >= 0; i--) {
            FrameDefinition frameDef = (FrameDefinition) frameDefList.get(i);
            if(frameDef.isRootForModeIfAny(currentModeIfAny)) {
                return frameDef;
            }
        }
        return null;
    }

    public void addFrameDefinition(FrameDefinition frame) {
        frameDefList.add(frame);
    }

    public long getTimestamp() {
        return timestamp;
    }

    /**
     * True only when the owner type is exactly "class".
     */
    public boolean belongsToIxClass() {
        return "class".equals(framesOwnerType);
    }

    /**
     * Returns the backing list itself, not a copy.
     */
    public WlArrayList getFrameDefinitions() {
        return frameDefList;
    }

    /**
     * Attempts to match given frame def with a frame definition of this frame set
     * @return null iff no match found
     */
    public FrameDefinition findMatchingDefinitionIFAny(FrameDefinition frameDef) {
        String ixnModeToMatch = frameDef.getIxnModeIfAny();

        FrameDefinition candidate;
        for(int i = 0, numFrames = frameDefList.getSize(); i < numFrames; i++) {
            candidate = (FrameDefinition) frameDefList.get(i);

            // A candidate matches only if all three agree: the interaction mode and the label,
            // each compared with ObjectUtil.refEquals, and whether each is root for the given
            // definition's mode. The first candidate in list order that matches wins.
            if(ObjectUtil.refEquals(ixnModeToMatch, candidate.getIxnModeIfAny())
                    && frameDef.isRootForModeIfAny(ixnModeToMatch) == candidate.isRootForModeIfAny(ixnModeToMatch)
                    && ObjectUtil.refEquals(candidate.getLabel(), frameDef.getLabel())) {
                return candidate;
            }
        }

        return null;
    }

    public void setFrameSetId(String frameSetId) {
        this.frameSetId = frameSetId;
    }

    public String getFrameSetId() {
        return frameSetId;
    }

    public boolean hasFrameTypeWithId(String frameTypeId) {
        final int numFrameDefs = frameDefList.getSize();
        for(int i = 0; i < numFrameDefs; i++) {
            FrameDefinition frameDef = (FrameDefinition) frameDefList.get(i);
            // The argument must be non-null, since equals is called on it; a null id throws
            // NullPointerException whenever the list is non-empty.
            if(frameTypeId.equals(frameDef.getFrameTypeId())) return true;
        }
        return false;
    }

    public String getFrameIdForTitle(String frameTitle) {
        String result = null;
        for(int i = 0, numFrames = frameDefList.getSize(); i < numFrames; i++) {
            FrameDefinition candidate = (FrameDefinition) frameDefList.get(i);
            // Returns the frame type id of the first definition whose label matches the title, or
            // null when none does.
            if(ObjectUtil.refEquals(candidate.getLabel(), frameTitle)) {
                result = candidate.getFrameTypeId();
                break;
            }
        }
        return (result);
    }

    public boolean getSupportsBookmarks() {
        return supportsBookmarks;
    }

    public void setSupportsBookmarks(boolean bookmarkable) {
        this.supportsBookmarks = bookmarkable;
    }

    public WidgetAdapter getWidgetForFieldPath(int fieldPathId) {
        WidgetAdapter result = null;

        for(int i = 0, numFrames = frameDefList.getSize(); i < numFrames; i++) {
            FrameDefinition frame = (FrameDefinition) frameDefList.get(i);
            FrameWidgetAdapter controller = frame.getFrameAdapter();
            // Frames without an adapter are skipped; the first adapter that knows the field path
            // supplies the widget, otherwise null.
            if(controller != null) {
                result = controller.getWidgetForFieldPath(fieldPathId);
                if(result != null) {
                    break;
                }
            }
        }

        return (result);
    }

    public RdDimNamespace getDsDimState() {
        return dsDimState;
    }
}
