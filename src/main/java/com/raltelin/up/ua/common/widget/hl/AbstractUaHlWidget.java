/*
 * Base class for high-level widgets: it keeps the theme, the spec's label and context action
 * provider, colour and emphasis modifiers, visibility, the parent container and an app object, and
 * leaves subclasses to build an on-screen component through setOnScreen. The inner
 * WidgetOnScreenComponent stores the bounds last applied and its enablement. It forwards frames
 * and invalidation to its UaMlWidget and reports preferred-size changes up to the parent
 * container. Input arrives from the ml widget through handlers installed by setSelectionHandler,
 * which drive one SelectionHandler; a tap can run a TapAnimation before selecting. Menus and focus
 * tracking go through the root container, found by walking up the parents.
 */
package com.raltelin.up.ua.common.widget.hl;

import com.raltelin.up.ua.common.action.Action;
import com.raltelin.up.ua.common.action.UaMenuActionList;
import com.raltelin.up.ua.common.platform.Palette;
import com.raltelin.up.ua.common.platform.Platform;
import com.raltelin.up.ua.common.platform.Toolkit;
import com.raltelin.up.ua.common.platform.hl.UaHlWidgetToolkit;
import com.raltelin.up.ua.common.util.Log;
import com.raltelin.up.ua.common.widget.DataChangeListener;
import com.raltelin.up.ua.common.widget.ModifierChangeListener;
import com.raltelin.up.ua.common.widget.NativeActionCallback;
import com.raltelin.up.ua.common.widget.ml.ContainerUaMlWidget;
import com.raltelin.up.ua.common.widget.ml.UaMlInputUtils;
import com.raltelin.up.ua.common.widget.ml.UaMlWidget;
import com.raltelin.up.ua.common.widget.theme.UaTheme;

public abstract class AbstractUaHlWidget implements UaHlWidget {
    /**
     * Only one listener is kept, and setting a new one replaces the old; while it is null,
     * fireValueChangedEvent does nothing.
     */
    private DataChangeListener dataChangeListenerIfAny;
    /**
     * Set only through setParentContainer and null for a top-level widget; the nesting-level
     * count, the root lookup and preferredSizeChanged all walk up from here.
     */
    private ContainerUaHlWidget parentContainerIfAny;
    private boolean isVisible;
    private final UaTheme uaTheme;
    private final String widgetSpecLabelIfAny;
    private final NativeActionCallback actionProvider;
    private final Palette colorPalette;
    /**
     * Starts at the palette's default colour via resetStyles; setColor rejects negative values, so
     * 0 is the lowest colour accepted.
     */
    private int rgbColor;
    private boolean isEmphasized;
    /**
     * Stored for the application and handed back unchanged; nothing in this class reads it.
     */
    private Object appObjectIfSet;
    private ModifierChangeListener modifierListenerIfAny;

    /**
     * Package-private, so only classes in this package can subclass it. Null arguments and a spec
     * without a context action provider are rejected. The palette must be assigned before
     * resetStyles runs, because resetStyles reads it to set the default colour.
     */
    AbstractUaHlWidget(Toolkit.WidgetSpec widgetSpec, UaTheme theme) {
        if (widgetSpec == null || theme == null) throw new IllegalArgumentException();
        this.uaTheme = theme;
        actionProvider = widgetSpec.getContextActionProvider();
        if (actionProvider == null) throw new IllegalArgumentException();
        widgetSpecLabelIfAny = UaHlWidgetToolkit.getWidgetSpecLabelIfNonEmpty(widgetSpec); 
        colorPalette = Platform.getInstance().getPalette();
        isVisible = true;
        resetStyles();
    }
    

    /**
     * Each subclass appends its own menu actions; the parent argument is passed through so
     * containers can hand it on to children.
     */
    public abstract void addActionsToList(UaMenuActionList menuActionList, UaHlWidget parent);
    
    public final void setDataChangedListener(DataChangeListener dataChangeListener) {
        this.dataChangeListenerIfAny = dataChangeListener;
    }

    public final ContainerUaHlWidget getParentContainerIfAny() {
        return parentContainerIfAny;
    }
    
