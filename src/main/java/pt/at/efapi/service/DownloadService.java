package pt.at.efapi.service;

import java.io.File;
import java.io.IOException;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.jdom.Document;
import org.jdom.Element;

import pt.at.efapi.enums.EfapiErrorEnum;
import pt.at.efapi.exception.ConfigFileException;
import pt.at.efapi.exception.RemoteServiceException;
import pt.at.efapi.util.EfapiLog;
import pt.at.efapi.util.LogUtils;

import tech.elrator.core.io.FileUtil;
import tech.elrator.core.util.ListUtil;
import tech.elrator.core.util.StringUtil;

/**
 * DownloadService class
 * 
 * @see RemoteService
 */
public class DownloadService extends RemoteService {
	
	// Download endpoint
	private static final String DOWNLOAD_ENDPOINT = "/receberFicheiros";
	
	//Operation
	private static final String OPERATION_DOWNLOAD = "efapiDownloadFiles";
	
	//Directory where the files are going to be saved
	private String directory;
	
	
	/**
	 * Run the DownloadService.
	 * @param userDTO Contains the NIF, usercli and password
	 * @param filetype The type of the files to be received
	 * @param directory The directory where the files are going to be saved
	 * @return List<String> Returns the names of the files that were received and saved
	 * @throws RemoteServiceException
	 * @throws ConfigFileException
	 * @see List
	 **/
	public List<String> run(UserDTO userDTO, String filetype, String directory) throws RemoteServiceException, ConfigFileException {
		
		if (userDTO == null || filetype == null || directory == null) {
			throw new IllegalArgumentException("Download Service illegal arguments");
		}
		
		Document downloadFilePayload;
		List<String> downloadedFiles;
		
		// Initialise timer.
		long startTime = System.currentTimeMillis();
				
		//valid directory
		File testDirectory = new File(directory);
		// Checked before the request, so no files are fetched when they cannot be saved.
		if(!testDirectory.isDirectory()){
			EfapiLog.writeLog( "DownloadServiceException: the directory " + directory + " is invalid" );
			throw new RemoteServiceException(EfapiErrorEnum.INVALID_DIRECTORY);
		}
		
		
		//Execution of Download Service
		try {
			// Kept in a field because saveFile reads it. Concurrent runs on one instance would
			// share it.
			this.directory = directory;
			init(new URL(ServiceConfiguration.getServerUrl() + DOWNLOAD_ENDPOINT));
			addUserParameters(userDTO);
			addOperationParameters(OPERATION_DOWNLOAD);
			addFiletypeParameter ( filetype );
			EfapiLog.infoWriteLog("Requesting available files...");
		}
		catch (MalformedURLException e) {
			EfapiLog.writeLog( "Download Service: Error setting the URL." );
			throw new RemoteServiceException(EfapiErrorEnum.COMMUNICATION_ERROR, e);
		}

		// send returns null for a body that is not valid XML. processDownloadResponse reports that
		// as an empty answer.
		downloadFilePayload = send();
		
		//Saving files in the specified directory
		downloadedFiles = processDownloadResponse(downloadFilePayload);
				
		// Finish timer.
		long endTime = System.currentTimeMillis();
		long elapsedTime = endTime - startTime;
		
		int size = downloadedFiles == null ? 0 : downloadedFiles.size();
		
		// Set log information.
		String filesString = downloadedFiles != null ? ListUtil.toString(downloadedFiles, ", ") : "";
		LogUtils.put("files", filesString);
		
		// OK Result
		int errorCode = Integer.parseInt(NO_ERROR_VALUE);
		
		String result = "OK";
		
		// Log preparation.
		LogUtils.getErrorCodeAndResult(errorCode, result);
		String logToPrint = LogUtils.prepareLogStructure();
								
		// Write line to console.
		EfapiLog.logToConsole(logToPrint, elapsedTime);
		
		// Write line to log file.
		EfapiLog.infoWriteLog(logToPrint, elapsedTime);

		// With no files the line ends in a period instead of an empty bracket list.
		EfapiLog.infoWriteLog( "Received " + size + " files" + (size == 0 ? "." : ": [ " + filesString + " ]"));
		
		return downloadedFiles;
	}
	
