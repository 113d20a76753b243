/*
 * Builds platform widget frames: each public create*Frame method first makes an empty frame
 * through the private createFrame, then hands that frame to a per-kind builder that fills its
 * content. The private createFrame wraps a title, an action callback, a back-navigation rule and
 * an optional close handler into an anonymous WidgetUaFrameUiModel.Container. That container
 * answers menu, navigation, theme and back-press queries each time it is asked, so a
 * NavActionProvider such as the options frame's can give a different answer after the frame
 * exists. Menus come from the focused widget and its ancestors through addWidgetActionsRecursive,
 * and the back nav action reaches handleBackPressed through createTitleNavBack.
 */
package com.raltelin.up.ua.common.frame.widget;

import com.raltelin.up.ua.common.action.AbstractUpUaAction;
import com.raltelin.up.ua.common.action.Action;
import com.raltelin.up.ua.common.action.UaMenuActionList;
import com.raltelin.up.ua.common.app.RowDetailsUiModel;
import com.raltelin.up.ua.common.bookmark.BookmarksUiModel;
import com.raltelin.up.ua.common.frame.ConfigureTableUaFrameUiModel;
import com.raltelin.up.ua.common.frame.OptionsUaFrameUiModel;
import com.raltelin.up.ua.common.frame.SignUpUaFrameUiModel;
import com.raltelin.up.ua.common.frame.UaFrameUiModel;
import com.raltelin.up.ua.common.frame.UaUiPlatformFrame;
import com.raltelin.up.ua.common.frame.WidgetUaFrameUiModel;
import com.raltelin.up.ua.common.platform.Toolkit;
import com.raltelin.up.ua.common.widget.NativeActionCallback;
import com.raltelin.up.ua.common.widget.hl.UaHlWidget;
import com.raltelin.up.ua.common.widget.theme.UaTheme;

public final class UaWidgetFrameUtils {

  /**
   * Uses the model-based createFrame, which always offers a back action, then fills the frame with
   * the same backdrop content that createBackdropFrame uses.
   */
  public static UaUiPlatformFrame createAboutBoxFrame(
      final WidgetUaFrameUiModel uiModel, final UaUiPlatformFrame.Factory frameFactory,
      final Toolkit widgetToolkit) {
    final UaUiPlatformFrame frame = UaWidgetFrameUtils
        .createFrame(uiModel, frameFactory, widgetToolkit);
    BackdropWidgetFrameBuilder.populateFrame(uiModel, widgetToolkit, frame);
    return frame;
  }

  public static UaUiPlatformFrame createBackdropFrame(
      final WidgetUaFrameUiModel uiModel, final UaUiPlatformFrame.Factory frameFactory,
      final Toolkit widgetToolkit) {
    // Unlike the about box, this provider always answers false, so getNavActionsIfAny returns an
    // empty array and the title carries no back action.
    final NavActionProvider navActionProvider = new NavActionProvider() {
      @Override
      public boolean getHasBackAction() {
        return false;
      }
    };
    final UaUiPlatformFrame frame = UaWidgetFrameUtils
        .createFrame(uiModel, frameFactory, widgetToolkit, navActionProvider);
    BackdropWidgetFrameBuilder.populateFrame(uiModel, widgetToolkit, frame);
    return frame;
  }

  public static UaUiPlatformFrame createBookmarksFrame(
      final BookmarksUiModel uiModel, final UaUiPlatformFrame.Factory frameFactory,
      final Toolkit widgetToolkit) {
    final UaUiPlatformFrame frame = UaWidgetFrameUtils
        .createFrame(uiModel, frameFactory, widgetToolkit);
    BookmarksWidgetFrameBuilder.populateFrame(uiModel, widgetToolkit, frame);
    return frame;
  }

