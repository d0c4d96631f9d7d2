/*
 * Writes the bound music service into PuzzleManager's musicService field when the binding
 * connects, and clears it on disconnect.
 */
package de.calvofen.puzzle;

import android.content.ComponentName;
import android.content.ServiceConnection;
import android.os.IBinder;

final class MusicServiceConnection implements ServiceConnection {
    private PuzzleManager controller;
    MusicServiceConnection(PuzzleManager controller) {
        this.controller = controller;
    }
    @Override
    public final void onServiceConnected(ComponentName name, IBinder service) {
        // The binder must be a MusicBinder, or this cast throws.
        controller.musicService = ((MusicBinder) service).getService();
    }

    @Override
    public final void onServiceDisconnected(ComponentName name) {
        controller.musicService = null;
    }
}
