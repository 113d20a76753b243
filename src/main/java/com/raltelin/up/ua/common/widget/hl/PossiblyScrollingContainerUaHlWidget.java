/*
 * A labeled container widget that can scroll vertically and comes in two concrete forms: a root
 * that owns a frame, and a non-root that is nested in a parent container. Each form's setOnScreen
 * builds a PossiblyScrollingContainerOnScreenComponent and stores it in its own field, and
 * setOffScreenSub clears that field; the base class reaches the field only through
 * getPossiblyScrollingContainerOnScreenComponentIfAny. During layout, the component first decides
 * on scrolling and content size and then sets the frames of its mid-level widgets. The painters
 * read the stored component on every paint and draw nothing once it is null.
 */
package com.raltelin.up.ua.common.widget.hl;

import com.raltelin.up.ua.common.action.Action;
import com.raltelin.up.ua.common.action.UaMenuActionList;
import com.raltelin.up.ua.common.frame.UaUiPlatformFrame;
import com.raltelin.up.ua.common.platform.Toolkit;
import com.raltelin.up.ua.common.platform.llui.UaGraphicsContext;
import com.raltelin.up.ua.common.platform.llui.UaLlUiPlatform;
import com.raltelin.up.ua.common.widget.ml.ContainerUaMlWidget;
import com.raltelin.up.ua.common.widget.ml.FocusManager;
import com.raltelin.up.ua.common.widget.ml.HwCanvasUaMlWidget;
import com.raltelin.up.ua.common.widget.ml.HwContainerUaMlWidget;
import com.raltelin.up.ua.common.widget.ml.UaMlWidget;
import com.raltelin.up.ua.common.widget.theme.UaTheme;

public abstract class PossiblyScrollingContainerUaHlWidget extends ContainerLabeledUaHlWidget {

	/**
	 * Extended by the {@link RootContainer} and {@link NonRootContainer}
	 */
	private PossiblyScrollingContainerUaHlWidget(Toolkit.ContainerWidgetSpec containerWidgetSpec, UaTheme theme) {
		// The constructor is private, so only the nested classes can extend this class; the layout
		// algorithm is built from the same spec and theme.
		super(containerWidgetSpec, theme, new DefaultLayoutAlgorithm(containerWidgetSpec, theme, false));
	}
	
	@Override
	protected final ContainerLabeledOnScreenComponent getContainerOnScreenComponentIfAny() {
		// Routes the base-class hook to the subclass field, so this returns null while the widget
		// is off screen.
		return getPossiblyScrollingContainerOnScreenComponentIfAny();
	}

	protected final String getLabelOrEmptyString() {
		final String label = getWidgetSpec().getLabel();
		// A null label becomes an empty string, so the mid-level containers created in both
		// constructors never receive a null title.
		return (label != null) ? label : "";
	}

	protected abstract PossiblyScrollingContainerUaHlWidget.PossiblyScrollingContainerOnScreenComponent getPossiblyScrollingContainerOnScreenComponentIfAny();

	@Override
	protected abstract void setOffScreenSub();

	final class PossiblyScrollingContainerOnScreenComponent extends ContainerLabeledOnScreenComponent {

		/**
		 * Used by toString and by the rounded-style test that decides scrolling.
		 */
		final PossiblyScrollingContainerUaHlWidget owner = PossiblyScrollingContainerUaHlWidget.this;

		/**
		 * The outer widget returned by getMlWidget; in the root form it is the same object as
		 * childrensContainer.
		 */
		private final ContainerUaMlWidget mlContainer;
		private final HwContainerUaMlWidget childrensContainer;
		private final UaMlWidget tasksWidgetIfAny;
		private final HwCanvasUaMlWidget borderMlWidgetIfAny;
		
