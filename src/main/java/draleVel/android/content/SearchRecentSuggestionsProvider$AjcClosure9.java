package draleVel.android.content;

import android.content.ContentValues;
import android.net.Uri;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class SearchRecentSuggestionsProvider$AjcClosure9 extends AroundClosure {
  public SearchRecentSuggestionsProvider$AjcClosure9(Object[] state) {
    super(state);
  }

  public Object run(Object[] args) {
    return SearchRecentSuggestionsProvider.insert_aroundBody8((SearchRecentSuggestionsProvider) state[0], (Uri) state[1], (ContentValues) state[2], (JoinPoint) state[3]);
  }
}
