/*
 * Around-advice closure that performs the underlying hasPrimaryClip call when the clipboard aspect
 * proceeds.
 */
package citrix.android.content;

import org.aspectj.runtime.internal.AroundClosure;
import org.aspectj.runtime.internal.Conversions;

public class ClipboardManager$AjcClosure5 extends AroundClosure {

    public ClipboardManager$AjcClosure5(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] _ajc_args) {
        Object[] __cjp_outState = this.state;
		// Slot zero carries the clipboard instance; run must return Object, so the boolean result
		// is boxed.
		return Conversions.booleanObject(ClipboardManager.hasPrimaryClip_aroundBody4(_ajc_args[0]));
    }
}
