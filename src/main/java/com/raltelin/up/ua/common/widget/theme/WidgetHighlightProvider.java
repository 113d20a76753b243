package com.raltelin.up.ua.common.widget.theme;

import com.raltelin.up.ua.common.platform.Toolkit;
import com.raltelin.up.ua.common.widget.hl.ContainerUaHlWidget;
import com.raltelin.up.ua.common.widget.hl.UaHlWidget;

/**
 * An interface that allows client code may implement as a one-method way to
 * determine how a particular widget should be highlighted.
 */
public interface WidgetHighlightProvider {

    int getNestingLevelInRoundContainers(UaHlWidget widget);

    void provideHighlightStyle(UaHlWidget dest, UaThemeAttrs.HighlightArea area);

    public static final class ForRoundContainer implements WidgetHighlightProvider {

        /**
         * Added only on the side of the first or last widget.
         */
        private static final int EXTRA_PAD = 5;

        private final ContainerUaHlWidget container;

        private final UaTheme theme;

        public ForRoundContainer(ContainerUaHlWidget newContainer, UaTheme newTheme) {
            if (newContainer == null || newTheme == null)
                throw new IllegalArgumentException();
            this.container = newContainer;
            this.theme = newTheme;
        }

        public int getHighlightColor() {
            return this.theme.getAttrs().getHighlightColor();
        }

        @Override
        public void provideHighlightStyle(UaHlWidget dest, UaThemeAttrs.HighlightArea area) {
            //1. Figure out how many elements are in the container
            final int numFields = this.container.getNumWidgets();

            //2. If there is nothing on the container, or the container style lacks
            //   bit 4, then highlight it as a rectangle...
            if (numFields == 0 || (this.container.getStyle() & 4) == 0) {
                // An empty container also lands here, so getWidget(numFields - 1) is never called
                // with -1.
                area.setToRect();

                //3. Otherwise, we will have a rounding shape for the area...
            } else {
                //a) Get whether this is the first/last element...
                boolean isFirst = (dest == this.container.getWidget(0));

                //b) Get whether this is the last element...
                boolean isLast = (dest == this.container.getWidget(numFields - 1));

                // Middle widgets get all zeros. A container holding one widget gives (1, 1, 5, 5),
                // since that widget is both first and last by identity.
                area.set((isFirst ? 1 : 0), (isLast ? 1 : 0), (isFirst ? EXTRA_PAD : 0), (isLast ? EXTRA_PAD : 0));
            }
        }

        @Override
        public int getNestingLevelInRoundContainers(UaHlWidget widget) {
            // Delegates to a shared helper; the result does not depend on this provider's
            // container.
            return Toolkit.RoundContainerStyleProvider.getNestingLevelInRoundContainers(widget);
        }

    }

}
