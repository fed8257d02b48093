/*
 * Implements the object pool listener interface without adding any members.
 */
package it.garromex.game.engine;

import app.table.ObjectPool;

public class NoOpListener implements ObjectPool.Listener {

}//NoOpListener
