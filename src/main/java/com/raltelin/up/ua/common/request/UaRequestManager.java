/*
 * Queues outgoing requests and moves each one through getting a connection lease, being sent, and
 * being fulfilled. A request is fulfilled by a server "fulfilled" message, a timeout, a network
 * state change, a send failure or a cancellation. Every public entry point, timer tick and network
 * state change runs a ProcessComputation pass. Each pass loops: fail requests the current network
 * state invalidates, drop fulfilled ones, lease, enqueue or send at most one thing, then check
 * timeouts and schedule the single timer. It repeats until nothing changes, then updates the
 * user-synchronous operation shown to the user. Fulfillment is reported to the Listener later on
 * the event thread.
 */
package com.raltelin.up.ua.common.request;

import com.raltelin.up.ua.common.action.CallbackAction;
import com.raltelin.up.ua.common.net.UaNetwork;
import com.raltelin.up.ua.common.outgoing.MessageProvider;
import com.raltelin.up.ua.common.platform.EventThreadManager;
import com.raltelin.up.ua.common.platform.Platform;
import com.raltelin.up.ua.common.platform.UaTimer;
import com.raltelin.up.ua.common.progress.UserSynchronousOperation;
import com.raltelin.up.ua.common.progress.UserSynchronousOperationSet;
import com.raltelin.up.ua.common.util.Log;
import com.raltelin.up.ua.common.util.LwElement;
import com.raltelin.util.ObjectUtil;
import com.raltelin.util.crypto.ConnectionResult;
import com.raltelin.util.j2me.collections.WlArrayList;

public final class UaRequestManager
{
	private final UaNetwork network;
	private final EventThreadManager eventThreadManager;
	private final IncomingMessageQueue incomingQueue;
	private final Container container;
	private final UserSyncOp userSyncOp;
	/**
	 * One Runnable instance is handed to the timer each time a timeout check is scheduled; running
	 * it starts a fresh processing pass.
	 */
	private final Runnable requestTimeoutRunnable = new RequestTimeoutRunnable();
	/**
	 * Fulfillment and syncup notifications call this without a null check, so setListener must be
	 * called before any request can finish or a syncup can be sent.
	 */
	private Listener listener;
	private final Queue requestQueue = new Queue();
	/**
	 * Shared by every manager instance and pre-incremented, so the first Request gets id 1; these
	 * ids only label log output.
	 */
	private static long s_requestCounter = 0;
	/**
	 * At most one timer task is kept; it is nulled when it runs, when it is cancelled for an
	 * earlier deadline, and when state is cleared.
	 */
	private UaTimer.Task timeoutTaskIfScheduled;
	// Connection seqnum of the most recently granted lease. When a lease for a newer connection is
	// granted, a syncup request is inserted ahead of the request that receives it.
	private long seqNumForMostRecentLeaseIfAny = -1;
	// The last time that a message was read or sent over the network.  This is used to detect whether a response to a request might
	// still be arriving.
	private long timeOfMostRecentNetworkActivityIfAny = -1;

	/**
	 * Registering the network listener here means every message sent or received from now on moves
	 * the activity time, and every state change triggers a pass.
	 */
	public UaRequestManager(UaNetwork network, EventThreadManager eventThreadManager, UserSynchronousOperationSet userSyncOpSet, IncomingMessageQueue incomingQueue, Container container)
	{
		if(network == null || eventThreadManager == null || userSyncOpSet == null || incomingQueue == null
				|| container == null)
		{
			throw new IllegalArgumentException();
		}
		this.network = network;
		this.eventThreadManager = eventThreadManager;
		this.incomingQueue = incomingQueue;
		this.container = container;
		this.userSyncOp = new UserSyncOp(userSyncOpSet);
		this.network.addListener(new NetworkListener());
	}

	/**
	 * The request is not queued directly; a new pass first tries to get it a lease and then
	 * enqueues it at the back, possibly behind an inserted syncup.
	 */
	public void acceptRequest(RequestImpl uaRequest)
	{
		if(uaRequest == null)
		{
			throw new IllegalArgumentException();
		}
		process(uaRequest);
	}

	/**
	 * The syncup object comes from the container; when connecting is not allowed, nothing is
	 * queued and no listener is told.
	 */
	public void performSyncup(boolean isUserSynchronous)
	{
		// Only submit a syncup if the container allows a connection to be attempted.
		if(container.getCanAttemptToConnect())
		{
			acceptRequest(container.createRequest(isUserSynchronous));
		}
	}

	/**
	 * The check covers any syncup still in the queue, including one already sent and waiting for
	 * its response.
	 */
	public void performSyncupIfNotAlreadyScheduled(boolean isUserSynchronous)
	{
		if(!getHasAnySyncupRequests())
		{
			performSyncup(isUserSynchronous);
		}
	}

	public boolean getHasAnyCallbackRequests()
	{
		return requestQueue.getContainsCallbackRequest();
	}

	public boolean getHasAnySyncupRequests()
	{
		return requestQueue.getContainsSyncupRequest();
	}

	/**
	 * Request.getIsCallback delegates here, so this type test decides which queued requests count
	 * as callbacks.
	 */
	public boolean isCallbackRequest(RequestImpl request)
	{
		return request instanceof CallbackAction.CallbackRequest;
	}

