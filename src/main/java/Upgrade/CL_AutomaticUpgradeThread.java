/*
 * Background check for a newer release. It fetches a version file to PATH_UPGRADE and asks the
 * user whether to upgrade. If the user agrees, it downloads the Windows installer or the Java
 * installer jar, depending on the OS name. It then opens the installer, records the target version
 * and exits so the installer can replace the program. The thread starts itself in the constructor,
 * after the field initialisers have built the server URLs and local paths. If the installer cannot
 * be opened, its local path is shown instead.
 */
package Upgrade;

import Application.CL_Application;
import Application.Model.CL_Parameters;
import Application.Model.CL_Translations;

import Constants.CL_Constants;

import Util.CL_AWT;
import Util.CL_OptionPane;
import Util.CL_Path;
import Util.CL_Servers;

import java.awt.Desktop;
import java.io.File;
import java.io.IOException;

import javax.swing.JOptionPane;

public class CL_AutomaticUpgradeThread extends Thread implements CL_Constants
{
	/**
	 * When true, the run stays silent if no newer version exists, and only the manual check
	 * reports it.
	 */
	boolean isAutomatic = false;

	// URLs
	String URL_AUTO_UPGRADE_WIN = "https://" + CL_Servers.getRandomServer() + "/DOWNLOADS/" + SOFTWARE.toLowerCase() + "_win32_setup.exe";
	String PATH_AUTO_UPGRADE_WIN = CL_Path.getDefault() + "Upgrade/" + SOFTWARE.toLowerCase() + "_win32_setup.exe";

	// URLs
	String URL_AUTO_UPGRADE_OTHER = "https://" + CL_Servers.getRandomServer() + "/DOWNLOADS/java_" + SOFTWARE.toLowerCase() + "_install.jar";
	String PATH_AUTO_UPGRADE_OTHER = CL_Path.getDefault() + "Upgrade/java_" + SOFTWARE.toLowerCase() + "_install.jar";

	// Constructor
	public CL_AutomaticUpgradeThread(boolean _isAutomatic)
	{
		isAutomatic = _isAutomatic;
		// Callers only construct the object; the check begins at once on this new thread.
		start();
	}

	// run
	@Override
	public void run()
	{
		// If the version file cannot be fetched, nothing is shown in either mode.
		if (CL_HTTPGetFile.getFile("https://www.vendor.example/UPGRADE/psupro.txt", PATH_UPGRADE))
		{
			if (CL_UpgradeSoftwares.versionIsHigher(PATH_UPGRADE))
			{
				int n = CL_OptionPane.showConfirmDialog(CL_Application.m_controller, CL_AWT.createLabel(CL_Translations.translateByID(52, CL_Application.m_sLang)), "PSuPro " + CL_UpgradeSoftwares.VERSIONUPGRADE, JOptionPane.YES_NO_OPTION);
				if (n == JOptionPane.YES_OPTION)
				{
					// Windows
					if (System.getProperty("os.name").toLowerCase().contains("win"))
					{
						if (CL_HTTPGetFileWithProgress.getFile(URL_AUTO_UPGRADE_WIN, PATH_AUTO_UPGRADE_WIN))
						{
							try
							{
								if (Desktop.getDesktop().isSupported(Desktop.Action.OPEN))
									try
									{
										Desktop.getDesktop().open(new File(PATH_AUTO_UPGRADE_WIN));
										// The target version is saved only after the installer
										// opened, just before the program exits.
										CL_Parameters.set("AUTOMATICVERSION", CL_UpgradeSoftwares.VERSIONUPGRADE);
										System.exit(0);
									}
									catch (IOException e1)
									{
										// Failing to open, or an unsupported OPEN action, falls
										// through to the error dialog showing the installer path.
										e1.printStackTrace();
									}
							}
							catch (Exception e)
							{
							}
							// The installer could not be opened: show where it lies
							CL_OptionPane.showMessageDialog(CL_Application.m_controller, CL_AWT.createLabel(PATH_AUTO_UPGRADE_WIN), "PSuPro", JOptionPane.ERROR_MESSAGE);
						}
					}
					else
					{
						// Other 
						if (CL_HTTPGetFileWithProgress.getFile(URL_AUTO_UPGRADE_OTHER, PATH_AUTO_UPGRADE_OTHER))
						{
							try
							{
								if (Desktop.getDesktop().isSupported(Desktop.Action.OPEN))
									try
									{
										Desktop.getDesktop().open(new File(PATH_AUTO_UPGRADE_OTHER));
										CL_Parameters.set("AUTOMATICVERSION", CL_UpgradeSoftwares.VERSIONUPGRADE);
										System.exit(0);
									}
									catch (IOException e1)
									{
										e1.printStackTrace();
									}
							}
							catch (Exception e)
							{
							}
							// The installer could not be opened: show where it lies
							CL_OptionPane.showMessageDialog(CL_Application.m_controller, CL_AWT.createLabel(PATH_AUTO_UPGRADE_OTHER), "PSuPro", JOptionPane.ERROR_MESSAGE);
						}
					}					
				}
			}
			else
			{
				// Translation 53 tells the user there is no newer version, but only for a manual
				// check.
				if (!isAutomatic)
					CL_OptionPane.showMessageDialog(CL_Application.m_controller, CL_AWT.createLabel(CL_Translations.translateByID(53, CL_Application.m_sLang)), "PSuPro", JOptionPane.ERROR_MESSAGE);
			}
		}
	}
}
