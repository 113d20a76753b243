/*
 * Gathers, under one interface, a factory that turns widget specs into platform high-level
 * widgets, together with helper classes and the spec types it consumes. Callers either build a
 * spec themselves or go through Utils, which wraps a Toolkit, fills an anonymous or default spec
 * from plain arguments and hands it to the matching create method. When a container style includes
 * the round flag, a RoundContainerStyleProvider walks the parent chain to count enclosing round
 * containers and asks the toolkit's theme for attributes at that depth. The theme is read from the
 * toolkit each time a container is created, so round containers need setTheme to have been called
 * first.
 */
package com.raltelin.up.ua.common.platform;

import com.raltelin.up.ua.common.action.Action;
import com.raltelin.up.ua.common.app.CombosPanelUiModel;
import com.raltelin.up.ua.common.platform.llui.UaLlUiPlatform;
import com.raltelin.up.ua.common.widget.NativeActionCallback;
import com.raltelin.up.ua.common.widget.WebViewJsInterface;
import com.raltelin.up.ua.common.widget.hl.BooleanUaHlWidget;
import com.raltelin.up.ua.common.widget.hl.ButtonUaHlWidget;
import com.raltelin.up.ua.common.widget.hl.CalendarUaHlWidget;
import com.raltelin.up.ua.common.widget.hl.CanvasUaHlWidget;
import com.raltelin.up.ua.common.widget.hl.ContainerUaHlWidget;
import com.raltelin.up.ua.common.widget.hl.EnumUaHlWidget;
import com.raltelin.up.ua.common.widget.hl.ImageUaHlWidget;
import com.raltelin.up.ua.common.widget.hl.LabeledButtonUaHlWidget;
import com.raltelin.up.ua.common.widget.hl.TableUaHlWidget;
import com.raltelin.up.ua.common.widget.hl.TextUaHlWidget;
import com.raltelin.up.ua.common.widget.hl.UaHl2dWidget;
import com.raltelin.up.ua.common.widget.hl.UaHl3dWidget;
import com.raltelin.up.ua.common.widget.hl.UaHlWidget;
import com.raltelin.up.ua.common.widget.hl.WebViewUaHlWidget;
import com.raltelin.up.ua.common.widget.parser.MultiCombsWidgetAdapter;
import com.raltelin.up.ua.common.widget.table.UaTableModel;
import com.raltelin.up.ua.common.widget.theme.UaTheme;
import com.raltelin.up.ua.common.widget.theme.UaThemeAttrs;
import com.raltelin.up.uit.api.SpecialIoTypeModel;

/**
 * General toolkit for creating UI HL widgets and some other platform specific functionality.
 * Depending of current platform, Toolkit implementation can provide different widgets.
 */
public interface Toolkit {

    /** Returns current platform specific implementation of low level UI */
    UaLlUiPlatform getLowLevelUiPlatform();

    // Widget creation

    WebViewUaHlWidget createWebView(WebViewWidgetSpec webViewSpec);

    /**
     * Table widgets take a spec carrying the model, row actions and static actions;
     * Utils.createTable builds one whose label comes from the model.
     */
    TableUaHlWidget createTable(TableWidgetSpec tableWidgetSpec);

    /**
     * The date-time choice arrives twice, as this flag and through DateWidgetSpec.getIsDateTime;
     * which one an implementation honours is left to it.
     */
    CalendarUaHlWidget createCalendar(DateWidgetSpec calendarSpec, boolean isDateTime);

    ButtonUaHlWidget createButton(ButtonWidgetSpec buttonSpec);

    LabeledButtonUaHlWidget createLabeledButton(LabeledButtonWidgetSpec buttonSpec);

    ImageUaHlWidget createImage(ImageWidgetSpec imageSpec);

    BooleanUaHlWidget createCheckbox(BooleanWidgetSpec checkboxSpec);

    EnumUaHlWidget createEnum(EnumWidgetSpec enumSpec);

    /**
     * Integer and string fields share the text widget type; the int spec adds bounds and a default
     * int value.
     */
    TextUaHlWidget createInt(IntWidgetSpec intWidgetSpec);

    TextUaHlWidget createString(StringWidgetSpec stringWidgetSpec);

    /** Creates a container for widgets */
    ContainerUaHlWidget createContainer(ContainerWidgetSpec containerSpec);

