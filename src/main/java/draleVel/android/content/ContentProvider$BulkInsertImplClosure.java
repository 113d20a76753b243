/*
 * Holds the provider, URI, values array and join point from bulkInsert and feeds them to
 * bulkInsertImpl when the advice proceeds.
 */
package draleVel.android.content;

import android.content.ContentValues;
import android.net.Uri;

import org.aspectj.runtime.internal.AroundClosure;
import org.aspectj.runtime.internal.Conversions;

public class ContentProvider$BulkInsertImplClosure extends AroundClosure{
	public ContentProvider$BulkInsertImplClosure(Object[] args) {
		super(args);
	}

	public Object run(Object[] args){

		Object[] state = this.state;
		// The int count is boxed because run must return an Object.
		return Conversions.intObject(ContentProvider.bulkInsertImpl((ContentProvider) state[0], (Uri) state[1], (ContentValues[]) state[2], (org.aspectj.lang.JoinPoint) state[3]));
	}
}
