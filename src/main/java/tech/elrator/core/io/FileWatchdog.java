/*
 * Runs as a daemon thread that polls a file or directory every _delay milliseconds and calls
 * doOnChange for each regular file whose modification time is newer than the last recorded one.
 * For a directory, its files are checked in comparator order if one is set, and _lastModif becomes
 * the newest time seen. A missing path is logged once until a change is detected again.
 * interrupt() sets _stopped, which ends the polling loop.
 */
package tech.elrator.core.io;

import java.io.File;
import java.util.Arrays;
import java.util.Comparator;

import tech.elrator.core.logger.Logger;
import tech.elrator.core.util.ClassUtil;

public abstract class FileWatchdog extends Thread {

	public static final long DEFAULT_DELAY = 60000; //milisegundos
	protected long _delay = DEFAULT_DELAY;
	protected File _file;
	protected Comparator _comparator = null;
	
	long _lastModif = 0l;
	boolean _warnedAlready = false;
	boolean _stopped = false;

	protected FileWatchdog(File file)
	{
		this(file, false);		
	}

	/**
	 * The comparator is set only after this(file) returns, so no check happens here; the
	 * four-argument constructor sets it before checking.
	 */
	protected FileWatchdog(File file, Comparator comparator)
	{
		this(file);
		_comparator = comparator;
	}

	protected FileWatchdog(File file, boolean checkAndConfigureRightNow)
	{
		_file = file;

		setDaemon(true);
		if (checkAndConfigureRightNow) {
			checkAndConfigure();
		}
	}

	protected FileWatchdog(File file, Comparator comparator, boolean checkAndConfigureRightNow)
	{
		this(file, comparator);
		if (checkAndConfigureRightNow) {
			checkAndConfigure();
		}
	}

	/**
	 * Set the delay to observe between each check of the file changes.
	 */
	public 
	void setDelay(long delay) {
		_delay = delay;
	}

	protected abstract void doOnChange(File file);

	protected void checkAndConfigure()
	{
		if (_file.exists()) {
			if (!_file.isDirectory()) {
				_lastModif = check(_file);
			} else {
				File[] files = _file.listFiles();
				if (_comparator != null) {
					Arrays.sort(files, _comparator);
				}
				// Each file is compared with the previous pass's _lastModif, not the running
				// maximum, so all files newer than that pass fire; for example last 100 and files
				// at 150 and 120 both fire, and the new value is 150.
				long maxLastModif = _lastModif;
				for (int i=0; i<files.length; i++) {
					File file = files[i];

					if (!file.isFile()) {
						continue;
					}
					long thisLastModif = check(file);
					if (thisLastModif > maxLastModif) {
						maxLastModif = thisLastModif;
					}
				}
				_lastModif = maxLastModif;
			}
		} else {
			if(!_warnedAlready) {
				Logger.getDefault().debug("["+_file.getPath() + "] does not exist.");
				_warnedAlready = true;
			}
		}
	}
	
	/**
	 * Calls doOnChange if the file was modified after the last check,
	 * and returns its last modification time.
	 */
	private long check(File file) {
		long modified = file.lastModified();
		if (modified > _lastModif) {
			doOnChange(file);
			// Clears the warning flag so a later disappearance of the path is logged again.
			_warnedAlready = false;
		}
		return modified;
	}

	public 
	void run() {
		while(!_stopped) {
			try {
				Thread.sleep(_delay);
			} catch(InterruptedException e) {
				// An interrupt only logs here; the loop then runs one more check and stops because
				// interrupt() has already set _stopped.
				Logger.getDefault().error(ClassUtil.getClassName(getClass()) + " throwing InterruptedException", e);
			}
			checkAndConfigure();
		}
	}

	public 
	void interrupt() {
		_stopped = true;
		super.interrupt();
	}

	/**
	 * Orders files by modification time, oldest first, so a directory's changes are handled in
	 * that order.
	 */
	public static Comparator COMPARADOR_LAST_MODIFIED_TIME = new Comparator()
	{
		public int compare(Object o1, Object o2)
		{
			if (!(o1 instanceof File) && !(o2 instanceof File)) {
					throw new IllegalArgumentException("Object is not of type File!");
			}
			return Long.compare(((File)o1).lastModified(), ((File)o2).lastModified());
		}
	};

	public static Comparator COMPARADOR_NOME_FICHEIRO = new Comparator()
	{
		public int compare(Object o1, Object o2)
		{
			if (!(o1 instanceof File) && !(o2 instanceof File)) {
				throw new IllegalArgumentException("Object is not of type File!");
			}
			return ((File)o1).compareTo((File)o2);
		}
	};

}