    /**
     * Acts only on a real change. When a component is on screen, the parent is told to redo layout
     * and the widget is redrawn. Without a component only the flag is stored, and getIsVisible
     * exposes it later.
     */
    public final void setIsVisible(boolean isVisible) {
        if (this.isVisible != isVisible) {
            this.isVisible = isVisible;
            WidgetOnScreenComponent onScreenWidget = getOnScreenComponentIfAny();
            if (onScreenWidget != null) {
                onScreenWidget.preferredSizeChanged();
                onScreenWidget.invalidate();
            }
        }        
    }

    /**
     * The value is stored, applied and then announced, in that order, so the listener sees the new
     * colour; negative values throw before anything changes.
     */
    public final void setColor(int rgbColor) {
        if (rgbColor < 0) throw new IllegalArgumentException();
        this.rgbColor = rgbColor;
        setForegroundColor(rgbColor);
        notifyModifierListener();
    }

    /**
     * Same order as setColor: store, apply, then notify the modifier listener.
     */
    public final void setEmphasized(boolean isBold) {
        this.isEmphasized = isBold;
        setIsEmphasized(isBold);        
        notifyModifierListener();
    }

    /**
     * Restores the palette default colour and no emphasis, applies both, and sends a single
     * modifier notification for the pair.
     */
    public final void resetModifiers() {
        resetStyles();
        setForegroundColor(rgbColor);
        setIsEmphasized(isEmphasized);
        notifyModifierListener();
    }
    
    private final void resetStyles() {
        rgbColor = colorPalette.getDefaultColor();
        isEmphasized = false;        
    }
    
    /**
     * A single listener, replaced by each call; null stops notifications.
     */
    public final void setModifierChangeListener(ModifierChangeListener modifierListener) {
        this.modifierListenerIfAny = modifierListener;
    }
    
    /**
     * Every modifier change reports this widget and null as the second argument.
     */
    private final void notifyModifierListener() {
        if (modifierListenerIfAny != null) {
            modifierListenerIfAny.modifierChanged(this, null);
        }
    }
    
    public final Object getAppObjectIfSet() {
        return appObjectIfSet;
    }

    public final void setAppObject(Object appObject) {
        this.appObjectIfSet = appObject;
    }
    
    /**
     * The back gesture is handled entirely by the spec's context action provider, and its result
     * is returned as is.
     */
    public final boolean handleBackGesture() {
        return actionProvider.handleBackGesture();
    }

    /**
     * Does nothing while the widget has no on-screen component.
     */
    public final void requestFocus() {
        WidgetOnScreenComponent onScreenWidget = getOnScreenComponentIfAny();
        if (onScreenWidget != null) {
            onScreenWidget.requestFocus();
        }
    }

    protected final boolean getIsVisible() {
        return isVisible;
    }

    protected final UaTheme getUaTheme() {
        return uaTheme;
    }
    
    protected final String getLabelIfNonEmpty() {
        return widgetSpecLabelIfAny;
    }

    protected final NativeActionCallback getActionProvider() {
        return actionProvider;
    }

    protected final void setParentContainer(ContainerUaHlWidget parentIfAny) {
        this.parentContainerIfAny = parentIfAny;
    }
    
    /**
     * Returns null while the widget is not on screen; every caller in this class checks for null
     * before use.
     */
    protected abstract WidgetOnScreenComponent getOnScreenComponentIfAny();

    /**
     * Builds the on-screen component inside the given ml container and returns it.
     */
    protected abstract WidgetOnScreenComponent setOnScreen(ContainerUaMlWidget parent);
    
    private final void setForegroundColor(int rgbColor) {}
    private final void setIsEmphasized(boolean isEmphasized) {}

    /**
     * canHaveUserInput reads the editable flag from the spec returned here.
     */
    protected abstract Toolkit.WidgetSpec getWidgetSpec();

    /**
     * True when the user may change the widget's value (its spec is editable).
     */
    protected final boolean canHaveUserInput() {
        return getWidgetSpec().getIsEditable();
    }

