/*
 * Single Random instance shared through the interface constant.
 */
package app.ui;

import java.util.Random;

public interface RandomHolder {
    Random RANDOM = new Random();
}
