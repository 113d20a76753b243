package com.raltelin.up.ua.common.widget.ml;

import com.raltelin.up.ua.common.frame.UaUiPlatformFrame;
import com.raltelin.up.ua.common.util.geometry.Point;
import com.raltelin.up.ua.common.util.geometry.Rect;
import com.raltelin.up.ua.common.widget.hl.ContainerUaHlWidget;

import java.util.Enumeration;

/**
 * The frame's focus manager. It is used by widgets to request focus and to
 * notify the UI framework of events (like a pointer press) that may result in
 * focus changes.
 */
public final class FocusManager {

	private final UaUiPlatformFrame frame;
	private ContainerUaMlWidget rootContainer;
	private UaMlWidget widgetWithFocusIfAny;
	private UaUiPlatformFrame.ExternalFocusable[] topExternalFocusablesIfAny;
	/**
	 * -1 means focus is inside the widget tree; any other value indexes
	 * topExternalFocusablesIfAny, and navigation and selection go to that entry.
	 */
	private int topExternalFocusableIndex = -1;
	/**
	 * Scroll stops reported by the focused widget's handler, ascending as the scans below assume;
	 * null skips the scroll step in handleNavigation.
	 */
	private int[] containerScrollPositionsIfAny;
	private UaMlWidget lastPointerDownWidgetIfAny;

	public FocusManager(final UaUiPlatformFrame frame) {
		super();
		if (frame == null)
			throw new IllegalArgumentException();
		this.frame = frame;
		this.widgetWithFocusIfAny = null;
	}

	// ////////////////////
	// RELATED TO SETTING UP ROOT CONTAINER
	// ////////////////////
	public void setRootContainer(final ContainerUaMlWidget rootContainer) {
		this.rootContainer = rootContainer;
	}

	ContainerUaMlWidget getRootContainer() {
		return this.rootContainer;
	}

	UaMlWidget getLastPointerDownWidgetIfAny() {
		return lastPointerDownWidgetIfAny;
	}

	void setLastPointerDownWidget(final UaMlWidget lastPointerDownWidgetIfAny) {
		this.lastPointerDownWidgetIfAny = lastPointerDownWidgetIfAny;
	}

	// ////////////////////
	// RELATED TO FOCUS MANAGEMENT
	// ////////////////////
	UaMlWidget getWidgetWithFocusIfAny() {
		return widgetWithFocusIfAny;
	}

	/**
	 * Allows a widget to request focus.
	 * @param widgetToGetFocus UaMlWidget desiring focus.
	 */
	void requestFocus(final UaMlWidget widgetToGetFocus) {
		// Always reported as upward navigation (isNavDown false), so the widget is not treated as
		// entered from above.
		transferFocus(widgetToGetFocus, false);
		// clear focus when going off screen.
		final ContainerUaHlWidget.Root theWholeThing = frame.getContainer();
		if (theWholeThing != null)
			theWholeThing.setClearFocusWhenGoingOffScreen(true);
	}

	/**
	 * Dropping the scroll positions as well means later navigation moves focus instead of
	 * scrolling for the old widget.
	 */
	void clearFocus() {
		if (widgetWithFocusIfAny != null)
			releaseFocus(widgetWithFocusIfAny, false);
		widgetWithFocusIfAny = null;
		containerScrollPositionsIfAny = null;
	}

