/*
 * Draws the rows of a tree-shaped table. For a collapsed row it draws single cells. For an
 * expanded row it lists every column as "label: value" wrapped text and then arranges action
 * buttons below that text. Most theme attributes are fetched from the table attrs provider on each
 * call. One multi-line text layout and one scratch formatted value are reused column by column, so
 * each column must be laid out before it is painted. getPreferredExpandedRowHeight runs the same
 * text pass with no graphics context to measure the row, and drawExpandedRow paints the text and
 * places the buttons through ControlsForExpandedRow.
 */
package com.raltelin.up.ua.common.widget.table;

import com.raltelin.up.ua.common.action.Action;
import com.raltelin.up.ua.common.platform.llui.UaGraphicsContext;
import com.raltelin.up.ua.common.platform.llui.UaLlUiPlatform;
import com.raltelin.up.ua.common.widget.theme.UaMultiLineText;
import com.raltelin.up.ua.common.widget.theme.UaTheme;
import com.raltelin.up.ua.common.widget.theme.UaThemeAttrs;
import com.raltelin.up.uam.data.UaFormattedValue;

public final class UaTableRowRenderer
{
    private final UaTableModel tableModel;
    /**
     * Read again on every draw or measure call, so theme changes appear on the next pass; the
     * three font providers below read through it the same way.
     */
    private final UaThemeAttrs.ForTable.Provider tableAttrsProvider;

    /**
     * Scratch value refilled by updateText for each column of an expanded row; its content holds
     * only until the next column is processed.
     */
    private final UaFormattedValue tmpFormattedValue = new UaFormattedValue();
    private UaThemeAttrs.ForFont.Provider expandedRowColumnHeaderFontAttrsProvider = new ExpandedRowColumnHeaderFontAttrsProvider();
    private UaThemeAttrs.ForFont.Provider expandedRowDataFontAttrsProvider = new ExpandedRowDataFontAttrsProvider();
    private UaThemeAttrs.ForFont.Provider expandedRowHeaderFontAttrsProvider = new ExpandedRowHeaderFontAttrsProvider();
    /**
     * One layout shared by all columns: each column's text is laid out and then painted, and the
     * next column's layout replaces it.
     */
    private final UaMultiLineText uaMultiLineText;

    //---------------------------------------------------------------------------

    public UaTableRowRenderer(final UaTableModel tableModel, final UaThemeAttrs.ForTable.Provider tableAttrsProvider)
    {
        // Both collaborators are required, so null fails here rather than at the first draw.
        if (tableModel == null || tableAttrsProvider == null)
            throw new IllegalArgumentException();

        this.tableModel = tableModel;
        this.tableAttrsProvider = tableAttrsProvider;

        final UaThemeAttrs.ForTable attrs = tableAttrsProvider.getAttrs();
        // Font attrs of the table are captured once, at construction time
        uaMultiLineText = new UaMultiLineText(new UaThemeAttrs.ForFont.Provider()
        {
            // Unlike the named providers below, this reads the font from the attrs object fetched
            // in the constructor, not from tableAttrsProvider at call time.
            public UaThemeAttrs.ForFont getAttrs()
            {
                return attrs.getFontAttrs();
            }
        }, true, false);
    }

    //---------------------------------------------------------------------------

    // todo: support aligning the text of a single column
    // todo: support user overriding column widths

