/*
 * Stand-in for the app store's billing service, which is not rebuilt here. Every purchase answers
 * unpaid, so nothing is ever unlocked.
 */
package billing;

public class BillingService {

	/** Asks for the purchase; returns whether it was paid: never. */
	public static boolean purchase() {
		return false;
	}
}
