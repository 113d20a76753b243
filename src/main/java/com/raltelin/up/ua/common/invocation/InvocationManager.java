package com.raltelin.up.ua.common.invocation;

import com.raltelin.up.ua.common.util.Log;

import java.util.Enumeration;
import java.util.Hashtable;

/**
 * The invocations the server has reported, by id.
 */
public final class InvocationManager implements Invocation.Provider {
    private final Hashtable invocations = new Hashtable();

    public InvocationManager() {
    }

    /**
     * Adds the invocation, replacing one with the same id.
     */
    public synchronized void addInvocation(Invocation invocation) {
        invocations.put(invocation.getId(), invocation);
    }

    public synchronized void removeInvocation(String invocationId) {
        if (invocationId != null && invocations.remove(invocationId) == null) {
            Log.warn("Removing unknown invocation " + invocationId + ".");
        }
    }

    public synchronized Invocation getInvocationById(String invocationId) {
        return invocationId == null ? null : (Invocation) invocations.get(invocationId);
    }

    /**
     * Sets (or, with null, clears) the interaction that the invocation is modal for.
     */
    public synchronized void setModalIxn(String invocationId, String modalIxnIdIfAny) {
        final Invocation invocation = getInvocationById(invocationId);
        if (invocation == null) {
            Log.warn("Modal interaction for unknown invocation " + invocationId + ".");
        } else {
            invocation.setModalIxnId(modalIxnIdIfAny);
        }
    }

    public synchronized Enumeration getInvocations() {
        return ((Hashtable) invocations.clone()).elements();
    }
}