	public boolean isSyncupRequest(RequestImpl request)
	{
		return request instanceof SyncupRequest;
	}

	/**
	 * Matching requests are fulfilled with code 5 and no message, even ones already sent; the
	 * following pass removes them and updates the user-sync operation.
	 */
	public void cancelRequests(boolean onlyUserSync)
	{
		Log.debug("Canceling " + (onlyUserSync ? "user-sync" : "all") + " requests.");
		fulfillAllRequestsWithoutProcess(onlyUserSync);
		process();
	}

	/**
	 * Unlike cancelRequests(false), this also cancels the pending timeout task and takes the
	 * user-sync operation out of its set before the new pass.
	 */
	public void clearAllState()
	{
		clearAllStateWithoutProcess();
		process();
	}

	public void setListener(Listener requestListener)
	{
		if(requestListener == null)
		{
			throw new IllegalArgumentException();
		}
		this.listener = requestListener;
	}

	/**
	 * Scans the whole queue, so a user-synchronous request that was sent and is still awaiting its
	 * response also counts.
	 */
	public boolean hasAnyUserSynchronousRequest()
	{
		return requestQueue.getFirstUserSyncIfAny() != null;
	}

	/**
	 * The id is matched against the RequestImpl id, not the manager's own Request id; an unknown
	 * id is only logged and no pass runs.
	 */
	public void handleRequestFulfilledMessage(long requestId, int fulfillmentTypeCode, String errMessageIfAny)
	{
		Request requestIfAny = requestQueue.findRequestWithIdIfAny(requestId);
		if(requestIfAny == null)
		{
			Log.warn("Request #" + requestId + " fulfilled, but not outstanding.");
		}
		else
		{
			if(!requestIfAny.getHasBeenSent())
			{
				Log.warn("Received 'request fulfilled' message for " + requestIfAny
						+ ", but it had not been sent.");
			}
			// A request is fulfilled here even when it was never sent. A server error is prefixed
			// here and prefixed again in fulfill, so the listener sees "Unable to complete
			// request. Server could not process request. …". A null error stays null, and the
			// listener gets no message.
			requestIfAny.fulfill(fulfillmentTypeCode, null, ((errMessageIfAny != null)
					? ("Server could not process request. Server error message: " + " " + errMessageIfAny)
					: errMessageIfAny));
			process();
		}
	}

	/**
	 * The timer is cancelled first so it cannot start a pass on half-cleared state. Requests are
	 * fulfilled before the queue is emptied so each listener is still notified.
	 * seqNumForMostRecentLeaseIfAny and the activity time are kept, so a later lease on an
	 * already-seen connection still gets no syncup.
	 */
	private void clearAllStateWithoutProcess()
	{
		Log.debug("Request manager clearing state.");
		if(timeoutTaskIfScheduled != null)
		{
			timeoutTaskIfScheduled.cancelIfNotAlreadyRun();
			timeoutTaskIfScheduled = null;
		}
		fulfillAllRequestsWithoutProcess(false);
		requestQueue.clear();
		userSyncOp.setIsInSyncOpSet(null);
	}

	/**
	 * Ordered list whose index 0 is the head; only the head is ever sent, and every lookup is a
	 * linear scan.
	 */
	private final class Queue
	{
		private final WlArrayList requestList = new WlArrayList(16);

		public void enqueue(Request request)
		{
			if(request == null)
			{
				throw new IllegalArgumentException("Attempt to enqueue request, but no request provided."); //$NON-NLS-1$
			}
			requestList.add(request);
			Log.debug("Enqueued " + request + ".");
		}

		public boolean getContainsCallbackRequest()
		{
			int size = requestList.getSize();
			for(int i = 0; i < size; ++i)
			{
				Request request = (Request) requestList.get(i);
				if(request.getIsCallback())
				{
					return true;
				}
			}
			return false;
		}

		public boolean getContainsSyncupRequest()
		{
			int size = requestList.getSize();
			for(int i = 0; i < size; ++i)
			{
				Request request = (Request) requestList.get(i);
				if(request.getIsSyncup())
				{
					return true;
				}
			}
			return false;
		}

		public void remove(int i)
		{
			requestList.remove(i);
		}

		public void clear()
		{
			requestList.clear();
		}

		public Request dequeueIfNotEmpty()
		{
			return (requestList.getSize() == 0) ? null : (Request) requestList.remove(0);
		}

		public boolean getIsEmpty()
		{
			return (requestList.getSize() == 0);
		}

		public int getSize()
		{
			return requestList.getSize();
		}

		public Request getRequestAt(int index)
		{
			return (Request) requestList.get(index);
		}

		public Request getFirstRequestIfAny()
		{
			return getIsEmpty() ? null : getRequestAt(0);
		}

		public Request getFirstUserSyncIfAny()
		{
			int size = requestList.getSize();
			for(int i = 0; i < size; ++i)
			{
				Request request = (Request) requestList.get(i);
				if(request.getIsUserSynchronous())
				{
					return request;
				}
			}
			return null;
		}

