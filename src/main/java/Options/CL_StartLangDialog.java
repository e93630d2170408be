/*
 * Shows a small dialog for picking the program language, listing each language's country name from
 * the language table in a combo box. The current LANG parameter picks the starting entry. Save
 * writes the chosen language's code back to LANG, hides the dialog and starts the application.
 * Closing the window instead ends the program. The combo index is used as the language ID in both
 * directions, so the mapping holds only while the languages are listed in ID order starting at
 * zero.
 */
package Options;

import Application.CL_Application;
import Application.Model.CL_Languages;
import Application.Model.CL_Parameters;
import Application.Model.CL_Translations;

import Bean.CL_BeanLanguage;

import Constants.CL_Constants;

import Util.CL_AWT;

import java.awt.GridLayout;
import java.awt.Toolkit;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.io.Serializable;
import java.util.ArrayList;

import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JDialog;
import javax.swing.JPanel;

public class CL_StartLangDialog extends JDialog implements CL_Constants, ActionListener, Serializable
{
	private static final long serialVersionUID = 4790804931016682934L;

	// Application
	private CL_Application m_application = null;

	// Components
	private JButton					m_btnSave		= null;
	private JComboBox<String>		m_cboLang		= null;

	public CL_StartLangDialog(CL_Application _application)
	{
		setFont(FONT_ARIAL_PLAIN_13);
		setTitle("PSuPro");
		setIconImage(Toolkit.getDefaultToolkit().getImage("Images/splashimage.gif"));

		m_application = _application;

		JPanel pnlC = new JPanel();
		pnlC.setLayout(new GridLayout(1, 2, 3, 3));
		// The label text is translation 41 in the current language, and the button below uses
		// translation 18.
		pnlC.add(CL_AWT.createLabel120(CL_Translations.translateByID(41, CL_Application.m_sLang)));
		m_cboLang = CL_AWT.createCombo120();
		ArrayList<CL_BeanLanguage> al = CL_Languages.selectAll();
		for (int i = 0; i < al.size(); i++)
			m_cboLang.addItem(al.get(i).getCountry());
		pnlC.add(m_cboLang);
		getContentPane().add(pnlC, "Center");

		JPanel pnlS = new JPanel();
		pnlS.add(m_btnSave = CL_AWT.createButton120(this, CL_Translations.translateByID(18, CL_Application.m_sLang)));
		getContentPane().add(pnlS, "South");

		// Must run after the combo is filled, because selecting an index needs the items to be
		// present already.
		restoreParameters();

		addWindowListener(new WindowHandler());
		pack();
		setResizable(false);
		setLocationRelativeTo(null);
		// The dialog is built hidden, so the caller decides when to show it.
		setVisible(false);
	}

	class WindowHandler extends WindowAdapter
	{
		@Override
		public void windowClosing(WindowEvent e)
		{
			// Closing without saving exits the whole program rather than falling back to a default
			// language.
			System.exit(0);
		}
	}

	// Restore Parameters
	private void restoreParameters()
	{
		// Looks up the language whose code matches LANG and selects the combo row equal to its ID.
		m_cboLang.setSelectedIndex(CL_Languages.selectByCode(CL_Parameters.get("LANG")).getID());
	}

	// Update Parameters
	private void updateParameters()
	{
		// Treats the selected row as a language ID and stores that language's code.
		CL_Parameters.set("LANG", CL_Languages.selectByID(m_cboLang.getSelectedIndex()).getCode());
	}

	// Action Performed
	@Override
	public void actionPerformed(ActionEvent e)
	{
		if (e.getSource() == m_btnSave)
		{
			updateParameters();
			// The dialog is hidden before the application starts, so it does not stay on screen
			// behind the main window.
			setVisible(false);
			m_application.start();
		}
	}
}
