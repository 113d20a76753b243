/*
 * Replays an intercepted update. run reads the provider, Uri, new values, selection and selection
 * arguments from indexes 0 to 4 and the join point from index 5. It then calls update_aroundBody18
 * and boxes the updated-row count for its Object return.
 */
package draleVel.android.content;

import android.content.ContentValues;
import android.net.Uri;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.aspectj.runtime.internal.Conversions;

public class SearchRecentSuggestionsProvider$AjcClosure19 extends AroundClosure {
  public SearchRecentSuggestionsProvider$AjcClosure19(Object[] state) {
    super(state);
  }

  public Object run(Object[] args) {
    Object[] state = this.state;
    JoinPoint joinPoint = (JoinPoint)state[5];
    SearchRecentSuggestionsProvider provider = (SearchRecentSuggestionsProvider)state[0];
    Uri uri = (Uri)state[1];
    ContentValues values = (ContentValues)state[2];
    String selection = (String)state[3];
    String[] selectionArgs = (String[])state[4];
    return Conversions.intObject(SearchRecentSuggestionsProvider.update_aroundBody18(provider, uri, values, selection, selectionArgs, joinPoint));
  }
}