  /**
   * The anonymous container captures every argument and reads them whenever the frame queries it,
   * not once here; frameCloseHandlerIfAny may be null.
   */
  private static UaUiPlatformFrame createFrame(
      final String frameTitle, final NativeActionCallback actionProvider,
      final NavActionProvider navActionProvider,
      final Toolkit.FrameCloseHandler frameCloseHandlerIfAny,
      final UaUiPlatformFrame.Factory frameFactory, final Toolkit widgetToolkit) {
    final WidgetUaFrameUiModel.Container frameContainer = new WidgetUaFrameUiModel.Container() {
      @Override
      public UaMenuActionList getMenuActionListIfAny(
          final UaUiPlatformFrame widgetFrame, final UaHlWidget focusWidgetIfAny) {
        // A fresh list is built on every call, so actions never pile up across menu openings.
        final UaMenuActionList menuActions = new UaMenuActionList();
        // With a focused widget, actions come from it and from each ancestor; without one, only
        // the frame's root container contributes, and it is called with a null focus widget.
        if (focusWidgetIfAny != null) {
          UaWidgetFrameUtils.addWidgetActionsRecursive(menuActions, focusWidgetIfAny);
        } else {
          widgetFrame.getContainer().addActionsToList(menuActions, null);
        }
        return menuActions;
      }

      @Override
      public Action.Context getActionContext() {
        return null;
      }

      @Override
      public Action.WithImage[] getNavActionsIfAny() {
        // The provider is asked on each call, so for the options frame the back action can appear
        // or disappear as the logged-out state changes; when present it is the only nav action.
        return (navActionProvider.getHasBackAction())
            ? new Action.WithImage[] {createTitleNavBack(this)}
            : new Action.WithImage[0];
      }

      @Override
      public UaTheme getTheme() {
        // The theme is fetched from the toolkit at call time rather than stored, so it reflects
        // whatever theme the toolkit holds when the frame asks.
        return widgetToolkit.getThemeIfSet();
      }

      @Override
      public String getTitleIconNameIfAny() {
        // Goes through getTheme(), so the title icon name follows the toolkit's current theme.
        return getTheme().getImageNameSet().getTitleIconName();
      }

      @Override
      public void handleBackPressed() {
        // With a null handler a back press does nothing, yet the action from createTitleNavBack
        // still reports success.
        if (frameCloseHandlerIfAny != null) {
          frameCloseHandlerIfAny.closeFrame();
        }
      }
    };

    final WidgetUaFrameUiModel frameUiModel = new WidgetUaFrameUiModel.Default(
        frameContainer, frameTitle
        );
    // The root container spec carries the frame title and the action callback; its other arguments
    // are passed as literals.
    final Toolkit.ContainerWidgetSpec rootContainerSpec = new Toolkit.DefaultContainerSpec(
        frameTitle, false, null, 2, null, actionProvider
        );
    final UaUiPlatformFrame frame = frameFactory.createWidgetFrame(
        rootContainerSpec, frameUiModel
        );

    return frame;
  }

  /**
   * Entry point for callers with no model object: the back action is always offered, and pressing
   * it closes the frame through frameCloseHandlerIfAny when one is given.
   */
  public static UaUiPlatformFrame createFrame(
      final String title, final NativeActionCallback actionProvider,
      final Toolkit.FrameCloseHandler frameCloseHandlerIfAny,
      final UaUiPlatformFrame.Factory frameFactory, final Toolkit widgetToolkit) {
    final NavActionProvider navActionProvider = new NavActionProvider() {
      @Override
      public boolean getHasBackAction() {
        return true;
      }
    };

    return createFrame(
        title, actionProvider, navActionProvider, frameCloseHandlerIfAny, frameFactory,
        widgetToolkit
        );
  }

  /**
   * Pulls the title, action callback and close handler from the model, calling
   * createActionCallback and createCloseHandler once each for this frame; the back action is
   * always offered through the overload above.
   */
  public static UaUiPlatformFrame createFrame(
      final WidgetUaFrameUiModel uiModel, final UaUiPlatformFrame.Factory frameFactory,
      final Toolkit widgetToolkit) {
    return createFrame(
        uiModel.getTitle(), uiModel.createActionCallback(), uiModel.createCloseHandler(),
        frameFactory, widgetToolkit
        );
  }

  /**
   * Same as the public model overload, but the caller decides when a back action appears.
   */
  private static UaUiPlatformFrame createFrame(
      final WidgetUaFrameUiModel uiModel, final UaUiPlatformFrame.Factory frameFactory,
      final Toolkit widgetToolkit, final NavActionProvider navActionProvider) {
    return createFrame(
        uiModel.getTitle(), uiModel.createActionCallback(), navActionProvider,
        uiModel.createCloseHandler(), frameFactory, widgetToolkit
        );
  }

  /**
   * The caller supplies its own container, and the root spec comes from
   * DefaultContainerSpec.createDefault() instead of being built from a title and an action
   * callback; no toolkit is involved.
   */
  public static UaUiPlatformFrame createFrame(
      final WidgetUaFrameUiModel.Container frameContainer, final String title,
      final UaUiPlatformFrame.Factory frameFactory) {
    final WidgetUaFrameUiModel frameUiModel = new WidgetUaFrameUiModel.Default(
        frameContainer, title);
    final Toolkit.ContainerWidgetSpec rootContainerSpec = Toolkit.DefaultContainerSpec.createDefault();

    return frameFactory.createWidgetFrame(rootContainerSpec, frameUiModel);
  }

