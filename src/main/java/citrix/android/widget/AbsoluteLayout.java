package citrix.android.widget;

/**
 * Call-site wrappers of android.widget.AbsoluteLayout (receiver first); its callers use only the
 * members inherited from ViewGroup and View.
 */
public class AbsoluteLayout extends citrix.android.view.ViewGroup {
}