    /**
     * Canvas takes the base WidgetSpec, so only label, editability and context actions reach it.
     */
    CanvasUaHlWidget createCanvasWidget(WidgetSpec canvasSpec);

    UaHl3dWidget createLl3d(Hl3dWidgetSpec canvasSpec);

    UaHl2dWidget createLl2d(Hl2dWidgetSpec canvasSpec);

    /**
     * Sets a theme to be used by this Toolkit instance to render UI.
     * Theme should be set before creating any widgets - typically
     * immediately after constructing Toolkit instance.
     */
    void setTheme(UaTheme theme);

    /** Returns theme for this instance, if it has been previously set */
    UaTheme getThemeIfSet();

    // Some utilities

    public final class Utils {

        /**
         * The toolkit that every helper forwards its built spec to; never null because of the
         * constructor check.
         */
        private final Toolkit toolkit;

        public Utils(Toolkit toolkit) {
            // Rejecting null here means no helper needs its own null check before calling the
            // toolkit.
            if (toolkit == null) {
                throw new IllegalArgumentException();
            }
            this.toolkit = toolkit;
        }

        /**
         * createContainer goes through this getter to reach the toolkit's theme.
         */
        public Toolkit getToolkit() {
            return this.toolkit;
        }

        /**
         * Builds a non-editable canvas spec; the label may be null, and the callback is returned
         * exactly as given, with no fallback to an empty provider.
         */
        public CanvasUaHlWidget createCanvasWidget(final NativeActionCallback actionCallback, final String labelIfAny) {
            return toolkit.createCanvasWidget(new WidgetSpec() {

                public boolean getIsEditable() {
                    return false;
                }

                public String getLabel() {
                    return labelIfAny;
                }

                public NativeActionCallback getContextActionProvider() {
                    return actionCallback;
                }
            });
        }

        /**
         * Every argument is captured by the anonymous spec and returned unchanged by each getter,
         * so the spec is fixed once created. Strings built this way never have an input reading
         * action and always offer no context actions.
         */
        public TextUaHlWidget createString(final String label, final boolean isEditable,
                final boolean isInteractive, final SpecialIoTypeModel.Barcode barcodeModelIfAny,
                final String defaultValue, final boolean isSingleLine, final boolean isPassword, final int maxChars,
                final boolean isDisableAutomaticInput) {
 
            return toolkit.createString(new StringWidgetSpec() {

                public String getLabel() {
                    return label;
                }

                public NativeActionCallback getContextActionProvider() {
                    return NativeActionCallback.FixedActionProvider.NO_ACTIONS;
                }

                public Action getInputReadingActionIfAny() {
                    return null;
                }

                public boolean getIsEditable() {
                    return isEditable;
                }

                public boolean getIsInteractive() {
                    return isInteractive;
                }

                public boolean getIsSingleLine() {
                    return isSingleLine;
                }

                public boolean getIsPassword() {
                    return isPassword;
                }

                public int getMaxChars() {
                    return maxChars;
                }

                public String getDefaultValue() {
                    return defaultValue;
                }

                public boolean getIsDisableAutomaticInput() {
                    return isDisableAutomaticInput;
                }
            });
        }

        /**
         * Same values as the overload above, plus an optional context action provider; when it is
         * null the getter substitutes NO_ACTIONS on every call, so the platform never receives
         * null.
         */
        public TextUaHlWidget createString(final String label, final boolean isEditable,
                final boolean isInteractive, final String defaultValue, final boolean isSingleLine,
                final boolean isPassword, final int maxChars, final boolean isDisableAutomaticInput, 
                final NativeActionCallback actionProviderIfAny) {

            return toolkit.createString(new StringWidgetSpec() {

                public String getLabel() {
                    return label;
                }

                public NativeActionCallback getContextActionProvider() {
                    return actionProviderIfAny != null ? actionProviderIfAny
                            : NativeActionCallback.FixedActionProvider.NO_ACTIONS;
                }

                public Action getInputReadingActionIfAny() {
                    return null;
                }

                public boolean getIsEditable() {
                    return isEditable;
                }

                public boolean getIsInteractive() {
                    return isInteractive;
                }

                public boolean getIsSingleLine() {
                    return isSingleLine;
                }

                public boolean getIsPassword() {
                    return isPassword;
                }

                public int getMaxChars() {
                    return maxChars;
                }

                public String getDefaultValue() {
                    return defaultValue;
                }

                public boolean getIsDisableAutomaticInput() {
                    return isDisableAutomaticInput;
                }
            });
        }

