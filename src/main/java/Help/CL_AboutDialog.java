package Help;

import Application.CL_Application;
import Application.Model.CL_Translations;

import Constants.CL_Constants;

import IP.CL_IP;

import Licence.CL_Licence;
import Licence.CL_RegistryUser;

import Util.CL_AWT;
import Util.CL_LinkLabel;
import Util.CL_OptionPane;
import Util.CL_Path;
import Util.CL_TimeStamp;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Toolkit;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTextArea;

public class CL_AboutDialog extends JDialog implements ActionListener, CL_Constants
{  
	private static final long 	serialVersionUID 	= -7821497888177722419L;
	/**
	 * The constructor sets only the translated prefix; initialize() replaces the text with the
	 * prefix plus the masked user name.
	 */
	private JLabel				m_lblUser			= null;
	/**
	 * Red label that keeps its placeholder text unless initialize() finds a registered user.
	 */
	private JLabel				m_lblTimeLeft		= null;
	/**
	 * initialize() enables this button only when a user name is stored; until then it stays in its
	 * default enabled state.
	 */
	private JButton				m_btnUninstall		= null;
	private JButton				m_btnClose			= null;
	
	public CL_AboutDialog()
	{
		setFont(FONT_ARIAL_PLAIN_13);
		setTitle(CL_Translations.translateByID(9, CL_Application.m_sLang));
		setIconImage(Toolkit.getDefaultToolkit().getImage(CL_Path.getDefault()+"Images/splashimage.gif"));
		setModal(true);
		
		//CENTER PANEL
		JPanel pnl = new JPanel();
		pnl.setLayout(new GridBagLayout());
		// One constraints object serves every row of the centre panel. GridBagLayout copies it on
		// each add, so padding set once carries over to later rows, which then reassign only gridx
		// and gridy.
		GridBagConstraints c = new GridBagConstraints();			
		// HORIZONTAL fill stretches each row to the widest component, so the labels and the two
		// bordered panels line up.
		c.fill = GridBagConstraints.HORIZONTAL;		
		
		//VERSION
		c.ipadx = 10;
		c.ipady = 10;
		c.gridx = 0;
		c.gridy = 0;
		pnl.add(CL_AWT.createLabelB("Version "+VERSION), c);
						
		//USER + TIME LEFT
		c.ipadx = 10;
		c.ipady = 10;
		c.gridx = 0;
		c.gridy = 1;
		pnl.add(m_lblUser = CL_AWT.createLabelB(CL_Translations.translateByID(21, CL_Application.m_sLang)+" "), c);
				
		c.ipadx = 10;
		c.ipady = 10;
		c.gridx = 0;
		c.gridy = 2;
		pnl.add(m_lblTimeLeft = CL_AWT.createLabelBRed(CL_Translations.translateByID(22, CL_Application.m_sLang)), c);
				
		c.ipadx = 10;
		c.ipady = 10;
		c.gridx = 0;
		c.gridy = 3;
		
		//COPYRIGHTS
		JTextArea txtArea = new JTextArea(CL_Translations.translateByID(23, CL_Application.m_sLang));	
		JScrollPane scroll = new JScrollPane(txtArea);
		scroll.setPreferredSize(new Dimension(400,100));
		txtArea.setFont(FONT_ARIAL_PLAIN_13);
		txtArea.setLineWrap(true);
		txtArea.setEditable(false);		
		pnl.add(scroll, c);
		
		//SPACE
		c.ipadx = 10;
		c.ipady = 10;
		c.gridx = 0;
		c.gridy = 3;
		pnl.add(new JLabel(" "), c);
		
		//LINK LABEL
		c.ipadx = 10;
		c.ipady = 10;
		c.gridx = 0;
		c.gridy = 4;
		pnl.add(new CL_LinkLabel("https://www.software-vendor.example/",
								 "https://www.software-vendor.example/default.aspx?LANGUAGE="+CL_Application.m_sLang), c);
		
		c.ipadx = 10;
		c.ipady = 10;
		c.gridx = 0;
		c.gridy = 5;
		pnl.add(new CL_LinkLabel("e-Commerce / e-support",
								 "https://e-commerce-support.software-vendor.example/default.aspx?LANGUAGE="+CL_Application.m_sLang), c);
		
		//SPACE
		c.ipadx = 10;
		c.ipady = 10;
		c.gridx = 0;
		c.gridy = 6;
		pnl.add(new JLabel(" "), c);
		
		//JAVA INFORMATIONS
		JPanel pnlJava = new JPanel();	
		// The matte border has a 5-pixel left edge and 1-pixel other edges, marking the runtime
		// block in red; the path block below uses the same style in blue.
		pnlJava.setBorder(BorderFactory.createMatteBorder(1, 5, 1, 1, Color.RED));
		pnlJava.setLayout(new GridBagLayout());
		GridBagConstraints j = new GridBagConstraints();	
		// NONE keeps each caption and value at natural size in the two-column grid.
		j.fill = GridBagConstraints.NONE;
		
		j.ipadx = 10;
		j.ipady = 10;
		j.gridx = 0;
		j.gridy = 0;
		pnlJava.add(CL_AWT.createLabelB("JAVA HOME : "), j);
		
		j.gridx = 1;
		j.gridy = 0;
		pnlJava.add( CL_AWT.createLabel(System.getProperty("java.home")), j);
		
		j.gridx = 0;
		j.gridy = 1;
		pnlJava.add(CL_AWT.createLabelB("JAVA VERSION : "), j);
		
		j.gridx = 1;
		j.gridy = 1;
		// sun.arch.data.model is not a standard property; where it is absent, getProperty returns
		// null and the label reads "null Bits".
		pnlJava.add( CL_AWT.createLabel(System.getProperty("java.version")+" - "+System.getProperty("sun.arch.data.model")+" Bits"), j);
		
		c.ipadx = 10;
		c.ipady = 10;
		c.gridx = 0;
		c.gridy = 7;
		pnl.add(pnlJava, c);
		
		//SPACE
		c.gridx = 0;
		c.gridy = 8;
		pnl.add(new JLabel(" "), c);
		
		//APPLICATION PATH		
		JPanel pnlPath = new JPanel();	
		pnlPath.setBorder(BorderFactory.createMatteBorder(1, 5, 1, 1, Color.BLUE));
		pnlPath.setLayout(new GridBagLayout());
		GridBagConstraints p = new GridBagConstraints();	
		p.fill = GridBagConstraints.NONE;
		
		p.ipadx = 10;
		p.ipady = 10;
		p.gridx = 0;
		p.gridy = 0;
		pnlPath.add(CL_AWT.createLabel(System.getProperty("user.dir")), p);
		
		c.gridx = 0;
		c.gridy = 9;
		pnl.add(pnlPath, c);
		
		//SPACE
		c.gridx = 0;
		c.gridy = 10;
		pnl.add(new JLabel(" "), c);
						
		//UNINSTALL
		c.gridx = 0;
		c.gridy = 11;
		pnl.add(m_btnUninstall = CL_AWT.createButton300(this, CL_Translations.translateByID(24, CL_Application.m_sLang)), c);
				
		//SPACE
		c.gridx = 0;
		c.gridy = 12;
		pnl.add(new JLabel(" "), c);
	
		getContentPane().add(pnl, BorderLayout.CENTER);		
        
        //SOUTH : CLOSE BUTTON
    	JPanel buttonPane = new JPanel();
    	buttonPane.add(m_btnClose = CL_AWT.createButton120(this, CL_Translations.translateByID(58, CL_Application.m_sLang)));
        getContentPane().add(buttonPane, BorderLayout.SOUTH);	
		    	             
		// pack sizes the dialog from the preferred sizes before resizing is locked; the null
		// parent centres it on the screen.
		pack();
        setResizable(false);
        setLocationRelativeTo(null);
	}
		
