package draleVel.android.appwidget;

import android.content.Context;
import android.content.Intent;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class AppWidgetProvider$AjcClosure1 extends AroundClosure {
    public AppWidgetProvider$AjcClosure1(Object[] state) {
        super(state);
    }

    public Object run(Object[] args) {
        AppWidgetProvider.onReceive_aroundBody0((AppWidgetProvider) state[0], (Context) state[1], (Intent) state[2], (JoinPoint) state[3]);
        return null;
    }
}
