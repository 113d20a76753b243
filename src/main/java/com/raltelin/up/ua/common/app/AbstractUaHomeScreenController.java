package com.raltelin.up.ua.common.app;

import com.raltelin.up.ua.common.action.Action;
import com.raltelin.up.ua.common.action.UaMenuActionList;
import com.raltelin.up.ua.common.app.kpi.UaKpiComputation;
import com.raltelin.up.ua.common.app.kpi.UaKpiValue;
import com.raltelin.up.ua.common.app.kpi.UaKpiValueAggregationUtils;
import com.raltelin.up.ua.common.frame.UaUiPlatformFrame;
import com.raltelin.up.ua.common.frame.WidgetUaFrameUiModel;
import com.raltelin.up.ua.common.interaction.Interaction;
import com.raltelin.up.ua.common.interaction.IxManager;
import com.raltelin.up.ua.common.interaction.data.IxData;
import com.raltelin.up.ua.common.platform.Platform;
import com.raltelin.up.ua.common.platform.Toolkit;
import com.raltelin.up.ua.common.platform.llui.UaLlUiPlatform;
import com.raltelin.up.ua.common.util.Log;
import com.raltelin.up.ua.common.util.UaDateFormat;
import com.raltelin.up.ua.common.widget.NativeActionCallback;
import com.raltelin.up.ua.common.widget.hl.CanvasUaHlWidget;
import com.raltelin.up.ua.common.widget.hl.UaHlWidget;
import com.raltelin.up.ua.common.widget.theme.UaHomeScreenItemView;
import com.raltelin.up.ua.common.widget.theme.UaTheme;
import com.raltelin.up.ua.common.widget.theme.WidgetHighlightProvider;
import com.raltelin.up.ua.j2.J2mePlatformBase;
import com.raltelin.util.j2me.J2meComparator;
import com.raltelin.util.j2me.J2meTimer;
import com.raltelin.util.j2me.collections.J2meCollectionUtils;
import com.raltelin.util.j2me.collections.WlArrayList;

import java.util.Enumeration;

/**
 * Supports creation of a home screen, which is a frame
 * containing hl items, and associated events.
 */
public abstract class AbstractUaHomeScreenController implements UaHomeScreenController {

	/**
	 * Supports display of Interactions as items in the frame's content view.
	 */
	protected abstract class AbstractIxItemController implements ItemController, UaHomeScreenItemView.UiModel, NativeActionCallback {
		
		/**
		 * Package-level action classes reach the enclosing controller through this field.
		 * HomeScreenDismissIxnAction uses it to reach enclosingModel.
		 */
		final AbstractUaHomeScreenController outer = AbstractUaHomeScreenController.this;
		
		protected final Interaction ix;
		
		private final ItemController.ActionListener actionListener;
		
		private final UaHomeScreenItemView view;
		
		/**
		 * Both ix and actionListener are required and a null for either throws
		 * IllegalArgumentException. The widget is created first because the view wraps it. Its
		 * title is always the interaction's name, even when a subclass overrides getTitle.
		 */
		public AbstractIxItemController(Interaction ix, WidgetHighlightProvider highlightProviderIfAny, ItemController.ActionListener actionListener) {
			if ((ix == null) || (actionListener == null)) {
				throw new IllegalArgumentException();
			}
			
			this.ix = ix;
			this.actionListener = actionListener;
			final CanvasUaHlWidget itemWidget = toolkitUtils.createCanvasWidget(this, ix.getName());
			this.view = createItemView(itemWidget, this, theme, highlightProviderIfAny);
		}
		
		/* (non-Javadoc)
		 * @see java.lang.Object#equals(java.lang.Object)
		 */
		public boolean equals(Object other) {
			// Identity is the interaction id alone. Controllers of any AbstractIxItemController
			// subclass compare equal when they show the same interaction, whatever their label or
			// icon.
			if (!(other instanceof AbstractIxItemController)) {
				return false;
			} else {
				final AbstractIxItemController oi = (AbstractIxItemController)other;
				return ix.sameIdAs(oi.ix);
			}
		}
		
		/* (non-Javadoc)
		 * @see com.raltelin.up.ua.common.app.AbstractUaHomeScreenController.ItemController#getWidget()
		 */
		public UaHlWidget getWidget() {
			return view.getWidget();
		}
	
		/* (non-Javadoc)
		 * @see com.raltelin.up.ua.common.widget.theme.UaHomeScreenItemView.UiModel#getTitle()
		 */
		public String getTitle() {
			return ix.getName();
		}
		
		/* (non-Javadoc)
		 * @see com.raltelin.up.ua.common.widget.theme.UaHomeScreenItemView.UiModel#getDescription()
		 */
		public String getDescription() {
			return "";
		}
		
		/* (non-Javadoc)
		 * @see com.raltelin.up.ua.common.widget.theme.UaHomeScreenItemView.UiModel#getStatus()
		 */
		public String getStatus() {
			// Shows "New" while the interaction's current state has not been seen. This is
			// re-evaluated on each refresh.
			final boolean isNew = ix.isCurrentStateNotYetSeen();
			return isNew ? "New" : "";
		}
		
		/* (non-Javadoc)
		 * @see com.raltelin.up.ua.common.widget.theme.UaHomeScreenItemView.UiModel#getKpiValuesIfAny()
		 */
		public UaKpiValue[] getKpiValuesIfAny() {
			// Null when the controller has no KPI computation.
			return (kpiComputationIfAny != null) ? kpiComputationIfAny.computeKpiValues(ix) : null;
		}
		
		/* (non-Javadoc)
		 * @see com.raltelin.up.ua.common.widget.theme.UaHomeScreenItemView.UiModel#getIconIfAny()
		 */
		public abstract UaLlUiPlatform.Image getIconIfAny();
		
		
		/* (non-Javadoc)
		 * @see com.raltelin.up.ua.common.widget.theme.UaHomeScreenItemView.UiModel#getDecoratorIconIfAny()
		 */
		public abstract UaLlUiPlatform.Image getDecoratorIconIfAny();
		
		/* (non-Javadoc)
		 * @see com.raltelin.up.ua.common.widget.theme.UaHomeScreenItemView.UiModel#getDecoratorIconAnnotationIfAny()
		 */
		public abstract String getDecoratorIconAnnotationIfAny();
		
		/* (non-Javadoc)
		 * @see com.raltelin.up.ua.common.widget.theme.UaHomeScreenItemView.UiModel#getKpiIconIfAny(java.lang.String)
		 */
		public UaLlUiPlatform.Image getKpiIconIfAny(String iconNameIfAny) {
			return outer.loadKpiIconIfAny(iconNameIfAny);
		}
		
		/* (non-Javadoc)
		 * @see com.raltelin.up.ua.common.app.AbstractUaHomeScreenController.ItemController#refresh()
		 */
		public void refresh() {
			view.refresh();
		}
		
