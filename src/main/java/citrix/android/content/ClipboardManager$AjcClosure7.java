package citrix.android.content;

import org.aspectj.runtime.internal.AroundClosure;

public class ClipboardManager$AjcClosure7 extends AroundClosure {
    public ClipboardManager$AjcClosure7(Object[] state) {
        super(state);
    }

    // self: from the arguments the advice proceeds with, in that order; the rest from state.
    public Object run(Object[] args) {
        return ClipboardManager.getText_aroundBody6(args[0]);
    }
}
