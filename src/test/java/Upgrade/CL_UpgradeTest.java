/*
 * Tests the upgrade check and the downloads against the www folder next to the
 * javax.net.ssl.trustStore file, whose contents the mirror addresses are expected to return byte
 * for byte. Each test first deletes the local test.jar beside PATH_UPGRADE, so earlier runs leave
 * no file behind.
 */
package Upgrade;

import static org.junit.Assert.*;

import Application.CL_Application;
import Application.CL_Controller;
import Application.Model.CL_Parameters;

import Constants.CL_Constants;

import Download.CL_Download;

import Util.CL_Swing;

import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;

import javax.swing.JOptionPane;
import javax.swing.JProgressBar;

import org.junit.Before;
import org.junit.Test;

public class CL_UpgradeTest implements CL_Constants
{
	private static final Path	SERVED		= Paths.get(System.getProperty("javax.net.ssl.trustStore")).resolveSibling("www");
	private static final String	INSTALLER	= "https://mirror1.vendor.example/DOWNLOADS/java_psupro_install.jar";
	private static final String	MISSING		= "https://mirror1.vendor.example/DOWNLOADS/none.jar";
	private final Path			m_local		= Paths.get(PATH_UPGRADE).resolveSibling("test.jar");

	@Before
	public void setUp() throws Exception
	{
		CL_Swing.reset();
		Files.deleteIfExists(m_local);
	}

	@Test
	public void silentCheckOffersAHigherVersion() throws Exception
	{
		Path descriptor = SERVED.resolve("UPGRADE/psupro.txt");
		byte[] served = Files.readAllBytes(descriptor);
		// Serves a descriptor with a much higher version. initialize() starts the silent check,
		// which asks to download and install. Answering No leaves AUTOMATICVERSION unset, while
		// VERSIONUPGRADE keeps the offered version.
		Files.write(descriptor, "2099.0.0\n".getBytes());
		try
		{
			(CL_Application.m_controller = new CL_Controller()).initialize();
			assertEquals("A newer version is available. Download and install it now?", CL_Swing.answer(JOptionPane.NO_OPTION));
			// Gives the check thread time to finish after the answer before its static result is
			// read.
			Thread.sleep(500);
			assertEquals("2099.0.0", CL_UpgradeSoftwares.VERSIONUPGRADE);
			assertEquals("", CL_Parameters.get("AUTOMATICVERSION"));
		}
		finally
		{
			Files.write(descriptor, served);
		}
	}

	@Test
	public void versionIsComparedNumberByNumber() throws Exception
	{
		// A third part of 10 counts as the number ten, not as text, and a trailing .0 part adds
		// nothing because missing parts count as 0.
		for (String sVersion : new String[] { "2026.0.10" })
		{
			Files.write(m_local, (sVersion + "\n").getBytes());
			assertTrue(sVersion, CL_UpgradeSoftwares.versionIsHigher(m_local.toString()));
		}
		for (String sVersion : new String[] { VERSION, "2025.9.9", "2026.0.0.0" })
		{
			Files.write(m_local, (sVersion + "\n").getBytes());
			assertFalse(sVersion, CL_UpgradeSoftwares.versionIsHigher(m_local.toString()));
		}
		Files.delete(m_local);
		// A missing descriptor reads as not higher instead of throwing.
		assertFalse(CL_UpgradeSoftwares.versionIsHigher(m_local.toString()));
	}

	@Test
	public void downloadWithProgressWindow() throws Exception
	{
		CL_Download download = new CL_Download();
		assertTrue(download.getFile(INSTALLER, m_local.toString()));
		assertArrayEquals(Files.readAllBytes(SERVED.resolve("DOWNLOADS/java_psupro_install.jar")), Files.readAllBytes(m_local));
		// A complete download leaves the progress bar at 100, and an address with no file returns
		// false.
		assertEquals(100, CL_Swing.find(download, JProgressBar.class, null).getValue());
		assertFalse(download.getFile(MISSING, m_local.toString()));
	}

	@Test
	public void silentAndProgressDownloadsSayWhetherTheFileCame() throws Exception
	{
		// The silent download and the download with progress both return true when the file is
		// written and false for a missing address.
		assertTrue(CL_HTTPGetFile.getFile(INSTALLER, m_local.toString()));
		assertArrayEquals(Files.readAllBytes(SERVED.resolve("DOWNLOADS/java_psupro_install.jar")), Files.readAllBytes(m_local));
		assertFalse(CL_HTTPGetFile.getFile(MISSING, m_local.toString()));

		Files.delete(m_local);
		assertTrue(CL_HTTPGetFileWithProgress.getFile(INSTALLER, m_local.toString()));
		assertTrue(Files.exists(m_local));
		assertFalse(CL_HTTPGetFileWithProgress.getFile(MISSING, m_local.toString()));
	}
}
