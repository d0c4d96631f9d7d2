package de.calvofen.puzzle;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.os.SystemClock;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;
import com.purplebrain.adbuddiz.sdk.AdBuddiz;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.util.ArrayList;

/**
 * Das Spielfeld: ein Level eines Pakets wird geladen und gespielt.
 *
 * Cells are named columnLabel(x) + y, x the column (a..j) and y the row (1..10), each with the
 * layers _muster (the target pattern), _spieler (the player's board) and _sonder (tokens). A move
 * shoots a colour from a border cell along its direction; arrows turn the line into their own
 * direction and mirrors reflect it. A cell holds each colour at most full: voll adds 2, halb 1.
 */
public class MainActivity extends Activity implements View.OnClickListener {

	static PuzzleManager puzzleManager;
	RowPreferences prefs;
	BillingManager billing;
	InterstitialAd interstitialAd;
	AdRequest adRequest;
	Handler handler = new Handler();

	/** Level file text and board size (line 0 "size,N"). */
	String levelData = "";
	int gridSize = 1;
	int packageNumber, levelNumber, levelCount;
	/** 0 = Paket, 1 = Challenge. */
	int gameMode, step;

	// Zustand der Runde
	boolean busy, animating, locked, placingToken, hintShowing, muteHintSound, skipHintUsage;
	int animTicks, turns, moveCounter, movesLeft, tokensLeft, pendingCells;
	ArrayList moveHistory = new ArrayList();
	float[] point = new float[2];

	/** Selected colour and its level (1 = voll, 2 = halb); mode is "_spieler" or "_muster". */
	String colorName = "rot";
	int colorShade = 1;
	String mode = "_spieler";

	/** Token panel: chosen type (pfeil/spiegel) and colour (schwarz/weiss). */
	boolean panelReady;
	String panelType = "", panelColour = "";
	/** Pending piece (type, colour, direction) that the next tapped cell takes. */
	String pendingType = "", pendingColour = "", pendingDirection = "";

	Dialog infoDialog, dialog;
	int funRating, diffRating, ratingStep;

	CountDownTimer timer;
	long timerStart, timerStep, remainingTime;
	TextView timerText;
	int musicStage = -1;
	/** When the level was opened, for the package's playing time "paket<N>_time" (seconds). */
	private long levelStart;

	/** [x][y][farbe] for rot, gelb, blau: 0, 1 (halb) or 2 (voll). */
	private int[][][] board, pattern;
	/** [x][y] = {type, colour, direction} of a token, or null. */
	private String[][][] tokens;
	private static final String[] COLORS = {"rot", "gelb", "blau"};
	static final String[] DIRECTIONS = {"n", "no", "o", "so", "s", "sw", "w", "nw"};
	static final int[] DX = {0, 1, 1, 1, 0, -1, -1, -1};
	static final int[] DY = {-1, -1, 0, 1, 1, 1, 0, -1};

	// ------------------------------------------------------------------ Lebenszyklus

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
		setContentView(R.layout.activity_main);

		prefs = RowPreferences.getInstance(this);
		puzzleManager = PuzzleManager.getInstance(this);
		PuzzleManager.hideSystemUi(this);

		packageNumber = prefs.getInt("packageNumber", 1);
		levelNumber = prefs.getInt("levelNumber", 1);
		gameMode = prefs.getInt("challenge_mode", 0);
		levelCount = PuzzleManager.countLevels(packageNumber)[0];

		// Farbwahl
		ImageView colour = (ImageView) findViewById(R.id.choose_rot_voll);
		colour.setOnClickListener(new RedFullChoiceListener(this, colour));
		colour = (ImageView) findViewById(R.id.choose_rot_halb);
		colour.setOnClickListener(new RedHalfChoiceListener(this, colour));
		colour = (ImageView) findViewById(R.id.choose_gelb_voll);
		colour.setOnClickListener(new YellowFullChoiceListener(this, colour));
		colour = (ImageView) findViewById(R.id.choose_gelb_halb);
		colour.setOnClickListener(new YellowHalfChoiceListener(this, colour));
		colour = (ImageView) findViewById(R.id.choose_blau_voll);
		colour.setOnClickListener(new BlueFullChoiceListener(this, colour));
		colour = (ImageView) findViewById(R.id.choose_blau_halb);
		colour.setOnClickListener(new BlueHalfChoiceListener(this, colour));
		// Steine
		FrameLayout frame = (FrameLayout) findViewById(R.id.choose_pfeil_schwarz_frame);
		frame.setOnClickListener(new ArrowBlackClickListener(this, frame));
		frame = (FrameLayout) findViewById(R.id.choose_pfeil_weiss_frame);
		frame.setOnClickListener(new ArrowWhiteClickListener(this, frame));
		frame = (FrameLayout) findViewById(R.id.choose_spiegel_schwarz_frame);
		frame.setOnClickListener(new MirrorBlackClickListener(this, frame));
		frame = (FrameLayout) findViewById(R.id.choose_spiegel_weiss_frame);
		frame.setOnClickListener(new MirrorWhiteClickListener(this, frame));
		// Kopfzeile
		findViewById(R.id.header_back).setOnClickListener(new BackToMenuClickListener(this));
		findViewById(R.id.header_restart).setOnClickListener(this);
		findViewById(R.id.header_menu).setOnClickListener(new PauseClickListener(this));
		findViewById(R.id.header_hint).setOnClickListener(new HintClickListener(this));
		findViewById(R.id.lot).setOnTouchListener(new SwipeTouchListener(this));
		// Anleitung, solange sie in den Einstellungen an ist
		FrameLayout open = (FrameLayout) findViewById(R.id.tutorial_frame_open);
		FrameLayout closed = (FrameLayout) findViewById(R.id.tutorial_frame_closed);
		open.setOnClickListener(new PanelSwapClickListener(this, open, closed));
		closed.setOnClickListener(new PanelSwapClickListener(this, closed, open));

