/*
 * Keeps an insertion-ordered set of child widgets and builds each kind of child through its add
 * methods, which share one path. That path also attaches every Heavyweight child's low-level
 * widget to the low-level container returned by getLlContainerWidget. Key and five-way input go to
 * the focused widget, or to the root container when nothing has focus; five-way input falls back
 * to the focus manager when that widget has no handler. Pointer events are hit-tested against
 * lightweight children from topmost down, and later events follow the widget that took the last
 * hit-tested one. Painting passes each lightweight child only its part of the dirty rectangle, and
 * clear or dispose tears the tree down from the bottom.
 */
package com.raltelin.up.ua.common.widget.ml;

import com.raltelin.up.ua.common.platform.ll.UaLlWidgetToolkit;
import com.raltelin.up.ua.common.platform.llui.UaGraphicsContext;
import com.raltelin.up.ua.common.platform.llui.UaInputMechanism;
import com.raltelin.up.ua.common.widget.ll.ContainerUaLlWidget;
import com.raltelin.util.j2me.J2meCalendar;
import com.raltelin.util.j2me.collections.J2meLinkedHashSet;

import java.util.Enumeration;

public abstract class ContainerUaMlWidget extends AbstractUaMlWidget {
	/**
	 * Insertion order is paint order, so later children are drawn over earlier ones, and the
	 * reverse enumeration gives the topmost child first for hit tests.
	 */
	private final J2meLinkedHashSet childSet = new J2meLinkedHashSet();
	/**
	 * Holds only children created by the two container factory methods; entries are dropped when
	 * such a child is deleted or this container is cleared.
	 */
	private final J2meLinkedHashSet childContainerSet = new J2meLinkedHashSet();
	/**
	 * A parent hands pointer events to this listener rather than to getPointerHandlerIfAny, so
	 * dispatch recurses through nested containers.
	 */
	private final PointerInputListener containerPointerListener = new PointerInputListener();
	private final String label;
	private final UaLlWidgetToolkit llWidgetToolkit;

	protected final class KeyInputListener implements UaInputMechanism.KeyInput.Listener {
		static final boolean KEY_DOWN = true;
		static final boolean KEY_UP = false;
		
		final ContainerUaMlWidget container = ContainerUaMlWidget.this;
		
		public void handleKeyDown(UaInputMechanism.KeyCode keyCode) {
			handleKey(KEY_DOWN, keyCode);
		}

		public void handleKeyUp(UaInputMechanism.KeyCode keyCode) {
			handleKey(KEY_UP, keyCode);
		}

		private void handleKey(final boolean isDown, final UaInputMechanism.KeyCode keyCode) {
			// getFocusedWidgetOrRoot may move focus to the root container as a side effect before
			// the handler is looked up.
			final UaInputMechanism.KeyInput.Listener keyEventHandler = container.getFocusedWidgetOrRoot().getKeyHandlerIfAny();
			if (keyEventHandler != null) {
				if (isDown) {
					keyEventHandler.handleKeyDown(keyCode);
				} else if (!isDown) {
					keyEventHandler.handleKeyUp(keyCode);
				}
			}
		}
	}

	protected final class FiveWayNavListener implements UaInputMechanism.FiveWayNavInput.Listener {
		final ContainerUaMlWidget container = ContainerUaMlWidget.this;
		
		/**
		 * With no five-way handler on the focused widget, the focus manager gets the navigation,
		 * which lets arrow input move focus between widgets.
		 */
		public void handleNavigation(final int amountDown, final int amountRight) {
			UaInputMechanism.FiveWayNavInput.Listener fiveWayHandler = container.getFocusedWidgetOrRoot().getFiveWayNavHandlerIfAny();
			if (fiveWayHandler != null) {
				fiveWayHandler.handleNavigation(amountDown, amountRight);
			} else {
				container.focusManager.handleNavigation(amountDown, amountRight);
			}
		}

