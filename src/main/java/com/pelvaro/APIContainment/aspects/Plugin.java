/*
 * Intercepts methods marked with InterceptMethod under draleVel and routes them through a handler
 * supplied by the plugin class named in the declaring type's CtxPluginAnnotation. Annotated types
 * are made to implement ObjectContext, which gives each instance a handler, a context object and
 * its own lock; the handler and context are read and written under that lock. On an intercepted
 * call with no stored handler, the handler is fetched from the plugin class's static initialize().
 * Once a handler exists, every call fires event 0, asks event 1 whether to run the original
 * method, runs it only if allowed, then fires event 2. Without the annotation or a handler the
 * method runs unchanged.
 */
package com.pelvaro.APIContainment.aspects;

import citrix.CtxPluginAnnotation;
import citrix.android.util.Log;

import com.pelvaro.APIContainment.helper.CtxInvocationHandler;
import com.pelvaro.APIContainment.helper.ObjectContext;

import java.lang.reflect.Method;

import org.aspectj.internal.lang.annotation.ajcDeclareParents;
import org.aspectj.lang.JoinPoint;
import org.aspectj.lang.NoAspectBoundException;
import org.aspectj.lang.annotation.Around;
import org.aspectj.lang.annotation.Aspect;
import org.aspectj.lang.annotation.Pointcut;
import org.aspectj.lang.reflect.MethodSignature;
import org.aspectj.runtime.internal.AroundClosure;

@Aspect
public class Plugin {
	/**
	 * Single shared aspect instance; it stays null if construction fails in the static
	 * initializer, which makes hasAspect() false and aspectOf() throw.
	 */
	public static Plugin ajc$perSingletonInstance = null;
	private static Throwable ajc$initFailureCause;

	static {
		try {
			ajc$postClinit();
		} catch (Throwable e) {
			// Keeping the failure instead of throwing lets class loading finish; aspectOf() later
			// reports it as the cause of NoAspectBoundException.
			ajc$initFailureCause = e;
		}
	}

	private static void ajc$postClinit() {
		ajc$perSingletonInstance = new Plugin();
	}

	public static Plugin aspectOf() {
		if (ajc$perSingletonInstance == null) {
			throw new NoAspectBoundException("com_pelvaro_APIContainment_aspects_Plugin", ajc$initFailureCause);
		}
		return ajc$perSingletonInstance;
	}

	public static boolean hasAspect() {
		return ajc$perSingletonInstance != null;
	}

	// Every type annotated with @CtxPluginAnnotation becomes an ObjectContext
	@ajcDeclareParents(isExtends = false, parentTypes = "com.pelvaro.APIContainment.helper.ObjectContext", targetTypePattern = "(@citrix.CtxPluginAnnotation *)")
	void ajc$declare_parents_1() {}

	/**
	 * Matches execution of any method carrying InterceptMethod in draleVel or its subpackages,
	 * whatever its return type or parameters; the around advice below binds to it as hook().
	 */
	@Pointcut(argNames = "", value = "execution(@citrix.InterceptMethod * draleVel..*.*(..))")
	void ajc$pointcut$$hook$1a6() {}

	public static void ajc$interFieldInit$com_pelvaro_APIContainment_aspects_Plugin$com_pelvaro_APIContainment_helper_ObjectContext$handler(ObjectContext ajc$this_) {
		ajc$this_.ajc$interFieldSet$com_pelvaro_APIContainment_aspects_Plugin$com_pelvaro_APIContainment_helper_ObjectContext$handler(null);
	}
	public static void ajc$interFieldInit$com_pelvaro_APIContainment_aspects_Plugin$com_pelvaro_APIContainment_helper_ObjectContext$obj(ObjectContext ajc$this_) {
		ajc$this_.ajc$interFieldSet$com_pelvaro_APIContainment_aspects_Plugin$com_pelvaro_APIContainment_helper_ObjectContext$obj(null);
	}
	public static void ajc$interFieldInit$com_pelvaro_APIContainment_aspects_Plugin$com_pelvaro_APIContainment_helper_ObjectContext$ctxLock(ObjectContext ajc$this_) {
		// Each ObjectContext instance gets its own fresh lock object, so handler and context
		// accesses on different instances never contend with each other.
		ajc$this_.ajc$interFieldSet$com_pelvaro_APIContainment_aspects_Plugin$com_pelvaro_APIContainment_helper_ObjectContext$ctxLock(new Object());
	}
	
