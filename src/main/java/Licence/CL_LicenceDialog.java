/*
 * Registration dialog asking for a user name and licence code, with a demo button and a save
 * button. The constructor writes registry keys through CL_Registry before the demo label reads
 * CL_Registry.verifyKEYS(), and closing the window ends the process. start() chooses the launch
 * path. A valid stored registration goes straight to the main controller; otherwise the dialog is
 * shown, with a set of web pages opened first for blocked machines and at certain counts. Saving
 * validates the pair with CL_Licence and records the install through CL_IP. When the server count
 * fits the licence limit, it stores the keys, lifts the block and starts the controller.
 */
package Licence;

import Application.CL_Application;
import Application.Model.CL_Translations;

import Constants.CL_Constants;

import IP.CL_IP;

import Util.CL_AWT;
import Util.CL_OptionPane;
import Util.CL_Path;

import java.awt.BorderLayout;
import java.awt.Desktop;
import java.awt.GridLayout;
import java.awt.Toolkit;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.io.IOException;
import java.net.URI;
import java.net.URISyntaxException;

import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JFrame;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JTextField;

public class CL_LicenceDialog extends JDialog implements ActionListener, CL_Constants
{ 
	private static final long 	serialVersionUID = 8774626589910221950L;
	
	private JButton	 	   		m_btnDemo       = null;
	private JButton			    m_btnSave       = null;
	
	private JTextField          m_TxtUser        = null;
	private JTextField          m_TxtCode        = null;	
	
	/**
	 * Points to this same dialog and is handed to controlLicence, so that method can hide it.
	 */
	private CL_LicenceDialog    m_licenceDlg     = null;
		
	public CL_LicenceDialog()
	{
		//DIALOG
		setFont(FONT_ARIAL_PLAIN_13);
		setTitle("PSuPro");
		setIconImage(Toolkit.getDefaultToolkit().getImage(CL_Path.getDefault()+"Images/splashimage.gif"));
		
		//REGISTER THE KEYS
		CL_Registry.insertKEYS();
		
		//DIALOG POINTER
    	m_licenceDlg = this;
        	
        //CENTER PANEL : LICENCE
		JPanel licencePane = new JPanel();
		licencePane.setLayout(new GridLayout(2,2,3,3));	
		
		licencePane.add(CL_AWT.createLabel300(CL_Translations.translateByID(27, CL_Application.m_sLang)));                		                
		licencePane.add(m_TxtUser = CL_AWT.createTextField300());
		licencePane.add(CL_AWT.createLabel300(CL_Translations.translateByID(28, CL_Application.m_sLang)));                     		                		    
		licencePane.add(m_TxtCode = CL_AWT.createTextField300());
		
        getContentPane().add(licencePane, BorderLayout.CENTER);
        
        //SOUTH : BUTTONS
    	JPanel pnlS = new JPanel();
    	// The label begins with the value of CL_Registry.verifyKEYS() at construction and is not
    	// refreshed later.
    	pnlS.add(m_btnDemo = CL_AWT.createButton200(this, CL_Registry.verifyKEYS()+" "+CL_Translations.translateByID(26, CL_Application.m_sLang))); 
    	pnlS.add(m_btnSave = CL_AWT.createButton200(this, CL_Translations.translateByID(18, CL_Application.m_sLang)));                 		                			               		    	    	   	   
        getContentPane().add(pnlS, BorderLayout.SOUTH);	
		    	
		// Exit the application when the dialog is closed.
		addWindowListener(new WindowHandler());
    	     
		//DIALOG PARAMETERS
		pack();
        setResizable(false);
        setLocationRelativeTo(null);			      
		// The dialog is built hidden; start() decides whether it appears.
		setVisible(false);									
	}
	
	/**
	 * Closing the dialog from its window frame ends the whole process rather than continuing
	 * unregistered.
	 */
	class WindowHandler extends WindowAdapter 
	{
		@Override
		public void windowClosing(WindowEvent e) 
		{			
			System.exit(0);
		}
	}  
	
