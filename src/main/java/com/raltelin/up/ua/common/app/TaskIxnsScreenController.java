/*
 * Builds and maintains one task's list of interaction items inside a supplied container, followed
 * by a "Start New" button. populate stores the task id, name prefix and container, then calls
 * rebuild. rebuild clears the container, fetches the task's interactions from IxManager and sorts
 * them newest start time first. It wraps each one in an IxnItemController, restores the earlier
 * selection or the most recently viewed item, and schedules a one-minute refresh. Interaction-set
 * changes mark the screen dirty and rebuild at once only while the enclosing screen is displayed
 * and not in transition; otherwise the transition-completed listener rebuilds later. The refresh
 * runnable updates each item's elapsed-time text and reschedules itself while the screen is shown
 * and non-empty.
 */
package com.raltelin.up.ua.common.app;

import com.raltelin.up.ua.common.action.AbstractUpUaAction;
import com.raltelin.up.ua.common.action.UaMenuActionList;
import com.raltelin.up.ua.common.interaction.Interaction;
import com.raltelin.up.ua.common.interaction.IxManager;
import com.raltelin.up.ua.common.invocation.InvocationManager;
import com.raltelin.up.ua.common.platform.Toolkit;
import com.raltelin.up.ua.common.platform.UaTimer;
import com.raltelin.up.ua.common.util.UaDateFormat;
import com.raltelin.up.ua.common.widget.NativeActionCallback;
import com.raltelin.up.ua.common.widget.hl.ButtonUaHlWidget;
import com.raltelin.up.ua.common.widget.hl.CanvasUaHlWidget;
import com.raltelin.up.ua.common.widget.hl.ContainerUaHlWidget;
import com.raltelin.up.ua.common.widget.hl.UaHlWidget;
import com.raltelin.up.ua.common.widget.theme.TaskIxnsItemView;
import com.raltelin.up.ua.common.widget.theme.UaTheme;
import com.raltelin.util.j2me.J2meComparator;
import com.raltelin.util.j2me.collections.J2meCollectionUtils;

public final class TaskIxnsScreenController {

    private final IxManager ixManager;

    private final EnclosingController enclosingController;

    private final RefreshRunnable refreshRunnable = new RefreshRunnable();

    private final UaTheme theme;

    private final UaTimer timer;

    private final Toolkit.Utils toolkitUtils;

    /**
     * Set by the interaction listener and cleared at the end of rebuild, so a completed transition
     * rebuilds only when a change arrived in the meantime.
     */
    private boolean isDirty;

    private ContainerUaHlWidget nativeContainer;

    /**
     * Null until the first rebuild; afterwards it holds one controller per widget added to
     * nativeContainer, in sorted order.
     */
    private IxnItemController[] items;

    /**
     * While this is null, rebuild returns at once, so interaction changes before populate never
     * touch the (still null) container.
     */
    private String taskIdIfSet;

    private String ixNamePrefixIfAny;

    public TaskIxnsScreenController(
        final Toolkit toolkit,
        final UaTheme theme,
        final UaTimer timer,
        final IxManager ixManager,
        final InvocationManager invMgr,
        final EnclosingController enclosingController) {

        // All six collaborators are required; toolkit is only wrapped in Toolkit.Utils below.
        if (toolkit == null
            || theme == null
            || timer == null
            || ixManager == null
            || invMgr == null
            || enclosingController == null) {
            throw new IllegalArgumentException();
        }

        this.theme = theme;
        this.timer = timer;
        this.ixManager = ixManager;
        this.enclosingController = enclosingController;

        this.toolkitUtils = new Toolkit.Utils(toolkit);

        // Registered before populate has run; any rebuild it triggers before then returns early
        // because no task id is set.
        ixManager.addListener(new IxListener());

        // Changes that arrive during a transition only set isDirty, so this listener catches the
        // screen up once the transition ends.
        this.enclosingController.getTransitionState().addListener(new UaModelStateTransition.Listener() {
            public void transitionCompleted() {
                if (TaskIxnsScreenController.this.isDirty) {
                    TaskIxnsScreenController.this.rebuild();
                }
            }
        });
    }

    public String getTaskIdIfSet() {
        return this.taskIdIfSet;
    }

    public boolean isEmpty() {
        return this.items == null || this.items.length == 0;
    }

    public String getIxNamePrefixIfAny() {
        return this.ixNamePrefixIfAny;
    }

    public void populate(
        final ContainerUaHlWidget container,
        final String taskId,
        final String ixnNamePrefix) {

        this.taskIdIfSet = taskId;
        this.ixNamePrefixIfAny = ixnNamePrefix;
        this.nativeContainer = container;

        rebuild();
    }

