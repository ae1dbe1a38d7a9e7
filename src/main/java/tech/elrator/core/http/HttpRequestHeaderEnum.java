package tech.elrator.core.http;

/**
 * Cabeçalhos HTTP lidos pelo HttpRequest.
 */
public enum HttpRequestHeaderEnum {

    /** Endereço do cliente posto pelo balanceador */
    X_CLIENT_IP("X-Client-IP"),
    /** Endereço do cliente posto pelo proxy reverso */
    RLN_CLIENT_IP_ADDR("rlnclientipaddr"),
    /** Endereços do cliente e dos proxies por onde o pedido passou */
    X_FORWARDED_FOR("X-Forwarded-For");

    private final String headerName;

    private HttpRequestHeaderEnum(String headerName) {
        this.headerName = headerName;
    }

    public String getHeaderName() {
        return headerName;
    }
}