	/**
	 * This method is responsible for moving the focus around and thus, in
	 * turn, navigating the widget tree.
	 */
	void handleNavigation(final int amountDown, int amountRight) {

		// ////////////////////
		// DETERMINE WIDGET TO GET FOCUS
		// ////////////////////
		//note: amountDown is also used as the DIRECTION to move.

		// if any top external focusable exists then either move left/right through the set or send them on their way.
		if (topExternalFocusableIndex != -1) {
			// Only downward navigation returns focus to the tree, restoring the widget that kept
			// widgetWithFocusIfAny. Sideways moves past either end, and upward moves, leave focus
			// where it is.
			if (amountDown > 0) {
				//send the navigation goodbye event
				topExternalFocusablesIfAny[topExternalFocusableIndex].onFocus(false);
				//we manage the focus from here.
				topExternalFocusableIndex = -1;
				//now acquire focus.
				if (widgetWithFocusIfAny != null)
					acquireFocus(widgetWithFocusIfAny, true);
				//done.
				return;
			} else if (amountRight > 0 && topExternalFocusableIndex < topExternalFocusablesIfAny.length - 1) {
				//send the navigation goodbye event
				topExternalFocusablesIfAny[topExternalFocusableIndex].onFocus(false);
				//shift one to the right.
				topExternalFocusableIndex++;
				//send the navigation hello event
				topExternalFocusablesIfAny[topExternalFocusableIndex].onFocus(true);
				//we're done here.
				return;
			} else if (amountRight < 0 && topExternalFocusableIndex > 0) {
				//send the navigation goodbye event
				topExternalFocusablesIfAny[topExternalFocusableIndex].onFocus(false);
				//shift one to the left.
				topExternalFocusableIndex--;
				//send the navigation hello event
				topExternalFocusablesIfAny[topExternalFocusableIndex].onFocus(true);
				//we're done here.
				return;
			}
			return;
		}

		// container scroll navigation.
		if (containerScrollPositionsIfAny != null && widgetWithFocusIfAny != null) {
			// Scroll stops are used before focus moves, so a tall widget is paged through before
			// focus leaves it.
			final HwContainerUaMlWidget hwContainer = getHwContainerForWidget(widgetWithFocusIfAny);
			if (amountDown > 0 && hwContainer != null) {
				//down
				final int numPositions = containerScrollPositionsIfAny.length;
				// Finds the first stop strictly below the current scroll, measured from the widget's
				// top as the stops are; with stops {0, 100, 200} and the scroll 100 below the widget's
				// top this picks 200. With none left, focus moves on.
				int i = 0;
				final int currentPos = hwContainer.getScrollY()
						- getRelativePosition(hwContainer, widgetWithFocusIfAny).getY();
				while (i < numPositions && currentPos >= containerScrollPositionsIfAny[i])
					i++;
				if (i < numPositions) {
					scrollToOffset(hwContainer, widgetWithFocusIfAny, containerScrollPositionsIfAny[i]);
					return;
				}
			} else if (amountDown < 0 && hwContainer != null) {
				//up
				final int numPositions = containerScrollPositionsIfAny.length;
				// Mirror of the downward scan: the last stop strictly above the scroll, so the scroll
				// 100 below the widget's top with stops {0, 100, 200} picks 0.
				int i = numPositions - 1;
				final int currentPos = hwContainer.getScrollY()
						- getRelativePosition(hwContainer, widgetWithFocusIfAny).getY();
				while (i >= 0 && currentPos <= containerScrollPositionsIfAny[i])
					i--;
				if (i >= 0) {
					scrollToOffset(hwContainer, widgetWithFocusIfAny, containerScrollPositionsIfAny[i]);
					return;
				}
			}
		}
		// we "consume" one unit of horizontal navigation for example if focus was on a slider,
		// and the slider has room to navigate in the direction desired.
		if (amountRight != 0 && widgetWithFocusIfAny != null) {
			// A handler may use part of the horizontal amount and returns what is left; the rest
			// goes to the widget search.
			final UaMlInputUtils.FocusAndSelectionHandler focusHandlerIfAny = widgetWithFocusIfAny
					.getFocusOrSelectionHandlerIfAny();
			if (focusHandlerIfAny != null)
				//set new horizontal.
				amountRight = focusHandlerIfAny.navigateHorizontally(amountRight);
			if (amountRight == 0 && amountDown == 0)
				//the horizontal navigation has been consumed and there is no vertical navigation,
				//so we can stop.
				return;
		}

		// When nothing is focused and both amounts are zero, the search throws
		// IllegalArgumentException, so callers must pass a nonzero amount.
		final UaMlWidget nextWidgetToGetFocus = getNextFocusableWidget(widgetWithFocusIfAny, amountDown,
				amountRight);
		// A null result leaves focus unchanged, unless the search has already handed it to a top
		// external focusable.
		if (nextWidgetToGetFocus != null)
			transferFocus(nextWidgetToGetFocus, amountDown > 0 ? true : false);

	} // handleNavigation

	/**
	 * Passes a selection either to the focused top external focusable or to
	 * the widget with focus.
	 */
	void handleSelection() {
		// A focused top external focusable takes the selection in place of the widget tree.
		if (topExternalFocusableIndex != -1) {
			topExternalFocusablesIfAny[topExternalFocusableIndex].onSelection();
		} else {
			setSelected(widgetWithFocusIfAny);
		}
	} // handleSelection

