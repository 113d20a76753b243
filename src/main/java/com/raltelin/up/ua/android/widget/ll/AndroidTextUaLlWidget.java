package com.raltelin.up.ua.android.widget.ll;

import android.content.Context;
import android.graphics.Rect;
import android.text.Editable;
import android.text.InputFilter;
import android.text.InputType;
import android.text.TextWatcher;
import android.text.method.DigitsKeyListener;
import android.text.method.TextKeyListener;
import android.util.TypedValue;
import android.view.GestureDetector;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import com.raltelin.up.ua.common.platform.Platform;
import com.raltelin.up.ua.common.platform.llui.UaInputMechanism;
import com.raltelin.up.ua.common.widget.ll.TextUaLlWidget;
import com.raltelin.up.ua.common.widget.theme.UaThemeAttrs;

/**
 * A text widget for Android.
 * 
 */
public final class AndroidTextUaLlWidget implements TextUaLlWidget, AndroidUaLlWidget {

    private UaInputMechanism.FiveWayNavInput.Listener fiveWayNavInputListenerIfAny;
    private EditText textView;
    private ChangeListener textChangedListener;
    private boolean hasFocus;
    /** Set while clearFocus runs: Android since 4.x gives focus back to the window's first focusable view, often this one. */
    private boolean isClearingFocus;
    private FocusRequestListener focusRequestListener;

    public AndroidTextUaLlWidget(Context context) {
        /*
         * We need to pass in a wrapper to the system since the EditText does not forward keyboard navigation events
         * when no text is visible within the view.
         */
        textView = new EditTextWrapper(context);

        // Starts with the plain text key listener; setIsNumeric switches between this one and a
        // digits-only listener.
        textView.setKeyListener(TextKeyListener.getInstance());

        // ZenProtect Data loss protection enabled
        if (Platform.getInstance().getManagedDeviceContext().getIsDataLossProtectionEnabled()) {
            // When data-loss protection is on, clipboard and selection gestures are blocked for
            // the whole life of this field. Nothing in this class turns them back on.
            preventCutCopyPaste(textView);
        }
    }

    /**
     * {@inheritDoc}
     */
    public View getAndroidView() {
        return this.textView;
    }

    /**
     * {@inheritDoc}
     */
    public boolean getIsSingleLine() {
        // Single-line means the multi-line flag is clear. setIsSingleLine changes only that bit
        // and keeps the other input type bits.
        return (this.textView.getInputType() & InputType.TYPE_TEXT_FLAG_MULTI_LINE) == 0;
    }

    /**
     * {@inheritDoc}
     */
    public void setChangeListener(ChangeListener changeListener) {
        this.textChangedListener = changeListener;
        this.textView.addTextChangedListener(new TextChangeListener());
    }

    public void setFiveWayNavInputListenerIfAny(UaInputMechanism.FiveWayNavInput.Listener fiveWayNavInputListenerIfAny) {
        this.fiveWayNavInputListenerIfAny = fiveWayNavInputListenerIfAny;
    }

    public void setFocusRequestListener(FocusRequestListener focusRequestListener) {
        this.focusRequestListener = focusRequestListener;
    }

    /**
     * Marks an area within this View as invalid.
     * 
     * @param x
     *        The X coordinate of the top left corner of the invalid area, relative to this View
     * @param y
     *        The Y coordinate of the top left corner of the invalid area, relative to this View
     * @param width
     *        The width of the invalid area
     * @param height
     *        The height of the invalid area.
     */
    public void invalidate(int x, int y, int width, int height) {
        // Turns width and height into the right and bottom edges the View API expects. For
        // example, (10, 20, 30, 5) invalidates x 10..40 and y 20..25.
        this.textView.invalidate(x, y, x + width, y + height);
    }

    /**
     * {@inheritDoc}
     */
    public void setFrame(int x, int y, int width, int height) {
        // Adjust position for the border; the border seems to overlay the top and
        // bottom of the text. Only applied if the top padding and the bottom padding differ
        // as the bottom seems to grow as the text contracts, effectively overlapping the border.
        long offsetY = Math.abs(textView.getPaddingTop() - textView.getPaddingBottom()) / 2;
        // Example: top padding 12 and bottom padding 4 shift the frame down by 4 px, and equal
        // padding leaves y unchanged. The height is kept, so the bottom edge moves down by the
        // same amount.
        y += offsetY;

        this.textView.layout(x, y, x + width, y + height);
    }

