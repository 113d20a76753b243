/*
 * Tracks a set of in-progress user operations and reports one combined status to a single
 * listener. Operations are kept in the order they were added, and the newest one supplies the
 * display message. Each added operation gets a shared inner listener, so a message change inside
 * any operation fires the same notification as an add, a remove or a clear. setListener must be
 * called before any of those, because notification calls the listener directly.
 */
package com.raltelin.up.ua.common.progress;

import com.raltelin.up.ua.common.util.Log;
import com.raltelin.util.j2me.collections.WlArrayList;

public final class UserSynchronousOperationSet {
	
	/**
	 * Because this is a compile-time constant set to true, every guarded trace and debug call
	 * runs; setting it to false removes them all.
	 */
	private static final boolean DEBUG = true;

	/**
	 * Kept in insertion order, so the last element is the newest and supplies the display message.
	 */
	private final WlArrayList operations = new WlArrayList(5);
	
	/**
	 * This one instance is attached to every added operation, so any operation's message change
	 * reaches fireChanged.
	 */
	private final UserSynchronousOperation.Listener operationMessageListener = new OperationMessageListener();
	
	private Listener listener;
	
	
//	 == //
// public //
//     == //
	
	public void add(final UserSynchronousOperation operation) {
		if(operation == null) {
			throw new IllegalArgumentException();
		}
		if(DEBUG) {
			Log.trace("Added user synchronous operation '" + operation.getDisplayMessage() + "'.");
		}
		// There is no duplicate check, so adding the same operation twice stores it twice.
		operations.add(operation);
		operation.setListener(this.operationMessageListener);
		this.fireChanged();
	}
	
	
	public void remove(final UserSynchronousOperation operation) {
		if(operation == null) {
			throw new IllegalArgumentException();
		}
		final int index = this.operations.find(operation);
		// An operation that is not in the set is ignored and fires no notification.
		if(index >= 0) {
			this.operations.remove(index);
			if(DEBUG) {
				Log.trace("Removed user synchronous operation '" + operation.getDisplayMessage() + "'.");
			}
			// Detaching stops a removed operation from firing changes into this set.
			operation.setListener(null);
			this.fireChanged();
		}
	}
	
	
	public String getDisplayMessage() {
		String result;
		if(this.operations.getSize() <= 0) {
			result = null;
		} else {
			// The most recently added operation wins: with A then B added, B's message is shown
			// until B is removed.
			final UserSynchronousOperation op = this.getOperation(this.operations.getSize() - 1);
			result = op.getDisplayMessage();
			// Fall back to a default message for the most recent operation.
			if(result == null) {
				result = "Working";
			}
		}
		return result;
	}

	
	public void setListener(final Listener listener) {
		if(listener == null) {
			throw new IllegalArgumentException();
		}
		// Only one listener is held at a time; a second call replaces the first and just logs a
		// warning.
		if(this.listener != null) {
			Log.warn("UserSyncOp listener already set.");
		}
		this.listener = listener;
	}
	
	
	public final boolean hasAnyOperations() {
		return this.operations.getSize() > 0;
	}
	
	
	public final void clearAllState() {
		// Every operation is detached before the list is cleared, so none keeps notifying; the
		// change fires even if the set was already empty.
		for(int i=0; i<this.operations.getSize(); i++) {
			this.getOperation(i).setListener(null);
		}
		this.operations.clear();
		this.fireChanged();
	}
	
	
	public String toString() {
		final int numOps = this.operations.getSize();
		if(numOps == 0) {
			return "No sync ops in set.";
		} else {
			final StringBuffer b = new StringBuffer();
			b.append("Num sync ops = ")
			 .append(numOps)
			 .append(" {");
			for(int i=0; i<numOps; i++) {
				if(i != 0) {
					b.append(" ,");
				}
				final UserSynchronousOperation op = this.getOperation(i);
				String message = op.getDisplayMessage();
				if(message == null) {
					message = "Performing Unnamed Operation";
				}
				b.append(message);
			}
			b.append("}");
			return b.toString();
		}
	}
	
	
//	 === //
// sealed //
//     === //
	
	private void fireChanged() {
		if(DEBUG) {
			Log.debug("Synchronous operation set notifying listeners.");
		}
		this.listener.operationSetStatusChanged();
	}
		
	
	private UserSynchronousOperation getOperation(final int index) {
		return (UserSynchronousOperation)this.operations.get(index);
	}
	
	
//	 ==================== //
// inner interface Listener //
//     ==================== //
	
	public interface Listener {
		public void operationSetStatusChanged();
	}

	
//	 =============================== //
// private final inner class OperationMessageListener //
//     =============================== //
	
	private final class OperationMessageListener implements UserSynchronousOperation.Listener {
		public void displayMessageChanged() {
			fireChanged();
		}
	}

}
