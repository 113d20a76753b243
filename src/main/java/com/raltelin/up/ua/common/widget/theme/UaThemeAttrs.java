/*
 * Builds and holds the layout and font attributes that widgets read when they measure and draw
 * themselves, chosen by screen density. createDefault asks the platform device for its DPI and
 * tablet flag and turns them into a density index from 0 to 3. It uses that index to pick entries
 * from the static font-size, spacing and padding tables, and it loads the checkbox and dropdown
 * images to read their pixel sizes. From these it builds three ForHierarchyLevel bundles, one per
 * nesting depth, each holding immutable per-widget attribute objects that share one separator and
 * one FontUtils. Callers look attributes up by nesting level: levels 1 and 2 have their own bundle
 * and every other value gets the third. The Provider interfaces and the provider classes at the
 * end resolve attributes again on each call, so a field follows its container's current nesting
 * level.
 */
package com.raltelin.up.ua.common.widget.theme;

import com.raltelin.up.ua.common.platform.Device;
import com.raltelin.up.ua.common.platform.Platform;
import com.raltelin.up.ua.common.platform.llui.UaLlUiPlatform;
import com.raltelin.up.ua.common.util.Log;
import com.raltelin.up.ua.common.widget.hl.ContainerUaHlWidget;

/**
 * Immutable once built: every field is final and each nested attribute class is read-only, so one
 * instance can be shared by all widgets of a theme without copying.
 */
public final class UaThemeAttrs {

    /**
     * Key that getForHierarchyLevel maps to the second bundle. Any level other than this and
     * TOP_LEVEL, including 0 and negative values, falls through to the third bundle.
     */
    public static final int FIRST_NESTING_LEVEL = 2;
    /**
     * Key that getForHierarchyLevel maps to the top bundle. It is also where getTableWidth starts
     * counting, so a nesting level below 1 subtracts nothing there.
     */
    public static final int TOP_LEVEL = 1;

    /**
     * Fill colour of every container, passed to each level as containerFillColor.
     */
    public static final int COLOR_BACKGROUND = 0xfff8f8f8;
    /**
     * COLOR_HIGHLIGHT and its two gradient colours travel together. createDefault passes all three
     * as the focus colours of every widget type at every level, and as the theme-wide highlight
     * colours.
     */
    public static final int COLOR_HIGHLIGHT = 0xffff8d34;
    public static final int COLOR_HIGHLIGHT_GRAD_TOP = 0xffffa250;
    public static final int COLOR_HIGHLIGHT_GRAD_BOTTOM = 0xfff07d24;

    /**
     * Colour for value text at all three levels. Table values and the home screen status text use
     * it too, the latter through HOME_SCREEN_ITEM_STATUS_FONT_COLOR.
     */
    public static final int COLOR_FIELD_VALUE = 0xff005d88;

    public static final int COLOR_DISABLED_WIDGET = 0xffd0d0d0;

    /**
     * Private but reachable: its only way out is the altRowColor argument of ForTable, read back
     * through getAltRowColor.
     */
    private static final int COLOR_TABLE_ALT_ROW = 0xffd5e3f1;

    /**
     * Public constant for other code. Nothing in this class reads it.
     */
    public static final int COLOR_TITLE_VERT_SEPARATOR = 0xff819ec4;

    /**
     * Has the same numeric value as COLOR_DARK_GRAY but is declared on its own, so changing one
     * does not change the other.
     */
    private static final int HOME_SCREEN_ITEM_DESC_FONT_COLOR = 0xff323232;
    private static final int HOME_SCREEN_ITEM_TITLE_FONT_COLOR = 0xff000000;
    /**
     * An alias rather than a copy of the literal, so changing COLOR_FIELD_VALUE also changes the
     * home screen status text colour.
     */
    private static final int HOME_SCREEN_ITEM_STATUS_FONT_COLOR = COLOR_FIELD_VALUE;
    /**
     * Same numeric value as COLOR_DARK_GRAY_PART_TRANSPARENT, but declared separately. It feeds
     * only the title ShadowParameters built in createHierarchyLevelAttrs.
     */
    private static final int HOME_SCREEN_ITEM_TITLE_SHADOW_COLOR = 0xff999999;

    /**
     * Radius and offset go into the one ShadowParameters instance used for home screen item
     * titles. The other home screen fonts get no shadow.
     */
    private static final float HOME_SCREEN_ITEM_TITLE_SHADOW_RADIUS = 2.0f;
    private static final int HOME_SCREEN_ITEM_TITLE_SHADOW_OFFSET = 1;

    /**
     * The *_FONT_STYLE ints are passed unchanged as the style argument of FontUtils.getFont.
     * Description text shares value 0 with field values, while title and status share value 1 with
     * labels.
     */
    private static final int HOME_SCREEN_ITEM_DESC_FONT_STYLE = 0;
    private static final int HOME_SCREEN_ITEM_STATUS_FONT_STYLE = 1;
    private static final int HOME_SCREEN_ITEM_TITLE_FONT_STYLE = 1;

    public static final int COLOR_BLACK = 0xff000000;
    public static final int COLOR_WHITE = 0xffffffff;
    public static final int COLOR_DARK_GRAY = 0xff323232;
    public static final int COLOR_DARK_GRAY_PART_TRANSPARENT = 0xff999999;
    /**
     * The COLOR_* values below that are public but not read inside this class are there for other
     * widgets to use directly.
     */
    public static final int COLOR_DARK_GRAY_TRANSPARENT_25 = 0xffbbbbbb;

    /**
     * Default separator colour. It is put into the one ForSeparator shared by every level, copied
     * into each ForTable as its separatorColor, and returned by getDefaultSeparatorColor.
     */
    public static final int COLOR_DEFAULT_SEPARATOR = 0xffa6a6a6;

    /**
     * The KPI label uses style 1 and the KPI value uses style 0. Both draw on the single per-level
     * forHomeScreenKpi size, so only style tells them apart.
     */
    private static final int HOME_SCREEN_KPI_LABEL_FONT_STYLE = 1;
    private static final int HOME_SCREEN_KPI_VALUE_FONT_STYLE = 0;

    /**
     * Both KPI colours alias COLOR_DARK_GRAY, so changing that constant changes both.
     */
    private static final int HOME_SCREEN_KPI_LABEL_FONT_COLOR = COLOR_DARK_GRAY;
    private static final int HOME_SCREEN_KPI_VALUE_FONT_COLOR = COLOR_DARK_GRAY;

    /**
     * Border thickness of every level's container. getTableWidth subtracts it twice per nesting
     * level, once for each side.
     */
    public static final int WIDTH_BORDER_CONTAINER = 1;

    /**
     * Density index 0. The constructor takes, in order, the FontSizes of the first, second and
     * third hierarchy level, then the title, backdrop, chart-min and chart-max sizes. In this set
     * the first two levels match; the third drops labels, values and tables by one.
     */
    public static final FontSizes FONT_SIZES__MEDIUM = new FontSizes(

            new ForHierarchyLevel.FontSizes(
                    8 /* labels */,
                    8 /* field values */,
                    7 /* table values */,
                    8 /* buttons */,
                    7 /* home screen item title */,
                    4 /* home screen item desc */,
                    4/* home screen item status */,
                    4 /* home screen kpi */),
            new ForHierarchyLevel.FontSizes(
                    8 /* labels */,
                    8 /* field values */,
                    7 /* table values */,
                    8 /* buttons */,
                    7 /* home screen item title */,
                    4 /* home screen item desc */,
                    4/* home screen item status */,
                    4 /* home screen kpi */),
            new ForHierarchyLevel.FontSizes(
                    7 /* labels */,
                    7 /* field values */,
                    6 /* table values */,
                    8 /* buttons */,
                    7 /* home screen item title */,
                    4 /* home screen item desc */,
                    4/* home screen item status */,
                    4 /* home screen kpi */),

            8 /* title */,
            6 /* backdrop */,

            10 /* chart min */,
            14 /* chart max */
    );

    /**
     * Density index 1. Unlike the medium set, the first level's table size (8) is one larger than
     * the second level's (7), and buttons are smaller than labels.
     */
    public static final FontSizes FONT_SIZES__HIGH = new FontSizes(

            new ForHierarchyLevel.FontSizes(
                    8 /* labels */,
                    8 /* field values */,
                    8 /* table values */,
                    7 /* buttons */,
                    7 /* home screen item title */,
                    5 /* home screen item desc */,
                    5 /* home screen item status */,
                    5 /* home screen kpi */),
            new ForHierarchyLevel.FontSizes(
                    8 /* labels */,
                    8 /* field values */,
                    7 /* table values */,
                    7 /* buttons */,
                    7 /* home screen item title */,
                    5 /* home screen item desc */,
                    5 /* home screen item status */,
                    5 /* home screen kpi */),
            new ForHierarchyLevel.FontSizes(
                    7 /* labels */,
                    7 /* field values */,
                    6 /* table values */,
                    7 /* buttons */,
                    7 /* home screen item title */,
                    5 /* home screen item desc */,
                    5 /* home screen item status */,
                    5 /* home screen kpi */),

            10 /* title */,
            8 /* backdrop */,

            15 /* chart min */,
            21 /* chart max */
    );

    /**
     * Density index 2, also used for tablets through FONT_SIZES__TABLET.
     */
    public static final FontSizes FONT_SIZES__XHIGH = new FontSizes(

            new ForHierarchyLevel.FontSizes(
                    11 /* labels */,
                    11 /* field values */,
                    10 /* table values */,
                    11 /* buttons */,
                    11 /* home screen item title */,
                    8 /* home screen item desc */,
                    8 /* home screen item status */,
                    8 /* home screen kpi */),
            new ForHierarchyLevel.FontSizes(
                    11 /* labels */,
                    11 /* field values */,
                    9 /* table values */,
                    11 /* buttons */,
                    11 /* home screen item title */,
                    8 /* home screen item desc */,
                    8 /* home screen item status */,
                    8 /* home screen kpi */),
            new ForHierarchyLevel.FontSizes(
                    10 /* labels */,
                    10 /* field values */,
                    8 /* table values */,
                    11 /* buttons */,
                    11 /* home screen item title */,
                    8 /* home screen item desc */,
                    8 /* home screen item status */,
                    8 /* home screen kpi */),

            12 /* title  */,
            10 /* backdrop */,

            18 /* chart min */,
            25 /* chart max */
    );

    /**
     * An alias, not a copy: index 2 and index 3 of FONT_SIZES hold the same object, so editing the
     * xhigh values also changes tablets.
     */
    public static final FontSizes FONT_SIZES__TABLET = FONT_SIZES__XHIGH;

    /**
     * Indexed directly by densityIndex from createDefault, so the order must stay medium, high,
     * xhigh, tablet to match indices 0 to 3. There is no bounds check, so an index of 4 or more
     * would throw ArrayIndexOutOfBoundsException.
     */
    public static final FontSizes[] FONT_SIZES = new FontSizes[] {
            FONT_SIZES__MEDIUM,
            FONT_SIZES__HIGH,
            FONT_SIZES__XHIGH,
            FONT_SIZES__TABLET
    };

    /**
     * Arguments are internal field spacing, horizontal field padding, first-level vertical padding
     * and nested-level vertical padding. With medium density that gives 4 between field parts and
     * 8 on each side.
     */
    private static final Spacing SPACING__MEDIUM = new Spacing(
            4,
            8,
            4 /* first level */, 3 /* nested levels */);

    private static final Spacing SPACING__HIGH = new Spacing(
            6,
            12,
            6 /* first level */, 5 /* nested levels */);

    private static final Spacing SPACING__XHIGH = new Spacing(
            8,
            16,
            6 /* first level */, 5 /* nested levels */);

    /**
     * Holds the same numbers as SPACING__XHIGH but is a separate object, unlike the font-size
     * alias, so the two can be tuned apart.
     */
    private static final Spacing SPACING__TABLET = new Spacing(
            8,
            16,
            6 /* first level */, 5 /* nested levels */);