  public static UaUiPlatformFrame createOptionsFrame(
      final OptionsUaFrameUiModel optionsUiModel, final UaUiPlatformFrame.Factory frameFactory,
      final Toolkit widgetToolkit, final AbstractUpUaAction signUpAction) {
    final NavActionProvider navActionProvider = new NavActionProvider() {
      @Override
      public boolean getHasBackAction() {
        // Back navigation is offered only outside the logged-out state, and this is checked each
        // time the container is asked for nav actions, not when the frame is created.
        return !optionsUiModel.getIsInLoggedOutState();
      }
    };
    final UaUiPlatformFrame frame = UaWidgetFrameUtils
        .createFrame(optionsUiModel, frameFactory, widgetToolkit, navActionProvider);
    // The sign-up action is passed straight through to the options content builder.
    OptionsWidgetUaFrame.populateFrame(optionsUiModel, widgetToolkit, frame, signUpAction);
    return frame;
  }

  /**
   * The frame's title and callbacks come from uiModel, while its content comes from the separate
   * rowDetails model.
   */
  public static UaUiPlatformFrame createRowDetails(
      final WidgetUaFrameUiModel uiModel, final RowDetailsUiModel rowDetails,
      final UaUiPlatformFrame.Factory frameFactory, final Toolkit widgetToolkit) {
    final UaUiPlatformFrame frame = UaWidgetFrameUtils
        .createFrame(uiModel, frameFactory, widgetToolkit);
    RowDetailsWidgetFrameBuilder.populateFrame(rowDetails, widgetToolkit, frame);
    return frame;
  }

  public static UaUiPlatformFrame createSignUpFrame(
      final SignUpUaFrameUiModel signUpUiModel, final UaUiPlatformFrame.Factory frameFactory,
      final Toolkit widgetToolkit) {
    final UaUiPlatformFrame frame = UaWidgetFrameUtils
        .createFrame(signUpUiModel, frameFactory, widgetToolkit);
    SignUpWidgetUaFrame.populateFrame(signUpUiModel, widgetToolkit, frame);
    return frame;
  }

  public static UaUiPlatformFrame createTableConfigFrame(
      final ConfigureTableUaFrameUiModel uiModel,
      final UaUiPlatformFrame.Factory frameFactory, final Toolkit widgetToolkit) {
    final UaUiPlatformFrame frame = UaWidgetFrameUtils
        .createFrame(uiModel, frameFactory, widgetToolkit);
    TableConfigWidgetFrameBuilder.populateFrame(uiModel, widgetToolkit, frame);
    return frame;
  }

  /**
   * Wraps the container's back-press handling in an action; the theme is read once here, so the
   * icon names are fixed when the action is created, while the private container rebuilds the
   * action on every nav query.
   */
  public static Action.WithImage createTitleNavBack(final UaFrameUiModel.Container frameContainer) {
    final Action.Executable executable = new Action.Executable() {
      @Override
      public boolean execute() {
        frameContainer.handleBackPressed();
        // Returns true whether or not a close handler actually ran.
        return true;
      }
    };
    return createTitleNavBack(frameContainer.getTheme(), executable);
  }

  /**
   *
   * @param uiTheme
   *          the theme to use for accessing the action icon images
   * @param executable
   *          the executable the action should perform when the user activates it
   * @return an action for navigating the frame back
   */
  public static Action.WithImage createTitleNavBack(
      final UaTheme uiTheme, final Action.Executable executable) {
    // The normal and highlighted back icon names both come from the theme's image name set, in
    // that order.
    final UaTheme.ImageNameSet imageNameSet = uiTheme.getImageNameSet();
    return new Action.WithImage(
        executable, imageNameSet.getActionIconBackName(),
        imageNameSet.getActionIconBackHighlightName()
        );
  }

  /**
   * Walks from the focused widget up through getParentContainerIfAny until it reaches null, so
   * actions are appended innermost first; every level receives the original focus widget, not
   * itself. For a button in a panel in the root, the list gets the button's actions, then the
   * panel's, then the root's. A null argument adds nothing.
   */
  public static void addWidgetActionsRecursive(
      final UaMenuActionList actionList, final UaHlWidget focusWidgetIfAny) {
    UaHlWidget widget = focusWidgetIfAny;
    while (widget != null) {
      widget.addActionsToList(actionList, focusWidgetIfAny);
      widget = widget.getParentContainerIfAny();
    }
  }

  /**
   * Decides whether a frame's title shows a back action; the implementations in this class are
   * anonymous, with fixed or model-driven answers.
   */
  interface NavActionProvider {
    boolean getHasBackAction();
  }
}
