/*
 * Builds a home screen that shows main-menu entries, in-progress tasks and report interactions as
 * tiles in a grid, and lets the user open folder tiles and go back out of them.
 * populateHomeScreenFrame builds a tree of item controllers under rootItemController.
 * setCurrentFolder then stores the folder being browsed in currentItemFolder, retitles or replaces
 * the frame through setNewCurrentFrame, and fills the grid from that folder's direct children in
 * rebuildScreen. A FolderItemController is both the model of a folder tile and, when its action
 * runs, the call that makes itself the current folder. BackActionHandler searches the tree for the
 * parent folder, or passes the back press to the enclosing model. The frame, grid, root and
 * current folder fields are shared, so createHomeScreenFrame and populateHomeScreenFrame must run
 * before the refresh, clear and back paths dereference them.
 */
package com.raltelin.up.ua.common.app;

import com.raltelin.up.ua.common.action.Action;
import com.raltelin.up.ua.common.action.UaMenuActionList;
import com.raltelin.up.ua.common.app.kpi.UaKpiComputation;
import com.raltelin.up.ua.common.app.kpi.UaKpiValue;
import com.raltelin.up.ua.common.app.kpi.UaKpiValueAggregationUtils;
import com.raltelin.up.ua.common.frame.UaUiPlatformFrame;
import com.raltelin.up.ua.common.frame.WidgetUaFrameUiModel;
import com.raltelin.up.ua.common.frame.widget.UaWidgetFrameUtils;
import com.raltelin.up.ua.common.interaction.Interaction;
import com.raltelin.up.ua.common.interaction.IxManager;
import com.raltelin.up.ua.common.platform.Platform;
import com.raltelin.up.ua.common.platform.Toolkit;
import com.raltelin.up.ua.common.platform.llui.UaGraphicsContext;
import com.raltelin.up.ua.common.platform.llui.UaLlUiPlatform;
import com.raltelin.up.ua.common.util.Log;
import com.raltelin.up.ua.common.widget.NativeActionCallback;
import com.raltelin.up.ua.common.widget.hl.CanvasUaHlWidget;
import com.raltelin.up.ua.common.widget.hl.ContainerUaHlWidget;
import com.raltelin.up.ua.common.widget.hl.GridContainerUaHlWidget;
import com.raltelin.up.ua.common.widget.hl.UaHlWidget;
import com.raltelin.up.ua.common.widget.theme.UaHomeScreenItemView;
import com.raltelin.up.ua.common.widget.theme.UaHomeScreenTileItemView;
import com.raltelin.up.ua.common.widget.theme.UaTheme;
import com.raltelin.up.ua.common.widget.theme.UaThemeAttrs;
import com.raltelin.up.ua.common.widget.theme.WidgetHighlightProvider;
import com.raltelin.util.ObjectUtil;
import com.raltelin.util.j2me.J2meArrayUtils;
import com.raltelin.util.j2me.collections.WlArrayList;

/**
 * Subclass of {@link AbstractUaHomeScreenController} that displays a set of children
 * {@link com.raltelin.up.ua.common.widget.theme.UaHomeScreenItemView.UiModel} objects as a grid of "tiles." A user can
 * click on a tile to see interactions associated with a particular menu item or to follow the path down a menu tree to
 * get to desired content.
 */
public final class UaHomeScreenTileController extends AbstractUaHomeScreenController {
    /**
     * Created lazily on the first setNewCurrentFrame call and then reused for every frame; it
     * carries the native back callback that routes back presses to BackActionHandler.
     */
    private Toolkit.ContainerWidgetSpec containerWidgetSpec;
    /**
     * Root of the item tree, replaced on every populate; compared by reference with
     * currentItemFolder to decide the title and the back behaviour.
     */
    private FolderItemController rootItemController;
    /**
     * Folder whose direct children are shown in the grid; it is null until the first
     * setCurrentFolder call.
     */
    private FolderItemController currentItemFolder;
    /**
     * Grid inside the current frame; every setNewCurrentFrame call replaces it with a new grid.
     */
    private GridContainerUaHlWidget currentRootContainer;