    /**
     * Same ordering rule as FONT_SIZES: element i must belong to density index i.
     */
    public static final Spacing[] SPACING = new Spacing[] {
            SPACING__MEDIUM,
            SPACING__HIGH,
            SPACING__XHIGH,
            SPACING__TABLET
    };

    /**
     * Every int[] table from here on holds exactly four entries, one per density index 0 to 3, and
     * is read as TABLE[densityIndex]. Adding a density means extending every table. WIDTH_MARGIN,
     * HEIGHT_MARGIN and CORNER_RADIUS go straight into the theme-wide fields.
     */
    private static final int[] WIDTH_MARGIN = new int[] {8, 16, 16, 16};

    private static final int[] HEIGHT_MARGIN = new int[] {7, 7, 7, 7};

    private static final int[] CORNER_RADIUS = new int[] {6, 12, 12, 12};

    /**
     * Width and height between label and value, exposed theme-wide through
     * getLabelValueSeparatorWidth and getLabelValueSeparatorHeight. They are the same at every
     * density.
     */
    private static final int[] LABEL_VALUE_SEPARATOR_WIDTH = new int[] {7, 7, 7, 7};
    private static final int[] LABEL_VALUE_SEPARATOR_HEIGHT = new int[] {4, 4, 4, 4};

    /**
     * These three tables fill the single ForSeparator built in createDefault. At density 1 that is
     * effective height 1, image height 8 and top padding -3. The negative top paddings are passed
     * on unchanged.
     */
    private static final int[] SEPARATOR_LINE_EFFECTIVE_HEIGHT = new int[] {1, 1, 1, 1};

    private static final int[] SEPARATOR_LINE_IMAGE_HEIGHT = new int[] {3, 8, 8, 8};
    private static final int[] SEPARATOR_LINE_VPADDING_TOP = new int[] {-1, -3, -3, -3};

    /**
     * Minimum row height wrapped in the ForContainerRow that every level's ForContainer carries.
     */
    private static final int[] CONTAINER_ROW_BG_MIN_HEIGHT = new int[] {24, 32, 48, 48};

    /**
     * The DROPDOWN_* tables feed ForDropDown in the order outer horizontal, outer top and bottom,
     * inner horizontal, inner top and bottom, then minimum width. The vertical inner bottom
     * padding is larger than the top at every density, for example 10 against 18 at density 1.
     */
    private static final int[] DROPDOWN_HPADDING = new int[] {1, 2, 2, 2};

    private static final int[] DROPDOWN_VPADDING_TOP = new int[] {4, 4, 6, 8};

    private static final int[] DROPDOWN_VPADDING_BOTTOM = new int[] {4, 4, 6, 8};

    private static final int[] DROPDOWN_HINNER_PADDING = new int[] {16, 24, 32, 32};

    private static final int[] DROPDOWN_VINNER_PADDING_TOP = new int[] {7, 10, 13, 13};

    private static final int[] DROPDOWN_VINNER_PADDING_BOTTOM = new int[] {12, 18, 24, 24};

    private static final int[] DROPDOWN_MIN_WIDTH = new int[] {52, 68, 84, 84};

    /**
     * The CHECKBOX_* tables feed ForCheckboxField. Their values double from density 0 to density 1
     * and then stay flat.
     */
    private static final int[] CHECKBOX_HPADDING = new int[] {8, 16, 16, 16};

    private static final int[] CHECKBOX_VPADDING_TOP = new int[] {5, 10, 10, 10};

    private static final int[] CHECKBOX_VPADDING_BOTTOM = new int[] {5, 10, 10, 10};

    private static final int[] CHECKBOX_INNER_SPACING = new int[] {5, 10, 10, 10};

    /**
     * Padding passed to ForImage, together with the shared focus colours.
     */
    private static final int[] IMAGE_HPADDING = new int[] {8, 16, 16, 16};

    private static final int[] IMAGE_VPADDING = new int[] {6, 10, 10, 10};

    /**
     * The BUTTON_* tables feed ForButtonField. The bottom padding is one to two pixels larger than
     * the top at each density.
     */
    private static final int[] BUTTON_HPADDING = new int[] {4, 4, 6, 8};

    private static final int[] BUTTON_VPADDING_TOP = new int[] {4, 4, 6, 8};

    private static final int[] BUTTON_VPADDING_BOTTOM = new int[] {5, 5, 8, 10};

    private static final int[] BUTTON_HINNER_PADDING = new int[] {18, 24, 32, 32};

    private static final int[] BUTTON_VINNER_PADDING_TOP = new int[] {7, 10, 13, 13};

    private static final int[] BUTTON_VINNER_PADDING_BOTTOM = new int[] {7, 10, 13, 13};

    /**
     * Floor for ForButtonField.computeWidth.
     */
    private static final int[] BUTTON_MIN_WIDTH = new int[] {32, 48, 64, 64};

    /**
     * Per-row padding of ForTable, the same at all densities.
     */
    private static final int[] TABLE_ROW_PADDING = new int[] {2, 2, 2, 2};

    /**
     * Height between a table's label and the table, stored on ForTable as
     * labelTableSeparatorHeight.
     */
    private static final int[] TABLE_LABEL_SEPARATOR_HEIGHT = new int[] {9, 9, 9, 9};


    /**
     * new int[4] is zero-filled by Java and never written, so table headers get 0 outer
     * horizontal, top and bottom padding at every density. ForTableHeader.computeHeight then
     * reduces to the text plus inner paddings, or the bare minimum height.
     */
    private static final int[] TABLEHEADER_HPADDING = new int[4];
    private static final int[] TABLEHEADER_VPADDING_TOP = new int[4];
    private static final int[] TABLEHEADER_VPADDING_BOTTOM = new int[4];

    /**
     * The TABLEHEADER_* inner padding tables and minimum height pass unchanged into
     * ForTableHeader, in the same order as its constructor.
     */
    private static final int[] TABLEHEADER_HINNER_PADDING = new int[] { 8, 12, 16, 16 };

    private static final int[] TABLEHEADER_VINNER_PADDING_TOP = new int[] { 5, 7, 10, 10 };

    private static final int[] TABLEHEADER_VINNER_PADDING_BOTTOM = new int[] { 5, 7, 10, 10 };

    private static final int[] TABLEHEADER_MIN_HEIGHT = new int[] { 32, 64, 64, 64 };

    /**
     * Outer padding of the home screen. ForHomeScreen also returns the vertical value as its
     * separator spacing.
     */
    private static final int[] HOME_SCREEN_HPADDING = new int[] { 8, 16, 16, 16 };

    private static final int[] HOME_SCREEN_VPADDING = new int[] { 8, 16, 16, 16 };

    /**
     * Home screen column counts. Only the tablet entry differs, giving 3 columns in portrait and 4
     * in landscape against 2 and 3 elsewhere.
     */
    private static final int[] HOME_SCREEN_COLS_PORTRAIT = new int [] { 2, 2, 2, 3 };
    private static final int[] HOME_SCREEN_COLS_LANDSCAPE = new int []{ 3, 3, 3, 4 };

    /**
     * Builds the whole theme for the running device and the given low-level platform. Images are
     * loaded and fonts resolved through llPlatform while building, so the platform must be ready
     * to load images and fonts when this runs. Example: a phone reporting 240 dpi gets index 1, so
     * the method uses FONT_SIZES__HIGH, SPACING__HIGH and element 1 of every table.
     */
    public static UaThemeAttrs createDefault(UaLlUiPlatform llPlatform) {

        final int densityIndex;
        // Platform.getInstance() is a process-wide singleton, so the result depends on the device
        // known to it at call time and not on llPlatform.
        Device device = Platform.getInstance().getDevice();

        final int densityDpi = device.getDensityDpi();

        // The tablet flag is tested first and wins regardless of DPI: a tablet at 160 dpi still
        // gets index 3. A phone is then bucketed by DPI: 320 gives 2, 240 gives 1 and 160 gives 0.
        // The boundaries belong to the higher bucket, so exactly 280 gives 2 and exactly 200 gives
        // 1.
        if (device.getIsTablet()) {

            densityIndex = 3;
        }
        else if (densityDpi >= 280) {

            densityIndex = 2;
        }
        else if (densityDpi >= 200) {

            densityIndex = 1;
        }
        else densityIndex = 0;

        // Logs the raw DPI with the chosen index, so a log alone shows which row of every table
        // was used.
        Log.info(new StringBuffer("Screen DPI: ").append(densityDpi).append(
                ", density index: ").append(densityIndex)
                .toString());

        // Everything density-dependent below is read through densityIndex, which the branches
        // above keep within 0 to 3.
        FontSizes fontSizes = FONT_SIZES[densityIndex];
        Spacing spacing = SPACING[densityIndex];

        // A single separator instance is shared by all three hierarchy levels, so its height,
        // padding and colour cannot differ per level.
        ForSeparator separatorAttrs =
                new ForSeparator(
                        SEPARATOR_LINE_EFFECTIVE_HEIGHT[densityIndex],
                        SEPARATOR_LINE_IMAGE_HEIGHT[densityIndex],
                        SEPARATOR_LINE_VPADDING_TOP[densityIndex],
                        COLOR_DEFAULT_SEPARATOR
                );


        int internalFieldSpacing = spacing.getInternalFieldSpacing();
        int horizontalFieldPadding = spacing.getHorizontalFieldPadding();

        // Image names come from the density-specific name set, and the loaded images' own pixel
        // sizes become the checkbox and arrow dimensions used in layout. Replacing the image files
        // therefore resizes those widgets without any change here.
        UaTheme.ImageNameSet imageNameSet = UaTheme.getImageNameSet(densityIndex);
        // Both lookups pass false for both flags of the name getters; only the dimensions of these
        // images are used, and the images themselves are not kept.
        UaLlUiPlatform.Image checkboxImage =
                llPlatform.loadImage(imageNameSet.getCheckboxFileName(false, false));

        UaLlUiPlatform.Image arrowImage =
                llPlatform.loadImage(imageNameSet.getDropdownFileName(false, false));

        int checkboxWidth = checkboxImage.getWidth();
        int checkboxHeight = checkboxImage.getHeight();

        int arrowWidth = arrowImage.getWidth();
        int arrowHeight = arrowImage.getHeight();

        // The button height comes from the same image name set, not from a bitmap. It becomes the
        // minimum height of both buttons and dropdowns at every level.
        int buttonHeight = imageNameSet.getButtonSize();

        // One FontUtils resolves the font family once, and that family then serves every
        // createFontAttrs call in this method and in createHierarchyLevelAttrs.
        FontUtils fontUtils = new FontUtils(llPlatform);

        // The three level builds pass the same colours, styles, horizontal padding, spacing and
        // image sizes. They differ only in their per-level font sizes and in vertical padding:
        // level 1 takes the first-level value and levels 2 and 3 share the nested value. The
        // positional arguments follow the parameter order of createHierarchyLevelAttrs exactly, so
        // swapping two ints there would compile and silently mix attributes.
        ForHierarchyLevel forHierarchyLevel1 =
                createHierarchyLevelAttrs(
                        separatorAttrs,
                        fontUtils,
                        fontSizes.getForFirstLevel(),
                        COLOR_BLACK,
                        1,
                        COLOR_FIELD_VALUE,
                        0,
                        1,
                        COLOR_WHITE, 1,
                        COLOR_WHITE,
                        1,
                        COLOR_BACKGROUND,
                        COLOR_HIGHLIGHT,
                        COLOR_HIGHLIGHT_GRAD_TOP,
                        COLOR_HIGHLIGHT_GRAD_BOTTOM,
                        horizontalFieldPadding /* top level container level horizontal padding */,
                        spacing.getFirstLevelVertFieldPadding(),
                        internalFieldSpacing,
                        checkboxWidth,
                        checkboxHeight,
                        arrowWidth,
                        arrowHeight,
                        buttonHeight,
                        densityIndex
                );

        ForHierarchyLevel forHierarchyLevel2 =
                createHierarchyLevelAttrs(
                        separatorAttrs,
                        fontUtils,
                        fontSizes.getForSecondLevel(),
                        COLOR_BLACK,
                        1,
                        COLOR_FIELD_VALUE,
                        0,
                        1,
                        COLOR_WHITE, 1,
                        COLOR_WHITE,
                        1,
                        COLOR_BACKGROUND,
                        COLOR_HIGHLIGHT,
                        COLOR_HIGHLIGHT_GRAD_TOP,
                        COLOR_HIGHLIGHT_GRAD_BOTTOM,
                        horizontalFieldPadding,
                        spacing.getNestedLevelVertFieldPadding(),
                        internalFieldSpacing,
                        checkboxWidth,
                        checkboxHeight,
                        arrowWidth,
                        arrowHeight,
                        buttonHeight,
                        densityIndex
                );

        ForHierarchyLevel forHierarchyLevel3 =
                createHierarchyLevelAttrs(
                        separatorAttrs,
                        fontUtils,
                        fontSizes.getForThirdLevel(),
                        COLOR_BLACK,
                        1,
                        COLOR_FIELD_VALUE,
                        0,
                        1,
                        COLOR_WHITE, 1,
                        COLOR_WHITE,
                        1,
                        COLOR_BACKGROUND,
                        COLOR_HIGHLIGHT,
                        COLOR_HIGHLIGHT_GRAD_TOP,
                        COLOR_HIGHLIGHT_GRAD_BOTTOM,
                        horizontalFieldPadding,
                        spacing.getNestedLevelVertFieldPadding(),
                        internalFieldSpacing,
                        checkboxWidth,
                        checkboxHeight,
                        arrowWidth,
                        arrowHeight,
                        buttonHeight,
                        densityIndex
                );

        // Title and backdrop fonts are theme-wide, not per level. The title uses style 1 in
        // COLOR_WHITE and the backdrop uses style 0 in COLOR_BLACK.
        ForFont titleFont =
                createFontAttrs(
                        fontUtils,
                        fontSizes.getForTitle(),
                        1,
                        COLOR_WHITE
                );

        ForFont backdropFont =
                createFontAttrs(
                        fontUtils,
                        fontSizes.getForBackdrop(),
                        0,
                        COLOR_BLACK
                );

        // Only the chart's min and max sizes are stored; ForChart builds no fonts from them.
        ForChart forChart = new ForChart(fontSizes.getForChartMin(), fontSizes.getForChartMax());

        // The highlight colours passed here are the same constants every level received as focus
        // colours, so the theme-wide and per-widget highlights agree.
        return new UaThemeAttrs(
                UaThemeAttrs.COLOR_HIGHLIGHT,
                UaThemeAttrs.COLOR_HIGHLIGHT_GRAD_TOP,
                UaThemeAttrs.COLOR_HIGHLIGHT_GRAD_BOTTOM,
                WIDTH_MARGIN[densityIndex],
                HEIGHT_MARGIN[densityIndex],
                CORNER_RADIUS[densityIndex],
                LABEL_VALUE_SEPARATOR_WIDTH[densityIndex],
                LABEL_VALUE_SEPARATOR_HEIGHT[densityIndex],
                forHierarchyLevel1,
                forHierarchyLevel2,
                forHierarchyLevel3,
                titleFont,
                backdropFont,
                forChart,
                densityIndex
        );
    }

