package com.raltelin.up.ua.common.request;

import com.raltelin.up.ua.common.interaction.Interaction;
import com.raltelin.up.ua.common.util.LwElement;

/**
 * Tells the server that the user has started on an interaction (it was viewed while pending).
 */
public final class CommenceIxRequest extends RequestImpl {
    private final Interaction ix;

    public CommenceIxRequest(Interaction ix) {
        super("Commence", null, false);
        if (ix == null) {
            throw new IllegalArgumentException();
        }
        this.ix = ix;
    }

    public LwElement createMessage() {
        final LwElement result = new LwElement("commence");
        result.setAttribute("uaRequestId", getId());
        result.setAttribute("ixId", ix.getId());
        result.setAttribute("invocationId", ix.getInvocationId());
        return result;
    }
}
