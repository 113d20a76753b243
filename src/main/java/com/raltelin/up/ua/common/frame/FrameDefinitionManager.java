/*
 * Keeps the frame definitions received from the server, indexed two ways: by frame type id across
 * all owners, and grouped into a FrameSet per owner key. frameDefinitionsReceived reads every
 * "frameType" child element of one document node into a new FrameSet, which replaces the owner's
 * previous set. Each element gets its own widget parser, and each definition is registered in both
 * maps. The listener is told about each one together with its matching definition from the
 * replaced set. Ids that only the replaced set had are then dropped. Lookups by Interaction derive
 * the same owner key to find the set, then pick the root frame for the interaction's current mode.
 */
package com.raltelin.up.ua.common.frame;

import com.raltelin.up.ua.UpsUaXmlNamespace;
import com.raltelin.up.ua.common.interaction.Interaction;
import com.raltelin.up.ua.common.rd.dim.RdDimNamespace;
import com.raltelin.up.ua.common.util.Log;
import com.raltelin.up.ua.common.util.XmlUtil;
import com.raltelin.up.ua.common.widget.parser.FrameWidgetAdapter;
import com.raltelin.up.ua.common.widget.parser.FrameWidgetParserImpl;
import com.raltelin.up.ua.common.widget.parser.WidgetParserFactory;
import com.raltelin.up.ua.common.xml.parser.Document;
import com.raltelin.util.j2me.collections.WlArrayList;

import java.util.Hashtable;
import java.util.Vector;

/**
 * Manages frame definitions, frames, and associated form widget descriptions.
 */
public final class FrameDefinitionManager implements FrameWidgetAdapter.Provider {

    // Hashtable<String, FrameDefinition>
    private final Hashtable framesByIdMap = new Hashtable();

    // Hashtable<String, FrameSet>
    private final Hashtable frameSetMap = new Hashtable(15);
    private final WidgetParserFactory parserFactory;

    private final Listener listener;

    /**
     * Both collaborators are required; a null for either throws IllegalArgumentException before
     * any field is set.
     */
    public FrameDefinitionManager(WidgetParserFactory parserFactory, Listener listener) {
        if(parserFactory == null || listener == null) {
            throw new IllegalArgumentException();
        }
        this.parserFactory = parserFactory;
        this.listener = listener;
    }

    /**
     * Processes the frame definitions of a frame set received in the given document.
     */
    public void frameDefinitionsReceived(Document document, final int frameDefinitionNodeId, final long timestamp,
            final String framesOwnerType, final String framesOwner, RdDimNamespace.WithJoinRelFactory dsDimStateWithJoinRelFactory) {

        // Note: the entire frame set is in a single document
        Vector frameElements = XmlUtil.getChildElements(document, frameDefinitionNodeId, "frameType");
        int numChildren = frameElements.size();
        // The set is created empty with capacity for every element, and it shares the dim state of
        // the factory that will also build each frame's parser.
        FrameSet frameSet = new FrameSet(numChildren, framesOwnerType, timestamp, dsDimStateWithJoinRelFactory.getDimState());

        // add the new frame set to the frameset map, replacing any previous frameset with the same owner.
        FrameSet oldFrameSet = (FrameSet) frameSetMap.put(framesOwner, frameSet);
        if(oldFrameSet != null && Log.getIsDebugEnabled()) {
            Log.debug("Previous frameset: " + oldFrameSet.getFrameSetId());
        }

        // Process each frame definition from the received document
        Integer feId;
        // Ends up true if any single frame is bookmarkable; for example, three frames with only
        // the second bookmarkable still mark the whole set as supporting bookmarks.
        boolean bookmarkable = false;
        for(int i = 0; i < numChildren; i++) {
            feId = (Integer) frameElements.elementAt(i);

            final String frameTypeId = document.getAttributeValue(feId, UpsUaXmlNamespace.IA_FRAME_TYPE_FRAME_TYPE_ID);
            // Only the exact string "true" makes a root frame; any other value, including a
            // missing attribute, counts as non-root.
            final boolean isRoot = "true".equals(document.getAttributeValue(feId, UpsUaXmlNamespace.IA_FRAME_TYPE_ROOT));

            // Build the frame's widget tree from the frame element node
            final FrameWidgetParserImpl parser = parserFactory.createParser(dsDimStateWithJoinRelFactory);
            final FrameWidgetAdapter frameController = parser.buildFrame(document, feId, isRoot);
            if(frameController.isBookmarkable()) {
                bookmarkable = true;
            }

            // get interaction mode for this frame, if any
            String ixModeIfAny = document.getAttributeValue(feId, UpsUaXmlNamespace.IA_FRAME_TYPE_IXN_MODE);

            // If several elements are marked root, each call overwrites the id, so the last root
            // in document order supplies the frame set id.
            if(isRoot) {
                // set the frameset id
                String frameSetId = document.getAttributeValue(feId, UpsUaXmlNamespace.IA_FRAME_TYPE_FRAME_SET_ID);
                frameSet.setFrameSetId(frameSetId);
            }

            // Construct the new frame definition from the data and local reference
            FrameDefinition frameDef = new FrameDefinition(frameTypeId, framesOwner, isRoot, ixModeIfAny, frameController);

            // The old set is passed along so each new definition can be paired with its
            // predecessor before the obsolete ids are pruned below.
            addFrameDefinition(frameSet, oldFrameSet, frameDef);
        }
        frameSet.setSupportsBookmarks(bookmarkable);

        // remove obsolete frame definitions from the manager's map of definitions
        if(oldFrameSet != null) {
            WlArrayList defs = oldFrameSet.getFrameDefinitions();
            int numOldFrames = defs.getSize();
            for(int i = 0; i < numOldFrames;i++) {
                FrameDefinition def = (FrameDefinition) defs.get(i);
                if(!frameSet.hasFrameTypeWithId(def.getFrameTypeId())) {
                    if(Log.getIsDebugEnabled()) {
                        Log.debug("Removing frame: " + def.getFrameTypeId());
                    }
                    framesByIdMap.remove(def.getFrameTypeId());
                }
            }
        }
    }


