/*
 * Arranges child widgets left to right and wraps them onto new rows when a row would run past the
 * container's width. When centring is on, each row is centred horizontally and each child is
 * centred vertically within its row. The widget builds its on-screen component in setOnScreen and
 * keeps it so the base class can reach it. That component works out its preferred height by
 * simulating the wrap, and reports either the full available width or the summed child widths as
 * its preferred width. Its layout method measures every child, groups them into rows and passes
 * each finished row to layoutLine, which sets the child bounds.
 */
package com.raltelin.up.ua.common.widget.hl;

import com.raltelin.up.ua.common.platform.Toolkit;
import com.raltelin.up.ua.common.widget.ml.ContainerUaMlWidget;
import com.raltelin.up.ua.common.widget.theme.UaTheme;

public final class HorizontalContainerUaHlWidget extends NotLabeledContainerUaHlWidget
		implements ContainerUaHlWidget {
	/**
	 * When true, rows are centred horizontally, children are centred vertically in their row, and
	 * the preferred width claims all of the available width.
	 */
	private final boolean centerContent;
	/**
	 * Null until setOnScreen runs; getContainerOnScreenComponentIfAny returns it to the base
	 * class.
	 */
	private HorizontalContainerOnScreenComponent onScreenComponentIfAny;

	public HorizontalContainerUaHlWidget(Toolkit.ContainerWidgetSpec spec,
			UaTheme uaTheme) {
		// Content is centred by default.
		this(spec, uaTheme, true);
	}

	public HorizontalContainerUaHlWidget(Toolkit.ContainerWidgetSpec spec,
			UaTheme uaTheme, boolean centerContent) {
		super(spec, uaTheme);
		this.centerContent = centerContent;
	}

	@Override
	protected NotLabeledContainerOnScreenComponent getContainerOnScreenComponentIfAny() {
		return onScreenComponentIfAny;
	}

	@Override
	protected WidgetOnScreenComponent setOnScreen(ContainerUaMlWidget parent) {
		onScreenComponentIfAny = new HorizontalContainerOnScreenComponent(
				parent);
		return onScreenComponentIfAny;
	}

	private final class HorizontalContainerOnScreenComponent extends
			NotLabeledContainerOnScreenComponent {
		HorizontalContainerOnScreenComponent(ContainerUaMlWidget parent) {
			super(parent);
		}

		@Override
		protected int getPreferredHeight(int availableWidth, int availableHeight) {
			// Example: availableWidth 100, both margins 5, child widths 40, 40, 40 and heights 10,
			// 20, 15 give rows of height 20 and 15, so the result is 10 + 20 + 15 = 45; an
			// invisible or empty container gives 0.
			int ret = 0;
			if (getIsVisible()) {
				int numChildren = getNumWidgets();
				if (numChildren != 0) {
					int widthMargin = getUaTheme().getAttrs().getWidthMargin();
					int heightMargin = getUaTheme().getAttrs()
							.getHeightMargin();

					ret += (heightMargin * 2);
					int currLineHeight = 0;
					int currLineWidth = (widthMargin * 2);

					for (int i = 0; i < numChildren; i++) {
						AbstractUaHlWidget child = getChildHlWidget(i);
						WidgetOnScreenComponent onScreen = child
								.getOnScreenComponentIfAny();
						// Children with no on-screen component take no space.
						if (onScreen != null) {
							int prefWidth = onScreen
									.getPreferredWidth(availableWidth);
							int prefHeight = onScreen.getPreferredHeight(
									availableWidth, availableHeight);

							currLineWidth += prefWidth;
							// The child's width is added before the test, so an overflowing child
							// opens a new row by itself; if the very first child overflows, the
							// empty row adds a height of 0.
							if (currLineWidth > availableWidth) {
								ret += currLineHeight;
								currLineHeight = prefHeight;
								currLineWidth = (widthMargin * 2) + prefWidth;
							} else {
								if (prefHeight > currLineHeight) {
									currLineHeight = prefHeight;
								}
							}
						}
					}
					ret += currLineHeight;// handle last line...
				}
			}
			return ret;
		}

		@Override
		protected int getPreferredWidth(int availableWidth) {
			if (centerContent)
				return availableWidth;
			return getContentWidth(availableWidth);
		}

		@Override
		protected void layout() {
			containerWidget.setFrame(getX(), getY(), getWidth(), getHeight());

			// Lay out the children
			int width = getWidth();
			int widthMargin = getUaTheme().getAttrs().getWidthMargin();
			int numChildren = getNumWidgets();

			int lineStartIndex = 0;
			int currLineX = widthMargin;
			int maxChildWidth = (width - (2 * widthMargin));
			int currLineHeight = 0;
			int currLineY = getUaTheme().getAttrs().getHeightMargin();

			// Sizes are measured once here and reused by layoutLine, so each child's preferred
			// size is queried only once per layout.
			int[] childWidths = new int[numChildren];
			int[] childHeights = new int[numChildren];
			for (int i = 0; i < numChildren; i++) {
				AbstractUaHlWidget child = getChildHlWidget(i);
				WidgetOnScreenComponent onScreen = child
						.getOnScreenComponentIfAny();
				if (onScreen != null) {
					// Capping at the inner width keeps even a single wide child inside the
					// margins.
					childWidths[i] = Math.min(
							onScreen.getPreferredWidth(maxChildWidth),
							maxChildWidth);
					childHeights[i] = onScreen
							.getPreferredHeight(childWidths[i],
									getMaxHeightForFlexHeightWidget());

					// The test includes the right margin. With width 100 and margin 5, a child of
					// 40 at x 55 ends at 100 and fits, but a child of 41 wraps.
					int potentialLineWidth = (currLineX + childWidths[i])
							+ widthMargin;
					if (potentialLineWidth > width) {
						// Flushes the row [lineStartIndex, i) before child i starts the next row;
						// the row's start x is the left margin and its total width includes both
						// margins.
						layoutLine(lineStartIndex, i, childWidths, childHeights,
								widthMargin, currLineY, currLineX + widthMargin,
								currLineHeight);
						lineStartIndex = i;
						currLineX = widthMargin;
						currLineY += currLineHeight;
						currLineHeight = childHeights[i];
					} else {
						if (childHeights[i] > currLineHeight) {
							currLineHeight = childHeights[i];
						}
					}
					currLineX += childWidths[i];
				}
			}

			// Flushes the last row; with no children the range is empty and nothing is placed.
			layoutLine(lineStartIndex, numChildren, childWidths, childHeights,
					widthMargin, currLineY, currLineX + widthMargin,
					currLineHeight);
		}

		private void layoutLine(int childStartIndex, int childEndIndex,
				int[] childWidths, int[] childHeights, int currLineX,
				int currLineY, int totalLineWidth, int lineHeight) {
			// An empty range happens when the first child wraps (start and end both 0) or there
			// are no children.
			if ((childStartIndex >= 0) && (childEndIndex > childStartIndex)) {
				if (centerContent) {
					// Example: a container width of 200 and a row total of 110 shift the row by
					// 45, so its first child starts at x 50.
					currLineX += ((getWidth() - totalLineWidth) / 2);
				}
				for (int i = childStartIndex; i < childEndIndex; i++) {
					AbstractUaHlWidget child = getChildHlWidget(i);
					WidgetOnScreenComponent onScreen = child
							.getOnScreenComponentIfAny();
					if (onScreen != null) {
						// Example: a row height of 20 and a child height of 10 put the child 5
						// below the row top.
						int y = centerContent ? currLineY
								+ ((lineHeight - childHeights[i]) / 2)
								: currLineY;
						onScreen.setBounds(currLineX, y, childWidths[i],
								childHeights[i],
								getMaxHeightForFlexHeightWidget());
						currLineX += childWidths[i];
					}
				}
			}
		}

		/**
		 * Sums preferred widths with one margin between neighbours and none at the outer edges;
		 * for example, widths 30 and 40 with margin 5 give 75.
		 */
		private int getContentWidth(int maxWidth) {
			int ret = 0;
			int widthMargin = getUaTheme().getAttrs().getWidthMargin();
			int numChildren = getNumWidgets();
			for (int i = 0; i < numChildren; i++) {
				AbstractUaHlWidget child = getChildHlWidget(i);
				int childWidth = child.getOnScreenComponentIfAny()
						.getPreferredWidth(maxWidth);
				ret += childWidth;
				if (i != numChildren - 1)
					ret += widthMargin;
			}
			return ret;
		}

	}
}
