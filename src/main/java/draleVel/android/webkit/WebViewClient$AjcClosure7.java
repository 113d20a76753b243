/*
 * Lets the outer advice on onReceivedSslError proceed into the second layer: run unpacks the five
 * captured state slots, calls onReceivedSslErrorAround, and returns null since the callback is
 * void.
 */
package draleVel.android.webkit;

import android.net.http.SslError;
import android.webkit.SslErrorHandler;
import android.webkit.WebView;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class WebViewClient$AjcClosure7 extends AroundClosure
{
  public WebViewClient$AjcClosure7(Object[] paramArrayOfObject)
  {
    super(paramArrayOfObject);
  }

  public Object run(Object[] paramArrayOfObject)
  {
    Object[] arrayOfObject = this.state;
    WebViewClient.onReceivedSslErrorAround((WebViewClient)arrayOfObject[0], (WebView)arrayOfObject[1], (SslErrorHandler)arrayOfObject[2], (SslError)arrayOfObject[3], (JoinPoint)arrayOfObject[4]);
    return null;
  }
}
