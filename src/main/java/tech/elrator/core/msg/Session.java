package tech.elrator.core.msg;

import tech.elrator.core.field.NamedSetter;

/**
 * Valores da sessão do utilizador, guardados por nome.
 */
public abstract class Session extends NamedSetter {

    protected Session() {
        super("Session");
    }
}
