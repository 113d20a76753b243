/*
 * Models how a UI field value is formatted. A spec is either Fixed, described by a format type and
 * a format string, or a RuleSequence of rules with a mode, and both carry a display type.
 * Conditions compare operands. The three concrete operand classes turn the field string into an
 * object to compare: ValueOperand converts it by operand type, LiteralOperand returns a fixed
 * value, and ConditionOperand evaluates a nested condition to a Boolean. Nested Visitor,
 * Serializer and Deserializer interfaces let other code walk, write and rebuild each kind of spec,
 * rule, condition and operand.
 */
package com.raltelin.up.uit.api;

public interface UiFieldFormatSpec
{
	final static String FIXED_FMT_TYPE__DECIMAL = "decimal";
	final static String FIXED_FMT_TYPE__SIMPLE_DATE = "simple-date";
	final static String FIXED_FMT_TYPE__MESSAGE = "message";
	
	final static String TEMPLATE_INPUT_TOKEN = "_$_";

	void accept (final Visitor visitor);
	
	String getDisplayType ();
	
	
	public interface Condition
	{
		void accept (final Visitor visitor);
		
		/**
		 * The field value arrives as a string. ConditionOperand and ValueOperand cast the value
		 * they receive back to String.
		 */
		boolean evaluate (final String rhs);
		
		String getIgnoredPrefixIfAny ();
		
		String getIgnoredSuffixIfAny ();
		
		int getOperandType ();
		
		String getOperator ();
		
		String stripIgnoredAffixes (final String value);
		
		/**
		 * The operand types are distinct powers of two (1, 2, 4 and 8). However,
		 * convertValueToOperandType accepts only a single one of them, and a combined value such
		 * as 3 throws.
		 */
		static final int OPERAND__NUMERIC = 1;
		static final int OPERAND__BOOL = 2;
		static final int OPERAND__DATE = 4;
		static final int OPERAND__STRING = 8;
		
		static final String OP__EQ = "EQ";
		static final String OP__NEQ = "NEQ";
		static final String OP__LT = "LT";
		static final String OP__GT = "GT";
		static final String OP__LTE = "LTE";
		static final String OP__GTE = "GTE";
		/**
		 * Matches everything (no filtering).
		 */
		static final String OP__IDENTITY = "IDENTITY";
		static final String OP__NOT = "NOT";
		static final String OP__AND = "AND";
		
		
		// -- Convenience Component
		
		public interface Serializer
		{
			void serialize (final Condition condition);
		}
		
		
		public interface Visitor
		{
			void visit (final BinaryRelation condition);
			
			void visit (final Conjunction condition);
			
			void visit (final Identity condition);
			
			void visit (final Negation condition);
		}
		
		
		
		/**
		 * Operand.evaluate receives the raw field value and the condition's operand type and
		 * returns the object to compare. Each subclass chooses which of the two arguments it
		 * actually uses.
		 */
		public abstract class Operand
		{
			public interface Serializer extends Visitor
			{
				void serialize (final Operand operand);
			}
			
			
			public interface Visitor
			{
				void visit (final ValueOperand operand);
				
				void visit (final ConditionOperand operand);
				
				void visit (final LiteralOperand operand);
			}
			
			
			abstract public void accept (final Visitor vistor);
			
			abstract public Object evaluate (final Object value, final int operandType);
		}
		
		/**
		 * BinaryRelation is declared without public, but as a member of an interface it is
		 * implicitly public and static. The same holds for Rule, RuleSequence and the other
		 * unmarked nested types.
		 */
		interface BinaryRelation
			extends Condition
		{
			interface Deserializer extends Condition.Deserializer
			{
				Operand getFirstOperand ();
				Operand getSecondOperand ();
				BinaryRelation deserialize ();
			}
			
			
			Operand getFirstOperand ();
			
			/**
			 * The right-hand-side value for comparison.  Note that {@link ValueOperand} is always the left-hand
			 * side (LHS).
			 */
			Operand getSecondOperand ();
		}
		
		/**
		 * The Deserializer getters are named getFirstOperand and getSecondOperand, while the built
		 * Conjunction exposes getFirstConditionOperand and getSecondConditionOperand. Both pairs
		 * return Conditions, not Operands.
		 */
		public interface Conjunction extends Condition
		{
			public static interface Deserializer extends Condition.Deserializer
			{
				public Condition getFirstOperand ();
				
