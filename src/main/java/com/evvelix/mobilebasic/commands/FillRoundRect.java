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
public class FillRoundRect implements Invocable, Executable
{

	/**
	 * The arguments to this command when this command is invoked.
	 */
	private Argument[] args;

	/**
	 * Constructs this command with no arguments.
	 */
	public FillRoundRect()
	{
		this(null);
	}

	/**
	 * Constructs this command with the specified arguments.
	 */
	public FillRoundRect(Argument[] arguments)
	{
		args = arguments;
	}

	@Override
	public Invocable invoke(Argument[] arguments) throws EvaluationException,
			InvalidArgumentException
	{
		// A new instance carries the arguments; the prototype with null arguments is left
		// untouched.
		return withArgs(arguments);
	}

	@Override
	public void execute()
	{
		// With no active run screen or view the command quietly draws nothing.
		RunActivity run = RunActivity.getInstance();
		if (run != null)
		{
			GraphicsView view = run.getTouchView();
			if (view != null)
			{
				// Six integers are passed in order; withArgs guarantees the array holds exactly
				// six numeric values.
				view.fillRoundRect(Coercions.toInt(args[0]),
						Coercions.toInt(args[1]), Coercions.toInt(args[2]),
						Coercions.toInt(args[3]), Coercions.toInt(args[4]),
						Coercions.toInt(args[5]));
			}
		}
	}

	/**
	 * Checks for exactly six arguments before testing each one, so the loop over 0 to 5 stays in
	 * range.
	 */
	public FillRoundRect withArgs(Argument[] arguments)
			throws EvaluationException, InvalidArgumentException
	{

		// Check argument count
		ArgumentChecks.checkExactArguments(6, arguments);

		// Check that each argument is numeric
		for (int i = 0; i < 6; i++)
		{
			ArgumentChecks.checkArgumentIsNumeric(i, arguments);
		}

		// Construct a new one with the given arguments
		return new FillRoundRect(arguments);

	}

	@Override
	public String toString()
	{
		return Coercions.formatCall("FILLROUNDRECT", args);
	}

}