		/* (non-Javadoc)
		 * @see com.raltelin.up.ua.common.widget.NativeActionCallback#addActionsToList(com.raltelin.up.ua.common.action.UaMenuActionList, com.raltelin.up.ua.common.widget.hl.UaHlWidget)
		 */
		public void addActionsToList(UaMenuActionList actionList, UaHlWidget uaHlWidget) {
			// Display is always offered. Dismiss is added only for dismissible interactions.
			actionList.add(new HomeScreenDisplayIxnAction(this, "Display"));
			if (ix.getIsDismissible()) {
				actionList.add(new HomeScreenDismissIxnAction(this, "Dismiss"));
			}
		}
		
		/* (non-Javadoc)
		 * @see com.raltelin.up.ua.common.widget.NativeActionCallback#executeDefaultAction()
		 */
		public boolean executeDefaultAction() {
			// The listener runs synchronously, so the selection is applied first. The interaction
			// is then displayed 50 ms later on the event-thread timer, outside this callback.
			// Always reports the action as handled.
			actionListener.handleSelected(this);
			Platform.getInstance().getEventThreadManager().getTimer().scheduleTask(new HomeScreenDisplayIxnTask(this), "HomeScreenDisplayIxn", 50L);
			return true;
		}
		
		/* (non-Javadoc)
		 * @see com.raltelin.up.ua.common.widget.NativeActionCallback#getHasActions()
		 */
		public boolean getHasActions() {
			// Only selectable interactions report actions, although addActionsToList would add
			// Display for any interaction.
			return ix.getIsSelectable();
		}
		
		/* (non-Javadoc)
		 * @see com.raltelin.up.ua.common.widget.NativeActionCallback#handleBackGesture()
		 */
		public boolean handleBackGesture() {
			return false;
		}
		
		/* (non-Javadoc)
		 * @see com.raltelin.up.ua.common.app.AbstractUaHomeScreenController.ItemController#getIsSelected()
		 */
		public boolean getIsSelected() {
			return view.getIsSelected();
		}
		
		/* (non-Javadoc)
		 * @see com.raltelin.up.ua.common.app.AbstractUaHomeScreenController.ItemController#getHasFocus()
		 */
		public boolean getHasFocus() {
			return view.getHasFocus();
		}
		
		/* (non-Javadoc)
		 * @see com.raltelin.up.ua.common.app.AbstractUaHomeScreenController.ItemController#setIsSelected(boolean)
		 */
		public void setIsSelected(boolean isSelected) {
			// The view is touched only on an actual change, unlike AbstractItemController, which
			// always forwards.
			if (isSelected != view.getIsSelected()) {
				view.setIsSelected(isSelected);
			}
		}
		
		/* (non-Javadoc)
		 * @see com.raltelin.up.ua.common.app.AbstractUaHomeScreenController.ItemController#requestFocus()
		 */
		public void requestFocus() {
			view.requestFocus();
		}
		
		public boolean displayIxn() {
			// Returns whatever the enclosing model reports for selecting this interaction.
			return outer.enclosingModel.selectInteraction(ix);
		}
		
	}
	
	/**
	 * Supports display of individual UaMainMenuItem.CustomAction items in the frame's content view.
	 */
	protected final class CustomItemController extends AbstractItemController {
		
		final AbstractUaHomeScreenController outer = AbstractUaHomeScreenController.this;
		
		private final UaMainMenuItem.CustomAction customMenuItem;
		
		public CustomItemController(UaMainMenuItem.CustomAction customMenuItem, ItemController.ActionListener actionListener, WidgetHighlightProvider highlightProviderIfAny, boolean useTileStyle) {
			super(new CustomItemUiModel(customMenuItem), highlightProviderIfAny, actionListener, customMenuItem.getActionIfAny().getLabel());
			this.customMenuItem = customMenuItem;
		}
		
		/* (non-Javadoc)
		 * @see java.lang.Object#equals(java.lang.Object)
		 */
		public boolean equals(Object other) {
			if (!(other instanceof CustomItemController)) {
				return false;
			} else {
				// Equality is delegated to the custom menu item itself.
				return customMenuItem.equals(((CustomItemController) other).customMenuItem);
			}
		}
		
		/* (non-Javadoc)
		 * @see com.raltelin.up.ua.common.app.AbstractUaHomeScreenController.AbstractItemController#getAction()
		 */
		protected Action getAction() {
			return customMenuItem.getActionIfAny();
		}
		
	}
	
	/**
	 * Model for CustomItemController.
	 */
	private final class CustomItemUiModel implements UaHomeScreenItemView.UiModel {
		
		final AbstractUaHomeScreenController outer = AbstractUaHomeScreenController.this;
		
		private final UaMainMenuItem.CustomAction customMenuItem;
		
		private final UaLlUiPlatform.Image iconImage;
		
		public CustomItemUiModel(UaMainMenuItem.CustomAction customMenuItem) {
			if (customMenuItem == null) {
				throw new IllegalArgumentException();
			}
			this.customMenuItem = customMenuItem;
			// Loaded once at construction. The document image is the fallback when the item has no
			// icon id.
			this.iconImage = theme.getImageSet().loadHomeScreenImage(customMenuItem.getIconIdIfAny(), iconSize, theme.getImageSet().loadDocumentImage(iconSize));
		}
		
		/* (non-Javadoc)
		 * @see com.raltelin.up.ua.common.widget.theme.UaHomeScreenItemView.UiModel#getTitle()
		 */
		public String getTitle() {
			return customMenuItem.getLabel();
		}
		
		/* (non-Javadoc)
		 * @see com.raltelin.up.ua.common.widget.theme.UaHomeScreenItemView.UiModel#getDescription()
		 */
		public String getDescription() {
			return "";
		}
		
		/* (non-Javadoc)
		 * @see com.raltelin.up.ua.common.widget.theme.UaHomeScreenItemView.UiModel#getStatus()
		 */
		public String getStatus() {
			return "";
		}
		
		/* (non-Javadoc)
		 * @see com.raltelin.up.ua.common.widget.theme.UaHomeScreenItemView.UiModel#getIconIfAny()
		 */
		public UaLlUiPlatform.Image getIconIfAny() {
			return iconImage;
		}
		
		/* (non-Javadoc)
		 * @see com.raltelin.up.ua.common.widget.theme.UaHomeScreenItemView.UiModel#getDecoratorIconIfAny()
		 */
		public UaLlUiPlatform.Image getDecoratorIconIfAny() {
			return null;
		}
		
		/* (non-Javadoc)
		 * @see com.raltelin.up.ua.common.widget.theme.UaHomeScreenItemView.UiModel#getDecoratorIconAnnotationIfAny()
		 */
		public String getDecoratorIconAnnotationIfAny() {
			return null;
		}
		
