package com.pelvaro.APIContainment.aspects;

import org.aspectj.lang.JoinPoint;
import org.aspectj.lang.ProceedingJoinPoint;
import org.aspectj.lang.Signature;
import org.aspectj.lang.reflect.SourceLocation;
import org.aspectj.runtime.internal.AroundClosure;

/**
 * The ProceedingJoinPoint that a woven ajc$around$ call hands to an annotation-style advice body.
 * It answers as the call site's join point (null where the call site passes none) and proceeds
 * through the call site's closure: proceed() runs it with an empty array, proceed(args) passes the
 * advice's arguments to run as given, in the order the closures read them.
 */
final class ClosureJoinPoint implements ProceedingJoinPoint {
	private final JoinPoint jp;
	private AroundClosure closure;

	ClosureJoinPoint(AroundClosure closure, JoinPoint jp) {
		this.closure = closure;
		this.jp = jp;
	}

	public void set$AroundClosure(AroundClosure closure) {
		this.closure = closure;
	}

	public Object proceed() throws Throwable {
		return closure.run(new Object[] {});
	}

	public Object proceed(Object[] args) throws Throwable {
		return closure.run(args);
	}

	public String toShortString() {
		return jp.toShortString();
	}

	public String toLongString() {
		return jp.toLongString();
	}

	public String toString() {
		return String.valueOf(jp);
	}

	public Object getThis() {
		return jp.getThis();
	}

	public Object getTarget() {
		return jp.getTarget();
	}

	public Object[] getArgs() {
		return jp.getArgs();
	}

	public Signature getSignature() {
		return jp.getSignature();
	}

	public SourceLocation getSourceLocation() {
		return jp.getSourceLocation();
	}

	public String getKind() {
		return jp.getKind();
	}

	public JoinPoint.StaticPart getStaticPart() {
		return jp.getStaticPart();
	}

	// Lets the ajc$ methods, which declare no exceptions, pass on whatever the advice throws.
	static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
		throw (T) thrown;
	}
}
