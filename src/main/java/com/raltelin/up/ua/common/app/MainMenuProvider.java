/*
 * Keeps the current main menu for the UI and rebuilds it whenever a new server menu definition
 * arrives. When UA-only items are enabled, which is the default, a single Contact Us custom action
 * is appended after each rebuild. It is removed again when they are switched off. Every such
 * change replaces mainMenuIfAny with a new MainMenu and then notifies the optional listener. The
 * Contact Us action tries the device email client and falls back to an alert showing the sales
 * address.
 */
package com.raltelin.up.ua.common.app;

import com.raltelin.up.ua.common.action.AbstractUpUaAction;
import com.raltelin.up.ua.common.action.Action;
import com.raltelin.up.ua.common.platform.Platform;
import com.raltelin.up.ua.common.platform.UaBranding;
import com.raltelin.up.ua.common.platform.UaEmailClient;
import com.raltelin.up.ua.common.widget.theme.UaTheme;
import com.raltelin.up.ua.common.xml.parser.Document;
import com.raltelin.util.j2me.J2meLogger;

/**
 * Holds the main menu built from the server's menu definition, optionally
 * extended with UA-only items, and notifies a listener of changes.
 */
public final class MainMenuProvider implements MainMenu.Provider {
    //
    // member vars
    //
    private MainMenu mainMenuIfAny;
	private final UaTheme uaTheme;
	/**
	 * Built once in the constructor, so the same instance is appended and is later passed to
	 * removeItem.
	 */
	private final UaMainMenuItem uaOnlyItem;
	private final J2meLogger logger;
	private final Action.Context actionContext;
	private Listener listener; // may be null
	private boolean includeUaOnlyItems = true; 
    
    //
    // public interface
    //
	
	public MainMenuProvider(Action.Context actionContext, UaTheme uaTheme, J2meLogger logger) {
		if ( logger == null || uaTheme == null || actionContext == null )
			throw new IllegalArgumentException();
		this.actionContext = actionContext;
		this.uaTheme = uaTheme;
		this.logger = logger;
		this.uaOnlyItem = createUaSideOnlyItems();
	}

	/**
	 * We get null if there is no menu at the moment.
	 */
	public MainMenu getMainMenuIfAny() { return this.mainMenuIfAny; }
	
    /** This will be null if the menu has not been loaded yet, or if the task is not found in the menu. */
	public String getLabelForTask(final String taskId) {
    	return this.mainMenuIfAny == null ? null : this.mainMenuIfAny.getLabelForTask(taskId);
    }
	
	public String getTaskIdForLabel(String taskLabel) {
		return mainMenuIfAny == null ? null : mainMenuIfAny.getTaskIdForLabelIfAny(taskLabel);
	}
    
    public void setListener(Listener listener) {
    	this.listener = listener;
    }
    
    /** Replaces the menu with one built from the given menu definition node. */
    public void handleNewMenuDef(final Document document, final int newMenuDefinitionNodeId) {
    	this.logger.debug("Updating menu.");
    	// A node id of -1 yields a menu with a null root; appending then builds a fresh root
    	// holding only the UA-only item, stamped with the current time.
    	this.mainMenuIfAny = new MainMenu(document, newMenuDefinitionNodeId, this.actionContext);
    	if (this.includeUaOnlyItems)
    		addUaSideItems();
    	this.notifyListener();
    }
    
    /** Clears all state. */
    public void clearAllState() {
    	// Resets inclusion to its default but does not notify the listener.
    	this.mainMenuIfAny = null;
    	this.includeUaOnlyItems = true;
    }
    
    /**
     * Sets whether or not UA-only items are (should) be included. 
     * True by default. 
     */
    public void setIncludeUaOnlyItems(boolean doInclude) { 
    	// Returning early when the flag is unchanged stops the item from being appended twice.
    	if ( this.includeUaOnlyItems == doInclude )
    		return;
    	this.includeUaOnlyItems = doInclude;
    	if ( this.includeUaOnlyItems )
    		this.addUaSideItems();
    	else
    		this.removeUaSideItems();
    	this.notifyListener();
    }
    
    private void addUaSideItems() {
    	this.logger.debug("Adding ua-only menu items.");
    	// append returns a new MainMenu, keeping the original timestamp and action context when a
    	// root already exists.
    	this.mainMenuIfAny = MainMenu.append(this.mainMenuIfAny, new UaMainMenuItem[] { uaOnlyItem }, 
    			this.actionContext);
    }
    
    private void removeUaSideItems() {
    	if ( this.mainMenuIfAny != null )
    		this.mainMenuIfAny = MainMenu.removeItem(this.mainMenuIfAny, uaOnlyItem);
    }
    
    private UaMainMenuItem createUaSideOnlyItems() {
    	final Action feedbackAction = new AbstractUpUaAction.ForRunnable("Contact Us", this.uaTheme.getImageNameSet().getEmailIconName(),
    			new SendFeedbackExecutable(this.actionContext, this.logger));
    	return new UaMainMenuItem.CustomAction(feedbackAction);
    }
    
    private void notifyListener() {
    	if ( this.listener != null )
    		this.listener.menuChanged();
    }
    
    /**
     * Runs when Contact Us is chosen, and holds only the context and logger it needs to show an
     * alert or log a failure.
     */
    private static final class SendFeedbackExecutable implements Runnable {
    	private final Action.Context actionContext;
    	private final J2meLogger logger;
    	public SendFeedbackExecutable(final Action.Context actionContext, J2meLogger logger) {
    		if ( actionContext == null || logger == null )
    			throw new IllegalArgumentException();
    		this.actionContext = actionContext;
    		this.logger = logger;
    	}
    	
    	public void run() {
    		final UaEmailClient emailClient =
    			Platform.getInstance().getManagedDeviceContext().getEmailClientIfPermitted();
    		final UaBranding branding =
    			Platform.getInstance().getBranding();
    		// A null client means email is not permitted, so the address is shown in an alert
    		// instead.
    		if ( emailClient == null) {
    			this.actionContext.showAlert("Send us an email: " + branding.getSalesEmail(), 0);
    		} else {
    			// Composes a message to the sales address with the subject "Inquiry about" plus
    			// the app name and an empty body. Any failure is logged and falls back to the same
    			// alert.
    			try {
    				emailClient.sendEmail(branding.getSalesEmail(), "Inquiry about " + branding.getAppName(), "");
    			} catch (Exception ex ) {
    				this.logger.debug("Could not send feedback email.", ex);
    				this.actionContext.showAlert("Send us an email: " + branding.getSalesEmail(), 0);
    			}
    		}
    	}
    }
}
