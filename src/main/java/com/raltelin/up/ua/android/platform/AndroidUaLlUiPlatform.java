/*
 * Implements the low-level UI platform on Android: fonts built on cached TextPaint objects, images
 * loaded from drawable resources or URLs and held in size-bounded bitmap caches, and a drawing
 * context that renders shapes, text and images onto a Canvas. The platform hands out font families
 * and images, and AndroidDrawable consumes them by casting the interface types back to AndroidFont
 * and AndroidImage, so it accepts only objects produced here. Resource images are found by name in
 * a static table of drawable ids built at class load, while URL images are kept as PNG bytes and
 * decoded again on each draw. A drawing context needs setDrawingCanvas before any draw call, and
 * clear() resets its clip stack before push/pop pairs are used.
 */
package com.raltelin.up.ua.android.platform;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.Region;
import android.graphics.Shader;
import android.graphics.Typeface;
import android.graphics.drawable.BitmapDrawable;
import android.text.TextPaint;
import android.util.Log;

import citrix.java.lang.Class;
import citrix.java.net.URL;

import com.raltelin.up.ua.android.AbstractMainApplication;
import com.raltelin.up.ua.common.platform.Device;
import com.raltelin.up.ua.common.platform.Platform;
import com.raltelin.up.ua.common.platform.llui.UaGraphicsContext;
import com.raltelin.up.ua.common.platform.llui.UaLlUiPlatform;
import com.raltelin.up.ua.common.util.ObjectUtil;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.lang.ref.SoftReference;
import java.lang.reflect.Field;
import java.util.HashMap;
import java.util.Hashtable;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Stack;

/**
 * {@link UaLlUiPlatform} implementation.
 */
final public class AndroidUaLlUiPlatform implements UaLlUiPlatform {

	/**
	 * Log tag for the isLoggable checks around debug output in the drawing context and for
	 * warnings during image loading.
	 */
	public static final String LLUI_TAG = "LLUI";  
	
    // A text anchor is the index of its alignment in this array.
    private static final Paint.Align[] ALIGN_VALUES = Paint.Align.values();
    /**
     * Both anchors are computed from ALIGN_VALUES, so that array must stay declared above them,
     * because static initializers run in textual order. With Paint.Align ordered LEFT, CENTER,
     * RIGHT, top-left is 0 and top-right is 2.
     */
    private static final int TEXT_ANCHOR__TOP_LEFT = AndroidUaLlUiPlatform.findTextAlignment(Paint.Align.LEFT);
    private static final int TEXT_ANCHOR__TOP_RIGHT = AndroidUaLlUiPlatform.findTextAlignment(Paint.Align.RIGHT);
	/**
	 * Filled once at class initialization. If the application lookup or the reflection fails, the
	 * table stays partly or wholly empty, and lookups of the missing resource images return null.
	 */
	private static final Hashtable<String, Integer> idHashtable = buildIdHashtable();
	/**
	 * AndroidFontFamily's one-argument constructor repeats this literal instead of using the
	 * constant, so the two must be kept equal by hand.
	 */
	private static final String ANDROID_DEFAULT_FONT_FAMILY = "DroidSans";
    
    private final AbstractMainApplication mainApplication;
    private final Resources resources;
    
    /**
     * Resources are captured once here and reused for every resource image load made through this
     * platform.
     */
    public AndroidUaLlUiPlatform(AbstractMainApplication mainApplication) {
        if (mainApplication == null) {
            throw new IllegalArgumentException();
        }
        this.mainApplication = mainApplication;
        this.resources = mainApplication.getResources();
    }
    
    /**
     * Each call builds a new family object, which reads the device density through Platform at
     * construction.
     */
    public FontFamily getDefaultFontFamily() {
        return new AndroidFontFamily(mainApplication);
    }
    
    public String getDefaultFontFamilyName() {
    	return ANDROID_DEFAULT_FONT_FAMILY;
	}
    
    /**
     * The name is not checked here; it is passed to Typeface.create only when a font is built from
     * the family.
     */
    public FontFamily getFontFamilyForName(String fontFamilyName) throws Exception {
        return new AndroidFontFamily(mainApplication, fontFamilyName);
    }
    
    public int getTextAnchorTopLeft() {
        return TEXT_ANCHOR__TOP_LEFT;
    }
    
    public int getTextAnchorTopRight() {
        return TEXT_ANCHOR__TOP_RIGHT;
    }
    
    /**
     * Turns a path into a resource-style name: everything up to the last '/' is dropped and every
     * '-' becomes '_', so "img/btn-ok.png" becomes "btn_ok.png". The extension is removed later,
     * in AndroidImage.loadImage.
     */
    public Image loadImage(String filename) {
        // Remove the directory info.
        final int index = filename.lastIndexOf('/');
        if (index != -1) {
            filename = filename.substring(index + 1);
        }
        // Replace '-' with '_' in the file name
        filename = filename.replace('-', '_');
        return AndroidUaLlUiPlatform.AndroidImage.loadImage(filename, resources);
    }
    
    /**
     * Parsing and reading failures never escape: AndroidImage.loadImage returns null on read or
     * decode problems, and any other exception is logged here and also yields null.
     */
    public Image loadImageFromUrl(final String urlString) {
        Image image;
        try {
            final java.net.URL url = URL.createObject(urlString);
            image = AndroidUaLlUiPlatform.AndroidImage.loadImage(url, resources);
        }
        catch (Exception e) {
            final String message = "Failed to construct new ImageImpl.";
            final String tag = Class.getSimpleName(AndroidUaLlUiPlatform.class) + ".loadImageFromUrl";
            Log.w(tag, message, e);
            image = null;
        }
        return image;
    }
    
    // -----------------------------------------------------------------
    // private methods
    // -----------------------------------------------------------------
    
    private static int findTextAlignment(Paint.Align val) {
        // Linear search over the enum values. The index found is the anchor value that drawText
        // later uses to index ALIGN_VALUES.
        for (int i = 0; i < ALIGN_VALUES.length; i++) {
            if (ALIGN_VALUES[i] == val) {
                return i;
            }
        }
        // Should never get here.
        throw new IllegalArgumentException();
    }

	/**
	 * Shared factory for the line, fill and tile paints of AndroidDrawable; only the style differs
	 * between them.
	 */
	private static Paint createPaint(Paint.Style style) {
		Paint result = new Paint();
		result.setStyle(style);
		// Turn on anti-aliasing, so that the arcs and lines won't be
		// 'stair-stepped'.
		result.setAntiAlias(true);
		return result;
	}
    
	/**
	 * A hashtable of <resource name, id> pairs for the drawable resources.
	 */
	private static Hashtable<String, Integer> buildIdHashtable() {
		// Keys are the field names of the drawable resource class, without extension, and values
		// are their int ids. For example, a field btn_ok maps to its resource id, which loadImage
		// finds after stripping ".png" from "btn_ok.png".
		Hashtable<String, Integer> idHashtable = new Hashtable<String, Integer>();
		try {
			AbstractMainApplication application = AbstractMainApplication.getMainApplicatinoIfAny();
			Field[] fields = application.getDrawableResourceFields();
			for (int i = 0; i < fields.length; i++) {
				String fileName = fields[i].getName();
				// getInt(null) reads a static field; on an instance field it would throw and end
				// the loop, leaving only the entries added so far.
				Integer id = fields[i].getInt(null);
				idHashtable.put(fileName, id);
			}
		} catch (Exception e) {
			// ignore
		}
		// On failure the table returned holds only the entries put before the exception.
		return idHashtable;
	}
	
    //******************************************************************************
    //* Private final classes
    //******************************************************************************

    /**
     * {@link UaLlUiPlatform.Font} implementation that delegates to {@link Typeface} and
     * {@link Paint} objects.
     */
    private final static class AndroidFont implements UaLlUiPlatform.Font {

