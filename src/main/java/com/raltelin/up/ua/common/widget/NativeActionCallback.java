package com.raltelin.up.ua.common.widget;

import com.raltelin.up.ua.common.action.Action;
import com.raltelin.up.ua.common.action.UaMenuActionList;
import com.raltelin.up.ua.common.widget.hl.UaHlWidget;

/**
 * Rules for how a widget interacts with native keys and gestures.
 */
public interface NativeActionCallback
{
  /**
   * Returns true if this type of widget has any menu actions.
   * 
   * @return true if this widget type supports menu actions
   */
  boolean getHasActions();

  /**
   * Adds the {@link Action}s relevant to this widget to the given list.
   * 
   * @param actionList the list to add the actions to
   * @param descendantWithFocus the descendant widget with the focus
   */
  void addActionsToList(UaMenuActionList actionList, UaHlWidget descendantWithFocus);

  /**
   * A back key or gesture has occurred.
   * 
   * @return true if a relevant action was executed
   */
  boolean handleBackGesture();

  /**
   * Executes the default action of the widget.
   * 
   * @return true if this event was consumed
   */
  boolean executeDefaultAction();

  interface BackHandler
  {
    /**
     * A back key or gesture was detected.
     * 
     * @return true if a relevant action was executed
     */
    public boolean handleBack();
  }
  
  /**
   * Handles a single action, which is also the default action.
   */
  final class SingleActionProvider implements NativeActionCallback
  {
    private final Action action;

    public SingleActionProvider(Action action)
    {
      // Null is rejected up front so the methods below can call the action without null checks.
      if (action == null)
        throw new IllegalArgumentException();
      
      this.action = action;
    }

    @Override
    public void addActionsToList(UaMenuActionList actionList, UaHlWidget descendantWithFocus)
    {
      actionList.add(action);
    }

    @Override
    public boolean executeDefaultAction()
    {
      // The single action doubles as the default action, so this always reports the event as
      // consumed.
      action.execute();
      return true;
    }

    @Override
    public boolean getHasActions()
    {
      return true;
    }

    @Override
    public boolean handleBackGesture()
    {
      // Back is never handled here; false reports that no action ran.
      return false;
    }
  }
  
  /**
   * Use for overriding a back handler without exposing actions.
   */
  final class ForBackOnly implements NativeActionCallback
  {
    private final BackHandler backHandler;

    public ForBackOnly(BackHandler backHandler)
    {
      if (backHandler == null)
        throw new IllegalArgumentException();
      
      this.backHandler = backHandler;
    }

    /**
     * Contributes no menu actions, which matches getHasActions returning false.
     */
    @Override
    public void addActionsToList(UaMenuActionList actionList, UaHlWidget descendantWithFocus)
    {
      
    }

    @Override
    public boolean executeDefaultAction()
    {
      return false;
    }

    @Override
    public boolean getHasActions()
    {
      return false;
    }

    @Override
    public boolean handleBackGesture()
    {
      // The handler's result alone decides whether the back gesture counts as handled.
      return backHandler.handleBack();
    }
  }
  
  final class FixedActionProvider implements NativeActionCallback
  {
    /**
     * Shared instance built with a null array; every method treats null as no actions.
     */
    public static final NativeActionCallback NO_ACTIONS = new FixedActionProvider((Action[]) null);
    
    private final Action[] actionsIfAny;

    /**
     * Null or an empty array both mean no actions. The array is stored as given, not copied, so
     * later changes to it show through.
     */
    public FixedActionProvider(Action[] actionsIfAny)
    {
      this.actionsIfAny = actionsIfAny;
    }

    @Override
    public boolean getHasActions()
    {
      return actionsIfAny != null && actionsIfAny.length > 0;
    }

    @Override
    public void addActionsToList(UaMenuActionList actionList, UaHlWidget descendantWithFocus)
    {
      // Actions are added in array order, one add call per element.
      if (actionsIfAny != null)
        for (int i = 0; i < actionsIfAny.length; i++)
          actionList.add(actionsIfAny[i]);
    }

    @Override
    public boolean handleBackGesture()
    {
      return false;
    }

    @Override
    public boolean executeDefaultAction()
    {
      return false;
    }
  }
}
