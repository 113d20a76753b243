/*
 * Hosts an OpenGL ES 1.1 drawing surface for the low-level UI layer and turns Android touch and
 * key events into calls on registered listeners. The inner SurfaceView subclass owns all EGL
 * state: its holder callbacks create or drop the context and surface, and render, called only from
 * the runnable that requestRender queues on the event thread, rebuilds a missing surface, makes it
 * current, drives the renderer and swaps buffers. Three small input-mechanism objects store
 * listeners in fields of the outer widget, and the view's touch and key handlers and a gesture
 * listener read those fields on each event. Hardware acceleration is turned on for the activity
 * window at construction and off again in dispose.
 */
package com.raltelin.up.ua.android.widget.ll;

import android.app.Activity;
import android.content.Context;
import android.os.Build;
import android.view.GestureDetector;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;

import com.raltelin.up.ua.android.AbstractMainApplication;
import com.raltelin.up.ua.android.platform.ll3d.AndroidLl3dContext;
import com.raltelin.up.ua.common.platform.EventThreadManager;
import com.raltelin.up.ua.common.platform.Platform;
import com.raltelin.up.ua.common.platform.ll3d.api.Ll3dRenderer;
import com.raltelin.up.ua.common.platform.llui.UaInputMechanism;
import com.raltelin.up.ua.common.platform.llui.UaLlUiPlatform;
import com.raltelin.up.ua.common.widget.ll.Ll3dWidget;

import javax.microedition.khronos.egl.EGL10;
import javax.microedition.khronos.egl.EGL11;
import javax.microedition.khronos.egl.EGLConfig;
import javax.microedition.khronos.egl.EGLContext;
import javax.microedition.khronos.egl.EGLDisplay;
import javax.microedition.khronos.egl.EGLSurface;
import javax.microedition.khronos.opengles.GL11;

