/*
 * Routes each ContentProvider method that this subclass of the Android test MockContentProvider
 * overrides through the Plugin aspect's around advice before the inherited code runs. An override
 * builds a JoinPoint from a static part that initJoinPoints sets up once. It packs itself, its
 * arguments and that join point into a state array, and passes a closure over the array to Plugin.
 * If the advice proceeds, the closure calls a static X_aroundBodyN method, which calls ctx_X,
 * which calls super.X. Plugin also keeps per-instance handler, obj and ctxLock fields here; each
 * constructor sets them up, and the ObjectContext accessors reach them.
 */
package draleVel.android.test.mock;

import android.content.ContentProviderOperation;
import android.content.ContentProviderResult;
import android.content.ContentValues;
import android.content.Context;
import android.content.pm.PathPermission;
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

import java.util.ArrayList;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.Conversions;
import org.aspectj.runtime.reflect.Factory;

@CtxPluginAnnotation(plugin="com.pelvaro.MAM.Android.ManagedApp.CtxContentProvider")
public class MockContentProvider extends android.test.mock.MockContentProvider implements ObjectContext {

   

    /**
     * Every intercepted override below follows this pattern. makeJP records this provider as both
     * the executing object and the target, along with the arguments. The around-advice method on
     * the Plugin aspect instance then receives a closure over the state array plus that join
     * point. Whatever the advice returns is cast to the declared type, so advice that returns some
     * other type fails here with ClassCastException.
     */
    @Override
    @InterceptMethod(wrap=true)
    public ContentProviderResult[] applyBatch(final ArrayList<ContentProviderOperation> operations){
        JoinPoint joinPoint = Factory.makeJP(MockContentProvider.applyBatchJoinPoint, this, this, operations);
        Plugin plugin = Plugin.aspectOf();
        // Slot order is fixed: 0 is the provider, 1 the operations list and 2 the join point. The
        // closure's run method casts by these indexes, so adding or reordering a parameter means
        // changing this array and the closure together.
        Object[] state = {this, operations, joinPoint};
        return (ContentProviderResult[]) plugin.ajc$around$com_pelvaro_APIContainment_aspects_Plugin$1$b7c83d64(new MockContentProvider$AjcClosure39(state), joinPoint);
    }
    
    
    /**
     * Reached through applyBatch_aroundBody38 once the advice proceeds. It must call super,
     * because calling applyBatch here would enter the advice again and recurse without end.
     */
    public  ContentProviderResult[] ctx_applyBatch(final ArrayList<ContentProviderOperation> operations){
        return super.applyBatch(operations);
    }
    
    /**
     * Also calls the inherited applyBatch directly and skips the advice. Every super_ctx_ method
     * below does the same for its own method, just like its ctx_ counterpart.
     */
    public  ContentProviderResult[] super_ctx_applyBatch(final ArrayList<ContentProviderOperation> operations){
        return super.applyBatch(operations);
    }


    /**
     * This method is void, so the advice result is dropped. With two arguments, the two-argument
     * overload of makeJP is used instead of an Object array.
     */
    @Override
    @InterceptMethod(wrap=true)
    public void attachInfo(final Context context, final ProviderInfo info){
        JoinPoint joinPoint = Factory.makeJP(MockContentProvider.attachInfoJoinPoint, this, this, context, info);
        Plugin plugin = Plugin.aspectOf();
        Object[] state = {this, context, info, joinPoint};
        plugin.ajc$around$com_pelvaro_APIContainment_aspects_Plugin$1$b7c83d64(new MockContentProvider$AjcClosure25(state), joinPoint);
    }
    
    
    /**
     * Calls the inherited attachInfo from attachInfo_aroundBody24; the state slots are provider,
     * context, info and join point.
     */
    public  void ctx_attachInfo(final Context context, final ProviderInfo info){
        super.attachInfo(context, info);
    }
    
    public  void super_ctx_attachInfo(final Context context, final ProviderInfo info){
        super.attachInfo(context, info);
    }


    /**
     * The advice returns an Object, which Conversions.intValue unboxes. The closure boxes with
     * Conversions.intObject, so an inherited result of 3 travels as Integer 3 and comes back as
     * int 3.
     */
    @Override
    @InterceptMethod(wrap=true)
    public int bulkInsert(final Uri uri, final ContentValues[] valuesArray){
        JoinPoint joinPoint = Factory.makeJP(MockContentProvider.bulkInsertJoinPoint, this, this, uri, valuesArray);
        Plugin plugin = Plugin.aspectOf();
        Object[] state = {this, uri, valuesArray, joinPoint};
        return Conversions.intValue(plugin.ajc$around$com_pelvaro_APIContainment_aspects_Plugin$1$b7c83d64(new MockContentProvider$AjcClosure9(state), joinPoint));
    }
    
    
    /**
     * Target of bulkInsert_aroundBody8, which MockContentProvider$AjcClosure9 calls with slots 1
     * and 2 cast to Uri and ContentValues[].
     */
    public  int ctx_bulkInsert(final Uri uri, final ContentValues[] valuesArray){
        return super.bulkInsert(uri, valuesArray);
    }
    
    public  int super_ctx_bulkInsert(final Uri uri, final ContentValues[] valuesArray){
        return super.bulkInsert(uri, valuesArray);
    }


    /**
     * Three or more arguments go through the Object array overload of makeJP, unlike the one- and
     * two-argument wrappers above.
     */
    @Override
    @InterceptMethod(wrap=true)
    public Bundle call(final String method, final String arg, final Bundle extras){
        JoinPoint joinPoint = Factory.makeJP(MockContentProvider.callJoinPoint, this, this, new Object[] {method, arg, extras});
        Plugin plugin = Plugin.aspectOf();
        Object[] state = {this, method, arg, extras, joinPoint};
        return (Bundle) plugin.ajc$around$com_pelvaro_APIContainment_aspects_Plugin$1$b7c83d64(new MockContentProvider$AjcClosure21(state), joinPoint);
    }
    
    
    /**
     * call_aroundBody20 forwards here with the method, arg and extras that call stored in state
     * slots 1 to 3.
     */
    public  Bundle ctx_call(final String method, final String arg, final Bundle extras){
        return super.call(method, arg, extras);
    }
    