	/**
	 * Scrolls the nearest hardware container so that the given widget comes into view.
	 * @param _widget UaMlWidget to be brought into view.
	 */
	void scrollToView(final UaMlWidget _widget) {
		// Begins at the parent, so a widget that is itself a hardware container is scrolled within
		// its ancestor, not within itself.
		ContainerUaMlWidget parent = getParentIfAny(_widget);
		if (parent != null) {
			final Rect rectangle = new Rect(_widget.getX(), _widget.getY(), _widget.getWidth(),
					_widget.getHeight());
			// The rectangle is moved into each plain container's parent space until the first
			// hardware container; with none, nothing scrolls.
			do {
				if (parent instanceof HwContainerUaMlWidget) {
					scrollToView((HwContainerUaMlWidget) parent, rectangle);
					return;
				}
				//update
				rectangle.offsetBy(parent.getX(), parent.getY());
				//move up to the parent
				parent = getParentIfAny(parent);
			} while (parent != null);
		}
	}

	/**
	 * This is the business end of the world of container scrolling.
	 * It does the calculation required to ensure visibility, and adjusts the
	 * rectangle position in order to reflect properly between containers.
	 * @param container to manipulate with rectangle present.
	 * @param rectangle to attempt to make visible.
	 */
	private static final void scrollToView(final HwContainerUaMlWidget container, final Rect rectangle) {
		//determine scroll position, work from there.
		final int cHeight = container.getHeight();
		// On return the rectangle is in the container's visible coordinates, as the recursive step
		// expects. Example: height 100, scroll 50, rectangle y 180 height 40 scrolls to 120 and
		// ends at y 60.
		final int cScroll = container.getScrollY();
		//if our rectangle height is taller than the height of the container, then we need to
		//scroll OUR RECTANGLE to the top of the container in order to fill the frame. otherwise, we need to only
		//minimally scroll the container in order to get it to appear in the window. if we're already
		//fully in the window, then we know that we are done. This applies no matter what, after the first step,
		//because we've already reflected the child-container scrolling into our rectangle's coordinates.
		if (rectangle.getHeight() <= cHeight) {
			// Equality also scrolls, which puts the top edge exactly at the top of the view.
			if (rectangle.getY() <= cScroll) {
				//rectangle is cropping up, we need to shift up.
				//we implicitly reflect the scrolling as a position adjustment, in order to
				//go to the next level.
				container.setScrollOffset(0, rectangle.getY());
				//reflect that we've changed the positional relationship via the scrolling.
				rectangle.setPosition(0, 0);
			} else if (rectangle.getBottom() > cScroll + cHeight) {
				//rectangle is cropping down, we need to shift down in order to align rectangle's
				//bottom with the container's bottom, as we have enough room in the container to show all of it.
				container.setScrollOffset(0, rectangle.getBottom() - cHeight);
				// The rectangle's bottom now lines up with the visible bottom.
				rectangle.setPosition(0, cHeight - rectangle.getHeight());
			} else {
				//no scrolling needs to take place, but the rectangle still needs to reflect
				//the current scrolling of the container.
				rectangle.offsetBy(0, -cScroll);
			}
		} else {
			//we can't fit the whole thing, so we scroll the container so that the rectangle
			//fills it, as we are taller than the container.
			if (rectangle.getY() > cScroll) {
				// A too-tall rectangle below the view is aligned by its top; one already covering
				// the whole view is left where it is.
				container.setScrollOffset(0, rectangle.getY());
			} else if (rectangle.getBottom() < cScroll + cHeight) {
				container.setScrollOffset(0, rectangle.getBottom() - cHeight);
			}
			//shift to the origin.
			rectangle.setPosition(0, 0);
			//also adjust the height to the height of the container.
			rectangle.setBottom(cHeight);
		}
		//now for the recursive bit.
		{
			// The next hardware ancestor is searched from the parent, so the container never
			// passes the rectangle to itself.
			final HwContainerUaMlWidget hwParent = getHwContainerForWidget(container.getParentIfAny());
			if (hwParent != null) {
				//now we need to position our rectangle in the parent hardware space.
				final Point offset = getRelativePosition(hwParent, container);
				// The offset adds this container's position and those of any plain containers up
				// to hwParent, turning visible coordinates into hwParent's content coordinates.
				rectangle.offsetBy(offset.getX(), offset.getY());
				scrollToView(hwParent, rectangle);
			}
		}
	}

