/*
 * Formats a UI field value according to a format spec by visiting that spec. A fixed spec is
 * delegated to a pluggable FixedFormatter, after configuring it with the spec's format type and
 * pattern. A rule sequence is applied rule by rule, and each rule's output becomes the next rule's
 * input. For each rule, a match visitor first decides whether the rule applies to the current
 * text, and only then does an application visitor produce the replacement; a rule that does not
 * match passes the text through. One instance of each visitor is created per formatter and keeps
 * per-call state in fields, so every format call overwrites what the previous call left there.
 */
package com.raltelin.up.uit.api;

import com.raltelin.util.j2me.J2meTextUtils;
import com.raltelin.util.xs.re.InvalidXsRegexException;
import com.raltelin.util.xs.re.XsRegex;

public final class UiFieldFormatter implements UiFieldFormatSpec.Formatter
 {
    public UiFieldFormatter( final UiFieldFormatSpec p_fmtSpec,
                             final FixedFormatter p_fixedFormatter )
     {
        if ( p_fmtSpec == null || p_fixedFormatter == null )
            throw new IllegalArgumentException();

        fmtSpec = p_fmtSpec;
        fixedFormatter = p_fixedFormatter;
    }


    public String format( final String p_datum )
     {
        // The datum must be set before accept, because the visit methods read it from the
        // visitor's fields rather than receiving it as an argument.
        fmtSpecVisitor.setInitialDatum( p_datum );
        fmtSpec.accept( fmtSpecVisitor );

        return fmtSpecVisitor.getFormatResult();
    }


    private final UiFieldFormatSpec fmtSpec;
    private final FixedFormatter fixedFormatter;

    private final RuleFormatter ruleFormatter = new RuleFormatter();
    private final FormattingVisitor fmtSpecVisitor = new FormattingVisitor();


    public interface FixedFormatter
     {
        String format( final String p_datum );
        /**
         * Called before every fixed-format call, so one implementation can serve specs with
         * different types and patterns.
         */
        void setFormatTypeAndPattern( final String p_formatType, final String p_formatPattern );
    }


    public static final class TemplateMessageFormat
     {
        public static TemplateMessageFormat create( final String p_template )
         {
            final String
                prefixIfAny;

            final String
                suffixIfAny;

            final boolean
                includeValueToFormat;

            // Only the first "_$_" marker counts. For "Total: _$_ EUR" the prefix is "Total: " and
            // the suffix is " EUR". For "a_$_b_$_c" the suffix keeps the second marker as "b_$_c".
            final int
                templateVariablePos = p_template.indexOf( "_$_" );

            // Without a marker, the whole template becomes the prefix and the value is never
            // inserted, so format returns the template unchanged.
            if ( templateVariablePos < 0 )
             {
                includeValueToFormat = false;
                suffixIfAny = null;
                prefixIfAny = p_template;
             }
            else
             {
                final int
                    suffixPos = templateVariablePos + "_$_".length();

                includeValueToFormat = true;
                prefixIfAny = p_template.substring( 0, templateVariablePos );
                suffixIfAny = p_template.substring( suffixPos );
             }

            return new TemplateMessageFormat( prefixIfAny, suffixIfAny, includeValueToFormat );
        }


        public String format( final String p_value )
         {
            // Builds prefix, value and suffix in order, using "" for a missing part. For example,
            // "Total: _$_ EUR" formatting "5" gives "Total: 5 EUR".
            return ( prefixIfAny != null ? prefixIfAny : "" )
                + ( includeValueToFormat ? p_value : "" )
                + ( suffixIfAny != null ? suffixIfAny : "" );
        }


        private TemplateMessageFormat( final String p_prefixIfAny,
                                       final String p_suffixIfAny,
                                       final boolean p_includeValueToFormat )
         {
            prefixIfAny = p_prefixIfAny;
            suffixIfAny = p_suffixIfAny;
            includeValueToFormat = p_includeValueToFormat;
        }

        private final boolean includeValueToFormat;

        private final String prefixIfAny;
        private final String suffixIfAny;
    }


    /**
     * Holds the current rule between setRule and format. The caller must set a rule first;
     * otherwise both methods throw IllegalArgumentException.
     */
    private final class RuleFormatter implements UiFieldFormatSpec.Rule.Formatter
     {
        public void setRule( final UiFieldFormatSpec.Rule p_rule )
         {
            rule = p_rule;
        }

        public String format( final String p_datum )
         {
            String
                result = p_datum;

            if ( rule == null )
                throw new IllegalArgumentException();
            else
             {
                // The replacement is computed only when the rule matches, which keeps non-matching
                // input unchanged.
                if ( getRuleMatches( p_datum ) )
                 {
                    ruleApplicationVisitor.setDatum( p_datum );
                    rule.accept( ruleApplicationVisitor );
                    result = ruleApplicationVisitor.getFormatResult();
                 }
             }

            return result;
        }


        public boolean getRuleMatches( final String p_datum )
         {
            ruleMatchVisitor.setDatum( p_datum );

            if ( rule == null )
                throw new IllegalArgumentException();
            else
                rule.accept( ruleMatchVisitor );

            return ruleMatchVisitor.getMatchResult();
        }


        private UiFieldFormatSpec.Rule rule;
        private final RuleMatchVisitor ruleMatchVisitor = new RuleMatchVisitor();
        private final RuleApplicationVisitor ruleApplicationVisitor = new RuleApplicationVisitor();
    }


    private final class RuleMatchVisitor implements UiFieldFormatSpec.Rule.Visitor
     {
        /**
         * Resets the match flag so a result from an earlier datum cannot carry over.
         */
        public void setDatum( final String p_datum )
         {
            datum = p_datum;
            result = false;
        }


        public boolean getMatchResult()
         {
            return result;
        }


        public void visit( final UiFieldFormatSpec.Rule.ForText p_rule )
         {
            // A text rule matches only when the whole datum equals its source text, case included.
            result = datum.equals( p_rule.getFrom() );
        }


        public void visit( final UiFieldFormatSpec.Rule.ForRegex p_rule )
         {
            try
             {
                // The regex is parsed again for each match. A parse failure surfaces as an
                // unchecked RuntimeException, since visit cannot throw the checked exception.
                result = XsRegex.parse( p_rule.getRegex() ).matches( datum );
             }
            catch ( InvalidXsRegexException e )
             {
                throw new RuntimeException( "Invalid regex in format spec: \"" + p_rule.getRegex() + "\"." );
             }
        }


        public void visit( final UiFieldFormatSpec.Rule.ForCondition p_rule )
         {
            result = p_rule.getCondition().evaluate( datum );
        }


        private String datum;
        private boolean result;
    }


    private final class RuleApplicationVisitor implements UiFieldFormatSpec.Rule.Visitor
     {
        /**
         * Starts the result as the datum itself, so it is defined before any visit runs.
         */
        public void setDatum( final String p_datum )
         {
            datum = p_datum;
            result = p_datum;
        }


        public String getFormatResult()
         {
            return result;
        }


        public void visit( final UiFieldFormatSpec.Rule.ForText p_rule )
         {
            // A text rule replaces the whole datum with its substitution, not just a substring of
            // it.
            result = p_rule.getSubstitution();
        }


        public void visit( final UiFieldFormatSpec.Rule.ForRegex p_rule )
         {
            result = insertInTemplate( p_rule.getResultTemplate(), datum );
        }


        public void visit( final UiFieldFormatSpec.Rule.ForCondition p_rule )
         {
            result = insertInTemplate( p_rule.getResultTemplate(), datum );
        }


        private String insertInTemplate( final String p_resultTemplate, final String p_datum )
         {
            // Fills the "_$_" marker in the template with the datum the rule matched.
            return J2meTextUtils.replaceSubstring( p_resultTemplate, "_$_", p_datum );
        }


        private String datum;
        private String result;
    }


    public final class FormattingVisitor implements UiFieldFormatSpec.Visitor
     {
        public void setInitialDatum( final String p_datum )
         {
            datum = p_datum;
            result = p_datum;
        }


        public String getFormatResult()
         {
            return result;
        }


        public void visit( final UiFieldFormatSpec.Fixed p_fmtSpec )
         {
            // A null datum is rejected before the fixed formatter is touched.
            if ( datum == null )
                throw new IllegalArgumentException();

            fixedFormatter.setFormatTypeAndPattern( p_fmtSpec.getFormatType(),
                                                    p_fmtSpec.getFormatString() );

            result = fixedFormatter.format( datum );
        }


        public void visit( final UiFieldFormatSpec.RuleSequence p_fmtSpec )
         {
            if ( datum == null )
                throw new IllegalArgumentException();

            // Starting from the original datum makes an empty rule array return it unchanged.
            result = datum;

            final int
                nRules = p_fmtSpec.getRules().length;

            final UiFieldFormatSpec.Rule[]
                ruleArray = p_fmtSpec.getRules();

            // Rules run in array order on the running result. For example, with text rules "Y" to
            // "yes" and then "yes" to "Yes!", the input "Y" ends as "Yes!", while "N" matches
            // neither and stays "N".
            for ( int i = 0; i < nRules; ++ i )
             {
                ruleFormatter.setRule( ruleArray[i] );
                result = ruleFormatter.format( result );
             }
        }


        private String datum;
        private String result;
    }
}
