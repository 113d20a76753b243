/*
 * Lets CSAPIWrap's around advice run the URL-only loadUrl: on proceed, the view comes from args[0]
 * and the URL from state[1].
 */
package citrix.android.webkit;

import org.aspectj.runtime.internal.AroundClosure;

public class WebView$AjcClosure3 extends AroundClosure {
    public WebView$AjcClosure3(Object[] args) {
        super(args);
    }

    public Object run(Object[] args) {
        Object[] state = this.state;
        citrix.android.webkit.WebView.loadUrl_aroundBody2(args[0], (String)state[1]);
        return null;
    }
}
