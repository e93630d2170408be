/*
 * Keeps a trial period and two block flags in the current user's root Preferences node. insertKEYS
 * records the day of year and the year of the first run. verifyKEYS compares those values with
 * today to count the remaining days, and stores a lasting BLOCK once none are left. verifyKEYS
 * parses SUYEARKEY and SUKEY with Integer.parseInt, so insertKEYS must have run first; otherwise
 * it parses an empty string and throws NumberFormatException. The pirate and HTTP flags are
 * independent BLOCK/OK values that are each set and read by their own methods.
 */
package Licence;

import Constants.CL_Constants;

//===========================================================
/**
 * This class <code>CL_Registry</code> is used to manage the license of the application, date by date.
 */
//===========================================================
public class CL_Registry implements CL_Constants 
{
	
	//------------------------------------------------
	// insert Registry configuration
	//------------------------------------------------	
	public static void insertKEYS() 
	{
		
		java.util.GregorianCalendar c = new java.util.GregorianCalendar();					
		java.util.prefs.Preferences prefs = java.util.prefs.Preferences.userRoot();
		
		// Each key is written only when still empty, so repeated calls keep the first-run day and
		// year instead of restarting the count.
		if (prefs.get("SUKEY","").equals("")) 
	       {		
			prefs.put("SUKEY",String.valueOf(c.get(java.util.Calendar.DAY_OF_YEAR)));
	       }
		
		if (prefs.get("SUYEARKEY","").equals("")) 
	       {		
			prefs.put("SUYEARKEY",String.valueOf(c.get(java.util.Calendar.YEAR)));
	       }		
	}
	
	//------------------------------------------------
	// verify Registry configuration
	//------------------------------------------------	
	public static int verifyKEYS() 
	{
		
		java.util.GregorianCalendar c = new java.util.GregorianCalendar();		
		int tDay = c.get(java.util.Calendar.DAY_OF_YEAR);
		
		java.util.prefs.Preferences prefs = java.util.prefs.Preferences.userRoot();		
				
		// Once SUOKKEY holds BLOCK, the method returns 0 without recomputing, and nothing in this
		// class resets that key.
		if (prefs.get("SUOKKEY","").equals("BLOCK")) 
		{
			return 0;
		}
		else
		{
			// current year same with registered year ?
			if ( (c.get(java.util.Calendar.YEAR) == Integer.parseInt(prefs.get("SUYEARKEY","")))
					&& ((30 - tDay )+ Integer.parseInt(prefs.get("SUKEY","")))>0)
			{
				// Days left in the same year are 30 minus today's day of year plus the stored day;
				// for example, stored day 100 and today 110 give 20, while today 130 gives 0 and
				// falls through to the blocking branch.
				return (30 - tDay )+ Integer.parseInt(prefs.get("SUKEY",""));
			}			
			// current year greater then registered year ?
			else if ( c.get(java.util.Calendar.YEAR) > Integer.parseInt(prefs.get("SUYEARKEY","")) 
					&& ((30 - (tDay + 365 )) + Integer.parseInt(prefs.get("SUKEY","")))>0)
			{
				// In a later year, 365 is added to today's day; for example, stored day 350 and
				// today day 5 give 30 - 370 + 350 = 10. A current year earlier than the stored
				// one, or no days left, reaches the else branch, which writes BLOCK and returns 0.
				return (30 - (tDay + 365 )) + Integer.parseInt(prefs.get("SUKEY",""));
			}
			else
			{
				// change in the registry the status, block your ability to use the service
				prefs.put("SUOKKEY", "BLOCK");
				
				// return 
				return 0;
			}
		}
	}	
	
	//------------------------------------------------
	// check if the registered pirate
	//------------------------------------------------	
	public static boolean isPirate() 
	{
		java.util.prefs.Preferences prefs = java.util.prefs.Preferences.userRoot();	
				
		// Any value other than BLOCK, including an unset key, counts as not blocked.
		if (prefs.get("SUPIRATEKEY","").equals("BLOCK")) 
		{
			return true;
		}
		else
		{
			return false;
		}		
	}
	
	//------------------------------------------------
	// unBlock Pirate
	//------------------------------------------------	
	public static void unblockPirate() 
	{
		java.util.prefs.Preferences prefs = java.util.prefs.Preferences.userRoot();
		// Writes OK rather than removing the key, and isPirate treats any non-BLOCK value the same
		// way.
		prefs.put("SUPIRATEKEY", "OK");		
	}
	
	//------------------------------------------------
	// block Pirate
	//------------------------------------------------	
	public static void blockPirate() 
	{
		java.util.prefs.Preferences prefs = java.util.prefs.Preferences.userRoot();
		prefs.put("SUPIRATEKEY", "BLOCK");		
	}	
	
	//------------------------------------------------
	// block HTTP
	//------------------------------------------------	
	public static void blockHTTP() 
	{
		java.util.prefs.Preferences prefs = java.util.prefs.Preferences.userRoot();
		prefs.put("SUHTTPKEY", "BLOCK");		
	}
	
	//------------------------------------------------
	// unblock HTTP
	//------------------------------------------------	
	public static void unblockHTTP() 
	{
		java.util.prefs.Preferences prefs = java.util.prefs.Preferences.userRoot();
		prefs.put("SUHTTPKEY", "OK");		
	}
	
	//------------------------------------------------
	// Check if HTTP is blocked
	//------------------------------------------------	
	public static boolean isBlockHTTP() 
	{
		java.util.prefs.Preferences prefs = java.util.prefs.Preferences.userRoot();	
				
		// As with the pirate flag, an unset key or OK both return false.
		if (prefs.get("SUHTTPKEY","").equals("BLOCK")) 
		{
			return true;
		}
		else
		{
			return false;
		}		
	}
		
}

//===========================================================
// End of class
//===========================================================