		/* (non-Javadoc)
		 * @see com.raltelin.up.ua.common.widget.theme.UaHomeScreenItemView.UiModel#getKpiValuesIfAny()
		 */
		public UaKpiValue[] getKpiValuesIfAny() {
			return null;
		}
		
		/* (non-Javadoc)
		 * @see com.raltelin.up.ua.common.widget.theme.UaHomeScreenItemView.UiModel#getKpiIconIfAny(java.lang.String)
		 */
		public UaLlUiPlatform.Image getKpiIconIfAny(String iconNameIfAny) {
			return outer.loadKpiIconIfAny(iconNameIfAny);
		}
		
	}
	
	/**
	 * Supports display of individual Interactions as items in the frame's content view.
	 */
	protected class IxItemController extends AbstractIxItemController {
		
		final AbstractUaHomeScreenController outer = AbstractUaHomeScreenController.this;
		
		private final UaLlUiPlatform.Image iconImage;
		
		/**
		 * Constructs a new instance with the given details.
		 * 
		 * @param ix The Interaction represented by this controller. Must not be null.
		 * @param highlightProviderIfAny The highlight provider for this controller, null if none exist.
		 * @param actionListener The listener to notify when the associated ItemView is selected (via click or touch). Must not be null.
		 */
		public IxItemController(Interaction ix, WidgetHighlightProvider highlightProviderIfAny, ItemController.ActionListener actionListener) {
			this(ix, null, highlightProviderIfAny, actionListener);
		}
		
		/**
		 * Constructs a new instance with the given details.
		 * 
		 * @param ix The Interaction represented by this controller. Must not be null.
		 * @param actionListener The listener to notify when the associated ItemView is selected (via click or touch). Must not be null.
		 */
		public IxItemController(Interaction ix, ItemController.ActionListener actionListener) {
			this(ix, null, null, actionListener);
		}
		
		/**
		 * Constructs a new instance with the given details.
		 * 
		 * @param ix The Interaction represented by this controller. Must not be null.
		 * @param nonDefaultIconIdIfAny The iconId to use instead of the Interaction's iconId, null for the default.
		 * @param highlightProviderIfAny The highlight provider for this controller, null if none exist.
		 * @param actionListener The listener to notify when the associated ItemView is selected (via click or touch). Must not be null.
		 */
		public IxItemController(Interaction ix, String nonDefaultIconIdIfAny, WidgetHighlightProvider highlightProviderIfAny, ItemController.ActionListener actionListener) {
			super(ix, highlightProviderIfAny, actionListener);
			// A non-null override replaces the interaction's own icon id.
			final String iconIdIfAny = (nonDefaultIconIdIfAny == null) ? ix.getIconIdIfAny() : nonDefaultIconIdIfAny;
			// The fallback image depends on the interaction's kind: the report image for reports,
			// the task image otherwise. The icon is not reloaded if the interaction's icon id
			// changes later.
			this.iconImage = theme.getImageSet().loadHomeScreenImage(iconIdIfAny, iconSize, ix.getIsReportIxn() ? theme.getImageSet().loadReportImage(iconSize) : theme.getImageSet().loadTaskImage(iconSize));
		}
		
		/* (non-Javadoc)
		 * @see com.raltelin.up.ua.common.app.AbstractUaHomeScreenController.AbstractIxItemController#getIconIfAny()
		 */
		public UaLlUiPlatform.Image getIconIfAny() {
			return iconImage;
		}
		
		/* (non-Javadoc)
		 * @see com.raltelin.up.ua.common.app.AbstractUaHomeScreenController.AbstractIxItemController#getDecoratorIconAnnotationIfAny()
		 */
		public String getDecoratorIconAnnotationIfAny() {
			return null;
		}
		
		/* (non-Javadoc)
		 * @see com.raltelin.up.ua.common.app.AbstractUaHomeScreenController.AbstractIxItemController#getDecoratorIconIfAny()
		 */
		public UaLlUiPlatform.Image getDecoratorIconIfAny() {
			// Checked on every call, so the decorator disappears once the current state has been
			// seen.
			return ix.isCurrentStateNotYetSeen() ? outer.theme.getImageSet().loadHomeScreenNewDataDecoratorIcon(decoratorIconSize) : null;
		}
		
	}
	
	/**
	 * Supports display of individual Interactions as items in the frame's content view, while overriding the Interaction's name.
	 */
	protected final class IxItemControllerWithLabel extends IxItemController {
		
		final AbstractUaHomeScreenController outer = AbstractUaHomeScreenController.this;
		
		private final String label;
		
		/**
		 * Constructs a new instance with the given details.
		 * 
		 * @param ix The Interaction represented by this controller. Must not be null.
		 * @param label The label to use instead of the Interaction's name. Must not be null.
		 * @param iconIdIfAny The iconId to use instead of the Interaction's iconId, null for the default.
		 * @param iconSize The size for the icon.
		 * @param actionListener The listener to notify when the associated ItemView is selected (via click or touch). Must not be null.
		 */
		public IxItemControllerWithLabel(Interaction ix, String label, String iconIdIfAny, int iconSize, ItemController.ActionListener actionListener) {
			// The icon size argument is not passed on, so the controller's shared iconSize
			// applies.
			this(ix, label, iconIdIfAny, null, actionListener);
		}
		
		/**
		 * Constructs a new instance with the given details.
		 * 
		 * @param ix The Interaction represented by this controller. Must not be null.
		 * @param label The label to use instead of the Interaction's name. Must not be null.
		 * @param iconIdIfAny The iconId to use instead of the Interaction's iconId, null for the default.
		 * @param highlightProviderIfAny The highlight provider for this controller, null if none exist.
		 * @param actionListener The listener to notify when the associated ItemView is selected (via click or touch). Must not be null.
		 */
		public IxItemControllerWithLabel(Interaction ix, String label, String iconIdIfAny, WidgetHighlightProvider highlightProviderIfAny, ItemController.ActionListener actionListener) {
			// The null check on label runs only after the base view has been built by super.
			super(ix, iconIdIfAny, highlightProviderIfAny, actionListener);
			if (label == null) {
				throw new IllegalArgumentException();
			}
			this.label = label;
		}
		
		/* (non-Javadoc)
		 * @see com.raltelin.up.ua.common.app.AbstractUaHomeScreenController.AbstractIxItemController#getTitle()
		 */
		public String getTitle() {
			return label;
		}
		
	}
	
	/**
	 * Item for a main-menu task. It runs the task's action and shows status, count decorator and
	 * KPIs aggregated over the task's current interactions.
	 */
	protected final class TaskItemController extends AbstractItemController {
		
		final AbstractUaHomeScreenController outer = AbstractUaHomeScreenController.this;
		