	/**
	 * The plugin argument is not used here, so each object holds one handler whatever plugin name
	 * is passed.
	 */
	public static void ajc$interMethod$com_pelvaro_APIContainment_aspects_Plugin$com_pelvaro_APIContainment_helper_ObjectContext$setHandler(ObjectContext ajc$this_,
			String plugin, CtxInvocationHandler o) {
		synchronized(ajc$interFieldGetDispatch$com_pelvaro_APIContainment_aspects_Plugin$com_pelvaro_APIContainment_helper_ObjectContext$ctxLock(ajc$this_)) {
			ajc$interFieldSetDispatch$com_pelvaro_APIContainment_aspects_Plugin$com_pelvaro_APIContainment_helper_ObjectContext$handler(ajc$this_, o);
		}
	}
	public static CtxInvocationHandler ajc$interMethod$com_pelvaro_APIContainment_aspects_Plugin$com_pelvaro_APIContainment_helper_ObjectContext$getHandler(ObjectContext ajc$this_,
			String plugin) {
		synchronized(ajc$interFieldGetDispatch$com_pelvaro_APIContainment_aspects_Plugin$com_pelvaro_APIContainment_helper_ObjectContext$ctxLock(ajc$this_)) {
			return ajc$interFieldGetDispatch$com_pelvaro_APIContainment_aspects_Plugin$com_pelvaro_APIContainment_helper_ObjectContext$handler(ajc$this_);
		}
	}
	public static void ajc$interMethod$com_pelvaro_APIContainment_aspects_Plugin$com_pelvaro_APIContainment_helper_ObjectContext$setContext(ObjectContext ajc$this_,
			Object o) {
		synchronized(ajc$interFieldGetDispatch$com_pelvaro_APIContainment_aspects_Plugin$com_pelvaro_APIContainment_helper_ObjectContext$ctxLock(ajc$this_)) {
			ajc$interFieldSetDispatch$com_pelvaro_APIContainment_aspects_Plugin$com_pelvaro_APIContainment_helper_ObjectContext$obj(ajc$this_, o);
		}
	}
	public static Object ajc$interMethod$com_pelvaro_APIContainment_aspects_Plugin$com_pelvaro_APIContainment_helper_ObjectContext$getContext(ObjectContext ajc$this_) {
		synchronized(ajc$interFieldGetDispatch$com_pelvaro_APIContainment_aspects_Plugin$com_pelvaro_APIContainment_helper_ObjectContext$ctxLock(ajc$this_)) {
			return ajc$interFieldGetDispatch$com_pelvaro_APIContainment_aspects_Plugin$com_pelvaro_APIContainment_helper_ObjectContext$obj(ajc$this_);
		}
	}
	
	/**
	 * Resumes the intercepted method; the pointcut binds no values, so the empty array leaves the
	 * original call's arguments as they were.
	 */
	static Object ajc$around$com_pelvaro_APIContainment_aspects_Plugin$1$b7c83d64proceed(AroundClosure closure) throws Throwable {
		return closure.run(new Object[]{});
	}
	
