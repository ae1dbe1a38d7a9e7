/*
 * Entry point of the command-line client: it checks the running JVM version, parses and validates
 * the arguments, then hands the parsed command line to Dispatcher and exits the process with a
 * numeric status taken from EfapiErrorEnum. main drives the sequence validateJavaVirtualMachine,
 * validate, execute. execute has to follow a successful validate because it uses the commandLine
 * field that validate fills. The instance field status carries the result between these steps, and
 * the static logPrefix is captured from the -lp argument while the arguments are logged.
 */
package pt.at.efapi;

import java.io.File;

import org.apache.commons.cli.CommandLine;
import org.apache.commons.cli.ParseException;
import org.apache.commons.lang3.StringUtils;

import pt.at.efapi.enums.EfapiErrorEnum;
import pt.at.efapi.exception.ConfigFileException;
import pt.at.efapi.exception.ServiceException;
import pt.at.efapi.service.ServiceConfiguration;
import pt.at.efapi.shell.Dispatcher;
import pt.at.efapi.shell.Dispatcher.CommandDispatcher;
import pt.at.efapi.shell.Validator;
import pt.at.efapi.util.EfapiLog;
import pt.at.efapi.util.LogUtils;

import tech.elrator.core.io.FileResourceFactory;
import tech.elrator.core.io.ResourceLoader;

/**
 * Inicialização do sistema EFAPI
 * 
 */
public class Init {

    /**
     * Compared as a plain string against java.version, so the characters are ordered
     * lexicographically: for example "1.5.0_22" sorts below "1.6.0" and is rejected.
     */
    public static final String MIN_JVM_VERSION = "1.6.0";

    /**
     * Stays empty until logArguments finds a -lp argument followed by a value; it is static, so
     * every caller of getLogPrefix in the process sees the same value.
     */
    private static String logPrefix = "";

    public static String getLogPrefix() {
        return logPrefix;
    }

    /**
     * Result label handed to LogUtils when a ServiceException ends the operation.
     */
    public static final String OPERATION_RESULT_ERROR = "ERROR";
    private static final String INVALID_ARGS_STRING = "\nErro na validação dos argumentos. Código erro: ";
    /**
     * Any one of these characters in the upload file name makes isFileValid reject it; the whole
     * set is also printed verbatim in the error log.
     */
    private static final String INVALID_CHARS_IN_FILENAME = "#%&{}\\<>*?/$!'\":@+´`|=[];";
    /**
     * Resultado/Erro da operação a ser executada. O -1 indica um erro
     * desconhecido
     */
    private int status;
    /**
     * Filled by validate and read by execute, so execute only has arguments to dispatch after
     * validate has parsed them.
     */
    private CommandLine commandLine;

    public Init() {
        // Registers a file-backed resource factory with ResourceLoader each time an Init is built,
        // before any command runs.
        ResourceLoader.addResourceFactory(new FileResourceFactory());
    }

    public int getStatus() {
        return status;
    }

    public static void main(String args[]) {
        int finalResult = 0;

        // A non-zero JVM check result skips argument handling entirely and becomes the process
        // exit code, e.g. 20 for INVALID_JVM.
        finalResult = validateJavaVirtualMachine();
        if (finalResult == 0) {
            Init init = new Init();
            // execute runs only when validate accepted the arguments; otherwise status already
            // holds the validation error code.
            if (init.validate(args)) {
                init.execute();
            }

            // getError maps the status back to its enum, so a code with no matching entry prints
            // the UNKNOWN message.
            EfapiLog.logToConsole(init.getStatus() + " - " + EfapiErrorEnum.getError(init.getStatus()).getMessage());
            finalResult = init.getStatus();
        }

        // Printed on both the JVM-failure path and the normal path, just before the process exits.
        EfapiLog.logCopyrightAndAppVersionInConsole();

        // Retornar resultado
        System.exit(finalResult);

    }