		private PossiblyScrollingContainerOnScreenComponent(ContainerUaMlWidget parent,
				UaLlUiPlatform.Painter backgroundPainterIfAny, UaLlUiPlatform.Painter borderPainterIfAny) {
			super(parent);
			mlContainer = parent.addLwContainerWidget();
			// The children's container is created inside the outer container and takes this
			// widget's label and nesting level.
			childrensContainer = mlContainer.addHwContainerWidget(getLabelOrEmptyString(), getNestingLevel(), false);
			tasksWidgetIfAny = createTasksWidgetIfAny(mlContainer);
			if (tasksWidgetIfAny != null) {
				// A selection handler is installed only when createTasksWidgetIfAny returned a
				// widget.
				setRelatedTasksSelectionHandler(tasksWidgetIfAny, new DefaultRelatedTasksSelectionHandler());
			}
			if (borderPainterIfAny != null) {
				borderMlWidgetIfAny = mlContainer.addHwCanvasWidget();
				borderMlWidgetIfAny.setPainter(borderPainterIfAny);
			} else {
				// Both branches must assign the field because it is final; layout and painting
				// skip the border when it is null.
				borderMlWidgetIfAny = null; 
			}
			// The label renderer paints the outer container, while the optional background painter
			// goes on the inner children's container.
			mlContainer.setPainter(new ContainerLabelRenderer());
			if (backgroundPainterIfAny != null) {
				childrensContainer.setPainter(backgroundPainterIfAny);
			}
			// Children are later attached to the inner container, not the outer one.
			setChildrenOnScreen(childrensContainer);
		}

		/**
		 * Used by {@link RootContainer}
		 * @param rootMlContainer
		 */
		private PossiblyScrollingContainerOnScreenComponent(HwContainerUaMlWidget rootMlContainer, UaLlUiPlatform.Painter backgroundPainterIfAny) {
			// A null parent marks this component as the root, and enableScrollingIfNecessary tests
			// for that; the root has no tasks widget and no border canvas.
			super(null);
			tasksWidgetIfAny = null;
			borderMlWidgetIfAny = null;
			mlContainer = rootMlContainer;
			childrensContainer = rootMlContainer;
			if (backgroundPainterIfAny != null) {
				childrensContainer.setPainter(backgroundPainterIfAny);
			}
			setChildrenOnScreen(childrensContainer);
		}

		@Override
		public String toString() {
			return owner.toString();
		}
		
		@Override
		public ContainerUaMlWidget getChildrensContainer() {
			return childrensContainer;
		}
		
		@Override
		protected UaMlWidget getMlWidget() {
			return mlContainer;
		}
		
		@Override
		protected UaMlWidget getTasksWidgetIfAny() {
			return tasksWidgetIfAny;
		}
		
		@Override
		protected void layoutMlWidgetsIfAny(int contentBoundsX, int contentBoundsY) {
			final int childrensContainerWidth = getContentViewPortWidth();
			// This must run before setFrame, because it also updates the scrollable flag and
			// content size and returns the height to use.
			final int childrensContainerHeight = enableScrollingIfNecessary();
			childrensContainer.setFrame(contentBoundsX, contentBoundsY, childrensContainerWidth, childrensContainerHeight);
			if (borderMlWidgetIfAny != null) {
				// The border canvas gets exactly the children's frame, so it lies over the same
				// rectangle.
				borderMlWidgetIfAny.setFrame(contentBoundsX, contentBoundsY, childrensContainerWidth, childrensContainerHeight);
			}
		}
		
		@Override
		protected void setTaskIconBounds(int x, int y, int calculatedTasksIconWidth, int calculatedTasksIconHeight) {
			if (tasksWidgetIfAny != null) {
				tasksWidgetIfAny.setFrame(x, y, calculatedTasksIconWidth, calculatedTasksIconHeight);
			}
		}
		
		@Override
		protected boolean getIsVerticallyScrollable() {
			return getIsMlVerticallyScrollable();
		}

		void setIsVerticallyScrollable(boolean isVerticallyScrollable) {
			setIsMlVerticallyScrollable(isVerticallyScrollable);
		}
		
		boolean getIsHorizontallyScrollable() {
			return getIsMlHorizontallyScrollable();
		}