    /**
     * Builds every widget attribute object for one nesting level from the given font sizes and
     * shared values. The focus colour triple and horizontalFieldPadding are reused by almost every
     * widget. The table and home screen objects also draw on the static per-density tables through
     * densityIndex, which must be 0 to 3.
     */
    private static ForHierarchyLevel createHierarchyLevelAttrs(
            ForSeparator separatorAttrs,
            FontUtils fontUtils,
            ForHierarchyLevel.FontSizes fontSizes,

            int labelFontColor,
            int labelFontStyle,
            int valueFontColor,
            int valueFontStyle,
            int emphValueFontStyle,

            int buttonFontColor,
            int buttonFontStyle,

            int tableHeaderFontColor,
            int tableHeaderFontStyle,

            int containerFillColor,
            int focusHighlightColor,
            int focusColorGradientTop,
            int focusColorGradientBottom,

            int horizontalFieldPadding,
            int verticalFieldPadding,
            int internalFieldSpacingHoriz,

            int checkboxWidth,
            int checkboxHeight,
            int arrowWidth,
            int arrowHeight,
            int buttonHeight,

            int densityIndex) {

        int labelFontPointSize = fontSizes.getForLabels();
        int valueFontPointSize = fontSizes.getForValues();
        int tableFontPointSize = fontSizes.getForTables();
        int buttonFontPointSize = fontSizes.getForButtons();

        // The label font is made first because both ForContainer and ForTextField, as well as the
        // enum and checkbox fields, reuse this same ForFont object.
        ForFont labelFontAttrs =
                createFontAttrs(
                        fontUtils,
                        labelFontPointSize,
                        labelFontStyle,
                        labelFontColor
                );

        // The row minimum height comes straight from the density table, so it is the same at all
        // three levels.
        ForContainerRow containerRowAttrs =
                new ForContainerRow(CONTAINER_ROW_BG_MIN_HEIGHT[densityIndex]);

        // horizontalFieldPadding becomes the container's horizontal padding, which getTableWidth
        // later subtracts for each nesting level.
        ForContainer containerAttrs =
                new ForContainer(WIDTH_BORDER_CONTAINER, verticalFieldPadding, horizontalFieldPadding,
                        labelFontAttrs, containerFillColor, separatorAttrs, containerRowAttrs,
                        focusHighlightColor, focusColorGradientTop, focusColorGradientBottom);


        ForFont valueFontAttrs =
                createFontAttrs(
                        fontUtils,
                        valueFontPointSize,
                        valueFontStyle,
                        valueFontColor
                );

        // Buttons and dropdown values share this font, built from the per-level button size with
        // the white button colour.
        ForFont buttonFontAttrs =
                createFontAttrs(
                        fontUtils,
                        buttonFontPointSize,
                        buttonFontStyle,
                        buttonFontColor);

        // internalFieldSpacingHoriz is passed twice, as the label-to-value gap and as the
        // value-to-icon gap. ForTextField also derives its annotation fonts from valueFontAttrs
        // during construction.
        ForTextField textFieldAttrs =
                new ForTextField(labelFontAttrs, valueFontAttrs,
                        focusHighlightColor, focusColorGradientTop, focusColorGradientBottom,
                        horizontalFieldPadding,
                        verticalFieldPadding, internalFieldSpacingHoriz,
                        internalFieldSpacingHoriz /* space between value and icon */

                );

        // The dropdown's minimum height is buttonHeight from the image set, and its arrow size is
        // the measured arrow image.
        ForDropDown dropDownAttrs =
                new ForDropDown(
                        buttonFontAttrs,
                        DROPDOWN_HPADDING[densityIndex],
                        DROPDOWN_VPADDING_TOP[densityIndex],
                        DROPDOWN_VPADDING_BOTTOM[densityIndex],
                        DROPDOWN_HINNER_PADDING[densityIndex],
                        DROPDOWN_VINNER_PADDING_TOP[densityIndex],
                        DROPDOWN_VINNER_PADDING_BOTTOM[densityIndex],
                        DROPDOWN_MIN_WIDTH[densityIndex],
                        buttonHeight,
                        arrowWidth,
                        arrowHeight
                );

        // The same spacing value is given for both the horizontal separator width and the vertical
        // separator height of the enum field.
        ForEnumField enumFieldAttrs =
                new ForEnumField(
                        dropDownAttrs,
                        labelFontAttrs,
                        horizontalFieldPadding,
                        verticalFieldPadding,
                        internalFieldSpacingHoriz,
                        internalFieldSpacingHoriz
                );

        // The checkbox uses the label font and the measured checkbox image size. Only the focus
        // colour, without its gradient, is passed to it.
        ForCheckboxField checkboxAttrs =
                new ForCheckboxField(
                        labelFontAttrs,
                        focusHighlightColor,
                        CHECKBOX_HPADDING[densityIndex],
                        CHECKBOX_VPADDING_TOP[densityIndex],
                        CHECKBOX_VPADDING_BOTTOM[densityIndex],
                        CHECKBOX_INNER_SPACING[densityIndex],
                        checkboxWidth,
                        checkboxHeight
                );

        ForButtonField buttonAttrs =
                new ForButtonField(
                        buttonFontAttrs,
                        BUTTON_HPADDING[densityIndex],
                        BUTTON_VPADDING_TOP[densityIndex],
                        BUTTON_VPADDING_BOTTOM[densityIndex],
                        BUTTON_HINNER_PADDING[densityIndex],
                        BUTTON_VINNER_PADDING_TOP[densityIndex],
                        BUTTON_VINNER_PADDING_BOTTOM[densityIndex],
                        BUTTON_MIN_WIDTH[densityIndex],
                        buttonHeight
                );

        // The header font takes the table size with the header style and the white header colour,
        // which makes it differ from the table's normal value font only in style and colour.
        ForFont tableHeaderFontAttrs =
                createFontAttrs(
                        fontUtils,
                        tableFontPointSize,
                        tableHeaderFontStyle,
                        tableHeaderFontColor
                );

        // Normal table values use the table point size, while the emphasised value font just below
        // uses the larger value point size together with the emphasis style.
        ForFont tableNormValueFontAttrs = createFontAttrs(
                fontUtils,
                tableFontPointSize,
                valueFontStyle, valueFontColor);

        ForFont tableEmphValueFontAttrs = createFontAttrs(
                fontUtils,
                valueFontPointSize,
                emphValueFontStyle, valueFontColor);

        // The expanded-row header and column-header fonts are built from identical arguments but
        // are distinct objects. All three expanded-row fonts use the label colour at the value
        // size.
        ForFont expandedRowHeaderFontAttrs =
                createFontAttrs(
                        fontUtils,
                        valueFontPointSize,
                        emphValueFontStyle,
                        labelFontColor
                );

        ForFont expandedRowColumnHeaderFontAttrs =
                createFontAttrs(
                        fontUtils,
                        valueFontPointSize,
                        emphValueFontStyle,
                        labelFontColor
                );

        ForFont expandedRowValueFontAttrs =
                createFontAttrs(
                        fontUtils,
                        valueFontPointSize,
                        valueFontStyle,
                        labelFontColor
                );

        // The table's horizontal padding is one less than the field padding: at density 1 it is 12
        // - 1 = 11. The column padding reuses the internal field spacing, and the separator colour
        // is read back from the shared separator.
        ForTable tableAttrs = new ForTable(
                tableNormValueFontAttrs,
                tableEmphValueFontAttrs,
                expandedRowHeaderFontAttrs,
                expandedRowColumnHeaderFontAttrs,
                expandedRowValueFontAttrs,
                focusHighlightColor,
                focusColorGradientTop,
                focusColorGradientBottom,
                horizontalFieldPadding - 1,
                verticalFieldPadding,
                internalFieldSpacingHoriz,
                TABLE_ROW_PADDING[densityIndex],
                TABLE_LABEL_SEPARATOR_HEIGHT[densityIndex],
                separatorAttrs.getColor(),
                UaThemeAttrs.COLOR_TABLE_ALT_ROW
        );

        ForTableHeader tableHeaderAttrs =
                new ForTableHeader(
                        tableHeaderFontAttrs,
                        TABLEHEADER_HPADDING[densityIndex],
                        TABLEHEADER_VPADDING_TOP[densityIndex],
                        TABLEHEADER_VPADDING_BOTTOM[densityIndex],
                        TABLEHEADER_HINNER_PADDING[densityIndex],
                        TABLEHEADER_VINNER_PADDING_TOP[densityIndex],
                        TABLEHEADER_VINNER_PADDING_BOTTOM[densityIndex],
                        TABLEHEADER_MIN_HEIGHT[densityIndex]
                );

        // The image gets only padding and focus colours; it has no font.
        ForImage imageAttrs =
                new ForImage(
                        IMAGE_HPADDING[densityIndex], IMAGE_VPADDING[densityIndex],
                        focusHighlightColor, focusColorGradientTop, focusColorGradientBottom);

        // getForHomeScreenKpiLabel and getForHomeScreenKpiValue return the same stored size, so
        // the KPI label and value differ only in style and colour.
        int homeScreenItemTitleFontPointSize = fontSizes.getForHomeScreenItemTitle();
        int homeScreenItemDescFontPointSize = fontSizes.getForHomeScreenItemDesc();
        int homeScreenItemStatusFontPointSize = fontSizes.getForHomeScreenItemStatus();
        int homeScreenKpiLabelFontPointSize = fontSizes.getForHomeScreenKpiLabel();
        int homeScreenKpiValueFontPointSize = fontSizes.getForHomeScreenKpiValue();

        // The shadow is built once per level from the constants, in the order shadow colour,
        // radius, 0, offset, and is used only by the item title font.
        UaLlUiPlatform.ShadowParameters homeScreenItemTitleShadowParams =
                new UaLlUiPlatform.ShadowParameters(
                        HOME_SCREEN_ITEM_TITLE_SHADOW_COLOR,
                        HOME_SCREEN_ITEM_TITLE_SHADOW_RADIUS,
                        0,
                        HOME_SCREEN_ITEM_TITLE_SHADOW_OFFSET
                );

        ForFont homeScreenItemTitleAttrs =
                createFontAttrs(fontUtils,
                        homeScreenItemTitleFontPointSize,
                        HOME_SCREEN_ITEM_TITLE_FONT_STYLE,
                        HOME_SCREEN_ITEM_TITLE_FONT_COLOR,
                        homeScreenItemTitleShadowParams
                );

        // The description font goes through the four-argument overload and so takes the
        // FontUtils.getFont path without a shadow argument. Status and KPI fonts use the
        // five-argument overload with an explicit null shadow.
        ForFont homeScreenItemDescAttrs =
                createFontAttrs(fontUtils,
                        homeScreenItemDescFontPointSize,
                        HOME_SCREEN_ITEM_DESC_FONT_STYLE,
                        HOME_SCREEN_ITEM_DESC_FONT_COLOR
                );

        ForFont homeScreenItemStatusAttrs =
                createFontAttrs(fontUtils,
                        homeScreenItemStatusFontPointSize,
                        HOME_SCREEN_ITEM_STATUS_FONT_STYLE,
                        HOME_SCREEN_ITEM_STATUS_FONT_COLOR,
                        null
                );

        ForFont homeScreenKpiLabelAttrs =
                createFontAttrs(fontUtils,
                        homeScreenKpiLabelFontPointSize,
                        HOME_SCREEN_KPI_LABEL_FONT_STYLE,
                        HOME_SCREEN_KPI_LABEL_FONT_COLOR,
                        null
                );

        ForFont homeScreenKpiValueAttrs =
                createFontAttrs(fontUtils,
                        homeScreenKpiValueFontPointSize,
                        HOME_SCREEN_KPI_VALUE_FONT_STYLE,
                        HOME_SCREEN_KPI_VALUE_FONT_COLOR,
                        null
                );

        // The column counts and paddings come from the density tables and are identical at all
        // three levels; only the fonts vary by level.
        ForHomeScreen homeScreenAttrs =
                new ForHomeScreen(
                        HOME_SCREEN_COLS_PORTRAIT[densityIndex],
                        HOME_SCREEN_COLS_LANDSCAPE[densityIndex],
                        homeScreenItemTitleAttrs,
                        homeScreenItemDescAttrs,
                        homeScreenItemStatusAttrs,
                        homeScreenKpiLabelAttrs,
                        homeScreenKpiValueAttrs,
                        HOME_SCREEN_HPADDING[densityIndex],
                        HOME_SCREEN_VPADDING[densityIndex],
                        focusHighlightColor,
                        focusColorGradientTop,
                        focusColorGradientBottom
                );

        // ForHierarchyLevel rejects a null in any of these nine objects. It also takes its
        // annotation font from textFieldAttrs.
        return new ForHierarchyLevel(
                containerAttrs,
                textFieldAttrs,
                enumFieldAttrs,
                checkboxAttrs,
                buttonAttrs,
                tableAttrs,
                tableHeaderAttrs,
                imageAttrs,
                homeScreenAttrs
        );
    }

