/*
 * Gives the 3D layer an offscreen 2D drawing surface whose output becomes a texture. The
 * constructor builds a platform drawable and backs it with a fully transparent ARGB bitmap through
 * a Canvas. Every drawing, clipping, color and font call is forwarded to that drawable, so the
 * results land in the bitmap. createTexture wraps that same bitmap, and dispose recycles it; no
 * drawing or texture creation should follow dispose.
 */
package com.raltelin.up.ua.android.platform.ll3d;

import android.graphics.Bitmap;
import android.graphics.Canvas;

import com.raltelin.up.ua.android.AbstractMainApplication;
import com.raltelin.up.ua.android.platform.AndroidUaLlUiPlatform;
import com.raltelin.up.ua.common.platform.ll3d.api.Ll3dTexture;
import com.raltelin.up.ua.common.platform.ll3d.api.Ll3dTextureFactoryDrawable;
import com.raltelin.up.ua.common.platform.llui.UaLlUiPlatform;

/**
 * Android specific texture factory drawable implementation.
 * 
 */
public final class AndroidLl3dTextureFactoryDrawable implements Ll3dTextureFactoryDrawable {
    /**
     * Receives all forwarded drawing calls; its drawing canvas is the one over bitmap unless
     * setDrawingCanvas replaces it.
     */
    private final AndroidUaLlUiPlatform.AndroidDrawable drawable;

    /**
     * Pixel store shared by the canvas and by every texture that createTexture returns; its size
     * is fixed at construction.
     */
    private final Bitmap bitmap;

    /**
     * Create a new instance.
     * 
     * @param context the application context
     * @param width the drawable width
     * @param height the drawable height
     */
    public AndroidLl3dTextureFactoryDrawable(AbstractMainApplication context, int width, int height) {
        // enforce power of two constraint
        if ((width & (width - 1)) != 0 || (height & (height - 1)) != 0 || width == 0 || height == 0 || context == null)
            throw new IllegalArgumentException();

        // Reaching here means both sides passed the check above: n & (n - 1) clears the lowest set
        // bit, so 64 & 63 = 0 passes while 48 & 47 = 32 is rejected; zero needs its own test
        // because 0 & -1 = 0.
        drawable = new AndroidUaLlUiPlatform.AndroidDrawable(width, height, context);
        // Alpha use is turned on because the target bitmap below carries an alpha channel and
        // starts fully transparent.
        drawable.setUsesAlpha(true);
        bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        // Clears every pixel to fully transparent, so anything that is never drawn stays
        // see-through in the texture.
        bitmap.eraseColor(0x00000000);
        Canvas canvas = new Canvas(bitmap);
        // From here on, forwarded draw calls paint into bitmap through this canvas.
        drawable.setDrawingCanvas(canvas);
    }

    @Override
    public Ll3dTexture createTexture() {
        // Each call builds a new texture object from the one shared bitmap, which holds whatever
        // has been drawn through the canvas so far.
        return new AndroidLl3dTexture(bitmap);
    }

    @Override
    public UaLlUiPlatform.Font getFont() {
        return drawable.getFont();
    }

    @Override
    public UaLlUiPlatform getLowLevelUiPlatform() {
        return drawable.getLowLevelUiPlatform();
    }

    @Override
    public void drawArc(int x, int y, int width, int height, int startAngle, int arcAngle) {
        drawable.drawArc(x, y, width, height, startAngle, arcAngle);
    }

    @Override
    public void drawLine(int fromX, int fromY, int toX, int toY) {
        drawable.drawLine(fromX, fromY, toX, toY);
    }

    @Override
    public void drawPathOutline(int[] xPts, int[] yPts, boolean closePath) {
        drawable.drawPathOutline(xPts, yPts, closePath);
    }

    @Override
    public void drawRect(int x, int y, int width, int height) {
        drawable.drawRect(x, y, width, height);
    }

