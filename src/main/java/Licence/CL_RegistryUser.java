/*
 * Binds a licence name and key to one machine through a key built from the MAC address. insertKEYS
 * writes encrypted "value*machineKey" strings to user Preferences and encrypted copies to
 * CL_Licences; getName and getLicence decrypt the Preferences entries and return empty when the
 * machine suffix differs. verifyKEYS picks one of three paths. If the Preferences values are
 * present, it checks them with CL_Licence.controlLicence. If they are absent, it imports the
 * CL_Licences copies after checks by controlLicence, the machine key and the CL_IP counts, showing
 * an ok or notok image for three seconds. The static isLicenceOK holds the latest outcome.
 */
package Licence;

import Application.Model.CL_Licences;
import Application.Model.CL_Parameters;

import Constants.CL_Constants;

import IP.CL_IP;

import Util.CL_Crypto;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.Toolkit;
import java.util.Calendar;

import javax.swing.ImageIcon;
import javax.swing.JDialog;
import javax.swing.JLabel;

/**
 * This class <code>CL_RegistryUser</code> is used to manage licence settings in registry.
 */
public class CL_RegistryUser implements CL_Constants
{

	/**
	 * Licence is ok
	 */
	public static boolean isLicenceOK = false;
	
	/**
	 * Insert settings in registry
	 * @param _strName Name of licence
	 * @param _strLicence licence
	 */
	public static void insertKEYS(String _strName, String _strLicence)
	{
		Calendar cal = Calendar.getInstance();
		// The current date is formatted with DATEFORMATyyyyMMdd from CL_Constants, encrypted, and
		// stored as the BASE parameter.
		CL_Parameters.set("BASE", CL_Crypto.cr(DATEFORMATyyyyMMdd.format(cal.getTime()), 29));
		
		java.util.prefs.Preferences prefs = java.util.prefs.Preferences.userRoot();						
				
		// The "*" separator lets getName and getLicence split off the machine key at the last "*";
		// the numeric arguments 24 and 22 must match the ones they pass to decr.
		prefs.put("SUNAMEKEY" ,CL_Crypto.cr(_strName+"*"+getLocalHostName(),24));	
		prefs.put("SULICENCEKEY" ,CL_Crypto.cr(_strLicence+"*"+getLocalHostName(),22));
		
		// These arguments, 24, 23 and 29, must match the decr calls in verifyKEYS.
		CL_Licences.set("CRYPTO_A", CL_Crypto.cr(_strName, 24));
		CL_Licences.set("CRYPTO_B", CL_Crypto.cr(_strLicence, 23));
		CL_Licences.set("CRYPTO_C", CL_Crypto.cr(getLocalHostName(), 29));
		// Sets the flag without validating anything, so callers must check the licence before
		// calling.
		isLicenceOK = true;
	}	
	
	/**
	 * Reset settings in registry
	 */
	public static void resetKEYS()
	{
		java.util.prefs.Preferences prefs = java.util.prefs.Preferences.userRoot();						
				
		// Stores empty strings instead of removing the keys, which makes getName and getLicence
		// find no matching machine suffix.
		prefs.put("SUNAMEKEY" ,"");	
		prefs.put("SULICENCEKEY" ,"");
		
		CL_Licences.set("CRYPTO_A", "");
		CL_Licences.set("CRYPTO_B", "");
		CL_Licences.set("CRYPTO_C", "");
		isLicenceOK = false;
	}	
	
