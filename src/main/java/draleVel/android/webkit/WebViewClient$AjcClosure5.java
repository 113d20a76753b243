/*
 * Proceeds from the innermost SSL-error advice to the superclass handler via
 * onReceivedSslErrorCall, returning null because the wrapped callback is void.
 */
package draleVel.android.webkit;

import android.net.http.SslError;
import android.webkit.SslErrorHandler;
import android.webkit.WebView;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class WebViewClient$AjcClosure5 extends AroundClosure
{
  public WebViewClient$AjcClosure5(Object[] paramArrayOfObject)
  {
    super(paramArrayOfObject);
  }

  public Object run(Object[] paramArrayOfObject)
  {
    // State slots 2 and 3 also hold the original handler and error, but this run leaves them
    // unread and uses only slots 0, 1 and 4.
    Object[] arrayOfObject = this.state;
    // handler and error come from the advice's arguments, not the captured state
    WebViewClient.onReceivedSslErrorCall((WebViewClient)arrayOfObject[0], (WebView)arrayOfObject[1], (SslErrorHandler)paramArrayOfObject[0], (SslError)paramArrayOfObject[1], (JoinPoint)arrayOfObject[4]);
    return null;
  }
}