		public void handleSelection() {
			UaInputMechanism.FiveWayNavInput.Listener fiveWayHandler = container.getFocusedWidgetOrRoot().getFiveWayNavHandlerIfAny();
			if (fiveWayHandler != null) {
				fiveWayHandler.handleSelection();
			} else {
				container.focusManager.handleSelection();
			}
		}
	}

	protected final class PointerInputListener implements UaMlInputUtils.PointerInputListener {
		/**
		 * Set when a child (or, for event type 21 only, this container) handles a hit-tested
		 * event; null when no widget handled it. Events of any other type are sent straight to
		 * this widget, even once the pointer has left it.
		 */
		private UaMlWidget lastChildToHandleDownIfAny;
		final ContainerUaMlWidget container = ContainerUaMlWidget.this;
		
		public boolean handlePointer(final int pointerEvent, final boolean isOutsidePotentialTarget, final int x, final int y, final long timestampMs) {
			/*
			 * A container ignores the isOutsidePotentialTarget flag and works from the passed-in coordinates alone.
			 */
			return handlePointerEvent(pointerEvent, x, y, timestampMs);
		}
		
		protected boolean handlePointerEvent(final int eventType, final int x, final int y, final long timestampMs) {
			boolean eventHandled = false;
			// Only event types 21, 24 and 25 start a new hit test; every other type goes to the
			// widget remembered from the last hit test.
			if ((eventType == 21) || (eventType == 24) || (eventType == 25)) {
				/*
				 * Reverse iteration ensures that the visually topmost child receives the event(s).
				 */
				final Enumeration children = container.getReverseChildEnumeration();
				while ((!eventHandled) && children.hasMoreElements()) {
					final UaMlWidget childWidget = (UaMlWidget) children.nextElement();
					// Heavyweight children are skipped because they live in the low-level
					// container, not in this painted surface.
					if ((!(childWidget instanceof Heavyweight)) && isPointInside(childWidget, x, y)) {
						// The point is moved into the child's frame: with the child at (10, 20),
						// the point (15, 25) arrives as (5, 5).
						eventHandled = handlePointerEvent(childWidget, eventType, false, x - childWidget.getX(), y - childWidget.getY(), timestampMs);
						if (eventHandled) {
							lastChildToHandleDownIfAny = childWidget;
						}
					}
				}
				/*
				 * If no child handled the event, the container's own pointer handler gets it.
				 */
				if (!eventHandled) {
					eventHandled = handlePointerEvent(container.getPointerHandlerIfAny(), eventType, false, x, y, timestampMs);
					// Only event type 21 records the container itself; when the container handles
					// type 24 or 25, the remembered widget keeps its earlier value.
					if ((eventHandled) && (eventType == 21)) {
						lastChildToHandleDownIfAny = container;
					}
				}
				if (!eventHandled) {
					lastChildToHandleDownIfAny = null;
				}
			} else if (lastChildToHandleDownIfAny == null) {
				eventHandled = false;
			} else if (lastChildToHandleDownIfAny == container) {
				// The container gets its own untranslated coordinates, so it is outside when x or
				// y is negative or reaches its width or height.
				final boolean isOutsidePotentialTarget = ((x < 0) || (y < 0) || (x >= container.getWidth()) || (y >= container.getHeight()));
				eventHandled = handlePointerEvent(container.getPointerHandlerIfAny(), eventType, isOutsidePotentialTarget, x, y, timestampMs);
			} else {
				// The coordinates are translated even when the point has left the child, so the
				// child can get negative or too-large values with the outside flag set.
				eventHandled = handlePointerEvent(lastChildToHandleDownIfAny, eventType, (!isPointInside(lastChildToHandleDownIfAny, x, y)), x - lastChildToHandleDownIfAny.getX(), y - lastChildToHandleDownIfAny.getY(), timestampMs);
			}
			return eventHandled;
		}
		
