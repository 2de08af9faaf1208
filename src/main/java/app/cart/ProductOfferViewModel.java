/*
 * An empty view model that ProductOfferListFragment obtains per fragment.
 */
package app.cart;

import androidx.lifecycle.ViewModel;

public class ProductOfferViewModel extends ViewModel {}