        /**
         * Shorthand with automatic input left enabled. Because a String defaultValue sits fifth,
         * the call resolves to the barcode overload, not the action-provider one, with null as the
         * barcode model.
         */
        public TextUaHlWidget createString(final String label, final boolean isEditable,
                final boolean isInteractive, final String defaultValue, final boolean isSingleLine,
                final boolean isPassword, final int maxChars) {
            return createString(label, isEditable, isInteractive, null, defaultValue, isSingleLine, isPassword,
                    maxChars, false);
        }

        public TextUaHlWidget createString(final String label, final boolean isEditable,
                final boolean isInteractive, final String defaultValue, final boolean isSingleLine,
                final boolean isPassword, final int maxChars, final boolean isDisableAutomaticInput) {
            // Resolves to the barcode overload like the shorter variant, passing null for the
            // barcode model and the caller's disable flag.
            return createString(label, isEditable, isInteractive, null, defaultValue, isSingleLine, isPassword,
                    maxChars, isDisableAutomaticInput);
        }

        /**
         * The optional input-reading action is handed to the spec as given, possibly null; context
         * actions are always empty.
         */
        public TextUaHlWidget createInt(final String label, final boolean isEditable,
                final boolean isInteractive, final Action inputReadingActionIfAny, final int defaultValue,
                final long minValue, final long maxValue) {

            // The char limit is the longer decimal rendering of the two bounds, minus sign
            // included. Example: min -100 and max 50 give lengths 4 and 2, so maxChars is 4; min 0
            // and max 99999 give 5.
            final int maxChars = Math.max(Long.toString(minValue).length(), Long.toString(maxValue).length());

            return toolkit.createInt(new IntWidgetSpec() {

                public String getLabel() {
                    return label;
                }

                public NativeActionCallback getContextActionProvider() {
                    return NativeActionCallback.FixedActionProvider.NO_ACTIONS;
                }

                public Action getInputReadingActionIfAny() {
                    return inputReadingActionIfAny;
                }

                public boolean getIsEditable() {
                    return isEditable;
                }

                public boolean getIsInteractive() {
                    return isInteractive;
                }

                public int getDefaultValue() {
                    return defaultValue;
                }

                public long getMaxValue() {
                    return maxValue;
                }

                public long getMinValue() {
                    return minValue;
                }

                public int getMaxChars() {
                    return maxChars;
                }
            });
        }

        public TextUaHlWidget createInt(final String label, final boolean isEditable,
                final boolean isInteractive, final int defaultValue, final long minValue, final long maxValue) {
            // Forwards with no input-reading action.
            return createInt(label, isEditable, isInteractive, null, defaultValue, minValue, maxValue);
        }

        /**
         * Checkbox spec with no context actions; the editable flag and default boolean pass
         * through unchanged.
         */
        public BooleanUaHlWidget createCheckBox(final String label, final boolean isEditable,
                final boolean defaultValue) {
            return toolkit.createCheckbox(new BooleanWidgetSpec() {

                public String getLabel() {
                    return label;
                }

                public NativeActionCallback getContextActionProvider() {
                    return NativeActionCallback.FixedActionProvider.NO_ACTIONS;
                }

                public boolean getIsEditable() {
                    return isEditable;
                }

                public boolean getDefaultValue() {
                    return defaultValue;
                }
            });
        }

        /**
         * The items array is returned by reference, not copied, so later changes the caller makes
         * to it are visible through the spec. The default index is passed through without any
         * check against the array length.
         */
        public EnumUaHlWidget createEnum(final String label, final boolean isEditable,
                final int defaultIndexIfAny, final String[] items) {
            return toolkit.createEnum(new EnumWidgetSpec() {

                public String getLabel() {
                    return label;
                }

                public NativeActionCallback getContextActionProvider() {
                    return NativeActionCallback.FixedActionProvider.NO_ACTIONS;
                }

                public boolean getIsEditable() {
                    return isEditable;
                }

                public int getDefaultValue() {
                    return defaultIndexIfAny;
                }

                public String[] getInitialItems() {
                    return items;
                }
            });
        }
        
