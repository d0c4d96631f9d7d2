/*
 * Shows one page of level tiles for the package whose number arrives as the intent extra
 * "intent_paket". Each tile's score and access flag are read from RowPreferences, and each visible
 * tile gets a LevelButtonListener. onCreate hides every tile slot and then calls refreshLevels.
 * refreshLevels fills up to levelsPerPage slots for currentPage, fades them in with staggered
 * offsets, and shows the paging controls only when the package holds more levels than one page.
 * onStop clears tile images and click listeners and drops pending handler callbacks, and
 * PuzzleManager's active flag decides whether onPause stops the music.
 */
package de.calvofen.puzzle;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

public class ChooseLevel extends Activity implements
        View.OnClickListener {
    /**
     * Shared PuzzleManager, used for sounds, music, system UI and the active flag that onPause
     * checks.
     */
    PuzzleManager helper;
    private TextView textView;
    RowPreferences prefs;

    /**
     * Scratch references that are reassigned for each tile; the ImageViews created in onCreate are
     * replaced by layout lookups before any use.
     */
    private ImageView starView, alphaView, colorView;

    private FrameLayout levelLayout, clickLayout;

    /**
     * Start offset in ms for the next tile's fade-in; it restarts at 250 on each refresh and grows
     * by 30 per visible tile.
     */
    private int nextDelay;

    /**
     * Number of tile slots, a1 to a50, that onCreate hides and onStop clears; every one of these
     * ids must exist, or the lookup yields null.
     */
    private int levelCount = 50;

    /**
     * The package's level count ("paket<id>_levels").
     */
    private int packageLevels = 0;

    /**
     * Package number used in every preference key of the form "paket<id>_...".
     */
    int packageId = 0;

    /**
     * Ends up as the highest-numbered accessible level on the page, because tiles are visited in
     * ascending order; it keeps its old value if no level on the page is accessible.
     */
    private int lastUnlocked = 1;

    /**
     * currentPage is 1-based. With 120 levels at 50 per page there are pages 1 to 3, and page 3
     * shows 20 tiles.
     */
    int levelsPerPage = 50, currentPage = 1, levelTotal = 0;

    /**
     * Static, so it is shared by all instances; removeCallbacksAndMessages(null) discards
     * everything queued on it.
     */
    private static Handler handler = new Handler();

    /**
     * Resolves a view by its resource name at runtime; an unknown name gives id 0, and
     * findViewById then returns null.
     */
    private ImageView findImageView(String x) {
        int resId = getResources().getIdentifier(x, "id", getPackageName());
        return findViewById(resId);
    }

    /**
     * The generic findViewById infers FrameLayout, so a view of another type fails with a
     * ClassCastException here.
     */
    private FrameLayout findFrameLayout(String x) {
        int resId = getResources().getIdentifier(x, "id", getPackageName());
        return findViewById(resId);
    }

    // die level der aktuellen seite neu aufbauen
    final void refreshLevels() {
        // wir scrollen nach ganz oben
        ScrollView view = (ScrollView) this.findViewById(R.id.a_scroll_view);
        view.smoothScrollTo(0, 0);

        int number;
        // Drops anything still queued from an earlier refresh before the tiles are rebuilt.
        ChooseLevel.handler.removeCallbacksAndMessages(null);

        // levelTotal is synced first so the page-range check and the next-button check see the
        // current count. If page 3 would start at level 101 but only 100 exist, the page falls
        // back to 1; an empty package also ends on page 1.
        levelTotal = packageLevels;

        nextDelay = 250;

        // wir sind jenseits der maximalen seitenzahl
        if ((currentPage - 1) * levelsPerPage >= levelTotal)
            currentPage = 1;

        // Slot i shows level i + (currentPage - 1) * levelsPerPage, so page 2 slot 1 is level 51.
        // On page 3 of 120 levels, 120 - 100 = 20 levels remain, so slots 21 to 50 are hidden.
        for (int i = 1; i <= levelsPerPage; i++) {
            // levelnummer ueber alle seiten
            number = i + ((currentPage - 1) * levelsPerPage);
            // grundflaeche, auf der die kacheln liegen
            levelLayout = findFrameLayout("a" + i);
            // kacheln jenseits der levelanzahl bleiben verschwunden
            if (i > packageLevels - (currentPage - 1) * levelsPerPage)
                levelLayout.setVisibility(View.GONE);
            else {
                // wir machen das level sichtbar
                levelLayout.setVisibility(View.VISIBLE);
                // animation fuer kachel-einblendung
                Animation anim = new AlphaAnimation(0.0f, 1.0f);
                // Tiles fade in one after another: the first at 250 ms, the second at 280 ms, the
                // 50th at 250 + 49 * 30 = 1720 ms.
                anim.setStartOffset(nextDelay);
                anim.setDuration(400);
                anim.setInterpolator(new AccelerateDecelerateInterpolator());
                levelLayout.startAnimation(anim);
                nextDelay += 30;

                // levelnummer
                String s = "a" + i + "_text";
                int resID = getResources().getIdentifier(
                        s, "id", getPackageName());
                textView = findViewById(resID);
                textView.setText(Integer.toString(number));

                // sterne
                starView = findImageView("a" + i + "_stern");
                // Score values 1, 2 and 3 pick the star image and 0 hides it; any other positive
                // value shows the star view with whatever image it already held.
                int score = prefs.getInt("paket" + packageId + "_level" + number
                        + "_score", 0);
                if (score > 0) {
                    starView.setVisibility(View.VISIBLE);
                    if (score == 1)
                        starView.setImageResource(R.drawable.main_details_star_small);
                    if (score == 2)
                        starView.setImageResource(R.drawable.main_details_starhalf_small);
                    if (score == 3)
                        starView.setImageResource(R.drawable.main_details_stars_small);

                } else
                    starView.setVisibility(View.GONE);

                // ggf. alpha-schutz
                alphaView = findImageView("a" + i + "_alpha");
                // Only access 1 unlocks a level: the overlay is hidden and the number turns black.
                // Any other value, including a missing key (0), shows the overlay and a grey
                // number.
                int access = prefs.getInt("paket" + packageId + "_level"
                        + number + "_access", 0);

                if (access == 1) {
                    alphaView.setVisibility(View.GONE);
                    textView.setTextColor(Color.parseColor("#000000"));
                    lastUnlocked = number;
                } else {
                    alphaView.setVisibility(View.VISIBLE);
                    textView.setTextColor(Color.parseColor("#D6D6D6"));
                }
                // levelkacheln anklickbar machen
                clickLayout = findFrameLayout("a" + i + "_klick");
                // A new listener replaces the slot's previous one on every refresh, so a tap opens
                // the level now shown; the access value is passed along with it.
                clickLayout.setOnClickListener(new LevelButtonListener(this, number, access));

            }
        }

        // The paging bar appears only when the levels do not fit on one page.
        FrameLayout pageLayout = findViewById(R.id.a_page_layout);
        if (packageLevels > levelsPerPage)
            pageLayout.setVisibility(View.VISIBLE);
        else
            pageLayout.setVisibility(View.GONE);

        if (packageLevels > levelsPerPage) {
            FrameLayout nextButton = findViewById(R.id.a_page_right_button);

            FrameLayout backButton = findViewById(R.id.a_page_left_button);

            // This method only ever hides the page buttons. With 120 levels on page 3, 3 * 50 =
            // 150 >= 120 hides the next button.
            if (currentPage == 1)
                backButton.setVisibility(View.GONE);
            if (currentPage * levelsPerPage >= levelTotal)
                nextButton.setVisibility(View.GONE);

        }

    }

    // dialog mit der levelnummer im html-text
    static void showLevelLocked(ChooseLevel chooser, int number) {
        // Fills chooselevel_warning_01 with the level number, renders it as HTML, and gives the
        // close panel the dialog to dismiss.
        View view = ((LayoutInflater) chooser.getSystemService(Context.LAYOUT_INFLATER_SERVICE))
                .inflate(R.layout.dialog_message, (ViewGroup) chooser.findViewById(R.id.layout_dialog));
        Dialog dialog = new Dialog(chooser);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(view);
        ((TextView) dialog.findViewById(R.id.dialog_text))
                .setText(Html.fromHtml(chooser.getString(R.string.chooselevel_warning_01, number)));
        dialog.findViewById(R.id.dialog_button_panel).setOnClickListener(new LevelDialogCloseListener(chooser, dialog));
        dialog.show();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {

        // A flag of 1 in preferences returns straight to the menu. Setting active first means
        // onPause leaves the music playing.
        int back_to_menu = prefs.getInt("back_to_menu", 0);

        if (back_to_menu == 1) {
            helper.setActive(true);
            finish();
        }


    }

    @Override
    public void onBackPressed() {

        super.onBackPressed();

        helper.playSound(2);

        // Set after super.onBackPressed but before the onPause that follows, so the music is not
        // paused on the way back.
        helper.setActive(true);

    }

    /**
     * Empty; each tile and button uses its own listener.
     */
    @Override
    public void onClick(View v) {

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {


        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);



        setContentView(R.layout.choose_level);

        starView = new ImageView(ChooseLevel.this);
        alphaView = new ImageView(ChooseLevel.this);
        colorView = new ImageView(ChooseLevel.this);
        clickLayout = new FrameLayout(ChooseLevel.this);
        levelLayout = new FrameLayout(ChooseLevel.this);

        prefs = RowPreferences
                .getInstance(this);

        helper = PuzzleManager.getInstance(getApplicationContext());

        helper.hideSystemUi(this);

        Bundle extras = getIntent().getExtras();
        // getExtras returns null when the intent has no extras, which would throw here; a missing
        // key gives package 0.
        packageId = extras.getInt("intent_paket");

        // anzahl der level im gewaehlten paket
        packageLevels = prefs.getInt("paket" + packageId + "_levels", 0);

        TextView paketTitle = findViewById(R.id.a_paket_text);
        paketTitle.setText(prefs.getString("paket" + packageId + "_name", ""));


        // Every slot starts hidden; refreshLevels then shows only the ones the current page needs.
        for (int i = 1; i <= levelCount; i++)
            findFrameLayout("a" + i).setVisibility(View.GONE);

        // Must run after packageLevels is read, since the tile count and paging depend on it.
        refreshLevels();

        FrameLayout exit = (FrameLayout) findViewById(R.id.a_exit_layout);
        exit.setOnClickListener(new ChooseLevelExitListener(this));

        FrameLayout backButton = findViewById(R.id.a_page_left_button);

        FrameLayout nextButton = findViewById(R.id.a_page_right_button);

        // Both page listeners get both buttons and this activity.
        nextButton.setOnClickListener(new LevelPagerNextListener(this, backButton, nextButton));


        backButton.setOnClickListener(new ChooseLevelPageBackListener(this, nextButton, backButton));

    }

    @Override
    protected void onPause() {
        super.onPause();

        // Music pauses only while the active flag is false; onResume sets it to false, and the
        // back and back-to-menu paths set it to true.
        if (helper.getActive() == false)
            helper.pauseMusic();

    }

    @Override
    protected void onResume() {

        super.onResume();

        helper.trackScreen(this);
        helper.hideSystemUi(this);

        helper.setActive(false);

        helper.resumeMusic();
    }

    @Override
    protected void onStop() {
        // loesche die bilder und listener der level kacheln
        for (int i = 1; i <= levelCount; i++) {

            // sterne der kachel
            starView = findImageView("a" + i + "_stern");
            starView.setImageBitmap(null);
            starView.setImageDrawable(null);

            // das farb-bild der kachel
            colorView = findImageView("a" + i + "_farbe");
            colorView.setImageBitmap(null);
            colorView.setImageDrawable(null);

            // das alpha-bild ueber gesperrten leveln
            alphaView = findImageView("a" + i + "_alpha");
            alphaView.setImageBitmap(null);
            alphaView.setImageDrawable(null);

            // klick-flaeche der kachel
            clickLayout = findFrameLayout("a" + i + "_klick");
            clickLayout.setOnClickListener(null);

        }

        // Queued callbacks are dropped before the activity stops.
        ChooseLevel.handler.removeCallbacksAndMessages(null);

        super.onStop();

    }

}