    public void drawCell(final UaGraphicsContext context, UaFormattedValue formattedValue, int row, int col, int x, int y, int rowHeight)
    {
        final String text = formattedValue.getValue();

        // An empty value draws nothing and changes no color, font or clip.
        if (text.length() > 0)
        {
            // Set up graphics and other related details for subsequent rendering...

            final UaThemeAttrs.ForTable tableAttrs = tableAttrsProvider.getAttrs();
            final UaThemeAttrs.ForFont normTableFontAttrs = tableAttrs.getNormValueFontAttrs();
            final UaThemeAttrs.ForFont emphValueFontAttrs = tableAttrs.getEmphValueFontAttrs();
            // The indent grows by one column padding per tree level and is applied only in column
            // 0, so nested rows shift their first cell right.
            final int rowIndent = tableModel.getDepthOfTreeNodeAtRow(row) * tableAttrs.getColumnPadding();
            final int rgbColorOrZero = formattedValue.getRgbColorOrZero();
            // A nonzero color has full alpha forced on; zero means the cell has no color of its
            // own, and the table font color is used instead.
            final int rgb = rgbColorOrZero != 0 ? rgbColorOrZero | 0xff000000 : 0;
            final boolean cellIsEmphasized = formattedValue.getIsEmphasized();

            // Render the text...

            UaTheme.prepDrawableForText(context, !cellIsEmphasized ? normTableFontAttrs : emphValueFontAttrs);

            context.setColor(rgb != 0 ? rgb : tableAttrs.getFontAttrs().getColor());

            final int innerMargin = getRowInnerMargin(tableAttrs);
            final int textX = (col != 0 ? x + innerMargin : x + innerMargin + rowIndent);
            // The clip runs from the text start to the column's right edge, so column 0 loses its
            // indent from the width: x 10, margin 4, default width 100, depth 2 with padding 4
            // gives textX 22 and clipWidth 114-22=92, while other columns keep 100.
            final int clipWidth = (x + innerMargin + tableModel.getDefaultColumnWidth(col)) - textX;

            final UaLlUiPlatform platform = context.getLowLevelUiPlatform();
            final UaLlUiPlatform.Font font = context.getFont();
            // Centres the font in the row: a row height of 20 and a font height of 14 put the text
            // 3 pixels below y.
            final int actTextY = y + (rowHeight - font.getHeight()) / 2;

            // Numeric columns anchor the text's top-right corner at the clip's right edge so
            // digits line up; other columns anchor top-left at textX. This push must stay paired
            // with the pop below.
            context.pushClip(textX, actTextY, clipWidth, rowHeight);
            if (tableModel.getIsColumnNumeric(col))
                context.drawText(text, textX + clipWidth, actTextY, platform.getTextAnchorTopRight());
            else
                context.drawText(text, textX, actTextY, platform.getTextAnchorTopLeft());
            context.popClip();
        }
    }

    /**
     * Measures without drawing. The text pass runs with a null context, then the buttons are
     * packed greedily into lines of equal height, and the padding around the text is added on top.
     */
    public int getPreferredExpandedRowHeight(final int row, int maxWidth, final UaThemeAttrs.ForButtonField buttonAttrs, final Action[] actions)
    {
        final UaThemeAttrs.ForTable attrs = tableAttrsProvider.getAttrs();
        maxWidth -= 2 * attrs.getHorizPadding();
        int x = attrs.getHorizPadding();
        int actHeight = attrs.getVerticalPadding();
        // With y set to 0 the text pass returns its own height, which already includes its leading
        // padding and the extra padding after label-less columns.
        actHeight += drawExpandedRowText(null, row, maxWidth, 0, 0);
        actHeight += attrs.getVerticalPadding();

        if (actions.length != 0)
        {
            int numOfButtonLines = 1;
            final int buttonHeight = buttonAttrs.computeHeight();
            for (int i = 0; i < actions.length; i++)
            {
                final int width = buttonAttrs.computeWidth(actions[i].getLabel());
                // Example: maxWidth 200 with horizontal padding 8 becomes 184 and x starts at 8.
                // Two 100-wide buttons give 108, then 208 > 184 opens a second line, so the total
                // is two button heights. A button too wide for any line still counts as a single
                // line.
                if (x + width > maxWidth)
                {
                    x = attrs.getHorizPadding() + width;    // Opening next line for button
                    numOfButtonLines++;
                }
                else
                    x = x + width;
            }
            actHeight += numOfButtonLines * buttonHeight;
        }
        return actHeight;
    }