		private final UaMainMenuItem.Task taskMenuItem;
		
		public TaskItemController(UaMainMenuItem.Task taskMenuItem, ItemController.ActionListener actionListener) {
			this(taskMenuItem, null, actionListener);
		}
		
		public TaskItemController(UaMainMenuItem.Task taskMenuItem, WidgetHighlightProvider highlightProviderIfAny, ItemController.ActionListener actionListener) {
			// The widget title is the task label.
			super(new TaskItemUiModel(taskMenuItem), highlightProviderIfAny, actionListener, taskMenuItem.getLabel());
			this.taskMenuItem = taskMenuItem;
		}
		
		public UaKpiValue[] getKpiValuesIfAny() {
			return getUiModel().getKpiValuesIfAny();
		}
		
		/* (non-Javadoc)
		 * @see java.lang.Object#equals(java.lang.Object)
		 */
		public boolean equals(Object other) {
			if (!(other instanceof TaskItemController)) {
				return false;
			} else {
				// Two task items are equal when label and depth match, not when task ids match.
				return taskMenuItem.sameLabelAndDepthAs(((TaskItemController) other).taskMenuItem);
			}
		}
		
		/* (non-Javadoc)
		 * @see com.raltelin.up.ua.common.app.AbstractUaHomeScreenController.AbstractItemController#getAction()
		 */
		protected final Action getAction() {
			// Looked up fresh on each call. A null result makes executeDefaultAction return false
			// without scheduling anything.
			return outer.enclosingModel.getActionForTask(taskMenuItem.getTaskId(), taskMenuItem.getLabel());
		}
		
		protected Interaction[] getIxnsForTaskIfAny() {
			return outer.ixManager.getIxnsForTaskIfAny(taskMenuItem.getTaskId());
		}
		
	}
	
	/**
	 * Model for TaskItemController.
	 */
	private final class TaskItemUiModel implements UaHomeScreenItemView.UiModel {
		
		final AbstractUaHomeScreenController outer = AbstractUaHomeScreenController.this;
		
		private final UaMainMenuItem.Task taskMenuItem;
		
		private final String taskId;
		
		private final UaLlUiPlatform.Image iconImage;
		
		public TaskItemUiModel(UaMainMenuItem.Task taskMenuItem) {
			if (taskMenuItem == null) {
				throw new IllegalArgumentException();
			}
			this.taskMenuItem = taskMenuItem;
			// Cached once, so status, decorator and KPIs always query the task id present at
			// construction.
			this.taskId = taskMenuItem.getTaskId();
			this.iconImage = theme.getImageSet().loadHomeScreenImage(taskMenuItem.getIconIdIfAny(), iconSize,  theme.getImageSet().loadTaskImage(iconSize));
		}
		
		/* (non-Javadoc)
		 * @see com.raltelin.up.ua.common.widget.theme.UaHomeScreenItemView.UiModel#getTitle()
		 */
		public String getTitle() {
			return taskMenuItem.getLabel();
		}
		
		/* (non-Javadoc)
		 * @see com.raltelin.up.ua.common.widget.theme.UaHomeScreenItemView.UiModel#getDescription()
		 */
		public String getDescription() {
			return "";
		}
		
		/* (non-Javadoc)
		 * @see com.raltelin.up.ua.common.widget.theme.UaHomeScreenItemView.UiModel#getStatus()
		 */
		public String getStatus() {
			// Empty when the task has no interactions. Otherwise it shows the age of the newest
			// timestamp among them.
			final int numTaskInvocations = outer.ixManager.getNumIxnsForTask(taskId);
			if (numTaskInvocations < 1) {
				return "";
			} else {
				final StringBuffer statusStr = new StringBuffer();
				
				final Interaction[] ixns = outer.ixManager.getIxnsForTaskIfAny(taskId);
				if ((ixns != null) && (ixns.length > 0)) {
					IxData ixDataIfAny = ixns[0].getIxData();
					// Interactions without data count as timestamp 0. Example: timestamps 1000,
					// none and 4000 give 4000.
					long lastUpdateTime = (ixDataIfAny == null) ? 0L : ixDataIfAny.getTimestamp();
					for (int i = 1; i < ixns.length; i += 1) {
						ixDataIfAny = ixns[i].getIxData();
						final long nextTime = (ixDataIfAny == null) ? 0L : ixDataIfAny.getTimestamp();
						if (nextTime > lastUpdateTime) {
							lastUpdateTime = nextTime;
						}
					}
					
					// If no interaction has data, the status stays empty even though interactions
					// exist.
					if (lastUpdateTime > 0L) {
						final long now = System.currentTimeMillis();
						statusStr.append("Updated ");
						// Duration from the newest update to now.
						statusStr.append(UaDateFormat.formatHrDuration(lastUpdateTime, now));
						statusStr.append(" ago");
					}
				}
				
				return statusStr.toString();
			}
		}
		
		/* (non-Javadoc)
		 * @see com.raltelin.up.ua.common.widget.theme.UaHomeScreenItemView.UiModel#getIconIfAny()
		 */
		public UaLlUiPlatform.Image getIconIfAny() {
			return iconImage;
		}
		
		/* (non-Javadoc)
		 * @see com.raltelin.up.ua.common.widget.theme.UaHomeScreenItemView.UiModel#getDecoratorIconIfAny()
		 */
		public UaLlUiPlatform.Image getDecoratorIconIfAny() {
			final int numTaskInvocations = outer.ixManager.getNumIxnsForTask(taskId);
			// The decorator is loaded for the current count, so it changes as interactions come
			// and go. A count of zero shows none.
			return (numTaskInvocations > 0) ? outer.theme.getImageSet().loadHomeScreenDecoratorIcon(numTaskInvocations, decoratorIconSize) : null;
		}
		
		/* (non-Javadoc)
		 * @see com.raltelin.up.ua.common.widget.theme.UaHomeScreenItemView.UiModel#getDecoratorIconAnnotationIfAny()
		 */
		public String getDecoratorIconAnnotationIfAny() {
			// Returns an empty string rather than null, unlike the interaction items.
			return "";
		}
		
		/* (non-Javadoc)
		 * @see com.raltelin.up.ua.common.widget.theme.UaHomeScreenItemView.UiModel#getKpiValuesIfAny()
		 */
		public UaKpiValue[] getKpiValuesIfAny() {
			// Null when the task id is null, the task has no interactions, or there is no KPI
			// computation.
			UaKpiValue[] values = null;
			if (taskId != null) {
				final Interaction[] ixns = outer.ixManager.getIxnsForTaskIfAny(taskId);
				if ((ixns != null) && (ixns.length > 0) && (outer.kpiComputationIfAny != null)) {
					// A single interaction is computed directly. Several are aggregated, with 1
					// passed as the aggregation argument.
					if (ixns.length == 1) {
						values = outer.kpiComputationIfAny.computeKpiValues(ixns[0]);
					} else {
						values = UaKpiValueAggregationUtils.aggregateValuesForIxns(outer.kpiComputationIfAny, ixns, 1);
					}
				}
			}
			
			return values;
		}
		
