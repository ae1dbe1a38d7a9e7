package tech.elrator.core.msg;

/**
 * Pedido recusado: o valor recebido, o aviso para o utilizador e o código de erro.
 */
public class InvalidRequest {

    private final String input;
    private final String warning;
    private final int errorCode;

    public InvalidRequest(String input, String warning, int errorCode) {
        this.input = input;
        this.warning = warning;
        this.errorCode = errorCode;
    }

    public String getInput() {
        return input;
    }

    public String getWarning() {
        return warning;
    }

    public int getErrorCode() {
        return errorCode;
    }
}
