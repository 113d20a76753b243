package com.raltelin.up.ua.android.widget.ll;

import android.graphics.Canvas;
import android.graphics.Path;
import android.graphics.Rect;
import android.graphics.RectF;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import com.raltelin.up.ua.android.AbstractMainApplication;
import com.raltelin.up.ua.android.platform.AndroidUaLlUiPlatform;
import com.raltelin.up.ua.common.action.Action;
import com.raltelin.up.ua.common.platform.llui.UaInputMechanism;
import com.raltelin.up.ua.common.platform.llui.UaLlUiPlatform;
import com.raltelin.up.ua.common.widget.ll.ContainerUaLlWidget;
import com.raltelin.up.ua.common.widget.ll.UaLlWidget;

/**
 * A container shown as a scroll view around a content view. The painter draws the content view's
 * background, the child widgets' views sit on top of it at the frames the middle level gives them.
 */
public final class AndroidContainerUaLlWidget implements ContainerUaLlWidget, AndroidUaLlWidget {

    /**
     * Told when Android has laid out the container's view, so the frame can take the new size.
     */
    public static interface LayoutEventListener {
        void handleLayout();
    }

    private final AbstractMainApplication mainApplication;
    private final ContainerScrollView scrollView;
    private final ContentView contentView;
    private final AndroidUaLlUiPlatform.AndroidDrawable drawable;
    private final AndroidTouchEventHandler touchEventHandler;
    private final UaInputMechanism[] inputMechanisms;

    private UaLlUiPlatform.Painter painterIfAny;
    private ContainerUaLlWidget.ScrollListener scrollListenerIfAny;
    private LayoutEventListener layoutEventListenerIfAny;
    private boolean isHorizontallyScrollable = false;
    private boolean isVerticallyScrollable = false;
    private int contentWidth = 0;
    private int contentHeight = 0;
    private float[] roundedClipRadiiIfAny;

    public AndroidContainerUaLlWidget(AbstractMainApplication mainApplication, String labelIfAny, int nestingLevel) {
        if (mainApplication == null) {
            throw new IllegalArgumentException();
        }
        this.mainApplication = mainApplication;
        final android.content.Context context = mainApplication.getFragmentActivity() != null
                ? mainApplication.getFragmentActivity() : mainApplication;
        scrollView = new ContainerScrollView(context, nestingLevel, labelIfAny);
        scrollView.setVerticalScrollBarEnabled(false);
        scrollView.setHorizontalScrollBarEnabled(false);
        contentView = new ContentView(context);
        scrollView.addView(contentView);
        drawable = new AndroidUaLlUiPlatform.AndroidDrawable(1, 1, mainApplication);
        touchEventHandler = new AndroidTouchEventHandler(context);
        inputMechanisms = new UaInputMechanism[] { new TouchInputMechanism() };
    }

    public View getAndroidView() {
        return scrollView;
    }

    public void setLayoutEventListener(LayoutEventListener layoutEventListener) {
        this.layoutEventListenerIfAny = layoutEventListener;
    }

    public void setPainter(UaLlUiPlatform.Painter painter) {
        this.painterIfAny = painter;
        contentView.invalidate();
    }

    public void setScrollListener(ContainerUaLlWidget.ScrollListener scrollListener) {
        this.scrollListenerIfAny = scrollListener;
    }

    public void setIsHorizontallyScrollable(boolean isScrollable) {
        this.isHorizontallyScrollable = isScrollable;
        contentView.requestLayout();
    }

    public void setIsVerticallyScrollable(boolean isScrollable) {
        this.isVerticallyScrollable = isScrollable;
        scrollView.setVerticalScrollBarEnabled(isScrollable);
        contentView.requestLayout();
    }

    public boolean getIsHorizontallyScrollable() {
        return isHorizontallyScrollable;
    }

    public boolean getIsVerticallyScrollable() {
        return isVerticallyScrollable;
    }

    public void setContentSize(int width, int height) {
        if (width != contentWidth || height != contentHeight) {
            contentWidth = width;
            contentHeight = height;
            contentView.requestLayout();
        }
    }

    public void setScrollOffset(int x, int y) {
        scrollView.scrollTo(x, y);
    }

    public int getScrollX() {
        return scrollView.getScrollX();
    }

    public int getScrollY() {
        return scrollView.getScrollY();
    }

    /**
     * Containers being drawn: a chart's paint can complete its transition and rebuild widgets
     * while the screen is drawn, and a view leaving its parent then waits for the draw to end.
     */
    private static int numContainersDrawing = 0;
    private final java.util.Set<View> viewsLeavingAfterDraw = new java.util.HashSet<View>();

    public void addChildWidget(UaLlWidget child) {
        final View childView = ((AndroidUaLlWidget) child).getAndroidView();
        if (viewsLeavingAfterDraw.remove(childView)) {
            return;
        }
        final ViewGroup oldParent = (ViewGroup) childView.getParent();
        if (oldParent != null) {
            oldParent.removeView(childView);
        }
        contentView.addView(childView);
    }

