/*
 * Builds the home screen as a list. Each populate clears the frame's root container and adds, in
 * order, a "Current Activities" group for user interactions outside the main menu, then loose
 * report interactions, then the main menu tree, with submenus as nested containers. Controllers
 * for interactions, tasks and custom actions are collected into itemControllersIfAny, which the
 * refresh, deselect, focus and KPI checks walk. Focus is kept across a repopulate by remembering
 * the focused controller before clearing and asking a matching new controller to take focus
 * afterwards. When any collected item has KPI values, the refresh timer is restarted.
 */
package com.raltelin.up.ua.common.app;

import com.raltelin.up.ua.common.action.Action;
import com.raltelin.up.ua.common.app.kpi.UaKpiComputation;
import com.raltelin.up.ua.common.app.kpi.UaKpiValue;
import com.raltelin.up.ua.common.frame.UaUiPlatformFrame;
import com.raltelin.up.ua.common.frame.WidgetUaFrameUiModel;
import com.raltelin.up.ua.common.frame.widget.UaWidgetFrameUtils;
import com.raltelin.up.ua.common.interaction.Interaction;
import com.raltelin.up.ua.common.interaction.IxManager;
import com.raltelin.up.ua.common.util.Log;
import com.raltelin.up.ua.common.widget.hl.CanvasUaHlWidget;
import com.raltelin.up.ua.common.widget.hl.ContainerUaHlWidget;
import com.raltelin.up.ua.common.widget.theme.UaHomeScreenItemView;
import com.raltelin.up.ua.common.widget.theme.UaHomeScreenListItemView;
import com.raltelin.up.ua.common.widget.theme.UaTheme;
import com.raltelin.up.ua.common.widget.theme.WidgetHighlightProvider;
import com.raltelin.util.j2me.collections.WlArrayList;

/**
 * Home screen controller that shows its items as a list.
 */
public final class UaHomeScreenListController extends AbstractUaHomeScreenController
{
    /**
     * Null when the last populate collected no items, never an empty array; every method that
     * reads it checks for null first.
     */
    private ItemController[] itemControllersIfAny = null;

    public UaHomeScreenListController(UaUiPlatform.UiFactory frameFactory,
                                      MainMenu.Provider mainMenuProvider,
                                      IxManager ixManager,
                                      UaKpiComputation kpiComputation,
                                      UaHomeScreenController.EnclosingModel enclosingModel)
    {
        // The three icon sizes come from the theme's image name set, so a theme must already be
        // set on the toolkit when this controller is constructed.
        super(frameFactory, mainMenuProvider, ixManager,
            frameFactory.getWidgetToolkit().getThemeIfSet().getImageNameSet()
                .getHomeScreenIconSize(false),
            frameFactory.getWidgetToolkit().getThemeIfSet().getImageNameSet()
                .getHomeScreenDecoratorIconSize(false),
            frameFactory.getWidgetToolkit().getThemeIfSet().getImageNameSet()
                .getHomeScreenKpiIconSize(false),
            kpiComputation, enclosingModel);
    }

    @Override
    protected UaUiPlatformFrame createHomeScreenFrame()
    {
        return UaWidgetFrameUtils.createFrame(getFrameUiModelContainer(),
              getHomeScreenLabel(),
              this.uiFactory);
    }

    @Override
    protected void populateHomeScreenFrame()
    {
        // The focused controller is captured before anything is cleared, because the array is
        // replaced and the old widgets are removed below.
        ItemController focusItemIfAny = this.getFocusItemIfAny();

        WlArrayList itemsList = new WlArrayList(16);

        ContainerUaHlWidget rootContainer = this.getRootContainer();
        // Clearing first means each populate rebuilds the container from scratch instead of adding
        // to the previous widgets.
        rootContainer.clear();

        // Update the title in case it has changed.
        this.currentFrame.getUiModel().setTitle(getHomeScreenLabel());

        this.populateReportsAndActivities(itemsList);
        this.populateMainMenuItems(itemsList);

        // toArray receives a typed array of the exact size, so the cast to ItemController[] holds.
        this.itemControllersIfAny =
            itemsList.getIsEmpty() ?
            null :
            (ItemController[]) itemsList.toArray(
            new ItemController[itemsList.getSize()]);

        // Any exception while restoring focus is only logged at debug level, so populate still
        // finishes and the timer check below still runs.
        try
        {
            this.setFocusItem(focusItemIfAny);
        }
        catch (Exception ex)
        {
            // This could happen if the user selected an action that was removed
            // from the home screen on a refresh.
            if (Log.getIsDebugEnabled())
            {
                Log.debug("Selected item was removed from home screen.");
            }
        }

        // The timer is restarted only when some collected task or interaction item reports at
        // least one KPI value.
        if (this.getHasKpiValues())
        {
            this.resetRefreshTimer();
        }
    }

