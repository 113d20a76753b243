/*
 * Turns a parsed XML message document into an IncomingMessage. fromXml takes the first child
 * element of the document root, and createMessage picks the message class by that element's node
 * name index; when no known index matches, it logs a warning and returns null. If the supplied
 * condition is true at the start of a parse, a fixed "Preparing data" operation is added to the
 * synchronous operation set for that parse, and both the add and the later removal are posted to
 * the event thread. Composite messages receive this undomer as well as the document.
 */
package com.raltelin.up.ua.common.incoming;

import com.raltelin.up.ua.UpsUaXmlNamespace;
import com.raltelin.up.ua.common.platform.Platform;
import com.raltelin.up.ua.common.progress.UserSynchronousOperation;
import com.raltelin.up.ua.common.progress.UserSynchronousOperationSet;
import com.raltelin.up.ua.common.util.Log;
import com.raltelin.up.ua.common.util.UaBooleanCondition;
import com.raltelin.up.ua.common.util.XmlUtil;
import com.raltelin.up.ua.common.xml.parser.Document;

public final class DapUndomer implements IncomingMessage.Undomer {
  private final UserSynchronousOperationSet syncOpSet;
  private final UaBooleanCondition shouldPerformSyncUndoming;
  /**
   * One operation instance is reused for every parse, so each add and its matching remove refer to
   * the same object.
   */
  private final UserSynchronousOperation parsingSyncOp = new UserSynchronousOperation.WithFixedMessage(
      "Preparing data");

  public DapUndomer(
      final UserSynchronousOperationSet syncOpSet,
      final UaBooleanCondition shouldPerformSyncUndoming) {
    // Both collaborators are required; a null argument fails at construction rather than on the
    // first message.
    if (syncOpSet == null || shouldPerformSyncUndoming == null) {
      throw new IllegalArgumentException();
    }
    this.syncOpSet = syncOpSet;
    this.shouldPerformSyncUndoming = shouldPerformSyncUndoming;
  }

