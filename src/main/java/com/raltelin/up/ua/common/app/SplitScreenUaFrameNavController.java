/*
 * Lays out a two-pane screen and shows each navigated frame in the right pane. The constructor
 * builds a main frame whose root container holds a horizontal container with a left pane and a
 * right pane. The first frame that showFrame accepts also triggers a single showing of the main
 * frame through the UI platform, guarded by hasInitializedDisplay. Frames made by
 * createWidgetFrame are inner ContainerWidgetFrame instances, the only type showFrame accepts; the
 * one in the right pane is tracked so it can be set off screen before the next one replaces it.
 */
package com.raltelin.up.ua.common.app;

import com.raltelin.up.ua.common.action.Action;
import com.raltelin.up.ua.common.action.UaMenuActionList;
import com.raltelin.up.ua.common.frame.AbstractUiPlatformFrame;
import com.raltelin.up.ua.common.frame.UaUiPlatformFrame;
import com.raltelin.up.ua.common.frame.WidgetUaFrameUiModel;
import com.raltelin.up.ua.common.platform.Platform;
import com.raltelin.up.ua.common.platform.Toolkit;
import com.raltelin.up.ua.common.platform.hl.UaHlWidgetToolkit;
import com.raltelin.up.ua.common.util.Log;
import com.raltelin.up.ua.common.widget.NativeActionCallback;
import com.raltelin.up.ua.common.widget.hl.ContainerUaHlWidget;
import com.raltelin.up.ua.common.widget.hl.UaHlWidget;
import com.raltelin.up.ua.common.widget.ml.ContainerUaMlWidget;
import com.raltelin.up.ua.common.widget.theme.UaTheme;
import com.raltelin.up.ua.common.widget.theme.UaThemeAttrs;

/**
 * Implementation of a UA frame nav controller for split screen presentation.
 */
public final class SplitScreenUaFrameNavController extends UaAppNavController {
   /**
    * Built once in the constructor and holds both panes, but is only shown on the first accepted
    * showFrame call.
    */
   private final UaUiPlatformFrame mainFrame; // assign in ctor
   /**
    * Null until the first accepted frame; after that it is always the frame whose container sits
    * in the right pane.
    */
   private ContainerWidgetFrame curNestedFrame; // the nested frame currently shown in the right pane
   private final ContainerUaHlWidget rightPane; //we will add full-screen nested frame here
   /**
    * Set by initDisplay so the main frame is handed to the UI platform once only.
    */
   private boolean hasInitializedDisplay = false;

   public SplitScreenUaFrameNavController (ModalFrameUaAppUiModel appUiModel, 
      UaUiPlatform.UiFactory platformFrameFactory,
      UaMenuActionList.Provider progressFrameActionsProvider) {
      super(appUiModel, progressFrameActionsProvider, platformFrameFactory);
      this.mainFrame = createMainFrame();
      // The main frame's root container receives the horizontal split container built below.
      final ContainerUaHlWidget rootContainer = mainFrame.getContainer();
      final Toolkit widgetToolkit = platformFrameFactory.getWidgetToolkit();
      //create the child container that will receive the split pane widgets
      final ContainerUaHlWidget horizontalContainer = widgetToolkit.createContainer(new Toolkit.ContainerWidgetSpec(){
         public int getStyle () {
            return 1;
         }
         public boolean getIsGrid () {
            return false;
         }
         public int getNestingLevel () {
            return 1;
         }
         public String getLabel () {
            return null;
         }
         public boolean getIsHorizontal () {
            return true;
         }
         public boolean getIsEditable () {
            return false;
         }
         public NativeActionCallback getContextActionProvider () {
            return NativeActionCallback.FixedActionProvider.NO_ACTIONS;
         }

         public UaThemeAttrs.ForContainer.Provider getThemeAttrsProviderIfAny () {
            return null;
         }});
      rootContainer.addWidget(horizontalContainer);
      //create the left pane that is always on screen
      final ContainerUaHlWidget leftPane = new Toolkit.Utils(widgetToolkit).createContainer(horizontalContainer, "leftPane", 2);
      horizontalContainer.addWidget(leftPane);
      //create the right pane that will hold nested frame content depending on what's on screen
      rightPane = new Toolkit.Utils(widgetToolkit).createContainer(horizontalContainer, "rightPane", 2);
      horizontalContainer.addWidget(rightPane);
   }

   /**
    * {@inheritDoc}
    */
   
   public boolean getCanNavigateHome () {
      // Always false for split screen presentation.
      return false;
   }
   
   
   