    /**
     * {@inheritDoc}
     */
    public String getText() {
        CharSequence charSeq = this.textView.getText();
        // Both sizing methods below treat a null result as "no text" and return 0.
        if (charSeq == null) {
            return null;
        }
        return charSeq.toString();
    }

    /**
     * {@inheritDoc}
     */
    public void setText(String s) {
        this.textView.setText(s);
    }

    /**
     * {@inheritDoc}
     */
    public void setIsPassword(boolean isPassword) {
        int inputTypeFlags = this.textView.getInputType();
        // Setting the password variation replaces any other variation; clearing it clears only the
        // password bit. Every non-variation input type bit is kept.
        inputTypeFlags = isPassword ? (inputTypeFlags & ~InputType.TYPE_MASK_VARIATION)
                | InputType.TYPE_TEXT_VARIATION_PASSWORD : inputTypeFlags
                & (~InputType.TYPE_TEXT_VARIATION_PASSWORD);
        this.textView.setInputType(inputTypeFlags);
    }

    /**
     * {@inheritDoc}
     */
    public void disableAutomaticInput() {
        int inputTypeFlags = this.textView.getInputType();

        boolean isPassword = (inputTypeFlags & InputType.TYPE_TEXT_VARIATION_PASSWORD) != 0;

        // Replaces the whole input type, so a multi-line flag set earlier is dropped. Call
        // setIsSingleLine after this method if multi-line must survive.
        this.textView.setInputType(InputType.TYPE_CLASS_TEXT
                | (isPassword ? InputType.TYPE_TEXT_VARIATION_PASSWORD : InputType.TYPE_TEXT_VARIATION_EMAIL_ADDRESS));
    }

    /**
     * {@inheritDoc}
     */
    public void setIsSingleLine(boolean isSingleLine) {
        int inputTypeFlags = this.textView.getInputType();
        inputTypeFlags = isSingleLine ? inputTypeFlags & (~InputType.TYPE_TEXT_FLAG_MULTI_LINE) : inputTypeFlags
                | (InputType.TYPE_TEXT_FLAG_MULTI_LINE);
        this.textView.setInputType(inputTypeFlags);
    }

    /**
     * {@inheritDoc}
     */
    public void setMaxChars(int maxChars) {
        // A negative maxChars installs an empty filter array, which also removes any other filters
        // on the view. Zero allows no characters at all.
        InputFilter[] filters = new InputFilter[0];
        if (maxChars >= 0) {
            filters = new InputFilter[] { new InputFilter.LengthFilter(maxChars) };
        }

        this.textView.setFilters(filters);
    }

