/*
 * Holds XML element names, attribute names and fixed attribute values as string constants, so that
 * code which reads and writes this XML can share one spelling of each name. Because they are
 * interface fields, all of them are implicitly public, static and final. Adding or leaving out
 * those modifiers changes nothing, and any class that implements or names the interface can read
 * each constant.
 */
package com.raltelin.up.uam.dap;

public interface UamUaXmlNamespace {
	/**
	 * The prefixes mark the kind of token: EL for element names, AT and ATTR for attribute names,
	 * and VAL for values an attribute may take.
	 */
	final static String ATTR__SERVER_REVISION = "serverRevision";
	
			
	/**
	 * These three are marked public explicitly, but in an interface that is already implied, so
	 * they are no more visible than the others.
	 */
	public final static String EL__SERVER_PROPERTIES = "serverProperties";
	public final static String ATTR_ADMIN_PRIVILEGE = "adminPrivilege";
	public final static String ATTR_IS_EFFECTIVE_RIGHT_RALTELIN_CLOUD = "isEffectiveRightRaltelinCloud";

	final static String EL_USER_INFO = "userInfo";
	final static String EL_DEFAULT_SETTINGS = "defaultSettings";
	/**
	 * These attributes are grouped under EL_DEFAULT_SETTINGS by their shared name prefix.
	 */
	final static String AT__DEFAULT_SETTINGS_INTERACTION_CLASS_ID = "ixnClassId";
	final static String AT__DEFAULT_SETTINGS_CHART_SET = "chartSet";
	final static String AT__DEFAULT_SETTINGS_INTERACTION_ID = "ixnId";
	final static String AT__DEFAULT_SETTINGS_IS_FOR_REPORT = "isForReport";

	final static String EL__UA_SETTINGS = "uaSettings";
	final static String EL__FRAME_DEFINITIONS = "frameDefinitions";
	final static String EL__DIMENSION_LIST = "dimensionList";
	final static String EL__DIMENSION = "dimension";
	final static String EL__POSTBACK_FIELD_LIST = "postbackFields";
	final static String EL__POSTBACK_FIELD = "postbackField";
	final static String AT__POSTBACK_MECHANISM_TOKEN = "mechanismToken";
	final static String AT__POSTBACK_VALUE_FIELDPATH = "valueFieldPath";
	final static String AT__POSTBACK_FIELD_ID = "fieldId";
	final static String AT__POSTBACK_FIELD_SEQ_NUM = "seqNum";
	final static String AT__POSTBACK_FIELD_VALUE = "value";

	final static String AT__NAME = "name";
	final static String AT__FIELD_PATH = "fieldPath";
	final static String AT__TIMESTAMP = "timestamp";
	final static String AT__FRAME_TYPE_IXN_MODE = "ixnMode";
	final static String AT__KPI_PRIORITY = "kpiPriority";
	final static String AT__TYPICAL_KPI_CHANGE_INTERVAL = "typicalKpiChangeInterval";
	final static String AT__FRAMES_OWNER_TYPE = "framesOwnerType";
	final static String AT__FRAMES_OWNER = "framesOwner";
	/**
	 * These are the two values defined here for the attribute named by AT__FRAMES_OWNER_TYPE.
	 */
	final static String VAL__FRAMES_OWNER_TYPE__CLASS = "class";
	final static String VAL__FRAMES_OWNER_TYPE__IX = "ix";
	final static String AT__SEVERITY_FIELD_PATH = "severityFieldPath";
	final static String AT__NUM_VALUES_FIELD_PATH = "numValuesFieldPath";
	final static String AT__NUM_DIMENSIONS = "numDimensions";
	final static String AT__TOD_ID = "todId";
	final static String AT__SPECIAL_IO_TYPE = "specialIoType";

	final static String AT__ID = "id";
	/**
	 * This is a value, not a name. As a compile-time constant it is inlined into the classes that
	 * use it, so changing it means rebuilding those classes too.
	 */
	final static String VAL__ALL_DIM_VALUES = "All__Values";
	final static String EL__IACTIVE_FIELD_DECL = "interactiveField";
	final static String AT__IACTIVE_FIELD_ID_FIELD_PATH = "idFieldPath";
	final static String AT__IACTIVE_FIELD_EDIT_TRIGGERS_POST_BACK = "editTriggersPostBack";
	final static String AT__IACTIVE_FIELD_ALLOWED_VALS_FIELD_PATH = "allowedValuesFieldPath";
	final static String AT__IACTIVE_FIELD_ENABLEMENT_FIELD_PATH = "enablementFieldPath";
	final static String AT__IACTIVE_FIELD_POST_BACK_MECHANISM_ID = "postBackMechanismId";

	/**
	 * Unlike the other attribute names, this one starts with an upper-case letter. XML names are
	 * case-sensitive, so it must be written exactly as shown.
	 */
	final static String AT__UPDATE_SETTINGS_AO = "UpdateSettingsAo";
}
