package tech.elrator.core.field;

/**
 * <p>
 * Valor com nome, só de leitura.
 */
public abstract class Getter extends Getter118 {

    protected Getter(String name) {
        super(name);
    }

    /**
     * Verdadeiro se não houver valor ou se o seu texto estiver em branco.
     */
    public boolean isEmpty() {
        String value = getString();
        return value == null || value.trim().length() == 0;
    }
}