        /**
         * A paint map to avoid recreating paint objects everytime.
         */
        private static final Map<TextPaintKey, SoftReference<TextPaint>> paintCache = new HashMap<TextPaintKey, SoftReference<TextPaint>>(32);
        private final AbstractMainApplication mainApplication;
        private final String familyName;
        /**
         * The paint shared through the cache for this family, style and size, or a private copy
         * when a shadow is set. Callers that change it, such as drawText, affect every font
         * sharing it.
         */
        private final Paint textPaint;
        private final int style;
        private final int size;
        /**
         * Degrees of text rotation; drawText rotates the canvas by its negative around the text
         * origin.
         */
        private final int rotationAngle;
        /**
         * May be null; it is not part of equals or hashCode.
         */
        private final UaLlUiPlatform.ShadowParameters shadowParamsIfAny;

        
        /**
         * Builds a font with no shadow, so it uses the cached paint directly.
         */
        private AndroidFont(AbstractMainApplication mainApplication, String familyName, int style, int sizePixels, int rotationAngleDegrees) {
            this(mainApplication, familyName, style, sizePixels, rotationAngleDegrees, null);
        }
        
        private AndroidFont(
                AbstractMainApplication mainApplication, 
                String familyName, 
                int style, 
                int sizePixels, 
                int rotationAngleDegrees, 
                UaLlUiPlatform.ShadowParameters shadowParamsIfAny) {
                
            // The family name must be non-null because the paint cache key rejects null names.
            if (mainApplication == null || familyName == null) {
                throw new IllegalArgumentException();
            }
            this.mainApplication = mainApplication;
            this.familyName = familyName;
            this.style = style;
            this.rotationAngle = rotationAngleDegrees;
            this.size = sizePixels;
            final Paint sharedTextPaint = createTextPaint(familyName, style, sizePixels);
            // Copying only when a shadow is requested keeps every unshadowed font of the same key
            // on one paint object.
            this.textPaint = shadowParamsIfAny != null ? new TextPaint(sharedTextPaint) : sharedTextPaint;
            this.shadowParamsIfAny = shadowParamsIfAny;
            // setShadowLayer acts on a private copy of the cached paint, so other fonts are unaffected.
            if (shadowParamsIfAny != null) {
            	// Arguments follow setShadowLayer's order: blur radius, x offset, y offset, then
            	// shadow color.
            	textPaint.setShadowLayer(shadowParamsIfAny.getRadius(), shadowParamsIfAny.getXOffset(), 
            			shadowParamsIfAny.getYOffset(), shadowParamsIfAny.getColor());
            }
        }

        /**
         * Returns a cached TextPaint if possible.
         */
        private static TextPaint createTextPaint(final String familyName, final int style, final int sizePixels) {
            // The cached paint is shared by every font with the same family, style and size, so
            // any setting made on it (color, alignment) is seen by all of them. Soft
            // references let the paints be collected under memory pressure; a cleared entry is
            // rebuilt and put back.
            final TextPaintKey cacheKey = new TextPaintKey(familyName, style, sizePixels);
            // An entry can exist but have been cleared by the collector, which is why the referent
            // is checked as well.
            final SoftReference<TextPaint> cached = paintCache.get(cacheKey);
            if (cached != null) {
                final TextPaint textPaint = cached.get();
                if (textPaint != null) {
                    return textPaint;
                }
            }
            // Nothing cached.
            final Typeface typeface;
            if (familyName == null) {
                // Default font, from style
                typeface = Typeface.defaultFromStyle(style);
            }
            else {
                // The style is the Typeface constant chosen by AndroidFontFamily, NORMAL or BOLD.
                typeface = Typeface.create(familyName, style);
            }
            TextPaint textPaint = new TextPaint();
            textPaint.setStyle(Paint.Style.FILL);
            textPaint.setAntiAlias(true);
            textPaint.setTypeface(typeface);
            // Set the font size.
            textPaint.setTextSize(sizePixels);
            // Replaces any cleared entry stored under an equal key.
            paintCache.put(cacheKey, new SoftReference<TextPaint>(textPaint));
            return textPaint;
        }

        public int getHeight() {
            // With a null argument getFontMetricsInt returns the font's recommended line spacing
            // in whole pixels.
            return textPaint.getFontMetricsInt(null);
        }

        public int getTextWidth(String text) {
        	// measureText returns a float that the cast truncates, so a width of 41.7 pixels is
        	// reported as 41.
        	return (int)textPaint.measureText(text);
        }

        public int getTextWidth(String text, int beginIndex, int endIndex) {
        	// Measures the characters from beginIndex up to but not including endIndex.
        	return (int)textPaint.measureText(text, beginIndex, endIndex);
        }

        public UaLlUiPlatform.ShadowParameters getShadowParamsIfAny() {
        	return shadowParamsIfAny;
        }

        public UaLlUiPlatform.Font deriveByHeight(int desiredPointSize) {
            // The new font keeps family, style and rotation but no shadow, and the argument is
            // used directly as the pixel size, with no point conversion.
            return new AndroidFont(this.mainApplication, familyName, style, desiredPointSize, rotationAngle);
        }

        public String getFamilyName() {
        	return familyName;
        }

        public int getStyle() {
        	return style;
        }

        public int getRotationAngle() {
            return rotationAngle;
        }

        public int getSize() {
			return size;
		}

        /* (non-Javadoc)
         * @see java.lang.Object#equals(java.lang.Object)
         */
        public boolean equals(Object obj) {
            boolean result = false;
            if (obj instanceof AndroidFont) {
                final AndroidFont font = (AndroidFont)obj;
                // Shadow parameters are not compared, so a shadowed font and an unshadowed one
                // with the same four fields are equal.
                result = this.style == font.style
                      && this.size == font.size
                      && this.rotationAngle == font.rotationAngle
                      && this.familyName.equals(font.familyName);
            }
            return result;
        }

        /* (non-Javadoc)
         * @see java.lang.Object#hashCode()
         */
        public int hashCode() {
            // Built from the same four fields that equals compares, so equal fonts hash alike.
            int result = this.style * 10009 + this.size * 31 + this.rotationAngle * 7 +
                this.familyName.hashCode();
            return result;
        }

        /* (non-Javadoc)
         * @see java.lang.Object#toString()
         */
        public String toString() {
            // Rotation and shadow are left out of the text.
            StringBuilder sb = new StringBuilder();
            sb.append(getFamilyName()).append(", ");
            sb.append("style=").append(getStyle()).append(", ");
            sb.append("size=").append(getSize());
            return sb.toString();
        }
        
        /**
         * Returns the live paint, not a copy, so color and alignment set by drawText remain on it
         * afterwards.
         */
        private Paint getTextPaint() {
        	return textPaint;
        }

        /**
         * Key of the paint cache. Rotation and shadow are not part of it, so fonts that differ
         * only in those share one base paint.
         */
        final static private class TextPaintKey {
            private final String fontFamilyName;
            private final int style;
            private final int size;
            
            public TextPaintKey(String fontFamilyName, int style, int size) {
                if (fontFamilyName == null) {
                    throw new IllegalArgumentException("Null fontFamilyName.");
                }
                this.fontFamilyName = fontFamilyName;
                this.style = style;
                this.size = size;
            }

            /* (non-Javadoc)
             * @see java.lang.Object#hashCode()
             */
            public int hashCode() {
                // Combines name, size and style in the same fields that equals compares.
                return ((this.fontFamilyName.hashCode() + 31) * 31 + this.size) * 31 + this.style;
            }

            /* (non-Javadoc)
             * @see java.lang.Object#equals(java.lang.Object)
             */
            public boolean equals(Object obj) {
                boolean result = false;
                if (obj instanceof TextPaintKey) {
                    final TextPaintKey other = (TextPaintKey)obj;
                    // && binds tighter than ||, so the keys match when they are the same object or
                    // when size, style and name all match.
                    result = this == obj
                          || this.size == other.size
                          && this.style == other.style
                          && ObjectUtil.refEquals(this.fontFamilyName, other.fontFamilyName);
                }
                return result;
            }
        }
    }
    