		private final boolean isPointInside(final UaMlWidget widget, final int x, final int y) {
			final int widgetLeft = widget.getX();
			final int widgetTop = widget.getY();
			final int widgetRight = widgetLeft + widget.getWidth();
			final int widgetBottom = widgetTop + widget.getHeight();
			// The bounds are half-open: a widget at x = 10 with width 5 covers x = 10 to 14, and x
			// = 15 falls outside.
			return ((x >= widgetLeft) && (x < widgetRight) && (y >= widgetTop) && (y < widgetBottom));
		}
		
		private final boolean handlePointerEvent(final UaMlWidget widget, final int pointerEventType, final boolean isOutsideTarget, final int x, final int y, final long timestampMs) {
			// Container children are reached through their own containerPointerListener, so they
			// run this same hit-test logic on their own children.
			return handlePointerEvent(((widget instanceof ContainerUaMlWidget) ? ((ContainerUaMlWidget) widget).containerPointerListener : widget.getPointerHandlerIfAny()), pointerEventType, isOutsideTarget, x, y, timestampMs);
		}
		
		private final boolean handlePointerEvent(final UaMlInputUtils.PointerInputListener pointerListenerIfAny, final int pointerEventType, final boolean isOutsideTarget, final int x, final int y, final long timestampMs) {
			// A widget with no pointer listener counts as not handling the event, which lets the
			// search go on to the next child.
			return ((pointerListenerIfAny == null) ? false : pointerListenerIfAny.handlePointer(pointerEventType, isOutsideTarget, x, y, timestampMs));
		}
	}

	public ContainerUaMlWidget(final ContainerUaMlWidget parentIfAny, final String label, final UaLlWidgetToolkit llWidgetToolkit, final FocusManager focusManager) {
		super(parentIfAny, focusManager);
		// The label must not be null; toString prints it after the superclass text.
		if (label == null) {
			throw new IllegalArgumentException();
		}
		this.label = label;

		this.llWidgetToolkit = llWidgetToolkit;
	}
	
	public final HwContainerUaMlWidget addHwContainerWidget(final String containerLabel, final int defaultSubFramePosition, final boolean doVerticalFrameTiling) {
		final HwContainerUaMlWidget container = new HwContainerUaMlWidget(this, containerLabel, defaultSubFramePosition, doVerticalFrameTiling, llWidgetToolkit, focusManager);
		addChildWidget(container);
		// Registered as a container child as well as an ordinary child, so
		// clearFocusAndDeleteChildren can find and remove it later.
		childContainerSet.add(container);
		return container;
	}
	
	public final LwContainerUaMlWidget addLwContainerWidget() {
		final LwContainerUaMlWidget container = new LwContainerUaMlWidget(this, llWidgetToolkit, focusManager);
		addChildWidget(container);
		childContainerSet.add(container);
		return container;
	}
	
	public final CalendarUaMlWidget addCalendarWidget(J2meCalendar j2meCalendar, String prompt, boolean editsTime, CalendarUaMlWidget.ChangeListener changeListener) {
		// The calendar is built inside this container's low-level container.
		CalendarUaMlWidget mlCalendarWidget = new CalendarUaMlWidget(this, llWidgetToolkit, focusManager, getLlContainerWidget(), j2meCalendar, prompt, editsTime, changeListener);
		addChildWidget(mlCalendarWidget);
		return mlCalendarWidget;
	}
	
	public final LwUaMlWidget addLwCanvasWidget() {
		final LwUaMlWidget canvasWidget = new LwUaMlWidget(this, focusManager);
		addChildWidget(canvasWidget);
		return canvasWidget;
	}

	public final EnumUaMlWidget addEnumWidget() {
		final EnumUaMlWidget mlEnumWidget = new EnumUaMlWidget(this, llWidgetToolkit, focusManager, getLlContainerWidget());
		addChildWidget(mlEnumWidget);
		return mlEnumWidget;
	}

	public final TextUaMlWidget addTextWidget() {
		final TextUaMlWidget mlTextWidget = new TextUaMlWidget(this, llWidgetToolkit, focusManager);
		addChildWidget(mlTextWidget);
		return mlTextWidget;
	}

