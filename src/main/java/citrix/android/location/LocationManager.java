/*
 * Offers static versions of platform location-manager calls, each taking the real
 * android.location.LocationManager as an untyped first argument. Some methods just cast that
 * argument and delegate. Others box their arguments into an Object[] in a fixed slot order, wrap
 * it in a closure and hand it to APIAspect's around advice. The advice gets either a join point
 * descriptor built in the static initializer or, for listener-based update requests, the listener
 * and looper themselves. The real platform call sits in a matching static _aroundBody method, and
 * the descriptors are filled before any routed call.
 */
package citrix.android.location;

import android.app.PendingIntent;
import android.location.Criteria;
import android.location.GpsStatus;
import android.location.Location;
import android.location.LocationListener;
import android.os.Looper;

import citrix.InterceptMethod;

import com.pelvaro.APIContainment.aspects.APIAspect;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.Conversions;
import org.aspectj.runtime.reflect.Factory;

/**
 * 
 * Wrapper class for the following MDX {@link LocationManager}s API:
 * 
 * <ul>
 * 	<li>{@link LocationManager#KEY_LOCATION_CHANGED}</li>
 * 	<li>{@link LocationManager#KEY_PROVIDER_ENABLED}</li>
 * 	<li>{@link LocationManager#KEY_PROXIMITY_ENTERING}</li>
 * 	<li>{@link LocationManager#KEY_STATUS_CHANGED}</li>
 * 	<li>{@link LocationManager#PROVIDERS_CHANGED_ACTION}</li>
 * 	<li>{@link LocationManager#GPS_PROVIDER}</li>
 * 	<li>{@link LocationManager#NETWORK_PROVIDER}</li>
 * 	<li>{@link LocationManager#PASSIVE_PROVIDER}</li>
 * 	<li>{@link LocationManager#addGpsStatusListener(GpsStatus.Listener)}</li>
 * 	<li>{@link LocationManager#addNmeaListener(GpsStatus.NmeaListener)}</li>
 * 	<li>{@link LocationManager#addProximityAlert(double, double, float, long, PendingIntent)}</li>
 * 	<li>{@link LocationManager#addTestProvider(String, boolean, boolean, boolean, boolean, boolean, boolean, boolean, int, int)}</li>
 * 	<li>{@link LocationManager#clearTestProviderEnabled(String)}</li>
 * 	<li>{@link LocationManager#clearTestProviderLocation(String)}</li>
 * 	<li>{@link LocationManager#clearTestProviderStatus(String)}</li>
 * 	<li>{@link LocationManager#getAllProviders()}</li>
 * 	<li>{@link LocationManager#getBestProvider(Criteria, boolean)}</li>
 * 	<li>{@link LocationManager#getGpsStatus(GpsStatus)}</li>
 * 	<li>{@link LocationManager#getLastKnownLocation(String)}</li>
 * 	<li>{@link LocationManager#getProvider(String)}</li>
 * 	<li>{@link LocationManager#getProviders(Criteria, boolean)}</li>
 * 	<li>{@link LocationManager#getProviders(boolean)}</li>
 * 	<li>{@link LocationManager#isProviderEnabled(String)}</li>
 * 	<li>{@link LocationManager#removeGpsStatusListener(GpsStatus.Listener)}</li>
 * 	<li>{@link LocationManager#removeNmeaListener(GpsStatus.NmeaListener)}</li>
 * 	<li>{@link LocationManager#removeProximityAlert(PendingIntent)}</li>
 * 	<li>{@link LocationManager#removeTestProvider(String)}</li>
 * 	<li>{@link LocationManager#removeUpdates(PendingIntent)}</li>
 * 	<li>{@link LocationManager#removeUpdates(LocationListener)}</li>
 * 	<li>{@link LocationManager#requestLocationUpdates(long, float, Criteria, PendingIntent)}</li>
 * 	<li>{@link LocationManager#requestLocationUpdates(long, float, Criteria, LocationListener, Looper)}</li>
 * 	<li>{@link LocationManager#requestLocationUpdates(String, long, float, PendingIntent)}</li>
 * 	<li>{@link LocationManager#requestLocationUpdates(String, long, float, LocationListener)}</li>
 * 	<li>{@link LocationManager#requestLocationUpdates(String, long, float, LocationListener, Looper)}</li>
 * 	<li>{@link LocationManager#requestSingleUpdate(Criteria, PendingIntent)}</li>
 * 	<li>{@link LocationManager#requestSingleUpdate(Criteria, LocationListener, Looper)}</li>
 * 	<li>{@link LocationManager#requestSingleUpdate(String, PendingIntent)}</li>
 * 	<li>{@link LocationManager#requestSingleUpdate(String, LocationListener, Looper)}</li>
 * 	<li>{@link LocationManager#sendExtraCommand(String, String, Bundle)}</li>
 * 	<li>{@link LocationManager#setTestProviderEnabled(String, boolean)}</li>
 * 	<li>{@link LocationManager#setTestProviderLocation(String, Location)}</li>
 * 	<li>{@link LocationManager#setTestProviderStatus(String, int, Bundle, long)}</li>
 * </ul> 
 * 
 */