    /**
     * Implementation of the {@link UaLlUiPlatform.FontFamily} for Android. Creates
     * AndroidFont objects for various specific fonts from a given font family.
     */
    private final static class AndroidFontFamily implements UaLlUiPlatform.FontFamily {

        private final AbstractMainApplication mainApplication;
        private final String familyName;
        /**
         * Pixels per typographic point, from the device dots per inch and 72 points per inch. At
         * 160 dpi the factor is about 2.22, so a 12-point font becomes 26 pixels after truncation.
         */
        private final double pointsToPixelsFactor;

        public AndroidFontFamily(AbstractMainApplication mainApplication, String familyName) {
            if (mainApplication == null || familyName == null) {
                throw new IllegalArgumentException();
            }
            this.mainApplication = mainApplication;
            this.familyName = familyName;
            final Device device = Platform.getInstance().getDevice();
            // Read once at construction, so Platform must already have a device; later density
            // changes are not seen by this family.
            this.pointsToPixelsFactor = device.getDensityDpi() / 72.0;
        }

        public AndroidFontFamily(AbstractMainApplication mainApplication) {
        	// Uses the same family name as ANDROID_DEFAULT_FONT_FAMILY, written out again as a
        	// literal.
        	this(mainApplication, "DroidSans");
        }

        public Font getBoldFont(int sizeInPixels, int rotationAngleDegrees) {
            // The size is used as pixels without conversion, unlike getFont, which takes points.
            return new AndroidFont(mainApplication, familyName, Typeface.BOLD, sizeInPixels, rotationAngleDegrees);
        }

        public UaLlUiPlatform.Font getBoldFont(int sizeInPixels,
                int rotationAngle, UaLlUiPlatform.ShadowParameters shadowParamsIfAny) {
            return new AndroidFont(mainApplication, familyName, Typeface.BOLD, sizeInPixels, rotationAngle, shadowParamsIfAny);
        }

        public Font getPlainFont(int sizeInPixels, int rotationAngleDegrees) {
            return new AndroidFont(mainApplication, familyName, Typeface.NORMAL, sizeInPixels, rotationAngleDegrees);
        }

        public UaLlUiPlatform.Font getPlainFont(int sizeInPixels,
                int rotationAngle, UaLlUiPlatform.ShadowParameters shadowParamsIfAny) {
            return new AndroidFont(mainApplication, familyName, Typeface.NORMAL, sizeInPixels, rotationAngle, shadowParamsIfAny);
        }

        public Font getFont(int sizeInPoints, int style) {
            // Any style other than NORMAL becomes BOLD, so an italic request yields a bold font.
            final int i = style == Typeface.NORMAL ? Typeface.NORMAL : Typeface.BOLD;
            // Point-to-pixel conversion truncates toward zero.
            final int sizeInPixels = (int)(sizeInPoints * pointsToPixelsFactor);
            // Fonts from getFont are never rotated.
            return new AndroidFont(mainApplication, familyName, i, sizeInPixels, 0);
        }

        public UaLlUiPlatform.Font getFont(int sizeInPoints,
                int style, UaLlUiPlatform.ShadowParameters shadowParamsIfAny) {
            final int i = style == Typeface.NORMAL ? Typeface.NORMAL : Typeface.BOLD;
            final int sizeInPixels = (int)(sizeInPoints * pointsToPixelsFactor);
            return new AndroidFont(mainApplication, familyName, i, sizeInPixels, 0, shadowParamsIfAny);
        }

    }
    
    /**
     * Portable LowLevelUI image implementation.
     * 
     * 
     * Image class that keeps a cache of bitmaps and will remove the oldest
     * entries if needed.
     * 
     * Implementation notes: Instead of holding onto the bitmap drawables for
     * each image (even the ones that are not displayed), this approach holds on
     * to only MAX_NUM_CACHED_IMAGES instances.
     */
    private final static class AndroidImage implements UaLlUiPlatform.Image {
        
        // Control how many cached items we can hold.
        private static int MAX_NUM_CACHED_IMAGES = 64;
        /**
         * Holds decoded resource drawables keyed by file name. Resource images are reloaded into
         * it on a miss.
         */
        private static BitmapDrawableCacheMap imageBitmapDrawableCacheMap = new BitmapDrawableCacheMap(MAX_NUM_CACHED_IMAGES);
        /**
         * Holds drawables used for tiling, keyed by image name. An entry may be the same object as
         * in the image cache or a larger generated tiled bitmap.
         */
        private static BitmapDrawableCacheMap tiledBitmapDrawableCacheMap = new BitmapDrawableCacheMap(MAX_NUM_CACHED_IMAGES);
        /**
         * The resource file name with extension, or the URL string for URL images; this is the key
         * used in both caches.
         */
        private final String name;
        private final Resources resources;
        /**
         * PNG bytes for URL images, null for resource images. Whether it is null decides both
         * where a drawable comes from and whether it is recycled after drawing.
         */
        private final byte[] urlContentIfAny;
        /**
         * Width and height are the drawable's intrinsic size captured at load. Drawing places the
         * image at this size even if a later reload differs.
         */
        private final int width;
        private final int height;

        private AndroidImage(String filename, Resources resources, byte[] urlContentIfAny, int width, int height) {
            this.name = filename;
            this.resources = resources;
            this.urlContentIfAny = urlContentIfAny;
            this.width = width;
            this.height = height;
        }
        
        /**
         * Reads the URL content, decodes it, and re-encodes it as PNG (quality is ignored for this
         * lossless format) so that only bytes are kept. The decoded bitmap is always recycled in
         * the finally block. Any IOException or undecodable content yields null, while other
         * exceptions reach the caller.
         */
        private static UaLlUiPlatform.Image loadImage(java.net.URL url, Resources resources) {
        	if (url == null) {
        		throw new IllegalArgumentException();
        	}
        	
        	AndroidImage imageToReturnIfAny;
        	// Only cached in memory, as PNG bytes.
        	InputStream inputStream = null;
        	Bitmap bitmapIfAny = null;
        	try {
        		final Object urlObj = URL.getContent(url);
        		// Content of any type other than InputStream is treated like a read failure and
        		// ends in a null result.
        		if (urlObj == null || !(urlObj instanceof InputStream)) {
        			throw new IOException("url content not an instance of InputStream");
        		}
        		inputStream = (InputStream)urlObj;
        		// getBitmap is null when the stream cannot be decoded as an image.
        		final BitmapDrawable bitmapDrawableIfAny = new BitmapDrawable(resources, inputStream);
        		bitmapIfAny = bitmapDrawableIfAny.getBitmap();
        		if (bitmapIfAny != null) {
        			// Setting the target density to the bitmap's own density keeps the intrinsic
        			// width and height equal to the bitmap's pixel size, with no density scaling.
        			bitmapDrawableIfAny.setTargetDensity(bitmapIfAny.getDensity());
        			ByteArrayOutputStream outputStream = null;
        			try {
        				outputStream = new ByteArrayOutputStream();
        				bitmapIfAny.compress(Bitmap.CompressFormat.PNG, 100, outputStream);
        				outputStream.flush();
        				//pull out byte array of image from outputstream
        				byte[] data = outputStream.toByteArray();
        				// Width and height are taken here, before the finally block recycles the
        				// bitmap.
        				imageToReturnIfAny = new AndroidImage(URL.toString(url), resources, 
        					data, bitmapDrawableIfAny.getIntrinsicWidth(), bitmapDrawableIfAny.getIntrinsicHeight());
        			}
        			catch (IOException e) { 
        				imageToReturnIfAny = null;
        				Log.w(LLUI_TAG, "Failed to write url:" + URL.toString(url), e);
        			}
        			finally {
        				if (outputStream != null) {
        					try {
        						outputStream.close();
        					}
        					catch (IOException e) {
        						Log.w(LLUI_TAG, "Failed to close output file.", e);
        					}
        				}
        			}
        		}
        		else {
        			// problem reading the image
        			imageToReturnIfAny = null;
        		}
        	}
        	catch (IOException e) {
        		imageToReturnIfAny = null;
        		Log.w(LLUI_TAG, "Failed to read url:" + URL.toString(url), e);
        	}
        	finally {
        		// Runs whether or not encoding succeeded; afterwards only the PNG byte array
        		// remains of the image.
        		if(bitmapIfAny != null){
        			bitmapIfAny.recycle();     // recycle image
        			System.gc();            // call garbage collector
        		}
        		if (inputStream != null) {
        			try {
        				inputStream.close();
        			}
        			catch (IOException e) {
        				Log.w(LLUI_TAG, "Failed to close input file.", e);
        			}
        		}
        	}
        	return imageToReturnIfAny;
        }
        