	public void start() 
	{		
		//NOT BLOCKED AS PIRATE
		if (!CL_Registry.isPirate())
		{
			// A valid stored user registration skips the dialog entirely.
			if (CL_RegistryUser.verifyKEYS())
			{
				CL_Application.m_controller.initialize();
			}
			
			else
			{				
				//BROWSE WEB PAGES
				if (CL_Registry.verifyKEYS()>=0 && CL_Registry.verifyKEYS()<31 && CL_Registry.verifyKEYS()%10==0)
				{
					// Pages open only when verifyKEYS(), read three times, gives 0, 10, 20 or 30:
					// for example 20 passes all tests, while 25 fails the modulo test and 31 the
					// range test. Browsing is skipped where the desktop cannot open a browser.
					if (Desktop.getDesktop().isSupported(Desktop.Action.BROWSE)) 
					{
						try
						{
							Desktop.getDesktop().browse(new URI("https://www.software-vendor.example/default.aspx?LANGUAGE="+CL_Application.m_sLang));
							// Waits one second between pages and ignores interruptions. An
							// IOException or URISyntaxException silently stops the remaining
							// pages, and the dialog is shown anyway.
							try{Thread.sleep(1000);}catch (Exception p){}
							Desktop.getDesktop().browse(new URI("https://www.software-vendor.example/shareware-windows-macintosh-linux-solaris-pjpro/pjpro.aspx?LANGUAGE="+CL_Application.m_sLang));
							try{Thread.sleep(1000);}catch (Exception p){}
							Desktop.getDesktop().browse(new URI("https://www.software-vendor.example/downloads.aspx?LANGUAGE="+CL_Application.m_sLang));
							try{Thread.sleep(1000);}catch (Exception p){}
							Desktop.getDesktop().browse(new URI("https://e-commerce-support.software-vendor.example/default.aspx?LANGUAGE="+CL_Application.m_sLang));
							try{Thread.sleep(1000);}catch (Exception p){}
							Desktop.getDesktop().browse(new URI("https://redirections.software-vendor.example/redirections.aspx?SOFTWARE=SU&LANGUAGE="+CL_Application.m_sLang));						
						}
						
						catch (IOException null_ptr) 
						{
							
						}
						
						catch (URISyntaxException e1) 
						{

						}
					}
				}				
				setVisible(true);
			}
		}
		
		else
		{
			// A blocked machine always gets the same pages and then the dialog, without any check
			// of the stored registration.
			if (Desktop.getDesktop().isSupported(Desktop.Action.BROWSE)) 
			{
				try
				{
					Desktop.getDesktop().browse(new URI("https://www.software-vendor.example/default.aspx?LANGUAGE="+CL_Application.m_sLang));
					try{Thread.sleep(1000);}catch (Exception p){}
					Desktop.getDesktop().browse(new URI("https://www.software-vendor.example/shareware-windows-macintosh-linux-solaris-pjpro/pjpro.aspx?LANGUAGE="+CL_Application.m_sLang));
					try{Thread.sleep(1000);}catch (Exception p){}
					Desktop.getDesktop().browse(new URI("https://www.software-vendor.example/downloads.aspx?LANGUAGE="+CL_Application.m_sLang));
					try{Thread.sleep(1000);}catch (Exception p){}
					Desktop.getDesktop().browse(new URI("https://e-commerce-support.software-vendor.example/default.aspx?LANGUAGE="+CL_Application.m_sLang));
					try{Thread.sleep(1000);}catch (Exception p){}
					Desktop.getDesktop().browse(new URI("https://redirections.software-vendor.example/redirections.aspx?SOFTWARE=SU&LANGUAGE="+CL_Application.m_sLang));						
				}
				
				catch (IOException null_ptr) 
				{
					
				}
				
				catch (URISyntaxException e1) 
				{

				}
			}
			setVisible(true);
		}
	}
	
