package com.raltelin.up.ua.common.app;

import com.raltelin.up.ua.UpsUaXmlNamespace;
import com.raltelin.up.ua.common.action.Action;
import com.raltelin.up.ua.common.action.CallbackAction;
import com.raltelin.up.ua.common.app.UaMainMenuItem.CurrentActivities;
import com.raltelin.up.ua.common.app.UaMainMenuItem.Report;
import com.raltelin.up.ua.common.app.UaMainMenuItem.Submenu;
import com.raltelin.up.ua.common.app.UaMainMenuItem.Task;
import com.raltelin.up.ua.common.util.Log;
import com.raltelin.up.ua.common.xml.parser.Document;
import com.raltelin.util.j2me.collections.WlArrayList;

public final class MainMenu
{
	/**
	 * This label is used for a newly built root, and for getRootLabel when there is no root.
	 */
	private static final String ROOT_LABEL = "Home";
	
	private final long timestamp;
	private final UaMainMenuItem.Submenu root;
	private final Action.Context actionContext;
	
	public MainMenu(Document doc, int menuDefXmlNodeId, Action.Context actionContext) {
		this(doc, menuDefXmlNodeId, actionContext, null);
	}
	
	public MainMenu(Document doc, int menuDefXmlNodeId, Action.Context actionContext, CurrentActivities curActivitiesMenuItemIfAny) {
		if (doc == null || actionContext == null )
			throw new IllegalArgumentException();		
		this.actionContext = actionContext;
		// -1 means no menu definition: timestamp -1 and a null root. Otherwise the timestamp
		// attribute must parse as a long, or NumberFormatException is thrown.
		this.timestamp = menuDefXmlNodeId == -1 ? -1 :
			Long.parseLong(doc.getAttributeValue(menuDefXmlNodeId, UpsUaXmlNamespace.INDEX_ATTR_MENU_TIMESTAMP));   
		// The root is depth 0 and its children are depth 1. The root is null when no child element
		// yields an item.
		final Submenu submenu = menuDefXmlNodeId == -1 ? null : createSubMenuIfNotEmpty(ROOT_LABEL, null, doc, doc.getElementChildren(menuDefXmlNodeId),
				0, curActivitiesMenuItemIfAny); 
		// if the root has only one item, and it's a Submenu, use that as the root  
		Submenu temp = submenu;
		if ( submenu != null ) {
			final UaMainMenuItem[] childItems = submenu.getChildren();
			// A single Submenu child is promoted to root. It keeps its own label and depth, so
			// getRootLabel then returns that label, not "Home".
			if ( childItems.length == 1 && (childItems[0] instanceof Submenu) )
				temp = (UaMainMenuItem.Submenu) childItems[0];
		}
		this.root = temp;
		Log.debug("Parsed menu root (" + this.root + ").");
	}
	
	/**
	 * Unlike the document constructor, this one rejects a null root.
	 */
	public MainMenu(long timestamp, UaMainMenuItem.Submenu rootIfAny, Action.Context actionContext) {
		if ( rootIfAny == null || actionContext == null )
			throw new IllegalArgumentException();
		this.timestamp = timestamp;
		this.root = rootIfAny;
		this.actionContext = actionContext;
	}
	
	public static MainMenu append(MainMenu original, UaMainMenuItem[] newItems, Action.Context ctx) {
		final MainMenu menu;
		// With no menu or no root, a fresh depth-0 root is built, stamped with the current time,
		// and uses ctx.
		if ( original == null || original.root == null ) {
			final UaMainMenuItem.Submenu newRoot = new UaMainMenuItem.Submenu(0, ROOT_LABEL, null, newItems);
			menu = new MainMenu(System.currentTimeMillis(), newRoot, ctx);
		} else {
			// With an existing menu, its timestamp and action context are kept. ctx is ignored
			// here.
			final UaMainMenuItem.Submenu newRoot = original.root.append(newItems); 
			menu = new MainMenu(original.timestamp, newRoot, original.actionContext);
		}
		return menu;
	}
	
	public static MainMenu removeItem(MainMenu original, UaMainMenuItem itemToRemove) {
		if (original == null || original.root == null)
			return original;
		
		// If filterOut returns null, the constructor throws IllegalArgumentException. The cast
		// assumes a Submenu comes back.
		final UaMainMenuItem.Submenu newRoot = (UaMainMenuItem.Submenu) original.root.filterOut(itemToRemove);
		return new MainMenu(original.timestamp, newRoot, original.actionContext);
	}
	
	
	public long getTimestamp() { return this.timestamp; }
	
	public boolean isEmpty() { 
		// A menu holding only the current-activities item counts as empty, so the task and report
		// lookups below report nothing.
		return this.root == null || this.root.isEmpty() || hasOnlyCurrentActivitiesItem(); 
	}
	
	public UaMainMenuItem.Submenu getRootIfAny() { return this.root; }
	
	public String getRootLabel() { return this.root != null ? this.root.getLabel() : ROOT_LABEL; }

	
	/**
	 * Returns the {@link CurrentActivities} item if it is the first child of the root, 
	 * otherwise null.
	 */
	public CurrentActivities getCurrentActivitiesItemIfAny() {
		final CurrentActivities activities;
		if ( this.root == null || this.root.getChildren().length == 0 )
			activities = null;
		else {
			// Only the first child is checked. A current-activities item elsewhere is not found.
			final UaMainMenuItem firstChild = this.root.getChildren()[0];
			activities = (firstChild instanceof CurrentActivities) ? (CurrentActivities) firstChild : null; 
		}
		return activities;
	}
	
