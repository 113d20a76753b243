/*
 * Value classes describing how a UI field is formatted: either a fixed format made of a format
 * type and a format string, or an ordered sequence of rules, where each rule is a literal text
 * substitution, a regex with a result template, or a condition with a result template. Conditions
 * form a tree of conjunction, negation, identity and binary-relation nodes. Each node's evaluate
 * method first strips its configured prefix and suffix from the datum and then tests the result.
 * Every concrete class hands itself to the matching visit overload through accept, so a visitor
 * can tell the kinds apart without instanceof checks. Constructors reject missing required
 * arguments with IllegalArgumentException.
 */
package com.raltelin.up.uit.api;

import com.raltelin.util.xs.re.InvalidXsRegexException;
import com.raltelin.util.xs.re.XsRegex;

/**
 * Implementation classes of interface UiFieldFormatSpec.
 */

public abstract class UiFieldFormatSpecImpl implements UiFieldFormatSpec
 {
    /**
     * The display type is required for every spec kind and is only stored here so getDisplayType
     * can return it.
     */
    protected UiFieldFormatSpecImpl( final String p_displayType )
     {
        if ( p_displayType == null )
            throw new IllegalArgumentException();

        displayType = p_displayType;
    }

    
    public String getDisplayType()
     {
        return displayType;
    }

    /**
     * Each concrete subclass calls the visit overload for its own spec interface, which gives
     * double dispatch on the spec kind.
     */
    public abstract void accept( final Visitor p_visitor );


    private final String displayType;


    public static final class Rules extends UiFieldFormatSpecImpl
        implements UiFieldFormatSpec.RuleSequence
     {
        /**
         * Both the mode and the rule array are required. An empty array is accepted, and
         * formatting with it returns the datum unchanged.
         */
        public Rules( final String p_mode, final Rule[] p_rules, final String p_displayType )
         {
            super( p_displayType );

            if ( p_rules == null || p_mode == null )
                throw new IllegalArgumentException();

            // The caller's array reference is kept and getRules returns that same array, so later
            // changes by the caller to its elements show through.
            rules = p_rules;
            mode = p_mode;
        }


        public String getMode()
         {
            return mode;
        }


        public Rule[] getRules()
         {
            return rules;
        }


        public void accept( final Visitor p_visitor )
         {
            p_visitor.visit( this );
        }


        private final Rule[] rules;
        private final String mode;
    }


    public static final class Fixed extends UiFieldFormatSpecImpl
        implements UiFieldFormatSpec.Fixed
     {
        /**
         * Both the format string and the format type must be non-null. Neither is checked for
         * validity here; the fixed formatter that receives them decides what they mean.
         */
        public Fixed( final String p_formatString,
                      final String p_formatType,
                      final String p_displayType )
         {
            super( p_displayType );
            
            if ( p_formatString == null || p_formatType == null )
                throw new IllegalArgumentException();

            formatString = p_formatString;
            formatType = p_formatType;
        }


        public String getFormatString()
         {
            return formatString;
        }


        public String getFormatType()
         {
            return formatType;
        }


        public void accept( final Visitor p_visitor )
         {
            p_visitor.visit( this );
        }


        private final String formatString;
        private final String formatType;
    }


    /**
     * Base of every condition node, holding the operator name, an integer operand type and
     * optional affixes, where null means no prefix or suffix is ignored.
     */
    public static abstract class ConditionImpl implements UiFieldFormatSpec.Condition
     {
        protected ConditionImpl( final String p_operator,
                                 final int p_operandType,
                                 final String p_ignoredPrefixIfAny,
                                 final String p_ignoredSuffixIfAny )
         {
            if ( p_operator == null )
                throw new IllegalArgumentException();

            operator = p_operator;
            operandType = p_operandType;
            ignoredPrefixIfAny = p_ignoredPrefixIfAny;
            ignoredSuffixIfAny = p_ignoredSuffixIfAny;
        }
        

        public final String getOperator()
         {
            return operator;
        }

        
        public final int getOperandType()
         {
            return operandType;
        }

        
        public final String getIgnoredPrefixIfAny()
         {
            return ignoredPrefixIfAny;
        }

        
        public final String getIgnoredSuffixIfAny()
         {
            return ignoredSuffixIfAny;
        }


        /**
         * Removes at most one occurrence of the prefix from the start and then one of the suffix
         * from the end. For example, with prefix "$" and suffix "%", "$12%" becomes "12", while
         * "12" passes through unchanged. With both affixes null the text is returned as given,
         * even when it is null.
         */
        public final String stripIgnoredAffixes( final String p_text )
         {
            String
                result = p_text;

            if ( ignoredPrefixIfAny != null )
             {
                if ( result.startsWith( ignoredPrefixIfAny ) )
                    result = result.substring( ignoredPrefixIfAny.length() );
             }

            // The suffix is checked against the already shortened text. With prefix "ab" and
            // suffix "b", the text "ab" becomes "" after the prefix step, and "" does not end with
            // "b", so the result stays "".
            if ( ignoredSuffixIfAny != null )
             {
                if ( result.endsWith( ignoredSuffixIfAny ) )
                    result = result.substring( 0, result.length() - ignoredSuffixIfAny.length() );
             }

            return result;
        }

        
        public abstract void accept( final UiFieldFormatSpec.Condition.Visitor p_visitor );
        /**
         * Implementations strip their own affixes before testing, so affixes on nested nodes are
         * applied again, one layer per node.
         */
        public abstract boolean evaluate( final String p_datum );


        private final String operator;
        private final int operandType;
        private final String ignoredPrefixIfAny;
        private final String ignoredSuffixIfAny;


        public static final class ConjunctionImpl extends ConditionImpl
            implements UiFieldFormatSpec.Condition.Conjunction
         {
            public ConjunctionImpl( final UiFieldFormatSpec.Condition.ConditionOperand p_op1,
                                    final UiFieldFormatSpec.Condition.ConditionOperand p_op2,
                                    final String p_ignoredPrefixIfAny,
                                    final String p_ignoredSuffixIfAny )
             {
                // A conjunction always records operator "AND" and operand type 2, whatever the
                // operands are.
                super( "AND",
                       2,
                       p_ignoredPrefixIfAny,
                       p_ignoredSuffixIfAny );

                if ( p_op1 == null || p_op2 == null )
                    throw new IllegalArgumentException();

                op1 = p_op1;
                op2 = p_op2;
            }


            public boolean evaluate( final String p_datum )
             {
                final String
                    datum = stripIgnoredAffixes( p_datum );

                // Both operands see the datum after this node's affixes are removed. The &&
                // operator skips the second condition whenever the first is false.
                return op1.getCondition().evaluate( datum ) && op2.getCondition().evaluate( datum );
            }

            
            public UiFieldFormatSpec.Condition getFirstConditionOperand()
             {
                return op1.getCondition();
            }

            
            public UiFieldFormatSpec.Condition getSecondConditionOperand()
             {
                return op2.getCondition();
            }


            public void accept( final UiFieldFormatSpec.Condition.Visitor p_visitor )
             {
                p_visitor.visit( this );
            }


            private final UiFieldFormatSpec.Condition.ConditionOperand op1;
            private final UiFieldFormatSpec.Condition.ConditionOperand op2;
        }


        public static final class NegationImpl extends ConditionImpl
            implements UiFieldFormatSpec.Condition.Negation
         {
            public NegationImpl( final UiFieldFormatSpec.Condition.ConditionOperand p_condOperand,
                                 final String p_ignoredPrefixIfAny,
                                 final String p_ignoredSuffixIfAny )
             {
                // A negation always records operator "NOT" and operand type 2.
                super( "NOT",
                       2,
                       p_ignoredPrefixIfAny,
                       p_ignoredSuffixIfAny );

                if ( p_condOperand == null )
                    throw new IllegalArgumentException();

                condOperand = p_condOperand;
            }


            public boolean evaluate( final String p_datum )
             {
                // Inverts the wrapped condition's result for the datum after this node's affixes
                // are removed.
                return !condOperand.getCondition().evaluate( stripIgnoredAffixes( p_datum ) );
            }

            
            public UiFieldFormatSpec.Condition getConditionOperand()
             {
                return condOperand.getCondition();
            }


            public void accept( final UiFieldFormatSpec.Condition.Visitor p_visitor )
             {
                p_visitor.visit( this );
            }


            private final UiFieldFormatSpec.Condition.ConditionOperand condOperand;
        }


        public static final class IdentityImpl extends ConditionImpl
            implements UiFieldFormatSpec.Condition.Identity
         {
            public IdentityImpl( final String p_ignoredPrefixIfAny,
                                 final String p_ignoredSuffixIfAny )
             {
                // Records the same operator and operand type as a negation, so getOperator alone
                // does not separate the two kinds; accept and the implemented interfaces do.
                super( "NOT",
                       2,
                       p_ignoredPrefixIfAny,
                       p_ignoredSuffixIfAny );
            }

            public boolean evaluate( final String p_datum )
             {
                // The comparison ignores case: "TRUE" and "True" both give true, while " true"
                // with a leading space gives false unless that space is stripped as an affix.
                return "true".equals( stripIgnoredAffixes( p_datum ).toLowerCase() );
            }


            public void accept( final UiFieldFormatSpec.Condition.Visitor p_visitor )
             {
                p_visitor.visit( this );
            }

            
            public UiFieldFormatSpec.Condition.ValueOperand getOperand()
             {
                // Returns a new ValueOperand on each call rather than a stored one.
                return new UiFieldFormatSpec.Condition.ValueOperand();
            }
        }


        public static final class RelationImpl extends ConditionImpl
            implements UiFieldFormatSpec.Condition.BinaryRelation
         {
            public RelationImpl( final String p_operator,
                                 final int p_operandType,
                                 final UiFieldFormatSpec.Condition.Operand p_operand1,
                                 final UiFieldFormatSpec.Condition.Operand p_operand2,
                                 final String p_ignoredPrefixIfAny,
                                 final String p_ignoredSuffixIfAny )
             {
                // Unlike the other nodes, a relation takes its operator and operand type from the
                // caller. The operator is only checked when evaluate runs.
                super( p_operator,
                       p_operandType,
                       p_ignoredPrefixIfAny,
                       p_ignoredSuffixIfAny );
            
                // Both operands must be present and must not be condition operands, and the
                // operand type must be 1 or 4. Any other combination is rejected at construction.
                if ( p_operand1 == null
                     || p_operand2 == null
                     || p_operand1 instanceof UiFieldFormatSpec.Condition.ConditionOperand
                     || p_operand2 instanceof UiFieldFormatSpec.Condition.ConditionOperand
                     || ( p_operandType != 1 && p_operandType != 4 ) )
                    throw new IllegalArgumentException();

                operand1 = p_operand1;
                operand2 = p_operand2;
            }


            public boolean evaluate( final String p_datum )
             {
                final String
                    datum = stripIgnoredAffixes( p_datum );

                final String
                    operator = getOperator();

                // Each operand turns the same stripped datum into a comparable value using this
                // node's operand type. The values must come out as types that compare accepts.
                final Object
                    val1 = getFirstOperand().evaluate( datum, getOperandType() ),
                    val2 = getSecondOperand().evaluate( datum, getOperandType() );

                final int
                    comparisonResult = compare( val1, val2 );

                final boolean
                    rc;

                // Picks the test from the operator name. For example, with "GTE" and values 5 and
                // 5, compare returns 0 and the result is true; with "LT" and 3 and 5, compare
                // returns -1 and the result is true.
                if ( "EQ".equals( operator ) )
                    rc = comparisonResult == 0;
                else if ( "NEQ".equals( operator ) )
                    rc = comparisonResult != 0;
                else if ( "GT".equals( operator ) )
                    rc = comparisonResult == 1;
                else if ( "GTE".equals( operator ) )
                    rc = comparisonResult >= 0;
                else if ( "LT".equals( operator ) )
                    rc = comparisonResult == -1;
                else if ( "LTE".equals( operator ) )
                    rc = comparisonResult <= 0;
                else
                    throw new IllegalArgumentException();

                return rc;
            }


            public void accept( final UiFieldFormatSpec.Condition.Visitor p_visitor )
             {
                p_visitor.visit( this );
            }

            
            public UiFieldFormatSpec.Condition.Operand getFirstOperand()
             {
                return operand1;
            }

            
            public UiFieldFormatSpec.Condition.Operand getSecondOperand()
             {
                return operand2;
            }


            /**
             * Both values must be non-null and either Long, Integer or Float (numeric operands), and a
             * Long first value needs a Long second value. Returns the sign of the first minus the
             * second; for example, 7 and 3 give 1.
             */
            private int compare( final Object p_val1, final Object p_val2 )
             {
                if ( p_val1 == null || p_val2 == null )
                    throw new IllegalArgumentException();

                final int
                    result;

                // Long values are compared directly instead of by subtraction, so extreme values
                // cannot wrap around.
                if ( p_val1 instanceof Long )
                 {
                    if ( !( p_val2 instanceof Long ) )
                        throw new IllegalArgumentException();

                    final long
                        long1 = ( ( Long ) p_val1 ).longValue(),
                        long2 = ( ( Long ) p_val2 ).longValue();

                    result = long1 < long2 ? - 1 : long1 == long2 ? 0 : 1;
                 }
                else if ( p_val1 instanceof Integer )
                 {
                    // The int difference is widened to long before subtracting, which avoids int
                    // overflow. For example, Integer.MIN_VALUE minus 1 gives -2147483649 as a
                    // long, so the result is -1, not the wrapped positive value.
                    final long
                        diff = ( long ) ( ( Integer ) p_val1 ).intValue() - ( ( Integer ) p_val2 ).intValue();
                    
                    result = diff < 0 ? - 1 : diff == 0 ? 0 : 1;
                 }
                else if ( p_val1 instanceof Float )
                 {
                    // Floats are compared by the sign of their difference; for example, 1.5 and
                    // 2.0 give -0.5, so the result is -1.
                    final float
                        diff = ( ( Float ) p_val1 ).floatValue() - ( ( Float ) p_val2 ).floatValue();

                    result = diff < 0 ? - 1 : diff == 0 ? 0 : 1;
                 }
                else
                    throw new IllegalArgumentException();

                return result;
            }

            
            private final UiFieldFormatSpec.Condition.Operand operand1;
            private final UiFieldFormatSpec.Condition.Operand operand2;
        }
    }


    /**
     * Base class of the three rule kinds; it only adds the abstract accept for rule visitors.
     */
    public static abstract class RuleImpl implements UiFieldFormatSpec.Rule
     {
        public abstract void accept( final Visitor p_visitor );


        public static final class ForText extends RuleImpl
            implements UiFieldFormatSpec.Rule.ForText
         {
            /**
             * Stores a literal source text and the text that replaces it. Both are required; an
             * empty source text is allowed.
             */
            public ForText( final String p_from, final String p_substitution )
             {
                if ( p_from == null || p_substitution == null )
                    throw new IllegalArgumentException();

                from = p_from;
                substitution = p_substitution;
            }


            public void accept( final Visitor p_visitor )
             {
                p_visitor.visit( this );
            }


            public String getFrom()
             {
                return from;
            }

            
            public String getSubstitution()
             {
                return substitution;
            }

            
            private final String from;
            private final String substitution;
        }


        public static final class ForRegex extends RuleImpl
            implements UiFieldFormatSpec.Rule.ForRegex
         {
            public ForRegex( final String p_regex, final String p_resultTemplate )
             {
                if ( p_regex == null || p_resultTemplate == null )
                    throw new IllegalArgumentException();

                // The regex is parsed only to reject invalid syntax early. The parsed form is
                // discarded and only the source string is stored.
                try
                 {
                    XsRegex.parse( p_regex );
                 }
                catch ( InvalidXsRegexException e )
                 {
                    throw new IllegalArgumentException( "Invalid regex \"" + p_regex + "\"." );
                 }

                regex = p_regex;
                resultTemplate = p_resultTemplate;
            }


            public void accept( final Visitor p_visitor )
             {
                p_visitor.visit( this );
            }


            public String getRegex()
             {
                return regex;
            }

            
            public String getResultTemplate()
             {
                return resultTemplate;
            }

            
            private final String regex;
            private final String resultTemplate;
        }


        public static final class ForCondition extends RuleImpl
            implements UiFieldFormatSpec.Rule.ForCondition
         {
            /**
             * The result template is kept in a field named substitution and is returned by
             * getResultTemplate.
             */
            public ForCondition( final UiFieldFormatSpec.Condition p_condition, final String p_resultTemplate )
             {
                if ( p_condition == null || p_resultTemplate == null )
                    throw new IllegalArgumentException();
                
                condition = p_condition;
                substitution = p_resultTemplate;
            }


            public void accept( final Visitor p_visitor )
             {
                p_visitor.visit( this );
            }

            
            public UiFieldFormatSpec.Condition getCondition()
             {
                return condition;
            }

            
            public String getResultTemplate()
             {
                return substitution;
            }

            
            private final UiFieldFormatSpec.Condition condition;
            private final String substitution;
        }
    }
}
