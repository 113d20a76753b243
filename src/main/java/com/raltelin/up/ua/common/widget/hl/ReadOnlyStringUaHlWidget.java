/*
 * Shows a string as a labeled, read-only text field whose value can be replaced but never edited.
 * The value is kept here, and an on-screen component exists only between setOnScreen and
 * setOffScreenImpl; setText asks that component to resize when it exists. Sizing keeps the text on
 * one line at its natural width when it fits, and otherwise wraps it through multiLinetext at the
 * available width. Two painters share the hasFocus flag, which the on-screen component sets:
 * ReadOnlyStringRenderer draws the value, and FocusRenderer draws a focus highlight and then the
 * label. Enablement is fixed at true, and setEnablement has no effect.
 */
package com.raltelin.up.ua.common.widget.hl;

import com.raltelin.up.ua.common.action.UaMenuActionList;
import com.raltelin.up.ua.common.platform.Toolkit;
import com.raltelin.up.ua.common.platform.llui.UaGraphicsContext;
import com.raltelin.up.ua.common.platform.llui.UaLlUiPlatform;
import com.raltelin.up.ua.common.util.geometry.Rect;
import com.raltelin.up.ua.common.widget.ml.ContainerUaMlWidget;
import com.raltelin.up.ua.common.widget.theme.UaMultiLineText;
import com.raltelin.up.ua.common.widget.theme.UaTheme;
import com.raltelin.up.ua.common.widget.theme.UaThemeAttrs;

