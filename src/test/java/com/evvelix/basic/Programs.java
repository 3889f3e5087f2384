package com.evvelix.basic;

import com.evvelix.b.channel.ChannelRegistry;
import com.evvelix.mobilebasic.BasicApplication;
import com.evvelix.mobilebasic.BasicInterpreter;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertEquals;

/** Compiles and runs BASIC text through BasicInterpreter as the app creates it; a program writes what it shows to the file "out". */
final class Programs {
    private Programs() {
    }

    static ParseResult compile(String source, boolean autoTypeConversion) throws Exception {
        // ISO-8859-1 maps each character to one byte, and "out" is read back with the same charset
        // at the end of run, so text round-trips unchanged.
        CompiledProgram program = new BasicInterpreter(new ByteArrayInputStream(source.getBytes(StandardCharsets.ISO_8859_1)),
                null, (BasicApplication) RuntimeEnvironment.getApplication());
        // The flag is handed to compile as given. Programs that fail to compile still return a
        // result, with their errors listed.
        return program.compile(autoTypeConversion);
    }

    static String run(File dir, String source, boolean autoTypeConversion) throws Exception {
        return run(dir, compile(source, autoTypeConversion));
    }

    /** Runs a compiled program in dir, as RunActivity does, and gives the lines it wrote to "out". */
    static String run(File dir, ParseResult result) throws Exception {
        // Comparing the list's text, not its size, makes a failed assertion show the compile
        // errors themselves.
        assertEquals("[]", result.getErrors().toString());
        ChannelRegistry.init(dir);
        try {
            result.prepare();
            result.getStatement().execute();
        } finally {
            // Runs whether or not execution throws, so every channel opened by init is closed
            // before the next test.
            ChannelRegistry.closeAll();
        }
        return new String(Files.readAllBytes(new File(dir, "out").toPath()), StandardCharsets.ISO_8859_1);
    }

    /**
     * Most programs run with automatic type conversion on.
     */
    static String run(File dir, String source) throws Exception {
        return run(dir, source, true);
    }

    static String errors(String source, boolean autoTypeConversion) throws Exception {
        // One line per error; an empty string means the program compiled cleanly.
        String text = "";
        for (Object error : compile(source, autoTypeConversion).getErrors())
            text += error + "\n";
        return text;
    }
}
