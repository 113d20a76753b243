/*
 * Overrides a set of provider callbacks so each runs through AspectJ around advice before the
 * platform code. Each callback builds a JoinPoint from a static part prepared at class
 * initialization, packs itself, its arguments and that join point into a closure, and hands it to
 * an aspect singleton. onCreate, both query overloads, insert, delete, update and attachInfo pass
 * ContentProviderAspect first, then Plugin from the matching Advised method; the other callbacks
 * pass Plugin only. When advice proceeds, an Impl method calls a ctx_ method that reaches the
 * superclass. The handler, obj and ctxLock fields back the ObjectContext interface.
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

import com.pelvaro.APIContainment.aspects.ContentProviderAspect;
import com.pelvaro.APIContainment.aspects.Plugin;
import com.pelvaro.APIContainment.helper.CtxInvocationHandler;
import com.pelvaro.APIContainment.helper.ObjectContext;

import java.io.FileNotFoundException;
import java.util.ArrayList;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.Conversions;
import org.aspectj.runtime.reflect.Factory;

// Every provider callback is routed through the containment aspects; the ctx_ / super_ctx_ methods reach the platform implementation.
@CtxPluginAnnotation(plugin="com.pelvaro.MAM.Android.ManagedApp.CtxContentProvider")
public class ContentProvider extends android.content.ContentProvider implements ObjectContext {

	/**
	 * Lock object for the ObjectContext contract, set at construction through Plugin and exposed
	 * through the ctxLock accessors below.
	 */
	public Object ctxLock;
	/**
	 * Handler slot for the ObjectContext contract, set at construction through Plugin and exposed
	 * through the handler accessors.
	 */
	public CtxInvocationHandler handler;
	/**
	 * Object slot for the ObjectContext contract, set at construction through Plugin and exposed
	 * through the obj accessors.
	 */
	public Object obj;

	/**
	 * Lets Plugin assign the three ObjectContext fields before any callback, attachInfo included,
	 * can run on this instance.
	 */
	public ContentProvider() {
		Plugin.ajc$interFieldInit$com_pelvaro_APIContainment_aspects_Plugin$com_pelvaro_APIContainment_helper_ObjectContext$handler(this);
		Plugin.ajc$interFieldInit$com_pelvaro_APIContainment_aspects_Plugin$com_pelvaro_APIContainment_helper_ObjectContext$obj(this);
		Plugin.ajc$interFieldInit$com_pelvaro_APIContainment_aspects_Plugin$com_pelvaro_APIContainment_helper_ObjectContext$ctxLock(this);
	}

	/**
	 * The ctx_ methods call super directly: calling the public override instead would re-enter the
	 * advice chain, come back through the Impl method and loop without end.
	 */
	protected boolean ctx_isTemporary(){return super.isTemporary();}

	public void ctx_onConfigurationChanged(android.content.res.Configuration arg1){super.onConfigurationChanged(arg1);}

	public boolean ctx_onCreate(){throw new RuntimeException("Stub!");}

	public void ctx_onLowMemory(){super.onLowMemory();}

	/**
	 * Receives the level already unboxed by the closure and forwards it to the platform.
	 */
	public void ctx_onTrimMemory(int level){super.onTrimMemory(level);}

	public void ctx_shutdown(){super.shutdown();}

	/**
	 * Target of callImpl; method, arg and extras pass to the platform call unchanged.
	 */
	public Bundle ctx_call(String method, String arg, Bundle extras){return super.call(method, arg, extras);}

	public android.database.Cursor ctx_query(Uri uri, String[] projection, String selection, String[] selectionArgs,String sortOrder){throw new RuntimeException("Stub!");}

	/**
	 * Reached from queryCancellableImpl; forwards the signal so cancellation still reaches the
	 * platform query.
	 */
	public android.database.Cursor ctx_query(Uri uri, String[] projection, String selection, String[] selectionArgs,String sortOrder, CancellationSignal cancellationSignal){return super.query(uri, projection, selection, selectionArgs, sortOrder, cancellationSignal);}

	public Uri ctx_insert(Uri uri, ContentValues values){throw new RuntimeException("Stub!");}

	/**
	 * Target of applyBatchImpl; an OperationApplicationException from the platform batch travels
	 * back up through the closure's run.
	 */
	public ContentProviderResult[] ctx_applyBatch(ArrayList<ContentProviderOperation> operations) throws OperationApplicationException{return super.applyBatch(operations);}

	/**
	 * Target of attachInfoImpl, the innermost step of the two-layer attachInfo chain.
	 */
	public void ctx_attachInfo(Context context, ProviderInfo info){super.attachInfo(context, info);}

	/**
	 * Target of bulkInsertImpl; returns the platform's inserted-row count, which the closure then
	 * boxes.
	 */
	public int ctx_bulkInsert(Uri uri, ContentValues[] values){return super.bulkInsert(uri, values);}

	public int ctx_update(Uri uri, ContentValues values, String selection, String[] selectionArgs){throw new RuntimeException("Stub!");}

	public int ctx_delete(Uri uri, String selection, String[] selectionArgs){throw new RuntimeException("Stub!");}

	public String ctx_getType(Uri uri){throw new RuntimeException("Stub!");}

	/**
	 * Target of openFileImpl; a FileNotFoundException from the platform passes back through run.
	 */
	public ParcelFileDescriptor ctx_openFile(Uri uri, String mode) throws FileNotFoundException{return super.openFile(uri, mode);}

	public AssetFileDescriptor ctx_openAssetFile(Uri uri, String mode) throws FileNotFoundException{return super.openAssetFile(uri, mode);}

	/**
	 * The generic T ties the caller's args to the writer's type; openPipeHelperImpl passes both on
	 * raw.
	 */
	public <T> ParcelFileDescriptor ctx_openPipeHelper(Uri uri, String mimeType, Bundle opts, T args, PipeDataWriter<T> func) throws FileNotFoundException{return super.openPipeHelper(uri, mimeType, opts, args, func);}

	public AssetFileDescriptor ctx_openTypedAssetFile(Uri uri, String mimeTypeFilter, Bundle opts) throws FileNotFoundException{return super.openTypedAssetFile(uri, mimeTypeFilter, opts);}

	public String[] ctx_getStreamTypes(Uri uri, String mimeTypeFilter){return super.getStreamTypes(uri, mimeTypeFilter);}

	/**
	 * Each super_ctx_ method has the same body as its ctx_ counterpart, so either name gives the
	 * same platform behaviour without going through any advice.
	 */
	public ParcelFileDescriptor super_ctx_openFile(Uri uri, String mode) throws FileNotFoundException{return super.openFile(uri, mode);}

	public AssetFileDescriptor super_ctx_openAssetFile(Uri uri, String mode) throws FileNotFoundException{return super.openAssetFile(uri, mode);}

	public Cursor super_ctx_query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder){throw new RuntimeException("Stub!");}

	/**
	 * Six-argument overload carrying the CancellationSignal; the five-argument form has its own
	 * pair.
	 */
	public Cursor super_ctx_query(Uri uri, String[] projection, String selection, String[] selectionArgs,String sortOrder, CancellationSignal cancellationSignal){return super.query(uri, projection, selection, selectionArgs, sortOrder, cancellationSignal);}

	public Uri super_ctx_insert(Uri uri, ContentValues values){throw new RuntimeException("Stub!");}

	public int super_ctx_update(Uri uri, ContentValues values, String selection, String[] selectionArgs){throw new RuntimeException("Stub!");}

	public int super_ctx_delete(Uri uri, String selection, String[] selectionArgs){throw new RuntimeException("Stub!");}

	public String super_ctx_getType(Uri uri){throw new RuntimeException("Stub!");}

	public AssetFileDescriptor super_ctx_openTypedAssetFile(Uri uri, String mimeTypeFilter, Bundle opts) throws FileNotFoundException{return super.openTypedAssetFile(uri, mimeTypeFilter, opts);}

	public String[] super_ctx_getStreamTypes(Uri uri, String mimeTypeFilter){return super.getStreamTypes(uri, mimeTypeFilter);}

	public boolean super_ctx_onCreate(){throw new RuntimeException("Stub!");}

	/**
	 * Public, unlike the protected ctx_isTemporary, so code outside the package and subclasses can
	 * reach the platform answer.
	 */
	public boolean super_ctx_isTemporary(){return super.isTemporary();}

	public Bundle super_ctx_call(String method, String arg, Bundle extras){return super.call(method, arg, extras);}

	public <T> ParcelFileDescriptor super_ctx_openPipeHelper(Uri uri, String mimeType, Bundle opts, T args, PipeDataWriter<T> func) throws FileNotFoundException{return super.openPipeHelper(uri, mimeType, opts, args, func);}

	public ContentProviderResult[] super_ctx_applyBatch(ArrayList<ContentProviderOperation> operations) throws OperationApplicationException{return super.applyBatch(operations);}

	public void super_ctx_attachInfo(Context context, ProviderInfo info){super.attachInfo(context, info);}

	public int super_ctx_bulkInsert(Uri uri, ContentValues[] values){return super.bulkInsert(uri, values);}

	public void super_ctx_onTrimMemory(int level){super.onTrimMemory(level);}

	public void super_ctx_shutdown(){super.shutdown();}

	public void super_ctx_onConfigurationChanged(android.content.res.Configuration arg1){super.onConfigurationChanged(arg1);}

	public void super_ctx_onLowMemory(){super.onLowMemory();}

	/**
	 * Innermost step for onCreate, run when the Plugin advice proceeds on OnCreateImplClosure.
	 */
	static final boolean onCreateImpl(ContentProvider member, JoinPoint joinPoint) {
		return member.ctx_onCreate();
	}

	/**
	 * Middle step for onCreate, reached when ContentProviderAspect's advice proceeds; wraps
	 * onCreateImpl in the Plugin advice with the same join point, so both layers see one call, and
	 * unboxes the result.
	 */
	static final boolean onCreateAdvised(ContentProvider member, JoinPoint joinPoint) {
		return Conversions.booleanValue(Plugin.aspectOf().ajc$around$com_pelvaro_APIContainment_aspects_Plugin$1$b7c83d64(new ContentProvider$OnCreateImplClosure(new Object[] {member, joinPoint}), joinPoint));
	}

	/**
	 * Entry point for the platform's onCreate; the boolean crosses both advice layers boxed.
	 */
	@InterceptMethod(wrap=true)
	public boolean onCreate() {
		// onCreateJp supplies the signature; this is passed as both the executing object and the
		// target, with no arguments.
		JoinPoint joinPoint =
				Factory.makeJP(onCreateJp, this, this);
		// Outer layer: ContentProviderAspect's advice receives the closure and join point; its
		// Object result is unboxed back to boolean.
		return Conversions.booleanValue(ContentProviderAspect
				.aspectOf().ajc$around$com_pelvaro_APIContainment_aspects_ContentProviderAspect$1$a9c1b590(new ContentProvider$OnCreateAdvisedClosure(new Object[] {this, joinPoint}), joinPoint));
	}

	/**
	 * Innermost step for shutdown, reached when the Plugin advice proceeds.
	 */
	static final void shutdownImpl(ContentProvider member, JoinPoint joinPoint) {
		member.ctx_shutdown();
	}

	@InterceptMethod(wrap=true)
	public void shutdown(){

		JoinPoint joinPoint =
				Factory.makeJP(shutdownJp, this, this);

		// shutdown goes through the Plugin layer only; the method is void, so the advice result is
		// dropped.
		Plugin.aspectOf().ajc$around$com_pelvaro_APIContainment_aspects_Plugin$1$b7c83d64(new ContentProvider$ShutdownImplClosure(new Object[] {this, joinPoint}), joinPoint);
	}

	/**
	 * Innermost openFile step; the descriptor reaches the caller as the advice's Object result.
	 */
	static final ParcelFileDescriptor openFileImpl(ContentProvider member, Uri uri, String mode, JoinPoint joinPoint) throws FileNotFoundException {
		return member.ctx_openFile(uri, mode);
	}

	@InterceptMethod(wrap=true)
	public ParcelFileDescriptor openFile(Uri uri, String mode) {
		// uri and mode become the join point's arguments in declaration order.
		JoinPoint joinPoint =
				Factory.makeJP(openFileJp, this, this, uri, mode);
		// The advice result is cast back to ParcelFileDescriptor; a result of any other non-null
		// type fails here with ClassCastException.
		return (ParcelFileDescriptor) Plugin.aspectOf().ajc$around$com_pelvaro_APIContainment_aspects_Plugin$1$b7c83d64(new ContentProvider$OpenFileImplClosure(new Object[] {this, uri, mode, joinPoint}), joinPoint);
	}

	/**
	 * Innermost step for the six-argument query; passes the CancellationSignal on to ctx_query.
	 */
	static final android.database.Cursor queryCancellableImpl(ContentProvider member, Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder, CancellationSignal cancellationSignal, JoinPoint joinPoint) {
		return member.ctx_query(uri, projection, selection, selectionArgs, sortOrder, cancellationSignal);
	}

	/**
	 * Middle step for the six-argument query: reached from ContentProviderAspect's advice, it
	 * wraps queryCancellableImpl in the Plugin advice.
	 */
	static final android.database.Cursor queryCancellableAdvised(ContentProvider member, Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder, CancellationSignal cancellationSignal, JoinPoint joinPoint) {
		return (android.database.Cursor) Plugin.aspectOf().ajc$around$com_pelvaro_APIContainment_aspects_Plugin$1$b7c83d64(new ContentProvider$QueryCancellableImplClosure(new Object[] {member, uri, projection, selection, selectionArgs, sortOrder, cancellationSignal, joinPoint}), joinPoint);
	}

	@InterceptMethod(wrap=true)
	public android.database.Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder, CancellationSignal cancelSignal) {
		// With more than two arguments makeJP takes them as one Object array, here six in
		// declaration order.
		JoinPoint joinPoint =
				Factory.makeJP(queryCancellableJp, this, this, new Object[]{uri, projection, selection, selectionArgs, sortOrder, cancelSignal});
		// The same ContentProviderAspect advice wraps both query overloads, insert, delete and
		// update; this closure leads to queryCancellableAdvised.
		return (android.database.Cursor) ContentProviderAspect.aspectOf().ajc$around$com_pelvaro_APIContainment_aspects_ContentProviderAspect$3$6bd116c8(new ContentProvider$QueryCancellableAdvisedClosure(new Object[] {this, uri, projection, selection, selectionArgs, sortOrder, cancelSignal, joinPoint}), joinPoint);
	}

	/**
	 * Innermost step for the five-argument query, mirroring queryCancellableImpl without a
	 * CancellationSignal.
	 */
	static final android.database.Cursor queryImpl(ContentProvider member, Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder, JoinPoint joinPoint) {
		return member.ctx_query(uri, projection, selection, selectionArgs, sortOrder);
	}

	/**
	 * Middle step for the five-argument query, placing the Plugin advice inside
	 * ContentProviderAspect's.
	 */
	static final android.database.Cursor queryAdvised(ContentProvider member, Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder, JoinPoint joinPoint) {
		return (android.database.Cursor) Plugin.aspectOf().ajc$around$com_pelvaro_APIContainment_aspects_Plugin$1$b7c83d64(new ContentProvider$QueryImplClosure(new Object[] {member, uri, projection, selection, selectionArgs, sortOrder, joinPoint}), joinPoint);
	}

	@InterceptMethod(wrap=true)
	public android.database.Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
		// Uses queryJp rather than queryCancellableJp, so advice can tell the overloads apart by
		// signature.
		JoinPoint joinPoint =
				Factory.makeJP(queryJp, this, this, new Object[]{uri, projection, selection, selectionArgs, sortOrder});
		return (android.database.Cursor) ContentProviderAspect.aspectOf().ajc$around$com_pelvaro_APIContainment_aspects_ContentProviderAspect$3$6bd116c8(new ContentProvider$QueryAdvisedClosure(new Object[] {this, uri, projection, selection, selectionArgs, sortOrder, joinPoint}), joinPoint);
	}

	/**
	 * Innermost openPipeHelper step; args and func arrive raw because the closure stores them as
	 * Object.
	 */
	static final ParcelFileDescriptor openPipeHelperImpl(ContentProvider member, Uri uri, String mimeType, Bundle opts, Object args, PipeDataWriter func, JoinPoint joinPoint) throws FileNotFoundException {
		return member.ctx_openPipeHelper(uri, mimeType, opts, args, func);
	}

	@InterceptMethod(wrap=true)
	public <T> ParcelFileDescriptor openPipeHelper(Uri uri, String mimeType, Bundle opts, T args, PipeDataWriter<T> func) {
		// All five arguments, the caller's generic args value included, go into the join point
		// array.
		JoinPoint joinPoint =
				Factory.makeJP(openPipeHelperJp, this, this, new Object[]{uri, mimeType, opts, args, func});
		// Plugin layer only; the result is cast back to ParcelFileDescriptor.
		return (ParcelFileDescriptor) Plugin.aspectOf().ajc$around$com_pelvaro_APIContainment_aspects_Plugin$1$b7c83d64(new ContentProvider$OpenPipeHelperImplClosure(new Object[] {this, uri, mimeType, opts, args, func, joinPoint}), joinPoint);
	}

	/**
	 * Innermost openTypedAssetFile step; the parameter named mimeType carries the caller's
	 * mimeTypeFilter.
	 */
	static final AssetFileDescriptor openTypedAssetFileImpl(ContentProvider member, Uri uri, String mimeType, Bundle opts, JoinPoint joinPoint) throws FileNotFoundException {
		return member.ctx_openTypedAssetFile(uri, mimeType, opts);
	}

	@InterceptMethod(wrap=true)
	public AssetFileDescriptor openTypedAssetFile(Uri uri, String mimeTypeFilter, Bundle opts) {
		JoinPoint joinPoint =
				Factory.makeJP(openTypedAssetFileJp, this, this, new Object[]{uri, mimeTypeFilter, opts});
		// Plugin layer only; the closure keeps the filter in slot 2 and the options in slot 3.
		return (AssetFileDescriptor) Plugin.aspectOf().ajc$around$com_pelvaro_APIContainment_aspects_Plugin$1$b7c83d64(new ContentProvider$OpenTypedAssetFileImplClosure(new Object[] {this, uri, mimeTypeFilter, opts, joinPoint}), joinPoint);
	}

	/**
	 * Innermost insert step, reached when the Plugin advice proceeds on InsertImplClosure.
	 */
	static final Uri insertImpl(ContentProvider member, Uri uri, ContentValues values, JoinPoint joinPoint) {
		return member.ctx_insert(uri, values);
	}

	/**
	 * Middle insert step: reached from ContentProviderAspect's advice, it wraps insertImpl in the
	 * Plugin advice with the same join point.
	 */
	static final Uri insertAdvised(ContentProvider member, Uri uri, ContentValues values, JoinPoint joinPoint) {
		return (Uri) Plugin.aspectOf().ajc$around$com_pelvaro_APIContainment_aspects_Plugin$1$b7c83d64(new ContentProvider$InsertImplClosure(new Object[] {member, uri, values, joinPoint}), joinPoint);
	}

	@InterceptMethod(wrap=true)
	public Uri insert(Uri uri, ContentValues values) {
		JoinPoint joinPoint =
				Factory.makeJP(insertJp, this, this, uri, values);
		// Outer layer for insert; the advice's Object result is cast back to the inserted Uri.
		return (Uri) ContentProviderAspect.aspectOf().ajc$around$com_pelvaro_APIContainment_aspects_ContentProviderAspect$3$6bd116c8(new ContentProvider$InsertAdvisedClosure(new Object[] {this, uri, values, joinPoint}), joinPoint);
	}

	/**
	 * Innermost attachInfo step; ctx_attachInfo hands the context and provider info to the
	 * platform.
	 */
	static final void attachInfoImpl(ContentProvider member, Context context, ProviderInfo info, JoinPoint joinPoint) {
		member.ctx_attachInfo(context, info);
	}

	/**
	 * Middle attachInfo step, reached when ContentProviderAspect's advice proceeds; wraps
	 * attachInfoImpl in the Plugin advice.
	 */
	static final void attachInfoAdvised(ContentProvider member, Context context, ProviderInfo info, JoinPoint joinPoint) {
		Plugin.aspectOf().ajc$around$com_pelvaro_APIContainment_aspects_Plugin$1$b7c83d64(new ContentProvider$AttachInfoImplClosure(new Object[] {member, context, info, joinPoint}), joinPoint);
	}

	@InterceptMethod(wrap=true)
	public void attachInfo(Context context, ProviderInfo info) {
		JoinPoint joinPoint =
				Factory.makeJP(attachInfoJp, this, this, context, info);

		// Unlike the other two-layer callbacks, this advice takes the context first and gets no
		// join point argument; the join point travels only inside the closure.
		ContentProviderAspect.aspectOf().ajc$around$com_pelvaro_APIContainment_aspects_ContentProviderAspect$2$73753f89(context, new ContentProvider$AttachInfoAdvisedClosure(new Object[] {this, context, info, joinPoint}));
	}

	/**
	 * Innermost step for configuration changes.
	 */
	static final void onConfigurationChangedImpl(ContentProvider member, Configuration newConfig, JoinPoint joinPoint) {
		member.ctx_onConfigurationChanged(newConfig);
	}

	@InterceptMethod(wrap=true)
	public void onConfigurationChanged(Configuration newConfig) {
		JoinPoint joinPoint =
				Factory.makeJP(onConfigurationChangedJp, this, this, newConfig);
		// Plugin layer only; void, so the advice result is dropped.
		Plugin.aspectOf().ajc$around$com_pelvaro_APIContainment_aspects_Plugin$1$b7c83d64(new ContentProvider$OnConfigurationChangedImplClosure(new Object[] {this, newConfig, joinPoint}), joinPoint);
	}

	/**
	 * Innermost applyBatch step; the raw ArrayList is passed on to ctx_applyBatch unchanged.
	 */
	static final ContentProviderResult[] applyBatchImpl(ContentProvider member, ArrayList operations, JoinPoint joinPoint) throws OperationApplicationException {
		return member.ctx_applyBatch(operations);
	}

	@InterceptMethod(wrap=true)
	public ContentProviderResult[] applyBatch(ArrayList<ContentProviderOperation> operations) {
		JoinPoint joinPoint =
				Factory.makeJP(applyBatchJp, this, this, operations);
		// Plugin layer only; the result is cast back to a ContentProviderResult array.
		return (ContentProviderResult[]) Plugin.aspectOf().ajc$around$com_pelvaro_APIContainment_aspects_Plugin$1$b7c83d64(new ContentProvider$ApplyBatchImplClosure(new Object[] {this, operations, joinPoint}), joinPoint);
	}

	/**
	 * Innermost delete step; returns the deleted-row count from ctx_delete.
	 */
	static final int deleteImpl(ContentProvider member, Uri uri, String selection, String[] selectionArgs, JoinPoint joinPoint) {
		return member.ctx_delete(uri, selection, selectionArgs);
	}

	/**
	 * Middle delete step: adds the Plugin advice inside ContentProviderAspect's and unboxes its
	 * result with intValue.
	 */
	static final int deleteAdvised(ContentProvider member, Uri uri, String selection, String[] selectionArgs, JoinPoint joinPoint) {
		return Conversions.intValue(Plugin.aspectOf().ajc$around$com_pelvaro_APIContainment_aspects_Plugin$1$b7c83d64(new ContentProvider$DeleteImplClosure(new Object[] {member, uri, selection, selectionArgs, joinPoint}), joinPoint));
	}

	@InterceptMethod(wrap=true)
	public int delete(Uri uri, String selection, String[] selectionArgs) {
		JoinPoint joinPoint =
				Factory.makeJP(deleteJp, this, this, new Object[]{uri, selection, selectionArgs});
		// The count crosses both layers boxed: a count of 3 becomes Integer 3 in
		// DeleteImplClosure, int 3 in deleteAdvised, Integer 3 in DeleteAdvisedClosure, and int 3
		// again here.
		return Conversions.intValue(ContentProviderAspect.aspectOf().ajc$around$com_pelvaro_APIContainment_aspects_ContentProviderAspect$3$6bd116c8(new ContentProvider$DeleteAdvisedClosure(new Object[] {this, uri, selection, selectionArgs, joinPoint}), joinPoint));
	}

	/**
	 * Innermost getType step.
	 */
	static final String getTypeImpl(ContentProvider member, Uri uri, JoinPoint joinPoint) {
		return member.ctx_getType(uri);
	}

	@InterceptMethod(wrap=true)
	public String getType(Uri uri) {
		JoinPoint joinPoint =
				Factory.makeJP(getTypeJp, this, this, uri);
		// Plugin layer only; the MIME type string is cast back from Object.
		return (String) Plugin.aspectOf().ajc$around$com_pelvaro_APIContainment_aspects_Plugin$1$b7c83d64(new ContentProvider$GetTypeImplClosure(new Object[] {this, uri, joinPoint}), joinPoint);
	}

	/**
	 * Innermost bulkInsert step.
	 */
	static final int bulkInsertImpl(ContentProvider member, Uri uri, ContentValues[] values, JoinPoint joinPoint) {
		return member.ctx_bulkInsert(uri, values);
	}

	@InterceptMethod(wrap=true)
	public int bulkInsert(Uri uri, ContentValues[] values) {
		JoinPoint joinPoint =
				Factory.makeJP(bulkInsertJp, this, this, uri, values);
		// Plugin layer only; intValue turns the boxed count back into an int, with a null advice
		// result giving 0.
		return Conversions.intValue(Plugin.aspectOf().ajc$around$com_pelvaro_APIContainment_aspects_Plugin$1$b7c83d64(new ContentProvider$BulkInsertImplClosure(new Object[] {this, uri, values, joinPoint}), joinPoint));
	}

	/**
	 * Innermost openAssetFile step.
	 */
	static final AssetFileDescriptor openAssetFileImpl(ContentProvider member, Uri uri, String mode, JoinPoint joinPoint) throws FileNotFoundException {
		return member.ctx_openAssetFile(uri, mode);
	}

	@InterceptMethod(wrap=true)
	public AssetFileDescriptor openAssetFile(Uri uri, String mode) {
		JoinPoint joinPoint =
				Factory.makeJP(openAssetFileJp, this, this, uri, mode);
		// Plugin layer only; the result is cast back to AssetFileDescriptor.
		return (AssetFileDescriptor) Plugin.aspectOf().ajc$around$com_pelvaro_APIContainment_aspects_Plugin$1$b7c83d64(new ContentProvider$OpenAssetFileImplClosure(new Object[] {this, uri, mode, joinPoint}), joinPoint);
	}

	/**
	 * Innermost call step; passes method, arg and extras to ctx_call.
	 */
	static final Bundle callImpl(ContentProvider member, String method, String arg, Bundle extras, JoinPoint joinPoint) {
		return member.ctx_call(method, arg, extras);
	}

	@InterceptMethod(wrap=true)
	public Bundle call(String method, String arg, Bundle extras) {
		// Three arguments, so they go into the join point as one array.
		JoinPoint joinPoint =
				Factory.makeJP(callJp, this, this, new Object[]{method, arg, extras});
		return (Bundle) Plugin.aspectOf().ajc$around$com_pelvaro_APIContainment_aspects_Plugin$1$b7c83d64(new ContentProvider$CallImplClosure(new Object[] {this, method, arg, extras, joinPoint}), joinPoint);
	}

	/**
	 * Innermost onLowMemory step.
	 */
	static final void onLowMemoryImpl(ContentProvider member, JoinPoint joinPoint) {
		member.ctx_onLowMemory();
	}

	@InterceptMethod(wrap=true)
	public void onLowMemory() {
		JoinPoint joinPoint =
				Factory.makeJP(onLowMemoryJp, this, this);
		// Plugin layer only; void, so the result is discarded.
		Plugin.aspectOf().ajc$around$com_pelvaro_APIContainment_aspects_Plugin$1$b7c83d64(new ContentProvider$OnLowMemoryImplClosure(new Object[] {this, joinPoint}), joinPoint);
	}

	/**
	 * Innermost update step; returns the updated-row count from ctx_update.
	 */
	static final int updateImpl(ContentProvider member, Uri uri, ContentValues values, String selection, String[] selectionArgs, JoinPoint joinPoint) {
		return member.ctx_update(uri, values, selection, selectionArgs);
	}

	/**
	 * Middle update step: wraps updateImpl in the Plugin advice and unboxes the count.
	 */
	static final int updateAdvised(ContentProvider member, Uri uri, ContentValues values, String selection, String[] selectionArgs, JoinPoint joinPoint) {
		return Conversions.intValue(Plugin.aspectOf().ajc$around$com_pelvaro_APIContainment_aspects_Plugin$1$b7c83d64(new ContentProvider$UpdateImplClosure(new Object[] {member, uri, values, selection, selectionArgs, joinPoint}), joinPoint));
	}

	@InterceptMethod(wrap=true)
	public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
		JoinPoint joinPoint =
				Factory.makeJP(updateJp, this, this, new Object[]{uri, values, selection, selectionArgs});
		// Outer layer for update, through the same ContentProviderAspect advice as query, insert
		// and delete.
		return Conversions.intValue(ContentProviderAspect.aspectOf().ajc$around$com_pelvaro_APIContainment_aspects_ContentProviderAspect$3$6bd116c8(new ContentProvider$UpdateAdvisedClosure(new Object[] {this, uri, values, selection, selectionArgs, joinPoint}), joinPoint));
	}

	/**
	 * Innermost onTrimMemory step; level is already an int here.
	 */
	static final void onTrimMemoryImpl(ContentProvider member, int level, JoinPoint joinPoint) {
		member.ctx_onTrimMemory(level);
	}

	@InterceptMethod(wrap=true)
	public void onTrimMemory(int level) {
		// The primitive level is boxed with intObject because join point arguments are Objects.
		JoinPoint joinPoint =
				Factory.makeJP(onTrimMemoryJp, this, this, Conversions.intObject(level));
		// Boxed again for the closure's state; OnTrimMemoryImplClosure unboxes slot 1 before
		// calling onTrimMemoryImpl.
		Plugin.aspectOf().ajc$around$com_pelvaro_APIContainment_aspects_Plugin$1$b7c83d64(new ContentProvider$OnTrimMemoryImplClosure(new Object[] {this, Conversions.intObject(level), joinPoint}), joinPoint);
	}

	/**
	 * Innermost getStreamTypes step.
	 */
	static final String[] getStreamTypesImpl(ContentProvider member, Uri uri, String mimeTypeFilter, JoinPoint joinPoint) {
		return member.ctx_getStreamTypes(uri, mimeTypeFilter);
	}

	@InterceptMethod(wrap=true)
	public String[] getStreamTypes(Uri uri, String mimeTypeFilter) {
		JoinPoint joinPoint =
				Factory.makeJP(getStreamTypesJp, this, this, uri, mimeTypeFilter);
		// Plugin layer only; the result is cast back to a String array.
		return (String[]) Plugin.aspectOf().ajc$around$com_pelvaro_APIContainment_aspects_Plugin$1$b7c83d64(new ContentProvider$GetStreamTypesImplClosure(new Object[] {this, uri, mimeTypeFilter, joinPoint}), joinPoint);
	}

	/**
	 * Innermost isTemporary step; calls the protected ctx_isTemporary.
	 */
	static final boolean isTemporaryImpl(ContentProvider member, JoinPoint joinPoint) {
		return member.ctx_isTemporary();
	}

	@InterceptMethod(wrap=true)
	public boolean isTemporary() {
		JoinPoint joinPoint =
				Factory.makeJP(isTemporaryJp, this, this);
		// Plugin layer only; booleanValue unboxes the advice result.
		return Conversions.booleanValue(Plugin.aspectOf().ajc$around$com_pelvaro_APIContainment_aspects_Plugin$1$b7c83d64(new ContentProvider$IsTemporaryImplClosure(new Object[] {this, joinPoint}), joinPoint));
	}

	/**
	 * The ObjectContext methods delegate to Plugin's static implementations, passing this as the
	 * instance to act on.
	 */
	public Object getContext_2() {
		return Plugin.ajc$interMethod$com_pelvaro_APIContainment_aspects_Plugin$com_pelvaro_APIContainment_helper_ObjectContext$getContext(this);
	}

	/**
	 * Looks up a handler by the theTarget key through Plugin.
	 */
	public CtxInvocationHandler getHandler(String theTarget) {
		return Plugin.ajc$interMethod$com_pelvaro_APIContainment_aspects_Plugin$com_pelvaro_APIContainment_helper_ObjectContext$getHandler(this, theTarget);
	}

	/**
	 * Accessors named for Plugin's ObjectContext fields; each get or set touches only its own
	 * field on this instance.
	 */
	public void ajc$interFieldSet$com_pelvaro_APIContainment_aspects_Plugin$com_pelvaro_APIContainment_helper_ObjectContext$handler(CtxInvocationHandler theTarget) {
		this.handler = theTarget;
	}

	public CtxInvocationHandler ajc$interFieldGet$com_pelvaro_APIContainment_aspects_Plugin$com_pelvaro_APIContainment_helper_ObjectContext$handler() {
		return this.handler;
	}

	public void ajc$interFieldSet$com_pelvaro_APIContainment_aspects_Plugin$com_pelvaro_APIContainment_helper_ObjectContext$ctxLock(Object theTarget) {
		this.ctxLock = theTarget;
	}

	public Object ajc$interFieldGet$com_pelvaro_APIContainment_aspects_Plugin$com_pelvaro_APIContainment_helper_ObjectContext$ctxLock() {
		return this.ctxLock;
	}

	public void ajc$interFieldSet$com_pelvaro_APIContainment_aspects_Plugin$com_pelvaro_APIContainment_helper_ObjectContext$obj(Object theTarget) {
		this.obj = theTarget;
	}

	public Object ajc$interFieldGet$com_pelvaro_APIContainment_aspects_Plugin$com_pelvaro_APIContainment_helper_ObjectContext$obj() {
		return this.obj;
	}

	/**
	 * Hands the context object to Plugin's setContext for this instance.
	 */
	public void setContext(Object theTarget) {
		Plugin.ajc$interMethod$com_pelvaro_APIContainment_aspects_Plugin$com_pelvaro_APIContainment_helper_ObjectContext$setContext(this, theTarget);
	}

	/**
	 * Registers invocationHandler under the theTarget key through Plugin.
	 */
	public void setHandler(String theTarget, CtxInvocationHandler invocationHandler) {
		Plugin.ajc$interMethod$com_pelvaro_APIContainment_aspects_Plugin$com_pelvaro_APIContainment_helper_ObjectContext$setHandler(this, theTarget, invocationHandler);
	}

	/**
	 * One static part per intercepted method, shared by every call to it; each makeJP call adds
	 * only the per-call object, target and arguments.
	 */
	private static JoinPoint.StaticPart onCreateJp;
	private static JoinPoint.StaticPart shutdownJp;
	private static JoinPoint.StaticPart openFileJp;
	private static JoinPoint.StaticPart queryCancellableJp;
	private static JoinPoint.StaticPart queryJp;
	private static JoinPoint.StaticPart openPipeHelperJp;
	private static JoinPoint.StaticPart openTypedAssetFileJp;
	private static JoinPoint.StaticPart insertJp;
	private static JoinPoint.StaticPart attachInfoJp;
	private static JoinPoint.StaticPart onConfigurationChangedJp;
	private static JoinPoint.StaticPart applyBatchJp;
	private static JoinPoint.StaticPart deleteJp;
	private static JoinPoint.StaticPart getTypeJp;
	private static JoinPoint.StaticPart openAssetFileJp;
	private static JoinPoint.StaticPart callJp;
	private static JoinPoint.StaticPart onLowMemoryJp;
	private static JoinPoint.StaticPart updateJp;
	private static JoinPoint.StaticPart onTrimMemoryJp;
	private static JoinPoint.StaticPart getStreamTypesJp;
	private static JoinPoint.StaticPart isTemporaryJp;
	private static JoinPoint.StaticPart bulkInsertJp;

	/**
	 * Builds every static part once; it runs from the static block below, so all are set before
	 * any instance exists and before any callback builds a join point.
	 */
	@SuppressWarnings({ "rawtypes", "unchecked" })
	private static void ajc$preClinit() {
		Factory factory = new Factory("<Unknown>", ContentProvider.class);
		// makeMethodSig fields in order: modifiers, name, declaring type, parameter types,
		// parameter names, exception types, return type; "1" is the public flag of
		// java.lang.reflect.Modifier.
		onCreateJp = factory.makeSJP("method-execution", factory.makeMethodSig("1", "onCreate", "draleVel.android.content.ContentProvider", "", "", "", "boolean"), 0);
		shutdownJp = factory.makeSJP("method-execution", factory.makeMethodSig("1", "shutdown", "draleVel.android.content.ContentProvider", "", "", "", "void"), 0);
		// Parameter types and names are colon-separated lists in the same order, so Uri pairs with
		// arg0 and String with arg1.
		openFileJp = factory.makeSJP("method-execution", factory.makeMethodSig("1", "openFile", "draleVel.android.content.ContentProvider", "android.net.Uri:java.lang.String", "arg0:arg1", "", "android.os.ParcelFileDescriptor"), 0);
		// Array types use JVM descriptor form, so String[] appears as [Ljava.lang.String;.
		queryCancellableJp = factory.makeSJP("method-execution", factory.makeMethodSig("1", "query", "draleVel.android.content.ContentProvider", "android.net.Uri:[Ljava.lang.String;:java.lang.String:[Ljava.lang.String;:java.lang.String:android.os.CancellationSignal", "arg0:arg1:arg2:arg3:arg4:arg5", "", "android.database.Cursor"), 0);
		queryJp = factory.makeSJP("method-execution", factory.makeMethodSig("1", "query", "draleVel.android.content.ContentProvider", "android.net.Uri:[Ljava.lang.String;:java.lang.String:[Ljava.lang.String;:java.lang.String", "arg0:arg1:arg2:arg3:arg4", "", "android.database.Cursor"), 0);
		// The generic T parameter is recorded as its erasure, java.lang.Object.
		openPipeHelperJp = factory.makeSJP("method-execution", factory.makeMethodSig("1", "openPipeHelper", "draleVel.android.content.ContentProvider", "android.net.Uri:java.lang.String:android.os.Bundle:java.lang.Object:android.content.ContentProvider$PipeDataWriter", "arg0:arg1:arg2:arg3:arg4", "", "android.os.ParcelFileDescriptor"), 0);
		openTypedAssetFileJp = factory.makeSJP("method-execution", factory.makeMethodSig("1", "openTypedAssetFile", "draleVel.android.content.ContentProvider", "android.net.Uri:java.lang.String:android.os.Bundle", "arg0:arg1:arg2", "", "android.content.res.AssetFileDescriptor"), 0);
		insertJp = factory.makeSJP("method-execution", factory.makeMethodSig("1", "insert", "draleVel.android.content.ContentProvider", "android.net.Uri:android.content.ContentValues", "arg0:arg1", "", "android.net.Uri"), 0);
		attachInfoJp = factory.makeSJP("method-execution", factory.makeMethodSig("1", "attachInfo", "draleVel.android.content.ContentProvider", "android.content.Context:android.content.pm.ProviderInfo", "arg0:arg1", "", "void"), 0);
		onConfigurationChangedJp = factory.makeSJP("method-execution", factory.makeMethodSig("1", "onConfigurationChanged", "draleVel.android.content.ContentProvider", "android.content.res.Configuration", "arg0", "", "void"), 0);
		// The list is recorded by its raw type, java.util.ArrayList.
		applyBatchJp = factory.makeSJP("method-execution", factory.makeMethodSig("1", "applyBatch", "draleVel.android.content.ContentProvider", "java.util.ArrayList", "arg0", "", "[Landroid.content.ContentProviderResult;"), 0);
		deleteJp = factory.makeSJP("method-execution", factory.makeMethodSig("1", "delete", "draleVel.android.content.ContentProvider", "android.net.Uri:java.lang.String:[Ljava.lang.String;", "arg0:arg1:arg2", "", "int"), 0);
		getTypeJp = factory.makeSJP("method-execution", factory.makeMethodSig("1", "getType", "draleVel.android.content.ContentProvider", "android.net.Uri", "arg0", "", "java.lang.String"), 0);
		openAssetFileJp = factory.makeSJP("method-execution", factory.makeMethodSig("1", "openAssetFile", "draleVel.android.content.ContentProvider", "android.net.Uri:java.lang.String", "arg0:arg1", "", "android.content.res.AssetFileDescriptor"), 0);
		callJp = factory.makeSJP("method-execution", factory.makeMethodSig("1", "call", "draleVel.android.content.ContentProvider", "java.lang.String:java.lang.String:android.os.Bundle", "arg0:arg1:arg2", "", "android.os.Bundle"), 0);
		onLowMemoryJp = factory.makeSJP("method-execution", factory.makeMethodSig("1", "onLowMemory", "draleVel.android.content.ContentProvider", "", "", "", "void"), 0);
		updateJp = factory.makeSJP("method-execution", factory.makeMethodSig("1", "update", "draleVel.android.content.ContentProvider", "android.net.Uri:android.content.ContentValues:java.lang.String:[Ljava.lang.String;", "arg0:arg1:arg2:arg3", "", "int"), 0);
		// Primitive parameters are written by their Java keyword, here int.
		onTrimMemoryJp = factory.makeSJP("method-execution", factory.makeMethodSig("1", "onTrimMemory", "draleVel.android.content.ContentProvider", "int", "arg0", "", "void"), 0);
		getStreamTypesJp = factory.makeSJP("method-execution", factory.makeMethodSig("1", "getStreamTypes", "draleVel.android.content.ContentProvider", "android.net.Uri:java.lang.String", "arg0:arg1", "", "[Ljava.lang.String;"), 0);
		isTemporaryJp = factory.makeSJP("method-execution", factory.makeMethodSig("1", "isTemporary", "draleVel.android.content.ContentProvider", "", "", "", "boolean"), 0);
		bulkInsertJp = factory.makeSJP("method-execution", factory.makeMethodSig("1", "bulkInsert", "draleVel.android.content.ContentProvider", "android.net.Uri:[Landroid.content.ContentValues;", "arg0:arg1", "", "int"), 0);
	}

	static {
		// The only static initializer, so the static parts are ready once the class is
		// initialized, before the constructor or any callback runs.
		ContentProvider.ajc$preClinit();
	}
}