		public Request getFirstOutstandingRequestIfAny()
		{
			int size = requestList.getSize();
			for(int i = 0; i < size; ++i)
			{
				Request request = (Request) requestList.get(i);
				if(request.getIsOutstanding())
				{
					return request;
				}
			}
			return null;
		}

		/**
		 * Compares RequestImpl ids; if two queued requests share one, the earlier in the queue is
		 * returned.
		 */
		public Request findRequestWithIdIfAny(long requestId)
		{
			int size = requestList.getSize();
			for(int i = 0; i < size; ++i)
			{
				Request request = (Request) requestList.get(i);
				if(requestId == request.getUaRequest().getId())
				{
					return request;
				}
			}
			return null;
		}

		/**
		 * Shifts the request at the index and everything after it back one place, which is how a
		 * syncup is put directly ahead of the request it serves.
		 */
		public void insert(Request request, int index)
		{
			if(request == null)
			{
				throw new IllegalArgumentException("Attempt to enqueue request, but no request provided."); //$NON-NLS-1$
			}
			requestList.insertAt(request, index);
		}

		/**
		 * Walking from the back means removing an entry never shifts an entry that has not been
		 * visited yet.
		 */
		public boolean removeFulfilledRequests()
		{
			boolean madeChange = false;
			// From back to front
			int size = requestList.getSize();
			for(int i = size - 1; i >= 0; --i)
			{
				Request request = (Request) requestList.get(i);
				if(request.getHasBeenFulfilled())
				{
					madeChange = true;
					remove(i);
				}
			}
			return madeChange;
		}
	}

	/**
	 * Consulted so that a request on a connection whose messages are still waiting to be handled
	 * is neither timed out nor failed by a state change.
	 */
	public interface IncomingMessageQueue
	{
		boolean hasAnyMessagesForConnection(long connectionSeqNum);
	}

	/**
	 * Supplies the syncup requests the manager inserts itself and gates syncups started through
	 * performSyncup.
	 */
	public interface Container
	{
		SyncupRequest createRequest(boolean isUserSynchronous);

		boolean getCanAttemptToConnect();
	}

	/**
	 * requestFulfilled runs once per fulfill call and syncupStarted once per syncup sent, both
	 * through invokeLater on an event thread.
	 */
	public interface Listener
	{
		void requestFulfilled(RequestImpl request, int fulfillmentCode, String hrMessageIfAny,
				ConnectionResult connectionResult);

		void syncupStarted();
	}

	/**
	 * The field is cleared before the pass so that the timeout check in that pass finds no task
	 * and may schedule the next one.
	 */
	private final class RequestTimeoutRunnable implements Runnable
	{
		public void run()
		{
			timeoutTaskIfScheduled = null;
			process();
		}
	}

	/**
	 * Wraps a RequestImpl with queue bookkeeping: the network snapshot at enqueue time, the lease,
	 * the send time and the fulfilled flag. It is also the MessageProvider given to the lease,
	 * which asks it for the message content.
	 */
	final class Request implements MessageProvider
	{
		private final long id;
		private final RequestImpl uaRequest;
		private final UaNetwork.StateSnapshot netStateWhenQueued;
		private final long timeEnqueued;
		private UaNetwork.ConnectionLease connectionLeaseIfAny;
		/**
		 * -1 means not sent; send stores the pass time, which is clamped to zero or more, so
		 * getHasBeenSent reduces to a sign test.
		 */
		private long timeSentIfAny;
		private boolean hasBeenFulfilled;

		public long getId()
		{
			return id;
		}

		/**
		 * The counter is incremented before the null checks, so a rejected construction still uses
		 * up an id.
		 */
		public Request(RequestImpl uaRequest, UaNetwork.StateSnapshot netStateWhenQueued, long timeEnqueued)
		{
			id = ++s_requestCounter;
			connectionLeaseIfAny = null;
			timeSentIfAny = -1;
			hasBeenFulfilled = false;
			if(uaRequest == null || netStateWhenQueued == null)
			{
				throw new IllegalArgumentException();
			}
			this.uaRequest = uaRequest;
			this.netStateWhenQueued = netStateWhenQueued;
			this.timeEnqueued = timeEnqueued;
			Log.trace("Created " + this + ".");
		}

		public RequestImpl getUaRequest()
		{
			return uaRequest;
		}

		public UaNetwork.StateSnapshot getNetStateWhenQueued()
		{
			return netStateWhenQueued;
		}

		public boolean getHasLease()
		{
			return connectionLeaseIfAny != null;
		}

		public boolean getHasBeenSent()
		{
			return timeSentIfAny >= 0;
		}

		public boolean getHasBeenFulfilled()
		{
			return hasBeenFulfilled;
		}

		/**
		 * Only a sent request can be outstanding, and send requires a lease, so an outstanding
		 * request always has a connection seqnum.
		 */
		public boolean getIsOutstanding()
		{
			return getHasBeenSent() && !hasBeenFulfilled;
		}

		public boolean getIsUserSynchronous()
		{
			return uaRequest.getIsUserSynchronous();
		}

		public String getHrMessageIfUserSync()
		{
			return uaRequest.getHrMessageIfUserSynchronous();
		}

