/*
 * Carries an ads error as a checked exception whose message is the error's toString text.
 */
package it.garromex.base.google.model;

import com.google.android.gms.ads.AdError;

public class AdException extends Exception {

    public AdException(AdError adError) {
        super(adError.toString());
    }
}
