/*
 * Provides the Android application base that records itself as the single reachable app instance,
 * sets process-wide HTTP and logging settings at creation, then hands the rest of startup to a
 * subclass hook. It also holds the main activity and forwards window calls to it, and it tracks
 * which UI frame is current so that the activity title follows that frame's title. setMainActivity
 * must be called before any forwarding method, or before setting a non-null frame, because those
 * dereference the activity directly.
 */
package com.raltelin.up.ua.android;

import android.content.Intent;
import android.support.v4.app.FragmentActivity;
import android.view.View;

import draleVel.android.app.Application;

import com.raltelin.up.ua.android.platform.AndroidLogger;
import com.raltelin.up.ua.android.platform.RWrapper;
import com.raltelin.up.ua.android.view.AndroidUiPlatformFrame;
import com.raltelin.up.ua.android.view.WlMainActivity;
import com.raltelin.up.ua.common.frame.AbstractUiPlatformFrame;
import com.raltelin.up.ua.common.util.Log;

import java.lang.reflect.Field;

public abstract class AbstractMainApplication extends Application {
  
  public static final String UA_TAG = "ua";
  
  private static AbstractMainApplication mainApplicationIfAny = null;
  
  private FragmentActivity mainActivity;
  
  private AndroidUiPlatformFrame currentFrameIfAny;
  
  public static AbstractMainApplication getMainApplicatinoIfAny() {
    return mainApplicationIfAny;
  }
  
  @Override
  public final void ctx_onCreate() {
    super.ctx_onCreate();
    mainApplicationIfAny = this;
    // Disables HTTP keep-alive for the whole process by setting this system property before any
    // connection is opened.
    System.setProperty("http.keepAlive", "false");
    Log.setLogger(new AndroidLogger(UA_TAG));
    onCreateReplacement();
  }
  
  protected abstract RWrapper getRWrapper();
  protected abstract void onCreateReplacement();
  
  public final FragmentActivity getFragmentActivity() {
    return mainActivity;
  }
  
  public final WlMainActivity getWlMainActivity() {
    // Throws ClassCastException if the activity passed to setMainActivity is not a WlMainActivity.
    return (WlMainActivity) mainActivity;
  }
  
  public final void setMainActivity(FragmentActivity mainActivity) {
    this.mainActivity = mainActivity;
  }
  
  public final String getAppName() {
    return getString(getRWrapper().getAppNameId());
  }
  
  public final Field[] getDrawableResourceFields() {
    return getRWrapper().getDrawableResourceFields();
  }
  
  public final void moveTaskToBack(boolean nonRoot) {
    mainActivity.moveTaskToBack(nonRoot);
  }
  
  public final AndroidUiPlatformFrame getCurrentFrameIfAny() {
    return currentFrameIfAny;
  }
  
  public final void setCurrentFrameIfAny(AndroidUiPlatformFrame newFrameIfAny) {
    // Detaches the old frame's listener first, so title changes on a frame that is no longer
    // current stop reaching the activity.
    if (currentFrameIfAny != null) {
      currentFrameIfAny.setListener(null);
    }
    currentFrameIfAny = newFrameIfAny;
    if (currentFrameIfAny != null) {
      currentFrameIfAny.setListener(
          new AbstractUiPlatformFrame.Listener() {
          @Override public void handleTitleChanged() {
            // Reads the field at callback time rather than capturing newFrameIfAny, so the title
            // always comes from whichever frame is current when the event fires.
            if (currentFrameIfAny != null) {
              mainActivity.setTitle(currentFrameIfAny.getTitle());
            }
          }
          });
      // Sets the title once at switch time, because the listener only reacts to later changes.
      mainActivity.setTitle(newFrameIfAny.getTitle());
    }
  }
  
  public final Intent getIntent() {
    return mainActivity.getIntent();
  }
  
  public final void setContentView(View view) {
    mainActivity.setContentView(view);
  }
  
  public final View getCurrentFocus() {
    return mainActivity.getCurrentFocus();
  }
}
