package draleVel.android.service.wallpaper;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class WallpaperService$AjcClosure1 extends AroundClosure {
    public WallpaperService$AjcClosure1(Object[] state) {
        super(state);
    }

    public Object run(Object[] args) {
        WallpaperService.onCreate_aroundBody0((WallpaperService) state[0], (JoinPoint) state[1]);
        return null;
    }
}
