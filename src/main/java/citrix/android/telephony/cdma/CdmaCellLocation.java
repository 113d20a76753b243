/*
 * Static wrappers mirror the platform CDMA cell location, taking the instance as an Object and
 * casting it, with two factory methods standing in for its constructors. The base station id,
 * latitude, longitude and network id getters go through one around advice of the containment
 * aspect. Each passes a closure that performs the real query, plus a join point static part
 * describing the method. Those static parts are built once in the static initializer, before any
 * wrapped getter can run. The other methods call the platform object directly.
 */
package citrix.android.telephony.cdma;

import android.os.Bundle;

import citrix.InterceptMethod;

import org.aspectj.runtime.internal.AroundClosure;
import org.aspectj.runtime.internal.Conversions;
import org.aspectj.runtime.reflect.Factory;

public class CdmaCellLocation extends citrix.android.telephony.CellLocation {
	/**
	 * Static parts describing each wrapped getter as a method-execution join point. They stay null
	 * until initJoinPoints runs from the static block, and the shared advice receives them to tell
	 * the four queries apart.
	 */
	private static org.aspectj.lang.JoinPoint.StaticPart getBaseStationIdJoinPoint = null ;
	private static org.aspectj.lang.JoinPoint.StaticPart getBaseStationLatitudeJoinPoint = null ;
	private static org.aspectj.lang.JoinPoint.StaticPart getBaseStationLongitudeJoinPoint = null ;
	private static org.aspectj.lang.JoinPoint.StaticPart getNetworkIdJoinPoint = null ;
	static {
		initJoinPoints();
	}

	private static void initJoinPoints(){
		// One Factory tied to this source name and class builds every signature. Each describes a
		// method of this class taking one Object named arg0 and returning int, matching the
		// wrapper signatures below.
		Factory _factory = new Factory("CdmaCellLocation.java", CdmaCellLocation.class); 
		getBaseStationIdJoinPoint = _factory.makeSJP("method-execution", _factory.makeMethodSig("9", "getBaseStationId", "citrix.android.telephony.cdma.CdmaCellLocation", "java.lang.Object", "arg0", "", "int"), 0);
		getBaseStationLatitudeJoinPoint = _factory.makeSJP("method-execution", _factory.makeMethodSig("9", "getBaseStationLatitude", "citrix.android.telephony.cdma.CdmaCellLocation", "java.lang.Object", "arg0", "", "int"), 0);
		getBaseStationLongitudeJoinPoint = _factory.makeSJP("method-execution", _factory.makeMethodSig("9", "getBaseStationLongitude", "citrix.android.telephony.cdma.CdmaCellLocation", "java.lang.Object", "arg0", "", "int"), 0);
		getNetworkIdJoinPoint = _factory.makeSJP("method-execution", _factory.makeMethodSig("9", "getNetworkId", "citrix.android.telephony.cdma.CdmaCellLocation", "java.lang.Object", "arg0", "", "int"), 0);
	}

	@InterceptMethod
	public static double convertQuartSecToDecDegrees( int arg0 ){
		return android.telephony.cdma.CdmaCellLocation.convertQuartSecToDecDegrees( arg0 );
	}

	@InterceptMethod 
	public static android.telephony.cdma.CdmaCellLocation createObject(){
		// Returns a platform instance, not one of this class, so callers hold the platform object
		// and pass it back into the other wrappers.
		return new android.telephony.cdma.CdmaCellLocation();
	}

	@InterceptMethod 
	public static android.telephony.cdma.CdmaCellLocation createObject( Bundle arg0 ){
		return new android.telephony.cdma.CdmaCellLocation( arg0 );
	}

	@InterceptMethod
	public static boolean equals( Object obj, Object arg0 ){
		return ((android.telephony.cdma.CdmaCellLocation)obj).equals( arg0 );
	}

	@InterceptMethod
	public static void fillInNotifierBundle( Object obj, Bundle arg0 ){
		((android.telephony.cdma.CdmaCellLocation)obj).fillInNotifierBundle( arg0 );
	}

