/*
 * Holds one language record's ID, code, country and encoding through plain getters and setters;
 * fields that are never set stay 0 or "" instead of null.
 */
package Bean;

public class CL_BeanLanguage
{
	private int		m_iID			= 0;
	private String	m_sCode			= "";
	private String	m_sCountry		= "";
	private String	m_sEncoding		= "";

	public int getID()
	{
		return m_iID;
	}

	public void setID(int _iID)
	{
		m_iID = _iID;
	}

	public String getCode()
	{
		return m_sCode;
	}

	public void setCode(String _sCode)
	{
		m_sCode = _sCode;
	}

	public String getCountry()
	{
		return m_sCountry;
	}

	public void setCountry(String _sCountry)
	{
		m_sCountry = _sCountry;
	}

	public String getEncoding()
	{
		return m_sEncoding;
	}

	public void setEncoding(String _sEncoding)
	{
		m_sEncoding = _sEncoding;
	}
}
