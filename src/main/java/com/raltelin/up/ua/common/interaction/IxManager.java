package com.raltelin.up.ua.common.interaction;

import com.raltelin.up.ua.common.action.CallbackAction;
import com.raltelin.up.ua.common.request.CommenceIxRequest;
import com.raltelin.up.ua.common.request.UaRequestManager;
import com.raltelin.up.ua.common.util.Log;
import com.raltelin.util.j2me.J2meComparator;
import com.raltelin.util.j2me.collections.J2meCollectionUtils;
import com.raltelin.util.j2me.collections.WlArrayList;

import java.util.Enumeration;
import java.util.Hashtable;

public final class IxManager
{
    private final UaRequestManager requestManager;
    private final Hashtable interactions;
    private final Interaction.Listener interactionListener;
    private final WlArrayList listeners;
    private final Hashtable /* String (task id), WlArrayList (Ixn) */ ixnsForTaskMap;

    public IxManager(final UaRequestManager reqMgr)
    {
        if (reqMgr == null)
        {
            throw new IllegalArgumentException();
        }

        // Required because the commence and dismiss requests are sent through it.
        this.requestManager = reqMgr;
        this.interactions = new Hashtable();
        this.interactionListener = new InteractionListener();
        this.listeners = new WlArrayList(4);
        this.ixnsForTaskMap = new Hashtable();
    }

    /** Returns the interactin whose id is given, if any */
    public Interaction getInteractionById(String interactionId)
    {
        final Interaction interaction;
        if (interactionId == null)
        {
            interaction = null;
        }
        else
        {
            final Object interactionIfAny = this.interactions.get(interactionId);
            if (interactionIfAny == null)
            {
                Log.debug(new StringBuffer("Found null interaction for ixId: ").append(interactionId).toString());
                interaction = null;
            }
            else
            {
                interaction = ((Interaction) interactionIfAny);
            }
        }

        return interaction;
    }

    /**
     * Returns the number of interactions for the given task
     * 
     * @param taskId
     */
    public int getNumIxnsForTask(final String taskId)
    {
        final WlArrayList ixnsList = (WlArrayList) this.ixnsForTaskMap.get(taskId);
        return (ixnsList != null ? ixnsList.getSize() : 0);
    }

    /**
     * Returns the interactions for the given task, or null if there are none
     * 
     * @param taskId
     */
    public Interaction[] getIxnsForTaskIfAny(final String taskId)
    {
        // After every interaction of a task is disposed, its empty list remains, so this returns
        // an empty array rather than null.
        final WlArrayList ixnsList = (WlArrayList) this.ixnsForTaskMap.get(taskId);
        final Interaction[] ixns;
        if (ixnsList == null)
        {
            ixns = null;
        }
        else
        {
            ixns = new Interaction[ixnsList.getSize()];
            ixnsList.toArray(ixns);
        }

        return ixns;
    }

    /** Whether the Interaction is in this container */
    public boolean hasInteraction(String interactionId)
    {
        return (getInteractionById(interactionId) != null);
    }

    /**
     * Returns a list of interactions with the same name
     * 
     * @param ixName
     * @return WlArrayList Interaction
     */
    public WlArrayList getInteractionsByName(final String ixName)
    {
        final WlArrayList result = new WlArrayList(4);
        Interaction ix;

        for (final Enumeration e = this.interactions.elements(); e.hasMoreElements();)
        {
            ix = (Interaction) e.nextElement();
            // ixName must be non-null; a null name throws NullPointerException on the first
            // interaction.
            if (ixName.equals(ix.getName()))
            {
                result.add(ix);
            }
        }

        return result;
    }

    /**
     * Returns a list of report interactions with the same name
     * 
     * @param ixName
     * @return WlArrayList Interaction
     */
    public WlArrayList getReportIxnsByName(final String ixName)
    {
        final WlArrayList ixnsWithName = getInteractionsByName(ixName);
        Interaction ixn;
        // remove the non-report ixns - iterate through the list backwards,
        // since the size is dropping as we iterate forward
        for (int i = ixnsWithName.getSize() - 1; i >= 0; i--)
        {
            ixn = (Interaction) ixnsWithName.get(i);
            if (!ixn.getIsReportIxn())
            {
                ixnsWithName.remove(i);
            }
        }

        return ixnsWithName;
    }

