/*
 * Draws one home screen list entry: an optional left icon, a title, a status beside the title when
 * it fits or below it otherwise, a description, a row of KPI label/value pairs, and an optional
 * right decorator icon with centered annotation text. The inner renderer measures everything in
 * performLayout, storing the text width and whether title and status share a line, and
 * paintHomeScreenItem places the pieces from those results. KPIs are shown in groups of at most
 * three that fit on one line. Each refresh lays out the following group in a second text block and
 * starts a one-second upward slide, and when the slide ends that group becomes the current one.
 */
package com.raltelin.up.ua.common.widget.theme;

import com.raltelin.up.ua.common.app.kpi.UaKpiValue;
import com.raltelin.up.ua.common.platform.llui.UaGraphicsContext;
import com.raltelin.up.ua.common.platform.llui.UaLlUiPlatform;
import com.raltelin.up.ua.common.widget.hl.CanvasUaHlWidget;
import com.raltelin.up.ua.common.widget.hl.UaAnimator;
import com.raltelin.util.j2me.collections.WlArrayList;

/**
 * Shows a single item in the home screen list of topics. Some KPIs / Ratio
 * values may also be displayed in this item. In the case where there are more
 * than {@link #MAX_KPIS} to be displayed, the KPIs are grouped on pages and
 * flipped through with a sliding animation on refresh.
 */
public final class UaHomeScreenListItemView extends UaHomeScreenItemView {
    // Fields
    /**
     * Sets the max number of KPIs that can be displayed in a single view
     */
    private static final int MAX_KPIS = 3;

    private final UaThemeAttrs.ForTextField.Provider themeAttrsProvider;
    private final WidgetHighlightProvider highlightProvider;
    private final UaThemeAttrs.ForHomeScreen.Provider homeScreenAttrsProvider;
    private final UaThemeAttrs.ForFont.Provider titleFontAttrsProvider;
    private final UaMultiLineText titleText;
    /**
     * Filled by the highlight provider at the start of every paint; its top and bottom paddings
     * are added to the vertical padding in both paint and layout.
     */
    private final UaThemeAttrs.HighlightArea highlightStyle;
    private final UaThemeAttrs.ForFont.Provider statusFontAttrsProvider;
    private final UaMultiLineText statusText;
    private final UaThemeAttrs.ForFont.Provider descFontAttrsProvider;
    private final UaMultiLineText descriptionText;
    private final Renderer renderer;
    private final UaThemeAttrs.ForFont.Provider kpiLabelFontAttrsProvider;
    /**
     * Read once here, unlike the label, title, status and description fonts, which are looked up
     * through providers on each use; only its font is reused, since every KPI value gets its own
     * color.
     */
    private final UaThemeAttrs.ForFont kpiValueFont;
    /**
     * Holds the KPI group now on screen; kpiNextText holds the incoming group only while a slide
     * runs and is emptied when it ends.
     */
    private final UaMultiLineText kpiText;
    private final UaMultiLineText kpiNextText;

    /**
     * Set by the renderer's layout <br>
     * True if the title and status should share the same line, false otherwise.
     * They share the line when the status fits in the width that remains on
     * the title's line.
     */
    private boolean titleAndStatusShareLine;

    /**
     * Set by the renderer's layout and when the next KPI group is shown <br>
     * Number of KPIs displayed now
     */
    private int numKpisDisplayed;