    /**
     * 
     * Valida a correcção dos argumentos de linha de comando
     * 
     * @param args
     *            Argumentos de linha de comando recebidos
     * @return true se os argumentos forem válidos, false se contrário
     */
    public boolean validate(String args[]) {

        Validator validator = new Validator();

        try {

            // Logged before parsing, so the -lp prefix is captured and the arguments are recorded
            // even when parsing later fails.
            logArguments(args);

            // Efectuar parse dos argumentos de linha de comando
            commandLine = validator.parse(args);
            // Validar argumento Type
            if (!CommandDispatcher.isValidType(commandLine.getOptionValue('c'))) {
                // An unrecognised -c value prints the usage text and ends with status 12
                // (INVALID_OPERATION).
                validator.usage();
                EfapiLog.writeLog(INVALID_ARGS_STRING + EfapiErrorEnum.INVALID_OPERATION.getErrorCode());
                status = EfapiErrorEnum.INVALID_OPERATION.getErrorCode();
                return false;
            }

            // Validar argumento Directory
            String directory = commandLine.getOptionValue("d");
            // Only an existing directory passes; a missing path or a regular file yields status 19
            // (INVALID_DIRECTORY).
            File testDirectory = new File(directory);

            if (!testDirectory.isDirectory()) {
                EfapiLog.infoWriteLog("The directory " + directory + " is invalid");
                EfapiLog.writeLog(INVALID_ARGS_STRING + EfapiErrorEnum.INVALID_DIRECTORY.getErrorCode());
                status = EfapiErrorEnum.INVALID_DIRECTORY.getErrorCode();
                return false;
            }

            // Validar argumento File (no caso do upload)
            CommandDispatcher commandDispatcher = CommandDispatcher.getCommandDispatcher(commandLine.getOptionValue('c'));

            // Only the UPLOAD command needs the -f file, resolved relative to the -d directory;
            // every other valid command is accepted at this point.
            if (CommandDispatcher.UPLOAD.equals(commandDispatcher)) {

                String filename = commandLine.getOptionValue("f");
                File file = new File(directory, filename);

                // isFileValid sets status itself on failure, so nothing more is recorded here.
                if (isFileValid(file, filename)) {
                    return true;
                } else {
                    return false;
                }
            } else {
                return true;
            }

        } catch (ParseException e) {
            // Caso exista algum erro apresentar a utilização
            validator.usage();
            // Parse failures from the Validator map to status 5 (INVALID_ARGS) after the usage
            // text is shown.
            EfapiLog.writeLog(INVALID_ARGS_STRING + EfapiErrorEnum.INVALID_ARGS.getErrorCode());
            status = EfapiErrorEnum.INVALID_ARGS.getErrorCode();
            return false;
        }
    }

    /**
     * Validar o ficheiro a ser brigado pelo upload
     * 
     * @param file
     *            ficheiro a ser transferivel
     * @param filename
     *            nome do ficheiro local a ser transferido
     * @return true se o ficheiro for válido, false se contrário
     */
    private boolean isFileValid(File file, String filename) {
        // Checks run in order and the first failure wins: forbidden characters, then existence and
        // readability, then size, then name length. A name with a forbidden character is reported
        // with INVALID_FILE_NAME_LENGTH (18), whose message covers invalid characters too.
        if (StringUtils.containsAny(filename, INVALID_CHARS_IN_FILENAME)) {
            EfapiLog.writeLog(new StringBuilder().append("Upload Service(validateFile): error validating filename of file ").append(file.getName())
                    .append(" the filename contains invalid characters. \nDo not include in filename these set of characters: ")
                    .append(INVALID_CHARS_IN_FILENAME).toString());
            status = EfapiErrorEnum.INVALID_FILE_NAME_LENGTH.getErrorCode();
            return false;

        } else if (file == null || !file.exists() || !file.isFile() || !file.canRead()) {
            EfapiLog.writeLog("Upload Service(validateFile): error validating file " + file.getName() + " the file was not found or can't be read");
            EfapiLog.writeLog(INVALID_ARGS_STRING + EfapiErrorEnum.FILE_NOT_EXISTS.getErrorCode());
            status = EfapiErrorEnum.FILE_NOT_EXISTS.getErrorCode();
            return false;
        } else if (file.length() > ServiceConfiguration.MAX_UPLOAD_FILE_SIZE) {
            EfapiLog.writeLog("Upload Service(validateFile): file " + file.getName() + " as an invalid size.");
            EfapiLog.writeLog(INVALID_ARGS_STRING + EfapiErrorEnum.INVALID_FILE_SIZE.getErrorCode());
            status = EfapiErrorEnum.INVALID_FILE_SIZE.getErrorCode();
            return false;
        } else if (filename.length() > ServiceConfiguration.MAX_NUM_OF_CHARS) {
            EfapiLog.writeLog("Upload Service(validateFile): error validating file " + file.getName() + " the file's name exceeds the maximum length allowed");
            EfapiLog.writeLog(INVALID_ARGS_STRING + EfapiErrorEnum.INVALID_FILE_NAME_LENGTH.getErrorCode());
            status = EfapiErrorEnum.INVALID_FILE_NAME_LENGTH.getErrorCode();
            return false;
        } else {
            return true;
        }
    }