    /**
     * The three icon sizes come from the theme's image name set, each requested with true; the
     * chain is dereferenced without null checks, so a theme must already be set on the toolkit.
     */
    public UaHomeScreenTileController(final UaUiPlatform.UiFactory uiFactory,
                                      final MainMenu.Provider mainMenuProvider, final IxManager ixManager,
                                      final UaKpiComputation kpiComputationIfAny,
                                      final UaHomeScreenController.EnclosingModel enclosingModel) {
        super(
                uiFactory,
                mainMenuProvider,
                ixManager,
                uiFactory.getWidgetToolkit().getThemeIfSet().getImageNameSet().getHomeScreenIconSize(true),
                uiFactory.getWidgetToolkit().getThemeIfSet().getImageNameSet().getHomeScreenDecoratorIconSize(true),
                uiFactory.getWidgetToolkit().getThemeIfSet().getImageNameSet().getHomeScreenKpiIconSize(true),
                kpiComputationIfAny, enclosingModel);
    }

    private final class BackgroundPainter implements UaLlUiPlatform.Painter {
        public void paint(final UaGraphicsContext gc, final int x, final int y, final int width,
                          final int height) {
            // nothing yet
        }
    }

    private final class BackActionHandler implements NativeActionCallback.BackHandler {
        /**
         * At the root the press is forwarded to the enclosing model. Otherwise the parent is
         * looked up by reference from the root and opened with a nonzero transition, so a new
         * frame is built and shown. Returns true in every branch, so the back press is always
         * reported as handled.
         */
        public boolean handleBack() {
            if (currentItemFolder == rootItemController) {
                enclosingModel.handleBackPressed();
            } else {
                final FolderItemController parentOfCurFolderIfAny = findParentOfFolderInSubtreeIfAny(
                        rootItemController, currentItemFolder);

                if (parentOfCurFolderIfAny != null) {
                    setCurrentFolder(parentOfCurFolderIfAny, 1);
                } else {
                    enclosingModel.handleBackPressed();
                }
            }
            return true;
        }
    }

    /**
     * With an existing frame and transition 0, only the title is changed; otherwise a new frame
     * model and frame are created. In both cases a new grid replaces the frame's contents, so
     * callers must fill currentRootContainer afterwards.
     */
    private UaUiPlatformFrame setNewCurrentFrame(final String label, final int transition) {
        if (this.containerWidgetSpec == null) {
            this.containerWidgetSpec = new Toolkit.DefaultContainerSpec(null, false, true, null,
                    1, null,
                    new NativeActionCallback.ForBackOnly(new BackActionHandler()));
        }

        // A nonzero transition always gets a new frame, because setCurrentFolder hands that frame
        // to the enclosing model to be shown.
        if (currentFrame != null && transition == 0) {
            currentFrame.getUiModel().setTitle(label);
        } else {
            // create a new frame with a new ui model.
            final WidgetUaFrameUiModel frameUiModel = new WidgetUaFrameUiModel.Default(getFrameUiModelContainer(), label);
            this.currentFrame = uiFactory.createWidgetFrame(containerWidgetSpec, frameUiModel);
        }

        final ContainerUaHlWidget currFrameContainer = currentFrame.getContainer();
        // The grid is created from the frame container before that container is cleared, then
        // added as its only widget.
        currentRootContainer = (GridContainerUaHlWidget) toolkitUtils.createGridContainer(currFrameContainer);
        currentRootContainer.setBackgroundPainter(new BackgroundPainter());
        // clear the container
        currFrameContainer.clear();
        // add the root container
        currFrameContainer.addWidget(currentRootContainer);

        return currentFrame;
    }

    /**
     * Uses transition 0, so the first call creates the frame (currentFrame is still null) and
     * later calls only reset the title.
     */
    protected UaUiPlatformFrame createHomeScreenFrame() {
        return setNewCurrentFrame(getHomeScreenLabel(), 0);
    }