    public  Bundle super_ctx_call(final String method, final String arg, final Bundle extras){
        return super.call(method, arg, extras);
    }


    /**
     * The state layout (provider, uri, selection, selectionArgs, join point) matches the casts in
     * MockContentProvider$AjcClosure23, and the advice result is unboxed to the row count.
     */
    @Override
    @InterceptMethod(wrap=true)
    public int delete(final Uri uri, final String selection, final String[] selectionArgs){
        JoinPoint joinPoint = Factory.makeJP(MockContentProvider.deleteJoinPoint, this, this, new Object[] {uri, selection, selectionArgs});
        Plugin plugin = Plugin.aspectOf();
        Object[] state = {this, uri, selection, selectionArgs, joinPoint};
        return Conversions.intValue(plugin.ajc$around$com_pelvaro_APIContainment_aspects_Plugin$1$b7c83d64(new MockContentProvider$AjcClosure23(state), joinPoint));
    }
    
    
    /**
     * Calls the inherited delete; delete_aroundBody22 invokes it.
     */
    public  int ctx_delete(final Uri uri, final String selection, final String[] selectionArgs){
        return super.delete(uri, selection, selectionArgs);
    }
    
    public  int super_ctx_delete(final Uri uri, final String selection, final String[] selectionArgs){
        return super.delete(uri, selection, selectionArgs);
    }


    /**
     * Per-instance storage for the ObjectContext handler. Plugin sets its starting value in each
     * constructor and reads or writes it through the accessor pair below.
     */
    public CtxInvocationHandler handler;

    /**
     * These get and set accessors are how Plugin's ObjectContext declarations reach this class's
     * own fields; obj and ctxLock below use the same shape.
     */
    @Override
    public CtxInvocationHandler ajc$interFieldGet$com_pelvaro_APIContainment_aspects_Plugin$com_pelvaro_APIContainment_helper_ObjectContext$handler(){
        return handler;
    }

    @Override
    public void ajc$interFieldSet$com_pelvaro_APIContainment_aspects_Plugin$com_pelvaro_APIContainment_helper_ObjectContext$handler(CtxInvocationHandler handler){
        this.handler = handler;
    }

    /**
     * Second ObjectContext slot; Plugin initializes it in every constructor, and it is exposed
     * through the obj accessor pair.
     */
    public Object obj;

    @Override
    public Object ajc$interFieldGet$com_pelvaro_APIContainment_aspects_Plugin$com_pelvaro_APIContainment_helper_ObjectContext$obj(){
        return obj;
    }

    @Override
    public void ajc$interFieldSet$com_pelvaro_APIContainment_aspects_Plugin$com_pelvaro_APIContainment_helper_ObjectContext$obj(Object obj){
        this.obj = obj;
    }

    /**
     * Third ObjectContext slot. As with handler and obj, its starting value comes from Plugin
     * after the superclass constructor has run.
     */
    public Object ctxLock;

    @Override
    public Object ajc$interFieldGet$com_pelvaro_APIContainment_aspects_Plugin$com_pelvaro_APIContainment_helper_ObjectContext$ctxLock(){
        return ctxLock;
    }

    @Override
    public void ajc$interFieldSet$com_pelvaro_APIContainment_aspects_Plugin$com_pelvaro_APIContainment_helper_ObjectContext$ctxLock(Object ctxLock){
        this.ctxLock = ctxLock;
    }

    /**
     * Delegates to Plugin's getContext implementation for ObjectContext, passing this provider. It
     * is a separate method from the inherited ContentProvider.getContext.
     */
    @Override
    public Object getContext_2(){
        return Plugin.ajc$interMethod$com_pelvaro_APIContainment_aspects_Plugin$com_pelvaro_APIContainment_helper_ObjectContext$getContext(MockContentProvider.this);
    }

    /**
     * Stores a context through Plugin's ObjectContext setContext implementation for this provider.
     */
    @Override
    public void setContext(Object context){
        Plugin.ajc$interMethod$com_pelvaro_APIContainment_aspects_Plugin$com_pelvaro_APIContainment_helper_ObjectContext$setContext(MockContentProvider.this, context);
    }

    /**
     * Registers a handler under a method name through Plugin; getHandler looks a handler up by
     * such a name.
     */
    @Override
    public void setHandler(String methodName, CtxInvocationHandler handler){
        Plugin.ajc$interMethod$com_pelvaro_APIContainment_aspects_Plugin$com_pelvaro_APIContainment_helper_ObjectContext$setHandler(MockContentProvider.this, methodName, handler);
    }

    @Override
    public CtxInvocationHandler getHandler(String methodName){
        return Plugin.ajc$interMethod$com_pelvaro_APIContainment_aspects_Plugin$com_pelvaro_APIContainment_helper_ObjectContext$getHandler(MockContentProvider.this, methodName);
    }

    /**
     * Two-argument wrapper whose result is cast to String[]. getStreamTypes_aroundBody2 is the
     * static body that ends in ctx_getStreamTypes.
     */
    @Override
    @InterceptMethod(wrap=true)
    public String[] getStreamTypes(final Uri uri, final String mimeTypeFilter){
        JoinPoint joinPoint = Factory.makeJP(MockContentProvider.getStreamTypesJoinPoint, this, this, uri, mimeTypeFilter);
        Plugin plugin = Plugin.aspectOf();
        Object[] state = {this, uri, mimeTypeFilter, joinPoint};
        return (String[]) plugin.ajc$around$com_pelvaro_APIContainment_aspects_Plugin$1$b7c83d64(new MockContentProvider$AjcClosure3(state), joinPoint);
    }
    
    
    public  String[] ctx_getStreamTypes(final Uri uri, final String mimeTypeFilter){
        return super.getStreamTypes(uri, mimeTypeFilter);
    }
    
    public  String[] super_ctx_getStreamTypes(final Uri uri, final String mimeTypeFilter){
        return super.getStreamTypes(uri, mimeTypeFilter);
    }


