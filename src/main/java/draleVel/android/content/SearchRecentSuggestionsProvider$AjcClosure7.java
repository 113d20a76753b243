/*
 * Replays an intercepted openAssetFile. run reads the provider, Uri and mode from indexes 0 to 2
 * and the join point from index 3. It returns openAssetFile_aroundBody6's AssetFileDescriptor and
 * lets FileNotFoundException propagate to the advice.
 */
package draleVel.android.content;

import android.net.Uri;

import java.io.FileNotFoundException;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class SearchRecentSuggestionsProvider$AjcClosure7 extends AroundClosure {
  public SearchRecentSuggestionsProvider$AjcClosure7(Object[] state) {
    super(state);
  }

  public Object run(Object[] args) throws FileNotFoundException {
    Object[] state = this.state;
    JoinPoint joinPoint = (JoinPoint)state[3];
    SearchRecentSuggestionsProvider provider = (SearchRecentSuggestionsProvider)state[0];
    Uri uri = (Uri)state[1];
    String mode = (String)state[2];
    return SearchRecentSuggestionsProvider.openAssetFile_aroundBody6(provider, uri, mode, joinPoint);
  }
}
