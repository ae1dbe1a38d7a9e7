/*
 * Runs an upload from the -d, -f and -t options and, when the -a flag is given, deletes the local
 * file afterwards.
 */
package pt.at.efapi.shell;

import org.apache.commons.cli.CommandLine;

import pt.at.efapi.exception.ConfigFileException;
import pt.at.efapi.exception.ServiceException;
import pt.at.efapi.service.DeleteLocalFileService;
import pt.at.efapi.service.UploadService;
import pt.at.efapi.service.UserDTO;

/**
 * This class will start the UploadService class and execute the deletion of local files if the parameters is
 * present.
 */
public class UploadAction extends Action {

	@Override
	public void execute(final CommandLine cmd) throws ServiceException, ConfigFileException {
		UserDTO userDTO = getUserDTO(cmd);
		String directory = cmd.getOptionValue("d");
		String filename = cmd.getOptionValue("f");
		String filetype = cmd.getOptionValue("t");
		boolean delete = cmd.hasOption("a");
		UploadService uploadService = new UploadService();
		uploadService.run(userDTO, filename, directory, filetype);
		// Reached only if run returned without throwing, so a failed upload never deletes the
		// local file; the same directory and name are passed on.
		if (delete) {
			DeleteLocalFileService deleteLocalFileService = new DeleteLocalFileService();
			deleteLocalFileService.run(directory, filename);
		}
	}

}
