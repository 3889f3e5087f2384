package com.evvelix.mobilebasic.commands;

import com.evvelix.b.script.Executable;
import com.evvelix.expr.arguments.ArgumentChecks;
import com.evvelix.expr.arguments.EvaluationException;
import com.evvelix.expr.arguments.InvalidArgumentException;
import com.evvelix.interpreter.Argument;
import com.evvelix.interpreter.Coercions;
import com.evvelix.interpreter.Invocable;
import com.evvelix.mobilebasic.GraphicsView;
import com.evvelix.mobilebasic.RunActivity;

/**
 * Mobile Basic command for rendering a graphic
 */
public class FillOval implements Invocable, Executable
{

	/**
	 * The arguments to this command when this command is invoked.
	 */
	private Argument[] args;

	/**
	 * Constructs this command with no arguments.
	 */
	public FillOval()
	{
		this(null);
	}

	/**
	 * Constructs this command with the specified arguments.
	 */
	public FillOval(Argument[] arguments)
	{
		args = arguments;
	}

	@Override
	public Invocable invoke(Argument[] arguments) throws EvaluationException,
			InvalidArgumentException
	{
		// Returns a new instance; the prototype made with no arguments stays unchanged and is
		// never meant to be executed.
		return withArgs(arguments);
	}

	@Override
	public void execute()
	{
		// With no run screen or no touch view the call does nothing and raises no error.
		RunActivity run = RunActivity.getInstance();
		if (run != null)
		{
			GraphicsView view = run.getTouchView();
			if (view != null)
			{
				// Four integer arguments are passed in the order given; withArgs guarantees
				// exactly four numeric values.
				view.fillOval(Coercions.toInt(args[0]),
						Coercions.toInt(args[1]), Coercions.toInt(args[2]),
						Coercions.toInt(args[3]));
			}
		}
	}

	/**
	 * The count is checked first so the loop over indices 0 to 3 always has an argument to
	 * inspect.
	 */
	public FillOval withArgs(Argument[] arguments) throws EvaluationException,
			InvalidArgumentException
	{

		// Check argument count
		ArgumentChecks.checkExactArguments(4, arguments);

		// Check that each argument is numeric
		for (int i = 0; i < 4; i++)
		{
			ArgumentChecks.checkArgumentIsNumeric(i, arguments);
		}

		// Construct a new one with the given arguments
		return new FillOval(arguments);

	}

	@Override
	public String toString()
	{
		return Coercions.formatCall("FILLOVAL", args);
	}

}
