package com.raltelin.up.ua.common.widget.ll;

import com.raltelin.up.ua.common.action.Action;
import com.raltelin.up.ua.common.platform.llui.UaInputMechanism;
import com.raltelin.up.ua.common.platform.llui.UaLlUiPlatform;

/**
 * A low-level widget that contains and lays out a set of child
 * low-level widgets.
 */
public interface ContainerUaLlWidget extends UaLlWidget {

	/**
	 * Specifies the element painter for this low-level widget to use when it is its
	 * turn to paint.
	 */
	void setPainter(UaLlUiPlatform.Painter painter);

	/**
	 * Sets the listener for low-level scroll events.
	 */
	void setScrollListener(ScrollListener scrollListener);

	/**
	 * Toggles horizontal scrolling capability.
	 */
	void setIsHorizontallyScrollable(boolean b);

	/**
	 * Toggles vertical scrolling capability.
	 */
	void setIsVerticallyScrollable(boolean b);

	/**
	 * Sets the size of this widget's inner content area.
	 */
	void setContentSize(int width, int height);

	/**
	 * Sets the scroll offset of this widget's content area relative to itself.
	 */
	void setScrollOffset(int xSpacing, int ySpacing);

	/**
	 * Returns the horizontal scroll offset of this widget's content area.
	 */
	int getScrollX();

	/**
	 * Returns the vertical scroll offset of this widget's content area.
	 */
	int getScrollY();

	/**
	 * Returns whether it is possible to scroll in the horizontal axis.
	 */
	boolean getIsHorizontallyScrollable();

	/**
	 * Returns whether it is possible to scroll in the vertical axis.
	 */
	boolean getIsVerticallyScrollable();

	/**
	 * Adds a child widget to this container.
	 */
	void addChildWidget(UaLlWidget child);

	/**
	 * Removes a specific child widget from this container.
	 * 
	 * @see	#addChildWidget(UaLlWidget)
	 */
	void removeChildWidget(UaLlWidget child);

	/**
	 * Returns the set of input mechanisms supported by the widget.
	 */
	UaInputMechanism[] getSupportedInputMechanisms();

	/**
	 * Displays a platform-specific menu that allows the end user to choose 
	 * from among the items in the given collection of actions.
	 */
	void showMenu(Action[] actions);

	/**
	 * Defines a rounded clip for this widget's content.
	 */
	void setRoundedContentClip(int x, int y, int width, int height);

	//=========================================================================================
	// STATIC INTERFACE
	//=========================================================================================

	/**
	 * A listener for low-level scroll events of this widget.
	 */
	public interface ScrollListener {

		/**
		 * Receives the content area's current scroll position after a scroll, in the same terms as
		 * getScrollX and getScrollY.
		 */
		public void onScroll(int currentXPos, int currentYPos);

	}
}
