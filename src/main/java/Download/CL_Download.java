/*
 * Downloads a URL to a local file while showing progress in a small frame that holds one progress
 * bar. The constructor builds the frame hidden, so a caller shows it and then calls getFile.
 * getFile copies the stream in 1024-byte chunks and updates the bar from the byte count and the
 * reported content length.
 */
package Download;

import Constants.CL_Constants;

import Util.CL_Path;

import java.awt.Dimension;
import java.awt.Toolkit;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.URL;
import java.net.URLConnection;

import javax.swing.JFrame;
import javax.swing.JProgressBar;

public class CL_Download extends JFrame implements CL_Constants {
	private static final long serialVersionUID = 1L;
	
	/**
	 * Its range is 0 to 100, so getFile sets it as a percentage.
	 */
	private JProgressBar						m_pb						= null;
	
	/* CONSTRUCTOR */
	
	public CL_Download () {
		setFont(FONT_ARIAL_PLAIN_13);
		setTitle(SOFTWARE.toLowerCase()+".jar");
		setIconImage(Toolkit.getDefaultToolkit().getImage(CL_Path.getDefault()+"Images/splashimage.gif"));
		add(m_pb = new JProgressBar(0, 100));
		m_pb.setPreferredSize(new Dimension(200, 30));
		pack();
		setResizable(false);
		setLocationRelativeTo(null);
		// Left hidden; the caller decides when to show it.
		setVisible(false);
	}
	
	/* METHODS */
	
	public boolean getFile (String address, String localFileName) {
		boolean bOK						= true;
		OutputStream out				= null;
		URLConnection conn				= null;
		InputStream in					= null;
		URL url							= null;
		long lSize						= 0;
		long numWritten					= 0;
		byte[] buffer					= null;
		int numRead						= 0;
		try {
			m_pb.setValue(0);
			url 			= new URL(address);
			out 			= new FileOutputStream(localFileName);
			conn 			= url.openConnection();
			conn.setDoOutput(true);
			in 				= conn.getInputStream();
			// The declared length in bytes, which the percentage below divides by.
			lSize			= conn.getContentLength();
			buffer 			= new byte[1024];
			while ((numRead = in.read(buffer)) != -1) {
				out.write(buffer, 0, numRead);
				numWritten 	+= numRead;
				// The bar shows bytes written times 100, divided by the total: 512 of 2048 bytes
				// gives 25.
				m_pb.setValue((int)(numWritten * 100 / lSize));
				// A 10 ms pause per chunk means a 100 KiB file, about 100 chunks, takes at least
				// one second.
				Thread.sleep(10);
			}
		} catch (Exception ex) {
			// Any failure, including a bad address or a failed write, gives false. The partly
			// written file is left in place.
			bOK 						= false;
		} finally {
			try {
				if (in != null) in.close();
				if (out != null) {
					try {
						out.close();
					} catch (Exception ex) { }
				}
			} catch (IOException ioe) {
				bOK 					= false;
			}
		}
		return bOK;
	}
}
