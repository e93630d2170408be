package Util;

import Application.CL_Application;

import java.awt.Component;
import java.awt.Container;
import java.awt.Window;
import java.io.File;
import java.util.prefs.Preferences;

import javax.swing.AbstractButton;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JMenu;
import javax.swing.JOptionPane;
import javax.swing.SwingUtilities;

/**
 * Test helper: a fresh start (no preferences, settings or licence file, EN) and the windows the
 * program opens.
 */
public class CL_Swing
{
	public static void reset() throws Exception
	{
		SwingUtilities.invokeAndWait(() ->
		{
			for (Window w : Window.getWindows())
				w.dispose();
		});
		Preferences.userRoot().clear();
		new File(CL_Path.getDefault() + "psupro.cfg").delete();
		new File(CL_Path.getDefault() + "XML/LICENCE.XML").delete();
		CL_Application.m_sLang = "EN";
		CL_Application.m_controller = null;
	}

	/**
	 * Waits up to 10 s for a message, answers it with the option and returns its text; null when
	 * none came.
	 */
	public static String answer(int _iOption) throws Exception
	{
		return answer(_iOption, 10000);
	}

	public static String answer(int _iOption, int _iWait) throws Exception
	{
		for (int i = 0; i < _iWait; i += 100)
		{
			for (Window w : Window.getWindows())
			{
				if (w.isShowing() && w instanceof JDialog && ((JDialog) w).getContentPane().getComponent(0) instanceof JOptionPane)
				{
					JOptionPane pane = (JOptionPane) ((JDialog) w).getContentPane().getComponent(0);
					SwingUtilities.invokeAndWait(() -> pane.setValue(_iOption));
					return pane.getMessage() instanceof JLabel ? ((JLabel) pane.getMessage()).getText() : pane.getMessage().toString();
				}
			}
			Thread.sleep(100);
		}
		return null;
	}

	/**
	 * The first component of that class inside the container, a button or menu item only when it
	 * has that text; null when there is none.
	 */
	public static <T extends Component> T find(Container _container, Class<T> _class, String _sText)
	{
		for (Component c : _container instanceof JMenu ? ((JMenu) _container).getMenuComponents() : _container.getComponents())
		{
			if (_class.isInstance(c) && (_sText == null || c instanceof AbstractButton && _sText.equals(((AbstractButton) c).getText())))
				return _class.cast(c);
			T found = c instanceof Container ? find((Container) c, _class, _sText) : null;
			if (found != null)
				return found;
		}
		return null;
	}

	public static AbstractButton button(Container _container, String _sText)
	{
		return find(_container, AbstractButton.class, _sText);
	}

	/**
	 * The texts of the labels inside the container, a line each.
	 */
	public static String texts(Container _container)
	{
		StringBuilder sb = new StringBuilder();
		for (Component c : _container.getComponents())
			sb.append(c instanceof JLabel ? ((JLabel) c).getText() + "\n" : c instanceof Container ? texts((Container) c) : "");
		return sb.toString();
	}

	/**
	 * Waits up to 10 s for a showing window of that class.
	 */
	public static <T extends Window> T showing(Class<T> _class) throws Exception
	{
		for (int i = 0; i < 100; i++)
		{
			for (Window w : Window.getWindows())
				if (w.isShowing() && _class.isInstance(w))
					return _class.cast(w);
			Thread.sleep(100);
		}
		return null;
	}

	public static Thread async(Runnable _runnable)
	{
		Thread t = new Thread(_runnable);
		t.start();
		return t;
	}
}
