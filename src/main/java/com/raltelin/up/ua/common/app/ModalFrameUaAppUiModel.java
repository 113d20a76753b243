/*
 * Contract between the modal-frame app model and the layers around it. The model exposes the
 * current frame, any modal dialog, the progress message and the alert indicator state. The View
 * builds frames as a frame factory and is called back when the top frame, dialog, progress or
 * alert indicator state changes. ForPlatform adds entry points for server-driven events such as
 * menu definitions, chart sets, properties and sync status. ControlsFromPlatform lists operations
 * such as shutdown and background-state tracking.
 */
package com.raltelin.up.ua.common.app;

import com.raltelin.chart.UaChartSet;
import com.raltelin.up.ua.common.action.Action;
import com.raltelin.up.ua.common.frame.FrameDefinitionManager;
import com.raltelin.up.ua.common.frame.UaUiPlatformFrame;
import com.raltelin.up.ua.common.interaction.Interaction;
import com.raltelin.up.ua.common.platform.PlatformBase;
import com.raltelin.up.ua.common.xml.parser.Document;

public interface ModalFrameUaAppUiModel {
	public static interface View extends UaUiPlatformFrame.Factory {
		public boolean getCanNavigateHome();
		public boolean getIsShowProgressIndicatorWhilePreparingFrame();
		/**
		 * Called by the model when the frame to be on top changes.
		 */
		public void frameToBeOnTopChanged(int frameToBeOnTopIxIfAny);
		/**
		 * Called by the model when the state of {@link ModalFrameUaAppUiModel#getModalDialogIfAny()} changes.
		 */
		public void dialogStateChanged();
		public void progressStateChanged();
		public void alertIndicatorStateChanged();
		/**
		 * Each constant is a distinct instance, so types are compared by reference.
		 */
		public static final class Type {
			public static final Type MODAL = new Type();
			public static final Type SPLIT = new Type();
		}
	}
	
	public static interface ForPlatform extends ModalFrameUaAppUiModel {
		public FrameDefinitionManager getFrameDefinitionManager();
		public MainMenu.Provider getMainMenuProvider();
		public Action.Context getActionContext();
		public void handleDefaultChartSetReceived(IxnSettingsKey settingsKeyTask,
            UaChartSet chartSet);
		public void setAdminPrivilegeLevel(UaAdminPrivilegeLevel privilegeLevel,
            boolean notifyUI);
		public void handleIxReadyMessage(Interaction ixn);
		public void handleServerPropertiesReceived(int propertiesId);
		public void deleteAllPersistentData();
		/**
		 * Takes a parsed document plus the id of the menu definition node within it.
		 */
		public void updateMenuDefinition(final Document document, 
	    		final int newMenuDefinitionNodeId);
		public void logout();
		public void handleSyncComplete();
		public void handleSyncLost();
		/**
		 * Declared inside an interface, so it is implicitly public and static despite having no
		 * modifier.
		 */
		interface ControlsFromPlatform {
			public void generateAlertToAnnounceNewData();
			public void shutdown(boolean deletePersistentData);
			public void setBackgroundStateListener(
			        PlatformBase.BackgroundStateListener bgStateListener);
			public boolean getIsInBackground();
		}
	}
	
	public void handleUserEvent();
	/**
	 * Called when a {@link UaUiPlatformFrame} exit button is pressed.
	 */
	public void handleExitButtonPressed();
	public UaUiPlatformFrame.ForDialog getModalDialogIfAny();
	public void runCommand(final String commandString);
	public void syncup();
	public UaUiPlatformFrame getCurrentFrame();
	public String getProgressMessageIfAny();
	public boolean getNeedToReportUserEvents();
	/**
	 * Both setters wire the model to its collaborators; the view is the one that receives the
	 * change callbacks declared above.
	 */
	public void setUiPlatform(UaUiPlatform uiPlatform);
	public void setView(View view);
	public boolean getIsShowAlertIndicator();
}
