/*
 * Builds a small dialog titled with the product name that shows only the notok.gif image, in a 100
 * by 100 label, centered on screen and fixed in size.
 */
package Pirates;

import Constants.CL_Constants;

import Util.CL_Path;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.Toolkit;

import javax.swing.ImageIcon;
import javax.swing.JDialog;
import javax.swing.JLabel;

/**
 * Shown while the program ends, when the licence of another product was entered.
 */
public class CL_PiratesDlg extends JDialog implements CL_Constants
{
	private static final long serialVersionUID = 1L;

	public CL_PiratesDlg()
	{
		setTitle(SOFTWARE);
		// Closing from the title bar does nothing, so the dialog stays until code hides or
		// disposes of it.
		setDefaultCloseOperation(JDialog.DO_NOTHING_ON_CLOSE);
		JLabel lblImg = new JLabel(new ImageIcon(Toolkit.getDefaultToolkit().getImage(CL_Path.getDefault()+"Images/notok.gif")));
		lblImg.setPreferredSize(new Dimension(100,100));
		add(lblImg, BorderLayout.CENTER);
		pack();
		setLocationRelativeTo(null);
		setResizable(false);
	}
}
