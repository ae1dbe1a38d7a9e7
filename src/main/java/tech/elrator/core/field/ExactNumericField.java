package tech.elrator.core.field;

import tech.elrator.core.math.BigNumber;

/**
 * <p>
 * Campo de número decimal exacto: o valor é um {@link BigNumber}, guardado
 * como os seus algarismos e o número de casas decimais (precisão).
 */
public class ExactNumericField extends NumericField {

    /**
     * Cria o campo sem valor: a subclasse atribui-o.
     *
     * @param name o nome do campo
     */
    public ExactNumericField(String name) {
        super(name);
    }

    /**
     * @param name o nome do campo
     * @param value os algarismos, sem separador decimal ("125" com precisão 1
     * é 12,5)
     * @param precision o número de casas decimais
     */
    public ExactNumericField(String name, String value, int precision) {
        super(name);
        this.value = new BigNumber(value, precision);
    }

    public void setPrecision(int precision) {
        ((BigNumber) this.value).setPrecision(precision);
    }

    /**
     * O valor com o separador decimal: "12,5".
     */
    public String format() {
        return ((BigNumber) this.value).format();
    }

    /**
     * O valor formatado.
     */
    @Override
    public String toString() {
        return format();
    }
}