	/**
	 * Does the work of scrolling to a vertical offset, and then bringing the widget into view.
	 * @param hwContainer HwContainerUaMlWidget to do the scrolling.
	 * @param widget UaMlWidget to bring into view.
	 * @param yOffset int representing offset to scroll to.
	 */
	private static void scrollToOffset(final HwContainerUaMlWidget hwContainer, final UaMlWidget widget,
			final int yOffset) {
		// yOffset is measured from the widget's top. Example: a widget at y 40 with yOffset 100
		// scrolls the container to 140, then outer hardware containers follow.
		if (hwContainer != null) {
			final Point offset = getRelativePosition(hwContainer, widget);
			final Rect rectangle = new Rect(offset.getX(), offset.getY() + yOffset, widget.getWidth(), widget
					.getHeight());
			hwContainer.setScrollOffset(0, offset.getY() + yOffset);
			scrollToView(hwContainer, rectangle);
		}
	}

	/**
	 * Notes the position of the given child in the hardware coordinate space of the given container.
	 * @param container ContainerUaMlWidget into hardware space of which this widget will be placed.
	 * @param widget UaMlWidget to get positional info from, located within given container.
	 * @return Point representing position in relative space.
	 */
	private static Point getRelativePosition(final ContainerUaMlWidget container, final UaMlWidget widget) {
		// Sums positions up to, but not including, container; if container is never reached the
		// sum runs to the topmost ancestor.
		int x = widget.getX();
		int y = widget.getY();
		// A widget that is not an AbstractUaMlWidget has no known parent, so only its own position
		// is returned.
		ContainerUaMlWidget parent = widget instanceof AbstractUaMlWidget ? ((AbstractUaMlWidget) widget)
				.getParentIfAny() : null;
		while (parent != null && !parent.equals(container)) {
			x += parent.getX();
			y += parent.getY();
			parent = parent.getParentIfAny();
		}
		return new Point(x, y);
	}

	/**
	 * Returns the hardware container relative to the given widget.
	 * @param widget UaMlWidget to consider.
	 * @return HwContainerUaMlWidget relative to given widget.
	 */
	private static HwContainerUaMlWidget getHwContainerForWidget(final UaMlWidget widget) {
		// Returns the widget itself when it is a hardware container, otherwise the nearest such
		// ancestor, or null when there is none.
		return widget == null ? null : widget instanceof HwContainerUaMlWidget ? (HwContainerUaMlWidget) widget
				: getHwContainerForWidget(getParentIfAny(widget));
	}

	private static ContainerUaMlWidget getParentIfAny(final UaMlWidget widget) {
		return widget instanceof AbstractUaMlWidget ? ((AbstractUaMlWidget) widget).getParentIfAny() : null;
	}

	/**
	 * Having a handler is enough to count here; acceptsFocus is only checked during the search.
	 */
	private static final boolean getIsFocusable(final UaMlWidget widget) {
		return widget.getFocusOrSelectionHandlerIfAny() != null;
	}

	private static int getNumFocusableChildren(final UaMlWidget container) {
		int result = 0;
		if (container instanceof ContainerUaMlWidget) {
			final Enumeration children = ((ContainerUaMlWidget) container).getChildEnumeration();
			while (children.hasMoreElements())
				if (getIsFocusable((UaMlWidget) children.nextElement()))
					result++;
		}
		return result;
	}

	private static int getNumChildren(final UaMlWidget container) {
		int result = 0;
		if (container instanceof ContainerUaMlWidget) {
			final Enumeration children = ((ContainerUaMlWidget) container).getChildEnumeration();
			for (; children.hasMoreElements(); children.nextElement())
				result++;
		}
		return result;
	}

	/**
	 * The index counts every child, focusable or not. It is -1 for a null child, a missing child,
	 * or a non-container.
	 */
	private static final int getFocusableChildIndex(final UaMlWidget container, final UaMlWidget child) {
		int result = -1;
		if (child != null && container instanceof ContainerUaMlWidget) {
			int checkIndex = 0;
			final Enumeration children = ((ContainerUaMlWidget) container).getChildEnumeration();
			while (children.hasMoreElements()) {
				if (child.equals(children.nextElement()))
					return checkIndex;
				checkIndex++;
			}
		}
		return result;
	}

