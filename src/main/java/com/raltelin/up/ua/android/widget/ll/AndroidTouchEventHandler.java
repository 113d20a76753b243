package com.raltelin.up.ua.android.widget.ll;

import android.content.Context;
import android.view.GestureDetector;
import android.view.MotionEvent;

import com.raltelin.up.ua.common.platform.llui.UaInputMechanism;

/**
 * Handles touch events for Android widgets and passes touch interactions, for a particular
 * view, to a provided {@link UaInputMechanism.TouchInput.Listener}.
 */
public class AndroidTouchEventHandler implements GestureDetector.OnGestureListener, GestureDetector.OnDoubleTapListener {
    private final GestureDetector gestureDetector;

    private UaInputMechanism.TouchInput.Listener touchInputListenerIfAny;

    /**
     * Set only after onShowPress has sent code 1, so moves and ups are reported only for touches
     * the detector saw as a press.
     */
    private boolean isPressed = false;

    /**
     * Constructs a new {@link AndroidTouchEventHandler}.
     * 
     * @param context
     *        The {@link Context} in which the handler will be used
     */
    public AndroidTouchEventHandler(Context context) {
        // The double-tap listener must be set, or onDoubleTap and onSingleTapConfirmed are never
        // called. GestureDetector must be built on a thread with a Looper.
        gestureDetector = new GestureDetector(context, this);
        gestureDetector.setOnDoubleTapListener(this);
    }

    /**
     * Processes a touch event and passes relevant details of the event to the touch input listener, 
     * if it has been set.
     * 
     * @param event
     *        The touch event
     * @return True, if the touch event was processed, otherwise false
     */
    public boolean onTouchEvent(MotionEvent event) {
        boolean isProcessed = false;

        if (touchInputListenerIfAny != null) {
            // The detector sees every event first; only events it does not consume reach the
            // action switch. With no listener set, nothing is processed and false is returned.
            if (this.gestureDetector.onTouchEvent(event)) {
                isProcessed = true;
            } else {
                switch (event.getActionMasked()) {
                case MotionEvent.ACTION_DOWN:
                    break;
                case MotionEvent.ACTION_CANCEL:
                    isPressed = false;
                    touchInputListenerIfAny.handleTouchEvent(0, 
                            (int) event.getX(), (int) event.getY(), event.getEventTime());
                    break;
                case MotionEvent.ACTION_MOVE:
                    if (isPressed) {
                        touchInputListenerIfAny.handleTouchEvent(3, 
                                (int) event.getX(), (int) event.getY(), event.getEventTime());
                    }
                    break;
                case MotionEvent.ACTION_UP:
                    if (isPressed) {
                        isPressed = false;
                        touchInputListenerIfAny.handleTouchEvent(2, 
                                (int) event.getX(), (int) event.getY(), event.getEventTime());
                    }
                    break;
                case MotionEvent.ACTION_POINTER_DOWN:
                    // Only an exact two-pointer state sends both positions; a third pointer is
                    // ignored.
                    if (event.getPointerCount() == 2) {
                        touchInputListenerIfAny.handleTouchEvent(6, 
                                (int) event.getX(), (int) event.getY(), (int) event.getX(1), (int) event.getY(1), 
                                event.getEventTime());
                    }
                    break;
                case MotionEvent.ACTION_POINTER_UP:
                    if (event.getPointerCount() == 2) {
                        touchInputListenerIfAny.handleTouchEvent(8, 
                                (int) event.getX(), (int) event.getY(), (int) event.getX(1), (int) event.getY(1), 
                                event.getEventTime());
                    }
                    break;
                }
                // Any event that reaches the switch counts as processed while a listener is set,
                // including ACTION_DOWN and actions with no case.
                isProcessed = true;
            }
        }
        return isProcessed;
    }

    /**
     * Sets a touch input listener for the touch event handler.
     * 
     * @param touchInputListener
     *        The touch input listener
     */
    public void setTouchInputListener(UaInputMechanism.TouchInput.Listener touchInputListener) {
        this.touchInputListenerIfAny = touchInputListener;
    }

    /**
     * {@inheritDoc}
     */
    public boolean onDown(MotionEvent e) {
        // Returning true makes the detector track the gesture; with no listener it ignores it.
        return touchInputListenerIfAny != null;
    }

    /**
     * {@inheritDoc}
     */
    public void onLongPress(MotionEvent e) {
        // We are not interested in long press events.
    }

    /**
     * {@inheritDoc}
     */
    public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
        // We are not interested in fling events.
        return false;
    }

    /**
     * {@inheritDoc}
     */
    public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
        // We are not interested in scroll events.
        return false;
    }

    /**
     * {@inheritDoc}
     */
    public void onShowPress(MotionEvent event) {
        // Marks the touch as pressed so that following moves and releases are reported.
        if (touchInputListenerIfAny != null) {
            isPressed = true;
            touchInputListenerIfAny.handleTouchEvent(1, 
                    (int) event.getX(), (int) event.getY(), event.getEventTime());
        }
    }

    /**
     * {@inheritDoc}
     */
    public boolean onSingleTapUp(MotionEvent event) {
        boolean isProcessed = false;
        if (touchInputListenerIfAny != null) {

            // Code 0 follows only a reported press, so each code 1 gets at most one closing code 0
            // on this path. The tap is still processed without a press.
            if (isPressed) {
                isPressed = false;
                touchInputListenerIfAny.handleTouchEvent(0, (int) event.getX(), 
                        (int) event.getY(), event.getEventTime());
            }
            isProcessed = true;
        }
        return isProcessed;
    }

    /**
     * {@inheritDoc}
     */
    public boolean onDoubleTap(MotionEvent event) {
        boolean isProcessed = false;

        if (touchInputListenerIfAny != null) {
            // A double tap sends 4 then 5 at the same point. onSingleTapConfirmed sends only 4,
            // and only once no second tap follows.
            touchInputListenerIfAny.handleTouchEvent(4, (int) event.getX(),
                    (int) event.getY(), event.getEventTime());
            touchInputListenerIfAny.handleTouchEvent(5, (int) event.getX(),
                    (int) event.getY(), event.getEventTime());
            isProcessed = true;
        }

        return isProcessed;
    }

    /**
     * {@inheritDoc}
     */
    public boolean onDoubleTapEvent(MotionEvent event) {
        // No actions to do for a double tap event
        return false;
    }

    /**
     * {@inheritDoc}
     */
    public boolean onSingleTapConfirmed(MotionEvent event) {
        boolean isProcessed = false;

        if (touchInputListenerIfAny != null) {
            touchInputListenerIfAny.handleTouchEvent(4, (int) event.getX(),
                    (int) event.getY(), event.getEventTime());
            isProcessed = true;
        }

        return isProcessed;
    }

}
