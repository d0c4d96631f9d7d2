/*
 * Keeps the puzzle packages' game state in RowPreferences and drives analytics and background
 * music from one shared instance. Package and level lists come from reflection over the field
 * names of the raw resources, where the text before the first underscore, minus its first five
 * characters, gives the package number. loadPackages copies each package's raw header into
 * preferences and sets access flags. It then calls storeLevelInfo to rebuild level counts, score
 * sums and the perfect-level count, which updateScore and addGoldenHints keep current as the
 * player progresses. The music methods use musicService, which MusicServiceConnection sets after
 * bindMusicService connects.
 */
package de.calvofen.puzzle;

import android.app.ActionBar;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.content.res.Resources;
import android.os.Build;
import android.view.View;
import android.view.WindowManager;
import android.widget.Toast;

import com.google.android.gms.analytics.GoogleAnalytics;
import com.google.android.gms.analytics.HitBuilders;
import com.google.android.gms.analytics.Tracker;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Kontrollklasse
 * 		Verwaltet die Pakete und Level-Fortschritte in den Preferences, sendet Analytics-Daten
 * 		und steuert den Musik-Service.
 */
public final class PuzzleManager {
    private static String trackingId = "UA-00000000-0";
    public static boolean enabled = true;
    public static boolean debugMode = false;
    /**
     * Set by MusicServiceConnection when the bound service connects, and set to null on
     * disconnect. pauseMusic, resumeMusic and stopMusic check it for null, but the play and
     * sound-effect methods call it directly.
     */
    public MusicService musicService;

    /** Singleton, private constructor */
    private static PuzzleManager instance;
    /**
     * Holds the application context rather than the caller's context, so the singleton does not
     * keep an activity alive.
     */
    private Context context;
    private final RowPreferences preferences;
    private Resources resources;

    private PuzzleManager(Context context){
        this.context = context.getApplicationContext();
        this.preferences = RowPreferences.getInstance(this.context);
    }

    /**
     * The first call creates the instance with its context, and later calls ignore the context
     * they pass.
     */
    public static PuzzleManager getInstance(Context context){
        if (instance == null) {
            instance = new PuzzleManager(context);
        }
        return instance;
    }

