package com.raltelin.up.ua;

import com.raltelin.up.uam.dap.UamUaXmlNamespace;

import java.util.Hashtable;

/**
 * Element and attribute names of the UA protocol. A node name index (NNI_*) is a position in the
 * element name table; an attribute index (IA_*, INDEX_ATTR_*, COMMON_ATTR_INDEX_*) is a position in
 * the attribute name table. Names shared with UamUaXmlNamespace are taken from there.
 */
public final class UpsUaXmlNamespace {
	private UpsUaXmlNamespace() {}

	// messages
	public static final int NNI_MENU = 0;
	public static final int NNI_REQUEST_FULFILLED = 1;
	public static final int NNI_COMPOSITE = 2;
	public static final int NNI_SYNCUP_COMPLETE = 3;
	public static final int NNI_SYNC_LOST = 4;
	public static final int NNI_INTERACTION_ADDED = 5;
	public static final int NNI_INTERACTION_READY = 6;
	public static final int NNI_IX_STATE_CHANGED = 7;
	public static final int NNI_IX_DATA = 8;
	public static final int NNI_FRAME_DEFINITIONS = 9;
	public static final int NNI_INVOCATIONS_ADDED = 10;
	public static final int NNI_INVOCATIONS_REMOVED = 11;
	public static final int NNI_IX_NAME_CHANGED = 12;
	public static final int NNI_MODAL_IXN_CHANGED = 13;
	public static final int NNI_USER_INFO = 14;
	public static final int NNI_DEFAULT_SETTINGS = 15;
	public static final int NNI_SERVER_PROPERTIES = 16;
	// main menu
	public static final int NNI_ITEM = 17;
	public static final int NNI_REPORT_ITEM = 18;
	public static final int NNI_SUB_MENU = 19;
	// frame definitions
	public static final int NNI_FRAME_TYPE = 20;
	public static final int NNI_BEHAVIORS = 21;
	public static final int NNI_CALLBACK = 22;
	public static final int NNI_FRAME_LINK = 23;
	public static final int NNI_DATA_KEY = 24;
	public static final int NNI_INTERACTIVE_FIELD = 25;
	public static final int NNI_FORMAT_SPEC = 26;
	// widgets, each carrying the common attributes
	public static final int NNI_GROUP_BOX = 27;
	public static final int NNI_ACTION_BUTTON = 28;
	public static final int NNI_TEXT_BOX = 29;
	public static final int NNI_INT_BOX = 30;
	public static final int NNI_CHECK_BOX = 31;
	public static final int NNI_CALENDAR = 32;
	public static final int NNI_ENUM = 33;
	public static final int NNI_CHOICE = 34;
	public static final int NNI_IMAGE_REF = 35;
	public static final int NNI_TABLE = 36;
	public static final int NNI_MDD = 37;
	// parts of widgets
	public static final int NNI_ITEMS = 38;
	public static final int NNI_OPTIONS = 39;
	public static final int NNI_OPTION = 40;
	public static final int NNI_COLUMNS = 41;
	public static final int NNI_COLUMN = 42;
	public static final int NNI_DETAIL_LINK = 43;
	public static final int NNI_TABLE_ACTIONS = 44;
	public static final int NNI_DIM_ID_LIST = 45;
	public static final int NNI_RELATIONS = 46;
	public static final int NNI_RELATION = 47;
	// parts of messages
	public static final int NNI_INV = 48;
	public static final int NNI_FIELD = 49;
	public static final int NNI_DIMENSION_LIST = 50;
	public static final int NNI_DIMENSION = 51;
	// format specs (UaFormatSpecDeserializerImpl)
	public static final int NNI_RULE = 52;
	public static final int NNI_CONDITION = 53;

