package com.raltelin.up.ua.common.request;

import com.raltelin.up.ua.common.app.SyncupManagerImpl;
import com.raltelin.up.ua.common.util.LwElement;

/**
 * Asks the server for everything the client lacks: the syncup message lists what the client
 * holds, and the server answers with the rest and a syncup complete.
 */
public final class SyncupRequest extends RequestImpl {
    private final SyncupManagerImpl syncupManager;

    public SyncupRequest(SyncupManagerImpl syncupManager, boolean isUserSynchronous) {
        super("Syncup", "Synchronizing", isUserSynchronous);
        if (syncupManager == null) {
            throw new IllegalArgumentException();
        }
        this.syncupManager = syncupManager;
    }

    public LwElement createMessage() {
        final LwElement result = syncupManager.createSyncupMessage();
        result.setAttribute("uaRequestId", getId());
        return result;
    }
}
