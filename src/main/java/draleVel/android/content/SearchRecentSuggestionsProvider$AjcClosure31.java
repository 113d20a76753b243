/*
 * Replays an intercepted isTemporary. With only the provider at index 0 and the join point at
 * index 1, run calls isTemporary_aroundBody30 and boxes its boolean with
 * Conversions.booleanObject, which the caller unboxes again.
 */
package draleVel.android.content;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.aspectj.runtime.internal.Conversions;

public class SearchRecentSuggestionsProvider$AjcClosure31 extends AroundClosure {
  public SearchRecentSuggestionsProvider$AjcClosure31(Object[] state) {
    super(state);
  }

  public Object run(Object[] args) {
    Object[] state = this.state;
    JoinPoint joinPoint = (JoinPoint)state[1];
    SearchRecentSuggestionsProvider provider = (SearchRecentSuggestionsProvider)state[0];
    return Conversions.booleanObject(SearchRecentSuggestionsProvider.isTemporary_aroundBody30(provider, joinPoint));
  }
}
