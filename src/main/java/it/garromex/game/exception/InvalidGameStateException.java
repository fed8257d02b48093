/*
 * Checked exception that carries a caller-supplied message and nothing else.
 */
package it.garromex.game.exception;

public class InvalidGameStateException extends Exception {

	public InvalidGameStateException(String msg) {
		super(msg);
	}

}
