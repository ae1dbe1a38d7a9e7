package cec.taxud.fiscalis.vies.common.vat;

/**
 * Validação de um número de IVA de um país, sem o prefixo do país.
 */
public interface ValidationRoutine {

    boolean check(String vatNumber);
}