    // ////////////////////////////////////////////////////////////////////////////////
    /**
     * Ctor.
     */
    public UaHomeScreenListItemView(final CanvasUaHlWidget hlWidget,
            final UaHomeScreenItemView.UiModel uiModel,
            final UaTheme theme,
            final WidgetHighlightProvider highlightStyleProvider) {
        // Rejected before any field is set because painting and both theme lookups call into the
        // highlight provider.
        super(hlWidget, uiModel, theme);

        if (highlightStyleProvider == null) {
            throw new IllegalArgumentException();
        }

        // Initialize fields
        this.themeAttrsProvider = new ThemeAttrsProvider();
        this.highlightProvider = highlightStyleProvider;
        this.homeScreenAttrsProvider = new HomeScreenAttrsProvider();
        // Each getAttrs call fetches the title font again from the current home screen attrs, so
        // the font follows the nesting level reported at that moment.
        this.titleFontAttrsProvider = new UaThemeAttrs.ForFont.Provider() {
            public UaThemeAttrs.ForFont getAttrs() {
                return UaHomeScreenListItemView.this.homeScreenAttrsProvider
                        .getAttrs().getItemTitleFont();
            }
        };
        this.titleText = new UaMultiLineText(this.titleFontAttrsProvider);
        this.highlightStyle = new UaThemeAttrs.HighlightArea();
        this.statusFontAttrsProvider = new UaThemeAttrs.ForFont.Provider() {
            public UaThemeAttrs.ForFont getAttrs() {
                return UaHomeScreenListItemView.this.homeScreenAttrsProvider
                        .getAttrs().getItemStatusFont();
            }
        };
        this.statusText = new UaMultiLineText(this.statusFontAttrsProvider);
        this.descFontAttrsProvider = new UaThemeAttrs.ForFont.Provider() {
            public UaThemeAttrs.ForFont getAttrs() {
                return UaHomeScreenListItemView.this.homeScreenAttrsProvider
                        .getAttrs().getItemDescFont();
            }
        };
        this.descriptionText = new UaMultiLineText(this.descFontAttrsProvider);
        this.renderer = new Renderer();
        this.kpiLabelFontAttrsProvider = new UaThemeAttrs.ForFont.Provider() {
            public UaThemeAttrs.ForFont getAttrs() {
                return UaHomeScreenListItemView.this.homeScreenAttrsProvider
                        .getAttrs().getKpiLabelFont();
            }
        };
        this.kpiValueFont = this.homeScreenAttrsProvider.getAttrs()
                .getKpiValueFont();
        // Both KPI text blocks share the label font provider; the value runs get their own colored
        // font per KPI in updateKpiLayout.
        this.kpiText = new UaMultiLineText(this.kpiLabelFontAttrsProvider,
                false, true);
        this.kpiNextText = new UaMultiLineText(this.kpiLabelFontAttrsProvider,
                false, true);

        // Registered last so the widget never reaches a renderer whose fields are still unset.
        hlWidget.setRenderer(this.renderer);
    }

    // /////////////////////////////////
    // Overrides

    @Override
    public void refresh() {
        // Without an animator the KPI group is never cycled, so the first group stays on screen.
        if (this.animatorIfAny == null) {
            return;
        }

        final int nextKpiStartIndex = this.getNextKpiStartIndex();

        // With a single group that holds every KPI, the next index wraps back to the current one
        // and no animation starts; for example 2 KPIs shown from index 0 give 0 + 2 = 2, which
        // wraps to 0.
        if (nextKpiStartIndex != this.currKpiStartIndex) {
            // New values to display. Update the text area with
            // the max number of values and start animation

            this.renderer.updateKpiLayout(
                    UaHomeScreenListItemView.this.kpiNextText,
                    nextKpiStartIndex);
            // The slide distance is fixed when the animation is built from the renderer's current
            // KPI height; the listener swaps the groups once it finishes.
            this.animatorIfAny.addAnimation(
                    new KpiChangeAnimation(1000),
                    new KpiChangeCompletionListener());
        }
    }

    /**
     * @return - the next index from which the kpis values has to be displayed
     *         depending upon the set of values to be displayed,
     *         <code>-1</code> if none
     */
    private int getNextKpiStartIndex() {
        int nextKpiStartIndex;

        // No current group (negative index) or no values means there is nothing to advance to.
        if (this.currKpiStartIndex < 0 || this.kpiValuesIfAny == null
                || this.kpiValuesIfAny.length == 0) {
            nextKpiStartIndex = -1;
        } else {
            // Wraps to the first group past the end, e.g. with 5 KPIs: 3 shown from 0 give 3, then
            // 2 shown from 3 give 5, which wraps to 0.
            nextKpiStartIndex = this.currKpiStartIndex + this.numKpisDisplayed;

            if (nextKpiStartIndex >= this.kpiValuesIfAny.length) {
                nextKpiStartIndex = 0;
            }
        }

        return nextKpiStartIndex;
    }

    /**
     * Switches the current kpis values to the next set and updates the text
     * canvas fields
     */
    private void displayNextKpiGroup() {
        // The offset is cleared first so the repaint shows the new current text at rest rather
        // than shifted up by the finished slide.
        this.renderer.clearKpiOffset();
        this.currKpiStartIndex = this.getNextKpiStartIndex();
        // kpiText is laid out again instead of reusing kpiNextText so that numKpisDisplayed is
        // recomputed for the next advance.
        this.numKpisDisplayed = this.renderer.updateKpiLayout(
                UaHomeScreenListItemView.this.kpiText, this.currKpiStartIndex);
        // Emptying the incoming block lets paint skip it, since paint draws it only while it
        // reports a positive height.
        this.kpiNextText.updateLineLayout(0, 0, "");
        this.invalidatePainting(false);
    }