    /**
     * Resolves a font of the given size and style from the shared family and pairs it with a
     * colour. ForFont throws IllegalArgumentException if the family returns a null font.
     */
    public static ForFont createFontAttrs(FontUtils fontUtils, int pointSize, int style, int color)
    {
        UaLlUiPlatform.Font font = fontUtils.getFont(pointSize, style);
        return new ForFont(font, color);
    }

    /**
     * Same as the four-argument form but forwards shadow parameters. A null value for
     * shadowParamsIfAny is passed straight on to the font family.
     */
    public static ForFont createFontAttrs(
            FontUtils fontUtils,
            int pointSize,
            int style,
            int color,
            UaLlUiPlatform.ShadowParameters shadowParamsIfAny)
    {
        UaLlUiPlatform.Font font = fontUtils.getFont(pointSize, style, shadowParamsIfAny);
        return new ForFont(font, color);
    }

    /**
     * Picks 4 or 5 columns only when the device is a tablet or in landscape and the width is over
     * 600; every other case gives 3. For example, 700 in landscape gives 4, 900 gives 5, 600 gives
     * 3 because the test is strictly greater, and a phone in portrait gives 3 at any width.
     */
    public static int getMaxNumColumnsForWidth(int availableTableWidth, boolean isPortrait,  boolean isTablet) {

        return (isTablet || isPortrait == false) && availableTableWidth > 600 ?
                (availableTableWidth <= 800 ? 4 : 5) : 3;
    }

    /**
     * Stores already-built attributes. It throws IllegalArgumentException when any of the three
     * levels or the title font is null. backdropFont and forChart are stored without a check, so
     * their getters may return null for instances built outside createDefault.
     */
    public UaThemeAttrs(
            int highlightColor,
            int highlightColorGradientTop,
            int highlightColorGradientBottom,
            int widthMargin,
            int heightMargin,
            int cornerRadius,
            int labelValueSeparatorWidth,
            int labelValueSeparatorHeight,
            ForHierarchyLevel topLevel,
            ForHierarchyLevel secondLevel,
            ForHierarchyLevel thirdLevelAndBeyond,
            ForFont titleFont,
            ForFont backdropFont,
            ForChart forChart,
            int densityIndex) {

        if (topLevel == null || secondLevel == null || thirdLevelAndBeyond == null) {

            throw new IllegalArgumentException();
        }

        if (titleFont == null) {

            throw new IllegalArgumentException();
        }

        this.highlightColor = highlightColor;
        this.highlightColorGradientTop = highlightColorGradientTop;
        this.highlightColorGradientBottom = highlightColorGradientBottom;

        this.widthMargin = widthMargin;
        this.heightMargin = heightMargin;
        this.cornerRadius = cornerRadius;

        this.labelValueSeparatorWidth = labelValueSeparatorWidth;
        this.labelValueSeparatorHeight = labelValueSeparatorHeight;
        this.topLevel = topLevel;
        this.secondLevel = secondLevel;
        this.thirdLevelAndBeyond = thirdLevelAndBeyond;
        this.titleFont = titleFont;
        this.backdropFont = backdropFont;
        this.forChart = forChart;
        this.densityIndex = densityIndex;
    }

    /**
     * Returns the inner width left for a table nested roundRectNestingLevel containers deep, by
     * subtracting both borders and both horizontal paddings of each level from 1 up to that level.
     * At density 1, with border 1 and padding 12, each level takes 2 + 24 = 26, so 480 at level 2
     * gives 428. A level below 1 returns the width unchanged, and any level of 3 or more uses the
     * third bundle's container for each step.
     */
    public int getTableWidth(int tableWidthOnScreen, int roundRectNestingLevel) {

        int result = tableWidthOnScreen;

        for (int level = UaThemeAttrs.TOP_LEVEL; level <= roundRectNestingLevel; ++level) {

            ForContainer forContainer = getForNestedContainer(level);

            // Shifting left by one doubles the value; the long shift count still produces an int
            // shift, so the result stays an int.
            result -= (forContainer.getBorderThickness() << 1L);
            result -= (forContainer.getHorizontalPadding() << 1L);
        }

        return result;
    }

    /**
     * Immutable font sizes for one density: one ForHierarchyLevel.FontSizes per nesting level plus
     * the theme-wide title, backdrop and chart sizes. createDefault reads it from FONT_SIZES by
     * density index.
     */
    public static final class FontSizes {

        private final ForHierarchyLevel.FontSizes forFirstLevel;
        private final ForHierarchyLevel.FontSizes forSecondLevel;
        private final ForHierarchyLevel.FontSizes forThirdLevel;
        private final int forTitle;
        private final int forBackdrop;
        private final int forChartMin;
        private final int forChartMax;

        public FontSizes(
                ForHierarchyLevel.FontSizes forFirstLevel,
                ForHierarchyLevel.FontSizes forSecondLevel,
                ForHierarchyLevel.FontSizes forThirdLevel,

                int forTitle,
                int forBackdrop,

                int forChartMin,
                int forChartMax
        ) {

            this.forFirstLevel = forFirstLevel;
            this.forSecondLevel = forSecondLevel;
            this.forThirdLevel = forThirdLevel;
            this.forTitle = forTitle;
            this.forBackdrop = forBackdrop;
            this.forChartMin = forChartMin;
            this.forChartMax = forChartMax;
        }

        public ForHierarchyLevel.FontSizes getForFirstLevel() {
            return forFirstLevel;
        }

        public ForHierarchyLevel.FontSizes getForSecondLevel() {
            return forSecondLevel;
        }

        public ForHierarchyLevel.FontSizes getForThirdLevel() {
            return forThirdLevel;
        }

        public int getForTitle() {
            return forTitle;
        }

        public int getForBackdrop() {
            return forBackdrop;
        }

        public int getForChartMin() {
            return forChartMin;
        }

        public int getForChartMax() {
            return forChartMax;
        }
    }

    /**
     * Immutable spacing values for one density. createDefault uses the first-level vertical
     * padding for level 1 and the nested value for levels 2 and 3, and shares the other two values
     * across all levels.
     */
    private static final class Spacing {

        /** Spacing between the parts of a field, e.g. between its label and its value. */
        private final int internalFieldSpacing;

        private final int horizontalFieldPadding;
        private final int firstLevelVertFieldPadding;
        private final int nestedLevelVertFieldPadding;

        public Spacing(
                int internalFieldSpacing,

                int horizontalFieldPadding,
                int firstLevelVertFieldPadding,
                int nestedLevelVertFieldPadding
        ) {

            this.internalFieldSpacing = internalFieldSpacing;

            this.horizontalFieldPadding = horizontalFieldPadding;
            this.firstLevelVertFieldPadding = firstLevelVertFieldPadding;
            this.nestedLevelVertFieldPadding = nestedLevelVertFieldPadding;
        }

        public int getInternalFieldSpacing() {
            return internalFieldSpacing;
        }

        public int getHorizontalFieldPadding() {
            return horizontalFieldPadding;
        }

        public int getFirstLevelVertFieldPadding() {
            return firstLevelVertFieldPadding;
        }

        public int getNestedLevelVertFieldPadding() {
            return nestedLevelVertFieldPadding;
        }
    }

    /**
     * Resolves one font family when constructed and then serves fonts from it, so every font built
     * from one instance comes from the same family.
     */
    private static final class FontUtils {