		// Returns -1 if request has been fulfilled.
		public long getTimeoutTimeIfNotFulfilled(long currentTime)
		{
			long timeoutTimeIfNotOutstanding;
			if(hasBeenFulfilled)
			{
				timeoutTimeIfNotOutstanding = -1;
			}
			else
			{
				// The deadline is 60 s after the latest of send time, last network activity and
				// enqueue time; -1 values never win the max. For example, enqueued at 1000, sent
				// at 2000 and activity at 5000 give 65000. If that deadline has passed but
				// messages are still queued for the outstanding request's connection, it becomes
				// currentTime + 60000 instead.
				timeoutTimeIfNotOutstanding = 60000L
						+ Math.max(timeSentIfAny,
								Math.max(UaRequestManager.this.timeOfMostRecentNetworkActivityIfAny, timeEnqueued));
				// If there are still unprocessed messages for this request's connection, we postpone its timeout.
				if((timeoutTimeIfNotOutstanding <= currentTime) && this.getIsOutstanding()
						&& incomingQueue.hasAnyMessagesForConnection(getConnectionSeqNumIfSubmitted()))
				{
					Log.debug("Found unprocessed messages, postponing timeout of " + this + ".");
					timeoutTimeIfNotOutstanding = currentTime + 60000L;
				}
			}
			return timeoutTimeIfNotOutstanding;
		}

		// Returns -1 if no lease has been obtained.
		public long getConnectionSeqNumIfSubmitted()
		{
			// The -1 result never reaches the incoming queue from this class, because both callers
			// check getIsOutstanding first.
			return (connectionLeaseIfAny != null) ? connectionLeaseIfAny.getConnectionSeqNum() : -1;
		}

		public boolean getIsSyncup()
		{
			return (uaRequest instanceof SyncupRequest);
		}

		public boolean getIsCallback()
		{
			return isCallbackRequest(uaRequest);
		}

		public boolean getShouldFailDueToNetStateChange(UaNetwork.StateSnapshot newNetState)
		{
			if(newNetState == null)
			{
				throw new IllegalArgumentException("No state provided to evaluate request failure.");
			}
			boolean value = false;
			// An outstanding request whose connection still has unprocessed messages does not fail.
			if(!(getIsOutstanding()
					&& incomingQueue.hasAnyMessagesForConnection(getConnectionSeqNumIfSubmitted())))
			{
				long requestSeqNum = netStateWhenQueued.getSeqNum();
				long currentSeqNum = newNetState.getSeqNum();
				int requestStateIndex = netStateWhenQueued.getState();
				int currentStateIndex = newNetState.getState();
				// A sequence number that went backwards is only logged and the request is kept.
				// For example, a request queued at seq 3 in state 6 survives seq 4 in another
				// state, but fails at seq 4 in state 6 or at seq 5. One queued at seq 3 in state 0
				// fails at seq 3 in state 6. A request queued in any state not tested below fails
				// whenever this branch is reached, even with no change.
				if(requestSeqNum > currentSeqNum)
				{
					Log.error("Network sequence number (" + currentSeqNum
							+ ") smaller than earlier value (" + requestSeqNum + ").");
				}
				else if((requestStateIndex == 0)
						|| netStateWhenQueued.getIsConnectingState()
						|| (requestStateIndex == 5))
				{
					// Queued while not connected: fails once the state reaches 6 or the sequence advances.
					if(currentStateIndex == 6
							|| currentSeqNum > requestSeqNum)
					{
						value = true;
					}
				}
				else if(requestStateIndex == 6)
				{
					// Queued in state 6: fails on the next state 6 or after more than one further change.
					if(((currentSeqNum == requestSeqNum + 1) && (currentStateIndex == 6))
							|| (currentSeqNum > requestSeqNum + 1))
					{
						value = true;
					}
				}
				else
				{
					value = true;
				}
			}
			return value;
		}

		public String toString()
		{
			return (getIsOutstanding() ? "outstanding request" : "request") + " #" + id + " (" + getTypeString()
					+ ")";
		}

		public void acceptLease(UaNetwork.ConnectionLease newConnectionLease)
		{
			// A null lease is only logged and the current lease is kept; a replaced lease is
			// released before the new one is stored.
			if(newConnectionLease == null)
			{
				Log.error("Attempt to assign 'null' lease to " + this + ".");
			}
			else
			{
				if(connectionLeaseIfAny != null)
				{
					Log.error("Attempt to assign " + newConnectionLease + " to " + this
							+ ", but already had one (" + connectionLeaseIfAny + ").");
					connectionLeaseIfAny.release();
				}
				this.connectionLeaseIfAny = newConnectionLease;
			}
		}

		/*
		 * @throws Exception If request has already been sent.
		 * @throws IllegalArgumentException If this function is called without a connection lease being assigned.
		 */
		public final void send(long currentTime) throws Exception
		{
			Log.debug("Sending " + this + " (with UaRequest.id " + getUaRequest().getId() + ").");
			if(connectionLeaseIfAny == null)
			{
				throw new IllegalArgumentException("Attempt to send " + this + ", but no lease yet provided.");
			}
			if(timeSentIfAny >= 0)
			{
				throw new Exception("Attempt to send " + this + ", but had already sent.");
			}
			// The time is recorded before handing off, so if sendMessage throws the request
			// already counts as sent and outstanding when the caller fulfills it with code 2.
			timeSentIfAny = currentTime;
			connectionLeaseIfAny.sendMessage(this);
		}

