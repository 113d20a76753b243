package draleVel.android.content;

import android.content.Context;
import android.content.pm.ProviderInfo;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class SearchRecentSuggestionsProvider$AjcClosure25 extends AroundClosure {
  public SearchRecentSuggestionsProvider$AjcClosure25(Object[] state) {
    super(state);
  }

  public Object run(Object[] args) {
    SearchRecentSuggestionsProvider.attachInfo_aroundBody24((SearchRecentSuggestionsProvider) state[0], (Context) state[1], (ProviderInfo) state[2], (JoinPoint) state[3]);
    return null;
  }
}
