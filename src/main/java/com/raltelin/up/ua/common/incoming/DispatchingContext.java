/*
 * Routes parsed incoming messages to the component that acts on them. Interaction lookups go
 * through the IxManager, request completions go to the UaRequestManager, and modal interaction
 * changes go to the InvocationManager. Frame-level events such as sync loss, menu definitions and
 * user info go to the modal frame app UI model. All five collaborators are fixed at construction
 * and must be non-null, and a message naming an interaction the IxManager does not know is dropped
 * silently.
 */
package com.raltelin.up.ua.common.incoming;

import com.raltelin.up.ua.common.app.ModalFrameUaAppUiModel;
import com.raltelin.up.ua.common.frame.FrameDefinitionManager;
import com.raltelin.up.ua.common.interaction.Interaction;
import com.raltelin.up.ua.common.interaction.IxManager;
import com.raltelin.up.ua.common.interaction.data.FieldPathParams;
import com.raltelin.up.ua.common.invocation.InvocationManager;
import com.raltelin.up.ua.common.request.UaRequestManager;

public final class DispatchingContext {
  private final IxManager ixMgr;
  private final InvocationManager invMgr;
  private final UaRequestManager reqMgr;
  private final FrameDefinitionManager frameMgr;
  private final ModalFrameUaAppUiModel.ForPlatform frameUiModel;

  public DispatchingContext(
      final IxManager ixMgr, final InvocationManager invMgr,
      final UaRequestManager reqMgr, final FrameDefinitionManager frameMgr,
      final ModalFrameUaAppUiModel.ForPlatform frameAppUiModel) {
    // Every collaborator is mandatory, so the dispatch methods can use them without null checks.
    if (ixMgr == null || invMgr == null || reqMgr == null || frameMgr == null
        || frameAppUiModel == null) {
      throw new IllegalArgumentException();
    }
    this.ixMgr = ixMgr;
    this.invMgr = invMgr;
    this.reqMgr = reqMgr;
    this.frameMgr = frameMgr;
    this.frameUiModel = frameAppUiModel;
  }

  public void dispatchIxReady(final IxReadyMessage ixReadyMessage) {
    // An unknown interaction id yields null, and the message is ignored rather than treated as an
    // error.
    final Interaction ix = this.ixMgr.getInteractionById(ixReadyMessage.getInteractionId());
    if (ix != null) {
      this.frameUiModel.handleIxReadyMessage(ix);
    }
  }

  public void dispatchMenuDefinition(final MenuDefinitionMessage message) {
    this.frameUiModel.updateMenuDefinition(
        message.getDocument(), message.getMenuDefinitionNodeId());
  }

  /**
   * The message's contents are not used; its arrival alone triggers the UI model, as with
   * dispatchSyncupComplete below.
   */
  public void dispatchSyncLost(final SyncLostMessage syncLostMessage) {
    this.frameUiModel.handleSyncLost();
  }

  public void dispatchSyncupComplete(final SyncupCompleteMessage syncupCompleteMessage) {
    this.frameUiModel.handleSyncComplete();
  }

  /**
   * Takes unpacked fields rather than the message, so callers pass the request id, the result code
   * and the optional server error text.
   */
  public void dispatchRequestFulfilled(
      final long requestId, final int code, final String serverErrorMessageIfAny) {
    this.reqMgr
        .handleRequestFulfilledMessage(requestId, code, serverErrorMessageIfAny);
  }

  public void dispatchModalIxnChanged(final ModalIxnChangedMessage message) {
    final String invocationId = message.getInvocationId();
    final String modalIxnId = message.getModalIxnId();
    // Both ids go straight to the invocation manager, which records the modal interaction for that
    // invocation.
    this.invMgr.setModalIxn(invocationId, modalIxnId);
  }

  public void dispatchIxnAttrsChanged(
      final String ixId, final String newName, final String newIconIdIfAny,
      final String newModeIdIfAny, final FieldPathParams newContextPathIfAny) {
    // Skips silently when the interaction is not found, as dispatchIxReady does; the optional
    // arguments are forwarded as given, including null.
    final Interaction ix = this.ixMgr.getInteractionById(ixId);
    if (ix != null) {
      ix.updateIxnAttributes(newName, newIconIdIfAny, newModeIdIfAny, newContextPathIfAny);
    }
  }

  public void dispatchUserInfoUpdated(final UserInfoIncomingMessage message) {
    this.frameUiModel.setAdminPrivilegeLevel(message.getAdminStatus(), true);
  }

  public void dispatchDefaultSettingsUpdated(final DefaultSettingsIncomingMessage message) {
    this.frameUiModel.handleDefaultChartSetReceived(
        message.getInteractionKey(), message.getChartSet());
  }

  public void dispatchServerPropertiesChanged(final ServerPropertiesIncomingMessage message) {
    this.frameUiModel.handleServerPropertiesReceived(message.getServerRevisionNumber());
  }

  /**
   * The request manager and the UI model stay private; only these three managers are exposed.
   */
  public FrameDefinitionManager getFrameManager() {return this.frameMgr; }

  public InvocationManager getInvocationManager() {return this.invMgr; }

  public IxManager getInteractionManager() {return this.ixMgr; }
}