        /**
         * A cache hit skips decoding, but each call still returns a new wrapper. On a miss the
         * extension after the last '.' is stripped to find the resource id, so "btn_ok.png" looks
         * up "btn_ok". Precondition: the name contains a '.', since otherwise substring(0, -1)
         * throws.
         */
        private static UaLlUiPlatform.Image loadImage(String filename, Resources resources) {
            final BitmapDrawable bitmapDrawableIfAny = imageBitmapDrawableCacheMap.get(filename);
            final AndroidImage imageToReturnIfAny;
            
            BitmapDrawable tempBitmapDrawableIfAny = bitmapDrawableIfAny;
            if (tempBitmapDrawableIfAny == null) {
            	int index = filename.lastIndexOf('.');
            	String fileNameWithoutExtension = filename.substring(0, index);
            	Integer id = idHashtable.get(fileNameWithoutExtension);
            	if (id == null) {
            		// Unknown names return null and are not cached, so each later call repeats the
            		// lookup.
            		return null;
            	}
            	// The stream is closed in the finally block below even if decoding throws.
            	final InputStream rawInputStream = resources.openRawResource(id);
            	try {
            		tempBitmapDrawableIfAny = new BitmapDrawable(resources, rawInputStream);
            	}
            	finally {
            		try {
            			rawInputStream.close();
            		}
            		catch (IOException e) {
            			Log.w(LLUI_TAG, "Failed to close input file.", e);
            		}
            	}
            	Bitmap bitmap = tempBitmapDrawableIfAny.getBitmap();
            	tempBitmapDrawableIfAny.setTargetDensity(bitmap.getDensity());
            	// Once more than MAX_NUM_CACHED_IMAGES entries are held, this put drops the
            	// oldest-inserted one.
            	imageBitmapDrawableCacheMap.put(filename, tempBitmapDrawableIfAny);
            }
            
            BitmapDrawable bitmapDrawable = tempBitmapDrawableIfAny;
            // The wrapper's size comes from the drawable, so it matches what
            // getImageBitmapDrawableIfAny later returns for this name.
            imageToReturnIfAny = new AndroidImage(filename, resources, null, bitmapDrawable.getIntrinsicWidth(), bitmapDrawable.getIntrinsicHeight());
            
            return imageToReturnIfAny;
        }

        public int getWidth() {
            return this.width;
        }

        public int getHeight() {
            return this.height;
        }

        public String toString() {
            final StringBuilder sb = new StringBuilder();
            sb.append(this.name).append("[").append(this.width).append("x").append(this.height).append("]");
            return sb.toString();
        }

        private String getName() {
            return this.name;
        }

        private int getTiledBitmapDrawableCacheMapSize() {
            return tiledBitmapDrawableCacheMap.size();
        }

        /**
         * Resource images come from the image cache, and on a miss loadImage is called only for
         * its side effect of refilling the cache before the second get. URL images are decoded
         * from the PNG bytes on every call, so their caller must release the result with
         * recycleIfNotCached. The result is null when the resource is not found or the bytes
         * cannot be decoded.
         */
        private BitmapDrawable getImageBitmapDrawableIfAny() {
            BitmapDrawable valueToReturnIfAny;
            if (this.urlContentIfAny == null) {
                BitmapDrawable cachedIfAny = imageBitmapDrawableCacheMap.get(this.name);
                if (cachedIfAny == null) {
                    // Not cached, reload it.
                    loadImage(this.name, resources);
                }
                // And get it again.
                valueToReturnIfAny = imageBitmapDrawableCacheMap.get(this.name);
            }
            else {
                valueToReturnIfAny = readUrlBitmapDrawableFromByteArray(this.urlContentIfAny);
            }

            return valueToReturnIfAny;
        }

        /**
         * Returns null when the bytes do not decode to a bitmap. Otherwise the density is set as
         * in loadImage, so the intrinsic size equals the pixel size.
         */
        private BitmapDrawable readUrlBitmapDrawableFromByteArray(byte[] content) {
        	ByteArrayInputStream inputStream = new ByteArrayInputStream(content);
            BitmapDrawable bitmapDrawable = new BitmapDrawable(resources, inputStream);
            Bitmap bitmapIfAny = bitmapDrawable.getBitmap();
            if (bitmapIfAny == null) {
            	bitmapDrawable = null;
            }
            else {
            	bitmapDrawable.setTargetDensity(bitmapIfAny.getDensity());
            }
            return bitmapDrawable;
        }
        
        /**
         * Falls back to the image cache and, on a hit, puts the same drawable object into the
         * tiled cache under the same name. For a URL image the name is normally absent from both
         * caches, so the result is null.
         */
        private BitmapDrawable getTiledBitmapDrawableIfAny() {
            BitmapDrawable valueToReturnIfAny = tiledBitmapDrawableCacheMap.get(this.name);
            if (valueToReturnIfAny == null) {
                // If not currently in the tiled cache, try the image cache.
                valueToReturnIfAny = imageBitmapDrawableCacheMap.get(this.name);
                if (valueToReturnIfAny != null) {
                    // And update it in the tiled cache.
                    tiledBitmapDrawableCacheMap.put(this.name, valueToReturnIfAny);
                }
            }
            return valueToReturnIfAny;
        }

        private void putTiledBitmapDrawable(String key, BitmapDrawable value) {
            tiledBitmapDrawableCacheMap.put(key, value);
        }

        /**
         * Only URL images have their bitmaps recycled, because those are decoded fresh for each
         * draw. Resource bitmaps stay owned by the image cache.
         */
        private void recycleIfNotCached(BitmapDrawable bitmapDrawableIfAny) {
        	if (urlContentIfAny != null) {
        		Bitmap bitmap = bitmapDrawableIfAny.getBitmap();
        		if (bitmap.isRecycled() == false) {
        			bitmap.recycle();
        			System.gc();
        		}
        	}
        }
        
        /**
         * A LinkedHashMap created with its default constructor keeps insertion order. Eviction
         * therefore drops the oldest-inserted entry, and a get does not refresh an entry's
         * position.
         */
        final private static class BitmapDrawableCacheMap extends LinkedHashMap<String, BitmapDrawable>
        {
            private static final long serialVersionUID = 5785857064846821629L;
            private final int maxNumCachedImages;

            private BitmapDrawableCacheMap(int maxNumCachedImages) {
                this.maxNumCachedImages = maxNumCachedImages;
            }

            protected boolean removeEldestEntry(Map.Entry<String, BitmapDrawable> eldest) {
                // Checked after each put, so the 65th insertion with the limit at 64 drops the
                // eldest entry and keeps the size at 64.
                return size() > this.maxNumCachedImages;
            }

            /**
             * Recycles the removed bitmap unless the other cache holds the same key. For example,
             * if "a.png" is in both caches, removing it from the tiled cache leaves the bitmap
             * alive for the image cache. The check is by key, not by drawable identity.
             */
            public BitmapDrawable remove(Object key) {
                final BitmapDrawable bitmapDrawable = super.remove(key);
                // Release the bitmap if the other map doesn't hold it.
                final BitmapDrawableCacheMap otherMap = this == imageBitmapDrawableCacheMap
                      ? tiledBitmapDrawableCacheMap
                      : AndroidImage.imageBitmapDrawableCacheMap;
                if (bitmapDrawable != null && !otherMap.containsKey(key)) {
                    final Bitmap bitmap = bitmapDrawable.getBitmap();
                    bitmap.recycle();
                }
                return bitmapDrawable;
            }
        }
    }