		void setIsHorizontallyScrollable(boolean isHorizontallyScrollable) {
			setIsMlHorizontallyScrollable(isHorizontallyScrollable);
		}
		
		@Override 
		protected void scrollHome() {
			childrensContainer.scrollHome();
		}

		// onScreen
		
		@Override
		protected void setChildOnScreen(UaHlWidget rlChild) {
			// Each child must be an AbstractUaHlWidget; any other UaHlWidget throws
			// ClassCastException here.
			AbstractUaHlWidget child = (AbstractUaHlWidget) rlChild;
			child.setOnScreen(childrensContainer);
		}
		
		// sets up vertical scrolling and the content size; returns the height for the children's container
		private int enableScrollingIfNecessary() {
			final int contentHeight = getContentHeight();
			boolean scrollable;
			// Scrolling is turned on only when the content is taller than
			// getMaxHeightOfFlexHeightChild and the owner is either rounded-style or the root.
			if ((contentHeight > getMaxHeightOfFlexHeightChild()) && 
					(owner.getIsRoundedStyle() || (parentIfAny == null))) {
				scrollable = true;
			} else {
				scrollable = false;
			}
			// The mid-level flag is written only when it changes.
			if (scrollable != getIsMlVerticallyScrollable()) {
				setIsMlVerticallyScrollable(scrollable);
			}
			final int viewportWidth = getContentViewPortWidth(); 
			int height = getContentViewPortHeight();
			if (scrollable) {
				// When scrolling, the content size covers the full content height, and the
				// returned height stays the viewport height.
				childrensContainer.setContentSize(viewportWidth, contentHeight);
			} else {
				// Example: a root that does not scroll, with viewport height 400, max viewport
				// height 480 and content height 300, gets a height of max(300, 480) = 480.
				if ((parentIfAny == null) && (height < getMaxViewportHeight())) {
					// root non-scrollable container always fills up the screen
					height = Math.max(contentHeight, getMaxViewportHeight());
				} 
			}
			if (! scrollable) {
				// When not scrolling, the content size equals the returned height, so there is
				// nothing beyond the frame to scroll to.
				childrensContainer.setContentSize(viewportWidth, height);
			}
			return height;
		}

		private boolean getIsMlVerticallyScrollable() {
			return childrensContainer.getIsVerticallyScrollable();
		}

		private void setIsMlVerticallyScrollable(boolean isVerticallyScrollable) {
			childrensContainer.setIsVerticallyScrollable(isVerticallyScrollable);
		}

		private boolean getIsMlHorizontallyScrollable() {
			return childrensContainer.getIsHorizontallyScrollable();
		}

		private void setIsMlHorizontallyScrollable(boolean isHorizontallyScrollable) {
			childrensContainer.setIsHorizontallyScrollable(isHorizontallyScrollable);
		}
	}

	public static final class NonRootContainer extends PossiblyScrollingContainerUaHlWidget {
		/**
		 * Set by setOnScreen and nulled by setOffScreenSub; both painters test it before drawing.
		 */
		private PossiblyScrollingContainerUaHlWidget.PossiblyScrollingContainerOnScreenComponent onScreenComponentIfAny;

		public NonRootContainer(Toolkit.ContainerWidgetSpec containerWidgetSpec, UaTheme theme) {
			super(containerWidgetSpec, theme);
		}

		public RootContainer getRootContainer() {
			// The root is found by walking up through the parent containers.
			return AbstractUaHlWidget.getRootIfAnyFromParentContainer(this);
		}

		protected boolean getIsPossiblyScrollingRootContainer() {
			return false;
		}
		
		protected boolean getEnablement() {
			return true;
		}
		
		@Override
		protected WidgetOnScreenComponent setOnScreen(ContainerUaMlWidget parent) {
			// Each call builds a fresh component; the background painter is placed on the
			// children's container and the border painter on a separate canvas over the same
			// frame.
			onScreenComponentIfAny = new PossiblyScrollingContainerOnScreenComponent(parent, new BackgroundPainter(), new BorderPainterImpl());
			return onScreenComponentIfAny;
		}
		