    public void removeChildWidget(UaLlWidget child) {
        final View childView = ((AndroidUaLlWidget) child).getAndroidView();
        if (numContainersDrawing == 0) {
            contentView.removeView(childView);
        } else if (viewsLeavingAfterDraw.add(childView)) {
            contentView.post(new Runnable() {
                public void run() {
                    if (viewsLeavingAfterDraw.remove(childView)) {
                        contentView.removeView(childView);
                    }
                }
            });
        }
    }

    public UaInputMechanism[] getSupportedInputMechanisms() {
        return inputMechanisms;
    }

    public void showMenu(Action[] actions) {
        mainApplication.getWlMainActivity().showMenu(actions);
    }

    public void setRoundedContentClip(int topLeftRadius, int topRightRadius, int bottomLeftRadius, int bottomRightRadius) {
        roundedClipRadiiIfAny = new float[] {
                topLeftRadius, topLeftRadius, topRightRadius, topRightRadius,
                bottomRightRadius, bottomRightRadius, bottomLeftRadius, bottomLeftRadius };
        contentView.invalidate();
    }

    public void setFrame(int x, int y, int width, int height) {
        // A root container is placed by Android; laying it out again at the same place would only
        // start another layout pass.
        if (scrollView.getLeft() != x || scrollView.getTop() != y
                || scrollView.getWidth() != width || scrollView.getHeight() != height) {
            scrollView.measure(View.MeasureSpec.makeMeasureSpec(width, View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.makeMeasureSpec(height, View.MeasureSpec.EXACTLY));
            scrollView.layout(x, y, x + width, y + height);
        }
    }

    public void invalidate(int x, int y, int width, int height) {
        contentView.invalidate(x, y, x + width, y + height);
    }

    public void dispose() {
        painterIfAny = null;
        touchEventHandler.setTouchInputListener(null);
    }

    /**
     * The view holding the content; it scrolls vertically when the container is scrollable.
     */
    private final class ContainerScrollView extends AndroidNestableScrollView {
        ContainerScrollView(android.content.Context context, int nestingLevel, String name) {
            super(context, nestingLevel, name);
        }

        @Override
        protected void onLayout(boolean changed, int l, int t, int r, int b) {
            super.onLayout(changed, l, t, r, b);
            if (layoutEventListenerIfAny != null) {
                layoutEventListenerIfAny.handleLayout();
            }
        }

        @Override
        protected void onScrollChanged(int l, int t, int oldl, int oldt) {
            super.onScrollChanged(l, t, oldl, oldt);
            if (scrollListenerIfAny != null) {
                scrollListenerIfAny.onScroll(l, t);
            }
        }
    }

    /**
     * Draws the painter's content and holds the children at the frames set on them.
     */
    private final class ContentView extends ViewGroup {
        private final Rect clipBounds = new Rect();
        private final Path clipPath = new Path();
        private final RectF clipRect = new RectF();

        ContentView(android.content.Context context) {
            super(context);
            setWillNotDraw(false);
        }

        @Override
        protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
            // Not scrollable, the content takes the container's own size.
            final int width = isHorizontallyScrollable ? contentWidth : View.MeasureSpec.getSize(widthMeasureSpec);
            final int height = isVerticallyScrollable ? contentHeight
                    : Math.max(scrollView.getHeight(), View.MeasureSpec.getSize(heightMeasureSpec));
            setMeasuredDimension(width, height);
        }

        @Override
        protected void onLayout(boolean changed, int l, int t, int r, int b) {
            // The children keep the frames the middle level gave them.
        }

        @Override
        protected void onDraw(Canvas canvas) {
            if (painterIfAny != null) {
                canvas.getClipBounds(clipBounds);
                drawable.setDrawingCanvas(canvas);
                drawable.setWidth(getWidth());
                drawable.setHeight(getHeight());
                painterIfAny.paint(drawable, clipBounds.left, clipBounds.top, clipBounds.width(), clipBounds.height());
            }
        }

        @Override
        protected void dispatchDraw(Canvas canvas) {
            numContainersDrawing++;
            try {
                if (roundedClipRadiiIfAny != null) {
                    canvas.save();
                    clipRect.set(0, 0, getWidth(), getHeight());
                    clipPath.reset();
                    clipPath.addRoundRect(clipRect, roundedClipRadiiIfAny, Path.Direction.CW);
                    canvas.clipPath(clipPath);
                    super.dispatchDraw(canvas);
                    canvas.restore();
                } else {
                    super.dispatchDraw(canvas);
                }
            } finally {
                numContainersDrawing--;
            }
        }

        @Override
        public boolean onTouchEvent(MotionEvent event) {
            return touchEventHandler.onTouchEvent(event);
        }
    }

    private final class TouchInputMechanism implements UaInputMechanism.TouchInput {
        public void accept(UaInputMechanism.Visitor visitor) {
            visitor.visitTouchInput(this);
        }

        public void setListener(UaInputMechanism.TouchInput.Listener listener) {
            touchEventHandler.setTouchInputListener(listener);
        }
    }
}
