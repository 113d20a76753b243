/*
 * Builds a "syncup" LwElement describing the current client state: one "inv" child per invocation,
 * each with "ix" children for its Interactions, one "frameDef" child per frame set owned by an
 * Interaction class, and one "menu" child. Each createSyncupMessage call makes a fresh inner
 * SyncupMessage that reads the four managers given to the constructor at that moment, so nothing
 * is cached between calls. Children appear in that order: invocations first, then frame
 * definitions, then the menu.
 */
package com.raltelin.up.ua.common.app;

import com.raltelin.up.ua.common.frame.FrameDefinitionManager;
import com.raltelin.up.ua.common.frame.FrameSet;
import com.raltelin.up.ua.common.interaction.Interaction;
import com.raltelin.up.ua.common.interaction.IxManager;
import com.raltelin.up.ua.common.invocation.Invocation;
import com.raltelin.up.ua.common.invocation.InvocationManager;
import com.raltelin.up.ua.common.util.LwElement;
import com.raltelin.util.j2me.collections.WlArrayList;

import java.util.Enumeration;
import java.util.Hashtable;

/**
 * Generates <code>syncup</code> messages. A syncup message lists the
 * current Invocations with their Interactions, the frame definitions
 * that belong to Interaction classes and the timestamp of the main menu.
 */
public final class SyncupManagerImpl {
   private final InvocationManager invMgr;
   private final IxManager ixMgr;
   private final FrameDefinitionManager frameDefMgr;
   private final MainMenu.Provider mainMenuProvider;
   
   /**
    * @param invMgr The invocation manager.
    * @param ixMgr The Interactions manager.
    * @param frameDefMgr The frame definition manager.
    * @param mainMenuProvider Provides the current main menu.
    */
   public SyncupManagerImpl (InvocationManager invMgr, IxManager ixMgr, 
      FrameDefinitionManager frameDefMgr, MainMenu.Provider mainMenuProvider) {
      // All four collaborators are required; rejecting null here lets message building use them
      // without checks.
      if ((invMgr == null) || (ixMgr == null) || (frameDefMgr == null) || (mainMenuProvider == null)) {
         throw new IllegalArgumentException();
      }
      this.invMgr = invMgr;
      this.ixMgr = ixMgr;
      this.frameDefMgr = frameDefMgr;
      this.mainMenuProvider = mainMenuProvider;
   }
   
   /**
    * Creates a <code>syncup</code> message, an lwel element.
    * @return The syncup message. Never <code>null</code>.
    */
   public LwElement createSyncupMessage () {
      // A new helper per call keeps no state between messages.
      final SyncupMessage msg = new SyncupMessage();
      return msg.toLwElement();
   }
   
   private final class SyncupMessage {
      final SyncupManagerImpl manager = SyncupManagerImpl.this;
      
      public LwElement toLwElement () {
         final LwElement e = new LwElement("syncup");
         // The call order fixes the order of the children in the element.
         addInvocationsIxs(e);
         addFrameDefinitions(e);
         addMenuDefinition(e);
         return e;
      }
      
      private void addFrameDefinitions (LwElement parent) {
         // Keys are owner class ids and values FrameSets; Hashtable enumeration order is
         // undefined, so frameDef order can differ between messages.
         final Hashtable frameSets = manager.frameDefMgr.getFrameSets();
         final Enumeration owners = frameSets.keys();
         while (owners.hasMoreElements()) {
            final String owner = (String) owners.nextElement();
            final FrameSet frameSet = (FrameSet) frameSets.get(owner);
            // Frame sets not owned by an Interaction class are skipped here.
            if (frameSet.belongsToIxClass()) {
               final long timestamp = frameSet.getTimestamp();
               final LwElement frameDef = new LwElement("frameDef");
               frameDef.setAttribute("classId", owner);
               frameDef.setAttribute("timestamp", timestamp);
               parent.appendChild(frameDef);
            }
         }
      }

      private void addMenuDefinition (LwElement e) {
         final LwElement menu = new LwElement("menu");
         // The menu element is always appended; it carries a timestamp only when a main menu
         // exists, otherwise it is empty.
         final MainMenu mainMenu = manager.mainMenuProvider.getMainMenuIfAny();
         if (mainMenu != null) {
            menu.setAttribute("timestamp", mainMenu.getTimestamp());
         }
         e.appendChild(menu);
      }
      
      private void addInvocationsIxs (
         final LwElement e) {
         // Maps an invocation id to its list of Interactions; fetched once and shared across all
         // invocations.
         final Hashtable ixTable = manager.ixMgr.getInteractionInvocationTable();
         final Enumeration invs = manager.invMgr.getInvocations();
         while (invs.hasMoreElements()) {
            final Invocation inv = (Invocation) invs.nextElement();
            final LwElement invElem = createInvocationElement(inv);
            e.appendChild(invElem);
            appendInteractions(inv, invElem, ixTable);
         }
      }

      private void appendInteractions (final Invocation inv, final LwElement invElem,
         final Hashtable ixTable) {
         // No entry for the invocation id leaves its inv element with no ix children.
         final WlArrayList/*<Interaction>*/ ixsVector = 
            (WlArrayList/*<Interaction>*/) ixTable.get(inv.getId());
         if (ixsVector != null) {
            final int numIxs = ixsVector.getSize();
            for (int i=0; i < numIxs; ++i) {
               final Interaction ix = (Interaction) ixsVector.get(i);
               appendIxElement(invElem, ix);
            }
         }
      }

      private void appendIxElement (final LwElement invElem,
         final Interaction ix) {
         final LwElement ixElem = new LwElement("ix");
         invElem.appendChild(ixElem);
         ixElem.setAttribute("id", ix.getId());
         ixElem.setAttribute("name", ix.getName());
         ixElem.setAttribute("state", ix.getState());
         // -1 marks missing ix data; for example, data with sequence number 7 gives dataSeqNum 7,
         // and no data gives -1.
         int dataSeqNum = -1;
         if (ix.getIxData() != null) {
            dataSeqNum = ix.getIxData().getSeqNum();
         }
         ixElem.setAttribute("dataSeqNum", dataSeqNum);
         // The class attribute is written only when the Interaction has a class.
         if (ix.hasIxClass()) {
            ixElem.setAttribute("class", ix.getInteractionClassId());
         }
         if (ix.getCurrentModeIfAny() != null) {
            ixElem.setAttribute("ixModeId", ix.getCurrentModeIfAny());
         }
         // The timestamp and frameSetId attributes appear only when a frame set is found for this
         // Interaction.
         final FrameSet frameSet = manager.frameDefMgr.getFrameSetFor(ix);
         if (frameSet != null) {
            ixElem.setAttribute("timestamp", frameSet.getTimestamp());
            ixElem.setAttribute("frameSetId", frameSet.getFrameSetId());
         } //else no cached frame definition
      }

      private LwElement createInvocationElement (final Invocation inv) {
         final LwElement result = new LwElement("inv");
         result.setAttribute("id", inv.getId());
         // The modalIxId attribute is written only when the invocation has a modal Interaction.
         if (inv.getModalIxnIdIfAny() != null) {
            result.setAttribute("modalIxId", inv.getModalIxnIdIfAny());
         }
         return result;
      }
   }
}