        public ButtonUaHlWidget createButton(final String label, final Action buttonAction) {
            // Label and action are both mandatory; either one null fails with
            // IllegalArgumentException before the toolkit is involved.
            if (label == null || buttonAction == null) {
                throw new IllegalArgumentException();
            }
            return toolkit.createButton(new ButtonWidgetSpec() {

                public Action getButtonAction() {
                    return buttonAction;
                }

                public NativeActionCallback getContextActionProvider() {
                    // The button's own action doubles as its only context action; a new
                    // SingleActionProvider is built on every call to this getter.
                    return new NativeActionCallback.SingleActionProvider(buttonAction);
                }

                public boolean getIsEditable() {
                    return false;
                }

                public String getLabel() {
                    return label;
                }

            });
        }

        public LabeledButtonUaHlWidget createLabeledButton(final String label, final String buttonLabel, 
                final Action buttonAction) {
            // All three arguments are required. Unlike createButton, the context actions are empty
            // here, so the action is reachable only through getButtonAction.
            if (label == null || buttonAction == null || buttonLabel == null) {
                throw new IllegalArgumentException();
            }
            return toolkit.createLabeledButton(new LabeledButtonWidgetSpec() {

                public Action getButtonAction() {
                    return buttonAction;
                }

                public NativeActionCallback getContextActionProvider() {
                    return NativeActionCallback.FixedActionProvider.NO_ACTIONS;
                }

                public boolean getIsEditable() {
                    return false;
                }

                public String getLabel() {
                    return label;
                }

                public String getButtonLabel() {
                    return buttonLabel;
                }

            });
        }


        /**
         * Only the URL is required; a null JS interface is passed through as is. The spec always
         * reports the same fixed label and is never editable.
         */
        public WebViewUaHlWidget createWebView(final String url, final boolean isJavascriptEnabled,
                final WebViewJsInterface webViewJsInterface) {
            if (url == null) {
                throw new IllegalArgumentException();
            }

            return toolkit.createWebView(new WebViewWidgetSpec() {

                public String getLabel() {
                    return "WebView";
                }

                public String getUrl() {
                    return url;
                }

                public boolean getIsEditable() {
                    return false;
                }

                public boolean getIsJavascriptEnabled() {
                    return isJavascriptEnabled;
                }

                public WebViewJsInterface getWebViewJsInterface() {
                    return webViewJsInterface;
                }

                public NativeActionCallback getContextActionProvider() {
                    return NativeActionCallback.FixedActionProvider.NO_ACTIONS;
                }
            });
        }

        /**
         * Convenience overload that supplies no context actions.
         */
        public ContainerUaHlWidget createContainer(final ContainerUaHlWidget parentContainer, final String labelIfAny,
                final int style) {
            return createContainer(parentContainer, labelIfAny, style,
                    NativeActionCallback.FixedActionProvider.NO_ACTIONS);
        }

        /**
         * @param style One of ContainerWidgetSpec#STYLE_* flags
         */
        public ContainerUaHlWidget createContainer(final ContainerUaHlWidget parentContainer, final String labelIfAny,
                final int style, final NativeActionCallback contextActionProvider) {
            // The theme is fetched from the toolkit at this moment. With STYLE_ROUND set, a null
            // theme from getThemeIfSet or a null parent makes the provider constructor throw
            // IllegalArgumentException; without that bit the provider is null and the spec carries
            // no theme attributes.
            final UaThemeAttrs.ForContainer.Provider attrsProvider =
                    createThemeAttrsProvider(parentContainer, style, getToolkit().getThemeIfSet());
            // Uses the six-argument constructor, so this container is never a grid; it is also
            // never horizontal.
            final ContainerWidgetSpec contSpec =
                    new DefaultContainerSpec(labelIfAny, false, parentContainer, style, attrsProvider, contextActionProvider);
            return toolkit.createContainer(contSpec);
        }

