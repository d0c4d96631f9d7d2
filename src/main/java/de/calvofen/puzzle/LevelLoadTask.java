package de.calvofen.puzzle;

/**
 * Applies the permanent pieces listed in the level lines, starting at index 2.
 */
final class LevelLoadTask implements Runnable {
    private final String[] lines;
    private MainActivity activity;

    LevelLoadTask(MainActivity activity, String[] lines) {
        super();
        this.activity = activity;
        this.lines = lines;
    }

    @Override
    public final void run() {
        int n = 2;
        while (n < this.lines.length) {
            // Comma fields: 1 and 2 are the coordinates, 3 the type, 4 the direction, 5 the
            // colour. A "#" in field 1 skips the line.
            String[] stringArray = this.lines[n].split(",");
            if (!stringArray[1].equals("#")) {
                int n2 = Integer.parseInt(stringArray[1]);
                int n3 = Integer.parseInt(stringArray[2]);
                // A type containing "perma" places a piece, and "spiegel" wins if both words
                // appear. Each placement decrements xCount and yCount and refreshes the board.
                if (stringArray[3].contains("perma")) {
                    String string = "";
                    if (stringArray[3].contains("pfeil")) {
                        string = "pfeil";
                    }
                    if (stringArray[3].contains("spiegel")) {
                        string = "spiegel";
                    }
                    String direction = stringArray[4];
                    String color = stringArray[5];
                    this.activity.placeMove(n2, n3, string, direction, color);
                    MainActivity mainActivity = this.activity;
                    mainActivity.xCount = mainActivity.xCount - 1;
                    MainActivity mainActivity2 = this.activity;
                    mainActivity2.yCount = mainActivity2.yCount - 1;
                    this.activity.updateDisplay();
                }
            }
            ++n;
        }
    }
}
