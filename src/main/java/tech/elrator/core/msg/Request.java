package tech.elrator.core.msg;

import tech.elrator.core.field.Record;

/**
 * Pedido recebido: valores por nome. Os valores definidos com setValue
 * sobrepõem-se aos que o transporte traz (ver HttpRequest).
 */
public class Request extends Record {
}