public class LocationManager {
	/**
	 * Mirrors the platform constant of the same name, so code using this class gets the same
	 * intent extra keys, action and provider names.
	 */
	public static final String KEY_LOCATION_CHANGED = android.location.LocationManager.KEY_LOCATION_CHANGED;
	public static final String KEY_PROVIDER_ENABLED = android.location.LocationManager.KEY_PROVIDER_ENABLED;
	public static final String KEY_PROXIMITY_ENTERING = android.location.LocationManager.KEY_PROXIMITY_ENTERING;
	public static final String KEY_STATUS_CHANGED = android.location.LocationManager.KEY_STATUS_CHANGED;
	public static final String PROVIDERS_CHANGED_ACTION = android.location.LocationManager.PROVIDERS_CHANGED_ACTION;
	public static final String GPS_PROVIDER = android.location.LocationManager.GPS_PROVIDER;
	public static final String NETWORK_PROVIDER = android.location.LocationManager.NETWORK_PROVIDER;
	public static final String PASSIVE_PROVIDER = android.location.LocationManager.PASSIVE_PROVIDER;
	/**
	 * Join point descriptor for one routed method, null until ajc$preClinit runs; each of the ten
	 * is passed by exactly one wrapper, e.g. ajc$tjp_8 by addGpsStatusListener. These declarations
	 * sit above the static block so their null initializers run first; placed after it, they would
	 * overwrite the filled descriptors with null.
	 */
	private static JoinPoint.StaticPart ajc$tjp_0 = null;
	private static JoinPoint.StaticPart ajc$tjp_1 = null;
	private static JoinPoint.StaticPart ajc$tjp_2 = null;
	private static JoinPoint.StaticPart ajc$tjp_3 = null;
	private static JoinPoint.StaticPart ajc$tjp_4 = null;
	private static JoinPoint.StaticPart ajc$tjp_5 = null;
	private static JoinPoint.StaticPart ajc$tjp_6 = null;
	private static JoinPoint.StaticPart ajc$tjp_7 = null;
	private static JoinPoint.StaticPart ajc$tjp_8 = null;
	private static JoinPoint.StaticPart ajc$tjp_9 = null;

	static {
		// Runs once when the class initializes, before any wrapper can be called from another
		// class.
		ajc$preClinit();
	}

