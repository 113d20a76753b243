package com.raltelin.up.ua.common.interaction;

import com.raltelin.up.ua.common.interaction.data.FieldPathParams;
import com.raltelin.up.ua.common.interaction.data.IxData;
import com.raltelin.up.ua.common.invocation.Invocation;
import com.raltelin.up.ua.common.util.ObjectUtil;
import com.raltelin.up.ua.common.widget.parser.FrameWidgetAdapter;

/**
 * The User Agent's representation of an interaction received from the AP.
 */
public final class Interaction {
    public interface Listener {
        public void interactionAdded(Interaction ix);
        public void interactionStateChanged(Interaction ix);
        public void interactionDisposed(Interaction disposedIx);
        public void ixNameChanged(Interaction ix);
        public void ixIconIdChanged(Interaction ix);
        public void ixDataUpdated(Interaction ix);
        public void ixViewModeChanged(Interaction ix);
    }

    /**
     * An Interaction instance goes through the following life cycle:
     *
     * 1. its initial creation in the pending state;
     * 2. then a series of updates;
     * 3. then a change of state to "commenced" (it was viewed by user);
     * 4. then a change of state to "handled" and finally "disposed".
     */
    public static final int LC_STATE_PENDING = 0; // interaction is pending
    /**
     * Non-negative values are lifecycle states; the negative values below are short-lived UI
     * states used before the matching real state arrives.
     */
    public static final int LC_STATE_COMMENCED = 1; // interaction has been viewed, and is being handled locally
    public static final int LC_STATE_HANDLED = 2; // interaction has been handled (ONE STATE FOR ALL)
    public static final int LC_STATE_DISPOSED = 3; // interaction has been disposed of and is no longer visible/usable to user

    /**
     * This is the state we use when the interaction has been viewed, but has not yet been commenced.
     * It serves only to immediately update the UI to reflect that something is happening.
     */
    public static final int LC_STATE_BEING_COMMENCED = -1; // interaction is being commenced locally
    /**
     * This is the immediate state we use when the client makes a choice of an interaction option. It
     * basically just changes the UI to reflect that an action is being (but hasn't yet been) executed.
     */
    public static final int LC_STATE_BEING_HANDLED = -2;

    private final String interactionId;
    private final String invocationId;
    private final String classId; // may be null.
    private String name;
    private String iconIdIfAny;
    private final long startTime;
    private final long kpiChangeIntervalIfAny;
    private int lcState;
    private final boolean ixOwnsFrames;
    private FieldPathParams contextParamsForModeIfAny;
    private String currentModeIfAny;
    private final Listener listener;
    private final Invocation.Provider invocationProvider;
    private final FrameWidgetAdapter.Provider rootFrameProvider;
    private final String taskIdIfAny;

    private IxData ixData;
    private boolean currentStateNotYetSeen = true;
    private long lastViewedTime = -1L;

    public Interaction(String interactionId, String invocationId, String classId, String name,
                       String iconIdIfAny, long startTime, long kpiChangeIntervalIfAny, int state,
                       boolean ixOwnsFrames, FieldPathParams ixnModeContextIfAny, String modeIdIfAny, Listener listener,
                       Invocation.Provider invocationProvider, FrameWidgetAdapter.Provider rootFrameProvider) {
        // classId, iconIdIfAny, startTime-related values, mode id and mode context may be null or
        // absent; the ids, name, listener and both providers may not.
        if (interactionId == null || invocationId == null ||
            name == null || listener == null || invocationProvider == null ||
            rootFrameProvider == null) {
            throw new IllegalArgumentException();
        }
        this.interactionId = interactionId;
        this.invocationId = invocationId;
        this.classId = classId;
        this.name = name;
        this.iconIdIfAny = iconIdIfAny;
        this.startTime = startTime;
        this.kpiChangeIntervalIfAny = kpiChangeIntervalIfAny;
        this.lcState = state;
        this.ixOwnsFrames = ixOwnsFrames;
        this.contextParamsForModeIfAny = ixnModeContextIfAny;
        this.currentModeIfAny = modeIdIfAny;
        this.listener = listener;
        this.invocationProvider = invocationProvider;
        this.rootFrameProvider = rootFrameProvider;

        /** If the invocation exists, get its task id... **/
        final Invocation inv = invocationProvider.getInvocationById(invocationId);
        // Cached once; stays null when the invocation is not yet known, and getTaskIdIfAny then
        // repeats the lookup on every call.
        this.taskIdIfAny = (inv != null) ? inv.getTaskId() : null;
    }

