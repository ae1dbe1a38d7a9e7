package pt.at.efapi.shell;

import java.util.List;

import org.apache.commons.cli.CommandLine;

import pt.at.efapi.exception.ConfigFileException;
import pt.at.efapi.exception.ServiceException;
import pt.at.efapi.service.DeleteFilesService;
import pt.at.efapi.service.DownloadService;
import pt.at.efapi.service.UserDTO;

/**
 * This class is responsible for download all files from remote server. The delete parameter is optional.
 * If this parameter is present the delete service will start.
 */
public class DownloadAction extends Action {

    @Override
    public void execute(final CommandLine cmd) throws ServiceException, ConfigFileException {
        UserDTO userDTO = getUserDTO(cmd);
        boolean delete = cmd.hasOption("a");
        String directory = cmd.getOptionValue("d");
        String filetype = cmd.getOptionValue("t");
        DownloadService downloadService = new DownloadService();
        // Remote deletion runs only after the download has returned, only with -a, and never for
        // an empty list.
        List filesDownloaded = downloadService.run(userDTO, filetype, directory);
        if (delete && !filesDownloaded.isEmpty()) {
            DeleteFilesService deleteRemoteFilesService = new DeleteFilesService();
            deleteRemoteFilesService.run(userDTO, filesDownloaded, filetype);
        }

    }

}
