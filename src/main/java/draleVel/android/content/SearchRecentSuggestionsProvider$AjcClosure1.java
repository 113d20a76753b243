/*
 * Carries an intercepted openFile call's receiver, Uri, mode and join point in its state array.
 * When run, it passes them to openFile_aroundBody0 and returns the ParcelFileDescriptor that call
 * produces.
 */
package draleVel.android.content;

import android.net.Uri;

import java.io.FileNotFoundException;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class SearchRecentSuggestionsProvider$AjcClosure1 extends AroundClosure {
  public SearchRecentSuggestionsProvider$AjcClosure1(Object[] state) {
    super(state);
  }

  public Object run(Object[] args) throws FileNotFoundException {
    Object[] state = this.state;
    // The join point sits last, at index 3. The args parameter of run is not read, so the call
    // always uses the values captured when the closure was built.
    JoinPoint joinPoint = (JoinPoint)state[3];
    SearchRecentSuggestionsProvider provider = (SearchRecentSuggestionsProvider)state[0];
    Uri uri = (Uri)state[1];
    String mode = (String)state[2];
    return SearchRecentSuggestionsProvider.openFile_aroundBody0(provider, uri, mode, joinPoint);
  }
}
