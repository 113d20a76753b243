package com.raltelin.up.ua.common.incoming;

import com.raltelin.up.ua.UpsUaXmlNamespace;
import com.raltelin.up.ua.common.app.UaAdminPrivilegeLevel;
import com.raltelin.up.ua.common.xml.parser.Document;

/**
 * It's a message to the UA from the AP, that tells us more information
 * about us.
 */
public final class UserInfoIncomingMessage extends AbstractIncomingMessage {
    private final UaAdminPrivilegeLevel adminStatus;
    private final boolean isEffectiveRightRaltelinCloud;
    
    /**
     * Stores the parsed values as given; adminStatus is whatever UaAdminPrivilegeLevel.fromString
     * produced.
     */
    public UserInfoIncomingMessage(long connectionSeqNum, UaAdminPrivilegeLevel adminStatus,
            boolean isEffectiveRightRaltelinCloud) {
        super(connectionSeqNum);
        this.adminStatus = adminStatus;
        this.isEffectiveRightRaltelinCloud = isEffectiveRightRaltelinCloud;
    }

    public String getTypeString() { return "userInfo"; }

    public String getDebugString() {
        return new StringBuffer("UserInfo: adminStatus=").append(adminStatus).toString();
    }

    public void dispatch(DispatchingContext ix) throws Exception {
        // Double dispatch: the context's user-info handler receives this message.
        ix.dispatchUserInfoUpdated(this);
    }

    /**
     * Creates and returns an IncomingMessage based on the given XML document element.
     */
    public static IncomingMessage fromXml(Document doc, int rootElement, long connectionSeqNum) {
        // The admin status arrives as text and is converted to a privilege level only after both
        // attributes are read.
        String adminStatus = doc.getAttributeValue(rootElement, UpsUaXmlNamespace.INDEX_ATTR_USER_INFO_ADMIN_STATUS);
        // default to true in the absence of this value
        boolean isRaltelinCloud = doc.getBooleanAttrValue(rootElement,
            UpsUaXmlNamespace.INDEX_ATTR_IS_EFFECTIVE_RIGHT_RALTELIN_CLOUD, true);
        return new UserInfoIncomingMessage(connectionSeqNum, UaAdminPrivilegeLevel.fromString(adminStatus),
                isRaltelinCloud);
    }

    public UaAdminPrivilegeLevel getAdminStatus() {
        return adminStatus;
    }
    
    public boolean getIsEffectiveRightRaltelinCloud() {
        return isEffectiveRightRaltelinCloud;
    }
}