        private final UaLlUiPlatform platform;
        private final UaLlUiPlatform.FontFamily fontFamily;

        /**
         * Delegates with the platform's default family name, which makes the name lookup below go
         * through getFontFamilyForName first.
         */
        public FontUtils(UaLlUiPlatform platform) {

            this(platform, platform.getDefaultFontFamilyName());
        }

        public FontUtils(UaLlUiPlatform platform, String preferredFontFamilyName) {

            // Both arguments are required; a null name is rejected rather than silently replaced
            // by the default family.
            if (platform == null || preferredFontFamilyName == null) {

                throw new IllegalArgumentException();
            }

            this.platform = platform;
            // The family is looked up in the constructor, so a lookup failure surfaces here as a
            // fallback, not at the first getFont call.
            this.fontFamily = getFontFamily(preferredFontFamilyName);
        }

        public UaLlUiPlatform.Font getFont(int sizeInPoints, int style) {
            return fontFamily.getFont(sizeInPoints, style);
        }

        public UaLlUiPlatform.Font getFont(
                int sizeInPoints,
                int style,
                UaLlUiPlatform.ShadowParameters shadowParamsIfAny
        ) {
            return fontFamily.getFont(sizeInPoints, style, shadowParamsIfAny);
        }

        /**
         * Any exception from looking up the name is caught and replaced by the platform's default
         * family, so construction does not fail on an unknown name. That fallback call is not
         * itself guarded.
         */
        private UaLlUiPlatform.FontFamily getFontFamily(String preferredFontFamilyName) {

            UaLlUiPlatform.FontFamily result;

            try {

                result = platform.getFontFamilyForName(preferredFontFamilyName);
            }
            catch (Exception ex) {

                result = platform.getDefaultFontFamily();
            }

            return result;
        }
    }

    /**
     * Bundles the attribute objects for one nesting depth. All nine arguments are required, and
     * the annotation font is not passed in but taken from the text field.
     */
    public static final class ForHierarchyLevel {
        public ForHierarchyLevel(
                ForContainer container,
                ForTextField textField,
                ForEnumField enumField,
                ForCheckboxField checkboxField,
                ForButtonField buttonField,
                ForTable tableField,
                ForTableHeader tableHeaderField,
                ForImage image,
                ForHomeScreen homeScreen) {

            if (container == null ||
                    textField == null ||
                    enumField == null ||
                    checkboxField == null ||
                    buttonField == null ||
                    tableField == null ||
                    tableHeaderField == null ||
                    image == null ||
                    homeScreen == null) {

                throw new IllegalArgumentException();
            }

            this.container = container;
            this.textField = textField;
            this.enumField = enumField;
            this.checkboxField = checkboxField;
            this.buttonField = buttonField;
            this.tableField = tableField;
            this.tableHeaderField = tableHeaderField;
            // Reads the text field's annotation attrs, so getForAnnotation returns the font
            // derived from the value font at 60% height with the black colour, not a separately
            // configured one.
            this.annotation = textField.getAnnotationAttrs();
            this.image = image;
            this.homeScreen = homeScreen;
        }

        public ForHomeScreen getHomeScreen() {

            return homeScreen;
        }

        public ForButtonField getButtonField() {
            return buttonField;
        }

        public ForCheckboxField getCheckboxField() {
            return checkboxField;
        }

        public ForEnumField getEnumField() {
            return enumField;
        }

        public ForContainer getContainer() {
            return container;
        }

        public ForTextField getTextField() {
            return textField;
        }

        public ForTable getForTable() {
            return tableField;
        }

        public ForImage getForImage() {
            return image;
        }

        public ForTableHeader getForTableHeader() {

            return tableHeaderField;
        }

        public ForFont getForAnnotation() {
            return annotation;
        }

        private final ForContainer container;
        private final ForTextField textField;
        private final ForEnumField enumField;
        private final ForCheckboxField checkboxField;
        private final ForButtonField buttonField;
        private final ForTable tableField;
        private final ForTableHeader tableHeaderField;
        private final ForFont annotation;
        private final ForImage image;
        private final ForHomeScreen homeScreen;

        /**
         * Immutable per-level font sizes. A single KPI size is stored and returned by both the KPI
         * label and the KPI value getters.
         */
        public static final class FontSizes {

            public FontSizes(
                    int forLabels, int forValues, int forTables, int forButtons,
                    int forHomeScreenItemTitle,
                    int forHomeScreenItemDesc,
                    int forHomeScreenItemStatus,
                    int forHomeScreenKpi
            ) {

                this.forLabels = forLabels;
                this.forValues = forValues;
                this.forTables = forTables;
                this.forButtons = forButtons;

                this.forHomeScreenItemTitle = forHomeScreenItemTitle;
                this.forHomeScreenItemDesc = forHomeScreenItemDesc;
                this.forHomeScreenItemStatus = forHomeScreenItemStatus;
                this.forHomeScreenKpi = forHomeScreenKpi;
            }

            public int getForLabels() {
                return forLabels;
            }

            public int getForValues() {
                return forValues;
            }

            public int getForTables() {
                return forTables;
            }

            public int getForButtons() {
                return forButtons;
            }

            public int getForHomeScreenItemTitle() {
                return forHomeScreenItemTitle;
            }

            public int getForHomeScreenItemDesc() {
                return forHomeScreenItemDesc;
            }

            public int getForHomeScreenItemStatus() {
                return forHomeScreenItemStatus;
            }

            /**
             * Both KPI getters return forHomeScreenKpi, so the label and the value always share
             * one point size.
             */
            public int getForHomeScreenKpiLabel() {
                return forHomeScreenKpi;
            }

            public int getForHomeScreenKpiValue() {
                return forHomeScreenKpi;
            }

            private final int forLabels;
            private final int forValues;
            private final int forTables;
            private final int forButtons;

            private final int forHomeScreenItemTitle;
            private final int forHomeScreenItemDesc;
            private final int forHomeScreenItemStatus;
            private final int forHomeScreenKpi;
        }
    }

    /**
     * Pairs container and text field attributes and rejects null for either.
     */
    public static final class ForLevel {

        public ForLevel(ForContainer containerAttrs, ForTextField textFieldAttrs) {

            if (containerAttrs == null || textFieldAttrs == null) {

                throw new IllegalArgumentException();
            }

            this.containerAttrs = containerAttrs;
            this.textFieldAttrs = textFieldAttrs;
        }

        public ForContainer getContainerAttrs() {

            return containerAttrs;
        }

        public ForTextField getTextFieldAttrs() {

            return textFieldAttrs;
        }

        private final ForContainer containerAttrs;
        private final ForTextField textFieldAttrs;
    }

    /**
     * Separator geometry and colour taken from the SEPARATOR_LINE_* tables and
     * COLOR_DEFAULT_SEPARATOR. The values are stored as given, including a negative top padding.
     */
    public static final class ForSeparator {

        public ForSeparator(int effectiveHeight, int renderedHeight, int verticalPaddingTop, int color) {

            this.effectiveHeight = effectiveHeight;
            this.renderedHeight = renderedHeight;
            this.verticalPaddingTop = verticalPaddingTop;
            this.color = color;
        }

        public int getEffectiveHeight() {
            return effectiveHeight;
        }

        public int getRenderedHeight() {
            return renderedHeight;
        }

        public int getVerticalPaddingTop() {
            return verticalPaddingTop;
        }

        public int getColor() {
            return color;
        }

        private final int effectiveHeight;
        private final int renderedHeight;
        private final int verticalPaddingTop;
        private final int color;
    }

    /**
     * Holds only the row background minimum height from CONTAINER_ROW_BG_MIN_HEIGHT.
     */
    public static final class ForContainerRow {

        public ForContainerRow(int minHeight) {
            this.minHeight = minHeight;
        }

        public int getMinHeight() {
            return minHeight;
        }

        private final int minHeight;
    }

    public static final class ForContainer {

        /**
         * The horizontalMargins argument is stored as horizontalPadding and returned by
         * getHorizontalPadding. labelAttrs and separatorAttrs must be non-null; containerRowAttrs
         * is stored unchecked.
         */
        public ForContainer(
                int borderThickness,
                int verticalPadding,
                int horizontalMargins,
                ForFont labelAttrs,
                int fillColor,
                ForSeparator separatorAttrs,
                ForContainerRow containerRowAttrs,
                int focusColor,
                int focusColorGradientTop,
                int focusColorGradientBottom) {

            if (labelAttrs == null || separatorAttrs == null) {

                throw new IllegalArgumentException();
            }

            this.borderThickness = borderThickness;
            this.verticalPadding = verticalPadding;
            this.fillColor = fillColor;

            this.labelAttrs = labelAttrs;
            this.horizontalPadding = horizontalMargins;
            this.separatorAttrs = separatorAttrs;
            this.containerRowAttrs = containerRowAttrs;

            this.focusColor = focusColor;
            this.focusColorGradientTop = focusColorGradientTop;
            this.focusColorGradientBottom = focusColorGradientBottom;
        }

        public int getBorderThickness() {
            return borderThickness;
        }

        public int getVerticalPadding() {
            return verticalPadding;
        }

        public ForFont getLabelAttrs() {

            return labelAttrs;
        }

        public int getHorizontalPadding() {
            return horizontalPadding;
        }

        public ForSeparator getSeparatorAttrs() {
            return separatorAttrs;
        }

        public ForContainerRow getContainerRowAttrs() {
            return containerRowAttrs;
        }

        public int getFillColor() {
            return fillColor;
        }

        public int getFocusColor() {
            return focusColor;
        }

        public int getFocusColorGradientTop() {
            return focusColorGradientTop;
        }

        public int getFocusColorGradientBottom() {
            return focusColorGradientBottom;
        }

        private final int borderThickness;
        private final int verticalPadding;

        private final ForFont labelAttrs;
        private final int horizontalPadding;
        private final ForSeparator separatorAttrs;
        private final ForContainerRow containerRowAttrs;
        private final int fillColor;
        private final int focusColor;
        private final int focusColorGradientTop;
        private final int focusColorGradientBottom;


        /**
         * Lets a widget fetch its container attributes when needed instead of holding them.
         */
        public interface Provider {

            ForContainer getAttrs();
        }
    }

    /**
     * Text field attributes. Through getHorizontalPadding and getVerticalPadding it also serves as
     * a PaddingProvider.
     */
    public static final class ForTextField implements PaddingProvider {
        public ForTextField(ForFont labelFontAttrs, ForFont valueFontAttrs,
                            int focusColor, int focusColorGradientTop, int focusColorGradientBottom,
                            int hPadding, int vPadding,
                            int spaceBetweenLableAndValue,
                            int spaceBetweenValueAndIcon) {

            if (labelFontAttrs == null || valueFontAttrs == null) {

                throw new IllegalArgumentException();
            }

            this.labelFontAttrs = labelFontAttrs;
            this.valueFontAttrs = valueFontAttrs;
            this.focusColor = focusColor;
            this.focusColorGradientTop = focusColorGradientTop;
            this.focusColorGradientBottom = focusColorGradientBottom;
            this.hPadding = hPadding;
            this.verticalPadding = vPadding;
            this.spaceBetweenLableAndValue = spaceBetweenLableAndValue;
            this.spaceBetweenValueAndIcon = spaceBetweenValueAndIcon;
            // The annotation font is the value font rescaled to 60% of its height, rounded up. A
            // value font 16 high gives ceil(9.6) = 10. Both annotation ForFonts share this one
            // derived Font and differ only in colour.
            UaLlUiPlatform.Font valueFont = valueFontAttrs.getFont();
            int annotationsHeight = (int) Math.ceil(valueFont.getHeight() * 0.6);
            UaLlUiPlatform.Font annotationFont = valueFont.deriveByHeight(annotationsHeight);
            // The literal equals the value of COLOR_BLACK, while the light variant uses
            // COLOR_WHITE.
            this.forAnnotaionAttrs = new ForFont(annotationFont, 0xff000000);
            this.forLightAnnotaion = new ForFont(annotationFont, UaThemeAttrs.COLOR_WHITE);
        }

