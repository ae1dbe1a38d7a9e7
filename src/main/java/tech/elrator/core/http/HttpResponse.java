package tech.elrator.core.http;

/**
 * Resposta de um pedido HTTP.
 */
public class HttpResponse {

    private final String body;

    public HttpResponse(String body) {
        this.body = body;
    }

    public String getBody() {
        return body;
    }
}
