package cec.taxud.fiscalis.vies.common.vat;

import java.util.regex.Pattern;

/**
 * Aceita os números de IVA com a forma publicada do país (expressão regular).
 */
public abstract class CheckVatForm implements ValidationRoutine {

    private final Pattern form;

    protected CheckVatForm(String regex) {
        form = Pattern.compile(regex);
    }

    public boolean check(String vatNumber) {
        return vatNumber != null && form.matcher(vatNumber).matches();
    }
}