    /**
     * {@inheritDoc}
     */
    public void setFont(UaThemeAttrs.ForFont font) {
        // Forces the alpha byte to opaque, so a colour given as 0xRRGGBB is drawn fully visible.
        // For example, 0x336699 becomes 0xFF336699.
        this.textView.setTextColor(0xFF000000 | font.getColor());
        // TEXT SIZE IN TEXT VIEW IS IN PIXELS
        this.textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, font.getFont().getHeight());
    }

    /**
     * {@inheritDoc}
     */
    public void setIsNumeric(boolean isNumeric) {
        if (isNumeric) {
            // Signed, no decimal point: digits with an optional leading minus sign.
            this.textView.setKeyListener(new DigitsKeyListener(true, false));
        } else {
            this.textView.setKeyListener(TextKeyListener.getInstance());
        }
    }

    /**
     * {@inheritDoc}
     */
    public int navigateHorizontally(int horizontal) {
        // Moves the caret by up to |horizontal| characters, kept within 0..length, and returns the
        // part it could not use. Example: caret at 2 with horizontal -5 ends at 0 and returns -3,
        // so the caller can move on past the field.
        int charStart = this.textView.getSelectionStart();
        int length = this.textView.getText().length();
        // the motion is leftwards
        while (horizontal < 0 && charStart > 0) {
            charStart--;
            horizontal++;
        }
        // the motion is rightwards
        while (horizontal > 0 && charStart < length) {
            charStart++;
            horizontal--;
        }

        this.textView.setSelection(charStart);
        return horizontal;
    }

    /**
     * {@inheritDoc}
     */
    public void onFocus(boolean isFocused) {
        // hasFocus must be set before requestFocus. onFocusChanged in the wrapper then sees focus
        // given from this side and does not report it back as a request.
        this.hasFocus = isFocused;
        if (isFocused) {
            this.textView.requestFocus();
        } else {
            isClearingFocus = true;
            this.textView.clearFocus();
            isClearingFocus = false;
        }
    }

    /**
     * {@inheritDoc}
     */
    public void onSelection() {
        this.textView.setSelected(true);
    }

    /**
     * {@inheritDoc}
     */
    public void setEnablement(boolean isEnabled) {
        this.textView.setEnabled(isEnabled);
    }

    /**
     * {@inheritDoc}
     */
    public void setVisible(boolean isVisible) {
        // GONE, not INVISIBLE, so a hidden field takes no layout space.
        int newVisibility = isVisible ? View.VISIBLE : View.GONE;
        this.textView.setVisibility(newVisibility);
    }

    public void dispose() {
    }

    /**
     * Wrapper to respond to events that don't trigger the {@link View#onKeyDown(int, KeyEvent)} and
     * {@link View#onKeyUp(int, KeyEvent)} handlers
     */
    private class EditTextWrapper extends EditText {
        public EditTextWrapper(Context context) {
            super(context);
        }

        @Override
        public boolean onKeyDown(int keyCode, KeyEvent event) {
            switch (keyCode) {
            case KeyEvent.KEYCODE_DPAD_UP:
            case KeyEvent.KEYCODE_DPAD_DOWN:
            case KeyEvent.KEYCODE_DPAD_RIGHT:
            case KeyEvent.KEYCODE_DPAD_LEFT:
                return fiveWayNavInputListenerIfAny != null || super.onKeyDown(keyCode, event);
            default:
                return super.onKeyDown(keyCode, event);
            }
        }

        @Override
        public boolean onKeyUp(int keyCode, KeyEvent event) {
            // Arrows map to (rows, columns): up (-1, 0), down (1, 0), right (0, 1), left (0, -1).
            // Without a listener the key up goes to EditText.
            if (fiveWayNavInputListenerIfAny != null) {
                switch (keyCode) {
                case KeyEvent.KEYCODE_DPAD_UP:
                    fiveWayNavInputListenerIfAny.handleNavigation(-1, 0);
                    return true;
                case KeyEvent.KEYCODE_DPAD_DOWN:
                    fiveWayNavInputListenerIfAny.handleNavigation(1, 0);
                    return true;
                case KeyEvent.KEYCODE_DPAD_RIGHT:
                    fiveWayNavInputListenerIfAny.handleNavigation(0, 1);
                    return true;
                case KeyEvent.KEYCODE_DPAD_LEFT:
                    fiveWayNavInputListenerIfAny.handleNavigation(0, -1);
                    return true;
                }
            }
            return super.onKeyUp(keyCode, event);
        }

        @Override
        public void onFocusChanged(boolean focused, int direction, Rect previouslyFocusedRect) {
            // This is a work-around for 5-way navigation
            // changing focus.
            if (focused && !hasFocus && !isClearingFocus && focusRequestListener != null) {
                focusRequestListener.focusRequest();
            }
            super.onFocusChanged(focused, direction, previouslyFocusedRect);
        }
    }

    /**
     * Text change listener.
     */
    private final class TextChangeListener implements TextWatcher {
        public void afterTextChanged(Editable s) {
        }

        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        /**
         * Handles text changes by forwarding the new text to the change listener.
         */
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            // Forwards the full text after every edit, including edits made by setText, not only
            // the changed range.
            AndroidTextUaLlWidget.this.textChangedListener.handleChange(s.toString());
        }
    }

    /**
     * Gets the length of the longest line of text in this TextWidget, in pixels. If there are multiple lines that are
     * all of the same maximum length, one is chosen arbitrarily as the "widest" line.
     * 
     * @return The length of the longest line of text in the TextWidget, in pixels
     */
    public int getTextWidthOfWidestLine() {
        int maxWidth = 0;
        String text = this.getText();
        if (text != null) {
            // split drops trailing empty strings, so a trailing newline adds no line. Empty text
            // gives one line of width 0, and the result is just the horizontal padding.
            String[] lines = text.split("\n");
            float actualMaxWidth = 0;
            for (String line : lines) {
                float width = this.textView.getPaint().measureText(line);
                if (width > actualMaxWidth) {
                    actualMaxWidth = width;
                }
            }
            /*
             * Truncate to an integer, and add on horizontal padding.
             */
            maxWidth = (int) actualMaxWidth + this.textView.getPaddingLeft() + this.textView.getPaddingRight();
        }
        return maxWidth;
    }

    /**
     * Gets the total height (in pixels) of the number of lines that will wrap around the specified width.
     * 
     * @param maxLineWidth
     *        The width the TextWidget's text will wrap around
     * @return The height of the TextWidget's text
     */
    public int getTotalHeightOfLinesOfText(int maxLineWidth) {
        int lineHeight = 0;
        String text = this.getText();
        if (text != null) {
            int numLines;
            String[] lines = text.split("\n");
            // A single-line field counts as one line, whatever its newlines or width.
            if (getIsSingleLine()) {
                numLines = 1;
            } else {
                numLines = lines.length;
                for (String line : lines) {
                    float width = this.textView.getPaint().measureText(line);
                    if (width > maxLineWidth) {
                        // Each line wider than maxLineWidth adds floor(width / maxLineWidth)
                        // lines. For example, 250 px in 100 px adds 2, giving 3 lines for that
                        // line.
                        int numWrappedLines = (int) (width / maxLineWidth);
                        if (numWrappedLines > 0) {
                            numLines += numWrappedLines;
                        }
                    }
                }
            }

            // include padding
            lineHeight = (this.textView.getLineHeight() * numLines) + this.textView.getPaddingTop()
                    + this.textView.getPaddingBottom();
        }
        return lineHeight;
    }

    /**
     * Prevent ZenProtect clip board functions (CUT/COPY/PASTE)
     * 
     * @param textView
     */
    private void preventCutCopyPaste(TextView textView) {

        // Prevent long pressing for paste
        textView.setOnLongClickListener(new View.OnLongClickListener() {
            // Consuming the long click keeps the default selection and paste menu from opening.
            public boolean onLongClick(View v) {
                return true;
            }
        });

        // Prevent paste via ZenUI
        textView.setLongClickable(false);

        // Prevent suggestion and paste
        textView.setImeOptions(EditorInfo.IME_FLAG_NO_EXTRACT_UI);

        // Selection disabled
        final GestureDetector gestureDetector = new GestureDetector(new GestureDetector.SimpleOnGestureListener() {
            private long lastTapUpTime = 0;
            private boolean shouldSkip = false;

            @Override
            public boolean onDown(MotionEvent e) {
                // A down within the double-tap timeout of the last tap-up is consumed, so the
                // second tap never reaches EditText and cannot select a word. Other downs return
                // false and EditText handles them as usual.
                if (lastTapUpTime + ViewConfiguration.getDoubleTapTimeout() >= System.currentTimeMillis()) {
                    shouldSkip = true;
                } else {
                    shouldSkip = false;
                }
                return shouldSkip;
            }

            @Override
            public boolean onSingleTapUp(MotionEvent e) {
                lastTapUpTime = System.currentTimeMillis();
                return shouldSkip;
            }

            @Override
            public boolean onDoubleTap(MotionEvent e) {
                // Double taps are always consumed.
                return true;
            }
        });

        textView.setOnTouchListener(new View.OnTouchListener() {
            public boolean onTouch(View v, MotionEvent event) {
                return gestureDetector.onTouchEvent(event);
            }
        });
        textView.setTextIsSelectable(false);
    }
}