  /**
   * Dispatches on the element's name index, and each branch delegates parsing to the message type,
   * passing connectionSeqNum through unchanged. The name-changed index yields an
   * IxAttrsChangedMessage.
   */
  public IncomingMessage createMessage(
      final Document document, final int msgElementId, final long connectionSeqNum) {
    IncomingMessage result = null;
    final int nodeNameIndex = document.getNodeNameIndex(msgElementId);
    final String elementName = document.getNodeName(msgElementId);
    Log.debug("Undoming message: " + elementName);
    if (UpsUaXmlNamespace.NNI_MENU == nodeNameIndex) {
      result = new MenuDefinitionMessage(document, msgElementId, connectionSeqNum);
    } else if (UpsUaXmlNamespace.NNI_REQUEST_FULFILLED == nodeNameIndex) {
      result = RequestFulfilledMessage
          .fromXml(document, msgElementId, connectionSeqNum);
    } else if (UpsUaXmlNamespace.NNI_COMPOSITE == nodeNameIndex) {
      // The undomer itself is handed to the composite, giving it access to this same dispatch.
      result = CompositeMessage
          .fromXml(document, msgElementId, connectionSeqNum, this);
    } else if (UpsUaXmlNamespace.NNI_SYNCUP_COMPLETE == nodeNameIndex) {
      result = SyncupCompleteMessage
          .fromXml(document, msgElementId, connectionSeqNum);
    } else if (UpsUaXmlNamespace.NNI_INTERACTION_ADDED == nodeNameIndex) {
      result = IxAddedMessage.fromXml(document, msgElementId, connectionSeqNum);
    } else if (UpsUaXmlNamespace.NNI_INTERACTION_READY == nodeNameIndex) {
      result = IxReadyMessage.fromXml(document, msgElementId, connectionSeqNum);
    } else if (UpsUaXmlNamespace.NNI_IX_STATE_CHANGED == nodeNameIndex) {
      result = IxStateChangedMessage.fromXml(
          document, msgElementId, connectionSeqNum
          );
    } else if (UpsUaXmlNamespace.NNI_IX_DATA == nodeNameIndex) {
      result = IxDataMessage.fromXml(document, msgElementId, connectionSeqNum);
    } else if (UpsUaXmlNamespace.NNI_FRAME_DEFINITIONS == nodeNameIndex) {
      result = new FrameDefinitionMessage(document, msgElementId, connectionSeqNum);
    } else if (UpsUaXmlNamespace.NNI_INVOCATIONS_ADDED == nodeNameIndex) {
      result = InvocationsAddedMessage.fromXml(document, msgElementId, connectionSeqNum);
    } else if (UpsUaXmlNamespace.NNI_INVOCATIONS_REMOVED == nodeNameIndex) {
      result = InvocationsRemovedMessage.fromXml(
          document, msgElementId, connectionSeqNum
          );
    } else if (UpsUaXmlNamespace.NNI_SYNC_LOST == nodeNameIndex) {
      result = SyncLostMessage.fromXml(document, msgElementId, connectionSeqNum);
    } else if (UpsUaXmlNamespace.NNI_IX_NAME_CHANGED == nodeNameIndex) {
      result = IxAttrsChangedMessage.fromXml(document, msgElementId, connectionSeqNum);
    } else if (UpsUaXmlNamespace.NNI_MODAL_IXN_CHANGED == nodeNameIndex) {
      result = ModalIxnChangedMessage.fromXml(document, msgElementId, connectionSeqNum);
    } else if (UpsUaXmlNamespace.NNI_USER_INFO == nodeNameIndex) {
      result = UserInfoIncomingMessage.fromXml(document, msgElementId, connectionSeqNum);
    } else if (UpsUaXmlNamespace.NNI_DEFAULT_SETTINGS == nodeNameIndex) {
      result = DefaultSettingsIncomingMessage
          .fromXml(document, msgElementId, connectionSeqNum);
    } else if (UpsUaXmlNamespace.NNI_SERVER_PROPERTIES == nodeNameIndex) {
      result = ServerPropertiesIncomingMessage
          .fromXml(document, msgElementId, connectionSeqNum);
    } else {
      // An unknown element is not treated as an error: the caller simply receives null.
      Log.warn("Received unrecognized message: '" + elementName + "'.");
    }
    return result;
  }

  /**
   * The removal is posted rather than done directly, so the set is changed only on the event
   * thread, through the same manager that received the add.
   */
  private void deregisterParseOpWithSyncOp() {
    final Runnable runnable = new Runnable() {
      @Override
      public void run() {
        syncOpSet.remove(parsingSyncOp);
      }
    };
    Platform.getInstance().getEventThreadManager().invokeLater(
        runnable, "UnregisterDapUndomerSyncOp"
        );
  }

  @Override
  public IncomingMessage fromXml(final Document document, final long connectionSeqNum)
      throws Exception {
    IncomingMessage result = null;
    // Read once, so the finally block deregisters exactly when registration happened, even if the
    // condition's value changes during parsing.
    final boolean shouldAddSyncOp = this.shouldPerformSyncUndoming.getOrComputeIsTrue();
    try {
      if (shouldAddSyncOp) {
        registerParseOpWithSyncOp();
      }
      // parse the document and undom the contents
      final int rootId = document.getDocumentElement();
      // Only the first child element of the root is read; any sibling elements after it are
      // ignored.
      final int msgElementId = XmlUtil.getFirstChildElement(document, rootId);
      result = createMessage(document, msgElementId, connectionSeqNum);
    } catch (final Exception e) {
      Log.error("Failed to parse incoming XML.", e);
      throw e;
    } finally {
      // Runs on success and on failure alike, so a failed parse still queues the removal of the
      // progress operation.
      if (shouldAddSyncOp) {
        deregisterParseOpWithSyncOp();
      }
    }
    return result;
  }

  /**
   * Posted to the event thread instead of changing the set from the calling thread.
   */
  private void registerParseOpWithSyncOp() {
    final Runnable runnable = new Runnable() {
      @Override
      public void run() {
        syncOpSet.add(parsingSyncOp);
      }
    };
    Platform.getInstance().getEventThreadManager().invokeLater(
        runnable, "RegisterDapUndomerSyncOp"
        );
  }
}
