package tech.elrator.core.logger;

import java.io.PrintStream;
import java.util.ArrayList;
import java.util.List;

import tech.elrator.core.util.DateTime;

/**
 * Registo da aplicação. Cada linha tem o formato
 * "[NÍVEL] [yyyy-MM-dd HH:mm:ss] [tempo] [contexto] [mensagem]", e só são
 * escritas as mensagens de nível igual ou superior ao do logger.
 */
public class Logger {

    private static final Logger DEFAULT = new Logger(System.err, Level.INFO);

    private final PrintStream out;
    private final List context = new ArrayList();
    private Level level;

    protected Logger(PrintStream out, Level level) {
        this.out = out;
        this.level = level;
    }

    public static Logger getDefault() {
        return DEFAULT;
    }

    /**
     * Obtém um logger que escreve na mesma saída, com contexto e nível próprios.
     */
    public Logger getWrapper() {
        Logger wrapper = new Logger(out, level);
        wrapper.context.addAll(context);
        return wrapper;
    }

    public void setLevel(Level level) {
        this.level = level;
    }

    /**
     * Acrescenta um valor ao contexto escrito em cada linha.
     */
    public void push(String value) {
        context.add(value);
    }

    public void push(String key, String value) {
        context.add(key + "=" + value);
    }

    public void finest(String message) {
        log(Level.FINEST, 0L, message, null);
    }

    public void debug(String message) {
        log(Level.DEBUG, 0L, message, null);
    }

    public void info(String message) {
        log(Level.INFO, 0L, message, null);
    }

    public void warn(String message) {
        log(Level.WARNING, 0L, message, null);
    }

    public void warning(String message) {
        log(Level.WARNING, 0L, message, null);
    }

    public void warning(String message, Throwable thrown) {
        log(Level.WARNING, 0L, message, thrown);
    }

    public void error(String message) {
        log(Level.ERROR, 0L, message, null);
    }

    public void error(Throwable thrown) {
        log(Level.ERROR, 0L, String.valueOf(thrown), thrown);
    }

    public void error(String message, Throwable thrown) {
        log(Level.ERROR, 0L, message, thrown);
    }

    /**
     * Regista um erro com o tempo decorrido da operação, em milissegundos.
     */
    public void error(long elapsedTime, String message) {
        log(Level.ERROR, elapsedTime, message, null);
    }

    protected void log(Level messageLevel, long elapsedTime, String message, Throwable thrown) {
        if (messageLevel.compareTo(level) < 0) {
            return;
        }
        StringBuilder line = new StringBuilder();
        line.append('[').append(messageLevel).append("] [").append(new DateTime().formatDateTime()).append("] ");
        if (elapsedTime != 0L) {
            line.append('[').append(elapsedTime).append("] ");
        }
        for (int i = 0; i < context.size(); i++) {
            line.append('[').append(context.get(i)).append("] ");
        }
        line.append('[').append(message).append(']');
        synchronized (out) {
            out.println(line);
            if (thrown != null) {
                thrown.printStackTrace(out);
            }
        }
    }
}
