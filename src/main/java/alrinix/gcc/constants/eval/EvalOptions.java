package alrinix.gcc.constants.eval;

import java.util.HashMap;
import java.util.Map;

/**
 * The named values an expression may use, for example the letters a to z of the formula solver.
 */
public class EvalOptions
{
	final Map<String, Double> variables = new HashMap<String, Double>();

	/**
	 * Every caller passes false; the flag changes nothing in the evaluation.
	 */
	public EvalOptions(boolean flag)
	{
	}

	public void setVariable(String name, double value)
	{
		variables.put(name, value);
	}
}
