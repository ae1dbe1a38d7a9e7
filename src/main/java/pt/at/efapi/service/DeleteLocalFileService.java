/*
 * Deletes one regular file inside a given directory: the directory must exist, the target must be
 * an existing regular file, and each failure is logged and raised as a LocalServiceException.
 */
package pt.at.efapi.service;

import java.io.File;

import pt.at.efapi.enums.EfapiErrorEnum;
import pt.at.efapi.exception.LocalServiceException;
import pt.at.efapi.util.EfapiLog;

/**
 * DeleteLocalFileService class
 * 
 */

public class DeleteLocalFileService {
	
	/**
	 * Constructor
	 */
	public DeleteLocalFileService() {
		//empty
	}
	
			
	/**
	 * Run the DeleteLocalFileService.
	 * 
	 * @throws LocalServiceException
	 */
	public void run(String directory, String filename) throws LocalServiceException {
		
		// Null arguments are treated as a caller error, so they raise an unchecked exception
		// instead of a LocalServiceException.
		if (directory == null || filename == null) {
			throw new IllegalArgumentException("Delete File Service invalid arguments");
		}
		
		// valid directory
		File testDirectory = new File(directory);
		if(!testDirectory.isDirectory()){
			EfapiLog.writeLog( "LocalServiceException: the directory " + directory + " is invalid" );
			throw new LocalServiceException(EfapiErrorEnum.INVALID_DIRECTORY);
		}
		
		
		File file = new File(directory, filename);
		
		
		// A subdirectory with this name fails isFile and is reported as FILE_NOT_EXISTS.
		if (file.exists() && file.isFile()) {
			try {
				// File.delete usually reports failure by returning false rather than throwing, so
				// the result must be checked.
				if(!file.delete()){
					EfapiLog.writeLog("LocalServiceException: the file " + filename + " cannot be deleted");
					throw new LocalServiceException(EfapiErrorEnum.DELETE_LOCAL_FAILED);
				}
			}catch (SecurityException e) {
				throw new LocalServiceException(EfapiErrorEnum.DELETE_LOCAL_FAILED, e);
			}
		}else {
			EfapiLog.writeLog("LocalServiceException: the file " + filename + " is invalid" );
			throw new LocalServiceException(EfapiErrorEnum.FILE_NOT_EXISTS);	
		}
		
	}
}
