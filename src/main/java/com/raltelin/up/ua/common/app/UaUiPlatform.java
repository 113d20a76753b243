package com.raltelin.up.ua.common.app;

import com.raltelin.chart.UaChartType;
import com.raltelin.up.ua.common.action.UaMenuActionList;
import com.raltelin.up.ua.common.chart.globe.model.GlobeChartModel;
import com.raltelin.up.ua.common.frame.UaUiPlatformFrame;
import com.raltelin.up.ua.common.platform.Toolkit;

/**
 * Surface through which the application drives the UI: frame transitions, overlay dialogs, the
 * progress indicator and the alert indicator, plus fixed platform properties.
 */
public interface UaUiPlatform {
  /**
   * {@link Toolkit}-specific dialog factory. Used by {@link UaUiPlatform} implementations
   * to create a new dialog widget given a {@link ModalDialogUiModel}.
   */
  public static interface UiFactory extends UaUiPlatformFrame.Factory {
    /**
     * Returns the toolkit whose dialog widgets this factory creates.
     */
    Toolkit getWidgetToolkit();
    
    /**
     * Creates a widget that shows a message to the user.
     *
     * @param dialogModel the message that should be shown to the user.
     */
    UaUiPlatformFrame.ForDialog createMessageDialog(ModalDialogUiModel.ForMessage dialogModel);
    
    /**
     * Creates a widget that gets some input from the user.
     *
     * @param dialogModel the message that should be shown to the user.
     */
    UaUiPlatformFrame.ForDialog createTextInputDialog(ModalDialogUiModel.ForTextInput dialogModel);
  }

  /**
   * Application-specific.
   * Responsible for imposing application logic on a {@link UaUiPlatform ui platform}. Implementations
   * provide functionality for acting on user commands, displaying alerts, and controlling
   * access by the UI to the application itself. 
   */
  public static interface Application {
    
    /**
     * Called by the {@link UaUiPlatform ui platform} when the user issues a text-based 
     * menu command.
     * 
     * @param cmdText the text of the menu command the user has selected
     */
    void runCommand(String cmdText);
    
    /**
     * Indicates the current UA needs to report user activities.
     */
    boolean getNeedToReportUserEvents();
    
    /**
     * Called by the {@link UaUiPlatform ui platform} when the user has exited (back/quit) the platform.
     */
    void handleExitButtonPressed();
    
    /**
     * Called by the {@link UaUiPlatform ui platform} when the user has performed an action 
     * that indicates that it would be good to report a user event.
     */
    void handleUserEvent();
    
    /**
     * Returns <code>true</code> if the platform is currently expected to display an alert indicator.
     */
    public boolean getIsShowAlertIndicator();
    
    /**
     * Injects the UI platform into the application.
     */
    void setUiPlatform(UaUiPlatform uiPlatform);
    
  }
  
  /**
   * Returns an interface that can be used to control an interface progress bar.
   *  
   * @param menuProvider
   * @return the interface.
   */
  UaProgressIndicatorControls getProgressBarControl(UaMenuActionList.Provider menuProvider);
  
  /**
   * Controls an interface-specific progress bar.
   */
  public static interface UaProgressIndicatorControls {
    public void setIsVisible(String label);
  }
  
  /**
   * Requests a frame transition from the current frame to the passed-in 
   * frame.  The backUpBySteps parameter indicates how many frames to go back.
   * 
   * @param targetFrame the frame we want to transition to.
   * @param frameToDeleteIfAny a frame which is no longer needed, if any.
   * @param backUpBySteps the number of frames we want to go back.
   */
  public void showFrame(
      UaUiPlatformFrame targetFrame, 
      UaUiPlatformFrame frameToDeleteIfAny,
      int backUpBySteps);
  
  /**
   * Shows a dialog as an overlay over the current frame.
   *
   * @param dialog the dialog to run.
   */
  public void showDialog(UaUiPlatformFrame.ForDialog dialog);
  
  /**
   * Called by the application to set the alert indicator display to off or 
   * on depending on the isActiveAlertsPending param.
   */
  public void updateAlertIndicatorStatus(boolean isActiveAlertsPending);
     