	/**
	 * Verify settings imported in registry
	 * @return true if licence is ok
	 */
	public static boolean verifyKEYS()
	{
		String sCryptoA ="";
		String sCryptoB ="";
		String sCryptoC ="";
		
		// Decrypts the CL_Licences copies with the same arguments that insertKEYS used to encrypt
		// them.
		sCryptoA = CL_Crypto.decr(CL_Licences.get("CRYPTO_A"),24);
		sCryptoB = CL_Crypto.decr(CL_Licences.get("CRYPTO_B"),23);
		sCryptoC = CL_Crypto.decr(CL_Licences.get("CRYPTO_C"),29);
		
		// If the CL_Licences copies are empty but Preferences still hold values for this machine,
		// the method returns false and leaves isLicenceOK unchanged.
		if ((sCryptoA.equals("") && sCryptoB.equals("")&& sCryptoC.equals(""))
				&&(getName().equals("")==false && getLicence().equals("")==false))
		{
			return false;
		}
		else if ((getName().equals("") && getLicence().equals("")))
		{
			// Import path: getName and getLicence both returned empty, because Preferences hold
			// nothing or hold values tied to another machine key.
			if (CL_Licence.controlLicence(null,sCryptoA, sCryptoB))
			{
				// CRYPTO_C must equal this machine's key, so copies written on a machine with
				// another MAC address fail here.
				if (getLocalHostName().equals(sCryptoC))
				{	
					
					// Registers the imported name and licence with CL_IP before its count is read
					// in the checks below.
					CL_IP.install(sCryptoA, sCryptoB);
					
					// special count values: show failure and quit
					if (CL_IP.getCount()==9999 || CL_IP.getCount()==99999 || CL_IP.getCount()==999999)
					{
						JDialog dialog = new JDialog();
						dialog.setTitle("LICENCE.XML");
						dialog.setDefaultCloseOperation(JDialog.DO_NOTHING_ON_CLOSE);
										
		        		JLabel lblImg = new JLabel(new ImageIcon(Toolkit.getDefaultToolkit().getImage(Util.CL_Path.getDefault()+"Images/notok.gif")));	        	
						lblImg.setPreferredSize(new Dimension(100,100));			
						dialog.add(lblImg, BorderLayout.CENTER);					
						dialog.pack();
						dialog.setLocationRelativeTo(null);
						dialog.setResizable(false);
						dialog.setVisible(true);				
						
						try 
				        {  	
							// new JDialog() is not modal, so setVisible returns at once; the sleep
							// keeps the image on screen for three seconds on the calling thread.
							Thread.sleep(3000);
						} 
				        catch (InterruptedException e) {}
						
						dialog.setVisible(false);
						// Ends the whole JVM, so the caller never receives a return value.
						System.exit(0);
					}					
					
					
					// Characters at indexes 2 and 3 of the name choose the rule; a name shorter
					// than four characters throws StringIndexOutOfBoundsException.
					if ((sCryptoA.substring(2,4).equals("SI"))||(sCryptoA.substring(2,4).equals("EN")))
					{
						if(CL_IP.getCount()<=CL_IP.getMax())
						{
							// Writing to Preferences means the next verifyKEYS call takes the
							// final else branch, without CL_IP or any dialog.
							insertKEYS(sCryptoA, sCryptoB);
							isLicenceOK = true;
							
							JDialog dialog = new JDialog();
							dialog.setTitle("LICENCE.XML");
							dialog.setDefaultCloseOperation(JDialog.DO_NOTHING_ON_CLOSE);
							
			        		JLabel lblImg = new JLabel(new ImageIcon(Toolkit.getDefaultToolkit().getImage(Util.CL_Path.getDefault()+"Images/ok.gif")));	        	
							lblImg.setPreferredSize(new Dimension(100,100));			
							dialog.add(lblImg, BorderLayout.CENTER);					
							dialog.pack();
							dialog.setLocationRelativeTo(null);
							dialog.setResizable(false);
							dialog.setVisible(true);				
							
							try 
					        {  	
								Thread.sleep(3000);
							} 
					        catch (InterruptedException e) {}
					        
							dialog.setVisible(false);
						}
						else
						{
							isLicenceOK = false;
							
							JDialog dialog = new JDialog();
							dialog.setTitle("LICENCE.XML");
							dialog.setDefaultCloseOperation(JDialog.DO_NOTHING_ON_CLOSE);
											
			        		JLabel lblImg = new JLabel(new ImageIcon(Toolkit.getDefaultToolkit().getImage(Util.CL_Path.getDefault()+"Images/notok.gif")));	        	
							lblImg.setPreferredSize(new Dimension(100,100));			
							dialog.add(lblImg, BorderLayout.CENTER);					
							dialog.pack();
							dialog.setLocationRelativeTo(null);
							dialog.setResizable(false);
							dialog.setVisible(true);				
							
							try 
					        {  	
								Thread.sleep(3000);
							} 
					        catch (InterruptedException e) {}
					        
							dialog.setVisible(false);
						}
					}
					else
					{
						// Otherwise the digits from index 2 up to the first "-" form the limit;
						// for example, "AB25-X" allows counts 0 to 25. A name with no "-" makes
						// substring(2, -1) throw, and non-digits there make parseInt throw.
						if((CL_IP.getCount() >=0) && (CL_IP.getCount()<=Integer.parseInt(sCryptoA.substring(2,sCryptoA.indexOf("-")))))
						{
							insertKEYS(sCryptoA, sCryptoB);
							isLicenceOK = true;
							
							JDialog dialog = new JDialog();
							dialog.setTitle("LICENCE.XML");
							dialog.setDefaultCloseOperation(JDialog.DO_NOTHING_ON_CLOSE);
											
			        		JLabel lblImg = new JLabel(new ImageIcon(Toolkit.getDefaultToolkit().getImage(Util.CL_Path.getDefault()+"Images/ok.gif")));	        	
							lblImg.setPreferredSize(new Dimension(100,100));			
							dialog.add(lblImg, BorderLayout.CENTER);					
							dialog.pack();
							dialog.setLocationRelativeTo(null);
							dialog.setResizable(false);
							dialog.setVisible(true);				
							
							try 
					        {  	
								Thread.sleep(3000);
							} 
					        catch (InterruptedException e) {}
					        
							dialog.setVisible(false);
						}
						else
						{
							isLicenceOK = false;
							
							JDialog dialog = new JDialog();
							dialog.setTitle("LICENCE.XML");
							dialog.setDefaultCloseOperation(JDialog.DO_NOTHING_ON_CLOSE);
											
			        		JLabel lblImg = new JLabel(new ImageIcon(Toolkit.getDefaultToolkit().getImage(Util.CL_Path.getDefault()+"Images/notok.gif")));	        	
							lblImg.setPreferredSize(new Dimension(100,100));			
							dialog.add(lblImg, BorderLayout.CENTER);					
							dialog.pack();
							dialog.setLocationRelativeTo(null);
							dialog.setResizable(false);
							dialog.setVisible(true);				
							
							try 
					        {  	
								Thread.sleep(3000);
							} 
					        catch (InterruptedException e) {}
					        
							dialog.setVisible(false);
						}
					}
				}
				else
				{
					// controlLicence accepted the copies, but they were bound to a different
					// machine key.
					isLicenceOK = false;
					
					JDialog dialog = new JDialog();
					dialog.setTitle("LICENCE.XML");
					dialog.setDefaultCloseOperation(JDialog.DO_NOTHING_ON_CLOSE);
									
	        		JLabel lblImg = new JLabel(new ImageIcon(Toolkit.getDefaultToolkit().getImage(Util.CL_Path.getDefault()+"Images/notok.gif")));	        	
					lblImg.setPreferredSize(new Dimension(100,100));			
					dialog.add(lblImg, BorderLayout.CENTER);					
					dialog.pack();
					dialog.setLocationRelativeTo(null);
					dialog.setResizable(false);
					dialog.setVisible(true);				
					
					try 
			        {  	
						Thread.sleep(3000);
					} 
			        catch (InterruptedException e) {}
					
					dialog.setVisible(false);
				}
			}
			else
			{				
				// controlLicence rejected the imported name and licence.
				isLicenceOK = false;	
				
				JDialog dialog = new JDialog();
				dialog.setTitle("LICENCE.XML");
				dialog.setDefaultCloseOperation(JDialog.DO_NOTHING_ON_CLOSE);
								
        		JLabel lblImg = new JLabel(new ImageIcon(Toolkit.getDefaultToolkit().getImage(Util.CL_Path.getDefault()+"Images/notok.gif")));	        	
				lblImg.setPreferredSize(new Dimension(100,100));			
				dialog.add(lblImg, BorderLayout.CENTER);					
				dialog.pack();
				dialog.setLocationRelativeTo(null);
				dialog.setResizable(false);
				dialog.setVisible(true);				
				
				try 
		        {  	
					Thread.sleep(3000);
				} 
		        catch (InterruptedException e) {}
				
				dialog.setVisible(false);			
			}		
		}
		else
		{			
			// Preferences already hold values for this machine, so only controlLicence decides,
			// with no dialog.
			isLicenceOK = CL_Licence.controlLicence(null,getName(), getLicence());				
		}		
		return isLicenceOK;	
	}	
	