    /**
     * Faz o log dos argumentos ignorando correctamente a password
     * 
     * @param args
     *            de arguemntos a serem regitados no log
     */
    private void logArguments(String[] args) {
        StringBuilder argumentos = new StringBuilder();
        // The index is advanced past the value that follows -p, so the password never reaches the
        // log; e.g. "-c upload -p abc -d x" is logged as "-c upload -d x ".
        for (int i = 0; i < args.length; i++) {
            if (args[i].equals("-p")) {
                i++;
                continue;
            } else {
                argumentos.append(args[i]);
                argumentos.append(" ");
                //Update logPrefix in order to define log information for this bundle of files
                if (args[i].equals("-lp") && args.length > i + 1) {
                    logPrefix = args[i + 1];
                }
            }

        }
        EfapiLog.infoWriteLog("Invoking with arguments: " + argumentos.toString());

    }

    /**
     * Executar operação solicitada
     */
    public void execute() {
        try {
            Dispatcher dispatcher = new Dispatcher();
            // Dispatcher returns the operation's status code, which main later uses as the exit
            // code.
            status = dispatcher.execute(commandLine);


        } catch (ServiceException e) {
            // A ServiceException carries its EfapiErrorEnum, so the exit status becomes that
            // enum's code; the result is also recorded in LogUtils and printed as a structured log
            // line.
            EfapiLog.infoWriteLog("ErrorCode: " + e.getError().getErrorCode() + " " + e.getError().getMessage());
            status = e.getError().getErrorCode();

            LogUtils.getErrorCodeAndResult(e.getError().getErrorCode(), OPERATION_RESULT_ERROR);
            String logMessage = LogUtils.prepareLogStructure();

            EfapiLog.logToConsole(logMessage);
            EfapiLog.infoWriteLog(logMessage);

            
        } catch (ConfigFileException e) {
            // Configuration errors have no enum entry of their own and use -1, which getError maps
            // to UNKNOWN.
            status = -1;

            EfapiLog.logToConsole(e.getMessage());
        } finally {
            // Runs after success and after both handled exceptions, so the final status is logged
            // in each of those cases.
            EfapiLog.infoWriteLog("Operation result:  " + status + "  (" + EfapiErrorEnum.getError(status).getMessage() + ")");
        }

    }

    /**
     * Logs jvm home and validates jvm version. Returns error code according to
     * each error.
     * 
     * @return <code>{@link EfapiErrorEnum#INVALID_JVM}</code> if jvm is
     *         outdated. 0 if everything is ok
     */
    private static int validateJavaVirtualMachine() {
        EfapiLog.logToConsole("Java home: " + System.getProperty("java.home"));
        String javaVersion = System.getProperty("java.version");
        EfapiLog.logToConsole("Java version: " + javaVersion);
        // A version that sorts below MIN_JVM_VERSION returns INVALID_JVM's code (20); anything
        // else returns 0, which main treats as permission to continue.
        if (javaVersion.compareTo(MIN_JVM_VERSION) < 0) {
            EfapiLog.logToConsole(EfapiErrorEnum.INVALID_JVM.getErrorCode() + " - " + EfapiErrorEnum.INVALID_JVM.getMessage() + "\n"
                    + "Por favor indique durante o processo de instalação uma máquina virtual java " + MIN_JVM_VERSION + ".");
            return EfapiErrorEnum.INVALID_JVM.getErrorCode();
        }

        return 0;
    }
}
