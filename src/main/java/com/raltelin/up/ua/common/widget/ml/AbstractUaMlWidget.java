/*
 * Base class for mid-level widgets that stores a frame, an enabled flag, optional input handlers
 * and a per-widget animator. Focus, selection, navigation and scroll-to-view are all handed to the
 * FocusManager given at construction. Setting the frame or the enabled flag first stores the value
 * and then calls a subclass hook. Painting draws the internal canvas first and then calls
 * paintSub. For lightweight widgets, which paint in their parent's coordinates, the canvas draws
 * through an OffsetGraphicsContext that shifts each coordinate by the widget's position.
 * Subclasses supply setFrameSub, setEnablementSub, region invalidation and paintSub.
 */
package com.raltelin.up.ua.common.widget.ml;

import com.raltelin.up.ua.common.platform.llui.UaCanvas;
import com.raltelin.up.ua.common.platform.llui.UaGraphicsContext;
import com.raltelin.up.ua.common.platform.llui.UaInputMechanism;
import com.raltelin.up.ua.common.platform.llui.UaLlUiPlatform;
import com.raltelin.up.ua.common.util.ClassUtil;
import com.raltelin.up.ua.common.widget.hl.UaAnimator;

/**
 * A mid-level (portable) UI widget corresponding to a low-level (platform-specific)
 * UA UI widget.
 */
public abstract class AbstractUaMlWidget implements UaMlWidget {

    // ****************************************************************************************
    // Class properties:

    /**
     * The focus manager that handles focus, selection and navigation for this widget.
     */
    protected final FocusManager focusManager;

    /**
     * The parent of this mid-level widget, or <code>null</code> if there is none.
     */
    protected final ContainerUaMlWidget parentIfAny;

    /**
     * The frame of this widget as set by {@link #setFrame(int, int, int, int)}.
     */
    private int x, y, width, height;

    /**
     * Starts true in the constructor; getEnablement reports it and setEnablement updates it before
     * calling the subclass hook.
     */
    private boolean isEnabled;

    /**
     * The canvas known internally simply as "what this mid-level widget paints on".
     */
    private final UaCanvas canvas = new UaMlCanvas();

    /**
     * A handler for 5-way navigation input, or <code>null</code> if no event
     * should be handled.
     */
    private UaInputMechanism.FiveWayNavInput.Listener fiveWayNavHandlerIfAny;

    /**
     * Installed by this interface's implementation.
     */
    private UaInputMechanism.KeyInput.Listener keyInputHandlerIfAny;

    /**
     * Installed by this interface's implementation.
     */
    private UaMlInputUtils.FocusAndSelectionHandler onFocusOrSelectionHandlerIfAny;

    /**
     * Installed by this interface's implementation.
     */
    private UaMlInputUtils.PointerInputListener pointerHandlerIfAny;

    /**
     * One animator per widget, created in the constructor; addMlWidgetAnimation is the only method
     * here that feeds it.
     */
    private final UaAnimator mlWidgetAnimator;

    // ****************************************************************************************
    // Class construction and lifecycle management:

    protected AbstractUaMlWidget(ContainerUaMlWidget parentIfAny, FocusManager focusManager) {
        // A focus manager is required because the focus, selection, navigation and scroll methods
        // all call it; the parent, by contrast, may be null.
        if (null == focusManager) {
            throw new IllegalArgumentException();
        }
        isEnabled = true;
        this.parentIfAny = parentIfAny;
        this.focusManager = focusManager;
        this.mlWidgetAnimator = new UaAnimator();
    }

    //=========================================================================================
    // UaMlWidget:
    //=========================================================================================
    public final ContainerUaMlWidget getParentIfAny() {
        return parentIfAny;
    }

    public boolean getEnablement() {
        return isEnabled;
    }

    public void setEnablement(boolean newValue) {
        isEnabled = newValue;
        // The hook runs after the field is updated, so a subclass that calls getEnablement inside
        // it sees the new value.
        setEnablementSub(isEnabled);
    }