	public static final class AndroidDrawable implements UaGraphicsContext {

		/**
		 * Degrees-to-radians factor, pi divided by 180, used for the sine and cosine in drawText.
		 */
		private static final float DEGREES_TO_RADIANS = 0.017453292F;
		/**
		 * Area in pixels at or above which tiling stamps the image directly instead of building an
		 * off-screen bitmap. For example, 1200x900 is 1,080,000 pixels and is stamped, while
		 * 800x600 is 480,000 pixels and gets a generated bitmap.
		 */
		private static final int MAX_AREA_FOR_TILED_BITMAP_IMAGE = 1000000;
		/**
		 * Static counter incremented by each construction to give every instance a number for
		 * toString.
		 */
		private static int id = 0;
		
		/**
		 * Stroke paint for outlines and lines, whose color also becomes the text color in
		 * drawText.
		 */
		private final Paint linePaint;
		/**
		 * Fill paint, which may carry a gradient shader from setLinearGradient until setColor
		 * clears it.
		 */
		private final Paint fillPaint;
		/**
		 * Used only to fill 1x1 images as a solid color, so tiling never changes the line or fill
		 * color.
		 */
		private final Paint tilePaint;
		/**
		 * Saved clip regions, one per push not yet popped; the top entry is what popClip restores.
		 */
		private final Stack<Region> clipRegionStack = new Stack<Region>();
		/**
		 * Spare Region objects reused by push, pop and initializeClipRegion to avoid allocating a
		 * new region for each push.
		 */
		private final Stack<Region> regionPool = new Stack<Region>();
		/**
		 * Scratch objects shared by the drawing methods and overwritten on each call.
		 */
		private final Rect tempRect = new Rect();;
		private final RectF tempRectF = new RectF();
		private final Path tempPath = new Path();;
		private final AbstractMainApplication mainApplication;
		/**
		 * A separate platform instance made for this drawable.
		 */
		private final UaLlUiPlatform lowLevelUiPlatform;
		private final int drawableImplId;
		
		/**
		 * Null until setDrawingCanvas is called, and every drawing method dereferences it.
		 */
		private Canvas drawingCanvas;
		/**
		 * Working clip in device coordinates, or null when no clip has been pushed. When null, the
		 * next push rebuilds it from the canvas clip bounds.
		 */
		private Region clipRegion;
		private int width;
		private int height;
		/**
		 * When false, setColor, setLinearGradient and clear force every color fully opaque.
		 */
		private boolean usesAlpha = false;
		// Current font
		private AndroidFont currentFont;

		/**
		 * A width or height of zero or less is replaced by the screen size. The starting font is
		 * plain default family at 10 pixels with no rotation.
		 */
		public AndroidDrawable(int width, int height, AbstractMainApplication mainApplication) {
            this.mainApplication = mainApplication;
            if (mainApplication == null) {
                throw new IllegalArgumentException();
            }
			linePaint = createPaint(Paint.Style.STROKE);
			fillPaint = createPaint(Paint.Style.FILL);
			tilePaint = createPaint(Paint.Style.FILL);
			id = id + 1;
			drawableImplId = id;
			this.width = width <= 0 ? getScreenWidth() : width;
			this.height = height <= 0 ? getScreenHeight() : height;
			// Each drawable builds its own platform instance rather than sharing one.
			lowLevelUiPlatform = new AndroidUaLlUiPlatform(mainApplication);
			currentFont = new AndroidFont(mainApplication, ANDROID_DEFAULT_FONT_FAMILY, Typeface.NORMAL, 10, 0);
		}
		
		public String toString() {
			StringBuilder stringBuilder = new StringBuilder();
			stringBuilder.append(Class.getSimpleName(AndroidDrawable.class)).append(" - id: ").append(drawableImplId);
			return stringBuilder.toString();
		}

		public Font getFont() {
            return currentFont;
        }

		public UaLlUiPlatform getLowLevelUiPlatform() {
            return lowLevelUiPlatform;
        }

        public void drawArc(int x, int y, int width, int height,
                int startAngle, int arcAngle) {
            if (Log.isLoggable(LLUI_TAG, Log.DEBUG)) {
                final String tag = Class.getSimpleName(AndroidDrawable.class) + ".drawArc";
                final String msg = "[" + x + "," + y + "," + width + "," + height + "," + startAngle + "," + arcAngle + "]";
                Log.d(tag, msg);
            }
            this.tempRectF.set(x, y, x + width, y + height);
            // Angles are negated because Canvas.drawArc measures clockwise, which makes positive
            // angles here run counterclockwise. Starting at 0 with an arc of 90 gives a sweep of
            // -90, the top-right quarter. Passing false for useCenter draws an open arc with no
            // radii.
            this.drawingCanvas.drawArc(this.tempRectF, startAngle * -1, arcAngle * -1, false, this.linePaint);
        }

        public void drawLine(int x1, int y1, int x2, int y2) {
            if (Log.isLoggable(LLUI_TAG, Log.DEBUG)) {
                final String tag = Class.getSimpleName(AndroidDrawable.class) + ".drawLine";
                final String msg = "[" + x1 + "," + y1 + "," + x2 + "," + y2 + "]";
                Log.d(tag, msg);
            }
            // Paint a line from (x1, y1) to (x2, y2)
            this.drawingCanvas.drawLine(x1, y1, x2, y2, this.linePaint);
        }

        public void drawPathOutline(int[] xPoints, int[] yPoints,
                boolean closed) {
            drawOrFillPathOutline(xPoints, yPoints, closed, this.linePaint);
        }

        public void drawRect(int x, int y, int width, int height) {
            if (Log.isLoggable(LLUI_TAG, Log.DEBUG)) {
                final String tag = Class.getSimpleName(AndroidDrawable.class) + ".drawRect";
                final String msg = "[" + x + "," + y + "," + width + "," + height + "]";
                Log.d(tag, msg);
            }
            // The rectangle is outlined with linePaint, its right and bottom edges at x + width
            // and y + height.
            this.tempRect.set(x, y, x + width, y + height);
            this.drawingCanvas.drawRect(this.tempRect, this.linePaint);
        }

        public void drawRoundRect(int x, int y, int width, int height,
                int arcWidthDiameter, int arcHeightDiameter) {
            if (Log.isLoggable(LLUI_TAG, Log.DEBUG)) {
                final String tag = Class.getSimpleName(AndroidDrawable.class) + ".drawRoundRect";
                final String msg = "[" + x + "," + y + "," + width + "," + height + "," + arcWidthDiameter + "," + arcHeightDiameter + "]";
                Log.d(tag, msg);
            }
            this.tempRectF.set(x, y, x + width, y + height);
            // Canvas takes corner radii while callers pass diameters, so a 20-pixel arc width
            // becomes a 10-pixel radius.
            this.drawingCanvas.drawRoundRect(this.tempRectF, arcWidthDiameter * 0.5F, arcHeightDiameter * 0.5F, this.linePaint);
        }

		public void drawAndClipText(String text, int x, int y, int clipW) {
            if (Log.isLoggable(LLUI_TAG, Log.DEBUG)) {
                final String tag = Class.getSimpleName(AndroidDrawable.class) + ".drawAndClipText";
                final String msg = "[" + text + "," + x + "," + y + "," + clipW + "]";
                Log.d(tag, msg);
            }
			// The new clip keeps the current vertical bounds and narrows only the horizontal range
			// to x through x + clipW. The push/pop pair restores the earlier clip afterwards.
			Rect clipTmp = drawingCanvas.getClipBounds();
			pushClip(x, clipTmp.top, clipW, clipTmp.height());
			drawText(text, x, y, TEXT_ANCHOR__TOP_LEFT);
			popClip();
		}

