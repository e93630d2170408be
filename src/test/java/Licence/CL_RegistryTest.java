/*
 * Checks the trial counter, the pirate and HTTP marks, licence validation and stored
 * registrations. The tests write the Preferences keys SUKEY, SUYEARKEY, SUOKKEY, SUNAMEKEY and
 * SULICENCEKEY directly in the user root to simulate elapsed days or another machine. m_iDay and
 * m_iYear hold today's day of year and year, read when each test instance is built.
 */
package Licence;

import static org.junit.Assert.*;

import Application.Model.CL_Licences;

import Util.CL_Crypto;
import Util.CL_Swing;

import java.util.Calendar;
import java.util.prefs.Preferences;

import org.junit.Before;
import org.junit.Test;

public class CL_RegistryTest
{
	private final Preferences	m_prefs	= Preferences.userRoot();
	private final int			m_iDay	= Calendar.getInstance().get(Calendar.DAY_OF_YEAR);
	private final int			m_iYear	= Calendar.getInstance().get(Calendar.YEAR);

	@Before
	public void setUp() throws Exception
	{
		CL_Swing.reset();
	}

	@Test
	public void trialCountsThirtyDaysFromTheFirstRun()
	{
		CL_Registry.insertKEYS();
		assertEquals(30, CL_Registry.verifyKEYS());
		// Moving the first day back by 10 leaves 20 days, and calling insertKEYS again does not
		// reset the first day.
		m_prefs.put("SUKEY", String.valueOf(m_iDay - 10));
		CL_Registry.insertKEYS();
		assertEquals("a later start keeps the first day", 20, CL_Registry.verifyKEYS());

		// Across a year change, last year's day m_iDay + 340 lies 25 days back on a 365-day count,
		// which leaves 30 - 25 = 5 days.
		m_prefs.put("SUYEARKEY", String.valueOf(m_iYear - 1));
		m_prefs.put("SUKEY", String.valueOf(m_iDay + 365 - 25));
		assertEquals(5, CL_Registry.verifyKEYS());
	}

	@Test
	public void expiredTrialIsBlockedForGood()
	{
		CL_Registry.insertKEYS();
		// After 30 elapsed days the result is 0 and SUOKKEY holds BLOCK, so moving the first day
		// back to today still gives 0.
		m_prefs.put("SUKEY", String.valueOf(m_iDay - 30));
		assertEquals(0, CL_Registry.verifyKEYS());
		assertEquals("BLOCK", m_prefs.get("SUOKKEY", ""));
		m_prefs.put("SUKEY", String.valueOf(m_iDay));
		assertEquals(0, CL_Registry.verifyKEYS());
	}

	@Test
	public void pirateAndHttpMarks()
	{
		assertFalse(CL_Registry.isPirate());
		CL_Registry.blockPirate();
		assertTrue(CL_Registry.isPirate());
		CL_Registry.unblockPirate();
		assertFalse(CL_Registry.isPirate());

		assertFalse(CL_Registry.isBlockHTTP());
		CL_Registry.blockHTTP();
		assertTrue(CL_Registry.isBlockHTTP());
		CL_Registry.unblockHTTP();
		assertFalse(CL_Registry.isBlockHTTP());
	}

	@Test
	public void controlLicenceRefusesAShortNameAndAWrongCode()
	{
		// A name too short for the expected form is refused, and so is a wrong code; neither
		// refusal sets the pirate mark.
		assertFalse(CL_Licence.controlLicence(null, "SU05-SHORT", "ABC"));
		assertFalse(CL_Licence.controlLicence(null, "SU05-TEST-USER-122099", "NOT-A-LICENCE"));
		assertFalse(CL_Registry.isPirate());
	}

	@Test
	public void storedRegistrationIsCheckedAgainAndReadOnlyOnThisMachine()
	{
		CL_RegistryUser.insertKEYS("SU05-TEST-USER-122099", "NOT-A-LICENCE");
		assertEquals("SU05-TEST-USER-122099", CL_RegistryUser.getName());
		assertEquals("NOT-A-LICENCE", CL_RegistryUser.getLicence());
		assertEquals("SU05-TEST-USER-122099", CL_Crypto.decr(CL_Licences.get("CRYPTO_A"), 24));
		assertFalse(CL_RegistryUser.verifyKEYS());
		assertFalse(CL_RegistryUser.isLicenceOK);

		// Values scrambled with shifts 24 and 22 and a host suffix other than this machine's read
		// back as "", so a registration from another machine is ignored.
		m_prefs.put("SUNAMEKEY", CL_Crypto.cr("SU05-TEST-USER-122099*OTHER-MACHINE", 24));
		m_prefs.put("SULICENCEKEY", CL_Crypto.cr("NOT-A-LICENCE*OTHER-MACHINE", 22));
		assertEquals("", CL_RegistryUser.getName());
		assertEquals("", CL_RegistryUser.getLicence());

		CL_RegistryUser.insertKEYS("SU05-TEST-USER-122099", "NOT-A-LICENCE");
		// resetKEYS clears the stored name and also empties the licence file's CRYPTO_A.
		CL_RegistryUser.resetKEYS();
		assertEquals("", CL_RegistryUser.getName());
		assertEquals("", CL_Licences.get("CRYPTO_A"));
	}
}
