package app;

import android.content.Context;

import androidx.lifecycle.q;

public final class AppOpenAdFactory {
    public static final AppOpenAdFactory INSTANCE = new AppOpenAdFactory();
}
