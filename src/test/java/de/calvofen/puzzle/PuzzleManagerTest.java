/*
 * Checks what PuzzleManager writes into RowPreferences when it loads the packages from the raw
 * files, and how it counts the pieces of a level string. The reset in setUp runs before the
 * preferences are fetched, and each test writes its own values before calling load, so loading
 * sees them.
 */
package de.calvofen.puzzle;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class PuzzleManagerTest {
    private RowPreferences prefs;

    @Before
    public void setUp() throws Exception {
        Singletons.reset();
        prefs = RowPreferences.getInstance(RuntimeEnvironment.getApplication());
    }

    private void load() {
        PuzzleManager.getInstance(RuntimeEnvironment.getApplication()).loadPackages();
    }

    @Test
    public void loadPackagesStoresThePackagesOfTheRawFiles() {
        load();
        // Access values as loaded: 1 for packages open from the start, 2 for package 351, 0 for
        // the locked premium package 401. Getting back the default -1 for package 750 means no key
        // was written for it.
        assertEquals(1, prefs.getInt("paket1_access", -1));
        assertEquals(1, prefs.getInt("paket6_access", -1));
        assertEquals(2, prefs.getInt("paket351_access", -1));
        assertEquals(0, prefs.getInt("paket401_access", -1));
        assertEquals("Starter", prefs.getString("paket1_name", ""));
        assertEquals("Starter Trophy", prefs.getString("paket1_title", ""));
        assertEquals("picture,1,paket001", prefs.getString("paket1_picture", ""));
        assertEquals(50, prefs.getInt("paket1_levels", 0));
        assertEquals(200, prefs.getInt("paket407_levels", 0));
        // The first level of package 350 is open right after loading.
        assertEquals(1, prefs.getInt("paket350_level1_access", 0));
        assertEquals(-1, prefs.getInt("paket750_access", -1));
    }

    @Test
    public void boughtPremiumUnlocksThePremiumPackagesAndKeepsAnOpenedBonus() {
        // Written before load so that loading turns the premium flag into package access.
        prefs.putInt("premium", 1);
        prefs.putInt("paket351_access", 1);
        prefs.save();
        load();
        assertEquals(1, prefs.getInt("paket401_access", -1));
        assertEquals(1, prefs.getInt("paket407_access", -1));
        // An opened bonus package keeps access 1 instead of going back to the loaded value 2.
        assertEquals(1, prefs.getInt("paket351_access", -1));
    }

    @Test
    public void parseLevelStatsCountsMovesTokensAndPermaPieces() {
        String level = "size,3;info,x;1,2,2,pfeil,schwarz,s;2,1,1,rot,voll,o;"
                + "9,2,3,spiegel_perma,weiss,no;3,3,1,pfeil,weiss,w;0,#";
        // The level string is made of semicolon-separated entries and ends with 0,#; the result
        // holds seven counts.
        assertArrayEquals(new int[] {4, 3, 1, 1, 1, 0, 1}, PuzzleManager.parseLevelStats(level));
    }
}