				public Condition getSecondOperand ();
				
				public Conjunction deserialize ();
			}
			
			Condition getFirstConditionOperand ();
			
			Condition getSecondConditionOperand ();
		}
		
		/**
		 * These are the attributes that every condition deserializer supplies. Each kind of
		 * condition extends this interface with its own operand getters and deserialize().
		 */
		public interface Deserializer
		{
			String getOperator ();
			
			int getOperandType ();

			String getIgnoredPrefixIfAny ();

			String getIgnoredSuffixIfAny ();
		}
		
		
		public interface Identity
			extends Condition
		{
			public static interface Deserializer extends Condition.Deserializer
			{
				public Identity deserialize ();
			}
			
			ValueOperand getOperand ();
		}
		
		
		public interface Negation
			extends Condition
		{
			public static interface Deserializer extends Condition.Deserializer
			{
				public Negation deserialize ();
				
				public Condition getOperand ();
			}
			
			Condition getConditionOperand ();
		}
		
		
		// -- Non-Interface Components
		
		
		/**
		 * Operand whose value is the result of evaluating a nested condition.
		 */
		public final class ConditionOperand
			extends Operand
		{
			public interface Deserializer
			{
				ConditionOperand deserialize ();
			}
			
			
			/**
			 * Null is rejected here, and the field is final, so evaluate can always call the
			 * nested condition without a null check.
			 */
			public ConditionOperand (final Condition condition)
			{
				if (condition == null)
					throw new IllegalArgumentException();
				this.condition = condition;
			}
			
			public Condition getCondition ()
			{return condition;}
			
			/**
			 * {@inheritDoc}<br>
			 * 
			 * Precondition: None
			 * 
			 * Postcondition: {@link #getCondition()}.{@link Condition#evaluate(String) evaluate(rhs)}
			 */
			public Object evaluate (final Object value, final int ignoredOperandType)
			{
				// The value is cast to String, so a non-String value throws ClassCastException.
				// The operand type is ignored, and the result is a new Boolean that is true
				// exactly when the nested condition holds.
				return new Boolean(condition.evaluate((String)value));
			}
			
			public void accept (final Operand.Visitor visitor)
			{
				visitor.visit(this);
			}

			
			private final Condition condition;
		}
		
		
		/**
		 * Literal value to be specified directly rather than taken from the value's content, as in
		 * {@link Condition.ValueOperand}.
		 */
		public final class LiteralOperand
			extends Operand 
		{
			public interface Deserializer
			{
				Object getLiteralOperand ();

				LiteralOperand deserialize ();
			}
			
			
			/**
			 * Null is rejected here, and the field is final, so evaluate never returns null.
			 */
			public LiteralOperand (final Object literal)
			{
				if (literal == null)
					throw new IllegalArgumentException();
				this.literal = literal;
			}
			
			
			public Object getLiteralValue ()
			{return literal;}
			
			
			/**
			 * Both arguments are ignored, so the same literal object comes back for every field
			 * value.
			 */
			@Override
			public Object evaluate (final Object ignoredValue, final int ignoredOperandType)
			{return literal;}
			
			
			@Override
			public void accept (final Operand.Visitor visitor)
			{visitor.visit(this);}
			
			
			// -- Data Members
			
			private final Object literal;
		}
		
		
		/**
		 * Operand which is the value of the field to which it is applied (left-hand side).
		 * This operand is used by conditions to which it is the left-hand side (LHS) operand,
		 * e.g. {@link Condition.BinaryRelation}.
		 */
		public final class ValueOperand
			extends Operand 
		{
			public static interface Deserializer
			{
				ValueOperand deserialize ();
			}
			
			
			/**
			 * A non-String argument fails the cast with ClassCastException before any conversion
			 * happens.
			 */
			@Override
			public Object evaluate (final Object value, final int operandType)
			{return convertValueToOperandType((String)value, operandType);}
			
			
			@Override
			public void accept (final Operand.Visitor visitor)
			{visitor.visit(this);}

			
			// -- ValueOperand
			
			private Object convertValueToOperandType (final String value, final int operandType)
			{
				// out starts as the unchanged string, which the OPERAND__STRING case returns as
				// is.
				Object out = value;
				switch (operandType)
				{
					case OPERAND__NUMERIC:
					{
						// For example, "12.5" becomes the Float 12.5. Text that is not a number
						// throws NumberFormatException.
						out = new Float(Float.parseFloat(value));
						break;
					}
					case OPERAND__BOOL:
					{
						// Case-insensitive match of "true".
						out = new Boolean("true".equals(value.toLowerCase()));
						break;
					}
					case OPERAND__DATE:
					{
						// Millisecond value, optionally followed by a 5-character zone offset such as "-0400".
						final long millis;
						// A '+' or '-' after index 0 marks an offset, and the last five characters
						// are then dropped. For example, "123456-0400" parses as 123456. A leading
						// sign alone does not trigger the strip, so "-500" parses as -500.
						if(value.lastIndexOf('+')>0 || value.lastIndexOf('-')>0)
							// strip the zone offset
							millis = Long.parseLong(value.substring(0,value.length()-5));
						else
							millis = Long.parseLong(value);
						out = new Long(millis);
						break;
					}
					case OPERAND__STRING:
					{
						break;
					}
					default:
					{
						// Any value other than the four single operand constants lands here.
						throw new IllegalArgumentException();
					}
				}
				return out;
			}
		}
	}
	
	
	/**
	 * AbstractUiFieldFormatSpecDeserializer.ForFixed builds this, receiving the display type as an
	 * argument to deserialize rather than through a getter.
	 */
	public interface Fixed extends UiFieldFormatSpec
	{
		String getFormatType ();

