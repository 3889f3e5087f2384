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
public class FillCircle implements Invocable, Executable
{

	/**
	 * The arguments to this command when this command is invoked.
	 */
	private Argument[] args;

	/**
	 * Constructs this command with no arguments.
	 */
	public FillCircle()
	{
		this(null);
	}

	/**
	 * Constructs this command with the specified arguments.
	 */
	public FillCircle(Argument[] arguments)
	{
		args = arguments;
	}

	@Override
	public Invocable invoke(Argument[] arguments) throws EvaluationException,
			InvalidArgumentException
	{
		// Returns a fresh instance rather than changing this one, so the shared prototype built
		// with no arguments keeps a null argument list.
		return withArgs(arguments);
	}

	@Override
	public void execute()
	{
		// Drawing is skipped silently when no run screen exists, so the command never fails for
		// lack of a display.
		RunActivity run = RunActivity.getInstance();
		if (run != null)
		{
			GraphicsView view = run.getTouchView();
			if (view != null)
			{
				// Relies on withArgs having checked for exactly three numeric arguments; an
				// instance from the no-argument constructor would fail here on the null array.
				view.fillCircle(Coercions.toInt(args[0]),
						Coercions.toInt(args[1]), Coercions.toInt(args[2]));
			}
		}
	}

	/**
	 * Checks the count before the type of each argument, so the numeric check can index positions
	 * 0 to 2 without going out of range.
	 */
	public FillCircle withArgs(Argument[] arguments) throws EvaluationException,
			InvalidArgumentException
	{

		// Check argument count
		ArgumentChecks.checkExactArguments(3, arguments);

		// Check that each argument is numeric
		for (int i = 0; i < 3; i++)
		{
			ArgumentChecks.checkArgumentIsNumeric(i, arguments);
		}

		// Construct a new one with the given arguments
		return new FillCircle(arguments);

	}

	@Override
	public String toString()
	{
		return Coercions.formatCall("FILLCIRCLE", args);
	}

}