    /**
     * A menu action of the widget itself, standing in for a gesture; it does nothing while the
     * widget can't take input.
     */
    public static abstract class AbstractHlWidgetAction implements Action {
        /**
         * Fixed at construction; execute checks it, so a disabled action can never become enabled
         * later.
         */
        private final boolean isEnabled;

        protected AbstractHlWidgetAction(boolean isEnabled) {
            this.isEnabled = isEnabled;
        }

        /**
         * @return false if the gesture could not be performed
         */
        public abstract boolean handleSelect();

        public abstract String getText();

        /**
         * The boolean returned by handleSelect is discarded, so a failed gesture is silent.
         */
        public final void execute() {
            if (isEnabled) {
                handleSelect();
            }
        }

        public final String getLabel() {
            return getText();
        }

        public final String getIconNameIfAny() {
            return null;
        }

        /**
         * Widget actions never carry an icon or a priority.
         */
        public final int getPriorityIfAny() {
            return Action.PRIORITY__NONE;
        }
    }
    
    /**
     * Read once, by the WidgetOnScreenComponent constructor, to seed the component's enablement;
     * after that, setEnablement changes it.
     */
    protected abstract boolean getEnablement();

    protected abstract boolean executeDefaultAction();
    
    /**
     * Puts this widget on screen inside the children's container of the given parent component.
     * @param parent
     */
    protected final void setChildrensContainerOnScreen(ContainerUaHlWidget.ContainerOnScreenComponent parent) {
        // Unwraps the parent component to its children's ml container; the component returned by
        // setOnScreen is discarded here.
        setOnScreen(parent.getChildrensContainer());
    }

    /**
     * Subclasses call this after their value changes; nothing happens without a listener.
     */
    protected final void fireValueChangedEvent() {
        if (dataChangeListenerIfAny != null) {
            dataChangeListenerIfAny.dataChanged();
        }
    }
    
    /**
     * Returns 1-based nesting level of the specified widget within containers specified as rounded. 
     * A top-level widget would be at level 1.
     * 
     * @param widget the widget
     * @return nesting level
     */
    protected static final int getNestingLevelInRoundContainers(UaHlWidget widget) {
        // Example: a widget inside rounded container A, which sits inside non-rounded container B
        // at the top, counts 1 rounded ancestor and returns 2. A widget with no parent returns 1.
        if (widget == null) throw new IllegalArgumentException();
        int count = 0;
        for (ContainerUaHlWidget ancestor = widget.getParentContainerIfAny(); ancestor != null; ancestor = ancestor.getParentContainerIfAny()) {
            if (UaHlWidgetToolkit.isRoundedContainer(ancestor.getContainerWidgetSpec())) {
                count++;
            }
        }
        return count + 1;
    }
    
    protected static final PossiblyScrollingContainerUaHlWidget.RootContainer getRootIfAnyFromParentContainer(UaHlWidget widget) {
        // Recursively climbs to the topmost widget with no parent. It returns that widget only if
        // it is a RootContainer, so a widget outside any root gets null, and a parentless root
        // gets itself.
        ContainerUaHlWidget parent = widget.getParentContainerIfAny();
        return parent == null ? (widget instanceof PossiblyScrollingContainerUaHlWidget.RootContainer ? (PossiblyScrollingContainerUaHlWidget.RootContainer) widget : null) : getRootIfAnyFromParentContainer(parent);
    }
    
    /**
     * An empty string while not on screen; otherwise the component's own dump with a three-space
     * prefix.
     */
    public final String toString() {
        WidgetOnScreenComponent component = getOnScreenComponentIfAny();
        return component == null ? "" : component.toString("   ");
    }

    /**
     * A non-static inner class, so each component belongs to one widget instance; it caches the
     * bounds last applied so that unchanged bounds can be skipped.
     */
    protected abstract class WidgetOnScreenComponent {        
        final AbstractUaHlWidget ownerWidget;
        private boolean isEnabled;
        protected final ContainerUaMlWidget parentIfAny;        
        private int x;
        private int y;
        private int width;
        private int height;
        /**
         * Compared and stored together with the four bounds, so a change to it alone also forces a
         * frame update.
         */
        private int maxHeightForFlexHeightWidget;
        /**
         * When true, the next setBounds applies even identical values; setBounds clears it.
         */
        private boolean forceSetBounds;
        
