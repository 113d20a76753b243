package citrix;

import java.lang.reflect.Constructor;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

/**
 * The static wrappers stand outside the wrapped classes, so the protected members they forward to
 * are reached reflectively: the member of that name and arity, looked up from the declaring class
 * upwards, runs on the receiver (a constructor makes a new object).
 */
public final class ProtectedCall {
	private ProtectedCall() {}

	public static Object call(Object receiver, Class<?> declaring, String name, Object... args) {
		for (Class<?> c = declaring; c != null; c = c.getSuperclass()) {
			for (Method m : c.getDeclaredMethods()) {
				if (m.getName().equals(name) && m.getParameterTypes().length == args.length) {
					try {
						m.setAccessible(true);
						return m.invoke(receiver, args);
					} catch (InvocationTargetException e) {
						throw ProtectedCall.<RuntimeException>rethrow(e.getTargetException());
					} catch (IllegalAccessException e) {
						throw new IllegalStateException(e);
					}
				}
			}
		}
		throw new IllegalArgumentException(declaring.getName() + "." + name);
	}

	public static <T> T create(Class<T> type, Class<?>[] types, Object... args) {
		try {
			Constructor<T> ct = type.getDeclaredConstructor(types);
			ct.setAccessible(true);
			return ct.newInstance(args);
		} catch (InvocationTargetException e) {
			throw ProtectedCall.<RuntimeException>rethrow(e.getTargetException());
		} catch (ReflectiveOperationException e) {
			throw new IllegalStateException(e);
		}
	}

	@SuppressWarnings("unchecked")
	private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
		throw (T) thrown;
	}
}
