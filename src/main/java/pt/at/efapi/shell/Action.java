/*
 * Base for command-line actions: subclasses implement execute, and getUserDTO builds the user
 * credentials from the -n, -p and -u options.
 */
package pt.at.efapi.shell;

import org.apache.commons.cli.CommandLine;

import pt.at.efapi.exception.ConfigFileException;
import pt.at.efapi.exception.ServiceException;
import pt.at.efapi.service.UserDTO;

public abstract class Action {

    public abstract void execute(final CommandLine cmd) throws ServiceException, ConfigFileException;

    protected UserDTO getUserDTO(final CommandLine cmd) {
        String nif = cmd.getOptionValue("n");
        String password = cmd.getOptionValue("p");
        String user = cmd.getOptionValue("u");
        // Without -u the user id defaults to "0"; -n and -p are copied as given, possibly null.
        if (user == null) {
            user = "0";
        }
        UserDTO userDTO = new UserDTO();
        userDTO.setNif(nif);
        userDTO.setUserid(user);
        userDTO.setPassword(password);
        return userDTO;
    }

}
