package de.calvofen.puzzle;

import android.content.Intent;
import android.view.View;

/**
 * Only access 1 starts the level. Any other value plays sound 2 and names level levelIndex-1 as the
 * one to finish first.
 */
final class LevelButtonListener implements View.OnClickListener {
    private ChooseLevel chooser;
    private final int levelIndex;
    private final int access;

    LevelButtonListener(ChooseLevel chooser, int levelIndex, int access) {
        this.chooser = chooser;
        this.levelIndex = levelIndex;
        this.access = access;
    }

    // Mechanismus, um ein Level anzuklicken
    @Override
    public final void onClick(View view) {
        // Nutzer darf das Level wählen
        if (access == 1) {
            // Klick-Sound
            chooser.helper.playSound(1);

            // Analytics - Paket-Auswahl
            PuzzleManager.sendEvent(chooser, "Ingame", "Paket '"+chooser.prefs.getString("paket"+chooser.packageId+"_originalname", "")+"'", "Gestartet", 0);
            // The "unique" event is sent only while the package's stored score sum is still 0.
            if (chooser.prefs.getInt("paket"+chooser.packageId+"_scoresum", 0) == 0) {
                PuzzleManager.sendEvent(chooser, "Ingame", "Paket '" + chooser.prefs.getString("paket" + chooser.packageId + "_originalname", "") + "'", "Gestartet (unique)", 0);
            }

            // wohin das Level geht
            chooser.prefs.putInt("levelNumber", levelIndex);
            chooser.prefs.putInt("packageNumber", chooser.packageId);
            chooser.prefs.save();

            chooser.helper.setActive(true);
            Intent i = new Intent(chooser, MainActivity.class);
            // Kein Belohnungslevel
            i.putExtra("reward_level", "false");
            // Startet Main-Activity
            chooser.startActivityForResult(i, 1);

        } else {
            // Ansonsten hat er Pech gehabt.
            // Anzeigesound
            chooser.helper.playSound(2);

            // levelIndex-1 is passed here, while the prefs above receive levelIndex unchanged.
            ChooseLevel.showLevelLocked(chooser, levelIndex-1);
        }
    }
}
