package Application.Model;

import Constants.CL_Constants;

import Util.CL_OptionPane;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.Properties;

import javax.swing.JOptionPane;

/**
 * The program's settings (LANG, TRYS, BASE, AUTOMATICVERSION), kept in PATH_CFG.
 */
public class CL_Parameters implements CL_Constants
{
	public static String get(String _sKey)
	{
		return load(PATH_CFG).getProperty(_sKey, "");
	}

	public static void set(String _sKey, String _sValue)
	{
		set(PATH_CFG, _sKey, _sValue);
	}

	/**
	 * Reads a properties file, in its XML form when the name ends in .XML; a missing or unreadable
	 * file reads as empty.
	 */
	static Properties load(String _sFile)
	{
		Properties prop = new Properties();
		try (FileInputStream fis = new FileInputStream(_sFile))
		{
			if (_sFile.endsWith(".XML"))
				prop.loadFromXML(fis);
			else
				prop.load(fis);
		}
		catch (IOException e)
		{
		}
		return prop;
	}

	/**
	 * Sets one value and writes the file at once.
	 */
	static void set(String _sFile, String _sKey, String _sValue)
	{
		Properties prop = load(_sFile);
		prop.setProperty(_sKey, _sValue);
		try (FileOutputStream fos = new FileOutputStream(_sFile))
		{
			if (_sFile.endsWith(".XML"))
				prop.storeToXML(fos, SOFTWARE);
			else
				prop.store(fos, SOFTWARE);
		}
		catch (IOException e)
		{
			CL_OptionPane.showMessageDialog(null, e.getMessage() + " [" + new File(_sFile).getName() + "]", SOFTWARE, JOptionPane.ERROR_MESSAGE);
		}
	}
}
