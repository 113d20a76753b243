/*
 * Extends the platform's recent-suggestions content provider so that each overridden provider
 * method hands its call to the Plugin aspect's one around advice instead of running directly. Each
 * intercepting override builds a JoinPoint from a static part prepared once in ajc$preClinit. It
 * packs the receiver, its arguments and that join point into an array, and passes it with a
 * numbered closure to the advice. If the closure runs, it calls a static aroundBody method, which
 * calls the matching ctx_ method, which reaches the superclass through super. The handler, obj and
 * ctxLock fields, their accessors and the context and handler methods give the Plugin aspect
 * per-instance state through ObjectContext.
 */
package draleVel.android.content;

import android.content.ContentProviderOperation;
import android.content.ContentProviderResult;
import android.content.ContentValues;
import android.content.Context;
import android.content.OperationApplicationException;
import android.content.pm.ProviderInfo;
import android.content.res.AssetFileDescriptor;
import android.content.res.Configuration;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.os.CancellationSignal;
import android.os.ParcelFileDescriptor;

import citrix.CtxPluginAnnotation;
import citrix.InterceptMethod;

import com.pelvaro.APIContainment.aspects.Plugin;
import com.pelvaro.APIContainment.helper.CtxInvocationHandler;
import com.pelvaro.APIContainment.helper.ObjectContext;

import java.io.FileNotFoundException;
import java.util.ArrayList;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.Conversions;
import org.aspectj.runtime.reflect.Factory;

/**
 * The annotation names a plugin class as a string. Each intercepting override further down carries
 * InterceptMethod with wrap set to true.
 */
@CtxPluginAnnotation(plugin = "com.pelvaro.MAM.Android.ManagedApp.CtxContentProvider")
public class SearchRecentSuggestionsProvider extends android.content.SearchRecentSuggestionsProvider implements ObjectContext {
  /**
   * Static parts describing each intercepted method's signature stay null until ajc$preClinit runs
   * from the static initializer. Each intercepting override passes exactly one of them to
   * Factory.makeJP. That is why the two query overloads need separate fields: queryJoinPoint and
   * queryWithSignalJoinPoint.
   */
  private static JoinPoint.StaticPart openFileJoinPoint = null;
  private static JoinPoint.StaticPart getStreamTypesJoinPoint = null;
  private static JoinPoint.StaticPart callJoinPoint = null;
  private static JoinPoint.StaticPart deleteJoinPoint = null;
  private static JoinPoint.StaticPart attachInfoJoinPoint = null;
  private static JoinPoint.StaticPart setupSuggestionsJoinPoint = null;
  private static JoinPoint.StaticPart getTypeJoinPoint = null;
  private static JoinPoint.StaticPart isTemporaryJoinPoint = null;
  private static JoinPoint.StaticPart onConfigurationChangedJoinPoint = null;
  private static JoinPoint.StaticPart onCreateJoinPoint = null;
  private static JoinPoint.StaticPart openTypedAssetFileJoinPoint = null;
  private static JoinPoint.StaticPart queryJoinPoint = null;
  private static JoinPoint.StaticPart onLowMemoryJoinPoint = null;
  private static JoinPoint.StaticPart applyBatchJoinPoint = null;
  private static JoinPoint.StaticPart shutdownJoinPoint = null;
  private static JoinPoint.StaticPart openAssetFileJoinPoint = null;
  private static JoinPoint.StaticPart insertJoinPoint = null;
  private static JoinPoint.StaticPart onTrimMemoryJoinPoint = null;
  private static JoinPoint.StaticPart bulkInsertJoinPoint = null;
  private static JoinPoint.StaticPart queryWithSignalJoinPoint = null;
  private static JoinPoint.StaticPart openPipeHelperJoinPoint = null;
  private static JoinPoint.StaticPart updateJoinPoint = null;

  /**
   * The super_ctx_ methods call the superclass implementation directly. A super call is not
   * dispatched virtually, so they skip this class's intercepting overrides and never enter the
   * around advice. Each returns what the framework method returns and lets its exceptions through
   * unchanged.
   */
  public ContentProviderResult[] super_ctx_applyBatch(ArrayList<ContentProviderOperation> operations) throws OperationApplicationException {
    return super.applyBatch(operations);
  }

  public void super_ctx_attachInfo(Context context, ProviderInfo info) {
    super.attachInfo(context, info);
  }

  public int super_ctx_bulkInsert(Uri uri, ContentValues[] values) {
    return super.bulkInsert(uri, values);
  }

  public Bundle super_ctx_call(String method, String arg, Bundle extras) {
    return super.call(method, arg, extras);
  }

  public int super_ctx_delete(Uri uri, String selection, String[] selectionArgs) {
    return super.delete(uri, selection, selectionArgs);
  }

  public String[] super_ctx_getStreamTypes(Uri uri, String mimeTypeFilter) {
    return super.getStreamTypes(uri, mimeTypeFilter);
  }

  public String super_ctx_getType(Uri uri) {
    return super.getType(uri);
  }

  public Uri super_ctx_insert(Uri uri, ContentValues values) {
    return super.insert(uri, values);
  }

  public boolean super_ctx_isTemporary() {
    return super.isTemporary();
  }

  public void super_ctx_onConfigurationChanged(Configuration newConfig) {
    super.onConfigurationChanged(newConfig);
  }

  public boolean super_ctx_onCreate() {
    return super.onCreate();
  }

  public void super_ctx_onLowMemory() {
    super.onLowMemory();
  }