	// Join point descriptors handed to the containment aspect.
	private static void ajc$preClinit() {
		// The Factory records this file name and class as the declaring source of every descriptor
		// it makes.
		Factory factory = new Factory("LocationManager.java", LocationManager.class);
		// Parameter types are colon-separated and start with java.lang.Object for the manager
		// passed as _this, so this entry describes requestLocationUpdates(Object, String, long,
		// float, PendingIntent); the names list has the same count of entries, arg0 through arg4.
		ajc$tjp_0 = factory.makeSJP("method-execution",
				factory.makeMethodSig("9", "requestLocationUpdates", "citrix.android.location.LocationManager",
				"java.lang.Object:java.lang.String:long:float:android.app.PendingIntent", "arg0:arg1:arg2:arg3:arg4",
				"", "void"), 0);
		ajc$tjp_1 = factory.makeSJP("method-execution",
				factory.makeMethodSig("9", "requestLocationUpdates", "citrix.android.location.LocationManager",
				"java.lang.Object:long:float:android.location.Criteria:android.app.PendingIntent",
				"arg0:arg1:arg2:arg3:arg4", "", "void"), 0);
		// ajc$tjp_2 through ajc$tjp_5 cover the four requestSingleUpdate overloads, which differ
		// in whether a provider String or a Criteria selects the source and whether a listener
		// with looper or a PendingIntent receives the result.
		ajc$tjp_2 = factory.makeSJP("method-execution",
				factory.makeMethodSig("9", "requestSingleUpdate", "citrix.android.location.LocationManager",
				"java.lang.Object:java.lang.String:android.location.LocationListener:android.os.Looper",
				"arg0:arg1:arg2:arg3", "", "void"), 0);
		ajc$tjp_3 = factory.makeSJP("method-execution",
				factory.makeMethodSig("9", "requestSingleUpdate", "citrix.android.location.LocationManager",
				"java.lang.Object:android.location.Criteria:android.location.LocationListener:android.os.Looper",
				"arg0:arg1:arg2:arg3", "", "void"), 0);
		ajc$tjp_4 = factory.makeSJP("method-execution",
				factory.makeMethodSig("9", "requestSingleUpdate", "citrix.android.location.LocationManager",
				"java.lang.Object:java.lang.String:android.app.PendingIntent", "arg0:arg1:arg2", "", "void"), 0);
		ajc$tjp_5 = factory.makeSJP("method-execution",
				factory.makeMethodSig("9", "requestSingleUpdate", "citrix.android.location.LocationManager",
				"java.lang.Object:android.location.Criteria:android.app.PendingIntent", "arg0:arg1:arg2", "", "void"),
				0);
		// Six parameter types, because addProximityAlert takes latitude, longitude, radius,
		// expiration and intent after the manager.
		ajc$tjp_6 = factory.makeSJP("method-execution",
				factory.makeMethodSig("9", "addProximityAlert", "citrix.android.location.LocationManager",
				"java.lang.Object:double:double:float:long:android.app.PendingIntent", "arg0:arg1:arg2:arg3:arg4:arg5",
				"", "void"), 0);
		// The only descriptor with an object return type, matching the cast to Location in
		// getLastKnownLocation.
		ajc$tjp_7 = factory.makeSJP("method-execution",
				factory.makeMethodSig("9", "getLastKnownLocation", "citrix.android.location.LocationManager",
				"java.lang.Object:java.lang.String", "arg0:arg1", "", "android.location.Location"), 0);
		// Nested listener types are written with a dollar sign, the binary name form, rather than
		// the dot used in source.
		ajc$tjp_8 = factory.makeSJP("method-execution",
				factory.makeMethodSig("9", "addGpsStatusListener", "citrix.android.location.LocationManager",
				"java.lang.Object:android.location.GpsStatus$Listener", "arg0:arg1", "", "boolean"), 0);
		ajc$tjp_9 = factory.makeSJP("method-execution",
				factory.makeMethodSig("9", "addNmeaListener", "citrix.android.location.LocationManager",
				"java.lang.Object:android.location.GpsStatus$NmeaListener", "arg0:arg1", "", "boolean"), 0);
	}
	
	
	/**
	 * The array holds the manager in slot 0 and the listener in slot 1, where
	 * LocationManager$AjcClosure23 reads them. The advice returns an Object, so the result is
	 * unboxed here; when the advice runs the closure, that Object is the platform's boolean boxed
	 * by Conversions.booleanObject.
	 */
	@InterceptMethod
    public static boolean addGpsStatusListener(Object _this, android.location.GpsStatus.Listener listener) {
		APIAspect aspect = APIAspect.aspectOf();
		Object[] args = {_this, listener};
		return Conversions.booleanValue(aspect.ajc$around$com_pelvaro_APIContainment_aspects_APIAspect$10$5be68b76(new LocationManager$AjcClosure23(args), ajc$tjp_8));
	}

	/**
	 * Performs the platform registration once the closure runs; the cast throws ClassCastException
	 * if _this is not a platform LocationManager.
	 */
	static final boolean addGpsStatusListener_aroundBody22(Object _this, GpsStatus.Listener listener) {
		return ((android.location.LocationManager) _this).addGpsStatusListener(listener);
	}
	
	/**
	 * Same routing as addGpsStatusListener, with LocationManager$AjcClosure25 and the ajc$tjp_9
	 * descriptor.
	 */
	@InterceptMethod
    public static boolean addNmeaListener(Object _this, android.location.GpsStatus.NmeaListener listener) {
		APIAspect aspect = APIAspect.aspectOf();
		Object[] args = {_this, listener};
		return Conversions.booleanValue(aspect.ajc$around$com_pelvaro_APIContainment_aspects_APIAspect$10$5be68b76(new LocationManager$AjcClosure25(args), ajc$tjp_9));
	}

