package com.raltelin.up.ua.common.app;

/**
 * This interface represents transitions between model states.
 */
public interface UaModelStateTransition {
  
  /**
   * Returns <code>true</code> if the model is currently in transition.
   */
  boolean isInTransition();
  
  /**
   * Adds a {@link Listener listener} of this transition.
   */
  public void addListener(UaModelStateTransition.Listener listener);
  
  /**
   * Removes a {@link Listener listener} of this transition.
   */
  public void removeListener(UaModelStateTransition.Listener listener);
  
  /**
   * Receives notice when the transition it was added to completes. It is registered with
   * addListener and dropped with removeListener.
   */
  public interface Listener {
    /**
     * Indicates that the transition completed.
     */
    public void transitionCompleted();
  }
}