    private void addFrameDefinition(FrameSet frameSet, FrameSet oldFrameSet,
            FrameDefinition frameDef) {
        String frameTypeId = frameDef.getFrameTypeId();

        // add frame def to manager's map
        framesByIdMap.put(frameTypeId, frameDef);

        // add frame def to frame set
        frameSet.addFrameDefinition(frameDef);

        // find corresponding old frame def if any
        FrameDefinition oldDefinition = null;
        if(oldFrameSet != null) {
            // The predecessor is found by mode, root status and label, not by frame type id.
            oldDefinition = oldFrameSet.findMatchingDefinitionIFAny(frameDef);
        }

        // The listener receives null as the old definition when there was no previous set or
        // nothing in it matched.
        if(listener != null) {
            listener.frameDefinitionUpdated(frameDef, oldDefinition);
        }
    }

    /**
     * Returns null for an id that was never received, or that was pruned or cleared.
     */
    public FrameDefinition getFrameDefinitionById(String frameId) {
        return (FrameDefinition) framesByIdMap.get(frameId);
    }

    /**
     * Throws a RuntimeException naming the mode when the interaction has no frame set or its set
     * has no root for the current mode; it never returns null.
     */
    public FrameDefinition getRootFrameFor(Interaction ixn) {
        FrameDefinition frameDef = null;
        FrameSet frameSet = getFrameSetFor(ixn);
        if(frameSet != null) {
            frameDef = frameSet.getRootFrameDefFor(ixn.getCurrentModeIfAny());
        }

        if(frameDef == null) {
            throw new RuntimeException("No root frame for interaction mode (" + ixn.getCurrentModeIfAny() + ")");
        }

        return frameDef;
    }

    public FrameSet getFrameSetFor(Interaction interaction) {
        // This key has to equal the framesOwner string passed to frameDefinitionsReceived. The key
        // is the interaction's own id when it owns its frames, otherwise its class id, so all
        // interactions of one class share a set.
        String ownerKey = ((interaction.getIxOwnsFrames()) ?
            interaction.getId() : interaction.getInteractionClassId());
        return (FrameSet) frameSetMap.get(ownerKey);
    }

    /**
     * A null interaction or an owner with no frame set yields false rather than an exception.
     */
    public boolean isFramesForIxnSupportsBookmarks(Interaction ixn) {
        boolean result = false;
        if(ixn != null) {
            FrameSet frameSet = getFrameSetFor(ixn);
            if(frameSet != null && frameSet.getSupportsBookmarks()) {
                result = true;
            }
        }
        return (result);
    }

    /**
     * Hands out the live map, so changes made through it change this manager's state.
     */
    public Hashtable getFrameSets() {
        return frameSetMap;
    }

    /**
     * Both maps are emptied, so later lookups return null and getRootFrameFor throws until
     * definitions are received again.
     */
    public void clearAllState() {
        frameSetMap.clear();
        framesByIdMap.clear();
    }

    public FrameWidgetAdapter getRootFrameAdapterForIxn(Interaction ixn) {
        // getRootFrameFor throws instead of returning null when no root frame exists.
        FrameDefinition rootFrameDef = getRootFrameFor(ixn);
        return (rootFrameDef != null) ? rootFrameDef.getFrameAdapter() : null;
    }

    /**
     * Called once per received frame definition, in document order, while frameDefinitionsReceived
     * is running.
     */
    public interface Listener {
        void frameDefinitionUpdated(FrameDefinition frameDef, FrameDefinition oldFrameDef);
    }
}
