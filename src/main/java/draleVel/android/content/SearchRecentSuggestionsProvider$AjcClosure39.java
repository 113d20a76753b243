package draleVel.android.content;

import android.net.Uri;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class SearchRecentSuggestionsProvider$AjcClosure39 extends AroundClosure {
  public SearchRecentSuggestionsProvider$AjcClosure39(Object[] state) {
    super(state);
  }

  public Object run(Object[] args) {
    return SearchRecentSuggestionsProvider.query_aroundBody38((SearchRecentSuggestionsProvider) state[0], (Uri) state[1], (String[]) state[2], (String) state[3], (String[]) state[4], (String) state[5], (JoinPoint) state[6]);
  }
}