		public void drawText(String text, int x, int y, int anchor) {
			// Draws the whole string at the given anchor.
			drawText(text, 0, text.length(), x, y, anchor);
		}
		
		public void drawText(String text, int beginIndex, int endIndex, int x, int y) {
			// Draws only a substring, always with top-left anchoring.
			drawText(text, beginIndex, endIndex, x, y, TEXT_ANCHOR__TOP_LEFT);
		}

		public void drawImage(Image image, int x, int y) {
            if (Log.isLoggable(LLUI_TAG, Log.DEBUG)) {
                final String tag = Class.getSimpleName(AndroidDrawable.class) + ".drawImage";
                final String msg = "[" + x + "," + y + "]";
                Log.d(tag, msg);
            }
			final AndroidImage imageImpl = (AndroidImage) image;
			// The image is drawn at its recorded width and height, and a URL image's freshly
			// decoded bitmap is recycled right after drawing.
			BitmapDrawable bitmapDrawableIfAny = imageImpl.getImageBitmapDrawableIfAny();
			if (bitmapDrawableIfAny != null) {
			    this.tempRect.set(x, y, x + image.getWidth(), y + image.getHeight());
			    bitmapDrawableIfAny.setBounds(this.tempRect);
			    bitmapDrawableIfAny.draw(this.drawingCanvas);
			    imageImpl.recycleIfNotCached(bitmapDrawableIfAny);
			}
		}

		public void tileImage(Image image, int x, int y, int width, int height) {
            final AndroidImage imageImpl = (AndroidImage) image;
            if (Log.isLoggable(LLUI_TAG, Log.DEBUG)) {
                final String tag = Class.getSimpleName(AndroidDrawable.class) + ".tileImage";
                StringBuilder sb = new StringBuilder();
                sb.append('(').append(x).append(',').append(y).append(')');
                sb.append(" [").append(width).append('x').append(height).append(']');
                Log.d(tag, sb.toString());
            }
			if (width <= 0 || height <= 0) {
				return;
			}
			// Three strategies follow: a solid fill for 1x1 images, native repeat tiling when the
			// position falls on tile boundaries, and otherwise stamping or a cached off-screen
			// tiled bitmap, chosen by area.
			int imageWidth = imageImpl.getWidth();
			int imageHeight = imageImpl.getHeight();
			String name = imageImpl.getName();
			// A 1x1 image is treated as a color swatch, and its single pixel fills the whole area.
			boolean isPlainColor = imageWidth == 1 && imageHeight == 1;
			if (isPlainColor) {
			    BitmapDrawable bitmapDrawableIfAny = imageImpl.getImageBitmapDrawableIfAny();
			    if (bitmapDrawableIfAny != null) {
			        int pixel = bitmapDrawableIfAny.getBitmap().getPixel(0, 0);
			        tilePaint.setColor(pixel);
	                tempRect.set(x, y, x + width, y + height);
	                drawingCanvas.drawRect(tempRect, tilePaint);
			    }
			}
			else if (x % imageWidth == 0 && y % imageHeight == 0) {
			    // Tile it using android's optimized method.
			    if (Log.isLoggable(LLUI_TAG, Log.DEBUG)) {
			        final String tag = Class.getSimpleName(AndroidDrawable.class) + ".tileImage";
			        Log.d(tag, "Tiling " + name + " using android tile modeXY.");
			    }
			    // A BitmapDrawable's repeat shader is anchored at the canvas origin, so this path
			    // is taken only when x and y fall on tile boundaries. For example, with a 16x16
			    // image, x=32 and y=48 qualify, but x=10 does not.
			    BitmapDrawable bitmapDrawableIfAny = imageImpl.getImageBitmapDrawableIfAny();
			    if (bitmapDrawableIfAny != null) {
			        this.tempRect.set(x, y, x + width, y + height);
			        bitmapDrawableIfAny.setBounds(this.tempRect);
			        bitmapDrawableIfAny.setTileModeXY(Shader.TileMode.REPEAT, Shader.TileMode.REPEAT);
			        bitmapDrawableIfAny.draw(this.drawingCanvas);
			        imageImpl.recycleIfNotCached(bitmapDrawableIfAny);
			    }
			} else {
				// Large areas are stamped tile by tile rather than allocating a bitmap of that
				// size.
				if (width * height >= MAX_AREA_FOR_TILED_BITMAP_IMAGE) {
					stampImage(image, x, y, width, height);
				} else {
	                if (Log.isLoggable(LLUI_TAG, Log.DEBUG)) {
	                    final String tag = Class.getSimpleName(AndroidDrawable.class) + ".tileImage";
	                    StringBuilder sb = new StringBuilder();
	                    sb.append("tiledBitmapDrawableMap: , ");
	                    sb.append("sizeof cache: ").append(imageImpl.getTiledBitmapDrawableCacheMapSize());
	                    Log.d(tag, sb.toString());
	                }
					// The cached drawable is reused only if it covers the area in both dimensions.
					// For example, a cached 300x200 tile bitmap is rebuilt for a 400x100 request,
					// and the new 400x100 bitmap replaces it in the cache.
					BitmapDrawable bitmapDrawableIfAny = imageImpl.getTiledBitmapDrawableIfAny();
					boolean smallScreenOverflow = false;
					if (bitmapDrawableIfAny != null) {
						// Replace the cached one if it is smaller than the area to tile.
						if (width > bitmapDrawableIfAny.getIntrinsicWidth() 
								|| height > bitmapDrawableIfAny.getIntrinsicHeight()) {
							smallScreenOverflow = true;
						}
					}
					BitmapDrawable bitmapDrawable;
					if (bitmapDrawableIfAny != null && !smallScreenOverflow) {
						bitmapDrawable = bitmapDrawableIfAny;
					}
					else {
						bitmapDrawable = tileImageIterative(image, width, height);
						imageImpl.putTiledBitmapDrawable(name, bitmapDrawable);
					}
                    // The bounds take the drawable's full intrinsic size, which may be larger than
                    // the area; the clip pushed next limits the drawing to width by height.
                    bitmapDrawable.setBounds(x, 
        							 		 y, 
        							 		 x + bitmapDrawable.getIntrinsicWidth(), 
        							 		 y + bitmapDrawable.getIntrinsicHeight());
					pushClip(x, y, width, height);
					bitmapDrawable.draw(drawingCanvas);
					popClip();
				}
			}
		}
		
		public void fillArc(int x, int y, int width, int height,
				int startAngle, int arcAngle) {
            if (Log.isLoggable(LLUI_TAG, Log.DEBUG)) {
                final String tag = Class.getSimpleName(AndroidDrawable.class) + ".fillArc";
                final String msg = "[" + x + "," + y + "," + width + "," + height + "," + startAngle + "," + arcAngle + "]";
                Log.d(tag, msg);
            }
            this.tempRectF.set(x, y, x + width, y + height);
            // Passing true for useCenter closes the arc through the center, so the fill is a pie
            // wedge. The angles are negated as in drawArc.
            this.drawingCanvas.drawArc(this.tempRectF, startAngle * -1, arcAngle * -1, true, this.fillPaint);
        }

        public void fillPathOutline(int[] xPoints, int[] yPoints) {
            drawOrFillPathOutline(xPoints, yPoints, true, this.fillPaint);
        }

        public void fillRect(int x, int y, int width, int height) {
            if (Log.isLoggable(LLUI_TAG, Log.DEBUG)) {
                final String tag = Class.getSimpleName(AndroidDrawable.class) + ".fillRect";
                final String msg = "[" + x + "," + y + "," + width + "," + height + "]";
                Log.d(tag, msg);
            }
            // A one-pixel-high fill is drawn as a line with linePaint, so a gradient set on
            // fillPaint does not apply to it.
            if (height == 1) {
                drawingCanvas.drawLine(x, y, x + width, y, linePaint);
            } else {
                this.tempRect.set(x, y, x + width, y + height);
                this.drawingCanvas.drawRect(this.tempRect, this.fillPaint);
            }
        }