		billing = BillingManager.getInstance(this, this);
		billing.setActivity(this);
		findViewById(R.id.ads_buy_now).setOnClickListener(this);
		findViewById(R.id.adPremiumPromo).setOnClickListener(this);
		// Werbung, solange nicht werbefrei
		if (prefs.getInt("adfree", 0) == 0 && prefs.getInt("premium", 0) == 0) {
			adRequest = new AdRequest.Builder().build();
			AdView banner = new AdView(this);
			banner.setAdListener(new AdBannerListener(this));
			((ViewGroup) findViewById(R.id.adLayout)).addView(banner, 0);
			banner.loadAd(adRequest);
			interstitialAd = new InterstitialAd(this);
			interstitialAd.setAdListener(new InterstitialAdListener(this));
			interstitialAd.loadAd(adRequest);
			AdBuddiz.setDelegate(new MainAdBuddizDelegate(this));
		} else
			findViewById(R.id.adLayout).setVisibility(View.GONE);

		if (gameMode == 1)
			startChallenge();
		refreshLevel();
	}

	@Override
	protected void onResume() {
		super.onResume();
		PuzzleManager.trackScreen(this);
		PuzzleManager.hideSystemUi(this);
		puzzleManager.setActive(false);
		puzzleManager.resumeMusic();
	}

	@Override
	protected void onPause() {
		super.onPause();
		if (!puzzleManager.getActive())
			puzzleManager.pauseMusic();
	}

	@Override
	protected void onDestroy() {
		handler.removeCallbacksAndMessages(null);
		stopCountdown();
		super.onDestroy();
	}

	@Override
	public void onBackPressed() {
		puzzleManager.playSound(2);
		Dialog d = createDialog(R.string.layout_header_back, R.string.layout_header_yes, R.string.layout_header_no);
		d.findViewById(R.id.dialog_button).setOnClickListener(new ExitListener(this, d));
		d.findViewById(R.id.dialog_button2).setOnClickListener(new DialogNoClickListener(this, d));
		d.show();
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		if (billing.billingHelper == null || !billing.billingHelper.handleActivityResult(requestCode, resultCode, data))
			super.onActivityResult(requestCode, resultCode, data);
		// Premium or ad-free may have been bought in the shop (openMoreActivity).
		onAdFreeChanged();
	}

	/** Header restart button: the reset dialog; under the banner: the ad-free and premium offers. */
	@Override
	public void onClick(View v) {
		puzzleManager.playSound(1);
		if (v.getId() != R.id.header_restart) {
			boolean adfree = v.getId() == R.id.ads_buy_now;
			Dialog d = createDialog(adfree ? R.string.layout_main_ads_01 : R.string.layout_main_ads_02, R.string.layout_header_buy, R.string.layout_header_no);
			d.findViewById(R.id.dialog_button).setOnClickListener(adfree ? new MainAdFreeBuyListener(this, d) : new MainPremiumBuyListener(this, d));
			d.findViewById(R.id.dialog_button2).setOnClickListener(new MainCloseDialogListener(this, d));
			d.setOnCancelListener(new MainFrameCancelListener(this, (FrameLayout) d.findViewById(R.id.dialog_button2)));
			d.show();
			return;
		}
		if (locked || animating)
			return;
		Dialog d = createDialog(R.string.layout_main_restart, R.string.game_reset_board, R.string.layout_header_try_again);
		d.findViewById(R.id.dialog_button).setOnClickListener(new ResetBoardClickListener(this, d));
		d.findViewById(R.id.dialog_button2).setOnClickListener(new RestartLevelClickListener(this, d));
		d.show();
	}

	// ------------------------------------------------------------------ Level laden

	/** Loads the level levelNumber of packageNumber and starts it with 0 turns. */
	void refreshLevel() {
		resetState();
		levelStart = SystemClock.elapsedRealtime();
		String name = "paket" + String.format("%03d", packageNumber) + "_level" + String.format("%03d", levelNumber);
		levelData = readRaw(getResources().getIdentifier(name, "raw", getPackageName()));
		String[] lines = levelData.split(";");
		gridSize = Integer.parseInt(lines[0].split(",")[1].trim());
		buildBoard();
		pattern = new int[gridSize + 1][gridSize + 1][3];
		String[][][] solutionTokens = new String[gridSize + 1][gridSize + 1][];
		for (int i = 2; i < lines.length; i++) {
			String[] f = lines[i].split(",");
			if (f[1].equals("#"))
				continue;
			int x = Integer.parseInt(f[1]);
			int y = Integer.parseInt(f[2]);
			if (f[3].matches("rot|gelb|blau"))
				shoot(pattern, solutionTokens, x, y, f[5], f[3], f[4].equals("voll") ? 1 : 2);
			else
				solutionTokens[x][y] = new String[]{f[3].contains("spiegel") ? "spiegel" : "pfeil", f[4], f[5]};
		}
		((TextView) findViewById(R.id.header_packageName)).setText(prefs.getString("paket" + packageNumber + "_name", ""));
		((TextView) findViewById(R.id.header_level)).setText(getString(R.string.main_level) + " " + levelNumber);
		int tutorial = getResources().getIdentifier(String.format("main_tut_%02d", levelNumber), "string", getPackageName());
		boolean tutorialShown = packageNumber == 1 && tutorial != 0 && prefs.getInt("settings_tutorial", 0) == 0;
		if (tutorialShown)
			((TextView) findViewById(R.id.tutorial_text)).setText(tutorial);
		findViewById(R.id.tutorial_frame_open).setVisibility(tutorialShown ? View.VISIBLE : View.GONE);
		findViewById(R.id.tutorial_frame_closed).setVisibility(View.GONE);
		reloadLevel(this);
	}

	private String readRaw(int id) {
		try {
			InputStream in = getResources().openRawResource(id);
			ByteArrayOutputStream out = new ByteArrayOutputStream();
			byte[] buffer = new byte[1024];
			for (int n; (n = in.read(buffer)) > 0; )
				out.write(buffer, 0, n);
			in.close();
			return out.toString("UTF-8");
		} catch (Exception e) {
			throw new RuntimeException("Level nicht lesbar: " + id, e);
		}
	}

	/** Creates the cells a1.. with their three layers inside the board "lot". */
	private void buildBoard() {
		FrameLayout lot = (FrameLayout) findViewById(R.id.lot);
		lot.removeAllViews();
		int size = (int) (36 * getResources().getDisplayMetrics().density);
		int margin = size / 2;
		for (int x = 1; x <= gridSize; x++) {
			for (int y = 1; y <= gridSize; y++) {
				String name = columnLabel(x) + y;
				FrameLayout cell = new FrameLayout(this);
				cell.setId(idOf(name));
				cell.setBackgroundColor(Color.DKGRAY);
				FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(size - 2, size - 2);
				lp.leftMargin = margin + (x - 1) * size;
				lp.topMargin = margin + (y - 1) * size;
				lot.addView(cell, lp);
				ImageView spieler = new ImageView(this);
				spieler.setId(idOf(name + "_spieler"));
				cell.addView(spieler, new FrameLayout.LayoutParams(-1, -1));
				ImageView muster = new ImageView(this);
				muster.setId(idOf(name + "_muster"));
				cell.addView(muster, new FrameLayout.LayoutParams(size / 3, size / 3, Gravity.RIGHT | Gravity.BOTTOM));
				FrameLayout sonder = new FrameLayout(this);
				sonder.setId(idOf(name + "_sonder"));
				cell.addView(sonder, new FrameLayout.LayoutParams(-1, -1));
				cell.setOnClickListener(new CellClickListener(this, x, y));
				cell.setOnTouchListener(new CellSwipeListener(this, x, y));
			}
		}
		lot.setMinimumWidth(2 * margin + gridSize * size);
		lot.setMinimumHeight(2 * margin + gridSize * size);
	}

	int idOf(String name) {
		return getResources().getIdentifier(name, "id", getPackageName());
	}

	/** Rebuilds the board after clearBoard() and resetState(): history and turns stay. */
	static void reloadLevel(MainActivity a) {
		a.board = new int[a.gridSize + 1][a.gridSize + 1][3];
		a.tokens = new String[a.gridSize + 1][a.gridSize + 1][];
		int[] stats = PuzzleManager.parseLevelStats(a.levelData);
		a.movesLeft = stats[0];
		a.tokensLeft = stats[1];
		new LevelLoadTask(a, a.levelData.split(";")).run();
		a.redraw();
		a.updateDisplay();
	}

	/** Starts the current level again from 0 turns. */
	static void restartLevel(MainActivity a) {
		if (a.dialog != null)
			a.dialog.dismiss();
		a.refreshLevel();
	}

	/** Clears the per-level state; ResetBoardClickListener puts history and turns back. */
	void resetState() {
		handler.removeCallbacksAndMessages(null);
		busy = animating = locked = placingToken = panelReady = hintShowing = false;
		animTicks = turns = moveCounter = pendingCells = 0;
		moveHistory = new ArrayList();
		panelType = panelColour = "";
		mode = "_spieler";
	}

	/** Empties the player's board and removes all tokens. */
	void clearBoard() {
		board = new int[gridSize + 1][gridSize + 1][3];
		tokens = new String[gridSize + 1][gridSize + 1][];
		new ClearSpecialViewsTask(this).run();
		redraw();
	}

	// ------------------------------------------------------------------ Zuege

	static String columnLabel(int n) {
		return String.valueOf((char) ('a' + n - 1));
	}

	View findCellView(String name) {
		return findViewById(idOf(name));
	}

	ViewGroup findContainer(String name) {
		return (ViewGroup) findViewById(idOf(name));
	}

	/** The point (in the coordinates of the board that holds v) lies inside v. */
	static boolean isPointInView(float x, float y, View v) {
		return x >= v.getLeft() && x < v.getRight() && y >= v.getTop() && y < v.getBottom();
	}

	private static int dirIndex(String dir) {
		for (int i = 0; i < DIRECTIONS.length; i++)
			if (DIRECTIONS[i].equals(dir))
				return i;
		return -1;
	}

	/** The border cell {column, row} from which a move in dir reaches cell (column, row). */
	static int[] targetCell(MainActivity a, int row, int column, String dir) {
		int d = dirIndex(dir);
		if (d >= 0) {
			while (a.inside(column - DX[d], row - DY[d])) {
				column -= DX[d];
				row -= DY[d];
			}
		}
		return new int[]{column, row};
	}

	private boolean inside(int x, int y) {
		return x >= 1 && y >= 1 && x <= gridSize && y <= gridSize;
	}

	/**
	 * Plays a colour move from cell (x, y) in direction dir (level 1 = voll, 2 = halb). The cells
	 * are painted at once and drawn one by one, 20 ms apart, while animating is true.
	 */
	static void applyMove(MainActivity a, int x, int y, String dir, String layer, String colour, int level) {
		int[][][] target = layer.equals("_muster") ? a.pattern : a.board;
		ArrayList<int[]> path = a.shoot(target, a.tokens, x, y, dir, colour, level);
		a.animating = true;
		a.animTicks = 0;
		for (int i = 0; i < path.size(); i++) {
			a.pendingCells++;
			a.handler.postDelayed(new DelayedCellRunnable(a, path.get(i)[0], path.get(i)[1], colour,
					Integer.toString(level), dir, i), 20L * i);
		}
	}

	/**
	 * Follows the line from (x, y) and adds the colour to every cell on it. A line caught between
	 * tokens runs until gridSize*10+50 cells, where the animation is cut off (onAnimationDone).
	 */
	private ArrayList<int[]> shoot(int[][][] target, String[][][] pieces, int x, int y, String dir, String colour, int level) {
		ArrayList<int[]> path = new ArrayList<int[]>();
		int c = java.util.Arrays.asList(COLORS).indexOf(colour);
		int d = dirIndex(dir);
		while (c >= 0 && d >= 0 && inside(x, y) && path.size() <= gridSize * 10 + 50) {
			target[x][y][c] = Math.min(2, target[x][y][c] + (level == 1 ? 2 : 1));
			path.add(new int[]{x, y});
			String[] token = pieces[x][y];
			if (token != null)
				d = turn(token[0], token[2], d);
			x += DX[d];
			y += DY[d];
		}
		return path;
	}

	/** New direction after a token: an arrow points the way, a mirror reflects. */
	private static int turn(String type, String tokenDir, int d) {
		if (type.equals("pfeil"))
			return dirIndex(tokenDir);
		int dx = DX[d], dy = DY[d];
		if (tokenDir.equals("n"))            // |
			dx = -dx;
		else if (tokenDir.equals("o"))       // -
			dy = -dy;
		else if (tokenDir.equals("no")) {    // /
			int t = dx; dx = -dy; dy = -t;
		} else {                             // \ (so, nw)
			int t = dx; dx = dy; dy = t;
		}
		for (int i = 0; i < 8; i++)
			if (DX[i] == dx && DY[i] == dy)
				return i;
		return d;
	}

	/** Draws one cell of a running move; the last one ends the animation (DelayedCellRunnable). */
	void drawCell(int x, int y, String colour, String level, String dir, int index) {
		animTicks++;
		drawCell(x, y);
	}

	private void drawCell(int x, int y) {
		String name = columnLabel(x) + y;
		findViewById(idOf(name + "_spieler")).setBackgroundColor(mix(board[x][y]));
		findViewById(idOf(name + "_muster")).setBackgroundColor(mix(pattern[x][y]));
	}

	private void redraw() {
		for (int x = 1; x <= gridSize; x++)
			for (int y = 1; y <= gridSize; y++)
				drawCell(x, y);
	}

	private static int mix(int[] c) {
		int sum = c[0] + c[1] + c[2];
		if (sum == 0)
			return Color.DKGRAY;
		int r = (255 * (c[0] + c[1])) / sum;
		int g = (255 * c[1]) / sum;
		int b = (255 * c[2]) / sum;
		return Color.argb(Math.max(c[0], Math.max(c[1], c[2])) == 2 ? 255 : 128, r, g, b);
	}

	/** Places an arrow or a mirror (type, colour schwarz/weiss, direction) on cell (x, y), on a backing of the other tone. */
	void placeMove(int x, int y, String type, String colour, String dir) {
		tokens[x][y] = new String[]{type, colour, dir};
		ViewGroup sonder = findContainer(columnLabel(x) + y + "_sonder");
		sonder.removeAllViews();
		TextView t = new TextView(this);
		t.setText((type.equals("pfeil") ? "\u2191" : "|") + dir);
		t.setTextColor(colour.equals("weiss") ? Color.WHITE : Color.BLACK);
		t.setBackgroundColor(colour.equals("weiss") ? 0xB0000000 : 0xB0FFFFFF);
		t.setGravity(Gravity.CENTER);
		sonder.addView(t, new FrameLayout.LayoutParams(-2, -2, Gravity.CENTER));
	}

	/** Appends one move to the history. */
	static void recordMove(MainActivity a, int x, int y, String type, String level, String dir) {
		a.moveHistory.add(x + "," + y + "," + type + "," + level + "," + dir);
	}

	void updateDisplay() {
		((TextView) findViewById(R.id.header_moves)).setText(turns + " " + getString(turns == 1 ? R.string.main_move : R.string.main_moves));
	}

	static void setAnimating(MainActivity a, boolean b) {
		a.animating = b;
	}

	/** Blocks moves (0) until the running animation ends. */
	static void setMoveEnabled(MainActivity a, int enabled) {
		a.animating = enabled == 0;
	}

	/** Ends an animation that ran too long: the line is caught between tokens. */
	static void onAnimationDone(MainActivity a) {
		a.animating = false;
		Dialog d = a.createDialog(R.string.main_deadlock, R.string.layout_header_try_again, 0);
		d.findViewById(R.id.dialog_button).setOnClickListener(new DismissAndResetClickListener(a, d));
		d.setOnCancelListener(new DialogCancelClicker(a, (FrameLayout) d.findViewById(R.id.dialog_button)));
		d.show();
	}

	/** End of a replay: stops the drawing of running moves and shows the board as it is. */
	static void clearAnimations(MainActivity a) {
		a.hintShowing = false;
		a.pendingCells = 0;
		a.animTicks = 0;
		a.redraw();
	}

	/** The player's board matches the pattern. */
	static boolean isBoardComplete(MainActivity a) {
		for (int x = 1; x <= a.gridSize; x++)
			for (int y = 1; y <= a.gridSize; y++)
				for (int c = 0; c < 3; c++)
					if (a.board[x][y][c] != a.pattern[x][y][c])
						return false;
		return true;
	}

	// ------------------------------------------------------------------ Steine

	/** Selects a token and opens its direction dialog. */
	static void switchPanel(MainActivity a, String type, String colour) {
		a.panelReady = true;
		a.panelType = type;
		a.panelColour = colour;
		Dialog d = a.createDialog(R.layout.dialog_direction);
		boolean arrow = type.equals("pfeil");
		d.findViewById(R.id.choose_pfeile).setVisibility(arrow ? View.VISIBLE : View.GONE);
		d.findViewById(R.id.choose_spiegel).setVisibility(arrow ? View.GONE : View.VISIBLE);
		d.findViewById(R.id.choose_pfeil_n).setOnClickListener(new DirectionNorthListener(a, d));
		d.findViewById(R.id.choose_pfeil_no).setOnClickListener(new DirectionNorthEastListener(a, d));
		d.findViewById(R.id.choose_pfeil_o).setOnClickListener(new DirectionEastListener(a, d));
		d.findViewById(R.id.choose_pfeil_so).setOnClickListener(new DirectionSouthEastListener(a, d));
		d.findViewById(R.id.choose_pfeil_s).setOnClickListener(new DirectionSouthListener(a, d));
		d.findViewById(R.id.choose_pfeil_sw).setOnClickListener(new DirectionSouthWestListener(a, d));
		d.findViewById(R.id.choose_pfeil_w).setOnClickListener(new DirectionWestListener(a, d));
		d.findViewById(R.id.choose_pfeil_nw).setOnClickListener(new DirectionNorthWestListener(a, d));
		d.findViewById(R.id.choose_spiegel_n).setOnClickListener(new MirrorDirectionNorthListener(a, d));
		d.findViewById(R.id.choose_spiegel_o).setOnClickListener(new MirrorDirectionEastListener(a, d));
		d.findViewById(R.id.choose_spiegel_no).setOnClickListener(new MirrorDirectionNorthEastListener(a, d));
		d.findViewById(R.id.choose_spiegel_so).setOnClickListener(new MirrorDirectionSouthEastListener(a, d));
		d.show();
	}

	/** Second tap on the selected token: nothing is pending any more. */
	static void resetPanel(MainActivity a) {
		a.panelReady = false;
		a.placingToken = false;
		a.setKeysVisible(View.INVISIBLE);
	}

	/** The direction is chosen: the next tapped cell takes the token. */
	static void selectDirection(MainActivity a, String dir) {
		puzzleManager.playSound(1);
		a.pendingType = a.panelType;
		a.pendingColour = a.panelColour;
		a.pendingDirection = dir;
		a.placingToken = true;
		a.setKeysVisible(View.VISIBLE);
	}

	static void setPlacingToken(MainActivity a, boolean enabled) {
		a.placingToken = enabled;
		a.panelReady = false;
	}

	private void setKeysVisible(int visibility) {
		findViewById(R.id.key_left_top).setVisibility(visibility);
		findViewById(R.id.key_right_top).setVisibility(visibility);
		findViewById(R.id.key_left_bottom).setVisibility(visibility);
		findViewById(R.id.key_right_bottom).setVisibility(visibility);
	}

	// ------------------------------------------------------------------ Level geloest

	/** Level-solved handler: scores the turns against the stored solution and shows the result. */
	static void levelSolved(MainActivity a, int moves) {
		int[] stats = PuzzleManager.parseLevelStats(a.levelData);
		int par = stats[0] - stats[1];
		int stars = moves <= par ? 3 : moves <= 2 * par ? 2 : 1;
		if (a.gameMode == 1) {
			// Challenge: the stars count as points and the next level follows at once.
			TextView points = (TextView) a.findViewById(R.id.challenge_points);
			points.setText("" + (a.challengePoints() + stars));
			a.levelNumber = a.levelNumber % a.levelCount + 1;
			a.refreshLevel();
			return;
		}
		String time = "paket" + a.packageNumber + "_time";
		a.prefs.putInt(time, a.prefs.getInt(time, 0) + (int) ((SystemClock.elapsedRealtime() - a.levelStart) / 1000));
		puzzleManager.updateScore(stars, a.levelNumber, a.packageNumber);
		if (a.interstitialAd != null && a.interstitialAd.isLoaded())
			a.interstitialAd.show();
		else if (a.interstitialAd != null && AdBuddiz.isReadyToShowAd(a)) {
			a.prefs.putString("adBuddizLocation", "Ingame");
			a.prefs.save();
			AdBuddiz.showAd(a);
		}
		Dialog d = a.createDialog(R.layout.dialog_win);
		((TextView) d.findViewById(R.id.win_title)).setText(stars == 3 ? R.string.main_perfect : stars == 2 ? R.string.main_good : R.string.main_not_bad);
		((TextView) d.findViewById(R.id.win_stern)).setText(stars == 3 ? "\u2605\u2605\u2605" : stars == 2 ? "\u2605\u2605\u2606" : "\u2605\u2606\u2606");
		((TextView) d.findViewById(R.id.win_moves)).setText(moves + " " + a.getString(moves == 1 ? R.string.main_move : R.string.main_moves));
		((TextView) d.findViewById(R.id.win_moves_perfect)).setText(a.getString(R.string.layout_challenge_win_possible_in_moves) + " " + par);
		d.findViewById(R.id.dialog_button).setOnClickListener(new NextLevelClickListener(a, d));
		d.findViewById(R.id.dialog_button2).setOnClickListener(new WinRetryClickListener(a));
		d.findViewById(R.id.dialog_button3_panel).setOnClickListener(new BackToMenuListener(a, d));
		d.setOnCancelListener(new UnlockOnCancelListener(a, d));
		a.dialog = d;
		d.show();
	}

	/** Leaves towards the menu, as every exit does: the level chooser can't be shown again. */
	static void exitGame(MainActivity a) {
		a.prefs.putInt("back_to_menu", 1);
		a.prefs.save();
		puzzleManager.setActive(true);
		a.finish();
	}

	// ------------------------------------------------------------------ Dialoge

	/** A dialog with a text and one or two buttons (0 = no second button). */
	Dialog createDialog(int text, int button, int button2) {
		Dialog d = createDialog(R.layout.dialog_game);
		((TextView) d.findViewById(R.id.dialog_text)).setText(text);
		((TextView) ((FrameLayout) d.findViewById(R.id.dialog_button)).getChildAt(0)).setText(button);
		if (button2 == 0)
			d.findViewById(R.id.dialog_button2).setVisibility(View.GONE);
		else
			((TextView) ((FrameLayout) d.findViewById(R.id.dialog_button2)).getChildAt(0)).setText(button2);
		return d;
	}

	Dialog createDialog(int layout) {
		View view = ((LayoutInflater) getSystemService(LAYOUT_INFLATER_SERVICE)).inflate(layout, null);
		Dialog d = new Dialog(this);
		d.requestWindowFeature(Window.FEATURE_NO_TITLE);
		d.setContentView(view);
		return d;
	}

	// ------------------------------------------------------------------ Pause

	void pauseRound() {
		Dialog d = createDialog(R.string.layout_header_menu, R.string.layout_header_resume, R.string.layout_header_try_again);
		d.findViewById(R.id.dialog_button3_panel).setVisibility(View.VISIBLE);
		d.findViewById(R.id.dialog_button).setOnClickListener(new ResumeClickListener(this));
		d.findViewById(R.id.dialog_button2).setOnClickListener(new RetryClickListener(this));
		d.findViewById(R.id.dialog_button3_panel).setOnClickListener(new BackToMenuListener(this, d));
		d.findViewById(R.id.dialog_button3_panelx).setVisibility(View.VISIBLE);
		d.findViewById(R.id.dialog_button3_panelx).setOnClickListener(new OpenShopClickListener(this));
		d.setCancelable(false);
		dialog = d;
		d.show();
	}

	/** Resume: a challenge's countdown goes on with the time left. */
	void startRound() {
		if (dialog != null)
			dialog.dismiss();
		if (gameMode == 1 && step == 3) {
			timer = new MainCountdownTimer(this, remainingTime, timerStep);
			timer.start();
		}
	}

	void updateLevelView() {
		redraw();
		updateDisplay();
	}

	/** Shows or hides the target pattern. */
	void showPattern(boolean show) {
		for (int x = 1; x <= gridSize; x++)
			for (int y = 1; y <= gridSize; y++)
				findViewById(idOf(columnLabel(x) + y + "_muster")).setVisibility(show ? View.VISIBLE : View.INVISIBLE);
	}

	// ------------------------------------------------------------------ Tipps

	/** The hint dialog: six hints, each paid once per level, the unlocked ones shown at once. */
	static void requestHint(MainActivity a) {
		Dialog d = a.createDialog(R.layout.dialog_hint);
		a.infoDialog = d;
		String key = "paket" + a.packageNumber + "_level" + a.levelNumber + "_hint_";
		int tokens = a.prefs.getInt(key + "tokens", 0);
		int moves = a.prefs.getInt(key + "moves", 0);
		int[] stats = PuzzleManager.parseLevelStats(a.levelData);
		TextView hints = (TextView) d.findViewById(R.id.hint_hints);
		TextView golden = (TextView) d.findViewById(R.id.hint_golden_hints);
		hints.setText("" + a.prefs.getInt("paket" + a.packageNumber + "_hints", 0));
		golden.setText("" + a.prefs.getInt("golden_hints", 0));
		LinearLayout detail = (LinearLayout) d.findViewById(R.id.hint_token_detail);
		LinearLayout more = (LinearLayout) d.findViewById(R.id.hint_more_help);
		LinearLayout almost = (LinearLayout) d.findViewById(R.id.hint_almost_cheating);
		LinearLayout perfect = (LinearLayout) d.findViewById(R.id.hint_perfect_solution);
		detail.setVisibility(tokens > 0 ? View.VISIBLE : View.GONE);
		more.setVisibility(moves > 0 ? View.VISIBLE : View.GONE);
		almost.setVisibility(moves > 1 ? View.VISIBLE : View.GONE);
		perfect.setVisibility(moves > 2 ? View.VISIBLE : View.GONE);
		FrameLayout[] frames = new FrameLayout[6];
		TextView[] texts = new TextView[6];
		int[][] ids = {{R.id.hint_token_number_frame, R.id.hint_token_number_text}, {R.id.hint_token_detail_frame, R.id.hint_token_detail_text},
				{R.id.hint_first_moves_frame, R.id.hint_first_moves_text}, {R.id.hint_more_help_frame, R.id.hint_more_help_text},
				{R.id.hint_almost_cheating_frame, R.id.hint_almost_cheating_text}, {R.id.hint_perfect_solution_frame, R.id.hint_perfect_solution_text}};
		for (int i = 0; i < 6; i++) {
			frames[i] = (FrameLayout) d.findViewById(ids[i][0]);
			texts[i] = (TextView) d.findViewById(ids[i][1]);
		}
		int size = 14;
		frames[0].setOnClickListener(new HintTokenNumberClickListener(a, detail, hints, golden, frames[0], texts[0], size, stats[1]));
		frames[1].setOnClickListener(new HintTokenDetailClickListener(a, hints, golden, frames[1], texts[1], size, stats[3], stats[4], stats[5], stats[6]));
		frames[2].setOnClickListener(new HintFirstMovesClickListener(a, 4, more, hints, golden, frames[2], texts[2], size));
		frames[3].setOnClickListener(new HintMoreHelpClickListener(a, 4, almost, hints, golden, frames[3], texts[3], size));
		frames[4].setOnClickListener(new HintAlmostCheatingClickListener(a, 4, perfect, hints, golden, frames[4], texts[4], size));
		frames[5].setOnClickListener(new HintPerfectSolutionClickListener(a, hints, golden, frames[5], texts[5], size, 4));
		d.findViewById(R.id.hint_buy_100).setOnClickListener(new HintPurchase100ClickListener(a));
		d.findViewById(R.id.hint_buy_500).setOnClickListener(new HintPurchase500ClickListener(a));
		d.findViewById(R.id.dialog_button).setOnClickListener(new CloseDialogClickListener(a, d));
		d.setOnCancelListener(new LayoutClickOnCancelListener(a, (FrameLayout) d.findViewById(R.id.dialog_button)));
		// Unlocked hints show their text again without sound and without a new replay.
		a.muteHintSound = a.skipHintUsage = true;
		boolean[] open = {tokens > 0, tokens > 1, moves > 0, moves > 1, moves > 2, moves > 3};
		for (int i = 0; i < 6; i++)
			if (open[i])
				frames[i].performClick();
		a.muteHintSound = a.skipHintUsage = false;
		d.show();
	}

	/** A paid move hint: after the warning, the first lines of the solution (all for hint 4) are played. */
	void usedHints(int hintNo, int hintLevel) {
		int count = hintNo < 4 ? hintNo : PuzzleManager.parseLevelStats(levelData)[0];
		if (prefs.getInt("hints_warning", 0) == 1) {
			infoDialog.dismiss();
			revealLine(this, count, hintNo, levelData);
			return;
		}
		Dialog d = createDialog(R.string.layout_hints_text, R.string.layout_header_okay, R.string.layout_header_no);
		CheckBox box = (CheckBox) d.findViewById(R.id.dialog_checkbox);
		box.setVisibility(View.VISIBLE);
		d.findViewById(R.id.dialog_button).setOnClickListener(new HintWarningClickListener(this, 0, box, d, count, hintNo));
		d.findViewById(R.id.dialog_button2).setOnClickListener(new DialogNoClickListener(this, d));
		d.setOnCancelListener(new HintWarningCancelClicker(this, (FrameLayout) d.findViewById(R.id.dialog_button2)));
		d.show();
	}

	/** Puts the level back to its start and replays count lines of the stored solution. */
	static void revealLine(MainActivity a, int count, int hintNo, String levelData) {
		a.clearBoard();
		reloadLevel(a);
		a.animating = a.hintShowing = true;
		a.handler.post(new LineRevealRunnable(a, count));
	}

	static void useGoldenHint(MainActivity a, int n) {
		PuzzleManager.sendEvent(a, "Ingame", "Hints", n + " Golden Hints eingesetzt", 0);
	}

	static void showNoHintsDialog(MainActivity a) {
		Dialog d = a.createDialog(R.string.layout_hints_no_hints_text_01, R.string.layout_hints_detail_buy_01, R.string.layout_hints_detail_buy_02);
		d.findViewById(R.id.dialog_button).setOnClickListener(new NoHintsPurchase100ClickListener(a));
		d.findViewById(R.id.dialog_button2).setOnClickListener(new NoHintsPurchase500ClickListener(a));
		d.show();
	}

	static void purchaseHint(MainActivity a, String sku) {
		if (PuzzleManager.enabled)
			a.billing.launchPurchase(a, sku);
	}

	/** The hint counters of an open hint dialog after a purchase. */
	void refreshGoldenHints() {
		if (infoDialog != null) {
			((TextView) infoDialog.findViewById(R.id.hint_hints)).setText("" + prefs.getInt("paket" + packageNumber + "_hints", 0));
			((TextView) infoDialog.findViewById(R.id.hint_golden_hints)).setText("" + prefs.getInt("golden_hints", 0));
		}
	}

	/** Stores the key of an action dialog as done. */
	void applyHint(String key) {
		prefs.putInt(key, 1);
		prefs.save();
	}

	void calcStepCount() {
		updateDisplay();
	}

	// ------------------------------------------------------------------ Bewertung

	/** After the last level of a package not yet rated: the rating dialog. */
	static void showRatingDialog(MainActivity a) {
		Dialog d = a.createDialog(R.layout.dialog_rating);
		a.funRating = a.diffRating = 0;
		a.ratingStep = 0;
		LinearLayout panel = (LinearLayout) d.findViewById(R.id.rating_button_panel);
		for (int i = 1; i <= 5; i++) {
			d.findViewById(a.idOf("rating_fun_" + i)).setOnClickListener(new FunRatingListener(a, panel, i, d));
			d.findViewById(a.idOf("rating_diff_" + i)).setOnClickListener(new DifficultyRatingListener(a, panel, i, d));
		}
		FrameLayout submit = (FrameLayout) d.findViewById(R.id.dialog_button);
		submit.setOnClickListener(new SubmitRatingListener(a, d));
		d.setOnCancelListener(new RatingCancelClicker(a, submit));
		a.dialog = d;
		d.show();
	}

	/** Both votes are cast: the thanks line. */
	void showRatingHint(int a, int b) {
		dialog.findViewById(R.id.rating_thanks).setVisibility(View.VISIBLE);
	}

	// ------------------------------------------------------------------ Challenge

	/** Challenge: the levels of package 750 in order against the countdown. */
	private void startChallenge() {
		packageNumber = 750;
		levelNumber = 1;
		levelCount = PuzzleManager.countLevels(packageNumber)[0];
		int difficulty = prefs.getInt("challenge_difficulty", 1);
		timerStart = (210 - 30 * difficulty) * 1000L;
		timerStep = 1000L;
		remainingTime = timerStart;
		timerText = (TextView) findViewById(R.id.challenge_timer);
		timerText.setText("" + timerStart / 1000L);
		findViewById(R.id.challenge_timer_frame).setVisibility(View.VISIBLE);
		Dialog d = createDialog(new int[]{R.string.main_challenge_01, R.string.main_challenge_02, R.string.main_challenge_03}[difficulty - 1], R.string.layout_header_okay, 0);
		d.findViewById(R.id.dialog_button).setOnClickListener(new StartTimerListener(this, d));
		d.setCancelable(false);
		d.show();
	}

	static void setTimerRunning(MainActivity a, boolean running) {
		a.step = running ? 3 : 0;
	}

	void adjustTimer(long deltaMs) {
		remainingTime = Math.max(0, remainingTime + deltaMs);
	}

	void stopCountdown() {
		if (timer != null)
			timer.cancel();
	}

	/** Time is up, or the round was left: the final dialog and the statistics. */
	void onTimeUp() {
		stopCountdown();
		step = 0;
		String difficulty = new String[]{"easy", "medium", "hard"}[Math.max(1, Math.min(3, prefs.getInt("challenge_difficulty", 1))) - 1];
		int points = challengePoints();
		int best = Math.max(points, prefs.getInt("challenge_time_best_" + difficulty, 0));
		int total = prefs.getInt("challenge_time_total_" + difficulty, 0) + points;
		prefs.putInt("ga_challenges_count", prefs.getInt("ga_challenges_count", 0) + 1);
		prefs.putInt("challenge_time_best_" + difficulty, best);
		prefs.putInt("challenge_time_total_" + difficulty, total);
		prefs.save();
		Dialog f = createDialog(R.layout.dialog_final);
		((TextView) f.findViewById(R.id.final_now)).setText(getString(R.string.layout_challenge_final_now) + " " + points);
		((TextView) f.findViewById(R.id.final_best)).setText(getString(R.string.layout_challenge_final_best) + " " + best);
		((TextView) f.findViewById(R.id.final_total)).setText(getString(R.string.layout_challenge_final_total) + " " + total);
		f.findViewById(R.id.dialog_button).setOnClickListener(new BackToMenuListener(this, f));
		f.findViewById(R.id.dialog_button_share).setOnClickListener(new ShareScoreListener(this, points));
		f.setOnCancelListener(new FinalDialogCancelClicker(this, (FrameLayout) f.findViewById(R.id.dialog_button)));
		f.show();
	}

	private int challengePoints() {
		return Integer.parseInt(((TextView) findViewById(R.id.challenge_points)).getText().toString());
	}

	/** Back in a challenge ends the round. */
	void finishPuzzle() {
		onTimeUp();
	}

	// ------------------------------------------------------------------ Werbung und Kaeufe

	static void openMoreActivity(MainActivity a) {
		puzzleManager.setActive(true);
		a.startActivityForResult(new Intent(a, MoreActivity.class), 1);
	}

	/** Back from a dialog over the game. */
	void continueGame() {
		PuzzleManager.hideSystemUi(this);
	}

	/** Ad-free or premium: no more ads. */
	void onAdFreeChanged() {
		if (prefs.getInt("adfree", 0) != 0 || prefs.getInt("premium", 0) != 0)
			findViewById(R.id.adLayout).setVisibility(View.GONE);
	}
}
