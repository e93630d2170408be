package Upgrade;

import Constants.CL_Constants;

import java.nio.file.Files;
import java.nio.file.Paths;

public class CL_UpgradeSoftwares implements CL_Constants
{
	/**
	 * The version offered by the last descriptor read.
	 */
	public static String VERSIONUPGRADE = "";

	/**
	 * Reads the version on the first line of the downloaded descriptor into VERSIONUPGRADE and
	 * compares it with VERSION number by number, a missing number counting as 0.
	 * @return true when it is higher; false when not, or when the descriptor can't be read
	 */
	public static boolean versionIsHigher(String _sPath)
	{
		try
		{
			VERSIONUPGRADE = Files.readAllLines(Paths.get(_sPath)).get(0).trim();
			String[] sUpgrade = VERSIONUPGRADE.split("\\.");
			String[] sCurrent = VERSION.split("\\.");
			for (int i = 0; i < Math.max(sUpgrade.length, sCurrent.length); i++)
			{
				int iUpgrade = i < sUpgrade.length ? Integer.parseInt(sUpgrade[i]) : 0;
				int iCurrent = i < sCurrent.length ? Integer.parseInt(sCurrent[i]) : 0;
				if (iUpgrade != iCurrent)
					return iUpgrade > iCurrent;
			}
		}
		catch (Exception e)
		{
		}
		return false;
	}
}