        public void fillRoundRect(int x, int y, int width, int height,
                int arcWidthDiameter, int arcHeightDiameter) {
            if (Log.isLoggable(LLUI_TAG, Log.DEBUG)) {
                final String tag = Class.getSimpleName(AndroidDrawable.class) + ".fillRoundRect";
                final String msg = "[" + x + "," + y + "," + width + "," + height + "," + arcWidthDiameter + "," + arcHeightDiameter + "]";
                Log.d(tag, msg);
            }
            this.tempRectF.set(x, y, x + width, y + height);
            this.drawingCanvas.drawRoundRect(this.tempRectF, arcWidthDiameter * 0.5F, arcHeightDiameter * 0.5F, this.fillPaint);
        }
        
		public void fillTriangle(int x1, int y1, int x2, int y2, int x3, int y3) {
			// A new path is built on each call, and the last lineTo closes it back to the first
			// vertex.
			Path path = new Path();
			path.moveTo(x1, y1);
			path.lineTo(x2, y2);
			path.lineTo(x3, y3);
			path.lineTo(x1, y1);
			drawingCanvas.drawPath(path, fillPaint);
		}
		
		public int getHeight() {
			return height;
		}

		public int getWidth() {
			return width;
		}

		public void popClip() {
            if (Log.isLoggable(LLUI_TAG, Log.DEBUG)) {
                final String tag = Class.getSimpleName(AndroidDrawable.class) + ".popClip";
                final String msg =  "Popping clip.";
                Log.d(tag, msg);
            }
			// Restores the region saved by the matching push and returns the current one to the
			// pool. Calling it with nothing pushed throws EmptyStackException from the stack.
			regionPool.push(clipRegion);
			clipRegion = clipRegionStack.pop();
			drawingCanvas.clipRegion(clipRegion, Region.Op.REPLACE);
			// Once the last saved region is popped, it has been applied to the canvas and is also
			// pooled. clipRegion becomes null, so the next push starts again from the canvas clip
			// bounds.
			if (clipRegionStack.isEmpty()) {
				// Stack is empty. Clear the clip.
				regionPool.push(this.clipRegion);
				this.clipRegion = null;
			}
		}
		
		public void pushClip(int x, int y, int width, int height) {
            if (Log.isLoggable(LLUI_TAG, Log.DEBUG)) {
                final String tag = Class.getSimpleName(AndroidDrawable.class) + ".pushClip";
                final String msg =  "Pushing clip.";
                Log.d(tag, msg);
            }
			// Saves the current region and leaves a working copy in clipRegion for the
			// intersection below.
			pushClip();
			tempRectF.set(x, y, x + width, y + height);
			// The rectangle is mapped by the current matrix into device coordinates, where the
			// region lives. Under rotation mapRect gives the axis-aligned bounding box.
			drawingCanvas.getMatrix().mapRect(tempRectF);
			tempPath.reset();
			tempPath.addRect(tempRectF, Path.Direction.CW);
			// setPath limited to the region itself yields the intersection with the current clip.
			// For example, a clip of 0,0 to 100,100 with a push of 50,50,100,100 leaves 50,50 to
			// 100,100.
			clipRegion.setPath(tempPath, clipRegion);
			drawingCanvas.clipRegion(clipRegion, Region.Op.REPLACE);
		}
		
		public void pushRoundedClip(int x, int y, int width, int height,
                int topCornerRadius, int bottomCornerRadius) {
            if (Log.isLoggable(LLUI_TAG, Log.DEBUG)) {
                final String tag = Class.getSimpleName(AndroidDrawable.class) + ".pushRoundedClip";
                final String msg =  "Pushing clip.";
                Log.d(tag, msg);
            }
            pushClip();
            // Rounded-rect radii come as x/y pairs for the top-left, top-right, bottom-right and
            // bottom-left corners, so both top corners get topCornerRadius and both bottom corners
            // get bottomCornerRadius.
            float[] radii = new float[] {topCornerRadius,topCornerRadius,topCornerRadius,topCornerRadius,
                                         bottomCornerRadius,bottomCornerRadius,bottomCornerRadius,bottomCornerRadius};
            tempRectF.set(x, y, x + width, y + height);
            drawingCanvas.getMatrix().mapRect(tempRectF);
            tempPath.reset();
            tempPath.addRoundRect(tempRectF, radii, Path.Direction.CW);
            clipRegion.setPath(tempPath, clipRegion);
            drawingCanvas.clipRegion(clipRegion, Region.Op.REPLACE);
        }

		public void setColor(int color) {
            if (Log.isLoggable(LLUI_TAG, Log.DEBUG)) {
                final String tag = Class.getSimpleName(AndroidDrawable.class) + ".setColor";
                final String msg =  "[" + Integer.toHexString(color) + "]";
                Log.d(tag, msg);
            }
			// Without alpha the top byte is forced to 0xFF, so 0x00FF0000 becomes opaque red. With
			// alpha the same value is fully transparent.
			if (usesAlpha) {
				linePaint.setColor(color);
				fillPaint.setColor(color);
			} else {
				linePaint.setColor(color | 0xFF000000);
				fillPaint.setColor(color | 0xFF000000);
			}
			// Clearing the shader makes fills use the plain color again, so setLinearGradient must
			// be called after setColor to take effect.
			fillPaint.setShader(null);
		}
		
		public void setLinearGradient(int xmin, int ymin, int xmax,
				int ymax, int color1, int color2) {
			if (!usesAlpha) {
				color1 = color1 | 0xFF000000;
				color2 = color2 | 0xFF000000;
			}
			// The gradient runs from color1 at (xmin, ymin) to color2 at (xmax, ymax) and is
			// clamped beyond those ends. It applies only to fills, because only fillPaint receives
			// it.
			fillPaint.setShader(new LinearGradient(xmin, ymin, xmax, ymax, color1, color2, Shader.TileMode.CLAMP));
		}

		public void setFont(Font font) {
            if (Log.isLoggable(LLUI_TAG, Log.DEBUG)) {
                final String tag = Class.getSimpleName(AndroidDrawable.class) + ".setFont";
                final String msg =  "[" + font + "]";
                Log.d(tag, msg);
            }
			// The cast requires a font created by this platform.
			currentFont = (AndroidFont) font;
		}

		public Canvas getDrawingCanvas() {
			return drawingCanvas;
		}

		public void setDrawingCanvas(Canvas drawingCanvas) {
			// Must be called before any drawing or clip method.
			this.drawingCanvas = drawingCanvas;
		}
		
		public void setWidth(int width) {
			this.width = width;
		}

		public void setHeight(int height) {
			this.height = height;
		}

		public void setUsesAlpha(boolean usesAlpha) {
			// Affects only later color calls and clear; colors already set on the paints are
			// unchanged.
			this.usesAlpha = usesAlpha;
		}
		
        public void clear() {
            // Clears the clip stack first, so the color covers the whole drawable and earlier
            // pushes are discarded.
            initializeClipRegion();
            if (usesAlpha) {
                drawingCanvas.drawColor(0x00FFFFFF);
            } else {
                drawingCanvas.drawColor(0xFFFFFFFF);
            }
        }
		
