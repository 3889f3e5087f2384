package com.evvelix.basic;

import com.evvelix.b.channel.ChannelRegistry;
import com.evvelix.b.channel.CloseChannel;
import com.evvelix.b.channel.OpenChannel;
import com.evvelix.b.channel.PrintLine;
import com.evvelix.b.channel.ReadLineCommand;
import com.evvelix.b.functions.AbsFunction;
import com.evvelix.b.functions.RndFunction;
import com.evvelix.b.functions.SqrtFunction;
import com.evvelix.datetime2.NowFunction;
import com.evvelix.math.LenFunction;
import com.evvelix.math.MidFunction;
import com.evvelix.math.StrFunction;
import com.evvelix.typecheck.IsIntegerFunction;
import com.evvelix.typecheck.IsStringFunction;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

import static org.junit.Assert.assertEquals;

/** Compiles and runs BASIC text with core built-ins under BasicInterpreter's keywords; a program writes what it shows to the file "out". */
final class Programs {
    private Programs() {
    }

    static ParseResult compile(String source, boolean autoTypeConversion) throws Exception {
        CompiledProgram program = new CompiledProgram(new ByteArrayInputStream(source.getBytes(StandardCharsets.ISO_8859_1)));
        program.register("OPEN#", new OpenChannel());
        program.register("CLOSE#", new CloseChannel());
        program.register("PRINTLINE#", new PrintLine());
        program.register("READLINE#", new ReadLineCommand());
        program.register("ABS", new AbsFunction());
        program.register("RND", new RndFunction());
        program.register("SQRT", new SqrtFunction());
        program.register("LEN", new LenFunction());
        program.register("MID$", new MidFunction());
        program.register("STR$", new StrFunction());
        program.register("ISINTEGER", new IsIntegerFunction());
        program.register("ISSTRING", new IsStringFunction());
        program.register("NOW", new NowFunction());
        return program.compile(autoTypeConversion);
    }

    static String run(File dir, String source, boolean autoTypeConversion) throws Exception {
        return run(dir, compile(source, autoTypeConversion));
    }

    /** Runs a compiled program in dir, as RunActivity does, and gives the lines it wrote to "out". */
    static String run(File dir, ParseResult result) throws Exception {
        assertEquals("[]", result.getErrors().toString());
        ChannelRegistry.init(dir);
        try {
            result.prepare();
            result.getStatement().execute();
        } finally {
            ChannelRegistry.closeAll();
        }
        return new String(Files.readAllBytes(new File(dir, "out").toPath()), StandardCharsets.ISO_8859_1);
    }

    static String run(File dir, String source) throws Exception {
        return run(dir, source, true);
    }

    static String errors(String source, boolean autoTypeConversion) throws Exception {
        String text = "";
        for (Object error : compile(source, autoTypeConversion).getErrors())
            text += error + "\n";
        return text;
    }
}