	/**
	 * Process DownloadService response.
	 * 
	 * @param downloadFileResponse File from server.
	 * 
	 * @return List<String> 
	 * @see List
	 * @throws RemoteServiceException
	 */
	private List<String> processDownloadResponse(Document downloadFileResponse) throws RemoteServiceException {
		
		List<String> filesSaved = null;
		
		if ((downloadFileResponse != null) && (downloadFileResponse.hasRootElement()) && (downloadFileResponse.getRootElement().getAttributeValue(PARAMETER_ERROR) != null)) {
			Element rootElement = downloadFileResponse.getRootElement();
			
			if(rootElement.getAttributeValue(PARAMETER_ERROR).equals(NO_ERROR_VALUE)){
				// Unlike deletion, a successful reply with no children is valid and yields an
				// empty list.
				if(rootElement.getAttributeValue(PARAMETER_OPERATION) != null && rootElement.getAttributeValue(PARAMETER_OPERATION).equals(OPERATION_DOWNLOAD)){
					filesSaved = saveFilesInDownloadResponse(rootElement.getChildren());
				}
				else{
					EfapiLog.writeLog( "Download Service(processDownload): Answer is invalid." );
					throw new RemoteServiceException(EfapiErrorEnum.DOWNLOAD_FAILED);
				}
			}
			else{
				// A non-numeric error attribute makes Integer.valueOf throw NumberFormatException
				// instead of RemoteServiceException.
				Integer codeError = Integer.valueOf(rootElement.getAttributeValue(PARAMETER_ERROR));
				
				EfapiLog.writeLog( "Download Service(processDownload): Error code value " + codeError );
				throw new RemoteServiceException(EfapiErrorEnum.getError(codeError));
			}
		}
		else{
			EfapiLog.writeLog( "Download Service(processDownload): Answer is empty." );
			throw new RemoteServiceException(EfapiErrorEnum.DOWNLOAD_FAILED);
		}
		
		return filesSaved;
	}
	
	/**
	 * This method saves a file in the directory.
	 * 
	 * @param filename Received file name
	 * @param fileContent File that will be saved.
	 * @return false if the file already exists.
	 * @throws IOException
	 */
	private boolean saveFile(String filename, String fileContent) throws IOException{
		
		// Both paths are canonicalised, so "..", links and absolute parts in the server-supplied
		// name are resolved before the containment check. For example, "../x.xml" resolves outside
		// the directory and is rejected, and so does ".".
		File baseDirectory = new File(directory).getCanonicalFile();
		File file = new File(directory, filename);
		File canonicalFile = file.getCanonicalFile();
		if(canonicalFile.equals(baseDirectory) || !canonicalFile.toPath().startsWith(baseDirectory.toPath()))
		{
			throw new IOException("Invalid file name: " + filename);
		}
		// createNewFile checks and creates in one step, so an existing file is never overwritten.
		// It returns false instead.
		if(!file.createNewFile())
		{
			return false;
		}
		FileUtil.writeBinaryFile(file, StringUtil.toByteArray(fileContent));
		return true;
	}
	
	/**
	 * Saves the files contained in the server response.
	 * 
	 * @param childrenElements File elements of the response.
	 * @return The names of the saved files.
	 * @throws RemoteServiceException 
	 */
	private List<String> saveFilesInDownloadResponse(List<Element> childrenElements) throws RemoteServiceException {
		Iterator<Element> iter;
		List<String> filesSaved = new ArrayList<String>();
		
		LogUtils.put("numberOfFiles", Integer.toString(childrenElements.size()));
		
		if(childrenElements == null || childrenElements.isEmpty())
    	{
			return filesSaved;
    	}
		else
		{
			for (iter = childrenElements.iterator(); iter.hasNext();) {
				String filename = null;
				try {
					Element elem = iter.next();
					// The name is only Base64-decoded, while the content is decoded and then
					// inflated.
					filename = decode(elem.getAttributeValue(PARAMETER_FILENAME));
					String fileContent = unzip(decode(elem.getText()));
					
					// Processing stops at the first existing or unsaved file. Files written before
					// it stay on disk, but the returned list is lost with the exception.
					if(saveFile(filename, fileContent)){
						filesSaved.add(filename);
					}else{
						LogUtils.put("filename", filename);
						EfapiLog.writeLog( "Download Service(saveFiles): File " + filename + " already exists!");
						throw new RemoteServiceException(EfapiErrorEnum.FILE_ALREADY_EXISTS_LOCAL);
					}
		    	}
		    	catch (IOException e){
		    		EfapiLog.writeLog( "Download Service(saveFiles): File " + filename + " could not be saved!");
		    		throw new RemoteServiceException(EfapiErrorEnum.SAVE_LOCAL_FILE_ERROR, e);
				}
			}
		}
		
		return filesSaved;
	}

}
