/*
 * Stand-in for the Play in-app billing helper (IabHelper). No billing service is reached: setup
 * succeeds and a purchase answers unpaid, with a failure and no Purchase, unless a test's own call
 * has set pays. It keeps the product id it was last asked for and the purchase it consumed.
 */
package com.obriza.invaders.game;

import android.app.Activity;
import android.content.Context;

public class IabHelper {

	public static boolean pays = false;

	public String requestedSku;
	public Purchase consumed;

	public IabHelper(Context context, String base64PublicKey) {
	}

	public interface OnIabSetupFinishedListener {
		void onIabSetupFinished(IabResult result);
	}

	public interface OnIabPurchaseFinishedListener {
		void onIabPurchaseFinished(IabResult result, Purchase purchase);
	}

	public interface OnConsumeFinishedListener {
		void onConsumeFinished(Purchase purchase, IabResult result);
	}

	public void startSetup(OnIabSetupFinishedListener listener) {
		listener.onIabSetupFinished(new IabResult(IabResult.OK, "Setup successful."));
	}

	public void launchPurchaseFlow(Activity act, String sku, int requestCode,
			OnIabPurchaseFinishedListener listener, String extraData) {
		requestedSku = sku;
		if (pays) listener.onIabPurchaseFinished(new IabResult(IabResult.OK, "Success"), new Purchase(sku));
		else listener.onIabPurchaseFinished(new IabResult(IabResult.USER_CANCELED, "User canceled."), null);
	}

	public void consumeAsync(Purchase purchase, OnConsumeFinishedListener listener) {
		consumed = purchase;
		listener.onConsumeFinished(purchase, new IabResult(IabResult.OK, "Successful consume of sku " + purchase.sku));
	}

	public void dispose() {
	}
}
