package com.raltelin.up.ua.common.widget.parser;

import com.raltelin.up.ua.UpsUaXmlNamespace;
import com.raltelin.up.ua.common.xml.parser.Document;
import com.raltelin.up.uit.api.AbstractUiFieldFormatSpecDeserializer;
import com.raltelin.up.uit.api.UiFieldFormatSpec;
import com.raltelin.up.uit.api.UiFieldFormatSpecImpl;

/**
 * Reads a widget's formatSpec element: type "fixed" (formatType, formatString) or "rules" (mode and
 * rule children of type "regex" (regex, template), "text" (from, substitution) or "condition"
 * (template and one condition child)). A condition has an operator; EQ, NEQ, LT, GT, LTE and GTE
 * compare the value with the literal in value as operandType (1 numeric, 4 date); IDENTITY holds
 * for "true"; NOT and AND take one and two condition children.
 */
public final class UaFormatSpecDeserializerImpl extends AbstractUiFieldFormatSpecDeserializer {
    public static final String TYPE__FIXED = "fixed";
    public static final String TYPE__RULES = "rules";

    private final Document document;
    private final int element;

    public UaFormatSpecDeserializerImpl(Document document, int formatSpecElement) {
        if (document == null || formatSpecElement < 0) {
            throw new IllegalArgumentException();
        }
        this.document = document;
        this.element = formatSpecElement;
    }

    public String getDisplayType() {
        final String displayType = document.getAttributeValue(element, UpsUaXmlNamespace.IA_FORMAT_SPEC_DISPLAY_TYPE);
        return displayType == null ? "" : displayType;
    }

    public String getFormatSpecType() {
        return document.getAttributeValue(element, UpsUaXmlNamespace.IA_FORMAT_SPEC_TYPE);
    }

    public UiFieldFormatSpec deserialize() {
        final String type = getFormatSpecType();
        if (TYPE__FIXED.equals(type)) {
            return new AbstractUiFieldFormatSpecDeserializer.ForFixed() {
                public String getFormatString() {
                    return document.getAttributeValue(element, UpsUaXmlNamespace.IA_FORMAT_SPEC_FORMAT_STRING);
                }

                public String getFormatType() {
                    return document.getAttributeValue(element, UpsUaXmlNamespace.IA_FORMAT_SPEC_FORMAT_TYPE);
                }
            }.deserialize(getDisplayType());
        } else if (TYPE__RULES.equals(type)) {
            return new AbstractUiFieldFormatSpecDeserializer.ForRules() {
                public String getMode() {
                    final String mode = document.getAttributeValue(element, UpsUaXmlNamespace.IA_FORMAT_SPEC_MODE);
                    return mode == null ? "" : mode;
                }

                public UiFieldFormatSpec.Rule[] getRules() {
                    return readRules();
                }
            }.deserialize(getDisplayType());
        }
        throw new IllegalArgumentException("Unknown format spec type: " + type);
    }

    private UiFieldFormatSpec.Rule[] readRules() {
        final int[] children = document.getElementChildren(element);
        int numRules = 0;
        for (int i = 0; i < children.length; i++) {
            if (document.getNodeNameIndex(children[i]) == UpsUaXmlNamespace.NNI_RULE) {
                numRules++;
            }
        }
        final UiFieldFormatSpec.Rule[] rules = new UiFieldFormatSpec.Rule[numRules];
        int r = 0;
        for (int i = 0; i < children.length; i++) {
            if (document.getNodeNameIndex(children[i]) == UpsUaXmlNamespace.NNI_RULE) {
                rules[r++] = readRule(children[i]);
            }
        }
        return rules;
    }