        public ForFont getAnnotationAttrs() {
            return forAnnotaionAttrs;
        }

        public ForFont getLightAnnotationAttrs() {
            return forLightAnnotaion;
        }

        public ForFont getLabelFont() {

            return labelFontAttrs;
        }

        public ForFont getValueFont() {

            return valueFontAttrs;
        }

        public int getFocusColor() {
            return focusColor;
        }

        public int getFocusColorGradientTop() {
            return focusColorGradientTop;
        }

        public int getFocusColorGradientBottom() {
            return focusColorGradientBottom;
        }

        public int getHorizontalPadding() {
            return hPadding;
        }

        public int getVerticalPadding() {
            return verticalPadding;
        }
        public int getSpaceBetweenLableAndValue() {
            return spaceBetweenLableAndValue;
        }

        public int getSpaceBetweenValueAndIcon() {
            return spaceBetweenValueAndIcon;
        }

        private final ForFont labelFontAttrs;
        private final ForFont valueFontAttrs;

        /**
         * Color of the rect drawn when the component has focus.
         */
        private final int focusColor;
        private final int focusColorGradientTop;
        private final int focusColorGradientBottom;

        private final int hPadding;
        private final int verticalPadding;

        private final int spaceBetweenLableAndValue;
        private final int spaceBetweenValueAndIcon;


        private final ForFont forAnnotaionAttrs;
        private final ForFont forLightAnnotaion;

        /**
         * Two ways to obtain text field attrs: at a fixed level, or at one level deeper than an
         * enclosing container. Both go back to theme.getAttrs() on every call instead of caching
         * the result.
         */
        public interface Provider {

            public ForTextField getAttrs();

            /**
             * Binds a fixed nesting level. Any int is accepted, and levels other than 1 and 2
             * resolve to the third bundle.
             */
            public static final class ForLevel implements Provider {

                public ForLevel(UaTheme theme, int level) {

                    if (theme == null) {

                        throw new IllegalArgumentException();
                    }

                    this.theme = theme;
                    this.level = level;
                }

                public ForTextField getAttrs() {


                    return theme.getAttrs().getForTextField(level);
                }

                private final UaTheme theme;
                private final int level;
            }

            public static final class FromContainer implements Provider {

                public FromContainer(ContainerUaHlWidget enclosingCont, UaTheme theme) {

                    if (enclosingCont == null || theme == null) {

                        throw new IllegalArgumentException();
                    }

                    this.enclosingContainer = enclosingCont;
                    this.theme = theme;
                }

                public ForTextField getAttrs() {

                    // Fields sit one level below their container, so a field inside a container at
                    // nesting level 1 gets the level 2 text attributes. The level is read on each
                    // call, so moving the container changes the result.
                    int levelToUse = enclosingContainer.getNestingLevel() + 1;
                    return theme.getAttrs().getForTextField(levelToUse);
                }

                private final ContainerUaHlWidget enclosingContainer;
                private final UaTheme theme;
            }
        }
    }

    /**
     * Enum field attributes: the dropdown's own attributes plus label font, paddings and
     * separators. Both object arguments are required.
     */
    public static final class ForEnumField {

        public ForEnumField(ForDropDown dropDownAttrs, ForFont labelFont,
                            int horizPadding, int verticalPadding,
                            int internalSeparatorWidth,
                            int vertSeparatorHeight
        ) {

            if (dropDownAttrs == null || labelFont == null) {

                throw new IllegalArgumentException();
            }

            this.dropDownAttrs = dropDownAttrs;
            this.labelFont = labelFont;
            this.horizPadding = horizPadding;
            this.verticalPadding = verticalPadding;
            // The constructor argument internalSeparatorWidth is stored and returned as
            // horizSeparatorWidth.
            this.horizSeparatorWidth = internalSeparatorWidth;
            this.vertSeparatorHeight = vertSeparatorHeight;
        }

        private final ForDropDown dropDownAttrs;
        private final ForFont labelFont;
        private final int horizPadding;
        private final int verticalPadding;
        private final int horizSeparatorWidth;
        private final int vertSeparatorHeight;

        public ForDropDown getDropDownAttrs() {

            return dropDownAttrs;
        }

        public ForFont getLabelFont() {

            return labelFont;
        }

        public int getHorizPadding() {

            return horizPadding;
        }

        public int getVerticalPadding() {

            return verticalPadding;
        }

        public int getHorizSeparatorWidth() {

            return horizSeparatorWidth;
        }

        public int getVertSeparatorHeight() {

            return vertSeparatorHeight;
        }

        /**
         * Exposes the dropdown provider alongside the enum field's own attributes, so the embedded
         * dropdown can be resolved on its own.
         */
        public interface Provider {

            ForDropDown.Provider getDropDownAttrsProvider();

            ForEnumField getAttrs();
        }
    }

    /**
     * Base for widgets that have one font, focus colours and two paddings. ForTable extends it and
     * passes its normal value font as the font. fontAttrs is protected so subclasses can read it
     * directly, as ForTable.getCellValueTextWidth does.
     */
    public abstract static class ForWidget {
        protected final ForFont fontAttrs;
        private final int focusColor;
        private final int focusColorGradientTop;
        private final int focusColorGradientBottom;

        private final int horizPadding;
        private final int verticalPadding;
        public ForWidget(ForFont valueFontAttrs,
                         int focusColor, int focusColorGradientTop, int focusColorGradientBottom,
                         int horizPadding, int verticalPadding
        ) {

            // Rejects a missing font. The colours and paddings are plain ints and are stored
            // unchecked.
            if (valueFontAttrs == null) {

                throw new IllegalArgumentException();
            }

            this.fontAttrs = valueFontAttrs;
            this.focusColor = focusColor;
            this.focusColorGradientTop = focusColorGradientTop;
            this.focusColorGradientBottom = focusColorGradientBottom;
            this.horizPadding = horizPadding;
            this.verticalPadding = verticalPadding;
        }

        public ForFont getFontAttrs() {

            return fontAttrs;
        }

        public int getFocusColor() {
            return focusColor;
        }

        public int getFocusColorGradientTop() {
            return focusColorGradientTop;
        }

        public int getFocusColorGradientBottom() {
            return focusColorGradientBottom;
        }

        public int getHorizPadding() {

            return horizPadding;
        }

        public int getVerticalPadding() {

            return verticalPadding;
        }
    }

    /**
     * Checkbox layout: a box image beside label text, surrounded by padding. computeWidth and
     * getTextHorizOffset both count the same padding, box and spacing.
     */
    public static final class ForCheckboxField {

        public ForCheckboxField(ForFont labelFont,
                                int focusColor,
                                int hPadding,
                                int vPaddingTop, int vPaddingBottom,
                                int innerSpacing,
                                int checkboxWidth,
                                int checkboxHeight) {

            if (labelFont == null) {

                throw new IllegalArgumentException();
            }

            this.fontAttrs = labelFont;
            this.focusColor = focusColor;
            this.hPadding = hPadding;
            this.vPaddingTop = vPaddingTop;
            this.vPaddingBottom = vPaddingBottom;
            this.innerSpacing = innerSpacing;
            this.checkboxWidth = checkboxWidth;
            this.checkboxHeight = checkboxHeight;
        }

        public ForFont getFontAttrs() {

            return fontAttrs;
        }

        public int getFocusColor() {

            return focusColor;
        }

        public int getHorizPadding() {

            return hPadding;
        }

        public int getVerticalPaddingTop() {

            return vPaddingTop;
        }

        public int getVerticalPaddingBottom() {

            return vPaddingBottom;
        }

        public int getInnerSpacing() {

            return innerSpacing;
        }

        public int getCheckboxHeight() {
            return checkboxHeight;
        }

        public int getCheckboxWidth() {
            return checkboxWidth;
        }

        /**
         * Height comes from the box image plus both vertical paddings and ignores the text height.
         * At density 1 with a 24-high box that gives 10 + 10 + 24 = 44.
         */
        public int computeHeight() {
            return getTotalVertPaddings() + getCheckboxHeight();
        }

        public int getTotalVertPaddings() {

            return vPaddingTop + vPaddingBottom;
        }

        /**
         * Adds horizontal padding on both sides plus the box and its spacing to the measured text
         * width. At density 0, with text 40 wide and a 16-wide box, the width is 40 + 16 + 5 + 16
         * = 77. The string goes straight to the font's getTextWidth.
         */
        public int computeWidth(String selectedText) {

            return fontAttrs.getFont().getTextWidth(selectedText) + (hPadding << 1) + getBoxAndSpacingWidth();
        }

        public int getBoxAndSpacingWidth() {
            return innerSpacing + checkboxWidth;
        }

        /**
         * The text starts after the left padding, the box and the inner spacing. At density 1 with
         * a 24-wide box that is 16 + 24 + 10 = 50.
         */
        public int getTextHorizOffset() {
            return hPadding + getCheckboxWidth() + innerSpacing;
        }

        public interface Provider {
            ForCheckboxField getAttrs();
        }

        private final ForFont fontAttrs;
        private final int focusColor;


        private final int hPadding;
        private final int vPaddingTop;
        private final int vPaddingBottom;
        private final int innerSpacing;
        private final int checkboxWidth;
        private final int checkboxHeight;
    }

    /**
     * Dropdown layout around selected text with an arrow image. minHeight here is the button
     * height from the image set.
     */
    public static final class ForDropDown {

        public ForDropDown(
                ForFont valueFont,
                int hPadding,
                int vPaddingTop, int vPaddingBottom,
                int hInnerPadding,
                int vInnerPaddingTop, int vInnerPaddingBottom,
                int minWidth,
                int minHeight,
                int arrowWidth,
                int arrowHeight) {

            if (valueFont == null) {

                throw new IllegalArgumentException();
            }

            this.fontAttrs = valueFont;
            this.hPadding = hPadding;
            this.vPaddingTop = vPaddingTop;
            this.vPaddingBottom = vPaddingBottom;
            this.hInnerPadding = hInnerPadding;
            this.vInnerPaddingTop = vInnerPaddingTop;
            this.vInnerPaddingBottom = vInnerPaddingBottom;
            this.minWidth = minWidth;
            this.minHeight = minHeight;
            this.arrowWidth = arrowWidth;
            this.arrowHeight = arrowHeight;
        }

        public ForFont getFontAttrs() {

            return fontAttrs;
        }

        public int getHorizPadding() {

            return hPadding;
        }

        public int getVerticalPaddingTop() {

            return vPaddingTop;
        }

        public int getVerticalPaddingBottom() {

            return vPaddingBottom;
        }

        public int getHorizontalInnerPadding() { return hInnerPadding; }

        public int getVerticalInnerPaddingTop() { return vInnerPaddingTop; }

        public int getVerticalInnerPaddingBottom() { return vInnerPaddingBottom; }

        public int getArrowHeight() {
            return arrowHeight;
        }

        public int getArrowWidth() {
            return arrowWidth;
        }

        /**
         * With the flag set, this adds the outer top and bottom paddings, not the inner ones, to
         * the minimum height; without it, the minimum height is returned alone.
         */
        public int computeHeight(boolean addVerticalInnerPadding) {

            return
                addVerticalInnerPadding
                 ?
                    vPaddingTop + vPaddingBottom + minHeight
                 :
                    minHeight;
        }

        /**
         * Width is the text plus both outer paddings, inner padding on both sides, the arrow, and
         * one more inner padding after the arrow, never less than minWidth. At density 0 with text
         * 30 and arrow 10: 30 + 2 + 32 + 10 + 16 = 90, which beats 52. Empty text still gives 60.
         */
        public int computeWidth(String selectedText) {

            return Math.max(
                    fontAttrs.getFont().getTextWidth(selectedText) +
                    (hPadding << 1L) +
                    (hInnerPadding << 1L) +
                    arrowWidth +
                    hInnerPadding,
                    minWidth
            );
        }