	/**
	 * Invoked from LocationManager$AjcClosure25.run with state slots 0 and 1.
	 */
	static final boolean addNmeaListener_aroundBody24(Object _this, GpsStatus.NmeaListener listener) {
		return ((android.location.LocationManager) _this).addNmeaListener(listener);
	}
	
	
	/**
	 * Primitives are boxed with Conversions so they fit the Object[]; LocationManager$AjcClosure19
	 * unboxes slots 1 and 2 as double, 3 as float and 4 as long, so the order here and the slot
	 * order there must change together. The advice's return value is discarded because the call is
	 * void.
	 */
	@InterceptMethod
    public static void addProximityAlert(Object _this, double latitude, double longitude, float radius, long expiration, android.app.PendingIntent intent) {
		APIAspect aspect = APIAspect.aspectOf();
		Object[] args = {_this, Conversions.doubleObject(latitude), Conversions.doubleObject(longitude), Conversions.floatObject(radius), Conversions.longObject(expiration), intent};
		aspect.ajc$around$com_pelvaro_APIContainment_aspects_APIAspect$10$5be68b76(new LocationManager$AjcClosure19(args), ajc$tjp_6);
	}

	/**
	 * Receives the unboxed values from the closure and forwards them unchanged to the platform
	 * call.
	 */
	static final void addProximityAlert_aroundBody18(Object _this, double latitude, double longitude, float radius, long expiration, PendingIntent intent) {
		((android.location.LocationManager) _this).addProximityAlert(latitude, longitude, radius, expiration, intent);
	}
	
	
	/**
	 * Calls the platform directly with no aspect involvement; the cast throws ClassCastException
	 * when _this is not a platform LocationManager, and a null _this fails with
	 * NullPointerException at the call.
	 */
	@InterceptMethod
    public static void addTestProvider(Object _this, String name, boolean requiresNetwork, boolean requiresSatellite, boolean requiresCell, boolean hasMonetaryCost, boolean supportsAltitude, boolean supportsSpeed, boolean supportsBearing, int powerRequirement, int accuracy) {
		((android.location.LocationManager) _this).addTestProvider(name, requiresNetwork, requiresSatellite, requiresCell, hasMonetaryCost, supportsAltitude, supportsSpeed, supportsBearing, powerRequirement, accuracy);
	}
	
	
	/**
	 * Like the other test-provider methods in this class, a direct pass-through with arguments
	 * kept in platform order.
	 */
	@InterceptMethod
    public static void clearTestProviderEnabled(Object _this, String provider) {
		((android.location.LocationManager) _this).clearTestProviderEnabled(provider);
	}
	
	
	@InterceptMethod
    public static void clearTestProviderLocation(Object _this, String provider) {
		((android.location.LocationManager) _this).clearTestProviderLocation(provider);
	}
	
	
	@InterceptMethod
    public static void clearTestProviderStatus(Object _this, String provider) {
		((android.location.LocationManager) _this).clearTestProviderStatus(provider);
	}
	
	
	/**
	 * Returns the platform's list object as is; this method builds no list of its own.
	 */
	@InterceptMethod
    public static java.util.List<String> getAllProviders(Object _this) {
		return ((android.location.LocationManager) _this).getAllProviders();
	}
	
	
	/**
	 * Direct delegation, so whatever the platform picks for these criteria reaches the caller
	 * unchanged.
	 */
	@InterceptMethod
    public static String getBestProvider(Object _this, android.location.Criteria criteria, boolean enabledOnly) {
		return ((android.location.LocationManager) _this).getBestProvider(criteria, enabledOnly);
	}
	
	/**
	 * Not routed through the aspect, unlike getLastKnownLocation below.
	 */
	@InterceptMethod
    public static android.location.GpsStatus getGpsStatus(Object _this, android.location.GpsStatus status) {
		return ((android.location.LocationManager) _this).getGpsStatus(status);
	}
	
	 /**
	  * Routed with descriptor ajc$tjp_7 and closure LocationManager$AjcClosure21; the advice's
	  * Object result is cast to Location, so a null result passes through as null while any other
	  * type would throw ClassCastException here.
	  */
	 @InterceptMethod
	    public static android.location.Location getLastKnownLocation(java.lang.Object _this, java.lang.String provider) {
			APIAspect aspect = APIAspect.aspectOf();
			Object[] args = {_this, provider};
			return (Location) aspect.ajc$around$com_pelvaro_APIContainment_aspects_APIAspect$10$5be68b76(new LocationManager$AjcClosure21(args), ajc$tjp_7);
		}