	public final Ml3dWidget add3dWidget() {
		final Ml3dWidget ml3dWidget = new Ml3dWidget(this, llWidgetToolkit, focusManager);
		addChildWidget(ml3dWidget);
		return ml3dWidget;
	}
	
	public final HwCanvasUaMlWidget addHwCanvasWidget() {
		final HwCanvasUaMlWidget mlViewWidget = new HwCanvasUaMlWidget(this, llWidgetToolkit, focusManager);
		addChildWidget(mlViewWidget);
		return mlViewWidget;
	}
	
	public final WebViewUaMlWidget addWebViewWidget() {
		final WebViewUaMlWidget mlWebViewWidget = new WebViewUaMlWidget(this, llWidgetToolkit, focusManager);
		addChildWidget(mlWebViewWidget);
		return mlWebViewWidget;
	}

	private final void addChildWidget(final UaMlWidget newWidget) {
		if (newWidget == null) {
			throw new IllegalArgumentException();
		}
		childSet.add(newWidget);
		// Heavyweight children get their platform widget attached here, which is why paint and
		// pointer dispatch leave them out.
		if (newWidget instanceof Heavyweight) {
			getLlContainerWidget().addChildWidget(((Heavyweight) newWidget).getLlWidget());
		}
	}
	
	public final void deleteChildWidget(final UaMlWidget childWidget) {
		if (childWidget != null) {
			// Focus is cleared and any subtree is torn down before the child leaves the set.
			clearFocusAndDeleteChildren(childWidget);
			childSet.remove(childWidget);
		}
	}
	
	public final void clear() {
		// Every child is torn down first and the sets are emptied only afterwards, so nothing is
		// removed from childSet while it is being enumerated.
		final Enumeration enumeration = childSet.getEnumeration();
		while (enumeration.hasMoreElements()) {
			final UaMlWidget mlWidget = (UaMlWidget) enumeration.nextElement();
			clearFocusAndDeleteChildren(mlWidget);
		}
		childSet.clear();
		childContainerSet.clear();
	}
	
	private final void clearFocusAndDeleteChildren(final UaMlWidget childWidget) {
		// Focus is cleared before any nested container is emptied, then heavyweight resources are
		// released.
		childWidget.clearFocus();
		if (childWidget instanceof ContainerUaMlWidget) {
			((ContainerUaMlWidget) childWidget).clear();
			childContainerSet.remove(childWidget);
		}
		if (childWidget instanceof Heavyweight) {
			disposeHeavyweightChild((Heavyweight) childWidget);
		}
	}
	
	public final Enumeration getChildEnumeration() {
		return childSet.getEnumeration();
	}

	public final Enumeration getReverseChildEnumeration() {
		return childSet.getReverseEnumeration();
	}
	
	protected final void setEnablementSub(final boolean isEnabled) {
		// Intentionally a no-op for containers.
	}

	protected final void paintSub(final UaGraphicsContext graphicsContext, final int dirtyX, final int dirtyY, final int dirtyWidth, final int dirtyHeight) {
		paintChildren(graphicsContext, dirtyX, dirtyY, dirtyWidth, dirtyHeight);
	}
	
	private final void paintChildren(final UaGraphicsContext graphicsContext, final int dirtyX, final int dirtyY, final int dirtyWidth, final int dirtyHeight) {
		// A Lightweight container offsets the context by its own position and size, so its
		// children paint in coordinates relative to it; other containers pass the context through
		// unchanged.
		final UaGraphicsContext childGraphicsContext = ((this instanceof Lightweight) ? new OffsetGraphicsContext(graphicsContext, getX(), getY(), getWidth(), getHeight()) : graphicsContext);
		if (!childSet.isEmpty()) {
			final Enumeration children = childSet.getEnumeration();
			while (children.hasMoreElements()) {
				final UaMlWidget childWidget = (UaMlWidget) children.nextElement();
				// Heavyweight children are drawn by the platform, so only lightweight children are
				// painted here.
				if ((childWidget != null) && (!(childWidget instanceof Heavyweight))) {
					paintChildIfNecessary(childWidget, childGraphicsContext, dirtyX, dirtyY, dirtyWidth, dirtyHeight);
				}
			}
		}
	}
	