	@Override
	public void actionPerformed(ActionEvent e)
    {		
		//BUTTONS

		//DEMO
		if (e.getSource()==m_btnDemo)
		{
			// Demo hides the dialog. A count of zero shows message 34 and exits; any other value
			// starts the controller.
			setVisible(false);
			if (CL_Registry.verifyKEYS()==0)
			{
				CL_OptionPane.showMessageDialog(CL_Application.m_controller, CL_AWT.createLabel(CL_Translations.translateByID(34, CL_Application.m_sLang)), "PSuPro", JOptionPane.INFORMATION_MESSAGE);		               			    
			    System.exit(0);
			}
    		CL_Application.m_controller.initialize();
		}
						
		//REGISTER
		else if (e.getSource()==m_btnSave)
		{					   						   
			// The trimmed values are written back so the checks, the stored keys and the visible
			// fields all match. An empty name or code returns without any message.
			m_TxtUser.setText(m_TxtUser.getText().trim());
			m_TxtCode.setText(m_TxtCode.getText().trim());
			
			if (m_TxtUser.getText().equals("") || m_TxtCode.getText().equals(""))
			{
				return;
			}
						
			//CONTROL LICENCE
			if (CL_Licence.controlLicence(m_licenceDlg, m_TxtUser.getText(), m_TxtCode.getText()))
			{
				// After a matching pair, install reports to CL_IP. Counts of 999999 and 9999 then
				// end the process after a message, as in the about dialog's uninstall.
				CL_IP.install(m_TxtUser.getText(), m_TxtCode.getText());						    									    												    	
				
				if (CL_IP.getCount()==999999)
			    {			    	
					CL_OptionPane.showMessageDialog(CL_Application.m_controller, CL_AWT.createLabel(CL_Translations.translateByID(1, CL_Application.m_sLang)+
  		   										   										   	 " [https://activ.software-vendor.example/]"), "PSuPro", JOptionPane.INFORMATION_MESSAGE);																											
			    	System.exit(0);
			    }
			    
				if (CL_IP.getCount()==9999)
				{
					CL_OptionPane.showMessageDialog(CL_Application.m_controller, CL_AWT.createLabel(CL_Translations.translateByID(60, CL_Application.m_sLang)), "PSuPro", JOptionPane.ERROR_MESSAGE);                		   									
					System.exit(0);
				}
																	    				
				//Single user licence : count checked against the max returned by CL_IP
			    if (m_TxtUser.getText().substring(2,4).equals("SI") || 
			        m_TxtUser.getText().substring(2,4).equals("EN")    )
			    {				    				    	
					//IL FAUT ARRETER LE PROGRAMME
					if (CL_IP.getMax()==9999)
					{
						// This branch is the single-user path, chosen when characters 2 and 3 of
						// the name are "SI" or "EN". Names reach here only with more than ten
						// characters, so that substring always has its input. A max of 9999 shows
						// error 60 and exits.
						CL_OptionPane.showMessageDialog((JFrame) null, (Object) CL_AWT.createLabel(CL_Translations.translateByID(60, CL_Application.m_sLang)), "PSuPro", JOptionPane.ERROR_MESSAGE);                						
						System.exit(0);
					}					
					
			    	// Registration succeeds when count is at most max. A count and max of 1/1
			    	// passes, while 2/1 fails with message 39 ending in "[2 > 1]".
			    	if ((CL_IP.getCount()<=CL_IP.getMax()))
					{
						//SINGLE USER AUTORISE
						CL_RegistryUser.insertKEYS(m_TxtUser.getText(), m_TxtCode.getText());									    	    							                			    	    			    	    		 
				        
				        // The keys are stored before the block is lifted; two messages then report
				        // success and the count/max pair.
				        CL_Registry.unblockPirate();
				        CL_OptionPane.showMessageDialog((JFrame) null, (Object) CL_AWT.createLabel(CL_Translations.translateByID(36, CL_Application.m_sLang)), "PSuPro", JOptionPane.INFORMATION_MESSAGE);                		
				        CL_OptionPane.showMessageDialog((JFrame) null, (Object) CL_AWT.createLabel(CL_Translations.translateByID(31, CL_Application.m_sLang)+" "+
				        																																  CL_IP.getCount()+"/"+CL_IP.getMax()), "PSuPro", JOptionPane.INFORMATION_MESSAGE);
				    	setVisible(false);
				    	
			            CL_Application.m_controller.initialize();
					}
					
					else
					{			    
					    CL_OptionPane.showMessageDialog((JFrame) null, (Object) CL_AWT.createLabel(CL_Translations.translateByID(39, CL_Application.m_sLang)+
					    											   			 " ["+CL_IP.getCount()+" > "+CL_IP.getMax()+"]"), "PSuPro", JOptionPane.ERROR_MESSAGE);
					    System.exit(0);
					}
			    		
			    }
			    			    
		        else if (CL_IP.getCount()>0 &&
		        	CL_IP.getCount()<=Integer.parseInt(m_TxtUser.getText().substring(2,m_TxtUser.getText().indexOf("-"))))
		        {	
		            //Multi user : count within the licence limit => register
		            CL_RegistryUser.insertKEYS(m_TxtUser.getText(), m_TxtCode.getText());									    	    		    		    							                			    	    			    	    		 
					        
		            // The multi-user limit is the text between index 2 and the first dash of the
		            // name, which must be digits, or parseInt throws. A name starting "AB5-"
		            // allows 5, so a count of 3 registers and message 37 reports 5-3 = 2. A count
		            // of 0 or above 5 goes to the error branch.
		            CL_Registry.unblockPirate();
		            CL_OptionPane.showMessageDialog((JFrame) null, (Object) CL_AWT.createLabel(CL_Translations.translateByID(36, CL_Application.m_sLang)), "PSuPro", JOptionPane.INFORMATION_MESSAGE);                		
		            CL_OptionPane.showMessageDialog((JFrame) null, (Object) CL_AWT.createLabel(CL_Translations.translateByID(37, CL_Application.m_sLang)+" "+
		            										 (Integer.parseInt(m_TxtUser.getText().substring(2,m_TxtUser.getText().indexOf("-")))-CL_IP.getCount())), "PSuPro", JOptionPane.INFORMATION_MESSAGE);
		        	CL_OptionPane.showMessageDialog((JFrame) null, (Object) CL_AWT.createLabel(CL_Translations.translateByID(38, CL_Application.m_sLang)), "PSuPro", JOptionPane.INFORMATION_MESSAGE);		        	
		                      
		            setVisible(false);
		            CL_Application.m_controller.initialize();				        
				}
		        
		        else
		        {
            	    // Message 39 then exit, without the count figures that the single-user branch
            	    // shows.
            	    CL_OptionPane.showMessageDialog((JFrame) null, (Object) CL_AWT.createLabel(CL_Translations.translateByID(39, CL_Application.m_sLang)), "PSuPro", JOptionPane.ERROR_MESSAGE);
            	    System.exit(0);
		        }		        
			}
			
			else
			{			    
			    // A mismatching pair leaves the dialog open with message 40, so the user can
			    // correct the entries and save again.
			    CL_OptionPane.showMessageDialog(CL_Application.m_controller, CL_AWT.createLabel(CL_Translations.translateByID(40, CL_Application.m_sLang)), "PSuPro", JOptionPane.INFORMATION_MESSAGE);                		
			}						
		}		
    }	
}
