/*
 * Implements PromotionsAdapter's host interface by holding the PromotionsFragment it was built
 * for, adding no behaviour of its own.
 */
package app.ui.tabs;

import it.garromex.base.fragment.PromotionsFragment;

import app.promotion.PromotionsAdapter;

public final class PromotionsCallback implements PromotionsAdapter.PromotionsHost
	{
		
		public final PromotionsFragment fragment;
		
		public PromotionsCallback(PromotionsFragment fragment)
			{
				this.fragment = fragment;
			}

	}
