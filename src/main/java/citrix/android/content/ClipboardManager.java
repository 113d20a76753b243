package citrix.android.content;

import android.content.ClipData;
import android.content.ClipDescription;

import citrix.InterceptMethod;

import com.pelvaro.APIContainment.aspects.ClipboardAspect;

import org.aspectj.runtime.internal.Conversions;

public class ClipboardManager extends citrix.android.text.ClipboardManager
{
	/**
	 * Wrap function for {@link android.content.ClipboardManager#addPrimaryClipChangedListener(OnPrimaryClipChangedListener)}
	 */
	@InterceptMethod
	public static void addPrimaryClipChangedListener(Object self, android.content.ClipboardManager.OnPrimaryClipChangedListener listener)
	{
		((android.content.ClipboardManager) self).addPrimaryClipChangedListener(listener);
	}
	
	/**
	 * Wrap function for {@link android.content.ClipboardManager#getPrimaryClip()}
	 * APIContainment:Clipboard - Allows for overriding of returned data
	 */
	@InterceptMethod
	public static ClipData getPrimaryClip(Object self)
	{
		// Slot order must match what the closure reads, with self at index 0.
		Object[] args = {self};
		// ClipboardAspect decides what comes back, and the platform call happens only if it runs
		// the closure. Its result is cast to ClipData, so it must be a ClipData or null.
		return (ClipData) ClipboardAspect.aspectOf().ajc$around$com_pelvaro_APIContainment_aspects_ClipboardAspect$1$e5b4620b(self,
				new ClipboardManager$AjcClosure3(args));
	}
	
	/**
	 * Original call to {@link android.content.ClipboardManager#getPrimaryClip()}, run by the around closure
	 */
	static final ClipData getPrimaryClip_aroundBody2(Object self)
	{
		return ((android.content.ClipboardManager) self).getPrimaryClip();
	}

	/**
	 * Wrap function for {@link android.content.ClipboardManager#getPrimaryClipDescription()}
	 */
	@InterceptMethod
	public static ClipDescription getPrimaryClipDescription(Object self)
	{
		// Goes straight to the platform without passing through ClipboardAspect.
		return ((android.content.ClipboardManager) self).getPrimaryClipDescription();
	}
	
	/**
	 * Wrap function for {@link android.content.ClipboardManager#getText()}
	 * APIContainment:Clipboard - Allows for overriding of returned data
	 */
	@InterceptMethod
	public static CharSequence getText(Object self)
	{
		Object[] args = {self};
		return (CharSequence) ClipboardAspect.aspectOf().ajc$around$com_pelvaro_APIContainment_aspects_ClipboardAspect$2$9635fbe0(self,
				new ClipboardManager$AjcClosure7(args));
	}
	
	/**
	 * Original call to {@link android.content.ClipboardManager#getText()}, run by the around closure
	 */
	static final CharSequence getText_aroundBody6(Object self)
	{
		return ((android.content.ClipboardManager) self).getText();
	}
	
	/**
	 * Wrap function for {@link android.content.ClipboardManager#hasPrimaryClip()}
	 * APIContainment:Clipboard - Allows for overriding of returned data
	 */
	@InterceptMethod
	public static boolean hasPrimaryClip(Object self)
	{
		Object[] args = {self};
		// The advice returns an Object holding a boxed boolean, which booleanValue unboxes.
		// ClipboardManager$AjcClosure5 produces that value from hasPrimaryClip_aroundBody4.
		return Conversions.booleanValue(ClipboardAspect.aspectOf().ajc$around$com_pelvaro_APIContainment_aspects_ClipboardAspect$3$120d089b(self,
				new ClipboardManager$AjcClosure5(args)));
	}

	/**
	 * Original call to {@link android.content.ClipboardManager#hasPrimaryClip()}, run by the around closure
	 */
	static final boolean hasPrimaryClip_aroundBody4(Object self)
	{
		return ((android.content.ClipboardManager) self).hasPrimaryClip();
	}
	
	/**
	 * Wrap function for {@link android.content.ClipboardManager#hasText()}
	 * APIContainment:Clipboard - Allows for overriding of returned data
	 */
	@InterceptMethod
	public static boolean hasText(Object self)
	{
		Object[] args = {self};
		// Same pattern as hasPrimaryClip, paired with ClipboardManager$AjcClosure11, which calls
		// hasText_aroundBody10.
		return Conversions.booleanValue(ClipboardAspect.aspectOf().ajc$around$com_pelvaro_APIContainment_aspects_ClipboardAspect$4$8b4c8c1c(self,
				new ClipboardManager$AjcClosure11(args)));
	}
	
	/**
	 * Original call to {@link android.content.ClipboardManager#hasText()}, run by the around closure
	 */
	static final boolean hasText_aroundBody10(Object self)
	{
		return ((android.content.ClipboardManager) self).hasText();
	}

	/**
	 * Wrap function for {@link android.content.ClipboardManager#removePrimaryClipChangedListener(OnPrimaryClipChangedListener)}
	 */
	@InterceptMethod
	public static void removePrimaryClipChangedListener(Object self, android.content.ClipboardManager.OnPrimaryClipChangedListener listener)
	{
		((android.content.ClipboardManager) self).removePrimaryClipChangedListener(listener);
	}
	
	/**
	 * Wrap function for {@link android.content.ClipboardManager#setPrimaryClip(ClipData)}
	 * APIContainment:Clipboard - Routed through the clipboard aspect
	 */
	@InterceptMethod
	public static void setPrimaryClip(Object self, android.content.ClipData clip)
	{
		Object[] args = {self, clip};
		// Nothing is returned here. The clip reaches the system clipboard only if the aspect runs
		// the closure.
		ClipboardAspect.aspectOf().ajc$around$com_pelvaro_APIContainment_aspects_ClipboardAspect$5$142853e7(self, clip,
				new ClipboardManager$AjcClosure1(args));
	}

	/**
	 * Original call to {@link android.content.ClipboardManager#setPrimaryClip(ClipData)}, run by the around closure
	 */
	static final void setPrimaryClip_aroundBody0(Object self, ClipData clip)
	{
		((android.content.ClipboardManager) self).setPrimaryClip(clip);
	}
	
	/**
	 * Wrap function for {@link android.content.ClipboardManager#setText(CharSequence)}
	 * APIContainment:Clipboard - Routed through the clipboard aspect
	 */
	@InterceptMethod
	public static void setText(Object self, CharSequence text)
	{
		// Kept in parameter order, self then text, matching setText_aroundBody8.
		Object[] args = {self, text};
		// Like setPrimaryClip, the text is written only if the aspect runs the closure.
		ClipboardAspect.aspectOf().ajc$around$com_pelvaro_APIContainment_aspects_ClipboardAspect$6$e989b6b5(self, text,
				new ClipboardManager$AjcClosure9(args));
	}
	
	/**
	 * Original call to {@link android.content.ClipboardManager#setText(CharSequence)}, run by the around closure
	 */
	static final void setText_aroundBody8(Object self, CharSequence text)
	{
		((android.content.ClipboardManager) self).setText(text);
	}
}