   /**
    * {@inheritDoc}
    */
   public UaUiPlatformFrame createWidgetFrame (Toolkit.ContainerWidgetSpec rootContainerSpec, 
      WidgetUaFrameUiModel uiModel) {
      // Every frame made here is a ContainerWidgetFrame, so showFrame will accept it.
      return new ContainerWidgetFrame(getHlWidgetToolkit(), uiModel, rootContainerSpec);
   }

   /* (non-Javadoc)
    * @see com.raltelin.up.ua.common.app.UaAppNavController#showFrame(com.raltelin.up.ua.common.frame.UaUiPlatformFrame, com.raltelin.up.ua.common.frame.UaUiPlatformFrame, int)
    */
   protected void showFrame (UaUiPlatformFrame lastFrameShownIfAny,
      UaUiPlatformFrame newFrame, int transition) {
      // Any other frame type is logged and dropped, leaving the right pane and curNestedFrame
      // unchanged.
      if (!(newFrame instanceof ContainerWidgetFrame)) {
         Log.warn("Invalid frame type: " + newFrame);
         return;
      }
      // The main frame must be on screen before nested content is placed in its right pane.
      if (!hasInitializedDisplay) {
         initDisplay();
      }
      // The previous frame is told it leaves the screen before clear removes its container.
      if (curNestedFrame != null) {
         curNestedFrame.setOffScreen();
      }
      // Clearing first keeps exactly one frame's container in the right pane.
      rightPane.clear();
      curNestedFrame = (ContainerWidgetFrame) newFrame;
      rightPane.addWidget(curNestedFrame.getContainer());
      // Marked on screen only after its container has been added to the pane.
      curNestedFrame.setOnScreen();
   }
   
   
   private UaHlWidgetToolkit getHlWidgetToolkit () {
      // The cast throws ClassCastException if the factory's toolkit is not a UaHlWidgetToolkit.
      return (UaHlWidgetToolkit) getFrameFactory().getWidgetToolkit();
   }
   
   
   private void initDisplay () {
      // Set before showing, so any later showFrame skips this method.
      hasInitializedDisplay = true;
      
      //show the main frame
      getUiPlatformIfSet().showFrame(null, mainFrame, 0);
   }
   
   private UaUiPlatformFrame createMainFrame () {
      // Unlabeled, non-editable spec for the main frame's root container.
      final Toolkit.DefaultContainerSpec spec = new Toolkit.DefaultContainerSpec(/*label*/null, 
         /*editable*/false, null, 1, /*attrsProvider*/null, null);
      
      // Minimal container: theme from the toolkit, no action context, an empty menu list, no nav
      // actions or title icon, and back presses ignored.
      final WidgetUaFrameUiModel.Container frameCont = new WidgetUaFrameUiModel.Container() {
         
         public UaTheme getTheme () {
            return getFrameFactory().getWidgetToolkit().getThemeIfSet();
         }
         
         public Action.Context getActionContext () {
            return null;
         }

         public UaMenuActionList getMenuActionListIfAny (UaUiPlatformFrame widgetFrame, 
            UaHlWidget focusWidgetIfAny) {
            // A new empty list on each call rather than null.
            return new UaMenuActionList();
         }

         public Action.WithImage[] getNavActionsIfAny () {
            return null;
         }

         public String getTitleIconNameIfAny () {
            return null;
         }

         public void handleBackPressed () {
         }};
         // The main frame is given the application name from the platform branding.
         final WidgetUaFrameUiModel uiModel = new WidgetUaFrameUiModel.Default(frameCont, 
            Platform.getInstance().getBranding().getAppName());
         return getFrameFactory().createWidgetFrame(spec, uiModel);
   }
   
   private final class ContainerWidgetFrame extends AbstractUiPlatformFrame {
      final SplitScreenUaFrameNavController owner = SplitScreenUaFrameNavController.this;

      public ContainerWidgetFrame (final UaHlWidgetToolkit widgetToolkit, 
         final WidgetUaFrameUiModel uiModel, Toolkit.ContainerWidgetSpec rootContainerSpec) {
         super(widgetToolkit, uiModel, rootContainerSpec);
      }

      /**
       * Nothing to do here; placing the container in the right pane is handled by showFrame.
       */
      protected void onScreenStateChanged (ContainerUaMlWidget rootContainerIfOnScreen) {
         //NO-OP
      }

      public void scrollToTopmostPosition () {
         //NO-OP
      }
      
      /**
       * The nested frame offers no top external focusables.
       */
      public UaUiPlatformFrame.ExternalFocusable[] getTopExternalFocusablesIfAny () {
         return null;
      }
   }
}
