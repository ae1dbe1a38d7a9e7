package tech.elrator.core.msg;

import tech.elrator.core.field.ValidationException;

/**
 * Valor inválido num campo de um pedido: o identificador do erro é o nome
 * do campo e a mensagem é a que se mostra ao utilizador.
 */
public class ValidateException extends ValidationException {

    private static final long serialVersionUID = 4411402958862719340L;

    public ValidateException(String fieldName, String message) {
        super(fieldName, message);
    }
}