	private static final String[] ELEMENT_NAMES = {
		"menu",
		"requestFulfilled",
		"composite",
		"syncupComplete",
		"syncLost",
		"interactionAdded",
		"interactionReady",
		"ixStateChanged",
		"ixData",
		UamUaXmlNamespace.EL__FRAME_DEFINITIONS,
		"invocationsAdded",
		"invocationsRemoved",
		"ixNameChanged",
		"modalIxnChanged",
		UamUaXmlNamespace.EL_USER_INFO,
		UamUaXmlNamespace.EL_DEFAULT_SETTINGS,
		UamUaXmlNamespace.EL__SERVER_PROPERTIES,
		"item",
		"reportItem",
		"subMenu",
		"frameType",
		"behaviors",
		"callback",
		"frameLink",
		"dataKey",
		UamUaXmlNamespace.EL__IACTIVE_FIELD_DECL,
		"formatSpec",
		"groupBox",
		"actionButton",
		"textBox",
		"intBox",
		"checkBox",
		"calendar",
		"enum",
		"choice",
		"imageRef",
		"table",
		"mdd",
		"items",
		"options",
		"option",
		"columns",
		"column",
		"detailLink",
		"tableActions",
		"dimIdList",
		"relations",
		"relation",
		"inv",
		"field",
		UamUaXmlNamespace.EL__DIMENSION_LIST,
		UamUaXmlNamespace.EL__DIMENSION,
		"rule",
		"condition"
	};