    /** @return Hashtable Invocation ID (String), WlArrayList (Interaction) elements. */
    public Hashtable getInteractionInvocationTable()
    {
        // A new table is built on each call. Interactions sharing an invocation id end up in the
        // same list, in the order the internal table enumerates them.
        final Hashtable result = new Hashtable();
        Interaction ix;
        WlArrayList ixs;

        for (final Enumeration e = this.interactions.elements(); e.hasMoreElements();)
        {
            ix = (Interaction) e.nextElement();
            ixs = (WlArrayList) result.get(ix.getInvocationId());
            if (ixs == null)
            {
                ixs = new WlArrayList(2);
                result.put(ix.getInvocationId(), ixs);
            }
            ixs.add(ix);
        }

        return result;
    }

    /** @return Enumeration Interaction elements */
    public Enumeration getAllIxns()
    {
        // Enumerates the live internal table rather than a copy.
        return this.interactions.elements();
    }

    /**
     * Returns the most recently viewed ix for the given invocation id, or null if there are none
     * 
     * @param invocationId
     * @return interaction
     */
    public Interaction getMostRecentlyViewedIxnFor(final String invocationId)
    {
        // The sort is ascending by view time, so scanning from the end makes the first match the
        // most recently viewed one.
        final WlArrayList sortedIxns = J2meCollectionUtils.sort(this.interactions.elements(), new ViewedTimeComparator());

        Interaction ixn;
        for (int i = sortedIxns.getSize() - 1; i >= 0; i--)
        {
            ixn = (Interaction) sortedIxns.get(i);
            if (ixn.getInvocationId().equals(invocationId))
            {
                return ixn;
            }
        }

        return null;
    }

    public Interaction getMostRecentlyViewedIxnIfAny()
    {
        final WlArrayList sortedIxns;
        sortedIxns = J2meCollectionUtils.sort(this.interactions.elements(), new ViewedTimeComparator());
        // The last element of the ascending sort has the latest view time. Returns null when there
        // are no interactions.
        return (sortedIxns.getIsEmpty() ? null : (Interaction) sortedIxns.get(sortedIxns.getSize() - 1));
    }

    /**
     * @return whether there are any unviewed interactions
     */
    public boolean hasAnyNotYetViewIx()
    {
        for (final Enumeration ixEnum = this.interactions.elements(); ixEnum.hasMoreElements();)
        {
            final Interaction ix = (Interaction) ixEnum.nextElement();
            if (ix.isCurrentStateNotYetSeen())
            {
                return true;
            }
        }

        return false;
    }

    public Interaction.Listener getInteractionListener()
    {
        return this.interactionListener;
    }

    /** The interactions should be sorted in ascending order by the last viewed time */
    public Interaction[] getIxSortedByLastViewedTime()
    {
        final WlArrayList sortedIxns = J2meCollectionUtils.sort(this.interactions.elements(), new ViewedTimeComparator());
        final Interaction[] ixns = new Interaction[sortedIxns.getSize()];
        sortedIxns.toArray(ixns);
        return ixns;
    }

    /** Whether the container has interactions */
    public boolean hasIxns()
    {
        return (this.interactions.size() > 0);
    }

    /**
     * Adds an Interaction, or updates an existing Interaction if its id matches one already added.
     * 
     * @param interaction
     */
    public void addInteraction(final Interaction interaction)
    {
        if (interaction == null)
        {
            Log.error("Null interaction added.");
        }
        else
        {
            final String ixId = interaction.getId();
            final Interaction oldIx = (Interaction) this.interactions.get(ixId);
            if (oldIx == null)
            {
                this.interactions.put(ixId, interaction);
                // Listeners hear about the new interaction before it is added to its task list, so
                // a listener calling getNumIxnsForTask from interactionAdded will not count it
                // yet.
                this.interactionListener.interactionAdded(interaction);

                // add to map of ixs for task if any
                final String taskId = interaction.getTaskIdIfAny();
                if (taskId != null)
                {
                    WlArrayList ixnsForTask = (WlArrayList) this.ixnsForTaskMap.get(taskId);
                    if (ixnsForTask == null)
                    {
                        ixnsForTask = new WlArrayList(2);
                    }
                    ixnsForTask.add(interaction);
                    // Re-putting an existing list is harmless; it is required only when the list
                    // was just created.
                    this.ixnsForTaskMap.put(taskId, ixnsForTask);
                }
            }
            else
            {
                // An update to an existing id fires no interactionAdded event and leaves the task
                // lists as they were at first add, even if the task id differs.
                oldIx.updateFrom(interaction);
            }
        }
    }

