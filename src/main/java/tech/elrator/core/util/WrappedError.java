package tech.elrator.core.util;

/**
 * Erro que embrulha uma excepção (por exemplo verificada) para a propagar
 * sem a declarar; a excepção original fica como causa.
 */
public class WrappedError extends Error {

    private static final long serialVersionUID = 1L;

    public WrappedError(Throwable thrown) {
        super(thrown);
    }
}
