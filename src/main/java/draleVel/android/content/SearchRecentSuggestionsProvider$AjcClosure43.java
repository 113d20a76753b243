package draleVel.android.content;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class SearchRecentSuggestionsProvider$AjcClosure43 extends AroundClosure {
  public SearchRecentSuggestionsProvider$AjcClosure43(Object[] state) {
    super(state);
  }

  public Object run(Object[] args) {
    SearchRecentSuggestionsProvider.shutdown_aroundBody42((SearchRecentSuggestionsProvider) state[0], (JoinPoint) state[1]);
    return null;
  }
}
