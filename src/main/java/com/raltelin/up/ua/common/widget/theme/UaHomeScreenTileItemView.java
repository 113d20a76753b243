/*
 * Draws a home-screen tile as a vertical stack: an optional centred icon with a corner decorator,
 * the title, the description, a band showing up to two KPI values at a time, and the status text.
 * The Renderer lays out every text in performLayout, which also sets the text width, and
 * paintHomeScreenItem then draws them, so layout must run before painting. When refresh finds a
 * different KPI group and an animator exists, it lays that group into a second text and scrolls
 * both groups up through a clipped band. On completion the next group becomes the current one.
 * Theme attributes are looked up per nesting level on each call, but the paddings and the KPI
 * value font are read once, at construction.
 */
package com.raltelin.up.ua.common.widget.theme;

import com.raltelin.up.ua.common.app.kpi.UaKpiValue;
import com.raltelin.up.ua.common.platform.llui.UaGraphicsContext;
import com.raltelin.up.ua.common.platform.llui.UaLlUiPlatform;
import com.raltelin.up.ua.common.widget.hl.CanvasUaHlWidget;
import com.raltelin.up.ua.common.widget.hl.UaAnimator;
import com.raltelin.util.j2me.collections.WlArrayList;

public final class UaHomeScreenTileItemView extends UaHomeScreenItemView {

    /**
     * Number of KPIs shown together in one group, and the step by which the group start index
     * advances.
     */
    private static final int MAX_KPIS = 2;

    private final int nestingLevel;
    private final UaThemeAttrs.ForHomeScreen.Provider themeAttrsProvider;
    private final UaThemeAttrs.ForFont.Provider titleFontAttrsProvider;
    private final UaThemeAttrs.ForFont.Provider descFontAttrsProvider;
    private final UaThemeAttrs.ForFont.Provider statusFontAttrsProvider;
    private final UaThemeAttrs.ForFont.Provider kpiLabelFontAttrsProvider;
    /**
     * Read once in the constructor, so a later theme change does not alter the KPI value font
     * face, while the other font providers look up their fonts on every call.
     */
    private final UaThemeAttrs.ForFont kpiValueFont;
    private final UaThemeAttrs.HighlightArea highlightStyle;
    private final Renderer renderer;
    private final UaMultiLineText titleText;
    private final UaMultiLineText descriptionText;
    private final UaMultiLineText statusText;
    private final UaMultiLineText kpiText;
    private final UaMultiLineText kpiNextText;
    /**
     * Tallest KPI text height seen so far. Layout and paint only ever raise it, never lower it, so
     * the KPI band keeps a steady height as groups of different line counts rotate.
     */
    private int maxKpiHeight;

    public UaHomeScreenTileItemView(final CanvasUaHlWidget hlWidget,
                                    final UiModel uiModel, final UaTheme theme, final int nestingLevel) {
        super(hlWidget, uiModel, theme);
        this.nestingLevel = nestingLevel;
        // Must be assigned first, because the anonymous font providers and the Renderer
        // constructor below all read it.
        this.themeAttrsProvider = new ThemeAttrsProvider();
        this.titleFontAttrsProvider = new UaThemeAttrs.ForFont.Provider() {
            @Override
            public UaThemeAttrs.ForFont getAttrs() {
                return themeAttrsProvider.getAttrs().getItemTitleFont();
            }
        };
        this.titleText = new UaMultiLineText(this.titleFontAttrsProvider);

        this.descFontAttrsProvider = new UaThemeAttrs.ForFont.Provider() {
            @Override
            public UaThemeAttrs.ForFont getAttrs() {
                return themeAttrsProvider.getAttrs().getItemDescFont();
            }
        };
        this.descriptionText = new UaMultiLineText(this.descFontAttrsProvider);

        this.statusFontAttrsProvider = new UaThemeAttrs.ForFont.Provider() {
            @Override
            public UaThemeAttrs.ForFont getAttrs() {
                return themeAttrsProvider.getAttrs().getItemStatusFont();
            }
        };
        this.statusText = new UaMultiLineText(this.statusFontAttrsProvider);

        this.highlightStyle = new UaThemeAttrs.HighlightArea();
        // Only the top and bottom paddings of this style are read here, in performLayout; the same
        // style object is handed to drawHighlight.
        this.highlightStyle.set(1, 1, 0, 0);
        this.renderer = new Renderer();
        this.kpiLabelFontAttrsProvider = new UaThemeAttrs.ForFont.Provider() {
            @Override
            public UaThemeAttrs.ForFont getAttrs() {
                return themeAttrsProvider.getAttrs().getKpiLabelFont();
            }
        };
        this.kpiValueFont = themeAttrsProvider.getAttrs().getKpiValueFont();
        // Both KPI texts share the label font provider; per-run fonts are supplied later by
        // updateKpiLayout.
        this.kpiText = new UaMultiLineText(this.kpiLabelFontAttrsProvider, false, true);
        this.kpiNextText =new UaMultiLineText(this.kpiLabelFontAttrsProvider, false, true);

        // The renderer is created after every text and provider it uses, then installed so the
        // widget routes layout and painting through it.
        hlWidget.setRenderer(this.renderer);
    }

