/*
 * Checks the Logger's line format and level filtering. The logger writes to an in-memory byte
 * stream, and the captured text is compared after written() strips the timestamps and stack "at"
 * lines. JUnit builds a new instance for each test method, so each test starts with a fresh logger
 * at INFO. Wrappers from getWrapper() write to the parent's stream, but the assertions show that
 * each keeps its own pushed context and its own level.
 */
package tech.elrator.core.logger;

import static org.junit.Assert.*;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.PrintStream;

import org.junit.Test;

import tech.elrator.core.util.TestEncoding;

public class LoggerTest {

    /**
     * Buffer behind the logger. The PrintStream autoflushes, so written() sees every line as soon
     * as it is logged.
     */
    private final ByteArrayOutputStream bytes = new ByteArrayOutputStream();
    private final Logger logger = new Logger(new PrintStream(bytes, true), Level.INFO);

    /** As linhas escritas sem a data e hora nem as linhas "at" dos traces, separadas por "|". */
    private String written() {
        // Removes the "[yyyy-MM-dd HH:mm:ss] " prefix, drops each stack frame line together with
        // the newline before it, then turns the remaining line breaks into "|". A logged exception
        // therefore leaves only its header line, as in "[WARNING] [b]|java.io.IOException:
        // disco|".
        return bytes.toString().replaceAll("\\[\\d{4}-\\d\\d-\\d\\d \\d\\d:\\d\\d:\\d\\d\\] ", "")
            .replaceAll("\\r?\\n\\tat [^\\n]*", "").replaceAll("\\r?\\n", "|");
    }

    @Test
    public void writesInfoWarningsAndErrorsInItsLineFormatAndWrappersKeepTheirContext() throws Exception {
        logger.info("olá");
        logger.warn("a");
        logger.warning("b", new IOException("disco"));
        // The long is written as its own bracketed field before the message. The "] [" inside the
        // message is not escaped, so it reads as two more fields.
        logger.error(1500L, "errorMessage=\"x\"] [operationResult=OK");
        Logger wrapper = logger.getWrapper();
        wrapper.push("/bundle");
        wrapper.push("nif", "123");
        wrapper.error("c");
        // This line from the parent carries no context, showing that push() on the wrapper does
        // not reach the parent.
        logger.error("d");
        assertEquals("[INFO] [olá]|[WARNING] [a]|[WARNING] [b]|java.io.IOException: disco|"
            + "[ERROR] [1500] [errorMessage=\"x\"] [operationResult=OK]|[ERROR] [/bundle] [nif=123] [c]|[ERROR] [d]|", written());

        // Redirects System.out into the same buffer, so the check below sees the logger lines
        // followed by what TestEncoding prints. Restoring it in finally keeps later output intact
        // even if main throws.
        PrintStream out = System.out;
        System.setOut(new PrintStream(bytes, true, "UTF-8"));
        try {
            TestEncoding.main(new String[0]);
        } finally {
            System.setOut(out);
        }
        // Decodes as UTF-8 so the accented characters compare correctly whatever the platform
        // default is.
        assertTrue(bytes.toString("UTF-8").endsWith("[d]" + System.lineSeparator() + "Encoding está a funcionar!!! Não há problemas!!!" + System.lineSeparator()));
    }

    @Test
    public void writesOnlyAtOrAboveItsLevelAndTheWrapperLevelIsItsOwn() {
        logger.finest("f");
        logger.debug("d");
        Logger wrapper = logger.getWrapper();
        // Lowering only the wrapper to FINEST lets its debug line through, while the parent, still
        // at INFO, dropped the finest and debug lines above.
        wrapper.setLevel(Level.FINEST);
        wrapper.debug("w");
        logger.setLevel(Level.ERROR);
        logger.info("i");
        logger.warn("w2");
        // At ERROR only this call is written. An exception passed alone gives its toString as the
        // message, followed by its header line from the trace.
        logger.error(new IllegalStateException("e"));
        assertEquals("[DEBUG] [w]|[ERROR] [java.lang.IllegalStateException: e]|java.lang.IllegalStateException: e|", written());
    }
}