  /**
   * Returns the platform's Properties. All of its fields are final, so its flags cannot change
   * after construction, although the chart type array is shared.
   */
  public Properties getProperties();
  
  /**
   * The properties of an ui platform.
   */
  public static final class Properties {
    /**
     * Each field is set once in the constructor. The first five constructor arguments are
     * positional booleans, so swapping two of them still compiles but changes behaviour. The first
     * two getters also use different wording from these field names.
     */
    private final boolean isProgressIndicatorObscuredWhenFramesAreShown;
    private final boolean isDialogObscuredWhenProgressIndicatorIsShown;
    private final boolean showProgressIndicatorWhilePreparingFrames;
    private final boolean isModal;
    private final boolean supports3dGraphics;
    /**
     * Never null. This is the caller's array, not a copy.
     */
    private final UaChartType[] supportedChartTypes;
    private final GlobeChartModel globeChartModel;
    
    /**
     * Constructor
     * 
     * @param showProgressIndicatorWhilePreparingFrame whether the progress bar should be displayed 
     *   while frames are being prepared for display.
     * @param isModal <code>true</code> if the platform should pay attention to the results of any
     *   {@link UaUiPlatformFrame.ForDialog modal dialogs} it runs.
     * @param supportedChartTypes the chart types which the UI platform supports; must not be
     *   <code>null</code>.
     * @param globeChartModel the globe chart model, if any.
     */
    public Properties(
      boolean            isProgressIndicatorObscuredWhenFramesAreShown,
      boolean            isDialogObscuredWhenProgressIndicatorIsShown, 
      boolean            showProgressIndicatorWhilePreparingFrame,
      boolean            isModal,
      boolean            supports3dGraphics,
      UaChartType[]             supportedChartTypes,
      GlobeChartModel    globeChartModel)
    {
      // Only the chart types are checked. globeChartModel may be null, and getGlobeChartModelIfAny
      // passes it through unchanged.
      if (supportedChartTypes == null) {
        throw new IllegalArgumentException();
      }
      
      this.isProgressIndicatorObscuredWhenFramesAreShown = isProgressIndicatorObscuredWhenFramesAreShown;
      this.isDialogObscuredWhenProgressIndicatorIsShown = isDialogObscuredWhenProgressIndicatorIsShown;
      this.showProgressIndicatorWhilePreparingFrames = showProgressIndicatorWhilePreparingFrame;
      this.isModal = isModal;
      this.supports3dGraphics = supports3dGraphics;
      this.supportedChartTypes = supportedChartTypes;
      this.globeChartModel = globeChartModel;
    }
    
    /**
     * Returns <code>true</code> if frames cause the progress bar to be obscured.
     */
    public boolean getIsFramesObscureProgressBar() {
      return isProgressIndicatorObscuredWhenFramesAreShown;
    }
    

    /**
     * Returns <code>true</code> if the progress bar causes dialogs to be obscured.
     */
    public boolean getIsProgressBarObscuresDialog() {
      return isDialogObscuredWhenProgressIndicatorIsShown;
    }
    
    /**
     * Returns <code>true</code> if the progress bar should be displayed while frames
     * are being prepared for display.
     */
    public boolean getIsShowProgressIndicatorWhilePreparingFrame() {
      return showProgressIndicatorWhilePreparingFrames;
    }
    
    /**
     * Returns <code>true</code> if the platform should pay attention to the results
     * of the dialogs it runs.
     */
    public boolean getIsModal() {
      return isModal;
    }
    
    /**
     * Returns true if the UI platform supports 3d graphics.
     */
    public boolean getSupports3dGraphics() {
      return supports3dGraphics;
    }
    
    /**
     * Returns a list of the chart types supported by the UI. Never <code>null</code>.
     */
    public UaChartType[] getSupportedChartTypes() {
      // Returns the stored array itself, so a caller that writes into it alters these properties
      // for everyone who holds them.
      return supportedChartTypes;
    }

    /**
     * Returns the globe chart model, if any.
     */
    public GlobeChartModel getGlobeChartModelIfAny() {
      return globeChartModel;
    }
    
  }
}