    /**
     * Single-argument wrapper; a null from the advice passes the String cast and is returned as
     * null.
     */
    @Override
    @InterceptMethod(wrap=true)
    public String getType(final Uri uri){
        JoinPoint joinPoint = Factory.makeJP(MockContentProvider.getTypeJoinPoint, this, this, uri);
        Plugin plugin = Plugin.aspectOf();
        Object[] state = {this, uri, joinPoint};
        return (String) plugin.ajc$around$com_pelvaro_APIContainment_aspects_Plugin$1$b7c83d64(new MockContentProvider$AjcClosure27(state), joinPoint);
    }
    
    
    public  String ctx_getType(final Uri uri){
        return super.getType(uri);
    }
    
    public  String super_ctx_getType(final Uri uri){
        return super.getType(uri);
    }


    /**
     * Returns whatever Uri the advice produces; the inherited insert is reached through
     * insert_aroundBody10 and ctx_insert.
     */
    @Override
    @InterceptMethod(wrap=true)
    public Uri insert(final Uri uri, final ContentValues values){
        JoinPoint joinPoint = Factory.makeJP(MockContentProvider.insertJoinPoint, this, this, uri, values);
        Plugin plugin = Plugin.aspectOf();
        Object[] state = {this, uri, values, joinPoint};
        return (Uri) plugin.ajc$around$com_pelvaro_APIContainment_aspects_Plugin$1$b7c83d64(new MockContentProvider$AjcClosure11(state), joinPoint);
    }
    
    
    public  Uri ctx_insert(final Uri uri, final ContentValues values){
        return super.insert(uri, values);
    }
    
    public  Uri super_ctx_insert(final Uri uri, final ContentValues values){
        return super.insert(uri, values);
    }


    /**
     * With no arguments, makeJP takes only the static part, this and the target. The boolean comes
     * back boxed by MockContentProvider$AjcClosure29 and is unboxed by Conversions.booleanValue.
     */
    @Override
    @InterceptMethod(wrap=true)
    public boolean isTemporary(){
        JoinPoint joinPoint = Factory.makeJP(MockContentProvider.isTemporaryJoinPoint, this, this);
        Plugin plugin = Plugin.aspectOf();
        Object[] state = {this, joinPoint};
        return Conversions.booleanValue(plugin.ajc$around$com_pelvaro_APIContainment_aspects_Plugin$1$b7c83d64(new MockContentProvider$AjcClosure29(state), joinPoint));
    }
    
    /**
     * Protected, unlike the other ctx_ methods, yet still callable from isTemporary_aroundBody28
     * because that static method lives in the same class.
     */
    protected boolean ctx_isTemporary(){
        return super.isTemporary();
    }
    
    public boolean super_ctx_isTemporary(){
        return super.isTemporary();
    }


    /**
     * Void wrapper with one argument; the state slots are provider, newConfig and join point.
     */
    @Override
    @InterceptMethod(wrap=true)
    public void onConfigurationChanged(final Configuration newConfig){
        JoinPoint joinPoint = Factory.makeJP(MockContentProvider.onConfigurationChangedJoinPoint, this, this, newConfig);
        Plugin plugin = Plugin.aspectOf();
        Object[] state = {this, newConfig, joinPoint};
        plugin.ajc$around$com_pelvaro_APIContainment_aspects_Plugin$1$b7c83d64(new MockContentProvider$AjcClosure31(state), joinPoint);
    }
    
    
    public  void ctx_onConfigurationChanged(final Configuration newConfig){
        super.onConfigurationChanged(newConfig);
    }
    
    public  void super_ctx_onConfigurationChanged(final Configuration newConfig){
        super.onConfigurationChanged(newConfig);
    }


    /**
     * This lifecycle entry also goes through the advice. Its boolean result travels boxed through
     * MockContentProvider$AjcClosure33 and onCreate_aroundBody32 before Conversions.booleanValue
     * unboxes it.
     */
    @Override
    @InterceptMethod(wrap=true)
    public boolean onCreate(){
        JoinPoint joinPoint = Factory.makeJP(MockContentProvider.onCreateJoinPoint, this, this);
        Plugin plugin = Plugin.aspectOf();
        Object[] state = {this, joinPoint};
        return Conversions.booleanValue(plugin.ajc$around$com_pelvaro_APIContainment_aspects_Plugin$1$b7c83d64(new MockContentProvider$AjcClosure33(state), joinPoint));
    }
    
    
    public  boolean ctx_onCreate(){
        return super.onCreate();
    }
    
    public  boolean super_ctx_onCreate(){
        return super.onCreate();
    }


    /**
     * No-argument void wrapper; the state array holds only the provider and the join point.
     */
    @Override
    @InterceptMethod(wrap=true)
    public void onLowMemory(){
        JoinPoint joinPoint = Factory.makeJP(MockContentProvider.onLowMemoryJoinPoint, this, this);
        Plugin plugin = Plugin.aspectOf();
        Object[] state = {this, joinPoint};
        plugin.ajc$around$com_pelvaro_APIContainment_aspects_Plugin$1$b7c83d64(new MockContentProvider$AjcClosure7(state), joinPoint);
    }
    
    
    public  void ctx_onLowMemory(){
        super.onLowMemory();
    }
    
    public  void super_ctx_onLowMemory(){
        super.onLowMemory();
    }


    /**
     * The int level is boxed twice: once as the join point argument and once for state slot 1,
     * which MockContentProvider$AjcClosure13 unboxes with Conversions.intValue. A level of 5
     * reaches super.onTrimMemory as 5.
     */
    @Override
    @InterceptMethod(wrap=true)
    public void onTrimMemory(final int level){
        JoinPoint joinPoint = Factory.makeJP(MockContentProvider.onTrimMemoryJoinPoint, this, this, Conversions.intObject(level));
        Plugin plugin = Plugin.aspectOf();
        Object[] state = {this, Conversions.intObject(level), joinPoint};
        plugin.ajc$around$com_pelvaro_APIContainment_aspects_Plugin$1$b7c83d64(new MockContentProvider$AjcClosure13(state), joinPoint);
    }
    
    
    public  void ctx_onTrimMemory(final int level){
        super.onTrimMemory(level);
    }
    