		public LwElement createMessage()
		{
			return uaRequest.createMessage();
		}

		public String getTypeString()
		{
			return uaRequest.getTypeString();
		}

		public void sendingFailed(String errorMessage)
		{
			Log.warn("Failed to send " + this + ".");
			// The check only logs; the request is fulfilled with code 2 and the given message
			// whether or not it had been sent.
			if(!getHasBeenSent())
			{
				Log.error("Sending of " + this + " failed, but request had not been sent.");
			}
			fulfill(2, null, errorMessage);
		}

		/**
		 * An error in the connection result takes precedence over the plain message, and either
		 * one gets the human-readable prefix. The request stays in the queue until the next
		 * removeFulfilledRequests, and its lease is released here. A failed syncup also starts a
		 * disconnect of the connection it was leased on.
		 */
		private void fulfill(final int fulfillmentCode, final ConnectionResult connectionResultIfAny,
				String nonConnectionResultErrorMessageIfAny)
		{
			// Combine the provided errors.
			final String hrMessageIfAny;
			String errorMessageIfAny;
			if((connectionResultIfAny != null) && connectionResultIfAny.getIsError())
			{
				errorMessageIfAny = connectionResultIfAny.getErrorMessage();
			}
			else
			{
				errorMessageIfAny = nonConnectionResultErrorMessageIfAny;
			}
			hrMessageIfAny = (errorMessageIfAny != null) ? "Unable to complete request. " + errorMessageIfAny
					: null;
			Log.debug("Fulfilling (" + RequestConstants.getFulfillmentModeName(fulfillmentCode) + ") "
					+ this + ((errorMessageIfAny != null) ? (": " + errorMessageIfAny) : ".") + "");
			hasBeenFulfilled = true;
			if(connectionLeaseIfAny != null)
			{
				connectionLeaseIfAny.release();
				if(getIsSyncup() && (errorMessageIfAny != null))
				{
					network.startDisconnect(errorMessageIfAny, connectionLeaseIfAny.getConnectionSeqNum(), null);
				}
			}
			Log.trace("Notifying request listeners.");
			// Notify asynchronously to avoid problems with re-entrancy into the request manager.
			Runnable runnable = new Runnable()
			{
				public void run()
				{
					// Failures of the listener are logged, not propagated.
					try
					{
						listener.requestFulfilled(getUaRequest(), fulfillmentCode, hrMessageIfAny,
								connectionResultIfAny);
					}
					catch(Throwable t)
					{
						Log.error("Request manager listener threw exception", t);
					}
				}
			};
			// The message, code and connection result are captured now, while the listener runs
			// only after the current pass has returned.
			eventThreadManager.invokeLater(runnable, "Notification: Fulfilled " + this);
		}
	}

	private final class NetworkListener implements UaNetwork.Listener
	{
		public void messageContentSentOrReceived(long connectionSeqNum)
		{
			long currentTime = System.currentTimeMillis();
			// A negative clock is clamped to zero so the stored time can never look like the -1
			// "no activity yet" marker.
			if(currentTime < 0)
			{
				currentTime = 0;
			}
			UaRequestManager.this.timeOfMostRecentNetworkActivityIfAny = currentTime;
		}

		public void stateChanged(UaNetwork.StateSnapshot priorState, ConnectionResult connectionResult)
		{
			if(Log.getIsTraceEnabled())
			{
				Log.trace("Network state changed from " + priorState.getStateName()
						+ ((connectionResult != null) ? ("(" + connectionResult.toString() + ")") : "")
						+ "");
			}
			// Creating the object runs a whole pass; the state-change result feeds
			// connectionResultForLostConnectionIfAny when it is an error.
			new ProcessComputation(connectionResult, null);
		}
	}

	private void fulfillAllRequestsWithoutProcess(boolean onlyUserSync)
	{
		// Requests are fulfilled with code 5 and no message but stay queued; only a following pass
		// removes them.
		for(int i = requestQueue.getSize() - 1; i >= 0; --i)
		{
			Request request = requestQueue.getRequestAt(i);
			if(request.getIsUserSynchronous() || !onlyUserSync)
			{
				request.fulfill(5, null, null);
			}
		}
	}

	private Request createSyncupRequest(boolean isUserSync, UaNetwork.StateSnapshot netState, long currentTime)
	{
		// Unlike performSyncup, this does not ask the container whether connecting is allowed.
		return new Request(container.createRequest(isUserSync), netState, currentTime);
	}

	private void process()
	{
		process(null);
	}

	private void process(RequestImpl newUaRequestIfAny)
	{
		new ProcessComputation(null, newUaRequestIfAny);
	}

	/**
	 * One processing pass, run entirely inside its constructor. Its fields hold the pass time and
	 * the network snapshot, which is refreshed after each lease request. They also hold the new
	 * request, which is consumed at most once, and a flag that stops further lease requests once
	 * one fails.
	 */
	final class ProcessComputation
	{
		private final long currentTime;
		private final ConnectionResult connectionResultForLostConnectionIfAny;
		private UaNetwork.StateSnapshot netState;
		private RequestImpl newUaRequestIfAny;
		private boolean priorLeaseRequestHasFailed = false;

