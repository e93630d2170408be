/*
 * Reads and writes single keys of XML/LICENCE.XML through CL_Parameters' file-level load and set.
 * Each set rewrites the whole file, and a missing key reads as "".
 */
package Application.Model;

import Util.CL_Path;

/**
 * The licence file XML/LICENCE.XML (CRYPTO_A, CRYPTO_B, CRYPTO_C).
 */
public class CL_Licences
{
	private static String XMLFILE = CL_Path.getDefault() + "XML/LICENCE.XML";

	public static String get(String _sKey)
	{
		return CL_Parameters.load(XMLFILE).getProperty(_sKey, "");
	}

	public static void set(String _sKey, String _sValue)
	{
		CL_Parameters.set(XMLFILE, _sKey, _sValue);
	}
}
