package tech.elrator.core.http;

import java.io.IOException;

/**
 * O pedido HTTP não terminou dentro do tempo limite.
 */
public class ConnectionTimeoutException extends IOException {

    private static final long serialVersionUID = 6802345793710652194L;

    public ConnectionTimeoutException(String message) {
        super(message);
    }
}
