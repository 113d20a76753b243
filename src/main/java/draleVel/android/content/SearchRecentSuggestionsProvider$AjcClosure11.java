/*
 * Replays an intercepted onTrimMemory call. run unboxes the level stored at index 1 with
 * Conversions.intValue and passes it, with the provider at index 0 and the join point at index 2,
 * to onTrimMemory_aroundBody10. It returns null because the method is void.
 */
package draleVel.android.content;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.aspectj.runtime.internal.Conversions;

public class SearchRecentSuggestionsProvider$AjcClosure11 extends AroundClosure {
  public SearchRecentSuggestionsProvider$AjcClosure11(Object[] state) {
    super(state);
  }

  public Object run(Object[] args) {
    Object[] state = this.state;
    JoinPoint joinPoint = (JoinPoint)state[2];
    SearchRecentSuggestionsProvider provider = (SearchRecentSuggestionsProvider)state[0];
    int level = Conversions.intValue(state[1]);
    SearchRecentSuggestionsProvider.onTrimMemory_aroundBody10(provider, level, joinPoint);
    return null;
  }
}