	/**
	 * Reads the registered name; an empty string means no registration, leaving the labels
	 * untouched and uninstall disabled. The name needs at least one dash: the label shows the text
	 * before the first dash, an asterisk, then the text after the last dash, so "AB12-XYZ-9876"
	 * shows as "AB12*9876". The time left comes from CL_TimeStamp for the same name, in
	 * parentheses between two translated texts.
	 */
	public void initialize()
	{	
		String sUser = CL_RegistryUser.getName();
		m_btnUninstall.setEnabled(!sUser.equals(""));
		if (!sUser.equals(""))
		{
			m_lblUser.setText(CL_Translations.translateByID(21, CL_Application.m_sLang)+" "+sUser.substring(0, sUser.indexOf("-"))+"*"+sUser.substring(sUser.lastIndexOf("-")+1, sUser.length()));
			m_lblTimeLeft.setText("("+CL_Translations.translateByID(25, CL_Application.m_sLang)+" "+CL_TimeStamp.getTimeLeft(CL_RegistryUser.getName())+" "+CL_Translations.translateByID(26, CL_Application.m_sLang)+")");
		}
	}

	@Override
	public void actionPerformed(ActionEvent e)
    {
		// Close only hides the dialog, so the same instance can be shown again after another
		// initialize().
		if (e.getSource()==m_btnClose)
		{
			setVisible(false);
		}
		
		else if (e.getSource()==m_btnUninstall)
		{
			String sName = CL_RegistryUser.getName();
			String sLicence = CL_RegistryUser.getLicence();		
			int     iResult = 0;

			// With no stored name, uninstall just ends the process.
			if (sName.equals(""))
			{
				System.exit(0);
			}
			
			else
			{
				// Rechecks the stored pair with controlLicence, passing null since no licence
				// dialog exists here. A failed check exits without releasing anything.
				if (CL_Licence.controlLicence(null, sName, sLicence))
				{
					//LIBERE LE CODE LICENCE EN LIGNE
					iResult = CL_IP.uninstall(sName, sLicence);
										
					// The uninstall results 999999 and 9999 are special cases. The first shows
					// message 1 with the activation site address, the second shows error 60, and
					// both exit before the stored keys are cleared.
					if (iResult==999999)
					{
						CL_OptionPane.showMessageDialog(CL_Application.m_controller, CL_AWT.createLabel(CL_Translations.translateByID(1, CL_Application.m_sLang)+
 		   										   										   	 " [https://activ.software-vendor.example/]"), "PSuPro", JOptionPane.INFORMATION_MESSAGE);																											
						System.exit(0);
					}
					
					if (iResult==9999)
					{
						CL_OptionPane.showMessageDialog(CL_Application.m_controller, CL_AWT.createLabel(CL_Translations.translateByID(60, CL_Application.m_sLang)), "PSuPro", JOptionPane.ERROR_MESSAGE);                		   									
						System.exit(0);
					}
					
					// Any other result counts as success: the keys are cleared first, then two
					// messages follow, the second appending the returned number, and the process
					// ends.
					CL_RegistryUser.resetKEYS();
					CL_OptionPane.showMessageDialog(CL_Application.m_controller, CL_AWT.createLabel(CL_Translations.translateByID(30, CL_Application.m_sLang)), "PSuPro", JOptionPane.INFORMATION_MESSAGE);                		
				    CL_OptionPane.showMessageDialog(CL_Application.m_controller, CL_AWT.createLabel(CL_Translations.translateByID(31, CL_Application.m_sLang)+" "+iResult), "PSuPro", JOptionPane.INFORMATION_MESSAGE);
			   		System.exit(0);
				}
				
				else
				{
					System.exit(0);
				}				
			}
		}
    }		
}
