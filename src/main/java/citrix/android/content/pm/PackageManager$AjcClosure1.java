/*
 * Lets around advice resume queryIntentActivities: run takes the target from the constructor's
 * array and the Intent and boxed int from its own array, then calls the body.
 */
package citrix.android.content.pm;

import android.content.Intent;

import org.aspectj.runtime.internal.AroundClosure;
import org.aspectj.runtime.internal.Conversions;

public class PackageManager$AjcClosure1 extends AroundClosure {
    public PackageManager$AjcClosure1(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        return PackageManager.queryIntentActivities_aroundBody0(state[0], (Intent) args[0], Conversions.intValue(args[1]));
    }
}
