package alrinix.gcc.constants.eval;

import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

/**
 * The named values an expression may use, for example the letters a to z of the formula solver.
 */
public class EvalOptions
{
	final Map<String, Double> variables = new HashMap<String, Double>();
	final boolean caseSensitive;

	/**
	 * With caseSensitive false, names are read in lower case, so "A" is the variable "a".
	 */
	public EvalOptions(boolean caseSensitive)
	{
		this.caseSensitive = caseSensitive;
	}

	public void setVariable(String name, double value)
	{
		variables.put(caseSensitive ? name : name.toLowerCase(Locale.ROOT), value);
	}
}