    @Override
    protected void refreshHomeScreenFrame()
    {
        // Each collected item refreshes in place; the container and its widgets are not rebuilt
        // here.
        if (this.itemControllersIfAny != null)
        {
            for (int i = 0; i < this.itemControllersIfAny.length; i++)
            {
                this.itemControllersIfAny[i].refresh();
            }
        }
    }

    @Override
    protected Action.WithImage[] getFrameNavActionsIfAny(WidgetUaFrameUiModel.Container frameContainer)
    {
        // The list layout puts no navigation actions on the frame.
        return null;
    }

    @Override
    protected void clearSelectedItems()
    {
        // Deselects every collected item; does nothing when nothing was collected.
        if (this.itemControllersIfAny != null)
        {
            for (int i = 0; i < this.itemControllersIfAny.length; i++)
            {
                this.itemControllersIfAny[i].setIsSelected(false);
            }
        }
    }

    @Override
    protected UaHomeScreenItemView createItemView(CanvasUaHlWidget lowLevelWidget,
        UaHomeScreenItemView.UiModel uiModel, UaTheme theme,
        WidgetHighlightProvider highlightProviderIfAny)
    {
        // This is the per-item view type this controller supplies for each item widget.
        return new UaHomeScreenListItemView(lowLevelWidget, uiModel, theme,
            highlightProviderIfAny);
    }

    ////////////////////////////////////////
    private ContainerUaHlWidget getRootContainer()
    {
        return this.currentFrame.getContainer();
    }

    /**
     * Checks whether there is at least one kpi value for any icon. This
     * determines whether we need to restart the refresh timer of not.
     */
    private boolean getHasKpiValues()
    {
        if (this.itemControllersIfAny != null)
        {
            UaKpiValue[] kpiValues = null;
            for (int i = 0; i < this.itemControllersIfAny.length; i++)
            {
                // Only task and interaction item controllers are asked for KPI values.
                if (this.itemControllersIfAny[i] instanceof TaskItemController)
                {
                    kpiValues = ((TaskItemController)this.itemControllersIfAny[i]).
                        getKpiValuesIfAny();
                }
                else if (this.itemControllersIfAny[i] instanceof IxItemController)
                {
                    kpiValues = ((IxItemController)this.itemControllersIfAny[i]).
                        getKpiValuesIfAny();
                }

                // Returns on the first item whose array is non-null and non-empty.
                if (kpiValues != null && kpiValues.length > 0)
                {
                    return true;
                }
            }

            // None has kpi values.
            return false;
        }

        // There are no items, hence no values exist either.
        return false;
    }

    private void populateReportsAndActivities(WlArrayList itemsList)
    {
        final ContainerUaHlWidget rootContainer = this.getRootContainer();

        // Create the container for private (non-menu) ixns and add the unreferenced
        // user ixns to this container. Since this can be a refresh, its possible that
        // we did have unreferenced user ixns previously but not now.
        Interaction[] nonMenuUserIxns = this.getSortedNonMainMenuIxnsIfAny(false);
        // Null means there are no such interactions, so no "Current Activities" group is created
        // on this populate.
        if (nonMenuUserIxns != null)
        {
            // Add all the unreferenced user ixns to the "Current Activities"
            // container.
            ContainerUaHlWidget container = this.toolkitUtils.createContainer(
                this.getRootContainer(), "Current Activities",
                4);
            // The highlight provider is bound to the group container, so its items highlight
            // against that container rather than the root.
            WidgetHighlightProvider highlightProvider = new WidgetHighlightProvider.
                ForRoundContainer(container, this.theme);
            rootContainer.addWidget(container);
            this.addUnreferencedIxnMenuItems(container, nonMenuUserIxns,
                highlightProvider, itemsList);
        }

        // Next, add the non-menu reports directly to the root of the backing
        // frame's container.
        Interaction[] nonMenuReports = this.getSortedNonMenuReportIxnsIfAny();
        // Report interactions that are not referenced from the menu go straight into the root
        // container, after the activities group.
        if (nonMenuReports != null)
        {
            WidgetHighlightProvider highlightProvider =
                new WidgetHighlightProvider.ForRoundContainer(rootContainer, this.theme);
            this.addUnreferencedIxnMenuItems(rootContainer, nonMenuReports,
                highlightProvider, itemsList);
        }
    }

    private void addUnreferencedIxnMenuItems(ContainerUaHlWidget container,
                                             Interaction[] ixns,
                                             WidgetHighlightProvider highlightProvider,
                                             WlArrayList itemsList)
    {
        // Add an item for each of the given ixns into the container.
        for (int i = 0; i < ixns.length; i++)
        {
            // Each interaction gets its own controller that shares the common selection listener.
            // The controller is both added to the widget tree and collected for the focus, refresh
            // and KPI checks.
            IxItemController itemController = new IxItemController(ixns[i],
                highlightProvider, itemSelectionListener);
            container.addWidget(itemController.getWidget());

            itemsList.add(itemController);
        }
    }

