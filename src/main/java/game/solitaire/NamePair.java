package game.solitaire;

public class NamePair {
  public String variantId;
  public String description;

  /**
   * SavedGameMapper puts the saved cards in variantId and the rules in description.
   */
  public NamePair(String variantId, String description) {
    this.variantId = variantId;
    this.description = description;
  }
}
