/*
 * Replays an intercepted setupSuggestions. run reads the authority at index 1 and unboxes the mode
 * at index 2. With the provider at index 0 and the join point at index 3, it calls
 * setupSuggestions_aroundBody26 and returns null for the void method.
 */
package draleVel.android.content;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.aspectj.runtime.internal.Conversions;

public class SearchRecentSuggestionsProvider$AjcClosure27 extends AroundClosure {
  public SearchRecentSuggestionsProvider$AjcClosure27(Object[] state) {
    super(state);
  }

  public Object run(Object[] args) {
    Object[] state = this.state;
    JoinPoint joinPoint = (JoinPoint)state[3];
    SearchRecentSuggestionsProvider provider = (SearchRecentSuggestionsProvider)state[0];
    String authority = (String)state[1];
    int mode = Conversions.intValue(state[2]);
    SearchRecentSuggestionsProvider.setupSuggestions_aroundBody26(provider, authority, mode, joinPoint);
    return null;
  }
}
