package game.solitaire;

public class SavedGame {
  public String variantId;
  public String description;

  /**
   * SavedGameMapper puts the saved cards in variantId and the rules in description.
   */
  public SavedGame(String variantId, String description) {
    this.variantId = variantId;
    this.description = description;
  }
}
