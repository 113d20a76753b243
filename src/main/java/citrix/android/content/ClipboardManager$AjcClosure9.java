package citrix.android.content;

import org.aspectj.runtime.internal.AroundClosure;

public class ClipboardManager$AjcClosure9 extends AroundClosure {
    public ClipboardManager$AjcClosure9(Object[] state) {
        super(state);
    }

    // self, text: from the arguments the advice proceeds with, in that order; the rest from state.
    public Object run(Object[] args) {
        ClipboardManager.setText_aroundBody8(args[0], (CharSequence) args[1]);
        return null;
    }
}
