/*
 * Routes shouldOverrideUrlLoading and onReceivedSslError through two nested around-advice layers
 * before the Android superclass runs. Each override builds a join point and gives the first advice
 * a closure that calls a static ...Around method, which wraps a second closure for the next
 * advice; that one calls ...Call, then ctx_..., then super. Join-point descriptors are built once
 * at class load.
 */
package draleVel.android.webkit;

import android.net.http.SslError;
import android.webkit.SslErrorHandler;
import android.webkit.WebView;

import citrix.InterceptMethod;

import com.pelvaro.APIContainment.aspects.CSAPIWrap;
import com.pelvaro.APIContainment.aspects.NetworkAspect;
import com.pelvaro.APIContainment.aspects.Plugin;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.Conversions;
import org.aspectj.runtime.reflect.Factory;

public class WebViewClient extends android.webkit.WebViewClient
{
  /**
   * Static descriptors shared by every instance; null until initPoints runs in the static block,
   * and Factory.makeJP in the overrides reads them.
   */
  private static JoinPoint.StaticPart shouldOverrideUrlLoadingPoint = null;
  private static JoinPoint.StaticPart onReceivedSslErrorPoint = null;

  static
  {
    initPoints();
  }

  public WebViewClient()
  {
  }

  private static void initPoints()
  {
    Factory localFactory = new Factory("<Unknown>", WebViewClient.class);
    // The name, declaring type, parameter types and return type given here are what the join point
    // reports for this method.
    shouldOverrideUrlLoadingPoint = localFactory.makeSJP("method-execution", localFactory.makeMethodSig("1", "shouldOverrideUrlLoading", "draleVel.android.webkit.WebViewClient", "android.webkit.WebView:java.lang.String", "arg0:arg1", "", "boolean"), 0);
    onReceivedSslErrorPoint = localFactory.makeSJP("method-execution", localFactory.makeMethodSig("1", "onReceivedSslError", "draleVel.android.webkit.WebViewClient", "android.webkit.WebView:android.webkit.SslErrorHandler:android.net.http.SslError", "arg0:arg1:arg2", "", "void"), 0);
  }

  @InterceptMethod(wrap=true)
  public void onReceivedSslError(WebView paramWebView, SslErrorHandler paramSslErrorHandler, SslError paramSslError) {
    // The SSL callback's three arguments are packed into an array, while the URL override below
    // uses the two-argument makeJP form.
    JoinPoint localJoinPoint = Factory.makeJP(onReceivedSslErrorPoint, this, this, new Object[] { paramWebView, paramSslErrorHandler, paramSslError });
    // If the advice proceeds, WebViewClient$AjcClosure7 continues into onReceivedSslErrorAround;
    // if it does not, the superclass handler is not reached along this path.
    Plugin.aspectOf().ajc$around$com_pelvaro_APIContainment_aspects_Plugin$1$b7c83d64(new WebViewClient$AjcClosure7(new Object[] { this, paramWebView, paramSslErrorHandler, paramSslError, localJoinPoint }), localJoinPoint);
  }

  @InterceptMethod(wrap=true)
  public boolean shouldOverrideUrlLoading(WebView paramWebView, String paramString) {
    JoinPoint localJoinPoint = Factory.makeJP(shouldOverrideUrlLoadingPoint, this, this, paramWebView, paramString);
    // The advice returns Object, so the boolean is unboxed here; true tells the WebView not to
    // load the URL itself, per the Android contract.
    return Conversions.booleanValue(Plugin.aspectOf().ajc$around$com_pelvaro_APIContainment_aspects_Plugin$1$b7c83d64(new WebViewClient$AjcClosure3(new Object[] { this, paramWebView, paramString, localJoinPoint }), localJoinPoint));
  }

  public void super_ctx_onReceivedSslError(WebView paramWebView, SslErrorHandler paramSslErrorHandler, SslError paramSslError) {
    super.onReceivedSslError(paramWebView, paramSslErrorHandler, paramSslError);
  }

  public boolean super_ctx_shouldOverrideUrlLoading(WebView paramWebView, String paramString) {
    return super.shouldOverrideUrlLoading(paramWebView, paramString);
  }

  public void ctx_onReceivedSslError(WebView paramWebView, SslErrorHandler paramSslErrorHandler, SslError paramSslError) {
    super.onReceivedSslError(paramWebView, paramSslErrorHandler, paramSslError);
  }

  /**
   * The innermost step of the URL chain lands here, so changing it changes the result seen beneath
   * every advice layer.
   */
  public boolean ctx_shouldOverrideUrlLoading(WebView paramWebView, String paramString) {
    return super.shouldOverrideUrlLoading(paramWebView, paramString);
  }

  /**
   * The join point parameter is not read here.
   */
  static final boolean shouldOverrideUrlLoadingCall(WebViewClient paramWebViewClient, WebView paramWebView, String paramString, JoinPoint paramJoinPoint) {
    return paramWebViewClient.ctx_shouldOverrideUrlLoading(paramWebView, paramString);
  }

  static final boolean shouldOverrideUrlLoadingAround(WebViewClient paramWebViewClient, WebView paramWebView, String paramString, JoinPoint paramJoinPoint) {
    // Second layer: the NetworkAspect advice takes only the closure, not the join point;
    // proceeding runs WebViewClient$AjcClosure1.
    return Conversions.booleanValue(NetworkAspect.aspectOf().ajc$around$com_pelvaro_APIContainment_aspects_NetworkAspect$1$c08112da(new WebViewClient$AjcClosure1(new Object[] { paramWebViewClient, paramWebView, paramString, paramJoinPoint })));
  }

  static final void onReceivedSslErrorCall(WebViewClient paramWebViewClient, WebView paramWebView, SslErrorHandler paramSslErrorHandler, SslError paramSslError, JoinPoint paramJoinPoint) {
    paramWebViewClient.ctx_onReceivedSslError(paramWebView, paramSslErrorHandler, paramSslError);
  }

  static final void onReceivedSslErrorAround(WebViewClient paramWebViewClient, WebView paramWebView, SslErrorHandler paramSslErrorHandler, SslError paramSslError, JoinPoint paramJoinPoint) {
    // The handler and error are also passed as separate advice arguments, and
    // WebViewClient$AjcClosure5 takes them from its run arguments, so whatever values the advice
    // proceeds with replace the originals.
    CSAPIWrap.aspectOf().ajc$around$com_pelvaro_APIContainment_aspects_CSAPIWrap$6$6afbd824(paramSslErrorHandler, paramSslError, new WebViewClient$AjcClosure5(new Object[] { paramWebViewClient, paramWebView, paramSslErrorHandler, paramSslError, paramJoinPoint }));
  }
}