	/**
	 * The real lookup, cast and delegate in one step; being static and package-visible lets a
	 * closure class in this package call it.
	 */
	static final Location getLastKnownLocation_aroundBody20(Object _this, String provider) {
		return ((android.location.LocationManager) _this).getLastKnownLocation(provider);
	}
	
	
	
	/**
	 * Provider metadata lookups such as this one and the getProviders overloads below delegate
	 * directly.
	 */
	@InterceptMethod
    public static android.location.LocationProvider getProvider(Object _this, String name) {
		return ((android.location.LocationManager) _this).getProvider(name);
	}
	
	
	/**
	 * When enabledOnly is true the platform limits its answer to enabled providers matching the
	 * criteria.
	 */
	@InterceptMethod
    public static java.util.List<String> getProviders(Object _this, android.location.Criteria criteria, boolean enabledOnly) {
		return ((android.location.LocationManager) _this).getProviders(criteria, enabledOnly);
	}
	
	
	@InterceptMethod
    public static java.util.List<String> getProviders(Object _this, boolean enabledOnly) {
		return ((android.location.LocationManager) _this).getProviders(enabledOnly);
	}
	
	/**
	 * The boolean comes straight from the platform, with no aspect in between.
	 */
	@InterceptMethod
    public static boolean isProviderEnabled(Object _this, String provider) {
		return ((android.location.LocationManager) _this).isProviderEnabled(provider);
	}
	
	/**
	 * None of the removal methods in this class goes through the aspect, although the matching add
	 * and request methods do.
	 */
	@InterceptMethod
    public static void removeGpsStatusListener(Object _this, android.location.GpsStatus.Listener listener) {
		((android.location.LocationManager) _this).removeGpsStatusListener(listener);
	}
	
	@InterceptMethod
    public static void removeNmeaListener(Object _this, android.location.GpsStatus.NmeaListener listener) {
		((android.location.LocationManager) _this).removeNmeaListener(listener);
	}
	
	@InterceptMethod
    public static void removeProximityAlert(Object _this, android.app.PendingIntent intent) {
		((android.location.LocationManager) _this).removeProximityAlert(intent);
	}
	
	@InterceptMethod
    public static void removeTestProvider(Object _this, String provider) {
		((android.location.LocationManager) _this).removeTestProvider(provider);
	}
	
	@InterceptMethod
    public static void removeUpdates(Object _this, android.app.PendingIntent intent) {
		((android.location.LocationManager) _this).removeUpdates(intent);
	}
	
	/**
	 * The listener goes straight to the platform here, whereas the listener-based request methods
	 * hand their listener to the advice as well as packing it in the closure's array.
	 */
	@InterceptMethod
    public static void removeUpdates(Object _this, android.location.LocationListener listener) {
		((android.location.LocationManager) _this).removeUpdates(listener);
	}
	
	
	/**
	 * Unlike the PendingIntent overloads, this passes no descriptor: the listener and looper go to
	 * a separate advice method as its own arguments, followed by the closure. The array still
	 * lists _this, minTime, minDistance, criteria, listener and looper in the parameter order of
	 * requestLocationUpdates_aroundBody4.
	 */
	@InterceptMethod
    public static void requestLocationUpdates(Object _this, final long minTime, final float minDistance, android.location.Criteria criteria, android.location.LocationListener listener, android.os.Looper looper) {
		APIAspect aspect = APIAspect.aspectOf();
		Object[] args = {_this, Conversions.longObject(minTime), Conversions.floatObject(minDistance), criteria, listener, looper};
		aspect.ajc$around$com_pelvaro_APIContainment_aspects_APIAspect$5$b859381f(listener, looper, new LocationManager$AjcClosure5(args));
	}

	/**
	 * Forwards all five request values unchanged, keeping the platform's parameter order.
	 */
	static final void requestLocationUpdates_aroundBody4(Object _this, long minTime, float minDistance, Criteria criteria, LocationListener listener, Looper looper) {
		((android.location.LocationManager) _this).requestLocationUpdates(minTime, minDistance, criteria, listener, looper);
	}
	
