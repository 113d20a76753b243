/*
 * Replays isTemporary's captured provider and join point into isTemporaryImpl when the advice
 * proceeds.
 */
package draleVel.android.content;

import org.aspectj.runtime.internal.AroundClosure;
import org.aspectj.runtime.internal.Conversions;

public class ContentProvider$IsTemporaryImplClosure extends AroundClosure{
	public ContentProvider$IsTemporaryImplClosure(Object[] args) {
		super(args);
	}

	public Object run(Object[] args){
		Object[] state = this.state;
		// The boolean is boxed so it can travel back through the advice.
		return Conversions.booleanObject(ContentProvider.isTemporaryImpl((ContentProvider) state[0], (org.aspectj.lang.JoinPoint) state[1]));
	}
}