    /**
     * Buttons are not drawn here; only their bounds are handed to controls, in rows below the
     * text.
     */
    public void drawExpandedRow(final UaGraphicsContext context, final int row, ControlsForExpandedRow controls, int x, int y)
    {
        final UaThemeAttrs.ForTable attrs = tableAttrsProvider.getAttrs();
        final int maxWidth = controls.getRowWidth() - 2 * attrs.getHorizPadding();
        int dx = attrs.getHorizPadding();
        // The text pass returns the y just below the last column, where the first button line
        // begins.
        y = drawExpandedRowText(context, row, maxWidth, x, y);
        x += dx;

        final int numButtons = controls.getNumButtons();
        // dx is the left edge of the next button on the current line; x stays the start of every
        // line.
        dx = x;
        for (int i = 0; i < numButtons; i++)
        {
            controls.setButtonOnScreen(i);
            int width = controls.getButtonPreferredWidth(i, maxWidth);
            final int height = controls.getButtonPreferredHeight(i, width);
            // A wrap steps down by the height of the button being placed.
            if (dx + width > maxWidth)     // Go to next line...
            {
                dx = x;
                y += height;
            }
            // After wrapping, a button still wider than the remaining space is shrunk so that it
            // ends at maxWidth.
            if (dx + width > maxWidth)     // Truncate overly wide button to fit...
                width = maxWidth - dx;
            controls.setButtonBounds(i, dx, y, width, height);
            dx += width;
        }
    }

    //---------------------------------------------------------------------------

    private int drawExpandedRowText(final UaGraphicsContext contextIfAny, final int rowIndex, final int maxWidth, final int x, final int y2)
    {
        final UaThemeAttrs.ForTable attrs = tableAttrsProvider.getAttrs();
        final int padding = attrs.getVerticalPadding();
        // When y2 is 0, as when measuring, the result is the block's height; otherwise it is the y
        // below the block.
        int actHeight = y2 + padding;
        final UaTableModel.ColDataSource[] colsDatasources = tableModel.getAllColDataSources();
        boolean noLabel;

        int dx = attrs.getHorizPadding();
        final int x1 = x + dx;
        final int size = colsDatasources.length;
        for (int i = 0; i < size; i++)
        {
            // Layout has to come before paint because both use the shared multi-line text; with a
            // null context only the heights are summed.
            noLabel = updateText(rowIndex, colsDatasources[i], maxWidth);
            if (contextIfAny != null)
                uaMultiLineText.paint(contextIfAny, x1, actHeight, false);

            actHeight += uaMultiLineText.getRequiredHeight();
            // Label-less columns get extra spacing after them.
            if (noLabel)
                actHeight += padding;
        }
        return actHeight;
    }

    private boolean updateText(final int rowIndex, final UaTableModel.ColDataSource colDataSource, final int maxWidth)
    {
        String header = colDataSource.getLabel();

        // Fills the shared scratch value, whose color the font choice below also reads.
        tableModel.getCellFormattedValue(tmpFormattedValue, rowIndex, colDataSource);
        final String value = tmpFormattedValue.getValue();

        final boolean hasHeader = header.length() > 0;
        // The separator is added only for a nonempty label, so the header run's length includes
        // it.
        if (hasHeader)
            header += ": ";

        final UaMultiLineText.FontProvider[] fontProviders = getFontProvidersForLabel(tmpFormattedValue, hasHeader ? header : null, value);

        final String fullText = header + value;
        // Label and value wrap as one string to maxWidth, with the font switching at the offsets
        // given by the providers.
        uaMultiLineText.updateLineLayout(maxWidth, 0, fullText, 1000, true, fontProviders);

        // True tells the caller that this column had no label.
        return !hasHeader;
    }

    //---------------------------------------------------------------------------