        protected WidgetOnScreenComponent(ContainerUaMlWidget parentIfAny) {
            this.ownerWidget = AbstractUaHlWidget.this;
            this.parentIfAny = parentIfAny;
            // Enablement is copied from the owner once here and changed afterwards only by
            // setEnablement.
            this.isEnabled = ownerWidget.getEnablement();
        }

        protected abstract int getPreferredWidth(int maxWidth);

        protected abstract int getPreferredHeight(int assignedWidth, int maxHeight);
        
        protected abstract UaMlWidget getMlWidget();
        
        protected abstract void layout();

        protected abstract String toString(String prefix);
        
        protected abstract int[] getScrollPostionsIfAny(int viewPortHeight);
        
        protected abstract void setHasFocus(boolean hasFocus);
        
        protected abstract void setOffScreen();

        protected abstract void requestFocus();
        
        protected final boolean getEnablement() {
            return isEnabled;
        }
        
        /**
         * Only on a change: the parent relays out, the component redraws and the ml widget gets
         * the new state.
         */
        protected final void setEnablement(boolean isEnabled) {
            if (this.isEnabled != isEnabled) {
                this.isEnabled = isEnabled;
                preferredSizeChanged();
                invalidate();
                getMlWidget().setEnablement(isEnabled);
            }
        }
        
        protected final int getX() {
            return x;
        }
        
        protected final int getY() {
            return y;
        }

        protected final int getWidth() {
            return width;
        }
        
        protected final int getHeight() {
            return height;
        }
        
        protected final int getMaxHeightForFlexHeightWidget() {
            return maxHeightForFlexHeightWidget;
        }

        /**
         * Skipped when all five values match and the force flag is off. The force flag is cleared
         * before the size check, so a call with a zero or negative size consumes it without
         * storing anything; for example, setBounds(0, 0, 0, 20, h) returns false. On success the
         * ml frame is set and then layout and invalidate run.
         */
        protected final boolean setBounds(int x, int y, int width, int height, int maxHeightForFlexHeightWidget) {
            boolean boundsWereUpdated = false;
            if (forceSetBounds || this.x != x || this.y != y || this.width != width || this.height != height || this.maxHeightForFlexHeightWidget != maxHeightForFlexHeightWidget) {
                setIsForceSetBounds(false);
                if (width > 0 && height > 0) {
                    this.x = x;
                    this.y = y;
                    this.width = width;
                    this.height = height;
                    this.maxHeightForFlexHeightWidget = maxHeightForFlexHeightWidget;
                    setWidgetFrame(x, y, width, height);
                    boundsWereUpdated = true;
                    boundsChanged();
                }
            }
            return boundsWereUpdated;            
        }
        
        /**
         * Sets the ml frame directly without touching the cached bounds, so a later setBounds
         * still compares against the old values.
         */
        protected final void setWidgetFrame(int x, int y, int width, int height) {
            getMlWidget().setFrame(x, y, width, height);
        }
        
        /**
         * Complete redraw
         */
        protected final void boundsChanged() {
            layout();
            invalidate();
        }
        
        /**
         * Invalidates view only if the bounds have changed.
         */
        protected final void boundsChangedConditionalRedraw() {
            // Only redraws when layout has altered the cached width or height; otherwise the
            // layout pass leaves the screen as it is.
            int oldWidth = getWidth();
            int oldHeight = getHeight();
            layout();
            if (oldWidth != getWidth() || oldHeight != getHeight()) {
                invalidate();
            }
        }
        
        /**
         * A top-level widget has no parent to tell, so the call does nothing.
         */
        protected final void preferredSizeChanged() {
            ContainerUaHlWidget parent = ownerWidget.getParentContainerIfAny();
            if (parent != null) {
                parent.childPreferredSizeChanged();
            }
        }
        
        /**
         * Menus are shown only through the root container; a widget not under a root shows
         * nothing.
         */
        protected final void showMenu(Action[] actions) {
            PossiblyScrollingContainerUaHlWidget.RootContainer root = getRootIfAnyFromParentContainer(ownerWidget);
            if (root != null) root.showMenu(actions);
        }
        
