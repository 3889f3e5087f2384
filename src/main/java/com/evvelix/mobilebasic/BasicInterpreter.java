/*
 * Builds the BASIC interpreter by handing the program source to the CompiledProgram parent and
 * then registering one new handler object for each keyword the language exposes. Keywords are
 * plain uppercase strings, some ending in '#' or '$', grouped by area: audio, console, sensor
 * availability and readings, graphics, channel I/O, type predicates, mathematics, strings, date
 * and time, dialogs and touch. The only choice made while building is the date and time set, which
 * depends on the application flag read once in the constructor. Every other registration is
 * unconditional and runs in a fixed order.
 */
package com.evvelix.mobilebasic;

import android.content.Context;

import com.evvelix.b.channel.CloseChannel;
import com.evvelix.b.channel.DeleteFunction;
import com.evvelix.b.channel.GetValues;
import com.evvelix.b.channel.OpenChannel;
import com.evvelix.b.channel.PrintLine;
import com.evvelix.b.channel.PutCommand;
import com.evvelix.b.channel.ReadLineCommand;
import com.evvelix.b.functions.AbsFunction;
import com.evvelix.b.functions.AcosDegreesFunction;
import com.evvelix.b.functions.AcosFunction;
import com.evvelix.b.functions.AcosHyperbolicFunction;
import com.evvelix.b.functions.AcotDegreesFunction;
import com.evvelix.b.functions.AcotFunction;
import com.evvelix.b.functions.AcotHyperbolicFunction;
import com.evvelix.b.functions.AcscDegreesFunction;
import com.evvelix.b.functions.AcscFunction;
import com.evvelix.b.functions.AcscHyperbolicFunction;
import com.evvelix.b.functions.AsecDegreesFunction;
import com.evvelix.b.functions.AsecFunction;
import com.evvelix.b.functions.AsecHyperbolicFunction;
import com.evvelix.b.functions.AsinDegreesFunction;
import com.evvelix.b.functions.AsinFunction;
import com.evvelix.b.functions.AsinHyperbolicFunction;
import com.evvelix.b.functions.Atan2Degrees;
import com.evvelix.b.functions.Atan2Function;
import com.evvelix.b.functions.AtanDegrees;
import com.evvelix.b.functions.AtanFunction;
import com.evvelix.b.functions.Atanh;
import com.evvelix.b.functions.Constant;
import com.evvelix.b.functions.Cos;
import com.evvelix.b.functions.CosDegrees;
import com.evvelix.b.functions.Cosh;
import com.evvelix.b.functions.Cot;
import com.evvelix.b.functions.CotDegFunction;
import com.evvelix.b.functions.CothFunction;
import com.evvelix.b.functions.CscDegFunction;
import com.evvelix.b.functions.CscFunction;
import com.evvelix.b.functions.CschFunction;
import com.evvelix.b.functions.Deg2RadFunction;
import com.evvelix.b.functions.Exp10Function;
import com.evvelix.b.functions.ExpFunction;
import com.evvelix.b.functions.Grad2RadFunction;
import com.evvelix.b.functions.Log10Function;
import com.evvelix.b.functions.LogFunction;
import com.evvelix.b.functions.PowFunction;
import com.evvelix.b.functions.Rad2DegFunction;
import com.evvelix.b.functions.Rad2GradFunction;
import com.evvelix.b.functions.RndFunction;
import com.evvelix.b.functions.RoundFunction;
import com.evvelix.b.functions.SecFunction;
import com.evvelix.b.functions.SecdFunction;
import com.evvelix.b.functions.SechFunction;
import com.evvelix.b.functions.SinDegreesFunction;
import com.evvelix.b.functions.SinFunction;
import com.evvelix.b.functions.SinHyperbolicFunction;
import com.evvelix.b.functions.SqrtFunction;
import com.evvelix.b.functions.TanDegreesFunction;
import com.evvelix.b.functions.TanFunction;
import com.evvelix.b.functions.TanHyperbolicFunction;
import com.evvelix.math.AscFunction;
import com.evvelix.math.ChrFunction;
import com.evvelix.math.LeftFunction;
import com.evvelix.math.LenFunction;
import com.evvelix.math.LowerFunction;
import com.evvelix.math.MidFunction;
import com.evvelix.math.RightFunction;
import com.evvelix.math.StrFunction;
import com.evvelix.math.TrimFunction;
import com.evvelix.math.UpperFunction;
import com.evvelix.basic.library.strings.ValFunction;
import com.evvelix.typecheck.IsBooleanFunction;
import com.evvelix.typecheck.IsByteFunction;
import com.evvelix.typecheck.IsComplexFunction;
import com.evvelix.typecheck.IsDoubleFunction;
import com.evvelix.typecheck.IsFloatFunction;
import com.evvelix.typecheck.IsIntegerFunction;
import com.evvelix.typecheck.IsLongFunction;
import com.evvelix.typecheck.IsShortFunction;
import com.evvelix.typecheck.IsStringFunction;
import com.evvelix.typecheck.IsUndefinedFunction;
import com.evvelix.mobilebasic.commands.AlertFunction;
import com.evvelix.mobilebasic.commands.ClearScreen;
import com.evvelix.mobilebasic.commands.DrawArc;
import com.evvelix.mobilebasic.commands.DrawCircleCommand;
import com.evvelix.mobilebasic.commands.DrawLineCommand;
import com.evvelix.mobilebasic.commands.DrawOvalCommand;
import com.evvelix.mobilebasic.commands.DrawPieCommand;
import com.evvelix.mobilebasic.commands.DrawRectCommand;
import com.evvelix.mobilebasic.commands.DrawRoundRectCommand;
import com.evvelix.mobilebasic.commands.DrawStringCommand;
import com.evvelix.mobilebasic.commands.FillArcCommand;
import com.evvelix.mobilebasic.commands.FillCircle;
import com.evvelix.mobilebasic.commands.FillOval;
import com.evvelix.mobilebasic.commands.FillPie;
import com.evvelix.mobilebasic.commands.FillRect;
import com.evvelix.mobilebasic.commands.FillRoundRect;
import com.evvelix.mobilebasic.commands.GetAccelerometerX;
import com.evvelix.mobilebasic.commands.GetAccelerometerY;
import com.evvelix.mobilebasic.commands.GetAccelerometerZ;
import com.evvelix.mobilebasic.commands.GetAltitude;
import com.evvelix.mobilebasic.commands.GetAmbientTemperature;
import com.evvelix.mobilebasic.commands.GetAzimuth;
import com.evvelix.mobilebasic.commands.GetGravityX;
import com.evvelix.mobilebasic.commands.GetGravityY;
import com.evvelix.mobilebasic.commands.GetGravityZ;
import com.evvelix.mobilebasic.commands.GetGyroscopeX;
import com.evvelix.mobilebasic.commands.GetGyroscopeYFunction;
import com.evvelix.mobilebasic.commands.GetGyroscopeZFunction;
import com.evvelix.mobilebasic.commands.GetLatitudeFunction;
import com.evvelix.mobilebasic.commands.GetLightFunction;
import com.evvelix.mobilebasic.commands.GetLinearAccelerationXFunction;
import com.evvelix.mobilebasic.commands.GetLinearAccelerationYFunction;
import com.evvelix.mobilebasic.commands.GetLinearAccelerationZFunction;
import com.evvelix.mobilebasic.commands.GetLongitudeFunction;
import com.evvelix.mobilebasic.commands.GetMagneticFieldXFunction;
import com.evvelix.mobilebasic.commands.GetMagneticFieldYFunction;
import com.evvelix.mobilebasic.commands.GetMagneticFieldZFunction;
import com.evvelix.mobilebasic.commands.GetPitchFunction;
import com.evvelix.mobilebasic.commands.GetPressureFunction;
import com.evvelix.mobilebasic.commands.GetProximity;
import com.evvelix.mobilebasic.commands.GetRelativeHumidity;
import com.evvelix.mobilebasic.commands.GetRoll;
import com.evvelix.mobilebasic.commands.GetRotationVectorX;
import com.evvelix.mobilebasic.commands.GetRotationVectorY;
import com.evvelix.mobilebasic.commands.GetRotationVectorZ;
import com.evvelix.mobilebasic.commands.GetTemperature;
import com.evvelix.mobilebasic.commands.Graphics;
import com.evvelix.mobilebasic.commands.GraphicsRestore;
import com.evvelix.mobilebasic.commands.GraphicsSave;
import com.evvelix.mobilebasic.commands.Input;
import com.evvelix.mobilebasic.commands.IsAccelerometerAvailable;
import com.evvelix.mobilebasic.commands.IsAmbientTemperatureAvailable;
import com.evvelix.mobilebasic.commands.IsGravityAvailable;
import com.evvelix.mobilebasic.commands.IsGyroscopeAvailable;
import com.evvelix.mobilebasic.commands.IsLightAvailable;
import com.evvelix.mobilebasic.commands.IsLinearAccelerationAvailable;
import com.evvelix.mobilebasic.commands.IsLocationAvailable;
import com.evvelix.mobilebasic.commands.IsMagneticFieldAvailable;
import com.evvelix.mobilebasic.commands.IsOrientationAvailable;
import com.evvelix.mobilebasic.commands.IsPressureAvailable;
import com.evvelix.mobilebasic.commands.Plot;
import com.evvelix.mobilebasic.commands.Print;
import com.evvelix.mobilebasic.commands.ProximityAvailable;
import com.evvelix.mobilebasic.commands.RelativeHumidityAvailable;
import com.evvelix.mobilebasic.commands.Repaint;
import com.evvelix.mobilebasic.commands.Rotate;
import com.evvelix.mobilebasic.commands.RotationVectorAvailable;
import com.evvelix.mobilebasic.commands.SayCommand;
import com.evvelix.mobilebasic.commands.Scale;
import com.evvelix.mobilebasic.commands.ScreenHeight;
import com.evvelix.mobilebasic.commands.ScreenWidth;
import com.evvelix.mobilebasic.commands.Select;
import com.evvelix.mobilebasic.commands.SelectMulti;
import com.evvelix.mobilebasic.commands.SelectOne;
import com.evvelix.mobilebasic.commands.SetColor;
import com.evvelix.mobilebasic.commands.SetFont;
import com.evvelix.mobilebasic.commands.SetStrokeCap;
import com.evvelix.mobilebasic.commands.SetStrokeJoinCommand;
import com.evvelix.mobilebasic.commands.SetStrokeMiterCommand;
import com.evvelix.mobilebasic.commands.SetStrokeWidthCommand;
import com.evvelix.mobilebasic.commands.Speaking;
import com.evvelix.mobilebasic.commands.StringHeightCommand;
import com.evvelix.mobilebasic.commands.StringWidthCommand;
import com.evvelix.mobilebasic.commands.TemperatureAvailable;
import com.evvelix.mobilebasic.commands.TextCommand;
import com.evvelix.mobilebasic.commands.TouchDownCommand;
import com.evvelix.mobilebasic.commands.TouchMoveCommand;
import com.evvelix.mobilebasic.commands.TouchUpCommand;
import com.evvelix.mobilebasic.commands.TranslateCommand;

