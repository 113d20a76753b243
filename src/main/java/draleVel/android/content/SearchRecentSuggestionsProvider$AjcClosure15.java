package draleVel.android.content;

import android.net.Uri;
import android.os.CancellationSignal;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class SearchRecentSuggestionsProvider$AjcClosure15 extends AroundClosure {
  public SearchRecentSuggestionsProvider$AjcClosure15(Object[] state) {
    super(state);
  }

  public Object run(Object[] args) {
    return SearchRecentSuggestionsProvider.query_aroundBody14((SearchRecentSuggestionsProvider) state[0], (Uri) state[1], (String[]) state[2], (String) state[3], (String[]) state[4], (String) state[5], (CancellationSignal) state[6], (JoinPoint) state[7]);
  }
}
