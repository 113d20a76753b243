/*
 * Outer closure for delete: when the containment aspect's advice proceeds, it calls deleteAdvised,
 * which runs the second advice layer.
 */
package draleVel.android.content;

import android.net.Uri;

import org.aspectj.runtime.internal.AroundClosure;
import org.aspectj.runtime.internal.Conversions;

public class ContentProvider$DeleteAdvisedClosure extends AroundClosure{
	public ContentProvider$DeleteAdvisedClosure(Object[] args){
		super(args);
	}

	public Object run(Object[] args){
		Object[] state = this.state;
		// Slots match delete's array; the row count is boxed for the Object return.
		return Conversions.intObject(ContentProvider.deleteAdvised((ContentProvider) state[0], (Uri) state[1], (String) state[2], (String[]) state[3], (org.aspectj.lang.JoinPoint) state[4]));
	}
}
