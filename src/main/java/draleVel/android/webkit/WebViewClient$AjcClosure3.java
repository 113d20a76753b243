/*
 * Lets the outer around advice proceed into the second advice layer: run passes the captured
 * client, WebView, URL and join point to shouldOverrideUrlLoadingAround and boxes its boolean
 * result.
 */
package draleVel.android.webkit;

import android.webkit.WebView;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.aspectj.runtime.internal.Conversions;

public class WebViewClient$AjcClosure3 extends AroundClosure
{
  public WebViewClient$AjcClosure3(Object[] paramArrayOfObject)
  {
    super(paramArrayOfObject);
  }

  public Object run(Object[] paramArrayOfObject)
  {
    Object[] arrayOfObject = this.state;
    return Conversions.booleanObject(WebViewClient.shouldOverrideUrlLoadingAround((WebViewClient)arrayOfObject[0], (WebView)arrayOfObject[1], (String)arrayOfObject[2], (JoinPoint)arrayOfObject[3]));
  }
}