    public  void super_ctx_onTrimMemory(final int level){
        super.onTrimMemory(level);
    }


    /**
     * Two-argument wrapper returning AssetFileDescriptor; any exception the inherited method
     * throws reaches the caller unchanged through ctx_openAssetFile.
     */
    @Override
    @InterceptMethod(wrap=true)
    public AssetFileDescriptor openAssetFile(final Uri uri, final String mode){
        JoinPoint joinPoint = Factory.makeJP(MockContentProvider.openAssetFileJoinPoint, this, this, uri, mode);
        Plugin plugin = Plugin.aspectOf();
        Object[] state = {this, uri, mode, joinPoint};
        return (AssetFileDescriptor) plugin.ajc$around$com_pelvaro_APIContainment_aspects_Plugin$1$b7c83d64(new MockContentProvider$AjcClosure5(state), joinPoint);
    }
    
    
    /**
     * This method declares no checked exceptions, so the inherited call is wrapped: any Throwable
     * is handed to rethrow$, which throws that same object. The leading throw tells the compiler
     * that nothing follows and no return is needed.
     */
    public  AssetFileDescriptor ctx_openAssetFile(final Uri uri, final String mode){
        try {
            return super.openAssetFile(uri, mode);
        } catch (final Throwable e) {
            throw rethrow$(e);
        }
    }
    
    /**
     * Same rethrow handling as ctx_openAssetFile, around the same inherited call.
     */
    public  AssetFileDescriptor super_ctx_openAssetFile(final Uri uri, final String mode){
        try {
            return super.openAssetFile(uri, mode);
        } catch (final Throwable e) {
            throw rethrow$(e);
        }
    }


    /**
     * Uses MockContentProvider$AjcClosure1 and the static part openFileJoinPoint, whose recorded
     * signature has Uri and String parameters.
     */
    @Override
    @InterceptMethod(wrap=true)
    public ParcelFileDescriptor openFile(final Uri uri, final String mode){
        JoinPoint joinPoint = Factory.makeJP(MockContentProvider.openFileJoinPoint, this, this, uri, mode);
        Plugin plugin = Plugin.aspectOf();
        Object[] state = {this, uri, mode, joinPoint};
        return (ParcelFileDescriptor) plugin.ajc$around$com_pelvaro_APIContainment_aspects_Plugin$1$b7c83d64(new MockContentProvider$AjcClosure1(state), joinPoint);
    }
    
    
    /**
     * Catches any Throwable from the inherited openFile and passes it on undeclared through
     * rethrow$, the same pattern as ctx_openAssetFile.
     */
    public  ParcelFileDescriptor ctx_openFile(final Uri uri, final String mode){
        try {
            return super.openFile(uri, mode);
        } catch (final Throwable e) {
            throw rethrow$(e);
        }
    }
    
    public  ParcelFileDescriptor super_ctx_openFile(final Uri uri, final String mode){
        try {
            return super.openFile(uri, mode);
        } catch (final Throwable e) {
            throw rethrow$(e);
        }
    }


    /**
     * Generic over T. args travels as a plain Object in both the join point and state slot 4, and
     * func as the PipeDataWriter type nested in ContentProvider, as the recorded signature in
     * initJoinPoints shows.
     */
    @Override
    @InterceptMethod(wrap=true)
    public <T>ParcelFileDescriptor openPipeHelper(final Uri uri, final String mimeType, final Bundle opts, final T args, final PipeDataWriter<T> func)
{
        JoinPoint joinPoint = Factory.makeJP(MockContentProvider.openPipeHelperJoinPoint, this, this, new Object[] {uri, mimeType, opts, args, func});
        Plugin plugin = Plugin.aspectOf();
        Object[] state = {this, uri, mimeType, opts, args, func, joinPoint};
        return (ParcelFileDescriptor) plugin.ajc$around$com_pelvaro_APIContainment_aspects_Plugin$1$b7c83d64(new MockContentProvider$AjcClosure17(state), joinPoint);
    }
    
    
    /**
     * The type parameter is kept here so the call to super.openPipeHelper type-checks;
     * openPipeHelper_aroundBody16 calls it with raw types.
     */
    public <T>ParcelFileDescriptor ctx_openPipeHelper(final Uri uri, final String mimeType, final Bundle opts, final T args, final PipeDataWriter<T> func){
        try {
            return super.openPipeHelper(uri, mimeType, opts, args, func);
        } catch (final Throwable e) {
            throw rethrow$(e);
        }
    }
    
    public <T>ParcelFileDescriptor super_ctx_openPipeHelper(final Uri uri, final String mimeType, final Bundle opts, final T args, final PipeDataWriter<T> func){
        try {
            return super.openPipeHelper(uri, mimeType, opts, args, func);
        } catch (final Throwable e) {
            throw rethrow$(e);
        }
    }


    /**
     * Three arguments, so this uses the Object array form of makeJP; the result is cast to
     * AssetFileDescriptor.
     */
    @Override
    @InterceptMethod(wrap=true)
    public AssetFileDescriptor openTypedAssetFile(final Uri uri, final String mimeTypeFilter, final Bundle opts){
        JoinPoint joinPoint = Factory.makeJP(MockContentProvider.openTypedAssetFileJoinPoint, this, this, new Object[] {uri, mimeTypeFilter, opts});
        Plugin plugin = Plugin.aspectOf();
        Object[] state = {this, uri, mimeTypeFilter, opts, joinPoint};
        return (AssetFileDescriptor) plugin.ajc$around$com_pelvaro_APIContainment_aspects_Plugin$1$b7c83d64(new MockContentProvider$AjcClosure35(state), joinPoint);
    }
    
    
    /**
     * Unlike the other file-opening ctx_ methods, this one calls the inherited method without the
     * rethrow$ wrapper.
     */
    public  AssetFileDescriptor ctx_openTypedAssetFile(final Uri uri, final String mimeTypeFilter, final Bundle opts){
        return super.openTypedAssetFile(uri, mimeTypeFilter, opts);
    }
    
