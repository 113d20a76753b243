/*
 * Replays an intercepted openTypedAssetFile. run reads the provider, Uri, MIME type filter and
 * options Bundle from indexes 0 to 3 and the join point from index 4. It returns the
 * AssetFileDescriptor from openTypedAssetFile_aroundBody36 and lets FileNotFoundException
 * propagate.
 */
package draleVel.android.content;

import android.net.Uri;
import android.os.Bundle;

import java.io.FileNotFoundException;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class SearchRecentSuggestionsProvider$AjcClosure37 extends AroundClosure {
  public SearchRecentSuggestionsProvider$AjcClosure37(Object[] state) {
    super(state);
  }

  public Object run(Object[] args) throws FileNotFoundException {
    Object[] state = this.state;
    JoinPoint joinPoint = (JoinPoint)state[4];
    SearchRecentSuggestionsProvider provider = (SearchRecentSuggestionsProvider)state[0];
    Uri uri = (Uri)state[1];
    String mimeTypeFilter = (String)state[2];
    Bundle opts = (Bundle)state[3];
    return SearchRecentSuggestionsProvider.openTypedAssetFile_aroundBody36(provider, uri, mimeTypeFilter, opts, joinPoint);
  }
}
