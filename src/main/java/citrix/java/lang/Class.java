package citrix.java.lang;

import citrix.InterceptMethod;

import com.pelvaro.APIContainment.aspects.APIAspect;

import java.lang.reflect.Field;
import java.lang.reflect.Method;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.aspectj.runtime.reflect.Factory;

/**
 * Call-site wrappers of java.lang.Class (receiver first).
 */
public final class Class {

	@InterceptMethod
	public static ClassLoader getClassLoader(Object self) {
		return ((java.lang.Class) self).getClassLoader();
	}
	private static final JoinPoint.StaticPart getDeclaredMethodsJoinPoint = new Factory("Class.java", citrix.java.lang.Class.class).makeSJP("method-execution",
			new Factory("Class.java", citrix.java.lang.Class.class).makeMethodSig("9", "getDeclaredMethods", "citrix.java.lang.Class", "java.lang.Object", "self", "", "[Ljava.lang.reflect.Method;"), 0);

	// routed through APIAspect's around advice
	@InterceptMethod
	public static Method[] getDeclaredMethods(Object self) {
		JoinPoint jp = Factory.makeJP(getDeclaredMethodsJoinPoint, null, null, self);
		return (Method[]) APIAspect.aspectOf().ajc$around$com_pelvaro_APIContainment_aspects_APIAspect$1$19b50c63(new AroundClosure(new Object[] {self}) {
			public Object run(Object[] args) {
				return ((java.lang.Class) state[0]).getDeclaredMethods();
			}
		}, jp);
	}
	@InterceptMethod
	public static Field[] getFields(Object self) {
		return ((java.lang.Class) self).getFields();
	}
	@InterceptMethod
	public static String getName(Object self) {
		return ((java.lang.Class) self).getName();
	}
	@InterceptMethod
	public static String getSimpleName(Object self) {
		return ((java.lang.Class) self).getSimpleName();
	}
	@InterceptMethod
	public static boolean isInstance(Object self, Object object) {
		return ((java.lang.Class) self).isInstance(object);
	}
}