    // ////////////////////////////////////////////////////////////////////////////////
    /**
     * Renderer
     */
    final class Renderer extends UaHomeScreenItemView.AbstractRenderer {
        /**
         * Set in performLayout and reused by paint for positions and the KPI clip, and by
         * updateKpiLayout for the wrap test.
         */
        private int availTextWidth; // avail width for text content
        /**
         * Only ever grows, so the KPI clip and the slide distance match the tallest KPI block
         * painted so far.
         */
        private int maxKpiHeight;
        /**
         * Zero at rest and moved toward minus maxKpiHeight during a slide; both KPI blocks are
         * shifted by it.
         */
        private int kpiYOffset = 0;

        /**
         * Used as the slide distance, so the incoming block ends exactly where the outgoing one
         * started.
         */
        public int getKpiHeight() {
            return this.maxKpiHeight;
        }

        public void setKpiYOffset(final int kpiYOffset) {
            this.kpiYOffset = kpiYOffset;
        }

        public void clearKpiOffset() {
            this.kpiYOffset = 0;
        }

        // /////////////////////////////////
        // Renderer Overrides

        protected void paintHomeScreenItem(final UaGraphicsContext paintingContext, final int x, final int y,
                final int width, final int height) {
            // Get highlight style
            UaHomeScreenListItemView.this.highlightProvider.provideHighlightStyle(
                    UaHomeScreenListItemView.this.canvasWidget,
                    UaHomeScreenListItemView.this.highlightStyle);

            // Get bounding box
            final int width1 = paintingContext.getWidth();
            // Sizes come from the painting context, not from the method parameters.
            final int height1 = paintingContext.getHeight();

            // Draw background
            if (UaHomeScreenListItemView.this.getHasFocus()
                    || UaHomeScreenListItemView.this.getIsSelected()) {
                // Has Focus or is Selected - draw highlight background
                UaTheme.drawHighlight(
                        paintingContext,
                        UaHomeScreenListItemView.this.theme.getAttrs(),
                        0,
                        0,
                        width1,
                        height1,
                        UaHomeScreenListItemView.this.themeAttrsProvider.getAttrs().getFocusColor(),
                        UaHomeScreenListItemView.this.themeAttrsProvider.getAttrs().getFocusColorGradientTop(),
                        UaHomeScreenListItemView.this.themeAttrsProvider.getAttrs().getFocusColorGradientBottom(),
                        UaHomeScreenListItemView.this.highlightStyle);
            }

            // vPadTop includes the top padding just filled into the highlight style, so that call
            // must come first.
            final UaThemeAttrs.ForTextField attrs = UaHomeScreenListItemView.this.themeAttrsProvider.getAttrs();
            final int hPad = attrs.getHorizontalPadding();
            final int vPad = attrs.getVerticalPadding();
            final int vPadTop = vPad + UaHomeScreenListItemView.this.highlightStyle.getTopPadding();

            // Get icon
            final UaLlUiPlatform.Image leftIcon = UaHomeScreenListItemView.this.uiModel.getIconIfAny();
            final UaLlUiPlatform.Image rightIcon = UaHomeScreenListItemView.this.uiModel.getDecoratorIconIfAny();

            // Clip item bounds
            paintingContext.pushClip(0, 0, width1, height1);

            // Draw leftIcon, if any
            int curX = hPad;
            // Icons are centered vertically in the whole item height, e.g. a 32 px icon in a 60 px
            // item is drawn at y = 14.
            if (leftIcon != null) {
                final int leftIconH = leftIcon.getHeight();
                paintingContext.drawImage(leftIcon, curX, (height1 - leftIconH) >> 1);

                // Text starts one padding after the icon.
                curX += leftIcon.getWidth() + hPad;
            }

            // Draw title + status/kpis + description

            final int titleHeight = UaHomeScreenListItemView.this.titleText.getRequiredHeight();
            final int kpiHeight = UaHomeScreenListItemView.this.kpiText.getRequiredHeight();

            int curY;

            // When the status does not share the title's line the text starts at the top padding.
            if (!UaHomeScreenListItemView.this.titleAndStatusShareLine) {
                curY = vPadTop;
            } else {
                // Otherwise the title and KPI block are centered, e.g. title 16, pad 4, KPI 14 in
                // a 60 px item gives (60 - 34) >> 1 = 13.
                final int requiredItemHeight =
                        kpiHeight > 0 ? (titleHeight + vPad + kpiHeight) : titleHeight;

                curY = (height1 - requiredItemHeight) >> 1;
            }

            UaHomeScreenListItemView.this.titleText.paint(paintingContext, curX, curY);

            final int statusHeight = UaHomeScreenListItemView.this.statusText.getRequiredHeight();
            final int statusX, statusY;

            // A shared-line status sits one padding right of the title and is centered on the
            // title's height; otherwise it goes one padding below the title.
            if (UaHomeScreenListItemView.this.titleAndStatusShareLine) {
                statusX = curX + hPad
                        + UaHomeScreenListItemView.this.titleText.getRequiredWidth();
                statusY = curY + ((titleHeight - statusHeight) >> 1);
            } else {
                statusX = curX;
                statusY = curY + titleHeight + vPad;
            }

            if (statusHeight > 0) {
                UaHomeScreenListItemView.this.statusText.paint(paintingContext, statusX, statusY);

                // A stacked status pushes later rows down; a shared-line status adds no height.
                if (!UaHomeScreenListItemView.this.titleAndStatusShareLine) {
                    curY += statusHeight + vPad;
                }
            }

            // The description and KPIs always start below the title, even when the title is empty.
            curY += titleHeight + vPad;
            if (UaHomeScreenListItemView.this.descriptionText.getRequiredHeight() > 0) {
                UaHomeScreenListItemView.this.descriptionText.paint(paintingContext, curX, curY);
                curY += UaHomeScreenListItemView.this.descriptionText.getRequiredHeight() + vPad;
            }

            // Records a taller KPI block before clipping so the clip covers it.
            if (kpiHeight > this.maxKpiHeight) {
                this.maxKpiHeight = kpiHeight;
            }

            // Limits KPI drawing to one block's height so text slid above or below that band is
            // hidden during the slide.
            paintingContext.pushClip(curX, curY, this.availTextWidth, this.maxKpiHeight);
            if (kpiHeight > 0) {
                UaHomeScreenListItemView.this.kpiText.paint(paintingContext, curX,
                        this.kpiYOffset + curY);

                if (UaHomeScreenListItemView.this.kpiNextText.getRequiredHeight() > 0) {
                    // The incoming block sits one block height below the current one and rises
                    // into place as the offset drops.
                    final int kpiNextY = this.kpiYOffset + curY
                            + this.maxKpiHeight;
                    UaHomeScreenListItemView.this.kpiNextText.paint(
                            paintingContext, curX, kpiNextY);
                }

                curY += this.maxKpiHeight + vPad;
            }
            // Pairs with the KPI clip; the item clip pushed earlier is popped at the end.
            paintingContext.popClip();

            // Skips the whole text column, so the right icon's x does not depend on how wide the
            // text actually was.
            curX += this.availTextWidth + hPad;

            // Draw rightIcon, if any
            if (rightIcon != null) {
                final int rightIconH = rightIcon.getHeight();
                final int rightIconW = rightIcon.getWidth();
                // The right icon is centered vertically like the left one.
                final int rightIconX = curX, rightIconY = (height1 - rightIconH) >> 1;

                paintingContext.drawImage(rightIcon, rightIconX, rightIconY);

                final String annotation = UaHomeScreenListItemView.this.uiModel
                        .getDecoratorIconAnnotationIfAny();
                // The annotation is centered over the right icon, e.g. a 10 px wide text on a 24
                // px icon starts 7 px in.
                if (annotation != null) {
                    final UaThemeAttrs.ForFont annotationsFont = attrs.getLightAnnotationAttrs();

                    UaTheme.prepDrawableForText(paintingContext,
                            annotationsFont);

                    final int textW = annotationsFont.getFont().getTextWidth(annotation);
                    final int textH = annotationsFont.getFont().getHeight();

                    paintingContext.drawText(annotation, rightIconX + ((rightIconW - textW) >> 1),
                            rightIconY + ((rightIconH - textH) >> 1),
                            paintingContext.getLowLevelUiPlatform().getTextAnchorTopLeft());
                }
            }

            // Reset clip
            paintingContext.popClip();
        }

