package game.solitaire;

public class SavedGame {
  public String cards;
  public String rules;

  /**
   * SavedGameMapper fills both from the CARDS and RULES columns of the row.
   */
  public SavedGame(String cards, String rules) {
    this.cards = cards;
    this.rules = rules;
  }
}
