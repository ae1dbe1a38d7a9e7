package tech.elrator.core.math;

import java.math.BigDecimal;
import java.math.BigInteger;

/**
 * Número decimal exacto, guardado como o inteiro dos seus algarismos e o
 * número de casas decimais (precisão): "12345" com precisão 2 é 123,45.
 */
public class BigNumber {

    public static final char DEFAULT_DECIMAL_SEPARATOR = ',';

    private BigInteger unscaledValue;
    private int precision;
    private final char decimalSeparator;

    public BigNumber(long value) {
        this(value, DEFAULT_DECIMAL_SEPARATOR);
    }

    public BigNumber(long value, char decimalSeparator) {
        this.unscaledValue = BigInteger.valueOf(value);
        this.decimalSeparator = decimalSeparator;
    }

    /**
     * @param value os algarismos, sem separador decimal, com sinal opcional
     */
    public BigNumber(String value, char decimalSeparator) {
        this.unscaledValue = new BigInteger(value);
        this.decimalSeparator = decimalSeparator;
    }

    /**
     * @param value os algarismos, sem separador decimal, com sinal opcional
     * @param precision o número de casas decimais
     */
    public BigNumber(String value, int precision) {
        this(value, DEFAULT_DECIMAL_SEPARATOR);
        this.precision = precision;
    }

    public void setPrecision(int precision) {
        this.precision = precision;
    }

    public void setValue(long value) {
        unscaledValue = BigInteger.valueOf(value);
    }

    /**
     * @param value os algarismos, sem separador decimal, com sinal opcional
     */
    public void setValue(String value) {
        unscaledValue = new BigInteger(value);
    }

    /**
     * O número com o separador decimal: "123,45".
     */
    public String format() {
        return toString().replace('.', decimalSeparator);
    }

    /**
     * O número com ponto decimal: "123.45".
     */
    public String toString() {
        return new BigDecimal(unscaledValue, precision).toPlainString();
    }
}