        /**
         * Computes the text width, lays out every text block and reports the item height; it also
         * sets titleAndStatusShareLine and numKpisDisplayed for paint and for KPI cycling.
         */
        public void performLayout(
                final int allowedWidth, final int allowedHeight,
                final CanvasUaHlWidget.Renderer.LayoutCallback layoutCallback) {
            // Get text field attributes and paddings
            final UaThemeAttrs.ForTextField attrs = UaHomeScreenListItemView.this.themeAttrsProvider.getAttrs();
            final int hPad = attrs.getHorizontalPadding();
            final int vPad = attrs.getVerticalPadding();
            final int vPadTop = vPad + UaHomeScreenListItemView.this.highlightStyle.getTopPadding();
            final int vPadBot = vPad
                    + UaHomeScreenListItemView.this.highlightStyle.getBottomPadding();

            // Get icons, if any
            final UaLlUiPlatform.Image leftIcon = UaHomeScreenListItemView.this.uiModel.getIconIfAny();
            final UaLlUiPlatform.Image rightIcon = UaHomeScreenListItemView.this.uiModel.getDecoratorIconIfAny();

            // Compute total icon height
            final int leftIconH = leftIcon != null ? leftIcon.getHeight() : 0;
            final int rightIconH = rightIcon != null ? rightIcon
                    .getHeight() : 0;
            final int maxIconH = Math.max(leftIconH, rightIconH);

            // Compute available text width
            this.availTextWidth = allowedWidth - (hPad << 1);
            // Each icon takes its width plus one padding, e.g. width 240, pad 4, left icon 32,
            // right icon 24 gives 240 - 8 - 36 - 28 = 168.
            if (leftIcon != null) {
                this.availTextWidth -= (leftIcon.getWidth() + hPad);
            }
            if (rightIcon != null) {
                this.availTextWidth -= (rightIcon.getWidth() + hPad);
            }

            // Do the main text layout
            UaHomeScreenListItemView.this.titleText
                    .updateLineLayout(this.availTextWidth, 0,
                            UaHomeScreenListItemView.this.uiModel.getTitle());

            UaHomeScreenListItemView.this.descriptionText.updateLineLayout(
                    this.availTextWidth, 0,
                    UaHomeScreenListItemView.this.uiModel.getDescription());

            // Lays out the current group here so paint can use kpiText's height without further
            // work.
            UaHomeScreenListItemView.this.numKpisDisplayed = this.updateKpiLayout(
                    UaHomeScreenListItemView.this.kpiText,
                    UaHomeScreenListItemView.this.currKpiStartIndex);

            final int titleTextH = UaHomeScreenListItemView.this.titleText.getRequiredHeight();
            int descTextH;
            int kpiTextH;
            int statusTextH = 0;

            // Non-empty blocks add one padding below themselves; empty ones add nothing.
            descTextH = UaHomeScreenListItemView.this.descriptionText.getRequiredHeight();
            if (descTextH > 0) {
                descTextH += vPad;
            }

            kpiTextH = UaHomeScreenListItemView.this.kpiText.getRequiredHeight();
            if (kpiTextH > 0) {
                kpiTextH += vPad;
            }

            // Do status text layout - determine first if title and status
            // should be on the same line
            final int titleLineRemainingWidth = this.availTextWidth
                    - UaHomeScreenListItemView.this.titleText.getRequiredWidth() - hPad;
            // The status is measured for one line so it can be tested against the width left after
            // the title.
            final String statusContentStr = UaHomeScreenListItemView.this.uiModel.getStatus();
            final int statusRequiredWidth =
                    UaHomeScreenListItemView.this.statusText
                            .getRequiredWidthForNumLines(statusContentStr, 1);

            // Example: width 168, title 100, pad 4 leaves 64; a status needing 70 moves to its own
            // full-width line, one needing 60 shares the title's line.
            if (statusRequiredWidth > titleLineRemainingWidth) {
                // Cannot fit status on same line as title
                UaHomeScreenListItemView.this.statusText.updateLineLayout(this.availTextWidth,
                        0, statusContentStr);

                statusTextH = UaHomeScreenListItemView.this.statusText.getRequiredHeight();
                if (statusTextH > 0) {
                    statusTextH += vPad;
                }

                UaHomeScreenListItemView.this.titleAndStatusShareLine = false;
            } else {
                // The status fits in the remaining width of the title's line
                UaHomeScreenListItemView.this.statusText.updateLineLayout(
                        titleLineRemainingWidth, 0, statusContentStr);

                // The status shares the title's line, so it adds no height
                UaHomeScreenListItemView.this.titleAndStatusShareLine = true;
            }

            // Example: title 16, description 12 + 4, stacked status 12 + 4, KPIs 14 + 4 give 66;
            // with 32 px icons the height is max(32, 66) plus both padded ends.
            final int textHeight = titleTextH + descTextH + statusTextH
                    + kpiTextH;

            // Report required item height to the layout callback
            // height = max (maxIconH, textHeight) + vPadTop + vPadBot
            layoutCallback.setExtent(allowedWidth, Math.max(maxIconH, textHeight)
                    + (vPadTop + vPadBot));
        }