    public void clearAllState()
    {
        // Fires no interactionDisposed events, so listeners are not told about the removed
        // interactions.
        this.interactions.clear();
        this.ixnsForTaskMap.clear();
    }

    /**
     * Adds an InteractionListener to this Collection
     * 
     * @param listener to be added
     */
    public void addListener(Interaction.Listener listener)
    {
        if (listener == null)
        {
            throw new IllegalArgumentException();
        }

        this.listeners.add(listener);
    }

    /**
     * Adds a SetListener to this Collection
     * 
     * @param listener to be added
     */
    public void addListener(SetListener listener)
    {
        if (listener == null)
        {
            throw new IllegalArgumentException();
        }

        this.listeners.add(new IxListenerAdapter(listener));
    }

    /**
     * Removes an InteractionListener from this Collection
     * 
     * @param listener to be removed
     * @return the removed listener or null if the listener wasn't present
     */
    public Object removeListener(Interaction.Listener listener)
    {
        if (listener == null)
        {
            throw new IllegalArgumentException();
        }

        return this.listeners.remove(listener);
    }

    /**
     * Removes a SetListener from this Collection
     * 
     * @param setListener SetListener instance to be removed
     * @return the removed listener or null if the listener wasn't present
     */
    public Object removeListener(SetListener setListener)
    {
        // This works only because IxListenerAdapter.equals compares the wrapped SetListener, so a
        // fresh adapter equals the one stored by addListener(SetListener). Returns the given
        // setListener rather than the stored adapter.
        final Object removed = removeListener(new IxListenerAdapter(setListener));
        return (removed == null ? null : setListener);
    }

    /** Removes the Interactions for the given invocation id */
    public void removeInteractionsFor(String invocationId)
    {
        Interaction ix;
        String ixId;
        int i;

        // create a collection of the ixs that will be disposed and then dispose them.
        // this is to ensure that we do not create a concurrent modification problem
        // having fired events while moving through the list of interactions.
        final WlArrayList interactionsToBeDisposed = new WlArrayList(2);
        for (final Enumeration ixIds = this.interactions.keys(); ixIds.hasMoreElements();)
        {
            ixId = (String) ixIds.nextElement();
            ix = (Interaction) this.interactions.get(ixId);
            // invocationId must be non-null; a null value throws NullPointerException here.
            if (ix != null && invocationId.equals(ix.getInvocationId()))
            {
                interactionsToBeDisposed.add(ix);
            }
        }

        for (i = 0; i < interactionsToBeDisposed.getSize(); i++)
        {
            ix = (Interaction) interactionsToBeDisposed.get(i);
            // Disposal goes through the internal listener so that both the id table and the task
            // lists are updated and every registered listener is notified. This is why ids are
            // collected first: the listener removes entries from the table being enumerated.
            this.interactionListener.interactionDisposed(ix);
        }
    }

    /** resets the current state not yet seen flag for all interactions */
    public void resetCurrentStateNotSeenForAllIxns()
    {
        for (final Enumeration e = this.interactions.elements(); e.hasMoreElements();)
        {
            ((Interaction) e.nextElement()).resetCurrentStateNotYetSeen();
        }
    }

    /**
     * Dismisses the given interaction by sending the callback request of the given action.
     * 
     * @param ix
     * @param dismissIxAction
     */
    public void dismissIx(final Interaction ix, final CallbackAction dismissIxAction)
    {
        requestManager.acceptRequest(dismissIxAction.createCallbackRequest(ix, null));
    }

    /** Delegates through all InteractionListeners */
    private final class InteractionListener implements Interaction.Listener
    {
        public void interactionStateChanged(final Interaction ix)
        {
            // The commence request is queued before the listeners see the state change.
            if (ix.getState() == -1)
            {
                // time to commence the interaction
                requestManager.acceptRequest(new CommenceIxRequest(ix));
            }

            // The size is re-read on every pass, so a listener added during dispatch is also
            // called.
            for (int i = 0; i < listeners.getSize(); i++)
            {
                ((Interaction.Listener) listeners.get(i)).interactionStateChanged(ix);
            }
        }