    /**
     * Collects the focused item, builds a fresh tree from current activities, off-menu reports and
     * main menu items, then reopens the equivalent of the previously browsed folder and restores
     * focus.
     */
    protected void populateHomeScreenFrame() {
        // If the user has focused an item on the home screen, we will try to preserve that focus.
        final ItemController focusItemIfAny = getFocusItemIfAny();

        currentRootContainer.clear();

        final WlArrayList nonMenuReportItemListIfAny = getNonMenuReportListIfAny();
        // if there are no tasks in progress, this will return null.
        final FolderItemController currActivitiesFolderControllerIfAny = createCurrentActivitiesFolderIfAny();
        // if no task or folder items are found, this will return an array of size 0.
        final ItemController[] taskOrFolderItems = createTaskOrFolderMenuItems();

        // set the title to the screen label again.
        currentFrame.getUiModel().setTitle(getHomeScreenLabel());

        // if there are only current activities, the current activities folder becomes the root.
        if (taskOrFolderItems.length == 0 && nonMenuReportItemListIfAny == null &&
            currActivitiesFolderControllerIfAny != null) {
            // Example: with no menu items, no reports and three tasks in progress, the root is the
            // current activities folder itself, so its three task tiles fill the top level instead
            // of a single folder tile.
            rootItemController = currActivitiesFolderControllerIfAny;
        } else {
            // otherwise, get the merged list of everything... current activities, non-menu report items, folder||tasks.
            final int folderContentsSize = (nonMenuReportItemListIfAny == null) ? taskOrFolderItems.length + 1 :
                                                            taskOrFolderItems.length + nonMenuReportItemListIfAny.getSize() + 1;
            final WlArrayList itemControllerList = new WlArrayList(folderContentsSize);
            // the current activities folder, if any, goes first.
            if (currActivitiesFolderControllerIfAny != null) {
                itemControllerList.add(currActivitiesFolderControllerIfAny);
            }
            // then the non-menu report items, if any.
            if (nonMenuReportItemListIfAny != null) {
                itemControllerList.addAll(nonMenuReportItemListIfAny);
            }
            // Menu entries for current-activities items arrive here as null and are kept; later
            // loops over the children skip them.
            itemControllerList.addAll(taskOrFolderItems);

            final AbstractUaHomeScreenController.ItemController[] itemControllers =
                    (AbstractUaHomeScreenController.ItemController[]) itemControllerList.toArray(
                            new AbstractUaHomeScreenController.ItemController[itemControllerList.getSize()]);
            rootItemController =
                    new FolderItemController(getHomeScreenLabel(), itemControllers, itemSelectionListener);
        }

        // the previously shown folder may no longer exist.
        try {
            // currentItemFolder belongs to the previous tree, so it is matched by
            // FolderItemController.equals rather than by reference. On the first populate it is
            // null, and when it was the old root nothing matches, because only descendants are
            // compared; either way the new root is used.
            FolderItemController selectedFolderIfAny = findEquivalentSubFolderIfAny(rootItemController, currentItemFolder);
            if (selectedFolderIfAny == null) {
                // if we didn't find the previously selected folder, use the root folder again.
                selectedFolderIfAny = rootItemController;
            }
            // Transition 0 keeps the current frame and only retitles it.
            setCurrentFolder(selectedFolderIfAny, 0);
            // restore the previously focused item.
            if (focusItemIfAny != null) {
                setFocusItem(focusItemIfAny);
            }
        } catch (Exception e) {
            if (Log.getIsDebugEnabled()) {
                Log.debug("Selected item was removed from home screen.");
            }
        }
    }

    /**
     * Refreshes only the direct children of the current folder; nested folders are reached only
     * through their own tile's refresh.
     */
    protected void refreshHomeScreenFrame() {
        final int numItems = currentItemFolder.getNumChildItems();
        for (int i = 0; i < numItems; i++) {
            final ItemController item = currentItemFolder.getChildItem(i);
            if (item != null) {
                item.refresh();
            }
        }
    }

