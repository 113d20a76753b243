/*
 * Implements the platform's frame-switching entry point once and leaves the actual drawing to
 * subclasses. The public showFrame marks the incoming frame on screen. It then either hides the
 * previous frame and calls the abstract single-frame showFrame, or hands both frames plus the
 * device's maximum content size to showFrameTransition. The remaining interface methods stay
 * abstract.
 */
package com.raltelin.up.ua.common.app;

import com.raltelin.up.ua.common.action.UaMenuActionList;
import com.raltelin.up.ua.common.frame.UaUiPlatformFrame;
import com.raltelin.up.ua.common.platform.Device;
import com.raltelin.up.ua.common.platform.Platform;
import com.raltelin.up.ua.common.util.Log;

public abstract class AbstractUaUiPlatform implements UaUiPlatform {
	/**
	 * Marks the new frame as on screen and shows it, either directly (transition type 0)
	 * or through an animated transition from the last frame.
	 */
	@Override
	public final void showFrame(UaUiPlatformFrame lastFrameIfAny, 
			final UaUiPlatformFrame currentFrame, final int animationTransitionType) {
		setOnScreen(currentFrame);
		if ( currentFrame != null )
			Log.debug("Show frame. CurrentFrame: " + currentFrame.getTitle());
		// Type 0 means no animation. Any other value, e.g. 3, goes to showFrameTransition, and on
		// that path this method does not mark the last frame off screen.
		if ( animationTransitionType == 0 ) {
			setOffScreen(lastFrameIfAny);
			showFrame(currentFrame);
		} else {
			final Device device = Platform.getInstance().getDevice();
			showFrameTransition(animationTransitionType, lastFrameIfAny, currentFrame, device.getMaxContentWidth(), device.getMaxContentHeight());
		}
	}
	
	@Override
	public abstract void updateAlertIndicatorStatus(boolean showIndicator);
	
	@Override
	public abstract void showDialog(UaUiPlatformFrame.ForDialog dialogFrame);
	
	@Override
	public abstract Properties getProperties();
	
	@Override
	public abstract UaProgressIndicatorControls getProgressBarControl(UaMenuActionList.Provider menuActionListProvider);
	
	protected abstract void showFrame(UaUiPlatformFrame currentFrame);
	
	protected abstract void showFrameTransition(final int animationStyle, UaUiPlatformFrame lastFrameIfAny, 
			final UaUiPlatformFrame currentFrame, int maxWidth, int maxHeight);

	/**
	 * Both helpers accept null, so callers can pass an optional previous frame without checking it
	 * first.
	 */
	protected final void setOnScreen(UaUiPlatformFrame frameIfAny) {
		if ( frameIfAny != null )
			frameIfAny.setOnScreen();
	}
	
	protected final void setOffScreen(UaUiPlatformFrame frameIfAny) {
		if ( frameIfAny != null )
			frameIfAny.setOffScreen();
	}
}
