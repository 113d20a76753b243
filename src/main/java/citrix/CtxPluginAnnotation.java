package citrix;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * Names the plug-in class whose static initialize() gives the CtxInvocationHandler for a woven class.
 * Plugin reads it reflectively, so it is kept at run time.
 */
@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.TYPE)
public @interface CtxPluginAnnotation {
	String plugin();
}
