/*
 * Checks a user name against a licence code. It derives four checksums from the name's characters,
 * joins them with dashes, passes the text through CL_ABC.convert and compares the result with the
 * code. Names of ten characters or fewer, and mismatching codes, give false. A match returns true
 * only for names starting with "SU" or "PY". Any other matching name sets TRYS, blocks the machine
 * through CL_Registry, hides the given dialog, shows a blocking dialog for thirty seconds and
 * exits.
 */
package Licence;

import Application.Model.CL_Parameters;

import Constants.CL_Constants;

import Pirates.CL_PiratesDlg;

import Util.CL_ABC;

public class CL_Licence implements CL_Constants
{
	public static boolean controlLicence(CL_LicenceDialog _licenceDlg, String _user, String _code)
	{		
		int intCode 	  = 0;
		
		String strCodeServer = "";
		String strCodeEntered= "";
				
		//Code Entered : 1. Addition 		
		int intCodeEntered1 = 0;
		int intCodeEntered2 = 0;
		int intCodeEntered3 = 0;
		int intCodeEntered4 = 0;
				
		if (_user.length()>10)
		{
			//1. Sums over the user name characters
			for (int i=0; i<_user.length(); i++) 
			{
			  intCode = (int) _user.charAt(i);
		      // Each loop adds a term built from the character code modulo a small number. For 'A'
		      // (65) the four loops add 65%4*3+71 = 74, 65%3*5+29 = 39, 65%2*9+34 = 43 and
		      // 65%5*7+67 = 67.
		      intCodeEntered1 += (intCode % 4)*3 + 71;
			}

			for (int i=0; i<_user.length(); i++) 
			{
			  intCode = (int) _user.charAt(i);
		      intCodeEntered2 += (intCode % 3)*5 + 29;
			}

			for (int i=0; i<_user.length(); i++) 
			{
			  intCode = (int) _user.charAt(i);
		      intCodeEntered3 += (intCode % 2)*9 + 34;
			}

			for (int i=0; i<_user.length(); i++) 
			{
			  intCode = (int) _user.charAt(i);
		      intCodeEntered4 += (intCode % 5)*7 + 67;	
			}

			//2. Code entered			  
			strCodeEntered = intCodeEntered1+"-"+intCodeEntered2+"-"+intCodeEntered3+"-"+intCodeEntered4;	
			strCodeEntered = CL_ABC.convert(strCodeEntered);			  	
			
			// Concatenating with "" turns a null code into the text "null" instead of throwing.
			strCodeServer = _code+"";																

			//3. Control code server / entered
			if (strCodeServer.equals(strCodeEntered))
			{
				if (_user.startsWith("SU") || _user.startsWith("PY"))
				{
					//No control the PIRATE
				}
				
				else
				{
					CL_Parameters.set("TRYS", "true");				
					CL_Registry.blockPirate();
					if (_licenceDlg!=null) _licenceDlg.setVisible(false);				
					CL_PiratesDlg piratesDlg = new CL_PiratesDlg();
					piratesDlg.setVisible(true);
					// Paints the dialog at once, since the sleep below blocks this thread for
					// thirty seconds.
					piratesDlg.update(piratesDlg.getGraphics());
					try
					{
						Thread.sleep(30000);
					}
					
					catch (InterruptedException null_ptr) 
					{
						
					}
					piratesDlg.setVisible(false);						
					System.exit(0);
				}
				
				return true;
			}
			
			else
			{
				return false;
			}
		}
		
		else
		{
			return false;
		}
	}
}