        protected final void showContextMenu() {
            PossiblyScrollingContainerUaHlWidget.RootContainer root = getRootIfAnyFromParentContainer(ownerWidget);            
            if (root != null) root.showContextMenu(ownerWidget);
        }
        
        protected final String boundsToString() {
            // Produces text such as "[(10,20) 100x30]" from the cached bounds.
            return new StringBuffer("[(").append(x).append(",").append(y).append(") ").append(width).append("x").append(height).append("]").toString();
        }
        
        protected final void invalidate() {
            getMlWidget().invalidate();
        }
        
        protected final void invalidate(int x, int y, int width, int height) {
            getMlWidget().invalidate(x, y, width, height);
        }

        protected final void setIsForceSetBounds(boolean forceSetBounds) {
            this.forceSetBounds = forceSetBounds;
        }
        
        /**
         * Installs three handlers on the ml widget that all drive the same selectionHandler. The
         * pointer handler is the caller's if one is given; otherwise it is a PointerInputHandler
         * with the default tap highlighter. Keys go through a KeyEventAdapter and focus through
         * FocusAndSelectionHandler.
         */
        protected final void setSelectionHandler(UaMlWidget widget, UaMlInputUtils.SelectionHandler selectionHandler, UaMlInputUtils.PointerInputListener pointerHandlerIfAny) {
            widget.setPointerHandler(pointerHandlerIfAny == null ? new PointerInputHandler(selectionHandler, widget) : pointerHandlerIfAny);
            widget.setKeyHandler(new UaMlInputUtils.KeyEventAdapter(selectionHandler));
            widget.setOnFocusOrSelectionHandler(new FocusAndSelectionHandler(selectionHandler));
       }
        
        /**
         * Maps raw pointer events onto the SelectionHandler's down, up and select calls. getIsDown
         * tells it whether a press is in progress.
         */
        protected final class PointerInputHandler implements UaMlInputUtils.PointerInputListener {
            private final UaMlWidget widget;
            /**
             * The two shorter constructors set this to false, so focus stays after a selection
             * unless this full constructor is used.
             */
            private final boolean clearFocusOnPress;
            /**
             * The shorter constructors set this to true, so a press also moves focus to the
             * widget.
             */
            private final boolean requestFocusOnDown;
            private final UaMlInputUtils.SelectionHandler selectionHandler;
            /**
             * When null, a tap selects at once without an animation.
             */
            private final TapAnimationHighlighter tapAnimationHighlighterIfAny;
            
            public PointerInputHandler(UaMlInputUtils.SelectionHandler selectionHandler, UaMlWidget widget) {
                this(selectionHandler, widget, false, true, new DefaultTapAnimationHighlighter());
            }
            
            public PointerInputHandler(UaMlInputUtils.SelectionHandler selectionHandler, UaMlWidget widget, TapAnimationHighlighter tapAnimationHighlighterIfAny) {
                this(selectionHandler, widget, false, true, tapAnimationHighlighterIfAny);
            }

            public PointerInputHandler(UaMlInputUtils.SelectionHandler selectionHandler, UaMlWidget widget, boolean clearFocusOnPress, boolean requestFocusOnDown, TapAnimationHighlighter tapAnimationHighlighterIfAny) {
                if (widget == null || selectionHandler == null) throw new IllegalArgumentException();
                this.widget = widget;
                this.selectionHandler = selectionHandler;
                this.clearFocusOnPress = clearFocusOnPress;
                this.requestFocusOnDown = requestFocusOnDown;
                this.tapAnimationHighlighterIfAny = tapAnimationHighlighterIfAny;
            }
            
