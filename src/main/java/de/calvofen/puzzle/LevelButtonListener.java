package de.calvofen.puzzle;

import android.content.Intent;
import android.view.View;

/**
 * Only packageIndex 1 starts the level. Any other value plays sound 2 and selects levelIndex-1 in
 * the chooser.
 */
final class LevelButtonListener implements View.OnClickListener {
    private ChooseLevel chooser;
    private final int levelIndex;
    private final int packageIndex;

    LevelButtonListener(ChooseLevel level, int levelIndex, int packageIndex) {
        this.chooser = level;
        this.levelIndex = levelIndex;
        this.packageIndex = packageIndex;
    }

    // Mechanismus, um ein Level anzuklicken
    @Override
    public final void onClick(View view) {
        String str = "Das Level " + levelIndex + " wurde angeklickt.";

        // Nutzer darf das Level wählen
        if (packageIndex == 1) {
            // Klick-Sound
            chooser.puzzleManager.playSound(1);

            // Analytics - Paket-Auswahl
            PuzzleManager androidpuzzlehelper = chooser.puzzleManager;
            PuzzleManager.sendEvent(chooser, "Ingame", "Paket '"+chooser.prefs.getString("paket"+chooser.packageId+"_originalname", "")+"'", "Gestartet", 0);
            // The "unique" event is sent only while the package's stored score sum is still 0.
            if (chooser.prefs.getInt("paket"+chooser.packageId+"_scoresum", 0) == 0) {
                PuzzleManager androidpuzzlehelper2 = chooser.puzzleManager;
                PuzzleManager.sendEvent(chooser, "Ingame", "Paket '" + chooser.prefs.getString("paket" + chooser.packageId + "_originalname", "") + "'", "Gestartet (unique)", 0);
            }

            // wohin das Level geht
            chooser.prefs.putInt("levelNumber", levelIndex);
            chooser.prefs.putInt("packageNumber", chooser.packageId);
            chooser.prefs.save();

            chooser.puzzleManager.setActive(true);
            Intent i = new Intent(chooser, MainActivity.class);
            // Kein Belohnungslevel
            i.putExtra("reward_level", "false");
            // Startet Main-Activity
            chooser.startActivityForResult(i, 1);

        } else {
            // Ansonsten hat er Pech gehabt.
            // Anzeigesound
            chooser.puzzleManager.playSound(2);

            // levelIndex-1 is passed here, while the prefs above receive levelIndex unchanged.
            ChooseLevel.selectLevel(chooser, levelIndex-1);
        }
    }
}
