package com.raltelin.up.ua.common.incoming;

import com.raltelin.up.ua.common.action.Action;
import com.raltelin.up.ua.common.platform.Platform;
import com.raltelin.up.ua.common.progress.UserSynchronousOperationSet;
import com.raltelin.up.ua.common.util.Log;
import com.raltelin.util.collection.BoundedQueue;

/**
 * Takes the incoming messages off their queue on its own thread and dispatches each on the event
 * thread, one at a time and in order; a message stays in the queue until the one before it has
 * been dispatched. A failed dispatch is shown as an error.
 */
public final class MessageDispatcher implements Runnable {
    private final DispatchingContext context;
    private final BoundedQueue incomingQ;
    private final Action.ErrorCallback errorCallback;
    private final Object lock = new Object();
    private boolean dispatching;

    /** The thread starts at once; syncOpSet is not used by the dispatching itself. */
    public MessageDispatcher(DispatchingContext context, BoundedQueue incomingQ, UserSynchronousOperationSet syncOpSet,
            Action.Context actionContext) {
        if (context == null || incomingQ == null || actionContext == null) {
            throw new IllegalArgumentException();
        }
        this.context = context;
        this.incomingQ = incomingQ;
        this.errorCallback = actionContext;
        final Thread thread = new Thread(this, "MessageDispatcher");
        thread.setDaemon(true);
        thread.start();
    }

    public void run() {
        while (true) {
            final IncomingMessage msg;
            try {
                msg = (IncomingMessage) incomingQ.dequeue(0);
            } catch (final InterruptedException e) {
                return;
            }
            synchronized (lock) {
                dispatching = true;
            }
            Platform.getInstance().getEventThreadManager().invokeLater(new Runnable() {
                public void run() {
                    try {
                        Log.debug("Dispatching " + msg.getDebugString());
                        msg.dispatch(context);
                    } catch (final Throwable t) {
                        Log.warn("Failed to dispatch " + msg.getTypeString() + ".", t);
                        errorCallback.showAlert("Could not process the server's " + msg.getTypeString() + " message: " + t,
                                Action.ErrorCallbackConstants.SEVERITY__ERROR);
                    } finally {
                        synchronized (lock) {
                            dispatching = false;
                            lock.notifyAll();
                        }
                    }
                }
            }, "Dispatch " + msg.getTypeString());
            synchronized (lock) {
                while (dispatching) {
                    try {
                        lock.wait();
                    } catch (final InterruptedException e) {
                        return;
                    }
                }
            }
        }
    }
}