    @Override
    public void refresh() {
        // Without an animator, refresh does nothing, and the KPI group never rotates.
        if (this.animatorIfAny != null) {
            final int nextKpiStartIndex = getNextKpiStartIndex();
            // Equal indexes mean there is nothing new to show. For example, with exactly two KPIs,
            // start 0 advances to 2, which wraps to 0, so no animation starts.
            if (nextKpiStartIndex != this.currKpiStartIndex) {
                this.renderer.updateKpiLayout(this.kpiNextText, nextKpiStartIndex);
                this.animatorIfAny.addAnimation(
                        new KpiChangeAnimation(1000), new KpiChangeCompletionListener());
            }
        }
    }

    /**
     * Returns -1 when there is no current group or no KPI values. Otherwise it advances by
     * MAX_KPIS and wraps to 0 at the end. With 5 KPIs the starts cycle 0, 2, 4, 0: from 4, 6 is at
     * least 5, so the result is 0.
     */
    private int getNextKpiStartIndex() {
        int nextKpiStartIndex = -1;
        if (this.currKpiStartIndex >= 0 && this.kpiValuesIfAny != null &&
                this.kpiValuesIfAny.length != 0) {
            nextKpiStartIndex = this.currKpiStartIndex + MAX_KPIS;
            if (nextKpiStartIndex >= this.kpiValuesIfAny.length) {
                nextKpiStartIndex = 0;
            }
        }
        return nextKpiStartIndex;
    }

    private void displayNextKpiGroup() {
        // The offset is reset before the new current group is laid out. Otherwise the group would
        // be drawn shifted up by the full band height that the animation ended at.
        this.renderer.clearKpiOffset();
        this.currKpiStartIndex = getNextKpiStartIndex();
        this.renderer.updateKpiLayout(this.kpiText, this.currKpiStartIndex);
        // The next-group text is emptied, because paint draws kpiNextText only while its required
        // height is positive.
        this.kpiNextText.updateLineLayout(0, 0, "");
        this.invalidatePainting(false);
    }

    // Scrolls the current KPI group upwards by the KPI height, revealing the next group below it.
    private final class KpiChangeAnimation implements UaAnimator.Animation {

        final UaHomeScreenTileItemView tileView = UaHomeScreenTileItemView.this;
        private final UaAnimator.LinearInterpolation linearInterpolator;

        public KpiChangeAnimation(final long duration) {
            // Interpolates from 0 to the band height captured now, so a later rise in maxKpiHeight
            // does not change the distance of this run.
            this.linearInterpolator = new UaAnimator.LinearInterpolation(0,
                    renderer.getKpiHeight(), duration);
        }

        @Override
        public boolean update() {
            // The offset is negated so both groups move upward: at the end the current group sits
            // a full band above the clip, and the next group sits at the band's top.
            this.tileView.renderer.setKpiYOffset(this.linearInterpolator.getInterpolatedValue() * -1);
            return !this.linearInterpolator.isDone();
        }

    }

    private final class KpiChangeCompletionListener implements UaAnimator.CompletionListener {

        final UaHomeScreenTileItemView tileView = UaHomeScreenTileItemView.this;

        @Override
        public void animationCompleted() {
            this.tileView.displayNextKpiGroup();
        }

    }

