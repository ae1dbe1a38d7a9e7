package tech.elrator.core.field;

/**
 * Algoritmo de cálculo de dígitos de controlo.
 */
public abstract class CheckDigit {

    /**
     * Número de dígitos de controlo.
     */
    protected int digits;

    /**
     * Posição em que começam os caracteres controlados.
     */
    protected int start;

    protected CheckDigit(int digits, int start) {
        this.digits = digits;
        this.start = start;
    }

    /**
     * Calcula o dígito de controlo dos caracteres dados.
     *
     * @param control os caracteres controlados, sem o dígito de controlo
     * @return o dígito de controlo
     */
    public abstract int calculate(String control);
}
