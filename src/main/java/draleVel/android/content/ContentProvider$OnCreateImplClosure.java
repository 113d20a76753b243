/*
 * Inner closure for onCreate: proceeding from the Plugin advice runs onCreateImpl with the
 * captured provider.
 */
package draleVel.android.content;

import org.aspectj.runtime.internal.AroundClosure;
import org.aspectj.runtime.internal.Conversions;

public class ContentProvider$OnCreateImplClosure extends AroundClosure {
	public ContentProvider$OnCreateImplClosure(Object[] args){
		super(args);
	}

	public Object run(Object[] args){
		Object[] state = this.state;
		// Boxed here, unboxed again in onCreateAdvised.
		return Conversions.booleanObject(ContentProvider.onCreateImpl((ContentProvider) state[0], (org.aspectj.lang.JoinPoint) state[1]));
	}
}
