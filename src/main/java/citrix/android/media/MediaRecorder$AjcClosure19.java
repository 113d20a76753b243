/*
 * Stores the receiver and a boxed output format; run takes both from the inherited state array,
 * unboxes index 1 with intValue, calls setOutputFormatImpl.
 */
package citrix.android.media;

import org.aspectj.runtime.internal.AroundClosure;
import org.aspectj.runtime.internal.Conversions;

public class MediaRecorder$AjcClosure19 extends AroundClosure {
    public MediaRecorder$AjcClosure19(Object[] args) {
        super(args);
    }
    
    @Override
    public Object run(Object[] args) {
        Object[] state = this.state;
        MediaRecorder.setOutputFormatImpl(state[0], Conversions.intValue(state[1]));
        return null;
    }
}
