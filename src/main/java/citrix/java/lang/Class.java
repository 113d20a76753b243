package citrix.java.lang;

import citrix.InterceptMethod;

import java.lang.reflect.Field;
import java.lang.reflect.Method;

/**
 * Call-site wrappers of java.lang.Class (receiver first).
 */
public final class Class {

	@InterceptMethod
	public static ClassLoader getClassLoader(Object self) {
		return ((java.lang.Class) self).getClassLoader();
	}
	@InterceptMethod
	public static Method[] getDeclaredMethods(Object self) {
		return ((java.lang.Class) self).getDeclaredMethods();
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