    public  AssetFileDescriptor super_ctx_openTypedAssetFile(final Uri uri, final String mimeTypeFilter, final Bundle opts){
        return super.openTypedAssetFile(uri, mimeTypeFilter, opts);
    }


    /**
     * The five-argument query uses queryJoinPoint and MockContentProvider$AjcClosure37. Keep it
     * apart from the six-argument overload below, which has its own static part and closure, or
     * the advice would see the wrong signature.
     */
    @Override
    @InterceptMethod(wrap=true)
    public Cursor query(final Uri uri, final String[] projection, final String selection, final String[] selectionArgs, final String sortOrder){
        JoinPoint joinPoint = Factory.makeJP(MockContentProvider.queryJoinPoint, this, this, new Object[] {uri, projection, selection, selectionArgs, sortOrder});
        Plugin plugin = Plugin.aspectOf();
        Object[] state = {this, uri, projection, selection, selectionArgs, sortOrder, joinPoint};
        return (Cursor) plugin.ajc$around$com_pelvaro_APIContainment_aspects_Plugin$1$b7c83d64(new MockContentProvider$AjcClosure37(state), joinPoint);
    }
    
    
    /**
     * Calls the inherited five-argument query; query_aroundBody36 reaches it.
     */
    public  Cursor ctx_query(final Uri uri, final String[] projection, final String selection, final String[] selectionArgs, final String sortOrder){
        return super.query(uri, projection, selection, selectionArgs, sortOrder);
    }
    
    public  Cursor super_ctx_query(final Uri uri, final String[] projection, final String selection, final String[] selectionArgs, final String sortOrder){
        return super.query(uri, projection, selection, selectionArgs, sortOrder);
    }


    /**
     * Overload that takes a CancellationSignal. It uses queryWithSignalJoinPoint,
     * MockContentProvider$AjcClosure15 and state slots 0 to 7, with the signal in slot 6.
     */
    @Override
    @InterceptMethod(wrap=true)
    public Cursor query(final Uri uri, final String[] projection, final String selection, final String[] selectionArgs, final String sortOrder, final CancellationSignal signal){
        JoinPoint joinPoint = Factory.makeJP(MockContentProvider.queryWithSignalJoinPoint, this, this, new Object[] {uri, projection, selection, selectionArgs, sortOrder, signal});
        Plugin plugin = Plugin.aspectOf();
        Object[] state = {this, uri, projection, selection, selectionArgs, sortOrder, signal, joinPoint};
        return (Cursor) plugin.ajc$around$com_pelvaro_APIContainment_aspects_Plugin$1$b7c83d64(new MockContentProvider$AjcClosure15(state), joinPoint);
    }
    
    
    /**
     * Reached from query_aroundBody14, with the signal forwarded to the inherited six-argument
     * query.
     */
    public  Cursor ctx_query(final Uri uri, final String[] projection, final String selection, final String[] selectionArgs, final String sortOrder, final CancellationSignal signal){
        return super.query(uri, projection, selection, selectionArgs, sortOrder, signal);
    }
    
    public  Cursor super_ctx_query(final Uri uri, final String[] projection, final String selection, final String[] selectionArgs, final String sortOrder, final CancellationSignal signal){
        return super.query(uri, projection, selection, selectionArgs, sortOrder, signal);
    }


    /**
     * No-argument void wrapper like onLowMemory.
     */
    @Override
    @InterceptMethod(wrap=true)
    public void shutdown(){
        JoinPoint joinPoint = Factory.makeJP(MockContentProvider.shutdownJoinPoint, this, this);
        Plugin plugin = Plugin.aspectOf();
        Object[] state = {this, joinPoint};
        plugin.ajc$around$com_pelvaro_APIContainment_aspects_Plugin$1$b7c83d64(new MockContentProvider$AjcClosure41(state), joinPoint);
    }
    
    
    public  void ctx_shutdown(){
        super.shutdown();
    }
    
    public  void super_ctx_shutdown(){
        super.shutdown();
    }


    /**
     * The six-slot state array matches the casts in MockContentProvider$AjcClosure19: provider,
     * Uri, ContentValues, selection, selection arguments and join point. The unboxed int is the
     * advice result.
     */
    @Override
    @InterceptMethod(wrap=true)
    public int update(final Uri uri, final ContentValues values, final String selection, final String[] selectionArgs){
        JoinPoint joinPoint = Factory.makeJP(MockContentProvider.updateJoinPoint, this, this, new Object[] {uri, values, selection, selectionArgs});
        Plugin plugin = Plugin.aspectOf();
        Object[] state = {this, uri, values, selection, selectionArgs, joinPoint};
        return Conversions.intValue(plugin.ajc$around$com_pelvaro_APIContainment_aspects_Plugin$1$b7c83d64(new MockContentProvider$AjcClosure19(state), joinPoint));
    }
    
    
    /**
     * Called by update_aroundBody18 to run the inherited update.
     */
    public  int ctx_update(final Uri uri, final ContentValues values, final String selection, final String[] selectionArgs){
        return super.update(uri, values, selection, selectionArgs);
    }
    
    public  int super_ctx_update(final Uri uri, final ContentValues values, final String selection, final String[] selectionArgs){
        return super.update(uri, values, selection, selectionArgs);
    }

   
    /**
     * Runs the superclass constructor first, then lets Plugin give handler, obj and ctxLock their
     * starting values. Any overridden method that the superclass constructor calls would still see
     * those fields at their Java defaults.
     */
    public MockContentProvider() {
      super();
      Plugin.ajc$interFieldInit$com_pelvaro_APIContainment_aspects_Plugin$com_pelvaro_APIContainment_helper_ObjectContext$handler(this);
      Plugin.ajc$interFieldInit$com_pelvaro_APIContainment_aspects_Plugin$com_pelvaro_APIContainment_helper_ObjectContext$obj(this);
      Plugin.ajc$interFieldInit$com_pelvaro_APIContainment_aspects_Plugin$com_pelvaro_APIContainment_helper_ObjectContext$ctxLock(this);
    }

