/*
 * Shared base for editable text widgets: each subclass owns its text through getText and setText
 * and configures the field in setupTextField. This class handles enablement, menu actions and the
 * on-screen component. setOnScreen builds an EditableTextOnScreenComponent, which adds a text
 * field, fills it from getText and wires listeners to it. User edits come back through
 * TextChangeListener, which calls setText with updateInternal false. setText(String) passes true
 * so textChanged writes the text into the field. The component reference is null while off screen,
 * and setOffScreenImpl clears it, so each use of it is null-checked.
 */
package com.raltelin.up.ua.common.widget.hl;

import com.raltelin.up.ua.common.action.Action;
import com.raltelin.up.ua.common.action.UaMenuActionList;
import com.raltelin.up.ua.common.platform.Toolkit;
import com.raltelin.up.ua.common.platform.llui.UaInputMechanism;
import com.raltelin.up.ua.common.util.geometry.Rect;
import com.raltelin.up.ua.common.widget.ml.ContainerUaMlWidget;
import com.raltelin.up.ua.common.widget.ml.TextUaMlWidget;
import com.raltelin.up.ua.common.widget.ml.UaMlInputUtils;
import com.raltelin.up.ua.common.widget.theme.UaTheme;
import com.raltelin.up.ua.common.widget.theme.UaThemeAttrs;
import com.raltelin.util.ObjectUtil;

/**
 * A base class for Hl widgets that are similar to
 * {@link EditableStringUaHlWidget} because they allow for editing of
 * text via a {@link com.raltelin.up.ua.common.widget.ml.TextUaMlWidget}.<p>
 */
