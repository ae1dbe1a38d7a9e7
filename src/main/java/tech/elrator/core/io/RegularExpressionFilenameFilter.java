/*
 * Filters file names by whether a Regex matches them. The main method lists a directory given as
 * the first argument, with the pattern as the second, matching case-independently, and prints each
 * accepted name.
 */
package tech.elrator.core.io;

import java.io.File;
import java.io.FilenameFilter;

import tech.elrator.core.text.Regex;

public class RegularExpressionFilenameFilter
	implements FilenameFilter
{
	protected Regex _regex = null;
	
	public RegularExpressionFilenameFilter()
	{
		super();
	}
	
	public RegularExpressionFilenameFilter(String regex)
	{
		_regex = new Regex(regex);
	}
	
	public RegularExpressionFilenameFilter(String regex, int mask)
	{
		_regex = new Regex(regex, mask);
	}
	
	public boolean accept(File dir, String filename) 
	{
		// Only the name is matched; the directory argument is ignored.
		return _regex.matches(filename);
	}
	
	public String toString()
	{
		return _regex.toString();
	}
	
	public static void main(String[] args)
	{
		String dirname = args[0];
		String regex   = args[1];
		
		File dir = new File(dirname);
		try
		{
			FilenameFilter filter = new RegularExpressionFilenameFilter(regex, Regex.MATCH_CASEINDEPENDENT);
			String filenames[] = dir.list(filter);
			System.out.println("PROCESSING DIR: "+dir);
			for (int i=0; i<filenames.length; i++)
			{
				String filename = filenames[i];
				System.out.println("ACCEPTED FILE: "+filename);
			}
		}
		catch(Exception e)
		{
			e.printStackTrace();
		}
		
	}

}
