/*
 * Writes each reported pager index to the preference store under pagerIndex, so only the last
 * value is kept.
 */
package app.ui.tabs;

import java.util.function.IntConsumer;

import prefs.PreferenceStore;

@lombok.RequiredArgsConstructor public final class PagerIndexListener implements IntConsumer
    {
    public final PreferenceStore analytics;

    @Override
    public final void accept(int i)
        {

            analytics.setInt("pagerIndex", i);

          }
    }