	/**
	 * Index is a position among all children; null when negative, past the end, or not a
	 * container.
	 */
	private static final UaMlWidget getFocusableChild(final UaMlWidget container, final int index) {
		UaMlWidget result = null;
		if (container instanceof ContainerUaMlWidget && index >= 0) {
			final Enumeration children = ((ContainerUaMlWidget) container).getChildEnumeration();
			for (int i = 0; i < index; i++) {
				if (children.hasMoreElements())
					children.nextElement();
				else
					return result;
			}
			if (children.hasMoreElements())
				result = (UaMlWidget) children.nextElement();
		}
		return result;
	}

	/**
	 * Release comes before acquire, so the old widget hears onFocus(false) first; the field
	 * changes only after the new widget is told.
	 */
	private void transferFocus(final UaMlWidget nextWidgetToGetFocus, final boolean isNavDown) {
		if (widgetWithFocusIfAny != null)
			releaseFocus(widgetWithFocusIfAny, isNavDown);
		acquireFocus(nextWidgetToGetFocus, isNavDown);
		//assign
		widgetWithFocusIfAny = nextWidgetToGetFocus;
	} // transferFocus

	private void setSelected(final UaMlWidget selectedWidgetIfAny) {
		if (selectedWidgetIfAny != null) {
			final UaMlInputUtils.FocusAndSelectionHandler focusHandlerIfAny = selectedWidgetIfAny
					.getFocusOrSelectionHandlerIfAny();
			if (focusHandlerIfAny != null)
				focusHandlerIfAny.onSelection();
		}
	}

	/**
	 * @param isNavDown
	 *            boolean representing whether the transition was up or down in
	 *            the widget tree. This may be used to determine how recently
	 *            visited child containers and the like should react.
	 */
	private void acquireFocus(final UaMlWidget newWidget, final boolean isNavDown) {
		// The new widget must be, or sit inside, a hardware container, since that container's
		// height is read without a null check.
		final UaMlInputUtils.FocusAndSelectionHandler focusHandlerIfAny = newWidget
				.getFocusOrSelectionHandlerIfAny();
		if (focusHandlerIfAny != null) {
			// inform the widget that it is getting focus
			focusHandlerIfAny.onFocus(true, isNavDown);
			//this is where we get the scroll positions within the hardware container.
			containerScrollPositionsIfAny = focusHandlerIfAny.getScrollPostionsIfAny(getHwContainerForWidget(
					newWidget).getHeight());
		}
	} // acquireFocus

	/**
	 * @param isNavDown
	 *            boolean representing whether the transition was up or down in the widget tree.
	 * This may be used to determine how recently visited child containers and the like should react.
	 */
	private void releaseFocus(final UaMlWidget oldFocusWidget, final boolean isNavDown) {
		final UaMlInputUtils.FocusAndSelectionHandler focusHandlerIfAny = oldFocusWidget
				.getFocusOrSelectionHandlerIfAny();
		// inform the widget with focus that it won't have focus anymore
		if (focusHandlerIfAny != null)
			focusHandlerIfAny.onFocus(false, isNavDown);
	} // releaseFocus

