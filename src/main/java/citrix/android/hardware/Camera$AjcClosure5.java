package citrix.android.hardware;

import org.aspectj.runtime.internal.AroundClosure;

public class Camera$AjcClosure5 extends AroundClosure {
	public Camera$AjcClosure5(Object[] state) {
		super(state);
	}

	public Object run(Object[] args) {
		Camera.setPreviewCallbackWithBuffer_aroundBody4(state[0], (android.hardware.Camera.PreviewCallback) state[1]);
		return null;
	}
}