abstract class EditableTextUaHlWidget extends TextUaHlWidget
        implements PossiblyDisabledUaHlWidget
{
    private boolean isEnabled;
    private final UaThemeAttrs.ForTextField textFieldAttrs;

    EditableTextUaHlWidget(Toolkit.TextWidgetSpec spec,
                           UaTheme uaTheme,
                           boolean includeColonIfNotEditable)
    {
        // The third argument is true exactly when the spec has an input-reading action.
        super(spec, uaTheme,
              spec.getInputReadingActionIfAny() != null,
              includeColonIfNotEditable);
        this.spec = spec;
        isEnabled = spec.getIsEditable();
        // Field attributes are chosen by this widget's nesting depth in round containers, looked
        // up once here.
        textFieldAttrs =
                uaTheme.getAttrs().getForTextField
                (getNestingLevelInRoundContainers(this));
    }

    public abstract String getText();
    public abstract void setText(String text,
                                 boolean updateInternal);

    public final void setText(String text)
    {
        // Passes true because a programmatic change must also be copied into the visible field.
        setText(text, true);
    }

    public final void setEnablement(boolean isEnabled)
    {
        // Only a real change is applied; when off screen, the stored value is used once the
        // component is built.
        if (this.isEnabled != isEnabled) {
            this.isEnabled = isEnabled;
            if (onScreenComponentIfAny != null) {
                onScreenComponentIfAny.setEnablement(isEnabled);
            }
        }
    }

    private EditableTextOnScreenComponent onScreenComponentIfAny;
    private Toolkit.TextWidgetSpec spec;

    public final void addActionsToList(UaMenuActionList actionList,
                                       UaHlWidget descendantWithFocus)
    {
        // The menu gets the action provider's actions first, followed by the spec's input-reading
        // action if there is one.
        getActionProvider().addActionsToList(actionList, descendantWithFocus);
        if (spec.getInputReadingActionIfAny() != null) {
            actionList.add(spec.getInputReadingActionIfAny());
        }
    }

    public final boolean executeDefaultAction()
    {
        return getActionProvider().executeDefaultAction();
    }

    protected final void textChanged(boolean updateInternal)
    {
        // The event fires even while off screen. When on screen, the field is refreshed only if
        // updateInternal is true, and bounds are always recomputed because new text can change the
        // preferred size.
        fireLeafLabeledValueChangedEvent();
        if (onScreenComponentIfAny != null) {
            if (updateInternal) {
                onScreenComponentIfAny.updateText();
            }
            onScreenComponentIfAny.boundsChanged();
        }
    }

    final void setHasFocus(boolean hasFocus)
    {
        // don't need to do anything
    }

    abstract void setupTextField(TextUaMlWidget textField);

    final LeafLabeledOnScreenComponent getLeafLabeledOnScreenComponentIfAny()
    {
        return onScreenComponentIfAny;
    }

    protected final boolean getEnablement()
    {
        return isEnabled;
    }

    protected final WidgetOnScreenComponent setOnScreen(ContainerUaMlWidget parent)
    {
        // Each call replaces any earlier component reference with the new one.
        onScreenComponentIfAny = new EditableTextOnScreenComponent(parent);
        return onScreenComponentIfAny;
    }

    final class EditableTextOnScreenComponent
            extends LeafLabeledUaHlWidget.LeafLabeledOnScreenComponent
    {
        final EditableTextUaHlWidget outerWidget
                = EditableTextUaHlWidget.this;

        private final ContainerUaMlWidget parent;

        private final TextUaMlWidget textField;

        EditableTextOnScreenComponent(ContainerUaMlWidget parent)
        {
            super(parent, null);
            this.parent = parent;
            textField = getWidgetContainer().addTextWidget();
            // The change listener is attached before the initial text is set, and the subclass
            // configures the field before the theme font is applied.
            textField.setChangeListener(new TextChangeListener());
            textField.setText(EditableTextUaHlWidget.this.getText());
            EditableTextUaHlWidget.this.setupTextField(textField);
            textField.setFont(textFieldAttrs.getValueFont());
            // Five-way selection and arrow input on the field is forwarded to the Ml widget, so
            // focus can move on to neighbouring widgets.
            textField.setFiveWayNavInputListenerIfAny
                    (new UaInputMechanism.FiveWayNavInput.Listener() {
                        public void handleSelection()
                        {
                            getMlWidget().handleSelection();
                        }

                        public void handleNavigation(int amountDown,
                                                     int amountRight)
                        {
                            getMlWidget().
                                    navigateFocus(amountDown, amountRight);
                        }
                    });
            textField.setFocusRequestListener(new TextUaMlWidget
                                                  .FocusRequestListener() {
                public void focusRequest()
                {
                    requestFocus();
                }
            });

            getMlWidget().setOnFocusOrSelectionHandler
                    (new FocusAndSelectionHandlerImpl());
            // Uses the current enablement, so changes made while off screen take effect here.
            getMlWidget().setEnablement(EditableTextUaHlWidget.this.isEnabled);
        }

        public void setVisible(boolean isVisible)
        {
            textField.setVisible(isVisible);
        }

        public void updateText()
        {
            textField.setText(outerWidget.getText());
        }

        protected int getPreferredWidthOfValueView(LabelLayout labelLayout,
                                                   int availableWidth)
        {
            final int widthMargin =
                    outerWidget.getUaTheme().getAttrs().getWidthMargin();
            final int prefWidth =
                    textField.getTextWidthOfWidestLine();
            final int availableWidthOnLastLineOfLabel =
                    availableWidth
                    - labelLayout.getWidthOfLastLineOfText()
                    - outerWidget.getUaTheme()
                            .getAttrs().getLabelValueSeparatorWidth()
                    - widthMargin
                    - labelLayout.getControlsWidth();
            return (((availableWidthOnLastLineOfLabel > 100)
                    && (prefWidth <= availableWidthOnLastLineOfLabel))
                    ? availableWidthOnLastLineOfLabel
                    : (availableWidth
                        - widthMargin * 2));
        }

        protected void getPreferredSizeOfValueView(Rect.Dimensions outSize,
                                                   LabelLayout labelLayout,
                                                   int availableWidth,
                                                   int availableHeight)
        {
            final int prefWidth =
                    getPreferredWidthOfValueView(labelLayout,
                                                 availableWidth);
            outSize.setWidth(prefWidth);
            final int heightMargin =
                    outerWidget.getUaTheme().getAttrs().getHeightMargin();
            // Height is the text's height when wrapped at the chosen width, capped by the space
            // left after the label height and two height margins.
            outSize.setHeight(Math.min(textField
                                               .getTotalHeightOfLinesOfText(
                                               prefWidth),
                                       availableHeight
                                       - labelLayout.getTotalHeight()
                                       - heightMargin * 2));
        }

        protected void setOffScreenImpl()
        {
            // Drops field focus, then clears the outer reference so later textChanged and
            // setEnablement calls skip this component.
            textField.onFocus(false);
            outerWidget.onScreenComponentIfAny = null;
        }

        protected void setHasFocus(boolean hasFocus)
        {
            textField.onFocus(hasFocus);
        }

        protected final void requestFocus()
        {
            getMlWidget().requestFocus();
        }


        protected final int[] getScrollPostionsIfAny(int viewPortHeight)
        {
            // Passes the whole viewport range, from 0 to viewPortHeight.
            return getScrollPostionsIfAny(viewPortHeight, 0, viewPortHeight);
        }

        protected void layoutMlWidgetsIfAny(int x,
                                            int y,
                                            int width,
                                            int height)
        {
            // Visibility is re-synced from the outer widget on every layout pass.
            textField.setVisible(outerWidget.getIsVisible());
            textField.setFrame(x, y, width, height);
        }

        protected int getPreferredHeight(LabelLayout labelLayout,
                                         int availableWidth,
                                         int availableHeight)
        {
            // Uses the theme's label-value separator height as the gap.
            return getPreferredHeight
                    (labelLayout, availableWidth, availableHeight,
                     outerWidget.getUaTheme().getAttrs()
                    .getLabelValueSeparatorHeight());
        }

        void accept(LeafLabeledOnScreenComponentVisitor visitor)
        {
            visitor.visit(this);
        }

        private final class FocusAndSelectionHandlerImpl
                implements UaMlInputUtils.FocusAndSelectionHandler
        {
            final EditableTextOnScreenComponent onScreenComponent
                    = EditableTextOnScreenComponent.this;


            private FocusAndSelectionHandlerImpl()
            {
            }

            public boolean acceptsFocus()
            {
                // A disabled widget refuses focus.
                return onScreenComponent.outerWidget.isEnabled;
            }

            public void onFocus(boolean hasFocus,
                                boolean isNavDown)
            {
                // On gaining focus, the outer widget is registered as the root's focus widget when
                // a root is found, and then scrolled into view. The field is told of the focus
                // change in both cases.
                if (hasFocus) {
                    PossiblyScrollingContainerUaHlWidget.RootContainer root =
                            AbstractUaHlWidget
                                    .getRootIfAnyFromParentContainer(
                                            onScreenComponent.outerWidget);
                    if (root != null) {
                        root.setFocusWidgetIfAny
                                (onScreenComponent.outerWidget);
                    }
                    onScreenComponent.getMlWidget().scrollToView();
                }
                onScreenComponent.textField.onFocus(hasFocus);
            }

            public void onSelection()
            {
                onScreenComponent.textField.onSelection();
            }

            public int[] getScrollPostionsIfAny(int viewPortHeight)
            {
                return onScreenComponent
                        .getScrollPostionsIfAny(viewPortHeight);
            }

            public int navigateHorizontally(int amount)
            {
                // Horizontal navigation is handled by the field, and its return value is passed
                // back unchanged.
                return onScreenComponent
                        .textField.navigateHorizontally(amount);
            }

        }
    }

    private final class TextChangeListener implements TextUaMlWidget
            .ChangeListener
    {

        final EditableTextUaHlWidget outerWidget
                = EditableTextUaHlWidget.this;


        private TextChangeListener()
        {
        }

        public void handleChange(String text)
        {
            // User edits are stored with updateInternal false because the field already shows this
            // text. Emptying the field also runs the input-reading action, if one exists.
            if (!ObjectUtil.refEquals(outerWidget.getText(), text)) {
                outerWidget.setText(text, false);
                if (text.length() == 0) {
                    Action inputReadingACtion =
                            outerWidget.spec.getInputReadingActionIfAny();
                    if (inputReadingACtion != null) {
                        inputReadingACtion.execute();
                    }
                }
            }
        }

        public void handleFocusChange(boolean hasFocus)
        {
            // Giving focus to an empty field likewise runs the input-reading action.
            if (hasFocus && (outerWidget.getText().length() == 0)) {
                Action inputReadingACtion =
                        outerWidget.spec.getInputReadingActionIfAny();
                if (inputReadingACtion != null) {
                    inputReadingACtion.execute();
                }
            }
        }
    }
}
