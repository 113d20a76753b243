package com.raltelin.up.ua.common.progress;

/**
 * A user-visible operation in progress; its display message is shown while it is in a
 * {@link UserSynchronousOperationSet}.
 */
public abstract class UserSynchronousOperation {
    private Listener listener;

    /** Null means no message of its own. */
    public abstract String getDisplayMessage();

    /** Set by the set that holds the operation; null detaches it. */
    public final void setListener(Listener listener) {
        this.listener = listener;
    }

    protected final void fireMessageChanged() {
        final Listener l = listener;
        if (l != null) {
            l.displayMessageChanged();
        }
    }

    public interface Listener {
        void displayMessageChanged();
    }

    public static class WithFixedMessage extends UserSynchronousOperation {
        private final String message;

        public WithFixedMessage(String message) {
            this.message = message;
        }

        public String getDisplayMessage() {
            return message;
        }
    }

    /** Subclasses call fireMessageChanged when their message changes. */
    public abstract static class WithMutableMessage extends UserSynchronousOperation {
    }
}