	@InterceptMethod
	public static int getBaseStationId( Object arg0 ){
		final Object obj = arg0; 
		// The containment aspect wraps the location query and may replace its result.
		final Object temp__ = com.pelvaro.APIContainment.aspects.APIAspect.aspectOf().ajc$around$com_pelvaro_APIContainment_aspects_APIAspect$10$5be68b76(new AroundClosure(new Object[] {obj} ) { public Object run(Object[] _AroundClosureState) { return Conversions.intObject(((android.telephony.cdma.CdmaCellLocation) state[0]).getBaseStationId( ));} },getBaseStationIdJoinPoint );
		// The advice returns an Object, either the Integer boxed by the closure or a value it
		// substitutes. A null is reported as 0 instead of being unboxed.
		if(temp__ == null) return 0;
		return Conversions.intValue(temp__); 

	}

	@InterceptMethod
	public static int getBaseStationLatitude( Object obj ){
		// Same pattern as getBaseStationId, differing only in the queried getter and the static
		// part passed to the advice.
		final Object obj_ = obj;
		final Object temp__ = com.pelvaro.APIContainment.aspects.APIAspect.aspectOf().ajc$around$com_pelvaro_APIContainment_aspects_APIAspect$10$5be68b76(new AroundClosure(new Object[] {obj_} ) { public Object run(Object[] _AroundClosureState) { return Conversions.intObject(((android.telephony.cdma.CdmaCellLocation) state[0]).getBaseStationLatitude( ));} },getBaseStationLatitudeJoinPoint );
		if(temp__ == null) return 0;
		return Conversions.intValue(temp__); 
	}

	@InterceptMethod 
	public static int getBaseStationLongitude( Object obj ){
		final Object obj_ = obj;
		// Longitude follows the same path, with a null from the advice likewise becoming 0.
		final Object temp__ = com.pelvaro.APIContainment.aspects.APIAspect.aspectOf().ajc$around$com_pelvaro_APIContainment_aspects_APIAspect$10$5be68b76(new AroundClosure(new Object[] {obj_} ) { public Object run(Object[] _AroundClosureState) { return Conversions.intObject(((android.telephony.cdma.CdmaCellLocation) state[0]).getBaseStationLongitude( ));} },getBaseStationLongitudeJoinPoint );
		if(temp__ == null) return 0;
		return Conversions.intValue(temp__); 
	}

	@InterceptMethod 
	public static int getNetworkId(Object obj){
		final Object obj_ = obj;
		// The network id follows the same path, using its own static part.
		final Object temp__ = com.pelvaro.APIContainment.aspects.APIAspect.aspectOf().ajc$around$com_pelvaro_APIContainment_aspects_APIAspect$10$5be68b76(new AroundClosure(new Object[] {obj_} ) { public Object run(Object[] _AroundClosureState) { return Conversions.intObject(((android.telephony.cdma.CdmaCellLocation) state[0]).getNetworkId( ));} },getNetworkIdJoinPoint );
		if(temp__ == null) return 0;
		return Conversions.intValue(temp__); 
	}

	@InterceptMethod
	public static int getSystemId( Object obj ){
		// The system id, like every method below, bypasses the aspect and reads the platform
		// object directly.
		return ((android.telephony.cdma.CdmaCellLocation)obj).getSystemId( );
	}

	@InterceptMethod 
	public static int hashCode( Object obj ){
		return ((android.telephony.cdma.CdmaCellLocation)obj).hashCode(  );
	}

	@InterceptMethod 
	public static void setCellLocationData( Object obj, int arg0, int arg1, int arg2 ){
		((android.telephony.cdma.CdmaCellLocation)obj).setCellLocationData( arg0, arg1, arg2 );
	}

	/**
	 * Both overloads forward directly; an obj that is not a platform CDMA location fails the cast
	 * with ClassCastException.
	 */
	@InterceptMethod 
	public static void setCellLocationData( Object obj, int arg0, int arg1, int arg2, int arg3, int arg4 ){
		((android.telephony.cdma.CdmaCellLocation)obj).setCellLocationData( arg0, arg1, arg2, arg3, arg4 );
	}

	@InterceptMethod 
	public static void setStateInvalid( Object obj ){
		((android.telephony.cdma.CdmaCellLocation)obj).setStateInvalid( );
	}

	@InterceptMethod 
	public static String toString( Object obj ){
		return ((android.telephony.cdma.CdmaCellLocation)obj).toString( );
	}

}
