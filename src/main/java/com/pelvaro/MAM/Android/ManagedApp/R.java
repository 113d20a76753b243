package com.pelvaro.MAM.Android.ManagedApp;

public final class R {
    public static final class attr {
    }
    public static final class drawable {
        public static final int ic_launcher=0x7f020000;
    }
    public static final class id {
        public static final int ctxmam_LVProgress=0x7f050000;
        public static final int ctxmam_TVProgressBar=0x7f050001;
        public static final int ctxmam_allowOnce=0x7f050004;
        public static final int ctxmam_button1=0x7f050008;
        public static final int ctxmam_button2=0x7f050009;
        public static final int ctxmam_button3=0x7f05000C;
        public static final int ctxmam_dontaskagain_checkBox=0x7f050006;
        public static final int ctxmam_dontaskagain_message=0x7f050005;
        public static final int ctxmam_progressBar1=0x7f05000A;
        public static final int ctxmam_progressBarWaiting=0x7f050002;
        public static final int ctxmam_textView1=0x7f050007;
        public static final int ctxmam_textView2=0x7f05000B;
        public static final int datacontainment_layout=0x7f050003;
    }
    public static final class layout {
        public static final int ctxmam_applockactivity=0x7f030000;
        public static final int ctxmam_datacontainment=0x7f030001;
        public static final int ctxmam_dontaskagain=0x7f030002;
        public static final int ctxmam_logonrequired=0x7f030003;
        public static final int ctxmam_pleasewait=0x7f030004;
        public static final int ctxmam_receiverrequired=0x7f030005;
    }
    public static final class string {
        public static final int CITRIX_MDX_APPLICATION_TYPE=0x7f040000;
        public static final int CITRIX_MAM_TOOLS_VERSION=0x7f040001;
        public static final int CITRIX_MAM_WRAPPED_TIMESTAMP=0x7f040002;
        public static final int CITRIX_MAM_PKGID=0x7f040003;
        public static final int CITRIX_MAM_WRAPPED_POLICIES=0x7f040004;
        public static final int CITRIX_MAM_HELP=0x7f040005;
        public static final int CITRIX_MAM_PLEASE_WAIT=0x7f040006;
        public static final int CITRIX_MAM_AUTHENTICATING=0x7f040007;
        public static final int CITRIX_MAM_LOGON=0x7f040008;
        public static final int CITRIX_MAM_AlertButtonDISMISS=0x7f040009;
        public static final int CITRIX_MAM_AlertButtonLATER=0x7f04000A;
        public static final int CITRIX_MAM_AlertButtonLOGON=0x7f04000B;
        public static final int CITRIX_MAM_AlertButtonEXIT=0x7f04000C;
        public static final int CITRIX_MAM_AlertButtonQUIT=0x7f04000D;
        public static final int CITRIX_MAM_AlertButtonOK=0x7f04000E;
        public static final int CITRIX_MAM_AlertButtonUPDATENOW=0x7f04000F;
        public static final int CITRIX_MAM_AlertButtonSETTINGS=0x7f040010;
        public static final int CITRIX_MAM_AlertButtonINSTALL=0x7f040011;
        public static final int CITRIX_MAM_AlertButtonOPENRECEIVER=0x7f040012;
        public static final int CITRIX_MAM_AlertButtonRETRY=0x7f040013;
        public static final int CITRIX_MAM_AlertButtonCHECK=0x7f040014;
        public static final int CITRIX_MAM_AlertButtonOPTIN=0x7f040015;
        public static final int CITRIX_MAM_AlertButtonOPTOUT=0x7f040016;
        public static final int CTXDAY=0x7f040017;
        public static final int CTXDAYS=0x7f040018;
        public static final int CTXHOUR=0x7f040019;
        public static final int CTXHOURS=0x7f04001A;
        public static final int CTXMINUTE=0x7f04001B;
        public static final int CTXMINUTES=0x7f04001C;
        public static final int CTXSECOND=0x7f04001D;
        public static final int CTXSECONDS=0x7f04001E;
        public static final int CITRIX_MAM_ReceiverNotInstalledAlertMsg=0x7f04001F;
        public static final int CITRIX_MAM_LogonRequiredAlertMsg=0x7f040020;
        public static final int CITRIX_MAM_LogonMaybeRequiredAlertTitle=0x7f040021;
        public static final int CITRIX_MAM_LogonMaybeRequiredAlertMsg=0x7f040022;
        public static final int CITRIX_MAM_LogonFailedAlertTitle=0x7f040023;
        public static final int CITRIX_MAM_LogonFailedAlertMsg=0x7f040024;
        public static final int CITRIX_MAM_VpnRequiredAlertTitle=0x7f040025;
        public static final int CITRIX_MAM_VpnRequiredOfflineAlertMessage=0x7f040026;
        public static final int CITRIX_MAM_VpnAndEnterpriseLogonRequiredAlertMessage=0x7f040027;
        public static final int CITRIX_MAM_AppRemovedAlertTitle=0x7f040028;
        public static final int CITRIX_MAM_AppRemovedAlertMsg=0x7f040029;
        public static final int CITRIX_MAM_RootedDeviceAlertTitle=0x7f04002A;
        public static final int CITRIX_MAM_RootedDeviceAlertMsg=0x7f04002B;
        public static final int CITRIX_MAM_PasswordRequiredAlertMsg=0x7f04002C;
        public static final int CITRIX_MAM_EncryptionRequiredAlertMsg=0x7f04002D;
        public static final int CITRIX_MAM_RequireInternalNetworkAlertMsg=0x7f04002E;
        public static final int CITRIX_MAM_WifiRequiredAlertMsg=0x7f04002F;
        public static final int CITRIX_MAM_InternalWifiRequiredAlertMsg=0x7f040032;
        public static final int CITRIX_MAM_GlobalLockAlertMsg=0x7f040031;
        public static final int CITRIX_MAM_AppMaintenanceModeAlertMsg=0x7f040030;
        public static final int CITRIX_MAM_MaxLogonFailureAlmostReachedAlertMsg=0x7f040033;
        public static final int CITRIX_MAM_DeviceDataHasBeenWipedAlertMsg=0x7f040034;
        public static final int CITRIX_MAM_MaxLogonFailureReachedAlertTitle=0x7f040035;
        public static final int CITRIX_MAM_MaxLogonFailureReachedAlertMsg=0x7f040036;
        public static final int CITRIX_MAM_MaxLogonFailureReachedWipedAlertMsg=0x7f040037;
        public static final int CITRIX_MAM_VersionNotSupportedAlertTitle=0x7f040038;
        public static final int CITRIX_MAM_PolicyCheckFailedJellyBeanAlertMsg=0x7f040039;
        public static final int CITRIX_MAM_PolicyCheckFailedHoneyCombAlertMsg=0x7f04003A;
        public static final int CITRIX_MAM_PatternRequiredAlertMsg=0x7f04003B;
        public static final int CITRIX_MAM_OfflineLeaseWarningAlertTitle=0x7f04003C;
        public static final int CITRIX_MAM_OfflineLeaseWarningAlertMsg=0x7f04003D;
        public static final int CITRIX_MAM_AppUpdateDeferAlertTitle=0x7f04003E;
        public static final int CITRIX_MAM_AppUpdateDeferAlertMsg=0x7f04003F;
        public static final int CITRIX_MAM_AppUpdateGracePeriodExpiredAlertTitle=0x7f040040;
        public static final int CITRIX_MAM_AppUpdateGracePeriodExpiredAlertMsg=0x7f040041;
        public static final int CITRIX_MAM_AppUpdateGracePeriodWarningAlertTitle=0x7f040042;
        public static final int CITRIX_MAM_AppUpdateGracePeriodWarningAlertMsg=0x7f040043;
        public static final int CITRIX_MAM_NetworkFailureAlertMsg=0x7f040044;
        public static final int CITRIX_MAM_DeviceCheckFailedTitle=0x7f040045;
        public static final int CITRIX_MAM_DeviceCheckFailedMsg=0x7f040046;
        public static final int CITRIX_MAM_FeatureAppRestrictionsTitle=0x7f040047;
        public static final int CITRIX_MAM_FeatureAppRestrictionsMsg=0x7f040048;
        public static final int CITRIX_MAM_FeatureAppRestrictionsPluralMsg=0x7f040049;
        public static final int CITRIX_MAM_FeatureDelimiter=0x7f04004A;
        public static final int CITRIX_MAM_FeatureLastDelimiter=0x7f04004B;
        public static final int CITRIX_MAM_FeatureCamera=0x7f04004C;
        public static final int CITRIX_MAM_FeatureMicrophone=0x7f04004D;
        public static final int CITRIX_MAM_FeatureLocation=0x7f04004E;
        public static final int CITRIX_MAM_FeatureSms=0x7f04004F;
        public static final int CITRIX_MAM_FeatureScreenCapture=0x7f040050;
        public static final int CITRIX_MAM_FeatureSensor=0x7f040051;
        public static final int CITRIX_MAM_FeatureDisableNotifications=0x7f040052;
        public static final int CITRIX_MAM_FeatureNetworkAccess=0x7f040053;
        public static final int CITRIX_MAM_FeatureClipboard=0x7f040054;
        public static final int CITRIX_MAM_FeatureOpenin=0x7f040055;
        public static final int CITRIX_MAM_EncryptionChangedErrorMsg=0x7f040056;
        public static final int CITRIX_MAM_OPT_IN_TITLE=0x7f040057;
        public static final int CITRIX_MAM_OPT_IN_MSG=0x7f040058;
        public static final int CITRIX_MAM_RESTART_APP_TITLE=0x7f040059;
        public static final int CITRIX_MAM_RESTART_APP_MSG=0x7f04005A;
        public static final int CITRIX_MAM_REGISTRATION_FAILED_TITLE=0x7f04005B;
        public static final int CITRIX_MAM_REGISTRATION_FAILED_MSG=0x7f04005C;
        public static final int CITRIX_MAM_TRANSITION_TO_MANAGEMENT_SUCCESS=0x7f04005D;
        public static final int CITRIX_MAM_TRANSITION_TO_MANAGEMENT_FAILED=0x7f04005E;
        public static final int CITRIX_MAM_FAILED_TO_GET_ENCRYPTION_KEYS_TITLE=0x7f04005F;
        public static final int CITRIX_MAM_FAILED_TO_GET_ENCRYPTION_KEYS=0x7f040060;
        public static final int CITRIX_MAM_DO_NOT_SHOW_THIS_MESSAGE_AGAIN=0x7f040061;
    }
}
