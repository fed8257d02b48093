/*
 * Base activity for screens that host a navigation graph. It finds the NavController from the nav
 * host view by id and routes Up navigation through NavigationUI with the subclass-supplied
 * AppBarConfiguration. It also makes icons visible in AppCompat menus. Subclasses fill
 * appBarConfiguration and appBarBinding, and onDestroy clears both.
 */
package app.nav;

import android.os.Build;
import android.view.Menu;
import android.view.View;

import androidx.appcompat.view.menu.MenuBuilder;

import androidx.navigation.NavController;
import androidx.navigation.Navigation;
import androidx.navigation.ui.AppBarConfiguration;
import androidx.navigation.ui.NavigationUI;

import databinding.AppBarBinding;

import it.garromex.game.solitaire.R;

public class NavHostActivity extends GoogleSignInActivity {

    public AppBarConfiguration appBarConfiguration;

    public AppBarBinding appBarBinding;

    @Override
    public void onDestroy() {
        appBarConfiguration = null;
        appBarBinding = null;
        super.onDestroy();
    }

    @Override
    public final boolean onPrepareOptionsMenu(Menu menu) {
        // MenuBuilder is the AppCompat menu implementation; any other Menu type is passed on
        // unchanged.
        if (menu instanceof MenuBuilder)
            ((MenuBuilder) menu).setOptionalIconsVisible(true);
        return super.onPrepareOptionsMenu(menu);
    }

    public final NavController findNavController() {
        View view;
        // requireViewById exists only from API 28, so older versions use findViewById with an
        // equivalent null check and message.
        if (Build.VERSION.SDK_INT >= 28) {
            view = requireViewById(R.id.nav_host_fragment_content_main);
        } else {
            view = findViewById(R.id.nav_host_fragment_content_main);
            if (view == null)
                throw new IllegalArgumentException("ID does not reference a View inside this Activity");
        }
        // Walk up the view hierarchy and take the first NavController found
        NavController controller = Navigation.findNavController(view);
        if (controller != null)
            return controller;

        // The message shows the numeric id, not its resource name.
        throw new IllegalStateException("Activity " + this + " does not have a NavController set on " + R.id.nav_host_fragment_content_main);
    }

    @Override
    public final boolean onSupportNavigateUp() {
        // At a top-level destination Up opens the drawer; elsewhere it pops the back stack, and
        // if nothing could be popped the activity's default Up handling runs.
        return NavigationUI.navigateUp(findNavController(), appBarConfiguration) || super.onSupportNavigateUp();
    }
}
