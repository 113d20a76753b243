/*
 * Maps named accessors to Android resource IDs, so callers can fetch alert strings, button labels,
 * layouts and view IDs without naming an R class directly. Most methods return a fixed integer
 * literal, which stays the same however the R classes are regenerated. appIcon and several layout
 * and view accessors near the end instead read a field of an R class, so their values come from
 * that class when this code is compiled. Every method is static, takes no arguments and has no
 * side effects, so calls can be made in any order.
 */
package com.pelvaro.MAM.Android.ManagedApp;

/**
 * Helps with accessing the application's R.java file
 */
public class RHelper {

	/**
	 * The button-label accessors from here through OPTOUT return consecutive literals in
	 * declaration order, each one above the last, from 2131034125 to 2131034135.
	 */
	public static int CITRIX_MAM_AlertButtonEXIT() {
		return 2131034125; }	
	public static int CITRIX_MAM_AlertButtonQUIT() {
		return 2131034126; }
	public static int CITRIX_MAM_AlertButtonOK() {
		return 2131034127; }
	public static int CITRIX_MAM_AlertButtonUPDATENOW() {
		return 2131034128; }
	public static int CITRIX_MAM_AlertButtonSETTINGS() {
		return 2131034129; }
	public static int CITRIX_MAM_AlertButtonINSTALL() {
		return 2131034130; }
	public static int CITRIX_MAM_AlertButtonOPENRECEIVER() {
		return 2131034131; }
	public static int CITRIX_MAM_AlertButtonRETRY() {
		return 2131034132; }
	public static int CITRIX_MAM_AlertButtonCHECK() {
		return 2131034133; }
	public static int CITRIX_MAM_AlertButtonOPTIN() {
		return 2131034134; }
	public static int CITRIX_MAM_AlertButtonOPTOUT() {
		return 2131034135; }
	/**
	 * The time-unit accessors come in singular and plural pairs and carry on the same run of
	 * literals right after the button labels, ending at 2131034143 with CTXSECONDS.
	 */
	public static int CTXDAY() {
		return 2131034136; }
	public static int CTXDAYS() {
		return 2131034137; }
	public static int CTXHOUR() {
		return 2131034138; }
	public static int CTXHOURS() {
		return 2131034139; }
	public static int CTXMINUTE() {
		return 2131034140; }
	public static int CTXMINUTES() {
		return 2131034141; }
	public static int CTXSECOND() {
		return 2131034142; }
	public static int CTXSECONDS() {
		return 2131034143; }
	public static int appIcon() {
		// This reads the icon from the com.raltelin.ua.mdx R class, not from this package's R, so it
		// follows that class when it is regenerated.
		return com.raltelin.ua.mdx.R.drawable.launcher_icon; }
	/**
	 * The message accessors pick the literal run up again at 2131034144, right after CTXSECONDS;
	 * appIcon sits between them but takes no value from the run.
	 */
	public static int CITRIX_MAM_ReceiverNotInstalledAlertMsg() {
		return 2131034144; }
	public static int CITRIX_MAM_LogonRequiredAlertMsg() {
		return 2131034145; }
	public static int CITRIX_MAM_LogonMaybeRequiredAlertTitle() {
		return 2131034146; }
	public static int CITRIX_MAM_LogonMaybeRequiredAlertMsg() {
		return 2131034147; }
	/**
	 * Declaration order and value order part here: the VPN pair returns 2131034150 and 2131034151,
	 * while the logon-failed pair declared after it returns the lower 2131034148 and 2131034149. A
	 * value therefore cannot be worked out from a method's position in the class.
	 */
	public static int CITRIX_MAM_VpnRequiredAlertTitle() {
		return 2131034150; }
	public static int CITRIX_MAM_VpnRequiredOfflineAlertMessage() {
		return 2131034151; }
	public static int CITRIX_MAM_LogonFailedAlertTitle() {
		return 2131034148; }
	public static int CITRIX_MAM_LogonFailedAlertMsg() {
		return 2131034149; }
	/**
	 * The run goes on at 2131034152, just after the VPN pair, so the logon-failed pair fills the
	 * gap before it.
	 */
	public static int CITRIX_MAM_VpnAndEnterpriseLogonRequiredAlertMessage() {
		return 2131034152; }
	public static int CITRIX_MAM_AppRemovedAlertTitle() {
		return 2131034153; }
	public static int CITRIX_MAM_AppRemovedAlertMsg() {
		return 2131034154; }
	public static int CITRIX_MAM_RootedDeviceAlertTitle() {
		return 2131034155; }
	public static int CITRIX_MAM_RootedDeviceAlertMsg() {
		return 2131034156; }
	public static int CITRIX_MAM_PasswordRequiredAlertMsg() {
		return 2131034157; }
	public static int CITRIX_MAM_EncryptionRequiredAlertMsg() {
		return 2131034158; }
	public static int CITRIX_MAM_RequireInternalNetworkAlertMsg() {
		return 2131034159; }
	public static int CITRIX_MAM_WifiRequiredAlertMsg() {
		return 2131034160; }
	public static int CITRIX_MAM_AppMaintenanceModeAlertMsg() {
		return 2131034161; }
	public static int CITRIX_MAM_GlobalLockAlertMsg() {
		return 2131034162; }
	public static int CITRIX_MAM_InternalWifiRequiredAlertMsg() {
		return 2131034163; }
	public static int CITRIX_MAM_MaxLogonFailureAlmostReachedAlertMsg() {
		return 2131034164; }
	public static int CITRIX_MAM_DeviceDataHasBeenWipedAlertMsg() {
		return 2131034165; }
	public static int CITRIX_MAM_MaxLogonFailureReachedAlertTitle() {
		return 2131034166; }
	public static int CITRIX_MAM_MaxLogonFailureReachedAlertMsg() {
		return 2131034167; }
	public static int CITRIX_MAM_MaxLogonFailureReachedWipedAlertMsg() {
		return 2131034168; }
	public static int CITRIX_MAM_VersionNotSupportedAlertTitle() {
		return 2131034169; }
	/**
	 * The HoneyComb and JellyBean pair is likewise reversed: HoneyComb returns 2131034171 and
	 * JellyBean the lower 2131034170.
	 */
	public static int CITRIX_MAM_PolicyCheckFailedHoneyCombAlertMsg() {
		return 2131034171; }
	public static int CITRIX_MAM_PolicyCheckFailedJellyBeanAlertMsg() {
		return 2131034170; }
	public static int CITRIX_MAM_PatternRequiredAlertMsg() {
		return 2131034172; }
	public static int CITRIX_MAM_OfflineLeaseWarningAlertTitle() {
		return 2131034173; }
	public static int CITRIX_MAM_OfflineLeaseWarningAlertMsg() {
		return 2131034174; }
	public static int CITRIX_MAM_AppUpdateDeferAlertTitle() {
		return 2131034175; }
	public static int CITRIX_MAM_AppUpdateDeferAlertMsg() {
		return 2131034176; }
	public static int CITRIX_MAM_AppUpdateGracePeriodExpiredAlertTitle() {
		return 2131034177; }
	public static int CITRIX_MAM_AppUpdateGracePeriodExpiredAlertMsg() {
		return 2131034178; }
	public static int CITRIX_MAM_AppUpdateGracePeriodWarningAlertTitle() {
		return 2131034179; }
	public static int CITRIX_MAM_AppUpdateGracePeriodWarningAlertMsg() {
		return 2131034180; }
	public static int CITRIX_MAM_NetworkFailureAlertMsg() {
		return 2131034181; }
	public static int CITRIX_MAM_DeviceCheckFailedTitle() {
		return 2131034182; }
	public static int CITRIX_MAM_DeviceCheckFailedMsg() {
		return 2131034183; }
	/**
	 * The feature accessors from here through Openin return consecutive literals, 2131034184 to
	 * 2131034198, with the two delimiter values in the middle of the run.
	 */
	public static int CITRIX_MAM_FeatureAppRestrictionsTitle() {
		return 2131034184; }
	public static int CITRIX_MAM_FeatureAppRestrictionsMsg() {
		return 2131034185; }
	public static int CITRIX_MAM_FeatureAppRestrictionsPluralMsg() {
		return 2131034186; }
	public static int CITRIX_MAM_FeatureDelimiter() {
		return 2131034187; }
	public static int CITRIX_MAM_FeatureLastDelimiter() {
		return 2131034188; }
	public static int CITRIX_MAM_FeatureCamera() {
		return 2131034189; }
	public static int CITRIX_MAM_FeatureMicrophone() {
		return 2131034190; }
	public static int CITRIX_MAM_FeatureLocation() {
		return 2131034191; }
	public static int CITRIX_MAM_FeatureSms() {
		return 2131034192; }
	public static int CITRIX_MAM_FeatureScreenCapture() {
		return 2131034193; }
	public static int CITRIX_MAM_FeatureSensor() {
		return 2131034194; }
	public static int CITRIX_MAM_FeatureDisableNotifications() {
		return 2131034195; }
	public static int CITRIX_MAM_FeatureNetworkAccess() {
		return 2131034196; }
	public static int CITRIX_MAM_FeatureClipboard() {
		return 2131034197; }
	public static int CITRIX_MAM_FeatureOpenin() {
		return 2131034198; }
	public static int CITRIX_MAM_EncryptionChangedErrorMsg() {
		return 2131034199; }
	public static int CITRIX_MAM_OPT_IN_TITLE() {
		return 2131034200; }
	public static int CITRIX_MAM_OPT_IN_MSG() {
		return 2131034201; }
	public static int CITRIX_MAM_RESTART_APP_TITLE() {
		return 2131034202; }
	public static int CITRIX_MAM_RESTART_APP_MSG() {
		return 2131034203; }
	public static int CITRIX_MAM_REGISTRATION_FAILED_TITLE() {
		return 2131034204; }
	public static int CITRIX_MAM_REGISTRATION_FAILED_MSG() {
		return 2131034205; }	
	public static int CITRIX_MAM_TRANSITION_TO_MANAGEMENT_SUCCESS() {
		return 2131034206; }
	public static int CITRIX_MAM_TRANSITION_TO_MANAGEMENT_FAILED() {
		return 2131034207; }
	public static int CITRIX_MAM_FAILED_TO_GET_ENCRYPTION_KEYS_TITLE() {
		return 2131034208; }
	public static int CITRIX_MAM_FAILED_TO_GET_ENCRYPTION_KEYS() {
		return 2131034209; }
	/**
	 * This is the last and highest string literal in the class, 2131034210.
	 */
	public static int CITRIX_MAM_DO_NOT_SHOW_THIS_MESSAGE_AGAIN() {
		return 2131034210; }
	/**
	 * From here the accessors mix two sources. Some return a field of this package's own R class,
	 * since the file has no import that names another R, and so follow that class when it is
	 * compiled. Others return literals that stay fixed.
	 */
	public static int ctxmam_applockactivity() { return R.layout.ctxmam_dontaskagain; }
	public static int ctxmam_datacontainment() { return R.layout.ctxmam_logonrequired; }
	/**
	 * Layout literals use a separate range from the string literals above: ctxmam_receiverrequired
	 * returns 2130903047 and ctxmam_pleasewait returns 2130903046.
	 */
	public static int ctxmam_receiverrequired() { return 2130903047; }
	/**
	 * View literals such as this one use a third range, from 2131165185 to 2131165197 in this
	 * class.
	 */
	public static int ctxmam_TVProgressBar() { return 2131165186; }
	public static int ctxmam_pleasewait() { return 2130903046; }
	public static int CITRIX_MDX_APPLICATION_TYPE() { return R.id.ctxmam_TVProgressBar; }
	public static int CITRIX_MAM_HELP() { return R.id.ctxmam_dontaskagain_checkBox; }
	public static int CITRIX_MAM_WRAPPED_POLICIES() { return R.id.ctxmam_dontaskagain_message; }
	public static int CITRIX_MAM_PKGID() { return R.id.ctxmam_allowOnce; }
	public static int CITRIX_MAM_WRAPPED_TIMESTAMP() { return R.id.datacontainment_layout; }
	public static int CITRIX_MAM_AUTHENTICATING() { return R.id.ctxmam_button1; }
	public static int CITRIX_MAM_LOGON() { return R.id.ctxmam_button2; }
	public static int CITRIX_MAM_AlertButtonLOGON() { return R.id.ctxmam_button3; }
	public static int CITRIX_MAM_AlertButtonDISMISS() { return R.id.ctxmam_progressBar1; }
	public static int CITRIX_MAM_AlertButtonLATER() { return R.id.ctxmam_textView2; }
	public static int CITRIX_MAM_PLEASE_WAIT() { return R.id.ctxmam_textView1; }
	/**
	 * The view literals are not in value order. For example, ctxmam_textView1 returns 2131165192
	 * while ctxmam_textView2, declared just before it, returns 2131165196.
	 */
	public static int ctxmam_progressBar1() { return 2131165195; }
	public static int ctxmam_textView2() { return 2131165196; }
	public static int ctxmam_textView1() { return 2131165192; }
	public static int ctxmam_LVProgress() { return 2131165185; }
	public static int datacontainment_layout() { return 2131165188; }
	public static int ctxmam_progressBarWaiting() { return 2131165187; }
	public static int CITRIX_MAM_TOOLS_VERSION() { return R.id.ctxmam_progressBarWaiting; }
	public static int ctxmam_allowOnce() { return 2131165189; }
	public static int ctxmam_dontaskagain_message() { return 2131165190; }
	public static int ctxmam_dontaskagain_checkBox() { return 2131165191; }
	public static int ctxmam_dontaskagain() { return R.layout.ctxmam_pleasewait; }
	public static int ctxmam_button1() { return 2131165193; }
	public static int ctxmam_logonrequired() { return R.layout.ctxmam_receiverrequired; }
	public static int ctxmam_button2() { return 2131165194; }
	/**
	 * This is the highest view literal, 2131165197, even though button1 and button2 return the
	 * lower 2131165193 and 2131165194.
	 */
	public static int ctxmam_button3() { return 2131165197; }
}