    public boolean hasData() {
        return ixData != null;
    }

    public String getId() {
        return interactionId;
    }

    public String getInteractionClassId() {
        return classId;
    }

    public String getInvocationId() {
        return invocationId;
    }

    public IxData getIxData() {
        return ixData;
    }

    public String getCurrentModeIfAny() {
        return currentModeIfAny;
    }

    public FieldPathParams getModeContextParams() {
        return contextParamsForModeIfAny;
    }

    public boolean getIxOwnsFrames() {
        return ixOwnsFrames;
    }

    public String getName() {
        return name;
    }

    public String getIconIdIfAny() {
        return iconIdIfAny;
    }

    public int getState() {
        return lcState;
    }

    /**
     * Returns true if the current Interaction state has not yet been viewed by the user (i.e., updated), and so needs
     * to be marked as such in the user interface.
     */
    public boolean isCurrentStateNotYetSeen() {
        // A pending interaction always reads as unseen, even after resetCurrentStateNotYetSeen has
        // cleared the flag.
        return currentStateNotYetSeen || hasNotBeenCommenced();
    }

    /**
     * Returns last viewed timestamp, or -1.
     */
    public long getLastViewTime() {
        return lastViewedTime;
    }

    public boolean getIsDismissible() {
        /* Report interactions can't be dismissed. */
        return !getIsReportIxn();
    }

    public boolean getIsReportIxn() {
        return Invocation.isReportInvocationId(invocationId);
    }


    public FrameWidgetAdapter getRootFrameAdapter() {
        return rootFrameProvider.getRootFrameAdapterForIxn(this);
    }

    public String getTaskIdIfAny() {
        final String taskIdIfAny;
        if (this.taskIdIfAny != null) {
            taskIdIfAny = this.taskIdIfAny;
        }
        else {
            /** Invocation might have been created AFTER ixn, so check again. **/
            final Invocation invocation = invocationProvider.getInvocationById(invocationId);
            taskIdIfAny = (invocation != null) ? invocation.getTaskId() : null;
        }
        return taskIdIfAny;
    }

    public boolean getIsSelectable() {
        /** Two things are necessary for an ixn to be selectable: First, it must have an associated invocation;
         * and that invocation must either not be modal, OR be modal with respect to
         * this ixn (if it's modal with respect to a *different* ixn that's bad).
         */
        final Invocation invocation = invocationProvider.getInvocationById(this.invocationId);
        // No invocation means nothing can run the interaction, so it is never selectable.
        if (invocation == null) {
            return false;
        }
        final String modalIxnIdForInvocation = invocation.getModalIxnIdIfAny();
        // Selectable when the invocation is not modal, or is modal for this very interaction.
        if ((modalIxnIdForInvocation == null) || (modalIxnIdForInvocation.equals(this.interactionId))) {
            return true;
        }
        else {
            /** It's modal, and it's for a different ixn... **/
            return false;
        }

    }

    /**
     * Returns true if the given interaction seems to be the same as this one, that is, has
     * the same id.
     */
    public boolean sameIdAs(Interaction otherIx) {
        // A null argument gives false rather than an exception.
        return (otherIx != null) && (ObjectUtil.refEquals(interactionId, otherIx.getId()));
    }

    public final boolean sameInvocationAs(Interaction otherIx) {
        // otherIx must not be null; its invocation id is read unguarded.
        return this.invocationId.equals(otherIx.getInvocationId());
    }

    public boolean hasIxClass() {
        return classId != null;
    }

    public long getStartTime() {
        return startTime;
    }