        public ContainerUaHlWidget createGridContainer(final ContainerUaHlWidget parentContainer) {
            // Grid container: vertical, no separators, no theme provider; the null action provider
            // becomes NO_ACTIONS inside the constructor.
            final ContainerWidgetSpec gridContSpec =
                    new DefaultContainerSpec(null, false, true, parentContainer, ContainerWidgetSpec.STYLE_NO_SEPARATORS,
                            null, null);
            return toolkit.createContainer(gridContSpec);
        }

        public ContainerUaHlWidget createHorizontalContainerForButtons(final ContainerUaHlWidget parentContainer) {
            // Horizontal row with no separators, not a grid, no theme attributes, and context
            // actions defaulted to NO_ACTIONS by the constructor.
            return toolkit.createContainer(new DefaultContainerSpec(null, true, false, parentContainer, ContainerWidgetSpec.STYLE_NO_SEPARATORS,
                    null, null));
        }

        public TableUaHlWidget createTable( final NativeActionCallback actionProviderForTableIfAny,
                                            final NativeActionCallback actionProviderForRows,
                                            final com.raltelin.up.ua.common.action.Action [] staticActions,
                                            final UaTableModel tableModel) {
            // The label is captured from the model once, here, so the spec keeps returning this
            // value. A null tableModel fails at this line with NullPointerException.
            final String labelIfAny = tableModel.getTableLabel();

            TableWidgetSpec tableWidgetSpec = new TableWidgetSpec()
            {
                public String getLabel() {
                    return labelIfAny;
                }

                public boolean getIsEditable() {
                    return false;
                }

                public NativeActionCallback getContextActionProvider() {
                    // Table-level actions fall back to NO_ACTIONS, whereas the row provider below
                    // is returned as given, even when null.
                    return (actionProviderForTableIfAny != null) ? actionProviderForTableIfAny : NativeActionCallback.FixedActionProvider.NO_ACTIONS;
                }

                public UaTableModel getTableModel() {
                    return tableModel;
                }

                public NativeActionCallback getActionProviderForRows() {
                    return actionProviderForRows;
                }

                // The static actions array is returned by reference, not copied.
                public Action [] getStaticActions() {
                    return staticActions;
                }
            };
            TableUaHlWidget tableWidget = toolkit.createTable(tableWidgetSpec);

            return tableWidget;
        }

        public ContainerUaHlWidget createCombosPanel(ContainerUaHlWidget parentContainer,
                CombosPanelUiModel uiModel) {
            // The adapter receives this Utils rather than the raw toolkit, so it can use the
            // helpers above.
            return MultiCombsWidgetAdapter.create(this, parentContainer, uiModel);
        }

        /**
         * Round style is detected with a bit test, so STYLE_ROUND can be combined with other
         * flags; for example STYLE_ROUND | STYLE_SEPARATORS (0x0006) still yields a provider,
         * while any style without bit 0x0004 yields null.
         */
        public static UaThemeAttrs.ForContainer.Provider createThemeAttrsProvider(
                final ContainerUaHlWidget parentContainer, final int style, final UaTheme theme) {
            return (style & ContainerWidgetSpec.STYLE_ROUND) != 0 ? new RoundContainerStyleProvider(parentContainer,
                    theme) : null;
        }
    }

    /**
     * Provides styling elements for round containers, nested inside other round containers.
     */
    public static final class RoundContainerStyleProvider implements UaThemeAttrs.ForContainer.Provider {

        /**
         * Held so that getAttrs can measure nesting from the parent chain as it stands when
         * attributes are requested, not when the provider is built.
         */
        private final ContainerUaHlWidget parentContainer;
        private final UaTheme theme;

        public RoundContainerStyleProvider(final ContainerUaHlWidget parentContainer, final UaTheme theme) {
            if (parentContainer == null || theme == null) {
                throw new IllegalArgumentException();
            }
            this.parentContainer = parentContainer;
            this.theme = theme;
        }

        /**
         * Depth is recomputed on every call. The parent's level counts its round ancestors plus
         * one, and one more is added when the parent itself is round. Example: a round parent
         * whose own parent is round, with nothing above, gets 1 + 1 = 2, so attributes are taken
         * for level 3; a non-round parent with no round ancestors gives level 1.
         */
        public UaThemeAttrs.ForContainer getAttrs() {
            final boolean isParentRound = (parentContainer.getStyle() & ContainerWidgetSpec.STYLE_ROUND) != 0;
            final int nestingLevelOfParentInRoundRects = getNestingLevelInRoundContainers(parentContainer);
            final int levelForAttrs = isParentRound ? nestingLevelOfParentInRoundRects + 1 : nestingLevelOfParentInRoundRects;
            return theme.getAttrs().getForNestedContainer(levelForAttrs);
        }

