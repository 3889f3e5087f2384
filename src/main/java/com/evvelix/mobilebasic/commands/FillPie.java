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
public class FillPie implements Invocable, Executable
{

	/**
	 * The arguments to this command when this command is invoked.
	 */
	private Argument[] args;

	/**
	 * Constructs this command with no arguments.
	 */
	public FillPie()
	{
		this(null);
	}

	/**
	 * Constructs this command with the specified arguments.
	 */
	public FillPie(Argument[] arguments)
	{
		args = arguments;
	}

	@Override
	public Invocable invoke(Argument[] arguments) throws EvaluationException,
			InvalidArgumentException
	{
		// Creates a new command holding these arguments, leaving this instance as it was.
		return withArgs(arguments);
	}

	@Override
	public void execute()
	{
		// A missing run screen or view turns the command into a no-op instead of an error.
		RunActivity run = RunActivity.getInstance();
		if (run != null)
		{
			GraphicsView view = run.getTouchView();
			if (view != null)
			{
				// All six arguments are converted to int and passed in order; this depends on
				// withArgs having accepted exactly six numeric values.
				view.fillPie(Coercions.toInt(args[0]),
						Coercions.toInt(args[1]), Coercions.toInt(args[2]),
						Coercions.toInt(args[3]), Coercions.toInt(args[4]),
						Coercions.toInt(args[5]));
			}
		}
	}

	/**
	 * Exactly six arguments are required, and the count is checked before each is tested as
	 * numeric so indices 0 to 5 exist.
	 */
	public FillPie withArgs(Argument[] arguments) throws EvaluationException,
			InvalidArgumentException
	{

		// Check argument count
		ArgumentChecks.checkExactArguments(6, arguments);

		// Check that each argument is numeric
		for (int i = 0; i < 6; i++)
		{
			ArgumentChecks.checkArgumentIsNumeric(i, arguments);
		}

		// Construct a new one with the given arguments
		return new FillPie(arguments);

	}

	@Override
	public String toString()
	{
		return Coercions.formatCall("FILLPIE", args);
	}

}
