package draleVel.android.content;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class SearchRecentSuggestionsProvider$AjcClosure5 extends AroundClosure {
  public SearchRecentSuggestionsProvider$AjcClosure5(Object[] state) {
    super(state);
  }

  public Object run(Object[] args) {
    SearchRecentSuggestionsProvider.onLowMemory_aroundBody4((SearchRecentSuggestionsProvider) state[0], (JoinPoint) state[1]);
    return null;
  }
}
