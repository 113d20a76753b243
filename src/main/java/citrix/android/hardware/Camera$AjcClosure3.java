package citrix.android.hardware;

import org.aspectj.runtime.internal.AroundClosure;

public class Camera$AjcClosure3 extends AroundClosure {
	public Camera$AjcClosure3(Object[] state) {
		super(state);
	}

	public Object run(Object[] args) {
		Camera.setOneShotPreviewCallback_aroundBody2(state[0], (android.hardware.Camera.PreviewCallback) state[1]);
		return null;
	}
}
