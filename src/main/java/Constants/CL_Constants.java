/*
 * Holds the application-wide constants: its name, fonts, date patterns, web addresses, file paths
 * and the names of stored keys. Classes implement this interface so they can use the names
 * unqualified. For example, the model classes pass SOFTWARE as the title of their error dialogs.
 * The path constants call CL_Path.getDefault() once, when the interface is initialised.
 */
package Constants;

import Util.CL_Path;

import java.awt.Font;
import java.text.DateFormat;
import java.text.SimpleDateFormat;

public interface CL_Constants {

	public final static String									VERSION														= "2026.0.0";
	/**
	 * Used as the title of error dialogs and, in lower case with ".jar" appended, as the title of
	 * the download window.
	 */
	public final static String									SOFTWARE													= "PSuPro";
	/**
	 * The key-name constants below are literal strings that start with these same letters. They
	 * are not built from PREFIX1, so changing it leaves them unchanged.
	 */
	public final static String									PREFIX1														= "SU";
	public final static String									PREFIX2														= "PY";

	/**
	 * Every font names the family "Arial Unicode MS". Where that family is not installed, AWT
	 * falls back to its default logical font, so the sizes stay the same but the glyphs differ.
	 */
	public final static Font									FONT_ARIAL_PLAIN_10											= new Font("Arial Unicode MS", Font.PLAIN, 10); 
	public final static Font									FONT_ARIAL_PLAIN_11											= new Font("Arial Unicode MS", Font.PLAIN, 11); 
	public final static Font									FONT_ARIAL_PLAIN_12											= new Font("Arial Unicode MS", Font.PLAIN, 12);
	public final static Font									FONT_ARIAL_PLAIN_13											= new Font("Arial Unicode MS", Font.PLAIN, 13);
	public final static Font									FONT_ARIAL_PLAIN_16											= new Font("Arial Unicode MS", Font.PLAIN, 16);
	public final static Font									FONT_ARIAL_PLAIN_62											= new Font("Arial Unicode MS", Font.PLAIN, 62);
	public final static Font									FONT_ARIAL_BOLD_11											= new Font("Arial Unicode MS", Font.BOLD, 11);
	public final static Font									FONT_ARIAL_BOLD_12											= new Font("Arial Unicode MS", Font.BOLD, 12);
	public final static Font									FONT_ARIAL_BOLD_13											= new Font("Arial Unicode MS", Font.BOLD, 13);
	public final static Font									FONT_ARIAL_BOLD_16											= new Font("Arial Unicode MS", Font.BOLD, 16);
	public final static Font									FONT_ARIAL_BOLD_18											= new Font("Arial Unicode MS", Font.BOLD, 18);
	public final static Font									FONT_ARIAL_BOLD_20											= new Font("Arial Unicode MS", Font.BOLD, 20);
	public final static Font									FONT_ARIAL_BOLD_24											= new Font("Arial Unicode MS", Font.BOLD, 24);
	public final static Font									FONT_ARIAL_BOLD_32											= new Font("Arial Unicode MS", Font.BOLD, 32);
	/**
	 * The only monospaced font here. It uses the "Courier" family at 12 points.
	 */
	public final static Font									FONT_COURIER_PLAIN_12										= new Font("Courier", Font.PLAIN, 12);
	/**
	 * In these patterns HH is the hour from 0 to 23, mm is minutes and MM is the month, so
	 * swapping the case of one letter changes the field that is read.
	 */
	public final static DateFormat 								DATEFORMATHHmm 												= new SimpleDateFormat("HH:mm");
	public final static DateFormat 								DATEFORMATHHmmss											= new SimpleDateFormat("HH:mm:ss");
	public final static DateFormat 								DATEFORMATMMyyyy 											= new SimpleDateFormat("MMyyyy");
	public final static DateFormat 								DATEFORMATyyyyMMdd											= new SimpleDateFormat("yyyyMMdd");
	/**
	 * The day comes before the month in this pattern, so text formatted with it does not sort in
	 * date order, while text from the yyyyMMdd pattern above does.
	 */
	public final static DateFormat 								DATEFORMATyyyyddMM											= new SimpleDateFormat("yyyyddMM");
	public final static DateFormat 								DATEFORMATMMddyyyy											= new SimpleDateFormat("MM/dd/yyyy");
	public final static DateFormat 								DATEFORMATddMMyyyy											= new SimpleDateFormat("dd/MM/yyyy");
	public final static DateFormat 								DATEFORMATMMddyyyyHHmm										= new SimpleDateFormat("MM/dd/yyyy HH:mm");
	public final static DateFormat 								DATEFORMATddMMyyyyHHmm										= new SimpleDateFormat("dd/MM/yyyy HH:mm");
	public final static DateFormat 								DATEFORMATMMddyyyyHHmmss									= new SimpleDateFormat("MM/dd/yyyy HH:mm:ss");
	public final static DateFormat 								DATEFORMATddMMyyyyHHmmss									= new SimpleDateFormat("dd/MM/yyyy HH:mm:ss");
	public final static DateFormat 								DATEFORMATyyyyMMddHHmm										= new SimpleDateFormat("yyyyMMddHHmm");
	public final static DateFormat 								DATEFORMATyyyyddMMHHmm										= new SimpleDateFormat("yyyyddMMHHmm");
	public final static DateFormat 								DATEFORMATyyyyMMddHHmmss									= new SimpleDateFormat("yyyyMMddHHmmss");
	public final static DateFormat 								DATEFORMATyyyyddMMHHmmss									= new SimpleDateFormat("yyyyddMMHHmmss");
	/**
	 * A wildcard pattern that matches any file name ending in .csv.
	 */
	public final static String									DEFAULT_FILENAME											= "*.csv";

