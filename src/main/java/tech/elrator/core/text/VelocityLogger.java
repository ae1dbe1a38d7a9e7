/*
 * Sends Velocity's log messages to the project Logger, tagged with context VELOCITY. setDebug sets
 * the logger level. It also decides whether Velocity debug and info messages are forwarded as
 * debug. Warnings and errors are always forwarded.
 */
package tech.elrator.core.text;

import org.apache.velocity.runtime.RuntimeServices;
import org.apache.velocity.runtime.log.LogSystem;

import tech.elrator.core.logger.Level;
import tech.elrator.core.logger.Logger;

class VelocityLogger implements LogSystem {

	protected boolean _isOnDebug = false;
	protected Logger _logger;
	
	public VelocityLogger() {
		_logger = Logger.getDefault().getWrapper();
		_logger.push("context", "VELOCITY");
	}
	
	public void setDebug(boolean isOnDebug) {
		_isOnDebug = isOnDebug;
		if (isOnDebug) {
			_logger.setLevel(Level.DEBUG);
		} else {
			_logger.setLevel(Level.INFO);
		}
	}
	
	public void init(RuntimeServices rs) throws Exception {
		//NOOP
	}

	public void logVelocityMessage(int level, String message) {
		// levels: 0 debug, 1 info, 2 warning, 3 error
		if (_isOnDebug) {
			// Debug and info messages are forwarded only in debug mode, and both are logged at
			// debug level.
			if (level <= INFO_ID) {
				_logger.debug(message);
			}
		}
		if (level == WARN_ID) {
			_logger.warning(message);
		}
		if (level == ERROR_ID) {
			_logger.error(message);
		}
	}
	
}
