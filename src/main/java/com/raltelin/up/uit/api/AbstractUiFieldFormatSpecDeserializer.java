/*
 * Provides skeletal deserializers for format specs. Each nested class leaves the getters of its
 * Deserializer interface abstract and implements deserialize() by passing what those getters
 * return to a constructor. A subclass therefore only supplies the parsed parts. deserialize()
 * reads the getters at the moment it is called, so it must not be called before the subclass can
 * answer them. The outer class leaves deserialize() itself abstract.
 */
package com.raltelin.up.uit.api;

public abstract class AbstractUiFieldFormatSpecDeserializer implements
		UiFieldFormatSpec.Deserializer
{
	// -- UiFieldFormatSpec.Deserializer
	
	@Override
	public abstract UiFieldFormatSpec deserialize();
	
	@Override
	public abstract String getDisplayType();
	
	@Override
	public abstract String getFormatSpecType();
	
	
	/**
	 * deserialize() is final, so subclasses cannot change how a conditional rule is assembled.
	 * Each call invokes getCondition() and then getResultTemplate() once.
	 */
	public static abstract class ForConditionalRule implements
			UiFieldFormatSpec.Rule.ForCondition.Deserializer
	{
		@Override
		public abstract UiFieldFormatSpec.Condition getCondition();
		
		@Override
		public abstract String getResultTemplate();
		
		
		// -- UiFieldFormatSpec.Rule.ForCondition.Deserializer

		public final UiFieldFormatSpec.Rule.ForCondition deserialize()
		{return new UiFieldFormatSpecImpl.RuleImpl.ForCondition(getCondition(),
			getResultTemplate());}
	}
	
	/**
	 * Unlike the other nested classes, its deserialize() is not final and takes the display type
	 * from the caller. A Fixed spec is a whole UiFieldFormatSpec that carries a display type,
	 * while rules and operands do not.
	 */
	public static abstract class ForFixed implements
		UiFieldFormatSpec.Fixed.Deserializer
	{
		@Override
		public abstract String getFormatString();
		
		@Override
		public abstract String getFormatType();
		
		
		// -- UiFieldFormatSpec.Fixed.Deserializer
		
		public UiFieldFormatSpec.Fixed deserialize(final String displayType)
		{return new UiFieldFormatSpecImpl.Fixed(getFormatString(),
			getFormatType(), displayType);}
	}
	
	
	/**
	 * The LiteralOperand constructor throws IllegalArgumentException when getLiteralOperand()
	 * returns null, so a subclass must always return a non-null literal.
	 */
	public static abstract class ForLiteralOperand implements
			UiFieldFormatSpec.Condition.LiteralOperand.Deserializer
	{
		@Override
		public abstract Object getLiteralOperand();
		
		// -- UiFieldFormatSpec.Condition.LiteralOperand.Deserializer

		public final UiFieldFormatSpec.Condition.LiteralOperand deserialize()
		{return new UiFieldFormatSpec.Condition.LiteralOperand(
			getLiteralOperand());}
	}
	
	
	/**
	 * This builds a regex rule from getRegex() and getResultTemplate() in the same way
	 * ForConditionalRule builds a conditional one.
	 */
	public static abstract class ForRegexRule implements
			UiFieldFormatSpec.Rule.ForRegex.Deserializer
	{
		@Override
		public abstract String getRegex();
		
		@Override
		public abstract String getResultTemplate();
		
		
		// -- UiFieldFormatSpec.Rule.ForRegex.Deserializer

		public final UiFieldFormatSpec.Rule.ForRegex deserialize()
		{return new UiFieldFormatSpecImpl.RuleImpl.ForRegex(getRegex(),
			getResultTemplate());}
	}
	
	/**
	 * This builds a RuleSequence from getMode(), getRules() and the display type given by the
	 * caller, in that order of arguments.
	 */
	public static abstract class ForRules
		implements UiFieldFormatSpec.RuleSequence.Deserializer
	{
		@Override
		public abstract String getMode();
		
		@Override
		public abstract UiFieldFormatSpec.Rule[] getRules();
		
		
		// -- UiFieldFormatSpec.RuleSequence.Deserializer
		
		public final UiFieldFormatSpec.RuleSequence deserialize(
				final String displayType)
		{return new UiFieldFormatSpecImpl.Rules(getMode(), getRules(),
				displayType);}
	}
	
	/**
	 * This pairs getFrom() with getSubstitution() to build a text rule; each call reads both
	 * getters anew.
	 */
	public static abstract class ForTextRule implements
			UiFieldFormatSpec.Rule.ForText.Deserializer
	{
		@Override
		public abstract String getFrom();
		
		@Override
		public abstract String getSubstitution();
		
		
		// -- UiFieldFormatSpec.Rule.ForText.Deserializer

		public final UiFieldFormatSpec.Rule.ForText deserialize()
		{return new UiFieldFormatSpecImpl.RuleImpl.ForText(getFrom(),
			getSubstitution());}
	}
	
	
	/**
	 * There are no getters to implement because a value operand holds no data. Each call returns a
	 * new, empty ValueOperand.
	 */
	public static abstract class ForValueOperand implements
			UiFieldFormatSpec.Condition.ValueOperand.Deserializer
	{
		public final UiFieldFormatSpec.Condition.ValueOperand deserialize()
		{return new UiFieldFormatSpec.Condition.ValueOperand();}
	}
}
