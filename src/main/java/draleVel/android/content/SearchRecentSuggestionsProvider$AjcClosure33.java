package draleVel.android.content;

import android.content.res.Configuration;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class SearchRecentSuggestionsProvider$AjcClosure33 extends AroundClosure {
  public SearchRecentSuggestionsProvider$AjcClosure33(Object[] state) {
    super(state);
  }

  public Object run(Object[] args) {
    SearchRecentSuggestionsProvider.onConfigurationChanged_aroundBody32((SearchRecentSuggestionsProvider) state[0], (Configuration) state[1], (JoinPoint) state[2]);
    return null;
  }
}
