/*
 * Holds the captured arguments of a URL-loading callback so around advice can proceed to the plain
 * superclass behaviour, handing back its boolean boxed as an Object.
 */
package draleVel.android.webkit;

import android.webkit.WebView;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.aspectj.runtime.internal.Conversions;

public class WebViewClient$AjcClosure1 extends AroundClosure
{
  public WebViewClient$AjcClosure1(Object[] paramArrayOfObject)
  {
    super(paramArrayOfObject);
  }

  public Object run(Object[] paramArrayOfObject)
  {
    Object[] arrayOfObject = this.state;
    // The run argument is ignored; only the captured state array, in the order client, WebView,
    // URL, join point, is read.
    return Conversions.booleanObject(WebViewClient.shouldOverrideUrlLoadingCall((WebViewClient)arrayOfObject[0], (WebView)arrayOfObject[1], (String)arrayOfObject[2], (JoinPoint)arrayOfObject[3]));
  }
}