    private UaMultiLineText.FontProvider[] getFontProvidersForLabel(UaFormattedValue formattedValue, final String headerLabelIfAny, String value)
    {
        final UaMultiLineText.FontProvider[] fontProviders;
        if (headerLabelIfAny != null)  // with header
        {
            final UaMultiLineText.FontProvider fontProvider1 = new UaMultiLineText.FontProvider(expandedRowColumnHeaderFontAttrsProvider, headerLabelIfAny.length());
            final int rgbColorOrZero = formattedValue.getRgbColorOrZero();
            // A colored value gets its own provider, using the expanded-row value font with the
            // color forced opaque; an uncolored value keeps the shared provider.
            final UaThemeAttrs.ForFont.Provider valueFontAttrsProvider = rgbColorOrZero != 0 ? new ValueFontAttrsProvider(expandedRowDataFontAttrsProvider.getAttrs().getFont(), 0xff000000 | rgbColorOrZero) : expandedRowDataFontAttrsProvider;
            // For label "Name" and value "Bob" the header is "Name: ", so the providers get 6 and
            // 9, the second equal to the full text length.
            final UaMultiLineText.FontProvider fontProvider2 = new UaMultiLineText.FontProvider(valueFontAttrsProvider, headerLabelIfAny.length() + value.length());
            fontProviders = new UaMultiLineText.FontProvider[] { fontProvider1, fontProvider2 };
        }
        else    // no header
        {
            // A column without a label shows its value in the expanded-row header font.
            final UaMultiLineText.FontProvider fontProvider = new UaMultiLineText.FontProvider(expandedRowHeaderFontAttrsProvider, value.length());
            fontProviders = new UaMultiLineText.FontProvider[] { fontProvider };
        }
        return fontProviders;
    }

    //---------------------------------------------------------------------------

    public static int getRowInnerMargin(final UaThemeAttrs.ForTable theme)
    {
        // drawCell uses this column padding as the left offset of text within a cell.
        return theme.getColumnPadding();
    }

    //---------------------------------------------------------------------------

    public interface ControlsForExpandedRow
    {
        /**
         * drawExpandedRow calls getRowWidth once, then for each button in order:
         * setButtonOnScreen, the preferred width given the usable row width, the preferred height
         * for that width, and finally setButtonBounds.
         */
        int getNumButtons();
        void setButtonOnScreen(int buttonIndex);
        int getButtonPreferredWidth(int buttonIndex, int totalRowWidth);
        int getButtonPreferredHeight(int buttonIndex, int preferredWidth);
        void setButtonBounds(int buttonIndex, int x, int y, int width, int height);
        int getRowWidth();
    }

    //---------------------------------------------------------------------------

    private final class ExpandedRowColumnHeaderFontAttrsProvider implements UaThemeAttrs.ForFont.Provider
    {
        public UaThemeAttrs.ForFont getAttrs()
        {
            return tableAttrsProvider.getAttrs().getExpandedRowColumnHeaderFontAttrs();
        }
    }

    private final class ExpandedRowDataFontAttrsProvider implements UaThemeAttrs.ForFont.Provider
    {
        public UaThemeAttrs.ForFont getAttrs()
        {
            return tableAttrsProvider.getAttrs().getExpandedRowValueFontAttrs();
        }
    }

    private final class ExpandedRowHeaderFontAttrsProvider implements UaThemeAttrs.ForFont.Provider
    {
        public UaThemeAttrs.ForFont getAttrs()
        {
            return tableAttrsProvider.getAttrs().getExpandedRowHeaderFontAttrs();
        }
    }

    private final class ValueFontAttrsProvider implements UaThemeAttrs.ForFont.Provider
    {
        private int rgbColor;
        private UaLlUiPlatform.Font font;

        public ValueFontAttrsProvider(final UaLlUiPlatform.Font font, final int rgbColor)
        {
            this.rgbColor = rgbColor;
            this.font = font;
        }

        /**
         * Builds a new attrs object on each call from the font and color fixed at creation, so
         * later theme changes do not affect it.
         */
        public UaThemeAttrs.ForFont getAttrs()
        {
            return new UaThemeAttrs.ForFont(font, rgbColor);
        }
    }
}
