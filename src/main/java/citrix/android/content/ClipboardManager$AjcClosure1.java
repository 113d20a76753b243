package citrix.android.content;

import android.content.ClipData;

import org.aspectj.runtime.internal.AroundClosure;

public class ClipboardManager$AjcClosure1 extends AroundClosure {
    public ClipboardManager$AjcClosure1(Object[] state) {
        super(state);
    }

    // self, clip: from the arguments the advice proceeds with, in that order; the rest from state.
    public Object run(Object[] args) {
        ClipboardManager.setPrimaryClip_aroundBody0(args[0], (ClipData) args[1]);
        return null;
    }
}