		/* (non-Javadoc)
		 * @see com.raltelin.up.ua.common.widget.theme.UaHomeScreenItemView.UiModel#getKpiIconIfAny(java.lang.String)
		 */
		public UaLlUiPlatform.Image getKpiIconIfAny(String iconNameIfAny) {
			return outer.loadKpiIconIfAny(iconNameIfAny);
		}
		
	}
	/**
	 * Base for menu-driven items whose selection runs an Action. The view is backed by a separate
	 * UiModel rather than by this controller.
	 */
	protected abstract class AbstractItemController implements ItemController, NativeActionCallback {
	
		final AbstractUaHomeScreenController outer = AbstractUaHomeScreenController.this;
		
		private final ItemController.ActionListener actionListener;
		
		private final CanvasUaHlWidget itemWidget;
		private final UaHomeScreenItemView view;

		private final UaHomeScreenItemView.UiModel uiModel;

		/**
		 * Constructs a new instance with the given details.
		 * 
		 * @param uiModel The model backing the viewing controller. Must not be null.
		 * @param highlightProviderIfAny The highlight provider for this controller, null if none exist.
		 * @param actionListener The listener to notify when the associated ItemView is selected (via click or touch). Must not be null.
		 * @param titleIfAny The title of the item's widget, if any.
		 */
		public AbstractItemController(UaHomeScreenItemView.UiModel uiModel, WidgetHighlightProvider highlightProviderIfAny, ItemController.ActionListener actionListener, String titleIfAny) {
			// uiModel and actionListener are required; a null for either throws
			// IllegalArgumentException.
			if ((uiModel == null) || (actionListener == null)) {
				throw new IllegalArgumentException();
			}
			
			this.uiModel = uiModel;
			this.actionListener = actionListener;
			// This controller is the widget's native-action callback. The view then renders the
			// given model into that widget.
			this.itemWidget = toolkitUtils.createCanvasWidget(this, titleIfAny);
			this.view = createItemView(itemWidget, uiModel, theme, highlightProviderIfAny);
		}

		/**
		 * Returns the model backing the viewing controller.
		 * @return Right.
		 */
		protected UaHomeScreenItemView.UiModel getUiModel() {
			return uiModel;
		}

		/**
		 * Returns the listener notified when the associated ItemView is selected (via click or touch).
		 * @return Right.
		 */
		protected ItemController.ActionListener getActionListener() {
			return actionListener;
		}

		/* (non-Javadoc)
		 * @see com.raltelin.up.ua.common.app.AbstractUaHomeScreenController.ItemController#getWidget()
		 */
		public UaHlWidget getWidget() {
			return itemWidget;
		}
	
		public UaLlUiPlatform.Image getKpiIconIfAny(String iconNameIfAny) {
			return outer.loadKpiIconIfAny(iconNameIfAny);
		}
		
		/* (non-Javadoc)
		 * @see com.raltelin.up.ua.common.app.AbstractUaHomeScreenController.ItemController#refresh()
		 */
		public void refresh() {
			view.refresh();
		}
		
		/* (non-Javadoc)
		 * @see com.raltelin.up.ua.common.widget.NativeActionCallback#addActionsToList(com.raltelin.up.ua.common.action.UaMenuActionList, com.raltelin.up.ua.common.widget.hl.UaHlWidget)
		 */
		public void addActionsToList(UaMenuActionList actionList, UaHlWidget uaHlWidget) {
			// Whatever getAction returns is added, including null.
			actionList.add(getAction());
		}
	
		/* (non-Javadoc)
		 * @see com.raltelin.up.ua.common.widget.NativeActionCallback#executeDefaultAction()
		 */
		public boolean executeDefaultAction() {
			// The listener is told first, even when no action exists, so the item becomes selected
			// either way. The action runs 50 ms later on the event-thread timer.
			actionListener.handleSelected(this);
			final Action action = getAction();
			final boolean hasAction = (action != null);
			if (hasAction) {
				Platform.getInstance().getEventThreadManager().getTimer().scheduleTask(new HomeScreenActionTask(this, action), "HomeScreenTaskExecute", 50L);
			}
			return hasAction;
		}
	
		/* (non-Javadoc)
		 * @see com.raltelin.up.ua.common.widget.NativeActionCallback#getHasActions()
		 */
		public boolean getHasActions() {
			// Always true, whether or not getAction currently returns an action.
			return true;
		}
	
		/* (non-Javadoc)
		 * @see com.raltelin.up.ua.common.widget.NativeActionCallback#handleBackGesture()
		 */
		public boolean handleBackGesture() {
			return false;
		}
	
		/* (non-Javadoc)
		 * @see com.raltelin.up.ua.common.app.AbstractUaHomeScreenController.ItemController#getIsSelected()
		 */
		public boolean getIsSelected() {
			return view.getIsSelected();
		}
	
		/* (non-Javadoc)
		 * @see com.raltelin.up.ua.common.app.AbstractUaHomeScreenController.ItemController#getHasFocus()
		 */
		public boolean getHasFocus() {
			return view.getHasFocus();
		}
	
		/* (non-Javadoc)
		 * @see com.raltelin.up.ua.common.app.AbstractUaHomeScreenController.ItemController#setIsSelected(boolean)
		 */
		public void setIsSelected(boolean isSelected) {
			// Always forwarded, even when the state is unchanged.
			view.setIsSelected(isSelected);
		}
	
		/* (non-Javadoc)
		 * @see com.raltelin.up.ua.common.app.AbstractUaHomeScreenController.ItemController#requestFocus()
		 */
		public void requestFocus() {
			view.requestFocus();
		}
	
		protected abstract Action getAction();
	
		/* (non-Javadoc)
		 * @see java.lang.Object#equals(java.lang.Object)
		 */
		public abstract boolean equals(Object other);
		
		/**
		 * @see Object#toString()
		 */
		public String toString() {
			return (new StringBuffer("ItemController (title = ")).append(uiModel.getTitle()).append(")").toString();
		}
		
	}
	/**
	 * Frame model container that routes back, menu and navigation requests from the frame to this
	 * controller and its enclosing model.
	 */
	private final class FrameUiModelContainer implements WidgetUaFrameUiModel.Container {
	
		final AbstractUaHomeScreenController outer = AbstractUaHomeScreenController.this;
		
		private FrameUiModelContainer() {
			super();
		}
	