    /**
     * Returns null at the root, where there is nowhere to go back to; inside a folder, returns one
     * title back action.
     */
    protected Action.WithImage[] getFrameNavActionsIfAny(final WidgetUaFrameUiModel.Container frameContainer) {
        return (currentItemFolder == rootItemController) ? null :
                new Action.WithImage[]{UaWidgetFrameUtils.createTitleNavBack(frameContainer)};
    }

    /**
     * Deselects only the direct children of the current folder, skipping null entries.
     */
    protected void clearSelectedItems() {
        final int numItems = currentItemFolder.getNumChildItems();
        for (int i = 0; i < numItems; i++) {
            if (currentItemFolder.getChildItem(i) != null) {
                currentItemFolder.getChildItem(i).setIsSelected(false);
            }
        }
    }

    /**
     * Every tile, whatever its kind, is drawn by a UaHomeScreenTileItemView over the given canvas
     * widget and model.
     */
    protected UaHomeScreenItemView createItemView(final CanvasUaHlWidget lowLevelWidget,
                                                  final UaHomeScreenItemView.UiModel uiModel, final UaTheme theme,
                                                  final WidgetHighlightProvider highlightProviderIfAny) {
        return new UaHomeScreenTileItemView(lowLevelWidget, uiModel, theme, 1);
    }

    /**
     * Wraps each sorted off-menu report interaction in an IxItemController, keeping the sorted
     * order; returns null rather than an empty list when there are none, which
     * populateHomeScreenFrame checks.
     */
    private WlArrayList getNonMenuReportListIfAny() {
        final Interaction[] reportIxns = getSortedNonMenuReportIxnsIfAny();

        // Is there anything to do?
        if (reportIxns != null && reportIxns.length > 0) {
            // create an item for each report interaction that is not on the main menu.
            final WlArrayList reportNotOnMainMenuIxnList = new WlArrayList(reportIxns.length);

            for (int i = 0; i < reportIxns.length; i++) {
                reportNotOnMainMenuIxnList.add(new IxItemController(reportIxns[i], itemSelectionListener));
            }

            final int numNonMainMenuReports = reportNotOnMainMenuIxnList.getSize();
            return (numNonMainMenuReports <= 0) ? null : reportNotOnMainMenuIxnList;
        }
        return null;
    }

    /**
     * Returns null when no interactions come back, so no empty folder is shown; otherwise each
     * interaction becomes a tile inside a folder titled "Current Activities", in the order
     * returned.
     */
    private FolderItemController createCurrentActivitiesFolderIfAny() {
        final Interaction[] taskIxns = getSortedNonMainMenuIxnsIfAny(false);
        // no tasks? no payoff.
        if (taskIxns == null || taskIxns.length <= 0) {
            return null;
        }
        // otherwise, put the tasks currently in progress into a folder.
        final IxItemController[] taskIxItems = new IxItemController[taskIxns.length];
        for (int i = 0; i < taskIxns.length; i++) {
            taskIxItems[i] = new IxItemController(taskIxns[i], itemSelectionListener);
        }

        return new FolderItemController("Current Activities", taskIxItems, itemSelectionListener);
    }

    /**
     * Converts only the top-level children of the main menu root; submenus are expanded
     * recursively by the factory. Returns an empty array when there is no menu or no root, and an
     * entry is null for each current-activities item.
     */
    private ItemController[] createTaskOrFolderMenuItems() {
        final MainMenu mainMenu = mainMenuProvider.getMainMenuIfAny();
        final UaMainMenuItem.Submenu rootFolder = (mainMenu == null) ? null : mainMenu.getRootIfAny();

        final ItemController[] itemControllers;
        if (rootFolder == null) {
            itemControllers = new ItemController[0];
        } else {
            final int numChildren = rootFolder.getNumItems();
            itemControllers = new ItemController[numChildren];
            for (int i = 0; i < numChildren; i++) {
                itemControllers[i] = createMainMenuItems(rootFolder.getChild(i));
            }
        }
        return itemControllers;
    }

