package draleVel.com.google.android.maps;

import android.os.Bundle;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class MapActivity$AjcClosure1 extends AroundClosure {
	public MapActivity$AjcClosure1(Object[] state) {
		super(state);
	}

	public Object run(Object[] args) {
		MapActivity.onCreate_aroundBody0((MapActivity) state[0], (Bundle) state[1], (JoinPoint) state[2]);
		return null;
	}
}