		/* (non-Javadoc)
		 * @see com.raltelin.up.ua.common.frame.WidgetUaFrameUiModel.Container#getTheme()
		 */
		public UaTheme getTheme() {
			return theme;
		}
	
		/* (non-Javadoc)
		 * @see com.raltelin.up.ua.common.frame.WidgetUaFrameUiModel.Container#handleBackPressed()
		 */
		public void handleBackPressed() {
			outer.enclosingModel.handleBackPressed();
		}
	
		/* (non-Javadoc)
		 * @see com.raltelin.up.ua.common.frame.UaFrameUiModel#getNavActionsIfAny()
		 */
		public Action.WithImage[] getNavActionsIfAny() {
			// Subclasses choose the navigation actions, given this container.
			return outer.getFrameNavActionsIfAny(this);
		}
	
		/* (non-Javadoc)
		 * @see com.raltelin.up.ua.common.frame.UaFrameUiModel#getMenuActionListIfAny(com.raltelin.up.ua.common.frame.UaUiPlatformFrame, com.raltelin.up.ua.common.widget.hl.UaHlWidget)
		 */
		public UaMenuActionList getMenuActionListIfAny(UaUiPlatformFrame widgetFrame, UaHlWidget focusWidgetIfAny) {
			return outer.enclosingModel.getMenuActionListIfAny(widgetFrame, focusWidgetIfAny);
		}
	
		/* (non-Javadoc)
		 * @see com.raltelin.up.ua.common.frame.UaFrameUiModel#getActionContext()
		 */
		public Action.Context getActionContext() {
			// No action context is supplied for home screen actions.
			return null;
		}
	
		/* (non-Javadoc)
		 * @see com.raltelin.up.ua.common.frame.UaFrameUiModel#getTitleIconNameIfAny()
		 */
		public String getTitleIconNameIfAny() {
			return theme.getImageNameSet().getTitleIconName();
		}
	
	}
	/**
	 * Controller for a single item in the home screen's content view.
	 */
	protected interface ItemController {
		/**
		 * Notified synchronously when an item is activated, before its action or display is
		 * scheduled.
		 */
		public static interface ActionListener {
			public void handleSelected(ItemController selectedItem);
		}
		
		public UaHlWidget getWidget();
		
		public boolean getIsSelected();
		public boolean getHasFocus();
		public void setIsSelected(boolean isSelected);
		public void requestFocus();
	
		public void refresh();
	}
	/**
	 * Keeps at most one item selected. Everything is cleared first, then the given item is
	 * selected; reversing the order would clear the new selection.
	 */
	protected final class ItemSelectionListener implements ItemController.ActionListener {
	
		final AbstractUaHomeScreenController outer = AbstractUaHomeScreenController.this;
		
		/**
		 * @see com.raltelin.up.ua.common.app.AbstractUaHomeScreenController.ItemController.ActionListener#handleSelected(com.raltelin.up.ua.common.app.AbstractUaHomeScreenController.ItemController)
		 */
		public void handleSelected(ItemController selectedItem) {
			outer.clearSelectedItems();
			selectedItem.setIsSelected(true);
		}
	
	}
	
	////////////////////////////
	// Static constants
	////////////////////////////
	
	protected static final String ROOT_FOLDER_LABEL = "Home";
	
	protected static final String CURRENT_ACTIVITIES_LABEL = "Current Activities";
	
	/**
	 * 5000 ms, so a refresh every 5 seconds once the timer has been started.
	 */
	private static final long DEFAULT_REFRESH_INTERVAL = 5000L;
	
	////////////////////////////
	// Instance constants
	////////////////////////////
	
	protected final ItemSelectionListener itemSelectionListener = new ItemSelectionListener();
	
	protected final UaUiPlatform.UiFactory uiFactory;
	
	protected final MainMenu.Provider mainMenuProvider;
	
	private final IxManager ixManager;
	
	protected final UaKpiComputation kpiComputationIfAny;
	
	protected final UaHomeScreenController.EnclosingModel enclosingModel;
	
	protected final Toolkit.Utils toolkitUtils;
	
	protected final UaTheme theme;
	
	protected final int iconSize;
	
	protected final int decoratorIconSize;
	
	protected final int kpiIconSize;
	
	private final WidgetUaFrameUiModel.Container frameUiModelContainer;
	
	private final IxSetListener ixSetListener;
	
	private final UaModelStateTransition.Listener stateTransitionListener;
	
	/**
	 * Not started here. The first refresh is scheduled only when resetRefreshTimer is called.
	 */
	private final RefreshTimer refreshTimer = new RefreshTimer(DEFAULT_REFRESH_INTERVAL);
	
	////////////////////////////
	// Instance variables
	////////////////////////////
	
	protected UaUiPlatformFrame currentFrame;
	
	/**
	 * Set when interactions change and cleared only after a repopulate, so a change that arrives
	 * during a transition is applied when the transition completes.
	 */
	private boolean isDirty;
	
	////////////////////////////
	// Constructor
	////////////////////////////
	
	/**
	 * Constructs a new instance with the given details.
	 * 
	 * @param frameFactory The factory used to create all frames. Must not be null.
	 * @param mainMenuProvider The main-menu provider used to retrieve the main menu (and associated listener list) for all home screens.
	 *     Must not be null.
 	 * @param ixManager The InteractionManager used to retrieve data for this home screen. Must not be null.
	 * @param iconSize The size of the Tasks' icons.
	 * @param decoratorIconSize The size of any decorator icons used by the Task items.
	 * @param kpiIconSize The size of any KPI icons.
	 * @param kpiComputationIfAny The computation used to compute any KPI values for the interactions, or null if no such computation
	 *     exists.
	 * @param enclosingModel The model for the enclosing view-screen controller. Must not be null.
	 */
	protected AbstractUaHomeScreenController(
			UaUiPlatform.UiFactory frameFactory, MainMenu.Provider mainMenuProvider, IxManager ixManager,
			int iconSize, int decoratorIconSize, int kpiIconSize,
			UaKpiComputation kpiComputationIfAny, UaHomeScreenController.EnclosingModel enclosingModel) {
		// kpiComputationIfAny is the only optional argument. A null for any other reference
		// argument throws IllegalArgumentException.
		if ((frameFactory == null) || (mainMenuProvider == null) || (enclosingModel == null) || (ixManager == null)) {
			throw new IllegalArgumentException();
		}

		this.uiFactory = frameFactory;

		this.mainMenuProvider = mainMenuProvider;
		this.ixManager = ixManager;
		this.kpiComputationIfAny = kpiComputationIfAny;

		this.enclosingModel = enclosingModel;

		final Toolkit toolkit = frameFactory.getWidgetToolkit();
		this.toolkitUtils = new Toolkit.Utils(toolkit);
		// The theme, toolkit utilities and icon sizes are assigned before frame creation and
		// population, because item controllers built there read them.
		this.theme = toolkit.getThemeIfSet();
		
		this.iconSize = iconSize;
		this.decoratorIconSize = decoratorIconSize;
		this.kpiIconSize = kpiIconSize;
		// Must be assigned before createHomeScreenFrame, which may fetch it through
		// getFrameUiModelContainer.
		this.frameUiModelContainer = new FrameUiModelContainer();
		
		// create the frame
		this.currentFrame = createHomeScreenFrame();
		
		// make sure the home screen (re-)updates when the list of top-level interactions changes
		this.ixSetListener = new IxSetListener();
		// Registered before the first populate. A change reported from now on marks the screen
		// dirty.
		ixManager.addListener(ixSetListener);
		
		// make sure the home screen (re-)updates when the main menu changes
		mainMenuProvider.setListener(new HomeScreenMenuListener(this));
		
		// make sure a pending update is applied once a transition completes
		this.stateTransitionListener = new HomeScreenTransitionListener(this);
		// Lets a repopulate that was deferred during a transition run once the transition
		// completes.
		this.enclosingModel.getTransitionState().addListener(stateTransitionListener);

		// clear the selection when returning from the background
		enclosingModel.setBackgoundStateListener(new HomeScreenBackgroundListener(this));

		// The subclass's populateHomeScreenFrame runs here, during this constructor and before any
		// subclass field initialisers or constructor body.
		populateScreen();
	}

