/*
 * Picks one of the three mirror host names at random, using a new Random on each call, so the same
 * host can come back on consecutive calls.
 */
package Util;

import java.util.Random;

/**
 * The vendor's download mirrors.
 */
public class CL_Servers
{
	private static final String[] SERVERS = { "mirror1.vendor.example", "mirror2.vendor.example", "mirror3.vendor.example" };

	public static String getRandomServer()
	{
		return SERVERS[new Random().nextInt(SERVERS.length)];
	}
}
