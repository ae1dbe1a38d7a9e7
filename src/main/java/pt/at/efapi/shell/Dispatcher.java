/*
 * Maps the -c option value to an action and runs it: "enviar" selects UPLOAD with an UploadAction
 * and "receber" selects DOWNLOAD with a DownloadAction. Each constant holds one action instance,
 * created once and reused on every call.
 */
package pt.at.efapi.shell;

import org.apache.commons.cli.CommandLine;

import pt.at.efapi.exception.ConfigFileException;
import pt.at.efapi.exception.ServiceException;

/**
 * 
 * It checks the execution option of command and dispatches the corresponding Action.
 */
public class Dispatcher {

    private final static String RECEBER = "receber";
    private final static String ENVIAR = "enviar";
    private static final int CODE_OK = 0;

    public enum CommandDispatcher {

        UPLOAD(1, ENVIAR, new UploadAction()), DOWNLOAD(2, RECEBER, new DownloadAction());

        private int type;

        private String descr;

        private Action action;

        private CommandDispatcher(final int type, final String descr, final Action action) {
            this.type = type;
            this.descr = descr;
            this.action = action;
        }

        public int getType() {
            return type;
        }

        public String getDescr() {
            return descr;
        }

        public Action getAction() {
            return action;
        }

        public static boolean isValidType(final String type) {
            return (ENVIAR.equals(type) || RECEBER.equals(type));
        }

        /**
         * Returns null for any other value, including null, so the command should be checked with
         * isValidType before execute is called.
         */
        public static CommandDispatcher getCommandDispatcher(final String type) {
            if (ENVIAR.equals(type)) {
                return UPLOAD;
            } else if (RECEBER.equals(type)) {
                return DOWNLOAD;
            }
            return null;
        }

    }

    /**
     * Returns CODE_OK (0) whenever the action finishes; failures reach the caller as exceptions
     * instead of codes.
     */
    public int execute(final CommandLine cmd) throws ServiceException, ConfigFileException {
        String command = cmd.getOptionValue("c");
        CommandDispatcher commandDispatcher = CommandDispatcher.getCommandDispatcher(command);
        commandDispatcher.getAction().execute(cmd);
        return CODE_OK;
    }

}