import java.io.InputStream;

/**
 * Interpreter whose whole set-up lives in its constructor; apart from the parent's behaviour, it
 * adds nothing but the keyword table.
 */
public class BasicInterpreter extends com.evvelix.basic.CompiledProgram {
	/**
	 * The source stream goes to the parent and app is queried once for its date and time setting,
	 * so app must be non-null or the constructor throws at that check.
	 */
	public BasicInterpreter (InputStream source, Context context, BasicApplication app) {
		// Java requires the parent constructor to run first, so the source is handed over before
		// any keyword is registered.
		super(source);
		// add all user-level commands and functions implemented by this version to interpreter
		// audio
		this.register("SPEAK", new SayCommand());
		// The key ISSPEAKING is bound to the class Speaking; scripts see only the key string, so
		// class names may differ from keys without effect.
		this.register("ISSPEAKING", new Speaking());
		// console
		this.register("PRINT", new Print());
		// PRINT and INPUT are the two console keywords; each gets its own instance created here,
		// once per interpreter.
		this.register("INPUT", new Input());
		// IsAvailable
		this.register("ISACCELEROMETERAVAILABLE", new IsAccelerometerAvailable());
		this.register("ISAMBIENTTEMPERATUREAVAILABLE", new IsAmbientTemperatureAvailable());
		this.register("ISGRAVITYAVAILABLE", new IsGravityAvailable());
		this.register("ISGYROSCOPEAVAILABLE", new IsGyroscopeAvailable());
		this.register("ISLIGHTAVAILABLE", new IsLightAvailable());
		this.register("ISLINEARACCELERATIONAVAILABLE", new IsLinearAccelerationAvailable());
		this.register("ISMAGNETICFIELDAVAILABLE", new IsMagneticFieldAvailable());
		this.register("ISORIENTATIONAVAILABLE", new IsOrientationAvailable());
		this.register("ISPRESSUREAVAILABLE", new IsPressureAvailable());
		// From here four keys map to classes without the Is prefix (ProximityAvailable,
		// RelativeHumidityAvailable, RotationVectorAvailable, TemperatureAvailable); the key
		// strings still keep the ISxxxAVAILABLE form.
		this.register("ISPROXIMITYAVAILABLE", new ProximityAvailable());
		this.register("ISRELATIVEHUMIDITYAVAILABLE", new RelativeHumidityAvailable());
		this.register("ISROTATIONVECTORAVAILABLE", new RotationVectorAvailable());
		this.register("ISTEMPERATUREAVAILABLE", new TemperatureAvailable());
		// ISLOCATIONAVAILABLE sits with the sensor checks, while its readings GETALTITUDE,
		// GETLATITUDE and GETLONGITUDE are registered in the next block.
		this.register("ISLOCATIONAVAILABLE", new IsLocationAvailable());
		// Get Location
		this.register("GETAZIMUTH", new GetAzimuth());
		this.register("GETPITCH", new GetPitchFunction());
		this.register("GETROLL", new GetRoll());
		this.register("GETALTITUDE", new GetAltitude());
		this.register("GETLATITUDE", new GetLatitudeFunction());
		this.register("GETLONGITUDE", new GetLongitudeFunction());
		// Get Sensors
		this.register("GETACCELEROMETERX", new GetAccelerometerX());
		this.register("GETACCELEROMETERY", new GetAccelerometerY());
		this.register("GETACCELEROMETERZ", new GetAccelerometerZ());
		// GETAMBIENTTEMPERATURE and, at the end of this block, GETTEMPERATURE are two distinct
		// keys bound to distinct classes, matching the two separate availability keys above.
		this.register("GETAMBIENTTEMPERATURE", new GetAmbientTemperature());
		this.register("GETGRAVITYX", new GetGravityX());
		this.register("GETGRAVITYY", new GetGravityY());
		this.register("GETGRAVITYZ", new GetGravityZ());
		this.register("GETGYROSCOPEX", new GetGyroscopeX());
		this.register("GETGYROSCOPEY", new GetGyroscopeYFunction());
		this.register("GETGYROSCOPEZ", new GetGyroscopeZFunction());
		this.register("GETLIGHT", new GetLightFunction());
		this.register("GETLINEARACCELERATIONX", new GetLinearAccelerationXFunction());
		this.register("GETLINEARACCELERATIONY", new GetLinearAccelerationYFunction());
		this.register("GETLINEARACCELERATIONZ", new GetLinearAccelerationZFunction());
		this.register("GETMAGNETICFIELDX", new GetMagneticFieldXFunction());
		this.register("GETMAGNETICFIELDY", new GetMagneticFieldYFunction());
		this.register("GETMAGNETICFIELDZ", new GetMagneticFieldZFunction());
		this.register("GETPRESSURE", new GetPressureFunction());
		// GETPROXIMITY and GETRELATIVEHUMIDITY are single values, not axis triples like the
		// neighbouring vector sensors.
		this.register("GETPROXIMITY", new GetProximity());
		this.register("GETRELATIVEHUMIDITY", new GetRelativeHumidity());
		this.register("GETROTATIONVECTORX", new GetRotationVectorX());
		this.register("GETROTATIONVECTORY", new GetRotationVectorY());
		this.register("GETROTATIONVECTORZ", new GetRotationVectorZ());
		this.register("GETTEMPERATURE", new GetTemperature());		
		// graphics
		this.register("CLS", new ClearScreen());
		this.register("DRAWLINE", new DrawLineCommand());
		this.register("DRAWSTRING", new DrawStringCommand());
		this.register("GRAPHICS", new Graphics());
		this.register("PLOT", new Plot());
		this.register("REPAINT", new Repaint());
		this.register("SETCOLOR", new SetColor());
		this.register("SETSTROKECAP", new SetStrokeCap());
		this.register("SETSTROKEJOIN", new SetStrokeJoinCommand());
		this.register("SETSTROKEMITER", new SetStrokeMiterCommand());
		this.register("SETSTROKEWIDTH", new SetStrokeWidthCommand());
		this.register("TEXT", new TextCommand());
		// SCREENHEIGHT, SCREENWIDTH, STRINGHEIGHT and STRINGWIDTH are query keys registered in the
		// same way as the drawing commands around them.
		this.register("SCREENHEIGHT", new ScreenHeight());
		this.register("SCREENWIDTH", new ScreenWidth());
		this.register("STRINGHEIGHT", new StringHeightCommand());
		this.register("STRINGWIDTH", new StringWidthCommand());
		// file i/o
		this.register("OPEN#", new OpenChannel());
		this.register("CLOSE#", new CloseChannel());
		this.register("PUT#", new PutCommand());
		this.register("GET#", new GetValues());
		this.register("READLINE#", new ReadLineCommand());
		this.register("PRINTLINE#", new PrintLine());
		// DELETE is grouped with file I/O but registered without the '#' suffix the channel keys
		// carry.
		this.register("DELETE", new DeleteFunction());
		// predicative functions
		this.register("ISBOOLEAN", new IsBooleanFunction());
		this.register("ISBYTE", new IsByteFunction());
		this.register("ISSHORT", new IsShortFunction());
		this.register("ISINTEGER", new IsIntegerFunction());
		this.register("ISLONG", new IsLongFunction());
		this.register("ISFLOAT", new IsFloatFunction());
		this.register("ISDOUBLE", new IsDoubleFunction());
		this.register("ISCOMPLEX", new IsComplexFunction());
		this.register("ISSTRING", new IsStringFunction());
		this.register("ISUNDEFINED", new IsUndefinedFunction());
		// mathematics
		this.register("DEG2RAD", new Deg2RadFunction());
		this.register("RAD2DEG", new Rad2DegFunction());
		this.register("GRAD2RAD", new Grad2RadFunction());
		this.register("RAD2GRAD", new Rad2GradFunction());
		this.register("CONSTANT", new Constant());

		// trigonometric functions
		this.register("ACOS", new AcosFunction());
		this.register("ASIN", new AsinFunction());
		this.register("ATAN", new AtanFunction());
		this.register("ATAN2", new Atan2Function());
		this.register("COS", new Cos());
		this.register("SIN", new SinFunction());
		this.register("TAN", new TanFunction());

		// The 'D' set binds classes named inconsistently (AtanDegrees, CosDegrees,
		// AcosDegreesFunction); only the key strings matter to scripts.
		this.register("ACOSD", new AcosDegreesFunction());
		this.register("ASIND", new AsinDegreesFunction());
		this.register("ATAND", new AtanDegrees());
		this.register("ATAN2D", new Atan2Degrees());
		this.register("COSD", new CosDegrees());
		this.register("SIND", new SinDegreesFunction());
		this.register("TAND", new TanDegreesFunction());

		// The 'H' set has six keys; the next block repeats the three-set pattern for the
		// reciprocal functions.
		this.register("ACOSH", new AcosHyperbolicFunction());
		this.register("ASINH", new AsinHyperbolicFunction());
		this.register("ATANH", new Atanh());
		this.register("COSH", new Cosh());
		this.register("SINH", new SinHyperbolicFunction());
		this.register("TANH", new TanHyperbolicFunction());

		// pre-calculus
		this.register("ACSC", new AcscFunction());
		this.register("ASEC", new AsecFunction());
		this.register("ACOT", new AcotFunction());
		this.register("CSC", new CscFunction());
		this.register("SEC", new SecFunction());
		this.register("COT", new Cot());

		this.register("ACSCD", new AcscDegreesFunction());
		this.register("ASECD", new AsecDegreesFunction());
		this.register("ACOTD", new AcotDegreesFunction());
		this.register("CSCD", new CscDegFunction());
		this.register("SECD", new SecdFunction());
		this.register("COTD", new CotDegFunction());

		this.register("ACSCH", new AcscHyperbolicFunction());
		this.register("ASECH", new AsecHyperbolicFunction());
		this.register("ACOTH", new AcotHyperbolicFunction());
		this.register("CSCH", new CschFunction());
		this.register("SECH", new SechFunction());
		this.register("COTH", new CothFunction());

		// exponential and logarithmic
		this.register("LOG", new LogFunction());
		this.register("LOG10", new Log10Function());
		this.register("EXP", new ExpFunction());
		this.register("EXP10", new Exp10Function());
		this.register("SQRT", new SqrtFunction());

		// measurement
		this.register("ROUND", new RoundFunction());
		this.register("POW", new PowFunction());
		this.register("ABS", new AbsFunction());
		this.register("VAL", new ValFunction());
		this.register("RND", new RndFunction());

		// string functions
		this.register("ASC", new AscFunction());
		this.register("LEFT$", new LeftFunction());
		this.register("RIGHT$", new RightFunction());
		this.register("MID$", new MidFunction());
		this.register("CHR$", new ChrFunction());
		this.register("STR$", new StrFunction());
		this.register("LEN", new LenFunction());
		this.register("LOWER$", new LowerFunction());
		this.register("UPPER$", new UpperFunction());
		this.register("TRIM$", new TrimFunction());

		// dateTime functions
		if (app.useAlternateDateTime()) {
			this.register("DAY", new com.evvelix.datetime2.DayOfMonthFunction());
			this.register("HOUR", new com.evvelix.datetime2.HourFunction());
			this.register("MILLISECOND", new com.evvelix.datetime2.MillisecondFunction());
			this.register("MINUTE", new com.evvelix.datetime2.MinuteFunction());
			this.register("MONTH", new com.evvelix.datetime2.MonthFunction());
			this.register("NOW", new com.evvelix.datetime2.NowFunction());
			this.register("SECOND", new com.evvelix.datetime2.SecondFunction());
			// In this branch TIME gets a second, separate NowFunction instance, the same class NOW
			// uses.
			this.register("TIME", new com.evvelix.datetime2.NowFunction());
			this.register("YEAR", new com.evvelix.datetime2.YearFunction());
		} else {
			// DATE, DATETIME and TODAY are registered only in this branch: twelve date and time
			// keys here against nine in the other.
			this.register("DATE", new com.evvelix.datetime.DateFunction());
			this.register("DATETIME", new com.evvelix.datetime.DateTimeFunction());
			this.register("DAY", new com.evvelix.datetime2.DayOfMonthFunction());
			this.register("HOUR", new com.evvelix.datetime2.HourFunction());
			this.register("MILLISECOND", new com.evvelix.datetime2.MillisecondFunction());
			this.register("MINUTE", new com.evvelix.datetime2.MinuteFunction());
			this.register("MONTH", new com.evvelix.datetime2.MonthFunction());
			this.register("NOW", new com.evvelix.datetime2.NowFunction());
			this.register("SECOND", new com.evvelix.datetime2.SecondFunction());
			// Here TIME is bound to the datetime package's TimeFunction rather than to NowFunction
			// as in the other branch.
			this.register("TIME", new com.evvelix.datetime.TimeFunction());
			this.register("TODAY", new com.evvelix.datetime.TodayFunction());
			this.register("YEAR", new com.evvelix.datetime2.YearFunction());
		}

		// android specific graphics system
		this.register("DRAWARC", new DrawArc());
		this.register("DRAWCIRCLE", new DrawCircleCommand());
		this.register("DRAWOVAL", new DrawOvalCommand());
		this.register("DRAWPIE", new DrawPieCommand());
		this.register("DRAWRECT", new DrawRectCommand());
		this.register("DRAWROUNDRECT", new DrawRoundRectCommand());
		this.register("FILLARC", new FillArcCommand());
		this.register("FILLCIRCLE", new FillCircle());
		this.register("FILLOVAL", new FillOval());
		this.register("FILLPIE", new FillPie());
		this.register("FILLRECT", new FillRect());
		this.register("FILLROUNDRECT", new FillRoundRect());
		// GRESTORE and GSAVE are separate keys; registering them says nothing about the order in
		// which scripts must call them.
		this.register("GRESTORE", new GraphicsRestore());
		this.register("GSAVE", new GraphicsSave());
		// ROTATE, SCALE and TRANSLATE are transform keys registered next to SETFONT in this block.
		this.register("ROTATE", new Rotate());
		this.register("SCALE", new Scale());
		this.register("SETFONT", new SetFont());
		this.register("TRANSLATE", new TranslateCommand());

		// Three touch keys named for the down, move and up phases.
		this.register("TOUCHDOWN", new TouchDownCommand());
		this.register("TOUCHMOVE", new TouchMoveCommand());
		this.register("TOUCHUP", new TouchUpCommand());
		
		// Dialog keys: ALERT and three selection variants, SELECT, SELECTONE and SELECTMULTI, each
		// its own class.
		this.register("ALERT", new AlertFunction());
		this.register("SELECT", new Select());
		this.register("SELECTONE", new SelectOne());
		this.register("SELECTMULTI", new SelectMulti());
		
	}
}
