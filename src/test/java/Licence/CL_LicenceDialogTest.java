/*
 * Exercises the licence dialog, with a new hidden main window built before each test. It covers
 * the 30-day demo button, Save with an empty or mismatched field, a start while the pirate mark is
 * set, and a start with a stored licence that fails the check.
 */
package Licence;

import static org.junit.Assert.*;

import Application.CL_Application;
import Application.CL_Controller;
import Application.Model.CL_Licences;

import Util.CL_Crypto;
import Util.CL_Swing;

import java.awt.Window;
import java.util.Arrays;

import javax.swing.JDialog;
import javax.swing.JOptionPane;
import javax.swing.JTextField;

import org.junit.Before;
import org.junit.Test;

public class CL_LicenceDialogTest
{
	@Before
	public void setUp() throws Exception
	{
		CL_Swing.reset();
		CL_Application.m_controller = new CL_Controller();
	}

	@Test
	public void demoShowsDaysLeftAndOpensTheMainWindow() throws Exception
	{
		CL_LicenceDialog dlg = new CL_LicenceDialog();
		// The demo button closes the dialog and shows the main window.
		CL_Swing.button(dlg, "30 days").doClick();
		assertTrue(CL_Application.m_controller.isShowing());
		assertFalse(dlg.isShowing());
	}

	@Test
	public void saveIgnoresAnEmptyFieldAndRefusesAWrongPair() throws Exception
	{
		CL_LicenceDialog dlg = new CL_LicenceDialog();
		JTextField txtUser = CL_Swing.find(dlg, JTextField.class, null);
		txtUser.setText("SU05-TEST-USER-122099");
		CL_Swing.button(dlg, "Save").doClick();
		// With only the name filled in, Save shows no message within 1000 ms.
		assertNull(CL_Swing.answer(JOptionPane.OK_OPTION, 1000));

		((JTextField) txtUser.getParent().getComponent(3)).setText("NOT-A-LICENCE");
		// The licence field is reached as the fourth component of the name field's parent. Save
		// runs on another thread because the mismatch message blocks until it is answered, and a
		// wrong pair does not set the pirate mark.
		CL_Swing.async(() -> CL_Swing.button(dlg, "Save").doClick());
		assertEquals("This name and licence code don't match.", CL_Swing.answer(JOptionPane.OK_OPTION));
		assertFalse(CL_Registry.isPirate());
	}

	@Test
	public void pirateMarkedStartShowsTheLicenceDialog() throws Exception
	{
		CL_Registry.blockPirate();
		CL_LicenceDialog dlg = new CL_LicenceDialog();
		dlg.start();
		assertTrue(dlg.isShowing());
		assertFalse(CL_Application.m_controller.isShowing());
	}

	@Test
	public void invalidLicenceFileShowsNotOkThenTheLicenceDialog() throws Exception
	{
		// Writes a licence file with the name, licence and host scrambled by shifts 24, 23 and 29.
		// start() then finds the pair invalid, shows a dialog titled LICENCE.XML and keeps the
		// licence dialog open, with no registered name left.
		CL_Licences.set("CRYPTO_A", CL_Crypto.cr("SU05-TEST-USER-122099", 24));
		CL_Licences.set("CRYPTO_B", CL_Crypto.cr("NOT-A-LICENCE", 23));
		CL_Licences.set("CRYPTO_C", CL_Crypto.cr(CL_RegistryUser.getLocalHostName(), 29));
		CL_LicenceDialog dlg = new CL_LicenceDialog();
		dlg.start();
		assertFalse(CL_RegistryUser.isLicenceOK);
		assertTrue(Arrays.stream(Window.getWindows()).anyMatch(w -> w instanceof JDialog && "LICENCE.XML".equals(((JDialog) w).getTitle())));
		assertTrue(dlg.isShowing());
		assertEquals("", CL_RegistryUser.getName());
	}
}
