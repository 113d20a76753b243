/*
 * Shows a drop-down value field holding a list of option labels and one selected index, where -1
 * means no selection. Setters fit the index to the current options, fire a value-changed event
 * when the value changes, and ask any on-screen component to re-measure. Once on screen, the inner
 * component owns a platform enum widget. Pointer select opens its options dialog at the last
 * laid-out value bounds, and the chosen index comes back through a listener into the same setter.
 * Key select steps to the next option.
 */
package com.raltelin.up.ua.common.widget.hl;

import com.raltelin.up.ua.common.platform.Toolkit;
import com.raltelin.up.ua.common.platform.llui.UaGraphicsContext;
import com.raltelin.up.ua.common.platform.llui.UaLlUiPlatform;
import com.raltelin.up.ua.common.util.geometry.Rect;
import com.raltelin.up.ua.common.widget.ml.ContainerUaMlWidget;
import com.raltelin.up.ua.common.widget.ml.EnumUaMlWidget;
import com.raltelin.up.ua.common.widget.theme.UaTheme;
import com.raltelin.up.ua.common.widget.theme.UaThemeAttrs;
import com.raltelin.util.j2me.J2meArrayUtils;

/**
 * The "Enum" widget is a LeafLabeledUaWidget.
 */
public final class EnumUaHlWidget extends ButtonValueUaHlWidget
        implements PossiblyDisabledUaHlWidget {
    
    private final Toolkit.EnumWidgetSpec spec;
    private String[] optionLabels;
    /**
     * Index into optionLabels, or -1 only when there is no selection; normalizeSelectionIndex and
     * setOptions keep it in range.
     */
    private int selectionIndex;
    private String label;
    private boolean isEnabled;
    private final boolean hasVerticalPadding;
    
    /**
     * Set by setOnScreen and cleared by setOffScreenImpl; while it is null, the setters skip the
     * re-measure step.
     */
    private EnumOnScreenComponent onScreenComponentIfAny;
    
    public EnumUaHlWidget(Toolkit.EnumWidgetSpec spec, UaTheme uaTheme, boolean hasVerticalPadding) {
        super(spec, uaTheme, hasVerticalPadding);
        this.hasVerticalPadding = hasVerticalPadding;
        this.spec = spec;
        final String[] initOptionLabels = spec.getInitialItems();
        // A null item list becomes an empty array, so later code can read its length without a
        // null check.
        optionLabels = (initOptionLabels != null) ? initOptionLabels : new String[0];
        // The default value is clamped rather than read as no selection: with three options, -1
        // becomes 0 and 7 becomes 2, and only an empty list yields -1.
        selectionIndex = normalizeSelectionIndex(spec.getDefaultValue(), false);
        label = getLabelIfNonEmpty();
        isEnabled = true;
    }

    public int getSelectedOptionIndexIfAny() {
        return selectionIndex;
    }

    public void setSelectedOptionIndex(int newSelectionIndex) {
        // Here a negative index clears the selection, while an index past the end still clamps to
        // the last option.
        newSelectionIndex = normalizeSelectionIndex(newSelectionIndex, true);
        if (selectionIndex != newSelectionIndex) {
            selectionIndex = newSelectionIndex;
            fireLeafLabeledValueChangedEvent();
            if (onScreenComponentIfAny != null) {
                // The button label, and so the preferred width, depends on the selection, so the
                // component must re-measure.
                onScreenComponentIfAny.boundsChanged();
            }
        }
    }
    
    public void setOptions(String[] newOptionLabels) {
        if (newOptionLabels == null) {
            newOptionLabels = new String[0];
        }
        // Equal content returns early, so no event fires and the selection is untouched.
        if (J2meArrayUtils.equals(optionLabels, newOptionLabels)) {
            return;
        }
        final int newSelIdx;
        // Chooses the index to keep: none for an empty list, the first when nothing was selected,
        // the same index when it still fits, else the last; e.g. index 4 with three new options
        // becomes 2.
        if (newOptionLabels.length <= 0) {
            newSelIdx = -1;
        } else if (selectionIndex < 0) {
            newSelIdx = 0;
        } else if (selectionIndex < newOptionLabels.length) {
            newSelIdx = selectionIndex;
        } else {
            newSelIdx = newOptionLabels.length - 1;
        }
        optionLabels = newOptionLabels;
        selectionIndex = newSelIdx;
        // Fires even when the index is unchanged, since the label at that index may differ.
        fireLeafLabeledValueChangedEvent();
        final EnumOnScreenComponent osc = getEnumOnScreenComponentIfAnyImpl();
        if (osc != null) {
            osc.boundsChanged();
        }
    }
    
    /** The new label shows beside the value and as the prompt of the options dialog. */
    public void setLabel(String newLabel) {
        label = newLabel;
        super.setLabel(newLabel);
        if (onScreenComponentIfAny != null) {
            onScreenComponentIfAny.boundsChanged();
        }
    }

    public void setEnablement(boolean isEnabled) {
        if (this.isEnabled != isEnabled) {
            this.isEnabled = isEnabled;
            if (onScreenComponentIfAny != null) {
                onScreenComponentIfAny.setEnablement(isEnabled);
            }
        }
    }
    
    protected String getButtonLabel() {
        // With no selection, or a null entry at the index, the result falls back to the
        // placeholder text.
        String result = 
            (selectionIndex >= 0) && (optionLabels != null) ? optionLabels[selectionIndex] : null;
        if (result == null) {
            // TODO: pick up the text below from resources
            result = "No Selection";
        }
        return result;
    }
    
    LeafLabeledOnScreenComponent getLeafLabeledOnScreenComponentIfAny() {
        return getEnumOnScreenComponentIfAnyImpl();
    }
    
    protected Toolkit.WidgetSpec getWidgetSpec() {
        return spec;
    }
    
    protected boolean getEnablement() {
        return isEnabled;
    }
    
    protected WidgetOnScreenComponent setOnScreen(ContainerUaMlWidget parent) {
        onScreenComponentIfAny = new EnumOnScreenComponent(parent);
        return onScreenComponentIfAny;
    }
    
    private EnumOnScreenComponent getEnumOnScreenComponentIfAnyImpl() {
        return onScreenComponentIfAny;
    }
    
    private UaThemeAttrs.ForDropDown getDropDownAttrs() {
        // The theme attributes depend on how deeply this widget is nested in round containers.
        return getUaTheme().getAttrs().getForEnumField(AbstractUaHlWidget.getNestingLevelInRoundContainers(this))
                .getDropDownAttrs();
    }
    
    /** @param attemptToPreserveValueIfNoSelection whether a negative index means "no selection"
     * instead of being clamped to the first option */
    private int normalizeSelectionIndex(int newSelectionIndex, 
            boolean attemptToPreserveValueIfNoSelection) {
        // An empty list always yields -1; otherwise out-of-range values clamp, e.g. with three
        // options 5 becomes 2, and -2 becomes 0 unless the flag keeps it at -1.
        if (optionLabels.length <= 0
                || (attemptToPreserveValueIfNoSelection && newSelectionIndex < 0) ) {
            newSelectionIndex = -1;
        } else if (newSelectionIndex >= optionLabels.length) {
            newSelectionIndex = optionLabels.length - 1;
        } else if (newSelectionIndex < 0) {
            newSelectionIndex = 0;
        }
        return newSelectionIndex;
    }
    
    private final class EnumOnScreenComponent extends ButtonValueOnScreenComponent {
        private final EnumUaMlWidget enumMlWidget;
        private int valueX;
        private int valueY;
        private int valueWidth;
        private int valueHeight;
        private final ContainerUaMlWidget parent;
        
        EnumOnScreenComponent(ContainerUaMlWidget parent) {
            super(parent, new EnumUaHlWidget.EnumRenderer());
            this.parent = parent;
            // Creates the platform enum widget once per on-screen lifetime; setOffScreenImpl
            // deletes it.
            enumMlWidget = getWidgetContainer().addEnumWidget();
        }
        
        @Override
        public void onPointerSelect() {
            // Pushes the current state into the platform widget on each open, so the dialog
            // reflects any options, selection or label set since the last open.
            enumMlWidget.setOptions(optionLabels);
            enumMlWidget.setSelectedOptionIndex(selectionIndex);
            enumMlWidget.setPrompt(label);
            enumMlWidget.setSelectionChangeListener(new ChangeListener());
            // Uses the bounds saved by layoutMlWidgetsIfAny, so a layout must have run first for
            // the dialog to sit at the value.
            enumMlWidget.setFrame(valueX, valueY, valueWidth, valueHeight);
            enumMlWidget.showDialog();
        }
        
        /** select next item on "select" key press */
        @Override
        public void onKeySelect() {
            // Wraps past the last option to the first; with no selection -1 becomes 0, and with no
            // options the setter turns 0 back into -1, so nothing changes.
            int index = getSelectedOptionIndexIfAny() + 1;
            if (index >= optionLabels.length) {
                index = 0;
            }
            setSelectedOptionIndex(index);
        }
        
        protected int getPreferredWidthOfValueView(LabelLayout labelLayout, int availableWidth) {
            final int maxWidth = availableWidth;
            // Measures the text actually shown, including the fallback text, then caps it at the
            // width offered.
            final int width = getDropDownAttrs().computeWidth(getButtonLabel());
            return Math.min(width, maxWidth);
        }
        
        protected void getPreferredSizeOfValueView(Rect.Dimensions outSize, LabelLayout labelLayout, 
                int availableWidth, int availableHeight) {
            outSize.setWidth(getPreferredWidthOfValueView(labelLayout, availableWidth));
            outSize.setHeight(getDropDownAttrs().computeHeight(hasVerticalPadding));
        }
        
        protected void setOffScreenImpl() {
            // Removes the platform widget and drops the reference, so setters stop requesting
            // re-measures until setOnScreen runs again.
            parent.deleteChildWidget(enumMlWidget);
            onScreenComponentIfAny = null;
        }
        
        protected void layoutMlWidgetsIfAny(int x, int y, int width, int height) {
            // Only records the value area; the platform widget is framed later, when the dialog
            // opens.
            this.valueX = x;
            this.valueY = y;
            this.valueWidth = width;
            this.valueHeight = height;
        }
    }
    
    private final class EnumRenderer implements UaLlUiPlatform.Painter {

        EnumRenderer() { }
        
        public void paint(UaGraphicsContext g, int x, int y, int w, int h) {
            if (getIsVisible()) {
                final String selectedString = getButtonLabel();
                final UaThemeAttrs.ForDropDown attrs = getDropDownAttrs();
                final EnumOnScreenComponent enumOnScreenComponent = getEnumOnScreenComponentIfAnyImpl();
                // Reads focus and pressed state from the on-screen component, so painting needs
                // that component to exist; the drawn size comes from the graphics context.
                getUaTheme().getRenderer().drawDropDown(g, attrs,
                        g.getWidth(), g.getHeight(),
                        selectedString, enumOnScreenComponent.getHasFocus(),
                        enumOnScreenComponent.getIsDown(), !isEnabled, hasVerticalPadding);
            }
        }
    }
    
    private final class ChangeListener implements EnumUaMlWidget.SelectionChangeListener {

        ChangeListener() { }
        
        public void handleSelection(int newIndex) {
            // Goes through the public setter, so a dialog choice is normalized and fires the same
            // event and re-measure as a change made in code.
            setSelectedOptionIndex(newIndex);
        }
    }
}
