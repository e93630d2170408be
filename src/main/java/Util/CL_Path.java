package Util;

import java.io.File;

/**
 * The program's folder: XML/, Images/ and Upgrade/ are read and written there.
 */
public class CL_Path
{
	public static String getDefault()
	{
		return System.getProperty("user.dir") + File.separator;
	}
}