    @Override
    public void drawRoundRect(int x, int y, int width, int height, int arcWidthDiameter, int arcHeightDiameter) {
        drawable.drawRoundRect(x, y, width, height, arcWidthDiameter, arcHeightDiameter);
    }

    @Override
    public void drawAndClipText(String text, int x, int y, int clippingWidth) {
        drawable.drawAndClipText(text, x, y, clippingWidth);
    }

    @Override
    public void drawText(String text, int x, int y, int anchor) {
        drawable.drawText(text, x, y, anchor);
    }

    @Override
    public void drawText(String text, int begin, int end, int x, int y) {
        drawable.drawText(text, begin, end, x, y);
    }

    @Override
    public void drawImage(UaLlUiPlatform.Image image, int x, int y) {
        drawable.drawImage(image, x, y);
    }

    @Override
    public void tileImage(UaLlUiPlatform.Image image, int x, int y, int width, int height) {
        drawable.tileImage(image, x, y, width, height);
    }

    @Override
    public void fillArc(int x, int y, int width, int height, int startAngle, int arcAngle) {
        drawable.fillArc(x, y, width, height, startAngle, arcAngle);
    }

    @Override
    public void fillPathOutline(int[] xPoints, int[] yPoints) {
        drawable.fillPathOutline(xPoints, yPoints);
    }

    @Override
    public void fillRect(int x, int y, int width, int height) {
        drawable.fillRect(x, y, width, height);
    }

    @Override
    public void fillRoundRect(int x, int y, int width, int height, int arcWidthDiameter, int arcHeightDiameter) {
        drawable.fillRoundRect(x, y, width, height, arcWidthDiameter, arcHeightDiameter);
    }

    @Override
    public void fillTriangle(int x1, int y1, int x2, int y2, int x3, int y3) {
        drawable.fillTriangle(x1, y1, x2, y2, x3, y3);
    }

    @Override
    public int getHeight() {
        return drawable.getHeight();
    }

    /**
     * Reports the drawable's width, which setWidth can change independently of the bitmap size.
     */
    @Override
    public int getWidth() {
        return drawable.getWidth();
    }

    @Override
    public void popClip() {
        drawable.popClip();
    }

    @Override
    public void pushClip(int x, int y, int width, int height) {
        drawable.pushClip(x, y, width, height);
    }

    @Override
    public void pushRoundedClip(int x, int y, int width, int height, int topCornerRadius, int bottomCornerRadius) {
        drawable.pushRoundedClip(x, y, width, height, topCornerRadius, bottomCornerRadius);
    }

    @Override
    public void setColor(int rgb) {
        drawable.setColor(rgb);
    }

    @Override
    public void setLinearGradient(int fromX, int fromY, int toX, int toY, int fromColor, int toColor) {
        drawable.setLinearGradient(fromX, fromY, toX, toY, fromColor, toColor);
    }

    @Override
    public void setFont(UaLlUiPlatform.Font font) {
        drawable.setFont(font);
    }

    public Canvas getDrawingCanvas() {
        return drawable.getDrawingCanvas();
    }

    /**
     * Replacing the canvas redirects later drawing away from the bitmap that createTexture still
     * wraps.
     */
    public void setDrawingCanvas(Canvas canvas) {
        drawable.setDrawingCanvas(canvas);
    }

    /**
     * Changes only the drawable's width: the bitmap keeps its constructor size, and the
     * power-of-two check is not applied again.
     */
    public void setWidth(int width) {
        drawable.setWidth(width);
    }

    public void setHeight(int height) {
        drawable.setHeight(height);
    }

    /**
     * Delegated as is, so what it clears follows the drawable's current canvas.
     */
    public void clear() {
        drawable.clear();
    }

    @Override
    public void dispose() {
        // The isRecycled guard makes a second dispose a no-op; once recycled, the bitmap must not
        // be drawn into or wrapped by createTexture.
        if (!bitmap.isRecycled())
            bitmap.recycle();
    }
}
