package Util;

import java.net.NetworkInterface;
import java.util.Collections;

public class CL_Mac
{
	/**
	 * The hardware address of the first network interface that has one, in upper-case hex digits
	 * without separators; "" when there is none.
	 */
	public static String getMacAddress()
	{
		StringBuilder sb = new StringBuilder();
		try
		{
			for (NetworkInterface ni : Collections.list(NetworkInterface.getNetworkInterfaces()))
			{
				byte[] mac = ni.getHardwareAddress();
				if (mac != null && mac.length > 0)
				{
					for (byte b : mac)
						sb.append(String.format("%02X", b));
					break;
				}
			}
		}
		catch (Exception e)
		{
		}
		return sb.toString();
	}
}