    public final void setFrame(int newX, int newY, int newWidth, int newHeight) {
        x = newX;
        y = newY;
        width = newWidth;
        height = newHeight;
        // The canvas follows only the frame's size, not its position; paintCanvas uses this size
        // to bound its painting.
        canvas.setSize(newWidth, newHeight);
        // Called last, so the subclass sees the new x, y, width and height through the getters.
        setFrameSub(newX, newY, newWidth, newHeight);
    }

    public void invalidate() {
        // Invalidates the whole widget in its own coordinates; for example, a 100x40 frame gives
        // invalidate(0, 0, 100, 40).
        invalidate(0, 0, width, height);
    }

    public final int getX() {
        return x;
    }

    public final int getY() {
        return y;
    }

    public final int getWidth() {
        return width;
    }

    public final int getHeight() {
        return height;
    }
    
    public final void paint(UaGraphicsContext graphics, int clipX, int clipY, int clipWidth, int clipHeight) {
    	// The canvas is painted first, so anything paintSub draws appears on top of it.
    	paintCanvas(canvas, graphics, clipX, clipY, clipWidth, clipHeight);
    	paintSub(graphics, clipX, clipY, clipWidth, clipHeight);    	
    }

    public void setPainter(UaLlUiPlatform.Painter painter) {
        // The painter is held by the canvas and runs when paintCanvas paints it.
        canvas.setPainter(painter);
    }

    public final void setPointerHandler(UaMlInputUtils.PointerInputListener pointerInputHandler) {
        pointerHandlerIfAny = pointerInputHandler;
    }

    public final void setKeyHandler(UaInputMechanism.KeyInput.Listener onKeyHandler) {
        keyInputHandlerIfAny = onKeyHandler;
    }

    public final void setFiveWayNavHandler(UaInputMechanism.FiveWayNavInput.Listener fiveWayNavHandler) {
        fiveWayNavHandlerIfAny = fiveWayNavHandler;
    }

    public final void setOnFocusOrSelectionHandler(UaMlInputUtils.FocusAndSelectionHandler focusAndSelectionHandler) {
        onFocusOrSelectionHandlerIfAny = focusAndSelectionHandler;
    }

    public final UaMlInputUtils.FocusAndSelectionHandler getFocusOrSelectionHandlerIfAny() {
        return onFocusOrSelectionHandlerIfAny;
    }

    public final UaMlInputUtils.PointerInputListener getPointerHandlerIfAny() {
        return pointerHandlerIfAny;
    }

    public final UaInputMechanism.KeyInput.Listener getKeyHandlerIfAny() {
        return keyInputHandlerIfAny;
    }

    public final UaInputMechanism.FiveWayNavInput.Listener getFiveWayNavHandlerIfAny() {
        return fiveWayNavHandlerIfAny;
    }

    public final void requestFocus() {
        // Passes this widget to the focus manager, which decides whether focus moves.
        focusManager.requestFocus(this);
    }

    public final void clearFocus() {
        // Clears focus only when this widget holds it, so a call from an unfocused widget leaves
        // another widget's focus alone.
        if (this == focusManager.getWidgetWithFocusIfAny()) {
            focusManager.clearFocus();
        }
    }

    public final void handleSelection() {
        // This widget is not passed along; the focus manager acts on whatever it currently tracks.
        focusManager.handleSelection();
    }

    public final void addMlWidgetAnimation(UaAnimator.Animation animation, UaAnimator.CompletionListener completionListener) {
        // A null animation is refused before the animator is touched.
        if (null == animation) {
            throw new IllegalArgumentException();
        }
        mlWidgetAnimator.addAnimation(animation, completionListener);
    }

    public final void navigateFocus(int amountDown, int amountRight) {
        // Both step counts are passed to the focus manager unchanged.
        focusManager.handleNavigation(amountDown, amountRight);
    }

