package draleVel.android.content;

import android.content.ContentValues;
import android.net.Uri;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class ContentProvider$InsertAdvisedClosure extends AroundClosure {
	public ContentProvider$InsertAdvisedClosure(Object[] state) {
		super(state);
	}

	public Object run(Object[] args) {
		return ContentProvider.insertAdvised((ContentProvider) state[0], (Uri) state[1], (ContentValues) state[2], (JoinPoint) state[3]);
	}
}