    /**
     * Same three Plugin initializations as the no-argument constructor; any new constructor needs
     * them too, or the ObjectContext fields stay at their defaults.
     */
    public MockContentProvider(final Context context) {
        super(context);
        Plugin.ajc$interFieldInit$com_pelvaro_APIContainment_aspects_Plugin$com_pelvaro_APIContainment_helper_ObjectContext$handler(this);
        Plugin.ajc$interFieldInit$com_pelvaro_APIContainment_aspects_Plugin$com_pelvaro_APIContainment_helper_ObjectContext$obj(this);
        Plugin.ajc$interFieldInit$com_pelvaro_APIContainment_aspects_Plugin$com_pelvaro_APIContainment_helper_ObjectContext$ctxLock(this);
    }

    /**
     * Passes the permissions straight to the superclass, then runs the same Plugin field
     * initializers.
     */
    public MockContentProvider(final Context context, final String readPermission, final String writePermission, final PathPermission[] pathPermissions) {
        super(context, readPermission, writePermission, pathPermissions);
        Plugin.ajc$interFieldInit$com_pelvaro_APIContainment_aspects_Plugin$com_pelvaro_APIContainment_helper_ObjectContext$handler(this);
        Plugin.ajc$interFieldInit$com_pelvaro_APIContainment_aspects_Plugin$com_pelvaro_APIContainment_helper_ObjectContext$obj(this);
        Plugin.ajc$interFieldInit$com_pelvaro_APIContainment_aspects_Plugin$com_pelvaro_APIContainment_helper_ObjectContext$ctxLock(this);
    }
  
    
  
 static {
        // Fills every static part at class initialization, before any instance can exist, so the
        // makeJP calls in the wrappers get a static part that is already set.
        MockContentProvider.initJoinPoints();
    }

  /**
   * The closures call these static bodies when the advice proceeds. Each receives the provider as
   * ajc$this plus the arguments and join point from the state array, and forwards the arguments to
   * the matching ctx_ method.
   */
  static final void attachInfo_aroundBody24(final MockContentProvider ajc$this, final Context context, final ProviderInfo info, final JoinPoint aspectJoinPoint) {

   ajc$this.ctx_attachInfo(context, info);

}

  /**
   * Returns the Bundle from the inherited call through ctx_call.
   */
  static final Bundle call_aroundBody20(final MockContentProvider ajc$this, final String method, final String arg, final Bundle extras, final JoinPoint aspectJoinPoint) {
    return ajc$this.ctx_call(method, arg, extras);

  }

  /**
   * Called by MockContentProvider$AjcClosure23, whose state slots 1 to 3 become uri, selection and
   * selectionArgs.
   */
  static final int delete_aroundBody22(final MockContentProvider ajc$this, final Uri uri, final String selection, final String[] selectionArgs, final JoinPoint aspectJoinPoint) {
    return ajc$this.ctx_delete(uri, selection, selectionArgs);

  }

  static final String[] getStreamTypes_aroundBody2(final MockContentProvider ajc$this, final Uri uri, final String mimeTypeFilter, final JoinPoint aspectJoinPoint) {
    return ajc$this.ctx_getStreamTypes(uri, mimeTypeFilter);

  }

  static final String getType_aroundBody26(final MockContentProvider ajc$this, final Uri uri, final JoinPoint aspectJoinPoint) {
    return ajc$this.ctx_getType(uri);

  }

  static final Uri insert_aroundBody10(final MockContentProvider ajc$this, final Uri uri, final ContentValues values, final JoinPoint aspectJoinPoint) {
    return ajc$this.ctx_insert(uri, values);

  }

  /**
   * Called by MockContentProvider$AjcClosure29; it reaches the protected ctx_isTemporary, which is
   * allowed inside the class.
   */
  static final boolean isTemporary_aroundBody28(final MockContentProvider ajc$this, final JoinPoint aspectJoinPoint) {
    return ajc$this.ctx_isTemporary();

  }

  static final void onConfigurationChanged_aroundBody30(final MockContentProvider ajc$this, final Configuration newConfig, final JoinPoint aspectJoinPoint) {

   ajc$this.ctx_onConfigurationChanged(newConfig);

}

  /**
   * Called by MockContentProvider$AjcClosure33; the boolean it returns is boxed there with
   * Conversions.booleanObject.
   */
  static final boolean onCreate_aroundBody32(final MockContentProvider ajc$this, final JoinPoint aspectJoinPoint) {
    return ajc$this.ctx_onCreate();

  }

  static final void onLowMemory_aroundBody6(final MockContentProvider ajc$this, final JoinPoint aspectJoinPoint) {

   ajc$this.ctx_onLowMemory();

}

  /**
   * Receives level already unboxed by MockContentProvider$AjcClosure13.
   */
  static final void onTrimMemory_aroundBody12(final MockContentProvider ajc$this, final int level, final JoinPoint aspectJoinPoint) {

   ajc$this.ctx_onTrimMemory(level);

}

  static final AssetFileDescriptor openAssetFile_aroundBody4(final MockContentProvider ajc$this, final Uri uri, final String mode, final JoinPoint aspectJoinPoint) {
    return ajc$this.ctx_openAssetFile(uri, mode);

  }

  static final ParcelFileDescriptor openFile_aroundBody0(final MockContentProvider ajc$this, final Uri uri, final String mode, final JoinPoint aspectJoinPoint) {
    return ajc$this.ctx_openFile(uri, mode);

  }

  /**
   * Takes args as Object and func as a raw PipeDataWriter. Passing them to the generic
   * ctx_openPipeHelper infers T as Object, which makes this an unchecked call.
   */
  static final ParcelFileDescriptor openPipeHelper_aroundBody16(final MockContentProvider ajc$this, final Uri uri, final String mimeType, final Bundle opts, final Object args, final PipeDataWriter func, final JoinPoint aspectJoinPoint) {
    return ajc$this.ctx_openPipeHelper(uri, mimeType, opts, args, func);

  }