	// common attributes of every widget
	public static final int COMMON_ATTR_INDEX_FIELD_PATH = 0;
	public static final int COMMON_ATTR_INDEX_NODE_ID = 1;
	public static final int COMMON_ATTR_INDEX_LABEL = 2;
	public static final int COMMON_ATTR_INDEX_DEFAULT = 3;
	public static final int COMMON_ATTR_INDEX_OPTIONAL = 4;
	public static final int COMMON_ATTR_INDEX_EDITABLE = 5;
	public static final int COMMON_ATTR_INDEX_LENGTH = 6;
	public static final int COMMON_ATTR_INDEX_KPI_PRIORITY = 7;
	public static final int COMMON_ATTR_INDEX_SEVERITY_FIELD_PATH = 8;
	public static final int COMMON_ATTR_INDEX_SPECIAL_IO_TYPE = 9;
	// main menu
	public static final int INDEX_ATTR_MENU_TIMESTAMP = 10;
	public static final int IA_ITEM_LABEL = 11;
	public static final int IA_ITEM_ICON_ID = 12;
	public static final int INDEX_ATTR_ITEM_TASK_ID = 13;
	public static final int INDEX_ATTR_ITEM_REPORT_IXN_ID = 14;
	public static final int INDEX_ATTR_SUB_MENU_LABEL = 15;
	public static final int IA__SUB_MENU_ICON_ID = 16;
	// user info
	public static final int INDEX_ATTR_USER_INFO_ADMIN_STATUS = 17;
	public static final int INDEX_ATTR_IS_EFFECTIVE_RIGHT_RALTELIN_CLOUD = 18;
	// frame types
	public static final int IA_FRAME_TYPE_FRAME_TYPE_ID = 19;
	public static final int IA_FRAME_TYPE_ROOT = 20;
	public static final int IA_FRAME_TYPE_IXN_MODE = 21;
	public static final int IA_FRAME_TYPE_FRAME_SET_ID = 22;
	// callbacks
	public static final int IA_CALLBACK_HANDLES_INTERACTION = 23;
	public static final int IA_CALLBACK_YIELDS_IX_IMMEDIATELY = 24;
	public static final int IA_CALLBACK_UPDATES_ORIGIN_IX_IMMEDIATELY = 25;
	public static final int INDEX_ATTR_CALLBACK_SYNCHRONOUS = 26;
	public static final int INDEX_ATTR_CALLBACK_PAYLOAD = 27;
	public static final int INDEX_ATTR_CALLBACK_LABEL = 28;
	public static final int IA_CALLBACK_INCLUDES_POSTBACK = 29;
	public static final int IA_CALLBACK_ACTION_PRIORITY = 30;
	public static final int IA_CALLBACK_AVAILABILITY_CONDITION = 31;
	public static final int IA_CALLBACK_CONDITONAL_PATH = 32;
	public static final int IA_CALLBACK_REQUIRES_CONFIRMATION = 33;
	public static final int INDEX_ATTR_CALLBACK_TASK = 34;
	public static final int INDEX_ATTR_DATA_KEY_PATH = 35;
	// interactive fields
	public static final int IA_INTERACTIVE_FIELD_POSTBACK_MECHANISM_ID = 36;
	public static final int IA_INTERACTIVE_FIELD_FIELD_ID_FIELD_PATH = 37;
	public static final int IA_INTERACTIVE_FIELD_EDIT_TRIGGERS_POST_BACK = 38;
	public static final int IA_INTERACTIVE_FIELD_ALLOWED_VALS_FIELD_PATH = 39;
	public static final int IA_INTERACTIVE_FIELD_ENABLEMENT_FIELD_PATH = 40;
	// widgets
	public static final int INDEX_ATTR_GROUP_BOX_LAYOUT = 41;
	public static final int INDEX_ATTR_TEXT_BOX_MAX_CHARS = 42;
	public static final int IA_TEXT_BOX_SINGLE_LINE = 43;
	public static final int INDEX_ATTR_TEXT_BOX_REGEX = 44;
	public static final int IA_TEXT_BOX_IS_PASSWORD = 45;
	public static final int INDEX_ATTR_INT_BOX_MIN_VALUE = 46;
	public static final int INDEX_ATTR_INT_BOX_MAX_VALUE = 47;
	public static final int INDEX_ATTR_INT_BOX_MAX_CHARS = 48;
	public static final int IA_CALENDAR_TYPE = 49;
	public static final int IA_CALENDAR_DEFAULT_OFFSET_IN_MINUTES = 50;
	public static final int INDEX_ATTR_ITEM_VALUE = 51;
	public static final int IA_CHOICE_USE_TAB_STYLE = 52;
	public static final int INDEX_ATTR_TABLE_SELECTED_ROWS_FIELD_PATH = 53;
	public static final int INDEX_ATTR_COLUMN_NAME = 54;
	public static final int IA__COLUMN_FIELD_PATH = 55;
	public static final int IA_COLUMN_FORMAT = 56;
	// mdd
	public static final int IA_MDD_NUM_RELATIONS = 57;
	public static final int IA_MDD_HAS_HIDDEN_ROW_INDEX_DIM = 58;
	public static final int IA_DIM_ID_LIST_NUM_DIMENSIONS = 59;
	public static final int IA_DIM_ID_LIST_DIM_IDS = 60;
	public static final int IA_RELATION_ID = 61;
	public static final int IA_RELATION_NAME = 62;
	// messages
	public static final int INDEX_ATTR_REQUEST_FULFILLED_REQUEST_ID = 63;
	public static final int INDEX_ATTR_REQUEST_FULFILLED_CODE = 64;
	public static final int INDEX_ATTR_REQUEST_FULFILLED_ERROR_MESSAGE = 65;
	public static final int IA_SERVER_PROPERTIES_SERVER_REVISION = 66;
	public static final int IA_INVOCATION_ID = 67;
	public static final int IA_INVOCATION_TASK_ID = 68;
	public static final int IA_IX_ID = 69;
	public static final int IA_IX_STATE = 70;
	public static final int IA_IX_ADDED_ID = 71;
	public static final int IA_IX_ADDED_INVOCATION_ID = 72;
	public static final int IA_IX_ADDED_CLASS_ID = 73;
	public static final int IA_IX_ADDED_NAME = 74;
	public static final int IA_IX_ADDED_ICON_ID = 75;
	public static final int IA_IX_ADDED_START_TIME = 76;
	public static final int IA_IX_ADDED_KPI_CHANGE_INTERVAL = 77;
	public static final int IA_IX_ADDED_STATE = 78;
	public static final int IA_IX_ADDED_OWNS_FRAMES = 79;
	public static final int IA_IX_MODE_ID = 80;
	public static final int IA_IX_MODE_CONTEXT = 81;
	public static final int IA_IX_CONTEXT_PATH = 82;
	public static final int IA_IX_DATA_SEQ_NUM = 83;
	public static final int IA_IX_DATA_TIMESTAMP = 84;
	public static final int IA_FIELD_VALUE_PATH = 85;
	public static final int IA_FIELD_VALUE_PARAMS = 86;
	public static final int IA_FIELD_VALUE_VALUE = 87;
	public static final int IA_FRAME_DEFINITIONS_TIMESTAMP = 88;
	public static final int IA_FRAME_DEFINITIONS_OWNER_TYPE = 89;
	public static final int IA_FRAME_DEFINITIONS_OWNER = 90;
	public static final int IA_DIMENSION_LIST_TOD_ID = 91;
	public static final int IA_DIMENSION_ID = 92;
	public static final int IA_DIMENSION_NAME = 93;
	public static final int IA_DIMENSION_VALUES_FIELD_PATH = 94;
	public static final int IA_DIMENSION_NUM_VALUES_FIELD_PATH = 95;
	public static final int IA_MODAL_IXN_CHANGED_INVOCATION_ID = 96;
	public static final int IA_MODAL_IXN_CHANGED_MODAL_IXN_ID = 97;
	public static final int IA_DEFAULT_SETTINGS_IXN_CLASS_ID = 98;
	public static final int IA_DEFAULT_SETTINGS_CHART_SET = 99;
	public static final int IA_DEFAULT_SETTINGS_IXN_ID = 100;
	public static final int IA_DEFAULT_SETTINGS_IS_FOR_REPORT = 101;
	// format specs and their rules and conditions
	public static final int IA_FORMAT_SPEC_DISPLAY_TYPE = 102;
	public static final int IA_FORMAT_SPEC_TYPE = 103;
	public static final int IA_FORMAT_SPEC_FORMAT_TYPE = 104;
	public static final int IA_FORMAT_SPEC_FORMAT_STRING = 105;
	public static final int IA_FORMAT_SPEC_MODE = 106;
	public static final int IA_RULE_REGEX = 107;
	public static final int IA_RULE_TEMPLATE = 108;
	public static final int IA_RULE_FROM = 109;
	public static final int IA_RULE_SUBSTITUTION = 110;
	public static final int IA_CONDITION_OPERATOR = 111;
	public static final int IA_CONDITION_OPERAND_TYPE = 112;
	public static final int IA_CONDITION_VALUE = 113;
	public static final int IA_CONDITION_IGNORED_PREFIX = 114;
	public static final int IA_CONDITION_IGNORED_SUFFIX = 115;
	// frame links
	public static final int IA_FRAME_LINK_LABEL = 116;
	public static final int IA_FRAME_LINK_TARGET_FRAME_TYPE_ID = 117;
	public static final int IA_FRAME_LINK_TARGET_NODE_ID = 118;
	public static final int IA_FRAME_LINK_ALWAYS_CREATE_NEW = 119;
	// an MDD widget's data set, in the text form of MultidimDataSet
	public static final int IA_FIELD_VALUE_DATA_SET = 120;

