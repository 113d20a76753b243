package citrix.android.hardware;

import org.aspectj.runtime.internal.AroundClosure;

public class Camera$AjcClosure1 extends AroundClosure {
	public Camera$AjcClosure1(Object[] state) {
		super(state);
	}

	public Object run(Object[] args) {
		Camera.setPreviewCallback_aroundBody0(state[0], (android.hardware.Camera.PreviewCallback) state[1]);
		return null;
	}
}
