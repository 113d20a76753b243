package citrix.android.telephony;

/**
 * Call-site wrappers of android.telephony.CellLocation (receiver first); its subclass
 * citrix.android.telephony.cdma.CdmaCellLocation holds every member its callers use.
 */
public class CellLocation {
}
