package pt.at.efapi.service;

import java.net.MalformedURLException;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;

import org.jdom.Document;
import org.jdom.Element;

import pt.at.efapi.enums.EfapiErrorEnum;
import pt.at.efapi.exception.ConfigFileException;
import pt.at.efapi.exception.RemoteServiceException;
import pt.at.efapi.util.EfapiLog;
import pt.at.efapi.util.LogUtils;

import tech.elrator.core.util.ListUtil;

/**
 * FileDeletionService class
 * 
 * @see RemoteService
 */

public class DeleteFilesService extends RemoteService {
	
	/**
	 * Delete service endpoint
	 */
	private static final String DELETE_ENDPOINT = "/apagarFicheiros";
	
	/**
	 * Number of files parameter name
	 */
	private static final String PARAMETER_NUMBER_OF_FILES= "numberOfFiles";
	
	/**
	 * FileDeletionService operation name
	 */
	private static final String OPERATION_DELETE = "efapiDeleteFiles";
	
	
	/**
	 * Run the fileDeletionService.
	 * @param userDTO Contains the NIF, usercli and password
	 * @param files List of filenames to delete on the remote server
	 * @param filetype The type of the files to delete
	 * @throws RemoteServiceException
	 * @throws ConfigFileException
	 */
	public void run(UserDTO userDTO, List<String> files, String filetype) throws RemoteServiceException, ConfigFileException {
		
		// Checked before any connection is opened, so an empty list never reaches the server and
		// every request carries at least one filename parameter.
		if (userDTO == null || filetype == null || files == null || files.isEmpty() ) {
			throw new IllegalArgumentException("Delete Service Illegal Arguments");
		}
		
		Document remoteDeleteResult;
		
		// Initialise timer.
		long startTime = System.currentTimeMillis();
		
		try {
			// The connection is created by init, so init must run before any parameter is added.
			// addParameter writes to that connection.
			init(new URL(ServiceConfiguration.getServerUrl() + DELETE_ENDPOINT));
			addUserParameters(userDTO);
			addOperationParameters(OPERATION_DELETE);
			// Filenames are numbered from 1. For ["a.xml", "b.xml"] the request gets filename1,
			// filename2 and numberOfFiles=2.
			addParameterFileDeletion(files);
			addFiletypeParameter(filetype);
			
			if(files != null && !files.isEmpty()){
				EfapiLog.infoWriteLog("Requesting server deletion of received files: [ " + ListUtil.toString(files, ", ") + " ].");
			}
		}catch (MalformedURLException e) {
			EfapiLog.writeLog("DeleteRemoteFiles: Error setting the URL");
			throw new RemoteServiceException(EfapiErrorEnum.COMMUNICATION_ERROR, e);
		}
		
		// Send request
		remoteDeleteResult = send();
		
		// Finish timer.
		long endTime = System.currentTimeMillis();
		// The elapsed time covers building the request and the round trip, but not the processing
		// of the response.
		long elapsedTime = endTime - startTime;
				
		// Set log info.
		LogUtils.put("filesToDelete", Integer.toString(files.size()));
		
		
		// Process remote deletion return.
		processRemoteDeletionResponse(remoteDeleteResult);
		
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
		
		EfapiLog.infoWriteLog("Server files deletion successful.");
		
	}

	/**
	 * Process remote deletion response.
	 * 
	 * @param remoteDeletionResponse Response from server.
	 * 
	 * @throws RemoteServiceException
	 */
	private void processRemoteDeletionResponse(Document remoteDeletionResponse) throws RemoteServiceException {
			
		// A null document also covers a body that could not be parsed. A missing error attribute
		// is treated the same as an empty answer.
		if ((remoteDeletionResponse != null) && (remoteDeletionResponse.hasRootElement()) && (remoteDeletionResponse.getRootElement().getAttributeValue(PARAMETER_ERROR) != null)) {
			Element rootElement = remoteDeletionResponse.getRootElement();
			
			if(rootElement.getAttributeValue(PARAMETER_ERROR).equals(NO_ERROR_VALUE)){
				// A successful reply with no child elements is rejected as invalid.
				if((rootElement.getAttribute(PARAMETER_OPERATION) != null && rootElement.getAttributeValue(PARAMETER_OPERATION).equals(OPERATION_DELETE)) && (!rootElement.getChildren().isEmpty())){
					List<String> filesNotDeleted = getNotDeletedFilesInResponseContent(rootElement);
					
					// Set log information.
					LogUtils.put("filesDeleted",Integer.toString(rootElement.getChildren().size()-filesNotDeleted.size()));
					
					if(!filesNotDeleted.isEmpty()){
						EfapiLog.writeLog("DeleteRemoteFiles(processResponse): Some files were not correctly erased in the server.");
						
						// Log information regarding the files which were not deleted.
						String filesNotDeletedString = filesNotDeleted != null ? ListUtil.toString(filesNotDeleted, ", ") : "";
						LogUtils.put("filesNotDeleted", filesNotDeletedString);
						
						// A partial deletion is reported as a failure, even though the other files
						// were removed on the server.
						throw new RemoteServiceException(EfapiErrorEnum.DELETE_REMOTE_FAILED);
					}
				}else{
					EfapiLog.writeLog( "DeleteRemoteFiles(processResponse): Answer was invalid" );
					throw new RemoteServiceException(EfapiErrorEnum.DELETE_REMOTE_FAILED);
				}	
			}else{
				// A non-numeric error attribute makes Integer.valueOf throw NumberFormatException
				// instead of RemoteServiceException.
				Integer codeError = Integer.valueOf(rootElement.getAttributeValue(PARAMETER_ERROR));
				
				EfapiLog.writeLog( "DeleteRemoteFiles(processResponse): Error code has value " + codeError );
				throw new RemoteServiceException(EfapiErrorEnum.getError(codeError));
			}
		}
		else{
			EfapiLog.writeLog( "DeleteRemoteFiles(processResponse): Answer was empty" );
			throw new RemoteServiceException(EfapiErrorEnum.DELETE_REMOTE_FAILED);
		}
		
	}
	
	/**
	 * This method opens every file in the response in order to get what was not correctly deleted in the server.
	 * 
	 * @param rootElement Root element of the server response.
	 * 
	 * @return List of the filenames that were not deleted.
	 */
	@SuppressWarnings("unchecked")
	private List<String> getNotDeletedFilesInResponseContent(Element rootElement){
		// A child counts as not deleted whenever it has an error attribute, whatever its value.
		List<String> details = new ArrayList<>();
		List<Element> children = rootElement.getChildren();
		for (Element elem : children) {
			if(elem.getAttributeValue(PARAMETER_ERROR) != null){
				// The filename attribute is Base64 text, so it is decoded back to the plain name.
				details.add(decode(elem.getAttributeValue(PARAMETER_FILENAME)));
			}
		}
		
		return details;
	}
	
	/**
	 * Add the list of filenames to be deleted and the number of files.
	 * 
	 * @param filesSaved Filenames to delete.
	 */
	private void addParameterFileDeletion(List<String> filesSaved) {
		int numberOfFilesToDelete = filesSaved.size();
		for(int iter = 0; iter < numberOfFilesToDelete; iter++){
			String filename = filesSaved.get(iter);
			String parameterName = PARAMETER_FILENAME + (iter + 1);
			this.addParameter(parameterName, filename);
		}
		// Added after the numbered filenames, so numberOfFiles equals the highest index used.
		this.addParameter(PARAMETER_NUMBER_OF_FILES, Integer.toString(numberOfFilesToDelete));
	}
}
