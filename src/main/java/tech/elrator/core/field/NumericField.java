package tech.elrator.core.field;

/**
 * <p>
 * Campo cujo valor é um número inteiro (NIF, telefone...).
 */
public class NumericField extends Field {

    public NumericField(String name) {
        super(name);
    }
}
