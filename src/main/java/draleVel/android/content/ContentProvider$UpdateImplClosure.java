/*
 * Inner closure for update: proceeding from the Plugin advice reaches updateImpl and so the
 * provider's own update logic.
 */
package draleVel.android.content;

import android.content.ContentValues;
import android.net.Uri;

import org.aspectj.runtime.internal.AroundClosure;
import org.aspectj.runtime.internal.Conversions;

public class ContentProvider$UpdateImplClosure extends AroundClosure{

	public ContentProvider$UpdateImplClosure(Object[] args) {
		super(args);
	}

	public Object run(Object[] args){
		Object[] state = this.state;
		// Slots match the array built in updateAdvised, with the join point last.
		return Conversions.intObject(ContentProvider.updateImpl((ContentProvider) state[0], (Uri) state[1], (ContentValues) state[2], (String) state[3], (String[]) state[4], (org.aspectj.lang.JoinPoint) state[5]));
	}
}
