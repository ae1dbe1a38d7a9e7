/*
 * Declares the accepted command-line options and parses arguments against them. Options -n, -p,
 * -c, -d and -t are required and take a value; -u, -f and -lp take a value but are optional; -a
 * and -l are plain flags. parse hands the arguments to a BasicParser, which throws ParseException
 * for a missing required or unrecognised option, and usage prints help for the same set.
 */
package pt.at.efapi.shell;

import org.apache.commons.cli.BasicParser;
import org.apache.commons.cli.CommandLine;
import org.apache.commons.cli.CommandLineParser;
import org.apache.commons.cli.HelpFormatter;
import org.apache.commons.cli.Option;
import org.apache.commons.cli.OptionBuilder;
import org.apache.commons.cli.Options;
import org.apache.commons.cli.ParseException;

/**
 * The validator class contains all the defined parameters that are required or optional by EFAPI. If a
 * required (but not present) or unknown parameters present invoking this command, an exception will be thrown
 */
public class Validator {

    private static final String DAV_TYPE = "dav";
    private static final String DUI_TYPE = "du_i";
    private static final String DUI2_TYPE = "dui2";
    private static final String DUE_TYPE = "du_e";
    private static final String DSS_TYPE = "dss";
    private Options options = new Options();

    public Validator() {
        init();
    }

    /**
     * Define Option, the name and the arguments
     */
	private void init() {
		this.options.addOption(createOption("n", "nif", "Número de Identificacão Fiscal", true, true));
		this.options.addOption(createOption("u", "utilizador", "Utilizador do Sistema", true, false));
		this.options.addOption(createOption("p", "palavra-chave", "Palavra-chave do Utilizador", true, true));
		this.options.addOption(createOption("c", "comando", "Nome do comando a executar (enviar,receber)", true,
				true));
		this.options.addOption(createOption("d", "directório", "Directório a utilizar", true, true));
		// Not required here, though UploadService.run rejects a null file name; only uploads need
		// it.
		this.options.addOption(createOption("f", "ficheiro", "Nome do ficheiro", true, false));
        // The type names appear only in the description; the value given is not checked against
        // them here.
        this.options.addOption(createOption("t", "tipo", "Tipo do ficheiro (" + DAV_TYPE + "," + DUI_TYPE + "," + DUI2_TYPE + "," + DUE_TYPE + "," + DSS_TYPE + ")", true, true));
		// Built directly rather than through createOption, so these take no argument and are
		// optional.
		this.options.addOption(new Option("a", "Apagar o ficheiro de origem"));
		this.options.addOption(new Option("l", "Criar ficheiro de registo de execucões"));
		this.options.addOption(createOption("lp", "prefixo", "Prefixo do ficheiro de log", true, false));
	}

    public CommandLine parse(final String[] args) throws ParseException {
        CommandLineParser parser = new BasicParser();
        return parser.parse(this.options, args);
    }

    /**
     * Print Usage and available flags
     */
	public void usage() {
		HelpFormatter formatter = new HelpFormatter();
		String header = "efapi -n nif [-u utilizador] -p palavra-chave -c comando -d directoria [-f ficheiro] -t tipo [-a] [-l] [-lp prefixo]";
		formatter.printHelp(" ", header, this.options, "");
	}

    /**
     * OptionBuilder keeps its settings in static state until create builds the option and resets
     * it, so each call must set everything it needs and finish with create before the next option
     * is started.
     */
    private static Option createOption(final String name, final String argName, final String description, final boolean hasArg,
            final boolean required) {
        if (hasArg) {
            OptionBuilder.hasArg();
            OptionBuilder.withArgName(argName);
        }
        if (required) {
            OptionBuilder.isRequired();
        }
        OptionBuilder.withDescription(description);
        return OptionBuilder.create(name);
    }

}