  static final AssetFileDescriptor openTypedAssetFile_aroundBody34(final MockContentProvider ajc$this, final Uri uri, final String mimeTypeFilter, final Bundle opts, final JoinPoint aspectJoinPoint) {
    return ajc$this.ctx_openTypedAssetFile(uri, mimeTypeFilter, opts);

  }

  /**
   * Body for the six-argument query, including the CancellationSignal; the five-argument form is
   * query_aroundBody36 below.
   */
  static final Cursor query_aroundBody14(final MockContentProvider ajc$this, final Uri uri, final String[] projection, final String selection, final String[] selectionArgs, final String sortOrder, final CancellationSignal signal, final JoinPoint aspectJoinPoint) {
    return ajc$this.ctx_query(uri, projection, selection, selectionArgs, sortOrder, signal);

  }

  /**
   * Body for the five-argument query without a signal.
   */
  static final Cursor query_aroundBody36(final MockContentProvider ajc$this, final Uri uri, final String[] projection, final String selection, final String[] selectionArgs, final String sortOrder, final JoinPoint aspectJoinPoint) {
    return ajc$this.ctx_query(uri, projection, selection, selectionArgs, sortOrder);

  }

  static final void shutdown_aroundBody40(final MockContentProvider ajc$this, final JoinPoint aspectJoinPoint) {

   ajc$this.ctx_shutdown();

}

  /**
   * Called by MockContentProvider$AjcClosure19 with the unpacked update arguments.
   */
  static final int update_aroundBody18(final MockContentProvider ajc$this, final Uri uri, final ContentValues values, final String selection, final String[] selectionArgs, final JoinPoint aspectJoinPoint) {
    return ajc$this.ctx_update(uri, values, selection, selectionArgs);

  }

  /**
   * The operations list arrives as a raw ArrayList and is passed unchecked to ctx_applyBatch,
   * which takes an ArrayList of ContentProviderOperation.
   */
  static final ContentProviderResult[] applyBatch_aroundBody38(final MockContentProvider ajc$this, final ArrayList operations, final JoinPoint aspectJoinPoint) {
    return ajc$this.ctx_applyBatch(operations);

  }
  
  /**
   * Called by MockContentProvider$AjcClosure9, which boxes its int result.
   */
  static final int bulkInsert_aroundBody8(final MockContentProvider ajc$this, final Uri uri, final ContentValues[] valuesArray, final JoinPoint aspectJoinPoint) {
    return ajc$this.ctx_bulkInsert(uri, valuesArray);

  }

