package citrix.android.text;

/**
 * Call-site wrappers of android.text.ClipboardManager (receiver first); its subclass
 * citrix.android.content.ClipboardManager holds every member its callers use.
 */
public class ClipboardManager {
}
