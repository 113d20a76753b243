/*
 * A ScrollView base that cooperates with nested scrollable children, so a drag goes to the
 * innermost view that can still scroll in the drag direction. onInterceptTouchEvent records each
 * down position and a parcel copy of the down event. On a move it leaves the event to children
 * when one under the finger, or any nested instance already scrolling, can take it; otherwise it
 * claims the gesture once the vertical drag passes the touch slop and this view can still scroll
 * that way, first replaying the saved down event into onTouchEvent. onTouchEvent passes moves to
 * ScrollView only when scrolling is possible and keeps an isScrolling flag that enclosing
 * instances read.
 */
package com.raltelin.up.ua.android.widget.ll;

import android.content.Context;
import android.graphics.Rect;
import android.os.Parcel;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.FrameLayout;
import android.widget.ScrollView;
import android.widget.TextView;

public abstract class AndroidNestableScrollView extends ScrollView {
    /**
     * Touch slop in pixels; a vertical drag must exceed it before this view intercepts.
     */
    private final int scrollThreshold;
    private final ClassLoader classLoader;

    private float lastTouchDownX;
    private float lastTouchDownY;
    /**
     * True from a down event until that down has been replayed once in onInterceptTouchEvent.
     */
    private boolean capturedLastDownEvent;
    /**
     * Reused buffer; its position is reset before each write and read, so it holds only the latest
     * down event.
     */
    private final Parcel eventParcel = Parcel.obtain();
    private final String name;
    /**
     * Set while this view consumes moves, cleared on up or cancel; enclosing instances check it to
     * leave an ongoing inner scroll alone.
     */
    private boolean isScrolling;

    public AndroidNestableScrollView(final Context context, final int hlNestingLevel, final String name) {
        super(context);
        final ViewConfiguration vc = ViewConfiguration.get(context);
        scrollThreshold = vc.getScaledTouchSlop();
        final Class cls = MotionEvent.class;
        // The MotionEvent class loader is needed to read the event back out of the parcel.
        classLoader = citrix.java.lang.Class.getClassLoader(cls);
        this.name = name;
    }

    @Override
    public final boolean onTouchEvent(MotionEvent ev) {
        final int action = ev.getAction();
        final float x    = ev.getX();
        final float y    = ev.getY();
        // Drag offsets are measured from the latest recorded down position.
        float dx   = x - lastTouchDownX;
        float dy   = y - lastTouchDownY;

        boolean touchRetVal;
        if(action == MotionEvent.ACTION_MOVE) {

            // Only scroll if this view can scroll in the drag direction
            if(getCanScrollInDirection(this, dx, dy)) {
                // An exception from ScrollView is logged and swallowed, and the move reports
                // unhandled.
                try {
                    super.onTouchEvent(ev);
                    touchRetVal = true;
                    isScrolling = true;
                } catch (final Exception e) {
                    touchRetVal = false;
                    Log.w("Exception in onTouchEvent. ", "ContainerName " + name + " Action " + action + " X " + x + " Y " + y);
                }
            } else {
                touchRetVal = false;
            }

        } else if( action == MotionEvent.ACTION_DOWN) {

            lastTouchDownX = x;
            lastTouchDownY = y;
            capturedLastDownEvent = true;
            // Overwrites any earlier copy so a later replay uses this gesture's down.
            eventParcel.setDataPosition(0);
            eventParcel.writeValue(ev);
            touchRetVal = super.onTouchEvent(ev);

        } else if(action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) {
            isScrolling = false;
            touchRetVal = super.onTouchEvent(ev);

        } else {
            touchRetVal = super.onTouchEvent(ev);
        }

        return touchRetVal;
    }

