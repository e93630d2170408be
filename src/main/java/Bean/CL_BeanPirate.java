/*
 * Holds one user name, which is "" until it is set.
 */
package Bean;

public class CL_BeanPirate
{
	private String	m_sUser			= "";

	public String getUser()
	{
		return m_sUser;
	}

	public void setUser(String _sUser)
	{
		m_sUser = _sUser;
	}
}
