package com.raltelin.up.ua.common.widget.visitor;

import com.raltelin.up.ua.common.widget.parser.ChoiceWidgetAdapter;
import com.raltelin.up.ua.common.widget.parser.ContainerWidgetAdapter;
import com.raltelin.up.ua.common.widget.parser.FrameWidgetAdapter;
import com.raltelin.up.ua.common.widget.parser.ImageWidgetAdapter;
import com.raltelin.up.ua.common.widget.parser.MddWidgetController;
import com.raltelin.up.ua.common.widget.parser.SimpleWidgetAdapter;
import com.raltelin.up.ua.common.widget.parser.WidgetAdapter;
import com.raltelin.up.ua.common.widget.table.TableWidgetAdapter;

/**
 * Every visit funnels into performOperation. Containers and choices descend into their children
 * only when it returns false. Tables, simple widgets, buttons, images and MDDs are always leaves
 * here.
 */
public abstract class AbstractUniformWidgetVisitor implements WidgetAdapterVisitor {
	public void visitContainer(final ContainerWidgetAdapter container) {
		// Pre-order walk: the container is checked before any of its children.
		if (!performOperation(container)) {
			visitChildren(container, this);
		}
	}

	@Override
	public void visitChoice(final ChoiceWidgetAdapter choice) {
		// Every alternative of the choice is walked, not only the one currently shown.
		if (!performOperation(choice)) {
			final int numChoices = choice.getNumChoices();
			for (int i = 0; i < numChoices; i++) {
				final WidgetAdapter widget = choice.getChoice(i);
				widget.accept(this);
			}
		}
	}

	@Override
	public void visitTable(final TableWidgetAdapter table) {
		performOperation(table);
	}

	@Override
	public void visitSimple(final SimpleWidgetAdapter widget) {
		performOperation(widget);
	}

	@Override
	public void visitButton(final SimpleWidgetAdapter button) {
		performOperation(button);
	}

	@Override
	public void visitImage(final ImageWidgetAdapter widget) {
		performOperation(widget);
	}

	@Override
	public void visitMdd(final MddWidgetController widget) {
		performOperation(widget);
	}

	public static final void visitChildren(final ContainerWidgetAdapter container,
			final WidgetAdapterVisitor visitor) {
		// We accept each of the children.
		final int numChildren = container.getNumChildren();
		for (int i = 0; i < numChildren; i++) {
			final WidgetAdapter widget = container.getWidget(i);
			widget.accept(visitor);
		}
	}

	/**
	 * Returning true stops descent below this widget only; its siblings and the rest of the walk
	 * are still visited.
	 */
	protected abstract boolean performOperation(WidgetAdapter widget);

	public static final class ForWidgetSearchByType extends AbstractUniformWidgetVisitor {
		private final Class widgetAdapterType;
		private WidgetAdapter soughtWidgetIfAny = null;

		public WidgetAdapter getSoughtWidgetIfAny() {
			return soughtWidgetIfAny;
		}

		/**
		 * Private, so instances come only from findFirstIfAny.
		 */
		private ForWidgetSearchByType(final Class widgetAdapterType) {
			super();
			if (widgetAdapterType == null) throw new IllegalArgumentException();
			this.widgetAdapterType = widgetAdapterType;
		}

		protected boolean performOperation(final WidgetAdapter widget) {
			return checkWhetherWidgetHasBeenFound(widget);
		}

		/**
		 * Finds the first instance of a widget of the given widget adapter type in the given frame.
		 */
		public static WidgetAdapter findFirstIfAny(final Class widgetAdapterType,
				final FrameWidgetAdapter frameWidget) {
			// Create a visitor that only cares about widgets of the given type.
			final ForWidgetSearchByType visitor = new ForWidgetSearchByType(widgetAdapterType);
			// Check the root container of the frame first, then walk the frame.
			final ContainerWidgetAdapter rootContainer = frameWidget.getContainer();
			// The root container is tested directly; if it already matches, the frame walk is
			// skipped entirely.
			if (!visitor.checkWhetherWidgetHasBeenFound(rootContainer)) {
				frameWidget.accept(visitor);
			}
			// Either a matching widget was recorded, or nothing was found.
			return visitor.getSoughtWidgetIfAny();
		}

		/**
		 * Records the widget on a match. Once a widget is recorded, later matches in the same walk
		 * are ignored.
		 */
		private boolean checkWhetherWidgetHasBeenFound(final WidgetAdapter widget) {
			final boolean found;
			if (soughtWidgetIfAny != null) {
				// Already recorded the first one; stop descending.
				found = true;
			} else if (!citrix.java.lang.Class.isInstance(widgetAdapterType, widget)) {
				// Keep searching.
				found = false;
			} else {
				// We found it.
				soughtWidgetIfAny = widget;
				found = true;
			}
			return found;
		}
	}

}
