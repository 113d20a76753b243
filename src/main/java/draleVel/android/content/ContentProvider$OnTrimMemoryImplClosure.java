/*
 * Carries onTrimMemory's provider, boxed level and join point into onTrimMemoryImpl when the
 * advice proceeds.
 */
package draleVel.android.content;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.aspectj.runtime.internal.Conversions;

public class ContentProvider$OnTrimMemoryImplClosure extends AroundClosure{
	public ContentProvider$OnTrimMemoryImplClosure(Object[] args) {
		super(args);
	}

	public Object run(Object[] args){
		Object[] state = this.state;
		// intValue restores the level that onTrimMemory boxed into slot 1.
		ContentProvider.onTrimMemoryImpl((ContentProvider) state[0], Conversions.intValue(state[1]), (JoinPoint) state[2]);
		return null;
	}
}