    @Override
    public boolean onInterceptTouchEvent(final MotionEvent ev) {
        final int action = ev.getAction();
        final float x = ev.getX();
        final float y = ev.getY();
        float dx   = x - lastTouchDownX;
        float dy   = y - lastTouchDownY;

        // The superclass result survives only for actions other than move and down, such as up.
        boolean handleEvent = super.onInterceptTouchEvent(ev);

        if(action == MotionEvent.ACTION_MOVE) {

            // Children get priority: if any child under the finger can take the drag, this view
            // does not intercept.
            if(getHasScrollableChildAtPoint(this, (int) x, (int)y, dx, dy)) {
                handleEvent = false;
            } else if(Math.abs(dy) > scrollThreshold && getCanScrollInDirection(this, dx, dy)) {

                // ScrollView never saw the down event that children received, so it is replayed
                // once before this view takes over.
                if(capturedLastDownEvent) {
                    eventParcel.setDataPosition(0);
                    final MotionEvent downEvent = (MotionEvent) eventParcel.readValue(classLoader);
                    if(downEvent != null) {
                        onTouchEvent(downEvent);
                    }
                    capturedLastDownEvent = false;
                }

                handleEvent = true;

            } else {
                handleEvent = false;
            }
        } else if(action == MotionEvent.ACTION_DOWN) {
            lastTouchDownX = x;
            lastTouchDownY = y;
            eventParcel.setDataPosition(0);
            eventParcel.writeValue(ev);
            capturedLastDownEvent = true;
            handleEvent = false;
        }


        return handleEvent;
    }

    private boolean getHasScrollableChildAtPoint(final ViewGroup parent, int x, int y, float dx, float dy) {
        // Adds the scroll offset to turn view coordinates into content coordinates before
        // hit-testing children.
        x += citrix.android.view.ViewGroup.getScrollX(parent);
        y += citrix.android.view.ViewGroup.getScrollY(parent);

        final Rect hitRect = new Rect();
        // Children are walked from last to first, so the child drawn on top is tested first.
        for(int i = citrix.android.view.ViewGroup.getChildCount(parent) - 1; i >= 0; i--) {
            final View child = citrix.android.view.ViewGroup.getChildAt(parent, i);
            citrix.android.view.View.getHitRect(child, hitRect);

            if(hitRect.contains(x, y)) {
                // Nested instances are FrameLayouts through ScrollView; other FrameLayouts and
                // AdapterViews under the point go on to the ViewGroup search below.
                if (child instanceof FrameLayout || child instanceof AdapterView) {

                    if (child instanceof AndroidNestableScrollView) {
                        final AndroidNestableScrollView scrollView = (AndroidNestableScrollView) child;
                        final boolean canScroll = getCanScrollInDirection(scrollView, dx, dy);

                        // An inner instance that cannot scroll and is not scrolling is searched in
                        // turn, and its answer ends the search without checking siblings.
                        if (!canScroll && !scrollView.isScrolling) {
                            return getHasScrollableChildAtPoint(scrollView, x - child.getLeft(), y - child.getTop(), dx, dy);
                        } else {
                            return true;
                        }
                    }

                } else if (child instanceof TextView) {
                    // A TextView under the point ends the search with false.
                    return false; // prohibit scrolling text
                }
            }

            // Every ViewGroup child is searched, hit or not, with coordinates made relative to
            // that child; a nested instance that is already scrolling wins at once.
            if(child instanceof ViewGroup) {
                if (child instanceof AndroidNestableScrollView) {
                    if (((AndroidNestableScrollView)child).isScrolling) {
                        return true;
                    }
                }
                if(getHasScrollableChildAtPoint((ViewGroup)child, x - child.getLeft(), y - child.getTop(), dx, dy)) {
                    return true;
                }
            }
        }

        return false;
    }

    private boolean getCanScrollInDirection(final AndroidNestableScrollView scrollView, final float dx, final float dy) {
        boolean canScroll = false;

        if(scrollView.getChildCount() > 0) {
            final View contentView = scrollView.getChildAt(0);

            // The vertical range is content height minus viewport height. For example, 1000 minus
            // 400 gives 600: at scrollY 0 a downward drag (dy > 0) cannot scroll, while an upward
            // drag or dy of 0 can.
            int scrollSize = citrix.android.view.View.getHeight(contentView) - scrollView.getHeight();
            if(scrollSize > 0) {
                final int scrollPosY = scrollView.getScrollY();
                if(dy > 0.0f) {
                    canScroll = scrollPosY > 0;
                } else {
                    canScroll = scrollPosY < scrollSize;
                }
            } else {
                // The horizontal range is tested only when there is no vertical range; no child or
                // no range at all yields false.
                scrollSize = citrix.android.view.View.getWidth(contentView) - scrollView.getWidth();
                if(scrollSize > 0) {
                    final int scrollPosX = scrollView.getScrollX();
                    if(dx > 0.0f) {
                        canScroll = scrollPosX > 0;
                    } else {
                        canScroll = scrollPosX < scrollSize;
                    }
                }
            }
        }

        return canScroll;
    }
}
