/*
 * Checks the model classes against real files in the program folder: the pirates list, the
 * translations, and the settings and licence files. A test that overwrites a file saves its bytes
 * first and writes them back in finally, so a failing assertion does not leave the file changed.
 */
package Application.Model;

import static org.junit.Assert.*;

import Bean.CL_BeanPirate;

import Util.CL_Path;
import Util.CL_Swing;

import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.ArrayList;

import javax.swing.JOptionPane;

import org.junit.Before;
import org.junit.Test;

public class CL_ModelTest
{
	@Before
	public void setUp() throws Exception
	{
		CL_Swing.reset();
	}

	@Test
	public void pirateListHasOneBeanPerRecord() throws Exception
	{
		Path file = Paths.get(CL_Path.getDefault(), "XML/CONFIGURATIONS.XML");
		byte[] shipped = Files.readAllBytes(file);
		try
		{
			// The file has three records: the first and third carry a scrambled CFG_USER, and the
			// second has none, so its bean keeps "".
			Files.write(file, ("<CONFIGURATIONS><RECORD><CFG_USER>YZ[</CFG_USER></RECORD><RECORD><CFG_ID>2</CFG_ID></RECORD>"
					+ "<RECORD><CFG_USER>Z[\\!</CFG_USER></RECORD></CONFIGURATIONS>").getBytes());
			ArrayList<CL_BeanPirate> al = CL_Pirates.selectAll();
			assertEquals(3, al.size());
			assertEquals("ABC", al.get(0).getUser());
			assertEquals("", al.get(1).getUser());
			assertEquals("BCDh", al.get(2).getUser());

			// With the file deleted, selectAll shows an error ending in the file name. It runs on
			// another thread because the dialog blocks until it is answered, and the returned list
			// is empty.
			Files.delete(file);
			ArrayList<CL_BeanPirate>[] missing = new ArrayList[1];
			Thread t = CL_Swing.async(() -> missing[0] = CL_Pirates.selectAll());
			assertTrue(CL_Swing.answer(JOptionPane.OK_OPTION).endsWith("[CONFIGURATIONS.XML]"));
			t.join();
			assertTrue(missing[0].isEmpty());
		}
		finally
		{
			Files.write(file, shipped);
		}
	}

	@Test
	public void translationsByIndexAndLanguage() throws Exception
	{
		assertEquals("There is no newer version.", CL_Translations.translateByID(53, "EN"));
		assertEquals("Il n'y a pas de nouvelle version.", CL_Translations.translateByID(53, "FR"));
		// An ID with no entry in the language file yields null.
		assertNull(CL_Translations.translateByID(2, "EN"));

		String[] sText = { "" };
		// An unknown language code looks for TRANSLATIONS_XX.XML, reports that the read failed,
		// and returns null.
		Thread t = CL_Swing.async(() -> sText[0] = CL_Translations.translateByID(9, "XX"));
		assertTrue(CL_Swing.answer(JOptionPane.OK_OPTION).endsWith("[TRANSLATIONS_XX.XML]"));
		t.join();
		assertNull(sText[0]);
	}

	@Test
	public void settingsAndLicenceFileKeepTheirValues()
	{
		// Expects reset to have left LANG unset, so it reads as "".
		assertEquals("", CL_Parameters.get("LANG"));
		CL_Parameters.set("LANG", "FR");
		CL_Parameters.set("TRYS", "true");
		assertEquals("FR", CL_Parameters.get("LANG"));
		assertEquals("true", CL_Parameters.get("TRYS"));

		assertEquals("", CL_Licences.get("CRYPTO_A"));
		// A non-ASCII character and markup characters come back unchanged after an XML store and
		// load.
		CL_Licences.set("CRYPTO_A", "a\u0092<b>");
		CL_Licences.set("CRYPTO_B", "b");
		assertEquals("a\u0092<b>", CL_Licences.get("CRYPTO_A"));
		assertEquals("b", CL_Licences.get("CRYPTO_B"));
	}
}
