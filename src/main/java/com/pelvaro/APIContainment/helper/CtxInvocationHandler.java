package com.pelvaro.APIContainment.helper;

import java.lang.reflect.Method;

/**
 * A plug-in's interceptor: phase 0 runs before the woven method, phase 1 answers whether it runs
 * (a Boolean), phase 2 runs after it.
 */
public interface CtxInvocationHandler {
	Object invoke(int phase, Object target, Method m, Object[] args, Object context) throws Throwable;
}
