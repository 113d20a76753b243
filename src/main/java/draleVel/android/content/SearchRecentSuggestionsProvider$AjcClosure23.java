/*
 * Replays an intercepted delete. run reads the provider, Uri, selection and selection arguments
 * from indexes 0 to 3 and the join point from index 4. It returns delete_aroundBody22's
 * deleted-row count, boxed with Conversions.intObject.
 */
package draleVel.android.content;

import android.net.Uri;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.aspectj.runtime.internal.Conversions;

public class SearchRecentSuggestionsProvider$AjcClosure23 extends AroundClosure {
  public SearchRecentSuggestionsProvider$AjcClosure23(Object[] state) {
    super(state);
  }

  /**
   * The args parameter is not read; the values captured at construction are the ones passed on.
   */
  public Object run(Object[] args) {
    Object[] state = this.state;
    JoinPoint joinPoint = (JoinPoint)state[4];
    SearchRecentSuggestionsProvider provider = (SearchRecentSuggestionsProvider)state[0];
    Uri uri = (Uri)state[1];
    String selection = (String)state[2];
    String[] selectionArgs = (String[])state[3];
    return Conversions.intObject(SearchRecentSuggestionsProvider.delete_aroundBody22(provider, uri, selection, selectionArgs, joinPoint));
  }
}
