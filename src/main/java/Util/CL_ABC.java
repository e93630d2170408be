package Util;

public class CL_ABC
{
	/**
	 * Turns the computed "n-n-n-n" code into the letter form that a user types: each digit 0
	 * to 9 becomes a letter A to J, any other character stays.
	 */
	public static String convert(String _sCode)
	{
		StringBuilder sb = new StringBuilder();
		for (char c : _sCode.toCharArray())
			sb.append(Character.isDigit(c) ? (char) ('A' + c - '0') : c);
		return sb.toString();
	}
}