	////////////////////////////
	// Public instance methods
	////////////////////////////

	/* (non-Javadoc)
	 * @see com.raltelin.up.ua.common.app.UaHomeScreenController#dispose()
	 */
	public void dispose() {
		// Detaches from the transition state and the interaction manager, and stops the refresh timer.
		enclosingModel.getTransitionState().removeListener(stateTransitionListener);
		ixManager.removeListener(ixSetListener);
		refreshTimer.stop();
	}
	
	public UaUiPlatformFrame getHomeScreenFrame() {
		return currentFrame;
	}
	
	////////////////////////////
	// Protected instance methods
	////////////////////////////
	
	protected final WidgetUaFrameUiModel.Container getFrameUiModelContainer() {
		return frameUiModelContainer;
	}
	
	/**
	 * Returns null rather than an empty array when there are no reports. The result is sorted by
	 * name.
	 */
	protected final Interaction[] getSortedReportIxnsIfAny() {
		final Interaction[] interactions;
		final WlArrayList ixns = new WlArrayList(10);
		
		final Enumeration ixnEnum = ixManager.getAllIxns();
		while (ixnEnum.hasMoreElements()) {
			Interaction ixn = (Interaction) ixnEnum.nextElement();
			if (ixn.getIsReportIxn()) {
				ixns.add(ixn);
			}
		}
		
		if (ixns.getIsEmpty()) {
			interactions = null;
		} else {
			interactions = new Interaction[ixns.getSize()];
			ixns.toArray(interactions);
			J2meCollectionUtils.sort(interactions, new IxSorter());
		}
		
		return interactions;
	}
	
	protected final Interaction getIxnByIdStr(String idStr) {
		return ixManager.getInteractionById(idStr);
	}
	
	/**
	 * A task interaction is included unless the main menu contains its task id. A report is
	 * included only when includeReports is set and the menu lacks its id. With no main menu, every
	 * task and, if requested, every report is included.
	 */
	protected final Interaction[] getSortedNonMainMenuIxnsIfAny(boolean includeReports) {
		final Interaction[] interactions;
		final WlArrayList ixns = new WlArrayList(10);
		
		final MainMenu mainMenuIfAny = mainMenuProvider.getMainMenuIfAny();
		
		final Enumeration ixnEnum = ixManager.getAllIxns();
		while (ixnEnum.hasMoreElements()) {
			final Interaction ixn = (Interaction) ixnEnum.nextElement();
			final String taskId = ixn.getTaskIdIfAny();
			final boolean hasMenu = (mainMenuIfAny != null);
			final boolean isReport = ixn.getIsReportIxn();
			final boolean isTask = !isReport;
			final boolean isTaskUsedInMenu = hasMenu && isTask && mainMenuIfAny.containsTask(taskId);
			final boolean isReportUsedInMenu = hasMenu && isReport && mainMenuIfAny.containsReport(ixn.getId());
			
			if ((isTask && !isTaskUsedInMenu) || (includeReports && isReport && !isReportUsedInMenu)) {
				ixns.add(ixn);
			}
		}
		
		if (ixns.getIsEmpty()) {
			interactions = null;
		} else {
			interactions = new Interaction[ixns.getSize()];
			ixns.toArray(interactions);
			// Reports come before tasks, then by name. The result is null when nothing matched.
			J2meCollectionUtils.sort(interactions, new IxSorter());
		}
		
		return interactions;
	}
	
	/**
	 * Returns any report interactions that are not on the main menu.
	 * @return Right.
	 */
	protected Interaction[] getSortedNonMenuReportIxnsIfAny() {
		// Keeps the name order of getSortedReportIxnsIfAny. The result is null when every report
		// is on the main menu.
		Interaction[] interactions = null;
		final Interaction[] reportIxns = getSortedReportIxnsIfAny();		
		if ((reportIxns != null) && (reportIxns.length > 0)) {
			final WlArrayList reportNotOnMainMenuIxnList = new WlArrayList(reportIxns.length);
			final MainMenu mainMenuIfAny = mainMenuProvider.getMainMenuIfAny();
			for (int i=0; i<reportIxns.length; i++) {
				Interaction reportIxn = reportIxns[i];
				// With no main menu, every report counts as off-menu.
				if (mainMenuIfAny == null || !mainMenuIfAny.containsReport(reportIxn.getId())) {
					reportNotOnMainMenuIxnList.add(reportIxn);
				}
			}
			final int numNonMainMenuReports = reportNotOnMainMenuIxnList.getSize();
			if (numNonMainMenuReports > 0) {
				interactions = (Interaction[]) reportNotOnMainMenuIxnList.toArray(new Interaction[numNonMainMenuReports]);
			}
		}
		return interactions;
	}
	
	/**
	 * Resets the periodic refresh timer.
	 */
	protected final void resetRefreshTimer() {
		// Cancels any pending refresh and schedules the next one a full interval from now.
		refreshTimer.updateTimer();
	}
	
	protected final String getHomeScreenLabel() {
		final MainMenu menu = mainMenuProvider.getMainMenuIfAny();
		// Falls back to "Home" when no main menu is loaded.
		return (menu != null) ? menu.getRootLabel() : ROOT_FOLDER_LABEL;
	}
	
	protected final UaLlUiPlatform.Image loadKpiIconIfAny(String iconNameIfAny) {
		// A null name returns null without touching the theme.
		return (iconNameIfAny == null) ? null : theme.getImageSet().loadHomeScreenKpiIcon(iconNameIfAny, kpiIconSize);
	}
	
