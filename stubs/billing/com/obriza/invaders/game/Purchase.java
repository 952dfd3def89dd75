/*
 * Stand-in for the Play in-app billing helper's purchase (Purchase): the product id bought.
 */
package com.obriza.invaders.game;

public class Purchase {

	final String sku;

	public Purchase(String sku) {
		this.sku = sku;
	}
}