    private ItemController createMainMenuItems(final UaMainMenuItem mainMenuItem) {
        // A new factory is used for every item because the factory keeps its result in a field.
        // Submenus call this recursively, so each child gets its own factory and cannot overwrite
        // the parent's result.
        return new ItemControllerFactory().createItemController(mainMenuItem);
    }

    /**
     * Column counts for portrait and landscape are reapplied from the theme on each rebuild. The
     * children's widgets are added in array order, and the widgets belong to the item controllers,
     * so the same widgets are reused across rebuilds.
     */
    private void rebuildScreen() {
        currentRootContainer.clear();

        final UaThemeAttrs.ForHomeScreen themeAttrs = theme.getAttrs().getForHomeScreen(1);
        currentRootContainer.setNumColumns(themeAttrs.getNumColumnsPortrait(), themeAttrs.getNumColumnsLandscape());

        final int numItems = currentItemFolder.getNumChildItems();
        for (int i = 0; i < numItems; i++) {
            final ItemController item = currentItemFolder.getChildItem(i);
            if (item != null) {
                currentRootContainer.addWidget(item.getWidget());
            }
        }
    }

    /**
     * Depth-first, pre-order search comparing folders with equals; it returns the matching folder
     * from the searched tree rather than folderToFind, so the caller continues with the new
     * instances. The parent passed in is never compared itself.
     */
    private FolderItemController findEquivalentSubFolderIfAny(final FolderItemController parent,
                                                              final FolderItemController folderToFind) {
        final int numChildItems = parent.getNumChildItems();
        for (int i = 0; i < numChildItems; i++) {
            final ItemController childItem = parent.getChildItem(i);
            if (childItem instanceof FolderItemController) {
                FolderItemController folderItem = (FolderItemController) childItem;
                if (folderItem.equals(folderToFind)) {
                    return folderItem;
                }
                final FolderItemController equivSubFolderIfAny = findEquivalentSubFolderIfAny(folderItem, folderToFind);
                if (equivSubFolderIfAny != null) {
                    folderItem = equivSubFolderIfAny;
                    return folderItem;
                }
            }
        }
        return null;
    }

    /**
     * Uses reference equality, unlike the equivalent-folder search, so the folder must be an
     * instance from this tree. Returns null for null arguments, when the folder is the subtree
     * root itself, or when it is absent.
     */
    private FolderItemController findParentOfFolderInSubtreeIfAny(FolderItemController subtree,
                                                                  final FolderItemController folder) {
        if ((folder == null) || (subtree == null)) {
            subtree = null;
        } else {
            final int numChildren = subtree.getNumChildItems();

            for (int i = 0; i < numChildren; i++) {
                final ItemController childItem = subtree.getChildItem(i);

                if (childItem instanceof FolderItemController) {
                    if (childItem == folder) {
                        return subtree;
                    }

                    final FolderItemController foundParent =
                            findParentOfFolderInSubtreeIfAny((FolderItemController) childItem, folder);
                    if (foundParent != null) {
                        subtree = foundParent;
                        return subtree;
                    }
                }
            }

            subtree = null;
        }

        return subtree;
    }

    /**
     * The order matters: the folder is stored first, then the title is chosen, then
     * setNewCurrentFrame replaces the grid, and only then can rebuildScreen fill it. Example: root
     * "Home" and folder "Reports" give the title "Home - Reports".
     */
    private void setCurrentFolder(final FolderItemController folderToBrowse, final int transition) {
        currentItemFolder = folderToBrowse;
        // If the current root folder is selected, show the home screen label. Otherwise show the root label and the
        // currently selected folder.
        setNewCurrentFrame(

                (currentItemFolder == rootItemController) ? rootItemController.getTitle() :
                        (rootItemController.getTitle() + " - " + currentItemFolder.getTitle()), transition);
        rebuildScreen();
        // Transition 0 reuses the frame already on screen, so only nonzero transitions ask the
        // enclosing model to show the new frame.
        if (transition != 0) {
            enclosingModel.showFrame(currentFrame, transition);
        }
        // now we show a new folder so we need to reset the timers.  Anything coming that doesn't have KPI values
        // should not result in a refresh timer being set.
        if (getHasKpiValues(currentItemFolder)) {
            resetRefreshTimer();
        }
    }