    private void scheduleRefreshTask() {
        this.timer.scheduleTask(this.refreshRunnable, "Refresh Task Interactions", 60000L); // 1
                                                                                            // min
    }

    private void rebuild() {

        if (this.taskIdIfSet == null) {
            return;
        }

        this.nativeContainer.clear();

        // Selection is read from the old item controllers before they are replaced, so a rebuild
        // can put focus back on the same interaction.
        final Interaction selectedIxIfAny = getSelectedIxnIfAny();

        final Interaction[] ixns = this.ixManager.getIxnsForTaskIfAny(this.taskIdIfSet);
        // IxTimeComparator puts later start times first, so the newest interaction is the first
        // item.
        J2meCollectionUtils.sort(ixns, new IxTimeComparator());
        this.items = new IxnItemController[ixns.length];
        for (int i = 0; i < ixns.length; ++i) {
            this.items[i] = new IxnItemController(ixns[i]);
            this.nativeContainer.addWidget(this.items[i].getWidget());
        }

        // The button container is added after every item, so "Start New" always ends the list.
        final ContainerUaHlWidget buttonContainer = this.toolkitUtils.createContainer(this.nativeContainer, null, 8);
        final ButtonUaHlWidget invokeTaskButton = this.toolkitUtils.createButton("Start New", new InvokeTaskAction());

        buttonContainer.addWidget(invokeTaskButton);
        this.nativeContainer.addWidget(buttonContainer);

        selectIxnIfExistsOrSelectMostRecentlyViewed(selectedIxIfAny);
        scheduleRefreshTask();
        // Cleared only after the new items exist and the refresh is scheduled, marking the screen
        // as matching IxManager's current set.
        this.isDirty = false;
    }

    /**
     * Returns the interaction of the first item whose view has focus, or null when nothing has
     * been built yet or no item is focused.
     */
    private Interaction getSelectedIxnIfAny() {

        Interaction result = null;
        if (this.items != null) {
            for (int i = 0; i < this.items.length; ++i) {
                if (this.items[i].getIsSelected()) {
                    result = this.items[i].getIxn();
                    break;
                }
            }
        }
        return result;
    }

    /**
     * Matches by sameIdAs rather than by reference; when no new item has that id, or ix is null,
     * it falls back to the most recently viewed item.
     */
    private void selectIxnIfExistsOrSelectMostRecentlyViewed(final Interaction ix) {

        if (this.items == null) {
            return;
        }

        if (ix == null) {
            selectMostRecentlyViewedIx();
            return;
        }

        boolean isSelectionDone = false;
        for (int i = 0; i < this.items.length; ++i) {
            if (this.items[i].getIxn().sameIdAs(ix)) {
                this.items[i].select();
                isSelectionDone = true;
                break;
            }
        }

        if (!isSelectionDone) {
            selectMostRecentlyViewedIx();
        }
    }

    private void selectMostRecentlyViewedIx() {

        if (this.items == null) {
            return;
        }

        IxnItemController itemToSelect = null;
        // Starting at -1 lets any item with a view time of zero or more win. The strict > keeps
        // the earliest of equal times in list order, so for view times 5, 9, 9 the second item is
        // selected. If every view time is below zero, nothing is selected.
        long maxViewTime = -1;

        for (int i = 0; i < this.items.length; ++i) {
            final long childViewTime = this.items[i].getIxn().getLastViewTime();
            if (childViewTime > maxViewTime) {
                maxViewTime = childViewTime;
                itemToSelect = this.items[i];
            }
        }

        if (itemToSelect != null) {
            itemToSelect.select();
        }
    }

    /**
     * Callbacks into the screen that hosts this list: starting a new task, opening or dismissing
     * an interaction, and reporting display and transition state.
     */
    public static interface EnclosingController {

        void invokeTask();

        boolean selectInteraction(Interaction ixn);

        void dismissIxn(Interaction ixn);

        UaModelStateTransition getTransitionState();

        boolean isDisplayed();
    }

    private final class IxListener implements IxManager.SetListener {

        public void ixnsChanged() {
            TaskIxnsScreenController.this.isDirty = true;
            if (TaskIxnsScreenController.this.enclosingController.isDisplayed()
                && !TaskIxnsScreenController.this.enclosingController.getTransitionState().isInTransition()) {
                rebuild();
            }
        }
    }

    /**
     * Adapts one Interaction to a canvas widget and TaskIxnsItemView, supplying the description
     * and elapsed-time text the view shows and the menu actions for the item.
     */
    final class IxnItemController implements NativeActionCallback, TaskIxnsItemView.UiModel {

        private final CanvasUaHlWidget ixItemWidget;

