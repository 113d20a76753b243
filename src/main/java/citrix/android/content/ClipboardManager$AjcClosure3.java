package citrix.android.content;

import org.aspectj.runtime.internal.AroundClosure;

public class ClipboardManager$AjcClosure3 extends AroundClosure {
    public ClipboardManager$AjcClosure3(Object[] state) {
        super(state);
    }

    // self: from the arguments the advice proceeds with, in that order; the rest from state.
    public Object run(Object[] args) {
        return ClipboardManager.getPrimaryClip_aroundBody2(args[0]);
    }
}
