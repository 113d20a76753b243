package draleVel.android.content;

import android.net.Uri;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class SearchRecentSuggestionsProvider$AjcClosure3 extends AroundClosure {
  public SearchRecentSuggestionsProvider$AjcClosure3(Object[] state) {
    super(state);
  }

  public Object run(Object[] args) {
    return SearchRecentSuggestionsProvider.getStreamTypes_aroundBody2((SearchRecentSuggestionsProvider) state[0], (Uri) state[1], (String) state[2], (JoinPoint) state[3]);
  }
}