    private void populateMainMenuItems(WlArrayList itemsList)
    {
        // A missing menu, or a menu without a root, adds nothing to the screen.
        MainMenu mainMenu =this.mainMenuProvider.getMainMenuIfAny();
        final UaMainMenuItem.Submenu rootFolder = mainMenu == null ? null : mainMenu.getRootIfAny();

        // Add all main menu items to this container.
        if (rootFolder != null)
        {
            final int numChildren = rootFolder.getNumItems();
            for (int i = 0; i < numChildren; i++)
            {
                // Keep filling the root folder.
                this.addMainMenuItems(rootFolder.getChild(i),
                    this.getRootContainer(), itemsList);
            }
        }
    }

    private void addMainMenuItems(UaMainMenuItem mainMenuItem,
                                  final ContainerUaHlWidget enclosingContainer,
                                  final WlArrayList itemsList)
    {
        // Recurses through the menu tree. Tasks and custom actions become item widgets, and
        // submenus become nested containers filled by recursion. Reports become items only when
        // their interaction id resolves. Current-activities entries add nothing, because
        // populateReportsAndActivities already builds that group.
        mainMenuItem.accept(new UaMainMenuItem.Visitor()
        {
            public void visitTask(UaMainMenuItem.Task taskItem)
            {
                TaskItemController taskItemController = new TaskItemController(taskItem,
                    this.createHighlightProvider(), itemSelectionListener);
                enclosingContainer.addWidget(taskItemController.getWidget());

                itemsList.add(taskItemController);
            }

            public void visitSubmenu(UaMainMenuItem.Submenu submenu)
            {
                ContainerUaHlWidget subMenuContainer = toolkitUtils.createContainer(
                    enclosingContainer, submenu.getLabel(),
                    4);

                final int numChildren = submenu.getNumItems();
                for (int i = 0; i < numChildren; i++)
                {
                    // Keep filling the submenu container.
                    addMainMenuItems(submenu.getChild(i), subMenuContainer, itemsList);
                }

                // The submenu container is attached to its parent only after all its children have
                // been added.
                enclosingContainer.addWidget(subMenuContainer);
            }

            public void visitReport(UaMainMenuItem.Report report)
            {
                Interaction ixnIfAny = getIxnByIdStr(report.getReportIxnId());
                // A report whose interaction cannot be found by id is silently left off the
                // screen.
                if (ixnIfAny != null)
                {
                    IxItemControllerWithLabel ixItemController =
                        new IxItemControllerWithLabel(ixnIfAny,
                            report.getLabel(), report.getIconIdIfAny(),
                            this.createHighlightProvider(), itemSelectionListener);
                    enclosingContainer.addWidget(ixItemController.getWidget());
                }
            }

            public void visitCurrentActivities(UaMainMenuItem.CurrentActivities currentActivities)
            {
                // Handled separately at ixn level.
            }

            public void visitCustomAction(UaMainMenuItem.CustomAction customAction)
            {
                CustomItemController itemController = new CustomItemController(
                    customAction, itemSelectionListener,
                    this.createHighlightProvider(),
                    false);
                enclosingContainer.addWidget(itemController.getWidget());

                itemsList.add(itemController);
            }

            // Each item's highlight provider is bound to the container it sits in, so items inside
            // a submenu highlight against that submenu's container.
            private WidgetHighlightProvider createHighlightProvider()
            {
                return new WidgetHighlightProvider.ForRoundContainer(
                    enclosingContainer, theme);
            }
        });
    }
    
    /**
     * Returns the first collected item that reports focus, or null when none has focus or nothing
     * is collected.
     */
    private ItemController getFocusItemIfAny()
    {
        ItemController controller = null;
        
        if (this.itemControllersIfAny != null)
        {
            for (int i = 0; i < this.itemControllersIfAny.length; i++)
            {
                if (this.itemControllersIfAny[i].getHasFocus())
                {
                    return this.itemControllersIfAny[i];
                }
            }
            
            return controller;
            
        }
        
        return controller;
        
    }   
    
    /**
     * Matches with equals against the newly built controllers, so focus comes back only if
     * ItemController equality recognises the old controller. Does nothing when either side is
     * null.
     */
    private void setFocusItem(ItemController itemToHighlightIfAny)
    {
        if (this.itemControllersIfAny == null || itemToHighlightIfAny == null)
        {
            return;
        }
        
        // Stops at the first match, so focus is requested at most once.
        for (int i = 0; i < this.itemControllersIfAny.length; i++)
        {
            if (this.itemControllersIfAny[i].equals(itemToHighlightIfAny))
            {
                this.itemControllersIfAny[i].requestFocus();
                
                return;
            }
        }
    }
}