    public final void scrollToView() {
        focusManager.scrollToView(this);
    }

    public String toString() {
        // Gives, for example, "[(10,20) 100x40] " followed by the simple class name.
        return new StringBuffer().append(boundsToString()).append(" ").append(ClassUtil.getSimpleName(getClass())).toString();
    }

    //=========================================================================================
    // INNER STATIC CLASS
    //=========================================================================================

    /**
     * A graphics context that shifts all drawing by a fixed offset.
     */
    protected static final class OffsetGraphicsContext implements UaGraphicsContext {

        /**
         * Assigned only in the constructor; every drawing call is forwarded to this context.
         */
        private UaGraphicsContext nestedContext;
        private final int xOffset;
        private final int yOffset;
        private final int width;
        private final int height;

        /**
         * x and y become offsets added to drawing and clip coordinates; width and height are what
         * getWidth and getHeight report, not the nested context's size.
         */
        public OffsetGraphicsContext(UaGraphicsContext graphicsContext, int x, int y, int width, int height) {
            if (null == graphicsContext) throw new IllegalArgumentException();
            nestedContext = graphicsContext;
            xOffset = x;
            yOffset = y;
            this.width = width;
            this.height = height;
        }

        public String toString() {
            return nestedContext.toString();
        }

        public UaLlUiPlatform getLowLevelUiPlatform() {
            return nestedContext.getLowLevelUiPlatform();
        }
        
        public int getWidth() {
        	return width;
        }
        
        public int getHeight() {
        	return height;
        }

        public void setColor(int color) {
            nestedContext.setColor(color);
        }
        
        public void setLinearGradient(int x1, int y1, int x2, int y2, int color1Argb, int color2Argb) {
        	// Both gradient end points are shifted, so the gradient moves with the widget.
        	nestedContext.setLinearGradient(xOffset + x1, yOffset + y1, xOffset + x2, yOffset + y2, color1Argb, color2Argb);
        }

        public void setFont(UaLlUiPlatform.Font font) {
            nestedContext.setFont(font);
        }

        public UaLlUiPlatform.Font getFont() {
            return nestedContext.getFont();
        }

        public void drawLine(int x1, int y1, int x2, int y2) {
            nestedContext.drawLine(xOffset + x1, yOffset + y1, xOffset + x2, yOffset + y2);
        }

        public void drawArc(int x, int y, int width, int height, int startAngle, int arcAngle) {
            // Only the bounding box's origin is shifted; its size and the angles pass through
            // unchanged.
            nestedContext.drawArc(xOffset + x, yOffset + y, width, height, startAngle, arcAngle);
        }

        public void drawPathOutline(int[] x, int[] y, boolean closePath) {
        	// Shifted copies are passed, so the caller's coordinate arrays are left as they were.
        	nestedContext.drawPathOutline(copyWithOffset(x, xOffset), copyWithOffset(y, yOffset), closePath);
        }
        
        public void drawRect(int x, int y, int width, int height) {
            nestedContext.drawRect(xOffset + x, yOffset + y, width, height);
        }

        public void drawRoundRect(int x, int y, int width, int height, int arcWidthDiameter, int arcHeightDiameter) {
            nestedContext.drawRoundRect(xOffset + x, yOffset + y, width, height, arcWidthDiameter, arcHeightDiameter);
        }

        public void drawAndClipText(String text, int x, int y, int width) {
            nestedContext.drawAndClipText(text, xOffset + x, yOffset + y, width);
        }

        public void drawText(String text, int x, int y, int anchor) {
            nestedContext.drawText(text, xOffset + x, yOffset + y, anchor);
        }
        
        public void drawText(String text, int fromIndex, int toIndex, int x, int y) {
            // The character range is not a coordinate, so only x and y are offset.
            nestedContext.drawText(text, fromIndex, toIndex, x + xOffset, y + yOffset);
        }

        public void drawImage(UaLlUiPlatform.Image image, int x, int y) {
            nestedContext.drawImage(image, xOffset + x, yOffset + y);
        }