        /**
         * Counts round containers strictly above the widget, following getParentContainerIfAny
         * until it returns null; the widget's own style is not checked. The loop ends only if the
         * parent chain has no cycle.
         */
        public static int getNestingLevelInRoundContainers(final UaHlWidget widget) {
            int numEnclosingRoundContainers = 0;
            ContainerUaHlWidget cur = widget.getParentContainerIfAny();
            while (cur != null) {
                if ((cur.getStyle() & ContainerWidgetSpec.STYLE_ROUND) != 0) {
                    numEnclosingRoundContainers++;
                }
                cur = cur.getParentContainerIfAny();
            }
            // The added one makes the result one-based: a widget with no round ancestors reports
            // 1, never 0.
            return numEnclosingRoundContainers + 1;
        }
    }


    // Various widget specs

    static interface WidgetSpec {

        /**
         * Every spec exposes these three values: label, editability and context actions.
         */
        String getLabel();

        boolean getIsEditable();

        NativeActionCallback getContextActionProvider();
    }

    static interface SimpleWidgetSpec extends WidgetSpec {
    }

    static interface ImageWidgetSpec extends SimpleWidgetSpec {
    }

    static interface CombosPanelWidgetSpec extends WidgetSpec {
        CombosPanelUiModel getModel();
    }

    static interface WebViewWidgetSpec extends WidgetSpec {
        String getUrl();

        boolean getIsJavascriptEnabled();

        WebViewJsInterface getWebViewJsInterface();
    }

    static interface TableWidgetSpec extends WidgetSpec {
        UaTableModel getTableModel();

        NativeActionCallback getActionProviderForRows();
        
        /** Actions added to all UaTable content */
        Action [] getStaticActions();
    }

    /**
     * Immutable container spec used by the Utils helpers; all fields are set once in the
     * constructor.
     */
    static final class DefaultContainerSpec implements ContainerWidgetSpec {

        private final String labelIfAny;
        private final boolean isHorizontal;
        private final boolean isGrid;
        private final ContainerUaHlWidget parentContainerIfAny;
        private final int style;
        private final UaThemeAttrs.ForContainer.Provider themeAttrsProvider;
        private final NativeActionCallback contextActionProvider;

        public DefaultContainerSpec(final String labelIfAny, final boolean isHorizontal,
                final ContainerUaHlWidget parentContainerIfAny, final int style,
                final UaThemeAttrs.ForContainer.Provider themeAttrsProviderIfRound,
                final NativeActionCallback contextActionProviderIfAny) {
            // The shorter constructor fixes isGrid to false.
            this(labelIfAny, isHorizontal, false, parentContainerIfAny, style, themeAttrsProviderIfRound,
                    contextActionProviderIfAny);
        }

        public DefaultContainerSpec(final String labelIfAny, final boolean isHorizontal, final boolean isGrid,
                final ContainerUaHlWidget parentContainerIfAny, final int style,
                final UaThemeAttrs.ForContainer.Provider themeAttrsProviderIfRound,
                final NativeActionCallback contextActionProviderIfAny) {
            this.labelIfAny = labelIfAny;
            this.isHorizontal = isHorizontal;
            this.isGrid = isGrid;
            this.parentContainerIfAny = parentContainerIfAny;
            this.style = style;
            this.themeAttrsProvider = themeAttrsProviderIfRound;
            // A null action provider is replaced here, so getContextActionProvider never returns
            // null.
            this.contextActionProvider =
                    contextActionProviderIfAny != null ? contextActionProviderIfAny
                            : NativeActionCallback.FixedActionProvider.NO_ACTIONS;
        }

        public static ContainerWidgetSpec createDefault() {
            // A vertical, non-grid, top-level container with separators, no label and no theme
            // attributes.
            return new DefaultContainerSpec(null, false, null, ContainerWidgetSpec.STYLE_SEPARATORS, null, null);
        }

        public boolean getIsHorizontal() {
            return isHorizontal;
        }

        public boolean getIsGrid() {
            return isGrid;
        }

