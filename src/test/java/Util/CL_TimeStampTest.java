/*
 * Tests licence timing and activation: the days left for dated keys, the expiry of a stored key,
 * and the counts the activation calls report when the server refuses or cannot be trusted. Each
 * test first calls CL_Swing.reset, so no stored preferences, settings or licence file carry over.
 * The last test swaps the default HTTPS socket factory and restores it in finally.
 */
package Util;

import static org.junit.Assert.*;

import IP.CL_IP;

import Licence.CL_RegistryUser;

import java.time.LocalDate;
import java.time.format.DateTimeFormatter;

import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLSocketFactory;

import org.junit.Before;
import org.junit.Test;

public class CL_TimeStampTest
{
	private final LocalDate m_today = LocalDate.now();

	@Before
	public void setUp() throws Exception
	{
		CL_Swing.reset();
	}

	private static String month(LocalDate _date)
	{
		// Keys carry their month as MMyyyy; March 2025 becomes "032025".
		return _date.format(DateTimeFormatter.ofPattern("MMyyyy"));
	}

	@Test
	public void daysLeftOfDatedAndPerpetualLicences()
	{
		LocalDate end = m_today.plusYears(1).withDayOfMonth(1);
		// Today as day 100 and next year's end as day 91 give 365 + 91 - 100 = 356 days.
		assertEquals(365 + end.getDayOfYear() - m_today.getDayOfYear(), CL_TimeStamp.getTimeLeft("SU05-X-" + month(end)));

		LocalDate start = m_today.minusYears(2).withDayOfMonth(1);
		int iLeft = CL_TimeStamp.getTimeLeft("SUEN-X-" + month(start));
		assertTrue(iLeft > 0 && iLeft <= 365);
		// The days left must differ from the start-to-today span by a multiple of 365.
		assertEquals(0, (start.getDayOfYear() - m_today.getDayOfYear() - iLeft) % 365);
		assertEquals(0, CL_TimeStamp.getTimeLeft(""));
	}

	@Test
	public void licenceExpiresOnceItsDateHasPassed()
	{
		CL_RegistryUser.insertKEYS("SU05-X-" + month(m_today.minusMonths(1)), "NOT-A-LICENCE");
		assertTrue(CL_TimeStamp.isLicenceExpired());
		CL_RegistryUser.insertKEYS("SU05-X-" + month(m_today.plusMonths(1)), "NOT-A-LICENCE");
		assertFalse(CL_TimeStamp.isLicenceExpired());
		// A SUGR key is expected to stay valid even though its month has passed.
		CL_RegistryUser.insertKEYS("SUGR-X-" + month(m_today.minusMonths(1)), "NOT-A-LICENCE");
		assertFalse(CL_TimeStamp.isLicenceExpired());
	}

	@Test
	public void activationServerRefusesAndUnreachableGives999999() throws Exception
	{
		CL_IP.install("SU05-TEST-USER-122099", "NOT-A-LICENCE");
		assertEquals(9999, CL_IP.getCount());
		assertEquals(9999, CL_IP.getMax());
		assertEquals(9999, CL_IP.uninstall("SU05-TEST-USER-122099", "NOT-A-LICENCE"));

		SSLSocketFactory trusted = HttpsURLConnection.getDefaultSSLSocketFactory();
		SSLContext untrusted = SSLContext.getInstance("TLS");
		untrusted.init(null, new javax.net.ssl.TrustManager[0], null);
		// An SSL context with no trust managers accepts no server certificate, so the connection
		// fails and 999999 is expected.
		HttpsURLConnection.setDefaultSSLSocketFactory(untrusted.getSocketFactory());
		try
		{
			CL_IP.install("SU05-TEST-USER-122099", "NOT-A-LICENCE");
			assertEquals(999999, CL_IP.getCount());
			assertEquals(999999, CL_IP.getMax());
		}
		finally
		{
			// Restoring the factory keeps later tests on normal certificate checks.
			HttpsURLConnection.setDefaultSSLSocketFactory(trusted);
		}
	}
}
