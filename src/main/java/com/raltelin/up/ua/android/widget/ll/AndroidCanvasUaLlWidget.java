package com.raltelin.up.ua.android.widget.ll;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.view.MotionEvent;
import android.view.View;

import com.raltelin.up.ua.android.AbstractMainApplication;
import com.raltelin.up.ua.android.platform.AndroidUaLlUiPlatform;
import com.raltelin.up.ua.common.platform.llui.UaInputMechanism;
import com.raltelin.up.ua.common.platform.llui.UaLlUiPlatform;
import com.raltelin.up.ua.common.widget.ll.CanvasUaLlWidget;

/**
 * A view whose content the painter draws; touches go to the touch input listener.
 */
public final class AndroidCanvasUaLlWidget implements CanvasUaLlWidget, AndroidUaLlWidget {
    private final CanvasView view;
    private final AndroidUaLlUiPlatform.AndroidDrawable drawable;
    private final AndroidTouchEventHandler touchEventHandler;
    private final UaInputMechanism[] inputMechanisms;
    private UaLlUiPlatform.Painter painterIfAny;

    public AndroidCanvasUaLlWidget(AbstractMainApplication mainApplication) {
        if (mainApplication == null) {
            throw new IllegalArgumentException();
        }
        final Context context = mainApplication.getFragmentActivity() != null
                ? mainApplication.getFragmentActivity() : mainApplication;
        view = new CanvasView(context);
        drawable = new AndroidUaLlUiPlatform.AndroidDrawable(1, 1, mainApplication);
        touchEventHandler = new AndroidTouchEventHandler(context);
        inputMechanisms = new UaInputMechanism[] { new UaInputMechanism.TouchInput() {
            public void accept(UaInputMechanism.Visitor visitor) {
                visitor.visitTouchInput(this);
            }

            public void setListener(UaInputMechanism.TouchInput.Listener listener) {
                touchEventHandler.setTouchInputListener(listener);
            }
        } };
    }

    public View getAndroidView() {
        return view;
    }

    public void setPainter(UaLlUiPlatform.Painter painter) {
        this.painterIfAny = painter;
        view.invalidate();
    }

    public UaInputMechanism[] getSupportedInputMechanisms() {
        return inputMechanisms;
    }

    public void setFrame(int x, int y, int width, int height) {
        view.measure(View.MeasureSpec.makeMeasureSpec(width, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(height, View.MeasureSpec.EXACTLY));
        view.layout(x, y, x + width, y + height);
    }

    public void invalidate(int x, int y, int width, int height) {
        view.invalidate(x, y, x + width, y + height);
    }

    public void dispose() {
        painterIfAny = null;
        touchEventHandler.setTouchInputListener(null);
    }

    private final class CanvasView extends View {
        private final Rect clipBounds = new Rect();

        CanvasView(Context context) {
            super(context);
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
        public boolean onTouchEvent(MotionEvent event) {
            return touchEventHandler.onTouchEvent(event);
        }
    }
}
