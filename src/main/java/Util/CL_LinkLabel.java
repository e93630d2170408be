package Util;

import java.awt.Color;
import java.awt.Cursor;
import java.awt.Desktop;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.net.URI;

import javax.swing.JLabel;

/**
 * A label that opens its address in the browser when clicked, where the desktop can browse.
 */
public class CL_LinkLabel extends JLabel
{
	private static final long serialVersionUID = 1L;

	public CL_LinkLabel(String _sText, final String _sURL)
	{
		super(_sText);
		setForeground(Color.BLUE);
		setCursor(Cursor.getPredefinedCursor(Cursor.HAND_CURSOR));
		addMouseListener(new MouseAdapter()
		{
			@Override
			public void mouseClicked(MouseEvent e)
			{
				try
				{
					if (Desktop.getDesktop().isSupported(Desktop.Action.BROWSE))
						Desktop.getDesktop().browse(new URI(_sURL));
				}
				catch (Exception ex)
				{
				}
			}
		});
	}
}
