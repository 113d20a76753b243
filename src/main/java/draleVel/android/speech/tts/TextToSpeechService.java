/*
 * Extends the Android text-to-speech service so that onCreate runs through an around advice of the
 * Plugin aspect, while three per-instance fields (handler, obj, ctxLock) are initialized by Plugin
 * and read or written through public accessors. Context and named-handler calls are passed to
 * Plugin static methods with this as the first argument. The static initializer must build
 * ajc$tjp_0 before any onCreate call, because every join point is made from it. The speech
 * callbacks throw AbstractMethodError, so a working engine has to override them.
 */
package draleVel.android.speech.tts;

import android.content.Intent;
import android.os.Bundle;
import android.speech.tts.SynthesisCallback;
import android.speech.tts.SynthesisRequest;

import citrix.CtxPluginAnnotation;
import citrix.InterceptMethod;

import com.pelvaro.APIContainment.aspects.Plugin;
import com.pelvaro.APIContainment.helper.CtxInvocationHandler;
import com.pelvaro.APIContainment.helper.ObjectContext;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

@CtxPluginAnnotation(plugin = "com.pelvaro.MAM.Android.ManagedApp.CtxContentProvider")
public class TextToSpeechService
  extends android.speech.tts.TextToSpeechService
  implements ObjectContext
{
  /**
   * Describes the execution of onCreate. It stays null until ajc$preClinit runs during class
   * initialization.
   */
  private static JoinPoint.StaticPart ajc$tjp_0 = null;
  public Object ctxLock;
  public CtxInvocationHandler handler;
  public Object obj;
  
  static
  {
    ajc$preClinit();
  }
  
  /**
   * Each of the three Plugin calls initializes one field, passing this, before any other code can
   * use the instance.
   */
  public TextToSpeechService()
  {
    Plugin.ajc$interFieldInit$com_pelvaro_APIContainment_aspects_Plugin$com_pelvaro_APIContainment_helper_ObjectContext$handler(this);
    Plugin.ajc$interFieldInit$com_pelvaro_APIContainment_aspects_Plugin$com_pelvaro_APIContainment_helper_ObjectContext$obj(this);
    Plugin.ajc$interFieldInit$com_pelvaro_APIContainment_aspects_Plugin$com_pelvaro_APIContainment_helper_ObjectContext$ctxLock(this);
  }
  
  private static void ajc$preClinit()
  {
    Factory factory = new Factory("<Unknown>", TextToSpeechService.class);
    // Records onCreate of this class, with no parameters and a void return, as a
    // "method-execution" join point.
    ajc$tjp_0 = factory.makeSJP("method-execution",
        factory.makeMethodSig("1", "onCreate", "draleVel.android.speech.tts.TextToSpeechService", "", "", "",
        "void"), 0);
  }
  
  /**
   * Ignores joinPoint and runs the real startup through ctx_onCreate, which ends in the platform
   * onCreate.
   */
  static final void onCreate_aroundBody0(TextToSpeechService service, JoinPoint joinPoint)
  {
    service.ctx_onCreate();
  }
  
  /**
   * These getters and the setters below are how Plugin reaches the three public fields from
   * outside the class.
   */
  public CtxInvocationHandler ajc$interFieldGet$com_pelvaro_APIContainment_aspects_Plugin$com_pelvaro_APIContainment_helper_ObjectContext$handler()
  {
    return this.handler;
  }
  
  public Object ajc$interFieldGet$com_pelvaro_APIContainment_aspects_Plugin$com_pelvaro_APIContainment_helper_ObjectContext$obj()
  {
    return this.obj;
  }
  
  public Object ajc$interFieldGet$com_pelvaro_APIContainment_aspects_Plugin$com_pelvaro_APIContainment_helper_ObjectContext$ctxLock()
  {
    return this.ctxLock;
  }
  
  public void ajc$interFieldSet$com_pelvaro_APIContainment_aspects_Plugin$com_pelvaro_APIContainment_helper_ObjectContext$handler(CtxInvocationHandler handler)
  {
    this.handler = handler;
  }
  
  public void ajc$interFieldSet$com_pelvaro_APIContainment_aspects_Plugin$com_pelvaro_APIContainment_helper_ObjectContext$obj(Object obj)
  {
    this.obj = obj;
  }
  
  public void ajc$interFieldSet$com_pelvaro_APIContainment_aspects_Plugin$com_pelvaro_APIContainment_helper_ObjectContext$ctxLock(Object ctxLock)
  {
    this.ctxLock = ctxLock;
  }
  
  /**
   * Delegates to Plugin with this, so the context lookup depends on the fields Plugin set in the
   * constructor.
   */
  public Object getContext_2()
  {
    return com.pelvaro.APIContainment.aspects.Plugin.ajc$interMethod$com_pelvaro_APIContainment_aspects_Plugin$com_pelvaro_APIContainment_helper_ObjectContext$getContext(this);
  }
  
  public void setContext(Object context)
  {
    com.pelvaro.APIContainment.aspects.Plugin.ajc$interMethod$com_pelvaro_APIContainment_aspects_Plugin$com_pelvaro_APIContainment_helper_ObjectContext$setContext(this, context);
  }
  
  public CtxInvocationHandler getHandler(String name)
  {
    return Plugin.ajc$interMethod$com_pelvaro_APIContainment_aspects_Plugin$com_pelvaro_APIContainment_helper_ObjectContext$getHandler(this, name);
  }
  
  public void setHandler(String name, CtxInvocationHandler handler)
  {
    Plugin.ajc$interMethod$com_pelvaro_APIContainment_aspects_Plugin$com_pelvaro_APIContainment_helper_ObjectContext$setHandler(this, name, handler);
  }
  
  /**
   * Throws at runtime if called, so a concrete engine must override this method and the other
   * speech callbacks that throw.
   */
  protected String[] onGetLanguage()
  {
    throw new AbstractMethodError();
  }
  
  protected int onIsLanguageAvailable(String language, String country, String variant)
  {
    throw new AbstractMethodError();
  }
  
  protected int onLoadLanguage(String language, String country, String variant)
  {
    throw new AbstractMethodError();
  }
  
  protected void onStop()
  {
    throw new AbstractMethodError();
  }
  
  /**
   * Each start method only forwards to the superclass, with the same arguments.
   */
  public void startActivities(Intent[] intents)
  {
    super.startActivities(intents);
  }
  
  public void startActivities(Intent[] intents, Bundle options)
  {
    super.startActivities(intents, options);
  }
  
  public void startActivity(Intent intent)
  {
    super.startActivity(intent);
  }
  
  public void startActivity(Intent intent, Bundle options)
  {
    super.startActivity(intent, options);
  }
  
  protected void onSynthesizeText(SynthesisRequest request, SynthesisCallback callback)
  {
    throw new AbstractMethodError();
  }
  
  // Routes onCreate through the plugin's around advice.
  @InterceptMethod(wrap=true)
  public void onCreate()
  {
    // Uses this as both the executing object and the target of the join point.
    JoinPoint joinPoint = Factory.makeJP(ajc$tjp_0, this, this);
    Plugin plugin = Plugin.aspectOf();
    // Holds this first and joinPoint second, the same order as the parameters of
    // onCreate_aroundBody0.
    Object[] closureState = { this, joinPoint };
    // The advice gets the closure and the join point, so whether and when the platform onCreate
    // runs depends on Plugin.
    plugin.ajc$around$com_pelvaro_APIContainment_aspects_Plugin$1$b7c83d64(new TextToSpeechService$AjcClosure1(closureState), joinPoint);
  }
  
  /**
   * Calls the platform onCreate directly, skipping the advice.
   */
  public void super_ctx_onCreate()
  {
    super.onCreate();
  }
  
  /**
   * In the code shown, this goes through ctx_getSystemService straight to the superclass, with no
   * advice.
   */
  public Object getSystemService(String name)
  {
    return ctx_getSystemService(name);
  }
  
  public Object super_ctx_getSystemService(String name)
  {
    return super.getSystemService(name);
  }
  
  /**
   * Reached from onCreate_aroundBody0. This is the step where the superclass startup actually
   * happens.
   */
  public void ctx_onCreate()
  {
    super.onCreate();
  }
  
  public Object ctx_getSystemService(String name)
  {
    return super.getSystemService(name);
  }
}
