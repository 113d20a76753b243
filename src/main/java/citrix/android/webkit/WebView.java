/*
 * Static facade over android.webkit.WebView: most @InterceptMethod methods take the view as an
 * untyped Object named what, cast it and forward the call. The createObject overloads build
 * platform views, which callers then pass back as what. Protected View callbacks such as onDraw,
 * onMeasure and the compute*Scroll* methods cannot be called from this class directly, so they are
 * dispatched by name through ProtectedCall.call. Both loadUrl overloads and setWebViewClient
 * instead pack their arguments into AroundClosure objects for CSAPIWrap's around advice, which
 * reaches the real call through the matching *_aroundBody method only when it proceeds. No state
 * is kept between calls.
 */
package citrix.android.webkit;

import android.content.Context;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Picture;
import android.graphics.Rect;
import android.net.http.SslCertificate;
import android.os.Bundle;
import android.os.Message;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.accessibility.AccessibilityEvent;
import android.view.accessibility.AccessibilityNodeInfo;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputConnection;
import android.webkit.DownloadListener;
import android.webkit.ValueCallback;
import android.webkit.WebBackForwardList;
import android.webkit.WebChromeClient;
import android.webkit.WebViewClient;

import citrix.InterceptMethod;
import citrix.android.widget.AbsoluteLayout;

import com.pelvaro.APIContainment.aspects.CSAPIWrap;

import java.util.Map;