	/**
	 * The dirty rectangle is moved into child coordinates and clamped to the child. With the child
	 * at (10, 10) sized 20x20 and dirty (0, 0, 15, 15), left and top become -10, right and bottom
	 * become 5, and clamping gives a 5x5 region at (0, 0).
	 */
	private final void paintChildIfNecessary(final UaMlWidget childWidget, final UaGraphicsContext childGraphicsContext, final int dirtyLeft, final int dirtyTop, final int dirtyWidth, final int dirtyHeight) {
		final int childLeft = childWidget.getX();
		final int childTop = childWidget.getY();
		final int childWidth = childWidget.getWidth();
		final int childHeight = childWidget.getHeight();
		int childDirtyLeft  = dirtyLeft - childLeft;
		int childDirtyTop = dirtyTop - childTop;
		// This rejects a child lying wholly left of or above the dirty area; for example, a dirty
		// left of 40 gives 30, which is not below the width of 20.
		if ((childDirtyLeft < childWidth) && (childDirtyTop < childHeight)) {
			int childDirtyRight = childDirtyLeft + dirtyWidth;
			int childDirtyBottom = childDirtyTop + dirtyHeight;
			// This rejects a child lying wholly right of or below the dirty area, where the
			// translated right or bottom edge is not past zero.
			if ((childDirtyRight > 0) && (childDirtyBottom > 0)) {
				if (childDirtyLeft < 0) {
					childDirtyLeft = 0;
				}
				if (childDirtyTop < 0) {
					childDirtyTop = 0;
				}
				if (childDirtyRight > childWidth) {
					childDirtyRight = childWidth;
				}
				if (childDirtyBottom > childHeight) {
					childDirtyBottom = childHeight;
				}
				final int childDirtyWidth = childDirtyRight - childDirtyLeft;
				final int childDirtyHeight = childDirtyBottom - childDirtyTop;
				childWidget.paint(childGraphicsContext, childDirtyLeft, childDirtyTop, childDirtyWidth, childDirtyHeight);
			}
		}
	}
	
	/**
	 * When nothing has focus, the root container is asked to take focus and becomes the target.
	 */
	private final UaMlWidget getFocusedWidgetOrRoot() {
		UaMlWidget focusedWidgetIfAny = focusManager.getWidgetWithFocusIfAny();
		if (focusedWidgetIfAny == null) {
			focusedWidgetIfAny = focusManager.getRootContainer();
			focusedWidgetIfAny.requestFocus();
		}
		return focusedWidgetIfAny;
	}

	/**
	 * All children are torn down before this container asks its parent to drop it.
	 */
	protected final void disposeSub() {
		clear();
		if (parentIfAny != null) {
			parentIfAny.deleteChildWidget(this);
		}
	}

	/**
	 * The heavyweight widget is disposed and then its low-level widget is detached from this
	 * container's low-level container.
	 */
	private final void disposeHeavyweightChild(final Heavyweight heavyweightChild) {
		heavyweightChild.dispose();
		getLlContainerWidget().removeChildWidget(heavyweightChild.getLlWidget());
	}
	
	public abstract ContainerUaLlWidget getLlContainerWidget();
	
	protected final PointerInputListener getContainerPointerListener() {
		return containerPointerListener;
	}
	
	/**
	 * Each child's own toString goes on a new indented line, so nested containers print their
	 * trees too.
	 */
	public String toString() {
		final StringBuffer buf = new StringBuffer(super.toString() + " " + label);
		final Enumeration enumeration = childSet.getEnumeration();
		while (enumeration.hasMoreElements()) {
			buf.append("\n    ");
			buf.append(enumeration.nextElement().toString());
		}
		return buf.toString();
	}
}
