/*
 * Supplies the concrete startup for this app variant by creating the platform layer with an
 * Android handler, a J2SE connection factory, persistence backed by this application, and a
 * default managed device context. Resource identifiers come from the shared MdxRWrapper instance.
 */
package com.raltelin.up.ua.android.mdx;

import android.os.Handler;
import android.util.Log;

import com.raltelin.up.ua.android.AbstractMainApplication;
import com.raltelin.up.ua.android.persistence.AndroidPersistor;
import com.raltelin.up.ua.android.platform.AndroidPlatform;
import com.raltelin.up.ua.android.platform.RWrapper;
import com.raltelin.up.ua.common.platform.DefaultManagedDeviceContext;
import com.raltelin.up.ua.j2se.net.J2seConnectionFactory;

public final class MdxMainApplication extends AbstractMainApplication {
  
  @Override
  protected void onCreateReplacement() {
    // Any Throwable during platform creation is logged and swallowed, so the application keeps
    // starting even if the platform was not created.
    try {
      // A Handler built with no arguments binds to the calling thread's Looper, which here is the
      // thread running application creation.
      AndroidPlatform.create(
          this, new Handler(), new J2seConnectionFactory(),
          new AndroidPersistor(this), new DefaultManagedDeviceContext());
    } catch (Throwable t) {
      Log.e(AbstractMainApplication.UA_TAG, "Failed to initialize application.", t);
    }
  }
  
  @Override
  protected RWrapper getRWrapper() {
    return MdxRWrapper.getInstance();
  }
}