		@Override
		protected PossiblyScrollingContainerOnScreenComponent getPossiblyScrollingContainerOnScreenComponentIfAny() {
			return onScreenComponentIfAny;
		}
		
		@Override
		protected void setOffScreenSub() {
			onScreenComponentIfAny = null;
		}
		
		private final class BackgroundPainter implements UaLlUiPlatform.Painter {
			final NonRootContainer container = NonRootContainer.this;
		
			public final void paint(UaGraphicsContext g, int x, int y, int width, int height) {
				if (container.onScreenComponentIfAny != null) {
					// The flags (true, false) select the background pass; BorderPainterImpl passes
					// (false, true) for the border pass.
					container.onScreenComponentIfAny.paintBorderAndBg(g, x, y, width, height, true, false);
				}
			}
		}
			
		private final class BorderPainterImpl implements UaLlUiPlatform.Painter {
			final NonRootContainer container = NonRootContainer.this;
		
			public final void paint(UaGraphicsContext g, int x, int y, int width, int height) {
				if (container.onScreenComponentIfAny != null) {
					container.onScreenComponentIfAny.paintBorderAndBg(g, x, y, width, height, false, true);
				}
			}
		}			
	}
	
	public static final class RootContainer extends PossiblyScrollingContainerUaHlWidget implements ContainerUaHlWidget.Root {

		/**
		 * The frame supplies the low-level widget toolkit, the focus manager's context and the UI
		 * model used for context menus.
		 */
		private final UaUiPlatformFrame frame;
		
		/**
		 * Non-null only between setOnScreen and setOffScreenSub, which disposes it.
		 */
		private HwContainerUaMlWidget rootMlContainerIfOnScreen;
		private PossiblyScrollingContainerUaHlWidget.PossiblyScrollingContainerOnScreenComponent onScreenComponentIfAny;
		
		/**
		 * Written only through setFocusWidgetIfAny; read by restoreContainerFocus and
		 * executeDefaultFocusWidgetActionIfAny.
		 */
		private AbstractUaHlWidget focusWidgetIfAny;
		private boolean clearFocusWhenGoingOffScreen;
		
		public RootContainer(UaUiPlatformFrame frame, Toolkit.ContainerWidgetSpec containerWidgetSpec, UaTheme theme) {
			super(containerWidgetSpec, theme);
			this.frame = frame;
		}

		public HwContainerUaMlWidget getRootContainerIfOnScreen() {
			return rootMlContainerIfOnScreen;
		}

		// Root Widget methods
		
		public void setRootContainerOnScreen() {
			// The root has no parent widget, because setOnScreen creates its own top-level
			// container.
			setOnScreen((ContainerUaMlWidget) null);
		}
		
		public void setRootContainerOffScreen() {
			if (onScreenComponentIfAny != null) {
				onScreenComponentIfAny.setOffScreen();
			}
		}

		public void setBounds(int boundsX, int boundsY, int width, int height) {
			// Does nothing while off screen; the root widget's frame is set before the component
			// receives its bounds.
			if ((rootMlContainerIfOnScreen != null) && (onScreenComponentIfAny != null)) {
				rootMlContainerIfOnScreen.setFrame(boundsX, boundsY, width, height);
				onScreenComponentIfAny.setBounds(boundsX, boundsY, width, height, height);
			}
		}

		public UaHlWidget getFocusWidgetIfAny() {
			return focusWidgetIfAny;
		}
		
		public boolean executeDefaultFocusWidgetActionIfAny() {
			// Returns false when there is no focus widget or when its default action returns
			// false.
			return (focusWidgetIfAny != null) && (focusWidgetIfAny.executeDefaultAction());
		}
		
		public void restoreContainerFocus() {
			if (focusWidgetIfAny != null) {
				focusWidgetIfAny.requestFocus();
			}
		}