    /**
     * On API 16 and higher, the decor view is switched to fullscreen and the action bar is hidden.
     * The window's fullscreen flag is set on every version.
     */
    public static void hideSystemUi(Activity c) {
        if (Build.VERSION.SDK_INT >= 16) {
            c.getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_FULLSCREEN);
            ActionBar ab = c.getActionBar();
            if (ab != null) ab.hide();
        }
        //Hide the status bar
        c.getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
    }

    /**
     * Each call builds a new tracker. A value of 0 or less leaves the event value unset, so
     * callers pass 0 when no value applies.
     */
    public static void sendEvent(final Activity c, final String eventCategory, final String eventAction, final String eventLabel, final int eventValue) {
        Tracker tracker = GoogleAnalytics.getInstance(c).newTracker(trackingId);
        HitBuilders.EventBuilder eb = new HitBuilders.EventBuilder();
        eb.setCategory(eventCategory);
        eb.setAction(eventAction);
        eb.setLabel(eventLabel);
        if (eventValue > 0) eb.setValue(eventValue);
        tracker.send(eb.build());
    }

    /**
     * Counts raw fields whose names have exactly 17 characters and belong to packageId. For
     * example, a name such as paket12_level0001 has 17 characters, and its text before the
     * underscore, minus five characters, gives package 12. Only index 0 of the three-element
     * result carries a count.
     */
    public static int[] countLevels(int packageId) {
        // Nur die Levelanzahl wird ermittelt, die übrigen Einträge bleiben 0
        int[] levelCount = new int[3];
        int count = 0;

        Field[] fields = R.raw.class.getFields();
        for (int i = 0; i < fields.length; i++) {
            String fieldName = fields[i].getName();
            if (fieldName.length() == 17) {
                String[] levelWert = fieldName.split("_");
                String paket = levelWert[0].substring(5);
                int aktuellesPaket = Integer.parseInt(paket);
                if (packageId == aktuellesPaket) count++;
            }
        }
        levelCount[0] = count;
        levelCount[1] = 0;
        levelCount[2] = 0;
        return levelCount;
    }

    /**
     * Entries are separated by semicolons, and their fields by commas. The first two entries are
     * skipped, and an entry whose second field is "#" is ignored. The fourth field names the piece
     * type and the fifth its colour. The result holds, in order: moves, tokens, perma tokens,
     * black arrows, white arrows, black mirrors and white mirrors.
     */
    public static int[] parseLevelStats(final String levelData) {
        String[] strings = levelData.split(";");

        // Alle Zeilen durchsuchen und Steinanzahl ermitteln
        int anzahlZuege = 0;
        int anzahlTokens = 0;
        int anzahlPermaTokens = 0;
        // Zähler für Pfeile und Spiegel nach Farbe
        int pfeileSchwarz = 0;
        int pfeileWeiss = 0;
        int spiegelSchwarz = 0;
        int spiegelWeiss = 0;
        // Ab dem dritten Eintrag; die ersten beiden Einträge werden übersprungen
        for (int i = 2; i < strings.length; i++) {
            String s = strings[i];
            String[] split = s.split(",");

            // Every entry kept here counts as one move, whatever its type. For example,
            // "a,b,c,pfeil,schwarz" adds one move, one token and one black arrow. A type
            // containing both "pfeil" and "perma" counts as both a token and a perma token.
            if (!split[1].equals("#")) { // Wenn keine Info, dann ist ignorieren!
                if (split[3].contains("pfeil")) {
                    anzahlTokens++;
                    if (split[4].equals("schwarz")) pfeileSchwarz ++;
                    if (split[4].equals("weiss")) pfeileWeiss ++;
                }
                if (split[3].contains("spiegel")) {
                    anzahlTokens++;
                    if (split[4].equals("schwarz")) spiegelSchwarz ++;
                    if (split[4].equals("weiss")) spiegelWeiss ++;
                }
                if (split[3].contains("perma")) {
                    anzahlPermaTokens++;
                }
                anzahlZuege++;
            }
        }
        int[] levelInfo = new int[7];
        levelInfo[0] = anzahlZuege;
        levelInfo[1] = anzahlTokens;
        levelInfo[2] = anzahlPermaTokens;
        levelInfo[3] = pfeileSchwarz;
        levelInfo[4] = pfeileWeiss;
        levelInfo[5] = spiegelSchwarz;
        levelInfo[6] = spiegelWeiss;
        return levelInfo;
    }

    /**
     * getIdentifier returns 0 for an unknown name, and getString then throws. That exception is
     * caught, so the result is an empty string, which callers treat as "no override".
     */
    private String getStringResource(String name) {
        String packageName = context.getPackageName();
        int resId = context.getResources().getIdentifier(name, "string", packageName);
        String result = "";
        try {
            result = context.getString(resId);
        } catch (Exception ignored) {
        }
        return result;
    }

    /**
     * Takes raw field names shorter than 10 characters, except the two excluded names, and reads
     * the package number the same way as countLevels. For example, a header field paket12_ gives
     * "12". Repeated numbers are added once, and the list keeps the field order. The removals
     * below use remove(Object), so they match by value.
     */
    public static ArrayList<String> getPackageIds() {
        ArrayList<String> list = new ArrayList<>();
        Field[] fieldsRaw = R.raw.class.getFields();
        for (int count = 0; count < fieldsRaw.length; count++) {
            String rawName = fieldsRaw[count].getName();

            if (rawName.length() < 10 && !rawName.equals("gdk_plip") && !rawName.equals("giftiz")) {
                String[] levelCode = rawName.split("_");
                String packageId = levelCode[0].substring(5);
                if (!list.contains(packageId)) {
                    list.add(packageId);
                }
            }
        }
        // Sonderpakete entfernen
        list.remove("350"); // Reward Puzzles
        list.remove("750");
        list.remove("751");
        list.remove("752");
        list.remove("753");
        list.remove("754");
        return list;
    }

    /**
     * Sends a screen view on a new tracker, using the activity's simple class name as the screen
     * name.
     */
    public static void trackScreen(final Activity c) {
        Tracker tracker = GoogleAnalytics.getInstance(c).newTracker(trackingId);
        String activityName = c.getClass().getSimpleName();
        tracker.setScreenName(activityName);
        tracker.send(new HitBuilders.AppViewBuilder().build());
    }

    /**
     * Zählt Level und Score-Summen je Paket sowie alle perfekten Level und speichert sie
     */
    private void storeLevelInfo() {
        // Level keys come from a field's position within a run of consecutive fields of the same
        // package, not from the number in its name. The first level field of a run reads
        // paketN_level1_score, the second reads _level2_score, and so on.
        int anzahlLevelImPaket = 0;
        int scoreSum = 0;
        int lastPaket = 0;
        int perfectLevels = 0;
        // Raw-Ressourcen einlesen bzw. auf alle Levels zugreifen
        Field[] fields = R.raw.class.getFields();
        for (int i = 0; i < fields.length; i++) {
            String aLevel = fields[i].getName();
            if (aLevel.length() == 17) {
                String[] levelWert = aLevel.split("_");
                String paket = levelWert[0].substring(5);
                int aktuellesPaket = Integer.parseInt(paket);
                // A lastPaket of 0 means that no level field has been seen yet.
                if (lastPaket == 0) {
                    lastPaket = aktuellesPaket;
                }
                // A change of package writes out the previous run's totals. For example, package 3
                // fields with stored scores 3 and 2, followed by a package 4 field, write
                // paket3_levels 2 and paket3_scoresum 5 and add one perfect level.
                if (lastPaket != aktuellesPaket) {
                    // Anzahl und ScoreSum speichern
                    preferences.putInt("paket" + lastPaket + "_levels", anzahlLevelImPaket);
                    preferences.putInt("paket" + lastPaket + "_scoresum", scoreSum);
                    // Für das neue Paket aktualisieren
                    anzahlLevelImPaket = 0;
                    scoreSum = 0;
                    lastPaket = aktuellesPaket;
                }
                anzahlLevelImPaket++;
                // Sterne zusammenrechnen
                int score = preferences.getInt("paket" + aktuellesPaket + "_level" + anzahlLevelImPaket + "_score", 0);
                if (score == 3) {
                    perfectLevels++;
                }
                scoreSum += score;
            }
        }
        // Anzahl und ScoreSum des letzten Pakets speichern
        if (lastPaket != 0) {
            preferences.putInt("paket" + lastPaket + "_levels", anzahlLevelImPaket);
            preferences.putInt("paket" + lastPaket + "_scoresum", scoreSum);
        }
        // The recount overwrites perfect_level_count, replacing any increments that updateScore
        // made earlier.
        preferences.putInt("perfect_level_count", perfectLevels);
    }

    /**
     * Alle Pakete der App aus den Raw-Dateien mit den Standard-Informationen in den Sharedpreferences verwalten
     * Verwaltung der Werte für Name, Titel, Beschreibung, Bild und Freischaltung
     */
    public final void loadPackages() {
        // Abrufen, ob Premium freigekauft wurde
        boolean unlocked = (preferences.getInt("premium", 0) == 1);
        // Paket-IDs aus den Rohdaten ermitteln
        ArrayList<String> packageIds = getPackageIds();
        // Each package's header is read from the raw resource named paketN_, and the premium
        // purchase flag read above decides access further down.
        for (int i = 0, length = packageIds.size(); i < length; i++) {
            // Alle Pakete einlesen
            String packageId = packageIds.get(i);
            int paket = Integer.parseInt(packageId);
            String sn = "paket" + packageId + "_";
            resources = context.getResources();
            try {
                // A fully qualified "package:raw/name" string needs no separate type or package
                // arguments, and the result is 0 when no such resource exists.
                int id = resources.getIdentifier("de.calvofen.puzzle:raw/" + sn, null, null);
                String packageData;
                if (id == 0) {
                    packageData = "null";
                } else {
                    // The resource is read with one read call into a buffer sized by available().
                    // ByteArrayOutputStream.toString() then decodes the bytes with the platform
                    // default charset.
                    InputStream inputStream = resources.openRawResource(id);
                    byte[] buffer = new byte[inputStream.available()];
                    inputStream.read(buffer);
                    ByteArrayOutputStream baout = new ByteArrayOutputStream();
                    baout.write(buffer);
                    baout.close();
                    inputStream.close();
                    packageData = baout.toString();
                }
                // Beschreibungen bzw. Infos einlesen
                String[] SplitStringInfoZeilen = packageData.split(";");
                // Informationen werden in der Reihenfolge abgefragt, wie sie vorkommen
                String name = SplitStringInfoZeilen[0].split(",")[1];
                // Header entries 0 to 5 each give the text between their first and second comma,
                // and entry 6 is kept whole as the picture. A header with fewer entries or fields
                // throws an ArrayIndexOutOfBoundsException, which the IOException handler does not
                // catch.
                String schwierigkeitsgrad = SplitStringInfoZeilen[1].split(",")[1];
                String premium = (SplitStringInfoZeilen[2].split(",")[1]);
                String description = (SplitStringInfoZeilen[3].split(",")[1]);
                String title = (SplitStringInfoZeilen[4].split(",")[1]);
                String titledescription = (SplitStringInfoZeilen[5].split(",")[1]);
                String picture = (SplitStringInfoZeilen[6]);

                // Entweder aus den String-Ressourcen übernehmen oder den Standard-Wert aus dem Paket
                String value = getStringResource("paket_" + paket + "_name");
                // The stored name prefers the string resource. The variable name itself stays the
                // header value, so the original name below falls back to the header's name.
                if (value.equals("")) value = name;
                preferences.putString("paket" + paket + "_name", value);
                preferences.putString("paket" + paket + "_difficulty", schwierigkeitsgrad);
                preferences.putString("paket" + paket + "_premium", premium);
                // Beschreibung speichern
                value = getStringResource("paket_" + paket + "_description");
                if (!value.equals("")) description = value;
                preferences.putString("paket" + paket + "_description", description);
                // Titel speichern
                value = getStringResource("paket_" + paket + "_title");
                if (!value.equals("")) title = value;
                preferences.putString("paket" + paket + "_title", title);
                // Weitere Beschreibung für den Titel speichern
                value = getStringResource("paket_" + paket + "_titledescription");
                if (!value.equals("")) titledescription = value;
                preferences.putString("paket" + paket + "_titledescription", titledescription);
                preferences.putString("paket" + paket + "_picture", picture);
                // Originalnamen speichern
                value = getStringResource("paket_" + paket + "_originalname");
                if (!value.equals("")) name = value;
                preferences.putString("paket" + paket + "_originalname", name);

                // Wenn das Paket frei ist direkt freischalten, wenn es ein Bonus ist und nicht schon freigeschaltet - als Bonus markieren, wenn Premium und nicht schon freigeschaltet - sperren
                if (premium.equals("free")) preferences.putInt("paket" + paket + "_access", 1);
                if (premium.equals("bonus") && preferences.getInt("paket" + paket + "_access", -1) != 1) preferences.putInt
                        ("paket" + paket + "_access", 2);
                if (premium.equals("premium")) {
                    if (preferences.getInt("paket" + paket + "_access", -1) != 1) preferences.putInt("paket" + paket + "_access",
                            0);
                    // After the premium purchase, every premium package is set to 1 whatever its
                    // previous value.
                    if (unlocked) {
                        preferences.putInt("paket" + paket + "_access", 1);
                    }
                }

                // Erstes Level immer freischalten
                preferences.putInt("paket" + paket + "_level1_access", 1);

                // Neue Packages
                List<Integer> list = Arrays.asList(1, 2, 3, 4, 5, 401, 402, 403, 404, 405);
                // A package outside this list gets _new = 1 only while the stored value is still
                // 0, so any other stored value survives a reload.
                if (!list.contains(paket)) {
                    if (preferences.getInt("paket" + paket + "_new", 0) == 0) preferences.putInt("paket" + paket + "_new", 1);
                }
            } catch (IOException e) {
                // Only read failures land here, and the loop continues with the next package.
                Toast.makeText(context, "File: not found!", Toast.LENGTH_LONG).show();
            }
        }
        // Runs after every header is processed, so the level counts and score sums are rebuilt
        // before the save below.
        storeLevelInfo();

        // Reward-Paket immer freischalten
        preferences.putInt("paket" + 350 + "_level1_access", 1);
        // Package 350 is removed from getPackageIds, so its name and first-level access are set
        // here instead of from a header.
        preferences.putString("paket" + 350 + "_name", "Reward Puzzles");
        preferences.save();
    }

    /**
     * Speichert einen neuen Bestwert für ein Level und schaltet das nächste Level frei.
     */
    public final void updateScore(final int score, final int level, final int paket) {
        // A stored score is only ever raised. The next level's access below is granted even when
        // the score does not improve.
        int scorebisher = preferences.getInt("paket" + paket + "_level" + level + "_score", 0);
        // Wenn new Score besser ist dann ändern, anderenfalls nix machen
        if (score > scorebisher) {
            preferences.putInt("paket" + paket + "_level" + level + "_score", score);
            int scoresum = preferences.getInt("paket" + paket + "_scoresum", 0);
            // The sum changes by the difference. For example, raising a level from 1 to 3 stars
            // adds 2 and counts one more perfect level. A perfect level is counted once, because a
            // new 3 is never greater than a stored 3.
            preferences.putInt("paket" + paket + "_scoresum", scoresum + (score - scorebisher));
            if (score == 3) {
                preferences.putInt("perfect_level_count", preferences.getInt("perfect_level_count", 0) + 1);
            }
            // Zählt, wie viele Level überhaupt gespielt wurden
            if (scorebisher == 0) {
                // A level counts as played the first time it gets a score above 0.
                preferences.putInt("ga_level_count", preferences.getInt("ga_level_count", 0) + 1);
            }
        }
        // Nächstes Level muss auf jeden Fall freigeschaltet werden
        preferences.putInt("paket" + paket + "_level" + (level + 1) + "_access", 1);
        preferences.save();
    }

    /**
     * golden_hints is the current balance. ga_golden_hints_earned only grows when
     * newHints is positive, and a value of 0 or less sends no event.
     */
    public final void addGoldenHints(final Activity c, final int newHints) {
        // The balance moves by newHints in either direction, while the earned total changes only
        // through the loop below.
        preferences.putInt("golden_hints", preferences.getInt("golden_hints", 0) + newHints);
        preferences.save();
        // Analytics: Steine updaten und einen Event schicken wenn bestimmte Meilensteine erreicht wurden
        int hints = preferences.getInt("ga_golden_hints_earned", 0);
        List<Integer> milestones = Arrays.asList(20, 50, 100, 150, 200, 250, 300, 350, 400, 450, 500, 600, 700, 800, 900, 1000, 1250, 1500, 1750, 2000, 2250, 2500, 2750, 3000, 3500, 4000, 4500, 5000, 5500, 6000, 6500, 7000, 8000, 9000, 10000);
        // Stepping one hint at a time sends an event for each milestone passed. For example, 18
        // earned plus 5 new hints steps through 19 to 23 and sends only the 20 event. Past 10000,
        // no further events are sent.
        for (int step = 1; step <= newHints; step++) {
            hints++;
            if (milestones.contains(hints)) {
                // Event senden, nachdem der Meilenstein erreicht wurde
                sendEvent(c, "User-Statistiken", "Golden Hints", hints + " Golden Hints verdient", 0);
            }
        }
        preferences.putInt("ga_golden_hints_earned", hints);
        preferences.save();
    }

    public final void setActive(boolean active) {
        this.active = active;
    }

    /**
     * A settings_sound value other than 0 means muted. musicService must already be connected
     * here.
     */
    public final void playSound(int soundId) {
        boolean mute = preferences.getInt("settings_sound", 0) != 0;
        if (!mute) {
            musicService.playSound(soundId);
        }
    }

    /**
     * A package counts as locked when its _access value is 0 or less, or when nothing is stored.
     * Bonus packages (2) are not locked, but getUnlockedPackages keeps only 1, so bonus packages
     * appear in neither list.
     */
    public final ArrayList<String> getLockedPackages() {
        ArrayList<String> packageIds = getPackageIds();
        // Removal works by value on the clone while the loop walks the original list, so the
        // indices stay valid.
        ArrayList<String> lockedPackages = (ArrayList<String>) packageIds.clone();
        for (int i = 0; i < packageIds.size(); i++) {
            int packageId = Integer.parseInt(packageIds.get(i));
            if (preferences.getInt("paket" + packageId + "_access", 0) > 0) {
                lockedPackages.remove(packageIds.get(i));
            }
        }
        return lockedPackages;
    }

    /**
     * A settings_music value other than 0 mutes music. The track goes to setMusicTrack, which
     * needs a connected service.
     */
    public final void playMusic(int soundId) {
        boolean muteMusic = preferences.getInt("settings_music", 0) != 0;
        if (!muteMusic) {
            musicService.setMusicTrack(soundId);
        }
    }

    public final ArrayList<String> getUnlockedPackages() {
        ArrayList<String> packageIds = getPackageIds();
        ArrayList<String> unlockedPackages = (ArrayList<String>) packageIds.clone();
        for (int i = 0; i < packageIds.size(); i++) {
            int packageId = Integer.parseInt(packageIds.get(i));
            // Nur vollständig freigeschaltete Pakete behalten
            if (preferences.getInt("paket" + packageId + "_access", 0) != 1) {
                unlockedPackages.remove(packageIds.get(i));
            }
        }
        return unlockedPackages;
    }

    /**
     * Takes the same steps as playMusic.
     */
    public final void playMusicLoop(int soundId) {
        boolean muteMusic = preferences.getInt("settings_music", 0) != 0;
        if (!muteMusic) {
            musicService.setMusicTrack(soundId);
        }
    }

    /**
     * Becomes true as soon as bindService is called, before the connection callback arrives, so it
     * tracks the bind request rather than a live service.
     */
    public boolean musicBounded = false;
    private boolean active = true;
    /**
     * Created during construction with this manager, so connection callbacks write into this
     * instance's musicService.
     */
    private ServiceConnection serviceConnection = new MusicServiceConnection(this);
    //connect to the service

    final void bindMusicService() {
        // BIND_AUTO_CREATE starts the service if needed, and musicService is filled later by the
        // asynchronous connection callback.
        Intent intent = new Intent(context, MusicService.class);
        context.bindService(intent, serviceConnection, Context.BIND_AUTO_CREATE);
        musicBounded = true;
    }
    //disconnect from the service

    final void unbindMusicService() {
        // The flag stops a second unbind, which Android rejects with an IllegalArgumentException.
        if (musicBounded) {
            context.unbindService(serviceConnection);
            musicBounded = false;
        }
    }

    public final boolean getActive() {
        return active;
    }

    public final void pauseMusic() {
        // Before the service connects or after it disconnects, this call does nothing.
        if (musicService != null) {
            musicService.pauseService();
        }
    }

    public final void resumeMusic() {
        if (musicService != null){
            // Music resumes only when it is not muted, that is, when settings_music is 0.
            if (preferences.getInt("settings_music", 0) == 0) {
                musicService.resumeMusic();
            }
        }
    }

    public final void stopMusic() {
        if (musicService != null) {
            // Calls the service's pauseMusic, whereas pauseMusic above calls pauseService.
            musicService.pauseMusic();
        }
    }

    public final void startSoundEffects() {
        // When sound is on (settings_sound 0), this plays the service's success sound, with no
        // null check on musicService.
        if (preferences.getInt("settings_sound", 0) == 0) {
            musicService.playSuccessSound();
        }
    }

    public final void stopSoundEffects() {
        // When sound is on, this calls the service's playRandomSound, with no null check on
        // musicService.
        if (preferences.getInt("settings_sound", 0) == 0) {
            musicService.playRandomSound();
        }
    }
}
