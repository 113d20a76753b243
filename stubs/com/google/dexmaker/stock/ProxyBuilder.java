// A stand-in for dexmaker's ProxyBuilder (com.google.dexmaker:dexmaker), whose proxies are dex files that the JVM can't
// load: the same builder, with the subclass generated as JVM bytecode by Byte Buddy. Only the members that the
// containment layer's ProxyBuilderInterface calls.
package com.google.dexmaker.stock;

import net.bytebuddy.ByteBuddy;
import net.bytebuddy.description.modifier.Visibility;
import net.bytebuddy.dynamic.loading.ClassLoadingStrategy;
import net.bytebuddy.dynamic.scaffold.subclass.ConstructorStrategy;
import net.bytebuddy.implementation.InvocationHandlerAdapter;

import java.io.File;
import java.lang.invoke.MethodHandles;
import java.lang.invoke.MethodType;
import java.lang.reflect.Field;
import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Method;
import java.util.HashMap;
import java.util.Map;

import static net.bytebuddy.matcher.ElementMatchers.isFinalizer;
import static net.bytebuddy.matcher.ElementMatchers.not;

public final class ProxyBuilder<T> {
	private static final String FIELD_NAME_HANDLER = "$__handler";
	private static final Map<Class<?>, Class<?>> generatedProxyClasses = new HashMap<Class<?>, Class<?>>();

	private final Class<T> baseClass;
	private InvocationHandler handler;
	private Class<?>[] constructorArgTypes = new Class[0];
	private Object[] constructorArgValues = new Object[0];

	private ProxyBuilder(Class<T> clazz) {
		baseClass = clazz;
	}

	public static <T> ProxyBuilder<T> forClass(Class<T> clazz) {
		return new ProxyBuilder<T>(clazz);
	}

	/** The JVM subclass is generated in memory, so there is no dex file to keep in dir. */
	public ProxyBuilder<T> dexCache(File dir) {
		return this;
	}

	public ProxyBuilder<T> handler(InvocationHandler handler) {
		this.handler = handler;
		return this;
	}

	public ProxyBuilder<T> constructorArgTypes(Class<?>... types) {
		constructorArgTypes = types;
		return this;
	}

	public ProxyBuilder<T> constructorArgValues(Object... values) {
		constructorArgValues = values;
		return this;
	}

	/** A new instance of the base class's subclass, its overridable methods sent to the handler. */
	public T build() throws ReflectiveOperationException {
		Class<?> proxyClass = proxyClassFor(baseClass);
		T result = baseClass.cast(proxyClass.getConstructor(constructorArgTypes).newInstance(constructorArgValues));
		Field field = proxyClass.getDeclaredField(FIELD_NAME_HANDLER);
		field.setAccessible(true);
		field.set(result, handler);
		return result;
	}

	private static synchronized Class<?> proxyClassFor(Class<?> baseClass) {
		Class<?> proxyClass = generatedProxyClasses.get(baseClass);
		if (proxyClass == null) {
			proxyClass = new ByteBuddy()
					.subclass(baseClass, ConstructorStrategy.Default.IMITATE_SUPER_CLASS_OPENING)
					.defineField(FIELD_NAME_HANDLER, InvocationHandler.class, Visibility.PRIVATE)
					.method(not(isFinalizer()))
					.intercept(InvocationHandlerAdapter.toField(FIELD_NAME_HANDLER))
					.make()
					.load(baseClass.getClassLoader(), ClassLoadingStrategy.Default.WRAPPER)
					.getLoaded();
			generatedProxyClasses.put(baseClass, proxyClass);
		}
		return proxyClass;
	}

	/** Calls the base class's own implementation of method on proxy, as a handler does to pass a call on. */
	public static Object callSuper(Object proxy, Method method, Object... args) throws Throwable {
		return MethodHandles.privateLookupIn(proxy.getClass(), MethodHandles.lookup())
				.findSpecial(method.getDeclaringClass(), method.getName(),
						MethodType.methodType(method.getReturnType(), method.getParameterTypes()), proxy.getClass())
				.bindTo(proxy)
				.invokeWithArguments(args == null ? new Object[0] : args);
	}

	public static synchronized boolean isProxyClass(Class<?> c) {
		return generatedProxyClasses.containsValue(c);
	}
}
