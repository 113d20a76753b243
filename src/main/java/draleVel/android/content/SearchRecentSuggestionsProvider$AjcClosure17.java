/*
 * Replays an intercepted openPipeHelper from a seven-slot state array. The slots hold the
 * provider, Uri, MIME type, options Bundle, untyped pipe arguments and writer, with the join point
 * at index 6. The descriptor comes from openPipeHelper_aroundBody16.
 */
package draleVel.android.content;

import android.net.Uri;
import android.os.Bundle;

import java.io.FileNotFoundException;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class SearchRecentSuggestionsProvider$AjcClosure17 extends AroundClosure {
  public SearchRecentSuggestionsProvider$AjcClosure17(Object[] state) {
    super(state);
  }

  public Object run(Object[] args) throws FileNotFoundException {
    Object[] state = this.state;
    JoinPoint joinPoint = (JoinPoint)state[6];
    SearchRecentSuggestionsProvider provider = (SearchRecentSuggestionsProvider)state[0];
    Uri uri = (Uri)state[1];
    String mimeType = (String)state[2];
    Bundle opts = (Bundle)state[3];
    Object pipeArgs = state[4];
    // The writer is cast to the raw PipeDataWriter type and the pipe arguments stay a plain
    // Object, so no generic type is checked at this point.
    android.content.ContentProvider.PipeDataWriter func = (android.content.ContentProvider.PipeDataWriter)state[5];
    return SearchRecentSuggestionsProvider.openPipeHelper_aroundBody16(provider, uri, mimeType, opts, pipeArgs, func, joinPoint);
  }
}