	/**
	 * The addresses ending in LANGUAGE= expect a language code to be appended before use.
	 */
	public final static String									URL_DOWNLOADS												= "https://www.softvendor.example/downloads.aspx?LANGUAGE=";
	public final static String									URL_EUROPESOFTWARES											= "https://www.softvendor.example/default.aspx?LANGUAGE=";
	public final static String									URL_SOFTWARE												= "https://www.softvendor.example/shareware-windows-macintosh-linux-solaris-pjpro/pjpro.aspx?LANGUAGE=";
	/**
	 * Ends with "?", so the caller appends the whole query string.
	 */
	public final static String									URL_INSTALL													= "https://activ.softvendor.example/install.aspx?";
	public final static String									URL_UPGRADE													= "https://www.softvendor.example/UPGRADE/psupro.txt";
	public final static String									URL_SUPPORT													= "https://e-commerce-support.softvendor.example/default.aspx?LANGUAGE=";
	/**
	 * Its SOFTWARE parameter carries the same two letters as PREFIX1.
	 */
	public final static String									URL_ADVERTISING												= "https://redirections.softvendor.example/redirections.aspx?SOFTWARE=SU&LANGUAGE=";
	
	/**
	 * Each path is the default folder from CL_Path followed by a relative name, such as
	 * Upgrade/psupro.txt for the local copy next to URL_UPGRADE.
	 */
	public final static String									PATH_CFG													= CL_Path.getDefault()+"psupro.cfg";
	public final static String									PATH_LOG													= CL_Path.getDefault()+"psupro.log";
	public final static String									PATH_TEMPLATES												= CL_Path.getDefault()+"psupro.cfg";
	public final static String									PATH_UPGRADE												= CL_Path.getDefault()+"Upgrade/psupro.txt";
	
    /**
     * A fixed browser identification string, kept here so every user of it sends the same value.
     */
    public final static String									USER_AGENT													= "Mozilla/5.0 (Windows NT 10.0; Win64; x64) AppleWebKit/537.36 (KHTML, like Gecko) Chrome/64.0.3282.140 Safari/537.36 Edge/17.17134";
    /**
     * These are names under which values are stored, not the values themselves. Each one is the
     * prefix SU followed by a descriptive suffix.
     */
    public final static String									KEY															= "SUKEY";
	public final static String									YEARKEY														= "SUYEARKEY";
	public final static String									OKKEY														= "SUOKKEY";
	public final static String									NAMEKEY														= "SUNAMEKEY";
	public final static String									LICENCEKEY													= "SULICENCEKEY";
	public final static String									HTTPKEY														= "SUHTTPKEY";
	public final static String									DECLAREDKEY													= "SUDECLAREDKEY";
	public final static String									PIRATEKEY													= "SUPIRATEKEY";
}
