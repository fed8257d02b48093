package cardgame;

import org.anddev.andengine.entity.Entity;

/**
 * An empty layer of the table.
 */
public class TableLayer extends Entity {
}
