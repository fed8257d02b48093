package app.ads;

import android.view.View;

/**
 * A click on the drawer header signs in when not logged, and retries after a loading error.
 */
public final class HeaderClickListener implements View.OnClickListener {
    public final NavHeaderController header;

    public HeaderClickListener(NavHeaderController header) {
        this.header = header;
    }

    @Override
    public void onClick(View view) {
        if (header.state == NavHeaderController.STATE_NOT_LOGGED)
            header.drawer.getMenu().performIdentifierAction(it.garromex.game.solitaire.R.id.menu_play_login, 0);
        else if (header.state == NavHeaderController.STATE_LOADING_ERROR)
            header.refresh();
    }
}