	/**
	 * @param numDownEqualsDirection
	 *            As regards amountDown: it's actually the direction! it's the
	 *            amount all right, but that amount is "1" or "-1" OR ZERO.
	 * @returns a UaMlWidget if there is a next widget to receive focus.
	 * If currentWidgetWithFocusIfAny is <code>null</code> then the search
	 * starts at the root container.
	 */
	private UaMlWidget getNextFocusableWidget(final UaMlWidget currentWidgetWithFocusIfAny,
			final int numDownEqualsDirection, final int directionBasedOnlyOnRightAmount) {
		// Vertical direction wins: any nonzero amountDown decides the step, and amountRight
		// decides it only when amountDown is zero.
		final int theActualAmount = numDownEqualsDirection;
		UaMlWidget container;
		int startingChildFocusableIndexIfAny;
		//we presume no current value
		int currentLeastX = Integer.MIN_VALUE;
		int currentLeastY = Integer.MIN_VALUE;
		if (currentWidgetWithFocusIfAny != null) {
			// For a focused container with focusable children, the search begins at -1, the
			// container itself. Moving forward, the first child is next; moving backward reaches
			// -2 and climbs to the parent.
			if (getNumFocusableChildren(currentWidgetWithFocusIfAny) > 0) {
				// the widget with focus is itself a container with focusable children
				container = currentWidgetWithFocusIfAny;
				startingChildFocusableIndexIfAny = -1;
			} else {
				if ((container = getParentIfAny(currentWidgetWithFocusIfAny)) != null) {
					startingChildFocusableIndexIfAny = getFocusableChildIndex(container,
							currentWidgetWithFocusIfAny);
				} else {
					//no parent, so we use the frame-assigned root container.
					container = rootContainer;
					//we have no starting point.
					startingChildFocusableIndexIfAny = -2;
				}
			}
		} else {
			// -2 marks "no starting point". It is replaced below by the start or end of the
			// container, depending on direction.
			startingChildFocusableIndexIfAny = -2;
			container = rootContainer;
		}
		//this is all related to the direction thing.
		final int increment = getIncrement(theActualAmount, directionBasedOnlyOnRightAmount);
		if (startingChildFocusableIndexIfAny == -2) {
			//no starting point: start at the beginning or the end depending on direction.
			if (increment > 0) {
				startingChildFocusableIndexIfAny = -1;
			} else {
				startingChildFocusableIndexIfAny = getNumChildren(container) - 1;
			}
		} else {
			startingChildFocusableIndexIfAny += getIncrement(theActualAmount,
					directionBasedOnlyOnRightAmount);
		}
		// Without a focused widget the MIN_VALUE markers match no line, so the first candidate
		// counts as a line change.
		if (currentWidgetWithFocusIfAny != null) {
			currentLeastX = currentWidgetWithFocusIfAny.getX();
			currentLeastY = currentWidgetWithFocusIfAny.getY();
		}
		return getNextFocusableWidget(container, theActualAmount, directionBasedOnlyOnRightAmount,
				currentLeastX, currentLeastY, startingChildFocusableIndexIfAny);
	}

	/**
	 * Returns 1 for down, or for right when there is no vertical amount; returns -1 otherwise,
	 * including when both are zero.
	 */
	private int getIncrement(final int theActualAmount, final int directionBasedOnlyOnRightAmount) {
		int increment = 1;
		if (theActualAmount > 0)
			increment = 1;
		else if (theActualAmount == 0) {
			if (directionBasedOnlyOnRightAmount <= 0)
				increment = -1;
		} else
			increment = -1;
		return increment;
	}

