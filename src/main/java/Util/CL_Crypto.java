package Util;

/**
 * Reversible scrambling of the stored licence values: each character is shifted by the number.
 */
public class CL_Crypto
{
	public static String cr(String _sText, int _iShift)
	{
		return shift(_sText, _iShift);
	}

	public static String decr(String _sText, int _iShift)
	{
		return shift(_sText, -_iShift);
	}

	/**
	 * Reads the vendor-written values: the same shift back, kept within printable ASCII (32 to
	 * 126) so that their file stays plain text. Other characters are kept as they are.
	 */
	public static String decr2(String _sText, int _iShift)
	{
		StringBuilder sb = new StringBuilder();
		for (char c : _sText.toCharArray())
			sb.append(c < 32 || c > 126 ? c : (char) (32 + Math.floorMod(c - 32 - _iShift, 95)));
		return sb.toString();
	}

	private static String shift(String _sText, int _iShift)
	{
		StringBuilder sb = new StringBuilder();
		for (char c : _sText.toCharArray())
			sb.append((char) (c + _iShift));
		return sb.toString();
	}
}
