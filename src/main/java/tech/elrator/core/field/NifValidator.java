package tech.elrator.core.field;

import tech.elrator.core.util.StringUtil;

/**
 * <p>
 * Regras do NIF português (número de identificação fiscal): nove algarismos,
 * o último de controlo (módulo 11), e os algarismos iniciais que a AT
 * publica para cada categoria de contribuinte:
 * </p>
 * <ul>
 * <li>1, 2, 3: pessoa singular;</li>
 * <li>45: pessoa singular não residente;</li>
 * <li>5: pessoa colectiva;</li>
 * <li>6: administração pública (Estado, regiões, autarquias);</li>
 * <li>70, 74, 75: herança indivisa;</li>
 * <li>71: não residente colectivo;</li>
 * <li>72: fundo de investimento;</li>
 * <li>77: atribuição oficiosa;</li>
 * <li>78: atribuição oficiosa a não residente (reembolso de IVA);</li>
 * <li>79: regime excepcional (Expo 98);</li>
 * <li>8: empresário em nome individual (obsoleto, já não é válido);</li>
 * <li>90, 91: condomínio, sociedade irregular, herança indivisa de
 * empresário individual;</li>
 * <li>98: não residente sem estabelecimento estável;</li>
 * <li>99: sociedade civil sem personalidade jurídica.</li>
 * </ul>
 */
public final class NifValidator {

    private static final int NUMERIC_PART_LENGTH = 8;

    /**
     * Pessoas singulares, residentes ou não.
     */
    private static final String[] SINGULAR = {"1", "2", "3", "45"};

    private static final String[] NAO_RESIDENTE_SINGULAR = {"45"};

    /**
     * Pessoas colectivas e entidades equiparadas: todos os NIF válidos que
     * não são de pessoa singular.
     */
    private static final String[] COLECTIVO = {
        "5", "6", "70", "71", "72", "74", "75", "77", "78", "79", "90", "91", "98", "99"
    };

    private static final String[] ESTADO = {"6"};

    /**
     * Não residentes: singulares (45), colectivos (71), reembolso de IVA (78)
     * e sem estabelecimento estável (98).
     */
    private static final String[] NAO_RESIDENTE = {"45", "71", "78", "98"};

    private NifValidator() {
    }

    /**
     * Calcula o dígito de controlo dos oito primeiros algarismos: 11 menos o
     * resto por 11 da soma dos algarismos com os pesos 9 a 2; 0 se der 10 ou
     * 11.
     *
     * @param num os oito primeiros algarismos do NIF
     * @return o dígito de controlo
     */
    public static int calculateCheckDigit(String num) {
        if (num.length() != NUMERIC_PART_LENGTH) {
            throw new IllegalArgumentException("Invalid length: " + num);
        }
        if (!StringUtil.isNumeric(num)) {
            throw new NumberFormatException("Invalid number: " + num);
        }

        int sum = 0;
        for (int i = 0; i < NUMERIC_PART_LENGTH; i++) {
            sum += (num.charAt(i) - '0') * (9 - i);
        }
        int cd = 11 - sum % 11;
        return cd >= 10 ? 0 : cd;
    }

    public static boolean validate(int nif) {
        return validate(String.valueOf(nif));
    }

    public static boolean validate(long nif) {
        return validate(String.valueOf(nif));
    }

    /**
     * Verdadeiro se o NIF tiver nove algarismos, começar por um prefixo
     * atribuído (pessoa singular ou colectiva) e o dígito de controlo
     * estiver certo.
     */
    public static boolean validate(String nif) {
        if (nif == null || nif.length() != NUMERIC_PART_LENGTH + 1) return false;
        if (!StringUtil.isNumeric(nif)) return false;
        if (!isSingular(nif) && !isColectivo(nif)) return false;

        return calculateCheckDigit(nif.substring(0, NUMERIC_PART_LENGTH))
            == nif.charAt(NUMERIC_PART_LENGTH) - '0';
    }

    /**
     * Pessoa singular, residente ou não: 1, 2, 3, 45.
     */
    public static boolean isSingular(String nif) {
        return startsWith(nif, SINGULAR);
    }

    /**
     * Pessoa singular não residente: 45.
     */
    public static boolean isNaoResidenteSingular(String nif) {
        return startsWith(nif, NAO_RESIDENTE_SINGULAR);
    }

    /**
     * Pessoa colectiva ou entidade equiparada: 5, 6, 70, 71, 72, 74, 75, 77,
     * 78, 79, 90, 91, 98, 99.
     */
    public static boolean isColectivo(String nif) {
        return startsWith(nif, COLECTIVO);
    }

    /**
     * Não residente: 45, 71, 78, 98.
     */
    public static boolean isNaoResidente(String nif) {
        return startsWith(nif, NAO_RESIDENTE);
    }

    /**
     * Administração pública: 6.
     */
    public static boolean isEstado(String nif) {
        return startsWith(nif, ESTADO);
    }

    public static boolean checkFirstDigit(String nif, char firstDigit) {
        return nif != null && nif.length() > 0 && nif.charAt(0) == firstDigit;
    }

    /**
     * Verdadeiro se o NIF começar por um dos algarismos dados.
     */
    public static boolean checkFirstDigit(String nif, String digits) {
        return nif != null && nif.length() > 0 && digits.indexOf(nif.charAt(0)) != -1;
    }

    private static boolean startsWith(String nif, String[] prefixes) {
        if (nif == null) return false;
        for (int i = 0; i < prefixes.length; i++) {
            if (nif.startsWith(prefixes[i])) return true;
        }
        return false;
    }
}
