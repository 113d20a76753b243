package com.pelvaro.APIContainment.helper;

/**
 * The members that Plugin introduces into every class annotated with @CtxPluginAnnotation: the
 * plug-in's handler, its context object and the lock that guards both.
 */
public interface ObjectContext {
	Object ajc$interFieldGet$com_pelvaro_APIContainment_aspects_Plugin$com_pelvaro_APIContainment_helper_ObjectContext$ctxLock();

	CtxInvocationHandler ajc$interFieldGet$com_pelvaro_APIContainment_aspects_Plugin$com_pelvaro_APIContainment_helper_ObjectContext$handler();

	Object ajc$interFieldGet$com_pelvaro_APIContainment_aspects_Plugin$com_pelvaro_APIContainment_helper_ObjectContext$obj();

	void ajc$interFieldSet$com_pelvaro_APIContainment_aspects_Plugin$com_pelvaro_APIContainment_helper_ObjectContext$ctxLock(Object ctxLock);

	void ajc$interFieldSet$com_pelvaro_APIContainment_aspects_Plugin$com_pelvaro_APIContainment_helper_ObjectContext$handler(CtxInvocationHandler handler);

	void ajc$interFieldSet$com_pelvaro_APIContainment_aspects_Plugin$com_pelvaro_APIContainment_helper_ObjectContext$obj(Object obj);

	Object getContext_2();

	void setContext(Object o);

	CtxInvocationHandler getHandler(String plugin);

	void setHandler(String plugin, CtxInvocationHandler handler);
}
