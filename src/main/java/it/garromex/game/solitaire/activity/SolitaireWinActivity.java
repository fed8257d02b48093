/*
 * Shows the result of a won game, built from the intent extras: solitaireId picks the variant, and
 * gameScore fills a table of its visible counters, followed by the total, the time played and the
 * credits. Each achievement id adds a row. A ScoreRankLoader looks up this score's rank on the
 * variant's leaderboard, and its callback runs a RefreshRunnable on the rank view. The two buttons
 * get the Replay and Close listeners.
 */
package it.garromex.game.solitaire.activity;

import android.os.Bundle;
import android.text.format.DateUtils;
import android.widget.TableLayout;
import android.widget.TableRow;
import android.widget.TextView;

import app.ads.AchievementRegistry;
import app.ads.RefreshRunnable;
import app.ads.ResultCallback;
import app.ads.RunnableResultCallback;
import app.ads.ScoreRankLoader;
import app.nav.GoogleSignInActivity;
import app.solitaire.game.SolitaireVariant;

import it.garromex.game.score.GameScore;
import it.garromex.game.solitaire.R;

import solitaire.ui.CloseWinClickListener;
import solitaire.ui.ReplayWinClickListener;
import solitaire.ui.ScoreRowConsumer;

import ui.layout.ResultLayoutBinding;

/**
 * The win screen: the score table, the achievements the game unlocked, the score submitted with
 * its rank, Replay and Close.
 */
public class SolitaireWinActivity extends GoogleSignInActivity {

    public SolitaireVariant variant;
    public ResultLayoutBinding binding;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_solitaire_win);
        // The binding's null slots are views this layout lacks; only the title, subtitle, both
        // tables, the rank view and the two buttons are used below.
        binding = new ResultLayoutBinding(findViewById(R.id.root_layout), findViewById(R.id.achievements_table),
                null, findViewById(R.id.content_layout), findViewById(R.id.replay), findViewById(R.id.divider),
                findViewById(R.id.title), null, null, null, null, findViewById(R.id.close),
                findViewById(R.id.rank_view), findViewById(R.id.stats_table), null, null,
                findViewById(R.id.subtitle), null, null);

        // Requires the intent to carry solitaireId, gameScore, duration, credits and achievements;
        // each is read without a default.
        Bundle extras = getIntent().getExtras();
        variant = SolitaireVariant.forId(extras.getString("solitaireId"));
        GameScore score = (GameScore) extras.getSerializable("gameScore");
        binding.title.setText(R.string.you_won);
        binding.subtitle.setText(variant.displayName);
        // Rows follow the order that score.sort() returns, and counters that are not visible get
        // no row.
        for (GameScore.ScoreCounter counter : score.sort()) {
            if (counter.isVisible()) {
                addRow(binding.statsTable, getString(counter.category.description), counter.getScoreAsString());
            }
        }
        addRow(binding.statsTable, getString(R.string.score_total), score.getScoreAsString());
        addRow(binding.statsTable, getString(R.string.time_played),
                DateUtils.formatElapsedTime(extras.getLong("duration") / 1000));
        addRow(binding.statsTable, getString(R.string.credits_won), "+" + extras.getInt("credits"));

        // One row builder is reused for every unlocked achievement, each looked up by id in the
        // registry.
        ScoreRowConsumer achievementRow = new ScoreRowConsumer(this);
        for (String id : extras.getStringArray("achievements")) {
            achievementRow.accept(AchievementRegistry.getAchievement(id));
        }

        // The loader is stored on the rank view before refreshView and load, so the view already
        // holds it when it draws and when the result arrives.
        binding.rankView.rankResult = new ScoreRankLoader(this, variant.externalId, score.getScore(),
                (ResultCallback) new RunnableResultCallback(new RefreshRunnable(binding.rankView, 0)));
        binding.rankView.refreshView();
        binding.rankView.rankResult.load();

        binding.button.setOnClickListener(new ReplayWinClickListener(this));
        binding.actionButton.setOnClickListener(new CloseWinClickListener(this));
    }

    /**
     * Appends a two-cell row to the table, holding the label and then the value in plain
     * TextViews.
     */
    public final void addRow(TableLayout table, String label, String value) {
        TableRow row = new TableRow(this);
        TextView labelView = new TextView(this);
        labelView.setText(label);
        TextView valueView = new TextView(this);
        valueView.setText(value);
        row.addView(labelView);
        row.addView(valueView);
        table.addView(row);
    }
}