        /**
         * @param kpiStartIndex
         *            - starting index in <code>kpiValueIfAny</code> of the
         *            collection of values to be displayed
         * @return - number of KPIs displayed
         */
        private int updateKpiLayout(final UaMultiLineText kpiText,
                final int kpiStartIndex) {
            int numKpis;

            // An out-of-range start index lays nothing out and reports zero KPIs, leaving the text
            // block unchanged.
            if (UaHomeScreenListItemView.this.kpiValuesIfAny == null || kpiStartIndex < 0
                    || kpiStartIndex >= UaHomeScreenListItemView.this.kpiValuesIfAny.length) {
                return 0;
            }

            // Do KPI text layout
            for (numKpis = Math.min(UaHomeScreenListItemView.this.kpiValuesIfAny.length
                    - kpiStartIndex, UaHomeScreenListItemView.MAX_KPIS); numKpis > 0; numKpis--) {

                // Prepare the KPI String being displayed
                final StringBuffer kpiStr = new StringBuffer();
                UaMultiLineText.FontProvider[] substrFontProviders = null;

                // Two font runs per KPI: the label run and the value run that follows it.
                substrFontProviders =
                        new UaMultiLineText.FontProvider[numKpis * 2];

                final WlArrayList imageProvidersList =
                        new WlArrayList(numKpis);

                for (int i = 0; i < numKpis; i++) {
                    UaKpiValue kpiValue;
                    String kpiLabel;
                    String kpiValueStr;

                    // Starts with up to three KPIs and drops one each time the text wraps, e.g. 3,
                    // then 2, then 1, keeping one even if it still wraps.
                    kpiValue = UaHomeScreenListItemView.this.kpiValuesIfAny[kpiStartIndex + i];

                    // Keep the label on one line by using non-breaking spaces
                    kpiLabel = kpiValue.getLabel().replace(' ', '\u00A0');

                    // Get value string
                    kpiValueStr = kpiValue.getValue();

                    // Append kpi label
                    kpiStr.append(kpiLabel);
                    kpiStr.append(":\u00A0");

                    // The label run is recorded with the buffer length right after the colon and
                    // space.
                    substrFontProviders[i * 2] = new UaMultiLineText.FontProvider(
                            UaHomeScreenListItemView.this.kpiLabelFontAttrsProvider,
                            kpiStr.length());

                    // Append kpi value
                    kpiStr.append(kpiValueStr);

                    // Append icon, if any
                    final UaLlUiPlatform.Image icon = UaHomeScreenListItemView.this.uiModel
                            .getKpiIconIfAny(kpiValue.getIconNameIfAny());
                    // A KPI icon is recorded at the buffer position after the value and a
                    // non-breaking space; the last KPI with an icon gets a trailing space as well.
                    if (icon != null) {
                        kpiStr.append('\u00A0');

                        imageProvidersList
                                .add(new UaMultiLineText.ImageProvider(
                                        icon,
                                        kpiStr.length()));

                        if (i == numKpis - 1) {
                            kpiStr.append(" ");
                        }
                    }

                    // Append a little spacing between KPIs
                    if (i < numKpis - 1) {
                        // The two plain spaces between KPIs are the only break points.
                        kpiStr.append("  ");
                    }

                    // Add font providers for kpi value
                    substrFontProviders[i * 2 + 1] = new UaMultiLineText.FontProvider(
                            this.createFontProviderForKpi(kpiValue),
                            kpiStr.length());
                }

                // Do the KPI layout
                UaMultiLineText.ImageProvider[] providers = null;

                // Image providers are passed only when at least one KPI has an icon.
                if (!imageProvidersList.getIsEmpty()) {
                    providers = (UaMultiLineText.ImageProvider[]) imageProvidersList.toArray(
                            new UaMultiLineText.ImageProvider[imageProvidersList
                                    .getSize()]);
                }

                kpiText.updateLineLayout(
                        this.availTextWidth, 0,
                        kpiStr.toString(), 0,
                        true,
                        substrFontProviders,
                        providers);

                // Stops at the first count that fits on one line; a single KPI is kept even if it
                // wraps.
                if (!kpiText.isMultiline()) {
                    // The text fits within a single line
                    break;
                } else if (numKpis == 1) {
                    // A single kpi text did not fit in one line
                    break;
                }

                // Discount the extra values and try again
            }

            // Always at least one here, since the start index was checked to be in range.
            return numKpis;
        }

