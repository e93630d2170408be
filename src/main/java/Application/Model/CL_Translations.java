/*
 * Looks up one translated text by its numeric index in the per-language file
 * TRANSLATIONS_<code>.XML. translateByID parses the file and scans the RECORD elements under the
 * root in order. It returns the TRA_TEXTE of the first record whose TRA_INDEX matches. It returns
 * null when nothing matches or when an error occurs, and shows a dialog for the error.
 */
package Application.Model;

import Application.CL_Application;

import Constants.CL_Constants;

import Util.CL_OptionPane;
import Util.CL_Path;

import com.sun.org.apache.xerces.internal.parsers.DOMParser;

import java.io.File;
import java.io.FileInputStream;

import javax.swing.JOptionPane;

import org.w3c.dom.Document;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;
import org.xml.sax.InputSource;

public class CL_Translations implements CL_Constants {

	public static String translateByID (int _iIndex, String _sLang) {
		String XMLFILE					= CL_Path.getDefault()+"XML/TRANSLATIONS_"+_sLang+".XML";
		Document doc					= null;
		NodeList messagesChildren		= null;
		Node recordNode;
		NodeList recordChildren;
		FileInputStream fis				= null;
		boolean found					= false;
		try {
			fis 						= new FileInputStream(new File(XMLFILE));
			InputSource src 			= new InputSource(fis);
			DOMParser prsr 				= new DOMParser();
			prsr.setFeature("http://xml.org/sax/features/external-general-entities", false);
			prsr.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
			// The encoding comes from CL_Languages for CL_Application.m_sLang, not for _sLang, so
			// the file is decoded with the current application language's encoding whichever file
			// is opened.
			src.setEncoding(CL_Languages.selectByCode(CL_Application.m_sLang).getEncoding());
			prsr.parse(src);
			doc 						= prsr.getDocument();
			messagesChildren 			= doc.getDocumentElement().getChildNodes();
			for (int i = 0; i < messagesChildren.getLength(); i++) {
				if (messagesChildren.item(i).getNodeName().equals("RECORD")) {
					recordNode 			= messagesChildren.item(i);
					recordChildren 		= recordNode.getChildNodes();
					// Reset for each record so that a match in one record cannot select the
					// TRA_TEXTE of a later record.
					found				= false;
					for (int j = 0; j < recordChildren.getLength(); j++) {
						// The comparison is exact on the text: index 7 matches "7" but not "07" or
						// " 7". TRA_TEXTE only counts when it comes after the matching TRA_INDEX
						// in the same record.
						if (recordChildren.item(j).getNodeName().equals("TRA_INDEX") && recordChildren.item(j).getTextContent().equals(_iIndex+"")) found = true;
						if (found && recordChildren.item(j).getNodeName().equals("TRA_TEXTE")) {
							// The early return skips the close at the end of the method, so the
							// stream is closed here as well.
							if (fis != null) {
								try {
									fis.close();
								} catch (Exception e) {	}
								fis = null;
							}
							return recordChildren.item(j).getTextContent();
						}
					}
				}
			}
		} catch (Exception e) {
			CL_OptionPane.showMessageDialog(null, e.getMessage()+" ["+new File(XMLFILE).getName()+"]", SOFTWARE, JOptionPane.ERROR_MESSAGE);
		}
		if (fis != null) {
			try {
				fis.close();
			} catch (Exception e) {	}
			fis = null;
		}
		return null;
	}


}
