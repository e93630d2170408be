package Upgrade;

import java.io.InputStream;
import java.net.URL;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.nio.file.StandardCopyOption;

public class CL_HTTPGetFile
{
	/**
	 * Silent download of a file.
	 * @return true when the file is written
	 */
	public static boolean getFile(String address, String localFileName)
	{
		try (InputStream in = new URL(address).openStream())
		{
			Files.copy(in, Paths.get(localFileName), StandardCopyOption.REPLACE_EXISTING);
			return true;
		}
		catch (Exception e)
		{
			return false;
		}
	}
}
