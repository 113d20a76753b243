/*
 * Lets CSAPIWrap's around advice run the headers-carrying loadUrl: on proceed, run takes the view
 * from args[0] and the URL and headers from captured state.
 */
package citrix.android.webkit;

import java.util.Map;

import org.aspectj.runtime.internal.AroundClosure;

public class WebView$AjcClosure1 extends AroundClosure {
    public WebView$AjcClosure1(Object[] args) {
        super(args);
    }

    public Object run(Object[] args) {
        Object[] state = this.state;
        citrix.android.webkit.WebView.loadUrl_aroundBody0(args[0], (String)state[1], (Map<String, String>)state[2]);
        return null;
    }
}
