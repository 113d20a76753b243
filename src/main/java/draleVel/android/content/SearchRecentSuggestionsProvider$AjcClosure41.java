/*
 * Replays an intercepted applyBatch. run reads the provider at index 0, the operation list at
 * index 1 and the join point at index 2. It returns applyBatch_aroundBody40's result array and
 * lets OperationApplicationException propagate.
 */
package draleVel.android.content;

import android.content.OperationApplicationException;

import java.util.ArrayList;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class SearchRecentSuggestionsProvider$AjcClosure41 extends AroundClosure {
  public SearchRecentSuggestionsProvider$AjcClosure41(Object[] state) {
    super(state);
  }

  public Object run(Object[] args) throws OperationApplicationException {
    Object[] state = this.state;
    JoinPoint joinPoint = (JoinPoint)state[2];
    SearchRecentSuggestionsProvider provider = (SearchRecentSuggestionsProvider)state[0];
    // The list is cast to a raw ArrayList, so its element type is not checked here.
    ArrayList operations = (ArrayList)state[1];
    return SearchRecentSuggestionsProvider.applyBatch_aroundBody40(provider, operations, joinPoint);
  }
}