        private final ForFont fontAttrs;

        private final int hPadding;
        private final int vPaddingTop;
        private final int vPaddingBottom;
        private final int hInnerPadding;
        private final int vInnerPaddingTop;
        private final int vInnerPaddingBottom;

        private final int minWidth;
        private final int minHeight;

        private final int arrowWidth;
        private final int arrowHeight;

        public interface Provider {
            public ForDropDown getAttrs();
        }
    }

    /**
     * Button layout around label text. minHeight is the image set's button size, and the inner
     * vertical paddings are stored but not used by computeHeight.
     */
    public static final class ForButtonField {

        public ForButtonField(
                ForFont labelFont,
                int hPadding,
                int vPaddingTop, int vPaddingBottom,
                int hInnerPadding,
                int vInnerPaddingTop, int vInnerPaddingBottom,
                int minWidth,
                int minHeight) {

            if (labelFont == null) {

                throw new IllegalArgumentException();
            }

            this.fontAttrs = labelFont;
            this.hPadding = hPadding;
            this.vPaddingTop = vPaddingTop;
            this.vPaddingBottom = vPaddingBottom;
            this.hInnerPadding = hInnerPadding;
            this.vInnerPaddingTop = vInnerPaddingTop;
            this.vInnerPaddingBottom = vInnerPaddingBottom;
            this.minWidth = minWidth;
            this.minHeight = minHeight;
        }

        public ForFont getFontAttrs() {

            return fontAttrs;
        }


        public int getHorizPadding() {

            return hPadding;
        }

        public int getVerticalPaddingTop() {

            return vPaddingTop;
        }

        public int getVerticalPaddingBottom() {

            return vPaddingBottom;
        }

        public int getHorizontalInnerPadding() { return hInnerPadding; }

        public int getVerticalInnerPaddingTop() { return vInnerPaddingTop; }

        public int getVerticalInnerPaddingBottom() { return vInnerPaddingBottom; }

        /**
         * At density 0 with a 30-high button image: 4 + 5 + 30 = 39.
         */
        public int computeHeight() {

            return vPaddingTop + vPaddingBottom + minHeight;
        }

        /**
         * Text plus outer and inner padding on both sides, never less than minWidth. At density 1
         * with text 20 wide: 20 + 8 + 48 = 76, which beats 48.
         */
        public int computeWidth(String selectedText) {

            return Math.max(
                    fontAttrs.getFont().getTextWidth(selectedText) +
                    (hPadding << 1L) +
                    (hInnerPadding << 1L),
                    minWidth
            );
        }

        private final ForFont fontAttrs;

        private final int hPadding;
        private final int vPaddingTop;
        private final int vPaddingBottom;
        private final int hInnerPadding;
        private final int vInnerPaddingTop;
        private final int vInnerPaddingBottom;

        private final int minWidth;
        private final int minHeight;
    }

    /**
     * Only the chart font size range from the density's FontSizes.
     */
    public static final class ForChart {
        public ForChart(int minFontSize, int maxFontSize) {
            this.minFontSize = minFontSize;
            this.maxFontSize = maxFontSize;
        }

        public int getMinFontSize() {
            return minFontSize;
        }

        public int getMaxFontSize() {
            return maxFontSize;
        }

        private final int minFontSize;
        private final int maxFontSize;
    }

    /**
     * Shrinks a font to make text fit a width, and remembers the result between calls. Each call
     * starts from the last computed font, so it can shrink further but never grows back to the
     * initial size.
     */
    public static final class FontSizeComputation {
        private ForFont currentFontAttrs;
        private final int minFontHeight;

        public FontSizeComputation(ForFont initFontAttrs, int minFontHeight) {
            if (initFontAttrs == null) {
                throw new IllegalArgumentException();
            }
            this.currentFontAttrs = initFontAttrs;
            this.minFontHeight = minFontHeight;
        }

        public ForFont getFontAttrs() {
            return currentFontAttrs;
        }


        /**
         * Lowers the font height one pixel at a time, re-measuring each time, until the text fits
         * within width or the height is no longer above minFontHeight. With height 20, min 12 and
         * text that is too wide, it stops at the first height that fits, or at 12 even if the text
         * still overflows. A null string returns the current font unchanged.
         */
        public ForFont computeFontSizeAttrs(String forString, int width) {

            if (forString == null) {
                return currentFontAttrs;
            }
            UaLlUiPlatform.Font font = currentFontAttrs.getFont();
            int fontFitWidth = font.getTextWidth(forString);
            // shrink the font until the text fits or the minimum height is reached
            while (fontFitWidth > width && font.getHeight() > minFontHeight) {

                UaLlUiPlatform.Font fontToUse = font.deriveByHeight(font.getHeight() - 1);
                font = fontToUse;
                fontFitWidth = font.getTextWidth(forString);
            }

            // A new ForFont is made even when no shrinking happened, and it keeps the original
            // colour.
            currentFontAttrs = new ForFont(font, currentFontAttrs.getColor());

            return currentFontAttrs;
        }
    }

    /**
     * Home screen grid settings for one level: column counts, five fonts, paddings and focus
     * colours.
     */
    public static final class ForHomeScreen {
        public static interface Provider {
            ForHomeScreen getAttrs();
        }

        public ForHomeScreen(
                int numColumnsPortrait,
                int numColumnsLandscape,
                ForFont itemTitleAttrs,
                ForFont itemDescAttrs,
                ForFont itemStatusAttrs,
                ForFont kpiLabelAttrs,
                ForFont kpiValueAttrs,
                int horizontalPadding,
                int verticalPadding,
                int focusColor,
                int focusColorGradientTop,
                int focusColorGradientBottom) {
            // Only the three item fonts are required; the KPI label and value fonts may be null.
            if (itemTitleAttrs == null || itemDescAttrs == null || itemStatusAttrs == null) {

                throw new IllegalArgumentException();
            }

            this.numColumnsPortrait = numColumnsPortrait;
            this.numColumnsLandscape = numColumnsLandscape;
            this.itemTitleAttrs = itemTitleAttrs;
            this.itemDescAttrs = itemDescAttrs;
            this.itemStatusAttrs = itemStatusAttrs;
            this.kpiLabelAttrs = kpiLabelAttrs;
            this.kpiValueAttrs = kpiValueAttrs;
            this.horizontalPadding = horizontalPadding;
            this.verticalPadding = verticalPadding;
            this.focusColor = focusColor;
            this.focusGradientColorTop = focusColorGradientTop;
            this.focusGradientColorBottom = focusColorGradientBottom;
        }


        public int getNumColumnsPortrait() {
            return numColumnsPortrait;
        }

        public int getNumColumnsLandscape() {
            return numColumnsLandscape;
        }

        public ForFont getItemTitleFont() {
            return itemTitleAttrs;
        }

        public ForFont getItemDescFont() {
            return itemDescAttrs;
        }

        public ForFont getItemStatusFont() {
            return itemStatusAttrs;
        }

        public ForFont getKpiLabelFont() {
            return kpiLabelAttrs;
        }

        public ForFont getKpiValueFont() {
            return kpiValueAttrs;
        }

        public int getHorizontalPadding() {
            return horizontalPadding;
        }

        public int getVerticalPadding() {
            return verticalPadding;
        }

        /**
         * Returns the vertical padding; there is no separate field for separator spacing.
         */
        public int getVerticalSepSpacing() {
            return verticalPadding;
        }

        public int getFocusColor() {
            return focusColor;
        }

        public int getFocusGradientColorTop() {
            return focusGradientColorTop;
        }

        public int getFocusGradientColorBottom() {
            return focusGradientColorBottom;
        }

        private final int numColumnsPortrait;
        private final int numColumnsLandscape;
        private final ForFont itemTitleAttrs;
        private final ForFont itemDescAttrs;
        private final ForFont itemStatusAttrs;
        private final ForFont kpiLabelAttrs;
        private final ForFont kpiValueAttrs;
        private final int horizontalPadding;
        private final int verticalPadding;
        private final int focusColor;
        private final int focusGradientColorTop;
        private final int focusGradientColorBottom;
    }

    /**
     * Image padding and focus colours; no font and no null checks.
     */
    public static final class ForImage {
        public ForImage(int horizontalPadding, int verticalPadding,
                        int focusColor, int focusColorGradientTop, int focusColorGradientBottom) {
            this.horizontalPadding = horizontalPadding;
            this.verticalPadding = verticalPadding;
            this.focusColor = focusColor;
            this.focusColorGradientTop = focusColorGradientTop;
            this.focusColorGradientBottom = focusColorGradientBottom;
        }

        public int getHorizontalPadding() {
            return horizontalPadding;
        }

        public int getVerticalPadding() {
            return verticalPadding;
        }

        public int getFocusColor() {
            return focusColor;
        }

        public int getFocusColorGradientTop() {
            return focusColorGradientTop;
        }

        public int getFocusColorGradientBottom() {
            return focusColorGradientBottom;
        }

        private final int horizontalPadding;
        private final int verticalPadding;
        private final int focusColor;
        private final int focusColorGradientTop;
        private final int focusColorGradientBottom;
    }

    /**
     * Gives the nesting level that level-based lookups such as getForHierarchyLevel expect.
     */
    public interface LevelProvider {
        public int getNestingLevel();
    }

    /**
     * Implemented by ForTextField and by TextPaddingProvider, which forwards to a ForTextField.
     */
    public interface PaddingProvider {
        public int getHorizontalPadding();
        public int getVerticalPadding();
    }

    /**
     * Pairs a platform font with a colour. The font must be non-null, and the colour is stored as
     * given.
     */
    public static final class ForFont {
        public ForFont(UaLlUiPlatform.Font font, int color) {

            if (font == null) {

                throw new IllegalArgumentException();
            }

            this.font = font;
            this.color = color;
        }

        public UaLlUiPlatform.Font getFont() {
            return font;
        }

        public int getColor() {
            return color;
        }

        public interface Provider {

            ForFont getAttrs();
        }

        private final UaLlUiPlatform.Font font;
        private final int color;
    }

    /**
     * Table attributes. The normal value font lives in the ForWidget base, and the emphasised font
     * plus three expanded-row fonts are held here. Only the emphasised font is null-checked.
     */
    public static final class ForTable extends ForWidget {
        private final ForFont emphValueFontAttrs;
        private final ForFont expandedRowHeaderFontAttrs;
        private final ForFont expandedRowColumnHeaderFontAttrs;
        private final ForFont expandedRowValueFontAttrs;

        private final int columnPadding;
        private final int rowPadding;
        private final int labelTableSeparatorHeight;
        private final int separatorColor;
        private final int altRowColor;

        public ForTable(
                ForFont normValueFontAttrs, ForFont emphValueFontAttrs,
                ForFont expandedRowHeaderFontAttrs,
                ForFont expandedRowColumnHeaderFontAttrs,
                ForFont expandedRowValueFontAttrs,

                int focusColor, int focusColorGradientTop, int focusColorGradientBottom,
                int horizPadding, int verticalPadding,
                int columnPadding, int rowPadding,
                int labelTableSeparatorHeight,
                int separatorColor,
                int altRowColor) {

            super(
                    normValueFontAttrs,
                    focusColor, focusColorGradientTop, focusColorGradientBottom,
                    horizPadding, verticalPadding
            );

            if (emphValueFontAttrs == null) {

                throw new IllegalArgumentException();
            }

            this.emphValueFontAttrs = emphValueFontAttrs;
            this.expandedRowHeaderFontAttrs = expandedRowHeaderFontAttrs;
            this.expandedRowColumnHeaderFontAttrs = expandedRowColumnHeaderFontAttrs;
            this.expandedRowValueFontAttrs = expandedRowValueFontAttrs;

            this.columnPadding = columnPadding;
            this.rowPadding = rowPadding;
            this.labelTableSeparatorHeight = labelTableSeparatorHeight;
            this.separatorColor = separatorColor;
            this.altRowColor = altRowColor;
        }

