package draleVel.android.content;

import android.content.Context;
import android.content.Intent;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class BroadcastReceiver$AjcClosure1 extends AroundClosure {
    public BroadcastReceiver$AjcClosure1(Object[] state) {
        super(state);
    }

    public Object run(Object[] args) {
        BroadcastReceiver.onReceive_aroundBody0((BroadcastReceiver) state[0], (Context) state[1], (Intent) state[2], (JoinPoint) state[3]);
        return null;
    }
}
