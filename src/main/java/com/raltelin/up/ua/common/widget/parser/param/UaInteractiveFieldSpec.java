package com.raltelin.up.ua.common.widget.parser.param;

/**
 * The interactive aspects of an input field (its interactiveField element): the post-back
 * mechanism, the field paths of its allowed values, enablement and field id, and whether an edit
 * posts back at once. Absent field paths are -1.
 */
public final class UaInteractiveFieldSpec {
    private final String postBackMechanismId;
    private final int allowedValuesFieldPathIfAny;
    private final int enablementFieldPathIfAny;
    private final int fieldIdFieldPath;
    private final boolean editTriggersPostBack;

    public UaInteractiveFieldSpec(String postBackMechanismId, int allowedValuesFieldPathIfAny, int enablementFieldPathIfAny,
            int fieldIdFieldPath, boolean editTriggersPostBack) {
        this.postBackMechanismId = postBackMechanismId;
        this.allowedValuesFieldPathIfAny = allowedValuesFieldPathIfAny;
        this.enablementFieldPathIfAny = enablementFieldPathIfAny;
        this.fieldIdFieldPath = fieldIdFieldPath;
        this.editTriggersPostBack = editTriggersPostBack;
    }

    public String getPostBackMechanismId() {
        return postBackMechanismId;
    }

    public int getAllowedValuesFieldPathIfAny() {
        return allowedValuesFieldPathIfAny;
    }

    public int getEnablementFieldPathIfAny() {
        return enablementFieldPathIfAny;
    }

    public int getFieldIdFieldPath() {
        return fieldIdFieldPath;
    }

    public boolean getIsEditTriggersPostBack() {
        return editTriggersPostBack;
    }
}