		//  If the "connectionResultIfStateChange" parameter is non-null, the call to this method is made as
		//  the result of a network state change being notified.
		private ProcessComputation(ConnectionResult connectionResultIfStateChange, RequestImpl newUaRequestIfAny)
		{
			Log.trace("Starting request manager processing.");
			long systemCurrentTime = System.currentTimeMillis();
			if(systemCurrentTime < 0)
			{
				systemCurrentTime = 0;
			}
			currentTime = systemCurrentTime;
			netState = network.getStateSnapshot();
			ConnectionResult abruptDisconnectionResultIfAny = netState.getAbruptDisconnectionResultIfAny();
			// The state-change result is used only when it is an error; otherwise the snapshot's
			// abrupt-disconnection result, possibly null, is passed to requests failed by a state
			// change.
			connectionResultForLostConnectionIfAny = ((connectionResultIfStateChange == null)
					|| !connectionResultIfStateChange.getIsError())
					? abruptDisconnectionResultIfAny
					: connectionResultIfStateChange;
			this.newUaRequestIfAny = newUaRequestIfAny;
			if(newUaRequestIfAny != null)
			{
				Log.debug("Accepting request " + newUaRequestIfAny.getId() + " of type "
						+ newUaRequestIfAny.getTypeString());
			}
			// Guard against an endless loop in case of a mistake in the algorithm.
			final int MAXIMUM_ITERATIONS = 1000;
			int iterationIndex = 0;
			boolean madeChange;
			// loop until the request manager processing is done.
			while(iterationIndex++ < MAXIMUM_ITERATIONS)
			{
				fulfillRequestsIfFailedDueToStateChange();
				madeChange = requestQueue.removeFulfilledRequests();
				if(madeChange)
				{
					Log.trace("Have " + requestQueue.getSize() + " queued requests.");
				}
				if(processQueuedRequests())
				{
					continue;
				}
				if(checkTimeoutAndScheduleTimeoutRunnable())
				{
					continue;
				}
				// nothing else to do for this iteration
				break;
			}
			if(iterationIndex >= MAXIMUM_ITERATIONS)
			{
				Log.error("Virtually infinite loop while processing requests.");
				// clearAllState fulfills everything and starts another pass nested inside this one
				// before the sync-op update below runs.
				clearAllState();
			}
			// Runs once after the loop, so the user-sync operation reflects the final queue.
			updateSyncOpState();
			Log.trace("Finished request manager processing.");
		}

		private void fulfillRequestsIfFailedDueToStateChange()
		{
			// check each request to see if it should be automatically failed
			int numQueuedRequests = requestQueue.getSize();
			// Failed requests are only marked as fulfilled here; they keep their places until
			// removeFulfilledRequests runs.
			for(int i = 0; i < numQueuedRequests; ++i)
			{
				Request request = requestQueue.getRequestAt(i);
				fulfillIfFailedDueToStateChange(request);
			}
		}