		public void clearFocus() {
			if (rootMlContainerIfOnScreen != null) {
				rootMlContainerIfOnScreen.clearFocus();
			}
		}
		
		public PossiblyScrollingContainerUaHlWidget.RootContainer getRootContainer() {
			return this;
		}
		
		public void setClearFocusWhenGoingOffScreen(boolean _clearFocusWhenGoingOffScreen) {
			// While getOnScreenComponentIfAny returns null, the flag is stored as false whatever
			// the argument is.
			this.clearFocusWhenGoingOffScreen = (getOnScreenComponentIfAny() != null) && _clearFocusWhenGoingOffScreen;
		}

		@Override
		protected boolean getIsPossiblyScrollingRootContainer() {
			return true;
		}
		
		protected void showContextMenu(UaHlWidget focusWidget) {
			// The UI model builds the menu from the frame and the given widget; showMenu ignores
			// it while off screen.
			UaMenuActionList menuActionList = frame.getUiModel().getContextMenu(frame, focusWidget);
			showMenu(menuActionList.getActions());
		}

		protected void showMenu(Action[] actions) {
			if (rootMlContainerIfOnScreen != null) {
				rootMlContainerIfOnScreen.showMenu(actions);
			}
		}
		
		@Override
		protected boolean getEnablement() {
			return true;
		}

		void setFocusWidgetIfAny(AbstractUaHlWidget child) {
			focusWidgetIfAny = child;
		}

		// onScreen
		
		@Override
		protected WidgetOnScreenComponent setOnScreen(ContainerUaMlWidget parent) {
			// The focus manager and the root container refer to each other, so the manager is
			// created first, passed to the container, and then linked back to it.
			final FocusManager focusManager = new FocusManager(frame);
			rootMlContainerIfOnScreen = new HwContainerUaMlWidget(null, getLabelOrEmptyString(), getNestingLevel(), false, frame.getLlWidgetToolkit(), focusManager);
			focusManager.setRootContainer(rootMlContainerIfOnScreen);
			onScreenComponentIfAny = new PossiblyScrollingContainerOnScreenComponent(rootMlContainerIfOnScreen, new BackgroundPainter());
			return onScreenComponentIfAny;
		}

		@Override
		protected PossiblyScrollingContainerOnScreenComponent getPossiblyScrollingContainerOnScreenComponentIfAny() {
			return onScreenComponentIfAny;
		}
		
		@Override
		protected void setOffScreenSub() {
			// Focus is cleared before disposal, because clearFocus does nothing once
			// rootMlContainerIfOnScreen is null.
			if (clearFocusWhenGoingOffScreen) {
				clearFocus();
			}
			if (rootMlContainerIfOnScreen != null) {
				rootMlContainerIfOnScreen.dispose();
				rootMlContainerIfOnScreen = null;
			}
			onScreenComponentIfAny = null;
		}
		
		private final class BackgroundPainter implements UaLlUiPlatform.Painter {
			final RootContainer container;
			private final UaLlUiPlatform.Image backgroundImage;
			
			private BackgroundPainter() {
				container = RootContainer.this;
				UaTheme theme = container.getUaTheme();
				// The screen background image is loaded once for each painter, which means once
				// for each setOnScreen.
				this.backgroundImage = theme.getImageSet().loadScreenBackgroundImage();
			}

			public final void paint(UaGraphicsContext g, int x, int y, int width, int height) {
				if (container.onScreenComponentIfAny != null) {
					// The image is tiled from the origin across the full graphics width and over
					// the taller of the content and the graphics height; for example, content 900
					// high in a 600-high context gets 900 rows of tiles.
					g.tileImage(backgroundImage, 0, 0, g.getWidth(), Math.max(container.onScreenComponentIfAny.getContentHeight(), g.getHeight()));
					if (container.onScreenComponentIfAny != null) {
						container.onScreenComponentIfAny.paintBorderAndBg(g, x, y, width, height, true, false);
					}
				}
			}
		}
	}
}