public final class AndroidLl3dWidget implements Ll3dWidget, AndroidUaLlWidget {
   private final Canvas canvas;
   private final AbstractMainApplication application;
   private final Activity mainActivity;
   private final UaLlUiPlatform lluiPlatform;
   /**
    * Fixed order of touch, key and five-way navigation; getSupportedInputMechanisms hands out this
    * same array.
    */
   private final UaInputMechanism[] inputMechanisms;
   /**
    * Set by the matching input mechanism's setListener; while null, the events of that kind are
    * dropped or left unhandled.
    */
   private UaInputMechanism.KeyInput.Listener keyListenerIfSet;
   private UaInputMechanism.FiveWayNavInput.Listener fiveWayNavListenerIfSet;
   private UaInputMechanism.TouchInput.Listener touchListenerIfSet;
    private final EventThreadManager eventThreadManager;
   public AndroidLl3dWidget(final AbstractMainApplication application,final Activity mainActivity,final UaLlUiPlatform lluiPlatform) {
      this.application = application;
      this.mainActivity = mainActivity;
      canvas = new Canvas(mainActivity);
      this.lluiPlatform = lluiPlatform;
      
      // The mechanisms are inner classes, so setting a listener on any of them writes straight
      // into this widget's listener fields.
      inputMechanisms = new UaInputMechanism[] { new TouchInputMechanism(),new KeyInputMechanism(),new FiveWayNavInputMechanism() };
      eventThreadManager = Platform.getInstance().getEventThreadManager(); 

      // setFlags uses FLAG_HARDWARE_ACCELERATED as the mask, so below Ice Cream Sandwich the value
      // 0 clears that bit, and from then on the bit is set.
      int hardwareAccelerationFlag = 0;
      if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.ICE_CREAM_SANDWICH) {
          hardwareAccelerationFlag = android.view.WindowManager.LayoutParams.FLAG_HARDWARE_ACCELERATED;
      }
      mainActivity.getWindow().setFlags(android.view.WindowManager.LayoutParams.FLAG_HARDWARE_ACCELERATED, hardwareAccelerationFlag);
   }
   
   public void invalidate(int x,int y,int width,int height) {
      // Converts width and height into right and bottom edges, e.g. (10, 20, 100, 50) becomes left
      // 10, top 20, right 110, bottom 70.
      canvas.invalidate(x,y,x+width,y+height);
   }
   
   public void setFrame(int x,int y,int width,int height) {
      // Same edge conversion as invalidate, applied to the view's layout.
      canvas.layout(x,y,x+width,y+height);
   }
   
   public void dispose() {
      // Tears down the EGL context and surface and disposes the renderer before the
      // hardware-acceleration bit is cleared from the window.
      canvas.dispose();
      mainActivity.getWindow().setFlags(android.view.WindowManager.LayoutParams.FLAG_HARDWARE_ACCELERATED, 0);
   }
   
   public void setRenderer(Ll3dRenderer renderer) {
      // The canvas disposes any previous renderer and queues a frame, so the new renderer is
      // initialized on the next render.
      canvas.setRenderer(renderer);
   }
   
   public View getAndroidView() { return canvas; }
   
   public void requestRender() {
      // Coalesces requests: however many calls arrive before the event thread runs the task, only
      // one render is queued. The flag is cleared before rendering, so a request made during
      // render queues another frame.
      if(!renderQueued) {
          renderQueued = true;
          eventThreadManager.invokeLater(new Runnable() {
             @Override public void run() {
                renderQueued = false;
                canvas.render();
             }
          }, "Render LL3D Canvas");
      }
   }
   
   /**
    * True from queuing a render task until that task starts.
    */
   private boolean renderQueued;
   
   public UaLlUiPlatform getLowLevelUiPlatform() {
      return lluiPlatform;
   }
   
   public UaInputMechanism[] getSupportedInputMechanisms() {
      return inputMechanisms;
   }
   
   /**
    * The SurfaceView whose holder callbacks drive the EGL lifecycle. surfaceCreated sets up the
    * display and context. surfaceChanged drops the window surface, and render recreates it on the
    * next frame. surfaceDestroyed drops the surface and the context.
    */
   private class Canvas extends SurfaceView implements SurfaceHolder.Callback {
      public Canvas(Activity activity) {
         super(activity);
         // Registers the holder callbacks, which drive init and teardown of the EGL state.
         getHolder().addCallback(this);
     final GestureListener gestureListener = new GestureListener();
         // The detector is fed every touch event by onTouchEvent and reports single and double
         // taps to the same listener.
         gestureDetector = new GestureDetector((Context) (Object) application,gestureListener);
         gestureDetector.setOnDoubleTapListener(gestureListener);
         getHolder().setFormat(android.graphics.PixelFormat.RGBA_8888);
      }
      
      public void render() {
         // isReady is false before init succeeds and after destroyContext, so a frame requested
         // then is dropped and not retried.
         if(isReady) {
            // The surface is absent at first, after surfaceChanged and after a failed swap, so it
            // is created lazily here with the current holder.
            if (surfaceIfAny == null || surfaceIfAny == EGL10.EGL_NO_SURFACE) {
               // create new surface         	
               surfaceIfAny = egl.eglCreateWindowSurface(display, chooseConfig(), getHolder(), null);
               if (surfaceIfAny == null || surfaceIfAny == EGL10.EGL_NO_SURFACE) {         	    
                  throw new RuntimeException("Couldn't create GL surface.");
               }
            }
            
            // The surface and context must be current on this thread before any GL call below.
            if (!egl.eglMakeCurrent(display, surfaceIfAny, surfaceIfAny, eglContextIfAny)) {
               throw new RuntimeException("Couldn't make GL surface active");
            }
            
            // do actual rendering
            GL11 gl = (GL11)eglContextIfAny.getGL();
            // The shared context object is handed the GL of the current EGL context so the
            // renderer draws through it.
            context.setGl(gl);
            
            if (rendererIfSet != null) {
               // The flag is set before init so that a reset made during init can be seen right
               // after it.
               if (!rendererIsInitialized) {
                  rendererIsInitialized = true;
                  rendererIfSet.init(context);
            		  if (!rendererIsInitialized) return; // destroyed during init
               }
               
               // sizeChanged starts true and is set again by init, setRenderer and surfaceChanged,
               // so the renderer learns the view size before its first draw and after every
               // resize.
               if (sizeChanged) {
                  sizeChanged = false;
                  gl.glViewport(0, 0, getWidth(), getHeight());
                  rendererIfSet.sizeChanged(context, getWidth(), getHeight());
            		  if (!rendererIsInitialized) return; // destroyed during size change
               }
               rendererIfSet.draw(context);
            }
            // Buffers are swapped even when no renderer is set.
            swapBuffers();
         }
      }

      /**
       * Called from surfaceCreated and after a lost context. Throws if the display, initialization or context creation
       * fails; isReady then stays false, so render stays a no-op.
       */
      public void init() {
         egl = (EGL10) EGLContext.getEGL();
         display = egl.eglGetDisplay(EGL10.EGL_DEFAULT_DISPLAY);
         
         if (display == EGL10.EGL_NO_DISPLAY) {
            throw new RuntimeException("eglGetDisplay failed");
         }
         
         // Receives the EGL major and minor version.
         int[] versions = new int[2];
         if (!egl.eglInitialize(display, versions)) {
            throw new RuntimeException("eglInitialize failed");
         }

         eglContextIfAny = egl.eglCreateContext(display, chooseConfig(), EGL10.EGL_NO_CONTEXT, null);         
         if (eglContextIfAny == null || eglContextIfAny == EGL10.EGL_NO_CONTEXT) {
            eglContextIfAny = null;
            throw new RuntimeException("Failed to create EGL context.");
         }
         context.setGl((GL11)eglContextIfAny.getGL());
         // A new EGL context means GL state is gone, so the renderer must be initialized again and
         // told the size.
         rendererIsInitialized = false;
         sizeChanged = true;
         
         if (surfaceIfAny != null) {
            egl.eglMakeCurrent(display, EGL10.EGL_NO_SURFACE, EGL10.EGL_NO_SURFACE, EGL10.EGL_NO_CONTEXT);        
            egl.eglDestroySurface(display, surfaceIfAny);
         }
         
         isReady = true;
      }
      
      public void setRenderer(Ll3dRenderer renderer) {
         // The old renderer is disposed first; resetting both flags makes the next frame call init
         // and sizeChanged on the new one.
         disposeRenderer();
         rendererIfSet = renderer;
         rendererIsInitialized = false;
         sizeChanged = true;
         requestRender();
      }

      public EGLConfig chooseConfig() {     
         int[] numConfigs = new int[1];
         // EGL treats these sizes as minimums, so any returned config has at least 5/6/5 colour
         // bits, 8 alpha and 8 depth; stencil 0 allows any stencil size.
         int[] config = new int[] { 
            EGL10.EGL_RED_SIZE, 5,
            EGL10.EGL_GREEN_SIZE, 6,
            EGL10.EGL_BLUE_SIZE, 5,
            EGL10.EGL_ALPHA_SIZE, 8,
            EGL10.EGL_DEPTH_SIZE, 8,
            EGL10.EGL_STENCIL_SIZE, 0,
            EGL10.EGL_NONE        
         };
         
         // The first call passes no array and only counts the matching configs.
         egl.eglChooseConfig(display, config, null, 0, numConfigs);
         
         int numConfig = numConfigs[0];
         // With no match this returns null, which is then passed on to context or surface
         // creation.
         if (numConfig == 0) return null;
         
         EGLConfig[] configs = new EGLConfig[numConfig];
         egl.eglChooseConfig(display, config, configs, numConfig, numConfigs);

         // Scores each match: one point per 8-bit colour or alpha channel, 128 for depth of 8 or
         // more, 32 for one sample buffer and 32 for exactly 2 samples. For example, RGBA 8888
         // with 2-sample multisampling scores 4+128+32+32 = 196, while a 565 config with 8-bit
         // alpha and no multisampling scores 1+128 = 129. With the strict comparison the first
         // config wins a tie.
         int bestScore = -1;
         EGLConfig best = null;
         int[] value = new int[1];
         for (int i=0; i<numConfig; i++) {
            EGLConfig test = configs[i];
            int score = 0;
            egl.eglGetConfigAttrib(display, test, EGL10.EGL_RED_SIZE, value);
            if (value[0] == 8) score += 1;
            egl.eglGetConfigAttrib(display, test, EGL10.EGL_GREEN_SIZE, value);
            if (value[0] == 8) score += 1;
            egl.eglGetConfigAttrib(display, test, EGL10.EGL_BLUE_SIZE, value);
            if (value[0] == 8) score += 1;
            egl.eglGetConfigAttrib(display, test, EGL10.EGL_ALPHA_SIZE, value);
            if (value[0] == 8) score += 1;

            egl.eglGetConfigAttrib(display, test, EGL10.EGL_DEPTH_SIZE, value);
            if (value[0] >= 8) score += 128;
            
            egl.eglGetConfigAttrib(display, test, EGL10.EGL_SAMPLE_BUFFERS, value);
            if (value[0] == 1) score += 32;

            egl.eglGetConfigAttrib(display, test, EGL10.EGL_SAMPLES, value);
            if (value[0] == 2) score += 32;
            
            if (score > bestScore) {
               bestScore = score;
               best = test;
            }
         }  
         return best;
      }

      /**
       * A lost context or bad native window is treated as recoverable: the surface is dropped and
       * recreated on the next render, and a lost context is recreated at once. Any other swap
       * failure throws.
       */
      public void swapBuffers() {
         // No swap happens without a surface; eglGetError is read only after a failed swap.
         if (surfaceIfAny != null && !egl.eglSwapBuffers(display, surfaceIfAny)) {
            int eglError = egl.eglGetError();
            switch (eglError) {
               // A bad native window falls through to the same path as a lost context, but only
               // drops the surface, which render then recreates.
               case EGL10.EGL_BAD_NATIVE_WINDOW:             
               case EGL11.EGL_CONTEXT_LOST: {
                  destroySurface();
                  if (eglError == EGL11.EGL_CONTEXT_LOST) {
                     // The whole context is rebuilt and a frame is queued, because the frame that
                     // failed to swap is lost; init can throw here.
                     destroyContext();
                     init();
                     requestRender();
                  }
                  break;
               }
               
               default: {
                  throw new RuntimeException("Failed to swap GL buffers.");
               }
            }
         }
      }
      
      public void dispose() {
         // The EGL context and surface go before the renderer is disposed.
         destroyContext();
         disposeRenderer();
      }
      
      @Override
      public boolean onTouchEvent(final android.view.MotionEvent androidMotionEvent) {
    	  if(touchListenerIfSet != null) {
    		  // Masking strips the pointer index bits, so POINTER_DOWN and POINTER_UP match
    		  // whichever pointer changed.
    		  final int action = androidMotionEvent.getAction() & android.view.MotionEvent.ACTION_MASK;
    		  switch (action) {
				case android.view.MotionEvent.ACTION_CANCEL:
					touchListenerIfSet.handleTouchEvent(0,(int)androidMotionEvent.getX(),(int)androidMotionEvent.getY(),-1,-1,androidMotionEvent.getEventTime());
					break;
				case android.view.MotionEvent.ACTION_MOVE:
					// One pointer is reported as code 3 with -1 for the second point; two or more
					// as code 7 with the first two pointers' coordinates.
					if(androidMotionEvent.getPointerCount() == 1) {
						touchListenerIfSet.handleTouchEvent(3,(int)androidMotionEvent.getX(),(int)androidMotionEvent.getY(),-1,-1,androidMotionEvent.getEventTime());
					} else {
						touchListenerIfSet.handleTouchEvent(7,(int)androidMotionEvent.getX(),(int)androidMotionEvent.getY(),(int)androidMotionEvent.getX(1),(int)androidMotionEvent.getY(1),androidMotionEvent.getEventTime());
					}
					break;
				case android.view.MotionEvent.ACTION_POINTER_DOWN:
					// During POINTER_DOWN the count includes the new pointer, so this fires only
					// when a second finger lands; during POINTER_UP it includes the lifting one,
					// so code 8 fires when going from two pointers to one.
					if(androidMotionEvent.getPointerCount() == 2) {
						touchListenerIfSet.handleTouchEvent(6,(int)androidMotionEvent.getX(),(int)androidMotionEvent.getY(),(int)androidMotionEvent.getX(1),(int)androidMotionEvent.getY(1),androidMotionEvent.getEventTime());
					}
					break;
				case android.view.MotionEvent.ACTION_POINTER_UP:
					if(androidMotionEvent.getPointerCount() == 2) {
						touchListenerIfSet.handleTouchEvent(8,(int)androidMotionEvent.getX(),(int)androidMotionEvent.getY(),(int)androidMotionEvent.getX(1),(int)androidMotionEvent.getY(1),androidMotionEvent.getEventTime());
					}
					break;
				case android.view.MotionEvent.ACTION_DOWN:
					touchListenerIfSet.handleTouchEvent(1,(int)androidMotionEvent.getX(),(int)androidMotionEvent.getY(),-1,-1,androidMotionEvent.getEventTime());
					break;
				case android.view.MotionEvent.ACTION_UP:
					touchListenerIfSet.handleTouchEvent(2,(int)androidMotionEvent.getX(),(int)androidMotionEvent.getY(),-1,-1,androidMotionEvent.getEventTime());
					break;
				default:
				}
		  }
          
          // The gesture detector gets every event, with or without a listener, and produces the
          // tap codes 4 and 5.
          if (androidMotionEvent != null)
          {
              gestureDetector.onTouchEvent(androidMotionEvent);
          }
          // Returning true for every event keeps the rest of each gesture coming to this view.
          return true;
      }
      
      
      @Override
      public boolean onKeyUp(final int keyCode, final android.view.KeyEvent keyEvent) {
    	  boolean isHandled = true;

    	  switch(keyCode) {
            // The back key is acted on at release and passed as KEY__ESC through handleKeyDown; it
            // counts as handled even with no key listener.
            case KeyEvent.KEYCODE_BACK:
               if(keyListenerIfSet != null) {
      		       keyListenerIfSet.handleKeyDown(UaInputMechanism.KEY__ESC);
               }
               break;
    	    default:
    	    	// Other keys are acted on at release only when a five-way listener is set. Up and
    	    	// down move the row by -1 or +1, left and right the column; menu is swallowed here
    	    	// and unknown keys return false for default handling.
    	    	if(fiveWayNavListenerIfSet != null) {
    	    		switch(keyCode) {
    	            case KeyEvent.KEYCODE_DPAD_CENTER:
    	       		   fiveWayNavListenerIfSet.handleSelection();
    	       		   break; 
    	    	    case KeyEvent.KEYCODE_ENTER : 
    	    		   fiveWayNavListenerIfSet.handleSelection();
    	    		   break;
    	    	    case KeyEvent.KEYCODE_DPAD_UP:
    	    	       fiveWayNavListenerIfSet.handleNavigation(-1,0);
    	    	       break;
    	    	    case KeyEvent.KEYCODE_DPAD_DOWN:
    	    	       fiveWayNavListenerIfSet.handleNavigation(1,0);
    	    	       break;
    	    	    case KeyEvent.KEYCODE_DPAD_LEFT:
    	    	       fiveWayNavListenerIfSet.handleNavigation(0,-1);
    	    	       break;
    	    	    case KeyEvent.KEYCODE_DPAD_RIGHT:
    	    	       fiveWayNavListenerIfSet.handleNavigation(0,1);
    	    	       break;
       		        case KeyEvent.KEYCODE_MENU:
       			       break; // ignore
    	    	    default:
    	    	    	isHandled = false;
    	    	    	break;
    	      }
    	    } else {
    	    	isHandled = false;
    	    }
    	 }

    	 return isHandled;
      }
      
      
      @Override
      public boolean onKeyDown(final int keyCode, final android.view.KeyEvent keyEvent) {
    	  boolean isHandled = false;
      	
          if(keyListenerIfSet != null) {
        	  // Only menu is acted on at press, and only while a key listener is set; every other
        	  // key reports unhandled.
        	  switch(keyCode) {
        	  case KeyEvent.KEYCODE_MENU:
        		  keyListenerIfSet.handleKeyDown(UaInputMechanism.KEY__MENU); 
        		  isHandled = true;
        		  break;
        	  } 
          }

          return isHandled;
      }
      
      @Override public void surfaceCreated(SurfaceHolder holder) {
         // If init throws, isReady stays false and the queued render does nothing.
         init();
         requestRender();
      }

      @Override public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
         // Dropping the surface makes the next render create one at the new size, and sizeChanged
         // resets the viewport.
         destroySurface();
         sizeChanged = true;
         requestRender();
      }

      @Override public void surfaceDestroyed(SurfaceHolder holder) {
         // After this, render is a no-op until the next surfaceCreated.
         destroyContext();
      }
      
      private void disposeRenderer() {
         if (rendererIfSet != null) {
         	rendererIfSet.dispose();
        	rendererIfSet = null;
         }
      }

      private void destroySurface() {
         if (surfaceIfAny != null) {
            // The surface is unbound from the current thread before it is destroyed.
            egl.eglMakeCurrent(display, EGL10.EGL_NO_SURFACE, EGL10.EGL_NO_SURFACE, EGL10.EGL_NO_CONTEXT);        
            egl.eglDestroySurface(display, surfaceIfAny);
            surfaceIfAny = null;
         }
      }
      
      /**
       * Afterwards render is a no-op until init runs again.
       */
      private void destroyContext() {
         destroySurface();
         if (eglContextIfAny != null) {
            egl.eglDestroyContext(display, eglContextIfAny);
            eglContextIfAny = null;
         }
         isReady = false;
      }

      /**
       * One context object is reused across EGL contexts; each init and render points it at the
       * current GL.
       */
      private AndroidLl3dContext context = new AndroidLl3dContext();
      private boolean isReady = false;
      private EGL10 egl;
      private EGLDisplay display;
      private EGLContext eglContextIfAny;
      private EGLSurface surfaceIfAny;
      private Ll3dRenderer rendererIfSet;
      private boolean rendererIsInitialized = false;
      private boolean sizeChanged = true;     
      private final GestureDetector gestureDetector;
   }
   
   /**
    * Each mechanism reports its kind through the visitor; setListener replaces the widget's
    * listener of that kind, and null turns those events off.
    */
   private final class TouchInputMechanism implements UaInputMechanism.TouchInput {
	   public void accept(final UaInputMechanism.Visitor inputMechanismVisitor) { inputMechanismVisitor.visitTouchInput(this); }
       public void setListener(final UaInputMechanism.TouchInput.Listener listener) { touchListenerIfSet = listener; }
   }
   
   private final class KeyInputMechanism implements UaInputMechanism.KeyInput {
	   public void accept(final UaInputMechanism.Visitor inputMechanismVisitor) { inputMechanismVisitor.visitKeyInput(this); }
       public void setListener(final UaInputMechanism.KeyInput.Listener listener) { keyListenerIfSet = listener; }
   }

   private final class FiveWayNavInputMechanism implements UaInputMechanism.FiveWayNavInput {
	   public void accept(final UaInputMechanism.Visitor inputMechanismVisitor) { inputMechanismVisitor.visitFiveWayNavInput(this); }
      public void setListener(final UaInputMechanism.FiveWayNavInput.Listener listener) { fiveWayNavListenerIfSet = listener; }      
   }
   
   private final class GestureListener extends GestureDetector.SimpleOnGestureListener {
	   @Override
	   public boolean onSingleTapUp(final android.view.MotionEvent androidMotionEvent) {
		   if(touchListenerIfSet != null) {
			   touchListenerIfSet.handleTouchEvent(4,(int)androidMotionEvent.getX(),(int)androidMotionEvent.getY(),-1,-1,androidMotionEvent.getEventTime());
		   }
    	   // Returning false leaves the tap unconsumed in the detector; onTouchEvent ignores the
    	   // detector's result either way.
    	   return false;
       }

	   @Override
	   public boolean onDoubleTap(final android.view.MotionEvent androidMotionEvent) {
		   if(touchListenerIfSet != null) {
			   touchListenerIfSet.handleTouchEvent(5,(int)androidMotionEvent.getX(),(int)androidMotionEvent.getY(),-1,-1,androidMotionEvent.getEventTime());
		   }
    	   return false;
       }
   }
}
