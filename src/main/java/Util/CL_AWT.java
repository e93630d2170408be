/*
 * Creates labels, text fields, combo boxes and buttons that use the program's Arial 13 fonts:
 * plain for labels and inputs, bold for buttons and the B labels. Each component gets a preferred
 * size of the named width by 25 pixels. All the width helpers go through sized(), and all buttons
 * go through createButton(), which also registers the caller's listener.
 */
package Util;

import Constants.CL_Constants;

import java.awt.Color;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.event.ActionListener;

import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JTextField;

/**
 * Factory of the program's components; the number in a name is the width.
 */
public class CL_AWT implements CL_Constants
{
	public static JLabel createLabel(String _sText)
	{
		JLabel lbl = new JLabel(_sText);
		lbl.setFont(FONT_ARIAL_PLAIN_13);
		return lbl;
	}

	public static JLabel createLabelB(String _sText)
	{
		JLabel lbl = new JLabel(_sText);
		lbl.setFont(FONT_ARIAL_BOLD_13);
		return lbl;
	}

	public static JLabel createLabelBRed(String _sText)
	{
		// Built on createLabelB, so red labels are also bold.
		JLabel lbl = createLabelB(_sText);
		lbl.setForeground(Color.RED);
		return lbl;
	}

	public static JLabel createLabel120(String _sText)
	{
		return sized(createLabel(_sText), 120);
	}

	public static JLabel createLabel300(String _sText)
	{
		return sized(createLabel(_sText), 300);
	}

	public static JTextField createTextField300()
	{
		JTextField txt = new JTextField();
		txt.setFont(FONT_ARIAL_PLAIN_13);
		return sized(txt, 300);
	}

	public static JComboBox<String> createCombo120()
	{
		JComboBox<String> cbo = new JComboBox<String>();
		cbo.setFont(FONT_ARIAL_PLAIN_13);
		return sized(cbo, 120);
	}

	public static JButton createButton120(ActionListener _listener, String _sText)
	{
		return createButton(_listener, _sText, 120);
	}

	public static JButton createButton200(ActionListener _listener, String _sText)
	{
		return createButton(_listener, _sText, 200);
	}

	public static JButton createButton300(ActionListener _listener, String _sText)
	{
		return createButton(_listener, _sText, 300);
	}

	private static JButton createButton(ActionListener _listener, String _sText, int _iWidth)
	{
		JButton btn = new JButton(_sText);
		btn.setFont(FONT_ARIAL_BOLD_13);
		btn.addActionListener(_listener);
		return sized(btn, _iWidth);
	}

	/**
	 * The method is generic over Component, so each caller gets its own type back without a cast.
	 * Only the preferred size is set, so a layout that ignores preferred sizes may still stretch
	 * the component.
	 */
	private static <T extends Component> T sized(T _component, int _iWidth)
	{
		_component.setPreferredSize(new Dimension(_iWidth, 25));
		return _component;
	}
}
