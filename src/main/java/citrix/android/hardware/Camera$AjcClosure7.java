package citrix.android.hardware;

import org.aspectj.runtime.internal.AroundClosure;

public class Camera$AjcClosure7 extends AroundClosure {
	public Camera$AjcClosure7(Object[] state) {
		super(state);
	}

	public Object run(Object[] args) {
		Camera.takePicture_aroundBody6(state[0], (android.hardware.Camera.ShutterCallback) state[1], (android.hardware.Camera.PictureCallback) state[2], (android.hardware.Camera.PictureCallback) state[3]);
		return null;
	}
}
