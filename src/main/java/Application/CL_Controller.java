/*
 * Builds the main window with one "?" menu holding an About item and an upgrade item, whose texts
 * stay empty until initialize() fills them from translations 9 and 61 in CL_Application.m_sLang.
 * initialize() also shows the window and starts an upgrade check with true. The upgrade item
 * starts a check with false, and actionPerformed tells the two items apart by comparing the event
 * source. CL_Application builds this window before the language dialog, so initialize() has to run
 * after m_sLang holds the chosen language.
 */
package Application;

import Application.Model.CL_Translations;

import Constants.CL_Constants;

import Help.CL_AboutDialog;

import Upgrade.CL_AutomaticUpgradeThread;

import Util.CL_Path;

import java.awt.Toolkit;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JFrame;
import javax.swing.JMenu;
import javax.swing.JMenuBar;
import javax.swing.JMenuItem;

/**
 * The main window. Its menu texts are set by initialize(), once the language is chosen.
 */
public class CL_Controller extends JFrame implements ActionListener, CL_Constants
{
	private static final long serialVersionUID = 1L;

	private JMenuItem			m_miAbout		= null;
	private JMenuItem			m_miUpgrade		= null;

	public CL_Controller()
	{
		setFont(FONT_ARIAL_PLAIN_13);
		setTitle(SOFTWARE);
		setIconImage(Toolkit.getDefaultToolkit().getImage(CL_Path.getDefault() + "Images/splashimage.gif"));
		setDefaultCloseOperation(JFrame.EXIT_ON_CLOSE);

		// The items are created without text, so the labels depend entirely on initialize() being
		// called.
		JMenu menu = new JMenu("?");
		menu.add(m_miAbout = new JMenuItem());
		menu.add(m_miUpgrade = new JMenuItem());
		m_miAbout.addActionListener(this);
		m_miUpgrade.addActionListener(this);
		JMenuBar menuBar = new JMenuBar();
		menuBar.add(menu);
		setJMenuBar(menuBar);

		setSize(800, 600);
		setLocationRelativeTo(null);
	}

	public void initialize()
	{
		m_miAbout.setText(CL_Translations.translateByID(9, CL_Application.m_sLang));
		m_miUpgrade.setText(CL_Translations.translateByID(61, CL_Application.m_sLang));
		setVisible(true);
		// The tests expect this check (true) to show nothing when there is no newer version, while
		// the menu's check (false) reports that case.
		new CL_AutomaticUpgradeThread(true);
	}

	@Override
	public void actionPerformed(ActionEvent e)
	{
		if (e.getSource() == m_miAbout)
		{
			CL_AboutDialog aboutDlg = new CL_AboutDialog();
			aboutDlg.initialize();
			aboutDlg.setVisible(true);
		}
		else if (e.getSource() == m_miUpgrade)
		{
			new CL_AutomaticUpgradeThread(false);
		}
	}
}