	public boolean containsTask(String taskId) {
		// isEmpty also covers a null root, so root is safe to dereference here.
		return !this.isEmpty() && this.root.getMenuItemForTask(taskId) != null;
	}
	
	public boolean containsReport(String reportIxnId) {
		return !this.isEmpty() && this.root.getMenuItemForReport(reportIxnId) != null;
	}
	
	public String getLabelForTask(String taskId) {
		String label = null; 
		if ( !this.isEmpty() ) {
			Task menuItemForTask = this.root.getMenuItemForTask(taskId);
			if ( menuItemForTask != null )
				label = menuItemForTask.getLabel();
		}
		return label;
	}
	
	public String getTaskIdForLabelIfAny(String taskLabel) {
		String taskId = null; 
		if ( !this.isEmpty() ) {
			Task menuItemForTask = this.root.getMenuItemForLabel(taskLabel);
			if ( menuItemForTask != null )
				taskId = menuItemForTask.getTaskId();
		}
		return taskId;
	}
	
	/**
	 * Returns true only if this menu contains only activities item and nothing else.
	 */
	private boolean hasOnlyCurrentActivitiesItem() {
		return this.root != null && this.root.getChildren().length == 1 && (this.root.getChildren()[0] instanceof CurrentActivities);
	}

	/**
	 * May return null, specifically if the menu item is a folder that doesn't have any children
	 * or the element is of an unknown kind.
	 */
	private UaMainMenuItem buildMenuItem(Document document, int elementId, int depth) {
		UaMainMenuItem item = null;
		// Unknown element kinds fall through and yield null, and the caller drops them.
		final int nodeNameIndex = document.getNodeNameIndex(elementId);
		if ( nodeNameIndex == UpsUaXmlNamespace.NNI_ITEM ) {
			final String label = document.getAttributeValue(elementId, UpsUaXmlNamespace.IA_ITEM_LABEL);
			final String iconIdIfAny = document.getAttributeValue(elementId, UpsUaXmlNamespace.IA_ITEM_ICON_ID);
			final String taskId = document.getAttributeValue(elementId, UpsUaXmlNamespace.INDEX_ATTR_ITEM_TASK_ID);
			// Task items get their action built from the task id and label here.
			item = new Task(depth, label, iconIdIfAny, taskId, 
					CallbackAction.createForMainMenuAction(taskId, label, this.actionContext).createAction(null));
		} else if ( nodeNameIndex == UpsUaXmlNamespace.NNI_REPORT_ITEM ) {
			final String label = document.getAttributeValue(elementId, UpsUaXmlNamespace.IA_ITEM_LABEL);
			final String iconIdIfAny = document.getAttributeValue(elementId, UpsUaXmlNamespace.IA_ITEM_ICON_ID);
			final String reportIxnIdStr = document.getAttributeValue(elementId, UpsUaXmlNamespace.INDEX_ATTR_ITEM_REPORT_IXN_ID);
			// Report items are built with a null action.
			item = new Report(depth, label, iconIdIfAny, reportIxnIdStr, null); 
		} else if ( nodeNameIndex == UpsUaXmlNamespace.NNI_SUB_MENU ) {
			final String label = document.getAttributeValue(elementId, UpsUaXmlNamespace.INDEX_ATTR_SUB_MENU_LABEL);
			final String iconIdIfAny = document.getAttributeValue(elementId, UpsUaXmlNamespace.IA__SUB_MENU_ICON_ID);
			final int[] childElIds = document.getElementChildren(elementId);
			// No current-activities item is passed, so replacement only happens for the root.
			item = this.createSubMenuIfNotEmpty(label, iconIdIfAny, document, childElIds, depth, null);
		}
		return item;
	}
	
	/**
	 * Returns null if none of the given child element Ids yields a menu item. Otherwise constructs a new ua menu folder
	 * with the given label and child menu items corresponding to the ids.
	 * The {@code firstChildOfRootIfAny} parameter, if non null, replaces the current activities item of the returned {@link Submenu}. 
	 * It can be null and is typically only given when the {@link Submenu} is the root.
	 */
	private Submenu createSubMenuIfNotEmpty(final String label, final String iconIdIfAny,
			Document document, final int[] childElIds, int depth,
			UaMainMenuItem.CurrentActivities firstChildOfRootIfAny) 
	{
		// The capacity is an upper bound, because null items are skipped.
		final WlArrayList childList = new WlArrayList(childElIds.length);
		for(int i=0; i<childElIds.length; i++) {
			final UaMainMenuItem menuItemIfNotEmptyFolder = buildMenuItem(document, childElIds[i], depth+1);
			if ( menuItemIfNotEmptyFolder != null )
				childList.add(menuItemIfNotEmptyFolder);
		}
		Submenu result;
		if ( childList.getIsEmpty() )
			result = null;
		else {
			final UaMainMenuItem[] children = new UaMainMenuItem[childList.getSize()];
			childList.toArray(children);
			result = new Submenu(depth, label, iconIdIfAny, children);
			// Only the root call passes this item.
			if ( firstChildOfRootIfAny != null )
				result = result.replaceCurActivitiesItem(firstChildOfRootIfAny);
		}
		return result;
	}
	
	//
	// Inner classes
	// 
	
	/**
	 * Supplies the current main menu and notifies a listener when it changes.
	 */
	public static interface Provider {
		public interface Listener {
			public void menuChanged();
		}
		/**
		 * this will be null if the menu does not exist (yet).
		 */
		public MainMenu getMainMenuIfAny();
		public void setListener(Provider.Listener listener);
	}
	
}
