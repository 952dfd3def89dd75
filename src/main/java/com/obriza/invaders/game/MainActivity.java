/*
 * Android entry point that starts the libGDX game and hosts in-app billing. onCreate builds the
 * billing helper, hands this activity to Apple_Invaders as both the platform interface and the
 * string source, then starts billing setup asynchronously and only logs whether it succeeded.
 * Purchases go through launchPurchaseFlow with the shared purchase listener, which consumes each
 * successful purchase. getLocalString and getIds give the game access to Android string resources.
 */
package com.obriza.invaders.game;

import android.os.Bundle;
import android.util.Log;

import com.badlogic.gdx.backends.android.AndroidApplication;
import com.badlogic.gdx.backends.android.AndroidApplicationConfiguration;

public class MainActivity extends AndroidApplication implements Android_Interface, RessourceInterface
		{
			IabHelper mHelper;

			@Override
			public void onCreate(Bundle savedInstanceState)
			{
				super.onCreate(savedInstanceState);

				mHelper = new IabHelper(this, "YOUR_BASE64_ENCODED_PUBLIC_KEY");

				AndroidApplicationConfiguration cfg = new AndroidApplicationConfiguration();
				cfg.useGL20=true;
				// The same activity instance is passed for both constructor arguments.
				initialize(new Apple_Invaders(this,this), cfg);

				mHelper.startSetup(new IabHelper.OnIabSetupFinishedListener()
				{
					public void onIabSetupFinished(IabResult result) //check for correct setup
					{
						// A failed setup is only logged; nothing else reads the result.
						if (!result.isSuccess())
						{
							Log.d("Test_Billing", "Problem setting up In-app Billing: " + result);
							return;
						}
						Log.d("Test_Billing","Hooray, IAB is fully set up!");
					}
				});
			}

			public void test_purchase()
			{
				mHelper.launchPurchaseFlow(this, "android.test.purchased", 1337, mPurchaseFinishedListener, "no security");
			}


			@Override
			public void onDestroy() {
				super.onDestroy();
				// Releases the billing helper together with the activity and clears the field, so
				// a second call skips dispose.
				if (mHelper != null) mHelper.dispose();
				mHelper = null;
			}

			IabHelper.OnIabPurchaseFinishedListener mPurchaseFinishedListener
					= new IabHelper.OnIabPurchaseFinishedListener()
			{
				public void onIabPurchaseFinished(IabResult result, Purchase purchase)
				{
					// On success the purchase is consumed right away, which in Google Play billing
					// makes the same product purchasable again; failures are only logged.
					if (result.isFailure())
					{
						Log.d("test_billing","Error purchasing: " + result);
						return;
					}
					else mHelper.consumeAsync(purchase, mConsumeFinishedListener);
				}
			};

			IabHelper.OnConsumeFinishedListener mConsumeFinishedListener =
					new IabHelper.OnConsumeFinishedListener()
					{
						public void onConsumeFinished(Purchase purchase, IabResult result)
						{
							if (result.isSuccess())
							{
							} else
							{
							}
						}
					};

		@Override
		public void donate()
		{
			Log.d("test_billing", "donation called");
			// Uses the same request code and listener as test_purchase, so both flows end in the
			// consume step.
			mHelper.launchPurchaseFlow(this, "small_donation", 1337, mPurchaseFinishedListener, "no security");
		}

		@Override
		public String getLocalString(int id)
		{
			// id is an Android resource id, such as those returned by getIds, resolved to text in
			// the current locale.
			return getString(id);
		}

		@Override
		public int[] getIds()
		{
			// Entries come back in this listed order, so inserting or moving one shifts the
			// position of every later string.
			int[] result = {R.string.title
					,R.string.start_game
					,R.string.easy
					,R.string.normal
					,R.string.continue_
					,R.string.highscore
					,R.string.options
					,R.string.donate
					,R.string.use_accelerometer
					,R.string.highscore_title
					,R.string.bullets
					,R.string.damage
					,R.string.buy
					,R.string.cleared
					,R.string.game_over
					,R.string.score
					,R.string.stage
					,R.string.intro_1
					,R.string.intro_2
					,R.string.intro_3
					,R.string.intro_4
					,R.string.intro_5
					,R.string.intro_6
					,R.string.intro_7
					,R.string.intro_endless
					,R.string.sound
					};
			// Logs the first id and its resolved text each time the array is built.
			Log.d("test_string","result[0]: " + result[0]);
			Log.d("test_string", "string: " +getString(result[0]));
			return result;
		}
	}
