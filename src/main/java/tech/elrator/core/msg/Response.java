package tech.elrator.core.msg;

/**
 * Base das respostas devolvidas a um pedido.
 */
public abstract class Response {
}
