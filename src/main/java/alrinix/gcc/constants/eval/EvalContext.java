package alrinix.gcc.constants.eval;

/**
 * State of one evaluation run. The evaluator keeps none between expressions, so reset and init
 * have nothing to clear.
 */
public class EvalContext
{
	public void reset()
	{
	}

	public void init()
	{
	}
}