    /**
     * Holds the paddings and the text width that was computed in layout and is shared by painting
     * and KPI layout.
     */
    final class Renderer extends AbstractRenderer {

        final UaHomeScreenTileItemView tileView = UaHomeScreenTileItemView.this;
        private final int hPad;
        private final int vPad;
        private final int vSep;
        /**
         * Set by performLayout as allowedWidth minus the two horizontal paddings. It stays 0 until
         * the first layout, and updateKpiLayout wraps to this width.
         */
        private int availTextWidth;
        /**
         * Kept at 0 or negative by the animation; it moves both KPI groups vertically inside the
         * clipped band.
         */
        private int kpiYOffset = 0;

        public Renderer() {
            final UaThemeAttrs.ForHomeScreen attrs = this.tileView.themeAttrsProvider.getAttrs();
            this.hPad = attrs.getHorizontalPadding();
            this.vPad = attrs.getVerticalPadding();
            this.vSep = attrs.getVerticalSepSpacing();
        }

        public int getKpiHeight() {
            return this.tileView.maxKpiHeight;
        }

        public void setKpiYOffset(final int kpiYOffset) {
            this.kpiYOffset = kpiYOffset;
        }

        public void clearKpiOffset() {
            this.kpiYOffset = 0;
        }

        @Override
        protected void paintHomeScreenItem(final UaGraphicsContext paintingContext,
                                           final int rectX, final int rectY,
                                           final int rectWidth, final int rectHeight) {
            final int itemWidth = paintingContext.getWidth();
            final int itemHeight = paintingContext.getHeight();

            // The highlight covers the whole item area whenever the item is focused or selected.
            if (this.tileView.getHasFocus() || this.tileView.getIsSelected()) {
                UaTheme.drawHighlight(paintingContext, this.tileView.theme.getAttrs(),
                        0, 0,
                        itemWidth, itemHeight,
                        this.tileView.themeAttrsProvider.getAttrs().getFocusColor(),
                        this.tileView.themeAttrsProvider.getAttrs().getFocusGradientColorTop(),
                        this.tileView.themeAttrsProvider.getAttrs().getFocusGradientColorBottom(),
                        this.tileView.highlightStyle);
            }

            final UaLlUiPlatform.Image iconIfAny = this.tileView.uiModel.getIconIfAny();
            final UaLlUiPlatform.Image decoratorIconIfAny = this.tileView.uiModel.getDecoratorIconIfAny();
            final int i = rectY + rectHeight;
            int curY = vPad;
            if (iconIfAny != null) {
                final int iconWidth = iconIfAny.getWidth();
                final int iconHeight = iconIfAny.getHeight();
                // Centres the icon horizontally. For example, itemWidth 100 and iconWidth 40 give
                // x 30.
                final int iconX = (itemWidth - iconWidth) >> 1;
                paintingContext.drawImage(iconIfAny, iconX, curY);
                if (decoratorIconIfAny != null) {
                    // The decorator's horizontal centre sits on the icon's right edge, so it
                    // overlaps the icon's top-right corner by half its width.
                    paintingContext.drawImage(decoratorIconIfAny,
                            iconX + iconWidth - (decoratorIconIfAny.getWidth() >> 1),
                            curY);
                }
                curY += iconIfAny.getHeight();
            }

            curY += this.vSep;

            this.tileView.titleText.getRequiredHeight();
            this.tileView.titleText.paint(paintingContext, this.hPad, curY,
                    true);
            // The title always takes its own height plus a separator, even when that height is
            // zero.
            curY += (this.tileView.titleText.getRequiredHeight() + this.vSep);

            final int descTextHeight = this.tileView.descriptionText.getRequiredHeight();
            if (descTextHeight > 0) {
                this.tileView.descriptionText.paint(paintingContext, this.hPad, curY,
                        true);
                curY += (this.tileView.descriptionText.getRequiredHeight() + this.vSep);
            }

            final int kpiHeight = this.tileView.kpiText.getRequiredHeight();
            // Paint also raises the band height, in case the KPI text grew since the last layout.
            if (kpiHeight > this.tileView.maxKpiHeight) {
                this.tileView.maxKpiHeight = kpiHeight;
            }

            // The clip limits the KPI band to one group height, so the parts of the current and
            // next groups that are scrolled out of view are hidden. pushClip and popClip stay
            // paired even when no KPI is drawn.
            paintingContext.pushClip(this.hPad, curY,
                    this.availTextWidth, this.tileView.maxKpiHeight);
            if (kpiHeight > 0) {
                this.tileView.kpiText.paint(paintingContext, this.hPad,
                        this.kpiYOffset + curY, true);
                if (this.tileView.kpiNextText.getRequiredHeight() > 0) {
                    // The next group is placed one band below the current one. With a band height
                    // of 20 at offset -10, the current group is drawn at curY-10 and the next at
                    // curY+10, each half visible.
                    final int kpiNextY = this.kpiYOffset + curY + this.tileView.maxKpiHeight;
                    this.tileView.kpiNextText.paint(paintingContext, this.hPad,
                            kpiNextY, true);
                }
                curY += (this.tileView.maxKpiHeight + this.vSep);
            }
            paintingContext.popClip();

            final int statusTextHeight = this.tileView.statusText.getRequiredHeight();
            if (statusTextHeight > 0) {
                this.tileView.statusText.paint(paintingContext, this.hPad, curY,
                        true);
                curY += (this.tileView.statusText.getRequiredHeight() + this.vSep);
            }
        }