            /**
             * While the enclosing component is disabled, every event is ignored and false is
             * returned. An unknown type is logged and returns false. The known types return true,
             * even double tap, which does nothing.
             */
            public boolean handlePointer(int pointerType, boolean isOutside, final int x, final int y, long timestampMS) {
                boolean processed = false;
                if (isEnabled) {
                    switch (pointerType) {
                        case 22: // up
                            handlePointerUp(isOutside, x, y);
                            break;
                        case 21: // down
                            handlePointerDown(x, y);
                            break;
                        case 23: // move
                            handlePointerMove(isOutside, x, y);
                            break;
                        case 24: // tap
                            handlePointerTap(x, y);
                            break;
                        case 25: // double tap
                            handlePointerDoubleTap(x, y);
                            break;
                        case 20: // cancel
                            handlePointerCancel(x, y);
                            break;
                        default:
                            Log.warn(new StringBuffer("handlePointer - got unimplemented pointerType: ").append(pointerType).toString());
                            return processed;
                    }
                    processed = true;
                }
                return processed;
            }
            
            public final String toString() {
                return widget.toString();
            }
            
            private void requestFocus() {
                widget.requestFocus();
            }
            
            private void clearFocus() {
                widget.clearFocus();
            }
            
            private void handlePointerDown(int x, int y) {
                // A second down while already pressed is logged and ignored, so onDown is never
                // called twice in a row.
                if (selectionHandler.getIsDown()) {
                    Log.warn("handlePointer - got pointerDownType && selectionHandler.getIsDown()");
                } else {
                    selectionHandler.onDown(x, y);                
                    if (requestFocusOnDown) {
                        requestFocus();
                    }
                }
            }
            
            /**
             * Releasing outside the widget ends the press and clears focus without selecting;
             * releasing inside selects. An up with no earlier down is only logged.
             */
            private void handlePointerUp(boolean isOutside, int x, int y) {
                if (selectionHandler.getIsDown()) {
                    selectionHandler.onUp(x, y);
                    if (isOutside) {
                        clearFocus();
                    } else {
                        selectionHandler.onPointerSelect();
                        if (clearFocusOnPress) {
                            clearFocus();
                        }
                    }
                } else {
                    Log.warn("handlePointer - got pointerUpType and  ! downUpSelectionHandler.getIsDown()");
                }
            }
            
            /**
             * Dragging outside while pressed ends the press and clears focus. Moving back inside
             * presses again, so a release inside after dragging back in still selects.
             */
            private void handlePointerMove(boolean isOutside, int x, int y) {
                if (isOutside) {
                    if (selectionHandler.getIsDown()) {
                        selectionHandler.onUp(x, y);
                    }
                    clearFocus();
                } else if (! selectionHandler.getIsDown()) {
                    selectionHandler.onDown(x, y);
                }
            }
            
            /**
             * With a highlighter, any press is ended and the animation highlights at once.
             * Selection waits until the animation completes, after the highlight is removed.
             * Without one, down, up and select all run right away.
             */
            private void handlePointerTap(final int x, final int y) {
                if (tapAnimationHighlighterIfAny != null) {
                    if (selectionHandler.getIsDown()) {
                        selectionHandler.onUp(x, y);
                    }
                    // The TapAnimation constructor turns on the highlight and invalidates, so it
                    // shows before the first animation frame.
                    TapAnimation tapAnimation = new TapAnimation(tapAnimationHighlighterIfAny, x, y);
                    final UaMlWidget mlWidget = getMlWidget();
                    mlWidget.addMlWidgetAnimation(tapAnimation, new UaAnimator.CompletionListener() {
                        public void animationCompleted() {
                            tapAnimationHighlighterIfAny.setIsHighlighted(false, x, y);
                            mlWidget.invalidate();
                            selectionHandler.onPointerSelect();
                            if (clearFocusOnPress) {
                                clearFocus();
                            }
                        }
                    });
                } else {
                    selectionHandler.onDown(x, y);
                    selectionHandler.onUp(x, y);
                    selectionHandler.onPointerSelect();
                    if (clearFocusOnPress) {
                        clearFocus();
                    }
                }
            }
            
            private void handlePointerDoubleTap(int x, int y) {
                // no-op
            }
            
            /**
             * A cancel ends a press and clears focus but never selects; with no press in progress
             * it does nothing.
             */
            private void handlePointerCancel(int x, int y) {
                if (selectionHandler.getIsDown()) {
                    selectionHandler.onUp(x, y);
                    clearFocus();
                }
            }
            
        }
        