public final class ReadOnlyStringUaHlWidget extends
        TextUaHlWidget implements PossiblyDisabledUaHlWidget {

    private final Toolkit.StringWidgetSpec spec;
    private final UaThemeAttrs themeAttrs;
    /**
     * Written only by the on-screen component's setHasFocus and read by both painters, so a focus
     * change shows on the next paint.
     */
    private boolean hasFocus;
    /**
     * Never null: the constructor and setText both replace null with an empty string.
     */
    private String contentString;
    /**
     * Non-null only while the widget is on screen; when it is null, setText has no component to
     * notify.
     */
    private ReadOnlyStringOnScreenComponent onScreenComponentIfAny;
    /**
     * Its line layout is rebuilt in getPreferredSizeOfValueView, and the same object supplies the
     * wrapped height, the scroll positions and the text the renderer draws.
     */
    private final UaMultiLineText multiLinetext;

    public ReadOnlyStringUaHlWidget(final Toolkit.StringWidgetSpec widgetSpec,
            final UaTheme theme) {
        super(widgetSpec, theme, false, true);

        spec = widgetSpec;
        hasFocus = false;
        contentString = widgetSpec.getDefaultValue();
        if (contentString == null) {
            contentString = "";
        }

        // Only the top-level attrs are cached; the text-field attrs depend on nesting and are
        // fetched again on each use through getTextFieldAttrs.
        themeAttrs = getUaTheme().getAttrs();
        // The attrs are looked up each time they are asked for, so the font follows the widget's
        // current nesting level rather than the one at construction.
        final UaThemeAttrs.TextWidgetFontAttrsProvider fontAttrsProvider = new UaThemeAttrs.TextWidgetFontAttrsProvider(
                new UaThemeAttrs.ForTextField.Provider() {

                    public UaThemeAttrs.ForTextField getAttrs() {

                        return getTextFieldAttrs();
                    }
                });

        multiLinetext = new UaMultiLineText(fontAttrsProvider);
    }

    public String getText() {

        return contentString;
    }

    public void setText(final String text) {

        // Null is stored as an empty string, so sizing and painting never see null.
        contentString = (text == null) ? "" : text;
        final ReadOnlyStringOnScreenComponent onScreenComponent = getReadOnlyOnScreenComponentIfAny();
        // When off screen there is nothing to resize; the next on-screen sizing reads the new
        // contentString anyway.
        if (onScreenComponent != null) {
            onScreenComponent.preferredSizeChanged();
        }
    }

    @Override
    protected Toolkit.WidgetSpec getWidgetSpec() {

        return spec;
    }

    public void setEnablement(final boolean enablement) {
        // no-op since read only fields ignore enablement changes.
    }

    /**
     * Always reports enabled, matching setEnablement ignoring its argument.
     */
    protected boolean getEnablement() {

        return true;
    }

    @Override
    LeafLabeledOnScreenComponent getLeafLabeledOnScreenComponentIfAny() {

        return getReadOnlyOnScreenComponentIfAny();
    }

    public void addActionsToList(final UaMenuActionList actionList,
            final UaHlWidget childWidgetIfAny) {

        getActionProvider().addActionsToList(actionList, childWidgetIfAny);
    }

    public boolean executeDefaultAction() {

        return getActionProvider().executeDefaultAction();
    }

    protected WidgetOnScreenComponent setOnScreen(
            final ContainerUaMlWidget parent) {

        // Each call builds a new component and replaces any earlier reference, so setText and
        // focus changes go to the latest one.
        onScreenComponentIfAny = new ReadOnlyStringOnScreenComponent(parent);
        return onScreenComponentIfAny;
    }

    /**
     * Draws over the whole graphics context from its origin, using g's own width and height rather
     * than the x, y, width and height arguments, and draws nothing while the widget is invisible.
     */
    private final class ReadOnlyStringRenderer implements UaLlUiPlatform.Painter {

        public void paint(final UaGraphicsContext g, final int x,
                final int y, final int width, final int height) {

            if (getIsVisible()) {
                final UaThemeAttrs.ForTextField attrs = getTextFieldAttrs();
                getUaTheme().getRenderer().drawReadOnlyTextField(
                    g,
                    attrs,
                    attrs.getLabelFont(),
                    themeAttrs,
                    null,
                    null,
                    multiLinetext,
                    0,
                    g.getWidth(),
                    g.getHeight(),
                    hasFocus,
                    true, null);
            }
        }
    }

    private ReadOnlyStringOnScreenComponent getReadOnlyOnScreenComponentIfAny() {

        return onScreenComponentIfAny;
    }

    /**
     * The attrs are chosen by how deeply this widget sits in round containers, so moving the
     * widget can change its fonts, padding and focus colors on the next call.
     */
    private UaThemeAttrs.ForTextField getTextFieldAttrs() {

        return themeAttrs
            .getForTextField(getNestingLevelInRoundContainers(this));
    }

    final class ReadOnlyStringOnScreenComponent extends
            LeafLabeledOnScreenComponent {

        ReadOnlyStringOnScreenComponent(final ContainerUaMlWidget parent) {

            super(parent, new ReadOnlyStringRenderer());
            // Replaces the ML widget's painter so that the focus highlight is drawn underneath the
            // label.
            getMlWidget().setPainter(new FocusRenderer());
        }

        protected void setOffScreenImpl() {
            // Dropping the reference stops setText from notifying a component that is no longer on
            // screen.
            onScreenComponentIfAny = null;
        }

        /**
         * The value view has no child ML widgets, so there is nothing to lay out.
         */
        protected void layoutMlWidgetsIfAny(final int left, final int top,
                final int width, final int height) {}

        /**
         * Measures the whole string as one unwrapped line in the value font and ignores the label
         * layout and the available width.
         */
        protected int getPreferredWidthOfValueView(
                final LabelLayout labelLayout, final int availableWidth) {

            final UaLlUiPlatform.Font font = getTextFieldAttrs().getValueFont()
                .getFont();
            return font.getTextWidth(contentString);
        }

        protected void getPreferredSizeOfValueView(
                final Rect.Dimensions preferredSize,
                final LabelLayout labelLayout, final int availableWidth,
                final int availableHeight) {

            final UaLlUiPlatform.Font font = getTextFieldAttrs().getValueFont()
                .getFont();
            final int requiredHeight = font.getHeight();
            // The padding is doubled by the shift, once for the top and once for the bottom. For
            // example, a vertical padding of 3 gives 6, and with a font height of 14 a single line
            // needs 20.
            final int padding = getTextFieldAttrs().getVerticalPadding() << 1;

            final int requiredWidth = getPreferredWidthOfValueView(
                labelLayout,
                availableWidth);

            // The layout is updated before the branch so that multiLinetext matches the current
            // width even when the text fits on one line, because scrolling and painting read it
            // later.
            multiLinetext.updateLineLayout(availableWidth, 0, contentString);

            // For example, with a text width of 120 and 200 available, the size is 120 wide and
            // font height plus padding tall; with a text width of 300, it is 200 wide and as tall
            // as the wrapped lines plus padding.
            if (requiredWidth <= availableWidth) {
                preferredSize.setWidth(requiredWidth);
                preferredSize.setHeight(requiredHeight + padding);
            }
            else {
                preferredSize.setWidth(availableWidth);
                preferredSize.setHeight(multiLinetext.getRequiredHeight()
                    + padding);
            }
        }

        protected final int[] getScrollPostionsIfAny(final int viewPortHeight) {
            // Uses the wrapped height from the most recent layout, so the result depends on an
            // earlier sizing pass at the current width.
            return getScrollPostionsIfAny(viewPortHeight,
                    getTextFieldAttrs().getVerticalPadding(), multiLinetext.getRequiredHeight());
        }

        protected int getPreferredHeight(final LabelLayout labelLayout,
                final int availableWidth, final int availableHeight) {
            // Adds the theme's label-value separator height to the shared height calculation.
            return getPreferredHeight(labelLayout, availableWidth, availableHeight,
                    getUaTheme().getAttrs().getLabelValueSeparatorHeight());
        }

        void accept(final LeafLabeledOnScreenComponentVisitor visitor) {

            visitor.visit(this);
        }

        protected void setHasFocus(final boolean newHasFocus) {

            // Only records the flag; the painters read it when they next run.
            hasFocus = newHasFocus;
        }

        protected final void requestFocus() {

            getMlWidget().requestFocus();
        }

        private final class FocusRenderer implements UaLlUiPlatform.Painter {

            /*
             * (non-Javadoc)
             * @see
             * com.raltelin.up.ua.common.platform.llui.UaLlUiPlatform.Painter
             * #
             * paint(com.raltelin.up.ua.common.platform.llui.UaGraphicsContext,
             * int, int, int, int)
             */
            public void paint(final UaGraphicsContext g, final int x, final int y,
                    final int width, final int height) {

                // The highlight fills the whole context in the text-field focus colors, but only
                // while focused; the label is painted on top in either case.
                if (hasFocus) {
                    UaTheme.drawHighlight(
                        g, themeAttrs, 0,
                        0, g.getWidth(), g.getHeight(),
                        getTextFieldAttrs().getFocusColor(),
                        getTextFieldAttrs().getFocusColorGradientTop(),
                        getTextFieldAttrs().getFocusColorGradientBottom(), null);
                }

                getLabelHlRenderer().paint(g, x, y, width, height);
            }
        }
    }
}
