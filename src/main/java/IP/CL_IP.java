package IP;

import Constants.CL_Constants;

import Licence.CL_RegistryUser;

import java.io.InputStream;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Client of the vendor's activation server. The server answers its installation count and maximum
 * between DDD markers, e.g. DDD3/5DDD; 9999 is its refusal. An unreachable server or an unreadable
 * answer gives 999999.
 */
public class CL_IP implements CL_Constants
{
	private static int	m_iCount	= 999999;
	private static int	m_iMax		= 999999;

	public static void install(String _sName, String _sLicence)
	{
		ask("INSTALL", _sName, _sLicence);
	}

	/**
	 * Asks the server to release this machine.
	 * @return the count it answers
	 */
	public static int uninstall(String _sName, String _sLicence)
	{
		ask("UNINSTALL", _sName, _sLicence);
		return m_iCount;
	}

	public static int getCount()
	{
		return m_iCount;
	}

	public static int getMax()
	{
		return m_iMax;
	}

	private static void ask(String _sAction, String _sName, String _sLicence)
	{
		m_iCount = 999999;
		m_iMax = 999999;
		try (InputStream in = new URL(URL_INSTALL + "ac=" + _sAction + "&us=" + encode(_sName) + "&li=" + encode(_sLicence) + "&pc=" + encode(CL_RegistryUser.getLocalHostName())).openStream())
		{
			Matcher m = Pattern.compile("DDD([0-9]+)/([0-9]+)DDD").matcher(new String(in.readAllBytes(), StandardCharsets.UTF_8));
			if (m.find())
			{
				m_iCount = Integer.parseInt(m.group(1));
				m_iMax = Integer.parseInt(m.group(2));
			}
		}
		catch (Exception e)
		{
		}
	}

	private static String encode(String _sValue)
	{
		return URLEncoder.encode(_sValue, StandardCharsets.UTF_8);
	}
}