    public long getKpiChangeIntervalIfAny() {
        return kpiChangeIntervalIfAny;
    }

    public boolean hasNotBeenCommenced() {
        return lcState == LC_STATE_PENDING;
    }

    /**
     * True only for the two negative UI-only states.
     */
    public boolean getIsInTransitionalState() {
        return (lcState == LC_STATE_BEING_HANDLED) || (lcState == LC_STATE_BEING_COMMENCED);
    }

    public void updateIxnAttributes(String newName, String newIconIdIfAny, String newModeIdIfAny,
            FieldPathParams newContextPathIfAny) {
        if (newName == null) {
            throw new IllegalArgumentException();
        }

        final String oldName = name;
        final String oldIconIdIfAny = iconIdIfAny;
        final String oldModeId = currentModeIfAny;

        // All fields are assigned before any listener call, so listeners read the new values. A
        // change of mode context alone fires no notification.
        name = newName;
        iconIdIfAny = newIconIdIfAny;
        currentModeIfAny = newModeIdIfAny;
        contextParamsForModeIfAny = newContextPathIfAny;

        if (!ObjectUtil.refEquals(oldName, name)) {
            listener.ixNameChanged(this);
        }
        if (!ObjectUtil.refEquals(oldIconIdIfAny, iconIdIfAny)) {
            listener.ixIconIdChanged(this);
        }
        if (!ObjectUtil.refEquals(oldModeId, currentModeIfAny)) {
            listener.ixViewModeChanged(this);
        }
    }

    /**
     * Any int is accepted; no transition order is enforced. The state is stored before notifying
     * so listeners see the new value, nothing fires when the state is unchanged, and disposal is
     * reported only through interactionDisposed, not interactionStateChanged.
     */
    public void changeState(int newState) {
        final int oldState = lcState;
        lcState = newState;
        if (newState != oldState) {
            if (newState == Interaction.LC_STATE_DISPOSED) {
                listener.interactionDisposed(this);
            } else {
                listener.interactionStateChanged(this);
            }
        }
    }

    public void updateData(IxData newData) {
        if (newData == null)
            throw new IllegalArgumentException();

        final boolean hadData = ixData != null;
        // Data of equal age still replaces the current data, but only strictly newer data marks
        // the state as unseen. Older data is ignored entirely.
        if (newData.notOlderThan(ixData)) {
            if (newData.isNewerThan(ixData)) {
                currentStateNotYetSeen = true;
            }

            /* Copy transient values from old data... */
            if (hadData)
                newData.copyTransientValuesFrom(ixData);

            // Transient values are copied from the old data before it is replaced, so they survive
            // the update.
            ixData = newData;
            if (hadData) /* no notification when the data is set for the first time */
                listener.ixDataUpdated(this);
        }
    }

    public void updateFrom(Interaction newData) {
        if (newData == null)
            throw new IllegalArgumentException();

        // Copies only the state, and fires no listener notification, unlike changeState.
        this.lcState = newData.getState();
    }

    /**
     * Call this method to mark that the interaction has been viewed (clearing any alerting features).
     */
    public void setIxViewed() {
        // Recorded even when the state does not change, so repeated views keep advancing the
        // timestamp.
        lastViewedTime = System.currentTimeMillis();
        // Only a pending interaction moves to BEING_COMMENCED; other states are left alone. A
        // pending one can therefore fire two interactionStateChanged calls here: one from this
        // change and one from the reset below.
        if (hasNotBeenCommenced())
            changeState(LC_STATE_BEING_COMMENCED); /** Just change *my* state. **/

        // this may cause an interactionStateChanged() notification
        resetCurrentStateNotYetSeen();
    }

    // Special method needed to take Interaction out of alert state.
    void resetCurrentStateNotYetSeen() {
        // Notifies only on the true-to-false transition, so repeated calls are silent.
        final boolean oldState = currentStateNotYetSeen;
        currentStateNotYetSeen = false;
        if (oldState) {
            listener.interactionStateChanged(this);
        }
    }
}
