/*
 * Replays an intercepted onCreate. run passes the provider at index 0 and the join point at index
 * 1 to onCreate_aroundBody34, then returns the boolean result boxed by Conversions.booleanObject.
 */
package draleVel.android.content;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.aspectj.runtime.internal.Conversions;

public class SearchRecentSuggestionsProvider$AjcClosure35 extends AroundClosure {
  public SearchRecentSuggestionsProvider$AjcClosure35(Object[] state) {
    super(state);
  }

  public Object run(Object[] args) {
    Object[] state = this.state;
    JoinPoint joinPoint = (JoinPoint)state[1];
    SearchRecentSuggestionsProvider provider = (SearchRecentSuggestionsProvider)state[0];
    return Conversions.booleanObject(SearchRecentSuggestionsProvider.onCreate_aroundBody34(provider, joinPoint));
  }
}
