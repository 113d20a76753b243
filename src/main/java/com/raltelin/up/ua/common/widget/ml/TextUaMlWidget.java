/*
 * Middle-level text entry field that forwards content, formatting, input options, focus and
 * navigation calls to a platform text widget created by the toolkit. Its own listener interfaces
 * are adapted onto the platform widget's listener types, so callers never handle the low-level
 * types. Because it extends the heavyweight base, frames, invalidation and disposal go to the same
 * platform widget through getLlWidget.
 */
package com.raltelin.up.ua.common.widget.ml;

import com.raltelin.up.ua.common.platform.ll.UaLlWidgetToolkit;
import com.raltelin.up.ua.common.platform.llui.UaInputMechanism;
import com.raltelin.up.ua.common.widget.ll.TextUaLlWidget;
import com.raltelin.up.ua.common.widget.ll.UaLlWidget;
import com.raltelin.up.ua.common.widget.theme.UaThemeAttrs;

public final class TextUaMlWidget extends HwUaMlWidget {
    private final TextUaLlWidget llTextWidget;

    TextUaMlWidget(final ContainerUaMlWidget parentContainer, final UaLlWidgetToolkit llWidgetToolkit, final FocusManager focusManager) {
        super(parentContainer, focusManager);

        this.llTextWidget = llWidgetToolkit.createText();
    }

    public String getText() {
        return llTextWidget.getText();
    }

    public int getTextWidthOfWidestLine() {
        return llTextWidget.getTextWidthOfWidestLine();
    }

    /**
     * The height is measured for the width passed in, not for the current frame width.
     */
    public int getTotalHeightOfLinesOfText(final int multiLineTextWidth) {
        return llTextWidget.getTotalHeightOfLinesOfText(multiLineTextWidth);
    }

    public boolean getIsSingleLine() {
        return this.llTextWidget.getIsSingleLine();
    }

    public void setText(final String text) {
        llTextWidget.setText(text);
    }

    public void setChangeListener(final ChangeListener l) {
        // A new adapter is made on each call; it forwards both content changes and focus changes
        // to the listener given.
        llTextWidget.setChangeListener(new TextUaLlWidget.ChangeListener() {
            public void handleChange(final String text) {
                l.handleChange(text);
            }

            @Override
            public void handleFocusChange(final boolean gainingFocus) {
                l.handleFocusChange(gainingFocus);
            }
        });
    }

    public void setIsPassword(final boolean isPassword) {
        llTextWidget.setIsPassword(isPassword);
    }

    public void setIsSingleLine(final boolean isSingleLine) {
        llTextWidget.setIsSingleLine(isSingleLine);
    }

    public void setMaxChars(final int maxChars) {
        llTextWidget.setMaxChars(maxChars);
    }

    public void setFont(final UaThemeAttrs.ForFont forFont) {
        llTextWidget.setFont(forFont);
    }

    public void setIsNumeric(final boolean isNumeric) {
        llTextWidget.setIsNumeric(isNumeric);
    }

    @Override
    public void setEnablement(final boolean isEnabled) {
        // Goes straight to the platform widget without calling the inherited setEnablement, so
        // setEnablementSub is not reached by this path.
        llTextWidget.setEnablement(isEnabled);
    }

    public void setVisible(final boolean isVisible) {
        llTextWidget.setVisible(isVisible);
    }

    public void setFiveWayNavInputListenerIfAny(final UaInputMechanism.FiveWayNavInput.Listener rootFiveWayListenerIfAny) {
        llTextWidget.setFiveWayNavInputListenerIfAny(rootFiveWayListenerIfAny);
    }

    public void setFocusRequestListener(final FocusRequestListener focusRequestListener) {
        // Adapter from the platform focus request interface to this class's own; the given
        // listener is captured when this method is called.
        final TextUaLlWidget.FocusRequestListener llFocusRequestListener = new TextUaLlWidget.FocusRequestListener() {
            public void focusRequest() {
                focusRequestListener.focusRequest();
            }
        };
        llTextWidget.setFocusRequestListener(llFocusRequestListener);
    }

    public void setIsDisableAutomaticInput(final boolean isDisabled) {
        // Only true acts; false leaves automatic input as it was.
        if (isDisabled) {
            llTextWidget.disableAutomaticInput();
        }
    }

    public void onFocus(final boolean gainingFocus) {
        llTextWidget.onFocus(gainingFocus);
    }

    public void onSelection() {
        llTextWidget.onSelection();
    }

    public int navigateHorizontally(final int heading) {
        // The result is whatever the platform widget returns for the heading; no mapping happens
        // here.
        return llTextWidget.navigateHorizontally(heading);
    }

    //
    // UaMlWidget method

    @Override
    public UaLlWidget getLlWidget() {
        return llTextWidget;
    }

    //
    // Interfaces

    public interface ChangeListener {
        public void handleChange(String newText);

        public void handleFocusChange(boolean gainingFocus);
    }

    /**
     * Implemented by callers and adapted onto the platform widget in setFocusRequestListener.
     */
    public interface FocusRequestListener {
        public void focusRequest();
    }
}
