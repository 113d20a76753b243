/*
 * Contract for high-level containers: an indexed child list, separators, clearing, nesting depth
 * and a notice when a child's preferred size changes. Root adds a focus option for going off
 * screen, and ContainerOnScreenComponent exposes the mid-level container that holds the children.
 */
package com.raltelin.up.ua.common.widget.hl;

import com.raltelin.up.ua.common.platform.Toolkit;
import com.raltelin.up.ua.common.widget.ml.ContainerUaMlWidget;

public interface ContainerUaHlWidget extends UaHlWidget  {
	public Toolkit.ContainerWidgetSpec getContainerWidgetSpec();
	public int getStyle();
	
	public void addWidget(final UaHlWidget widget);
	public void addSeparator();
	public void clear();
	public int getNestingLevel();
	public int getNumWidgets();
	public UaHlWidget getWidget(final int i);
	public void childPreferredSizeChanged();
	
	
	public static interface Root extends ContainerUaHlWidget {
		public void setClearFocusWhenGoingOffScreen(final boolean clearFocusWhenGoingOffScreen);
	}
	
	
	public static interface ContainerOnScreenComponent {
		public ContainerUaMlWidget getChildrensContainer();
	}
}