        public void interactionDisposed(final Interaction ix)
        {
            interactions.remove(ix.getId());

            // remove from the task to ixs map if any
            final String taskId = ix.getTaskIdIfAny();
            if (taskId != null)
            {
                final WlArrayList ixnsForTaskListIfAny = (WlArrayList) ixnsForTaskMap.get(taskId);
                if (ixnsForTaskListIfAny != null)
                {
                    Interaction ixItem;
                    int i;
                    for (i = 0; i < ixnsForTaskListIfAny.getSize(); i++)
                    {
                        ixItem = (Interaction) ixnsForTaskListIfAny.get(i);
                        if (ix.sameIdAs(ixItem)) // found the item
                        {
                            // Only the first entry with the same id is removed. The list stays in
                            // the map even when it becomes empty.
                            ixnsForTaskListIfAny.remove(i);
                            break;
                        }
                    }
                }
            }

            for (int i = 0; i < listeners.getSize(); i++)
            {
                ((Interaction.Listener) listeners.get(i)).interactionDisposed(ix);
            }
        }

        public void interactionAdded(final Interaction ix)
        {
            for (int i = 0; i < listeners.getSize(); i++)
            {
                ((Interaction.Listener) listeners.get(i)).interactionAdded(ix);
            }
        }

        public void ixDataUpdated(final Interaction ix)
        {
            for (int i = 0; i < listeners.getSize(); i++)
            {
                ((Interaction.Listener) listeners.get(i)).ixDataUpdated(ix);
            }
        }

        public void ixNameChanged(final Interaction ix)
        {
            for (int i = 0; i < listeners.getSize(); i++)
            {
                ((Interaction.Listener) listeners.get(i)).ixNameChanged(ix);
            }
        }

        public void ixIconIdChanged(final Interaction ix)
        {
            for (int i = 0; i < listeners.getSize(); i++)
            {
                ((Interaction.Listener) listeners.get(i)).ixIconIdChanged(ix);
            }
        }

        public void ixViewModeChanged(final Interaction ix)
        {
            for (int i = 0; i < listeners.getSize(); i++)
            {
                ((Interaction.Listener) listeners.get(i)).ixViewModeChanged(ix);
            }
        }
    }

    /** Compares two ix by time viewed */
    public static final class ViewedTimeComparator implements J2meComparator
    {
        public int compare(Object obj1, Object obj2)
        {
            if (!(obj1 instanceof Interaction) && obj2 instanceof Interaction)
            {
                throw new IllegalArgumentException();
            }

            final Interaction ix1 = (Interaction) obj1;
            final Interaction ix2 = (Interaction) obj2;

            // Never returns 0. Equal view times compare as -1, so the order among ties depends on
            // the sort.
            return (ix1.getLastViewTime() > ix2.getLastViewTime() ? 1 : -1);
        }
    }

    /** Adapts the Interaction.Listener interface to the SetListener */
    private static final class IxListenerAdapter implements Interaction.Listener
    {
        private final SetListener listener;

        public IxListenerAdapter(final SetListener listener)
        {
            this.listener = listener;
        }

        public void interactionAdded(final Interaction ix)
        {
            listener.ixnsChanged();
        }

        public void interactionDisposed(final Interaction ix)
        {
            listener.ixnsChanged();
        }

        public void interactionStateChanged(final Interaction ix)
        {
            // Transitional states are not passed on, so set listeners hear only about settled
            // states.
            if (!ix.getIsInTransitionalState())
            {
                listener.ixnsChanged();
            }
        }

        public void ixDataUpdated(final Interaction ix)
        {
            listener.ixnsChanged();
        }

        public void ixNameChanged(final Interaction ix)
        {
            listener.ixnsChanged();
        }

        public void ixIconIdChanged(final Interaction ix)
        {
            listener.ixnsChanged();
        }

        public void ixViewModeChanged(final Interaction ix)
        {
            listener.ixnsChanged();
        }

        public boolean equals(final Object other)
        {
            return (other instanceof IxListenerAdapter && ((IxListenerAdapter) other).listener.equals(this.listener));
        }
    }

    /** Listens to the Interaction set */
    public interface SetListener
    {
        public void ixnsChanged();
    }
}