	/**
	 * @param currentLeastX
	 *            if is getting Y incremented, then consult the X value to
	 *            determine if we are still on the same line....
	 * @returns a UaMlWidget if there is a next widget to receive focus within
	 * the given container or its ancestors, otherwise <code>null</code>.
	 */
	private UaMlWidget getNextFocusableWidget(final UaMlWidget container, final int amountDown,
			final int directionBasedOnlyOnRightAmount, final int currentLeastX, final int currentLeastY,
			final int startingChildFocusableIndexIfAny) {
		final int theActualAmount = amountDown;
		// Zero in both directions would never consume anything, so it is refused.
		if (theActualAmount == 0 && directionBasedOnlyOnRightAmount == 0)
			throw new IllegalArgumentException(
					"getNextFocusableWidget invoked with amountDown == 0 && amountRight == 0.");
		final int increment = getIncrement(theActualAmount, directionBasedOnlyOnRightAmount);
		int currentChildNumberIfAny = startingChildFocusableIndexIfAny;
		//the remaining amounts are consumed as widgets are passed in each respective direction.
		int remainingAmount = theActualAmount;
		// Each line change uses one unit of remainingAmount; each widget passed further along the
		// same line uses one unit of remainingRightAmount.
		int remainingRightAmount = directionBasedOnlyOnRightAmount;
		//set our starting values.
		int leastXIfAny = currentLeastX;
		// Coordinates are kept in the space of the container being searched, adjusted by container
		// position when climbing or descending.
		int leastYIfAny = currentLeastY;
		//walk the children of the container; when they are exhausted, continue in the parent,
		//and when a child has focusable children of its own, continue inside it.
		while (remainingAmount != 0 || remainingRightAmount != 0) {
			//check the next position.
			if (currentChildNumberIfAny >= getNumChildren(container)
					|| currentChildNumberIfAny < -1) {
				//there are no more children in the container, so we move up the containment hierarchy.
				final ContainerUaMlWidget parentIfAny = getParentIfAny(container);
				//there is nowhere to go.
				if (parentIfAny == null) {
					//if navigating up past the top, the last top external focusable gets focus.
					if (remainingAmount < 0) {
						// Moving up past the root gives focus to the last top external focusable.
						// widgetWithFocusIfAny keeps its value, so moving down later can give it
						// focus again.
						topExternalFocusablesIfAny = frame.getTopExternalFocusablesIfAny();
						if (topExternalFocusablesIfAny != null && topExternalFocusablesIfAny.length > 0) {
							//release our own focus.
							if (widgetWithFocusIfAny != null)
								releaseFocus(widgetWithFocusIfAny, false);
							//set index.
							topExternalFocusableIndex = topExternalFocusablesIfAny.length - 1;
							//send it off.
							topExternalFocusablesIfAny[topExternalFocusableIndex].onFocus(true);
						}
					}
					// Null here also covers a bottom or sideways edge: focus stays where it was.
					return null;
				}
				// The search continues in the parent at the sibling after this container, in the
				// direction of travel.
				currentChildNumberIfAny = getFocusableChildIndex(parentIfAny, container) + increment;
				return getNextFocusableWidget(parentIfAny, remainingAmount,
						remainingRightAmount, leastXIfAny + container.getX(), leastYIfAny
								+ container.getY(), currentChildNumberIfAny);
			} else {
				// index -1 stands for the container itself.
				final UaMlWidget tempChild = currentChildNumberIfAny == -1 ? container
						: getFocusableChild(container, currentChildNumberIfAny);
				// A child with focusable children is entered, not tested. Moving forward starts at
				// -1, so the child container is a candidate before its children; moving backward
				// starts at its last child.
				if (currentChildNumberIfAny != -1 && //note that we've already set the value wrt increment.
						getNumFocusableChildren(tempChild) > 0) {
					if (increment > 0) {
						//start with the child itself.
						currentChildNumberIfAny = -1;
					} else {
						//start with the last child.
						currentChildNumberIfAny = getNumChildren(tempChild) - 1;
					}
					//continue inside the child.
					return getNextFocusableWidget(tempChild, remainingAmount,
							remainingRightAmount, leastXIfAny - tempChild.getX(), leastYIfAny
									- tempChild.getY(), currentChildNumberIfAny);
				} else {
					//check to see if this child can accept focus.
					final UaMlInputUtils.FocusAndSelectionHandler focusHandlerIfAny = tempChild
							.getFocusOrSelectionHandlerIfAny();
					// Widgets without a handler, or whose handler refuses focus, are passed over,
					// but still take up an index.
					if (focusHandlerIfAny != null && focusHandlerIfAny.acceptsFocus()) {
						//we have a possible candidate; check if we've stayed on the same line.
						if (leastYIfAny == tempChild.getY()) {
							//first, mark the amount of "right" that we move.
							//then, mark the new X to reflect the location of this widget.
							if (remainingRightAmount > 0 && tempChild.getX() > leastXIfAny) {
								// Only a widget further in the requested direction uses horizontal
								// movement; others on the line are passed without cost.
								remainingRightAmount--;
								leastXIfAny = tempChild.getX();
							} else if (remainingRightAmount < 0 && tempChild.getX() < leastXIfAny) {
								remainingRightAmount++;
								leastXIfAny = tempChild.getX();
							}
						} else {
							//we moved to another line.
							if (remainingAmount == 0) {
								// Sideways navigation never leaves the current line.
								return null;
							} else {
								//consume one unit of vertical navigation.
								remainingAmount -= increment;
								//also, we reset the position.
								leastYIfAny = tempChild.getY();
								// The new line becomes the reference for any remaining sideways
								// movement.
								leastXIfAny = tempChild.getX();
							}
						}
					}
					// The index moves even past the widget that used the last unit, which is why
					// the result backs off by one increment; -1 then means the container itself.
					currentChildNumberIfAny += increment;
				}
			}
		}
		//the index has already moved one past the widget found.
		return currentChildNumberIfAny - increment == -1 ? container : getFocusableChild(container,
				currentChildNumberIfAny - increment);
	}

}
