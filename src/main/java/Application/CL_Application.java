package Application;

import Application.Model.CL_Parameters;

import Licence.CL_LicenceDialog;

import Options.CL_StartLangDialog;

import SplashScreen.CL_SplashScreen;

import Util.CL_Path;

import javax.swing.ImageIcon;

/**
 * The start: splash screen while the main window is created, then the start-language dialog,
 * whose Save calls start().
 */
public class CL_Application
{
	/**
	 * The current language code.
	 */
	public static String		m_sLang			= null;

	/**
	 * The main window, parent of every message.
	 */
	public static CL_Controller	m_controller	= null;

	public static void main(String[] args)
	{
		if (CL_Parameters.get("LANG").equals(""))
			CL_Parameters.set("LANG", "EN");
		m_sLang = CL_Parameters.get("LANG");

		CL_SplashScreen splash = new CL_SplashScreen();
		CL_SplashScreen.splashImage = new ImageIcon(CL_Path.getDefault() + "Images/splashimage.gif").getImage();
		CL_SplashScreen.imageLoaded = true;
		splash.positionAtCenter(CL_SplashScreen.splashImage.getWidth(null), CL_SplashScreen.splashImage.getHeight(null));
		splash.setVisible(true);

		m_controller = new CL_Controller();

		splash.setVisible(false);
		splash.dispose();

		new CL_StartLangDialog(new CL_Application()).setVisible(true);
	}

	public void start()
	{
		m_sLang = CL_Parameters.get("LANG");
		new CL_LicenceDialog().start();
	}
}