		private boolean processQueuedRequests()
		{
			// Walks from the head. Requests that already hold a lease are skipped, and the first
			// without one asks for a lease. At most one lease is granted per call, so leases are
			// handed out strictly in queue order.
			boolean madeChange = false;
			// Acquire a lease for the first queued request lacking one, inserting a syncup ahead of it
			// if the lease is for a new connection.
			int numQueuedRequests = requestQueue.getSize();
			for(int i = 0; i < numQueuedRequests; ++i)
			{
				Request request = requestQueue.getRequestAt(i);
				final boolean requestHasLease = request.getHasLease();
				final UaNetwork.ConnectionLease newLeaseIfAny;
				if(requestHasLease)
				{
					newLeaseIfAny = null;
				}
				else
				{
					// The lease is requested before the failure check, so a request that fails in
					// this same step must give the fresh lease back below.
					newLeaseIfAny = requestLeaseIfPriorAttemptHasNotFailed();
				}
				if(fulfillIfFailedDueToStateChange(request))
				{
					if(newLeaseIfAny != null)
					{
						newLeaseIfAny.release();
					}
					// the request has been fulfilled and when we come back around,
					// it will be removed from the queue
					return true;
				}
				else if(requestHasLease)
				{
					// request can proceed to subsequent requests
					continue;
				}
				else if(newLeaseIfAny != null)
				{
					// we found the first request for which a connection can be acquired
					boolean insertedSyncup = insertSyncupAndAssignLeaseIfNecessary(newLeaseIfAny, i, request);
					// When a syncup is inserted at index i it takes this lease; the original
					// request moves to i + 1 still without one and asks for its own lease on the
					// next iteration.
					if(!insertedSyncup)
					{
						request.acceptLease(newLeaseIfAny);
					}
					return true;
				}
				else
				{
					// this request is incapable of proceeding as no additional leases can be obtained
					break;
				}
			}
			// Reached only when every queued request holds a lease or no lease can be had. The new
			// request goes to the back, and a syncup may be inserted just ahead of it. For
			// example, with [A] leased at seq 6, a new B leased at seq 7 yields [A, S, B], where S
			// holds the lease.
			if(newUaRequestIfAny != null)
			{
				UaNetwork.ConnectionLease newLeaseIfAny = requestLeaseIfPriorAttemptHasNotFailed();
				Request newRequest = new Request(newUaRequestIfAny, netState, currentTime);
				// Clearing the field ensures the request is enqueued once even though the loop
				// calls this method repeatedly.
				newUaRequestIfAny = null;
				requestQueue.enqueue(newRequest);
				Log.debug("Queueing request " + newRequest.getUaRequest().getId() + " of type "
						+ newRequest.getUaRequest().getTypeString());
				boolean insertedSyncup = insertSyncupAndAssignLeaseIfNecessary(newLeaseIfAny,
						requestQueue.getSize() - 1, newRequest);
				if(!insertedSyncup && newLeaseIfAny != null)
				{
					newRequest.acceptLease(newLeaseIfAny);
				}
				// Regardless of whether it was assigned a lease, we want to process it again after
				// it is enqueued in order to decide whether it is dispatchable.
				madeChange = true;
			}
			else if(!requestQueue.getIsEmpty())
			{
				// Only the head is sent, and it stays at the head while outstanding, so each later
				// request waits until the one before it is fulfilled and removed.
				Request firstRequest = requestQueue.getFirstRequestIfAny();
				if(!firstRequest.getHasBeenSent() && firstRequest.getHasLease())
				{
					try
					{
						firstRequest.send(currentTime);
						if(firstRequest.getIsSyncup())
						{
							Platform.getInstance().getEventThreadManager().invokeLater(new Runnable()
							{
								public void run()
								{
									listener.syncupStarted();
								}
							}, "Notify sync started");
						}
					}
					catch(Exception ex)
					{
						String mesg = "Failed to send request.";
						Log.warn(mesg, ex);
						// This also catches the exceptions from send's own checks; code 2 marks
						// the request fulfilled so the next iteration removes it.
						firstRequest.fulfill(2, null, mesg);
					}
					// the first request has been sent (or has failed), so the queue is
					// processed again
					madeChange = true;
				}
			}
			return madeChange;
		}

		/**
		 * @param leaseIfAny may be null if no lease can be obtained
		 */
		private boolean insertSyncupAndAssignLeaseIfNecessary(UaNetwork.ConnectionLease leaseIfAny,
				int nextRequestIndex, Request nextRequest)
		{
			boolean insertedSyncup = false;
			// a lease on a newer connection needs a syncup assigned to it before the next request,
			// unless that request is a syncup itself
			if(leaseIfAny != null)
			{
				long leaseSeqNum = leaseIfAny.getConnectionSeqNum();
				// The stored seqnum only grows. It is updated even when the next request is itself
				// a syncup, which then serves as that connection's syncup. For example, with a
				// stored 4, a lease on seq 5 for a callback inserts a syncup, and a second lease
				// on seq 5 inserts nothing.
				if(leaseSeqNum > seqNumForMostRecentLeaseIfAny)
				{
					seqNumForMostRecentLeaseIfAny = leaseSeqNum;
					if(!nextRequest.getIsSyncup())
					{
						// The inserted syncup is never user-synchronous and carries this pass's
						// snapshot, which matters for its later state-change checks.
						Request syncupRequest = createSyncupRequest(false, netState, currentTime);
						Log.trace("Inserting " + syncupRequest + " before " + nextRequest);
						requestQueue.insert(syncupRequest, nextRequestIndex);
						syncupRequest.acceptLease(leaseIfAny);
						insertedSyncup = true;
					}
				}
			}
			return insertedSyncup;
		}

		// Once a lease request has failed during this computation, no further leases are requested.
		private UaNetwork.ConnectionLease requestLeaseIfPriorAttemptHasNotFailed()
		{
			final UaNetwork.ConnectionLease leaseIfAny;
			if(priorLeaseRequestHasFailed)
			{
				leaseIfAny = null;
			}
			else
			{
				Log.trace("Acquiring connection lease.");
				// The snapshot is replaced with the one returned alongside the lease response, so
				// state checks later in this pass see the network after the request.
				UaNetwork.ResponseToLeaseRequest responseToLeaseRequest = network
						.grantConnectionLeaseOrConnect(-1L);
				leaseIfAny = responseToLeaseRequest.getLeaseIfAny();
				this.netState = responseToLeaseRequest.getStateSnapshot();
				// Once a request returns no lease, the rest of this pass asks the network no more.
				priorLeaseRequestHasFailed = (leaseIfAny == null);
			}
			return leaseIfAny;
		}

		private boolean fulfillIfFailedDueToStateChange(Request request)
		{
			if(!request.getHasBeenFulfilled() && request.getShouldFailDueToNetStateChange(netState))
			{
				Log.trace("State changed caused failure of " + request + ".");
				// Code 4 with the lost-connection result; fulfill then prefers that result's error
				// message over the absent plain message.
				request.fulfill(4, connectionResultForLostConnectionIfAny,
						null);
				return true;
			}
			return false;
		}