	@Around(argNames = "ajc$aroundClosure", value = "hook()")
	public Object ajc$around$com_pelvaro_APIContainment_aspects_Plugin$1$b7c83d64(AroundClosure ajc$aroundClosure, JoinPoint thisJoinPoint) {
		try {
			Object obj = null;
			MethodSignature signature = (MethodSignature)thisJoinPoint.getSignature();
			Method m = signature.getMethod();
			Object ret = null;
			// getThis() is the instance whose method is running; it is cast to ObjectContext
			// below, which the declare-parents rule makes annotated types implement.
			obj = thisJoinPoint.getThis();
			
			Class tk = signature.getDeclaringType();
			// The annotation is looked up on the type that declares the method, not on the runtime
			// class of the object.
			CtxPluginAnnotation plugin = (CtxPluginAnnotation) tk.getAnnotation(CtxPluginAnnotation.class);
			if (plugin == null) {
				return ajc$around$com_pelvaro_APIContainment_aspects_Plugin$1$b7c83d64proceed(ajc$aroundClosure);
			} else {
				// plugin() must hold a fully qualified class name, since it is passed to
				// Class.forName below.
				final String pluginID = plugin.plugin();
				CtxInvocationHandler handler;
				
				// Lazily obtain the handler from the plugin class's static initialize()
				if (ajc$interFieldGetDispatch$com_pelvaro_APIContainment_aspects_Plugin$com_pelvaro_APIContainment_helper_ObjectContext$handler((ObjectContext)obj) == null) {
					Log.d("plugin", "Initialization");
					try {
						// initialize must be a public no-argument static method, because getMethod
						// finds only public methods and invoke gets a null receiver; its result
						// must be a CtxInvocationHandler or the cast fails.
						Method initialize = Class.forName(pluginID).getMethod("initialize");
						if (initialize != null) {
							ajc$interMethodDispatch1$com_pelvaro_APIContainment_aspects_Plugin$com_pelvaro_APIContainment_helper_ObjectContext$setHandler((ObjectContext)obj,
									pluginID, (CtxInvocationHandler) initialize.invoke(null));
						}
					} catch (Exception e) {
						// Any failure here, such as a missing class or method, is printed and
						// swallowed; the handler stays null, the call falls through to the
						// unintercepted path below, and initialization is tried again on the next
						// call.
						e.printStackTrace();
					}
				}
				
				// Reading through getHandler covers both a handler stored just above and one
				// stored by an earlier call.
				handler = ajc$interMethodDispatch1$com_pelvaro_APIContainment_aspects_Plugin$com_pelvaro_APIContainment_helper_ObjectContext$getHandler((ObjectContext)obj, pluginID);
				if (handler == null) {
					// No handler means no interception: the original method runs and its result is
					// returned as is.
					return ajc$around$com_pelvaro_APIContainment_aspects_Plugin$1$b7c83d64proceed(ajc$aroundClosure);
				} else {
					// Event 0: before, 1: policy check deciding whether to proceed, 2: after
					handler.invoke(0, obj, m, thisJoinPoint.getArgs(),
							ajc$interMethodDispatch1$com_pelvaro_APIContainment_aspects_Plugin$com_pelvaro_APIContainment_helper_ObjectContext$getContext((ObjectContext)obj));
					// Event 1 must return a Boolean; true runs the original method, false skips
					// it.
					boolean enableGuard = (Boolean) handler.invoke(1, obj, m, thisJoinPoint.getArgs(),
							ajc$interMethodDispatch1$com_pelvaro_APIContainment_aspects_Plugin$com_pelvaro_APIContainment_helper_ObjectContext$getContext((ObjectContext)obj));
					if (enableGuard) {
						ret = ajc$around$com_pelvaro_APIContainment_aspects_Plugin$1$b7c83d64proceed(ajc$aroundClosure);
					}
					// Event 2 fires whether or not the method ran, with the same arguments and
					// context as the earlier events.
					handler.invoke(2, obj, m, thisJoinPoint.getArgs(),
							ajc$interMethodDispatch1$com_pelvaro_APIContainment_aspects_Plugin$com_pelvaro_APIContainment_helper_ObjectContext$getContext((ObjectContext)obj));
				}
				// When event 1 returned false, ret is still null, so the blocked call returns null
				// to its caller.
				return ret;
			}
		} catch (Throwable undeclared$) {
			// Rethrows any throwable unchanged, including checked exceptions from the original
			// method or the handler, without wrapping it.
			throw rethrow$(undeclared$);
		}
	}
	
