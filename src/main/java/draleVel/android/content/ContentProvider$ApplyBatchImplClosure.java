/*
 * Holds the provider, operation list and join point captured by applyBatch, and replays them into
 * applyBatchImpl when the advice proceeds.
 */
package draleVel.android.content;

import java.util.ArrayList;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class ContentProvider$ApplyBatchImplClosure extends AroundClosure{
	public ContentProvider$ApplyBatchImplClosure(Object[] args) {
		super(args);
	}

	public Object run(Object[] args) throws android.content.OperationApplicationException{
		Object[] state = this.state;
		// Slots follow the order of the array built in applyBatch.
		return ContentProvider.applyBatchImpl((ContentProvider) state[0], (ArrayList) state[1], (JoinPoint) state[2]);
	}
}