	/**
	 * Same advice method as the criteria overload above, with LocationManager$AjcClosure3; the
	 * provider takes the criteria's place in slot 1.
	 */
	@InterceptMethod
    public static void requestLocationUpdates(Object _this, final String provider, final long minTime, final float minDistance, final android.location.LocationListener listener, final android.os.Looper looper) {
		APIAspect aspect = APIAspect.aspectOf();
		Object[] args = {_this, provider, Conversions.longObject(minTime), Conversions.floatObject(minDistance), listener, looper};
		aspect.ajc$around$com_pelvaro_APIContainment_aspects_APIAspect$5$b859381f(listener, looper, new LocationManager$AjcClosure3(args));
	}

	/**
	 * Delegates with the provider name instead of a Criteria.
	 */
	static final void requestLocationUpdates_aroundBody2(Object _this, String provider, long minTime, float minDistance, LocationListener listener, Looper looper) {
		((android.location.LocationManager) _this).requestLocationUpdates(provider, minTime, minDistance, listener, looper);
	}
	
	/**
	 * Routed with descriptor ajc$tjp_1 through LocationManager$AjcClosure9, which reads minTime as
	 * a long from slot 1 and minDistance as a float from slot 2; boxing keeps those types, so
	 * 5000L and 10.0f come back out as 5000 and 10.0.
	 */
	@InterceptMethod
    public static void requestLocationUpdates(Object _this, long minTime, float minDistance, android.location.Criteria criteria, android.app.PendingIntent intent) {
		APIAspect aspect = APIAspect.aspectOf();
		Object[] args = {_this, Conversions.longObject(minTime), Conversions.floatObject(minDistance), criteria, intent};
		aspect.ajc$around$com_pelvaro_APIContainment_aspects_APIAspect$10$5be68b76(new LocationManager$AjcClosure9(args), ajc$tjp_1);
	}

	/**
	 * Reached from LocationManager$AjcClosure9.run with the criteria and intent from slots 3 and
	 * 4.
	 */
	static final void requestLocationUpdates_aroundBody8(Object _this, long minTime, float minDistance, Criteria criteria, PendingIntent intent) {
		((android.location.LocationManager) _this).requestLocationUpdates(minTime, minDistance, criteria, intent);
	}
	
	/**
	 * Routed with descriptor ajc$tjp_0 through LocationManager$AjcClosure7, which expects the
	 * provider String in slot 1 and so finds minTime and minDistance in slots 2 and 3.
	 */
	@InterceptMethod
    public static void requestLocationUpdates(Object _this, String provider, long minTime, float minDistance, android.app.PendingIntent intent) {
		APIAspect aspect = APIAspect.aspectOf();
		Object[] args = {_this, provider, Conversions.longObject(minTime), Conversions.floatObject(minDistance), intent};
		aspect.ajc$around$com_pelvaro_APIContainment_aspects_APIAspect$10$5be68b76(new LocationManager$AjcClosure7(args), ajc$tjp_0);
	}

	/**
	 * Reached from LocationManager$AjcClosure7.run, which turns the void result into null.
	 */
	static final void requestLocationUpdates_aroundBody6(Object _this, String provider, long minTime, float minDistance, PendingIntent intent) {
		((android.location.LocationManager) _this).requestLocationUpdates(provider, minTime, minDistance, intent);
	}
	
	/**
	 * Without a looper this overload uses a third advice method that receives only the listener
	 * besides the closure; the array has five slots, with the listener last.
	 */
	@InterceptMethod
    public static void requestLocationUpdates(Object _this, final String provider, final long minTime, final float minDistance, final android.location.LocationListener listener) {
		APIAspect aspect = APIAspect.aspectOf();
		Object[] args = {_this, provider, Conversions.longObject(minTime), Conversions.floatObject(minDistance), listener};
		aspect.ajc$around$com_pelvaro_APIContainment_aspects_APIAspect$4$9e34a089(listener, new LocationManager$AjcClosure1(args));
	}