    /**
     * Returns the first focused direct child of the current folder, or null before any folder has
     * been set.
     */
    private ItemController getFocusItemIfAny() {
        if (currentItemFolder != null) {
            final int numItems = currentItemFolder.getNumChildItems();

            for (int i = 0; i < numItems; i++) {
                final ItemController item = currentItemFolder.getChildItem(i);
                if (item != null && item.getHasFocus()) {
                    return item;
                }
            }
        }
        return null;
    }

    /**
     * Matches with equals, because after a populate the focused item from the old tree is a
     * different instance; only the first match gets focus.
     */
    private void setFocusItem(final ItemController itemToHighlight) {
        final int numItems = currentItemFolder.getNumChildItems();
        for (int i = 0; i < numItems; i++) {
            final ItemController item = currentItemFolder.getChildItem(i);
            if (item != null && item.equals(itemToHighlight)) {
                item.requestFocus();
                break;
            }
        }
    }

    /**
     * Only children that implement the tile UiModel are checked; the first one with a non-empty
     * KPI array ends the search with true.
     */
    private boolean getHasKpiValues(final FolderItemController folder) {
        final int numItems = folder.getNumChildItems();
        for (int i = 0; i < numItems; i++) {
            final ItemController item = folder.getChildItem(i);
            if (item instanceof UaHomeScreenItemView.UiModel) {
                final UaHomeScreenItemView.UiModel homeScreenItem = (UaHomeScreenItemView.UiModel) item;
                final UaKpiValue[] kpiValues = homeScreenItem.getKpiValuesIfAny();
                if (kpiValues != null && kpiValues.length > 0) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * Models a folder tile and the folder it opens: it holds its own child array, its widget and
     * tile view, and opening it makes this folder the current one.
     */
    final class FolderItemController implements ItemController, UaHomeScreenItemView.UiModel, NativeActionCallback {
        private final String labelIfAny;
        private final UaLlUiPlatform.Image iconImage;
        private final ItemController[] itemControllers;
        private final ItemController.ActionListener actionListener;
        private final CanvasUaHlWidget folderItemWidget;
        private final UaHomeScreenTileItemView view;

        public FolderItemController(final UaMainMenuItem.Submenu submenu,
                                    final ItemController[] itemControllers,
                                    final ItemController.ActionListener actionListener) {
            // Loads the icon by the submenu's icon id and passes the plain folder image as the
            // alternative, so a folder icon is available when the submenu has none.
            this(submenu.getLabel(),
                    theme.getImageSet().loadHomeScreenImage(
                            submenu.getIconIdIfAny(), iconSize,
                            theme.getImageSet().loadFolderImage(iconSize)),
                    itemControllers, actionListener);
        }

        public FolderItemController(final String label, final ItemController[] itemControllers,
                                    final ItemController.ActionListener actionListener) {
            this(label, theme.getImageSet().loadFolderImage(iconSize),
                    itemControllers, actionListener);
        }

        public FolderItemController(final String label, final UaLlUiPlatform.Image iconImage,
                                    final ItemController[] itemControllers,
                                    final ItemController.ActionListener actionListener) {
            // All arguments are required, so labelIfAny is never null after construction and
            // getTitle's empty-string branch is not reached.
            if ((label == null) || (iconImage == null) || (itemControllers == null) || (actionListener == null)) {
                throw new IllegalArgumentException();
            }

            this.labelIfAny = label;
            this.iconImage = iconImage;
            this.itemControllers = new ItemController[itemControllers.length];
            J2meArrayUtils.copyAll(itemControllers, this.itemControllers);
            this.actionListener = actionListener;

            // The widget and view are created once per folder controller, with the controller
            // itself as the tile's model, and are reused on every rebuild.
            this.folderItemWidget = toolkitUtils.createCanvasWidget(this, getTitle());
            this.view = new UaHomeScreenTileItemView(folderItemWidget, this, theme, 1);
        }

        public int getNumChildItems() {
            return itemControllers.length;
        }

        public ItemController getChildItem(final int index) {
            return itemControllers[index];
        }

        public UaHlWidget getWidget() {
            return folderItemWidget;
        }

        public void refresh() {
            view.refresh();
        }

        /**
         * Two folders are equal when their labels, listeners and child arrays match through
         * ObjectUtil and J2meArrayUtils. This lets populate and setFocusItem find the rebuilt
         * counterpart of a folder from the previous tree.
         */
        public boolean equals(final Object object) {
            boolean eq = false;
            if (object instanceof FolderItemController) {
                final FolderItemController other = (FolderItemController) object;
                eq = ObjectUtil.refEquals(labelIfAny, other.labelIfAny) &&
                     ObjectUtil.refEquals(actionListener, other.actionListener) &&
                     J2meArrayUtils.equals(itemControllers, other.itemControllers);
            }
            return eq;
        }

        public boolean handleBackGesture() {
            return false;
        }

        @Override
        public String getTitle() {
            return labelIfAny != null ? labelIfAny : "";
        }

        @Override
        public String getDescription() {
            return "";
        }

        @Override
        public String getStatus() {
            // Counts array slots, null entries included. Example: 1 gives "1 item", 0 gives "0
            // items", 3 gives "3 items".
            return itemControllers.length + (itemControllers.length == 1 ? " item" : " items");
        }

        @Override
        public UaLlUiPlatform.Image getIconIfAny() {
            return iconImage;
        }

        @Override
        public UaLlUiPlatform.Image getDecoratorIconIfAny() {
            return null;
        }

        @Override
        public String getDecoratorIconAnnotationIfAny() {
            return null;
        }

        @Override
        public UaLlUiPlatform.Image getKpiIconIfAny(final String iconNameIfAny) {
            return loadKpiIconIfAny(iconNameIfAny);
        }

        @Override
        public UaKpiValue[] getKpiValuesIfAny() {
            // Stays null when there is no KPI computation or the subtree holds no interactions;
            // otherwise every interaction under this folder is aggregated into one set of values.
            UaKpiValue[] values = null;
            if (kpiComputationIfAny != null) {
                final WlArrayList ixnList = getAllIxnsInFolder(this);
                if (!ixnList.getIsEmpty()) {
                    final Interaction[] ixns = (Interaction[]) ixnList.toArray(new Interaction[ixnList.getSize()]);
                    values = UaKpiValueAggregationUtils.aggregateValuesForIxns(kpiComputationIfAny, ixns,
                            1);
                }
            }
            return values;
        }

        public boolean getIsSelected() {
            return view.getIsSelected();
        }

        public boolean getHasFocus() {
            return view.getHasFocus();
        }
        public void setIsSelected(final boolean isSelected) {
            view.setIsSelected(isSelected);
        }

        public void requestFocus() {
            view.requestFocus();
        }

        public void addActionsToList(final UaMenuActionList actionList, UaHlWidget m_nativeWidget) {
            actionList.add(getActionForItem());
        }

        public boolean getHasActions() {
            return true;
        }

        /**
         * The listener is notified right away, and opening the folder is scheduled on the event
         * thread timer 50 ms later. Because getActionForItem never returns null, this always
         * returns true.
         */
        public boolean executeDefaultAction() {
            actionListener.handleSelected(this);
            // run the action after a short delay.
            final Action action = getActionForItem();
            final boolean handled;
            if (action != null) {
                Platform.getInstance().getEventThreadManager().getTimer().scheduleTask(
                        new Runnable() {
                            public void run() {
                                action.execute();
                            }
                        },
                        "HomeScreenTaskExecute", 50);
                handled = true;
            } else {
                handled = false;
            }
            return handled;
        }

        /**
         * Builds a new action on every call; executing it opens this folder with a nonzero
         * transition, so a new frame is built and shown.
         */
        private Action getActionForItem() {
            return new Action() {
                public String getLabel() {
                    return "Open folder";
                }

                @Override
                public String getIconNameIfAny() {
                    return null;
                }

                @Override
                public int getPriorityIfAny() {
                    return -1;
                }

                public void execute() {
                    setCurrentFolder(FolderItemController.this, 2);
                }
            };
        }

        /**
         * Recursively gathers interactions: task tiles add each of their interactions, interaction
         * tiles add their own, subfolders add their whole subtree, and null or custom entries add
         * nothing. Duplicates are kept.
         */
        private WlArrayList getAllIxnsInFolder(final FolderItemController folder) {
            final ItemController[] childItems = folder.itemControllers;
            final WlArrayList ixnList = new WlArrayList(childItems.length);
            for (int i = 0; i < childItems.length; i++) {
                if (childItems[i] instanceof TaskItemController) {
                    final TaskItemController taskItem = (TaskItemController) childItems[i];
                    final Interaction[] ixnsForTask = taskItem.getIxnsForTaskIfAny();
                    if (ixnsForTask != null) {
                        ixnList.addAll(ixnsForTask);
                    }
                } else if (childItems[i] instanceof IxItemController) {
                    final IxItemController ixItem = (IxItemController) childItems[i];
                    ixnList.add(ixItem.ix);
                } else if (childItems[i] instanceof FolderItemController) {
                    final FolderItemController folderItem = (FolderItemController) childItems[i];
                    ixnList.addAll(getAllIxnsInFolder(folderItem));
                }
            }
            return ixnList;
        }

    }

    /**
     * Visitor that turns one main menu item into a controller; the visit method for the item's
     * kind stores the result in itemController.
     */
    private final class ItemControllerFactory implements UaMainMenuItem.Visitor {
        private AbstractUaHomeScreenController.ItemController itemController = null;

        public ItemController createItemController(final UaMainMenuItem menuItem) {
            menuItem.accept(this);
            return itemController;
        }

        public void visitSubmenu(final UaMainMenuItem.Submenu submenu) {
            final int numChildren = submenu.getNumItems();
            final ItemController[] childMenuItemControllers = new ItemController[numChildren];
            for (int i = 0; i < numChildren; i++) {
                childMenuItemControllers[i] = createMainMenuItems(submenu.getChild(i));
            }
            // By the time this folder is built, the children were already created through separate
            // factories, so this field holds the result for this submenu only.
            itemController = new FolderItemController(submenu, childMenuItemControllers,
                    itemSelectionListener);
        }

        public void visitTask(final UaMainMenuItem.Task task) {
            itemController = new TaskItemController(task, itemSelectionListener);
        }

        public void visitReport(final UaMainMenuItem.Report report) {
            // main menu ixn case.
            final Interaction ix = getIxnByIdStr(report.getReportIxnId());
            // The interaction is looked up by the report's id string and passed on unchecked,
            // together with the report's own label and icon id.
            itemController = new IxItemControllerWithLabel(ix, report.getLabel(), report.getIconIdIfAny(), iconSize, itemSelectionListener);
        }

        public void visitCurrentActivities(final UaMainMenuItem.CurrentActivities currentActivities) {
            // Current-activities entries produce no tile; callers skip the resulting null slots.
            itemController = null;
        }

        public void visitCustomAction(final UaMainMenuItem.CustomAction customMenuItem) {
            itemController = new CustomItemController(customMenuItem, itemSelectionListener, null, true);
        }
    }
}