        /** {@inheritDoc} */
        public int getStyle() {
            return style;
        }

        /** {@inheritDoc} */
        public int getNestingLevel() {
            // Depth is one more than the parent's, asked of the parent on each call; top-level
            // containers report 0. Example: a child of a top-level container reports 1 and its
            // child 2. This counts every container, unlike the round nesting level, which counts
            // only round ones and starts at 1.
            return parentContainerIfAny != null ? parentContainerIfAny.getNestingLevel() + 1 : 0;
        }

        public NativeActionCallback getContextActionProvider() {
            return contextActionProvider;
        }

        public boolean getIsEditable() {
            // Containers always report editable, while the other specs built by Utils are either
            // fixed non-editable or take the caller's flag.
            return true;
        }

        public String getLabel() {
            return labelIfAny;
        }

        public UaThemeAttrs.ForContainer.Provider getThemeAttrsProviderIfAny() {
            return themeAttrsProvider;
        }
    }

    static interface ContainerWidgetSpec extends WidgetSpec {

        /**
         * Interface fields are implicitly static and final; each flag is a distinct bit (1, 2, 4,
         * 8), so styles combine with | and are tested with &, as Utils and
         * RoundContainerStyleProvider do.
         */
        public final int STYLE_NO_SEPARATORS = 0x0001;
        public final int STYLE_SEPARATORS = 0x0002;
        public final int STYLE_ROUND = 0x0004;
        public final int STYLE_CENTER = 0x0008;

        /**
         * @return True if container is horizontal, false otherwise
         */
        boolean getIsHorizontal();

        /**
         * @return True if container is grid, false otherwise
         */
        boolean getIsGrid();

        int getStyle();

        int getNestingLevel();

        public UaThemeAttrs.ForContainer.Provider getThemeAttrsProviderIfAny();
    }

    static interface ChoiceWidgetSpec extends SimpleWidgetSpec {

        String[] getItemLabels();

        boolean getIsTabStyle();
    }

    static interface TextWidgetSpec extends SimpleWidgetSpec {

        /**
         * Action for interactive input from an external device. Can be null if there is no such action for given
         * widget
         */
        Action getInputReadingActionIfAny();

        boolean getIsInteractive();

        /**
         * For ints, Utils derives this from the digit length of the bounds; for strings, the
         * caller supplies it directly.
         */
        int getMaxChars();

    }

    static interface StringWidgetSpec extends TextWidgetSpec {

        String getDefaultValue();

        boolean getIsSingleLine();

        boolean getIsPassword();

        /**
         * @return true if automatically reading the input should be disabled
         */
        boolean getIsDisableAutomaticInput();

    }

    static interface IntWidgetSpec extends TextWidgetSpec {

        int getDefaultValue();

        /**
         * The bounds are long while the default value is int.
         */
        long getMaxValue();

        long getMinValue();

    }

    static interface DateWidgetSpec extends SimpleWidgetSpec {

        /**
         * The boxed return type lets this be null, as the IfAny suffix on the name implies.
         */
        Integer getDefaultOffsetInMinutesIfAny();

        boolean getIsDateTime();
    }

    static interface BooleanWidgetSpec extends SimpleWidgetSpec {

        boolean getDefaultValue();
    }

    static interface EnumWidgetSpec extends SimpleWidgetSpec {

        /**
         * Returns items which should be used as initial values
         */
        String[] getInitialItems();

        /**
         * Default value is position of default value inside array returned by getInitialItems().
         */
        int getDefaultValue();
    }

    static interface ButtonWidgetSpec extends WidgetSpec {

        /**
         * For plain buttons Utils also wraps this action as the single context action.
         */
        Action getButtonAction();
    }

    static interface LabeledButtonWidgetSpec extends WidgetSpec {

        Action getButtonAction();

        /**
         * A button caption kept separate from the widget label returned by getLabel.
         */
        String getButtonLabel();
    }

    static interface Hl2dWidgetSpec extends WidgetSpec {
    }

    static interface Hl3dWidgetSpec extends WidgetSpec {
    }

    /**
     * Callback for closing a frame.
     */
    public static interface FrameCloseHandler {
        /**
         * The only method; implementations decide what closing a frame involves.
         */
        void closeFrame();
    }
}
