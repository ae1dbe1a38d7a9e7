package pt.at.efapi.enums;

/**
 * - Enumerado com as messagens de erro para a passagem de valores de estado
 * quando terminar a execução do sistema.
 */
public enum EfapiErrorEnum {

    /**
     * Codes are the process exit statuses returned by Init.main, so existing values must stay
     * fixed. Each code must be unique, because getError returns the first constant that matches.
     * Declaration order does not matter, since lookup goes by code and not by ordinal.
     */
    UNKNOWN("Erro desconhecido.", -1),
    SUCCESS("Operação efetuada com sucesso.", 0),
    FILE_NOT_EXISTS("Ficheiro local não existe.", 1), FILE_ALREADY_EXISTS_LOCAL("Ficheiro já existe na directoria local.", 2), FILE_ALREADY_EXISTS(
            "Ficheiro já existe no servidor.", 3), INVALID_FILE_SIZE("Tamanho de ficheiro demasiado grande.", 4), INVALID_ARGS("Argumentos inválidos no comando indicado.",
            5), UPLOAD_FAILED("Erro no upload do ficheiro.", 6), DOWNLOAD_FAILED("Erro no download do/s ficheiro/s.", 7), DELETE_LOCAL_FAILED(
            "Erro ao tentar apagar ficheiro local.", 8), DELETE_REMOTE_FAILED("Erro ao tentar apagar ficheiro no servidor.", 9), UNAUTHENTICATED_USER(
            "Utilizador não autenticado.", 10), UNAUTHORIZED_USER("Utilizador não tem os perfis necessários para efetuar operações neste tipo de ficheiro.",
            11),

    INVALID_OPERATION("Tipo de operação inválida.", 12), INVALID_FILE_TYPE("Tipo de ficheiro indicado inválido", 13), SAVE_LOCAL_FILE_ERROR(
            "Erro ao tentar gravar ficheiro local. Verifique se tem espaço no disco ou se tem permissões para gravar o ficheiro no directoria indicada.", 14),

    SAVE_REMOTE_FILE_ERROR(
            "Erro ao tentar gravar ficheiro no servidor. Poderá haver pouco espaço no disco do servidor.", 15),

    COMMUNICATION_ERROR(
            "Erro de Comunicações. Verifique se não terá que definir os valores de proxy no ficheiro \"config.properties\" da Aplicação.", 16),

    /**
     * Declared before 17 with no effect, because getError looks up by code. Init.isFileValid uses
     * it for both invalid characters and excess length.
     */
    INVALID_FILE_NAME_LENGTH("Nome do ficheiro contém caracteres inválidos ou tem demasiados carateres.", 18),

    REMOTE_UNAVAILABLE("Sistema de ficheiros remoto indisponível ou path inválido", 17),

    INVALID_DIRECTORY("Directoria indicada é inválida", 19),

    INVALID_JVM("Java Virtual Machine inválida", 20),
    
    TEMPORARILY_BLOCKED("Utilizador temporariamente bloqueado devido a demasiadas tentativas de login falhadas. Tente novamente mais tarde.", 21),
    
    WSAUTENTICA_COMMUNICATIONS_ERROR("Erro a comunicar com o WSAutentica. Caso o erro persistir, tente novamente mais tarde.", 22),
    
    WSPERFIS_COMMUNICATIONS_ERROR("Erro a comunicar com o WSPerfis. Caso o erro persistir, tente novamente mais tarde.", 23);

    private final String message;
    private final int errorCode;

    /**
     * Devolve o enumerado correspondente ao código de erro
     * 
     * @param codeError
     * @return <code>EfapiErrorEnum</code> o erro correspondente, ou UNKNOWN
     *         se não existir
     */
    static public EfapiErrorEnum getError(int codeError) {

        // Linear scan over values(). Any undeclared code falls back to UNKNOWN (-1), so the
        // message lookup in Init never gets null.
        for (EfapiErrorEnum e : values()) {
            if (e.getErrorCode() == codeError) {
                return e;
            }

        }

        return UNKNOWN;
    }

    private EfapiErrorEnum(String message, int errorCode) {
        this.message = message;
        this.errorCode = errorCode;
    }

    /**
     * Devolve a da mensagem personalizada
     * 
     * @return <code>String</code> a mensagem de erro
     */
    public String getMessage() {
        return message;
    }

    /**
     * Devolve a código de erro personalizado
     * 
     * @return <code>int</code> o código referente ao erro
     */
    public int getErrorCode() {
        return errorCode;
    }

}