        /**
         * Gives each KPI value its own color on the shared value font; the font object is built
         * once per provider and reused on every lookup.
         */
        private UaThemeAttrs.ForFont.Provider createFontProviderForKpi(final UaKpiValue kpiValue) {
            return new UaThemeAttrs.ForFont.Provider() {
                int valueFontColor = kpiValue.getColor();
                private final UaThemeAttrs.ForFont font = new UaThemeAttrs.ForFont(
                        UaHomeScreenListItemView.this.kpiValueFont.getFont(),
                        this.valueFontColor);

                public UaThemeAttrs.ForFont getAttrs() {
                    return this.font;
                }
            };
        }

        // ////////////////////////////////////////////////////////////////////////////////
    }

    // ////////////////////////////////////////////////////////////////////////////////
    /**
     * Gets text field theme attributes based on the nesting level given by the
     * highlight provider.
     */
    private final class ThemeAttrsProvider implements UaThemeAttrs.ForTextField.Provider {

        /**
         * The nesting level in round containers picks which text field attrs apply, so the same
         * item can look different inside nested containers.
         */
        public UaThemeAttrs.ForTextField getAttrs() {
            return UaHomeScreenListItemView.this.theme.getAttrs()
                    .getForTextField(
                            UaHomeScreenListItemView.this.highlightProvider
                                    .getNestingLevelInRoundContainers(
                                            UaHomeScreenListItemView.this.canvasWidget));
        }
    }

