package compat;

/**
 * Compatibilità con API vecchie.
 */
public class ApiLevel {

	/**
	 * 2 da Lollipop in poi, altrimenti 1.
	 */
	public static int apiTier;

	static {
		// Lollipop is API 21, so devices on API 21 or later get tier 2.
		if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.LOLLIPOP) {
			apiTier = 2;
		} else {
			apiTier = 1;
		}
	}
}
