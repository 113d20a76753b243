/*
 * Inner closure for delete: proceeding from the Plugin advice reaches deleteImpl and so the
 * provider's own delete logic.
 */
package draleVel.android.content;

import android.net.Uri;

import org.aspectj.runtime.internal.AroundClosure;
import org.aspectj.runtime.internal.Conversions;

public class ContentProvider$DeleteImplClosure extends AroundClosure{
	public ContentProvider$DeleteImplClosure(Object[] args){
		super(args);
	}

	public Object run(Object[] args){
		Object[] state = this.state;
		// Slots match the array built in deleteAdvised.
		return Conversions.intObject(ContentProvider.deleteImpl((ContentProvider) state[0], (Uri) state[1], (String) state[2], (String[]) state[3], (org.aspectj.lang.JoinPoint) state[4]));
	}
}
