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
public class FillRect implements Invocable, Executable
{

	/**
	 * The arguments to this command when this command is invoked.
	 */
	private Argument[] args;

	/**
	 * Constructs this command with no arguments.
	 */
	public FillRect()
	{
		this(null);
	}

	/**
	 * Constructs this command with the specified arguments.
	 */
	public FillRect(Argument[] arguments)
	{
		args = arguments;
	}

	@Override
	public Invocable invoke(Argument[] arguments) throws EvaluationException,
			InvalidArgumentException
	{
		// Returns a separate instance bound to the arguments; this one is not modified.
		return withArgs(arguments);
	}

	@Override
	public void execute()
	{
		// Drawing is skipped when there is no run screen or touch view, so no exception reaches
		// the script.
		RunActivity run = RunActivity.getInstance();
		if (run != null)
		{
			GraphicsView view = run.getTouchView();
			if (view != null)
			{
				// Uses four integer values in the given order; an instance built without arguments
				// would fail here on the null array.
				view.fillRect(Coercions.toInt(args[0]),
						Coercions.toInt(args[1]), Coercions.toInt(args[2]),
						Coercions.toInt(args[3]));
			}
		}
	}

	/**
	 * The count check comes first so the numeric checks on indices 0 to 3 never run past the
	 * array.
	 */
	public FillRect withArgs(Argument[] arguments) throws EvaluationException,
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
		return new FillRect(arguments);

	}

	@Override
	public String toString()
	{
		return Coercions.formatCall("FILLRECT", args);
	}

}