        @Override
        public void performLayout(final int allowedWidth, final int allowedHeight,
                                  final CanvasUaHlWidget.Renderer.LayoutCallback layoutCallback) {
            // Vertical padding in layout includes the highlight style's top and bottom padding on
            // top of the theme padding.
            final int vPadTop = this.vPad+this.tileView.highlightStyle.getTopPadding();
            final int vPadBot = this.vPad+this.tileView.highlightStyle.getBottomPadding();
            final UaLlUiPlatform.Image decoratorIconIfAny = this.tileView.uiModel.getDecoratorIconIfAny();
            final UaLlUiPlatform.Image iconIfAny = this.tileView.uiModel.getIconIfAny();
            final int decoratorIconH = decoratorIconIfAny == null ? 0 : decoratorIconIfAny.getHeight();
            final int iconH = iconIfAny == null ? 0 : iconIfAny.getHeight();

            // Both sides are padded. For example, allowedWidth 120 with hPad 8 leaves 104 for
            // text.
            this.availTextWidth = allowedWidth - (this.hPad << 1);
            this.tileView.titleText.updateLineLayout(this.availTextWidth, 0,
                    this.tileView.uiModel.getTitle());
            this.tileView.descriptionText.updateLineLayout(this.availTextWidth, 0,
                    this.tileView.uiModel.getDescription());
            this.tileView.statusText.updateLineLayout(this.availTextWidth, 0,
                    this.tileView.uiModel.getStatus());
            // Lays out the current KPI group; while currKpiStartIndex is negative or out of range,
            // kpiText keeps whatever layout it already had.
            updateKpiLayout(this.tileView.kpiText, this.tileView.currKpiStartIndex);

            final int descTextH = this.tileView.descriptionText.getRequiredHeight();
            final int statusTextH = this.tileView.statusText.getRequiredHeight();
            final int kpiTextH = this.tileView.kpiText.getRequiredHeight();
            if (kpiTextH > this.tileView.maxKpiHeight) {
                this.tileView.maxKpiHeight = kpiTextH;
            }

            // Each optional section adds a separator only when its height is positive. The icon
            // and title always contribute, together with one separator.
            final int requiredHeight = vPadTop + iconH + this.vSep +
                    this.tileView.titleText.getRequiredHeight() +
                    (descTextH > 0 ? this.vSep + descTextH : 0) +
                    (this.tileView.maxKpiHeight > 0 ? this.vSep + this.tileView.maxKpiHeight : 0) +
                    (statusTextH > 0 ? this.vSep + statusTextH : 0) +
                    vPadBot;
            layoutCallback.setExtent(allowedWidth, requiredHeight);
        }