        /**
         * The normal value font is the base class font, so it also answers getFontAttrs.
         */
        public ForFont getNormValueFontAttrs() { return getFontAttrs(); }

        public ForFont getEmphValueFontAttrs() {

            return emphValueFontAttrs;
        }


        public ForFont getExpandedRowHeaderFontAttrs() {

            return expandedRowHeaderFontAttrs;
        }

        public ForFont getExpandedRowColumnHeaderFontAttrs() {

            return expandedRowColumnHeaderFontAttrs;
        }

        public ForFont getExpandedRowValueFontAttrs() {

            return expandedRowValueFontAttrs;
        }

        /**
         * Returns 0 for null, empty or whitespace-only text. Otherwise it measures the untrimmed
         * text with the emphasised or normal font, so surrounding spaces still count for non-blank
         * text.
         */
        public int getCellValueTextWidth(String textIfAny, boolean textIsToBeEmphasized) {

            if (textIfAny == null || textIfAny.trim().length() == 0) {

                return 0;
            }

            UaLlUiPlatform.Font font = textIsToBeEmphasized ? emphValueFontAttrs.getFont() : fontAttrs.getFont();

            return font.getTextWidth(textIfAny);
        }

        public int getColumnPadding() {
            return columnPadding;
        }

        public int getRowPadding() {
            return rowPadding;
        }


        public int getSeparatorColor() {

            return separatorColor;
        }

        public int getAltRowColor() {

            return altRowColor;
        }

        /**
         * A fixed width, the same at every density and level.
         */
        public int getColumnSeparatorWidth() {

            return 1;
        }

        public int getLabelTableSeparatorHeight() {

            return labelTableSeparatorHeight;
        }

        /**
         * Supplies table and header attributes together, since the two are built per level side by
         * side.
         */
        public interface Provider {

            ForTable getAttrs();

            ForTableHeader getHeaderAttrs();
        }
    }

    /**
     * Table header layout. Built from the zero-filled outer padding tables, so its outer paddings
     * are 0 in createDefault themes.
     */
    public static final class ForTableHeader {
        public ForTableHeader(
                ForFont headerFont,
                int hPadding,
                int vPaddingTop, int vPaddingBottom,
                int hInnerPadding,
                int vInnerPaddingTop, int vInnerPaddingBottom,
                int minHeight) {

            if (headerFont == null) {

                throw new IllegalArgumentException();
            }

            this.fontAttrs = headerFont;
            this.hPadding = hPadding;
            this.vPaddingTop = vPaddingTop;
            this.vPaddingBottom = vPaddingBottom;
            this.hInnerPadding = hInnerPadding;
            this.vInnerPaddingTop = vInnerPaddingTop;
            this.vInnerPaddingBottom = vInnerPaddingBottom;
            this.minHeight = minHeight;
        }

        public ForFont getFontAttrs() {

            return fontAttrs;
        }


        public int getHorizPadding() {

            return hPadding;
        }

        public int getVerticalPaddingTop() {

            return vPaddingTop;
        }

        public int getVerticalPaddingBottom() {

            return vPaddingBottom;
        }

        public int getHorizontalInnerPadding() { return hInnerPadding; }

        public int getVerticalInnerPaddingTop() { return vInnerPaddingTop; }

        public int getVerticalInnerPaddingBottom() { return vInnerPaddingBottom; }

        /**
         * The larger of the text plus all vertical paddings and the minimum height plus the outer
         * paddings. At density 1 with text 20 high and zero outer padding: max(0 + 20 + 0 + 7 + 7,
         * 64 + 0 + 0) = 64.
         */
        public int computeHeight(int textHeight) {

            return Math.max(
                    vPaddingTop + textHeight + vPaddingBottom + vInnerPaddingTop + vInnerPaddingBottom,
                    minHeight +  vPaddingTop + vPaddingBottom
            );
        }

        private final ForFont fontAttrs;

        private final int hPadding;
        private final int vPaddingTop;
        private final int vPaddingBottom;
        private final int hInnerPadding;
        private final int vInnerPaddingTop;
        private final int vInnerPaddingBottom;

        private final int minHeight;

        public interface Provider {
            ForTableHeader getAttrs();
        }
    }

    /**
     * Mutable description of how a focused field's highlight is shaped at its top and bottom
     * edges, with extra padding. Providers fill an instance passed in, so callers can reuse one
     * object.
     */
    public static final class HighlightArea {

        /**
         * Edge styles for the top and bottom of the highlight. Any other int can still be stored
         * through set.
         */
        public static final int RECT = 0;
        public static final int EXCLUDE_CORNERS = 1;

        /**
         * Package-private, so code in the same package can write the styles directly without going
         * through set.
         */
        int topHighlightStyle;
        int bottomHighlightStyle;

        private int extraBottomPadding;
        private int extraTopPadding;

        public int getTopHighlightStyle() {
            return topHighlightStyle;
        }

        public int getBottomHighlightStyle() {
            return bottomHighlightStyle;
        }

        public int getBottomPadding() {
            return extraBottomPadding;
        }

        public int getTopPadding() {
            return extraTopPadding;
        }

        /**
         * Overwrites all four values at once; nothing is validated.
         */
        public void set(
                int topHighlightStyle,
                int bottomHighlightStyle,
                int extraTopPadding,
                int extraBottomPadding) {

            this.topHighlightStyle = topHighlightStyle;
            this.bottomHighlightStyle = bottomHighlightStyle;
            this.extraTopPadding = extraTopPadding;
            this.extraBottomPadding = extraBottomPadding;
        }

        /**
         * Resets to square edges at both ends with no extra padding, the same state as createRect.
         */
        public void setToRect() {

            this.topHighlightStyle = RECT;
            this.bottomHighlightStyle = RECT;
            this.extraTopPadding = 0;
            this.extraBottomPadding = 0;
        }

        public static HighlightArea createRect() {

            HighlightArea result = new HighlightArea();
            result.set(RECT, RECT, 0, 0);
            return result;
        }

        /**
         * Square top, EXCLUDE_CORNERS at the bottom, no extra padding.
         */
        public static HighlightArea createCurvedAtBottom() {

            HighlightArea result = new HighlightArea();
            result.set(RECT, EXCLUDE_CORNERS, 0, 0);
            return result;
        }

        /**
         * Fills the given HighlightArea for a field rather than returning a new one.
         */
        public interface Provider {

            void provideHighlightStyle(ContainedField field, HighlightArea result);
        }
    }

    /**
     * A field that accepts a HighlightArea.Provider to decide its highlight shape and padding.
     */
    public interface ContainedField {

        void setHighlightAndPaddingProvider(HighlightArea.Provider provider);
    }

    /**
     * Forwards padding queries to whatever text attrs the provider returns at the moment of the
     * call, so the padding follows the field's current level.
     */
    public static final class TextPaddingProvider implements PaddingProvider {

        public TextPaddingProvider(ForTextField.Provider textFieldAttrsProvider) {
            if (textFieldAttrsProvider == null)
                throw new IllegalArgumentException();
            this.textFieldAttrsProvider = textFieldAttrsProvider;
        }

        public int getHorizontalPadding() {
            return textFieldAttrsProvider.getAttrs().getHorizontalPadding();
        }

        public int getVerticalPadding() {
            return textFieldAttrsProvider.getAttrs().getVerticalPadding();
        }
        private final ForTextField.Provider textFieldAttrsProvider;
    }

    /**
     * Returns the value font of the text attrs current at each call, not a font captured at
     * construction.
     */
    public static final class TextWidgetFontAttrsProvider implements ForFont.Provider {
        private final ForTextField.Provider textFieldAttProvider;

        public TextWidgetFontAttrsProvider(ForTextField.Provider textFieldAttProvider) {
            if (textFieldAttProvider == null) {
                throw new IllegalArgumentException();
            }
            this.textFieldAttProvider = textFieldAttProvider;
        }

        @Override
        public ForFont getAttrs() {
            return textFieldAttProvider.getAttrs().getValueFont();
        }
    }

    public final int getWidthMargin() {
        return widthMargin;
    }

    public final int getHeightMargin() {
        return heightMargin;
    }

    public final int getCornerRadius() {
        return cornerRadius;
    }

    public int getHighlightColor() {
        return highlightColor;
    }

    public int getHighlightColorGradientTop() {
        return highlightColorGradientTop;
    }

    public int getHighlightColorGradientBottom() {
        return highlightColorGradientBottom;
    }

    /**
     * Returns the static constant, not a stored field, so it is the same for every instance.
     */
    public int getDefaultSeparatorColor() {
        return COLOR_DEFAULT_SEPARATOR;
    }

    public int getLabelValueSeparatorWidth() {
        return labelValueSeparatorWidth;
    }

    public int getLabelValueSeparatorHeight() {
        return labelValueSeparatorHeight;
    }

    public ForFont getTitleFont() {
        return titleFont;
    }

    public ForFont getBackdropFont() {
        return backdropFont;
    }

    public int getDensityIndex() {
        return densityIndex;
    }


    public ForChart getForChart() {
        return forChart;
    }

    /**
     * Level lookup follows getForHierarchyLevel, so nesting levels above 2 and below 1 share the
     * third bundle's container.
     */
    public ForContainer getForNestedContainer(int nestingLevel) {

        return getForHierarchyLevel(nestingLevel).getContainer();
    }

    public ForHomeScreen getForHomeScreen(int nestingLevel) {
        return getForHierarchyLevel(nestingLevel).getHomeScreen();
    }

    public ForTextField getForTextField(int nestingLevel) {

        return getForHierarchyLevel(nestingLevel).getTextField();
    }

    public ForButtonField getForButton(int nestingLevel) {

        return getForHierarchyLevel(nestingLevel).getButtonField();
    }

    public ForCheckboxField getForCheckbox(int nestingLevel) {

        return getForHierarchyLevel(nestingLevel).getCheckboxField();
    }

    /**
     * Reached through the enum field, because dropdown attributes are stored only inside
     * ForEnumField.
     */
    public ForDropDown getForDropDown(int nestingLevel) {

        return getForEnumField(nestingLevel).getDropDownAttrs();
    }

    public ForEnumField getForEnumField(int nestingLevel) {

        return getForHierarchyLevel(nestingLevel).getEnumField();
    }

    public ForTable getForTable(int nestingLevel) {

        return getForHierarchyLevel(nestingLevel).getForTable();
    }

    public ForImage getForImage(int nestingLevel) {
        return getForHierarchyLevel(nestingLevel).getForImage();
    }

    public ForTableHeader getForTableHeader(int nestingLevel) {

        return getForHierarchyLevel(nestingLevel).getForTableHeader();
    }


    /**
     * Maps 1 to the top bundle and 2 to the second. Every other value, including 0, negative
     * numbers and 3 or more, returns the third bundle, so no level is rejected.
     */
    public ForHierarchyLevel getForHierarchyLevel(int nestingLevel) {

        switch (nestingLevel) {

        case TOP_LEVEL:

            return topLevel;

        case FIRST_NESTING_LEVEL:

            return secondLevel;

        default:

            return thirdLevelAndBeyond;
        }
    }

    /**
     * Set once in the constructor. The three level bundles and the title font are guaranteed
     * non-null there, while backdropFont and forChart are not checked.
     */
    private final int highlightColor;
    private final int highlightColorGradientTop;
    private final int highlightColorGradientBottom;

    private final int widthMargin;
    private final int heightMargin;
    private final int cornerRadius;

    private final int labelValueSeparatorWidth;
    private final int labelValueSeparatorHeight;
    private final ForHierarchyLevel topLevel;
    private final ForHierarchyLevel secondLevel;
    private final ForHierarchyLevel thirdLevelAndBeyond;
    private final ForFont titleFont;
    private final ForFont backdropFont;
    private final ForChart forChart;

    private final int densityIndex;
}
