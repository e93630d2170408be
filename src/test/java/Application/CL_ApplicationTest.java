/*
 * Drives the start sequence and the main window through the CL_Swing helpers, which find
 * components by type or text, click buttons and answer open message dialogs. Each test starts from
 * CL_Swing.reset(). The tests cover the first start, choosing a language before the licence
 * dialog, the main menu's About and upgrade items, and the About dialog once a registration is
 * stored.
 */
package Application;

import static org.junit.Assert.*;

import Application.Model.CL_Parameters;

import Help.CL_AboutDialog;

import Licence.CL_LicenceDialog;
import Licence.CL_RegistryUser;

import Options.CL_StartLangDialog;

import SplashScreen.CL_SplashScreen;

import Util.CL_Swing;

import java.awt.Window;
import java.util.Arrays;

import javax.swing.JComboBox;
import javax.swing.JOptionPane;

import org.junit.Before;
import org.junit.Test;

public class CL_ApplicationTest
{
	@Before
	public void setUp() throws Exception
	{
		CL_Swing.reset();
	}

	@Test
	public void startShowsSplashThenLanguageDialog() throws Exception
	{
		CL_Application.main(new String[0]);
		// LANG reads as empty after reset, so main() stores EN before copying it into m_sLang.
		assertEquals("EN", CL_Parameters.get("LANG"));
		assertTrue(CL_SplashScreen.imageLoaded);
		// The splash window is still listed among the windows but is not showing, because main()
		// hides and disposes of it once the controller is built.
		assertTrue(Arrays.stream(Window.getWindows()).anyMatch(w -> w instanceof CL_SplashScreen && !w.isShowing()));
		assertNotNull(CL_Swing.showing(CL_StartLangDialog.class));
		// The main window exists at this point but stays hidden until initialize() is called.
		assertFalse(CL_Application.m_controller.isShowing());
	}

	@Test
	public void languageIsStoredPreselectedAndUsed() throws Exception
	{
		CL_Parameters.set("LANG", "EN");
		CL_StartLangDialog dlg = new CL_StartLangDialog(new CL_Application());
		// Index 1 of the combo is expected to be French. Save stores FR and calls start(), and the
		// licence dialog that opens uses French text such as "30 jours".
		CL_Swing.find(dlg, JComboBox.class, null).setSelectedIndex(1);
		CL_Swing.button(dlg, "Save").doClick();
		assertEquals("FR", CL_Parameters.get("LANG"));
		assertEquals("FR", CL_Application.m_sLang);
		assertNotNull(CL_Swing.button(CL_Swing.showing(CL_LicenceDialog.class), "30 jours"));
		// A newly built language dialog preselects the stored language.
		assertEquals("Français", CL_Swing.find(new CL_StartLangDialog(new CL_Application()), JComboBox.class, null).getSelectedItem());
	}

	@Test
	public void mainWindowMenuAboutAndUpgradeCheck() throws Exception
	{
		CL_Controller controller = CL_Application.m_controller = new CL_Controller();
		controller.initialize();
		assertTrue(controller.isShowing());
		// A null answer within 2000 ms means that no dialog appeared.
		assertNull("the silent check stays silent without a newer version", CL_Swing.answer(JOptionPane.OK_OPTION, 2000));

		CL_Swing.async(() -> CL_Swing.button(controller.getJMenuBar(), "About").doClick());
		CL_AboutDialog about = CL_Swing.showing(CL_AboutDialog.class);
		// With no stored registration, Uninstall is disabled and the About texts include the Java
		// home and the working folder.
		assertFalse(CL_Swing.button(about, "Uninstall").isEnabled());
		String sTexts = CL_Swing.texts(about);
		assertTrue(sTexts, sTexts.contains("Unregistered version") && sTexts.contains(System.getProperty("java.home")) && sTexts.contains(System.getProperty("user.dir")));
		CL_Swing.button(about, "Close").doClick();
		assertFalse(about.isShowing());

		CL_Swing.button(controller.getJMenuBar(), "Check for upgrade").doClick();
		assertEquals("There is no newer version.", CL_Swing.answer(JOptionPane.OK_OPTION));
	}

	@Test
	public void aboutShowsStoredUserAndDaysLeft() throws Exception
	{
		// Stores a name with a licence that fails the check. The expected text keeps the name's
		// first and last dash-separated parts joined by *, for example SU05*122099, followed by
		// the trial days left.
		CL_RegistryUser.insertKEYS("SU05-TEST-122099", "NOT-A-LICENCE");
		CL_AboutDialog about = new CL_AboutDialog();
		about.initialize();
		assertTrue(CL_Swing.button(about, "Uninstall").isEnabled());
		String sTexts = CL_Swing.texts(about);
		assertTrue(sTexts, sTexts.matches("(?s).*User: SU05\\*122099.*\\(Time left: [0-9]+ days\\).*"));
	}
}
