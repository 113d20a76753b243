package draleVel.android.speech.tts;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class TextToSpeechService$AjcClosure1 extends AroundClosure {
  public TextToSpeechService$AjcClosure1(Object[] state) {
    super(state);
  }

  public Object run(Object[] args) {
    TextToSpeechService.onCreate_aroundBody0((TextToSpeechService) state[0], (JoinPoint) state[1]);
    return null;
  }
}
