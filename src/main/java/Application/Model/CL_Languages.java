/*
 * Parses the languages XML again on every call and turns each RECORD child of the root into a
 * bean, taking LAN_ID, LAN_CODE, LAN_COUNTRY and LAN_ENCODING from child elements with those
 * names. selectByCode and selectByID each scan a fresh selectAll() list and return the first
 * match. A read or parse failure shows an error dialog naming the file and returns whatever beans
 * were gathered before it.
 */
package Application.Model;

import Bean.CL_BeanLanguage;

import Constants.CL_Constants;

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

/**
 * Loads the RECORD entries of the languages XML into CL_BeanLanguage beans. LAN_ID is the
 * record's place in the list.
 */
public class CL_Languages implements CL_Constants {

	private static String XMLFILE					= CL_Path.getDefault()+"XML/LANGUAGES.XML";

	public static ArrayList<CL_BeanLanguage> selectAll() {
		ArrayList<CL_BeanLanguage> al = new ArrayList<CL_BeanLanguage>();
		try (FileInputStream fis = new FileInputStream(new File(XMLFILE))) {
			DOMParser prsr = new DOMParser();
			// Both external entity features are switched off before parse(), so entity references
			// to outside resources are not loaded.
			prsr.setFeature("http://xml.org/sax/features/external-general-entities", false);
			prsr.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
			prsr.parse(new InputSource(fis));
			Document doc = prsr.getDocument();
			NodeList messagesChildren = doc.getDocumentElement().getChildNodes();
			for (int i = 0; i < messagesChildren.getLength(); i++) {
				if (messagesChildren.item(i).getNodeName().equals("RECORD")) {
					NodeList recordChildren = messagesChildren.item(i).getChildNodes();
					CL_BeanLanguage bl = new CL_BeanLanguage();
					for (int j = 0; j < recordChildren.getLength(); j++) {
						Node field = recordChildren.item(j);
						// A LAN_ID that isn't an integer throws NumberFormatException, which the
						// outer catch reports; records read before it stay in the list.
						if (field.getNodeName().equals("LAN_ID")) bl.setID(Integer.parseInt(field.getTextContent().trim()));
						if (field.getNodeName().equals("LAN_CODE")) bl.setCode(field.getTextContent());
						if (field.getNodeName().equals("LAN_COUNTRY")) bl.setCountry(field.getTextContent());
						if (field.getNodeName().equals("LAN_ENCODING")) bl.setEncoding(field.getTextContent());
					}
					// A RECORD missing some fields is still added, with those fields left at the
					// bean defaults of 0 or "".
					al.add(bl);
				}
			}
		} catch (Exception e) {
			CL_OptionPane.showMessageDialog(null, e.getMessage()+" ["+new File(XMLFILE).getName()+"]", SOFTWARE, JOptionPane.ERROR_MESSAGE);
		}
		return al;
	}

	/**
	 * The language of that code, or null when there is none.
	 */
	public static CL_BeanLanguage selectByCode(String _sCode) {
		for (CL_BeanLanguage bl : selectAll()) {
			// Codes are compared exactly, including case; when two records share a code, the first
			// one wins.
			if (bl.getCode().equals(_sCode)) return bl;
		}
		return null;
	}

	public static CL_BeanLanguage selectByID(int _iID) {
		// Asking for ID 0 also matches a record that had no LAN_ID, since such a record keeps the
		// default 0.
		for (CL_BeanLanguage bl : selectAll()) {
			if (bl.getID() == _iID) return bl;
		}
		return null;
	}
}
