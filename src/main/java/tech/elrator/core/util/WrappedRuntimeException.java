package tech.elrator.core.util;

/**
 * Excepção não verificada que embrulha uma excepção verificada, para a
 * lançar de métodos que não a declaram.
 */
public class WrappedRuntimeException extends RuntimeException {

    private static final long serialVersionUID = 5167473925372457392L;

    public WrappedRuntimeException(Throwable thrown) {
        super(thrown);
    }
}
