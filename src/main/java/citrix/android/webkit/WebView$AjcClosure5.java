/*
 * Lets CSAPIWrap's around advice run setWebViewClient: on proceed, both the view and the client
 * come from args, so the advice decides which client is installed.
 */
package citrix.android.webkit;

import android.webkit.WebViewClient;

import org.aspectj.runtime.internal.AroundClosure;

public class WebView$AjcClosure5 extends AroundClosure {
    public WebView$AjcClosure5(Object[] args) {
        super(args);
    }

    public Object run(Object[] args) {
        Object[] state = this.state;
        citrix.android.webkit.WebView.setWebViewClient_aroundBody4(args[0], (WebViewClient)args[1]);
        return null;
    }
}