	/**
	 * return name of the licence
	 * @return name of licence
	 */
	public static String getName()
	{
		java.util.prefs.Preferences prefs = java.util.prefs.Preferences.userRoot();		
		// The argument 24 matches the one insertKEYS uses for SUNAMEKEY.
		String sCryptoA = CL_Crypto.decr(prefs.get("SUNAMEKEY" ,""), 24);		
					
		// control 
		String sCryptoC = sCryptoA.substring(sCryptoA.lastIndexOf("*")+1,sCryptoA.length());
	
		// The suffix after the last "*" must equal this machine's key; with no "*", lastIndexOf
		// gives -1 and the whole string is compared.
		if (!sCryptoC.equals(getLocalHostName()))
		{
			return "";
		}
		
		// Only the last "*" is split off, so a "*" inside the name itself survives.
		return sCryptoA.substring(0, sCryptoA.lastIndexOf("*"));			
	}	
	
	/**
	 * return licence
	 * @return licence
	 */
	public static String getLicence()
	{
		java.util.prefs.Preferences prefs = java.util.prefs.Preferences.userRoot();		
		// The argument 22 matches the one insertKEYS uses for SULICENCEKEY, and the suffix check
		// works as in getName.
		String sCryptoB = CL_Crypto.decr(prefs.get("SULICENCEKEY" ,""),22);		
				
		// control 
		String sCryptoC = sCryptoB.substring(sCryptoB.lastIndexOf("*")+1,sCryptoB.length());
	
		if (!sCryptoC.equals(getLocalHostName()))
		{
			return "";
		}
		
		return sCryptoB.substring(0, sCryptoB.lastIndexOf("*"));			
	}		
	
	/**
	 * return a machine key derived from the mac address
	 * @return machine key derived from the mac address
	 */
	public static String getLocalHostName()
	{
		String sName = Util.CL_Mac.getMacAddress();
		// Joins ten copies of the MAC string, each with one character substitution, using "-"; for
		// example, "A0" becomes "A9-A0-A5-A0-A0-A0-A0-A0-A0-A0". The same MAC always gives the
		// same key, which is what the stored suffixes are compared against.
		sName = sName.replace("0", "9") + "-" +
				sName.replace("2", "3") + "-" +
				sName.replace("0", "5") + "-" +
				sName.replace("7", "1") + "-" +
				sName.replace("6", "7") + "-" +
				sName.replace("E", "F") + "-" +
				sName.replace("2", "8") + "-" +
				sName.replace("3", "6") + "-" +
				sName.replace("F", "E") + "-" +
				sName.replace("1", "2");
		return sName;
	}
	
}