	////////////////////////////
	// Private/custom methods
	////////////////////////////
	
	private void populateScreen() {
		populateHomeScreenFrame();
		// Cleared only after population returns. If population throws, the flag stays as it was
		// and the next completed transition retries.
		this.isDirty = false;
	}
	
	/**
	 * Repopulates the given controller's screen; for the listener classes of this package.
	 */
	static void repopulateScreen(AbstractUaHomeScreenController controller) {
		controller.populateScreen();
	}
	
	/**
	 * Returns whether the given controller's screen needs repopulating; for the listener classes of this package.
	 */
	static boolean getIsDirty(AbstractUaHomeScreenController controller) {
		// Lets HomeScreenTransitionListener decide whether a deferred repopulate is pending.
		return controller.isDirty;
	}
	
	////////////////////////////
	// Protected abstract methods
	////////////////////////////

	protected abstract Action.WithImage[] getFrameNavActionsIfAny(WidgetUaFrameUiModel.Container frameContainer);
	
	/**
	 * Creates and returns the enclosing home screen frame. Called once, from the constructor of this class.
	 * @return Right.
	 */
	protected abstract UaUiPlatformFrame createHomeScreenFrame();
	
	/**
	 * Constructs and returns a new item view for the specified fields.
	 * 
	 * @param itemWidget For callbacks and widget MVC. Must not be null.
	 * @param uiModel The model backing the view. Must not be null.
	 * @param theme The theme to use for the view.
	 * @param highlightProviderIfAny The highlight provider for this view, null if none exist.
	 * @return Right.
	 */
	protected abstract UaHomeScreenItemView createItemView(CanvasUaHlWidget itemWidget, UaHomeScreenItemView.UiModel uiModel, UaTheme theme, WidgetHighlightProvider highlightProviderIfAny);
	
	/**
	 * Populates the home screen frame after it has been (initially) created, and again
	 * whenever the interactions or the main menu change.
	 */
	protected abstract void populateHomeScreenFrame();
	
	/**
	 * Refreshes the home screen frame; called periodically by the refresh timer.
	 */
	protected abstract void refreshHomeScreenFrame();
	
	/**
	 * Clears any selected item views.
	 */
	protected abstract void clearSelectedItems();
	
	////////////////////////////
	// Inner classes
	////////////////////////////
	
	/**
	 * Supports (re)sorting of interactions by type and name.
	 */
	private final class IxSorter implements J2meComparator {
		
		final AbstractUaHomeScreenController outer = AbstractUaHomeScreenController.this;
		
		/* (non-Javadoc)
		 * @see com.raltelin.util.j2me.J2meComparator#compare(java.lang.Object, java.lang.Object)
		 */
		public int compare(Object obj1, Object obj2) {
			final int result;
			
			if ((obj1 instanceof Interaction) && (obj2 instanceof Interaction)) {
				final Interaction ix1 = (Interaction) obj1;
				final Interaction ix2 = (Interaction) obj2;
				
				if (ix1.getIsReportIxn() && !ix2.getIsReportIxn()) {
					result = -1;
				} else if (!ix1.getIsReportIxn() && ix2.getIsReportIxn()) {
					result = 1;
				} else {
					// Names are compared with String.compareTo, which is case-sensitive.
					result = ix1.getName().compareTo(ix2.getName());
				}
			} else {
				// assume objects of unknown type are equal
				result = 0;
			}
			
			return result;
		}
		
	}
	
	/**
	 * Repopulates the home screen when the set of interactions changes, or marks it for a later update while in transition.
	 */
	private final class IxSetListener implements IxManager.SetListener {
		
		final AbstractUaHomeScreenController outer = AbstractUaHomeScreenController.this;

		public void ixnsChanged() {
			// The dirty flag is set before any repopulate. While a transition is in progress,
			// populating waits for HomeScreenTransitionListener.
			outer.isDirty = true;
			if (!outer.enclosingModel.getTransitionState().isInTransition()) {
				outer.populateScreen();
			}
		}

	}
	
	/**
	 * Manages the periodic refresh of the home screen content.
	 */
	private final class RefreshTimer implements Runnable {
		
		final AbstractUaHomeScreenController outer = AbstractUaHomeScreenController.this;
		
		private final J2meTimer timer = J2mePlatformBase.getJ2meTimer();
		private J2meTimer.Task timerTaskIfAny = null;
		private boolean updatingTimer = false;
		private boolean isStopped = false;
		
		private final long refreshInterval;
		
		/**
		 * Constructs a new instance with the given details.
		 * 
		 * @param refreshInterval The refresh interval, in milliseconds.
		 */
		public RefreshTimer(long refreshInterval) {
			this.refreshInterval = refreshInterval;
		}
		
		/* (non-Javadoc)
		 * @see java.lang.Runnable#run()
		 */
		public void run() {
			// The next run is scheduled only after the refresh finishes. The actual period is the
			// interval plus the refresh time, for example 5000 ms plus 200 ms gives 5200 ms.
			synchronized (this) {
				if (isStopped) {
					return;
				}
			}
			refreshScreen();
			updateTimer();
		}
		
		/**
		 * Stops the timer; no further refresh is scheduled or run.
		 */
		private void stop() {
			synchronized (this) {
				isStopped = true;
			}
			final J2meTimer.Task taskIfAny = timerTaskIfAny;
			if (taskIfAny != null) {
				taskIfAny.cancelIfNotAlreadyRun();
			}
		}
		
		/**
		 * Refreshes the home screen frame.
		 */
		private void refreshScreen() {
			outer.refreshHomeScreenFrame();
		}
		
		/**
		 * Resets the timer's state to schedule a new refresh.
		 */
		private void updateTimer() {
			// A caller that finds an update already in progress returns at once. The other
			// caller's new schedule serves both. timerTaskIfAny is only touched by the holder of
			// this flag.
			synchronized (this) {
				// check if timer is already being updated
				if (updatingTimer || isStopped) {
					return;
				} else {
					updatingTimer = true;
				}
			}
			try {
				// cancel any existing timer
				if (timerTaskIfAny != null) {
					// The previous task is cancelled first, so a reset never leaves two refreshes
					// pending.
					timerTaskIfAny.cancelIfNotAlreadyRun();
					timerTaskIfAny = null;
				}
				
				// schedule the new, next timer
				Log.debug("Scheduling home screen refresh timer for " + refreshInterval + "ms.");
				timerTaskIfAny = timer.scheduleTask(this, "Home Screen Refresh", refreshInterval);
			} finally {
				// Cleared in finally; if scheduling throws, later updates are not locked out
				// forever.
				synchronized (this) {
					updatingTimer = false;
				}
			}
		}
	
	}

}
