/*
 * Uploads one local file to the remote service and checks the reply. run checks its arguments, the
 * directory and the file, then fills the inherited request parameters against the server URL plus
 * the upload endpoint. Those parameters are the user, the operation, the file name, the zipped
 * content and the file type. It then sends the request and validates the returned XML document.
 * Along the way it records the file name, size, error code and result in the shared LogUtils
 * stack, which is drained into one log line at the end.
 */
package pt.at.efapi.service;

import java.io.File;
import java.io.IOException;
import java.net.MalformedURLException;
import java.net.URL;

import org.jdom.Document;
import org.jdom.Element;

import pt.at.efapi.enums.EfapiErrorEnum;
import pt.at.efapi.exception.ConfigFileException;
import pt.at.efapi.exception.RemoteServiceException;
import pt.at.efapi.util.EfapiLog;
import pt.at.efapi.util.LogUtils;

import tech.elrator.core.io.FileResourceFactory;
import tech.elrator.core.io.FileUtil;
import tech.elrator.core.io.ResourceLoader;
import tech.elrator.core.util.ByteUtil;

/**
 * This class will be invoked if the "-c" parameter is "enviar"
 */
public class UploadService extends RemoteService {

	/**
	 * Sent as the operation parameter and also expected back in the reply's operation attribute;
	 * processResponseUpload rejects a reply naming any other operation.
	 */
	private static final String OPERATION_UPLOAD = "efapiUploadFile";
	private static final String PARAMETER_FILECONTENT = "filecontent";
	private static final String UPLOAD_ENDPOINT = "/enviarFicheiro";

	/**
	 * Registers a file-based resource factory with the shared ResourceLoader when the service is
	 * created.
	 */
	public UploadService() {
		ResourceLoader.addResourceFactory(new FileResourceFactory());
	}

	public void run(UserDTO userDTO, String filename, String directory, String filetype) throws RemoteServiceException, ConfigFileException {
		if (userDTO == null || filename == null || filetype == null || directory == null) {
			throw new IllegalArgumentException("UploadService: Illegal Arguments");
		}
		long start = System.currentTimeMillis();
		File file = null;
		try {
			File testDirectory = new File(directory);
			// The directory is checked on its own first, so a bad path gets INVALID_DIRECTORY
			// rather than FILE_NOT_EXISTS.
			if (!testDirectory.isDirectory()) {
				EfapiLog.writeLog("UploadServiceException: the directory " + directory + " is invalid");
				throw new RemoteServiceException(EfapiErrorEnum.INVALID_DIRECTORY);
			}
			file = new File(directory, filename);
			validate(file);
			init(new URL(ServiceConfiguration.getServerUrl() + UPLOAD_ENDPOINT));
			addUserParameters(userDTO);
			addOperationParameters(OPERATION_UPLOAD);
			addParameter("filename", file.getName());
			// The whole file is read into memory; validate has already capped its length at
			// MAX_UPLOAD_FILE_SIZE.
			addParameter(PARAMETER_FILECONTENT, zip(ByteUtil.toString(FileUtil.readBinaryFile(file))));
			// Uses the name as given by the caller and the length on disk; these tags become the
			// first entries of the final log line.
			LogUtils.getUploadFileTags(filename, file.length());
			addFiletypeParameter(filetype);
			EfapiLog.infoWriteLog("Attempting to send file '" + file.getName() + "'");
		} catch (MalformedURLException e) {
			EfapiLog.writeLog("Upload Service: error setting the URL");
			throw new RemoteServiceException(EfapiErrorEnum.COMMUNICATION_ERROR, e);
		} catch (IOException e) {
			EfapiLog.writeLog("Upload Service: unable to zip file");
			throw new RemoteServiceException(EfapiErrorEnum.UPLOAD_FAILED, e);
		}
		// Outside the try, so exceptions from send reach the caller unwrapped; the elapsed time
		// spans validation, encoding and the round trip but not the response check.
		Document result = send();
		long endTime = System.currentTimeMillis();
		long elapsedTime = endTime - start;
		processResponseUpload(result);
		// Reached only after processResponseUpload returns, so the no-error value is recorded, and
		// it must be numeric for parseInt; the line then reads [filename=a.xml] [size=120]
		// [errorCode=<no-error value>] [operationResult=OK].
		LogUtils.getErrorCodeAndResult(Integer.parseInt(NO_ERROR_VALUE), LogUtils.OPERATION_RESULT_OK);
		String logToPrint = LogUtils.prepareLogStructure();
		EfapiLog.logToConsole(logToPrint, elapsedTime);
		EfapiLog.infoWriteLog(logToPrint, elapsedTime);
		EfapiLog.infoWriteLog("Sent file successfully.");
	}

	/**
     * Verify is the file is valid
     * 
     * @param file
     *            The file to valid
     */
    private void validate(File file) throws RemoteServiceException {
        if (file == null) {
            EfapiLog.writeLog("Upload Service(validateFile): File does not exist.");
            throw new RemoteServiceException(EfapiErrorEnum.FILE_NOT_EXISTS);
        }
        if (!file.exists() || !file.isFile() || !file.canRead()) {
            EfapiLog.writeLog("Upload Service(validateFile): error validating file " + file.getName());
            throw new RemoteServiceException(EfapiErrorEnum.FILE_NOT_EXISTS);
        }
        // A file exactly MAX_UPLOAD_FILE_SIZE bytes long passes; one byte more fails.
        if (file.length() > ServiceConfiguration.MAX_UPLOAD_FILE_SIZE) {
            EfapiLog.writeLog("Upload Service(validateFile): file " + file.getName() + " as an invalid size.");
            throw new RemoteServiceException(EfapiErrorEnum.INVALID_FILE_SIZE);
        }
    }

    /**
     * Checks the server response to the upload request
     * 
     * @param document
     *            The response document to check
     * @throws RemoteServiceException
     */
    private void processResponseUpload(Document document) throws RemoteServiceException {
        // A missing document, root element or error attribute is treated as an empty answer.
        if (document == null || !document.hasRootElement() || document.getRootElement().getAttributeValue("error") == null) {
            EfapiLog.writeLog("Upload Service(processResponseUpload): [ERROR] Answer is empty.");
            throw new RemoteServiceException(EfapiErrorEnum.UPLOAD_FAILED);
        }
        Element element = document.getRootElement();
        // Any error value other than NO_ERROR_VALUE is parsed as an integer and mapped through
        // EfapiErrorEnum.getError; a non-numeric value throws NumberFormatException from valueOf.
        if (!element.getAttributeValue("error").equals(NO_ERROR_VALUE)) {
            Integer codeError = Integer.valueOf(element.getAttributeValue("error"));
            EfapiLog.writeLog("Upload Service(processResponseUpload): [ERROR] Tag error has value " + codeError);
            throw new RemoteServiceException(EfapiErrorEnum.getError(codeError));
        } else if (element.getAttributeValue("operation") == null || !element.getAttributeValue("operation").equals(OPERATION_UPLOAD)) {
            EfapiLog.writeLog("Upload Service(processResponseUpload): [ERROR] Answer was invalid.");
            throw new RemoteServiceException(EfapiErrorEnum.UPLOAD_FAILED);

        }
    }

}