  private static void initJoinPoints(){
    Factory factory = new Factory("<Unknown>", MockContentProvider.class);
    // The recorded parameter names are arg0, arg1 and so on rather than the names the overrides
    // use, so advice that reads names through the signature sees these.
    MockContentProvider.openFileJoinPoint = factory.makeSJP("method-execution", factory.makeMethodSig("1", "openFile", "draleVel.android.test.mock.MockContentProvider", "android.net.Uri:java.lang.String", "arg0:arg1", "", "android.os.ParcelFileDescriptor"), 0);
      MockContentProvider.getStreamTypesJoinPoint = factory.makeSJP("method-execution", factory.makeMethodSig("1", "getStreamTypes", "draleVel.android.test.mock.MockContentProvider", "android.net.Uri:java.lang.String", "arg0:arg1", "", "[Ljava.lang.String;"), 0);
      MockContentProvider.callJoinPoint = factory.makeSJP("method-execution", factory.makeMethodSig("1", "call", "draleVel.android.test.mock.MockContentProvider", "java.lang.String:java.lang.String:android.os.Bundle", "arg0:arg1:arg2", "", "android.os.Bundle"), 0);
      MockContentProvider.deleteJoinPoint = factory.makeSJP("method-execution", factory.makeMethodSig("1", "delete", "draleVel.android.test.mock.MockContentProvider", "android.net.Uri:java.lang.String:[Ljava.lang.String;", "arg0:arg1:arg2", "", "int"), 0);
      MockContentProvider.attachInfoJoinPoint = factory.makeSJP("method-execution", factory.makeMethodSig("1", "attachInfo", "draleVel.android.test.mock.MockContentProvider", "android.content.Context:android.content.pm.ProviderInfo", "arg0:arg1", "", "void"), 0);
      MockContentProvider.getTypeJoinPoint = factory.makeSJP("method-execution", factory.makeMethodSig("1", "getType", "draleVel.android.test.mock.MockContentProvider", "android.net.Uri", "arg0", "", "java.lang.String"), 0);
      MockContentProvider.isTemporaryJoinPoint = factory.makeSJP("method-execution", factory.makeMethodSig("1", "isTemporary", "draleVel.android.test.mock.MockContentProvider", "", "", "", "boolean"), 0);
      MockContentProvider.onConfigurationChangedJoinPoint = factory.makeSJP("method-execution", factory.makeMethodSig("1", "onConfigurationChanged", "draleVel.android.test.mock.MockContentProvider", "android.content.res.Configuration", "arg0", "", "void"), 0);
      MockContentProvider.onCreateJoinPoint = factory.makeSJP("method-execution", factory.makeMethodSig("1", "onCreate", "draleVel.android.test.mock.MockContentProvider", "", "", "", "boolean"), 0);
      MockContentProvider.openTypedAssetFileJoinPoint = factory.makeSJP("method-execution", factory.makeMethodSig("1", "openTypedAssetFile", "draleVel.android.test.mock.MockContentProvider", "android.net.Uri:java.lang.String:android.os.Bundle", "arg0:arg1:arg2", "", "android.content.res.AssetFileDescriptor"), 0);
      // This entry is the five-parameter query; the CancellationSignal overload gets its own entry
      // under queryWithSignalJoinPoint.
      MockContentProvider.queryJoinPoint = factory.makeSJP("method-execution", factory.makeMethodSig("1", "query", "draleVel.android.test.mock.MockContentProvider", "android.net.Uri:[Ljava.lang.String;:java.lang.String:[Ljava.lang.String;:java.lang.String", "arg0:arg1:arg2:arg3:arg4", "", "android.database.Cursor"), 0);
      MockContentProvider.applyBatchJoinPoint = factory.makeSJP("method-execution", factory.makeMethodSig("1", "applyBatch", "draleVel.android.test.mock.MockContentProvider", "java.util.ArrayList", "arg0", "", "[Landroid.content.ContentProviderResult;"), 0);
      MockContentProvider.openAssetFileJoinPoint = factory.makeSJP("method-execution", factory.makeMethodSig("1", "openAssetFile", "draleVel.android.test.mock.MockContentProvider", "android.net.Uri:java.lang.String", "arg0:arg1", "", "android.content.res.AssetFileDescriptor"), 0);
      MockContentProvider.shutdownJoinPoint = factory.makeSJP("method-execution", factory.makeMethodSig("1", "shutdown", "draleVel.android.test.mock.MockContentProvider", "", "", "", "void"), 0);
      MockContentProvider.onLowMemoryJoinPoint = factory.makeSJP("method-execution", factory.makeMethodSig("1", "onLowMemory", "draleVel.android.test.mock.MockContentProvider", "", "", "", "void"), 0);
      MockContentProvider.bulkInsertJoinPoint = factory.makeSJP("method-execution", factory.makeMethodSig("1", "bulkInsert", "draleVel.android.test.mock.MockContentProvider", "android.net.Uri:[Landroid.content.ContentValues;", "arg0:arg1", "", "int"), 0);
      MockContentProvider.insertJoinPoint = factory.makeSJP("method-execution", factory.makeMethodSig("1", "insert", "draleVel.android.test.mock.MockContentProvider", "android.net.Uri:android.content.ContentValues", "arg0:arg1", "", "android.net.Uri"), 0);
      // The parameter is recorded as a primitive int, matching onTrimMemory's signature, even
      // though the runtime join point carries a boxed Integer.
      MockContentProvider.onTrimMemoryJoinPoint = factory.makeSJP("method-execution", factory.makeMethodSig("1", "onTrimMemory", "draleVel.android.test.mock.MockContentProvider", "int", "arg0", "", "void"), 0);
      MockContentProvider.queryWithSignalJoinPoint = factory.makeSJP("method-execution", factory.makeMethodSig("1", "query", "draleVel.android.test.mock.MockContentProvider", "android.net.Uri:[Ljava.lang.String;:java.lang.String:[Ljava.lang.String;:java.lang.String:android.os.CancellationSignal", "arg0:arg1:arg2:arg3:arg4:arg5", "", "android.database.Cursor"), 0);
      // T is recorded as java.lang.Object, and the writer as the nested type
      // ContentProvider$PipeDataWriter.
      MockContentProvider.openPipeHelperJoinPoint = factory.makeSJP("method-execution", factory.makeMethodSig("1", "openPipeHelper", "draleVel.android.test.mock.MockContentProvider", "android.net.Uri:java.lang.String:android.os.Bundle:java.lang.Object:android.content.ContentProvider$PipeDataWriter", "arg0:arg1:arg2:arg3:arg4", "", "android.os.ParcelFileDescriptor"), 0);
      // Last assignment; a new intercepted method needs both an entry here and a matching static
      // field below.
      MockContentProvider.updateJoinPoint = factory.makeSJP("method-execution", factory.makeMethodSig("1", "update", "draleVel.android.test.mock.MockContentProvider", "android.net.Uri:android.content.ContentValues:java.lang.String:[Ljava.lang.String;", "arg0:arg1:arg2:arg3", "", "int"), 0);
    }

    // Throws a checked exception without declaring it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow$(Throwable thrown) throws T {
        // The cast to T is erased, so nothing is checked at runtime and the same Throwable object
        // is thrown. At each call site T is inferred as RuntimeException, so the compiler asks for
        // no throws clause. The declared RuntimeException return value is never produced; it only
        // lets callers write throw rethrow$(e) so that their method needs no return after it.
        throw (T) thrown;
    }
    
      /**
       * Static parts set by initJoinPoints and read by the matching wrapper's makeJP call. These
       * fields carry no initializer and must not gain one: class initializers run in textual
       * order, so an explicit value here, even null, would be assigned after the static block and
       * overwrite the static part.
       */
      private static JoinPoint.StaticPart openFileJoinPoint;
    
      private static JoinPoint.StaticPart getStreamTypesJoinPoint;
    
      private static JoinPoint.StaticPart callJoinPoint;
    
      private static JoinPoint.StaticPart deleteJoinPoint;
    
      private static JoinPoint.StaticPart attachInfoJoinPoint;
    
      private static JoinPoint.StaticPart getTypeJoinPoint;
    
      private static JoinPoint.StaticPart isTemporaryJoinPoint;
    
      private static JoinPoint.StaticPart onConfigurationChangedJoinPoint;
    
      private static JoinPoint.StaticPart onCreateJoinPoint;
    
      private static JoinPoint.StaticPart openTypedAssetFileJoinPoint;
    
      /**
       * Static part for the five-argument query; queryWithSignalJoinPoint serves the
       * CancellationSignal overload.
       */
      private static JoinPoint.StaticPart queryJoinPoint;
    
     private static JoinPoint.StaticPart applyBatchJoinPoint;

      private static JoinPoint.StaticPart openAssetFileJoinPoint;
    
      private static JoinPoint.StaticPart shutdownJoinPoint;
    
      private static JoinPoint.StaticPart onLowMemoryJoinPoint;
      
     private static JoinPoint.StaticPart bulkInsertJoinPoint;
      
      private static JoinPoint.StaticPart insertJoinPoint;
    
      private static JoinPoint.StaticPart onTrimMemoryJoinPoint;
    
      private static JoinPoint.StaticPart queryWithSignalJoinPoint;
    
      private static JoinPoint.StaticPart openPipeHelperJoinPoint;
    
      /**
       * Read by update when it builds its join point.
       */
      private static JoinPoint.StaticPart updateJoinPoint;
    
}