		String getFormatString ();
		
		public interface Deserializer
		{
			String getFormatString ();
			
			String getFormatType ();
			
			UiFieldFormatSpec.Fixed deserialize (final String displayType);
		}
	}
	
	
	interface Formatter
	{
		String format (final String value);
	}
	
	
	interface Rule
	{
		interface ForCondition
			extends Rule
		{
			interface Deserializer
			{
				Condition getCondition ();
				
				String getResultTemplate ();
				
				ForCondition deserialize ();
			}
			
			Condition getCondition ();
			
			String getResultTemplate ();
		}
		
		
		interface ForRegex
			extends Rule
		{
			interface Deserializer
			{
				String getRegex ();
				
				String getResultTemplate ();
				
				ForRegex deserialize ();
			}
			
			String getRegex ();
			
			String getResultTemplate ();
		}
		
		interface ForText extends Rule
		{
			interface Deserializer
			{
				String getFrom ();
				
				String getSubstitution ();
				
				ForText deserialize ();
			}
			
			String getFrom ();
			
			String getSubstitution ();
		}
		
		
		/**
		 * This formatter pairs a match test with formatting, unlike the top-level Formatter, which
		 * only formats.
		 */
		public interface Formatter
		{
			boolean getRuleMatches (final String value);
			
			String format (final String value);
		}
		
		
		public interface Serializer
		{
			public void serialize (final Rule rule);
		}
		
		
		void accept (final Visitor visitor);
		
		
		public interface Visitor
		{
			void visit (final ForRegex rule);
			
			void visit (final ForCondition rule);
			
			void visit (final ForText rule);
		}
	}
	

	/**
	 * Like Fixed.Deserializer, this takes the display type as an argument to deserialize, while
	 * getMode and getRules supply the rest.
	 */
	interface RuleSequence extends UiFieldFormatSpec
	{
		interface Deserializer
		{
			UiFieldFormatSpec.RuleSequence deserialize (final String displayType);
			
			String getMode ();
			
			UiFieldFormatSpec.Rule[] getRules ();
		}
		
		String getMode ();
		
		UiFieldFormatSpec.Rule[] getRules ();
	}
	
	
	interface Serializer
	{
		void serialize (final UiFieldFormatSpec formatSpec);
	}
	
	
	interface Deserializer
	{
		UiFieldFormatSpec deserialize ();
		
		String getDisplayType ();
		
		String getFormatSpecType ();
	}
	
	
	/**
	 * There is one visit overload per spec kind. Adding a new kind means adding an overload here,
	 * which every implementing visitor must then provide.
	 */
	interface Visitor
	{
		void visit (final UiFieldFormatSpec.Fixed spec);
		
		void visit (final UiFieldFormatSpec.RuleSequence spec);
	}

	/**
	 * Although it is declared after the nested types, as an interface field it is public, static
	 * and final like the constants at the top.
	 */
	public final static String EXTENSION_MODE__SEPARATOR = "|||";
}