		private boolean checkTimeoutAndScheduleTimeoutRunnable()
		{
			// check for timeouts
			boolean madeChange = false;
			// from back to front
			long earliestTimeoutTimeIfAny = -1;
			int size = requestQueue.getSize();
			// Expired requests are fulfilled with code 3, and returning true sends the loop round
			// to remove them. Otherwise the earliest future deadline is kept, with a single timer.
			// For example, with deadlines 70000 and 65000 at time 10000 and no task, one is
			// scheduled after 55000 ms. A task due at 80000 would be cancelled and replaced. A
			// task due earlier than needed is kept, and its run simply reschedules.
			for(int i = size - 1; i >= 0; --i)
			{
				Request request = requestQueue.getRequestAt(i);
				long requestTimeoutTime = request.getTimeoutTimeIfNotFulfilled(currentTime);
				if(requestTimeoutTime != -1)
				{
					if(requestTimeoutTime <= currentTime)
					{
						madeChange = true;
						Log.warn("Timed out " + request + " in queue.");
						request.fulfill(3, null,
								"The request was taking much longer than expected. Stopped waiting.");
					}
					else
					{
						if((earliestTimeoutTimeIfAny < 0) || (requestTimeoutTime < earliestTimeoutTimeIfAny))
						{
							earliestTimeoutTimeIfAny = requestTimeoutTime;
						}
					}
				}
			}
			if(madeChange)
			{
				// call process again
			}
			else
			{
				if(earliestTimeoutTimeIfAny < 0)
				{
					// no pending timeouts
					madeChange = false;
				}
				else
				{
					// cancel the already scheduled timeout task if it would run too late
					if((timeoutTaskIfScheduled != null)
							&& (timeoutTaskIfScheduled.getNextRunTime() > earliestTimeoutTimeIfAny))
					{
						timeoutTaskIfScheduled.cancelIfNotAlreadyRun();
						timeoutTaskIfScheduled = null;
					}
					if(timeoutTaskIfScheduled == null)
					{
						long delay = earliestTimeoutTimeIfAny - currentTime;
						Log.trace("Schedule next request processing after " + delay + "ms");
						timeoutTaskIfScheduled = eventThreadManager.getTimer().scheduleTask(requestTimeoutRunnable,
								"Request Timeout Check", delay);
					}
				}
			}
			return madeChange;
		}

		private void updateSyncOpState()
		{
			// determine what the user synchronous op should be
			Request firstUserSyncInQ = requestQueue.getFirstUserSyncIfAny();
			boolean hasUserSyncInQueue = (firstUserSyncInQ != null);
			Request outstandingRequestIfAny = requestQueue.getFirstOutstandingRequestIfAny();
			boolean isOutstandingRequestUserSync = (outstandingRequestIfAny != null)
					&& outstandingRequestIfAny.getIsUserSynchronous();
			String syncOpHrMessageIfAny;
			// This local snapshot shadows the pass field. The connecting-state name has priority,
			// then the outstanding user-sync request's message, then the first queued user-sync
			// request's message. Null takes the operation out of the set.
			UaNetwork.StateSnapshot netState = network.getStateSnapshot();
			if(netState.getIsConnectingState() && (hasUserSyncInQueue || isOutstandingRequestUserSync))
			{
				syncOpHrMessageIfAny = netState.getStateName();
			}
			else if(isOutstandingRequestUserSync)
			{
				syncOpHrMessageIfAny = outstandingRequestIfAny.getHrMessageIfUserSync();
			}
			else if(hasUserSyncInQueue)
			{
				syncOpHrMessageIfAny = firstUserSyncInQ.getHrMessageIfUserSync();
			}
			else
			{
				syncOpHrMessageIfAny = null;
			}
			userSyncOp.setIsInSyncOpSet(syncOpHrMessageIfAny);
		}
	}

	/**
	 * One operation object per manager, which is added to the set while any user-sync message
	 * applies and removed when none does.
	 */
	private final class UserSyncOp extends UserSynchronousOperation.WithMutableMessage
	{
		private final UserSynchronousOperationSet userSyncOpSet;
		private String syncOpDisplayMessageIfInSet = null;

		public UserSyncOp(UserSynchronousOperationSet userSyncOpSet)
		{
			if(userSyncOpSet == null)
			{
				throw new IllegalArgumentException();
			}
			this.userSyncOpSet = userSyncOpSet;
		}

		public String getDisplayMessage()
		{
			// The fallback text is shown only while no message is stored, that is, while the
			// operation is out of the set.
			return (syncOpDisplayMessageIfInSet != null) ? syncOpDisplayMessageIfInSet
					: "Working";
		}

		private void setIsInSyncOpSet(String newMessageIfAny)
		{
			String previousMessage = syncOpDisplayMessageIfInSet;
			syncOpDisplayMessageIfInSet = newMessageIfAny;
			// The field is set before add, so the set already sees the new message. null to text
			// adds, text to null removes, and a different text only fires a change event.
			if((previousMessage == null) && (newMessageIfAny != null))
			{
				userSyncOpSet.add(this);
			}
			else if((previousMessage != null) && (newMessageIfAny == null))
			{
				userSyncOpSet.remove(this);
			}
			else if(!ObjectUtil.refEquals(newMessageIfAny, previousMessage))
			{
				fireMessageChanged();
			}
		}
	}
}
