/*
 * Outer closure for onCreate; proceeding calls onCreateAdvised, which adds the Plugin advice
 * before onCreateImpl runs.
 */
package draleVel.android.content;

import org.aspectj.runtime.internal.AroundClosure;
import org.aspectj.runtime.internal.Conversions;

public class ContentProvider$OnCreateAdvisedClosure extends AroundClosure{
	public ContentProvider$OnCreateAdvisedClosure(Object[] args) {
		super(args);
	}

	public Object run(Object[] args){
		Object[] state = this.state;
		// Slot 0 is the provider, slot 1 the join point.
		return Conversions.booleanObject(ContentProvider.onCreateAdvised((ContentProvider) state[0], (org.aspectj.lang.JoinPoint) state[1]));
	}
}