	private static final String[] ATTRIBUTE_NAMES = {
		UamUaXmlNamespace.AT__FIELD_PATH,
		UamUaXmlNamespace.AT__ID,
		"label",
		"default",
		"optional",
		"editable",
		"length",
		UamUaXmlNamespace.AT__KPI_PRIORITY,
		UamUaXmlNamespace.AT__SEVERITY_FIELD_PATH,
		UamUaXmlNamespace.AT__SPECIAL_IO_TYPE,
		UamUaXmlNamespace.AT__TIMESTAMP,
		"label",
		"iconId",
		"taskId",
		"reportIxnId",
		"label",
		"iconId",
		UamUaXmlNamespace.ATTR_ADMIN_PRIVILEGE,
		UamUaXmlNamespace.ATTR_IS_EFFECTIVE_RIGHT_RALTELIN_CLOUD,
		"frameTypeId",
		"root",
		UamUaXmlNamespace.AT__FRAME_TYPE_IXN_MODE,
		"frameSetId",
		"handlesInteraction",
		"yieldsIxImmediately",
		"updatesOriginIxImmediately",
		"synchronous",
		"payload",
		"label",
		"includesPostback",
		"priority",
		"availabilityCondition",
		"availabilityFieldPath",
		"requiresConfirmation",
		"task",
		"path",
		UamUaXmlNamespace.AT__IACTIVE_FIELD_POST_BACK_MECHANISM_ID,
		UamUaXmlNamespace.AT__IACTIVE_FIELD_ID_FIELD_PATH,
		UamUaXmlNamespace.AT__IACTIVE_FIELD_EDIT_TRIGGERS_POST_BACK,
		UamUaXmlNamespace.AT__IACTIVE_FIELD_ALLOWED_VALS_FIELD_PATH,
		UamUaXmlNamespace.AT__IACTIVE_FIELD_ENABLEMENT_FIELD_PATH,
		"layout",
		"maxChars",
		"singleLine",
		"regex",
		"password",
		"min",
		"max",
		"maxChars",
		"type",
		"defaultOffsetInMinutes",
		"value",
		"useTabStyle",
		"selectedRowsFieldPath",
		UamUaXmlNamespace.AT__NAME,
		UamUaXmlNamespace.AT__FIELD_PATH,
		"format",
		"numRelations",
		"hasHiddenRowIndexDim",
		UamUaXmlNamespace.AT__NUM_DIMENSIONS,
		"dimIds",
		UamUaXmlNamespace.AT__ID,
		UamUaXmlNamespace.AT__NAME,
		"requestId",
		"code",
		"errorMessage",
		UamUaXmlNamespace.ATTR__SERVER_REVISION,
		UamUaXmlNamespace.AT__ID,
		"taskId",
		"ixId",
		"state",
		UamUaXmlNamespace.AT__ID,
		"invocationId",
		"classId",
		UamUaXmlNamespace.AT__NAME,
		"iconId",
		"startTime",
		UamUaXmlNamespace.AT__TYPICAL_KPI_CHANGE_INTERVAL,
		"state",
		"ownsFrames",
		"modeId",
		"modeContext",
		"contextPath",
		UamUaXmlNamespace.AT__POSTBACK_FIELD_SEQ_NUM,
		UamUaXmlNamespace.AT__TIMESTAMP,
		UamUaXmlNamespace.AT__FIELD_PATH,
		"params",
		UamUaXmlNamespace.AT__POSTBACK_FIELD_VALUE,
		UamUaXmlNamespace.AT__TIMESTAMP,
		UamUaXmlNamespace.AT__FRAMES_OWNER_TYPE,
		UamUaXmlNamespace.AT__FRAMES_OWNER,
		UamUaXmlNamespace.AT__TOD_ID,
		UamUaXmlNamespace.AT__ID,
		UamUaXmlNamespace.AT__NAME,
		"valuesFieldPath",
		UamUaXmlNamespace.AT__NUM_VALUES_FIELD_PATH,
		"invocationId",
		"modalIxnId",
		UamUaXmlNamespace.AT__DEFAULT_SETTINGS_INTERACTION_CLASS_ID,
		UamUaXmlNamespace.AT__DEFAULT_SETTINGS_CHART_SET,
		UamUaXmlNamespace.AT__DEFAULT_SETTINGS_INTERACTION_ID,
		UamUaXmlNamespace.AT__DEFAULT_SETTINGS_IS_FOR_REPORT,
		"displayType",
		"type",
		"formatType",
		"formatString",
		"mode",
		"regex",
		"template",
		"from",
		"substitution",
		"operator",
		"operandType",
		"value",
		"ignoredPrefix",
		"ignoredSuffix",
		"label",
		"targetFrameTypeId",
		"targetNodeId",
		"alwaysCreateNew",
		"dataSet"
	};

	private static final Hashtable NNI_BY_NAME = new Hashtable();
	static {
		for (int i = 0; i < ELEMENT_NAMES.length; i++) {
			NNI_BY_NAME.put(ELEMENT_NAMES[i], Integer.valueOf(i));
		}
	}

	/**
	 * The node name index of an element name, or -1 for a name outside the table.
	 */
	public static int getNodeNameIndex(final String elementName) {
		final Integer nni = (Integer) NNI_BY_NAME.get(elementName);
		return nni == null ? -1 : nni.intValue();
	}

	public static String getElementName(final int nni) {
		return ELEMENT_NAMES[nni];
	}

	public static String getAttributeName(final int attrIndex) {
		return ATTRIBUTE_NAMES[attrIndex];
	}

	/**
	 * True for the widget elements, which carry the COMMON_ATTR_INDEX_* attributes.
	 */
	public static boolean elementHasCommonAttrs(final int nni) {
		return nni >= NNI_GROUP_BOX && nni <= NNI_MDD;
	}
}