  public void super_ctx_onTrimMemory(int level) {
    super.onTrimMemory(level);
  }

  public AssetFileDescriptor super_ctx_openAssetFile(Uri uri, String mode) throws FileNotFoundException {
    return super.openAssetFile(uri, mode);
  }

  public ParcelFileDescriptor super_ctx_openFile(Uri uri, String mode) throws FileNotFoundException {
    return super.openFile(uri, mode);
  }

  public <T> ParcelFileDescriptor super_ctx_openPipeHelper(Uri uri, String mimeType, Bundle opts, T args, PipeDataWriter<T> func) throws FileNotFoundException {
    return super.openPipeHelper(uri, mimeType, opts, args, func);
  }

  public AssetFileDescriptor super_ctx_openTypedAssetFile(Uri uri, String mimeTypeFilter, Bundle opts) throws FileNotFoundException {
    return super.openTypedAssetFile(uri, mimeTypeFilter, opts);
  }

  public Cursor super_ctx_query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
    return super.query(uri, projection, selection, selectionArgs, sortOrder);
  }

  public Cursor super_ctx_query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder, CancellationSignal cancellationSignal) {
    return super.query(uri, projection, selection, selectionArgs, sortOrder, cancellationSignal);
  }

  /**
   * Public here, so a caller can set the superclass's suggestion authority and mode without
   * passing through the advice.
   */
  public void super_ctx_setupSuggestions(String authority, int mode) {
    super.setupSuggestions(authority, mode);
  }

  public void super_ctx_shutdown() {
    super.shutdown();
  }

  public int super_ctx_update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
    return super.update(uri, values, selection, selectionArgs);
  }

  // Framework implementations, reached from the around advice bodies below.
  public ContentProviderResult[] ctx_applyBatch(ArrayList<ContentProviderOperation> operations) throws OperationApplicationException {
    // Like the super_ctx_ methods, each ctx_ method calls super rather than this. Calling the
    // intercepting override instead would hand control back to the advice, which would reach the
    // same ctx_ method again and recurse without end.
    return super.applyBatch(operations);
  }

  public void ctx_attachInfo(Context context, ProviderInfo info) {
    super.attachInfo(context, info);
  }

  public int ctx_bulkInsert(Uri uri, ContentValues[] values) {
    return super.bulkInsert(uri, values);
  }

  public Bundle ctx_call(String method, String arg, Bundle extras) {
    return super.call(method, arg, extras);
  }

  public int ctx_delete(Uri uri, String selection, String[] selectionArgs) {
    return super.delete(uri, selection, selectionArgs);
  }

  public String[] ctx_getStreamTypes(Uri uri, String mimeTypeFilter) {
    return super.getStreamTypes(uri, mimeTypeFilter);
  }

  public String ctx_getType(Uri uri) {
    return super.getType(uri);
  }

  public Uri ctx_insert(Uri uri, ContentValues values) {
    return super.insert(uri, values);
  }

  /**
   * This method and ctx_setupSuggestions are protected. The static aroundBody methods of this
   * class can still call them.
   */
  protected boolean ctx_isTemporary() {
    return super.isTemporary();
  }

  public void ctx_onConfigurationChanged(Configuration newConfig) {
    super.onConfigurationChanged(newConfig);
  }

  public boolean ctx_onCreate() {
    // The framework learns the superclass onCreate result only after it travels back through
    // onCreate_aroundBody34, closure 35 and the advice.
    return super.onCreate();
  }

  public void ctx_onLowMemory() {
    super.onLowMemory();
  }

  public void ctx_onTrimMemory(int level) {
    super.onTrimMemory(level);
  }

  public AssetFileDescriptor ctx_openAssetFile(Uri uri, String mode) throws FileNotFoundException {
    return super.openAssetFile(uri, mode);
  }

  public ParcelFileDescriptor ctx_openFile(Uri uri, String mode) throws FileNotFoundException {
    return super.openFile(uri, mode);
  }

  public <T> ParcelFileDescriptor ctx_openPipeHelper(Uri uri, String mimeType, Bundle opts, T args, PipeDataWriter<T> func) throws FileNotFoundException {
    return super.openPipeHelper(uri, mimeType, opts, args, func);
  }

  public AssetFileDescriptor ctx_openTypedAssetFile(Uri uri, String mimeTypeFilter, Bundle opts) throws FileNotFoundException {
    return super.openTypedAssetFile(uri, mimeTypeFilter, opts);
  }

  public Cursor ctx_query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
    return super.query(uri, projection, selection, selectionArgs, sortOrder);
  }

  public Cursor ctx_query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder, CancellationSignal cancellationSignal) {
    return super.query(uri, projection, selection, selectionArgs, sortOrder, cancellationSignal);
  }

  protected void ctx_setupSuggestions(String authority, int mode) {
    super.setupSuggestions(authority, mode);
  }

  public void ctx_shutdown() {
    super.shutdown();
  }

  public int ctx_update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
    return super.update(uri, values, selection, selectionArgs);
  }

  static {
    // Runs once when the class is loaded, before any instance exists. Every static part is
    // therefore set before an intercepting override first passes it to Factory.makeJP.
    ajc$preClinit();
  }

  /**
   * Each static aroundBody method is the innermost step of the chain. A closure's run passes it
   * the provider and arguments, and it forwards them to the matching ctx_ method; the join point
   * parameter is accepted but never read. In the closures here, the body number is one lower than
   * the closure number: closure 41 calls applyBatch_aroundBody40, and closure 1 calls
   * openFile_aroundBody0.
   */
  static final ContentProviderResult[] applyBatch_aroundBody40(SearchRecentSuggestionsProvider provider, ArrayList operations, JoinPoint joinPoint) throws OperationApplicationException {
    return provider.ctx_applyBatch(operations);
  }

  static final void attachInfo_aroundBody24(SearchRecentSuggestionsProvider provider, Context context, ProviderInfo info, JoinPoint joinPoint) {
    provider.ctx_attachInfo(context, info);
  }

  static final int bulkInsert_aroundBody12(SearchRecentSuggestionsProvider provider, Uri uri, ContentValues[] values, JoinPoint joinPoint) {
    return provider.ctx_bulkInsert(uri, values);
  }

  static final Bundle call_aroundBody20(SearchRecentSuggestionsProvider provider, String method, String arg, Bundle extras, JoinPoint joinPoint) {
    return provider.ctx_call(method, arg, extras);
  }

  static final int delete_aroundBody22(SearchRecentSuggestionsProvider provider, Uri uri, String selection, String[] selectionArgs, JoinPoint joinPoint) {
    return provider.ctx_delete(uri, selection, selectionArgs);
  }

  static final String[] getStreamTypes_aroundBody2(SearchRecentSuggestionsProvider provider, Uri uri, String mimeTypeFilter, JoinPoint joinPoint) {
    return provider.ctx_getStreamTypes(uri, mimeTypeFilter);
  }

  static final String getType_aroundBody28(SearchRecentSuggestionsProvider provider, Uri uri, JoinPoint joinPoint) {
    return provider.ctx_getType(uri);
  }

  static final Uri insert_aroundBody8(SearchRecentSuggestionsProvider provider, Uri uri, ContentValues values, JoinPoint joinPoint) {
    return provider.ctx_insert(uri, values);
  }

  static final boolean isTemporary_aroundBody30(SearchRecentSuggestionsProvider provider, JoinPoint joinPoint) {
    return provider.ctx_isTemporary();
  }

  static final void onConfigurationChanged_aroundBody32(SearchRecentSuggestionsProvider provider, Configuration newConfig, JoinPoint joinPoint) {
    provider.ctx_onConfigurationChanged(newConfig);
  }

  static final boolean onCreate_aroundBody34(SearchRecentSuggestionsProvider provider, JoinPoint joinPoint) {
    return provider.ctx_onCreate();
  }

  static final void onLowMemory_aroundBody4(SearchRecentSuggestionsProvider provider, JoinPoint joinPoint) {
    provider.ctx_onLowMemory();
  }

  static final void onTrimMemory_aroundBody10(SearchRecentSuggestionsProvider provider, int level, JoinPoint joinPoint) {
    provider.ctx_onTrimMemory(level);
  }

  static final AssetFileDescriptor openAssetFile_aroundBody6(SearchRecentSuggestionsProvider provider, Uri uri, String mode, JoinPoint joinPoint) throws FileNotFoundException {
    return provider.ctx_openAssetFile(uri, mode);
  }

  static final ParcelFileDescriptor openFile_aroundBody0(SearchRecentSuggestionsProvider provider, Uri uri, String mode, JoinPoint joinPoint) throws FileNotFoundException {
    return provider.ctx_openFile(uri, mode);
  }

  /**
   * Takes the pipe arguments as Object and the writer as a raw PipeDataWriter, matching how the
   * closure pulls them from its Object array. The generic call to ctx_openPipeHelper then infers
   * its type parameter as Object.
   */
  static final ParcelFileDescriptor openPipeHelper_aroundBody16(SearchRecentSuggestionsProvider provider, Uri uri, String mimeType, Bundle opts, Object args, PipeDataWriter func, JoinPoint joinPoint) throws FileNotFoundException {
    return provider.ctx_openPipeHelper(uri, mimeType, opts, args, func);
  }

  static final AssetFileDescriptor openTypedAssetFile_aroundBody36(SearchRecentSuggestionsProvider provider, Uri uri, String mimeTypeFilter, Bundle opts, JoinPoint joinPoint) throws FileNotFoundException {
    return provider.ctx_openTypedAssetFile(uri, mimeTypeFilter, opts);
  }

  /**
   * There are two query bodies. aroundBody14 takes the CancellationSignal and calls the
   * six-argument ctx_query; aroundBody38 calls the five-argument one without it.
   */
  static final Cursor query_aroundBody14(SearchRecentSuggestionsProvider provider, Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder, CancellationSignal cancellationSignal, JoinPoint joinPoint) {
    return provider.ctx_query(uri, projection, selection, selectionArgs, sortOrder, cancellationSignal);
  }

  static final Cursor query_aroundBody38(SearchRecentSuggestionsProvider provider, Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder, JoinPoint joinPoint) {
    return provider.ctx_query(uri, projection, selection, selectionArgs, sortOrder);
  }

  static final void setupSuggestions_aroundBody26(SearchRecentSuggestionsProvider provider, String authority, int mode, JoinPoint joinPoint) {
    provider.ctx_setupSuggestions(authority, mode);
  }

  static final void shutdown_aroundBody42(SearchRecentSuggestionsProvider provider, JoinPoint joinPoint) {
    provider.ctx_shutdown();
  }

  static final int update_aroundBody18(SearchRecentSuggestionsProvider provider, Uri uri, ContentValues values, String selection, String[] selectionArgs, JoinPoint joinPoint) {
    return provider.ctx_update(uri, values, selection, selectionArgs);
  }

  private static void ajc$preClinit() {
    // One Factory serves all the static parts. Each makeMethodSig call lists, in order: the
    // modifier bits (1 is Modifier.PUBLIC), the method name, the declaring class, the parameter
    // types joined by colons, the parameter names arg0, arg1 and so on, the thrown exception types
    // (empty in every call here) and the return type. Array types use JVM descriptor form, so
    // String[] is written [Ljava.lang.String;.
    Factory factory = new Factory("<Unknown>", SearchRecentSuggestionsProvider.class);
    openFileJoinPoint = factory.makeSJP("method-execution", factory.makeMethodSig("1", "openFile", "draleVel.android.content.SearchRecentSuggestionsProvider", "android.net.Uri:java.lang.String", "arg0:arg1", "", "android.os.ParcelFileDescriptor"), 0);
    getStreamTypesJoinPoint = factory.makeSJP("method-execution", factory.makeMethodSig("1", "getStreamTypes", "draleVel.android.content.SearchRecentSuggestionsProvider", "android.net.Uri:java.lang.String", "arg0:arg1", "", "[Ljava.lang.String;"), 0);
    callJoinPoint = factory.makeSJP("method-execution", factory.makeMethodSig("1", "call", "draleVel.android.content.SearchRecentSuggestionsProvider", "java.lang.String:java.lang.String:android.os.Bundle", "arg0:arg1:arg2", "", "android.os.Bundle"), 0);
    deleteJoinPoint = factory.makeSJP("method-execution", factory.makeMethodSig("1", "delete", "draleVel.android.content.SearchRecentSuggestionsProvider", "android.net.Uri:java.lang.String:[Ljava.lang.String;", "arg0:arg1:arg2", "", "int"), 0);
    attachInfoJoinPoint = factory.makeSJP("method-execution", factory.makeMethodSig("1", "attachInfo", "draleVel.android.content.SearchRecentSuggestionsProvider", "android.content.Context:android.content.pm.ProviderInfo", "arg0:arg1", "", "void"), 0);
    setupSuggestionsJoinPoint = factory.makeSJP("method-execution", factory.makeMethodSig("1", "setupSuggestions", "draleVel.android.content.SearchRecentSuggestionsProvider", "java.lang.String:int", "arg0:arg1", "", "void"), 0);
    getTypeJoinPoint = factory.makeSJP("method-execution", factory.makeMethodSig("1", "getType", "draleVel.android.content.SearchRecentSuggestionsProvider", "android.net.Uri", "arg0", "", "java.lang.String"), 0);
    isTemporaryJoinPoint = factory.makeSJP("method-execution", factory.makeMethodSig("1", "isTemporary", "draleVel.android.content.SearchRecentSuggestionsProvider", "", "", "", "boolean"), 0);
    onConfigurationChangedJoinPoint = factory.makeSJP("method-execution", factory.makeMethodSig("1", "onConfigurationChanged", "draleVel.android.content.SearchRecentSuggestionsProvider", "android.content.res.Configuration", "arg0", "", "void"), 0);
    onCreateJoinPoint = factory.makeSJP("method-execution", factory.makeMethodSig("1", "onCreate", "draleVel.android.content.SearchRecentSuggestionsProvider", "", "", "", "boolean"), 0);
    openTypedAssetFileJoinPoint = factory.makeSJP("method-execution", factory.makeMethodSig("1", "openTypedAssetFile", "draleVel.android.content.SearchRecentSuggestionsProvider", "android.net.Uri:java.lang.String:android.os.Bundle", "arg0:arg1:arg2", "", "android.content.res.AssetFileDescriptor"), 0);
    // Both query static parts carry the name query. Only the parameter list, with or without
    // android.os.CancellationSignal at the end, tells them apart.
    queryJoinPoint = factory.makeSJP("method-execution", factory.makeMethodSig("1", "query", "draleVel.android.content.SearchRecentSuggestionsProvider", "android.net.Uri:[Ljava.lang.String;:java.lang.String:[Ljava.lang.String;:java.lang.String", "arg0:arg1:arg2:arg3:arg4", "", "android.database.Cursor"), 0);
    onLowMemoryJoinPoint = factory.makeSJP("method-execution", factory.makeMethodSig("1", "onLowMemory", "draleVel.android.content.SearchRecentSuggestionsProvider", "", "", "", "void"), 0);
    // The operation list is recorded as the raw type java.util.ArrayList, because generic type
    // arguments are not part of the signature string.
    applyBatchJoinPoint = factory.makeSJP("method-execution", factory.makeMethodSig("1", "applyBatch", "draleVel.android.content.SearchRecentSuggestionsProvider", "java.util.ArrayList", "arg0", "", "[Landroid.content.ContentProviderResult;"), 0);
    shutdownJoinPoint = factory.makeSJP("method-execution", factory.makeMethodSig("1", "shutdown", "draleVel.android.content.SearchRecentSuggestionsProvider", "", "", "", "void"), 0);
    openAssetFileJoinPoint = factory.makeSJP("method-execution", factory.makeMethodSig("1", "openAssetFile", "draleVel.android.content.SearchRecentSuggestionsProvider", "android.net.Uri:java.lang.String", "arg0:arg1", "", "android.content.res.AssetFileDescriptor"), 0);
    insertJoinPoint = factory.makeSJP("method-execution", factory.makeMethodSig("1", "insert", "draleVel.android.content.SearchRecentSuggestionsProvider", "android.net.Uri:android.content.ContentValues", "arg0:arg1", "", "android.net.Uri"), 0);
    onTrimMemoryJoinPoint = factory.makeSJP("method-execution", factory.makeMethodSig("1", "onTrimMemory", "draleVel.android.content.SearchRecentSuggestionsProvider", "int", "arg0", "", "void"), 0);
    bulkInsertJoinPoint = factory.makeSJP("method-execution", factory.makeMethodSig("1", "bulkInsert", "draleVel.android.content.SearchRecentSuggestionsProvider", "android.net.Uri:[Landroid.content.ContentValues;", "arg0:arg1", "", "int"), 0);
    queryWithSignalJoinPoint = factory.makeSJP("method-execution", factory.makeMethodSig("1", "query", "draleVel.android.content.SearchRecentSuggestionsProvider", "android.net.Uri:[Ljava.lang.String;:java.lang.String:[Ljava.lang.String;:java.lang.String:android.os.CancellationSignal", "arg0:arg1:arg2:arg3:arg4:arg5", "", "android.database.Cursor"), 0);
    // The type parameter of openPipeHelper is recorded as java.lang.Object. The nested writer type
    // uses its binary name, android.content.ContentProvider$PipeDataWriter.
    openPipeHelperJoinPoint = factory.makeSJP("method-execution", factory.makeMethodSig("1", "openPipeHelper", "draleVel.android.content.SearchRecentSuggestionsProvider", "android.net.Uri:java.lang.String:android.os.Bundle:java.lang.Object:android.content.ContentProvider$PipeDataWriter", "arg0:arg1:arg2:arg3:arg4", "", "android.os.ParcelFileDescriptor"), 0);
    updateJoinPoint = factory.makeSJP("method-execution", factory.makeMethodSig("1", "update", "draleVel.android.content.SearchRecentSuggestionsProvider", "android.net.Uri:android.content.ContentValues:java.lang.String:[Ljava.lang.String;", "arg0:arg1:arg2:arg3", "", "int"), 0);
  }

  /**
   * These six accessors read and write the three public fields declared further down, under the
   * names the Plugin aspect's inter-type members use. Each does a plain read or write and nothing
   * more.
   */
  public Object ajc$interFieldGet$com_pelvaro_APIContainment_aspects_Plugin$com_pelvaro_APIContainment_helper_ObjectContext$ctxLock() {
  return this.ctxLock;
}


  public CtxInvocationHandler ajc$interFieldGet$com_pelvaro_APIContainment_aspects_Plugin$com_pelvaro_APIContainment_helper_ObjectContext$handler() {
  return this.handler;
}


  public Object ajc$interFieldGet$com_pelvaro_APIContainment_aspects_Plugin$com_pelvaro_APIContainment_helper_ObjectContext$obj() {
  return this.obj;
}


  public void ajc$interFieldSet$com_pelvaro_APIContainment_aspects_Plugin$com_pelvaro_APIContainment_helper_ObjectContext$ctxLock(Object ctxLock) {
  this.ctxLock = ctxLock;
}


  public void ajc$interFieldSet$com_pelvaro_APIContainment_aspects_Plugin$com_pelvaro_APIContainment_helper_ObjectContext$handler(CtxInvocationHandler handler) {
  this.handler = handler;
}


  public void ajc$interFieldSet$com_pelvaro_APIContainment_aspects_Plugin$com_pelvaro_APIContainment_helper_ObjectContext$obj(Object obj) {
  this.obj = obj;
}


  /**
   * Per-instance state for ObjectContext, set up by the Plugin initializers called from the
   * constructor. handler holds a CtxInvocationHandler, while obj and ctxLock are untyped Objects.
   */
  public CtxInvocationHandler handler;


  public Object obj;


  public Object ctxLock;


  public SearchRecentSuggestionsProvider() {
    // super() runs first, so handler, obj and ctxLock hold null until the three Plugin
    // initializers below have run. Anything reached during the superclass constructor would still
    // see them unset.
    super();
    // Each Plugin initializer is given this instance. They run in the order handler, obj, ctxLock.
    Plugin.ajc$interFieldInit$com_pelvaro_APIContainment_aspects_Plugin$com_pelvaro_APIContainment_helper_ObjectContext$handler(this);
    Plugin.ajc$interFieldInit$com_pelvaro_APIContainment_aspects_Plugin$com_pelvaro_APIContainment_helper_ObjectContext$obj(this);
    Plugin.ajc$interFieldInit$com_pelvaro_APIContainment_aspects_Plugin$com_pelvaro_APIContainment_helper_ObjectContext$ctxLock(this);
  }

  // Intercepted entry points: each call is routed through the plugin's around advice.
  @InterceptMethod(
      wrap = true
  )
  public ContentProviderResult[] applyBatch(ArrayList<ContentProviderOperation> operations) {
    // The pattern every intercepting override follows: makeJP pairs the static part with this, as
    // both executing object and target, plus the call's arguments. Plugin.aspectOf returns the
    // aspect instance. The closure state puts this at index 0, the arguments in declaration order,
    // and the join point last. Each closure's run reads that layout back by index.
    JoinPoint joinPoint = Factory.makeJP(applyBatchJoinPoint, this, this, operations);
    Plugin plugin = Plugin.aspectOf();
    Object[] closureState = new Object[]{this, operations, joinPoint};
    // The advice returns Object, so the result is cast back to ContentProviderResult[]. Any other
    // object returned by the advice would make this cast throw ClassCastException.
    return (ContentProviderResult[])plugin.ajc$around$com_pelvaro_APIContainment_aspects_Plugin$1$b7c83d64(new SearchRecentSuggestionsProvider$AjcClosure41(closureState), joinPoint);
  }

  @InterceptMethod(
      wrap = true
  )
  public void attachInfo(Context context, ProviderInfo info) {
    // For a void method such as this, the value the advice returns is discarded.
    JoinPoint joinPoint = Factory.makeJP(attachInfoJoinPoint, this, this, context, info);
    Plugin plugin = Plugin.aspectOf();
    Object[] closureState = new Object[]{this, context, info, joinPoint};
    plugin.ajc$around$com_pelvaro_APIContainment_aspects_Plugin$1$b7c83d64(new SearchRecentSuggestionsProvider$AjcClosure25(closureState), joinPoint);
  }

  @InterceptMethod(
      wrap = true
  )
  public int bulkInsert(Uri uri, ContentValues[] values) {
    JoinPoint joinPoint = Factory.makeJP(bulkInsertJoinPoint, this, this, uri, values);
    Plugin plugin = Plugin.aspectOf();
    Object[] closureState = new Object[]{this, uri, values, joinPoint};
    // Conversions.intValue unboxes the advice's result. For example, if three rows are inserted,
    // closure 13 boxes the count as Integer 3 with Conversions.intObject, and it is unboxed here
    // back to 3.
    return Conversions.intValue(plugin.ajc$around$com_pelvaro_APIContainment_aspects_Plugin$1$b7c83d64(new SearchRecentSuggestionsProvider$AjcClosure13(closureState), joinPoint));
  }

  @InterceptMethod(
      wrap = true
  )
  public Bundle call(String method, String arg, Bundle extras) {
    // With three or more arguments, makeJP takes them as one Object array; the one- and
    // two-argument overrides pass them individually.
    JoinPoint joinPoint = Factory.makeJP(callJoinPoint, this, this, new Object[]{method, arg, extras});
    Plugin plugin = Plugin.aspectOf();
    Object[] closureState = new Object[]{this, method, arg, extras, joinPoint};
    return (Bundle)plugin.ajc$around$com_pelvaro_APIContainment_aspects_Plugin$1$b7c83d64(new SearchRecentSuggestionsProvider$AjcClosure21(closureState), joinPoint);
  }

  @InterceptMethod(
      wrap = true
  )
  public int delete(Uri uri, String selection, String[] selectionArgs) {
    // The join point's argument array and the closure state list the same three values in the same
    // order. The state array adds this in front and the join point at the end, which is where
    // closure 23 reads them.
    JoinPoint joinPoint = Factory.makeJP(deleteJoinPoint, this, this, new Object[]{uri, selection, selectionArgs});
    Plugin plugin = Plugin.aspectOf();
    Object[] closureState = new Object[]{this, uri, selection, selectionArgs, joinPoint};
    return Conversions.intValue(plugin.ajc$around$com_pelvaro_APIContainment_aspects_Plugin$1$b7c83d64(new SearchRecentSuggestionsProvider$AjcClosure23(closureState), joinPoint));
  }

  public Object getContext_2() {
    // Delegates to the Plugin aspect's getContext with this as the ObjectContext. It does not
    // override ContentProvider.getContext(), which is left as inherited.
    return Plugin.ajc$interMethod$com_pelvaro_APIContainment_aspects_Plugin$com_pelvaro_APIContainment_helper_ObjectContext$getContext(this);
  }

  public CtxInvocationHandler getHandler(String name) {
    // Delegates to the aspect with this and the given name; the lookup itself happens in Plugin.
    return Plugin.ajc$interMethod$com_pelvaro_APIContainment_aspects_Plugin$com_pelvaro_APIContainment_helper_ObjectContext$getHandler(this, name);
  }

  @InterceptMethod(
      wrap = true
  )
  public String[] getStreamTypes(Uri uri, String mimeTypeFilter) {
    // Two arguments, so makeJP takes them individually. The String array the advice returns is
    // cast back without conversion.
    JoinPoint joinPoint = Factory.makeJP(getStreamTypesJoinPoint, this, this, uri, mimeTypeFilter);
    Plugin plugin = Plugin.aspectOf();
    Object[] closureState = new Object[]{this, uri, mimeTypeFilter, joinPoint};
    return (String[])plugin.ajc$around$com_pelvaro_APIContainment_aspects_Plugin$1$b7c83d64(new SearchRecentSuggestionsProvider$AjcClosure3(closureState), joinPoint);
  }

  @InterceptMethod(
      wrap = true
  )
  public String getType(Uri uri) {
    JoinPoint joinPoint = Factory.makeJP(getTypeJoinPoint, this, this, uri);
    Plugin plugin = Plugin.aspectOf();
    Object[] closureState = new Object[]{this, uri, joinPoint};
    return (String)plugin.ajc$around$com_pelvaro_APIContainment_aspects_Plugin$1$b7c83d64(new SearchRecentSuggestionsProvider$AjcClosure29(closureState), joinPoint);
  }

  @InterceptMethod(
      wrap = true
  )
  public Uri insert(Uri uri, ContentValues values) {
    JoinPoint joinPoint = Factory.makeJP(insertJoinPoint, this, this, uri, values);
    Plugin plugin = Plugin.aspectOf();
    Object[] closureState = new Object[]{this, uri, values, joinPoint};
    return (Uri)plugin.ajc$around$com_pelvaro_APIContainment_aspects_Plugin$1$b7c83d64(new SearchRecentSuggestionsProvider$AjcClosure9(closureState), joinPoint);
  }

  @InterceptMethod(
      wrap = true
  )
  public boolean isTemporary() {
    JoinPoint joinPoint = Factory.makeJP(isTemporaryJoinPoint, this, this);
    Plugin plugin = Plugin.aspectOf();
    Object[] closureState = new Object[]{this, joinPoint};
    // Conversions.booleanValue turns the advice's Boolean back into the primitive result; closure
    // 31 produces that Boolean with Conversions.booleanObject.
    return Conversions.booleanValue(plugin.ajc$around$com_pelvaro_APIContainment_aspects_Plugin$1$b7c83d64(new SearchRecentSuggestionsProvider$AjcClosure31(closureState), joinPoint));
  }

  @InterceptMethod(
      wrap = true
  )
  public void onConfigurationChanged(Configuration newConfig) {
    JoinPoint joinPoint = Factory.makeJP(onConfigurationChangedJoinPoint, this, this, newConfig);
    Plugin plugin = Plugin.aspectOf();
    Object[] closureState = new Object[]{this, newConfig, joinPoint};
    plugin.ajc$around$com_pelvaro_APIContainment_aspects_Plugin$1$b7c83d64(new SearchRecentSuggestionsProvider$AjcClosure33(closureState), joinPoint);
  }

  @InterceptMethod(
      wrap = true
  )
  public boolean onCreate() {
    JoinPoint joinPoint = Factory.makeJP(onCreateJoinPoint, this, this);
    Plugin plugin = Plugin.aspectOf();
    Object[] closureState = new Object[]{this, joinPoint};
    // The provider's creation result passes back through the advice, so the Boolean the advice
    // returns is what the framework is told.
    return Conversions.booleanValue(plugin.ajc$around$com_pelvaro_APIContainment_aspects_Plugin$1$b7c83d64(new SearchRecentSuggestionsProvider$AjcClosure35(closureState), joinPoint));
  }

  @InterceptMethod(
      wrap = true
  )
  public void onLowMemory() {
    JoinPoint joinPoint = Factory.makeJP(onLowMemoryJoinPoint, this, this);
    Plugin plugin = Plugin.aspectOf();
    Object[] closureState = new Object[]{this, joinPoint};
    // No arguments, so the state holds only this and the join point, and makeJP gets just the
    // static part, this and this.
    plugin.ajc$around$com_pelvaro_APIContainment_aspects_Plugin$1$b7c83d64(new SearchRecentSuggestionsProvider$AjcClosure5(closureState), joinPoint);
  }

  @InterceptMethod(
      wrap = true
  )
  public void onTrimMemory(int level) {
    // The level is boxed with Conversions.intObject twice, once for the join point's arguments and
    // once for the closure state. Closure 11 unboxes the state copy at index 1.
    JoinPoint joinPoint = Factory.makeJP(onTrimMemoryJoinPoint, this, this, Conversions.intObject(level));
    Plugin plugin = Plugin.aspectOf();
    Object[] closureState = new Object[]{this, Conversions.intObject(level), joinPoint};
    plugin.ajc$around$com_pelvaro_APIContainment_aspects_Plugin$1$b7c83d64(new SearchRecentSuggestionsProvider$AjcClosure11(closureState), joinPoint);
  }

  @InterceptMethod(
      wrap = true
  )
  public AssetFileDescriptor openAssetFile(Uri uri, String mode) {
    JoinPoint joinPoint = Factory.makeJP(openAssetFileJoinPoint, this, this, uri, mode);
    Plugin plugin = Plugin.aspectOf();
    Object[] closureState = new Object[]{this, uri, mode, joinPoint};
    return (AssetFileDescriptor)plugin.ajc$around$com_pelvaro_APIContainment_aspects_Plugin$1$b7c83d64(new SearchRecentSuggestionsProvider$AjcClosure7(closureState), joinPoint);
  }

  @InterceptMethod(
      wrap = true
  )
  public ParcelFileDescriptor openFile(Uri uri, String mode) {
    JoinPoint joinPoint = Factory.makeJP(openFileJoinPoint, this, this, uri, mode);
    Plugin plugin = Plugin.aspectOf();
    Object[] closureState = new Object[]{this, uri, mode, joinPoint};
    // Closure 1 reads the Uri and mode at indexes 1 and 2, and the join point at index 3.
    return (ParcelFileDescriptor)plugin.ajc$around$com_pelvaro_APIContainment_aspects_Plugin$1$b7c83d64(new SearchRecentSuggestionsProvider$AjcClosure1(closureState), joinPoint);
  }

  @InterceptMethod(
      wrap = true
  )
  public <T> ParcelFileDescriptor openPipeHelper(Uri uri, String mimeType, Bundle opts, T args, PipeDataWriter<T> func) {
    // The generic pipe arguments and writer travel as plain Objects in both arrays. Closure 17
    // reads the pipe arguments untyped and casts the writer to the raw PipeDataWriter, so the type
    // parameter is not checked at run time.
    JoinPoint joinPoint = Factory.makeJP(openPipeHelperJoinPoint, this, this, new Object[]{uri, mimeType, opts, args, func});
    Plugin plugin = Plugin.aspectOf();
    Object[] closureState = new Object[]{this, uri, mimeType, opts, args, func, joinPoint};
    return (ParcelFileDescriptor)plugin.ajc$around$com_pelvaro_APIContainment_aspects_Plugin$1$b7c83d64(new SearchRecentSuggestionsProvider$AjcClosure17(closureState), joinPoint);
  }

  @InterceptMethod(
      wrap = true
  )
  public AssetFileDescriptor openTypedAssetFile(Uri uri, String mimeTypeFilter, Bundle opts) {
    JoinPoint joinPoint = Factory.makeJP(openTypedAssetFileJoinPoint, this, this, new Object[]{uri, mimeTypeFilter, opts});
    Plugin plugin = Plugin.aspectOf();
    Object[] closureState = new Object[]{this, uri, mimeTypeFilter, opts, joinPoint};
    // Closure 37 expects this exact five-slot layout, with the options Bundle at index 3 and the
    // join point at index 4.
    return (AssetFileDescriptor)plugin.ajc$around$com_pelvaro_APIContainment_aspects_Plugin$1$b7c83d64(new SearchRecentSuggestionsProvider$AjcClosure37(closureState), joinPoint);
  }

  @InterceptMethod(
      wrap = true
  )
  public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
    // The five-argument query builds its join point from queryJoinPoint and uses closure 39. The
    // six-argument overload below uses queryWithSignalJoinPoint and closure 15, so the two paths
    // never share a static part or closure.
    JoinPoint joinPoint = Factory.makeJP(queryJoinPoint, this, this, new Object[]{uri, projection, selection, selectionArgs, sortOrder});
    Plugin plugin = Plugin.aspectOf();
    Object[] closureState = new Object[]{this, uri, projection, selection, selectionArgs, sortOrder, joinPoint};
    return (Cursor)plugin.ajc$around$com_pelvaro_APIContainment_aspects_Plugin$1$b7c83d64(new SearchRecentSuggestionsProvider$AjcClosure39(closureState), joinPoint);
  }

  @InterceptMethod(
      wrap = true
  )
  public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder, CancellationSignal cancellationSignal) {
    JoinPoint joinPoint = Factory.makeJP(queryWithSignalJoinPoint, this, this, new Object[]{uri, projection, selection, selectionArgs, sortOrder, cancellationSignal});
    Plugin plugin = Plugin.aspectOf();
    // The CancellationSignal is the sixth argument, so the join point lands at index 7 of the
    // state array.
    Object[] closureState = new Object[]{this, uri, projection, selection, selectionArgs, sortOrder, cancellationSignal, joinPoint};
    return (Cursor)plugin.ajc$around$com_pelvaro_APIContainment_aspects_Plugin$1$b7c83d64(new SearchRecentSuggestionsProvider$AjcClosure15(closureState), joinPoint);
  }

  public void setContext(Object context) {
    // Delegates to the aspect with this and the given context object.
    Plugin.ajc$interMethod$com_pelvaro_APIContainment_aspects_Plugin$com_pelvaro_APIContainment_helper_ObjectContext$setContext(this, context);
  }

  public void setHandler(String name, CtxInvocationHandler handler) {
    // Delegates to the aspect with this, the name and the handler.
    Plugin.ajc$interMethod$com_pelvaro_APIContainment_aspects_Plugin$com_pelvaro_APIContainment_helper_ObjectContext$setHandler(this, name, handler);
  }

  @InterceptMethod(
      wrap = true
  )
  public void setupSuggestions(String authority, int mode) {
    // Like onTrimMemory, the mode is boxed once for the join point and once for the state. Closure
    // 27 reads the authority at index 1 and unboxes the mode at index 2.
    JoinPoint joinPoint = Factory.makeJP(setupSuggestionsJoinPoint, this, this, authority, Conversions.intObject(mode));
    Plugin plugin = Plugin.aspectOf();
    Object[] closureState = new Object[]{this, authority, Conversions.intObject(mode), joinPoint};
    plugin.ajc$around$com_pelvaro_APIContainment_aspects_Plugin$1$b7c83d64(new SearchRecentSuggestionsProvider$AjcClosure27(closureState), joinPoint);
  }

  @InterceptMethod(
      wrap = true
  )
  public void shutdown() {
    JoinPoint joinPoint = Factory.makeJP(shutdownJoinPoint, this, this);
    Plugin plugin = Plugin.aspectOf();
    Object[] closureState = new Object[]{this, joinPoint};
    // No arguments; the state holds only this and the join point, and the advice's return value is
    // discarded.
    plugin.ajc$around$com_pelvaro_APIContainment_aspects_Plugin$1$b7c83d64(new SearchRecentSuggestionsProvider$AjcClosure43(closureState), joinPoint);
  }

  @InterceptMethod(
      wrap = true
  )
  public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
    JoinPoint joinPoint = Factory.makeJP(updateJoinPoint, this, this, new Object[]{uri, values, selection, selectionArgs});
    Plugin plugin = Plugin.aspectOf();
    Object[] closureState = new Object[]{this, uri, values, selection, selectionArgs, joinPoint};
    // The four arguments go to makeJP as one array. The updated-row count comes back as closure
    // 19's boxed Integer and is unboxed here; for example, two matched rows return 2.
    return Conversions.intValue(plugin.ajc$around$com_pelvaro_APIContainment_aspects_Plugin$1$b7c83d64(new SearchRecentSuggestionsProvider$AjcClosure19(closureState), joinPoint));
  }
}