        private final TaskIxnsItemView view;

        private final Interaction ix;

        private String ixDesc;

        private String ixTimeStr;

        private boolean isInput;

        public IxnItemController(final Interaction ixn) {

            this.ix = ixn;
            this.ixItemWidget = toolkitUtils.createCanvasWidget(this, this.ix.getName());
            this.view = new TaskIxnsItemView(this.ixItemWidget, this, theme);

            // The description must be computed first because it sets isInput, which chooses
            // between "Started" and "Received" in the time text.
            this.ixDesc = computeIxDesc();
            computeIxTimeStr();
        }

        public Interaction getIxn() {
            return this.ix;
        }

        /**
         * Only the time text is recomputed; the description stays as computed at construction.
         */
        public void refresh() {
            computeIxTimeStr();
            this.view.refresh();
        }

        public void select() {
            this.view.requestFocus();
        }

        public boolean getIsSelected() {
            return this.view.getHasFocus();
        }

        public UaHlWidget getWidget() {
            return this.view.getWidget();
        }

        /**
         * "Display" is always offered, which is why getHasActions returns true; "Dismiss" is added
         * only for dismissible interactions.
         */
        public void addActionsToList(final UaMenuActionList actionList, final UaHlWidget widgetWithFocus) {

            actionList.add(new AbstractUpUaAction("Display") {
                public void execute() {
                    displayIxn();
                }
            });

            if (this.ix.getIsDismissible()) {
                actionList.add(new AbstractUpUaAction("Dismiss") {
                    public void execute() {
                        enclosingController.dismissIxn(ix);
                    }
                });
            }
        }

        public boolean executeDefaultAction() {
            return displayIxn();
        }

        public boolean getHasActions() {
            return true;
        }

        public boolean handleBackGesture() {
            return false;
        }

        public String getIxnDesc() {
            return this.ixDesc;
        }

        public String getTime() {
            return this.ixTimeStr;
        }

        private boolean displayIxn() {

            return enclosingController.selectInteraction(this.ix);
        }

        /**
         * When the prefix occurs in the name and their lengths differ, it drops as many leading
         * characters as the prefix has and trims the rest. For example, prefix "Order" and name
         * "Order Input" give "Input" and set isInput. Otherwise, including a null prefix or a name
         * equal in length to the prefix, the full name is kept.
         */
        private String computeIxDesc() {

            final String ixnName = this.ix.getName();
            final int startIdx = ixNamePrefixIfAny == null ? -1 : ixnName.indexOf(ixNamePrefixIfAny);
            String result = ixnName;

            if (startIdx != -1 && ixNamePrefixIfAny.length() != ixnName.length()) {
                result = ixnName.substring(ixNamePrefixIfAny.length()).trim();
                this.isInput = result.equals("Request") || result.equals("Input");
            }

            return result;
        }

        /**
         * Produces "Started <duration> ago" for input items and "Received <duration> ago" for
         * others, measured from the interaction's start time to now.
         */
        private void computeIxTimeStr() {

            final StringBuffer result = new StringBuffer(128);

            result.append(this.isInput ? "Started " : "Received ");
            result.append(UaDateFormat.formatHrDuration(this.ix.getStartTime(), System.currentTimeMillis()));
            result.append(" ago");
            this.ixTimeStr = result.toString();
        }

    }

    private final class InvokeTaskAction extends AbstractUpUaAction {

        InvokeTaskAction() {
            super("Start New");
        }

        public void execute() {
            enclosingController.invokeTask();
        }
    }

    private final class IxTimeComparator implements J2meComparator {

        IxTimeComparator() {
            // defeat synthetic access
        }

        /**
         * Returns 1 when o1 started earlier, so later start times sort first. Equal start times
         * give -1, never 0, and any non-Interaction pair gives 0.
         */
        public int compare(final Object o1, final Object o2) {

            int result = 0;
            if (o1 instanceof Interaction && o2 instanceof Interaction) {
                final Interaction ix1 = (Interaction) o1;
                final Interaction ix2 = (Interaction) o2;

                result = ix1.getStartTime() < ix2.getStartTime() ? 1 : -1;
            }
            return result;
        }
    }

    private final class RefreshRunnable implements Runnable {

        RefreshRunnable() {
            // defeat synthetic access
        }

        /**
         * Stops rescheduling while the screen is hidden or empty; the next rebuild schedules the
         * refresh again.
         */
        public void run() {

            if (!enclosingController.isDisplayed() || isEmpty()) {
                return;
            }

            for (int i = 0; i < items.length; ++i) {
                items[i].refresh();
            }
            scheduleRefreshTask();
        }
    }
}