	/**
	 * Forwards to the platform overload that takes no looper.
	 */
	static final void requestLocationUpdates_aroundBody0(Object _this, String provider, long minTime, float minDistance, LocationListener listener) {
		((android.location.LocationManager) _this).requestLocationUpdates(provider, minTime, minDistance, listener);
	}
	
	
	/**
	 * Although it carries a listener and looper, this one-shot request goes through the
	 * descriptor-based advice with ajc$tjp_3, not the listener-taking advice used by
	 * requestLocationUpdates, so the listener reaches the advice only inside the closure's array.
	 */
	@InterceptMethod
    public static void requestSingleUpdate(Object _this, final android.location.Criteria criteria, final android.location.LocationListener listener, final android.os.Looper looper) {
		APIAspect aspect = APIAspect.aspectOf();
		Object[] args = {_this, criteria, listener, looper};
		aspect.ajc$around$com_pelvaro_APIContainment_aspects_APIAspect$10$5be68b76(new LocationManager$AjcClosure13(args), ajc$tjp_3);
	}

	/**
	 * Delegates a one-shot request whose source is chosen by Criteria.
	 */
	static final void requestSingleUpdate_aroundBody12(Object _this, Criteria criteria, LocationListener listener, Looper looper) {
		((android.location.LocationManager) _this).requestSingleUpdate(criteria, listener, looper);
	}
	
	/**
	 * Provider-selected counterpart, using LocationManager$AjcClosure11 and ajc$tjp_2.
	 */
	@InterceptMethod
    public static void requestSingleUpdate(Object _this, final String provider, final android.location.LocationListener listener, final android.os.Looper looper) {
		APIAspect aspect = APIAspect.aspectOf();
		Object[] args = {_this, provider, listener, looper};
		aspect.ajc$around$com_pelvaro_APIContainment_aspects_APIAspect$10$5be68b76(new LocationManager$AjcClosure11(args), ajc$tjp_2);
	}

	static final void requestSingleUpdate_aroundBody10(Object _this, String provider, LocationListener listener, Looper looper) {
		((android.location.LocationManager) _this).requestSingleUpdate(provider, listener, looper);
	}
	
	/**
	 * PendingIntent form chosen by Criteria, with three slots (manager, criteria, intent) and
	 * ajc$tjp_5.
	 */
	@InterceptMethod
    public static void requestSingleUpdate(Object _this, android.location.Criteria criteria, android.app.PendingIntent intent) {
		APIAspect aspect = APIAspect.aspectOf();
		Object[] args = {_this, criteria, intent};
		aspect.ajc$around$com_pelvaro_APIContainment_aspects_APIAspect$10$5be68b76(new LocationManager$AjcClosure17(args), ajc$tjp_5);
	}

	static final void requestSingleUpdate_aroundBody16(Object _this, Criteria criteria, PendingIntent intent) {
		((android.location.LocationManager) _this).requestSingleUpdate(criteria, intent);
	}
	
	/**
	 * PendingIntent form chosen by provider name, with ajc$tjp_4; there are no primitives here, so
	 * nothing needs boxing.
	 */
	@InterceptMethod
    public static void requestSingleUpdate(Object _this, String provider, android.app.PendingIntent intent) {
		APIAspect aspect = APIAspect.aspectOf();
		Object[] args = {_this, provider, intent};
		aspect.ajc$around$com_pelvaro_APIContainment_aspects_APIAspect$10$5be68b76(new LocationManager$AjcClosure15(args), ajc$tjp_4);
	}

	static final void requestSingleUpdate_aroundBody14(Object _this, String provider, PendingIntent intent) {
		((android.location.LocationManager) _this).requestSingleUpdate(provider, intent);
	}
	
	/**
	 * Direct delegation; the extras Bundle is passed through and the platform's boolean returned
	 * as is.
	 */
	@InterceptMethod
    public static boolean sendExtraCommand(Object _this, String provider, String command, android.os.Bundle extras) {
		return ((android.location.LocationManager) _this).sendExtraCommand(provider, command, extras);
		}
	
	/**
	 * Test-provider setters delegate directly with arguments in platform order.
	 */
	@InterceptMethod
    public static void setTestProviderEnabled(Object _this, String provider, boolean enabled) {
		((android.location.LocationManager) _this).setTestProviderEnabled(provider, enabled);
	}
	
	@InterceptMethod
    public static void setTestProviderLocation(Object _this, String provider, android.location.Location loc) {
		((android.location.LocationManager) _this).setTestProviderLocation(provider, loc);
	}
	
	
	/**
	 * updateTime is passed through as given; this method does no time conversion.
	 */
	@InterceptMethod
    public static void setTestProviderStatus(Object _this, String provider, int status, android.os.Bundle extras, long updateTime) {
		((android.location.LocationManager) _this).setTestProviderStatus(provider, status, extras, updateTime);
	}
}
