/*
 * Outer closure for update: proceeding from the containment aspect's advice calls updateAdvised,
 * which adds the Plugin advice layer.
 */
package draleVel.android.content;

import android.content.ContentValues;
import android.net.Uri;

import org.aspectj.runtime.internal.AroundClosure;
import org.aspectj.runtime.internal.Conversions;

public class ContentProvider$UpdateAdvisedClosure extends AroundClosure{
	public ContentProvider$UpdateAdvisedClosure(Object[] args) {
		super(args);
	}

	public Object run(Object[] args){
		Object[] state = this.state;
		// Slots match update's array; the changed-row count is boxed for the Object return.
		return Conversions.intObject(ContentProvider.updateAdvised((ContentProvider) state[0], (Uri) state[1], (ContentValues) state[2], (String) state[3], (String[]) state[4], (org.aspectj.lang.JoinPoint) state[5]));
	}
}
