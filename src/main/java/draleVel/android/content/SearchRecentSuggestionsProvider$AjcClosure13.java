/*
 * Replays an intercepted bulkInsert. run takes the provider, Uri and ContentValues array from
 * indexes 0 to 2 and the join point from index 3, then calls bulkInsert_aroundBody12. It boxes the
 * inserted-row count with Conversions.intObject because run must return an Object.
 */
package draleVel.android.content;

import android.content.ContentValues;
import android.net.Uri;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.aspectj.runtime.internal.Conversions;

public class SearchRecentSuggestionsProvider$AjcClosure13 extends AroundClosure {
  public SearchRecentSuggestionsProvider$AjcClosure13(Object[] state) {
    super(state);
  }

  public Object run(Object[] args) {
    Object[] state = this.state;
    JoinPoint joinPoint = (JoinPoint)state[3];
    SearchRecentSuggestionsProvider provider = (SearchRecentSuggestionsProvider)state[0];
    Uri uri = (Uri)state[1];
    ContentValues[] values = (ContentValues[])state[2];
    return Conversions.intObject(SearchRecentSuggestionsProvider.bulkInsert_aroundBody12(provider, uri, values, joinPoint));
  }
}