    private UiFieldFormatSpec.Rule readRule(final int ruleEl) {
        final String type = document.getAttributeValue(ruleEl, UpsUaXmlNamespace.IA_FORMAT_SPEC_TYPE);
        if ("regex".equals(type)) {
            return new AbstractUiFieldFormatSpecDeserializer.ForRegexRule() {
                public String getRegex() {
                    return document.getAttributeValue(ruleEl, UpsUaXmlNamespace.IA_RULE_REGEX);
                }

                public String getResultTemplate() {
                    return document.getAttributeValue(ruleEl, UpsUaXmlNamespace.IA_RULE_TEMPLATE);
                }
            }.deserialize();
        } else if ("text".equals(type)) {
            return new AbstractUiFieldFormatSpecDeserializer.ForTextRule() {
                public String getFrom() {
                    return document.getAttributeValue(ruleEl, UpsUaXmlNamespace.IA_RULE_FROM);
                }

                public String getSubstitution() {
                    return document.getAttributeValue(ruleEl, UpsUaXmlNamespace.IA_RULE_SUBSTITUTION);
                }
            }.deserialize();
        } else if ("condition".equals(type)) {
            return new AbstractUiFieldFormatSpecDeserializer.ForConditionalRule() {
                public UiFieldFormatSpec.Condition getCondition() {
                    return readCondition(firstConditionChild(ruleEl, 0));
                }

                public String getResultTemplate() {
                    return document.getAttributeValue(ruleEl, UpsUaXmlNamespace.IA_RULE_TEMPLATE);
                }
            }.deserialize();
        }
        throw new IllegalArgumentException("Unknown format rule type: " + type);
    }

    private int firstConditionChild(int parentEl, int skip) {
        final int[] children = document.getElementChildren(parentEl);
        for (int i = 0; i < children.length; i++) {
            if (document.getNodeNameIndex(children[i]) == UpsUaXmlNamespace.NNI_CONDITION && skip-- == 0) {
                return children[i];
            }
        }
        throw new IllegalArgumentException("Missing condition.");
    }

    private UiFieldFormatSpec.Condition readCondition(int conditionEl) {
        final String operator = document.getAttributeValue(conditionEl, UpsUaXmlNamespace.IA_CONDITION_OPERATOR);
        final String prefix = document.getAttributeValue(conditionEl, UpsUaXmlNamespace.IA_CONDITION_IGNORED_PREFIX);
        final String suffix = document.getAttributeValue(conditionEl, UpsUaXmlNamespace.IA_CONDITION_IGNORED_SUFFIX);
        if (UiFieldFormatSpec.Condition.OP__IDENTITY.equals(operator)) {
            return new UiFieldFormatSpecImpl.ConditionImpl.IdentityImpl(prefix, suffix);
        } else if (UiFieldFormatSpec.Condition.OP__NOT.equals(operator)) {
            return new UiFieldFormatSpecImpl.ConditionImpl.NegationImpl(
                    new UiFieldFormatSpec.Condition.ConditionOperand(readCondition(firstConditionChild(conditionEl, 0))), prefix, suffix);
        } else if (UiFieldFormatSpec.Condition.OP__AND.equals(operator)) {
            return new UiFieldFormatSpecImpl.ConditionImpl.ConjunctionImpl(
                    new UiFieldFormatSpec.Condition.ConditionOperand(readCondition(firstConditionChild(conditionEl, 0))),
                    new UiFieldFormatSpec.Condition.ConditionOperand(readCondition(firstConditionChild(conditionEl, 1))), prefix, suffix);
        }
        final int operandType = document.getIntAttrValue(conditionEl, UpsUaXmlNamespace.IA_CONDITION_OPERAND_TYPE,
                UiFieldFormatSpec.Condition.OPERAND__NUMERIC);
        final String value = document.getAttributeValue(conditionEl, UpsUaXmlNamespace.IA_CONDITION_VALUE);
        return new UiFieldFormatSpecImpl.ConditionImpl.RelationImpl(operator, operandType,
                new UiFieldFormatSpec.Condition.ValueOperand(),
                new UiFieldFormatSpec.Condition.LiteralOperand(new UiFieldFormatSpec.Condition.ValueOperand().evaluate(value, operandType)),
                prefix, suffix);
    }
}