        public void tileImage(UaLlUiPlatform.Image image, int x, int y, int width, int height) {
            nestedContext.tileImage(image, x + xOffset, y + yOffset, width, height);
        }

        public void fillArc(int x, int y, int width, int height, int startAngle, int arcAngle) {
            nestedContext.fillArc(xOffset + x, yOffset + y, width, height, startAngle, arcAngle);
        }

        public void fillPathOutline(int[] x, int[] y) {
        	nestedContext.fillPathOutline(copyWithOffset(x, xOffset), copyWithOffset(y, yOffset));
        }
        
        public void fillRect(int x, int y, int width, int height) {
            nestedContext.fillRect(xOffset + x, yOffset + y, width, height);
        }

        public void fillRoundRect(int x, int y, int width, int height, int arcWidthDiameter, int arcHeightDiameter) {
            nestedContext.fillRoundRect(xOffset + x, yOffset + y, width, height, arcWidthDiameter, arcHeightDiameter);
        }

        public void fillTriangle(int x1, int y1, int x2, int y2, int x3, int y3) {
            nestedContext.fillTriangle(xOffset + x1, yOffset + y1, xOffset + x2, yOffset + y2, xOffset + x3, yOffset + y3);
        }

        public void pushClip(int x, int y, int width, int height) {
        	// The clip rectangle is moved into the nested coordinates; popClip takes no
        	// coordinates and needs no offset.
        	nestedContext.pushClip(xOffset + x, yOffset + y, width, height);
        }
        
        public void pushRoundedClip(int x, int y, int width, int height, int topCornerRadius, int bottomCornerRadius) {
        	nestedContext.pushRoundedClip(xOffset + x, yOffset + y, width, height, topCornerRadius, bottomCornerRadius);
        }
        
        public void popClip() {
        	nestedContext.popClip();
        }

        // *** PRIVATE HELPERS ***

        private int[] copyWithOffset(int[] src, int offset) {
            // Copies the array and then adds the offset to each entry; for example, [1, 2] with
            // offset 5 gives [6, 7].
            int[] dest = new int[src.length];
            System.arraycopy(src, 0, dest, 0, src.length);
            for (int i = 0; i < src.length; ++i) {
                dest[i] += offset;
            }
            return dest;
        }
    }

    //=========================================================================================
    // Hooks to get things done in subclass implementations.
    //=========================================================================================
    protected abstract void setFrameSub(int x, int y, int width, int height);
    
    protected abstract void setEnablementSub(boolean newValue);

    public abstract void invalidate(int x, int y, int width, int height);

    protected abstract void paintSub(UaGraphicsContext graphics, int clipX, int clipY, int clipWidth, int clipHeight);

    //=========================================================================================
    // Helpers
    //=========================================================================================
    private void paintCanvas(UaCanvas canvas, UaGraphicsContext graphics, int clipX, int clipY, int clipWidth, int clipHeight) {
        // A clip with zero or negative width or height skips canvas painting entirely.
        if (clipWidth > 0 && clipHeight > 0) {
        	// The clip size is capped at the canvas size; for example, a 200x50 clip on a 100x40
        	// canvas paints 100x40.
        	int canvasWidth = canvas.getWidth();
        	int canvasHeight = canvas.getHeight();
            // Lightweight widgets paint in their parent's coordinates, so shift by the widget's position.
            canvas.paint(this instanceof UaMlWidget.Lightweight 
            		? new OffsetGraphicsContext(graphics, getX(), getY(), canvasWidth, canvasHeight)
            		: graphics, clipX, clipY, Math.min(clipWidth, canvasWidth), Math.min(clipHeight, canvasHeight));
        }
    }
    
    private final String boundsToString() {
        // Gives, for example, "[(10,20) 100x40]".
        return new StringBuffer().append("[(").append(x).append(",").append(y).append(") ").append(width).append("x").append(height).append("]").toString();
    }
}
