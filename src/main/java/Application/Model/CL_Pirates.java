/*
 * Loads CL_BeanPirate records from the XML configuration file. selectAll parses the file with a
 * DOM parser and walks the RECORD children of the root element. For each one it builds a bean from
 * the CFG_USER text, passed through CL_Crypto.decr2 with 24. Errors are shown in a dialog rather
 * than thrown.
 */
package Application.Model;

import Bean.CL_BeanPirate;

import Constants.CL_Constants;

import Util.CL_Crypto;
import Util.CL_OptionPane;
import Util.CL_Path;

import com.sun.org.apache.xerces.internal.parsers.DOMParser;

import java.io.File;
import java.io.FileInputStream;
import java.util.ArrayList;

import javax.swing.JOptionPane;

import org.w3c.dom.Document;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;
import org.xml.sax.InputSource;

public class CL_Pirates implements CL_Constants {
	
	/**
	 * Resolved once when the class is initialised, so a later change to what CL_Path.getDefault()
	 * returns is not picked up.
	 */
	private static String XMLFILE					= CL_Path.getDefault()+"XML/CONFIGURATIONS.XML";

	public static ArrayList<CL_BeanPirate> selectAll() {
		ArrayList<CL_BeanPirate> al = new ArrayList<CL_BeanPirate>();
		FileInputStream fis = null;
		try {
			fis = new FileInputStream(new File(XMLFILE));
			InputSource src = new InputSource(fis);
			DOMParser prsr = new DOMParser();
			prsr.setFeature("http://xml.org/sax/features/external-general-entities", false);
			prsr.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
			prsr.parse(src);
			Document doc = prsr.getDocument();
			NodeList messagesChildren = doc.getDocumentElement().getChildNodes();
			for (int i = 0; i < messagesChildren.getLength(); i++) {
				// Only direct children of the root are read. A RECORD without CFG_USER still adds
				// a bean with no user set, and when a record has several CFG_USER elements the
				// last one wins.
				if (messagesChildren.item(i).getNodeName().equals("RECORD")) {
					Node recordNode = messagesChildren.item(i);
					NodeList recordChildren = recordNode.getChildNodes();
					CL_BeanPirate bm = new CL_BeanPirate ();
					for (int j = 0; j < recordChildren.getLength(); j++) {
						if (recordChildren.item(j).getNodeName().equals("CFG_USER")) {
							bm.setUser(CL_Crypto.decr2(recordChildren.item(j).getTextContent(), 24));
						}
					}
					al.add(bm);
				}
			}
		} catch (Exception e) {
			// After any failure the records gathered so far are still returned, so a caller cannot
			// tell a partial list from a complete one; a missing file gives an empty list.
			CL_OptionPane.showMessageDialog(null, e.getMessage()+" ["+new File(XMLFILE).getName()+"]", SOFTWARE, JOptionPane.ERROR_MESSAGE);
		} finally {
			if (fis != null) {
				try {
					fis.close();
				} catch (Exception e) {	}
				fis = null;
			}
		}
		return al;
	}


}
