/*
 * Factory for the tech info data model: it hands out specifiers and creates values, units,
 * conditions, info groups and expression trees. Expressions are built bottom-up. Literals,
 * argument references, constants and function applications are NumericExpr leaves, which sum,
 * difference, product, ratio and power combine. A test expression joins a Predicate and a
 * NumericExpr into a LogicExpr, which not, and and or combine. Formulas, logic functions and
 * conditions each take one finished expression together with their argument list.
 */
package com.cyteto.techinfo.store;

import com.cyteto.techinfo.data.BasicUnit;
import com.cyteto.techinfo.data.Bindable;
import com.cyteto.techinfo.data.Condition;
import com.cyteto.techinfo.data.Dimension;
import com.cyteto.techinfo.data.DisplayedMath;
import com.cyteto.techinfo.data.ExceptionalValue;
import com.cyteto.techinfo.data.Formula;
import com.cyteto.techinfo.data.IncludedPredicate;
import com.cyteto.techinfo.data.InfoGroup;
import com.cyteto.techinfo.data.InfoGroupProperty;
import com.cyteto.techinfo.data.LogicFunction;
import com.cyteto.techinfo.data.MatchPredicate;
import com.cyteto.techinfo.data.MathDisplay;
import com.cyteto.techinfo.data.ParameterCreator;
import com.cyteto.techinfo.data.Predicate;
import com.cyteto.techinfo.data.Symbol;
import com.cyteto.techinfo.data.TechNumber;
import com.cyteto.techinfo.data.TechValue;
import com.cyteto.techinfo.data.TechValueRange;
import com.cyteto.techinfo.data.TechValueSet;
import com.cyteto.techinfo.data.Unit;

import java.math.BigDecimal;
import java.util.List;
import java.util.Map;
import java.util.regex.Pattern;

public interface TechInfoCreator
	extends ParameterCreator
	{

	public TechInfoSpec getTechValueSpec();
	public BasicTechInfoSpec getBasicTechInfoSpec();
	public MathDisplaySpec getMathDisplaySpec();

	/**
	 * Wraps content into the bag form that TechInfoManager.write accepts.
	 */
	public TechInfoBag createBag(Bindable content);
	public InfoGroup createInfoGroup(List members);
	public InfoGroupProperty create(InfoGroupPropertySpec spec);
	public TechValue createTechValue(TechNumber value,
		TechNumber lowerBound, TechNumber upperBound);
	public TechValueSet createTechValueSet(List values);
	public TechValueRange createTechValueRange(TechNumber lowerBound,
		TechNumber upperBound, TechNumber step);
	public MathDisplay createMathDisplay();
	public Formula createFormula(List variables, NumericExpr expression);
	public LogicFunction createLogicFunction(List arguments,
		LogicExpr expression);
	public MatchPredicate createMatchPredicate(Pattern pattern);
	public IncludedPredicate createIncludedPredicate(TechNumber lowerBound,
		TechNumber upperBound, boolean lowerIncluded, boolean upperIncluded);
	/**
	 * The only way to turn a numeric expression into a logic one.
	 */
	public LogicExpr createTestExpr(Predicate predicate, NumericExpr expression);
	public LogicExpr createNotExpr(LogicExpr expression);
	public LogicExpr createAndRelationExpr(List expressions);
	public LogicExpr createOrRelationExpr(List expressions);
	public NumericExpr createLiteralExpr(TechNumber number);
	public NumericExpr createSumExpr(List operands);
	public NumericExpr createDifferenceExpr(List operands);
	public NumericExpr createProductExpr(List operands);
	public NumericExpr createRatioExpr(List operands);
	/**
	 * Power takes exactly two operands, unlike the list-based sum, difference, product and ratio.
	 */
	public NumericExpr createPowerExpr(NumericExpr base, NumericExpr exponent);
	public NumericExpr createApplication(Constant constant);
	public NumericExpr createApplication(Function function, NumericExpr argument);
	/**
	 * Refers to an argument by its position, not by name.
	 */
	public NumericExpr createArgument(int index);
	public BasicUnit createBasicUnit(String name, Map exponents);
	public Unit createUnit(BasicUnit basicUnit, BigDecimal factor, Map names);
	public ExceptionalValue createExceptionalValue(Map explanations);
	public Symbol createSymbol(String name);
	/**
	 * The argument list fixes how many arguments evaluation accepts, and in ConditionImpl which
	 * basic unit each must have.
	 */
	public Condition createCondition(Map descriptions, List argList,
		LogicExpr expression);
	public DisplayedMath create(DisplayedMathSpec spec);
	public Dimension createDimension(String name);
	}