        /**
         * Decides how the tapped widget looks during a tap animation and how long the animation
         * runs in milliseconds.
         */
        protected abstract class TapAnimationHighlighter {
            private final long tapAnimationMillis;
            public TapAnimationHighlighter(long tapAnimationMillis) {
                this.tapAnimationMillis = tapAnimationMillis;
            }
            public TapAnimationHighlighter() {
                this(TapAnimation.TAP_ANIMATION_MILLIS_DEFAULT);
            }
            public final long getTapAnimationMillis() {
                return tapAnimationMillis;
            }
            public abstract void setIsHighlighted(boolean isHighlighted, int x, int y);
        }
        
        protected final class DefaultTapAnimationHighlighter extends TapAnimationHighlighter {
            public DefaultTapAnimationHighlighter() {
                super(TapAnimation.TAP_ANIMATION_MILLIS_DEFAULT);
            }
            /**
             * The default highlight reuses the focus look through setHasFocus and ignores the tap
             * position.
             */
            public void setIsHighlighted(boolean isHighlighted, int x, int y) {
                setHasFocus(isHighlighted);                
            }
        }
        
        protected final class TapAnimation implements UaAnimator.Animation {
            /**
             * Default tap animation length in milliseconds.
             */
            public static final long TAP_ANIMATION_MILLIS_DEFAULT = 250;
            private final UaAnimator.LinearInterpolation linearInterpolator;
            private static final int TAP_ANIMATION_START = 0;
            private static final int TAP_ANIMATION_END = 100; 
            
            public TapAnimation(TapAnimationHighlighter tapAnimationHighlighterIfAny, int x, int y) {
                tapAnimationHighlighterIfAny.setIsHighlighted(true, x, y);
                getMlWidget().invalidate();
                // Interpolates from 0 to 100 over the highlighter's duration.
                this.linearInterpolator = new UaAnimator.LinearInterpolation(TAP_ANIMATION_START, TAP_ANIMATION_END, tapAnimationHighlighterIfAny.getTapAnimationMillis());
            }
    
            /**
             * Returns true while the animation should keep running; the interpolated value is read
             * but not used here.
             */
            public boolean update() {
                getTapInterpolatedValue();
                return ! linearInterpolator.isDone();
            }
            
            public int getTapInterpolatedValue() {
                return linearInterpolator.getInterpolatedValue();
            }

        }
        
        protected final class FocusAndSelectionHandler implements UaMlInputUtils.FocusAndSelectionHandler {
            private final UaMlInputUtils.SelectionHandler selectionHandler;
            
            FocusAndSelectionHandler(UaMlInputUtils.SelectionHandler selectionHandler) {
                this.selectionHandler = selectionHandler;
            }
            
            /**
             * Every widget using this handler accepts focus.
             */
            public boolean acceptsFocus() {
                return true;
            }

            /**
             * Records this widget in the root as the focused one, or clears it when focus is lost.
             * On gaining focus the view is scrolled to the widget; then the focus look is updated
             * and the widget redrawn.
             */
            public void onFocus(boolean hasFocus, boolean hasArrivedViaNavDown) {
                PossiblyScrollingContainerUaHlWidget.RootContainer rootIfAny = getRootIfAnyFromParentContainer(ownerWidget);
                if (rootIfAny != null) {
                    rootIfAny.setFocusWidgetIfAny(hasFocus ? ownerWidget : null);
                }
                if (hasFocus) {
                    getMlWidget().scrollToView();
                }
                setHasFocus(hasFocus);
                invalidate();
            }

            public void onSelection() {
                // This handler's constructor does not reject null, so the selection handler is
                // checked here before use.
                if (selectionHandler != null) {
                    selectionHandler.onPointerSelect();
                }
            }
            
            /**
             * Returns the amount unchanged and so takes no part in horizontal navigation.
             */
            public int navigateHorizontally(int amount) {
                return amount;
            }
            
            /**
             * Delegates to the enclosing component's own scroll positions for the given viewport
             * height.
             */
            public int[] getScrollPostionsIfAny(int viewPortHeight) {
                return WidgetOnScreenComponent.this.getScrollPostionsIfAny(viewPortHeight);
            }
            
        }

    }
    
}