	/**
	 * These dispatchers forward to the accessors that the declare-parents rule adds to each
	 * ObjectContext.
	 */
	public static Object ajc$interFieldGetDispatch$com_pelvaro_APIContainment_aspects_Plugin$com_pelvaro_APIContainment_helper_ObjectContext$ctxLock(ObjectContext context) {
		return context.ajc$interFieldGet$com_pelvaro_APIContainment_aspects_Plugin$com_pelvaro_APIContainment_helper_ObjectContext$ctxLock();
	}
	public static CtxInvocationHandler ajc$interFieldGetDispatch$com_pelvaro_APIContainment_aspects_Plugin$com_pelvaro_APIContainment_helper_ObjectContext$handler(ObjectContext context) {
		return context.ajc$interFieldGet$com_pelvaro_APIContainment_aspects_Plugin$com_pelvaro_APIContainment_helper_ObjectContext$handler();
	}
	public static Object ajc$interFieldGetDispatch$com_pelvaro_APIContainment_aspects_Plugin$com_pelvaro_APIContainment_helper_ObjectContext$obj(ObjectContext context) {
		return context.ajc$interFieldGet$com_pelvaro_APIContainment_aspects_Plugin$com_pelvaro_APIContainment_helper_ObjectContext$obj();
	}
	public static void ajc$interFieldSetDispatch$com_pelvaro_APIContainment_aspects_Plugin$com_pelvaro_APIContainment_helper_ObjectContext$ctxLock(ObjectContext context, Object o) {
		context.ajc$interFieldSet$com_pelvaro_APIContainment_aspects_Plugin$com_pelvaro_APIContainment_helper_ObjectContext$ctxLock(o);
	}
	public static void ajc$interFieldSetDispatch$com_pelvaro_APIContainment_aspects_Plugin$com_pelvaro_APIContainment_helper_ObjectContext$handler(ObjectContext context, CtxInvocationHandler handler) {
		context.ajc$interFieldSet$com_pelvaro_APIContainment_aspects_Plugin$com_pelvaro_APIContainment_helper_ObjectContext$handler(handler);
	}
	public static void ajc$interFieldSetDispatch$com_pelvaro_APIContainment_aspects_Plugin$com_pelvaro_APIContainment_helper_ObjectContext$obj(ObjectContext context, Object o) {
		context.ajc$interFieldSet$com_pelvaro_APIContainment_aspects_Plugin$com_pelvaro_APIContainment_helper_ObjectContext$obj(o);
	}

	public static Object ajc$interMethodDispatch1$com_pelvaro_APIContainment_aspects_Plugin$com_pelvaro_APIContainment_helper_ObjectContext$getContext(ObjectContext ajc$this_) {
		return ajc$this_.getContext_2();
	}
	public static CtxInvocationHandler ajc$interMethodDispatch1$com_pelvaro_APIContainment_aspects_Plugin$com_pelvaro_APIContainment_helper_ObjectContext$getHandler(ObjectContext ajc$this_,
			String plugin) {
		return ajc$this_.getHandler(plugin);
	}
	public static void ajc$interMethodDispatch1$com_pelvaro_APIContainment_aspects_Plugin$com_pelvaro_APIContainment_helper_ObjectContext$setContext(ObjectContext ajc$this_, Object o) {
		ajc$this_.setContext(o);
	}
	public static void ajc$interMethodDispatch1$com_pelvaro_APIContainment_aspects_Plugin$com_pelvaro_APIContainment_helper_ObjectContext$setHandler(ObjectContext ajc$this_,
			String plugin, CtxInvocationHandler o) {
		ajc$this_.setHandler(plugin, o);
	}

	/**
	 * The cast to the type parameter T is unchecked under erasure, so the throwable escapes as-is,
	 * while the declared return type lets callers write throw rethrow$(...).
	 */
	private static <T extends Throwable> RuntimeException rethrow$(Throwable thrown) throws T {
		throw (T) thrown;
	}
}