		private void drawText(String text, int beginIndex, int endIndex, int x, int y, int anchor) {
            if (Log.isLoggable(LLUI_TAG, Log.DEBUG)) {
                final String tag = Class.getSimpleName(AndroidDrawable.class) + ".drawText";
                final String msg =  "[" + text + "," + x + "," + y + "," + anchor + "]";
                Log.d(tag, msg);
            }
			// The font's paint may be shared with other fonts of the same family, style and size,
			// and each call overwrites its color and alignment.
			Paint textPaint = currentFont.getTextPaint();
		    // Text takes the line color, so a gradient on fillPaint does not affect it.
		    textPaint.setColor(linePaint.getColor());
			textPaint.setTextAlign(ALIGN_VALUES[anchor]);
			
            int rot = currentFont.getRotationAngle();
            // y is the top of the text and ascent is negative, so -ascent is the distance down to
            // the baseline. For example, with an ascent of -20 and no rotation, the baseline is
            // drawn at y + 20.
            final float baselineOffset = -textPaint.ascent();
            // The offset to the baseline is rotated with the text. At 90 degrees sin is 1 and cos
            // is about 0, so the origin moves 20 pixels sideways instead of down.
            float ox = baselineOffset * (float)Math.sin(rot * DEGREES_TO_RADIANS);
            float oy = y + baselineOffset * (float)Math.cos(rot * DEGREES_TO_RADIANS);
            // For top-left the sideways offset is added, and for any other anchor it is
            // subtracted.
            ox = x + (anchor == TEXT_ANCHOR__TOP_LEFT ? ox : -ox);
            
            // save and restore confine the rotation to this one drawText call.
            drawingCanvas.save();
            if(rot != 0) {
                drawingCanvas.rotate(-rot, ox, oy);
            }
            drawingCanvas.drawText(text, beginIndex, endIndex, ox, oy, textPaint);
            drawingCanvas.restore();
		}
		
		/**
		 * Draws the image at its recorded size in a grid starting at (x, y), without pushing a
		 * clip, so the last row and column can extend past the area. For example, a width of 100
		 * with a 30-pixel image places copies at 0, 30, 60 and 90, and the last reaches x + 120.
		 */
		private void stampImage(Image image, int x, int y, int width, int height) {
            if (Log.isLoggable(LLUI_TAG, Log.DEBUG)) {
                final String tag = Class.getSimpleName(AndroidDrawable.class) + ".stampImage";
                Log.d(tag, "Bitmap too big. Tiling by stamping.");
            }
		    final AndroidImage imageImpl = (AndroidImage) image;
            BitmapDrawable bitmapDrawableIfAny = imageImpl.getImageBitmapDrawableIfAny();
            if (bitmapDrawableIfAny != null) {
    			int imageWidth = image.getWidth();
    			int imageHeight = image.getHeight();
    			for (int xx = 0; xx < width; xx += imageWidth) {
    				for (int yy = 0; yy < height; yy += imageHeight) {
    				    tempRect.set(x + xx, y + yy, x + xx + imageWidth, y + yy + imageHeight);
    				    bitmapDrawableIfAny.setBounds(this.tempRect);
    				    bitmapDrawableIfAny.draw(this.drawingCanvas);
    				}
    			}
    			imageImpl.recycleIfNotCached(bitmapDrawableIfAny);
            }
		}
		

		/**
		 * Builds an off-screen bitmap of exactly width by height and fills it with copies of the
		 * source at its intrinsic size; the caller caches the result.
		 */
		private BitmapDrawable tileImageIterative(Image image, int width, int height) {
		    final AndroidImage imageImpl = (AndroidImage)image;
			Bitmap bitmap = null;
			// The tile source is whatever the tiled cache holds under this name, or the image's
			// own drawable (reloaded or decoded as needed) when the tiled cache has none. When no
			// source exists, an empty drawable without a bitmap is returned, and the caller still
			// caches it.
			BitmapDrawable bitmapDrawableIfAny = imageImpl.getTiledBitmapDrawableIfAny();
			BitmapDrawable decodedIfAny = null;
			if (bitmapDrawableIfAny == null) {
				decodedIfAny = imageImpl.getImageBitmapDrawableIfAny();
				bitmapDrawableIfAny = decodedIfAny;
			}
			BitmapDrawable bitmapDrawable = null;
			if (bitmapDrawableIfAny != null) {
				// ARGB_8888 uses 4 bytes per pixel, so a 500x400 area allocates 800,000 bytes,
				// which is why tileImage routes areas above its threshold to stamping instead.
				bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
				Canvas canvas = new Canvas(bitmap);
				int imageWidth = bitmapDrawableIfAny.getIntrinsicWidth();
				int imageHeight = bitmapDrawableIfAny.getIntrinsicHeight();
				for (int x = 0; x < width; x += imageWidth) {
					for (int y = 0; y < height; y += imageHeight) {
						bitmapDrawableIfAny.setBounds(x, y, x + imageWidth, y + imageHeight);
						bitmapDrawableIfAny.draw(canvas);
					}
				}
				bitmapDrawable = new BitmapDrawable(mainApplication.getResources(), bitmap);
				// Only a drawable obtained through getImageBitmapDrawableIfAny is released here,
				// and recycleIfNotCached recycles it only for URL images.
				if (decodedIfAny != null) {
					imageImpl.recycleIfNotCached(decodedIfAny);
				}
			}
			if (bitmapDrawable == null) {
				// Couldn't generate a repeated image, just return an empty one.
				bitmapDrawable = new BitmapDrawable(mainApplication.getResources());
			}
			return bitmapDrawable;
		}
		
		/**
		 * Initializes the clip region to the size of the drawable.
		 */
		private void initializeClipRegion() {
			// Returns every saved region, and then the current one, to the pool before rebuilding.
			regionPool.addAll(clipRegionStack);
			clipRegionStack.clear();
			if (clipRegion != null) {
			    regionPool.push(clipRegion);
			}
			clipRegion = null;
			// Replaces the canvas clip with the full drawable rectangle, so the push below starts
			// from those bounds rather than from any earlier clip.
			drawingCanvas.clipRect(0, 0, width, height, Region.Op.REPLACE);
			// Leaves one base entry on the stack and a working copy in clipRegion, so one popClip
			// after this empties the stack.
			pushClip(0, 0, width, height);
		}

		private void pushClip() {
			// With no working region, one is built from the canvas clip bounds mapped into device
			// coordinates and rounded, taken from the pool when one is available.
			if (clipRegion ==null) {
				// No polygonal clip, create clip region from canvas.
				Rect clipRect = drawingCanvas.getClipBounds();
				tempRectF.set(clipRect);
				drawingCanvas.getMatrix().mapRect(tempRectF);
				// round writes the mapped bounds back into clipRect, which then seeds the region.
				tempRectF.round(clipRect);
				if (regionPool.isEmpty()) {
					clipRegion = new Region(clipRect);
				} else {
					clipRegion = regionPool.pop();
					clipRegion.set(clipRect);
				}
			}
			// The current region is saved and then replaced by a copy, so later changes to
			// clipRegion never touch the saved one.
			clipRegionStack.push(clipRegion);
			// Base polygonal region off of the existing clipRegion, instead of canvas.
			if (regionPool.isEmpty()) {
				clipRegion = new Region(clipRegion);
			} else {
				Region tempRegion = regionPool.pop();
				tempRegion.set(clipRegion);
				clipRegion = tempRegion;
			}
		}

		private void drawOrFillPathOutline(int[] xPoints, int[] yPoints,
				boolean closed, Paint paint) {
			// Both arrays must be non-null and of equal length, and an empty outline draws
			// nothing.
			if (xPoints==null || yPoints == null || xPoints.length != yPoints.length) {
				throw new IllegalArgumentException("Invalid path outline.");
			}
			if (xPoints.length == 0) {
				return;
			}
			// Closing adds one more segment that wraps back to the first point by modulo. For
			// three points, an open outline draws lines to points 1 and 2, while a closed one also
			// draws index 3 % 3 = 0, back to point 0.
			int toIndex = closed ? xPoints.length : xPoints.length - 1;
			Path path = new Path();
			path.moveTo(xPoints[0], yPoints[0]);
			for (int i = 0; i < toIndex; i++) {
				path.lineTo(xPoints[(i + 1) % xPoints.length], yPoints[(i + 1) % xPoints.length]);
			}
			drawingCanvas.drawPath(path, paint);
		}
		
        private int getScreenWidth() {
            // The platform device must be an AndroidDevice, or the cast throws ClassCastException.
            return ((AndroidDevice)Platform.getInstance().getDevice()).getScreenWidth();
        }

        private int getScreenHeight() {
            // Used by the constructor when it is given a height of zero or less.
            return ((AndroidDevice)Platform.getInstance().getDevice()).getScreenHeight();
        }
	}
}
