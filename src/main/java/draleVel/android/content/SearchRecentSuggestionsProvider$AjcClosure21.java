package draleVel.android.content;

import android.os.Bundle;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class SearchRecentSuggestionsProvider$AjcClosure21 extends AroundClosure {
  public SearchRecentSuggestionsProvider$AjcClosure21(Object[] state) {
    super(state);
  }

  public Object run(Object[] args) {
    return SearchRecentSuggestionsProvider.call_aroundBody20((SearchRecentSuggestionsProvider) state[0], (String) state[1], (String) state[2], (Bundle) state[3], (JoinPoint) state[4]);
  }
}