public class WebView
	extends AbsoluteLayout
{
	/**
	 * Same prefix values as the platform WebView's SCHEME_* constants, so code that refers to this
	 * class reads the expected strings for phone, mail and map URIs.
	 */
	public static final String SCHEME_TEL = "tel:";

	public static final String SCHEME_MAILTO = "mailto:";

	/**
	 * A query-style geo prefix: the caller appends the search text, so SCHEME_GEO + "park" gives
	 * geo:0,0?q=park.
	 */
	public static final String SCHEME_GEO = "geo:0,0?q=";

	@InterceptMethod
	public static android.webkit.WebView createObject(Context context)
	{
		// Returns a plain platform WebView rather than an instance of this class, so the caller
		// holds the framework type and later passes it back as what.
		return new android.webkit.WebView(context);
	}

	@InterceptMethod
	public static android.webkit.WebView createObject(Context context, AttributeSet attrs)
	{
		return new android.webkit.WebView(context, attrs);
	}

	@InterceptMethod
	public static android.webkit.WebView createObject(Context context, AttributeSet attrs, int defStyle)
	{
		return new android.webkit.WebView(context, attrs, defStyle);
	}

	@InterceptMethod
	public static android.webkit.WebView createObject(Context context, AttributeSet attrs, int defStyle, boolean privateBrowsing)
	{
		// Forwards privateBrowsing unchanged; whether private browsing takes effect is left to the
		// platform constructor.
		return new android.webkit.WebView(context, attrs, defStyle, privateBrowsing);
	}

	/**
	 * Goes straight to the platform without CSAPIWrap, unlike loadUrl; the object becomes
	 * reachable from page JavaScript under name.
	 */
	@InterceptMethod
	public static void addJavascriptInterface(Object what, Object object, String name)
	{
		((android.webkit.WebView)what).addJavascriptInterface(object, name);
	}

	@InterceptMethod
	static public boolean canGoBack(Object what)
	{
		return ((android.webkit.WebView)what).canGoBack();
	}

	@InterceptMethod
	static public boolean canGoBackOrForward(Object what, int steps)
	{
		// steps is signed: negative counts move back and positive ones forward, so -2 asks whether
		// two history entries back exist.
		return ((android.webkit.WebView)what).canGoBackOrForward(steps);
	}

	@InterceptMethod
	static public boolean canGoForward(Object what)
	{
		return ((android.webkit.WebView)what).canGoForward();
	}

	@InterceptMethod
	static public boolean canZoomIn(Object what)
	{
		return ((android.webkit.WebView)what).canZoomIn();
	}

	@InterceptMethod
	static public boolean canZoomOut(Object what)
	{
		return ((android.webkit.WebView)what).canZoomOut();
	}

	@InterceptMethod
	static public Picture capturePicture(Object what)
	{
		return ((android.webkit.WebView)what).capturePicture();
	}

	@InterceptMethod
	static public void clearCache(Object what, boolean includeDiskFiles)
	{
		((android.webkit.WebView)what).clearCache(includeDiskFiles);
	}

	@InterceptMethod
	static public void clearFormData(Object what)
	{
		((android.webkit.WebView)what).clearFormData();
	}

	@InterceptMethod
	static public void clearHistory(Object what)
	{
		((android.webkit.WebView)what).clearHistory();
	}

	@InterceptMethod
	static public void clearMatches(Object what)
	{
		((android.webkit.WebView)what).clearMatches();
	}

	@InterceptMethod
	static public void clearSslPreferences(Object what)
	{
		((android.webkit.WebView)what).clearSslPreferences();
	}

	@InterceptMethod
	static public void clearView(Object what)
	{
		((android.webkit.WebView)what).clearView();
	}

	@InterceptMethod
	static public int computeHorizontalScrollOffset(Object what)
	{
		// The result is cast to Integer and unboxed, so a null return from ProtectedCall.call
		// would throw NullPointerException here rather than yield 0.
		return (Integer) citrix.ProtectedCall.call(what, android.webkit.WebView.class, "computeHorizontalScrollOffset");
	}

	@InterceptMethod
	static public int computeHorizontalScrollRange(Object what)
	{
		return (Integer) citrix.ProtectedCall.call(what, android.webkit.WebView.class, "computeHorizontalScrollRange");
	}

	@InterceptMethod
	static public void computeScroll(Object what)
	{
		((android.webkit.WebView)what).computeScroll();
	}

	@InterceptMethod
	static public int computeVerticalScrollExtent(Object what)
	{
		// The name string must match the platform method's spelling exactly, since dispatch is by
		// name and not by a compiled reference.
		return (Integer) citrix.ProtectedCall.call(what, android.webkit.WebView.class, "computeVerticalScrollExtent");
	}

	@InterceptMethod
	static public int computeVerticalScrollOffset(Object what)
	{
		return (Integer) citrix.ProtectedCall.call(what, android.webkit.WebView.class, "computeVerticalScrollOffset");
	}

	@InterceptMethod
	static public int computeVerticalScrollRange(Object what)
	{
		return (Integer) citrix.ProtectedCall.call(what, android.webkit.WebView.class, "computeVerticalScrollRange");
	}

	@InterceptMethod
	static public WebBackForwardList copyBackForwardList(Object what)
	{
		// The platform hands back a copy of the history, so later navigation on what does not
		// change the list the caller holds.
		return ((android.webkit.WebView)what).copyBackForwardList();
	}

	/**
	 * After destroy the platform view must not be used again, so no other method here should
	 * receive the same what afterwards.
	 */
	@InterceptMethod
	static public void destroy(Object what)
	{
		((android.webkit.WebView)what).destroy();
	}

	@InterceptMethod
	static public boolean dispatchKeyEvent(Object what, KeyEvent event)
	{
		return ((android.webkit.WebView)what).dispatchKeyEvent(event);
	}

	@InterceptMethod
	static public void documentHasImages(Object what, Message response)
	{
		((android.webkit.WebView)what).documentHasImages(response);
	}

	@InterceptMethod
	static public String findAddress(String addr)
	{
		// Static on the platform, so unlike its neighbours it takes no view argument.
		return android.webkit.WebView.findAddress(addr);
	}

	@InterceptMethod
	static public int findAll(Object what, String find)
	{
		// Blocks and returns the match count; findAllAsync below reports its results to the
		// listener set through setFindListener instead.
		return ((android.webkit.WebView)what).findAll(find);
	}

	@InterceptMethod
	static public void findAllAsync(Object what, String find)
	{
		((android.webkit.WebView)what).findAllAsync(find);
	}

	/**
	 * forward true moves to the next match and false to the previous one; matches must first exist
	 * from findAll or findAllAsync.
	 */
	@InterceptMethod
	static public void findNext(Object what, boolean forward)
	{
		((android.webkit.WebView)what).findNext(forward);
	}

	@InterceptMethod
	static public void flingScroll(Object what, int vx, int vy)
	{
		((android.webkit.WebView)what).flingScroll(vx, vy);
	}

	@InterceptMethod
	static public void freeMemory(Object what)
	{
		((android.webkit.WebView)what).freeMemory();
	}

	@InterceptMethod
	static public SslCertificate getCertificate(Object what)
	{
		return ((android.webkit.WebView)what).getCertificate();
	}

	@InterceptMethod
	static public int getContentHeight(Object what)
	{
		return ((android.webkit.WebView)what).getContentHeight();
	}

	@InterceptMethod
	static public Bitmap getFavicon(Object what)
	{
		return ((android.webkit.WebView)what).getFavicon();
	}

	@InterceptMethod
	static public android.webkit.WebView.HitTestResult getHitTestResult(Object what)
	{
		return ((android.webkit.WebView)what).getHitTestResult();
	}

	@InterceptMethod
	static public String[] getHttpAuthUsernamePassword(Object what, String host, String realm)
	{
		// Returns the platform's array as is: entry 0 is the username and entry 1 the password, or
		// null when nothing is stored for host and realm.
		return ((android.webkit.WebView)what).getHttpAuthUsernamePassword(host, realm);
	}

	@InterceptMethod
	static public String getOriginalUrl(Object what)
	{
		return ((android.webkit.WebView)what).getOriginalUrl();
	}

	@InterceptMethod
	static public int getProgress(Object what)
	{
		return ((android.webkit.WebView)what).getProgress();
	}

	@InterceptMethod
	static public float getScale(Object what)
	{
		return ((android.webkit.WebView)what).getScale();
	}

	@InterceptMethod
	static public android.webkit.WebSettings getSettings(Object what)
	{
		// The returned WebSettings object belongs to the view, so changes made on it apply to
		// later loads without passing through this class.
		return ((android.webkit.WebView)what).getSettings();
	}

	@InterceptMethod
	static public String getTitle(Object what)
	{
		return ((android.webkit.WebView)what).getTitle();
	}

	@InterceptMethod
	static public String getUrl(Object what)
	{
		return ((android.webkit.WebView)what).getUrl();
	}

	@InterceptMethod
	static public void goBack(Object what)
	{
		((android.webkit.WebView)what).goBack();
	}

	@InterceptMethod
	static public void goBackOrForward(Object what, int steps)
	{
		((android.webkit.WebView)what).goBackOrForward(steps);
	}

	@InterceptMethod
	static public void goForward(Object what)
	{
		((android.webkit.WebView)what).goForward();
	}

	@InterceptMethod
	static public void invokeZoomPicker(Object what)
	{
		((android.webkit.WebView)what).invokeZoomPicker();
	}

	@InterceptMethod
	static public boolean isPrivateBrowsingEnabled(Object what)
	{
		return ((android.webkit.WebView)what).isPrivateBrowsingEnabled();
	}

	@InterceptMethod
	static public void loadData(Object what, String data, String mimeType, String encoding)
	{
		((android.webkit.WebView)what).loadData(data, mimeType, encoding);
	}

	@InterceptMethod
	static public void loadDataWithBaseURL(Object what, String baseUrl, String data, String mimeType, String encoding, String historyUrl)
	{
		((android.webkit.WebView)what).loadDataWithBaseURL(baseUrl, data, mimeType, encoding, historyUrl);
	}

	// routed through the containment aspect's around advice
	@InterceptMethod
	static public void loadUrl(final Object what, String url, Map<String, String> additionalHttpHeaders)
	{
		// aspectOf yields CSAPIWrap's single aspect instance, on which the advice method is
		// invoked directly.
		CSAPIWrap wrap = CSAPIWrap.aspectOf();
		// Order matters: WebView$AjcClosure1 reads the URL from index 1 and the headers from index
		// 2; index 0 holds the view, though run takes the view from the args it is given instead.
		Object[] state = {what, url, additionalHttpHeaders};
		// The advice receives only the view and the closure; the platform load happens solely if
		// the advice proceeds, which calls run and then loadUrl_aroundBody0.
		wrap.ajc$around$com_pelvaro_APIContainment_aspects_CSAPIWrap$3$7321f5da(what, new WebView$AjcClosure1(state));
	}

	/**
	 * Package-private static so the closure in this package can call it; this is the single place
	 * the header-taking platform loadUrl is invoked.
	 */
	static final void loadUrl_aroundBody0(Object what, String url, Map<String, String> additionalHttpHeaders)
	{
		((android.webkit.WebView)what).loadUrl(url, additionalHttpHeaders);
	}

	// routed through the containment aspect's around advice
	@InterceptMethod
	static public void loadUrl(final Object what, String url)
	{
		CSAPIWrap wrap = CSAPIWrap.aspectOf();
		// WebView$AjcClosure3 reads the URL from index 1; it does not read index 0.
		Object[] state = {what, url};
		// Uses the same advice method as the header overload, so both loadUrl forms pass through
		// the same advice; the load runs only through loadUrl_aroundBody2 on proceed.
		wrap.ajc$around$com_pelvaro_APIContainment_aspects_CSAPIWrap$3$7321f5da(what, new WebView$AjcClosure3(state));
	}

	static final void loadUrl_aroundBody2(Object what, String url)
	{
		((android.webkit.WebView)what).loadUrl(url);
	}

	@InterceptMethod
	static public void onAttachedToWindow(Object what)
	{
		// Protected in View, so it is reached by name via ProtectedCall.call; the void result is
		// discarded.
		citrix.ProtectedCall.call(what, android.webkit.WebView.class, "onAttachedToWindow");
	}

	@InterceptMethod
	static public void onChildViewAdded(Object what, View parent, View child)
	{
		((android.webkit.WebView)what).onChildViewAdded(parent, child);
	}

	@InterceptMethod
	static public void onChildViewRemoved(Object what, View p, View child)
	{
		((android.webkit.WebView)what).onChildViewRemoved(p, child);
	}

	@InterceptMethod
	static public void onConfigurationChanged(Object what, Configuration newConfig)
	{
		// Extra arguments after the name are passed on in the platform's parameter order, here the
		// single Configuration.
		citrix.ProtectedCall.call(what, android.webkit.WebView.class, "onConfigurationChanged", newConfig);
	}

	@InterceptMethod
	static public InputConnection onCreateInputConnection(Object what, EditorInfo outAttrs)
	{
		return ((android.webkit.WebView)what).onCreateInputConnection(outAttrs);
	}

	@InterceptMethod
	static public void onDetachedFromWindow(Object what)
	{
		citrix.ProtectedCall.call(what, android.webkit.WebView.class, "onDetachedFromWindow");
	}

	@InterceptMethod
	static public void onDraw(Object what, Canvas canvas)
	{
		citrix.ProtectedCall.call(what, android.webkit.WebView.class, "onDraw", canvas);
	}

	@InterceptMethod
	static public void onFocusChanged(Object what, boolean focused, int direction, Rect previouslyFocusedRect)
	{
		// focused and direction are autoboxed to Boolean and Integer for the call; the order must
		// stay focused, direction, rect to match onFocusChanged's signature.
		citrix.ProtectedCall.call(what, android.webkit.WebView.class, "onFocusChanged", focused, direction, previouslyFocusedRect);
	}

	@InterceptMethod
	static public boolean onGenericMotionEvent(Object what, MotionEvent event)
	{
		return ((android.webkit.WebView)what).onGenericMotionEvent(event);
	}

	@InterceptMethod
	static public void onGlobalFocusChanged(Object what, View oldFocus, View newFocus)
	{
		((android.webkit.WebView)what).onGlobalFocusChanged(oldFocus, newFocus);
	}

	@InterceptMethod
	static public boolean onHoverEvent(Object what, MotionEvent event)
	{
		return ((android.webkit.WebView)what).onHoverEvent(event);
	}

	@InterceptMethod
	static public void onInitializeAccessibilityEvent(Object what, AccessibilityEvent event)
	{
		((android.webkit.WebView)what).onInitializeAccessibilityEvent(event);
	}

	@InterceptMethod
	static public void onInitializeAccessibilityNodeInfo(Object what, AccessibilityNodeInfo info)
	{
		((android.webkit.WebView)what).onInitializeAccessibilityNodeInfo(info);
	}

	@InterceptMethod
	static public boolean onKeyDown(Object what, int keyCode, KeyEvent event)
	{
		return ((android.webkit.WebView)what).onKeyDown(keyCode, event);
	}

	@InterceptMethod
	static public boolean onKeyMultiple(Object what, int keyCode, int repeatCount, KeyEvent event)
	{
		return ((android.webkit.WebView)what).onKeyMultiple(keyCode, repeatCount, event);
	}

	@InterceptMethod
	static public boolean onKeyUp(Object what, int keyCode, KeyEvent event)
	{
		return ((android.webkit.WebView)what).onKeyUp(keyCode, event);
	}

	@InterceptMethod
	static public void onMeasure(Object what, int widthMeasureSpec, int heightMeasureSpec)
	{
		// Both measure specs are boxed ints that pack mode and size together, as View.MeasureSpec
		// encodes them.
		citrix.ProtectedCall.call(what, android.webkit.WebView.class, "onMeasure", widthMeasureSpec, heightMeasureSpec);
	}

	@InterceptMethod
	static public void onOverScrolled(Object what, int scrollX, int scrollY, boolean clampedX, boolean clampedY)
	{
		// Four arguments in platform order: the scroll position first, then the horizontal and
		// vertical clamp flags.
		citrix.ProtectedCall.call(what, android.webkit.WebView.class, "onOverScrolled", scrollX, scrollY, clampedX, clampedY);
	}

	/**
	 * Public on the platform, so it is cast and called directly rather than by name; it pairs with
	 * onResume below.
	 */
	@InterceptMethod
	static public void onPause(Object what)
	{
		((android.webkit.WebView)what).onPause();
	}

	@InterceptMethod
	static public void onResume(Object what)
	{
		((android.webkit.WebView)what).onResume();
	}

	@InterceptMethod
	static public void onScrollChanged(Object what, int l, int t, int oldl, int oldt)
	{
		// l and t are the new scroll origin and oldl and oldt the previous one; swapping the pairs
		// would report the opposite movement.
		citrix.ProtectedCall.call(what, android.webkit.WebView.class, "onScrollChanged", l, t, oldl, oldt);
	}

	@InterceptMethod
	static public void onSizeChanged(Object what, int w, int h, int ow, int oh)
	{
		// w and h are the new size and ow and oh the old one; a rotation from 1080x1920 would
		// arrive as 1920, 1080, 1080, 1920.
		citrix.ProtectedCall.call(what, android.webkit.WebView.class, "onSizeChanged", w, h, ow, oh);
	}

	@InterceptMethod
	static public boolean onTouchEvent(Object what, MotionEvent event)
	{
		return ((android.webkit.WebView)what).onTouchEvent(event);
	}

	@InterceptMethod
	static public boolean onTrackballEvent(Object what, MotionEvent event)
	{
		return ((android.webkit.WebView)what).onTrackballEvent(event);
	}

	@InterceptMethod
	static public void onVisibilityChanged(Object what, View changedView, int visibility)
	{
		citrix.ProtectedCall.call(what, android.webkit.WebView.class, "onVisibilityChanged", changedView, visibility);
	}

	@InterceptMethod
	static public void onWindowFocusChanged(Object what, boolean hasWindowFocus)
	{
		((android.webkit.WebView)what).onWindowFocusChanged(hasWindowFocus);
	}

	@InterceptMethod
	static public void onWindowVisibilityChanged(Object what, int visibility)
	{
		citrix.ProtectedCall.call(what, android.webkit.WebView.class, "onWindowVisibilityChanged", visibility);
	}

	@InterceptMethod
	static public boolean overlayHorizontalScrollbar(Object what)
	{
		return ((android.webkit.WebView)what).overlayHorizontalScrollbar();
	}

	@InterceptMethod
	static public boolean overlayVerticalScrollbar(Object what)
	{
		return ((android.webkit.WebView)what).overlayVerticalScrollbar();
	}

	@InterceptMethod
	static public boolean pageDown(Object what, boolean bottom)
	{
		return ((android.webkit.WebView)what).pageDown(bottom);
	}

	@InterceptMethod
	static public boolean pageUp(Object what, boolean top)
	{
		return ((android.webkit.WebView)what).pageUp(top);
	}

	/**
	 * The platform pauses timers for every WebView in the process, not only what, so resumeTimers
	 * must be called on some view to restart them.
	 */
	@InterceptMethod
	static public void pauseTimers(Object what)
	{
		((android.webkit.WebView)what).pauseTimers();
	}

	@InterceptMethod
	static public boolean performAccessibilityAction(Object what, int action, Bundle arguments)
	{
		return ((android.webkit.WebView)what).performAccessibilityAction(action, arguments);
	}

	@InterceptMethod
	static public boolean performLongClick(Object what)
	{
		return ((android.webkit.WebView)what).performLongClick();
	}

	/**
	 * Unlike loadUrl, this load goes straight to the platform without the CSAPIWrap advice;
	 * postData is sent as the request body.
	 */
	@InterceptMethod
	static public void postUrl(Object what, String url, byte[] postData)
	{
		((android.webkit.WebView)what).postUrl(url, postData);
	}

	@InterceptMethod
	static public void reload(Object what)
	{
		((android.webkit.WebView)what).reload();
	}

	/**
	 * name must match the one given to addJavascriptInterface for the object to be removed.
	 */
	@InterceptMethod
	static public void removeJavascriptInterface(Object what, String name)
	{
		((android.webkit.WebView)what).removeJavascriptInterface(name);
	}

	@InterceptMethod
	static public boolean requestChildRectangleOnScreen(Object what, View child, Rect r, boolean immediate)
	{
		return ((android.webkit.WebView)what).requestChildRectangleOnScreen(child, r, immediate);
	}

	@InterceptMethod
	static public boolean requestFocus(Object what, int direction, Rect previouslyFocusedRect)
	{
		return ((android.webkit.WebView)what).requestFocus(direction, previouslyFocusedRect);
	}

	@InterceptMethod
	static public void requestFocusNodeHref(Object what, Message msg)
	{
		((android.webkit.WebView)what).requestFocusNodeHref(msg);
	}

	@InterceptMethod
	static public void requestImageRef(Object what, Message msg)
	{
		((android.webkit.WebView)what).requestImageRef(msg);
	}

	@InterceptMethod
	static public WebBackForwardList restoreState(Object what, Bundle inState)
	{
		// The platform returns null when inState holds no usable saved state; pair this with
		// saveState on the same Bundle.
		return ((android.webkit.WebView)what).restoreState(inState);
	}

	@InterceptMethod
	static public void resumeTimers(Object what)
	{
		((android.webkit.WebView)what).resumeTimers();
	}

	@InterceptMethod
	static public void savePassword(Object what, String host, String username, String password)
	{
		((android.webkit.WebView)what).savePassword(host, username, password);
	}

	@InterceptMethod
	static public WebBackForwardList saveState(Object what, Bundle outState)
	{
		return ((android.webkit.WebView)what).saveState(outState);
	}

	@InterceptMethod
	static public void saveWebArchive(Object what, String filename)
	{
		((android.webkit.WebView)what).saveWebArchive(filename);
	}

	/**
	 * Saving is asynchronous: callback later receives the saved file name, or null on failure.
	 */
	@InterceptMethod
	static public void saveWebArchive(Object what, String basename, boolean autoname, ValueCallback<String> callback)
	{
		((android.webkit.WebView)what).saveWebArchive(basename, autoname, callback);
	}

	@InterceptMethod
	static public void setBackgroundColor(Object what, int color)
	{
		((android.webkit.WebView)what).setBackgroundColor(color);
	}

	@InterceptMethod
	static public void setCertificate(Object what, SslCertificate certificate)
	{
		((android.webkit.WebView)what).setCertificate(certificate);
	}

	@InterceptMethod
	static public void setDownloadListener(Object what, DownloadListener listener)
	{
		((android.webkit.WebView)what).setDownloadListener(listener);
	}

	@InterceptMethod
	static public void setFindListener(Object what, android.webkit.WebView.FindListener listener)
	{
		((android.webkit.WebView)what).setFindListener(listener);
	}

	@InterceptMethod
	static public void setHorizontalScrollbarOverlay(Object what, boolean overlay)
	{
		((android.webkit.WebView)what).setHorizontalScrollbarOverlay(overlay);
	}

	@InterceptMethod
	static public void setHttpAuthUsernamePassword(Object what, String host, String realm, String username, String password)
	{
		((android.webkit.WebView)what).setHttpAuthUsernamePassword(host, realm, username, password);
	}

	/**
	 * scaleInPercent is a percentage, so 100 is unscaled and 150 shows content at one and a half
	 * times its size.
	 */
	@InterceptMethod
	static public void setInitialScale(Object what, int scaleInPercent)
	{
		((android.webkit.WebView)what).setInitialScale(scaleInPercent);
	}

	@InterceptMethod
	static public void setLayerType(Object what, int layerType, Paint paint)
	{
		((android.webkit.WebView)what).setLayerType(layerType, paint);
	}

	@InterceptMethod
	static public void setLayoutParams(Object what, ViewGroup.LayoutParams params)
	{
		((android.webkit.WebView)what).setLayoutParams(params);
	}

	@InterceptMethod
	static public void setMapTrackballToArrowKeys(Object what, boolean setMap)
	{
		((android.webkit.WebView)what).setMapTrackballToArrowKeys(setMap);
	}

	@InterceptMethod
	static public void setNetworkAvailable(Object what, boolean networkUp)
	{
		((android.webkit.WebView)what).setNetworkAvailable(networkUp);
	}

	@InterceptMethod
	static public void setOverScrollMode(Object what, int mode)
	{
		((android.webkit.WebView)what).setOverScrollMode(mode);
	}

	@InterceptMethod
	static public void setPictureListener(Object what, android.webkit.WebView.PictureListener listener)
	{
		((android.webkit.WebView)what).setPictureListener(listener);
	}

	@InterceptMethod
	static public void setScrollBarStyle(Object what, int style)
	{
		((android.webkit.WebView)what).setScrollBarStyle(style);
	}

	@InterceptMethod
	static public void setVerticalScrollbarOverlay(Object what, boolean overlay)
	{
		((android.webkit.WebView)what).setVerticalScrollbarOverlay(overlay);
	}

	/**
	 * Goes to the platform directly; among the listener and client setters here, only
	 * setWebViewClient passes through CSAPIWrap.
	 */
	@InterceptMethod
	static public void setWebChromeClient(Object what, WebChromeClient client)
	{
		((android.webkit.WebView)what).setWebChromeClient(client);
	}

	// routed through the containment aspect's around advice
	@InterceptMethod
	static public void setWebViewClient(final Object what, final WebViewClient client)
	{
		CSAPIWrap wrap = CSAPIWrap.aspectOf();
		// Captured as the closure's state, though its run reads neither entry.
		Object[] state = {what, client};
		// Unlike loadUrl, this advice method binds both the view and the client, and
		// WebView$AjcClosure5 takes both from the args it gets on proceed, so the client installed
		// is whatever the advice passes on.
		wrap.ajc$around$com_pelvaro_APIContainment_aspects_CSAPIWrap$1$de7cb382(what, client, new WebView$AjcClosure5(state));
	}

	/**
	 * The only call site of the platform setWebViewClient; it runs only when the advice proceeds.
	 */
	static final void setWebViewClient_aroundBody4(Object what, WebViewClient client)
	{
		((android.webkit.WebView)what).setWebViewClient(client);
	}

	@InterceptMethod
	static public boolean shouldDelayChildPressedState(Object what)
	{
		return ((android.webkit.WebView)what).shouldDelayChildPressedState();
	}

	@InterceptMethod
	static public boolean showFindDialog(Object what, String text, boolean showIme)
	{
		return ((android.webkit.WebView)what).showFindDialog(text, showIme);
	}

	@InterceptMethod
	static public void stopLoading(Object what)
	{
		((android.webkit.WebView)what).stopLoading();
	}

	@InterceptMethod
	static public boolean zoomIn(Object what)
	{
		// The boolean is the platform's: true if the zoom level changed, false when no change was
		// possible.
		return ((android.webkit.WebView)what).zoomIn();
	}

	@InterceptMethod
	static public boolean zoomOut(Object what)
	{
		return ((android.webkit.WebView)what).zoomOut();
	}
}