    /**
     * Gets home screen theme attributes based on the nesting level given by the
     * highlight provider.
     */
    private final class HomeScreenAttrsProvider implements
            UaThemeAttrs.ForHomeScreen.Provider {
        /**
         * Uses the same nesting level as the text field attrs, so fonts and paddings come from the
         * same level.
         */
        public UaThemeAttrs.ForHomeScreen getAttrs() {
            return UaHomeScreenListItemView.this.theme.getAttrs()
                    .getForHomeScreen(
                            UaHomeScreenListItemView.this.highlightProvider
                                    .getNestingLevelInRoundContainers(
                                            UaHomeScreenListItemView.this.canvasWidget));
        }
    }

    /**
     * Performs the vertical slide animation of values
     */
    private final class KpiChangeAnimation implements UaAnimator.Animation {
        private final UaAnimator.LinearInterpolation linearInterpolator;

        /**
         * Ctor.
         *
         * @param timeTakenMS
         *            Time taken to finish the complete animation
         */
        public KpiChangeAnimation(final long timeTakenMS) {
            // Runs from 0 to the KPI height captured now; a height that grows during the slide
            // does not change this run.
            this.linearInterpolator = new UaAnimator.LinearInterpolation(
                    0, UaHomeScreenListItemView.this.renderer.getKpiHeight(),
                    timeTakenMS);
        }

        /**
         * @override
         */
        public boolean update() {
            // Negating the value moves both KPI blocks up together.
            UaHomeScreenListItemView.this.renderer.setKpiYOffset(-1
                    * this.linearInterpolator.getInterpolatedValue());

            // Returns false once the interpolation reaches its end value.
            return !this.linearInterpolator.isDone();
        }
    }

    /**
     * Shows the next KPI group once the slide animation is over
     */
    private final class KpiChangeCompletionListener implements
            UaAnimator.CompletionListener {
        /**
         * @override
         */
        public void animationCompleted() {
            // Swaps in the next group, resets the slide offset and repaints.
            UaHomeScreenListItemView.this.displayNextKpiGroup();
        }
    }
}
