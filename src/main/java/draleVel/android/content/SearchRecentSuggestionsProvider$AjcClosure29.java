package draleVel.android.content;

import android.net.Uri;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class SearchRecentSuggestionsProvider$AjcClosure29 extends AroundClosure {
  public SearchRecentSuggestionsProvider$AjcClosure29(Object[] state) {
    super(state);
  }

  public Object run(Object[] args) {
    return SearchRecentSuggestionsProvider.getType_aroundBody28((SearchRecentSuggestionsProvider) state[0], (Uri) state[1], (JoinPoint) state[2]);
  }
}
