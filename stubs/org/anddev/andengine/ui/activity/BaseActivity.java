// Stand-in for the AndEngine game engine (not served): the activity base of game screens.
package org.anddev.andengine.ui.activity;

import androidx.activity.ComponentActivity;

public abstract class BaseActivity extends ComponentActivity {
}
