package com.raltelin.up.ua.android.platform;

import android.os.Handler;

import com.raltelin.up.ua.common.event.UaUiEventThreadManager;

/**
 * The Android UI thread, reached through the Handler of the main looper.
 */
public final class AndroidEventThreadManager implements UaUiEventThreadManager, UaUiEventThreadManager.Provider {
  
  private final Handler uiQueue;
  
  public AndroidEventThreadManager(Handler uiQueue) {
    if (uiQueue == null) {
      throw new IllegalArgumentException();
    }
    this.uiQueue = uiQueue;
  }
  
  public UaUiEventThreadManager getUiEventThreadManager() {
    return this;
  }
  
  public void addToPendingActions(Runnable action, Object owner) {
    uiQueue.post(action);
  }
}