        private void updateKpiLayout(final UaMultiLineText kpiText,
                                     final int kpiStartIndex) {
            // Returns without touching kpiText, so an invalid index leaves its previous contents
            // in place.
            if (this.tileView.kpiValuesIfAny == null || kpiStartIndex < 0 ||
                    kpiStartIndex >= this.tileView.kpiValuesIfAny.length) {
                return;
            }

            // Takes at most MAX_KPIS values from the start index. For example, with 5 KPIs and a
            // start of 4, only 1 value is included.
            final int numKpisToInclude = Math.min(
                    this.tileView.kpiValuesIfAny.length - kpiStartIndex, MAX_KPIS);
            final StringBuffer kpiStr = new StringBuffer();
            final UaMultiLineText.FontProvider[] substrFontProviders =
                    new UaMultiLineText.FontProvider[numKpisToInclude * 2];
            final WlArrayList imageProvidersList = new WlArrayList(numKpisToInclude);
            for (int i = 0; i < numKpisToInclude; i++) {
                final UaKpiValue kpiValue = this.tileView.kpiValuesIfAny[kpiStartIndex + i];
                // Spaces in the label become non-breaking spaces, so a label is not split across
                // lines. Only the double space between KPIs remains a break point.
                final String kpiLabel = kpiValue.getLabel().replace(' ',
                        '\u00a0');
                final String kpiValueStr = kpiValue.getValue();
                // The label font run is tagged with the buffer length just after "label:" and a
                // non-breaking space. For the label Sales Total, that length is 13.
                kpiStr.append(kpiLabel).append(':').append('\u00a0');
                substrFontProviders[i * 2] = new UaMultiLineText.FontProvider(
                        this.tileView.kpiLabelFontAttrsProvider, kpiStr.length());
                // Continuing the example, value 42 brings the length to 15, and a following KPI
                // adds two spaces for 17, which becomes the boundary of the value run.
                kpiStr.append(kpiValueStr);

                final UaLlUiPlatform.Image icon =
                        this.tileView.uiModel.getKpiIconIfAny(kpiValue.getIconNameIfAny());
                if (icon != null) {
                    // A non-breaking space comes before the icon, whose position is the buffer
                    // length after that space.
                    kpiStr.append('\u00a0');
                    imageProvidersList.add(new UaMultiLineText.ImageProvider(
                            icon, kpiStr.length()));
                    // Only the last KPI that has an icon gets a trailing space after the icon
                    // position.
                    if (i == numKpisToInclude - 1) {
                        kpiStr.append(" ");
                    }
                }

                if (i < numKpisToInclude - 1) {
                    kpiStr.append("  ");
                }

                // The separator spaces and the icon position fall inside this value run, so they
                // use the KPI's value font and colour.
                substrFontProviders[i * 2 + 1] = new UaMultiLineText.FontProvider(
                        createFontProviderForKpi(kpiValue), kpiStr.length());
            }

            // The layout gets null instead of an empty array when no KPI has an icon.
            final UaMultiLineText.ImageProvider[] providers = imageProvidersList.getIsEmpty() ? null :
                (UaMultiLineText.ImageProvider[])imageProvidersList.toArray(
                    new UaMultiLineText.ImageProvider[imageProvidersList.getSize()]);
            kpiText.updateLineLayout(this.availTextWidth, 0, kpiStr.toString(),
                    0, true, substrFontProviders, providers);
        }

        private UaThemeAttrs.ForFont.Provider createFontProviderForKpi(
                final UaKpiValue kpiValue) {
            return new UaThemeAttrs.ForFont.Provider() {
                int valueFontColor = kpiValue.getColor();
                // Combines the font face of the shared KPI value font with this KPI's own colour.
                // The result is built once per provider and returned on every call.
                private final UaThemeAttrs.ForFont font =
                        new UaThemeAttrs.ForFont(tileView.kpiValueFont.getFont(),
                                this.valueFontColor);

                @Override
                public UaThemeAttrs.ForFont getAttrs() {
                    return this.font;
                }

            };
        }
    }

    private final class ThemeAttrsProvider implements UaThemeAttrs.ForHomeScreen.Provider {

        final UaHomeScreenTileItemView tileView = UaHomeScreenTileItemView.this;

        @Override
        public UaThemeAttrs.ForHomeScreen getAttrs() {
            // Looked up through the theme on every call for this tile's nesting level, so the font
            // providers follow the theme's current attributes.
            return this.tileView.theme.getAttrs().getForHomeScreen(this.tileView.nestingLevel);
        }

    }
}
