package alrinix.gcc.constants.eval;

import net.objecthunter.exp4j.Expression;
import net.objecthunter.exp4j.ExpressionBuilder;

import java.util.Locale;

/**
 * Evaluates infix arithmetic (+ - * / % ^, unary signs, parentheses, functions such as sqrt) with
 * the variables of EvalOptions, through exp4j. A variable wins over the built-in constant of the
 * same name, so a stored "e" is used instead of Euler's number. Implicit multiplication is off,
 * so a word such as "hello" is an unknown name, not h*e*l*l*o. An unknown name or bad syntax
 * throws. Unless the options are case-sensitive, the text is read in lower case.
 */
public class Evaluator
{
	private final String text;

	private Evaluator(String text)
	{
		this.text = text;
	}

	public static Evaluator parse(String text)
	{
		return new Evaluator(text);
	}

	public double evaluate(EvalOptions options, EvalContext context)
	{
		String source = options.caseSensitive ? text : text.toLowerCase(Locale.ROOT);
		Expression expression = new ExpressionBuilder(source).variables(options.variables.keySet()).implicitMultiplication(false).build();
		expression.setVariables(options.variables);

		return expression.evaluate();
	}
}
